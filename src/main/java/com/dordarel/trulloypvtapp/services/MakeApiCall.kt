package com.dordarel.trulloypvtapp.services

import com.dordarel.trulloypvtapp.models.ApiResponse
import com.google.gson.Gson
import java.net.HttpURLConnection
import java.net.URL

/**
 * Posts a JSON body to one endpoint of the chat server and keeps its answer. Blocking: the
 * activities call it on Dispatchers.IO.
 */
class MakeApiCall {
    private var responseBody: String? = null

    fun call(endpoint: String, jsonBody: String) {
        responseBody = try {
            val connection = URL(baseUrl() + endpoint).openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
            connection.outputStream.use { it.write(jsonBody.toByteArray()) }
            val stream = if (connection.responseCode < 400) connection.inputStream else connection.errorStream
            stream?.bufferedReader()?.use { it.readText() }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The last answer parsed into an ApiResponse, or null when there was no usable answer.
     */
    fun getObject(): ApiResponse? = try {
        Gson().fromJson(responseBody, ApiResponse::class.java)
    } catch (e: Exception) {
        null
    }

    /** The server's base URL; 10.0.2.2 is an emulator's address for its host. */
    private fun baseUrl(): String = System.getProperty("api.base.url", "http://10.0.2.2:8000/")
}
