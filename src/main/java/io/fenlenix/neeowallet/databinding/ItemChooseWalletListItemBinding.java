/*
 * Binds a wallet choice list item. A FrameLayout root holds a card with a ConstraintLayout
 * background and five texts: a title, a currency value, a currency type, a summary and a summary
 * type. The inflate overloads inflate the layout, optionally attach it to a parent and pass the
 * root to bind. bind resolves the seven child views in a fixed order. It returns a holder whose
 * final fields point at them, or throws a NullPointerException naming the first missing ID.
 */
package io.fenlenix.neeowallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import io.fenlenix.neeowallet.R;

public final class ItemChooseWalletListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout background;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final MaterialTextView currency;

  @NonNull
  public final MaterialTextView currencyType;

  @NonNull
  public final MaterialTextView summary;

  @NonNull
  public final MaterialTextView summaryType;

  @NonNull
  public final MaterialTextView title;

  /**
   * Private, so only bind creates instances, and only after every view has passed its null check.
   */
  private ItemChooseWalletListItemBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout background, @NonNull MaterialCardView card,
      @NonNull MaterialTextView currency, @NonNull MaterialTextView currencyType,
      @NonNull MaterialTextView summary, @NonNull MaterialTextView summaryType,
      @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.background = background;
    this.card = card;
    this.currency = currency;
    this.currencyType = currencyType;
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
  public static ItemChooseWalletListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseWalletListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root that parent's layout params without adding it. Only
    // a true attachToParent adds it below, and that requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_choose_wallet_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseWalletListItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being looked up. When a lookup returns null, the break carries that
    // ID to the throw below. For example, with only the title missing, six lookups succeed and the
    // error names the title's resource.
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

      // The cast requires the layout root to be a FrameLayout, or it throws ClassCastException.
      return new ItemChooseWalletListItemBinding((FrameLayout) rootView, background, card, currency,
          currencyType, summary, summaryType, title);
    }
    // getResourceName expands the numeric ID to its package:type/name form, so the exception says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
