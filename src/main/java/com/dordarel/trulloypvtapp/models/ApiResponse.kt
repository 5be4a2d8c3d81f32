package com.dordarel.trulloypvtapp.models

/**
 * The server's answer to every request: status 200 is success; data is Gson's generic value, which
 * the callers turn into a User or a ChatMessage.
 */
data class ApiResponse(val status: Int, val statusMessage: String?, val data: Any?)
