/*
 * Binds the fragment_hold_start layout, whose LinearLayout root contains a welcome text, two
 * buttons, and a LinearLayout with the id buttons_container. Both inflate overloads delegate to
 * bind. bind finds all four views below the root and throws a NullPointerException naming the
 * first one missing, so a returned binding always has every field set.
 */
package io.fenlenix.neeowallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import io.fenlenix.neeowallet.R;

public final class FragmentHoldStartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonAlreadyHaveWallet;

  @NonNull
  public final MaterialButton buttonNext;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final MaterialTextView welcomeText;

  private FragmentHoldStartBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonAlreadyHaveWallet, @NonNull MaterialButton buttonNext,
      @NonNull LinearLayout buttonsContainer, @NonNull MaterialTextView welcomeText) {
    this.rootView = rootView;
    this.buttonAlreadyHaveWallet = buttonAlreadyHaveWallet;
    this.buttonNext = buttonNext;
    this.buttonsContainer = buttonsContainer;
    this.welcomeText = welcomeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHoldStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHoldStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout root, the view bind casts to
    // LinearLayout. Attaching then happens through addView, which needs a non-null parent when the
    // flag is true.
    View root = inflater.inflate(R.layout.fragment_hold_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHoldStartBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks to the code after this block, carrying the failing id. A run in
    // which every view is found returns from inside the block and never reaches the throw.
    missingId: {
      id = R.id.button_already_have_wallet;
      MaterialButton buttonAlreadyHaveWallet = ViewBindings.findChildViewById(rootView, id);
      if (buttonAlreadyHaveWallet == null) {
        break missingId;
      }

      id = R.id.button_next;
      MaterialButton buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.buttons_container;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.welcome_text;
      MaterialTextView welcomeText = ViewBindings.findChildViewById(rootView, id);
      if (welcomeText == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout. buttonsContainer is a different LinearLayout found
      // below it, not the root.
      return new FragmentHoldStartBinding((LinearLayout) rootView, buttonAlreadyHaveWallet,
          buttonNext, buttonsContainer, welcomeText);
    }
    // If button_next is missing, for example, the first lookup succeeds and the second breaks out
    // with id set to R.id.button_next. The thrown message then ends with that id's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
