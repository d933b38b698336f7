/*
 * Binds the views of the fragment_fast_exchange_filter layout. Its ConstraintLayout root carries a
 * search field, a tokens recycler view, apply and reset buttons, a title, and two parallel groups,
 * additional and target. Each group has a heading text, from and to edit fields with their title
 * texts, and a progress bar. inflate creates the tree and passes it to bind, which resolves the
 * seventeen child views one by one and builds the binding only when none is missing. The public
 * fields are final and set once by the private constructor, and the root is reached through
 * getRoot.
 */
package io.fenlenix.neeowallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import io.fenlenix.neeowallet.R;

public final class FragmentFastExchangeFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView additional;

  /**
   * The four from/to fields are AppCompatEditText, so callers read the entered text as an Editable
   * through getText and write it back through setText.
   */
  @NonNull
  public final AppCompatEditText additionalFrom;

  @NonNull
  public final MaterialTextView additionalFromTitle;

  /**
   * additionalProgress and targetProgress are only stored here; the binding never changes their
   * visibility or progress, so callers manage both.
   */
  @NonNull
  public final ProgressBar additionalProgress;

  @NonNull
  public final AppCompatEditText additionalTo;

  @NonNull
  public final MaterialTextView additionalToTitle;

  @NonNull
  public final MaterialButton apply;

  @NonNull
  public final MaterialButton reset;

  @NonNull
  public final AppCompatEditText search;

  @NonNull
  public final MaterialTextView target;

  @NonNull
  public final AppCompatEditText targetFrom;

  @NonNull
  public final MaterialTextView targetFromTitle;

  @NonNull
  public final ProgressBar targetProgress;

  @NonNull
  public final AppCompatEditText targetTo;

  @NonNull
  public final MaterialTextView targetToTitle;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final RecyclerView tokens;

  /**
   * Parameters follow the alphabetical order of the field names, which is also the order bind uses
   * for its lookups and its constructor call. Adding a view means changing the field list, this
   * signature and that call together.
   */
  private FragmentFastExchangeFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView additional, @NonNull AppCompatEditText additionalFrom,
      @NonNull MaterialTextView additionalFromTitle, @NonNull ProgressBar additionalProgress,
      @NonNull AppCompatEditText additionalTo, @NonNull MaterialTextView additionalToTitle,
      @NonNull MaterialButton apply, @NonNull MaterialButton reset,
      @NonNull AppCompatEditText search, @NonNull MaterialTextView target,
      @NonNull AppCompatEditText targetFrom, @NonNull MaterialTextView targetFromTitle,
      @NonNull ProgressBar targetProgress, @NonNull AppCompatEditText targetTo,
      @NonNull MaterialTextView targetToTitle, @NonNull MaterialTextView title,
      @NonNull RecyclerView tokens) {
    this.rootView = rootView;
    this.additional = additional;
    this.additionalFrom = additionalFrom;
    this.additionalFromTitle = additionalFromTitle;
    this.additionalProgress = additionalProgress;
    this.additionalTo = additionalTo;
    this.additionalToTitle = additionalToTitle;
    this.apply = apply;
    this.reset = reset;
    this.search = search;
    this.target = target;
    this.targetFrom = targetFrom;
    this.targetFromTitle = targetFromTitle;
    this.targetProgress = targetProgress;
    this.targetTo = targetTo;
    this.targetToTitle = targetToTitle;
    this.title = title;
    this.tokens = tokens;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received, so views added to it or removed from
    // it are seen by every holder of this binding.
    return rootView;
  }

  @NonNull
  public static FragmentFastExchangeFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means layout params declared on the root are not applied until the caller
    // adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFastExchangeFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout's own ConstraintLayout
    // root, which bind's cast relies on. A non-null parent is still used to generate layout
    // params.
    View root = inflater.inflate(R.layout.fragment_fast_exchange_filter, parent, false);
    if (attachToParent) {
      // Attaching is done by hand so that root stays the layout root. A true flag needs a non-null
      // parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFastExchangeFilterBinding bind(@NonNull View rootView) {
    // id carries the last requested view id out of the labelled block and is read only on the
    // failure path.
    int id;
    missingId: {
      id = R.id.additional;
      // Lookups run in the same order as the fields. The first null result ends the search, so
      // views listed after it are never checked and only one missing view is reported.
      MaterialTextView additional = ViewBindings.findChildViewById(rootView, id);
      if (additional == null) {
        break missingId;
      }

      id = R.id.additional_from;
      AppCompatEditText additionalFrom = ViewBindings.findChildViewById(rootView, id);
      if (additionalFrom == null) {
        break missingId;
      }

      id = R.id.additional_from_title;
      MaterialTextView additionalFromTitle = ViewBindings.findChildViewById(rootView, id);
      if (additionalFromTitle == null) {
        break missingId;
      }

      id = R.id.additional_progress;
      ProgressBar additionalProgress = ViewBindings.findChildViewById(rootView, id);
      if (additionalProgress == null) {
        break missingId;
      }

      id = R.id.additional_to;
      AppCompatEditText additionalTo = ViewBindings.findChildViewById(rootView, id);
      if (additionalTo == null) {
        break missingId;
      }

      id = R.id.additional_to_title;
      MaterialTextView additionalToTitle = ViewBindings.findChildViewById(rootView, id);
      if (additionalToTitle == null) {
        break missingId;
      }

      id = R.id.apply;
      MaterialButton apply = ViewBindings.findChildViewById(rootView, id);
      if (apply == null) {
        break missingId;
      }

      id = R.id.reset;
      MaterialButton reset = ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }

      id = R.id.search;
      AppCompatEditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.target;
      MaterialTextView target = ViewBindings.findChildViewById(rootView, id);
      if (target == null) {
        break missingId;
      }

      id = R.id.target_from;
      AppCompatEditText targetFrom = ViewBindings.findChildViewById(rootView, id);
      if (targetFrom == null) {
        break missingId;
      }

      id = R.id.target_from_title;
      MaterialTextView targetFromTitle = ViewBindings.findChildViewById(rootView, id);
      if (targetFromTitle == null) {
        break missingId;
      }

      id = R.id.target_progress;
      ProgressBar targetProgress = ViewBindings.findChildViewById(rootView, id);
      if (targetProgress == null) {
        break missingId;
      }

      id = R.id.target_to;
      AppCompatEditText targetTo = ViewBindings.findChildViewById(rootView, id);
      if (targetTo == null) {
        break missingId;
      }

      id = R.id.target_to_title;
      MaterialTextView targetToTitle = ViewBindings.findChildViewById(rootView, id);
      if (targetToTitle == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tokens;
      RecyclerView tokens = ViewBindings.findChildViewById(rootView, id);
      if (tokens == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups returned non-null. The cast needs the root view
      // itself to be a ConstraintLayout, or a ClassCastException is thrown.
      return new FragmentFastExchangeFilterBinding((ConstraintLayout) rootView, additional,
          additionalFrom, additionalFromTitle, additionalProgress, additionalTo, additionalToTitle,
          apply, reset, search, target, targetFrom, targetFromTitle, targetProgress, targetTo,
          targetToTitle, title, tokens);
    }
    // For example, if target_progress is absent, the thirteen lookups before it succeed, id is
    // left at R.id.target_progress, and the exception text ends with that view's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
