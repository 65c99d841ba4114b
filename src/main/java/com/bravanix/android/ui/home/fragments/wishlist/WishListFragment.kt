/*
 * Shows the signed-in user's wish list and lets them open or remove its products. onViewCreated
 * sets up the adapter, registers this fragment as its click listener and loads the profile photo.
 * If the device is online, it then fetches the list with the stored access token, and
 * pull-to-refresh repeats that fetch. Row taps open BookCheckoutActivity with the tapped product.
 * Remove taps call the remove endpoint and drop the row from the adapter only after the server
 * accepts. The network callbacks and lifecycle methods share the nullable binding, which they
 * dereference with !!, and the adapter.
 */
package com.bravanix.android.ui.home.fragments.wishlist

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.bravanix.android.R
import com.bravanix.android.communication.ApiManager
import com.bravanix.android.databinding.FragmentWishListBinding
import com.bravanix.android.dialog.LoadingDialog
import com.bravanix.android.model.remote.ErrorBody
import com.bravanix.android.model.remote.Product
import com.bravanix.android.model.remote.WishListResponse
import com.bravanix.android.ui.home.fragments.discover.BookCheckoutActivity
import com.bravanix.android.utils.UserSession
import com.bravanix.android.utils.Utill

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WishListFragment : Fragment(), WishListAdapter.clickListener {
    var binding: FragmentWishListBinding? = null
    /**
     * populateData fills this with the strings "Item 0" to "Item 9".
     */
    var rowsArrayList :ArrayList<String> = ArrayList()
    var adapter: WishListAdapter?= null
    var isLoading =false
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentWishListBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stores this screen's title in the shared Utill.selectTab holder.
        Utill.selectTab.value=getString(R.string.wishlist)


        binding!!.recyclerView.layoutManager=LinearLayoutManager(activity)
        // If the fragment has no activity, adapter stays null, and every later adapter call uses
        // ?. so it does nothing.
        adapter= activity?.let { WishListAdapter(it) }
        binding!!.recyclerView.adapter=adapter
        // Registers this fragment as the adapter's click listener, which is how onItemClick and
        // onRemoveClick get called.
        adapter?.navigator(this)
        setData()

        binding!!.menuBtn.setOnClickListener {
            activity?.let { it1 -> Utill.goback(it1) }
        }

        populateData()



        // The first load runs only when online and a token is stored. When offline, the
        // notConnection view is shown and no request is sent.
        if (Utill.isOnline()) {
            binding!!.notConnection.visibility=View.GONE
            activity?.let { UserSession.getAccessToken(it)?.let { it1 -> getFvrtList(it1) } }
        }else{
            binding!!.notConnection.visibility=View.VISIBLE
        }


        binding!!.refreshLayout.setOnRefreshListener {
            if (Utill.isOnline()) {
                binding!!.refreshLayout.isRefreshing = true
                // Without a stored token no request runs, so the spinner stops at once.
                activity?.let { UserSession.getAccessToken(it)?.let { it1 -> getFvrtList(it1) } }
                    ?: run { binding!!.refreshLayout.isRefreshing = false }
            }
            else {
                binding!!.refreshLayout.isRefreshing = false
                Toast.makeText(requireActivity(), getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * The range 0..9 is inclusive, so each call appends ten entries, and the list is never cleared
     * first.
     */
    private fun populateData() {
        // on below line we are adding
        // data to our array list.
        for (i in 0..9) {
            rowsArrayList.add("Item $i")
        }
    }

    /**
     * Shows the progress bar and hides the not-found view before sending the request with a Bearer
     * header. Both callbacks hide the progress bar and stop the refresh spinner when they finish.
     */
    private fun getFvrtList(token: String) {

        binding!!.progressBar.visibility=View.VISIBLE
        binding!!.notfound.visibility=View.GONE



        ApiManager.create().getWishList("Bearer $token").enqueue(object :
            Callback<WishListResponse> {
            override fun onResponse(call: Call<WishListResponse>, response: Response<WishListResponse>) {
                // The error body is parsed as ErrorBody JSON. If it is not valid JSON, or is null
                // (Gson then returns null, so reading .message throws), the catch shows "Error"
                // instead.
                if (!response.isSuccessful){
                    try {
                        val gson = Gson()
                        val errorData = gson.fromJson(response.errorBody()?.string(), ErrorBody::class.java)
                        activity?.let { Utill.snackbar(errorData.message.toString(), it,binding!!.mainLayout) }

                    }
                    catch (e:Exception){
                        activity?.let { Utill.snackbar("Error", it,binding!!.mainLayout) }


                    }
                }

                else {

                    val products = response.body()?.data
                    if (!products.isNullOrEmpty()){
                        binding!!.recyclerView.visibility=View.VISIBLE
                        adapter?.removeAll()
                        adapter?.setItemList(response.body()?.data!!)
                    }
                    else{
                        binding!!.notfound.visibility=View.VISIBLE
                        binding!!.recyclerView.visibility=View.GONE
                    }
                }
                binding!!.progressBar.visibility=View.GONE
                binding!!.refreshLayout.isRefreshing = false

            }

            override fun onFailure(call: Call<WishListResponse>, t: Throwable) {

                // Runs when no HTTP response arrives. The message comes from Utill.Errors with
                // code 0.
                activity?.let { Utill.snackbar(Utill.Errors(0,    requireContext()),   it,binding!!.mainLayout) }
                binding!!.progressBar.visibility=View.GONE
                binding!!.refreshLayout.isRefreshing = false

            }
        })




    }

    /**
     * Shows a LoadingDialog that cannot be cancelled, but only while an activity is attached. Both
     * callbacks dismiss it once the request ends.
     */
    private fun  removeFvrtItem(token: String,model:Product){

        val dialog: LoadingDialog = LoadingDialog()
        activity?.supportFragmentManager?.let { dialog.show(it, "null") }
        dialog.isCancelable = false

        ApiManager.create().removeToWishList("Bearer $token", model.id).enqueue(object :
            Callback<WishListResponse> {
            override fun onResponse(call: Call<WishListResponse>, response: Response<WishListResponse>) {
                if (!response.isSuccessful){
                    try {
                        val gson = Gson()
                        val errorData = gson.fromJson(response.errorBody()?.string(), ErrorBody::class.java)
                        activity?.let { Utill.snackbar(errorData.message.toString(), it,binding!!.mainLayout) }

                    }
                    catch (e:Exception){
                        activity?.let { Utill.snackbar("Error to add wishlist try again", it,binding!!.mainLayout) }

                    }
                }

                else {
                    // The row is removed only after a successful response, so a failed request
                    // leaves the list unchanged.
                    adapter?.removeItem(model)
                }
                dialog.dismiss()

            }

            override fun onFailure(call: Call<WishListResponse>, t: Throwable) {

                activity?.let { Utill.snackbar(Utill.Errors(0,   requireContext()),   it,binding!!.mainLayout) }

                dialog.dismiss()


            }
        })




    }



    override fun onStart() {
        super.onStart()
        // Hides the shared logo and menu bar and shows the bottom navigation. onResume repeats the
        // same three steps.
        Utill.mainlogo?.visibility = View.GONE
        Utill.menuBarLayout?.visibility = View.GONE
        Utill.bottomNavigationlayout?.visibility = View.VISIBLE

    }

    override fun onResume() {
        super.onResume()
        Utill.mainlogo?.visibility = View.GONE
        Utill.menuBarLayout?.visibility = View.GONE
        Utill.bottomNavigationlayout?.visibility = View.VISIBLE
    }

    override fun onItemClick(model: Product) {
        val i = Intent(requireContext(), BookCheckoutActivity::class.java)
        // The receiving activity reads the product under the key "product". putExtra with an
        // object needs Product to be Parcelable or Serializable.
        i.putExtra("product",model)
        startActivity(i)
    }

    override fun onRemoveClick(position: Int, model: Product) {
        // Does nothing if no token is stored or the fragment has no activity.
        activity?.let { UserSession.getAccessToken(it)?.let { it1 ->    removeFvrtItem(it1,model) } }


    }

    private fun setData() {

        val userData = activity?.let { UserSession.getUserProfile(it) }

        // Loads the photo only when it is non-null and non-empty. Otherwise profileImage keeps
        // whatever the layout gives it.
        if (userData?.photo!=null && userData.photo.isNotEmpty()){

            Glide.with(binding!!.profileImage).load(userData.photo).placeholder(R.drawable.placeholder).into(binding!!.profileImage);
        }
    }
}
