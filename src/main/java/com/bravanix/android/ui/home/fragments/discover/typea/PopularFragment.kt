/*
 * Shows a two-column grid of products fetched page by page with the stored access token, and keeps
 * every fetched item in the shared Utill.popularList so a recreated view can show them again
 * without a request. onViewCreated wires the adapter, the scroll listener and pull-to-refresh, and
 * onResume starts the first fetch when that cache is empty and the device is online. getProduct is
 * the one network path: its callback advances pageId and nextpage, adds results to the cache and
 * adapter, and hides both spinners. isLoading keeps the scroll listener from starting a second
 * page request while one is pending.
 */
package com.bravanix.android.ui.home.fragments.discover.typea

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bravanix.android.R
import com.bravanix.android.communication.ApiManager
import com.bravanix.android.databinding.FragmentPopularBinding
import com.bravanix.android.model.remote.ProdouctRoot
import com.bravanix.android.model.remote.Product
import com.bravanix.android.ui.activites.LoginActivity
import com.bravanix.android.ui.home.fragments.discover.BookCheckoutActivity
import com.bravanix.android.ui.home.fragments.discover.DiscoverAdpter
import com.bravanix.android.utils.UserSession
import com.bravanix.android.utils.Utill

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Acts as the adapter's click listener, so tapping a product opens checkout for it.
 */
class PopularFragment : Fragment(), DiscoverAdpter.clickListener {

    /**
     * Set in onCreateView and not cleared in this class; every later use goes through !!.
     */
    var binding: FragmentPopularBinding? = null


    var adapter: DiscoverAdpter? = null

    /**
     * Page number sent with each request; starts at 1, grows by one after each response that
     * reports more pages, and is reset to 1 only by pull-to-refresh.
     */
    var pageId: Int =1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment

        binding= FragmentPopularBinding.inflate(layoutInflater)
        return binding!!.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // GridLayoutManager extends LinearLayoutManager, which is why the cast in the scroll
        // listener succeeds.
        binding!!.recyclerView.layoutManager = GridLayoutManager(activity,2,GridLayoutManager.VERTICAL,false)
        adapter= activity?.let { DiscoverAdpter(it) }
        binding!!.recyclerView.adapter=adapter
        adapter?.navigator(this)

        initScrollListener()

        // A cache left by an earlier view is shown directly; otherwise only the spinner or the
        // offline notice is set here, and the fetch itself comes from onResume, which runs after
        // this method.
        if (Utill.popularList.size>0)
        {
         adapter?.setItemList(Utill.popularList)
        }
        else{
            if (Utill.isOnline()){
                binding!!.notConnection.visibility = View.GONE
                binding!!.progressBar.visibility = View.VISIBLE

            }
            else{

                binding!!.notConnection.visibility = View.VISIBLE

            }
        }



        // Resetting pageId to 1 makes the response's paged value equal "1", so the callback clears
        // the cache and adapter before adding the fresh first page.
        binding!!.refreshLayout.setOnRefreshListener {
        if (Utill.isOnline())
        {
            binding!!.refreshLayout.isRefreshing = true
            activity?.let {
                pageId=1
                UserSession.getAccessToken(it)?.let { token -> getProduct(token) }
            }

            }
        else{
            binding!!.refreshLayout.isRefreshing = false
            Toast.makeText(requireActivity(),getString(R.string.no_internet_connection), Toast.LENGTH_SHORT
            ).show()
            }
        }
    }





    /**
     * isLoading is true between a scroll-triggered request and its callback; nextpage turns false
     * once the server reports no further pages.
     */
    var isLoading: Boolean = false
    var nextpage: Boolean = true

    private fun initScrollListener() {
        binding!!.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Read on every scroll event, so the end-of-list check below runs continuously
                // while the user scrolls.
                val llm = recyclerView.layoutManager as LinearLayoutManager

                // Fetches the next page only when the server reported more pages, no request is
                // pending, and the adapter's last row is fully on screen.
                if (nextpage && !isLoading
                    && llm.findLastCompletelyVisibleItemPosition() == adapter!!.itemCount - 1
                ) {
                    activity?.let {
                        UserSession.getAccessToken(it)?.let { token -> getProduct(token) }
                    }

                    // Cleared again when the response or the failure arrives.
                    isLoading = true
                }

            }
        })}




    /**
     * Product can be passed to putExtra only because it is Parcelable or Serializable; the
     * checkout activity reads it under the key "product".
     */
    override fun onItemClick(model: Product) {
        val intent = Intent(requireContext(), BookCheckoutActivity::class.java)
        intent.putExtra("product",model)
        startActivity(intent)
    }

    /**
     * Sends the token with a "Bearer " prefix, the popular category, the current pageId and the
     * search language; Retrofit delivers the callbacks on the main thread, so they can touch views
     * directly.
     */
    fun getProduct(token:String){
        ApiManager.create().getProduct("Bearer $token", Utill.popular,pageId.toString(),
            Utill.discoverSearchLang).enqueue(object : Callback<ProdouctRoot> {
                override fun onResponse(call: Call<ProdouctRoot>, response: Response<ProdouctRoot>) {
                    if (!response.isSuccessful) {
                        // A 403 sends the user to login on a fresh task that clears the back
                        // stack, and the error snackbar below is still attempted.
                        if(response.code()==403){

                            val intent = Intent(activity ?: return, LoginActivity::class.java)
                            intent.flags=Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK;
                            startActivity(intent)
                        }

                        if (view != null) activity?.let { Utill.snackbar ( Utill.Errors(response.code(),requireActivity() ),it, binding!!.mainLayout )}


                    } else {

                        val responseBody = response.body()

                        // When more pages are reported, pageId advances so the next scroll fetch
                        // asks for the following page; otherwise nextpage stops further scroll
                        // fetches.
                        val hasMore = if (responseBody?.data!=null){
                            responseBody.data!!.has_more_pages
                        } else null
                        if (hasMore!!){
                            pageId+=1
                            nextpage = responseBody!!.data!!.has_more_pages!!
                        }
                        else {
                            nextpage = false
                        }
                        val responseData = responseBody!!.data!!.productsList
                        if(responseData != null) {


                            // The shared cache and the adapter start over on page 1 only.
                            if (call.request().url.queryParameter("paged") == "1"){
                                Utill.popularList.clear()
                                adapter?.clearList()
                            }
                            isLoading = false

                            // An odd-sized page gets a blank Product appended, so its items fill
                            // whole rows of the two-column grid: 7 products become 8, giving four
                            // full rows. The blank item is cached as well.
                            if (isOdd(responseData!!.size)){
                                responseData.add(Product())
                                Utill.popularList.addAll(responseData)
                                adapter?.setItemList(responseData)
                            }else{
                                Utill.popularList.addAll(responseData)
                                adapter?.setItemList(responseData)
                            }



                        }
                    }

                    // Both spinners are hidden, and isLoading cleared, after success and error
                    // responses alike.
                    isLoading = false
                    binding!!.progressBar.visibility = View.GONE
                    binding!!.refreshLayout.isRefreshing = false

                }

                // The message depends on connectivity when the failure arrives: "Error" while
                // online, "Connection Problem" otherwise.
                override fun onFailure(call: Call<ProdouctRoot>, t: Throwable) {
                    if (Utill.isOnline()) {
                        if (view != null) activity?.let { Utill.snackbar("Error", it, binding!!.mainLayout) }
                    } else {
                        if (view != null) activity?.let {
                            Utill.snackbar(
                                "Connection Problem",
                                it, binding!!.mainLayout)
                        }
                    }
                    isLoading = false
                    binding!!.progressBar.visibility = View.GONE
                    binding!!.refreshLayout.isRefreshing = false

                }
            })
        }





    /**
     * Starts the first fetch only when online with an empty cache; online with cached items does
     * nothing, and offline shows the notice. pageId is not reset here.
     */
    override fun onResume() {
        super.onResume()
        if (Utill.isOnline() && Utill.popularList.isEmpty()){
            binding!!.notConnection.visibility = View.GONE
            binding!!.progressBar.visibility = View.VISIBLE
            activity?.let {
                UserSession.getAccessToken(it)?.let { token -> getProduct(token) }
            }

        }
        else if (!Utill.isOnline()){

            binding!!.notConnection.visibility = View.VISIBLE

        }

    }

    /**
     * Tests the lowest bit, so 7 and 1 gives 1 and returns true, while 8 returns false; negative
     * values work the same way.
     */
    fun isOdd(value: Int): Boolean {
        return value and 1 != 0
    }


}
