/*
 * Supplies the view for one main pager tab by inflating its generated layout binding and returning
 * that root view, with no state or behaviour of its own.
 */
package io.fenlenix.neeowallet.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import io.fenlenix.neeowallet.databinding.FragmentBeceHolderBinding

class BeecHolderFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return FragmentBeceHolderBinding.inflate(inflater).root
    }

}
