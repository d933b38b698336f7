/*
 * Binds a transaction list row whose root is itself a MaterialCardView. The inflate overloads
 * create the row, and bind resolves its four required children into final fields. Because the card
 * is the root, it is exposed twice, through getRoot and through cardButton, and both refer to the
 * same object. bind is the only route to the private constructor and either returns a complete
 * instance or throws naming the first absent id.
 */
package io.fenlenix.neeowallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import io.fenlenix.neeowallet.R;

public final class ItemTransactionListItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardButton;

  @NonNull
  public final MaterialTextView dateTime;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final MaterialTextView transactionType;

  @NonNull
  public final MaterialTextView transactionValue;

  private ItemTransactionListItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardButton, @NonNull MaterialTextView dateTime,
      @NonNull AppCompatImageView image, @NonNull MaterialTextView transactionType,
      @NonNull MaterialTextView transactionValue) {
    this.rootView = rootView;
    this.cardButton = cardButton;
    this.dateTime = dateTime;
    this.image = image;
    this.transactionType = transactionType;
    this.transactionValue = transactionValue;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransactionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransactionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the returned view is the card, not the parent; the parent
    // still supplies layout params, and a true attachToParent requires it to be non-null.
    View root = inflater.inflate(R.layout.item_transaction_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransactionListItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // id tracks the lookup in progress; cardButton does not change it, since cardButton needs no
    // lookup.
    missingId: {
      // The card is the root view itself, so it is obtained by casting rootView rather than by a
      // lookup; a root of any other class throws ClassCastException before any child is checked.
      MaterialCardView cardButton = (MaterialCardView) rootView;

      // Lookup order decides which id is reported: if both date_time and image are absent, only
      // date_time is named.
      id = R.id.date_time;
      MaterialTextView dateTime = ViewBindings.findChildViewById(rootView, id);
      if (dateTime == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.transaction_type;
      MaterialTextView transactionType = ViewBindings.findChildViewById(rootView, id);
      if (transactionType == null) {
        break missingId;
      }

      id = R.id.transaction_value;
      MaterialTextView transactionValue = ViewBindings.findChildViewById(rootView, id);
      if (transactionValue == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field, so rootView and cardButton receive the
      // same instance.
      return new ItemTransactionListItemBinding((MaterialCardView) rootView, cardButton, dateTime,
          image, transactionType, transactionValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
