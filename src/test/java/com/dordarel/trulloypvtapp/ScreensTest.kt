package com.dordarel.trulloypvtapp

import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.dordarel.trulloypvtapp.Constants.CHAT_NAME
import com.dordarel.trulloypvtapp.Constants.CHAT_ROOM_ID
import com.dordarel.trulloypvtapp.Constants.USER
import com.dordarel.trulloypvtapp.models.User
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The screens that open without the server. */
@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    private val alice = User("1", "Alice Morgan", "room-alice")

    @Test
    fun loginResetClearsBothFields() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val userName = main.findViewById<EditText>(R.id.et_user_name)
        val password = main.findViewById<EditText>(R.id.et_password)
        userName.setText("alice")
        password.setText("alice123")
        main.findViewById<Button>(R.id.btn_reset).performClick()
        assertEquals("", userName.text.toString())
        assertEquals("", password.text.toString())
    }

    @Test
    fun registerTextOpensRegistration() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<TextView>(R.id.text_register).performClick()
        val register = shadowOf(main).nextStartedActivity
        assertEquals(RegisterUserActivity::class.java.name, register.component?.className)
        Robolectric.buildActivity(RegisterUserActivity::class.java, register).setup()
    }

    @Test
    fun welcomeShowsUserStartsChatAndLogsOut() {
        val intent = Intent().putExtra(USER, Gson().toJson(alice))
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java, intent).setup().get()
        assertEquals("Alice Morgan", welcome.findViewById<TextView>(R.id.txtView_userName).text.toString())

        welcome.findViewById<Button>(R.id.btn_startchat).performClick()
        val enterKey = shadowOf(welcome).nextStartedActivity
        assertEquals(EnterKeyActivity::class.java.name, enterKey.component?.className)
        assertEquals(alice, Gson().fromJson(enterKey.getStringExtra(USER), User::class.java))

        welcome.findViewById<Button>(R.id.btn_logout).performClick()
        val main = shadowOf(welcome).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component?.className)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, main.flags)
        assertTrue(welcome.isFinishing)
    }

    @Test
    fun chatRoomShowsNameAndIdAndResetClearsMessage() {
        val intent = Intent().putExtra(CHAT_NAME, "Friends").putExtra(CHAT_ROOM_ID, "room-7")
            .putExtra(USER, Gson().toJson(alice))
        val room = Robolectric.buildActivity(ChatRoomScreenActivity::class.java, intent).setup().get()
        assertEquals("Friends", room.findViewById<TextView>(R.id.txtView_userName).text.toString())
        assertEquals("room-7", room.findViewById<TextView>(R.id.txtView_chatRoomId).text.toString())
        val message = room.findViewById<EditText>(R.id.edtTxt_createMessage)
        message.setText("Hello")
        room.findViewById<Button>(R.id.btn_resetChatScreen).performClick()
        assertEquals("", message.text.toString())
    }
}
