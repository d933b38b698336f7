/*
 * Connects the token details screen's layout to typed view references. inflate turns
 * R.layout.fragment_token_details into a view tree and hands it to bind. bind looks up each
 * required child by ID and either builds an instance holding all of them or throws, naming the
 * first ID it could not find. The constructor is private, so callers go through inflate or bind
 * and then read the public final fields and getRoot. Every reference is fixed at bind time, so an
 * instance only describes the one tree it was bound to.
 */
package io.fenlenix.neeowallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.makeramen.roundedimageview.RoundedImageView;

import io.fenlenix.neeowallet.R;

/**
 * Holds one final reference per required view, each set once in the constructor, so a different
 * tree needs a fresh binding from bind.
 */
public final class FragmentTokenDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  /**
   * This is not a child lookup: bind assigns the root itself here, so background and getRoot()
   * refer to the same ConstraintLayout object.
   */
  @NonNull
  public final ConstraintLayout background;

  @NonNull
  public final MaterialTextView balanceCrypto;

  @NonNull
  public final MaterialTextView balanceCryptoType;

  @NonNull
  public final MaterialTextView balanceReal;

  @NonNull
  public final MaterialTextView balanceRealType;

  @NonNull
  public final MaterialButton buyButton;

  @NonNull
  public final FrameLayout cardInternetProblem;

  @NonNull
  public final AppCompatImageView currencyIcon;

  @NonNull
  public final MaterialTextView currencyType;

  @NonNull
  public final RoundedImageView foreground;

  /**
   * This holds a nested binding rather than a raw view. bind finds the child with
   * R.id.internet_problem_item and passes it to ItemConnectionProblemBinding.bind, so that child's
   * inner views are reached through this field.
   */
  @NonNull
  public final ItemConnectionProblemBinding internetProblemItem;

  @NonNull
  public final MaterialTextView price;

  @NonNull
  public final AppCompatImageView priceIcon;

  @NonNull
  public final MaterialTextView priceValue;

  @NonNull
  public final MaterialTextView priceValueType;

  @NonNull
  public final MaterialButton receiveButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialButton sellButton;

  @NonNull
  public final MaterialButton sendButton;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialTextView transactionHistory;

  /**
   * The constructor is private so that instances come only from bind, which has already rejected
   * every null argument before calling it.
   */
  private FragmentTokenDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull ConstraintLayout background,
      @NonNull MaterialTextView balanceCrypto, @NonNull MaterialTextView balanceCryptoType,
      @NonNull MaterialTextView balanceReal, @NonNull MaterialTextView balanceRealType,
      @NonNull MaterialButton buyButton, @NonNull FrameLayout cardInternetProblem,
      @NonNull AppCompatImageView currencyIcon, @NonNull MaterialTextView currencyType,
      @NonNull RoundedImageView foreground, @NonNull ItemConnectionProblemBinding internetProblemItem,
      @NonNull MaterialTextView price, @NonNull AppCompatImageView priceIcon,
      @NonNull MaterialTextView priceValue, @NonNull MaterialTextView priceValueType,
      @NonNull MaterialButton receiveButton, @NonNull RecyclerView recyclerView,
      @NonNull MaterialButton sellButton, @NonNull MaterialButton sendButton,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull MaterialToolbar toolbar,
      @NonNull MaterialTextView transactionHistory) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.background = background;
    this.balanceCrypto = balanceCrypto;
    this.balanceCryptoType = balanceCryptoType;
    this.balanceReal = balanceReal;
    this.balanceRealType = balanceRealType;
    this.buyButton = buyButton;
    this.cardInternetProblem = cardInternetProblem;
    this.currencyIcon = currencyIcon;
    this.currencyType = currencyType;
    this.foreground = foreground;
    this.internetProblemItem = internetProblemItem;
    this.price = price;
    this.priceIcon = priceIcon;
    this.priceValue = priceValue;
    this.priceValueType = priceValueType;
    this.receiveButton = receiveButton;
    this.recyclerView = recyclerView;
    this.sellButton = sellButton;
    this.sendButton = sendButton;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.transactionHistory = transactionHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes that depend on a parent container are
   * not applied; use the three-argument form when a container is known.
   */
  @NonNull
  public static FragmentTokenDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because it is then
   * dereferenced by addView.
   */
  @NonNull
  public static FragmentTokenDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the root gets layout params suited to that container. attachToRoot is
    // always false, so the returned view is the layout root itself rather than the parent, and
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_token_details, parent, false);
    // Adding the view after inflation keeps root pointing at the inflated view, which bind must be
    // able to cast to ConstraintLayout.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each required ID is looked up beneath rootView in a fixed order. The first lookup that yields
   * null stops the search and is the only one reported. rootView itself must be a
   * ConstraintLayout, or the casts throw ClassCastException.
   */
  @NonNull
  public static FragmentTokenDetailsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor call while id still holds
    // the failing ID. For example, if R.id.buy_button is absent, id equals that value when control
    // reaches the throw.
    missingId: {
      id = R.id.appbar_layout;
      // findChildViewById searches the children of rootView and its result is typed by the
      // assignment. A view with the right ID but an unrelated class therefore throws
      // ClassCastException here instead of breaking out.
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      // The root is reused without a lookup, so this step can never leave the block.
      ConstraintLayout background = (ConstraintLayout) rootView;

      id = R.id.balance_crypto;
      MaterialTextView balanceCrypto = ViewBindings.findChildViewById(rootView, id);
      if (balanceCrypto == null) {
        break missingId;
      }

      id = R.id.balance_crypto_type;
      MaterialTextView balanceCryptoType = ViewBindings.findChildViewById(rootView, id);
      if (balanceCryptoType == null) {
        break missingId;
      }

      id = R.id.balance_real;
      MaterialTextView balanceReal = ViewBindings.findChildViewById(rootView, id);
      if (balanceReal == null) {
        break missingId;
      }

      id = R.id.balance_real_type;
      MaterialTextView balanceRealType = ViewBindings.findChildViewById(rootView, id);
      if (balanceRealType == null) {
        break missingId;
      }

      id = R.id.buy_button;
      MaterialButton buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.card_internet_problem;
      FrameLayout cardInternetProblem = ViewBindings.findChildViewById(rootView, id);
      if (cardInternetProblem == null) {
        break missingId;
      }

      id = R.id.currency_icon;
      AppCompatImageView currencyIcon = ViewBindings.findChildViewById(rootView, id);
      if (currencyIcon == null) {
        break missingId;
      }

      id = R.id.currency_type;
      MaterialTextView currencyType = ViewBindings.findChildViewById(rootView, id);
      if (currencyType == null) {
        break missingId;
      }

      id = R.id.foreground;
      RoundedImageView foreground = ViewBindings.findChildViewById(rootView, id);
      if (foreground == null) {
        break missingId;
      }

      id = R.id.internet_problem_item;
      // This is kept as a plain View because it only serves as the root for the nested binding
      // built next. Anything that call throws propagates directly, before the lookups after it
      // run.
      View internetProblemItem = ViewBindings.findChildViewById(rootView, id);
      if (internetProblemItem == null) {
        break missingId;
      }
      ItemConnectionProblemBinding binding_internetProblemItem = ItemConnectionProblemBinding.bind(internetProblemItem);

      id = R.id.price;
      MaterialTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_icon;
      AppCompatImageView priceIcon = ViewBindings.findChildViewById(rootView, id);
      if (priceIcon == null) {
        break missingId;
      }

      id = R.id.price_value;
      MaterialTextView priceValue = ViewBindings.findChildViewById(rootView, id);
      if (priceValue == null) {
        break missingId;
      }

      id = R.id.price_value_type;
      MaterialTextView priceValueType = ViewBindings.findChildViewById(rootView, id);
      if (priceValueType == null) {
        break missingId;
      }

      id = R.id.receive_button;
      MaterialButton receiveButton = ViewBindings.findChildViewById(rootView, id);
      if (receiveButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sell_button;
      MaterialButton sellButton = ViewBindings.findChildViewById(rootView, id);
      if (sellButton == null) {
        break missingId;
      }

      id = R.id.send_button;
      MaterialButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.transaction_history;
      MaterialTextView transactionHistory = ViewBindings.findChildViewById(rootView, id);
      if (transactionHistory == null) {
        break missingId;
      }

      // This is reached only when all lookups succeeded, so every argument is non-null. Arguments
      // must follow the constructor's parameter order, since many adjacent MaterialTextView
      // parameters would still type-check if swapped.
      return new FragmentTokenDetailsBinding((ConstraintLayout) rootView, appbarLayout, background,
          balanceCrypto, balanceCryptoType, balanceReal, balanceRealType, buyButton,
          cardInternetProblem, currencyIcon, currencyType, foreground, binding_internetProblemItem,
          price, priceIcon, priceValue, priceValueType, receiveButton, recyclerView, sellButton,
          sendButton, swipeRefresh, toolbar, transactionHistory);
    }
    // getResourceName expands the failing numeric ID into its package:type/entry resource name,
    // which the message then shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
