/*
 * Binds the item_my_exchange layout, whose root is a MaterialCardView, to eleven typed child
 * references: an image view, two LinearLayouts, six text views, a ConstraintLayout and a plain
 * View. inflate creates the tree and defers to bind. bind resolves every child by id in a fixed
 * order and either returns a fully populated instance or throws, naming the first id it could not
 * find. All fields are final and are assigned once in the private constructor, so a binding never
 * holds a partial set of views.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import io.fenlenix.neeowallet.R;

public final class ItemMyExchangeBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView actionCardButton;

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
   * A container found by id among the root's descendants, held separately from the card returned
   * by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  /**
   * Declared as plain View, so the lookup accepts whatever view type carries the selector id;
   * callers that need a subtype must cast.
   */
  @NonNull
  public final View selector;

  private ItemMyExchangeBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView actionCardButton, @NonNull LinearLayout leftDollarContainer,
      @NonNull MaterialTextView leftDollarTextView, @NonNull MaterialTextView myTokenName,
      @NonNull MaterialTextView otherTokenName, @NonNull MaterialTextView quantityMyToken,
      @NonNull MaterialTextView quantityOtherToken, @NonNull LinearLayout rightDollarContainer,
      @NonNull MaterialTextView rightDollarTextView, @NonNull ConstraintLayout rootContainer,
      @NonNull View selector) {
    this.rootView = rootView;
    this.actionCardButton = actionCardButton;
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
  public static ItemMyExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root's layout_ attributes are not
    // turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only to build the root's layout params; attaching happens in the
    // addView call below when requested.
    View root = inflater.inflate(R.layout.item_my_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyExchangeBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, used for the error message below.
    int id;
    // Eleven lookups run in the order the fields are declared, and the first null jumps past the
    // constructor to the exception.
    missingId: {
      // This id is camel case while the others use underscores, so an error for it reads
      // id/actionCardButton.
      id = R.id.actionCardButton;
      AppCompatImageView actionCardButton = ViewBindings.findChildViewById(rootView, id);
      if (actionCardButton == null) {
        break missingId;
      }

      id = R.id.left_dollar_container;
      LinearLayout leftDollarContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftDollarContainer == null) {
        break missingId;
      }

      id = R.id.left_dollar_text_view;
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

      // If right_dollar_container is missing but the seven earlier views exist, id is left at
      // R.id.right_dollar_container and the two later lookups never run.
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
      ConstraintLayout rootContainer = ViewBindings.findChildViewById(rootView, id);
      if (rootContainer == null) {
        break missingId;
      }

      id = R.id.selector;
      View selector = ViewBindings.findChildViewById(rootView, id);
      if (selector == null) {
        break missingId;
      }

      // Reached only with all eleven views non-null; the cast throws ClassCastException if the
      // root is not a MaterialCardView.
      return new ItemMyExchangeBinding((MaterialCardView) rootView, actionCardButton,
          leftDollarContainer, leftDollarTextView, myTokenName, otherTokenName, quantityMyToken,
          quantityOtherToken, rightDollarContainer, rightDollarTextView, rootContainer, selector);
    }
    // id holds the failed lookup because each assignment comes before its search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
