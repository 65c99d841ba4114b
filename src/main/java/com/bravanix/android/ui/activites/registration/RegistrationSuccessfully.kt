/*
 * Shows the screen that follows a finished registration and opens LoginActivity when the done
 * button is pressed. onCreate first applies a theme chosen from the saved background colour
 * setting and only then inflates the view binding, so the chosen theme reaches the inflated views.
 */
package com.bravanix.android.ui.activites.registration

import android.content.Intent
import android.os.Bundle
import com.akexorcist.localizationactivity.ui.LocalizationActivity
import com.bravanix.android.R
import com.bravanix.android.databinding.FragmentRegistrationSuccessfullyBinding
import com.bravanix.android.ui.activites.LoginActivity
import com.bravanix.android.utils.UserSession
import com.bravanix.android.utils.Utill

class RegistrationSuccessfully : LocalizationActivity() {
    private var binding: FragmentRegistrationSuccessfullyBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before the binding is inflated because a theme set after the views are created
        // does not restyle them.
        setThemes()

        binding = FragmentRegistrationSuccessfullyBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        binding!!.doneBtn.setOnClickListener {
            startActivity(Intent(this, LoginActivity::class.java))
            // finish removes this screen from the back stack, so pressing Back on the login screen
            // does not return here.
            finish()
        }
    }

    private fun setThemes() {
        // A missing saved value becomes "1". That value has no case below, so it gets AppTheme
        // through else, as does any value outside "2" to "15".
        Utill.setColor(UserSession.getbgColor(this) ?: "1") // Get saved color
        when (Utill.color) {
            "2" -> setTheme(R.style.AppTheme2)
            "3" -> setTheme(R.style.AppTheme3)
            "4" -> setTheme(R.style.AppTheme4)
            "5" -> setTheme(R.style.AppThem5)
            "6" -> setTheme(R.style.AppThem6)
            "7" -> setTheme(R.style.AppThem7)
            "8" -> setTheme(R.style.AppThem8)
            "9" -> setTheme(R.style.AppThem9)
            "10" -> setTheme(R.style.AppThem10)
            "11" -> setTheme(R.style.AppThem11)
            "12" -> setTheme(R.style.AppThem12)
            "13" -> setTheme(R.style.AppThem13)
            "14" -> setTheme(R.style.AppThem14)
            "15" -> setTheme(R.style.AppThem15)
            else -> setTheme(R.style.AppTheme)
        }
    }
}
