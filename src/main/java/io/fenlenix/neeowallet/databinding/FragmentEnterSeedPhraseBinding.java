/*
 * Gives typed access to the nine named views of the fragment_enter_seed_phrase layout plus its
 * ConstraintLayout root. Inflation builds the tree and hands it to bind. bind looks up each
 * required ID in a fixed order and either returns a fully filled binding or throws on the first
 * view it cannot find. The instance holds no other state, and every field is final.
 */
package io.fenlenix.neeowallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textview.MaterialTextView;

import io.fenlenix.neeowallet.R;

public final class FragmentEnterSeedPhraseBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the layout's top view to this type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ChipGroup chipGroup;

  /**
   * Typed as plain View, so whatever widget carries the divider ID is accepted and its lookup can
   * fail only by absence.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final MaterialTextView hintText;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final MaterialTextView mnemonicPhrase;

  @NonNull
  public final AppCompatImageView progressImage;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialTextView wrongOrderText;

  /**
   * Reachable only from bind, which has already rejected any null view before calling it.
   */
  private FragmentEnterSeedPhraseBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull ChipGroup chipGroup, @NonNull View divider,
      @NonNull MaterialTextView hintText, @NonNull ProgressBar loading,
      @NonNull MaterialTextView mnemonicPhrase, @NonNull AppCompatImageView progressImage,
      @NonNull MaterialToolbar toolbar, @NonNull MaterialTextView wrongOrderText) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.chipGroup = chipGroup;
    this.divider = divider;
    this.hintText = hintText;
    this.loading = loading;
    this.mnemonicPhrase = mnemonicPhrase;
    this.progressImage = progressImage;
    this.toolbar = toolbar;
    this.wrongOrderText = wrongOrderText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnterSeedPhraseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the top view's layout_ attributes are not turned into LayoutParams
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnterSeedPhraseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the layout's own root rather than parent, which bind
    // needs to search from. Attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_enter_seed_phrase, parent, false);
    // attachToParent set to true with a null parent fails with a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnterSeedPhraseBinding bind(@NonNull View rootView) {
    // Tracks the ID currently being looked up, so the error path after the block knows which one
    // was missing.
    int id;
    // Each failed lookup breaks out of this block to the throw below. Only a complete set of views
    // reaches the return.
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.chip_group;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.divider;
      // Because the target type is View, no type mismatch can happen at this step, unlike the
      // other lookups.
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

      id = R.id.mnemonic_phrase;
      MaterialTextView mnemonicPhrase = ViewBindings.findChildViewById(rootView, id);
      if (mnemonicPhrase == null) {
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

      id = R.id.wrong_order_text;
      MaterialTextView wrongOrderText = ViewBindings.findChildViewById(rootView, id);
      if (wrongOrderText == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated top view is not a ConstraintLayout, even though
      // every child lookup succeeded.
      return new FragmentEnterSeedPhraseBinding((ConstraintLayout) rootView, appbarLayout, chipGroup,
          divider, hintText, loading, mnemonicPhrase, progressImage, toolbar, wrongOrderText);
    }
    // Only the first missing ID in lookup order is named; for example, with hint_text and toolbar
    // both absent, hint_text is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
