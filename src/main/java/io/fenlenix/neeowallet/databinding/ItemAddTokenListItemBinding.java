/*
 * Binds a list item for adding a token. A FrameLayout root holds a card with a ConstraintLayout
 * background, a main icon, an add icon, a currency type label and a price block made of a title, a
 * value, a type and an icon. inflate takes an optional parent, which can lend layout params
 * without attaching the item. bind then resolves the nine child views by ID in order. It returns
 * the holder, or throws a NullPointerException naming the first ID it could not find.
 */
package io.fenlenix.neeowallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import io.fenlenix.neeowallet.R;

public final class ItemAddTokenListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView addIcon;

  @NonNull
  public final ConstraintLayout background;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final MaterialTextView currencyType;

  /**
   * R.id.icon is also used by the wallets screen binding. Each lookup is scoped to the root passed
   * to bind, so the shared ID picks the view within this item only.
   */
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final MaterialTextView price;

  @NonNull
  public final AppCompatImageView priceIcon;

  @NonNull
  public final MaterialTextView priceTitle;

  @NonNull
  public final MaterialTextView priceType;

  private ItemAddTokenListItemBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView addIcon, @NonNull ConstraintLayout background,
      @NonNull MaterialCardView card, @NonNull MaterialTextView currencyType,
      @NonNull AppCompatImageView icon, @NonNull MaterialTextView price,
      @NonNull AppCompatImageView priceIcon, @NonNull MaterialTextView priceTitle,
      @NonNull MaterialTextView priceType) {
    this.rootView = rootView;
    this.addIcon = addIcon;
    this.background = background;
    this.card = card;
    this.currencyType = currencyType;
    this.icon = icon;
    this.price = price;
    this.priceIcon = priceIcon;
    this.priceTitle = priceTitle;
    this.priceType = priceType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddTokenListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddTokenListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false keeps the layout params the parent generates while leaving the
    // item unattached. Passing true adds it right below, so the parent must then be non-null.
    View root = inflater.inflate(R.layout.item_add_token_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddTokenListItemBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups run in a fixed order. A null at any step skips the constructor call and jumps
    // to the throw, with id still holding that step's resource.
    missingId: {
      id = R.id.add_icon;
      AppCompatImageView addIcon = ViewBindings.findChildViewById(rootView, id);
      if (addIcon == null) {
        break missingId;
      }

      id = R.id.background;
      ConstraintLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.currency_type;
      MaterialTextView currencyType = ViewBindings.findChildViewById(rootView, id);
      if (currencyType == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.price;
      MaterialTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_icon;
      AppCompatImageView priceIcon = ViewBindings.findChildViewById(rootView, id);
      if (priceIcon == null) {
        break missingId;
      }

      id = R.id.price_title;
      MaterialTextView priceTitle = ViewBindings.findChildViewById(rootView, id);
      if (priceTitle == null) {
        break missingId;
      }

      id = R.id.price_type;
      MaterialTextView priceType = ViewBindings.findChildViewById(rootView, id);
      if (priceType == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout, or it throws ClassCastException.
      // Each argument has passed its null check, so every @NonNull field really is non-null.
      return new ItemAddTokenListItemBinding((FrameLayout) rootView, addIcon, background, card,
          currencyType, icon, price, priceIcon, priceTitle, priceType);
    }
    // getResourceName gives the readable package:type/name form of the missing ID for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
