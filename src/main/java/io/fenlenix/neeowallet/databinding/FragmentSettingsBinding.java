/*
 * Gives typed access to the settings screen's views: list items, the theme and notification cards
 * with their switches, and two hint texts. Both inflate methods create the layout and hand it to
 * bind, and a caller may also pass an existing root to bind directly. bind resolves thirteen child
 * IDs in order and builds the immutable binding only if every one exists. Otherwise it throws with
 * the first missing resource name. The LinearLayout root is not among the looked-up fields.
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

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

import io.fenlenix.neeowallet.R;
import io.fenlenix.neeowallet.ui.components.SettingsListItem;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The lookup matches only the ID; a view with this ID but a different class raises
   * ClassCastException at its assignment in bind, not a missing-ID error.
   */
  @NonNull
  public final SettingsListItem changePasswordButton;

  @NonNull
  public final SettingsListItem changeUrl;

  @NonNull
  public final SettingsListItem exitAndRestart;

  @NonNull
  public final SettingsListItem faqButton;

  @NonNull
  public final MaterialCardView lightThemeButton;

  @NonNull
  public final MaterialTextView lightThemeHint;

  @NonNull
  public final SwitchMaterial lightThemeSwitch;

  @NonNull
  public final MaterialCardView notificationsButton;

  @NonNull
  public final SwitchMaterial notificationsSwitch;

  @NonNull
  public final SettingsListItem privacyPolicyButton;

  @NonNull
  public final SettingsListItem supportButton;

  @NonNull
  public final SettingsListItem termsButton;

  @NonNull
  public final MaterialTextView textHint;

  /**
   * Called only from bind after every lookup returned a view; the fields are final, so the
   * references stay fixed for the binding's lifetime.
   */
  private FragmentSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull SettingsListItem changePasswordButton, @NonNull SettingsListItem changeUrl,
      @NonNull SettingsListItem exitAndRestart, @NonNull SettingsListItem faqButton,
      @NonNull MaterialCardView lightThemeButton, @NonNull MaterialTextView lightThemeHint,
      @NonNull SwitchMaterial lightThemeSwitch, @NonNull MaterialCardView notificationsButton,
      @NonNull SwitchMaterial notificationsSwitch, @NonNull SettingsListItem privacyPolicyButton,
      @NonNull SettingsListItem supportButton, @NonNull SettingsListItem termsButton,
      @NonNull MaterialTextView textHint) {
    this.rootView = rootView;
    this.changePasswordButton = changePasswordButton;
    this.changeUrl = changeUrl;
    this.exitAndRestart = exitAndRestart;
    this.faqButton = faqButton;
    this.lightThemeButton = lightThemeButton;
    this.lightThemeHint = lightThemeHint;
    this.lightThemeSwitch = lightThemeSwitch;
    this.notificationsButton = notificationsButton;
    this.notificationsSwitch = notificationsSwitch;
    this.privacyPolicyButton = privacyPolicyButton;
    this.supportButton = supportButton;
    this.termsButton = termsButton;
    this.textHint = textHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while a non-null parent still shapes the
    // root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, since it is cast to one when the binding is built.
   */
  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id assignment comes before its lookup, so a break leaves id pointing at the missing
    // view for the message below.
    missingId: {
      id = R.id.change_password_button;
      SettingsListItem changePasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordButton == null) {
        break missingId;
      }

      id = R.id.change_url;
      SettingsListItem changeUrl = ViewBindings.findChildViewById(rootView, id);
      if (changeUrl == null) {
        break missingId;
      }

      id = R.id.exit_and_restart;
      SettingsListItem exitAndRestart = ViewBindings.findChildViewById(rootView, id);
      if (exitAndRestart == null) {
        break missingId;
      }

      id = R.id.faq_button;
      SettingsListItem faqButton = ViewBindings.findChildViewById(rootView, id);
      if (faqButton == null) {
        break missingId;
      }

      id = R.id.light_theme_button;
      MaterialCardView lightThemeButton = ViewBindings.findChildViewById(rootView, id);
      if (lightThemeButton == null) {
        break missingId;
      }

      id = R.id.light_theme_hint;
      MaterialTextView lightThemeHint = ViewBindings.findChildViewById(rootView, id);
      if (lightThemeHint == null) {
        break missingId;
      }

      id = R.id.light_theme_switch;
      SwitchMaterial lightThemeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (lightThemeSwitch == null) {
        break missingId;
      }

      id = R.id.notifications_button;
      MaterialCardView notificationsButton = ViewBindings.findChildViewById(rootView, id);
      if (notificationsButton == null) {
        break missingId;
      }

      id = R.id.notifications_switch;
      SwitchMaterial notificationsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notificationsSwitch == null) {
        break missingId;
      }

      id = R.id.privacy_policy_button;
      SettingsListItem privacyPolicyButton = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyButton == null) {
        break missingId;
      }

      id = R.id.support_button;
      SettingsListItem supportButton = ViewBindings.findChildViewById(rootView, id);
      if (supportButton == null) {
        break missingId;
      }

      id = R.id.terms_button;
      SettingsListItem termsButton = ViewBindings.findChildViewById(rootView, id);
      if (termsButton == null) {
        break missingId;
      }

      id = R.id.text_hint;
      MaterialTextView textHint = ViewBindings.findChildViewById(rootView, id);
      if (textHint == null) {
        break missingId;
      }

      // Reached only when none of the thirteen lookups broke out of the block.
      return new FragmentSettingsBinding((LinearLayout) rootView, changePasswordButton, changeUrl,
          exitAndRestart, faqButton, lightThemeButton, lightThemeHint, lightThemeSwitch,
          notificationsButton, notificationsSwitch, privacyPolicyButton, supportButton, termsButton,
          textHint);
    }
    // Resolves the ID to its resource name; for example, a missing terms button yields a name
    // ending in id/terms_button, which the exception then reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
