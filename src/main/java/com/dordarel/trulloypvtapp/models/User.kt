package com.dordarel.trulloypvtapp.models

/**
 * The logged-in user, as the server's fetch_user answer gives it; it travels between screens as
 * Gson JSON.
 */
data class User(val id: String?, val fullName: String?, val chatRoomId: String?)
