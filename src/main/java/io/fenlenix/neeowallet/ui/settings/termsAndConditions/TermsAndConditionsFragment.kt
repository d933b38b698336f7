/*
 * Shows the terms and conditions by reusing the privacy policy layout, putting the terms title and
 * text into its toolbar and text view.
 */
package io.fenlenix.neeowallet.ui.settings.termsAndConditions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import io.fenlenix.neeowallet.R
import io.fenlenix.neeowallet.databinding.FragmentPrivacyPolicyBinding
import io.fenlenix.neeowallet.ui.base.NavigationFragment

class TermsAndConditionsFragment : NavigationFragment() {

    /**
     * Set in onCreateView, and reading it before then throws.
     */
    private lateinit var binding: FragmentPrivacyPolicyBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate first, since initUI reads the binding's views.
        setUpBindings(inflater)
        initUI()
        return binding.root
    }

    private fun setUpBindings(inflater: LayoutInflater) {
        binding = FragmentPrivacyPolicyBinding.inflate(inflater)
    }

    private fun initUI() {
        binding.toolbar.setTitle(R.string.text_settings_terms_and_conditions)
        binding.text.setText(R.string.long_text_terms_and_conditions)
        // The back arrow returns to the previous destination through the inherited navController.
        binding.toolbar.setNavigationOnClickListener { navController.navigateUp() }
    }
}
