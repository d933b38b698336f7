/*
 * Gson wrapper whose currencies key holds the TokenShortResponse list.
 */
package io.fenlenix.neeowallet.api.apiV1.currency

import io.fenlenix.neeowallet.api.apiV1.accounts.TokenShortResponse

data class CurrencyResponse(val currencies: List<TokenShortResponse>)
