/*
 * Gives typed access to the item_intermittent_button layout: a FrameLayout root plus a
 * LinearLayout, a card and a text view found by id. Both inflate overloads create the view tree
 * and hand it to bind. bind performs all lookups and is the only caller of the private
 * constructor, so a binding exists only when all three children were found.
 */
package io.fenlenix.neeowallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import io.fenlenix.neeowallet.R;

public final class ItemIntermittentButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout background;

  @NonNull
  public final MaterialCardView cardButton;

  @NonNull
  public final MaterialTextView text;

  private ItemIntermittentButtonBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout background, @NonNull MaterialCardView cardButton,
      @NonNull MaterialTextView text) {
    this.rootView = rootView;
    this.background = background;
    this.cardButton = cardButton;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIntermittentButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIntermittentButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflation from attaching, while a non-null parent still shapes the
    // root's layout params.
    View root = inflater.inflate(R.layout.item_intermittent_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIntermittentButtonBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, used for the error message below.
    int id;
    // Checks background, then card_button, then text, and the first absent one ends the block. For
    // example, with only text missing, id ends as R.id.text and the message names id/text.
    missingId: {
      id = R.id.background;
      LinearLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.card_button;
      MaterialCardView cardButton = ViewBindings.findChildViewById(rootView, id);
      if (cardButton == null) {
        break missingId;
      }

      id = R.id.text;
      MaterialTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root's type is checked only here, so a root of another type fails with
      // ClassCastException after all children were found.
      return new ItemIntermittentButtonBinding((FrameLayout) rootView, background, cardButton,
          text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
