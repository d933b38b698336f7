/*
 * Holds typed references to a save button, a spinner, a text field and its input layout from the
 * dialog_create_new_wallet layout, under a ConstraintLayout root. Callers use an inflate overload
 * or bind on an existing view. bind looks up the four children in order and constructs the binding
 * only when all are present. Otherwise it throws a NullPointerException naming the first missing
 * id. Three of its ids are the same ones DialogChangeWalletNameBinding uses, and each binding
 * searches only its own layout.
 */
package io.fenlenix.neeowallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.fenlenix.neeowallet.R;

public final class DialogCreateNewWalletBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonSave;

  /**
   * A plain android.widget.Spinner, not a Material component like the other fields.
   */
  @NonNull
  public final Spinner currencySpinner;

  @NonNull
  public final TextInputEditText walletNameEditText;

  @NonNull
  public final TextInputLayout walletNameTextInput;

  /**
   * Private so that every instance comes from bind, with all views already found.
   */
  private DialogCreateNewWalletBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonSave, @NonNull Spinner currencySpinner,
      @NonNull TextInputEditText walletNameEditText,
      @NonNull TextInputLayout walletNameTextInput) {
    this.rootView = rootView;
    this.buttonSave = buttonSave;
    this.currencySpinner = currencySpinner;
    this.walletNameEditText = walletNameEditText;
    this.walletNameTextInput = walletNameTextInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateNewWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateNewWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root instead of the parent. A
    // given parent only contributes layout parameters.
    View root = inflater.inflate(R.layout.dialog_create_new_wallet, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateNewWalletBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so that a break reports the view that failed. If button_save is
    // found but currency_spinner is not, the message names currency_spinner.
    missingId: {
      id = R.id.button_save;
      MaterialButton buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.currency_spinner;
      // findChildViewById is generic, so the cast to Spinner happens at this assignment. A view
      // with this id of an unrelated type throws ClassCastException rather than taking the null
      // branch.
      Spinner currencySpinner = ViewBindings.findChildViewById(rootView, id);
      if (currencySpinner == null) {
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

      // Reached only after all four lookups succeed. A root that is not a ConstraintLayout fails
      // the cast here.
      return new DialogCreateNewWalletBinding((ConstraintLayout) rootView, buttonSave,
          currencySpinner, walletNameEditText, walletNameTextInput);
    }
    // The int id becomes its full resource name in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
