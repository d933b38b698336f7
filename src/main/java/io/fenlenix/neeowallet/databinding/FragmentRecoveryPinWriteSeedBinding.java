/*
 * Holds typed references to the toolbar, the seed phrase input and the next button of
 * fragment_recovery_pin_write_seed. inflate inflates the layout, attaches it only when asked and
 * passes the root to bind. bind finds each view by id and throws on the first one that is absent,
 * so a returned binding never has a null field.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import io.fenlenix.neeowallet.R;

/**
 * Binds fragment_recovery_pin_write_seed: the toolbar, the seed phrase field and the next button.
 */
public final class FragmentRecoveryPinWriteSeedBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to ConstraintLayout, so the layout's top view has to
   * be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonNext;

  @NonNull
  public final TextInputEditText mnemonicPhraseEditText;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so only bind creates instances, after checking every view.
   */
  private FragmentRecoveryPinWriteSeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonNext, @NonNull TextInputEditText mnemonicPhraseEditText,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.mnemonicPhraseEditText = mnemonicPhraseEditText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecoveryPinWriteSeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecoveryPinWriteSeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching and attaches afterwards through addView, so the binding's
    // root is the layout's top view and not the parent.
    View root = inflater.inflate(R.layout.fragment_recovery_pin_write_seed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecoveryPinWriteSeedBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the error path with id still set to the failing id. The order is
    // button_next, mnemonic_phrase_edit_text, then toolbar.
    missingId: {
      id = R.id.button_next;
      MaterialButton buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.mnemonic_phrase_edit_text;
      TextInputEditText mnemonicPhraseEditText = ViewBindings.findChildViewById(rootView, id);
      if (mnemonicPhraseEditText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all three lookups have succeeded.
      return new FragmentRecoveryPinWriteSeedBinding((ConstraintLayout) rootView, buttonNext,
          mnemonicPhraseEditText, toolbar);
    }
    // Resolves the numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
