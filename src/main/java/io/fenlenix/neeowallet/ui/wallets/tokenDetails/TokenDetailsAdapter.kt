/*
 * Lists a wallet's transactions page by page and paints each row as incoming or outgoing relative
 * to currentAddress. TransactionHolder picks a TransactionAdapter from the direction and status
 * and uses its icon, text and color attribute for the row. On click it passes that same adapter
 * with the transaction to transactionCallback. TransactionComparator lets the paging diff keep
 * rows with the same id and redraw only the changed ones.
 */
package io.fenlenix.neeowallet.ui.wallets.tokenDetails

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import io.fenlenix.neeowallet.R
import io.fenlenix.neeowallet.databinding.ItemTransactionListItemBinding
import io.fenlenix.neeowallet.model.database.entity.Transaction
import io.fenlenix.neeowallet.model.providers.getResString
import io.fenlenix.neeowallet.ui.components.recyclerAdapter.ViewType
import io.fenlenix.neeowallet.utils.colorResByAttr
import io.fenlenix.neeowallet.utils.colorStateList
import io.fenlenix.neeowallet.utils.color
import io.fenlenix.neeowallet.utils.toNormalForm

import org.koin.core.KoinComponent
import kotlinx.coroutines.Dispatchers

/** The diff of a new list runs on the main thread, as in RequestsDataSourceAdapter. */
class TokenDetailsAdapter(
    private val currentAddress: String,
    private val transactionCallback: (transaction: Transaction, adapter: TransactionAdapter) -> Unit
) :
    PagingDataAdapter<Transaction, TokenDetailsAdapter.TransactionViewHolder>(TransactionComparator, workerDispatcher = Dispatchers.Main),
    KoinComponent {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TransactionViewHolder {
        val binding = ItemTransactionListItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return TransactionHolder(binding)
    }

    override fun onBindViewHolder(holder: TransactionViewHolder, position: Int) {
        val item = getItem(position)
        // Null placeholders and rows whose viewType is not TRANSACTION are left unbound; the cast
        // holds because onCreateViewHolder only creates TransactionHolder.
        if (item != null && item.viewType == ViewType.TRANSACTION) {
            (holder as TransactionHolder).set(item)
        }
    }

    open class TransactionViewHolder(view: View) : RecyclerView.ViewHolder(view)

    inner class TransactionHolder(
        private val binding: ItemTransactionListItemBinding
    ) : TransactionViewHolder(binding.root) {
        fun set(transaction: Transaction) {
            // Only toAddress is lowercased, so a match needs currentAddress to be lowercase
            // already; any other address, including one differing only in case, counts as sent and
            // gets the "-" sign.
            val toAddress = transaction.toAddress.lowercase()
            val adapter = if (toAddress == currentAddress) {
                TransactionAdapter.getReceiveByStatus(transaction.status)
            } else {
                TransactionAdapter.getSendByStatus(transaction.status)
            }

            val prefixSign = if (toAddress == currentAddress) "+" else "-"

            initTransactionUI(adapter)

            binding.dateTime.text = transaction.time
            // The template receives the sign and the raw value, for example "-" and "0.5", and the
            // whole formatted string then goes through toNormalForm.
            binding.transactionValue.text = getResString(
                R.string.text_transactions_transaction_value_template,
                prefixSign,
                transaction.value
            ).toNormalForm()

            // The listener is reset on every bind, so a recycled row reports its current
            // transaction, not an earlier one.
            binding.cardButton.setOnClickListener {
                transactionCallback(transaction, adapter)
            }
        }

        private fun initTransactionUI(adapter: TransactionAdapter) {
            with(binding) {
                image.setImageResource(adapter.icon)
                transactionType.text = getResString(adapter.text)

                // The color attribute resolves to a resource through the current theme, so the
                // icon tint and both texts share one theme-specific color.
                val tintResId = root.context.colorResByAttr(adapter.colorAttrsRes)
                image.imageTintList = root.context.colorStateList(tintResId)
                val tintColor = root.context.color(tintResId)
                transactionType.setTextColor(tintColor)
                transactionValue.setTextColor(tintColor)
            }
        }
    }

    object TransactionComparator : DiffUtil.ItemCallback<Transaction>() {
        override fun areItemsTheSame(
            oldItem: Transaction,
            newItem: Transaction
        ): Boolean = oldItem.id == newItem.id

        /**
         * Uses equals on the whole Transaction, so any changed field makes the row rebind.
         */
        override fun areContentsTheSame(
            oldItem: Transaction,
            newItem: Transaction
        ): Boolean = oldItem == newItem
    }
}
