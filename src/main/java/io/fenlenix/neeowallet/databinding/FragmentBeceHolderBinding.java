/*
 * Binds R.layout.fragment_bece_holder, whose FrameLayout root holds a single FragmentContainerView
 * with the id nav_host_fragment. inflate produces the tree and passes it to bind, which builds the
 * binding when that id is found and otherwise throws a NullPointerException naming it.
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

public final class FragmentBeceHolderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The only child reference this binding keeps; it is found by R.id.nav_host_fragment below the
   * root.
   */
  @NonNull
  public final FragmentContainerView navHostFragment;

  private FragmentBeceHolderBinding(@NonNull FrameLayout rootView,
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
  public static FragmentBeceHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBeceHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens just below and only when asked.
    View root = inflater.inflate(R.layout.fragment_bece_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBeceHolderBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.nav_host_fragment;
      // Returns null when no view below rootView carries this id, which leads to the exception
      // after the block.
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout, matching the return type of
      // getRoot.
      return new FragmentBeceHolderBinding((FrameLayout) rootView, navHostFragment);
    }
    // With a single lookup, reaching this line always means nav_host_fragment was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
