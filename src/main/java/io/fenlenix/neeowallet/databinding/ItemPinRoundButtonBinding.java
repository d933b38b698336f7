/*
 * Wraps the item_pin_round_button layout in typed references to a card, an image view and a text
 * view under a FrameLayout root. Callers get an instance through inflate, which builds the view
 * tree, or through bind on a tree they already hold. Either way, bind resolves each child by id
 * and builds an instance only when all three are present.
 */
package io.fenlenix.neeowallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import io.fenlenix.neeowallet.R;

public final class ItemPinRoundButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView pinItemButton;

  @NonNull
  public final AppCompatImageView pinItemImage;

  @NonNull
  public final MaterialTextView pinItemText;

  private ItemPinRoundButtonBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView pinItemButton, @NonNull AppCompatImageView pinItemImage,
      @NonNull MaterialTextView pinItemText) {
    this.rootView = rootView;
    this.pinItemButton = pinItemButton;
    this.pinItemImage = pinItemImage;
    this.pinItemText = pinItemText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPinRoundButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root carries no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPinRoundButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; the parent only supplies layout params, and addView below
    // attaches when asked.
    View root = inflater.inflate(R.layout.item_pin_round_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPinRoundButtonBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, used for the error message below.
    int id;
    // pin_item_button, pin_item_image and pin_item_text are tried in that order. With the image
    // absent, id stays at R.id.pin_item_image and the message names it.
    missingId: {
      id = R.id.pin_item_button;
      MaterialCardView pinItemButton = ViewBindings.findChildViewById(rootView, id);
      if (pinItemButton == null) {
        break missingId;
      }

      id = R.id.pin_item_image;
      AppCompatImageView pinItemImage = ViewBindings.findChildViewById(rootView, id);
      if (pinItemImage == null) {
        break missingId;
      }

      id = R.id.pin_item_text;
      MaterialTextView pinItemText = ViewBindings.findChildViewById(rootView, id);
      if (pinItemText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new ItemPinRoundButtonBinding((FrameLayout) rootView, pinItemButton, pinItemImage,
          pinItemText);
    }
    // getResourceName yields a string such as <package>:id/pin_item_text, which is appended to the
    // fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
