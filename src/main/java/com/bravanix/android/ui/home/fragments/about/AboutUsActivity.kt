/*
 * Shows an about screen as its own activity. The screen's theme comes from the stored color and is
 * applied before the layout is inflated. The back arrow is turned around for Arabic, the version
 * text is filled in, and the profile photo is loaded with Glide when one is stored.
 */
package com.bravanix.android.ui.home.fragments.about

import android.os.Bundle

import com.akexorcist.localizationactivity.ui.LocalizationActivity
import com.bumptech.glide.Glide
import com.bravanix.android.R
import com.bravanix.android.databinding.FragmentAboutUsBinding
import com.bravanix.android.utils.UserSession
import com.bravanix.android.utils.Utill

class AboutUsActivity : LocalizationActivity() {
    var binding: FragmentAboutUsBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before inflating and setContentView, because views only pick up the theme
        // that is active when they are created.
        setThemes()
        binding =FragmentAboutUsBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        // Under "AR" the layout runs right to left, so turning the arrow 180 degrees makes it
        // point the right way.
        if (UserSession.getLang(this) == "AR") {
           binding?.backBtn?.rotation = 180f
        }
        binding!!.backBtn?.setOnClickListener { finish() }
        binding!!.appVersion?.text = "" + resources?.getString(R.string.application_version)

        setData()
    }

    private fun setData() {
        val userProfile = UserSession.getUserProfile(this)
        // With no photo, or an empty one, nothing is loaded and the image keeps what the layout
        // gives it.
        if (userProfile?.photo.isNullOrEmpty().not()) {
            Glide.with(binding!!.profileImage)
                .load(userProfile!!.photo)
                .placeholder(R.drawable.placeholder)
                .into(binding!!.profileImage)
        }

    }
    private fun setThemes() {
        // When no color is saved, "1" is used. Because "1" has no case of its own, it ends up in
        // the else branch with AppTheme, while for example "7" selects AppThem7.
        Utill.setColor(UserSession.getbgColor(this) ?: "1")

        when (Utill.getColor()) {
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
