/*
 * Connects the fragment_exchanges_shop layout to 48 typed view references: filter buttons and
 * sliders, token name fields, wallet balance labels, a rates chart with its axis labels, loader
 * and reload icon, a ViewPager, a toolbar and a fragment container. inflate builds the view tree
 * from the layout and passes its root to bind. bind looks up every id in a fixed order and hands
 * the found views to the private constructor, which stores them in final fields. If any id is
 * absent, bind throws a NullPointerException naming the first missing one, and no binding is
 * returned.
 */
package io.fenlenix.neeowallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.RangeSlider;
import com.google.android.material.textview.MaterialTextView;

import io.fenlenix.neeowallet.R;

/**
 * Instances come only from bind, because the constructor is private. So once an instance exists,
 * each of the 48 view fields plus the root has been found and is non-null. The fields are never
 * reassigned.
 */
public final class FragmentExchangesShopBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same view bind received, cast to ConstraintLayout, so the
   * layout's top element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton allFilter;

  @NonNull
  public final ConstraintLayout appbarLayout;

  /**
   * Declared as a plain View, so a view of any class carrying the background id satisfies the
   * lookup.
   */
  @NonNull
  public final View background;

  @NonNull
  public final MaterialButton buyFilter;

  @NonNull
  public final ImageView chartAxisBottom;

  @NonNull
  public final ImageView chartAxisLeft;

  @NonNull
  public final ImageView closeExchange;

  @NonNull
  public final FrameLayout containerWalletBalanceFrom;

  @NonNull
  public final MaterialButton createNewExchange;

  @NonNull
  public final AppCompatImageView customFilterImage;

  @NonNull
  public final MaterialTextView day;

  @NonNull
  public final ConstraintLayout descIncFilterContainer;

  @NonNull
  public final FragmentContainerView exchangeCreateView;

  @NonNull
  public final ConstraintLayout filterContainer;

  @NonNull
  public final RadioButton filterGraphicBothCurrency;

  @NonNull
  public final RadioButton filterGraphicFirstCurrency;

  @NonNull
  public final RadioButton filterGraphicSecondCurrency;

  @NonNull
  public final RadioGroup filterGroup;

  @NonNull
  public final MaterialTextView filterHint;

  @NonNull
  public final ConstraintLayout filterSettingsContainer;

  @NonNull
  public final ConstraintLayout fromFilterContainer;

  @NonNull
  public final MaterialTextView fromFilterTextView;

  @NonNull
  public final AppCompatImageView fromImageDescIncImage;

  @NonNull
  public final EditText fromTokenName;

  @NonNull
  public final MaterialTextView fromTokenNameFilter;

  /**
   * A Material RangeSlider holds a list of thumb values, not a single value. The same holds for
   * toTokenSliderFilter.
   */
  @NonNull
  public final RangeSlider fromTokenSliderFilter;

  @NonNull
  public final ConstraintLayout graphicPeriodContainer;

  @NonNull
  public final AppCompatImageView imageDescIncImage;

  @NonNull
  public final MaterialTextView maxAxisLeftLabel;

  @NonNull
  public final MaterialTextView minAxisLeftLabel;

  /**
   * LineChart comes from the MPAndroidChart library (com.github.mikephil.charting). Only the chart
   * view itself is bound here, with no data or axis setup.
   */
  @NonNull
  public final LineChart ratesChart;

  @NonNull
  public final ConstraintLayout ratesChartContainer;

  /**
   * A ConstraintLayout Group is a helper that draws nothing itself. Its visibility and elevation
   * are applied to the views it lists in the layout.
   */
  @NonNull
  public final Group ratesChartGroup;

  @NonNull
  public final ProgressBar ratesChartLoader;

  @NonNull
  public final ImageView ratesChartReload;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final MaterialButton sellFilter;

  @NonNull
  public final EditText toTokenName;

  @NonNull
  public final MaterialTextView toTokenNameFilter;

  @NonNull
  public final RangeSlider toTokenSliderFilter;

  @NonNull
  public final MaterialTextView toVolumeTextView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ConstraintLayout valueContainer;

  /**
   * This is the androidx.viewpager ViewPager, not ViewPager2, and this binding sets no adapter on
   * it.
   */
  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final MaterialTextView walletBalanceFrom;

  @NonNull
  public final MaterialTextView walletBalanceTo;

  @NonNull
  public final FrameLayout walletBalanceToContainer;

  @NonNull
  public final MaterialTextView week;

  /**
   * Parameters come in the same order as the fields and as the arguments bind passes. Adding or
   * removing a view means changing the field list, this parameter list, the assignments and the
   * call in bind together, or values land in the wrong fields.
   */
  private FragmentExchangesShopBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton allFilter, @NonNull ConstraintLayout appbarLayout,
      @NonNull View background, @NonNull MaterialButton buyFilter,
      @NonNull ImageView chartAxisBottom, @NonNull ImageView chartAxisLeft,
      @NonNull ImageView closeExchange, @NonNull FrameLayout containerWalletBalanceFrom,
      @NonNull MaterialButton createNewExchange, @NonNull AppCompatImageView customFilterImage,
      @NonNull MaterialTextView day, @NonNull ConstraintLayout descIncFilterContainer,
      @NonNull FragmentContainerView exchangeCreateView, @NonNull ConstraintLayout filterContainer,
      @NonNull RadioButton filterGraphicBothCurrency,
      @NonNull RadioButton filterGraphicFirstCurrency,
      @NonNull RadioButton filterGraphicSecondCurrency, @NonNull RadioGroup filterGroup,
      @NonNull MaterialTextView filterHint, @NonNull ConstraintLayout filterSettingsContainer,
      @NonNull ConstraintLayout fromFilterContainer, @NonNull MaterialTextView fromFilterTextView,
      @NonNull AppCompatImageView fromImageDescIncImage, @NonNull EditText fromTokenName,
      @NonNull MaterialTextView fromTokenNameFilter,
      @NonNull RangeSlider fromTokenSliderFilter,
      @NonNull ConstraintLayout graphicPeriodContainer,
      @NonNull AppCompatImageView imageDescIncImage, @NonNull MaterialTextView maxAxisLeftLabel,
      @NonNull MaterialTextView minAxisLeftLabel, @NonNull LineChart ratesChart,
      @NonNull ConstraintLayout ratesChartContainer, @NonNull Group ratesChartGroup,
      @NonNull ProgressBar ratesChartLoader, @NonNull ImageView ratesChartReload,
      @NonNull NestedScrollView scroll, @NonNull MaterialButton sellFilter,
      @NonNull EditText toTokenName, @NonNull MaterialTextView toTokenNameFilter,
      @NonNull RangeSlider toTokenSliderFilter, @NonNull MaterialTextView toVolumeTextView,
      @NonNull MaterialToolbar toolbar, @NonNull ConstraintLayout valueContainer,
      @NonNull ViewPager viewPager, @NonNull MaterialTextView walletBalanceFrom,
      @NonNull MaterialTextView walletBalanceTo,
      @NonNull FrameLayout walletBalanceToContainer, @NonNull MaterialTextView week) {
    this.rootView = rootView;
    this.allFilter = allFilter;
    this.appbarLayout = appbarLayout;
    this.background = background;
    this.buyFilter = buyFilter;
    this.chartAxisBottom = chartAxisBottom;
    this.chartAxisLeft = chartAxisLeft;
    this.closeExchange = closeExchange;
    this.containerWalletBalanceFrom = containerWalletBalanceFrom;
    this.createNewExchange = createNewExchange;
    this.customFilterImage = customFilterImage;
    this.day = day;
    this.descIncFilterContainer = descIncFilterContainer;
    this.exchangeCreateView = exchangeCreateView;
    this.filterContainer = filterContainer;
    this.filterGraphicBothCurrency = filterGraphicBothCurrency;
    this.filterGraphicFirstCurrency = filterGraphicFirstCurrency;
    this.filterGraphicSecondCurrency = filterGraphicSecondCurrency;
    this.filterGroup = filterGroup;
    this.filterHint = filterHint;
    this.filterSettingsContainer = filterSettingsContainer;
    this.fromFilterContainer = fromFilterContainer;
    this.fromFilterTextView = fromFilterTextView;
    this.fromImageDescIncImage = fromImageDescIncImage;
    this.fromTokenName = fromTokenName;
    this.fromTokenNameFilter = fromTokenNameFilter;
    this.fromTokenSliderFilter = fromTokenSliderFilter;
    this.graphicPeriodContainer = graphicPeriodContainer;
    this.imageDescIncImage = imageDescIncImage;
    this.maxAxisLeftLabel = maxAxisLeftLabel;
    this.minAxisLeftLabel = minAxisLeftLabel;
    this.ratesChart = ratesChart;
    this.ratesChartContainer = ratesChartContainer;
    this.ratesChartGroup = ratesChartGroup;
    this.ratesChartLoader = ratesChartLoader;
    this.ratesChartReload = ratesChartReload;
    this.scroll = scroll;
    this.sellFilter = sellFilter;
    this.toTokenName = toTokenName;
    this.toTokenNameFilter = toTokenNameFilter;
    this.toTokenSliderFilter = toTokenSliderFilter;
    this.toVolumeTextView = toVolumeTextView;
    this.toolbar = toolbar;
    this.valueContainer = valueContainer;
    this.viewPager = viewPager;
    this.walletBalanceFrom = walletBalanceFrom;
    this.walletBalanceTo = walletBalanceTo;
    this.walletBalanceToContainer = walletBalanceToContainer;
    this.week = week;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExchangesShopBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has no parent to build LayoutParams for the root. As a
    // result, the root's own layout_ attributes are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExchangesShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so parent only supplies LayoutParams for the
    // root. Passing true would make LayoutInflater return parent instead of the layout's root, and
    // bind would then look up and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_exchanges_shop, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, because the root is
    // attached by hand here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds the binding only if all 48 ids are found below rootView. findChildViewById is generic,
   * so each assignment to a declared local type is a checked cast. A view with the right id but an
   * incompatible class therefore throws ClassCastException at its own line, not the
   * NullPointerException at the end.
   */
  @NonNull
  public static FragmentExchangesShopBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The labeled block works as a forward jump. Any failed lookup breaks out with id still set to
    // that view's id and skips every later lookup. Reaching the return inside the block means all
    // lookups succeeded.
    missingId: {
      // The order of lookups matters only for the error. If both all_filter and week are missing,
      // id is R.id.all_filter when the block is left, and only that name appears in the message.
      id = R.id.all_filter;
      MaterialButton allFilter = ViewBindings.findChildViewById(rootView, id);
      if (allFilter == null) {
        break missingId;
      }

      id = R.id.appbar_layout;
      ConstraintLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.buy_filter;
      MaterialButton buyFilter = ViewBindings.findChildViewById(rootView, id);
      if (buyFilter == null) {
        break missingId;
      }

      id = R.id.chart_axis_bottom;
      ImageView chartAxisBottom = ViewBindings.findChildViewById(rootView, id);
      if (chartAxisBottom == null) {
        break missingId;
      }

      id = R.id.chart_axis_left;
      ImageView chartAxisLeft = ViewBindings.findChildViewById(rootView, id);
      if (chartAxisLeft == null) {
        break missingId;
      }

      id = R.id.close_exchange;
      ImageView closeExchange = ViewBindings.findChildViewById(rootView, id);
      if (closeExchange == null) {
        break missingId;
      }

      id = R.id.container_wallet_balance_from;
      FrameLayout containerWalletBalanceFrom = ViewBindings.findChildViewById(rootView, id);
      if (containerWalletBalanceFrom == null) {
        break missingId;
      }

      id = R.id.create_new_exchange;
      MaterialButton createNewExchange = ViewBindings.findChildViewById(rootView, id);
      if (createNewExchange == null) {
        break missingId;
      }

      id = R.id.custom_filter_image;
      AppCompatImageView customFilterImage = ViewBindings.findChildViewById(rootView, id);
      if (customFilterImage == null) {
        break missingId;
      }

      id = R.id.day;
      MaterialTextView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.desc_inc_filter_container;
      ConstraintLayout descIncFilterContainer = ViewBindings.findChildViewById(rootView, id);
      if (descIncFilterContainer == null) {
        break missingId;
      }

      // Only checks that the container view exists; whether a fragment is attached to it is not
      // examined here.
      id = R.id.exchange_create_view;
      FragmentContainerView exchangeCreateView = ViewBindings.findChildViewById(rootView, id);
      if (exchangeCreateView == null) {
        break missingId;
      }

      id = R.id.filter_container;
      ConstraintLayout filterContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterContainer == null) {
        break missingId;
      }

      id = R.id.filter_graphic_both_currency;
      RadioButton filterGraphicBothCurrency = ViewBindings.findChildViewById(rootView, id);
      if (filterGraphicBothCurrency == null) {
        break missingId;
      }

      id = R.id.filter_graphic_first_currency;
      RadioButton filterGraphicFirstCurrency = ViewBindings.findChildViewById(rootView, id);
      if (filterGraphicFirstCurrency == null) {
        break missingId;
      }

      id = R.id.filter_graphic_second_currency;
      RadioButton filterGraphicSecondCurrency = ViewBindings.findChildViewById(rootView, id);
      if (filterGraphicSecondCurrency == null) {
        break missingId;
      }

      // This id is spelled filterGroup, the only camelCase id in this method; the others are
      // snake_case. The layout must use exactly that spelling, or this lookup fails.
      id = R.id.filterGroup;
      RadioGroup filterGroup = ViewBindings.findChildViewById(rootView, id);
      if (filterGroup == null) {
        break missingId;
      }

      id = R.id.filter_hint;
      MaterialTextView filterHint = ViewBindings.findChildViewById(rootView, id);
      if (filterHint == null) {
        break missingId;
      }

      id = R.id.filter_settings_container;
      ConstraintLayout filterSettingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterSettingsContainer == null) {
        break missingId;
      }

      id = R.id.from_filter_container;
      ConstraintLayout fromFilterContainer = ViewBindings.findChildViewById(rootView, id);
      if (fromFilterContainer == null) {
        break missingId;
      }

      id = R.id.from_filter_text_view;
      MaterialTextView fromFilterTextView = ViewBindings.findChildViewById(rootView, id);
      if (fromFilterTextView == null) {
        break missingId;
      }

      id = R.id.from_image_desc_inc_image;
      AppCompatImageView fromImageDescIncImage = ViewBindings.findChildViewById(rootView, id);
      if (fromImageDescIncImage == null) {
        break missingId;
      }

      id = R.id.from_token_name;
      EditText fromTokenName = ViewBindings.findChildViewById(rootView, id);
      if (fromTokenName == null) {
        break missingId;
      }

      id = R.id.from_token_name_filter;
      MaterialTextView fromTokenNameFilter = ViewBindings.findChildViewById(rootView, id);
      if (fromTokenNameFilter == null) {
        break missingId;
      }

      id = R.id.from_token_slider_filter;
      RangeSlider fromTokenSliderFilter = ViewBindings.findChildViewById(rootView, id);
      if (fromTokenSliderFilter == null) {
        break missingId;
      }

      id = R.id.graphic_period_container;
      ConstraintLayout graphicPeriodContainer = ViewBindings.findChildViewById(rootView, id);
      if (graphicPeriodContainer == null) {
        break missingId;
      }

      id = R.id.image_desc_inc_image;
      AppCompatImageView imageDescIncImage = ViewBindings.findChildViewById(rootView, id);
      if (imageDescIncImage == null) {
        break missingId;
      }

      id = R.id.max_axis_left_label;
      MaterialTextView maxAxisLeftLabel = ViewBindings.findChildViewById(rootView, id);
      if (maxAxisLeftLabel == null) {
        break missingId;
      }

      id = R.id.min_axis_left_label;
      MaterialTextView minAxisLeftLabel = ViewBindings.findChildViewById(rootView, id);
      if (minAxisLeftLabel == null) {
        break missingId;
      }

      id = R.id.rates_chart;
      LineChart ratesChart = ViewBindings.findChildViewById(rootView, id);
      if (ratesChart == null) {
        break missingId;
      }

      id = R.id.rates_chart_container;
      ConstraintLayout ratesChartContainer = ViewBindings.findChildViewById(rootView, id);
      if (ratesChartContainer == null) {
        break missingId;
      }

      // The Group is found like any other view. The ids it lists are not checked here, only the
      // Group's own presence.
      id = R.id.rates_chart_group;
      Group ratesChartGroup = ViewBindings.findChildViewById(rootView, id);
      if (ratesChartGroup == null) {
        break missingId;
      }

      id = R.id.rates_chart_loader;
      ProgressBar ratesChartLoader = ViewBindings.findChildViewById(rootView, id);
      if (ratesChartLoader == null) {
        break missingId;
      }

      id = R.id.rates_chart_reload;
      ImageView ratesChartReload = ViewBindings.findChildViewById(rootView, id);
      if (ratesChartReload == null) {
        break missingId;
      }

      // A NestedScrollView with this id passes the check regardless of what it contains. Its
      // children are looked up by their own ids, not through it.
      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.sell_filter;
      MaterialButton sellFilter = ViewBindings.findChildViewById(rootView, id);
      if (sellFilter == null) {
        break missingId;
      }

      id = R.id.to_token_name;
      EditText toTokenName = ViewBindings.findChildViewById(rootView, id);
      if (toTokenName == null) {
        break missingId;
      }

      id = R.id.to_token_name_filter;
      MaterialTextView toTokenNameFilter = ViewBindings.findChildViewById(rootView, id);
      if (toTokenNameFilter == null) {
        break missingId;
      }

      id = R.id.to_token_slider_filter;
      RangeSlider toTokenSliderFilter = ViewBindings.findChildViewById(rootView, id);
      if (toTokenSliderFilter == null) {
        break missingId;
      }

      id = R.id.to_volume_text_view;
      MaterialTextView toVolumeTextView = ViewBindings.findChildViewById(rootView, id);
      if (toVolumeTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.value_container;
      ConstraintLayout valueContainer = ViewBindings.findChildViewById(rootView, id);
      if (valueContainer == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.wallet_balance_from;
      MaterialTextView walletBalanceFrom = ViewBindings.findChildViewById(rootView, id);
      if (walletBalanceFrom == null) {
        break missingId;
      }

      id = R.id.wallet_balance_to;
      MaterialTextView walletBalanceTo = ViewBindings.findChildViewById(rootView, id);
      if (walletBalanceTo == null) {
        break missingId;
      }

      id = R.id.wallet_balance_to_container;
      FrameLayout walletBalanceToContainer = ViewBindings.findChildViewById(rootView, id);
      if (walletBalanceToContainer == null) {
        break missingId;
      }

      // Last lookup. If it passes, the block falls through to the return with every local assigned
      // and non-null.
      id = R.id.week;
      MaterialTextView week = ViewBindings.findChildViewById(rootView, id);
      if (week == null) {
        break missingId;
      }

      // rootView is cast without a type check. A layout whose top element is not a
      // ConstraintLayout throws ClassCastException here, after all 48 lookups have passed.
      return new FragmentExchangesShopBinding((ConstraintLayout) rootView, allFilter, appbarLayout,
          background, buyFilter, chartAxisBottom, chartAxisLeft, closeExchange,
          containerWalletBalanceFrom, createNewExchange, customFilterImage, day,
          descIncFilterContainer, exchangeCreateView, filterContainer, filterGraphicBothCurrency,
          filterGraphicFirstCurrency, filterGraphicSecondCurrency, filterGroup, filterHint,
          filterSettingsContainer, fromFilterContainer, fromFilterTextView, fromImageDescIncImage,
          fromTokenName, fromTokenNameFilter, fromTokenSliderFilter, graphicPeriodContainer,
          imageDescIncImage, maxAxisLeftLabel, minAxisLeftLabel, ratesChart, ratesChartContainer,
          ratesChartGroup, ratesChartLoader, ratesChartReload, scroll, sellFilter, toTokenName,
          toTokenNameFilter, toTokenSliderFilter, toVolumeTextView, toolbar, valueContainer,
          viewPager, walletBalanceFrom, walletBalanceTo, walletBalanceToContainer, week);
    }
    // Reached only after a break, so no resource access happens when all lookups succeed.
    // getResourceName turns the int id into package:id/entry form. For example, a missing week
    // view gives a message ending in id/week, and the exception type is NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
