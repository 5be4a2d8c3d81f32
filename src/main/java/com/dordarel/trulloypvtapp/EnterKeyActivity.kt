/*
 * Lets a signed-in user join a chat room and opens that room once the server agrees. The user
 * arrives as a Gson JSON string in the "user" extra. A click builds a JSON body from the user id,
 * a room id and the typed chat name. That body goes to start_chat.php on the IO dispatcher. Only a
 * status of 200 leads to ChatRoomScreenActivity, which gets the name, room id and user again as
 * extras.
 */
package com.dordarel.trulloypvtapp

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.dordarel.trulloypvtapp.models.User
import com.dordarel.trulloypvtapp.services.MakeApiCall
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class EnterKeyActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enter_key)

        val btnEnterChatRoom: Button = findViewById(R.id.btn_enterChatRoom)
        val edtTxtChatRoomName: EditText = findViewById(R.id.edtTxt_chatName)
        val edtTxtChatRoomId: EditText = findViewById(R.id.edtTxt_chatRoomId)

        // The extra holds the JSON that WelcomeActivity writes under the same "user" key, so both
        // screens must agree on the key and on the User fields.
        val gsonUser: String? = intent.getStringExtra("user")
        val user = Gson().fromJson(gsonUser, User::class.java)
        Log.d("Debug:: User Object ", user.toString())

        btnEnterChatRoom.setOnClickListener {
            // An entered room id takes precedence over the user's own room
            var chatRoomID: String? = user.chatRoomId
            if (edtTxtChatRoomId.text.isNotEmpty()) {
                chatRoomID = edtTxtChatRoomId.text.toString()
            }
            Log.d("Debug:: Name", edtTxtChatRoomName.text.toString())

            // The ids go in through string templates, so they are sent as JSON strings: an id of 7
            // becomes "7", not the number 7.
            val jsonBody: String = JSONObject()
                .put("userId", "${user.id}")
                .put("chatRoomId", "$chatRoomID")
                .put("name", edtTxtChatRoomName.text.toString())
                .toString()
            Log.d("Debug:: JSON Body", jsonBody)

            // The coroutine starts on Main so the result can touch views and start an activity,
            // and withContext moves only the blocking request onto IO and suspends until it
            // returns.
            CoroutineScope(Dispatchers.Main).launch {
                val response = withContext(Dispatchers.IO) {
                    val client = MakeApiCall()
                    client.call("start_chat.php", jsonBody)
                    client.getObject()
                }

                // A null response or any status other than 200 leaves the screen unchanged and
                // shows nothing to the user.
                if(response!= null && response.status==200){
                    val intent: Intent = Intent(this@EnterKeyActivity, ChatRoomScreenActivity::class.java)
                    val bundle: Bundle = Bundle()
                    bundle.putString("chatName", edtTxtChatRoomName.text.toString())
                    // This is the same id sent in the request: the typed one if present, otherwise
                    // the user's own room.
                    bundle.putString("chatRoomId", chatRoomID)
                    bundle.putString("user", Gson().toJson(user))
                    intent.putExtras(bundle)
                    startActivity(intent)
                }
            }
        }
    }
}
