/*
 * Passes utility requests to UtilsRepository. The gas fee response is converted into a GasFee with
 * toData, while the update check returns the raw response.
 */
package io.fenlenix.neeowallet.model.interactor

import io.fenlenix.neeowallet.api.apiV1.utils.UpdateResponse
import io.fenlenix.neeowallet.model.data.GasFee
import io.fenlenix.neeowallet.model.repository.UtilsRepository
import io.fenlenix.neeowallet.utils.toData

class UtilsInteractor constructor(private val utilsRepository: UtilsRepository) {

    suspend fun getGasFee(tokenId: Int): GasFee {
        val gasFeeResponse = utilsRepository.getGasFee(tokenId)
        return gasFeeResponse.toData()
    }

    suspend fun getUpdateStatus(currentVersion: String): UpdateResponse {
        return utilsRepository.checkVersion(currentVersion)
    }
}
