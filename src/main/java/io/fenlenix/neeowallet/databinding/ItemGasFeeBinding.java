/*
 * Wraps the item_gas_fee layout, whose root must be a LinearLayout, in an object holding typed
 * references to three cards and three text views. Callers either inflate the layout with one of
 * the two inflate methods or pass an already inflated view to bind. Both paths end in bind, which
 * looks up each child by id and builds the instance. As a result the public fields are set once
 * and are non-null from then on.
 */
package io.fenlenix.neeowallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import io.fenlenix.neeowallet.R;

public final class ItemGasFeeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardHigh;

  @NonNull
  public final MaterialCardView cardLow;

  @NonNull
  public final MaterialCardView cardMedium;

  @NonNull
  public final MaterialTextView textHigh;

  @NonNull
  public final MaterialTextView textLow;

  @NonNull
  public final MaterialTextView textMedium;

  private ItemGasFeeBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView cardHigh,
      @NonNull MaterialCardView cardLow, @NonNull MaterialCardView cardMedium,
      @NonNull MaterialTextView textHigh, @NonNull MaterialTextView textLow,
      @NonNull MaterialTextView textMedium) {
    this.rootView = rootView;
    this.cardHigh = cardHigh;
    this.cardLow = cardLow;
    this.cardMedium = cardMedium;
    this.textHigh = textHigh;
    this.textLow = textLow;
    this.textMedium = textMedium;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGasFeeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root's layout_ attributes have no
    // parent to produce layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGasFeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here; attaching is left to the explicit
    // addView below.
    View root = inflater.inflate(R.layout.item_gas_fee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGasFeeBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, used for the error message below.
    int id;
    // Lookups run in field order and stop at the first null. For example, if card_low is absent,
    // cardHigh is found, id is set to R.id.card_low, the break skips the constructor, and the
    // message reads "Missing required view with ID: <package>:id/card_low".
    missingId: {
      id = R.id.card_high;
      MaterialCardView cardHigh = ViewBindings.findChildViewById(rootView, id);
      if (cardHigh == null) {
        break missingId;
      }

      id = R.id.card_low;
      MaterialCardView cardLow = ViewBindings.findChildViewById(rootView, id);
      if (cardLow == null) {
        break missingId;
      }

      id = R.id.card_medium;
      MaterialCardView cardMedium = ViewBindings.findChildViewById(rootView, id);
      if (cardMedium == null) {
        break missingId;
      }

      id = R.id.text_high;
      MaterialTextView textHigh = ViewBindings.findChildViewById(rootView, id);
      if (textHigh == null) {
        break missingId;
      }

      id = R.id.text_low;
      MaterialTextView textLow = ViewBindings.findChildViewById(rootView, id);
      if (textLow == null) {
        break missingId;
      }

      id = R.id.text_medium;
      MaterialTextView textMedium = ViewBindings.findChildViewById(rootView, id);
      if (textMedium == null) {
        break missingId;
      }

      // Reached only when all six children were found; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ItemGasFeeBinding((LinearLayout) rootView, cardHigh, cardLow, cardMedium, textHigh,
          textLow, textMedium);
    }
    // id still holds the lookup that failed, because each assignment comes before its search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
