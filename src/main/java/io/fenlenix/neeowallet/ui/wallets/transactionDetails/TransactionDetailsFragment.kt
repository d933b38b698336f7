/*
 * Builds a read-only detail screen from three navigation arguments: the transaction, its token and
 * extraData. extraData supplies the direction's icon, its short and long labels, a colour
 * attribute and the isSend flag. Everything is filled once while the view is created, and nothing
 * observes later changes.
 */
package io.fenlenix.neeowallet.ui.wallets.transactionDetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import io.fenlenix.neeowallet.BuildConfig
import io.fenlenix.neeowallet.databinding.FragmentTransactionDetailsBinding
import io.fenlenix.neeowallet.model.data.Currency
import io.fenlenix.neeowallet.ui.base.NavigationFragment
import io.fenlenix.neeowallet.utils.color
import io.fenlenix.neeowallet.utils.colorResByAttr
import io.fenlenix.neeowallet.utils.colorStateList
import io.fenlenix.neeowallet.utils.openUrl
import io.fenlenix.neeowallet.utils.setVisibility
import io.fenlenix.neeowallet.utils.toNormalForm

/**
 * Shows one history row: its direction (extraData), the other side's address, value, status and
 * hash, with a link to the transaction on Etherscan for Ethereum tokens.
 */
class TransactionDetailsFragment : NavigationFragment() {

    /**
     * navArgs reads the arguments on first access, which happens in initUI, so they must be
     * present by onCreateView.
     */
    private val args: TransactionDetailsFragmentArgs by navArgs()
    /**
     * Assigned in onCreateView; reading it before then throws.
     */
    private lateinit var binding: FragmentTransactionDetailsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTransactionDetailsBinding.inflate(inflater)
        // Filled before the view is returned, so the screen is complete on its first draw.
        initUI()
        return binding.root
    }

    private fun initUI() = binding.run {
        val transaction = args.transaction
        val extraData = args.extraData
        toolbar.setNavigationOnClickListener { onBackPressed() }

        transactionTypeIcon.setImageResource(extraData.icon)
        transactionType.setText(extraData.text)
        val context = root.context
        // The theme attribute resolves to one colour resource id. That id supplies both the icon
        // tint and the text colour, so the two always match.
        val tintResId = context.colorResByAttr(extraData.colorAttrsRes)
        transactionTypeIcon.imageTintList = context.colorStateList(tintResId)
        transactionType.setTextColor(context.color(tintResId))

        // A send shows where it went, a receive where it came from.
        addressType.setText(extraData.textLong)
        address.text = if (extraData.isSend) transaction.toAddress else transaction.fromAddress

        // Formatted with toNormalForm. The unit beside it is the token's short name, not the
        // currency.
        transactionValue.text = transaction.value.toNormalForm()
        transactionValueType.text = args.token.shortName
        transactionStatus.text = transaction.status
        transactionHash.text = transaction.hash

        // Shown only when the token's blockchain type equals Ethereum's short name; other chains
        // get no link.
        viewOnEtherscanButton.setVisibility(args.token.blockchainType == Currency.ETHEREUM.shortName)
        viewOnEtherscanButton.setOnClickListener {
            // The hash is appended to the configured base URL, and the button's own text is passed
            // along with it.
            openUrl(BuildConfig.URL_ETHERSCAN + transaction.hash, viewOnEtherscanButton.text.toString())
        }
    }
}
