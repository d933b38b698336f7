/*
 * Shows a non-cancelable filter dialog for the fast exchange screen, with a token search list and
 * two min/max ranges: one for the target token and one for an extra token. The view model loads
 * data once the dialog exists and then pushes tokens, filter items, ranges and the apply-enabled
 * flag, which lifecycle-scoped collectors draw into the binding. Text watchers clamp each range
 * field to the view model's current limits as the user types. Apply checks that each minimum does
 * not exceed its maximum, then returns the result to the caller through the fragment result API
 * under the navigation request code.
 */
package io.fenlenix.neeowallet.ui.exchange.fast.filter.ui

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import io.fenlenix.neeowallet.R
import io.fenlenix.neeowallet.databinding.FragmentFastExchangeFilterBinding
import io.fenlenix.neeowallet.model.data.exchange.fast.FastExchangeFilterRanges
import io.fenlenix.neeowallet.ui.exchange.fast.filter.data.FastExchangeFilterResult
import io.fenlenix.neeowallet.ui.exchange.fast.filter.data.FilterItem
import io.fenlenix.neeowallet.ui.exchange.fast.filter.viewmodel.FastExchangeFilterViewModel
import io.fenlenix.neeowallet.ui.wallets.tokenDetails.LoadingAdapter
import io.fenlenix.neeowallet.utils.colorByAttr
import io.fenlenix.neeowallet.utils.setHardVisibility

import kotlinx.coroutines.flow.collectLatest

import org.koin.androidx.viewmodel.ext.android.viewModel

class FastExchangeFilterFragment : DialogFragment() {

    internal companion object {
        /**
         * Bundle key under which dismissWithResult stores the FastExchangeFilterResult, so the
         * receiver reads it from the result bundle with this key.
         */
        const val FAST_EXCHANGE_FILTER_RESULT_KEY = "FAST_EXCHANGE_FILTER_RESULT_KEY"

        /**
         * Fallback used by toLimit whenever a field's text is missing or not a number.
         */
        private const val DEFAULT_RANGE_VALUE = 0.0
    }

    /**
     * Throws while _binding is null: before createDialog has run, or after onDestroyView.
     */
    internal val binding get() = _binding!!
    private var _binding: FragmentFastExchangeFilterBinding? = null
    private val args by navArgs<FastExchangeFilterFragmentArgs>()
    private val viewModel by viewModel<FastExchangeFilterViewModel>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return createDialog()
    }

    /**
     * The binding is inflated before setupUi because every setup step reads it. The view model
     * load starts only after all listeners and collectors are in place. isCancelable false means
     * back presses and outside taps do not close the dialog, so only apply or other explicit
     * dismissal ends it.
     */
    private fun createDialog(): Dialog {
        isCancelable = false
        _binding = FragmentFastExchangeFilterBinding.inflate(
            LayoutInflater.from(requireContext())
        )
        setupUi()
        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setView(binding.root)
            .create()
        viewModel.loadInitialData(
            token = args.token,
            preferenceType = args.type,
            additionalToken = args.additionalToken
        )
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setupUi() {
        setupListeners()
        setupApply()
        setupTokens()
        setupFilters()
    }

    private fun setupListeners() = with(binding) {
        // Reset first writes the current ranges into the four fields, then tells the view model;
        // the range watchers see values equal to the limits and leave them unchanged.
        reset.setOnClickListener {
            search.clearFocus()
            search.setText("")
            setupRanges(viewModel.filterRanges.value)
            viewModel.onResetClick()
        }
        apply.setOnClickListener {
            validateResult()
        }
        // The token list shows only while the search field has focus or has just been tapped. Each
        // text change is trimmed and sent as the query; null text becomes an empty query.
        search.apply {
            setOnClickListener {
                tokens.isVisible = true
            }
            setOnFocusChangeListener { _, hasFocus ->
                tokens.isVisible = hasFocus
            }
            addTextChangedListener(
                afterTextChanged = { text ->
                    viewModel.onQueryNameChanged((text?.toString() ?: "").trim())
                }
            )
        }
    }

    /**
     * Unparsable or empty fields count as 0.0. Both pairs are checked and recoloured before
     * returning, so both errors show at once. Example: target from "5", to "2" gives 5.0 > 2.0, so
     * both target fields turn red and the dialog stays open.
     */
    private fun validateResult() = with(binding) {
        val minTarget = targetFrom.text.toLimit()
        val maxTarget = targetTo.text.toLimit()
        val minAdditional = additionalFrom.text.toLimit()
        val maxAdditional = additionalTo.text.toLimit()
        val context = requireContext()
        val targetInvalid = minTarget > maxTarget
        targetFrom.setTextColor(
            context.colorByAttr(if (targetInvalid) R.attr.uiKitRedColor else R.attr.uiKitWhiteColor)
        )
        targetTo.setTextColor(
            context.colorByAttr(if (targetInvalid) R.attr.uiKitRedColor else R.attr.uiKitWhiteColor)
        )
        val additionalInvalid = minAdditional > maxAdditional
        additionalFrom.setTextColor(
            context.colorByAttr(if (additionalInvalid) R.attr.uiKitRedColor else R.attr.uiKitWhiteColor)
        )
        additionalTo.setTextColor(
            context.colorByAttr(if (additionalInvalid) R.attr.uiKitRedColor else R.attr.uiKitWhiteColor)
        )
        if (targetInvalid || additionalInvalid) return@with
        dismissWithResult(
            result = createResult(minTarget, maxTarget, maxAdditional, minAdditional)
        )
    }

    /**
     * launchWhenStarted keeps the flow collection paused while the fragment is below STARTED.
     */
    private fun setupApply() {
        lifecycleScope.launchWhenStarted {
            viewModel.applyEnabled
                .collectLatest { enabled ->
                    binding.apply.setEnabled(enabled)
                }
        }
    }

    private fun setupTokens() {
        // Picking a token writes its shortName into search. That fires the text watcher, which
        // sends the name as the new query. The list is hidden and focus is cleared.
        val adapter = FastExchangeFilterAdapter(
            onTokenClicked = { token ->
                binding.search.clearFocus()
                binding.search.setText(token.shortName)
                binding.tokens.isVisible = false
                viewModel.onTokenClick(token)
            }
        )
        binding.tokens.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // The footer shows the paging load state, and its retry re-runs failed loads on the
            // token adapter.
            this.adapter = adapter.withLoadStateFooter(
                LoadingAdapter(retry = { adapter.retry() })
            )
        }
        lifecycleScope.launchWhenStarted {
            viewModel.tokens
                .collectLatest { data ->
                    adapter.submitData(data)
                    // New data must not reopen the list unless the user is still in the search
                    // field.
                    binding.tokens.isVisible = binding.search.hasFocus()
                }
        }
        lifecycleScope.launchWhenStarted {
            // An event from the view model forces the paged token list to reload from its source.
            viewModel.refreshTokensEvent
                .collectLatest { adapter.refresh() }
        }
    }

    private fun setupFilters() = with(binding) {
        lifecycleScope.launchWhenStarted {
            viewModel.targetFilterItem
                .collectLatest { filter ->
                    setupFilter(
                        filter, target, targetFromTitle, targetFrom, targetToTitle, targetTo, targetProgress
                    )
                }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.additionalFilterItem
                .collectLatest { filter ->
                    setupFilter(
                        filter, additional, additionalFromTitle, additionalFrom, additionalToTitle, additionalTo, additionalProgress
                    )
                }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.filterRanges
                .collectLatest { ranges ->
                    setupRanges(ranges)
                }
        }
        // Each limitGetter reads filterRanges.value when the text changes, not when it is set up,
        // so clamping always uses the latest ranges.
        setupMinValidation(
            field = targetFrom,
            limitGetter = {
                viewModel.filterRanges.value.target.min
            },
            maxField = targetTo
        )
        setupMaxValidation(
            field = targetTo,
            limitGetter = {
                viewModel.filterRanges.value.target.max
            },
            minField = targetFrom
        )
        setupMinValidation(
            field = additionalFrom,
            limitGetter = {
                viewModel.filterRanges.value.additional.min
            },
            maxField = additionalTo
        )
        setupMaxValidation(
            field = additionalTo,
            limitGetter = {
                viewModel.filterRanges.value.additional.max
            },
            minField = additionalFrom
        )
    }

    /**
     * Calling setText here triggers the range watchers; values equal to the limits pass through
     * them unchanged.
     */
    internal fun setupRanges(
        range: FastExchangeFilterRanges
    ) {
        binding.targetFrom.setText(range.target.min.toString())
        binding.targetTo.setText(range.target.max.toString())
        binding.additionalFrom.setText(range.additional.min.toString())
        binding.additionalTo.setText(range.additional.max.toString())
    }

    internal fun setupFilter(
        item: FilterItem,
        nameView: TextView,
        fromTitleView: TextView,
        fromFieldView: EditText,
        toTitleView: TextView,
        toFieldView: EditText,
        progressView: View
    ) {
        // FilterItem.All shows a string resource and Real shows the token's short name.
        nameView.text = when (item) {
            is FilterItem.All -> getString(item.nameRes)
            is FilterItem.Real -> item.token.shortName
        }
        // While item.loading is true, the titles and fields are hidden and only the progress view
        // is shown; when loading ends, the reverse applies.
        fromTitleView.setHardVisibility(!item.loading)
        fromFieldView.setHardVisibility(!item.loading)
        toTitleView.setHardVisibility(!item.loading)
        toFieldView.setHardVisibility(!item.loading)
        progressView.isGone = !item.loading
    }

    private fun setupMinValidation(
        field: EditText,
        limitGetter: () -> Double,
        maxField: EditText
    ) {
        // Guards against re-entering the watcher when the text is corrected below
        var alreadyModifying = false
        // Any edit first clears the red error colour on this field and its partner. A value below
        // the limit is replaced with the limit and the cursor moves to the end. Example: limit
        // 10.0 and typed "3" give the text "10.0" with the cursor at 4. An emptied field reads as
        // 0.0, so with a positive limit it snaps back to the limit.
        field.addTextChangedListener(afterTextChanged = { result ->
            if (alreadyModifying) return@addTextChangedListener
            alreadyModifying = true
            field.setTextColor(
                requireContext().colorByAttr(R.attr.uiKitWhiteColor)
            )
            maxField.setTextColor(
                requireContext().colorByAttr(R.attr.uiKitWhiteColor)
            )
            val min = result.toLimit()
            val minLimit = limitGetter()
            if (min >= minLimit) {
                // The flag is reset on this early path too, or every later edit would skip
                // validation.
                alreadyModifying = false
                return@addTextChangedListener
            }
            val minLimitString = minLimit.toString()
            field.setText(minLimitString)
            field.setSelection(minLimitString.length)
            alreadyModifying = false
        })
    }

    /**
     * Mirrors setupMinValidation but clamps from above. Example: limit 50.0 and typed "80" give
     * "50.0". A null or 0.0 limit leaves the typed value as it is.
     */
    private fun setupMaxValidation(field: EditText, limitGetter: () -> Double?, minField: EditText) {
        var alreadyModifying = false
        field.addTextChangedListener(afterTextChanged = { result ->
            if (alreadyModifying) return@addTextChangedListener
            alreadyModifying = true
            field.setTextColor(
                requireContext().colorByAttr(R.attr.uiKitWhiteColor)
            )
            minField.setTextColor(
                requireContext().colorByAttr(R.attr.uiKitWhiteColor)
            )
            val max = result.toLimit()
            val maxLimitNullable = limitGetter()
            // A missing or zero limit leaves the value unbounded
            if (maxLimitNullable == null || max <= maxLimitNullable || maxLimitNullable == 0.0) {
                alreadyModifying = false
                return@addTextChangedListener
            }
            val maxLimit = maxLimitNullable
            val maxLimitString = maxLimit.toString()
            field.setText(maxLimitString)
            field.setSelection(maxLimitString.length)
            alreadyModifying = false
        })
    }

    /**
     * Null, empty or non-numeric text gives DEFAULT_RANGE_VALUE. Example: "1e3" gives 1000.0 and
     * "abc" gives 0.0.
     */
    internal fun Editable?.toLimit() = this?.toString()?.toDoubleOrNull() ?: DEFAULT_RANGE_VALUE

    /**
     * Each Range is built positionally with the maximum first and the minimum second. The
     * additional token is set only when the additional item is FilterItem.Real; for All it is
     * null.
     */
    private fun createResult(
        minTarget: Double,
        maxTarget: Double,
        maxAdditional: Double,
        minAdditional: Double
    ) = FastExchangeFilterResult(
        targetRange = FastExchangeFilterRanges.Range(maxTarget, minTarget),
        additionalToken = (viewModel.additionalFilterItem.value as? FilterItem.Real)?.token,
        additionalRange = FastExchangeFilterRanges.Range(maxAdditional, minAdditional)
    )

    /**
     * The result is posted under args.requestCode, so the receiver must listen on that same
     * request key. The dialog is dismissed only after the result has been set.
     */
    private fun dismissWithResult(result: FastExchangeFilterResult) {
        setFragmentResult(
            args.requestCode,
            bundleOf(FAST_EXCHANGE_FILTER_RESULT_KEY to result)
        )
        dismiss()
    }
}
