/*
 * Holds typed references to two buttons and two text views of the dialog_copy_private_key layout,
 * under a ConstraintLayout root. The inflate overloads load the layout and delegate to bind. bind
 * resolves each child by id in a fixed order and builds the binding only when all four are found.
 * The fields are final and set once, so the binding stays tied to the view tree it was built from.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import io.fenlenix.neeowallet.R;

public final class DialogCopyPrivateKeyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton copyButton;

  @NonNull
  public final MaterialTextView hint;

  @NonNull
  public final MaterialButton okButton;

  @NonNull
  public final MaterialTextView privateKey;

  /**
   * Private: only bind constructs this, after checking each view for null.
   */
  private DialogCopyPrivateKeyBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton copyButton, @NonNull MaterialTextView hint,
      @NonNull MaterialButton okButton, @NonNull MaterialTextView privateKey) {
    this.rootView = rootView;
    this.copyButton = copyButton;
    this.hint = hint;
    this.okButton = okButton;
    this.privateKey = privateKey;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCopyPrivateKeyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCopyPrivateKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses attachToRoot false so that the returned view is the dialog's own root. That root is
    // what bind searches and what getRoot later returns.
    View root = inflater.inflate(R.layout.dialog_copy_private_key, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCopyPrivateKeyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups go copy_button, hint, ok_button, private_key. A break leaves id at the first one
    // that failed, and later ids are not checked.
    missingId: {
      id = R.id.copy_button;
      MaterialButton copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.hint;
      MaterialTextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.ok_button;
      MaterialButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.private_key;
      MaterialTextView privateKey = ViewBindings.findChildViewById(rootView, id);
      if (privateKey == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all lookups succeed and throws
      // ClassCastException for any other root type.
      return new DialogCopyPrivateKeyBinding((ConstraintLayout) rootView, copyButton, hint,
          okButton, privateKey);
    }
    // The int id is converted to its package:type/entry name so that the message identifies which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
