/*
 * Lets the user pick a wallet that holds a given token and hands the pick to
 * SendCryptocurrencyViewModel. The tokenId and walletId navigation arguments decide which token's
 * balance each row shows and which wallet is left out. onCreateView inflates the binding first,
 * then fills the list and wires the toolbar. Tapping a row calls chooseWallet on the view model
 * and then goes back.
 */
package io.fenlenix.neeowallet.ui.wallets.chooseWallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import org.koin.android.ext.android.inject

import io.fenlenix.neeowallet.databinding.FragmentChooseWalletBinding
import io.fenlenix.neeowallet.ui.base.NavigationFragment
import io.fenlenix.neeowallet.ui.main.SharedViewModel
import io.fenlenix.neeowallet.ui.wallets.sendCryptocurrency.SendCryptocurrencyViewModel

class ChooseWalletFragment : NavigationFragment() {

    private val args: ChooseWalletFragmentArgs by navArgs()
    private val viewModel: SendCryptocurrencyViewModel by inject()
    private val sharedViewModel: SharedViewModel by inject()

    private lateinit var binding: FragmentChooseWalletBinding
    private lateinit var adapter: ChooseWalletAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This must run before initUI, because initUI reads the lateinit binding and would throw
        // if it were unset.
        setUpBindings(inflater)
        initUI()

        return binding.root
    }

    private fun setUpBindings(inflater: LayoutInflater) {
        binding = FragmentChooseWalletBinding.inflate(inflater)
    }

    private fun initUI() {
        initRecycler()
        initNavigation()
    }

    private fun initRecycler() {
        // Passing args.tokenId makes each row show the balance of the token being sent.
        adapter = ChooseWalletAdapter(args.tokenId, { wallet ->
            viewModel.chooseWallet(wallet)
            // Going back right after the call leaves the choice in the view model for the previous
            // screen to read.
            onBackPressed()
        })
        binding.recyclerView.apply {
            // The qualified this is needed here because inside apply, a bare adapter would mean
            // the RecyclerView's own property.
            layoutManager = LinearLayoutManager(this@ChooseWalletFragment.context)
            adapter = this@ChooseWalletFragment.adapter
        }

        // Keeps every wallet except the source one that holds the token. Wallets whose token list
        // has not loaded are dropped, because null == true is false. This reads getAllWallets() once,
        // so later changes are not shown.
        sharedViewModel.getAllWallets().filter { wallet ->
            wallet.wallet.id != args.walletId && wallet.lazyTokens.value?.any { it.id == args.tokenId } == true
        }.let {
            adapter.setItems(it)
        }
    }


    private fun initNavigation() {
        // The toolbar's back arrow leaves the screen without choosing a wallet.
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
    }
}
