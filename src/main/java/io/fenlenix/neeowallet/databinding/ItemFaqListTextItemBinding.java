/*
 * Wraps the item_faq_list_text_item layout and exposes its single text view under a FrameLayout
 * root. Both inflate overloads hand the inflated tree to bind. bind finds the text view by id,
 * casts the root and builds the binding, or throws a NullPointerException naming the id when the
 * view is absent.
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

import com.google.android.material.textview.MaterialTextView;

import io.fenlenix.neeowallet.R;

public final class ItemFaqListTextItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialTextView text;

  private ItemFaqListTextItemBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFaqListTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view comes back detached with the layout params declared in
    // its file.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFaqListTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent, the inflater fits layout params to it but does not attach; addView runs only
    // when attachToParent is true, and it fails when parent is null.
    View root = inflater.inflate(R.layout.item_faq_list_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFaqListTextItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.text;
      // Looks among the root's descendants and returns null when no view has the id. A view of
      // another class with this id fails the implicit cast to MaterialTextView.
      MaterialTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after the text lookup has
      // already succeeded.
      return new ItemFaqListTextItemBinding((FrameLayout) rootView, text);
    }
    // Reached only when the text lookup broke out, so the message always names that view's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
