/*
 * Shows the privacy policy screen, whose toolbar back arrow moves up one level in the navigation
 * graph.
 */
package io.fenlenix.neeowallet.ui.settings.privacyPolicy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.fenlenix.neeowallet.databinding.FragmentPrivacyPolicyBinding
import io.fenlenix.neeowallet.ui.base.NavigationFragment

class PrivacyPolicyFragment : NavigationFragment() {

    private lateinit var binding: FragmentPrivacyPolicyBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This must run before initUI, which reads the lateinit binding and would throw if it were
        // still unset.
        setUpBindings(inflater)
        initUI()
        return binding.root
    }

    private fun setUpBindings(inflater: LayoutInflater) {
        binding = FragmentPrivacyPolicyBinding.inflate(inflater)
    }

    private fun initUI() {
        binding.toolbar.setNavigationOnClickListener {
            navController.navigateUp()
        }
    }
}
