package com.dordarel.trulloypvtapp

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.dordarel.trulloypvtapp.Constants.CHAT_NAME
import com.dordarel.trulloypvtapp.Constants.CHAT_ROOM_ID
import com.dordarel.trulloypvtapp.Constants.USER
import com.dordarel.trulloypvtapp.models.ChatMessage
import com.dordarel.trulloypvtapp.models.User
import com.dordarel.trulloypvtapp.services.MakeApiCall
import com.google.gson.Gson
import java.net.ServerSocket
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The jobs that go through the chat server, against the stand-in in stubs/ on a free local port. */
@RunWith(RobolectricTestRunner::class)
class ServerJobsTest {
    companion object {
        private lateinit var server: Process
        private lateinit var baseUrl: String

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/ChatServer.java", "0")
                .redirectErrorStream(true).start()
            baseUrl = "http://127.0.0.1:${server.inputStream.bufferedReader().readLine().substringAfterLast(':')}/"
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.destroy()
    }

    private val alice = User("1", "Alice Morgan", "room-alice")

    @Before
    fun pointAppAtServer() {
        System.setProperty("api.base.url", baseUrl)
    }

    private fun waitUntil(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
        fail("timed out")
    }

    private fun nextStarted(activity: Activity): Intent {
        var started: Intent? = null
        waitUntil { shadowOf(activity).nextStartedActivity?.also { started = it } != null }
        return started!!
    }

    private fun login(userName: String, password: String): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<EditText>(R.id.et_user_name).setText(userName)
        main.findViewById<EditText>(R.id.et_password).setText(password)
        main.findViewById<Button>(R.id.btn_LoginSubmit).performClick()
        return main
    }

    private fun openRoom(roomId: String): ActivityController<ChatRoomScreenActivity> {
        val intent = Intent().putExtra(CHAT_NAME, "Friends").putExtra(CHAT_ROOM_ID, roomId)
            .putExtra(USER, Gson().toJson(alice))
        return Robolectric.buildActivity(ChatRoomScreenActivity::class.java, intent).setup()
    }

    private fun latestMessage(roomId: String): ChatMessage? {
        val call = MakeApiCall()
        call.call("get_chat.php", """{"chatRoomId":"$roomId"}""")
        val response = call.getObject()!!
        return if (response.status == 200) Gson().fromJson(Gson().toJson(response.data), ChatMessage::class.java) else null
    }

    @Test
    fun loginOpensWelcomeWithFullName() {
        val main = login("alice", "alice123")
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java, nextStarted(main)).setup().get()
        assertEquals("Alice Morgan", welcome.findViewById<TextView>(R.id.txtView_userName).text.toString())
    }

    @Test
    fun loginShowsServerMessageOrFailure() {
        val error = login("alice", "wrong").findViewById<TextView>(R.id.txtView_showMessage)
        waitUntil { error.text.isNotEmpty() }
        assertEquals("Invalid username or password", error.text.toString())

        System.setProperty("api.base.url", "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/")
        val failure = login("alice", "alice123").findViewById<TextView>(R.id.txtView_showMessage)
        waitUntil { failure.text.isNotEmpty() }
        assertEquals("Something went wrong!!!", failure.text.toString())
    }

    @Test
    fun enterChatRoomOpensGivenOrOwnRoom() {
        for ((typedRoomId, roomId) in listOf("room-42" to "room-42", "" to "room-alice")) {
            val intent = Intent().putExtra(USER, Gson().toJson(alice))
            val enterKey = Robolectric.buildActivity(EnterKeyActivity::class.java, intent).setup().get()
            enterKey.findViewById<EditText>(R.id.edtTxt_chatName).setText("Friends")
            enterKey.findViewById<EditText>(R.id.edtTxt_chatRoomId).setText(typedRoomId)
            enterKey.findViewById<Button>(R.id.btn_enterChatRoom).performClick()
            val room = nextStarted(enterKey)
            assertEquals(ChatRoomScreenActivity::class.java.name, room.component?.className)
            assertEquals("Friends", room.getStringExtra(CHAT_NAME))
            assertEquals(roomId, room.getStringExtra(CHAT_ROOM_ID))
            assertEquals(alice, Gson().fromJson(room.getStringExtra(USER), User::class.java))
        }
    }

    @Test
    fun roomShowsLatestMessageAfterPollAndStopsPollingOnceDestroyed() {
        MakeApiCall().call("post_chat.php", """{"name":"Bob","chatRoomId":"room-poll","message":"Hello from Bob"}""")
        val controller = openRoom("room-poll")
        val room = controller.get()
        val message = room.findViewById<TextView>(R.id.txtView_chatMessage)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        waitUntil { message.text.isNotEmpty() }
        assertEquals("Hello from Bob", message.text.toString())
        assertEquals("Bob:", room.findViewById<TextView>(R.id.txtView_chatMessage_user).text.toString())
        assertEquals("${latestMessage("room-poll")!!.time}:", room.findViewById<TextView>(R.id.txtView_chatMessage_time).text.toString())

        controller.pause().stop().destroy()
        MakeApiCall().call("post_chat.php", """{"name":"Bob","chatRoomId":"room-poll","message":"Bye from Bob"}""")
        repeat(4) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            Thread.sleep(250)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Hello from Bob", message.text.toString())
    }

    @Test
    fun sendPostsTypedTextAndClearsFieldButSendsNoEmptyText() {
        val room = openRoom("room-send").get()
        val field = room.findViewById<EditText>(R.id.edtTxt_createMessage)
        val send = room.findViewById<Button>(R.id.btn_sendChat)
        field.setText("Hi all")
        send.performClick()
        waitUntil { field.text.isEmpty() }
        assertEquals("Hi all", latestMessage("room-send")?.message)

        send.performClick()
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Hi all", latestMessage("room-send")?.message)
    }

    @Test
    fun exitPostsLeaveMessageAndReturnsToWelcome() {
        val room = openRoom("room-leave").get()
        room.findViewById<Button>(R.id.btn_exitLiveChat).performClick()
        val welcome = nextStarted(room)
        assertEquals(WelcomeActivity::class.java.name, welcome.component?.className)
        assertEquals(alice, Gson().fromJson(welcome.getStringExtra(USER), User::class.java))
        assertTrue(room.isFinishing)
        assertEquals("Friends::left the chat", latestMessage("room-leave")?.message)
    }
}
