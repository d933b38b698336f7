/*
 * Inflates the token list row layout, or wraps one already inflated, and resolves its twelve
 * required child views by id into public final fields, so callers can reach them without repeated
 * lookups. Both inflate overloads end in bind, which is the only path to the private constructor.
 * bind either finds every child and returns a fully populated instance, or throws naming the first
 * absent id. The root must be a FrameLayout, and getRoot returns that same view so it can be
 * placed in a list.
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

public final class ItemTokenListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * None of the public child fields is ever null on a built instance, since bind passes each one
   * to the constructor only after its lookup returned non-null.
   */
  @NonNull
  public final ConstraintLayout background;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final MaterialTextView currency;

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

  @NonNull
  public final MaterialTextView summary;

  @NonNull
  public final MaterialTextView summaryType;

  @NonNull
  public final MaterialTextView title;

  /**
   * Private, so bind is the only way to build an instance, and that is what keeps the non-null
   * guarantee on every field.
   */
  private ItemTokenListItemBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout background, @NonNull MaterialCardView card,
      @NonNull MaterialTextView currency, @NonNull MaterialTextView currencyType,
      @NonNull AppCompatImageView icon, @NonNull MaterialTextView price,
      @NonNull AppCompatImageView priceIcon, @NonNull MaterialTextView priceTitle,
      @NonNull MaterialTextView priceType, @NonNull MaterialTextView summary,
      @NonNull MaterialTextView summaryType, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.background = background;
    this.card = card;
    this.currency = currency;
    this.currencyType = currencyType;
    this.icon = icon;
    this.price = price;
    this.priceIcon = priceIcon;
    this.priceTitle = priceTitle;
    this.priceType = priceType;
    this.summary = summary;
    this.summaryType = summaryType;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTokenListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached; the caller places getRoot() in a hierarchy
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTokenListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false even when attachToParent is true: with attach true the inflater
    // would return the parent instead of the row, and bind needs the row. The parent is still
    // passed so the row gets layout params suited to that parent.
    View root = inflater.inflate(R.layout.item_token_list_item, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTokenListItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.background;
      // The result is cast to the declared type when assigned, so a view with this id but of
      // another class throws ClassCastException rather than yielding null.
      ConstraintLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.currency;
      MaterialTextView currency = ViewBindings.findChildViewById(rootView, id);
      if (currency == null) {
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

      id = R.id.summary;
      MaterialTextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = R.id.summary_type;
      MaterialTextView summaryType = ViewBindings.findChildViewById(rootView, id);
      if (summaryType == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; a root that is not a FrameLayout throws
      // ClassCastException at this cast.
      return new ItemTokenListItemBinding((FrameLayout) rootView, background, card, currency,
          currencyType, icon, price, priceIcon, priceTitle, priceType, summary, summaryType, title);
    }
    // getResourceName turns the numeric id into its readable package:type/entry name, so the
    // message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
