/*
 * Shows and edits the signed-in user's profile. Fields are filled from the profile stored in
 * UserSession, and edits to first name, last name or phone activate the done button, which sends
 * all three to the server through ApiManager. A successful save stores the returned user and posts
 * a UserUpdate event on Utill.userUpdate. This fragment observes that event and refills its
 * fields, which also resets the comparison baseline. Tapping the photo checks camera permission,
 * opens an EasyImage chooser and passes the picked file to MainActivity.updatePhoto as a multipart
 * "photo" part.
 */
package com.bravanix.android.ui.home.fragments.setting

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.bravanix.android.R
import com.bravanix.android.common.enum_.UpdateType
import com.bravanix.android.communication.ApiManager
import com.bravanix.android.databinding.FragmentAccountBinding
import com.bravanix.android.dialog.LoadingDialog
import com.bravanix.android.model.remote.ErrorBody
import com.bravanix.android.model.remote.User
import com.bravanix.android.model.remote.UserRoot
import com.bravanix.android.ui.home.MainActivity
import com.bravanix.android.utils.UserSession
import com.bravanix.android.utils.Utill
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import pl.aprilapps.easyphotopicker.DefaultCallback
import pl.aprilapps.easyphotopicker.EasyImage
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AccountFragment : Fragment() {

    /**
     * Assigned in onCreateView. Every later access uses !!, so each one assumes onCreateView has
     * already run.
     */
    var binding: FragmentAccountBinding? = null
    /**
     * Each flag is true while its own field differs from data. A watcher dims the done button only
     * when its own flag and the other two flags are all false.
     */
    var lastChanged = false
    var nameChanged = false
    var phoneChanged = false
    var photo = ""
    /**
     * This is the baseline the watchers compare against. Only setData replaces it.
     */
    var data: User? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAccountBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After a successful save, the observer reruns setData so the form shows the stored
        // result.
        userProfileUpdate()
        // The watchers are attached after this call, so this first fill does not trigger them and
        // the done button keeps its layout alpha. Later setData calls from the observer do fire
        // the watchers.
        setData()
        Utill.setUploadImageProgress(binding!!.progressBar)
        binding!!.profileImage.setOnClickListener {
            // When permission is missing, isPermissionGranted requests it and returns false. The
            // chooser is then opened from onRequestPermissionsResult instead.
            if (isPermissionGranted()) {
                EasyImage.openChooserWithGallery(this, getString(R.string.select_an_image), 0);
            }
        }
        // The done button is fully opaque only while some field differs from the stored profile
        binding!!.name.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Only the field text is trimmed. With first_name "abc", typing " abc " counts as
                // unchanged. If data is null, data?.first_name is null and any text counts as a
                // change.
                if (binding!!.name.text.toString().trim() != data?.first_name) {
                    binding!!.doneBtn.alpha = 1f
                    nameChanged = true
                } else {
                    nameChanged = false
                    // A pending edit in either of the other fields keeps the button at full alpha.
                    if (!phoneChanged && !lastChanged) {
                        binding!!.doneBtn.alpha = 0.6f
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        binding!!.phone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (binding!!.phone.text.toString().trim() != data?.phone_number) {
                    binding!!.doneBtn.alpha = 1f
                    phoneChanged = true
                } else {
                    phoneChanged = false
                    if (!nameChanged && !lastChanged) {
                        binding!!.doneBtn.alpha = 0.6f
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        binding!!.lastname.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (binding!!.lastname.text.toString().trim() != data?.last_name) {
                    binding!!.doneBtn.alpha = 1f
                    lastChanged = true
                } else {
                    lastChanged = false
                    if (!nameChanged && !phoneChanged) {
                        binding!!.doneBtn.alpha = 0.6f
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        binding!!.restPassword.setOnClickListener {
            activity?.supportFragmentManager?.let {
                Utill.addFragmentToActivity(
                    it, UpdatePasswordFragment(), R.id.main_frame)
            }
        }
        binding!!.doneBtn.setOnClickListener {
            // Alpha doubles as the enabled state, so taps at 0.6 are ignored. All three fields are
            // sent untrimmed, even if only one changed. Nothing is sent when no access token is
            // stored.
            if (binding!!.doneBtn.alpha == 1f) {
                activity?.let { context ->
                    UserSession.getAccessToken(context)?.let { token->
                        updateProfile(token, binding!!.name.text.toString(),
                            binding!!.lastname.text.toString(), binding!!.phone.text.toString())
                    }
                }
            }
        }
    }
    private fun setData() {
        // data is replaced before setText runs. The watchers fired by setText then compare against
        // the new profile and clear their flags.
        data = activity?.let { UserSession.getUserProfile(it) }
        binding!!.phone.setText(data?.phone_number)
        binding!!.name.setText(data?.first_name)
        binding!!.lastname.setText(data?.last_name)
        binding!!.emailAddress.text = data?.user_email
        // With a null or empty photo, the image view keeps whatever it already shows.
        if (!data?.photo.isNullOrEmpty()){
          Glide.with(binding!!.profileImage).load(data?.photo)
              .placeholder(R.drawable.placeholder).into(binding!!.profileImage)
        }
        val lang = activity?.let { UserSession.getLang(it) }
        // lang is nullable, and a null receiver makes equals return false. Any value other than
        // "AR", including null, therefore resets the rotation to 0, so a reload undoes an earlier
        // flip.
        if (lang.equals("AR")) {
            binding!!.imageView3.rotation = 180f
            binding!!.imageView8.rotation = 180f
            binding!!.imageView5.rotation = 180f
            binding!!.imageView6.rotation = 180f
            binding!!.imageView7.rotation = 180f
        } else {
            binding!!.imageView3.rotation = 0f
            binding!!.imageView8.rotation = 0f
            binding!!.imageView5.rotation = 0f
            binding!!.imageView6.rotation = 0f
            binding!!.imageView7.rotation = 0f
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // grantResults are not read here. Receiving request code 1 is enough to open the chooser.
        if (requestCode == 1) {
            EasyImage.openChooserWithGallery(this, getString(R.string.select_an_image), 0);
        }
    }

    private fun isPermissionGranted(): Boolean {
        var isPermissionGranted = false
        // A null activity makes the let yield null, which is not PERMISSION_GRANTED, so the
        // request branch runs. Only CAMERA is checked, but CAMERA and WRITE_EXTERNAL_STORAGE are
        // both requested.
        if (activity?.let { ActivityCompat.checkSelfPermission(it,
                Manifest.permission.CAMERA) } == PackageManager.PERMISSION_GRANTED) {
            isPermissionGranted = true
        } else {
            requestPermissions(arrayOf(Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE), 1)
        }
        return isPermissionGranted
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // EasyImage decides whether this result belongs to its chooser. Only the first picked file
        // is used. Nothing is uploaded if the host activity is not MainActivity or no token is
        // stored.
        EasyImage.handleActivityResult(requestCode, resultCode, data, activity,
            object : DefaultCallback() {
                override fun onImagesPicked(
                    imageFiles: MutableList<File>,
                    source: EasyImage.ImageSource?,
                    type: Int
                ) {
                   (activity as? MainActivity)?.let { a ->
                       UserSession.getAccessToken(a)?.let { a.updatePhoto(it, MultipartBody.Part.createFormData("photo",
                           imageFiles[0].name, imageFiles[0].asRequestBody("image/*".toMediaTypeOrNull()))) }
                    }
                }
            })
    }

    private fun userProfileUpdate() {
        // The observer is tied to the view lifecycle. Null values and other update types are
        // ignored.
        Utill.userUpdate.observe(viewLifecycleOwner) {
            if (it != null) {
                if (it == UpdateType.UserUpdate.title()) {
                    setData()
                }
            }
        }
    }

    private fun updateProfile(
        token: String,
        firstName: String,
        lastName: String,
        phone: String,
    ) {
        // The dialog cannot be cancelled while the request runs. Every callback path closes it:
        // onFailure through dismiss() and onResponse through dismissDialog().
        val dialog = LoadingDialog()
        activity?.supportFragmentManager?.let { dialog.show(it, "null") }
        dialog.isCancelable = false

        ApiManager.create()
            .updateProfile("Bearer $token", firstName, lastName, phone)
            .enqueue(object : Callback<UserRoot> {
                override fun onFailure(
                    call: Call<UserRoot>,
                    t: Throwable,
                ) {
                    // If the device is online, the failure message comes from Utill.Errors with
                    // code 0. If it is offline, a fixed no-connection text is shown.
                    if (Utill.isOnline()) {
                        activity?.let { context ->
                            Utill.snackbar(
                                Utill.Errors(0, requireActivity()),
                                context, binding!!.mainLayout
                            )
                        }
                    } else {
                        activity?.let { context ->
                            Utill.snackbar(
                                "No internet connection", context,
                                binding!!.mainLayout
                            )
                        }
                    }
                    dialog.dismiss()
                }

                override fun onResponse(call: Call<UserRoot>, response: Response<UserRoot>) {
                    // An unsuccessful response's error body is parsed as ErrorBody. A missing body
                    // makes Gson return null, and assigning that to the non-null type throws. That
                    // exception, like any parse error, is caught and shows "Error".
                    if (!response.isSuccessful) {
                        try {
                            val apiError: ErrorBody = Gson().fromJson(
                                response.errorBody()?.string(), ErrorBody::class.java
                            )
                            activity?.let { context ->
                                Utill.snackbar(
                                    apiError.message.toString(), context,
                                    binding!!.mainLayout
                                )
                            }
                        } catch (e: Exception) {
                            activity?.let { context ->
                                Utill.snackbar(
                               "Error", context,
                                    binding!!.mainLayout
                                )
                            }
                        }
                    } else {
                        // If body or data is null, nothing is stored and no event is posted, but
                        // the dialog still closes. Otherwise the posted event makes the observer
                        // call setData, which reloads the fields, clears the flags and dims the
                        // button.
                        response.body()?.data?.let { user ->
                            activity?.let { context ->
                                UserSession.setUserProfile(context, user)
                            }
                            Utill.userUpdate.postValue(UpdateType.UserUpdate.title())
                        }
                    }
                    dialog.dismissDialog()
                }
            })
    }
}
