/*
 * Binds the item_token_display_settings_list_item layout to nine typed child views under a
 * FrameLayout root: a ConstraintLayout, a card, four text views, two image views and a
 * SwitchMaterial. The inflate overloads build the tree and pass it to bind. bind resolves each
 * child by id in declaration order and calls the private constructor only when all nine were
 * found. The fields are final, so a binding keeps the views it was built with for its whole life.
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
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

import io.fenlenix.neeowallet.R;

public final class ItemTokenDisplaySettingsListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout background;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final MaterialTextView currencyType;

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

  /**
   * Typed as SwitchMaterial, so the view carrying switch_box must be that class or a subclass, or
   * the assignment from the lookup fails with ClassCastException.
   */
  @NonNull
  public final SwitchMaterial switchBox;

  private ItemTokenDisplaySettingsListItemBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout background, @NonNull MaterialCardView card,
      @NonNull MaterialTextView currencyType, @NonNull AppCompatImageView icon,
      @NonNull MaterialTextView price, @NonNull AppCompatImageView priceIcon,
      @NonNull MaterialTextView priceTitle, @NonNull MaterialTextView priceType,
      @NonNull SwitchMaterial switchBox) {
    this.rootView = rootView;
    this.background = background;
    this.card = card;
    this.currencyType = currencyType;
    this.icon = icon;
    this.price = price;
    this.priceIcon = priceIcon;
    this.priceTitle = priceTitle;
    this.priceType = priceType;
    this.switchBox = switchBox;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTokenDisplaySettingsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root's layout_ attributes are not turned
    // into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTokenDisplaySettingsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; a non-null parent only supplies layout params, and the
    // addView call below attaches when requested.
    View root = inflater.inflate(R.layout.item_token_display_settings_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTokenDisplaySettingsListItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, used for the error message below.
    int id;
    // Nine lookups run in field order, from background to switch_box; the first null skips the
    // rest and the constructor.
    missingId: {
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

      // For example, if price_icon is missing while the five views before it exist, id ends at
      // R.id.price_icon, the three later lookups never run, and the message names id/price_icon.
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

      id = R.id.switch_box;
      SwitchMaterial switchBox = ViewBindings.findChildViewById(rootView, id);
      if (switchBox == null) {
        break missingId;
      }

      // Reached only with all nine views non-null; the cast throws ClassCastException if the root
      // is not a FrameLayout.
      return new ItemTokenDisplaySettingsListItemBinding((FrameLayout) rootView, background, card,
          currencyType, icon, price, priceIcon, priceTitle, priceType, switchBox);
    }
    // id still holds the failed lookup because each assignment precedes its search; its full
    // resource name becomes the message suffix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
