/*
 * Binds the rates price marker layout: a LinearLayout root holding a MaterialTextView with id
 * `price`, exposed as the `price` field. Both inflate overloads inflate the layout, optionally add
 * it to a parent, then hand the root to `bind`. `bind` looks the child up and fails fast if it is
 * absent, so a constructed binding always has a non-null `price`.
 */
package io.fenlenix.neeowallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import io.fenlenix.neeowallet.R;

public final class LayoutRatesPriceMarkerBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final MaterialTextView price;

    private LayoutRatesPriceMarkerBinding(final LinearLayout rootView, final MaterialTextView price) {
        this.rootView = rootView;
        this.price = price;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutRatesPriceMarkerBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutRatesPriceMarkerBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
                                                        final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.layout_rates_price_marker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutRatesPriceMarkerBinding bind(final View rootView) {
        // Looks up the `price` view under `rootView`; a null result means the inflated layout does
        // not contain that id.
        final MaterialTextView price = ViewBindings.findChildViewById(rootView, R.id.price);
        if (price == null) {
            // The full resource name, in the form package:id/price, goes into the message so the
            // missing id is readable.
            final String missingId = rootView.getResources().getResourceName(R.id.price);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // A root that is not a LinearLayout makes this cast throw ClassCastException.
        return new LayoutRatesPriceMarkerBinding((LinearLayout) rootView, price);
    }
}
