/*
 * Turns a failed Retrofit response into a HeroException. The status code is checked first: 401 and
 * 503 map to fixed errors whatever the body says. Any other code with an empty body becomes a
 * generic HTTP error. A non-empty body goes to parseBody, which uses the shape of the JSON to pick
 * a Gson model whose exception() builds the result.
 */
package com.selvivo.hero.remote.service.retrofit

import com.google.gson.Gson
import com.selvivo.hero.entities.exceptions.HeroError
import com.selvivo.hero.entities.exceptions.HeroException
import com.selvivo.hero.remote.model.error.ApiErrorMessageBodyResponse
import com.selvivo.hero.remote.model.error.ApiErrorMessageStringResponse
import com.selvivo.hero.remote.model.error.ApiErrorResponse
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response
import timber.log.Timber

private val errorGson = Gson()

internal fun <T> Response<T>.parseError(): HeroException {

    val message = message()
    val code = code()
    val responseBody = errorBody()
    // The body is read into a string once here and reused for both the log line and parsing, since
    // an OkHttp body stream can be read only once.
    val errorBody = responseBody?.string()

    Timber.w("HTTP Error (code=$code, message=$message, body=$errorBody)")

    return when {

        // 401
        code == 401 -> {
            HeroException(HeroError.Unauthorized)
        }

        // 503
        code == 503 -> {
            HeroException(HeroError.Maintenance)
        }

        // other http error
        else -> {
            // This covers both a missing body and an empty one: a 404 with no body gives
            // HttpError("404", message).
            if(errorBody.isNullOrEmpty()) {
                HeroException(HeroError.HttpError(code.toString(), message))
            } else {
                parseBody(errorBody, message = message, statusCode = code)
            }
        }
    }
}

/**
 * The same error, for callers that pass the response as an argument.
 */
@JvmName("parseErrorOf")
internal fun <T> parseError(response: Response<T>): HeroException = response.parseError()

/**
 * An "error" key takes priority over "code". A body with neither key yields a default exception
 * built from the status code alone.
 */
private fun parseBody(body: String, statusCode : Int, message : String): HeroException {
    return try {
        val json = JSONObject(body)

        when {
            // Error message response
            json.has("error") -> {
                val errorField = json.get("error")
                
                when (errorField) {
                    is Boolean -> {
                        // A boolean "error" means the details are in "message", either as a plain
                        // string or as an object. If "message" is absent, get throws a
                        // JSONException, which the catch below turns into the generic error.
                        if (json.get("message") is String) {
                            errorGson.fromJson(body, ApiErrorMessageStringResponse::class.java).exception()
                        } else {
                            errorGson.fromJson(body, ApiErrorMessageBodyResponse::class.java).exception()
                        }
                    }
                    else -> {
                        val response = errorGson.fromJson(body, ApiErrorResponse::class.java)
                        // The nested error's exception is preferred, and the top-level one is used
                        // only when "error" deserialises to null.
                        response.error?.exception() ?: response.exception()
                    }
                }
            }

            // Fallback - neither an error nor a code field, a default exception is returned
            !json.has("code") -> {
                ApiErrorResponse(statusCode, error = null).exception()
            }

            // Error code response
            else -> {
                val response = errorGson.fromJson(body, ApiErrorResponse::class.java)
                response.error?.exception() ?: response.exception()
            }
        }
    } catch (e : JSONException) {
        // Malformed JSON ends here, with the same generic error that an empty body produces.
        HeroException(HeroError.HttpError(statusCode.toString(), message))
    }
}
