/*
 * Holds typed references to the views of the custom_filter_view layout, so callers can reach them
 * without repeated lookups. A caller gets an instance from one of the two inflate methods, which
 * load the layout and pass its root to bind, or from bind directly on a view tree it already has.
 * bind finds each required child by resource id and builds the object only once all of them are
 * found; otherwise it throws. The root and nine public view fields are final and set once in the
 * private constructor, and one of those fields is the root itself.
 */
package io.fenlenix.neeowallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import io.fenlenix.neeowallet.R;

public final class CustomFilterViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView customViewLarge;

  /**
   * This is the same object as rootView. bind casts the root to FrameLayout and stores it here
   * too, so it is not a separate child of the layout.
   */
  @NonNull
  public final FrameLayout filterContainer;

  @NonNull
  public final ImageView filterImage;

  @NonNull
  public final ImageView filterImageButton;

  @NonNull
  public final MaterialButton fromTokenFilterButton;

  @NonNull
  public final MaterialTextView headerCustomlTextView;

  @NonNull
  public final MaterialTextView materialTextViewButton;

  @NonNull
  public final MaterialCardView smallButtonFilter;

  @NonNull
  public final MaterialButton toTokenFilterButton;

  /**
   * Private so that instances come only from bind, which passes only views it has already checked
   * for null.
   */
  private CustomFilterViewBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView customViewLarge, @NonNull FrameLayout filterContainer,
      @NonNull ImageView filterImage, @NonNull ImageView filterImageButton,
      @NonNull MaterialButton fromTokenFilterButton,
      @NonNull MaterialTextView headerCustomlTextView,
      @NonNull MaterialTextView materialTextViewButton,
      @NonNull MaterialCardView smallButtonFilter, @NonNull MaterialButton toTokenFilterButton) {
    this.rootView = rootView;
    this.customViewLarge = customViewLarge;
    this.filterContainer = filterContainer;
    this.filterImage = filterImage;
    this.filterImageButton = filterImageButton;
    this.fromTokenFilterButton = fromTokenFilterButton;
    this.headerCustomlTextView = headerCustomlTextView;
    this.materialTextViewButton = materialTextViewButton;
    this.smallButtonFilter = smallButtonFilter;
    this.toTokenFilterButton = toTokenFilterButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomFilterViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout parameters from the XML are not resolved against any
    // container, and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomFilterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent, when given, only supplies layout parameters,
    // and attaching is done separately below. If it were true, inflate would return the parent,
    // and bind would search from the wrong root.
    View root = inflater.inflate(R.layout.custom_filter_view, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomFilterViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its id in id, so a break out of this labeled block leaves id
    // holding the first view that was not found. The lookups run in a fixed order and stop at the
    // first miss.
    missingId: {
      id = R.id.customViewLarge;
      MaterialCardView customViewLarge = ViewBindings.findChildViewById(rootView, id);
      if (customViewLarge == null) {
        break missingId;
      }

      // This needs no lookup. If customViewLarge was found but rootView is not a FrameLayout, this
      // cast throws ClassCastException before any later lookup runs.
      FrameLayout filterContainer = (FrameLayout) rootView;

      id = R.id.filter_image;
      ImageView filterImage = ViewBindings.findChildViewById(rootView, id);
      if (filterImage == null) {
        break missingId;
      }

      id = R.id.filter_image_button;
      ImageView filterImageButton = ViewBindings.findChildViewById(rootView, id);
      if (filterImageButton == null) {
        break missingId;
      }

      id = R.id.from_token_filter_button;
      MaterialButton fromTokenFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (fromTokenFilterButton == null) {
        break missingId;
      }

      id = R.id.headerCustomlTextView;
      MaterialTextView headerCustomlTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerCustomlTextView == null) {
        break missingId;
      }

      id = R.id.materialTextView_button;
      MaterialTextView materialTextViewButton = ViewBindings.findChildViewById(rootView, id);
      if (materialTextViewButton == null) {
        break missingId;
      }

      id = R.id.small_button_filter;
      MaterialCardView smallButtonFilter = ViewBindings.findChildViewById(rootView, id);
      if (smallButtonFilter == null) {
        break missingId;
      }

      id = R.id.to_token_filter_button;
      MaterialButton toTokenFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (toTokenFilterButton == null) {
        break missingId;
      }

      // Reached only when all eight child lookups succeeded.
      return new CustomFilterViewBinding((FrameLayout) rootView, customViewLarge, filterContainer,
          filterImage, filterImageButton, fromTokenFilterButton, headerCustomlTextView,
          materialTextViewButton, smallButtonFilter, toTokenFilterButton);
    }
    // Reached only through a break. getResourceName turns the int id into its full name in
    // package:type/entry form, so a missing filterImage gives a name ending in id/filter_image.
    // This local shares its name with the label without clashing, because labels have their own
    // namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
