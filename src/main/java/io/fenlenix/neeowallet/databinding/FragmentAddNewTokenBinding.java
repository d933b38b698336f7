/*
 * Holds typed references to the views of R.layout.fragment_add_new_token, so callers read fields
 * instead of repeating id lookups. Callers get an instance from inflate, which inflates the layout
 * and passes its root to bind, or from bind directly when the view tree already exists. bind
 * resolves eight ids below the root in alphabetical order and wraps the included
 * connection-problem view in its own binding. It builds the object only when every lookup
 * succeeds, and otherwise throws a NullPointerException naming the first id it could not find.
 */
package io.fenlenix.neeowallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.google.android.material.textfield.TextInputEditText;

import io.fenlenix.neeowallet.R;

public final class FragmentAddNewTokenBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same view object that was passed to
   * bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final FrameLayout cardInternetProblem;

  /**
   * Unlike the other fields this is a nested binding rather than a view: bind finds the included
   * layout's root by R.id.internet_problem_item and wraps it.
   */
  @NonNull
  public final ItemConnectionProblemBinding internetProblemItem;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextInputEditText searchEdit;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so instances come only from bind (directly or through inflate), and bind calls it
   * only after every argument has been found.
   */
  private FragmentAddNewTokenBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull FrameLayout cardInternetProblem,
      @NonNull ItemConnectionProblemBinding internetProblemItem, @NonNull ProgressBar loading,
      @NonNull RecyclerView recyclerView, @NonNull TextInputEditText searchEdit,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.cardInternetProblem = cardInternetProblem;
    this.internetProblemItem = internetProblemItem;
    this.loading = loading;
    this.recyclerView = recyclerView;
    this.searchEdit = searchEdit;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddNewTokenBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the view is inflated with no parent layout
    // params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddNewTokenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always giving false lets the inflater build layout params suited to
    // that parent without adding the view, so the returned value is the layout's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.fragment_add_new_token, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddNewTokenBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.appbar_layout;
      // ViewBindings.findChildViewById searches the views below rootView for this id and returns
      // null when none matches, which is what triggers the break.
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.card_internet_problem;
      FrameLayout cardInternetProblem = ViewBindings.findChildViewById(rootView, id);
      if (cardInternetProblem == null) {
        break missingId;
      }

      id = R.id.internet_problem_item;
      View internetProblemItem = ViewBindings.findChildViewById(rootView, id);
      if (internetProblemItem == null) {
        break missingId;
      }
      // The found view goes to ItemConnectionProblemBinding.bind only after the null check, and
      // the constructor receives the resulting binding rather than the raw view.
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

      id = R.id.search_edit;
      TextInputEditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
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

      // Reached only when all eight lookups succeed; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new FragmentAddNewTokenBinding((ConstraintLayout) rootView, appbarLayout,
          cardInternetProblem, binding_internetProblemItem, loading, recyclerView, searchEdit,
          swipeRefresh, toolbar);
    }
    // id still holds the last id tried, which is the first missing one in lookup order: if both
    // loading and toolbar were absent, the message names only the loading id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
