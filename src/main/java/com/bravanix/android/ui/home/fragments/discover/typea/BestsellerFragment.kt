/*
 * Shows a paged two-column grid of bestseller products, fetched through ApiManager with the user's
 * access token and cached in Utill.bestsellerList so that a recreated view can redraw without a
 * request. onViewCreated wires the adapter and the scroll listener and shows any cached rows,
 * while onResume makes the first request only when the cache is empty. Scrolling to the last row
 * asks for the next page, and pull-to-refresh restarts from page 1. The callbacks in getProduct
 * advance pageId, add rows to both the cache and the adapter, clear both on a page-1 reply, and
 * reset the loading flag and spinners. Tapping an item opens BookCheckoutActivity with that
 * product.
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
import com.bravanix.android.databinding.FragmentBestsellerBinding
import com.bravanix.android.model.remote.ProdouctRoot
import com.bravanix.android.model.remote.Product
import com.bravanix.android.ui.home.fragments.discover.BookCheckoutActivity
import com.bravanix.android.ui.home.fragments.discover.DiscoverAdpter
import com.bravanix.android.utils.UserSession
import com.bravanix.android.utils.Utill
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implementing the adapter's clickListener and passing this through navigator routes item taps to
 * onItemClick.
 */
class BestsellerFragment : Fragment(), DiscoverAdpter.clickListener {
    /**
     * Set in onCreateView and never cleared here; every use asserts it non-null with !!.
     */
    var binding: FragmentBestsellerBinding? = null

    /**
     * Next page to request: it starts at 1, the refresh listener resets it to 1, and onResponse
     * increments it only when the reply reports more pages, so after page 1 with has_more_pages
     * true the next scroll asks for page 2.
     */
    var pageId = 1
    var adapter: DiscoverAdpter? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBestsellerBinding.inflate(
            layoutInflater
        )
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The scroll listener casts this manager to LinearLayoutManager, which holds because
        // GridLayoutManager extends it.
        binding!!.recyclerView.layoutManager =
            GridLayoutManager(activity, 2, LinearLayoutManager.VERTICAL, false)
        // The adapter stays null when no activity is attached, which the scroll listener's
        // adapter!! does not allow for.
        adapter = activity?.let { DiscoverAdpter(it) }
        binding!!.recyclerView.adapter = adapter
        adapter?.navigator(this@BestsellerFragment)
        initScrollListener()

        // Cached rows from an earlier view are shown without a request; otherwise only the spinner
        // or the offline banner is set here, and onResume sends the request.
        if (Utill.bestsellerList.size > 0) {
            adapter?.setItemList(Utill.bestsellerList)
        } else {
            if (Utill.isOnline()) {
                binding!!.progressBar.visibility = View.VISIBLE
                binding!!.notConnection.visibility = View.GONE
            } else {
                binding!!.notConnection.visibility = View.VISIBLE
            }
        }

        binding!!.refreshLayout.setOnRefreshListener {
            if (Utill.isOnline()) {
                binding!!.refreshLayout.isRefreshing = true
                activity?.let {
                    // Resetting to page 1 makes the reply carry paged=1, which clears the cache
                    // and adapter before the fresh rows are added.
                    pageId = 1
                    UserSession.getAccessToken(it)?.let { token ->
                        getProduct(
                            token
                        )
                    }
                }
            } else {
                binding!!.refreshLayout.isRefreshing = false
                Toast.makeText(activity, getString(R.string.no_internet_connection), Toast.LENGTH_SHORT)
                    .show()
            }
        }

    }


    /**
     * isLoading blocks a second page request while one is in flight; nextpage turns false once the
     * server reports no more pages, which stops scroll paging.
     */
    var isLoading = false
    var nextpage = true
    private fun initScrollListener() {
        binding!!.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                if (nextpage && !isLoading) {
                    // Fires when the adapter's last row (of all pages loaded) is fully visible.
                    if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == adapter!!.itemCount - 1) {
                        activity?.let {
                            UserSession.getAccessToken(it)?.let { token ->
                                getProduct(
                                    token
                                )
                            }
                        }
                        // Set right after enqueue and reset in onResponse or onFailure, which run
                        // later on the main thread, so further scroll events do not queue duplicate
                        // requests.
                        isLoading = true
                    }
                }
            }
        })
    }


    override fun onItemClick(model: Product) {
        val intent = Intent(requireContext(), BookCheckoutActivity::class.java)
        // This putExtra overload needs Product to be Parcelable or Serializable.
        intent.putExtra("product", model)
        startActivity(intent)
    }


    fun getProduct(token: String) {
        val apiService =
            ApiManager.create()

        // pageId is read when the call is built, so the page requested is the value at that
        // moment, before onResponse advances it.
        val call: Call<ProdouctRoot> = apiService.getProduct(
            "Bearer $token",
            Utill.bestseller,
            pageId.toString(),
            Utill.discoverSearchLang
        )
        call.enqueue(object : Callback<ProdouctRoot> {
            override fun onResponse(
                call: Call<ProdouctRoot>,
                response: Response<ProdouctRoot>
            ) {
                if (!response.isSuccessful) {
                    // The reply can arrive after the view is gone, so the error snackbar is shown
                    // only while a view and an activity exist.
                    if (view != null) activity?.let {
                        val errorMessage: String =
                            Utill.Errors(response.code(), requireActivity())
                        Utill.snackbar(
                            errorMessage,
                            it,
                            binding!!.mainLayout
                        )
                    }

                } else {
                    val productRoot = response.body()
                    // The reply's has_more_pages flag decides whether scrolling keeps paging; when
                    // true, pageId moves on here so the next request asks for the following page.
                    nextpage = productRoot?.data?.has_more_pages!!
                    if (nextpage) {
                        pageId++
                    }
                    val productList = productRoot.data?.productsList

                    if (productList != null) {
                        // A reply to page 1 (the page asked for; pageId is already advanced) starts over.
                        if (call.request().url.queryParameter("paged") == "1") {
                            Utill.bestsellerList.clear()
                            adapter?.clearList()
                        }

                        isLoading = false
                        if (!isOdd(productList.size)) {
                            // New rows are appended to both the shared cache and the adapter,
                            // keeping the two in the same order.
                            Utill.bestsellerList.addAll(productList)
                            adapter?.setItemList(productList)
                        } else {
                            Utill.bestsellerList.addAll(productList)
                            adapter?.setItemList(productList)
                        }
                    }


                }
                // Runs after both success and error replies, so the next scroll can page again and
                // both spinners stop.
                isLoading = false
                binding!!.progressBar.visibility = View.GONE
                binding!!.refreshLayout.isRefreshing = false
            }

            override fun onFailure(call: Call<ProdouctRoot>, t: Throwable) {
                // Connectivity is checked when the failure arrives: while online the message is
                // "Error", and while offline it is "Connection Problem".
                if (Utill.isOnline()) {
                    if (view != null) activity?.let {
                        Utill.snackbar(
                            "Error",
                            it,
                            binding!!.mainLayout
                        )
                    }
                } else {
                    if (view != null) activity?.let {
                        Utill.snackbar(
                            "Connection Problem",
                            it,
                            binding!!.mainLayout
                        )
                    }
                }
                isLoading = false
                binding!!.progressBar.visibility = View.GONE
                binding!!.refreshLayout.isRefreshing = false
            }
        })
    }

    /**
     * Requests only while nothing is shown yet; onViewCreated shows the cache and asks for nothing.
     */
    override fun onResume() {
        super.onResume()
        if (Utill.isOnline() && Utill.bestsellerList.isEmpty()) {
            binding!!.progressBar.visibility = View.VISIBLE
            binding!!.notConnection.visibility = View.GONE
            activity?.let {
                UserSession.getAccessToken(it)?.let { token ->
                    getProduct(
                        token
                    )
                }
            }
        } else if (!Utill.isOnline()) {
            binding!!.notConnection.visibility = View.VISIBLE
        }
    }


    /**
     * Tests the lowest bit: 5 is 0b101, so 5 and 1 is 1 and the result is true, while 4 and 1 is 0
     * and the result is false.
     */
    fun isOdd(value: Int): Boolean {
        return value and 0x01 != 0
    }
}
