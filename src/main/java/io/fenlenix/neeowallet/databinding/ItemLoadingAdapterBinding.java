/*
 * Holds typed references to the item_loading_adapter layout: a FrameLayout root with a ProgressBar
 * and a MaterialButton. Either inflate overload ends in bind, which resolves the two children by
 * id and throws when one is absent.
 */
package io.fenlenix.neeowallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.fenlenix.neeowallet.R;

public final class ItemLoadingAdapterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final MaterialButton retry;

  private ItemLoadingAdapterBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar loading,
      @NonNull MaterialButton retry) {
    this.rootView = rootView;
    this.loading = loading;
    this.retry = retry;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoadingAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from its XML and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoadingAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_loading_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoadingAdapterBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, used for the error message below.
    int id;
    // loading is looked up before retry, so if both are absent the message names only id/loading.
    missingId: {
      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.retry;
      MaterialButton retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new ItemLoadingAdapterBinding((FrameLayout) rootView, loading, retry);
    }
    // Turns the failing id into its full resource name, of the form package:id/entry, for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
