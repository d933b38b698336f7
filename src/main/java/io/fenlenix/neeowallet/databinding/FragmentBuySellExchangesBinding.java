/*
 * Gives typed access to the views of R.layout.fragment_buy_sell_exchanges: a RecyclerView under a
 * SwipeRefreshLayout plus a filter area. The filter area has two containers, a pair of RangeSlider
 * controls, one for each of a first and a second token, with matching name text, sort hint and two
 * images each, a custom-filter hint and image, and a ProgressBar. inflate builds the view tree and
 * passes its root to bind, which resolves seventeen ids in alphabetical order. The binding is
 * built only when every id is found; otherwise bind throws a NullPointerException naming the first
 * missing one.
 */
package io.fenlenix.neeowallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.RangeSlider;
import com.google.android.material.textview.MaterialTextView;

import io.fenlenix.neeowallet.R;

public final class FragmentBuySellExchangesBinding implements ViewBinding {
  /**
   * The layout root, exposed through getRoot; unlike the two container fields below it is not
   * looked up by id but is the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout nested below the root, distinct from rootView even though it has the same
   * type.
   */
  @NonNull
  public final ConstraintLayout buySellFilterContainer;

  @NonNull
  public final MaterialTextView customFilterHint;

  @NonNull
  public final AppCompatImageView customFilterImage;

  /**
   * The first-token images come in pairs, firstDescImage and firstDescIncImage, mirrored by
   * secondDescImage and secondDescIncImage for the second token.
   */
  @NonNull
  public final AppCompatImageView firstDescImage;

  @NonNull
  public final AppCompatImageView firstDescIncImage;

  @NonNull
  public final MaterialTextView firstTokenNameFilter;

  /**
   * A RangeSlider rather than a plain slider, so it carries a range of values;
   * secondTokenSliderFilter is its counterpart for the second token.
   */
  @NonNull
  public final RangeSlider firstTokenSliderFilter;

  @NonNull
  public final MaterialTextView firstTokenSortHint;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatImageView secondDescImage;

  @NonNull
  public final AppCompatImageView secondDescIncImage;

  @NonNull
  public final MaterialTextView secondTokenNameFilter;

  @NonNull
  public final RangeSlider secondTokenSliderFilter;

  @NonNull
  public final MaterialTextView secondTokenSortHint;

  /**
   * Separate from any list loading indicator; it is the only ProgressBar this layout binds.
   */
  @NonNull
  public final ProgressBar sliderProgressBar;

  /**
   * The second nested ConstraintLayout, found by R.id.sliders_filter_container.
   */
  @NonNull
  public final ConstraintLayout slidersFilterContainer;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Eighteen parameters, the root plus seventeen views, in field declaration order; because many
   * share a type (six AppCompatImageView-typed or MaterialTextView-typed pairs, two RangeSlider,
   * three ConstraintLayout), a swapped argument would compile, so bind's call must keep this
   * order.
   */
  private FragmentBuySellExchangesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout buySellFilterContainer, @NonNull MaterialTextView customFilterHint,
      @NonNull AppCompatImageView customFilterImage, @NonNull AppCompatImageView firstDescImage,
      @NonNull AppCompatImageView firstDescIncImage, @NonNull MaterialTextView firstTokenNameFilter,
      @NonNull RangeSlider firstTokenSliderFilter, @NonNull MaterialTextView firstTokenSortHint,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatImageView secondDescImage,
      @NonNull AppCompatImageView secondDescIncImage,
      @NonNull MaterialTextView secondTokenNameFilter,
      @NonNull RangeSlider secondTokenSliderFilter, @NonNull MaterialTextView secondTokenSortHint,
      @NonNull ProgressBar sliderProgressBar,
      @NonNull ConstraintLayout slidersFilterContainer, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.buySellFilterContainer = buySellFilterContainer;
    this.customFilterHint = customFilterHint;
    this.customFilterImage = customFilterImage;
    this.firstDescImage = firstDescImage;
    this.firstDescIncImage = firstDescIncImage;
    this.firstTokenNameFilter = firstTokenNameFilter;
    this.firstTokenSliderFilter = firstTokenSliderFilter;
    this.firstTokenSortHint = firstTokenSortHint;
    this.recyclerView = recyclerView;
    this.secondDescImage = secondDescImage;
    this.secondDescIncImage = secondDescIncImage;
    this.secondTokenNameFilter = secondTokenNameFilter;
    this.secondTokenSliderFilter = secondTokenSliderFilter;
    this.secondTokenSortHint = secondTokenSortHint;
    this.sliderProgressBar = sliderProgressBar;
    this.slidersFilterContainer = slidersFilterContainer;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuySellExchangesBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false; the caller must add the returned root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuySellExchangesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets matching layout params; attaching is left to the
    // explicit addView below.
    View root = inflater.inflate(R.layout.fragment_buy_sell_exchanges, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuySellExchangesBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.buy_sell_filter_container;
      // The lookup searches everything below rootView, so views inside buySellFilterContainer or
      // slidersFilterContainer are found from the root without looking through the containers
      // first.
      ConstraintLayout buySellFilterContainer = ViewBindings.findChildViewById(rootView, id);
      if (buySellFilterContainer == null) {
        break missingId;
      }

      id = R.id.custom_filter_hint;
      MaterialTextView customFilterHint = ViewBindings.findChildViewById(rootView, id);
      if (customFilterHint == null) {
        break missingId;
      }

      id = R.id.custom_filter_image;
      AppCompatImageView customFilterImage = ViewBindings.findChildViewById(rootView, id);
      if (customFilterImage == null) {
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

      id = R.id.first_token_name_filter;
      MaterialTextView firstTokenNameFilter = ViewBindings.findChildViewById(rootView, id);
      if (firstTokenNameFilter == null) {
        break missingId;
      }

      id = R.id.first_token_slider_filter;
      // The assigned type decides the cast, so a view with this id that is not a RangeSlider would
      // throw ClassCastException rather than reaching the null check.
      RangeSlider firstTokenSliderFilter = ViewBindings.findChildViewById(rootView, id);
      if (firstTokenSliderFilter == null) {
        break missingId;
      }

      id = R.id.first_token_sort_hint;
      MaterialTextView firstTokenSortHint = ViewBindings.findChildViewById(rootView, id);
      if (firstTokenSortHint == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // Scoped to rootView, so this id, also used by R.layout.fragment_add_new_token, resolves
      // only to the list in this layout.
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

      id = R.id.second_token_name_filter;
      MaterialTextView secondTokenNameFilter = ViewBindings.findChildViewById(rootView, id);
      if (secondTokenNameFilter == null) {
        break missingId;
      }

      id = R.id.second_token_slider_filter;
      RangeSlider secondTokenSliderFilter = ViewBindings.findChildViewById(rootView, id);
      if (secondTokenSliderFilter == null) {
        break missingId;
      }

      id = R.id.second_token_sort_hint;
      MaterialTextView secondTokenSortHint = ViewBindings.findChildViewById(rootView, id);
      if (secondTokenSortHint == null) {
        break missingId;
      }

      id = R.id.slider_progress_bar;
      ProgressBar sliderProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (sliderProgressBar == null) {
        break missingId;
      }

      id = R.id.sliders_filter_container;
      ConstraintLayout slidersFilterContainer = ViewBindings.findChildViewById(rootView, id);
      if (slidersFilterContainer == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      // Last of the seventeen checks; passing it means every field argument below is non-null.
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, matching getRoot.
      return new FragmentBuySellExchangesBinding((ConstraintLayout) rootView,
          buySellFilterContainer, customFilterHint, customFilterImage, firstDescImage,
          firstDescIncImage, firstTokenNameFilter, firstTokenSliderFilter, firstTokenSortHint,
          recyclerView, secondDescImage, secondDescIncImage, secondTokenNameFilter,
          secondTokenSliderFilter, secondTokenSortHint, sliderProgressBar, slidersFilterContainer,
          swipeRefresh);
    }
    // id holds the id at which the break happened: if first_token_slider_filter and
    // sliders_filter_container were both absent, the lookups stop at first_token_slider_filter,
    // the seventh, and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
