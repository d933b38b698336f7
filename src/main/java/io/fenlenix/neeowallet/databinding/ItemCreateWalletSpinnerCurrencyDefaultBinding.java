/*
 * Wraps the item_create_wallet_spinner_currency_default layout and exposes its arrow image,
 * divider, hint and title under a ConstraintLayout root. inflate builds the tree and calls bind.
 * bind looks the four ids up one after another and stores the results in final fields. The first
 * id that cannot be found stops the lookups, and bind throws a NullPointerException naming that
 * view, so a binding is either complete or never returned.
 */
package io.fenlenix.neeowallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import io.fenlenix.neeowallet.R;

public final class ItemCreateWalletSpinnerCurrencyDefaultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrow;

  /**
   * Typed as plain View, so any widget with this id satisfies the lookup without a type check.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final MaterialTextView hint;

  @NonNull
  public final MaterialTextView title;

  private ItemCreateWalletSpinnerCurrencyDefaultBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arrow, @NonNull View divider, @NonNull MaterialTextView hint,
      @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.divider = divider;
    this.hint = hint;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreateWalletSpinnerCurrencyDefaultBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent, so only the layout file decides the root's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreateWalletSpinnerCurrencyDefaultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params during inflation, and the view is added only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_create_wallet_spinner_currency_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreateWalletSpinnerCurrencyDefaultBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error can name the missing view.
    int id;
    missingId: {
      // The lookups run in a fixed order and the first missing one ends the search; for example,
      // if hint and title are both absent, the error names hint, because title is never tried.
      id = R.id.arrow;
      AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.divider;
      // Searches the root's descendants and returns null on no match. For divider that null is the
      // only failure, because any View type is accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.hint;
      MaterialTextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a missing child is reported ahead
      // of a wrong root type.
      return new ItemCreateWalletSpinnerCurrencyDefaultBinding((ConstraintLayout) rootView, arrow,
          divider, hint, title);
    }
    // id names the lookup that broke out of the block, so the message points to the one view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
