/*
 * Wraps the item_faq_list_item layout and exposes its arrow icon, card button and hint text view
 * under a LinearLayout root. inflate creates the view tree and delegates to bind. bind resolves
 * the three ids in order into final fields. A missing view stops the process with a
 * NullPointerException naming it, so callers never get a binding with absent fields.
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

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import io.fenlenix.neeowallet.R;

public final class ItemFaqListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView arrowIcon;

  @NonNull
  public final MaterialCardView cardButton;

  @NonNull
  public final MaterialTextView textHint;

  private ItemFaqListItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView arrowIcon, @NonNull MaterialCardView cardButton,
      @NonNull MaterialTextView textHint) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.cardButton = cardButton;
    this.textHint = textHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFaqListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, leaving layout params to the layout file alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFaqListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params during inflation. Attachment happens below, only when
    // requested, and then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_faq_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFaqListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error can name the missing view.
    int id;
    missingId: {
      // Order matters for reporting: with both card_button and text_hint absent, the error names
      // card_button, because text_hint is never looked up.
      id = R.id.arrow_icon;
      AppCompatImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.card_button;
      // Returns null when no descendant carries the id. If the view carrying it is not a
      // MaterialCardView, the implicit cast on assignment throws ClassCastException.
      MaterialCardView cardButton = ViewBindings.findChildViewById(rootView, id);
      if (cardButton == null) {
        break missingId;
      }

      id = R.id.text_hint;
      MaterialTextView textHint = ViewBindings.findChildViewById(rootView, id);
      if (textHint == null) {
        break missingId;
      }

      // The LinearLayout cast comes after the three lookups, so missing children are reported
      // before a root of the wrong type.
      return new ItemFaqListItemBinding((LinearLayout) rootView, arrowIcon, cardButton, textHint);
    }
    // id is the last one tried, which is exactly the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
