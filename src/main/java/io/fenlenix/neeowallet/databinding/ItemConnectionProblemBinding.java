/*
 * Wraps the item_connection_problem layout so callers reach its retry button through a typed field
 * instead of by id. Both inflate overloads build the view tree and pass it to bind. bind finds the
 * button, casts the root to LinearLayout and stores both in final fields. If the button is absent,
 * no binding is created and a NullPointerException names the missing id.
 */
package io.fenlenix.neeowallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.fenlenix.neeowallet.R;

public final class ItemConnectionProblemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton retry;

  @NonNull
  public final LinearLayout root;

  private ItemConnectionProblemBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton retry, @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.retry = retry;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConnectionProblemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params come from the layout file alone and the
    // view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConnectionProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params suited to it, while false keeps the
    // view detached until the optional addView below. Passing attachToParent as true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.item_connection_problem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConnectionProblemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.retry;
      // findChildViewById looks through the root's children and their descendants and returns null
      // when no view has the id, which sends control to the throw.
      MaterialButton retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException rather than with the
      // missing-view message.
      LinearLayout root = (LinearLayout) rootView;

      return new ItemConnectionProblemBinding((LinearLayout) rootView, retry, root);
    }
    // id still holds the lookup that failed, so the message carries its full resource name in
    // package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
