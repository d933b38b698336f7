/*
 * Binds the transaction details layout to typed references for its address, hash, status, type,
 * type icon, value, app bar, toolbar and viewOnEtherscanButton. inflate creates the tree from
 * R.layout.fragment_transaction_details and hands it to bind. bind looks up eleven required
 * children by ID in the order their fields are declared. It builds the binding only when all are
 * present and otherwise throws with the resource name of the first absent one. Unlike the other
 * layouts in this package, the root here is a LinearLayout.
 */
package io.fenlenix.neeowallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import io.fenlenix.neeowallet.R;

public final class FragmentTransactionDetailsBinding implements ViewBinding {
  /**
   * bind casts the passed view to LinearLayout, so binding a tree with any other root type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView address;

  @NonNull
  public final MaterialTextView addressType;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialTextView transactionHash;

  @NonNull
  public final MaterialTextView transactionStatus;

  @NonNull
  public final MaterialTextView transactionType;

  @NonNull
  public final AppCompatImageView transactionTypeIcon;

  @NonNull
  public final MaterialTextView transactionValue;

  @NonNull
  public final MaterialTextView transactionValueType;

  @NonNull
  public final MaterialButton viewOnEtherscanButton;

  private FragmentTransactionDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView address, @NonNull MaterialTextView addressType,
      @NonNull AppBarLayout appbarLayout, @NonNull MaterialToolbar toolbar,
      @NonNull MaterialTextView transactionHash, @NonNull MaterialTextView transactionStatus,
      @NonNull MaterialTextView transactionType, @NonNull AppCompatImageView transactionTypeIcon,
      @NonNull MaterialTextView transactionValue, @NonNull MaterialTextView transactionValueType,
      @NonNull MaterialButton viewOnEtherscanButton) {
    this.rootView = rootView;
    this.address = address;
    this.addressType = addressType;
    this.appbarLayout = appbarLayout;
    this.toolbar = toolbar;
    this.transactionHash = transactionHash;
    this.transactionStatus = transactionStatus;
    this.transactionType = transactionType;
    this.transactionTypeIcon = transactionTypeIcon;
    this.transactionValue = transactionValue;
    this.transactionValueType = transactionValueType;
    this.viewOnEtherscanButton = viewOnEtherscanButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout attributes that depend on a parent container
   * are not applied.
   */
  @NonNull
  public static FragmentTransactionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true with a null parent throws NullPointerException at addView, so a
   * parent is required in that case.
   */
  @NonNull
  public static FragmentTransactionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, rather than the parent, is returned and can be
    // cast in bind.
    View root = inflater.inflate(R.layout.fragment_transaction_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of lookups decides which ID gets reported. With both address and transaction_hash
   * absent, the message names R.id.address, because it is checked first and the block is left at
   * once.
   */
  @NonNull
  public static FragmentTransactionDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Every step writes id before searching, so a break always leaves the failing ID behind for
    // the message.
    missingId: {
      id = R.id.address;
      MaterialTextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.address_type;
      MaterialTextView addressType = ViewBindings.findChildViewById(rootView, id);
      if (addressType == null) {
        break missingId;
      }

      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.transaction_hash;
      MaterialTextView transactionHash = ViewBindings.findChildViewById(rootView, id);
      if (transactionHash == null) {
        break missingId;
      }

      id = R.id.transaction_status;
      MaterialTextView transactionStatus = ViewBindings.findChildViewById(rootView, id);
      if (transactionStatus == null) {
        break missingId;
      }

      id = R.id.transaction_type;
      MaterialTextView transactionType = ViewBindings.findChildViewById(rootView, id);
      if (transactionType == null) {
        break missingId;
      }

      id = R.id.transaction_type_icon;
      // The icon is typed AppCompatImageView; a child with this ID of an unrelated class makes the
      // assignment throw ClassCastException instead of breaking out.
      AppCompatImageView transactionTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (transactionTypeIcon == null) {
        break missingId;
      }

      id = R.id.transaction_value;
      MaterialTextView transactionValue = ViewBindings.findChildViewById(rootView, id);
      if (transactionValue == null) {
        break missingId;
      }

      id = R.id.transaction_value_type;
      MaterialTextView transactionValueType = ViewBindings.findChildViewById(rootView, id);
      if (transactionValueType == null) {
        break missingId;
      }

      id = R.id.view_on_etherscan_button;
      MaterialButton viewOnEtherscanButton = ViewBindings.findChildViewById(rootView, id);
      if (viewOnEtherscanButton == null) {
        break missingId;
      }

      // This is only reached when all eleven lookups returned views. Arguments follow the
      // constructor's parameter order, in which several MaterialTextView parameters sit side by
      // side and would still type-check if swapped.
      return new FragmentTransactionDetailsBinding((LinearLayout) rootView, address, addressType,
          appbarLayout, toolbar, transactionHash, transactionStatus, transactionType,
          transactionTypeIcon, transactionValue, transactionValueType, viewOnEtherscanButton);
    }
    // Resolving the name uses the root view's Resources. An ID unknown to them would make
    // getResourceName throw Resources.NotFoundException instead of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
