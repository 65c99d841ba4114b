/*
 * Hosts the registration pages in regis_frame. PageOneFragment is added only on a fresh start,
 * because on recreation the fragment manager restores the page that was showing and adding it
 * again would stack a second copy.
 */
package com.bravanix.android.ui.activites.registration

import android.os.Bundle
import com.akexorcist.localizationactivity.ui.LocalizationActivity
import com.bravanix.android.R
import com.bravanix.android.databinding.ActivityCreateAccoutBinding

/** Hosts the three registration pages in regis_frame, starting with PageOneFragment. */
class CreateAccountActivity : LocalizationActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityCreateAccoutBinding.inflate(layoutInflater).root)
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(R.id.regis_frame, PageOneFragment()).commit()
    }
}
