/*
 * Shows one chat room: it reads the user, chat name and room id from the launching intent's
 * extras, polls the server for the room's latest message and shows it in three text views, and
 * posts typed messages. The polling coroutine is kept in a field so onDestroy can cancel it. Send
 * and exit each launch their own coroutine that does the network call on the IO dispatcher and
 * then updates views on Main. Exiting first posts a departure message, then opens WelcomeActivity
 * with the same user JSON and finishes.
 */
package com.dordarel.trulloypvtapp

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.dordarel.trulloypvtapp.Constants.CHAT_NAME
import com.dordarel.trulloypvtapp.Constants.CHAT_ROOM_ID
import com.dordarel.trulloypvtapp.Constants.USER
import com.dordarel.trulloypvtapp.models.ChatMessage
import com.dordarel.trulloypvtapp.models.User
import com.dordarel.trulloypvtapp.services.MakeApiCall
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChatRoomScreenActivity : AppCompatActivity() {
    /**
     * Holds only the polling coroutine; the send and exit coroutines are not kept anywhere.
     */
    private var pollJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat_screen)

        // FLAG_SECURE blocks screenshots and hides the window content from non-secure displays
        // such as the recent-apps preview.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)

        val txtViewUserName: TextView = findViewById(R.id.txtView_userName)
        val txtViewChatRoomId: TextView = findViewById(R.id.txtView_chatRoomId)
        val txtViewChatMessage_time: TextView = findViewById(R.id.txtView_chatMessage_time)
        val txtViewChatMessage_user: TextView = findViewById(R.id.txtView_chatMessage_user)
        val txtViewChatMessage: TextView = findViewById(R.id.txtView_chatMessage)
        val edtTxtCreateMessage: EditText = findViewById(R.id.edtTxt_createMessage)
        val btnResetChatScreen: Button = findViewById(R.id.btn_resetChatScreen)
        val btnSendChat: Button = findViewById(R.id.btn_sendChat)
        val btnExitLiveChat: Button = findViewById(R.id.btn_exitLiveChat)
        val bundle = intent.extras


        // The user arrives as JSON and is not shown here; it is only passed back to
        // WelcomeActivity on exit, and Gson yields null if the extra is missing.
        val user: User? = Gson().fromJson(bundle?.getString(USER), User::class.java)


        // These views also act as state: every request reads the sender name and room id back from
        // them.
        txtViewUserName.text = bundle?.getString(CHAT_NAME)
        txtViewChatRoomId.text = bundle?.getString(CHAT_ROOM_ID)

        pollJob = CoroutineScope(Dispatchers.Main).launch {
            // Poll for the latest chat message every 2 seconds until the screen is destroyed
            while (isActive) {
                // A failed status or a thrown error is only logged, and the loop keeps polling while active.
                try {
                    // The delay comes first, so the first fetch happens about 2 seconds after the
                    // screen opens; on cancellation it throws, the catch logs that, and isActive
                    // then ends the loop.
                    delay(2000)

                    val messageResponse = withContext(Dispatchers.IO) {
                        val apiCall = MakeApiCall()
                        apiCall.call("get_chat.php", Gson().toJson(mapOf(CHAT_ROOM_ID to txtViewChatRoomId.text.toString())))
                        apiCall.getObject()
                    }

                    if (messageResponse?.status == 200) {
                        // Round-trips data through JSON to turn the untyped payload into a
                        // ChatMessage.
                        val message = Gson().fromJson(Gson().toJson(messageResponse.data), ChatMessage::class.java)
                        // This coroutine already runs on Main, so runOnUiThread runs the block at
                        // once.
                        runOnUiThread {
                            // Time and name each get a trailing colon, so a time of 12:05 shows as
                            // "12:05:".
                            txtViewChatMessage_time.text = "${message.time}:"
                            txtViewChatMessage_user.text = "${message.name}:"
                            txtViewChatMessage.text = message.message
                        }
                    } else {
                        Log.e("ChatRoomScreenActivity", "Failed to fetch chat message: ${messageResponse?.statusMessage}")
                    }
                } catch (e: Exception) {
                    Log.e("ChatRoomScreenActivity", "Error fetching chat message: ${e.message}")
                }
            }
        }

        btnResetChatScreen.setOnClickListener {
            edtTxtCreateMessage.setText("")
        }

        btnSendChat.setOnClickListener {
            if(edtTxtCreateMessage.text.length > 0) {
                val sendMessageRequest = Gson().toJson(mapOf(
                    "name" to txtViewUserName.text.toString(),
                    "chatRoomId" to txtViewChatRoomId.text.toString(),
                    "message" to edtTxtCreateMessage.text.toString()
                ))
                // The response is ignored; the input is cleared once the call returns, whatever
                // its status.
                CoroutineScope(Dispatchers.Main).launch {
                    val sendChatRequestResponse = withContext(Dispatchers.IO) {
                        val apiCall = MakeApiCall()
                        apiCall.call("post_chat.php", sendMessageRequest)
                        apiCall.getObject()
                    }
                    edtTxtCreateMessage.setText("")
                }
            }
        }

        btnExitLiveChat.setOnClickListener {
            // The departure text is the name plus "::left the chat", for example "Ann::left the
            // chat".
            val sendChatRequest = Gson().toJson(mapOf(
                "name" to txtViewUserName.text.toString(),
                "chatRoomId" to txtViewChatRoomId.text.toString(),
                "message" to "${txtViewUserName.text}::left the chat"
            ))

            CoroutineScope(Dispatchers.Main).launch {
                val leaveChatRequestResponse = withContext(Dispatchers.IO) {
                    val apiCall = MakeApiCall()
                    apiCall.call("post_chat.php", sendChatRequest)
                    apiCall.getObject()
                }
                // Navigation waits for the post to return, and the same user JSON is handed back
                // to WelcomeActivity.
                val intent = Intent(this@ChatRoomScreenActivity, WelcomeActivity::class.java)
                intent.putExtra(USER, Gson().toJson(user))
                this@ChatRoomScreenActivity.startActivity(intent)
                finish()
            }
        }
    }

    override fun onDestroy() {
        // Stops the polling loop, which would otherwise keep running on Main after the activity is
        // gone.
        pollJob?.cancel()
        super.onDestroy()
    }
}
