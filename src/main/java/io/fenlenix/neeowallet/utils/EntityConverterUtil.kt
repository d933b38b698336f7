/*
 * Converts API response objects into the app's database entities and model objects, and moves a
 * MessageExchange into and out of WorkManager Data. A WalletResponse becomes a WalletWithTokens by
 * converting each of its currencies with that wallet's id, and the token converters fill in fixed
 * values for any fields their response lacks. Exchange amounts and gas fees are parsed through the
 * shared comma-decimal formatter. toWorkData writes each build transaction as a JSON string, and
 * getMessageExchange reads the same keys back into BuildResponse objects.
 */
package io.fenlenix.neeowallet.utils

import androidx.lifecycle.MutableLiveData
import androidx.work.Data

import io.fenlenix.neeowallet.api.apiV1.accounts.TokenLargeResponse
import io.fenlenix.neeowallet.api.apiV1.accounts.TokenShortResponse
import io.fenlenix.neeowallet.api.apiV1.accounts.TransactionResponse
import io.fenlenix.neeowallet.api.apiV1.accounts.WalletResponse
import io.fenlenix.neeowallet.api.apiV1.exchange.ExchangeResponse
import io.fenlenix.neeowallet.api.apiV1.exchange.TokenExchangeResponse
import io.fenlenix.neeowallet.api.apiV1.message.MessageExchange
import io.fenlenix.neeowallet.api.apiV1.tokens.TrustedTokensResponse
import io.fenlenix.neeowallet.api.apiV1.transactions.BitcoinBuildTransactionResponse
import io.fenlenix.neeowallet.api.apiV1.transactions.BuildResponse
import io.fenlenix.neeowallet.api.apiV1.transactions.BuildTransactionData
import io.fenlenix.neeowallet.api.apiV1.transactions.EthereumBuildRawTransactionResponse
import io.fenlenix.neeowallet.api.apiV1.transactions.toBuildTransactionData
import io.fenlenix.neeowallet.api.apiV1.transactions.toJsonString
import io.fenlenix.neeowallet.api.apiV1.utils.GasFeeResponse
import io.fenlenix.neeowallet.model.data.CurrencyEntity
import io.fenlenix.neeowallet.model.data.GasFee
import io.fenlenix.neeowallet.model.data.LazyWalletWithTokens
import io.fenlenix.neeowallet.model.database.entity.Exchange
import io.fenlenix.neeowallet.model.database.entity.ExchangeRate
import io.fenlenix.neeowallet.model.database.entity.Token
import io.fenlenix.neeowallet.model.database.entity.Transaction
import io.fenlenix.neeowallet.model.database.entity.Wallet
import io.fenlenix.neeowallet.model.database.entity.WalletWithTokens
import io.fenlenix.neeowallet.ui.components.WalletColorCoder

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Uses the default locale's symbols with the decimal separator forced to a comma, so "12,5" parses
 * to 12.5; parsing stops at the first character it can't read, so "12,5 x" also gives 12.5.
 */
val decimalFormat = DecimalFormat().apply {
    val symbols = DecimalFormatSymbols()
    symbols.decimalSeparator = ','
    decimalFormatSymbols = symbols
}

fun WalletResponse.toData(number: Int): WalletWithTokens {
    return WalletWithTokens().apply {
        // The colour index cycles through the WalletColorCoder values; with five values, wallet
        // number 7 gets index 2. A null title falls back to a fixed default.
        wallet = Wallet(
            id,
            address,
            title ?: "Neeo Card",
            isExchanger,
            blockchainType,
            number % WalletColorCoder.values().size
        )
        // Each token gets this wallet's id as its walletId.
        tokens = currencies.map { it.toData(id) }
    }
}


/**
 * The short response has no icon, balance, rate or colours, so the token gets an empty icon, a "0"
 * balance, a "0" rate with empty status and a black start and end colour.
 */
fun TokenShortResponse.toData(walletId: Int): Token {
    return Token(
        id,
        walletId,
        name,
        shortName,
        "",
        "0",
        ExchangeRate("0", ""),
        "#000000",
        "#000000",
        isVisible,
        blockchainType
    )
}

fun TokenShortResponse.toCurrency(rank: Int): CurrencyEntity {
    // shortName fills both the second and third fields, and the rank comes from the caller.
    return CurrencyEntity(id, shortName, shortName, rank)
}

/**
 * An empty balance string is stored as "0".
 */
fun TokenLargeResponse.toData(walletId: Int): Token {
    return Token(
        id,
        walletId,
        name,
        shortName,
        iconUrl,
        if (balance.isNotEmpty()) balance else "0",
        ExchangeRate(exchangeRate.amount, exchangeRate.status),
        startColor,
        endColor,
        isVisible,
        blockchainType
    )
}

/**
 * Trusted tokens are always visible and keep an empty balance, unlike the "0" the other converters
 * use.
 */
fun TrustedTokensResponse.toData(walletId: Int): Token {
    return Token(
        id,
        walletId,
        name,
        shortName,
        iconUrl,
        "",
        ExchangeRate(exchangeRate.amount, exchangeRate.status),
        startColor,
        endColor,
        true,
        blockchainType
    )
}

/**
 * Only the token list is wrapped in MutableLiveData, so it can be observed and replaced while the
 * wallet stays fixed.
 */
fun WalletWithTokens.toLazy(): LazyWalletWithTokens {
    return LazyWalletWithTokens(
        wallet = wallet,
        lazyTokens = MutableLiveData(tokens)
    )
}

/**
 * Amounts go through the comma formatter, so "0,25" becomes 0.25f. Both tokens are built with
 * wallet id 0.
 */
fun ExchangeResponse.toData(isMy: Boolean, sellOrBuy: Boolean): Exchange {
    return Exchange(
        id,
        exchangePairId,
        sellOrBuy = sellOrBuy,
        isMy = isMy,
        amountFrom = decimalFormat.parse(amountFrom)!!.toFloat(),
        amountTo = decimalFormat.parse(amountTo)!!.toFloat(),
        createdAt = createdAt,
        blockchainTypeFrom = blockchainTypeFrom,
        blockchainTypeTo = blockchainTypeTo,
        tokenFrom = currencyFrom.toData(0),
        tokenTo = currencyTo.toData(0),
    )
}


/**
 * The balance is always "0" and the token is always visible.
 */
fun TokenExchangeResponse.toData(walletId: Int): Token {
    return Token(
        id,
        walletId,
        name,
        shortName,
        iconUrl,
        "0",
        ExchangeRate(exchangeRate.amount, exchangeRate.status),
        startColor, endColor, true, blockchainType
    )
}

/**
 * A null description becomes "". The status is normalised, so "IN_PROGRESS" becomes "in progress"
 * and then "In progress".
 */
fun TransactionResponse.toData(walletId: Int, tokenId : Int): Transaction {
    return Transaction(
        id,
        description ?: "",
        fromAddress, toAddress,
        status.replace('_', ' ').lowercase()
            .replaceFirstChar { it.titlecase(Locale.ROOT) },
        getDateTime(time),
        value,
        hash,
        walletId,
        tokenId,
    )
}

/**
 * The keys must match those read by getMessageExchange. Each build transaction is stored as a JSON
 * string because Data holds only primitive values and strings.
 */
fun MessageExchange.toWorkData(): Data {
    return Data.Builder()
        .putString("address", address)
        .putInt("exchangeId", exchangeId)
        .putBuildTransactionData("userTransaction", userTransaction.parse())
        .putBuildTransactionData("feeTransaction", feeTransaction.parse())
        .putString("blockchainType", blockchainType)
        .build()
}

/**
 * Each fee level is parsed with the comma formatter, and a non-numeric value throws through !!.
 */
fun GasFeeResponse.toData(): GasFee {
    return GasFee(
        low = decimalFormat.parse(this.safeLow)!!.toDouble(),
        medium = decimalFormat.parse(this.average)!!.toDouble(),
        high = decimalFormat.parse(this.fast)!!.toDouble(),
        static = decimalFormat.parse(this.static)!!.toDouble(),
    )
}

/**
 * Serialises the build data with toJsonString and stores it as a plain string under the key.
 */
fun Data.Builder.putBuildTransactionData(key: String, rawData: BuildTransactionData): Data.Builder {
    return putString(key, rawData.toJsonString())
}

/**
 * Missing values fall back to exchangeId 0 and empty strings.
 */
fun Data.getMessageExchange() = MessageExchange(
    exchangeId = getInt("exchangeId", 0),
    address = getString("address") ?: "",
    userTransaction = getBuildTransactionResponse("userTransaction"),
    feeTransaction = getBuildTransactionResponse("feeTransaction"),
    blockchainType = getString("blockchainType") ?: ""
)


/**
 * Only one platform field of the BuildResponse is filled: the bitcoin inputs and outputs, or the
 * ethereum gas, gasPrice, nonce, to, value and data.
 */
fun Data.getBuildTransactionResponse(key: String): BuildResponse {
    return when (val data = getString(key)?.toBuildTransactionData()) {
        is BuildTransactionData.BitcoinBuildData -> {
            BuildResponse(
                data.id,
                bitcoinBuildTransactionResponse = BitcoinBuildTransactionResponse(
                    inputs = data.bitcoinBuildTransactionResponse.inputs,
                    outputs = data.bitcoinBuildTransactionResponse.outputs
                )
            )
        }
        is BuildTransactionData.EthereumBuildData -> {
            BuildResponse(
                data.id,
                ethereumBuildTransactionResponse = EthereumBuildRawTransactionResponse(
                    gas = data.gas,
                    gasPrice = data.gasPrice,
                    nonce = data.nonce,
                    to = data.to,
                    value = data.value,
                    data = data.data
                )
            )
        }
        // A missing key yields null, which gives a default BuildResponse.
        null -> {
            BuildResponse()
        }
    }
}
