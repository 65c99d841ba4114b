/*
 * Sets up the general settings page: it turns imageView1 by 180 degrees when the stored language
 * is "AR", and its switch posts "dark" when checked or "light" when unchecked to
 * Utill.themeupdater.
 */
package com.bravanix.android.ui.home.fragments.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bravanix.android.databinding.FragmentGeneralBinding
import com.bravanix.android.utils.UserSession
import com.bravanix.android.utils.Utill

class GeneralFragment : Fragment() {
    var binding: FragmentGeneralBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentGeneralBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no activity the let yields null, which differs from "AR", so the image keeps
        // rotation 0.
        if (activity?.let { UserSession.getLang(it) } == "AR") {
            binding!!.imageView1.rotation = 180f
        } else {
            binding!!.imageView1.rotation = 0f
        }
        // The switch starts from its layout default; each change posts the matching mode string.
        binding!!.switchButton.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                Utill.themeupdater.postValue("dark")

            } else {
                Utill.themeupdater.postValue("light")
            }
        }

    }
}
