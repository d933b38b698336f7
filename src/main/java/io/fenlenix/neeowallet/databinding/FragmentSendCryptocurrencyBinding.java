/*
 * Holds typed references to every view of the send-cryptocurrency layout so callers can reach them
 * without repeated lookups. Both inflate methods create the layout and end in bind, and a caller
 * with an already inflated root can call bind directly. bind looks up each required child by ID in
 * a fixed order and constructs the object only when all of them are present. Otherwise it throws,
 * naming the first missing ID. The gas fee area is an included layout with its own nested binding,
 * and the root view also serves as the backLayout field.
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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import io.fenlenix.neeowallet.R;

public final class FragmentSendCryptocurrencyBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind stores the same object in backLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText addressEditText;

  @NonNull
  public final TextInputLayout addressTextInput;

  @NonNull
  public final TextInputEditText amountEditText;

  @NonNull
  public final TextInputLayout amountTextInput;

  @NonNull
  public final AppBarLayout appbarLayout;

  /**
   * Not looked up by ID: bind assigns the root view itself here, so this field and getRoot return
   * the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout backLayout;

  @NonNull
  public final MaterialTextView balanceCrypto;

  @NonNull
  public final MaterialTextView balanceCryptoType;

  @NonNull
  public final MaterialTextView balanceReal;

  @NonNull
  public final MaterialTextView balanceRealType;

  @NonNull
  public final MaterialButton buttonNext;

  @NonNull
  public final MaterialButton buttonSelectWallet;

  @NonNull
  public final TextInputEditText commentEditText;

  @NonNull
  public final TextInputLayout commentTextInput;

  @NonNull
  public final AppCompatImageView currencyIcon;

  @NonNull
  public final MaterialTextView currencyType;

  /**
   * Wraps an included layout rather than a single view, so its child views are reached through
   * this nested binding.
   */
  @NonNull
  public final ItemGasFeeBinding gasFee;

  @NonNull
  public final MaterialTextView price;

  @NonNull
  public final AppCompatImageView priceIcon;

  @NonNull
  public final MaterialTextView priceValue;

  @NonNull
  public final MaterialTextView priceValueType;

  @NonNull
  public final MaterialCardView qrButton;

  @NonNull
  public final MaterialTextView textGasFee;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * each field is assigned once here and never changes.
   */
  private FragmentSendCryptocurrencyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText addressEditText, @NonNull TextInputLayout addressTextInput,
      @NonNull TextInputEditText amountEditText, @NonNull TextInputLayout amountTextInput,
      @NonNull AppBarLayout appbarLayout, @NonNull ConstraintLayout backLayout,
      @NonNull MaterialTextView balanceCrypto, @NonNull MaterialTextView balanceCryptoType,
      @NonNull MaterialTextView balanceReal, @NonNull MaterialTextView balanceRealType,
      @NonNull MaterialButton buttonNext, @NonNull MaterialButton buttonSelectWallet,
      @NonNull TextInputEditText commentEditText, @NonNull TextInputLayout commentTextInput,
      @NonNull AppCompatImageView currencyIcon, @NonNull MaterialTextView currencyType,
      @NonNull ItemGasFeeBinding gasFee, @NonNull MaterialTextView price,
      @NonNull AppCompatImageView priceIcon, @NonNull MaterialTextView priceValue,
      @NonNull MaterialTextView priceValueType, @NonNull MaterialCardView qrButton,
      @NonNull MaterialTextView textGasFee, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.addressEditText = addressEditText;
    this.addressTextInput = addressTextInput;
    this.amountEditText = amountEditText;
    this.amountTextInput = amountTextInput;
    this.appbarLayout = appbarLayout;
    this.backLayout = backLayout;
    this.balanceCrypto = balanceCrypto;
    this.balanceCryptoType = balanceCryptoType;
    this.balanceReal = balanceReal;
    this.balanceRealType = balanceRealType;
    this.buttonNext = buttonNext;
    this.buttonSelectWallet = buttonSelectWallet;
    this.commentEditText = commentEditText;
    this.commentTextInput = commentTextInput;
    this.currencyIcon = currencyIcon;
    this.currencyType = currencyType;
    this.gasFee = gasFee;
    this.price = price;
    this.priceIcon = priceIcon;
    this.priceValue = priceValue;
    this.priceValueType = priceValueType;
    this.qrButton = qrButton;
    this.textGasFee = textGasFee;
    this.toolbar = toolbar;
  }

  /**
   * Returns the outermost view of the inflated layout, which is the view to attach to a parent or
   * window.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentSendCryptocurrencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSendCryptocurrencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater lets parent supply layout parameters for the root, while
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_send_cryptocurrency, parent, false);
    // With attachToParent true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a view is missing it still throws even though the root
    // was already added to parent.
    return bind(root);
  }

  /**
   * Requires rootView to be this layout's ConstraintLayout root; a root of another type fails the
   * casts below with ClassCastException.
   */
  @NonNull
  public static FragmentSendCryptocurrencyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path after it. id is set
    // before each lookup, so after a break it still holds the ID that was not found.
    missingId: {
      id = R.id.address_edit_text;
      // findChildViewById searches beneath rootView and returns null when no view there has the
      // ID, so each result is checked before going on.
      TextInputEditText addressEditText = ViewBindings.findChildViewById(rootView, id);
      if (addressEditText == null) {
        break missingId;
      }

      id = R.id.address_text_input;
      TextInputLayout addressTextInput = ViewBindings.findChildViewById(rootView, id);
      if (addressTextInput == null) {
        break missingId;
      }

      id = R.id.amount_edit_text;
      TextInputEditText amountEditText = ViewBindings.findChildViewById(rootView, id);
      if (amountEditText == null) {
        break missingId;
      }

      id = R.id.amount_text_input;
      TextInputLayout amountTextInput = ViewBindings.findChildViewById(rootView, id);
      if (amountTextInput == null) {
        break missingId;
      }

      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      // The root itself is taken here instead of being looked up, because the search covers only
      // views beneath rootView.
      ConstraintLayout backLayout = (ConstraintLayout) rootView;

      id = R.id.balance_crypto;
      MaterialTextView balanceCrypto = ViewBindings.findChildViewById(rootView, id);
      if (balanceCrypto == null) {
        break missingId;
      }

      id = R.id.balance_crypto_type;
      MaterialTextView balanceCryptoType = ViewBindings.findChildViewById(rootView, id);
      if (balanceCryptoType == null) {
        break missingId;
      }

      id = R.id.balance_real;
      MaterialTextView balanceReal = ViewBindings.findChildViewById(rootView, id);
      if (balanceReal == null) {
        break missingId;
      }

      id = R.id.balance_real_type;
      MaterialTextView balanceRealType = ViewBindings.findChildViewById(rootView, id);
      if (balanceRealType == null) {
        break missingId;
      }

      id = R.id.button_next;
      MaterialButton buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.button_select_wallet;
      MaterialButton buttonSelectWallet = ViewBindings.findChildViewById(rootView, id);
      if (buttonSelectWallet == null) {
        break missingId;
      }

      id = R.id.comment_edit_text;
      TextInputEditText commentEditText = ViewBindings.findChildViewById(rootView, id);
      if (commentEditText == null) {
        break missingId;
      }

      id = R.id.comment_text_input;
      TextInputLayout commentTextInput = ViewBindings.findChildViewById(rootView, id);
      if (commentTextInput == null) {
        break missingId;
      }

      id = R.id.currency_icon;
      AppCompatImageView currencyIcon = ViewBindings.findChildViewById(rootView, id);
      if (currencyIcon == null) {
        break missingId;
      }

      id = R.id.currency_type;
      MaterialTextView currencyType = ViewBindings.findChildViewById(rootView, id);
      if (currencyType == null) {
        break missingId;
      }

      id = R.id.gas_fee;
      // Kept as a plain View because it is the root of an included layout; its typed children are
      // resolved by the nested binding.
      View gasFee = ViewBindings.findChildViewById(rootView, id);
      if (gasFee == null) {
        break missingId;
      }
      // If this nested bind throws, the exception leaves this method unchanged instead of going
      // through the missingId path below.
      ItemGasFeeBinding binding_gasFee = ItemGasFeeBinding.bind(gasFee);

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

      id = R.id.price_value;
      MaterialTextView priceValue = ViewBindings.findChildViewById(rootView, id);
      if (priceValue == null) {
        break missingId;
      }

      id = R.id.price_value_type;
      MaterialTextView priceValueType = ViewBindings.findChildViewById(rootView, id);
      if (priceValueType == null) {
        break missingId;
      }

      id = R.id.qr_button;
      MaterialCardView qrButton = ViewBindings.findChildViewById(rootView, id);
      if (qrButton == null) {
        break missingId;
      }

      id = R.id.text_gas_fee;
      MaterialTextView textGasFee = ViewBindings.findChildViewById(rootView, id);
      if (textGasFee == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the argument order must match the constructor's
      // parameter list exactly.
      return new FragmentSendCryptocurrencyBinding((ConstraintLayout) rootView, addressEditText,
          addressTextInput, amountEditText, amountTextInput, appbarLayout, backLayout,
          balanceCrypto, balanceCryptoType, balanceReal, balanceRealType, buttonNext,
          buttonSelectWallet, commentEditText, commentTextInput, currencyIcon, currencyType,
          binding_gasFee, price, priceIcon, priceValue, priceValueType, qrButton, textGasFee,
          toolbar);
    }
    // Turns the numeric ID of the failed lookup into its resource name of the form
    // package:id/name. For example, if only the toolbar were absent, the name would end in
    // id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups stop at the first missing view, so when several are absent only the earliest in
    // lookup order is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
