/*
 * Shows the same about screen as a fragment inside a host activity. Back navigation goes through
 * Utill.goback. Each time the fragment starts it hides the host's logo and menu bar. The profile
 * photo is loaded the same way as in the activity version.
 */
package com.bravanix.android.ui.home.fragments.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.bravanix.android.R
import com.bravanix.android.databinding.FragmentAboutUsBinding
import com.bravanix.android.utils.UserSession
import com.bravanix.android.utils.Utill

class AboutUsFragment : Fragment() {
    var binding: FragmentAboutUsBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =FragmentAboutUsBinding.inflate(inflater, container, false)

        return binding!!.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The back action is skipped if the fragment is no longer attached to an activity.
        binding!!.backBtn.setOnClickListener { activity?.let { Utill.goback(it) } }
        binding!!.appVersion?.text = "" + context?.resources?.getString(R.string.application_version)

        setData()
    }

    override fun onStart() {
        super.onStart()
        // Both views are hidden on every start, and nothing in this fragment shows them again.
        Utill.getMainlogo()?.visibility = View.GONE
        Utill.getMenuBarLayout()?.visibility = View.GONE
    }

    private fun setData() {
        // When the fragment is detached, userProfile is null, the photo check fails and no image
        // is loaded.
        val userProfile = activity?.let { UserSession.getUserProfile(it) }
        if (userProfile?.photo.isNullOrEmpty().not()) {
            Glide.with(binding!!.profileImage)
                .load(userProfile!!.photo)
                .placeholder(R.drawable.placeholder)
                .into(binding!!.profileImage)
        }

    }
}
