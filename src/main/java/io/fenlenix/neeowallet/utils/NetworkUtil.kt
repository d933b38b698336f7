/*
 * Runs Retrofit calls with a limited number of attempts and turns each response into its body or a
 * typed exception. retry passes the response to handleApiResponse and catches three failures:
 * protocol errors, socket timeouts and unauthorized responses. It retries these with tryCount
 * lowered by one, so a positive tryCount allows at most that many attempts. Before retrying an
 * unauthorized call, it runs obtainAccessToken, which logs in with the credentials in
 * PreferencesDao and stores the returned token. RequestException and ServerFatalException are not
 * caught and end the call at once.
 */
package io.fenlenix.neeowallet.utils

import com.google.gson.Gson
import io.fenlenix.neeowallet.api.ErrorResponse
import io.fenlenix.neeowallet.api.apiV1.users.UsersApi
import io.fenlenix.neeowallet.api.apiV1.users.UsersLoginRequest
import io.fenlenix.neeowallet.api.throwable.RequestException
import io.fenlenix.neeowallet.api.throwable.ServerFatalException
import io.fenlenix.neeowallet.api.throwable.UnauthorizedException
import io.fenlenix.neeowallet.model.dao.PreferencesDao
import java.net.ProtocolException
import java.net.SocketTimeoutException
import org.koin.core.KoinComponent
import org.koin.core.inject
import retrofit2.Response

class NetworkUtil : KoinComponent {

    private val gson: Gson by inject()
    private val usersApi: UsersApi by inject()
    private val preferencesDao: PreferencesDao by inject()

    /**
     * With the default of 3, three timeouts in a row mean the third attempt throws the timeout to
     * the caller; a tryCount of 0 or less still makes one attempt.
     */
    suspend fun <T> retry(
        tryCount: Int = DEFAULT_RETRY_COUNT,
        apiCall: suspend () -> Response<T>
    ): T {
        return try {
            handleApiResponse(apiCall())
        } catch (e: ProtocolException) {
            if (tryCount > 1) {
                retry(tryCount - 1, apiCall)
            } else throw e
        } catch (e: UnauthorizedException) {
            // With 3 tries, a 401 followed by success means one login and then retry(2), which
            // returns the body.
            if (tryCount > 1) {
                // Log in again to refresh the access token, then repeat the call
                obtainAccessToken()
                // After logging in again, the call is repeated only while tryCount allows it.
                retry(tryCount - 1, apiCall)
            } else throw e
        } catch (e: SocketTimeoutException) {
            if (tryCount > 1) {
                retry(tryCount - 1, apiCall)
            } else throw e
        }
    }

    /**
     * Any 2xx response with a body returns that body, and a 2xx without one throws
     * RequestException with the status code. A 500 throws ServerFatalException with the HTTP
     * status message and never reads the error body. Any other code has its error body parsed as
     * ErrorResponse: 401 becomes UnauthorizedException, and the rest become RequestException.
     */
    private fun <T> handleApiResponse(response: Response<T>): T {
        if (response.isSuccessful) {
            response.body()?.let { responseBody -> return responseBody }
            throw RequestException("Response body null", response.code())
        } else {
            val statusCode = response.code()
            when {
                statusCode == 500 -> throw ServerFatalException(response.message(), statusCode)
                else -> {
                    val errorResponse = gson
                        .fromJson(response.errorBody()!!.charStream(), ErrorResponse::class.java)

                    val errorDescription = errorResponse.errorDescription
                    when (statusCode) {
                        401 -> throw UnauthorizedException(errorDescription, statusCode)
                        else -> throw RequestException(
                            errorDescription,
                            statusCode
                        )
                    }
                }
            }
        }
    }

    private suspend fun obtainAccessToken() {
        // With a try count of 1, a failed login is not retried and a 401 here does not start
        // another login. Because this runs inside retry's catch block, any exception from the
        // login leaves the outer retry in place of the original one.
        val response = retry(1) {
            usersApi.login(
                UsersLoginRequest(
                    username = preferencesDao.username,
                    password = preferencesDao.password
                )
            )
        }
        preferencesDao.accessToken = response.accessToken
    }

    companion object {
        private const val DEFAULT_RETRY_COUNT = 3
    }
}
