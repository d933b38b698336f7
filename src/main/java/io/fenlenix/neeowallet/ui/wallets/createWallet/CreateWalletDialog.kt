/*
 * Bottom sheet that collects a wallet name and a currency and passes both to a single listener
 * when Save is tapped. Each call to show resets the form. Save stays disabled until the name
 * contains a character other than whitespace.
 */
package io.fenlenix.neeowallet.ui.wallets.createWallet

import android.content.Context
import android.view.LayoutInflater
import androidx.core.widget.doAfterTextChanged
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.fenlenix.neeowallet.databinding.DialogCreateNewWalletBinding
import io.fenlenix.neeowallet.model.data.Currency

/**
 * Bottom sheet asking for the new wallet's name and currency; Save hands both to the listener.
 */
class CreateWalletDialog(context: Context) : BottomSheetDialog(context) {

    private val binding = DialogCreateNewWalletBinding.inflate(LayoutInflater.from(context))
    private val currencyAdapter = CreateWalletCurrencyAdapter(context)
    /**
     * Null until setListener is called.
     */
    private var listener: ((title: String, currency: Currency) -> Unit)? = null

    init {
        setContentView(binding.root)
        // Spinner positions follow the order of Currency.values(), so position 0 is the first
        // declared currency.
        currencyAdapter.items = Currency.values().toList()
        binding.currencySpinner.adapter = currencyAdapter
        binding.walletNameEditText.doAfterTextChanged {
            // Blank names, including names of spaces only, keep Save disabled.
            binding.buttonSave.isEnabled = it.toString().isNotBlank()
        }
        binding.buttonSave.setOnClickListener {
            // Dismisses first; the views are still readable afterwards, so the name and currency
            // below are taken from the form as it was.
            dismiss()
            val currency = currencyAdapter.items[binding.currencySpinner.selectedItemPosition]
            // The name is passed as typed, without trimming. With no listener set, the click only
            // closes the dialog.
            listener?.invoke(binding.walletNameEditText.text.toString(), currency)
        }
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    fun setListener(listener: (title: String, currency: Currency) -> Unit) {
        this.listener = listener
    }

    override fun show() {
        // Reset before super.show, so a reopened sheet starts with an empty name, the first
        // currency and Save disabled.
        binding.walletNameEditText.setText("")
        binding.currencySpinner.setSelection(0)
        binding.buttonSave.isEnabled = false
        super.show()
    }
}
