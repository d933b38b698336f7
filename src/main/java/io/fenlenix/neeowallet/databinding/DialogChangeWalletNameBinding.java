/*
 * Holds typed references to a save button, a text field and its input layout from the
 * dialog_change_wallet_name layout, under a ConstraintLayout root. Either inflate overload loads
 * the layout and passes its root to bind. bind finds the three children by id in a fixed order. It
 * returns a binding only if all are present and otherwise throws with the first missing id.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.fenlenix.neeowallet.R;

public final class DialogChangeWalletNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonSave;

  @NonNull
  public final TextInputEditText walletNameEditText;

  @NonNull
  public final TextInputLayout walletNameTextInput;

  /**
   * Private so that construction goes through bind, which rules out null views.
   */
  private DialogChangeWalletNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonSave, @NonNull TextInputEditText walletNameEditText,
      @NonNull TextInputLayout walletNameTextInput) {
    this.rootView = rootView;
    this.buttonSave = buttonSave;
    this.walletNameEditText = walletNameEditText;
    this.walletNameTextInput = walletNameTextInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeWalletNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no parent layout parameters applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeWalletNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the layout root that bind
    // expects. The parent, if any, only shapes the layout parameters.
    View root = inflater.inflate(R.layout.dialog_change_wallet_name, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeWalletNameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The ids button_save and wallet_name_* are also looked up by DialogCreateNewWalletBinding,
    // but here they are searched only inside this layout's root. The first id not found is the one
    // left in id when the block is left.
    missingId: {
      id = R.id.button_save;
      MaterialButton buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.wallet_name_edit_text;
      TextInputEditText walletNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (walletNameEditText == null) {
        break missingId;
      }

      id = R.id.wallet_name_text_input;
      TextInputLayout walletNameTextInput = ViewBindings.findChildViewById(rootView, id);
      if (walletNameTextInput == null) {
        break missingId;
      }

      // Reached only when all three views exist. The cast throws ClassCastException if rootView is
      // not a ConstraintLayout.
      return new DialogChangeWalletNameBinding((ConstraintLayout) rootView, buttonSave,
          walletNameEditText, walletNameTextInput);
    }
    // getResourceName yields package:type/entry, for example a name ending in
    // id/wallet_name_text_input when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
