/*
 * Shared key strings for intent extras and JSON request fields.
 */
package com.dordarel.trulloypvtapp

object Constants {
    const val CHAT_ROOM_ID = "chatRoomId"
    const val MESSAGES_RESPONSE = "message"
    const val CHAT_NAME = "chatName"
    const val USER = "user"
}
