/*
 * Inflates the home screen and runs a four-tab bottom bar whose icons swap between filled and
 * empty drawables, so only the last tapped tab looks selected. onCreateView stores the binding,
 * onViewCreated wires one click listener per tab, and each listener hands its tab to
 * bottomnavigation to repaint all four icons. The binding is read with !! everywhere, so these
 * calls depend on inflation having happened first.
 */
package com.bravanix.android.ui.home.fragments.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.Fragment

import com.bravanix.android.R
import com.bravanix.android.databinding.FragmentHomeBinding

class HomeFragment : Fragment() {
  /**
   * Assigned in onCreateView; every later read uses !!, so it must be non-null before
   * onViewCreated or any tab click runs.
   */
  var binding : FragmentHomeBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentHomeBinding.inflate(inflater , container , false)
      return  binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each listener passes its own tab view, and bottomnavigation tells the tabs apart by
        // comparing against these same binding views.
        binding!!.discoverTab.setOnClickListener {
            bottomnavigation( binding!!.discoverTab)
        }

        binding!!.libraryTab.setOnClickListener {
            bottomnavigation( binding!!.libraryTab)
        }
        binding!!.whishListTab.setOnClickListener {
            bottomnavigation( binding!!.whishListTab)
        }

        binding!!.settingTab.setOnClickListener {
            bottomnavigation( binding!!.settingTab)
        }

    }


    /**
     * Sets all four icons on every call, so no earlier selection survives; for example, tapping
     * libraryTab shows book_fill and the empty or outline versions of the other three. A view that
     * is not one of the four tabs matches no branch and leaves the icons unchanged.
     */
    fun bottomnavigation(tab: LinearLayout) {

        if (tab == binding!!.discoverTab) {
            binding!!.starIc.setImageResource(R.drawable.start_fill)
            binding!!.bookIc.setImageResource(R.drawable.book_empty)
            // Plain heart is the unselected wishlist icon, and heart_fill is its selected form.
            binding!!.heartIc.setImageResource(R.drawable.heart)
            binding!!.iconIc.setImageResource(R.drawable.setting_empty)
        } else if (tab == binding!!.libraryTab) {
            binding!!.starIc.setImageResource(R.drawable.start_empty)
            binding!!.bookIc.setImageResource(R.drawable.book_fill)
            binding!!.heartIc.setImageResource(R.drawable.heart)
            binding!!.iconIc.setImageResource(R.drawable.setting_empty)

        } else if (tab == binding!!.whishListTab) {
            binding!!.starIc.setImageResource(R.drawable.start_empty)
            binding!!.bookIc.setImageResource(R.drawable.book_empty)
            binding!!.heartIc.setImageResource(R.drawable.heart_fill)
            binding!!.iconIc.setImageResource(R.drawable.setting_empty)

        } else if (tab == binding!!.settingTab) {
            binding!!.starIc.setImageResource(R.drawable.start_empty)
            binding!!.bookIc.setImageResource(R.drawable.book_empty)
            binding!!.heartIc.setImageResource(R.drawable.heart)
            binding!!.iconIc.setImageResource(R.drawable.setting_fill)
        }
    }

}
