/*
 * Wraps the item_exhange_list_pair layout and exposes eight child views under a FrameLayout root.
 * These are the base, quote, separator and trades text views, the card container, the next and
 * star images, and the star progress bar. Both inflate overloads funnel into bind. bind looks the
 * ids up in a fixed order and builds the binding only when all of them resolve. The first missing
 * id aborts the search with a NullPointerException carrying its resource name.
 */
package io.fenlenix.neeowallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import io.fenlenix.neeowallet.R;

public final class ItemExhangeListPairBinding implements ViewBinding {
  /**
   * Only reachable through getRoot(); the card container below is a separate view found by id
   * beneath this FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialTextView baseValueTextView;

  /**
   * Found by id among the root's descendants, so it is a distinct view from the FrameLayout root
   * even though it is named a container.
   */
  @NonNull
  public final MaterialCardView cardViewContainer;

  @NonNull
  public final AppCompatImageView nextImage;

  @NonNull
  public final MaterialTextView quoteValueTextView;

  @NonNull
  public final MaterialTextView separatorTextView;

  @NonNull
  public final AppCompatImageView starIcon;

  /**
   * Typed as ProgressBar, so the view with this id must be a ProgressBar or a subclass of it, or
   * the lookup's implicit cast fails.
   */
  @NonNull
  public final ProgressBar starProgressIcon;

  @NonNull
  public final MaterialTextView valueTradesTextView;

  private ItemExhangeListPairBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialTextView baseValueTextView, @NonNull MaterialCardView cardViewContainer,
      @NonNull AppCompatImageView nextImage, @NonNull MaterialTextView quoteValueTextView,
      @NonNull MaterialTextView separatorTextView, @NonNull AppCompatImageView starIcon,
      @NonNull ProgressBar starProgressIcon, @NonNull MaterialTextView valueTradesTextView) {
    this.rootView = rootView;
    this.baseValueTextView = baseValueTextView;
    this.cardViewContainer = cardViewContainer;
    this.nextImage = nextImage;
    this.quoteValueTextView = quoteValueTextView;
    this.separatorTextView = separatorTextView;
    this.starIcon = starIcon;
    this.starProgressIcon = starProgressIcon;
    this.valueTradesTextView = valueTradesTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExhangeListPairBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets only the layout params from its
    // own file.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExhangeListPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets layout params fit that parent. addView then
    // runs only on request, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_exhange_list_pair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExhangeListPairBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error can name the missing view.
    int id;
    missingId: {
      // The lookups run in this order, so when several views are absent only the first is
      // reported; for example, if star_icon and star_progress_icon are both missing, the error
      // names star_icon.
      id = R.id.baseValueTextView;
      MaterialTextView baseValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (baseValueTextView == null) {
        break missingId;
      }

      id = R.id.card_view_container;
      // findChildViewById returns null when the id is absent, and throws ClassCastException if the
      // view with the id is not a MaterialCardView, through the implicit cast on assignment.
      MaterialCardView cardViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardViewContainer == null) {
        break missingId;
      }

      id = R.id.next_image;
      AppCompatImageView nextImage = ViewBindings.findChildViewById(rootView, id);
      if (nextImage == null) {
        break missingId;
      }

      id = R.id.quote_value_text_view;
      MaterialTextView quoteValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (quoteValueTextView == null) {
        break missingId;
      }

      id = R.id.separator_text_view;
      MaterialTextView separatorTextView = ViewBindings.findChildViewById(rootView, id);
      if (separatorTextView == null) {
        break missingId;
      }

      id = R.id.star_icon;
      AppCompatImageView starIcon = ViewBindings.findChildViewById(rootView, id);
      if (starIcon == null) {
        break missingId;
      }

      id = R.id.star_progress_icon;
      // Searches below the root and returns null when the id has no view, which triggers the break
      // like every other missing child.
      ProgressBar starProgressIcon = ViewBindings.findChildViewById(rootView, id);
      if (starProgressIcon == null) {
        break missingId;
      }

      id = R.id.value_trades_text_view;
      MaterialTextView valueTradesTextView = ViewBindings.findChildViewById(rootView, id);
      if (valueTradesTextView == null) {
        break missingId;
      }

      // The cast to FrameLayout happens last, so a root of the wrong type surfaces only after all
      // eight children were found.
      return new ItemExhangeListPairBinding((FrameLayout) rootView, baseValueTextView,
          cardViewContainer, nextImage, quoteValueTextView, separatorTextView, starIcon,
          starProgressIcon, valueTradesTextView);
    }
    // id still holds the failing lookup's id, giving the message a full package:id/name resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
