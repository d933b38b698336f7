/*
 * Binds the fragment_exchange_requests layout, whose root is a ConstraintLayout, to thirteen
 * fields. One field, internetProblemItem, is a nested ItemConnectionProblemBinding built from an
 * included sub-view rather than a view itself. inflate produces the tree and passes it to bind.
 * bind looks up each ID in a fixed order, wraps the nested item as soon as it is found, and throws
 * on the first absent ID. All fields are final and are set only through the private constructor.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import io.fenlenix.neeowallet.R;
import io.fenlenix.neeowallet.ui.components.IntermittentButton;

public final class FragmentExchangeRequestsBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the top view to ConstraintLayout to fill it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton allFilter;

  @NonNull
  public final MaterialButton buyFilter;

  /**
   * Typed as the project's IntermittentButton, so the view with this ID must be of that class or
   * bind throws ClassCastException.
   */
  @NonNull
  public final IntermittentButton createPairButton;

  @NonNull
  public final MaterialButton createRequestsButton;

  @NonNull
  public final ConstraintLayout descIncFilterContainer;

  @NonNull
  public final LinearLayout hintsContainerExchangePairs;

  @NonNull
  public final AppCompatImageView imageDescIncImage;

  /**
   * Holds a binding rather than a view; callers reach the item's inner views through it, and its
   * root is the view found by internet_problem_item.
   */
  @NonNull
  public final ItemConnectionProblemBinding internetProblemItem;

  @NonNull
  public final LinearLayout myRequestsFilterContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialButton sellFilter;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final MaterialTextView volumeTextView;

  /**
   * Private, so instances come only from bind, after all lookups and the nested bind have
   * completed.
   */
  private FragmentExchangeRequestsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton allFilter, @NonNull MaterialButton buyFilter,
      @NonNull IntermittentButton createPairButton, @NonNull MaterialButton createRequestsButton,
      @NonNull ConstraintLayout descIncFilterContainer,
      @NonNull LinearLayout hintsContainerExchangePairs,
      @NonNull AppCompatImageView imageDescIncImage,
      @NonNull ItemConnectionProblemBinding internetProblemItem,
      @NonNull LinearLayout myRequestsFilterContainer, @NonNull RecyclerView recyclerView,
      @NonNull MaterialButton sellFilter, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull MaterialTextView volumeTextView) {
    this.rootView = rootView;
    this.allFilter = allFilter;
    this.buyFilter = buyFilter;
    this.createPairButton = createPairButton;
    this.createRequestsButton = createRequestsButton;
    this.descIncFilterContainer = descIncFilterContainer;
    this.hintsContainerExchangePairs = hintsContainerExchangePairs;
    this.imageDescIncImage = imageDescIncImage;
    this.internetProblemItem = internetProblemItem;
    this.myRequestsFilterContainer = myRequestsFilterContainer;
    this.recyclerView = recyclerView;
    this.sellFilter = sellFilter;
    this.swipeRefresh = swipeRefresh;
    this.volumeTextView = volumeTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExchangeRequestsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the top view's layout_ attributes are then not
    // turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExchangeRequestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning the layout root instead of parent, which bind needs as
    // its search start. Attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_exchange_requests, parent, false);
    // Setting this to true while parent is null throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExchangeRequestsBinding bind(@NonNull View rootView) {
    // Set before each lookup, so the error path names whichever ID failed first.
    int id;
    // A break from this block skips the return; falling out of the block always ends in the throw
    // below.
    missingId: {
      id = R.id.all_filter;
      MaterialButton allFilter = ViewBindings.findChildViewById(rootView, id);
      if (allFilter == null) {
        break missingId;
      }

      id = R.id.buy_filter;
      MaterialButton buyFilter = ViewBindings.findChildViewById(rootView, id);
      if (buyFilter == null) {
        break missingId;
      }

      id = R.id.create_pair_button;
      IntermittentButton createPairButton = ViewBindings.findChildViewById(rootView, id);
      if (createPairButton == null) {
        break missingId;
      }

      id = R.id.create_requests_button;
      MaterialButton createRequestsButton = ViewBindings.findChildViewById(rootView, id);
      if (createRequestsButton == null) {
        break missingId;
      }

      id = R.id.desc_inc_filter_container;
      ConstraintLayout descIncFilterContainer = ViewBindings.findChildViewById(rootView, id);
      if (descIncFilterContainer == null) {
        break missingId;
      }

      id = R.id.hints_container_exchange_pairs;
      LinearLayout hintsContainerExchangePairs = ViewBindings.findChildViewById(rootView, id);
      if (hintsContainerExchangePairs == null) {
        break missingId;
      }

      id = R.id.image_desc_inc_image;
      AppCompatImageView imageDescIncImage = ViewBindings.findChildViewById(rootView, id);
      if (imageDescIncImage == null) {
        break missingId;
      }

      id = R.id.internet_problem_item;
      // Fetched as a plain View because it is only handed to the nested binding, which does its
      // own typed lookups.
      View internetProblemItem = ViewBindings.findChildViewById(rootView, id);
      if (internetProblemItem == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything this nested bind throws escapes ahead of
      // checks for later IDs such as recycler_view.
      ItemConnectionProblemBinding binding_internetProblemItem = ItemConnectionProblemBinding.bind(internetProblemItem);

      id = R.id.my_requests_filter_container;
      LinearLayout myRequestsFilterContainer = ViewBindings.findChildViewById(rootView, id);
      if (myRequestsFilterContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sell_filter;
      MaterialButton sellFilter = ViewBindings.findChildViewById(rootView, id);
      if (sellFilter == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.volume_text_view;
      MaterialTextView volumeTextView = ViewBindings.findChildViewById(rootView, id);
      if (volumeTextView == null) {
        break missingId;
      }

      // Casts the top view to ConstraintLayout, which throws ClassCastException for any other root
      // class. The nested binding, not the raw view, is what gets passed.
      return new FragmentExchangeRequestsBinding((ConstraintLayout) rootView, allFilter, buyFilter,
          createPairButton, createRequestsButton, descIncFilterContainer,
          hintsContainerExchangePairs, imageDescIncImage, binding_internetProblemItem,
          myRequestsFilterContainer, recyclerView, sellFilter, swipeRefresh, volumeTextView);
    }
    // Only the first absent ID in lookup order is reported; with both buy_filter and swipe_refresh
    // missing, the message names buy_filter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
