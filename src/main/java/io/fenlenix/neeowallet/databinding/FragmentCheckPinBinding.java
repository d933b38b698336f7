/*
 * Finds each view of the fragment_check_pin layout once and keeps it in a final field, so a
 * fragment can reach the keys and labels without searching the hierarchy again. Both inflate
 * overloads end in bind, and bind may also be handed a root inflated elsewhere; in every case the
 * same checks run. bind resolves the nineteen required IDs in a fixed order and calls the private
 * constructor only when all of them are found. The first ID that cannot be found stops the lookups
 * and is reported by name in a NullPointerException.
 */
package io.fenlenix.neeowallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import io.fenlenix.neeowallet.R;
import io.fenlenix.neeowallet.ui.components.PinItem;

/**
 * Binds fragment_check_pin: the PIN keyboard, the PIN display, the fingerprint and forgot-password
 * buttons and the lockout text.
 */
public final class FragmentCheckPinBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the very view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * button0 to button9 and buttonErase are PinItem views, each holding the view found under the
   * matching button_ ID.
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

  @NonNull
  public final PinItem buttonErase;

  @NonNull
  public final MaterialButton buttonFingerprint;

  @NonNull
  public final MaterialButton forgotPasswordButton;

  @NonNull
  public final ImageView pinBackground;

  @NonNull
  public final LinearLayout pinKeyboard;

  @NonNull
  public final MaterialTextView pinSecret;

  @NonNull
  public final MaterialTextView pinText;

  @NonNull
  public final MaterialTextView tooManyAttemptsText;

  @NonNull
  public final MaterialTextView wrongPinText;

  /**
   * Private, so every instance comes from bind, and each argument has already been checked for
   * null there.
   */
  private FragmentCheckPinBinding(@NonNull ConstraintLayout rootView, @NonNull PinItem button0,
      @NonNull PinItem button1, @NonNull PinItem button2, @NonNull PinItem button3,
      @NonNull PinItem button4, @NonNull PinItem button5, @NonNull PinItem button6,
      @NonNull PinItem button7, @NonNull PinItem button8, @NonNull PinItem button9,
      @NonNull PinItem buttonErase, @NonNull MaterialButton buttonFingerprint,
      @NonNull MaterialButton forgotPasswordButton, @NonNull ImageView pinBackground,
      @NonNull LinearLayout pinKeyboard, @NonNull MaterialTextView pinSecret,
      @NonNull MaterialTextView pinText, @NonNull MaterialTextView tooManyAttemptsText,
      @NonNull MaterialTextView wrongPinText) {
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
    this.buttonFingerprint = buttonFingerprint;
    this.forgotPasswordButton = forgotPasswordButton;
    this.pinBackground = pinBackground;
    this.pinKeyboard = pinKeyboard;
    this.pinSecret = pinSecret;
    this.pinText = pinText;
    this.tooManyAttemptsText = tooManyAttemptsText;
    this.wrongPinText = wrongPinText;
  }

  /**
   * Returns the stored root, the same view bind received; required by the ViewBinding interface.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and stays detached.
   */
  @NonNull
  public static FragmentCheckPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false: a non-null parent only supplies layout
   * params, and attaching is done afterwards with addView. When attachToParent is true, parent
   * must be non-null, since addView is called on it.
   */
  @NonNull
  public static FragmentCheckPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_check_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The new root goes through the same checks in bind as any root passed in directly.
    return bind(root);
  }

  /**
   * Precondition: rootView is the root of fragment_check_pin and is a ConstraintLayout, or the
   * cast at construction throws ClassCastException.
   */
  @NonNull
  public static FragmentCheckPinBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block and set before every lookup, so after a break it still
    // names the ID that was not found.
    int id;
    // A null lookup breaks out of this block, skipping the remaining lookups and construction and
    // falling to the error path below.
    missingId: {
      id = R.id.button_0;
      // The result is typed by the local variable; a view of another class under this ID fails
      // with ClassCastException, not the missing-view error.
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

      id = R.id.button_fingerprint;
      MaterialButton buttonFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (buttonFingerprint == null) {
        break missingId;
      }

      id = R.id.forgot_password_button;
      MaterialButton forgotPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordButton == null) {
        break missingId;
      }

      id = R.id.pin_background;
      ImageView pinBackground = ViewBindings.findChildViewById(rootView, id);
      if (pinBackground == null) {
        break missingId;
      }

      id = R.id.pin_keyboard;
      LinearLayout pinKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (pinKeyboard == null) {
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

      id = R.id.too_many_attempts_text;
      MaterialTextView tooManyAttemptsText = ViewBindings.findChildViewById(rootView, id);
      if (tooManyAttemptsText == null) {
        break missingId;
      }

      id = R.id.wrong_pin_text;
      MaterialTextView wrongPinText = ViewBindings.findChildViewById(rootView, id);
      if (wrongPinText == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups returned non-null views.
      return new FragmentCheckPinBinding((ConstraintLayout) rootView, button0, button1, button2,
          button3, button4, button5, button6, button7, button8, button9, buttonErase,
          buttonFingerprint, forgotPasswordButton, pinBackground, pinKeyboard, pinSecret, pinText,
          tooManyAttemptsText, wrongPinText);
    }
    // getResourceName turns the integer ID into its package:id/name form. Example: without
    // pin_secret, the first fifteen lookups succeed, id stays R.id.pin_secret, and the message
    // ends with that qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned in this case, since the constructor was never reached.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
