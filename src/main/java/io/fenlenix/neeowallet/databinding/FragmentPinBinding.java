/*
 * Binds the fragment_pin layout by finding twenty-one child views, eleven of them PinItem keys,
 * and storing each in a final public field alongside the ConstraintLayout root. The inflate
 * methods inflate the layout and pass its root to bind. bind performs the lookups one after
 * another inside a labeled block, and either constructs the binding with every view present or
 * throws, naming the first absent id. Callers then reach views through the fields, for example
 * button7 or wrongPinText, rather than searching the tree themselves.
 */
package io.fenlenix.neeowallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import io.fenlenix.neeowallet.R;
import io.fenlenix.neeowallet.ui.components.PinItem;

public final class FragmentPinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  /**
   * Digit keys button0 to button9 map to the ids button_0 to button_9 with the same digit, and
   * bind looks them up in ascending order.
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
   * The erase key is the eleventh PinItem and is looked up right after button_9.
   */
  @NonNull
  public final PinItem buttonErase;

  @NonNull
  public final MaterialTextView hintText;

  /**
   * pinBackground is a plain ImageView while progressImage is an AppCompatImageView, so each id
   * must sit on a view of the matching type or its assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final ImageView pinBackground;

  /**
   * pinContainer and pinKeyboard are typed as FrameLayout and LinearLayout; changing either
   * element type in the layout requires changing the field type too.
   */
  @NonNull
  public final FrameLayout pinContainer;

  @NonNull
  public final LinearLayout pinKeyboard;

  @NonNull
  public final MaterialTextView pinSecret;

  @NonNull
  public final MaterialTextView pinText;

  @NonNull
  public final AppCompatImageView progressImage;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialTextView wrongPinText;

  /**
   * Private, so instances come only from bind, after all twenty-one views have been checked.
   */
  private FragmentPinBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull PinItem button0, @NonNull PinItem button1,
      @NonNull PinItem button2, @NonNull PinItem button3, @NonNull PinItem button4,
      @NonNull PinItem button5, @NonNull PinItem button6, @NonNull PinItem button7,
      @NonNull PinItem button8, @NonNull PinItem button9, @NonNull PinItem buttonErase,
      @NonNull MaterialTextView hintText, @NonNull ImageView pinBackground,
      @NonNull FrameLayout pinContainer, @NonNull LinearLayout pinKeyboard,
      @NonNull MaterialTextView pinSecret, @NonNull MaterialTextView pinText,
      @NonNull AppCompatImageView progressImage, @NonNull MaterialToolbar toolbar,
      @NonNull MaterialTextView wrongPinText) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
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
    this.hintText = hintText;
    this.pinBackground = pinBackground;
    this.pinContainer = pinContainer;
    this.pinKeyboard = pinKeyboard;
    this.pinSecret = pinSecret;
    this.pinText = pinText;
    this.progressImage = progressImage;
    this.toolbar = toolbar;
    this.wrongPinText = wrongPinText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout params; the optional addView
    // below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPinBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so when a lookup returns null and breaks out, id still
    // names that view; if button_erase is missing, the app bar and all ten digit keys were found
    // and the error reports button_erase.
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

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

      id = R.id.hint_text;
      MaterialTextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.pin_background;
      ImageView pinBackground = ViewBindings.findChildViewById(rootView, id);
      if (pinBackground == null) {
        break missingId;
      }

      id = R.id.pin_container;
      FrameLayout pinContainer = ViewBindings.findChildViewById(rootView, id);
      if (pinContainer == null) {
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

      id = R.id.progress_image;
      AppCompatImageView progressImage = ViewBindings.findChildViewById(rootView, id);
      if (progressImage == null) {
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

      // Reached only when none of the twenty-one lookups broke out; the arguments follow the
      // constructor's parameter order, which matches the field order.
      return new FragmentPinBinding((ConstraintLayout) rootView, appbarLayout, button0, button1,
          button2, button3, button4, button5, button6, button7, button8, button9, buttonErase,
          hintText, pinBackground, pinContainer, pinKeyboard, pinSecret, pinText, progressImage,
          toolbar, wrongPinText);
    }
    // Runs only on failure and turns the saved id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers are not forced to handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
