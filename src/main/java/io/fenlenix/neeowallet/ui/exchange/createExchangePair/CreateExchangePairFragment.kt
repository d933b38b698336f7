/*
 * Lets the user pick a "from" and a "to" token for an exchange pair, toggle whether it is a
 * favourite, and then continue to the second step. onCreateView inflates the binding, wires the
 * click handlers, starts the LiveData observers and sets up toolbar back navigation. Each token
 * button registers a fragment result listener and then opens the token chooser. When a token is
 * chosen, it is written into firstToken or secondToken on the view model, and the observers show
 * its short name on the matching button. Save reads both tokens and the favourite flag and passes
 * them to step two.
 */
package io.fenlenix.neeowallet.ui.exchange.createExchangePair

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResultListener

import io.fenlenix.neeowallet.R
import io.fenlenix.neeowallet.databinding.FragmentCreateNewExchangePairBinding
import io.fenlenix.neeowallet.model.database.entity.Token
import io.fenlenix.neeowallet.ui.base.NavigationFragment
import io.fenlenix.neeowallet.ui.exchange.chooseTokenFilter.ChooseTokenFilterFragment
import io.fenlenix.neeowallet.utils.drawable

import org.koin.androidx.viewmodel.ext.android.viewModel

class CreateExchangePairFragment : NavigationFragment() {

    private lateinit var binding: FragmentCreateNewExchangePairBinding
    private val viewModel by viewModel<CreateExchangePairViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // setUpBindings must run first, because initUI, the observers and initNavigation all read
        // the lateinit binding, which would throw if it had not been set.
        setUpBindings(inflater)
        initUI()
        initObservers()
        initNavigation()

        return binding.root
    }

    private fun setUpBindings(inflater: LayoutInflater) {
        binding = FragmentCreateNewExchangePairBinding.inflate(inflater)
    }

    private fun initUI() {
        binding.isFavoriteCardView.setOnClickListener {
            viewModel.changeFavoriteStatus()
        }

        binding.buttonReverseExchange.setOnClickListener {
            viewModel.reverse()
        }

        binding.fromTokenCreatePairButton.setOnClickListener {
            // The listener is registered before navigating so that the chooser's result is written
            // into firstToken; the "to" button does the same for secondToken.
            setTokenResultListener {
                viewModel.firstToken.value = it
            }
            navigateToToken()
        }

        binding.toTokenCreatePairButton.setOnClickListener {
            setTokenResultListener {
                viewModel.secondToken.value = it
            }
            navigateToToken()
        }

        binding.saveButton.setOnClickListener {
            // The first ("from") token is passed as tokenFrom and the second as tokenTo; both must
            // be chosen or the tap does nothing.
            val secondToken = viewModel.secondToken.value ?: return@setOnClickListener
            val firstToken = viewModel.firstToken.value ?: return@setOnClickListener

            navController.navigate(
                CreateExchangePairFragmentDirections
                    .toCreateExchangeStepTwo(
                        firstToken,
                        secondToken,
                        false,
                        makeItFavorite = viewModel.isFavorite().value ?: false
                    )
            )
        }
    }

    private fun navigateToToken() {
        // This passes needToken = true to the chooser, the same value as the AddToken default.
        navController.navigate(CreateExchangePairFragmentDirections.addToken(true))
    }

    private fun setTokenResultListener(listener: (Token) -> Unit) {
        // Both buttons share one result key, so clearing first ensures that only the button tapped
        // last receives the chosen token. The bundle value is cast to Token, and any other type
        // under that key would throw ClassCastException.
        clearFragmentResultListener(ChooseTokenFilterFragment.TOKEN_RESULT_LISTENER_KEY)
        setFragmentResultListener(ChooseTokenFilterFragment.TOKEN_RESULT_LISTENER_KEY) { _, bundle ->
            listener(bundle.get(ChooseTokenFilterFragment.TOKEN_RESULT_LISTENER_KEY) as Token)
        }
    }

    private fun initObservers() {
        tokensObservers()
        isFavoriteObserve()
    }

    private fun initNavigation() {
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    private fun isFavoriteObserve() {
        viewModel.isFavorite()?.observe(viewLifecycleOwner) { isFavorite ->
            isFavorite ?: return@observe
            binding.starIcon.setImageDrawable(
                requireContext().drawable(
                    if (isFavorite)
                        R.drawable.ic_star_selected
                    else
                        R.drawable.ic_star_unselected
                )
            )
        }
    }

    private fun tokensObservers() {
        viewModel.firstToken.observe(viewLifecycleOwner) {
            // An empty slot falls back to the hint text; for example, no first token shows
            // token_1_hint.
            binding.fromTokenCreatePairButton.text =
                it?.shortName ?: requireContext().getString(R.string.token_1_hint)
        }
        viewModel.secondToken.observe(viewLifecycleOwner) {
            binding.toTokenCreatePairButton.text =
                it?.shortName ?: requireContext().getString(R.string.token_2_hint)
        }
    }
}
