/*
 * Holds typed references to the views of fragment_create_exchange_sell so callers can reach them
 * without looking each one up again. Callers either inflate the layout through one of the inflate
 * methods, which then hand the root to bind, or pass a root they inflated themselves to bind
 * directly. bind looks up every required child by id and throws if any is absent, so a binding
 * that is returned has every field set. getRoot returns the ConstraintLayout that is the layout's
 * top view.
 */
package io.fenlenix.neeowallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textview.MaterialTextView;

import io.fenlenix.neeowallet.R;
import io.fenlenix.neeowallet.ui.components.exchangesViews.ExchangeCreateView;

/**
 * Binds fragment_create_exchange_sell: the buy/sell direction field, the step-two hint and the
 * exchange create view.
 */
public final class FragmentCreateExchangeSellBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot. bind casts whatever root it is given to
   * ConstraintLayout, so a layout with a different top view fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialAutoCompleteTextView buySellAutocompletedText;

  @NonNull
  public final ExchangeCreateView exchangeCreateView;

  @NonNull
  public final MaterialTextView hintStep2;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so the only way to get an instance is bind, which has already checked every argument
   * for null.
   */
  private FragmentCreateExchangeSellBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialAutoCompleteTextView buySellAutocompletedText,
      @NonNull ExchangeCreateView exchangeCreateView, @NonNull MaterialTextView hintStep2,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buySellAutocompletedText = buySellAutocompletedText;
    this.exchangeCreateView = exchangeCreateView;
    this.hintStep2 = hintStep2;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateExchangeSellBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout parameters from the XML are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateExchangeSellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed to the inflater as false. The view is added by the explicit
    // addView below, so the returned binding's root stays the layout's own top view and never the
    // parent, which inflating with true would return.
    View root = inflater.inflate(R.layout.fragment_create_exchange_sell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateExchangeSellBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block sends every failed lookup to the shared error path below, with id still
    // holding the id that failed. Lookups run in the order written, so if several views are
    // missing, only the first one in that order is named.
    missingId: {
      id = R.id.buy_sell_autocompleted_text;
      MaterialAutoCompleteTextView buySellAutocompletedText = ViewBindings.findChildViewById(rootView, id);
      if (buySellAutocompletedText == null) {
        break missingId;
      }

      id = R.id.exchange_create_view;
      ExchangeCreateView exchangeCreateView = ViewBindings.findChildViewById(rootView, id);
      if (exchangeCreateView == null) {
        break missingId;
      }

      id = R.id.hint_step_2;
      MaterialTextView hintStep2 = ViewBindings.findChildViewById(rootView, id);
      if (hintStep2 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentCreateExchangeSellBinding((ConstraintLayout) rootView,
          buySellAutocompletedText, exchangeCreateView, hintStep2, toolbar);
    }
    // Converts the numeric id into its resource name so the exception message names the view the
    // layout lacks, not an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
