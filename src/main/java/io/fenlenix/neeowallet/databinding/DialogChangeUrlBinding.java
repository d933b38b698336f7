/*
 * Holds typed references to two buttons, a text field and its surrounding input layout from the
 * dialog_change_url layout, under a ConstraintLayout root. Callers inflate the layout through
 * either inflate overload, or call bind on an existing root. bind resolves the four children in
 * order and returns a binding only when every one exists. Otherwise it throws a
 * NullPointerException naming the missing id.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.fenlenix.neeowallet.R;

public final class DialogChangeUrlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonApply;

  @NonNull
  public final MaterialButton buttonReset;

  @NonNull
  public final TextInputEditText editText;

  @NonNull
  public final TextInputLayout inputTextLayout;

  /**
   * Private: bind is the only caller and passes views it has already checked for null.
   */
  private DialogChangeUrlBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonApply, @NonNull MaterialButton buttonReset,
      @NonNull TextInputEditText editText, @NonNull TextInputLayout inputTextLayout) {
    this.rootView = rootView;
    this.buttonApply = buttonApply;
    this.buttonReset = buttonReset;
    this.editText = editText;
    this.inputTextLayout = inputTextLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeUrlBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root must be added to a container
    // by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that inflate returns the layout's root for bind. A
    // non-null parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.dialog_change_url, parent, false);
    if (attachToParent) {
      // Attaching is done by hand here. A true attachToParent with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeUrlBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The id variable is updated before every lookup, so on a break it names the view that was
    // missing. With buttons found but edit_text absent, the message reports edit_text, and
    // input_text_layout is never searched.
    missingId: {
      id = R.id.button_apply;
      MaterialButton buttonApply = ViewBindings.findChildViewById(rootView, id);
      if (buttonApply == null) {
        break missingId;
      }

      id = R.id.button_reset;
      MaterialButton buttonReset = ViewBindings.findChildViewById(rootView, id);
      if (buttonReset == null) {
        break missingId;
      }

      id = R.id.edit_text;
      TextInputEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.input_text_layout;
      TextInputLayout inputTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputTextLayout == null) {
        break missingId;
      }

      // Reached only after all four lookups; the cast fails with ClassCastException if the root is
      // not a ConstraintLayout.
      return new DialogChangeUrlBinding((ConstraintLayout) rootView, buttonApply, buttonReset,
          editText, inputTextLayout);
    }
    // Turns the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
