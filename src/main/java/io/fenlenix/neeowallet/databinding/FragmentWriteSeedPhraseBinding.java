/*
 * Holds the views of the write-seed-phrase screen under a ConstraintLayout root: an app bar with a
 * toolbar, the mnemonic phrase text field, a hint text, a divider, a progress bar and a next
 * button. The no-parent inflate delegates to the three-argument one, which inflates the layout and
 * passes the root to bind. bind looks up all seven children in a fixed order. It builds the holder
 * only when every one is present; otherwise it throws a NullPointerException naming the first
 * missing ID. Every field is final and set once by the private constructor, so a holder keeps the
 * same views for its whole life.
 */
package io.fenlenix.neeowallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import io.fenlenix.neeowallet.R;

public final class FragmentWriteSeedPhraseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final MaterialButton buttonNext;

  /**
   * Typed as plain View, so the lookup accepts any view class that carries this ID.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final MaterialTextView hintText;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextInputEditText mnemonicPhraseEditText;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentWriteSeedPhraseBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull MaterialButton buttonNext, @NonNull View divider,
      @NonNull MaterialTextView hintText, @NonNull ProgressBar loading,
      @NonNull TextInputEditText mnemonicPhraseEditText, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.buttonNext = buttonNext;
    this.divider = divider;
    this.hintText = hintText;
    this.loading = loading;
    this.mnemonicPhraseEditText = mnemonicPhraseEditText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWriteSeedPhraseBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root gets no layout params from a parent and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWriteSeedPhraseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_write_seed_phrase, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true. parent must then be non-null, or this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWriteSeedPhraseBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so breaking out keeps the failing ID. For example, if
    // only the toolbar is missing, the first six lookups succeed and the exception names the
    // toolbar's resource.
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.button_next;
      MaterialButton buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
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

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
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

      // The layout root must really be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentWriteSeedPhraseBinding((ConstraintLayout) rootView, appbarLayout,
          buttonNext, divider, hintText, loading, mnemonicPhraseEditText, toolbar);
    }
    // Reached only through a break, with id holding the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
