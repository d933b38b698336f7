/*
 * Holds typed references to the views of the fragment_fast_exchange layout: an app bar and
 * toolbar, a swipe refresh layout, a recycler view, a filter button, a constraint container, and
 * matching first/second groups of two images and a sort hint text, plus a type text. Callers get
 * an instance from inflate, which builds the view tree and hands it to bind, or by calling bind on
 * an existing tree. bind resolves all thirteen child views in a fixed order and either returns a
 * complete binding or throws, so every public field is non-null once constructed.
 */
package io.fenlenix.neeowallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import io.fenlenix.neeowallet.R;

public final class FragmentFastExchangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ConstraintLayout buySellFilterContainer;

  @NonNull
  public final MaterialButton filter;

  @NonNull
  public final AppCompatImageView firstDescImage;

  @NonNull
  public final AppCompatImageView firstDescIncImage;

  @NonNull
  public final MaterialTextView firstTokenSortHint;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatImageView secondDescImage;

  @NonNull
  public final AppCompatImageView secondDescIncImage;

  @NonNull
  public final MaterialTextView secondTokenSortHint;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialTextView type;

  /**
   * Private so that instances come only from bind, after every argument has been checked against
   * null. The fields are final and are assigned here exactly once.
   */
  private FragmentFastExchangeBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull ConstraintLayout buySellFilterContainer,
      @NonNull MaterialButton filter, @NonNull AppCompatImageView firstDescImage,
      @NonNull AppCompatImageView firstDescIncImage,
      @NonNull MaterialTextView firstTokenSortHint, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatImageView secondDescImage,
      @NonNull AppCompatImageView secondDescIncImage,
      @NonNull MaterialTextView secondTokenSortHint, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull MaterialToolbar toolbar, @NonNull MaterialTextView type) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.buySellFilterContainer = buySellFilterContainer;
    this.filter = filter;
    this.firstDescImage = firstDescImage;
    this.firstDescIncImage = firstDescIncImage;
    this.firstTokenSortHint = firstTokenSortHint;
    this.recyclerView = recyclerView;
    this.secondDescImage = secondDescImage;
    this.secondDescIncImage = secondDescIncImage;
    this.secondTokenSortHint = secondTokenSortHint;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.type = type;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFastExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent without attaching. The root then gets no layout params from a
    // container, and the caller must add it to one itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFastExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false on purpose. With true, LayoutInflater would return the
    // parent instead of the layout root, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_fast_exchange, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps root pointing at the layout root. When attachToParent is
      // true the parent must be non-null, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFastExchangeBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup. After a break out of the labelled block, it therefore
    // names exactly the view that was not found.
    int id;
    missingId: {
      id = R.id.appbar_layout;
      // findChildViewById searches below rootView, not rootView itself. A null result jumps to the
      // error path after the block and skips every remaining lookup.
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.buy_sell_filter_container;
      ConstraintLayout buySellFilterContainer = ViewBindings.findChildViewById(rootView, id);
      if (buySellFilterContainer == null) {
        break missingId;
      }

      id = R.id.filter;
      MaterialButton filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.first_desc_image;
      AppCompatImageView firstDescImage = ViewBindings.findChildViewById(rootView, id);
      if (firstDescImage == null) {
        break missingId;
      }

      id = R.id.first_desc_inc_image;
      AppCompatImageView firstDescIncImage = ViewBindings.findChildViewById(rootView, id);
      if (firstDescIncImage == null) {
        break missingId;
      }

      id = R.id.first_token_sort_hint;
      MaterialTextView firstTokenSortHint = ViewBindings.findChildViewById(rootView, id);
      if (firstTokenSortHint == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.second_desc_image;
      AppCompatImageView secondDescImage = ViewBindings.findChildViewById(rootView, id);
      if (secondDescImage == null) {
        break missingId;
      }

      id = R.id.second_desc_inc_image;
      AppCompatImageView secondDescIncImage = ViewBindings.findChildViewById(rootView, id);
      if (secondDescIncImage == null) {
        break missingId;
      }

      id = R.id.second_token_sort_hint;
      MaterialTextView secondTokenSortHint = ViewBindings.findChildViewById(rootView, id);
      if (secondTokenSortHint == null) {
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

      id = R.id.type;
      MaterialTextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast requires the layout root to be
      // a LinearLayout; otherwise a ClassCastException is thrown instead of a binding.
      return new FragmentFastExchangeBinding((LinearLayout) rootView, appbarLayout,
          buySellFilterContainer, filter, firstDescImage, firstDescIncImage, firstTokenSortHint,
          recyclerView, secondDescImage, secondDescIncImage, secondTokenSortHint, swipeRefresh,
          toolbar, type);
    }
    // For example, if swipe_refresh is absent, the lookups stop there with id equal to
    // R.id.swipe_refresh. getResourceName turns that id into the package:id/swipe_refresh form
    // used in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
