/*
 * Fetches the gas fee for a token and the update status for a given app version. Both calls go
 * through networkUtil.retry from BaseNetworkRepository, and the access token is read from
 * preferencesDao inside each retried block.
 */
package io.fenlenix.neeowallet.model.repository

import io.fenlenix.neeowallet.api.apiV1.utils.GasFeeResponse
import io.fenlenix.neeowallet.api.apiV1.utils.UpdateResponse
import io.fenlenix.neeowallet.api.apiV1.utils.UtilsApi

class UtilsRepository(
    private val utilsApi: UtilsApi
) : BaseNetworkRepository() {

    suspend fun getGasFee(tokenId: Int): GasFeeResponse {
        return networkUtil.retry {
            utilsApi.getGasFee(preferencesDao.accessToken, tokenId)
        }
    }

    suspend fun checkVersion(currentVersion: String): UpdateResponse {
        return networkUtil.retry {
            // the second API parameter keeps its default value
            utilsApi.getUpdateStatus(preferencesDao.accessToken, appVersion = currentVersion)
        }
    }
}
