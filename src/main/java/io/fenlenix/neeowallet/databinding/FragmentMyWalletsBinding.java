/*
 * Binds the fragment_my_wallets layout: bind finds the card stack, the create button, the wallet
 * card and an included connection-problem item, and the constructor stores them in final fields.
 * The included item is exposed as its own ItemConnectionProblemBinding, built from the found view,
 * rather than as a raw view, so callers reach its children through that nested binding. inflate
 * inflates the layout and hands the root to bind, which throws if any of the four ids is missing.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.loopeer.cardstack.CardStackView;

import io.fenlenix.neeowallet.R;

public final class FragmentMyWalletsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardStackView cardStack;

  @NonNull
  public final MaterialButton createWalletButton;

  @NonNull
  public final ItemConnectionProblemBinding internetProblemItem;

  @NonNull
  public final MaterialCardView walletCard;

  private FragmentMyWalletsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardStackView cardStack, @NonNull MaterialButton createWalletButton,
      @NonNull ItemConnectionProblemBinding internetProblemItem,
      @NonNull MaterialCardView walletCard) {
    this.rootView = rootView;
    this.cardStack = cardStack;
    this.createWalletButton = createWalletButton;
    this.internetProblemItem = internetProblemItem;
    this.walletCard = walletCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyWalletsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyWalletsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout params; the addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_my_wallets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyWalletsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_stack;
      CardStackView cardStack = ViewBindings.findChildViewById(rootView, id);
      if (cardStack == null) {
        break missingId;
      }

      id = R.id.create_wallet_button;
      MaterialButton createWalletButton = ViewBindings.findChildViewById(rootView, id);
      if (createWalletButton == null) {
        break missingId;
      }

      id = R.id.internet_problem_item;
      // Found as a plain View and then passed to the nested binding's bind, which builds the typed
      // binding stored in internetProblemItem.
      View internetProblemItem = ViewBindings.findChildViewById(rootView, id);
      if (internetProblemItem == null) {
        break missingId;
      }
      ItemConnectionProblemBinding binding_internetProblemItem = ItemConnectionProblemBinding.bind(internetProblemItem);

      // This lookup runs after the nested bind, so a missing wallet_card is reported only once the
      // included item has been bound.
      id = R.id.wallet_card;
      MaterialCardView walletCard = ViewBindings.findChildViewById(rootView, id);
      if (walletCard == null) {
        break missingId;
      }

      return new FragmentMyWalletsBinding((ConstraintLayout) rootView, cardStack, createWalletButton,
          binding_internetProblemItem, walletCard);
    }
    // id holds the id of whichever lookup broke out, for example R.id.wallet_card if only that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
