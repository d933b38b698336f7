/*
 * Holds typed references to the views of fragment_recovery_pin: ten digit keys, an erase key, a
 * divider, the toolbar and four text views. Callers get an instance either from inflate, which
 * inflates the layout and then calls bind, or from bind on a root they inflated themselves. bind
 * checks all seventeen child ids and throws, naming the first one that is absent, so no field of a
 * returned binding is null. The fields are public and final, so callers use the views directly but
 * cannot replace them.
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

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import io.fenlenix.neeowallet.R;
import io.fenlenix.neeowallet.ui.components.PinItem;

/**
 * Binds fragment_recovery_pin: the PIN keyboard and the new PIN display with its hint and error
 * text.
 */
public final class FragmentRecoveryPinBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the root it receives to ConstraintLayout, so the
   * layout's top view must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The digit keys button0 to button9 are separate fields, not an array, so code that treats them
   * together has to name each field.
   */
  @NonNull
  public final PinItem button0;

  @NonNull
  public final PinItem button1;

  @NonNull
  public final PinItem button2;

  @NonNull
  public final PinItem button3;

  @NonNull
  public final PinItem button4;

  @NonNull
  public final PinItem button5;

  @NonNull
  public final PinItem button6;

  @NonNull
  public final PinItem button7;

  @NonNull
  public final PinItem button8;

  @NonNull
  public final PinItem button9;

  /**
   * The erase key has the same PinItem type as the digit keys.
   */
  @NonNull
  public final PinItem buttonErase;

  /**
   * Typed as a plain View, so bind accepts any view class found under this id.
   */
  @NonNull
  public final View divider;

  /**
   * The four MaterialTextView fields are only found by id. bind does not look at their text or
   * visibility.
   */
  @NonNull
  public final MaterialTextView hintText;

  @NonNull
  public final MaterialTextView pinSecret;

  @NonNull
  public final MaterialTextView pinText;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialTextView wrongPinText;

  /**
   * Private, so instances come only from bind, after all seventeen lookups have succeeded.
   */
  private FragmentRecoveryPinBinding(@NonNull ConstraintLayout rootView, @NonNull PinItem button0,
      @NonNull PinItem button1, @NonNull PinItem button2, @NonNull PinItem button3,
      @NonNull PinItem button4, @NonNull PinItem button5, @NonNull PinItem button6,
      @NonNull PinItem button7, @NonNull PinItem button8, @NonNull PinItem button9,
      @NonNull PinItem buttonErase, @NonNull View divider, @NonNull MaterialTextView hintText,
      @NonNull MaterialTextView pinSecret, @NonNull MaterialTextView pinText,
      @NonNull MaterialToolbar toolbar, @NonNull MaterialTextView wrongPinText) {
    this.rootView = rootView;
    this.button0 = button0;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.button4 = button4;
    this.button5 = button5;
    this.button6 = button6;
    this.button7 = button7;
    this.button8 = button8;
    this.button9 = button9;
    this.buttonErase = buttonErase;
    this.divider = divider;
    this.hintText = hintText;
    this.pinSecret = pinSecret;
    this.pinText = pinText;
    this.toolbar = toolbar;
    this.wrongPinText = wrongPinText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecoveryPinBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's XML layout parameters are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecoveryPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The explicit addView below does the attaching,
    // which keeps the binding's root as the layout's own top view rather than the parent.
    View root = inflater.inflate(R.layout.fragment_recovery_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecoveryPinBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of the labelled block with id still holding the id that
    // failed. The keys are checked from button_0 up to button_erase, then the divider and the text
    // views, so only the first missing view in that order gets reported.
    missingId: {
      id = R.id.button_0;
      PinItem button0 = ViewBindings.findChildViewById(rootView, id);
      if (button0 == null) {
        break missingId;
      }

      id = R.id.button_1;
      PinItem button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button_2;
      PinItem button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.button_3;
      PinItem button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.button_4;
      PinItem button4 = ViewBindings.findChildViewById(rootView, id);
      if (button4 == null) {
        break missingId;
      }

      id = R.id.button_5;
      PinItem button5 = ViewBindings.findChildViewById(rootView, id);
      if (button5 == null) {
        break missingId;
      }

      id = R.id.button_6;
      PinItem button6 = ViewBindings.findChildViewById(rootView, id);
      if (button6 == null) {
        break missingId;
      }

      id = R.id.button_7;
      PinItem button7 = ViewBindings.findChildViewById(rootView, id);
      if (button7 == null) {
        break missingId;
      }

      id = R.id.button_8;
      PinItem button8 = ViewBindings.findChildViewById(rootView, id);
      if (button8 == null) {
        break missingId;
      }

      id = R.id.button_9;
      PinItem button9 = ViewBindings.findChildViewById(rootView, id);
      if (button9 == null) {
        break missingId;
      }

      id = R.id.button_erase;
      PinItem buttonErase = ViewBindings.findChildViewById(rootView, id);
      if (buttonErase == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.hint_text;
      MaterialTextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.pin_secret;
      MaterialTextView pinSecret = ViewBindings.findChildViewById(rootView, id);
      if (pinSecret == null) {
        break missingId;
      }

      id = R.id.pin_text;
      MaterialTextView pinText = ViewBindings.findChildViewById(rootView, id);
      if (pinText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.wrong_pin_text;
      MaterialTextView wrongPinText = ViewBindings.findChildViewById(rootView, id);
      if (wrongPinText == null) {
        break missingId;
      }

      // Reached only when every lookup has found its view. The ConstraintLayout cast fails if the
      // root is of another type.
      return new FragmentRecoveryPinBinding((ConstraintLayout) rootView, button0, button1, button2,
          button3, button4, button5, button6, button7, button8, button9, buttonErase, divider,
          hintText, pinSecret, pinText, toolbar, wrongPinText);
    }
    // Turns the numeric id into its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
