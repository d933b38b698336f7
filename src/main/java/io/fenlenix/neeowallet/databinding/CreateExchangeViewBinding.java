/*
 * Binds the create_exchange_view layout: a ConstraintLayout root holding send and receive quantity
 * fields, token name and wallet balance labels, buy, sell and create buttons, and a gas fee value
 * with its progress bar. The inflate overloads turn the layout into a view tree and hand the root
 * to bind. bind looks up 29 child views by ID in a fixed order and builds the object only when
 * every lookup finds a view. The first missing view ends the lookups, and bind throws with that
 * view's resource name. Once built, the object holds final references that callers read directly
 * instead of repeating the lookups.
 */
package io.fenlenix.neeowallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import io.fenlenix.neeowallet.R;

/**
 * Holds one final reference per required child, each set once by the private constructor, so an
 * instance exists only when bind has found every view.
 */
public final class CreateExchangeViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView amountFrom;

  @NonNull
  public final MaterialTextView amountTo;

  @NonNull
  public final MaterialButton buyButton;

  @NonNull
  public final ConstraintLayout c;

  @NonNull
  public final ConstraintLayout containerWalletBalanceFrom;

  @NonNull
  public final ConstraintLayout containerWalletBalanceTo;

  @NonNull
  public final MaterialButton createButton;

  @NonNull
  public final ProgressBar gasFeeProgressBar;

  @NonNull
  public final MaterialTextView gasFeeValue;

  @NonNull
  public final LinearLayout leftContainer;

  /**
   * Typed as a plain View, so this field promises nothing more specific than View about the
   * selector.
   */
  @NonNull
  public final View leftSelector;

  @NonNull
  public final TextInputEditText receiveQuantity;

  @NonNull
  public final FrameLayout receiveQuantityContainer;

  @NonNull
  public final ConstraintLayout receiveTitle;

  @NonNull
  public final MaterialTextView receiveTokenName;

  @NonNull
  public final LinearLayout rightContainer;

  @NonNull
  public final MaterialButton sellButton;

  @NonNull
  public final TextInputEditText sendQuantity;

  @NonNull
  public final FrameLayout sendQuantityContainer;

  @NonNull
  public final ConstraintLayout sendTitle;

  @NonNull
  public final MaterialTextView sendTokenName;

  @NonNull
  public final MaterialTextView textView;

  @NonNull
  public final MaterialTextView textView2;

  @NonNull
  public final MaterialTextView walledFreValue;

  @NonNull
  public final MaterialTextView walletBalanceFromName;

  @NonNull
  public final MaterialTextView walletBalanceFromValue;

  @NonNull
  public final MaterialTextView walletBalanceToName;

  @NonNull
  public final MaterialTextView walletBalanceToValue;

  @NonNull
  public final MaterialTextView youBalanceTextView;

  /**
   * Private so that bind is the only way to build an instance; it stores the views in the order
   * bind finds them, without checks, relying on bind having already rejected nulls.
   */
  private CreateExchangeViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView amountFrom, @NonNull MaterialTextView amountTo,
      @NonNull MaterialButton buyButton, @NonNull ConstraintLayout c,
      @NonNull ConstraintLayout containerWalletBalanceFrom,
      @NonNull ConstraintLayout containerWalletBalanceTo, @NonNull MaterialButton createButton,
      @NonNull ProgressBar gasFeeProgressBar, @NonNull MaterialTextView gasFeeValue,
      @NonNull LinearLayout leftContainer, @NonNull View leftSelector,
      @NonNull TextInputEditText receiveQuantity,
      @NonNull FrameLayout receiveQuantityContainer, @NonNull ConstraintLayout receiveTitle,
      @NonNull MaterialTextView receiveTokenName, @NonNull LinearLayout rightContainer,
      @NonNull MaterialButton sellButton, @NonNull TextInputEditText sendQuantity,
      @NonNull FrameLayout sendQuantityContainer, @NonNull ConstraintLayout sendTitle,
      @NonNull MaterialTextView sendTokenName, @NonNull MaterialTextView textView,
      @NonNull MaterialTextView textView2, @NonNull MaterialTextView walledFreValue,
      @NonNull MaterialTextView walletBalanceFromName,
      @NonNull MaterialTextView walletBalanceFromValue,
      @NonNull MaterialTextView walletBalanceToName,
      @NonNull MaterialTextView walletBalanceToValue,
      @NonNull MaterialTextView youBalanceTextView) {
    this.rootView = rootView;
    this.amountFrom = amountFrom;
    this.amountTo = amountTo;
    this.buyButton = buyButton;
    this.c = c;
    this.containerWalletBalanceFrom = containerWalletBalanceFrom;
    this.containerWalletBalanceTo = containerWalletBalanceTo;
    this.createButton = createButton;
    this.gasFeeProgressBar = gasFeeProgressBar;
    this.gasFeeValue = gasFeeValue;
    this.leftContainer = leftContainer;
    this.leftSelector = leftSelector;
    this.receiveQuantity = receiveQuantity;
    this.receiveQuantityContainer = receiveQuantityContainer;
    this.receiveTitle = receiveTitle;
    this.receiveTokenName = receiveTokenName;
    this.rightContainer = rightContainer;
    this.sellButton = sellButton;
    this.sendQuantity = sendQuantity;
    this.sendQuantityContainer = sendQuantityContainer;
    this.sendTitle = sendTitle;
    this.sendTokenName = sendTokenName;
    this.textView = textView;
    this.textView2 = textView2;
    this.walledFreValue = walledFreValue;
    this.walletBalanceFromName = walletBalanceFromName;
    this.walletBalanceFromValue = walletBalanceFromValue;
    this.walletBalanceToName = walletBalanceToName;
    this.walletBalanceToValue = walletBalanceToValue;
    this.youBalanceTextView = youBalanceTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind, so a caller attaching or removing this layout
    // must use this view.
    return rootView;
  }

  @NonNull
  public static CreateExchangeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout params from a parent; callers
    // that need them use the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateExchangeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because with true LayoutInflater returns the
    // parent, and bind would then search from the wrong view.
    View root = inflater.inflate(R.layout.create_exchange_view, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps the parent's layout params on the root while letting the
      // caller decide whether it joins the parent.
      parent.addView(root);
    }
    // On a freshly inflated tree, this throws only if the layout resource lacks one of the IDs
    // that bind requires.
    return bind(root);
  }

  @NonNull
  public static CreateExchangeViewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // failed, which the code after the block turns into a name.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first miss. For example, if amount_to is
      // absent, id is left at R.id.amount_to and the remaining lookups never run. The message then
      // names only that view, even if later ones are missing too.
      id = R.id.amount_from;
      // findChildViewById is generic and the typed local declaration casts its result, so a view
      // of another class at this ID throws ClassCastException instead of breaking out.
      MaterialTextView amountFrom = ViewBindings.findChildViewById(rootView, id);
      if (amountFrom == null) {
        break missingId;
      }

      id = R.id.amount_to;
      MaterialTextView amountTo = ViewBindings.findChildViewById(rootView, id);
      if (amountTo == null) {
        break missingId;
      }

      id = R.id.buy_button;
      MaterialButton buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.c;
      ConstraintLayout c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.container_wallet_balance_from;
      ConstraintLayout containerWalletBalanceFrom = ViewBindings.findChildViewById(rootView, id);
      if (containerWalletBalanceFrom == null) {
        break missingId;
      }

      id = R.id.container_wallet_balance_to;
      ConstraintLayout containerWalletBalanceTo = ViewBindings.findChildViewById(rootView, id);
      if (containerWalletBalanceTo == null) {
        break missingId;
      }

      id = R.id.create_button;
      MaterialButton createButton = ViewBindings.findChildViewById(rootView, id);
      if (createButton == null) {
        break missingId;
      }

      id = R.id.gas_fee_progress_bar;
      ProgressBar gasFeeProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (gasFeeProgressBar == null) {
        break missingId;
      }

      id = R.id.gas_fee_value;
      MaterialTextView gasFeeValue = ViewBindings.findChildViewById(rootView, id);
      if (gasFeeValue == null) {
        break missingId;
      }

      id = R.id.left_container;
      LinearLayout leftContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      id = R.id.left_selector;
      // This lookup accepts any view class at the ID, because the local is declared as plain View.
      View leftSelector = ViewBindings.findChildViewById(rootView, id);
      if (leftSelector == null) {
        break missingId;
      }

      id = R.id.receive_quantity;
      // The TextInputEditText cast requires the view at this ID to be that class or a subclass; a
      // plain EditText would fail the cast rather than count as missing.
      TextInputEditText receiveQuantity = ViewBindings.findChildViewById(rootView, id);
      if (receiveQuantity == null) {
        break missingId;
      }

      id = R.id.receive_quantity_container;
      // Each quantity field and its FrameLayout container are looked up separately, so both must
      // carry their own IDs in the layout.
      FrameLayout receiveQuantityContainer = ViewBindings.findChildViewById(rootView, id);
      if (receiveQuantityContainer == null) {
        break missingId;
      }

      id = R.id.receive_title;
      ConstraintLayout receiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (receiveTitle == null) {
        break missingId;
      }

      id = R.id.receive_token_name;
      MaterialTextView receiveTokenName = ViewBindings.findChildViewById(rootView, id);
      if (receiveTokenName == null) {
        break missingId;
      }

      id = R.id.right_container;
      LinearLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }

      id = R.id.sell_button;
      MaterialButton sellButton = ViewBindings.findChildViewById(rootView, id);
      if (sellButton == null) {
        break missingId;
      }

      id = R.id.send_quantity;
      TextInputEditText sendQuantity = ViewBindings.findChildViewById(rootView, id);
      if (sendQuantity == null) {
        break missingId;
      }

      id = R.id.send_quantity_container;
      FrameLayout sendQuantityContainer = ViewBindings.findChildViewById(rootView, id);
      if (sendQuantityContainer == null) {
        break missingId;
      }

      id = R.id.send_title;
      ConstraintLayout sendTitle = ViewBindings.findChildViewById(rootView, id);
      if (sendTitle == null) {
        break missingId;
      }

      id = R.id.send_token_name;
      MaterialTextView sendTokenName = ViewBindings.findChildViewById(rootView, id);
      if (sendTokenName == null) {
        break missingId;
      }

      id = R.id.textView;
      MaterialTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      MaterialTextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.walled_fre_value;
      MaterialTextView walledFreValue = ViewBindings.findChildViewById(rootView, id);
      if (walledFreValue == null) {
        break missingId;
      }

      id = R.id.wallet_balance_from_name;
      MaterialTextView walletBalanceFromName = ViewBindings.findChildViewById(rootView, id);
      if (walletBalanceFromName == null) {
        break missingId;
      }

      id = R.id.wallet_balance_from_value;
      MaterialTextView walletBalanceFromValue = ViewBindings.findChildViewById(rootView, id);
      if (walletBalanceFromValue == null) {
        break missingId;
      }

      id = R.id.wallet_balance_to_name;
      MaterialTextView walletBalanceToName = ViewBindings.findChildViewById(rootView, id);
      if (walletBalanceToName == null) {
        break missingId;
      }

      id = R.id.wallet_balance_to_value;
      MaterialTextView walletBalanceToValue = ViewBindings.findChildViewById(rootView, id);
      if (walletBalanceToValue == null) {
        break missingId;
      }

      id = R.id.you_balance_text_view;
      // This is the last lookup; getting past it means all 29 children were found.
      MaterialTextView youBalanceTextView = ViewBindings.findChildViewById(rootView, id);
      if (youBalanceTextView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all lookups succeed, so a root of
      // another type throws ClassCastException rather than the missing-view exception.
      return new CreateExchangeViewBinding((ConstraintLayout) rootView, amountFrom, amountTo,
          buyButton, c, containerWalletBalanceFrom, containerWalletBalanceTo, createButton,
          gasFeeProgressBar, gasFeeValue, leftContainer, leftSelector, receiveQuantity,
          receiveQuantityContainer, receiveTitle, receiveTokenName, rightContainer, sellButton,
          sendQuantity, sendQuantityContainer, sendTitle, sendTokenName, textView, textView2,
          walledFreValue, walletBalanceFromName, walletBalanceFromValue, walletBalanceToName,
          walletBalanceToValue, youBalanceTextView);
    }
    // Runs only after a break, never on the success path; getResourceName turns the numeric ID
    // into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers get either a fully bound object or an
    // exception that names the first absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
