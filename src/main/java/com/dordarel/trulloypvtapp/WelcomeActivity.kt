/*
 * Greets the signed-in user and acts as the hub for starting a chat or logging out. It rebuilds a
 * User from the Gson JSON in the "user" extra and shows the full name. It passes that same user on
 * to EnterKeyActivity. Logout clears the task and returns to the login screen.
 */
package com.dordarel.trulloypvtapp

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.dordarel.trulloypvtapp.models.User

class WelcomeActivity : AppCompatActivity() {

    private val friendList: MutableList<String> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome)

        val btnStartChat: Button = findViewById(R.id.btn_startchat)
        val btnLogout: Button = findViewById(R.id.btn_logout)
        val txtUserName: TextView = findViewById(R.id.txtView_userName)
        val gsonUser: String? = intent.getStringExtra("user")
        val user = Gson().fromJson(gsonUser, User::class.java)
        Log.d("Debug", user.toString())

        txtUserName.text = user.fullName

        btnStartChat.setOnClickListener{
            val enterChatRoom: Intent = Intent(this, EnterKeyActivity::class.java)
            // The user is serialized again under "user" because EnterKeyActivity reads that exact
            // extra key.
            enterChatRoom.putExtra("user", Gson().toJson(user))
            startActivity(enterChatRoom)
        }

        btnLogout.setOnClickListener {
            val intent: Intent = Intent(this, MainActivity::class.java)
            /**
             * FLAG_ACTIVITY_CLEAR_TASK and FLAG_ACTIVITY_NEW_TASK keep the user from pressing
             * back into this activity.
             */
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            // The flags make MainActivity the only activity in a new task, and finish() ends this
            // instance right away.
            finish()
        }
    }
}
