/*
 * Gives typed access to the views of R.layout.fragment_all_exchanges, which the fields lay out as
 * two matching columns, left and right. Each column has two token-name text views and a
 * RecyclerView with its own SwipeRefreshLayout, and one ProgressBar is shared between them.
 * inflate builds the view tree and delegates to bind, which is also the entry point for a root
 * that already exists. bind checks nine ids in alphabetical order and returns an instance only
 * when all are present; a missing one raises a NullPointerException naming it.
 */
package io.fenlenix.neeowallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import io.fenlenix.neeowallet.R;

public final class FragmentAllExchangesBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; this is the view a host should display, and the other fields
   * are all below it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView leftFirstTokenName;

  @NonNull
  public final RecyclerView leftRecycler;

  @NonNull
  public final MaterialTextView leftSecondTokenName;

  @NonNull
  public final SwipeRefreshLayout leftSwipeRefresh;

  /**
   * The only view with no left or right counterpart, so both columns share this one progress
   * indicator.
   */
  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final MaterialTextView rightFirstTokenName;

  @NonNull
  public final RecyclerView rightRecycler;

  @NonNull
  public final MaterialTextView rightSecondTokenName;

  @NonNull
  public final SwipeRefreshLayout rightSwipeRefresh;

  /**
   * Argument order follows the field declarations; several arguments share a type (four
   * MaterialTextView, two RecyclerView, two SwipeRefreshLayout), so the call in bind must keep
   * this exact order because a swap would still compile.
   */
  private FragmentAllExchangesBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView leftFirstTokenName, @NonNull RecyclerView leftRecycler,
      @NonNull MaterialTextView leftSecondTokenName, @NonNull SwipeRefreshLayout leftSwipeRefresh,
      @NonNull ProgressBar loading, @NonNull MaterialTextView rightFirstTokenName,
      @NonNull RecyclerView rightRecycler, @NonNull MaterialTextView rightSecondTokenName,
      @NonNull SwipeRefreshLayout rightSwipeRefresh) {
    this.rootView = rootView;
    this.leftFirstTokenName = leftFirstTokenName;
    this.leftRecycler = leftRecycler;
    this.leftSecondTokenName = leftSecondTokenName;
    this.leftSwipeRefresh = leftSwipeRefresh;
    this.loading = loading;
    this.rightFirstTokenName = rightFirstTokenName;
    this.rightRecycler = rightRecycler;
    this.rightSecondTokenName = rightSecondTokenName;
    this.rightSwipeRefresh = rightSwipeRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllExchangesBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent with no attaching, leaving the caller to place the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllExchangesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the explicit addView below does any attaching,
    // so the result is always the layout root.
    View root = inflater.inflate(R.layout.fragment_all_exchanges, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllExchangesBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.left_first_token_name;
      MaterialTextView leftFirstTokenName = ViewBindings.findChildViewById(rootView, id);
      if (leftFirstTokenName == null) {
        break missingId;
      }

      id = R.id.left_recycler;
      // Each lookup is scoped to rootView, so ids that also appear in other layouts, such as
      // R.id.loading, resolve to this layout's views.
      RecyclerView leftRecycler = ViewBindings.findChildViewById(rootView, id);
      if (leftRecycler == null) {
        break missingId;
      }

      id = R.id.left_second_token_name;
      MaterialTextView leftSecondTokenName = ViewBindings.findChildViewById(rootView, id);
      if (leftSecondTokenName == null) {
        break missingId;
      }

      id = R.id.left_swipe_refresh;
      SwipeRefreshLayout leftSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (leftSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.right_first_token_name;
      MaterialTextView rightFirstTokenName = ViewBindings.findChildViewById(rootView, id);
      if (rightFirstTokenName == null) {
        break missingId;
      }

      id = R.id.right_recycler;
      RecyclerView rightRecycler = ViewBindings.findChildViewById(rootView, id);
      if (rightRecycler == null) {
        break missingId;
      }

      id = R.id.right_second_token_name;
      MaterialTextView rightSecondTokenName = ViewBindings.findChildViewById(rootView, id);
      if (rightSecondTokenName == null) {
        break missingId;
      }

      id = R.id.right_swipe_refresh;
      SwipeRefreshLayout rightSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (rightSwipeRefresh == null) {
        break missingId;
      }

      // Reached only after all nine views were found; the cast requires the layout root to be a
      // ConstraintLayout.
      return new FragmentAllExchangesBinding((ConstraintLayout) rootView, leftFirstTokenName,
          leftRecycler, leftSecondTokenName, leftSwipeRefresh, loading, rightFirstTokenName,
          rightRecycler, rightSecondTokenName, rightSwipeRefresh);
    }
    // Because id is overwritten before each lookup, it names the first failure: if left_recycler
    // and right_recycler were both absent, the break happens at left_recycler and only that name
    // is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
