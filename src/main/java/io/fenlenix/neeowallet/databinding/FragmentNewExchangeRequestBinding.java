/*
 * Binds the fragment_new_exchange_request layout, holding the app bar, the toolbar, a
 * reverse-exchange image, three text views and a custom ExchangeCreateView. bind looks up the
 * seven children in declaration order, breaks to a shared error path at the first missing one, and
 * builds the object only when all are found. The inflate methods inflate the layout and delegate
 * to bind. The fields are final, so a binding keeps the same view references for its lifetime.
 */
package io.fenlenix.neeowallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import io.fenlenix.neeowallet.R;
import io.fenlenix.neeowallet.ui.components.exchangesViews.ExchangeCreateView;

public final class FragmentNewExchangeRequestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final AppCompatImageView buttonReverseExchange;

  @NonNull
  public final MaterialTextView detailsHintStep2;

  /**
   * Typed as the custom view, so the layout must declare this id on an ExchangeCreateView or a
   * subclass; otherwise the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final ExchangeCreateView exchangeCreateView;

  @NonNull
  public final MaterialTextView exchangeTitle;

  @NonNull
  public final MaterialTextView hintStep2;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentNewExchangeRequestBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull AppCompatImageView buttonReverseExchange,
      @NonNull MaterialTextView detailsHintStep2,
      @NonNull ExchangeCreateView exchangeCreateView, @NonNull MaterialTextView exchangeTitle,
      @NonNull MaterialTextView hintStep2, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.buttonReverseExchange = buttonReverseExchange;
    this.detailsHintStep2 = detailsHintStep2;
    this.exchangeCreateView = exchangeCreateView;
    this.exchangeTitle = exchangeTitle;
    this.hintStep2 = hintStep2;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewExchangeRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewExchangeRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params; the separate addView step below attaches the
    // view when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_new_exchange_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewExchangeRequestBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break carries the failing id out of the block; if
    // details_hint_step_2 is missing, the first two views are found and the error names
    // details_hint_step_2.
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.button_reverse_exchange;
      AppCompatImageView buttonReverseExchange = ViewBindings.findChildViewById(rootView, id);
      if (buttonReverseExchange == null) {
        break missingId;
      }

      id = R.id.details_hint_step_2;
      MaterialTextView detailsHintStep2 = ViewBindings.findChildViewById(rootView, id);
      if (detailsHintStep2 == null) {
        break missingId;
      }

      id = R.id.exchange_create_view;
      ExchangeCreateView exchangeCreateView = ViewBindings.findChildViewById(rootView, id);
      if (exchangeCreateView == null) {
        break missingId;
      }

      id = R.id.exchange_title;
      MaterialTextView exchangeTitle = ViewBindings.findChildViewById(rootView, id);
      if (exchangeTitle == null) {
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

      // Reached only when all seven lookups succeeded; the root cast assumes the layout's top
      // element is a ConstraintLayout.
      return new FragmentNewExchangeRequestBinding((ConstraintLayout) rootView, appbarLayout,
          buttonReverseExchange, detailsHintStep2, exchangeCreateView, exchangeTitle, hintStep2,
          toolbar);
    }
    // Builds the message from the resource name rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
