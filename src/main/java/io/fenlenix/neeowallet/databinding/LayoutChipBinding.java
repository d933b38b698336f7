/*
 * Wraps the chip layout as a view binding whose root view is itself a Chip, so `getRoot()` and
 * `chip` return the same object. Both inflate overloads end in `bind`, which can also take a view
 * the caller inflated already.
 */
package io.fenlenix.neeowallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;

import io.fenlenix.neeowallet.R;

public final class LayoutChipBinding implements ViewBinding {
    private final Chip rootView;

    public final Chip chip;

    private LayoutChipBinding(final Chip rootView, final Chip chip) {
        this.rootView = rootView;
        this.chip = chip;
    }

    @Override
    public Chip getRoot() {
        return rootView;
    }

    public static LayoutChipBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutChipBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
                                            final boolean attachToParent) {
        // Passes attach false so the parent only supplies layout parameters; the view is added
        // explicitly below when requested. The one-argument overload passes a null parent and
        // false.
        final View root = inflater.inflate(R.layout.layout_chip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutChipBinding bind(final View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the root view is not a Chip.
        final Chip chip = (Chip) rootView;

        return new LayoutChipBinding((Chip) rootView, chip);
    }
}
