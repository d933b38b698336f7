/*
 * Connects the fragment_exchange_wallets layout to typed view references. inflate builds the view
 * tree and passes its root to bind. bind looks up the card stack and the connection-problem item
 * by id, wraps the item in its own ItemConnectionProblemBinding, and keeps all of them in final
 * fields. A missing view makes bind throw a NullPointerException that names the id.
 */
package io.fenlenix.neeowallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.loopeer.cardstack.CardStackView;

import io.fenlenix.neeowallet.R;

public final class FragmentExchangeWalletsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardStackView cardStack;

  @NonNull
  public final ItemConnectionProblemBinding internetProblemItem;

  private FragmentExchangeWalletsBinding(@NonNull FrameLayout rootView,
      @NonNull CardStackView cardStack, @NonNull ItemConnectionProblemBinding internetProblemItem) {
    this.rootView = rootView;
    this.cardStack = cardStack;
    this.internetProblemItem = internetProblemItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExchangeWalletsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExchangeWalletsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching is requested, so parent only supplies
    // layout params and the returned view is the layout's own root. It is attached by hand below,
    // so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_exchange_wallets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExchangeWalletsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still holding that view's id, so only
    // the first missing view in this order is reported.
    missingId: {
      id = R.id.card_stack;
      CardStackView cardStack = ViewBindings.findChildViewById(rootView, id);
      if (cardStack == null) {
        break missingId;
      }

      id = R.id.internet_problem_item;
      View internetProblemItem = ViewBindings.findChildViewById(rootView, id);
      if (internetProblemItem == null) {
        break missingId;
      }
      ItemConnectionProblemBinding binding_internetProblemItem = ItemConnectionProblemBinding.bind(internetProblemItem);

      return new FragmentExchangeWalletsBinding((FrameLayout) rootView, cardStack,
          binding_internetProblemItem);
    }
    // getResourceName gives a package:id/entry string. If card_stack is found but
    // internet_problem_item is not, the message ends in id/internet_problem_item.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
