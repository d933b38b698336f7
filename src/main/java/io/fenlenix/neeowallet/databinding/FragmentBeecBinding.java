/*
 * Binds R.layout.fragment_beec, a ConstraintLayout root with three required children: the text
 * views adv and title and the image view logo. inflate creates the tree and hands its root to
 * bind. bind looks the three up in alphabetical order and builds the binding only if all exist,
 * otherwise reporting the first missing id.
 */
package io.fenlenix.neeowallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import io.fenlenix.neeowallet.R;

public final class FragmentBeecBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView adv;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final MaterialTextView title;

  /**
   * Private; only bind calls it, after confirming that adv, logo and title were all found.
   */
  private FragmentBeecBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView adv,
      @NonNull AppCompatImageView logo, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.adv = adv;
    this.logo = logo;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBeecBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBeecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params for that parent without adding it, so
    // the returned root is the layout itself.
    View root = inflater.inflate(R.layout.fragment_beec, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBeecBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.adv;
      MaterialTextView adv = ViewBindings.findChildViewById(rootView, id);
      if (adv == null) {
        break missingId;
      }

      id = R.id.logo;
      // The lookup is typed by the assignment, so a view with this id that is not an
      // AppCompatImageView would fail with a ClassCastException rather than a null.
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All three views exist at this point; the root must be a ConstraintLayout for the cast to
      // succeed.
      return new FragmentBeecBinding((ConstraintLayout) rootView, adv, logo, title);
    }
    // If both logo and title were absent, id holds R.id.logo when the break happens, so only logo
    // is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
