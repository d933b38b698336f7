/*
 * Wraps the item_fast_exchange_token layout and exposes its title text view under a
 * ConstraintLayout root. Both inflate overloads end in bind. bind finds title, casts the root and
 * builds the binding. A missing title makes bind throw a NullPointerException naming that id
 * instead of returning a binding.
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

import com.google.android.material.textview.MaterialTextView;

import io.fenlenix.neeowallet.R;

public final class ItemFastExchangeTokenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView title;

  private ItemFastExchangeTokenBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFastExchangeTokenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root keeps only its file's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFastExchangeTokenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent lets the inflater fit layout params without attaching. addView follows only
    // on request, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_fast_exchange_token, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFastExchangeTokenBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.title;
      // Searches the root's descendants and returns null when nothing has the id. A view with the
      // id of the wrong class fails the implicit cast to MaterialTextView.
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after title has been
      // found.
      return new ItemFastExchangeTokenBinding((ConstraintLayout) rootView, title);
    }
    // Reached only through the break, so id is R.id.title, and the message gives its
    // package:id/name resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
