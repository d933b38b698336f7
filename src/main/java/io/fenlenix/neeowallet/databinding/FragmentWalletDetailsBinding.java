/*
 * Binds the wallet details layout to typed references for its app bar, toolbar, loading indicator,
 * list, swipe refresh and connection problem section. inflate produces the tree from
 * R.layout.fragment_wallet_details, and bind checks the six required children in order. bind wraps
 * the connection problem child in its own binding before returning an instance. A missing child
 * ends in a NullPointerException naming its ID.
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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import io.fenlenix.neeowallet.R;

public final class FragmentWalletDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  /**
   * Holds the nested ItemConnectionProblemBinding, not the child view, so that section's inner
   * views are reached through this field.
   */
  @NonNull
  public final ItemConnectionProblemBinding internetProblemItem;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentWalletDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbarLayout,
      @NonNull ItemConnectionProblemBinding internetProblemItem, @NonNull ProgressBar loading,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.internetProblemItem = internetProblemItem;
    this.loading = loading;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalletDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is required whenever attachToParent is true, since addView is then called on
   * it.
   */
  @NonNull
  public static FragmentWalletDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_wallet_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalletDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null. If recycler_view and swipe_refresh are both missing, the
    // message names R.id.recycler_view, which is checked first.
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.internet_problem_item;
      View internetProblemItem = ViewBindings.findChildViewById(rootView, id);
      if (internetProblemItem == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups, so anything it throws surfaces
      // even when a later required view is also missing.
      ItemConnectionProblemBinding binding_internetProblemItem = ItemConnectionProblemBinding.bind(internetProblemItem);

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast runs last, after every child lookup has passed, so a root that is not a
      // ConstraintLayout throws ClassCastException only at this point.
      return new FragmentWalletDetailsBinding((ConstraintLayout) rootView, appbarLayout,
          binding_internetProblemItem, loading, recyclerView, swipeRefresh, toolbar);
    }
    // id holds the ID of the lookup that caused the break, and getResourceName expands it into the
    // readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
