/*
 * Wraps the item_fast_exchange layout and exposes ten child views under a MaterialCardView root.
 * Among them are two token name and quantity pairs, left and right dollar containers with their
 * text views, an inner ConstraintLayout and a selector view. inflate builds the view tree and
 * passes it to bind. bind resolves the ids one by one in a fixed order, keeping the current one in
 * id. The first lookup that returns null jumps out of the labelled block to a NullPointerException
 * naming that view. Only when all ten resolve is the root cast and the binding constructed.
 */
package io.fenlenix.neeowallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import io.fenlenix.neeowallet.R;

public final class ItemFastExchangeBinding implements ViewBinding {
  /**
   * The card itself, which getRoot() returns; everything else in this binding is found beneath it.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final LinearLayout leftDollarContainer;

  @NonNull
  public final MaterialTextView leftDollarTextView;

  @NonNull
  public final MaterialTextView myTokenName;

  @NonNull
  public final MaterialTextView otherTokenName;

  @NonNull
  public final MaterialTextView quantityMyToken;

  @NonNull
  public final MaterialTextView quantityOtherToken;

  @NonNull
  public final LinearLayout rightDollarContainer;

  @NonNull
  public final MaterialTextView rightDollarTextView;

  /**
   * Found by id among the card's descendants, so it is a separate inner layout and not the object
   * getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  /**
   * Typed as plain View, so any widget with this id passes the lookup without a type check.
   */
  @NonNull
  public final View selector;

  private ItemFastExchangeBinding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayout leftDollarContainer, @NonNull MaterialTextView leftDollarTextView,
      @NonNull MaterialTextView myTokenName, @NonNull MaterialTextView otherTokenName,
      @NonNull MaterialTextView quantityMyToken, @NonNull MaterialTextView quantityOtherToken,
      @NonNull LinearLayout rightDollarContainer, @NonNull MaterialTextView rightDollarTextView,
      @NonNull ConstraintLayout rootContainer, @NonNull View selector) {
    this.rootView = rootView;
    this.leftDollarContainer = leftDollarContainer;
    this.leftDollarTextView = leftDollarTextView;
    this.myTokenName = myTokenName;
    this.otherTokenName = otherTokenName;
    this.quantityMyToken = quantityMyToken;
    this.quantityOtherToken = quantityOtherToken;
    this.rightDollarContainer = rightDollarContainer;
    this.rightDollarTextView = rightDollarTextView;
    this.rootContainer = rootContainer;
    this.selector = selector;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFastExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the card's layout params come only from its own layout
    // file.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFastExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent shapes the card's layout params during inflation. The card is attached only
    // when requested, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_fast_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFastExchangeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error can name the missing view.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first miss; for example, with both
      // my_token_name and selector absent, the error names my_token_name, because selector is
      // never tried.
      id = R.id.left_dollar_container;
      LinearLayout leftDollarContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftDollarContainer == null) {
        break missingId;
      }

      id = R.id.left_dollar_text_view;
      // Returns null when the id is missing. A view with the id that is not a MaterialTextView
      // fails the implicit cast on assignment.
      MaterialTextView leftDollarTextView = ViewBindings.findChildViewById(rootView, id);
      if (leftDollarTextView == null) {
        break missingId;
      }

      id = R.id.my_token_name;
      MaterialTextView myTokenName = ViewBindings.findChildViewById(rootView, id);
      if (myTokenName == null) {
        break missingId;
      }

      id = R.id.other_token_name;
      MaterialTextView otherTokenName = ViewBindings.findChildViewById(rootView, id);
      if (otherTokenName == null) {
        break missingId;
      }

      id = R.id.quantity_my_token;
      MaterialTextView quantityMyToken = ViewBindings.findChildViewById(rootView, id);
      if (quantityMyToken == null) {
        break missingId;
      }

      id = R.id.quantity_other_token;
      MaterialTextView quantityOtherToken = ViewBindings.findChildViewById(rootView, id);
      if (quantityOtherToken == null) {
        break missingId;
      }

      id = R.id.right_dollar_container;
      LinearLayout rightDollarContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightDollarContainer == null) {
        break missingId;
      }

      id = R.id.right_dollar_text_view;
      MaterialTextView rightDollarTextView = ViewBindings.findChildViewById(rootView, id);
      if (rightDollarTextView == null) {
        break missingId;
      }

      id = R.id.root_container;
      // Resolved like the other children and can fail on its own; it is not the card root, which
      // is only cast after the loop of lookups.
      ConstraintLayout rootContainer = ViewBindings.findChildViewById(rootView, id);
      if (rootContainer == null) {
        break missingId;
      }

      id = R.id.selector;
      // For this View-typed child, only absence can fail the lookup.
      View selector = ViewBindings.findChildViewById(rootView, id);
      if (selector == null) {
        break missingId;
      }

      // The MaterialCardView cast runs last, so a root of the wrong type shows up as
      // ClassCastException only after all ten children were found.
      return new ItemFastExchangeBinding((MaterialCardView) rootView, leftDollarContainer,
          leftDollarTextView, myTokenName, otherTokenName, quantityMyToken, quantityOtherToken,
          rightDollarContainer, rightDollarTextView, rootContainer, selector);
    }
    // id holds the lookup that broke out, so the message names the first missing view by its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
