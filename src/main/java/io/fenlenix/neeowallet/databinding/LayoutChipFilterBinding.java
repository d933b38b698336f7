/*
 * Wraps the filter chip layout as a view binding whose root is itself a Chip, so `getRoot()` and
 * `chip` return the same object. Both inflate overloads funnel into `bind`, which callers may also
 * use on a view they inflated already.
 */
package io.fenlenix.neeowallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;

import io.fenlenix.neeowallet.R;

public final class LayoutChipFilterBinding implements ViewBinding {
    private final Chip rootView;

    public final Chip chip;

    private LayoutChipFilterBinding(final Chip rootView, final Chip chip) {
        this.rootView = rootView;
        this.chip = chip;
    }

    @Override
    public Chip getRoot() {
        return rootView;
    }

    public static LayoutChipFilterBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutChipFilterBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
                                                  final boolean attachToParent) {
        // Inflates without attaching so the parent only contributes layout parameters; the
        // explicit `addView` below attaches it when requested.
        final View root = inflater.inflate(R.layout.layout_chip_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutChipFilterBinding bind(final View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the layout's root is not a Chip.
        final Chip chip = (Chip) rootView;

        return new LayoutChipFilterBinding((Chip) rootView, chip);
    }
}
