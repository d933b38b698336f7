/*
 * Provides typed handles for the item_receive_dialog layout: two MaterialButtons and a
 * MaterialCardView under a ConstraintLayout root. The inflate overloads produce the tree and pass
 * it to bind, the only caller of the private constructor. bind locates each child by id and either
 * returns a complete binding or throws, naming the missing id.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import io.fenlenix.neeowallet.R;

public final class ItemReceiveDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton createRequestCardButton;

  @NonNull
  public final MaterialButton myAddressCardButton;

  @NonNull
  public final MaterialCardView qrCard;

  private ItemReceiveDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton createRequestCardButton,
      @NonNull MaterialButton myAddressCardButton, @NonNull MaterialCardView qrCard) {
    this.rootView = rootView;
    this.createRequestCardButton = createRequestCardButton;
    this.myAddressCardButton = myAddressCardButton;
    this.qrCard = qrCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReceiveDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither given parent layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReceiveDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the inflated root is returned detached; with true, addView
    // attaches it after inflation so bind runs on the attached tree.
    View root = inflater.inflate(R.layout.item_receive_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReceiveDialogBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, used for the error message below.
    int id;
    // Lookups go create_request_card_button, then my_address_card_button, then qr_card. A null
    // result breaks out with id still naming that view.
    missingId: {
      id = R.id.create_request_card_button;
      MaterialButton createRequestCardButton = ViewBindings.findChildViewById(rootView, id);
      if (createRequestCardButton == null) {
        break missingId;
      }

      id = R.id.my_address_card_button;
      MaterialButton myAddressCardButton = ViewBindings.findChildViewById(rootView, id);
      if (myAddressCardButton == null) {
        break missingId;
      }

      id = R.id.qr_card;
      MaterialCardView qrCard = ViewBindings.findChildViewById(rootView, id);
      if (qrCard == null) {
        break missingId;
      }

      // Reached only when all three children exist; the cast throws ClassCastException for a root
      // that is not a ConstraintLayout.
      return new ItemReceiveDialogBinding((ConstraintLayout) rootView, createRequestCardButton,
          myAddressCardButton, qrCard);
    }
    // Expands the failed id into package:id/entry form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
