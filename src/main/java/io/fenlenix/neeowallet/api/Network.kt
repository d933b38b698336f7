/*
 * Stateless factories that turn a configured Retrofit into one typed client per API group. Each
 * uses Retrofit.create, which builds a proxy implementing the interface's declared endpoints. The
 * base URL, HTTP client and converter all come from the Retrofit passed in, so a client made from
 * the v2 instance targets the v2 paths.
 */
package io.fenlenix.neeowallet.api

import io.fenlenix.neeowallet.api.apiV1.accounts.AccountsApi
import io.fenlenix.neeowallet.api.apiV1.currency.CurrencyApi
import io.fenlenix.neeowallet.api.apiV1.exchange.ExchangeApi
import io.fenlenix.neeowallet.api.apiV1.message.MessageApi
import io.fenlenix.neeowallet.api.apiV1.tokens.TokensApi
import io.fenlenix.neeowallet.api.apiV1.transactions.TransactionsApi
import io.fenlenix.neeowallet.api.apiV1.users.UsersApi
import io.fenlenix.neeowallet.api.apiV1.utils.UtilsApi
import retrofit2.Retrofit

fun provideUsersCall(retrofit: Retrofit): UsersApi =
    retrofit.create(UsersApi::class.java)

fun provideAccountsCall(retrofit: Retrofit): AccountsApi =
    retrofit.create(AccountsApi::class.java)

fun provideTokensCall(retrofit: Retrofit): TokensApi =
    retrofit.create(TokensApi::class.java)

fun provideExchangeCall(retrofit: Retrofit): ExchangeApi =
    retrofit.create(ExchangeApi::class.java)

fun provideCurrenciesCall(retrofit: Retrofit): CurrencyApi =
    retrofit.create(CurrencyApi::class.java)

fun provideMessageCall(retrofit: Retrofit): MessageApi =
    retrofit.create(MessageApi::class.java)

fun provideUtilsCall(retrofit: Retrofit): UtilsApi =
    retrofit.create(UtilsApi::class.java)

fun provideTransactionsCall(retrofit: Retrofit): TransactionsApi =
    retrofit.create(TransactionsApi::class.java)
