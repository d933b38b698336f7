/*
 * Holds the views of the wallets screen so callers can reach them without repeated lookups: the
 * root LinearLayout, an icon, the two-button wallet toggle and a ViewPager. Both inflate overloads
 * inflate the layout and pass the root to bind. Only bind creates instances. It checks each
 * required child in a fixed order and throws if one is absent.
 */
package io.fenlenix.neeowallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import io.fenlenix.neeowallet.R;
import io.fenlenix.neeowallet.ui.components.TwoButtonToggleView;

public final class FragmentWalletsBinding implements ViewBinding {
  /**
   * Returned by getRoot with its concrete LinearLayout type, so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TwoButtonToggleView toggleWallets;

  @NonNull
  public final ViewPager viewPager;

  private FragmentWalletsBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView icon,
      @NonNull TwoButtonToggleView toggleWallets, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.icon = icon;
    this.toggleWallets = toggleWallets;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalletsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalletsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params for the root
    // without adding it. Attaching happens just below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_wallets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalletsBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup. When a lookup returns null and breaks out of this
    // block, id still names the view that was missing, and only the first absent view in this
    // order is reported.
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.toggleWallets;
      TwoButtonToggleView toggleWallets = ViewBindings.findChildViewById(rootView, id);
      if (toggleWallets == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentWalletsBinding((LinearLayout) rootView, icon, toggleWallets, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
