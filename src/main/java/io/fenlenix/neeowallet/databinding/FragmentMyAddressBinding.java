/*
 * Wraps the view tree inflated from the fragment_my_address layout in an object whose final fields
 * point straight at its nine named child views, so callers avoid repeated id lookups. A caller
 * either uses one of the two inflate methods, which both end in bind, or passes an already
 * inflated root to bind directly. bind finds every required child before it calls the private
 * constructor, so an instance never exists with a missing view, and it throws if any id is absent.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import io.fenlenix.neeowallet.R;

public final class FragmentMyAddressBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the incoming view to ConstraintLayout, so a root of another
   * type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The public fields are set once in the constructor from views that bind has already checked for
   * null, so callers can use them without null checks.
   */
  @NonNull
  public final TextInputEditText amountEditText;

  @NonNull
  public final TextInputLayout amountTextInput;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final MaterialButton copyButton;

  @NonNull
  public final MaterialButton generateButton;

  @NonNull
  public final MaterialTextView publicKey;

  @NonNull
  public final AppCompatImageView qrCodeImage;

  @NonNull
  public final MaterialButton shareButton;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentMyAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText amountEditText, @NonNull TextInputLayout amountTextInput,
      @NonNull AppBarLayout appbarLayout, @NonNull MaterialButton copyButton,
      @NonNull MaterialButton generateButton, @NonNull MaterialTextView publicKey,
      @NonNull AppCompatImageView qrCodeImage, @NonNull MaterialButton shareButton,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.amountEditText = amountEditText;
    this.amountTextInput = amountTextInput;
    this.appbarLayout = appbarLayout;
    this.copyButton = copyButton;
    this.generateButton = generateButton;
    this.publicKey = publicKey;
    this.qrCodeImage = qrCodeImage;
    this.shareButton = shareButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the caller must add getRoot to a container
   * itself.
   */
  @NonNull
  public static FragmentMyAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still giving the parent lets the inflater build layout params from the
    // parent without adding the view; attaching is done separately below, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyAddressBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the constructor and lands on the error path with id
    // still holding the failing lookup's id; if copy_button is absent, the first three lookups
    // succeed, id is R.id.copy_button at the break, and the message names that resource.
    missingId: {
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

      id = R.id.copy_button;
      MaterialButton copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.generate_button;
      MaterialButton generateButton = ViewBindings.findChildViewById(rootView, id);
      if (generateButton == null) {
        break missingId;
      }

      id = R.id.public_key;
      MaterialTextView publicKey = ViewBindings.findChildViewById(rootView, id);
      if (publicKey == null) {
        break missingId;
      }

      id = R.id.qr_code_image;
      AppCompatImageView qrCodeImage = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeImage == null) {
        break missingId;
      }

      id = R.id.share_button;
      MaterialButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentMyAddressBinding((ConstraintLayout) rootView, amountEditText,
          amountTextInput, appbarLayout, copyButton, generateButton, publicKey, qrCodeImage,
          shareButton, toolbar);
    }
    // Turns the numeric id into its resource name, so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
