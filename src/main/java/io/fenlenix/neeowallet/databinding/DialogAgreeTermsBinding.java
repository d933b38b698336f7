/*
 * Holds typed references to the one button and two text views of the dialog_agree_terms layout,
 * whose root is a ConstraintLayout. The inflate overloads load that layout and pass its root to
 * bind. bind finds each child by id and either builds the instance or throws with the first
 * missing id. The fields are final and set only by the private constructor, so a binding keeps
 * pointing at the same view tree.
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

public final class DialogAgreeTermsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonFinish;

  @NonNull
  public final MaterialTextView text;

  @NonNull
  public final MaterialTextView title;

  private DialogAgreeTermsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonFinish, @NonNull MaterialTextView text,
      @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.buttonFinish = buttonFinish;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAgreeTermsBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout parameters applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAgreeTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so that bind gets the layout's root, not the parent. When
    // attachToParent is true it is added below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_agree_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAgreeTermsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run button_finish, then text, then title. If both text and title were missing, id
    // would still hold text's id at the break, so the error names text.
    missingId: {
      id = R.id.button_finish;
      MaterialButton buttonFinish = ViewBindings.findChildViewById(rootView, id);
      if (buttonFinish == null) {
        break missingId;
      }

      id = R.id.text;
      MaterialTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast runs only after all three lookups succeed, and it throws ClassCastException when
      // rootView is not a ConstraintLayout.
      return new DialogAgreeTermsBinding((ConstraintLayout) rootView, buttonFinish, text, title);
    }
    // The int id becomes a package:type/entry name, so the message ends in something like
    // id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
