/*
 * Runs the login screen and sends the user on to WelcomeActivity after a successful check.
 * Submitting builds a JSON body from the username and password and posts it to fetch_user.php off
 * the main thread through MakeApiCall. Back on the main thread, a null result shows a generic
 * error. A status of 200 serializes response.data into the "user" extra for WelcomeActivity. Any
 * other status shows the server's message. Reset clears both fields, and the register text opens
 * RegisterUserActivity.
 */
package com.dordarel.trulloypvtapp

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.dordarel.trulloypvtapp.services.MakeApiCall
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        /**
         * A button to submit login form
         */
        val btnLoginSubmit: Button = findViewById(R.id.btn_LoginSubmit)

        /**
         * A button used to reset username and password
         */
        val btnReset: Button = findViewById(R.id.btn_reset)

        /**
         * Used for showing errors to the user, if any
         */
        val txtErrorLogin: TextView = findViewById(R.id.txtView_showMessage)

        /**
         * Redirect to registration page
         */
        val txtRegister: TextView = findViewById(R.id.text_register)

        /**
         * Username and password input
         */
        val userName: EditText = findViewById(R.id.et_user_name)
        val password: EditText = findViewById(R.id.et_password)

        btnReset.setOnClickListener{
            userName.text.clear()
            password.text.clear()
        }

        btnLoginSubmit.setOnClickListener {
            // The start time is taken at the click, before the JSON is built, so both logged
            // durations include that work.
            var t1:Long = System.currentTimeMillis()
            val jsonParameter: String = JSONObject()
                .put("username", userName.text.toString())
                .put("password", password.text.toString())
                .toString()

            CoroutineScope(Dispatchers.Main).launch {
                val response = withContext(Dispatchers.IO){
                    val client = MakeApiCall()
                    client.call("fetch_user.php", jsonParameter)
                    client.getObject()
                }

                // A null result means the client produced no parsed response object, so no server
                // message is available to show.
                if(response == null){
                    txtErrorLogin.text = "Something went wrong!!!"
                }
                else{
                    Log.d("Debug:", response.toString())
                    if(response.status == 200){

                        /*
                        Intent to redirect user to new activity WelcomeActivity
                         */
                        val welcomeIntent: Intent = Intent(this@MainActivity, WelcomeActivity::class.java)
                        // WelcomeActivity reads this back into a User with Gson, so the shape of
                        // response.data must match the User fields.
                        welcomeIntent.putExtra("user", Gson().toJson(response.data))

                        // t2 is taken after the background request has returned and the coroutine
                        // has resumed on Main, so t2 - t1 also covers the JSON building and the
                        // thread switch.
                        var t2:Long = System.currentTimeMillis()
                        startActivity(welcomeIntent)
                        // startActivity only queues the launch and returns at once, so t3 - t1
                        // does not include the new screen being created or drawn.
                        var t3:Long = System.currentTimeMillis()
                        Log.d("Execution Time", "Total time taken: ${t3 - t1} milliseconds")
                        Log.d("Background Task Time", "Time taken for background task: ${t2 - t1} milliseconds")
                    }
                    else{
                        // The server's own status message is shown as sent, replacing any earlier
                        // error text.
                        txtErrorLogin.text = response.statusMessage
                    }
                }
            }
        }

        txtRegister.setOnClickListener {
            val intent: Intent = Intent(this, RegisterUserActivity::class.java)
            startActivity(intent)
        }

    }
}
