/*
 * Binds a buy exchange card. A MaterialCardView root wraps a ConstraintLayout container with left
 * and right LinearLayout detail columns and name and quantity texts for "my" token and the other
 * token. The one-argument inflate uses a null parent and no attach. The three-argument form
 * inflates with the parent for layout params, attaches if asked and calls bind. bind resolves
 * seven child IDs in order and builds the holder only if all of them exist. Otherwise the
 * exception names the first missing resource.
 */
package io.fenlenix.neeowallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import io.fenlenix.neeowallet.R;

public final class ItemAllBuyExchangeBinding implements ViewBinding {
  /**
   * The card itself is the layout root and is returned by getRoot, so it is not looked up as a
   * child.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout cardViewContainer;

  @NonNull
  public final MaterialTextView myTokenName;

  @NonNull
  public final MaterialTextView otherTokenName;

  @NonNull
  public final MaterialTextView quantityMyToken;

  @NonNull
  public final MaterialTextView quantityOtherToken;

  /**
   * The detail columns are exposed as well as the texts inside them, so a caller can act on a
   * whole column and not just its texts.
   */
  @NonNull
  public final LinearLayout tokenLeftDetailsContainer;

  @NonNull
  public final LinearLayout tokenRightDetailsContainer;

  private ItemAllBuyExchangeBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout cardViewContainer, @NonNull MaterialTextView myTokenName,
      @NonNull MaterialTextView otherTokenName, @NonNull MaterialTextView quantityMyToken,
      @NonNull MaterialTextView quantityOtherToken,
      @NonNull LinearLayout tokenLeftDetailsContainer,
      @NonNull LinearLayout tokenRightDetailsContainer) {
    this.rootView = rootView;
    this.cardViewContainer = cardViewContainer;
    this.myTokenName = myTokenName;
    this.otherTokenName = otherTokenName;
    this.quantityMyToken = quantityMyToken;
    this.quantityOtherToken = quantityOtherToken;
    this.tokenLeftDetailsContainer = tokenLeftDetailsContainer;
    this.tokenRightDetailsContainer = tokenRightDetailsContainer;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAllBuyExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAllBuyExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, because attachToRoot is false. Attaching is
    // done separately below, and with a null parent it would throw NullPointerException.
    View root = inflater.inflate(R.layout.item_all_buy_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAllBuyExchangeBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break out of this block always leaves it naming the
    // view that was not found. For example, if the right details container is absent, the first
    // six lookups succeed and id holds its resource when the throw runs.
    missingId: {
      id = R.id.card_view_container;
      ConstraintLayout cardViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardViewContainer == null) {
        break missingId;
      }

      id = R.id.my_token_name;
      MaterialTextView myTokenName = ViewBindings.findChildViewById(rootView, id);
      if (myTokenName == null) {
        break missingId;
      }

      id = R.id.other_token_name;
      MaterialTextView otherTokenName = ViewBindings.findChildViewById(rootView, id);
      if (otherTokenName == null) {
        break missingId;
      }

      id = R.id.quantity_my_token;
      MaterialTextView quantityMyToken = ViewBindings.findChildViewById(rootView, id);
      if (quantityMyToken == null) {
        break missingId;
      }

      id = R.id.quantity_other_token;
      MaterialTextView quantityOtherToken = ViewBindings.findChildViewById(rootView, id);
      if (quantityOtherToken == null) {
        break missingId;
      }

      id = R.id.token_left_details_container;
      LinearLayout tokenLeftDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tokenLeftDetailsContainer == null) {
        break missingId;
      }

      id = R.id.token_right_details_container;
      LinearLayout tokenRightDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tokenRightDetailsContainer == null) {
        break missingId;
      }

      // The root must be a MaterialCardView, or this cast throws ClassCastException.
      return new ItemAllBuyExchangeBinding((MaterialCardView) rootView, cardViewContainer,
          myTokenName, otherTokenName, quantityMyToken, quantityOtherToken,
          tokenLeftDetailsContainer, tokenRightDetailsContainer);
    }
    // getResourceName turns the integer ID into its readable name. The resulting
    // NullPointerException stops binding before any holder is created.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
