/*
 * Finds the seven views of fragment_choose_token_filter once and keeps them in final fields for
 * the fragment. inflate creates the layout and hands its root to bind, which may also be given a
 * root inflated elsewhere. bind resolves each ID in turn and builds the binding only when all are
 * present; the first absent ID is reported by name in a NullPointerException. The included
 * connection-problem layout is stored as a nested binding built from its root view.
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

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;

import io.fenlenix.neeowallet.R;

/**
 * Binds fragment_choose_token_filter: the search field, the paged token list and the connection
 * problem card.
 */
public final class FragmentChooseTokenFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout cardInternetProblem;

  /**
   * Access to the included layout's views goes through this nested binding, not through fields of
   * this class.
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

  private FragmentChooseTokenFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout cardInternetProblem,
      @NonNull ItemConnectionProblemBinding internetProblemItem, @NonNull ProgressBar loading,
      @NonNull RecyclerView recyclerView, @NonNull TextInputEditText searchEdit,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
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
  public static FragmentChooseTokenFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation uses attachToRoot false; a non-null parent only provides layout params, and
   * attachToParent true needs a non-null parent for addView.
   */
  @NonNull
  public static FragmentChooseTokenFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_choose_token_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseTokenFilterBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the ID just searched for, which the error path below uses.
    missingId: {
      id = R.id.card_internet_problem;
      FrameLayout cardInternetProblem = ViewBindings.findChildViewById(rootView, id);
      if (cardInternetProblem == null) {
        break missingId;
      }

      id = R.id.internet_problem_item;
      // Found as a plain View, since only its presence matters here; typed access comes from the
      // nested binding built next.
      View internetProblemItem = ViewBindings.findChildViewById(rootView, id);
      if (internetProblemItem == null) {
        break missingId;
      }
      // Bound as soon as the include is found, before the remaining lookups continue.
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

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FragmentChooseTokenFilterBinding((ConstraintLayout) rootView, cardInternetProblem,
          binding_internetProblemItem, loading, recyclerView, searchEdit, swipeRefresh, toolbar);
    }
    // Example: without swipe_refresh, the first five lookups succeed, id stays R.id.swipe_refresh,
    // and getResourceName turns it into the full package:id/name text of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
