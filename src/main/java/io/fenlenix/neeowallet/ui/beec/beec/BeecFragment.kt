/*
 * A plain fragment that only inflates its layout binding and returns its root. It has no other
 * logic and, extending Fragment directly, takes no part in back-callback handling.
 */
package io.fenlenix.neeowallet.ui.beec.beec

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import io.fenlenix.neeowallet.databinding.FragmentBeecBinding

class BeecFragment : Fragment() {

    private lateinit var binding: FragmentBeecBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setUpBindings(inflater)
        return binding.root
    }

    private fun setUpBindings(inflater: LayoutInflater) {
        binding = FragmentBeecBinding.inflate(inflater)
    }
}
