package com.dordarel.trulloypvtapp

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * The registration page that MainActivity's "register" text opens.
 */
class RegisterUserActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register_user)
    }
}
