/*
 * Holds typed references to the toolbar, the mnemonic text view and the copy and next buttons of
 * fragment_seed_phrase. inflate inflates the layout, attaches it to the parent only on request and
 * hands the root to bind. bind finds all four views by id and throws naming the first one that is
 * missing, so a returned binding has no null fields.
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
import com.google.android.material.textview.MaterialTextView;

import io.fenlenix.neeowallet.R;

/**
 * Binds fragment_seed_phrase: the toolbar, the generated phrase and the next and copy buttons.
 */
public final class FragmentSeedPhraseBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given root to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonCopySeed;

  @NonNull
  public final MaterialButton buttonNext;

  @NonNull
  public final MaterialTextView mnemonicPhrase;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so instances come only from bind once every view has been found.
   */
  private FragmentSeedPhraseBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonCopySeed, @NonNull MaterialButton buttonNext,
      @NonNull MaterialTextView mnemonicPhrase, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonCopySeed = buttonCopySeed;
    this.buttonNext = buttonNext;
    this.mnemonicPhrase = mnemonicPhrase;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSeedPhraseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout parameters are not applied against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSeedPhraseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the view explicitly, so the returned binding's root is
    // always the layout's top view.
    View root = inflater.inflate(R.layout.fragment_seed_phrase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSeedPhraseBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out with id still holding the id that failed. The checks run copy
    // button, next button, mnemonic phrase, then toolbar, and only the first missing view is
    // reported.
    missingId: {
      id = R.id.button_copy_seed;
      MaterialButton buttonCopySeed = ViewBindings.findChildViewById(rootView, id);
      if (buttonCopySeed == null) {
        break missingId;
      }

      id = R.id.button_next;
      MaterialButton buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.mnemonic_phrase;
      MaterialTextView mnemonicPhrase = ViewBindings.findChildViewById(rootView, id);
      if (mnemonicPhrase == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all four views have been found. The cast needs a ConstraintLayout root.
      return new FragmentSeedPhraseBinding((ConstraintLayout) rootView, buttonCopySeed, buttonNext,
          mnemonicPhrase, toolbar);
    }
    // Converts the id into its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
