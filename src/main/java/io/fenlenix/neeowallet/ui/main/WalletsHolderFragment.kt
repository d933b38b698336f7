/*
 * Supplies the view for the wallets page of the main pager by inflating its generated layout
 * binding and returning the root, keeping no state of its own.
 */
package io.fenlenix.neeowallet.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import io.fenlenix.neeowallet.databinding.FragmentWalletsHolderBinding

class WalletsHolderFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return FragmentWalletsHolderBinding.inflate(inflater).root
    }

}
