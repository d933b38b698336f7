/*
 * Wraps a layout whose root is itself an ExchangeCreateView, so the binding holds only that root
 * and looks up no children. inflate builds the tree from R.layout.fragment_view_create_exchange,
 * and bind just checks and casts it.
 */
package io.fenlenix.neeowallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.fenlenix.neeowallet.R;
import io.fenlenix.neeowallet.ui.components.exchangesViews.ExchangeCreateView;

public final class FragmentViewCreateExchangeBinding implements ViewBinding {
  @NonNull
  private final ExchangeCreateView rootView;

  private FragmentViewCreateExchangeBinding(@NonNull ExchangeCreateView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ExchangeCreateView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentViewCreateExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentViewCreateExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_view_create_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentViewCreateExchangeBinding bind(@NonNull View rootView) {
    // The null check is explicit because there are no child lookups that would fail first. A
    // non-null root of any other class throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentViewCreateExchangeBinding((ExchangeCreateView) rootView);
  }
}
