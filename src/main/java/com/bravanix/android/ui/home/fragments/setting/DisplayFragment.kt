/*
 * Lets the user pick an app color from a swatch list and toggle smart login. The changeColor
 * button shows or hides the swatch list. Tapping a swatch opens a confirm dialog, and only its
 * Okay button maps the hex string to a code in Utill.color and posts "dark" to Utill.themeupdater.
 * The smart login switch reads and writes its stored flag through UserSession.
 */
package com.bravanix.android.ui.home.fragments.setting

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import com.bravanix.android.R
import com.bravanix.android.databinding.FragmentDisplayBinding
import com.bravanix.android.dialog.colorPicker.ColorPickerAdapter
import com.bravanix.android.utils.UserSession
import com.bravanix.android.utils.Utill
import com.bravanix.android.utils.dialog.colorPicker.ColorPickerListener

class DisplayFragment : Fragment(), ColorPickerListener, ColorPickerAdapter.clickListener {

    /**
     * Set in onCreateView and dereferenced with !! afterwards, so the view callbacks must not run
     * before inflation.
     */
    private var binding: FragmentDisplayBinding? = null
    /**
     * Swatch strings passed to the adapter, which hands one back on click. The first entry,
     * "#007354", matches no when branch in either picker, so it ends in the else branch with code
     * "1".
     */
    val list: ArrayList<String> = arrayListOf(
        "#007354",
        "#C5D8C5",
        "#68422F",
        "#C1D2D6",
        "#DDDAC5"
    )
    private var colorAdapter: ColorPickerAdapter? = null
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = FragmentDisplayBinding.inflate( inflater, container, false)
        return binding!!.getRoot()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireActivity()
        // requireActivity throws if the fragment is detached; here it runs inside onViewCreated,
        // while the fragment is attached.
        colorAdapter = ColorPickerAdapter( context, list)
        // Registers this fragment so that a swatch click reaches onItemClick.
        colorAdapter?.setListener(this@DisplayFragment)
        binding!!.colorPicker.adapter = colorAdapter

        binding!!.changeColor.setOnClickListener {

            // isShown is false whenever the list or any ancestor is hidden, so the button toggles:
            // one tap shows the list, the next hides it with GONE so it takes no space.
            if (!binding!!.colorPicker.isShown) {
                binding?.colorPicker!!.setVisibility(View.VISIBLE)
            } else {
                binding?.colorPicker!!.setVisibility(View.GONE)
            }
        }
        // The switch starts checked only when a stored smart login object exists and its flag is
        // true; a missing object leaves it unchecked.
        binding?.smartLoginSwitch!!.isChecked = UserSession.getSmartLogin(requireContext())?.isSmartLogin == true
        // Re-reads the stored object on each change, sets its flag and saves it back; when nothing
        // is stored, the change is not persisted.
        binding?.smartLoginSwitch!!.setOnCheckedChangeListener { _, isChecked ->
            val smartLogin = UserSession.getSmartLogin(requireContext())
            smartLogin?.isSmartLogin = isChecked
            if (smartLogin != null) UserSession.setSmartLogin(
                smartLogin,
                requireContext()
            )
        }
    }
    /**
     * Listener variant of the mapping in onColorPicker; it also maps "#81B920" to code "6". Every
     * branch, else included, posts "dark", so only Utill.color differs between colors.
     */
    override fun OnColorPicker(color: String) {
        when(color){
            "#6F8B6C" -> {
                Utill.color="1"
                Utill.themeupdater.postValue("dark")
            }
            "#C5D8C5" -> {
                Utill.color="2"
                Utill.themeupdater.postValue("dark")
            }
            "#68422F" -> {
                Utill.color="3"
                Utill.themeupdater.postValue("dark")
            }
            "#C1D2D6" -> {
                Utill.color="4"
                Utill.themeupdater.postValue("dark")
            }
            "#DDDAC5" -> {
                Utill.color="5"
                Utill.themeupdater.postValue("dark")
            }
            "#81B920" -> {
                Utill.color="6"
                Utill.themeupdater.postValue("dark")
            }
            else->{
                Utill.color="1"
                Utill.themeupdater.postValue("dark")
            }
        }
    }

    /**
     * A swatch click does not apply the color yet; it waits for confirmation in the dialog.
     */
    override fun onItemClick(model: String) {
        showDialog(model)
    }
    /**
     * Maps a confirmed swatch to a code, for example "#68422F" sets Utill.color to "3" and any
     * unmatched string sets "1". Each branch posts "dark" to themeupdater.
     */
    private fun onColorPicker(color: String) {
        when(color){
            "#6F8B6C" -> {
                Utill.color="1"
                Utill.themeupdater.postValue("dark")
            }
            "#C5D8C5" -> {
                Utill.color="2"
                Utill.themeupdater.postValue("dark")
            }
            "#68422F" -> {
                Utill.color="3"
                Utill.themeupdater.postValue("dark")
            }
            "#C1D2D6" -> {
                Utill.color="4"
                Utill.themeupdater.postValue("dark")
            }
            "#DDDAC5" -> {
                Utill.color="5"
                Utill.themeupdater.postValue("dark")
            }
            else->{
                Utill.color="1"
                Utill.themeupdater.postValue("dark")
            }
        }

    }
    fun showDialog(selectedColor :String) {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // Not cancelable, so back presses and outside taps do nothing; the user must press one of
        // the two buttons.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.fragment_logout_pop_up)
        val msg = dialog.findViewById<TextView>(R.id.textView7)
        val yesBtn = dialog.findViewById<AppCompatButton>(R.id.yesbtn)
        val noBtn = dialog.findViewById<AppCompatButton>(R.id.noBtn)
        msg.text = getString(R.string.restart_app)
        // The reused logout layout's yes button acts as Cancel, its no button as Okay.
        yesBtn.text = "Cancel"
        noBtn.text = getString(R.string.okay)

        // Cancel closes the dialog and hides the list without changing the color.
        yesBtn.setOnClickListener {
            dialog.dismiss()
            binding?.colorPicker!!.setVisibility(View.GONE)
        }
        // Okay hides the list, applies the chosen color through onColorPicker, then closes the
        // dialog.
        noBtn.setOnClickListener {
            binding?.colorPicker!!.setVisibility(View.GONE)
            onColorPicker(selectedColor)
            dialog.dismiss()
        }
        dialog.show()
    }
}
