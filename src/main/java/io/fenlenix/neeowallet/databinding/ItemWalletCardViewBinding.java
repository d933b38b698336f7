/*
 * Binds a wallet card layout whose root is a ConstraintLayout, resolving thirty-four required
 * descendants by id into public final fields. Most text elements come as a set of three views: a
 * main view plus black and white shadow variants. The currency area repeats that pattern for
 * first, second and third slots, each with a currency text and a currency type text. The title has
 * only a white shadow variant. inflate creates the layout and hands it to bind, which either
 * returns a complete instance or throws naming the first missing id.
 */
package io.fenlenix.neeowallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import io.fenlenix.neeowallet.R;

public final class ItemWalletCardViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Address text plus its black and white shadow copies. bind requires all three, so a layout
   * without one of the shadow views cannot be bound at all.
   */
  @NonNull
  public final MaterialTextView address;

  @NonNull
  public final MaterialTextView addressShadowBlack;

  @NonNull
  public final MaterialTextView addressShadowWhite;

  @NonNull
  public final MaterialTextView addressTitle;

  /**
   * The andMore text follows the same pattern of a main view with black and white shadow copies,
   * and all three are required.
   */
  @NonNull
  public final MaterialTextView andMore;

  @NonNull
  public final MaterialTextView andMoreShadowBlack;

  @NonNull
  public final MaterialTextView andMoreShadowWhite;

  /**
   * appLogo and appName are both plain ImageView references, so appName is an image view, not a
   * text view, and takes drawables rather than text.
   */
  @NonNull
  public final ImageView appLogo;

  @NonNull
  public final ImageView appName;

  /**
   * A ConstraintLayout found by id under the root, and a separate view from the root itself.
   */
  @NonNull
  public final ConstraintLayout background;

  @NonNull
  public final ImageView blockChainIcon;

  /**
   * A MaterialCardView found by lookup under the root, not the root view as it is in the
   * transaction row binding.
   */
  @NonNull
  public final MaterialCardView cardButton;

  @NonNull
  public final ImageView chip;

  /**
   * The currency fields below are looked up against rootView, not against currencyContainer, so
   * they are found anywhere under the root.
   */
  @NonNull
  public final ConstraintLayout currencyContainer;

  /**
   * Three currency slots, first to third, each a main text with black and white shadows, for nine
   * views in all.
   */
  @NonNull
  public final MaterialTextView currencyFirst;

  @NonNull
  public final MaterialTextView currencyFirstShadowBlack;

  @NonNull
  public final MaterialTextView currencyFirstShadowWhite;

  @NonNull
  public final MaterialTextView currencySecond;

  @NonNull
  public final MaterialTextView currencySecondShadowBlack;

  @NonNull
  public final MaterialTextView currencySecondShadowWhite;

  @NonNull
  public final MaterialTextView currencyThird;

  @NonNull
  public final MaterialTextView currencyThirdShadowBlack;

  @NonNull
  public final MaterialTextView currencyThirdShadowWhite;

  /**
   * Currency type texts for the same three slots, again a main text with two shadows each, nine
   * views.
   */
  @NonNull
  public final MaterialTextView currencyTypeFirst;

  @NonNull
  public final MaterialTextView currencyTypeFirstShadowBlack;

  @NonNull
  public final MaterialTextView currencyTypeFirstShadowWhite;

  @NonNull
  public final MaterialTextView currencyTypeSecond;

  @NonNull
  public final MaterialTextView currencyTypeSecondShadowBlack;

  @NonNull
  public final MaterialTextView currencyTypeSecondShadowWhite;

  @NonNull
  public final MaterialTextView currencyTypeThird;

  @NonNull
  public final MaterialTextView currencyTypeThirdShadowBlack;

  @NonNull
  public final MaterialTextView currencyTypeThirdShadowWhite;

  /**
   * There is a white shadow for the title but no black one, so the title set has two views where
   * the other sets have three.
   */
  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final MaterialTextView titleShadowWhite;

  /**
   * Private and called only from bind after every lookup succeeded. Parameter order must match the
   * argument order in bind: most parameters share the type MaterialTextView, so swapping two would
   * still compile but wire each field to the wrong view.
   */
  private ItemWalletCardViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView address, @NonNull MaterialTextView addressShadowBlack,
      @NonNull MaterialTextView addressShadowWhite, @NonNull MaterialTextView addressTitle,
      @NonNull MaterialTextView andMore, @NonNull MaterialTextView andMoreShadowBlack,
      @NonNull MaterialTextView andMoreShadowWhite, @NonNull ImageView appLogo,
      @NonNull ImageView appName, @NonNull ConstraintLayout background,
      @NonNull ImageView blockChainIcon, @NonNull MaterialCardView cardButton,
      @NonNull ImageView chip, @NonNull ConstraintLayout currencyContainer,
      @NonNull MaterialTextView currencyFirst, @NonNull MaterialTextView currencyFirstShadowBlack,
      @NonNull MaterialTextView currencyFirstShadowWhite, @NonNull MaterialTextView currencySecond,
      @NonNull MaterialTextView currencySecondShadowBlack,
      @NonNull MaterialTextView currencySecondShadowWhite, @NonNull MaterialTextView currencyThird,
      @NonNull MaterialTextView currencyThirdShadowBlack,
      @NonNull MaterialTextView currencyThirdShadowWhite,
      @NonNull MaterialTextView currencyTypeFirst,
      @NonNull MaterialTextView currencyTypeFirstShadowBlack,
      @NonNull MaterialTextView currencyTypeFirstShadowWhite,
      @NonNull MaterialTextView currencyTypeSecond,
      @NonNull MaterialTextView currencyTypeSecondShadowBlack,
      @NonNull MaterialTextView currencyTypeSecondShadowWhite,
      @NonNull MaterialTextView currencyTypeThird,
      @NonNull MaterialTextView currencyTypeThirdShadowBlack,
      @NonNull MaterialTextView currencyTypeThirdShadowWhite, @NonNull MaterialTextView title,
      @NonNull MaterialTextView titleShadowWhite) {
    this.rootView = rootView;
    this.address = address;
    this.addressShadowBlack = addressShadowBlack;
    this.addressShadowWhite = addressShadowWhite;
    this.addressTitle = addressTitle;
    this.andMore = andMore;
    this.andMoreShadowBlack = andMoreShadowBlack;
    this.andMoreShadowWhite = andMoreShadowWhite;
    this.appLogo = appLogo;
    this.appName = appName;
    this.background = background;
    this.blockChainIcon = blockChainIcon;
    this.cardButton = cardButton;
    this.chip = chip;
    this.currencyContainer = currencyContainer;
    this.currencyFirst = currencyFirst;
    this.currencyFirstShadowBlack = currencyFirstShadowBlack;
    this.currencyFirstShadowWhite = currencyFirstShadowWhite;
    this.currencySecond = currencySecond;
    this.currencySecondShadowBlack = currencySecondShadowBlack;
    this.currencySecondShadowWhite = currencySecondShadowWhite;
    this.currencyThird = currencyThird;
    this.currencyThirdShadowBlack = currencyThirdShadowBlack;
    this.currencyThirdShadowWhite = currencyThirdShadowWhite;
    this.currencyTypeFirst = currencyTypeFirst;
    this.currencyTypeFirstShadowBlack = currencyTypeFirstShadowBlack;
    this.currencyTypeFirstShadowWhite = currencyTypeFirstShadowWhite;
    this.currencyTypeSecond = currencyTypeSecond;
    this.currencyTypeSecondShadowBlack = currencyTypeSecondShadowBlack;
    this.currencyTypeSecondShadowWhite = currencyTypeSecondShadowWhite;
    this.currencyTypeThird = currencyTypeThird;
    this.currencyTypeThirdShadowBlack = currencyTypeThirdShadowBlack;
    this.currencyTypeThirdShadowWhite = currencyTypeThirdShadowWhite;
    this.title = title;
    this.titleShadowWhite = titleShadowWhite;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalletCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving placement to the caller through getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWalletCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so that bind receives the card layout and not the parent; the
    // parent still shapes layout params. A true attachToParent requires a non-null parent, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.item_wallet_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout, such as a recycled item, and inflates
   * nothing itself.
   */
  @NonNull
  public static ItemWalletCardViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // Checks run in the order written; if address and chip are both absent, address is reported
      // and chip is never examined.
      id = R.id.address;
      MaterialTextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.address_shadow_black;
      MaterialTextView addressShadowBlack = ViewBindings.findChildViewById(rootView, id);
      if (addressShadowBlack == null) {
        break missingId;
      }

      id = R.id.address_shadow_white;
      MaterialTextView addressShadowWhite = ViewBindings.findChildViewById(rootView, id);
      if (addressShadowWhite == null) {
        break missingId;
      }

      id = R.id.address_title;
      MaterialTextView addressTitle = ViewBindings.findChildViewById(rootView, id);
      if (addressTitle == null) {
        break missingId;
      }

      id = R.id.and_more;
      MaterialTextView andMore = ViewBindings.findChildViewById(rootView, id);
      if (andMore == null) {
        break missingId;
      }

      id = R.id.and_more_shadow_black;
      MaterialTextView andMoreShadowBlack = ViewBindings.findChildViewById(rootView, id);
      if (andMoreShadowBlack == null) {
        break missingId;
      }

      id = R.id.and_more_shadow_white;
      MaterialTextView andMoreShadowWhite = ViewBindings.findChildViewById(rootView, id);
      if (andMoreShadowWhite == null) {
        break missingId;
      }

      id = R.id.app_logo;
      // The result is cast to ImageView on assignment, so a view with this id of an unrelated
      // class throws ClassCastException instead of breaking out.
      ImageView appLogo = ViewBindings.findChildViewById(rootView, id);
      if (appLogo == null) {
        break missingId;
      }

      id = R.id.app_name;
      ImageView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.background;
      ConstraintLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.block_chain_icon;
      ImageView blockChainIcon = ViewBindings.findChildViewById(rootView, id);
      if (blockChainIcon == null) {
        break missingId;
      }

      id = R.id.card_button;
      // A missing card_button is reported like any other child, even though the card is the
      // visible surface of the layout.
      MaterialCardView cardButton = ViewBindings.findChildViewById(rootView, id);
      if (cardButton == null) {
        break missingId;
      }

      id = R.id.chip;
      ImageView chip = ViewBindings.findChildViewById(rootView, id);
      if (chip == null) {
        break missingId;
      }

      id = R.id.currency_container;
      // The container must exist, even though the currency texts are resolved on their own by id
      // rather than through it.
      ConstraintLayout currencyContainer = ViewBindings.findChildViewById(rootView, id);
      if (currencyContainer == null) {
        break missingId;
      }

      // Start of eighteen currency lookups, three slots times main, black and white for the
      // currency texts and then the same for the type texts; the first gap in that sequence is the
      // id reported.
      id = R.id.currency_first;
      MaterialTextView currencyFirst = ViewBindings.findChildViewById(rootView, id);
      if (currencyFirst == null) {
        break missingId;
      }

      id = R.id.currency_first_shadow_black;
      MaterialTextView currencyFirstShadowBlack = ViewBindings.findChildViewById(rootView, id);
      if (currencyFirstShadowBlack == null) {
        break missingId;
      }

      id = R.id.currency_first_shadow_white;
      MaterialTextView currencyFirstShadowWhite = ViewBindings.findChildViewById(rootView, id);
      if (currencyFirstShadowWhite == null) {
        break missingId;
      }

      id = R.id.currency_second;
      MaterialTextView currencySecond = ViewBindings.findChildViewById(rootView, id);
      if (currencySecond == null) {
        break missingId;
      }

      id = R.id.currency_second_shadow_black;
      MaterialTextView currencySecondShadowBlack = ViewBindings.findChildViewById(rootView, id);
      if (currencySecondShadowBlack == null) {
        break missingId;
      }

      id = R.id.currency_second_shadow_white;
      MaterialTextView currencySecondShadowWhite = ViewBindings.findChildViewById(rootView, id);
      if (currencySecondShadowWhite == null) {
        break missingId;
      }

      id = R.id.currency_third;
      MaterialTextView currencyThird = ViewBindings.findChildViewById(rootView, id);
      if (currencyThird == null) {
        break missingId;
      }

      id = R.id.currency_third_shadow_black;
      MaterialTextView currencyThirdShadowBlack = ViewBindings.findChildViewById(rootView, id);
      if (currencyThirdShadowBlack == null) {
        break missingId;
      }

      id = R.id.currency_third_shadow_white;
      MaterialTextView currencyThirdShadowWhite = ViewBindings.findChildViewById(rootView, id);
      if (currencyThirdShadowWhite == null) {
        break missingId;
      }

      // Same three-slot pattern for the type texts: all nine currency texts have already passed
      // when this lookup runs.
      id = R.id.currency_type_first;
      MaterialTextView currencyTypeFirst = ViewBindings.findChildViewById(rootView, id);
      if (currencyTypeFirst == null) {
        break missingId;
      }

      id = R.id.currency_type_first_shadow_black;
      MaterialTextView currencyTypeFirstShadowBlack = ViewBindings.findChildViewById(rootView, id);
      if (currencyTypeFirstShadowBlack == null) {
        break missingId;
      }

      id = R.id.currency_type_first_shadow_white;
      MaterialTextView currencyTypeFirstShadowWhite = ViewBindings.findChildViewById(rootView, id);
      if (currencyTypeFirstShadowWhite == null) {
        break missingId;
      }

      id = R.id.currency_type_second;
      MaterialTextView currencyTypeSecond = ViewBindings.findChildViewById(rootView, id);
      if (currencyTypeSecond == null) {
        break missingId;
      }

      id = R.id.currency_type_second_shadow_black;
      MaterialTextView currencyTypeSecondShadowBlack = ViewBindings.findChildViewById(rootView, id);
      if (currencyTypeSecondShadowBlack == null) {
        break missingId;
      }

      id = R.id.currency_type_second_shadow_white;
      MaterialTextView currencyTypeSecondShadowWhite = ViewBindings.findChildViewById(rootView, id);
      if (currencyTypeSecondShadowWhite == null) {
        break missingId;
      }

      id = R.id.currency_type_third;
      MaterialTextView currencyTypeThird = ViewBindings.findChildViewById(rootView, id);
      if (currencyTypeThird == null) {
        break missingId;
      }

      id = R.id.currency_type_third_shadow_black;
      MaterialTextView currencyTypeThirdShadowBlack = ViewBindings.findChildViewById(rootView, id);
      if (currencyTypeThirdShadowBlack == null) {
        break missingId;
      }

      id = R.id.currency_type_third_shadow_white;
      MaterialTextView currencyTypeThirdShadowWhite = ViewBindings.findChildViewById(rootView, id);
      if (currencyTypeThirdShadowWhite == null) {
        break missingId;
      }

      // The title lookup needs a MaterialTextView, as for the other text views in this layout.
      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Last check: if every earlier id is present and only title_shadow_white is absent, the
      // message names title_shadow_white.
      id = R.id.title_shadow_white;
      MaterialTextView titleShadowWhite = ViewBindings.findChildViewById(rootView, id);
      if (titleShadowWhite == null) {
        break missingId;
      }

      // Reached only after all thirty-four lookups returned non-null. The root is cast to
      // ConstraintLayout, so a root of another class throws ClassCastException here, after all the
      // child checks have passed.
      return new ItemWalletCardViewBinding((ConstraintLayout) rootView, address, addressShadowBlack,
          addressShadowWhite, addressTitle, andMore, andMoreShadowBlack, andMoreShadowWhite, appLogo,
          appName, background, blockChainIcon, cardButton, chip, currencyContainer, currencyFirst,
          currencyFirstShadowBlack, currencyFirstShadowWhite, currencySecond,
          currencySecondShadowBlack, currencySecondShadowWhite, currencyThird,
          currencyThirdShadowBlack, currencyThirdShadowWhite, currencyTypeFirst,
          currencyTypeFirstShadowBlack, currencyTypeFirstShadowWhite, currencyTypeSecond,
          currencyTypeSecondShadowBlack, currencyTypeSecondShadowWhite, currencyTypeThird,
          currencyTypeThirdShadowBlack, currencyTypeThirdShadowWhite, title, titleShadowWhite);
    }
    // getResourceName converts the int id held in id into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a caller that wants to handle an incomplete layout has to
    // catch that class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
