/*
 * Holds ready references to the views of the fragment_create_new_exchange_pair layout, so callers
 * do not have to look them up again. Both inflate overloads build the view tree and pass it to
 * bind. Callers that already have a tree call bind directly. bind finds ten required views by ID
 * and throws if any one is absent, so an instance only exists when every field is filled. The
 * fields never change after construction, and getRoot returns the ConstraintLayout that all of
 * them sit under.
 */
package io.fenlenix.neeowallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import io.fenlenix.neeowallet.R;

public final class FragmentCreateNewExchangePairBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires. Its
   * declared type is the type bind casts the layout's top view to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ImageView buttonReverseExchange;

  @NonNull
  public final MaterialButton fromTokenCreatePairButton;

  @NonNull
  public final MaterialCardView isFavoriteCardView;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final MaterialTextView selectTokensHint;

  @NonNull
  public final AppCompatImageView starIcon;

  @NonNull
  public final MaterialTextView stepStatus;

  @NonNull
  public final MaterialButton toTokenCreatePairButton;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private so that bind is the only way to get an instance, which means every argument has
   * already passed its null check.
   */
  private FragmentCreateNewExchangePairBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull ImageView buttonReverseExchange,
      @NonNull MaterialButton fromTokenCreatePairButton,
      @NonNull MaterialCardView isFavoriteCardView, @NonNull MaterialButton saveButton,
      @NonNull MaterialTextView selectTokensHint, @NonNull AppCompatImageView starIcon,
      @NonNull MaterialTextView stepStatus, @NonNull MaterialButton toTokenCreatePairButton,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.buttonReverseExchange = buttonReverseExchange;
    this.fromTokenCreatePairButton = fromTokenCreatePairButton;
    this.isFavoriteCardView = isFavoriteCardView;
    this.saveButton = saveButton;
    this.selectTokensHint = selectTokensHint;
    this.starIcon = starIcon;
    this.stepStatus = stepStatus;
    this.toTokenCreatePairButton = toTokenCreatePairButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateNewExchangePairBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree. With no parent, the inflater does not turn the top view's layout_
    // attributes into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateNewExchangePairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only to build the root's
    // LayoutParams. Attaching is done by hand below, because with true the inflater would return
    // parent and bind would search the wrong view.
    View root = inflater.inflate(R.layout.fragment_create_new_exchange_pair, parent, false);
    // If this is true while parent is null, addView throws a NullPointerException, so attaching
    // needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateNewExchangePairBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so when the block is left early it still holds the ID
    // that was not found.
    int id;
    // A break out of this labeled block skips the constructor and falls through to the error path.
    // The return inside it is the only way to succeed.
    missingId: {
      id = R.id.appbar_layout;
      // The typed assignment casts the result, so a view with this ID but of another class raises
      // ClassCastException instead of producing null.
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.button_reverse_exchange;
      ImageView buttonReverseExchange = ViewBindings.findChildViewById(rootView, id);
      if (buttonReverseExchange == null) {
        break missingId;
      }

      id = R.id.from_token_create_pair_button;
      MaterialButton fromTokenCreatePairButton = ViewBindings.findChildViewById(rootView, id);
      if (fromTokenCreatePairButton == null) {
        break missingId;
      }

      id = R.id.is_favorite_card_view;
      MaterialCardView isFavoriteCardView = ViewBindings.findChildViewById(rootView, id);
      if (isFavoriteCardView == null) {
        break missingId;
      }

      id = R.id.save_button;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.select_tokens_hint;
      MaterialTextView selectTokensHint = ViewBindings.findChildViewById(rootView, id);
      if (selectTokensHint == null) {
        break missingId;
      }

      id = R.id.star_icon;
      AppCompatImageView starIcon = ViewBindings.findChildViewById(rootView, id);
      if (starIcon == null) {
        break missingId;
      }

      id = R.id.step_status;
      MaterialTextView stepStatus = ViewBindings.findChildViewById(rootView, id);
      if (stepStatus == null) {
        break missingId;
      }

      id = R.id.to_token_create_pair_button;
      MaterialButton toTokenCreatePairButton = ViewBindings.findChildViewById(rootView, id);
      if (toTokenCreatePairButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Assumes the layout's top view is a ConstraintLayout; any other root type throws
      // ClassCastException here, after all ten lookups have passed.
      return new FragmentCreateNewExchangePairBinding((ConstraintLayout) rootView, appbarLayout,
          buttonReverseExchange, fromTokenCreatePairButton, isFavoriteCardView, saveButton,
          selectTokensHint, starIcon, stepStatus, toTokenCreatePairButton, toolbar);
    }
    // Lookups run in a fixed order and stop at the first miss, so only one ID is ever reported: if
    // both save_button and toolbar are absent, the message names save_button. getResourceName
    // turns the int ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
