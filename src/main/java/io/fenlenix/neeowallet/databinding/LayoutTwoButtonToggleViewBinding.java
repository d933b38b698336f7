/*
 * Binds the two-button toggle layout into a caller-supplied parent. The layout's views are
 * inflated directly into that parent, which then becomes the binding's root. The two
 * MaterialTextView children `action_1` and `action_2` are looked up under it and exposed as
 * `action1` and `action2`.
 */
package io.fenlenix.neeowallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import io.fenlenix.neeowallet.R;

public final class LayoutTwoButtonToggleViewBinding implements ViewBinding {
    private final View rootView;

    public final MaterialTextView action1;

    public final MaterialTextView action2;

    private LayoutTwoButtonToggleViewBinding(final View rootView, final MaterialTextView action1,
                                             final MaterialTextView action2) {
        this.rootView = rootView;
        this.action1 = action1;
        this.action2 = action2;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Only this form exists and the parent is mandatory, because the inflated views are attached
     * to it and the parent itself is passed to `bind` as the root.
     */
    public static LayoutTwoButtonToggleViewBinding inflate(final LayoutInflater inflater, final ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument `inflate` attaches to a non-null parent, so the new views become
        // children of `parent`.
        inflater.inflate(R.layout.layout_two_button_toggle_view, parent);
        return bind(parent);
    }

    public static LayoutTwoButtonToggleViewBinding bind(final View rootView) {
        // The ids are checked in order, so when both are missing only `action_1` is reported.
        final MaterialTextView action1 = ViewBindings.findChildViewById(rootView, R.id.action_1);
        if (action1 == null) {
            final String missingId = rootView.getResources().getResourceName(R.id.action_1);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        final MaterialTextView action2 = ViewBindings.findChildViewById(rootView, R.id.action_2);
        if (action2 == null) {
            final String missingId = rootView.getResources().getResourceName(R.id.action_2);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // `rootView` is kept as a plain View with no cast, so any parent type is accepted.
        return new LayoutTwoButtonToggleViewBinding(rootView, action1, action2);
    }
}
