/*
 * Fragment form of the help screen that reuses the same layout. It only wires the back button and
 * the profile photo and loads no FAQ or web content. Each time the fragment starts, it hides the
 * shared logo and menu bar that Utill holds.
 */
package com.bravanix.android.ui.home.fragments.helpsupport

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.bravanix.android.R
import com.bravanix.android.databinding.FragmentHelpSupportBinding
import com.bravanix.android.utils.UserSession
import com.bravanix.android.utils.Utill

class HelpSupportFragment : Fragment() {

    var binding: FragmentHelpSupportBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentHelpSupportBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Goes back through Utill.goback, and only while the fragment is attached to an activity.
        binding!!.backBtn.setOnClickListener { this.activity?.let { it1 -> Utill.goback(it1) } }
        setData()
    }


    override fun onStart() {
        super.onStart()
        // If either shared view reference is null, that step is skipped.
        Utill.mainlogo?.visibility = View.GONE
        Utill.menuBarLayout?.visibility = View.GONE
    }

    private fun setData() {
        // Without an activity the user is null, so no image is loaded.
        val user = this.activity?.let { UserSession.getUserProfile(it) }
        user?.photo?.let {
            if (it.isNotEmpty()) {
                Glide.with(binding!!.profileImage).load(it).placeholder(R.drawable.placeholder)
                    .into(binding!!.profileImage)
            }
        }
    }
}
