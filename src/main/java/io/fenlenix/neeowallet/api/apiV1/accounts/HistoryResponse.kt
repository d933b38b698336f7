package io.fenlenix.neeowallet.api.apiV1.accounts

import com.google.gson.annotations.SerializedName

/**
 * History response
 */
data class HistoryResponse(
    @SerializedName("next_num")
    val nextNum: Int?,
    @SerializedName("prev_num")
    val prevNum: Int?,
    val pages: Int,
    val total: Int,
    val transactions: List<TransactionResponse>
)
