/*
 * Binds a sell exchange card. A MaterialCardView root holds a ConstraintLayout container with name
 * and quantity texts for "my" token and the other token. Unlike the buy card binding above, it
 * looks up no left or right detail containers. inflate inflates the layout and passes the root to
 * bind. bind checks the five child IDs in order and builds the holder only if all are found;
 * otherwise it throws naming the first absent one.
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

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import io.fenlenix.neeowallet.R;

public final class ItemAllSellExchangeBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout cardViewContainer;

  @NonNull
  public final MaterialTextView myTokenName;

  @NonNull
  public final MaterialTextView otherTokenName;

  @NonNull
  public final MaterialTextView quantityMyToken;

  @NonNull
  public final MaterialTextView quantityOtherToken;

  private ItemAllSellExchangeBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout cardViewContainer, @NonNull MaterialTextView myTokenName,
      @NonNull MaterialTextView otherTokenName, @NonNull MaterialTextView quantityMyToken,
      @NonNull MaterialTextView quantityOtherToken) {
    this.rootView = rootView;
    this.cardViewContainer = cardViewContainer;
    this.myTokenName = myTokenName;
    this.otherTokenName = otherTokenName;
    this.quantityMyToken = quantityMyToken;
    this.quantityOtherToken = quantityOtherToken;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAllSellExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAllSellExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params while attachToRoot stays false. attachToParent true then adds
    // the root below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_all_sell_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAllSellExchangeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so when any of the five children is missing, the break leaves id
    // naming that child for the error message.
    missingId: {
      id = R.id.card_view_container;
      ConstraintLayout cardViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardViewContainer == null) {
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

      // The cast needs the layout root to be a MaterialCardView, or it throws ClassCastException.
      return new ItemAllSellExchangeBinding((MaterialCardView) rootView, cardViewContainer,
          myTokenName, otherTokenName, quantityMyToken, quantityOtherToken);
    }
    // The full resource name of the missing ID is put into the message, and a NullPointerException
    // is thrown in place of a partly bound holder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
