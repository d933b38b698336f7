/*
 * Wraps the item_create_wallet_spinner_currency layout and exposes its title text view under a
 * ConstraintLayout root. Both inflate overloads end in bind, so each binding passes the same
 * lookup. bind finds title, casts the root and builds the binding. If title is absent, bind throws
 * a NullPointerException naming the missing id instead of returning a partial binding.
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

import com.google.android.material.textview.MaterialTextView;

import io.fenlenix.neeowallet.R;

public final class ItemCreateWalletSpinnerCurrencyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView title;

  private ItemCreateWalletSpinnerCurrencyBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreateWalletSpinnerCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the view is returned detached and carries only the layout
    // params from its own file.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreateWalletSpinnerCurrencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but with false lets the inflater size the root for that parent,
    // then addView attaches it only on request; attachToParent true with a null parent fails
    // there.
    View root = inflater.inflate(R.layout.item_create_wallet_spinner_currency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreateWalletSpinnerCurrencyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.title;
      // Returns null when no descendant of the root has this id. If the found view is not a
      // MaterialTextView, the implicit cast on assignment throws ClassCastException.
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type fails with ClassCastException after
      // title was already found.
      return new ItemCreateWalletSpinnerCurrencyBinding((ConstraintLayout) rootView, title);
    }
    // Reached only through the break, when id is R.id.title, so the error names that view by its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
