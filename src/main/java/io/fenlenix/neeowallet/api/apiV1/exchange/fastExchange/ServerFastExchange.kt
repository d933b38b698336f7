package io.fenlenix.neeowallet.api.apiV1.exchange.fastExchange

import com.google.gson.annotations.SerializedName

import io.fenlenix.neeowallet.model.data.exchange.fast.FastExchange
import io.fenlenix.neeowallet.utils.decimalFormat

import java.text.ParseException

class ServerFastExchange(
    val id: Int,
    @SerializedName("amount_from")
    val amountFrom: String,
    @SerializedName("amount_to")
    val amountTo: String,
    @SerializedName("blockchain_type_from")
    val blockchainTypeFrom: String,
    @SerializedName("blockchain_type_to")
    val blockchainTypeTo: String,
    @SerializedName("created_at")
    val createdAt: Int,
    @SerializedName("currency_from")
    val tokenFrom: ServerFastExchangeToken,
    @SerializedName("currency_to")
    val tokenTo: ServerFastExchangeToken,
    @SerializedName("exchange_pair_id")
    val exchangePairId: Int,
    @SerializedName("first_currency_id")
    val tokenFirstId: Int,
    @SerializedName("second_currency_id")
    val tokenSecondId: Int
)

/**
 * Declares ParseException so Java callers see the checked exception that a failed amount parse can
 * raise.
 */
@Throws(ParseException::class)
fun ServerFastExchange.toDomain(): FastExchange {
    /**
     * A null parse result becomes 0f. Converting to Float keeps only about seven significant
     * digits, so long amounts lose precision.
     */
    val floatAmountFrom = decimalFormat.parse(amountFrom)?.toFloat() ?: 0f
    val floatAmountTo = decimalFormat.parse(amountTo)?.toFloat() ?: 0f
    /**
     * Arguments are passed by position, so their order must match the FastExchange constructor.
     */
    return FastExchange(
        id,
        floatAmountFrom,
        floatAmountTo,
        blockchainTypeFrom,
        blockchainTypeTo,
        createdAt,
        tokenFrom.toDomain(),
        tokenTo.toDomain(),
        exchangePairId,
        tokenFirstId,
        tokenSecondId
    )
}
