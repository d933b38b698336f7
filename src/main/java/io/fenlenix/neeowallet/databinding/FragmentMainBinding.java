/*
 * Binds the fragment_main layout, whose ConstraintLayout root holds a bottom navigation view, a
 * loading progress bar, a pager of the app's NonSwipingViewPager class, and a plain View named
 * navigation_line. inflate builds the tree and bind fills the four public fields, returning a
 * binding only when every view is found.
 */
package io.fenlenix.neeowallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import io.fenlenix.neeowallet.R;
import io.fenlenix.neeowallet.ui.components.NonSwipingViewPager;

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final NonSwipingViewPager mainPager;

  /**
   * Typed as plain View, so the navigation_line lookup accepts any view class and callers get only
   * View methods on it.
   */
  @NonNull
  public final View navigationLine;

  private FragmentMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavigationView, @NonNull ProgressBar loading,
      @NonNull NonSwipingViewPager mainPager, @NonNull View navigationLine) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
    this.loading = loading;
    this.mainPager = mainPager;
    this.navigationLine = navigationLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so the returned view is the layout root rather than the
    // parent. A non-null parent still supplies layout params, and addView below attaches only when
    // asked, needing a non-null parent then.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_navigation_view;
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.main_pager;
      // The lookup result is cast to NonSwipingViewPager on assignment. A view of another class
      // under main_pager therefore throws a ClassCastException rather than the missing-view
      // exception.
      NonSwipingViewPager mainPager = ViewBindings.findChildViewById(rootView, id);
      if (mainPager == null) {
        break missingId;
      }

      id = R.id.navigation_line;
      View navigationLine = ViewBindings.findChildViewById(rootView, id);
      if (navigationLine == null) {
        break missingId;
      }

      return new FragmentMainBinding((ConstraintLayout) rootView, bottomNavigationView, loading,
          mainPager, navigationLine);
    }
    // For example, with navigation_line absent, the first three lookups succeed and id ends at
    // R.id.navigation_line, which getResourceName turns into the name shown in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
