/*
 * Hosts the settings screen: a tab strip over a pager with Display and Account pages, a back
 * button and the profile photo. On start it hides the shared logo and menu bar held in Utill, and
 * on resume it shows the menu button. The photo loads once when the view is created and again
 * whenever Utill.userUpdate carries the user update title.
 */
package com.bravanix.android.ui.home.fragments.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bravanix.android.R
import com.bravanix.android.common.enum_.UpdateType
import com.bravanix.android.databinding.FragmentSettingHomeBinding
import com.bravanix.android.utils.UserSession
import com.bravanix.android.utils.Utill
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems

class SettingHome : Fragment() {

    private var binding: FragmentSettingHomeBinding? = null
    private var settingAdapter: FragmentPagerItemAdapter?=null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentSettingHomeBinding.inflate(inflater, container, false)
        return binding!!.root
    }
    override fun onResume() {
        super.onResume()
        // onResume runs after onStart, so the menu button ends up visible while the logo and menu
        // bar stay hidden.
        Utill.menuBtn?.visibility = View.VISIBLE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner works only once the view exists, and the observer
        // stops when the view is destroyed.
        userProfileUpdate()
        // Marks the setting tab as selected in the shared selectTab holder.
        Utill.selectTab.value=getString(R.string.setting)
        val item = FragmentPagerItems.with(activity)
            .add(getString(R.string.display), DisplayFragment::class.java)
            .add(getString(R.string.account), AccountFragment::class.java)
            .create()
        // Tab order follows the add calls, Display first and Account second; childFragmentManager
        // makes both pages children of this fragment.
        settingAdapter = FragmentPagerItemAdapter(childFragmentManager,item)
        binding!!.viewpager.adapter = settingAdapter
        // Binds the tab strip after the adapter is set, so the strip can read the page titles.
        binding!!.settingviewpagertab.setViewPager(binding!!.viewpager)

        binding!!.backBtn.setOnClickListener {
            activity?.let {
                Utill.goback(it)
            }
        }
        // Initial photo load; later loads come from the observer.
        setData()
    }
    override fun onStart() {
        super.onStart()
        Utill.mainlogo?.visibility=View.GONE
        Utill.menuBarLayout?.visibility=View.GONE
    }

    private fun userProfileUpdate() {
        // Values other than the user update title are ignored.
        Utill.userUpdate.observe(viewLifecycleOwner, Observer {
            when(it){
                UpdateType.UserUpdate.title()->{
                    setData()
                }
            }
        })
    }

    private fun setData() {
        val userProfile = activity?.let { UserSession.getUserProfile(it) }

            // A missing or empty photo, or no activity, skips loading, so the image keeps what the
            // layout or an earlier load put there.
            if (!userProfile?.photo.isNullOrEmpty()) {
                // The placeholder shows until Glide delivers the photo into the image view.
                Glide.with(binding!!.profileImage).load(userProfile?.photo)
                    .placeholder(R.drawable.placeholder).into(binding!!.profileImage)
            }
    }
}
