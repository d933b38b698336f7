/*
 * Maps each supported currency to its drawables: a light icon, a dark icon and a wallet
 * background. getCoderByCurrency picks the entry with a when expression that must cover every
 * Currency value, so a new currency fails to compile until it is mapped here.
 */
package io.fenlenix.neeowallet.ui.components

import androidx.annotation.DrawableRes
import io.fenlenix.neeowallet.R
import io.fenlenix.neeowallet.model.data.Currency

enum class BlockchainDesignCoder(
    @DrawableRes val blockchainIconLight: Int,
    @DrawableRes val blockchainIconDark: Int,
    @DrawableRes val walletBackground: Int
) {
    /**
     * Bitcoin uses the same logo for both light and dark themes.
     */
    BTC(
        R.drawable.ic_bitcoin_logo,
        R.drawable.ic_bitcoin_logo,
        R.drawable.ic_wallet_background_btc
    ),
    ETH(
        R.drawable.ic_etherium_logo_light,
        R.drawable.ic_etherium_logo_dark,
        R.drawable.ic_wallet_background_eth
    );

    companion object {
        fun getCoderByCurrency(currency: Currency): BlockchainDesignCoder {
            return when (currency) {
                Currency.ETHEREUM -> ETH
                Currency.BITCOIN -> BTC
            }
        }
    }
}
