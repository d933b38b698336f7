/*
 * Wraps the item_create_exchange_buy_sell_dropdown layout, whose root is itself a MaterialTextView
 * with no child views to look up. inflate builds that view and hands it to bind, which only checks
 * for null and casts before storing it.
 */
package io.fenlenix.neeowallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import io.fenlenix.neeowallet.R;

public final class ItemCreateExchangeBuySellDropdownBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  private ItemCreateExchangeBuySellDropdownBinding(@NonNull MaterialTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreateExchangeBuySellDropdownBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view unattached, so its layout params come from the
    // layout file alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreateExchangeBuySellDropdownBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation; the view is added
    // afterwards and only if attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_create_exchange_buy_sell_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreateExchangeBuySellDropdownBinding bind(@NonNull View rootView) {
    // A null view fails here with the message rootView instead of later. A non-null view of
    // another type fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemCreateExchangeBuySellDropdownBinding((MaterialTextView) rootView);
  }
}
