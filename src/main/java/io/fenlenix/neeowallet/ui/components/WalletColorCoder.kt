/*
 * Maps wallet color themes to sets of resource ids used to draw a wallet card: background,
 * gradient, app logo, text color and app-name artwork. The generic colors are picked by a number
 * that cycles through them, and the two currency entries are picked by currency.
 */
package io.fenlenix.neeowallet.ui.components

import io.fenlenix.neeowallet.R
import io.fenlenix.neeowallet.model.data.Currency

/**
 * textColor holds a color resource id. The other four fields hold drawable resource ids.
 */
enum class WalletColorCoder(
    val walletBackground: Int,
    val walletGradient: Int,
    val appIconDesign: Int,
    val textColor: Int,
    val appNameText: Int
) {

    BLUE(
        R.drawable.ic_wallet_background_light_blue,
        R.drawable.color_card_gradient_light_blue,
        R.drawable.ic_app_logo_light_blue,
        R.color.color_card_text_light_blue,
        R.drawable.ic_app_name_text_light_blue
    ),
    CYAN(
        R.drawable.ic_wallet_background_cyan,
        R.drawable.color_card_gradient_cyan,
        R.drawable.ic_app_logo_cyan,
        R.color.color_card_text_cyan,
        R.drawable.ic_app_name_text_cyan
    ),
    PURPLE(
        R.drawable.ic_wallet_background_purple,
        R.drawable.color_card_gradient_purple,
        R.drawable.ic_app_logo_purple,
        R.color.color_card_text_purple,
        R.drawable.ic_app_name_text_purple
    ),
    DARK_BLUE(
        R.drawable.ic_wallet_background_dark_blue,
        R.drawable.color_card_gradient_dark_blue,
        R.drawable.ic_app_logo_dark_blue,
        R.color.color_card_text_dark_blue,
        R.drawable.ic_app_name_text_dark_blue
    ),
    GREEN(
        R.drawable.ic_wallet_background_green,
        R.drawable.color_card_gradient_green,
        R.drawable.ic_app_logo_green,
        R.color.color_card_text_green,
        R.drawable.ic_app_name_text_green
    ),
    RED(
        R.drawable.ic_wallet_background_red,
        R.drawable.color_card_gradient_red,
        R.drawable.ic_app_logo_red,
        R.color.color_card_text_red,
        R.drawable.ic_app_name_text_red
    ),
    DARK(
        R.drawable.ic_wallet_background_dark,
        R.drawable.color_card_gradient_dark,
        R.drawable.ic_app_logo_dark,
        R.color.color_card_text_dark,
        R.drawable.ic_app_name_text_dark
    ),
    /**
     * ETH and BTC must stay last, and CURRENCY_COUNT must equal their number, because the rotation
     * excludes entries by ordinal from the end.
     */
    ETH(
        R.drawable.ic_wallet_background_eth,
        R.drawable.color_card_gradient_eth,
        R.drawable.ic_app_logo_eth,
        R.color.color_card_text_eth,
        R.drawable.ic_app_name_text_eth
    ),
    BTC(
        R.drawable.ic_wallet_background_btc,
        R.drawable.color_card_gradient_btc,
        R.drawable.ic_app_logo_btc,
        R.color.color_card_text_btc,
        R.drawable.ic_app_name_text_btc
    );

    companion object {
        /**
         * With nine entries, the rotation uses the first 9 - 2 = 7. Number 9 gives 9 % 7 = 2,
         * which is PURPLE. The number must be non-negative, because a negative remainder would
         * index outside the array and throw.
         */
        private const val CURRENCY_COUNT = 2

        // The currency-specific entries at the end are left out of the rotation
        fun getColorCoderByNumber(number: Int) =
            values()[number % (values().size - CURRENCY_COUNT)]

        /**
         * Only ETHEREUM and BITCOIN are mapped. Any other Currency value throws RuntimeException
         * when called.
         */
        fun getColorByType(currency: Currency) = when (currency) {
            Currency.ETHEREUM -> ETH
            Currency.BITCOIN -> BTC
            else -> throw RuntimeException("You forgot to add an underlay for the new currency!")
        }
    }
}
