/*
 * Binds the fragment_exchange layout, whose root is a LinearLayout, to nine typed view fields.
 * These include the project's own CustomFilterView and TwoButtonToggleView. The inflate overloads
 * create the tree and forward it to bind. bind resolves each ID in order and returns a complete
 * instance, or throws naming the first ID it could not find. Fields are final and set once in the
 * private constructor.
 */
package io.fenlenix.neeowallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textview.MaterialTextView;

import io.fenlenix.neeowallet.R;
import io.fenlenix.neeowallet.ui.components.TwoButtonToggleView;
import io.fenlenix.neeowallet.ui.components.exchangesViews.CustomFilterView;

public final class FragmentExchangeBinding implements ViewBinding {
  /**
   * The LinearLayout returned by getRoot; bind casts the top view to this type, so the layout root
   * must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView;

  @NonNull
  public final Chip chipAll;

  @NonNull
  public final Chip chipFavorite;

  @NonNull
  public final ChipGroup chipsFilter;

  @NonNull
  public final ScrollView filterScrollView;

  @NonNull
  public final CustomFilterView filterView;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final TwoButtonToggleView toggle;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Only bind calls this, after every view has been found, so no field is ever null.
   */
  private FragmentExchangeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView appCompatImageView, @NonNull Chip chipAll,
      @NonNull Chip chipFavorite, @NonNull ChipGroup chipsFilter,
      @NonNull ScrollView filterScrollView, @NonNull CustomFilterView filterView,
      @NonNull MaterialTextView title, @NonNull TwoButtonToggleView toggle,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appCompatImageView = appCompatImageView;
    this.chipAll = chipAll;
    this.chipFavorite = chipFavorite;
    this.chipsFilter = chipsFilter;
    this.filterScrollView = filterScrollView;
    this.filterView = filterView;
    this.title = title;
    this.toggle = toggle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the root then gets no LayoutParams
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches (false) so that it returns the layout root itself; with true it
    // would return parent, and bind would search from the wrong view.
    View root = inflater.inflate(R.layout.fragment_exchange, parent, false);
    // A true flag needs a non-null parent, otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExchangeBinding bind(@NonNull View rootView) {
    // Updated before every lookup so it names the missing view if the block is left early.
    int id;
    // A break from this block skips the return and lands on the error path after it.
    missingId: {
      id = R.id.appCompatImageView;
      AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView == null) {
        break missingId;
      }

      id = R.id.chip_all;
      Chip chipAll = ViewBindings.findChildViewById(rootView, id);
      if (chipAll == null) {
        break missingId;
      }

      id = R.id.chip_favorite;
      Chip chipFavorite = ViewBindings.findChildViewById(rootView, id);
      if (chipFavorite == null) {
        break missingId;
      }

      id = R.id.chips_filter;
      ChipGroup chipsFilter = ViewBindings.findChildViewById(rootView, id);
      if (chipsFilter == null) {
        break missingId;
      }

      id = R.id.filter_scroll_view;
      ScrollView filterScrollView = ViewBindings.findChildViewById(rootView, id);
      if (filterScrollView == null) {
        break missingId;
      }

      id = R.id.filter_view;
      // Casting into the project's CustomFilterView means a view of another class with this ID
      // throws ClassCastException here rather than being reported as missing.
      CustomFilterView filterView = ViewBindings.findChildViewById(rootView, id);
      if (filterView == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toggle;
      TwoButtonToggleView toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Assumes a LinearLayout root; a different root class throws ClassCastException after all
      // lookups succeed.
      return new FragmentExchangeBinding((LinearLayout) rootView, appCompatImageView, chipAll,
          chipFavorite, chipsFilter, filterScrollView, filterView, title, toggle, viewPager);
    }
    // Lookups stop at the first miss, so with both chip_all and view_pager absent only chip_all
    // appears in the message. The ID int is converted to its resource name for readability.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
