package com.dordarel.trulloypvtapp.models

/**
 * One message of a chat room, as the server's get_chat answer gives it.
 */
data class ChatMessage(val name: String?, val message: String?, val time: String?)
