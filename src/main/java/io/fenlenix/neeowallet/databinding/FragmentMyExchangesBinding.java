/*
 * Wraps the root of the fragment_my_exchanges layout, which has no child views named for binding,
 * so the binding holds only its ConstraintLayout root; both inflate methods end in bind.
 */
package io.fenlenix.neeowallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.fenlenix.neeowallet.R;

public final class FragmentMyExchangesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentMyExchangesBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyExchangesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyExchangesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_exchanges, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyExchangesBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this explicit check is what rejects a null root
    // before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentMyExchangesBinding((ConstraintLayout) rootView);
  }
}
