/*
 * Wraps the fragment_exchange_holder layout, a FrameLayout holding one required
 * FragmentContainerView. inflate builds the tree and bind checks that this single view is present
 * before creating the binding, which otherwise only exposes the two views.
 */
package io.fenlenix.neeowallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.fenlenix.neeowallet.R;

public final class FragmentExchangeHolderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by the ID nav_host_fragment; bind throws rather than leave this null.
   */
  @NonNull
  public final FragmentContainerView navHostFragment;

  private FragmentExchangeHolderBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView navHostFragment) {
    this.rootView = rootView;
    this.navHostFragment = navHostFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExchangeHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExchangeHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the FrameLayout root itself is returned; attaching to parent is
    // done below.
    View root = inflater.inflate(R.layout.fragment_exchange_holder, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExchangeHolderBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, leaving this block early can only mean nav_host_fragment was not found.
    missingId: {
      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      // Throws ClassCastException if the top view is not a FrameLayout.
      return new FragmentExchangeHolderBinding((FrameLayout) rootView, navHostFragment);
    }
    // Reports the missing ID by its resource name in a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
