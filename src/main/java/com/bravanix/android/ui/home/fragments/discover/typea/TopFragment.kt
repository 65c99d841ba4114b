/*
 * Shows a paged, two-column grid of products from the Utill.top listing and keeps the loaded items
 * in Utill.topList, so a recreated view can show them without a new request. onViewCreated sets up
 * the adapter, the scroll listener and pull-to-refresh. onResume starts the first request when
 * that cache is empty, and the scroll listener requests later pages. The getProduct callback
 * advances pageId and nextpage, clears the cache and adapter for a page-1 response, then appends
 * the new items. isLoading, pageId and nextpage are shared by the scroll listener, refresh and
 * that callback.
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
import com.bravanix.android.databinding.FragmentTopBinding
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

class TopFragment : Fragment(), DiscoverAdpter.clickListener {
    var binding: FragmentTopBinding? = null
    /**
     * Set by the scroll listener when it fires a request and cleared by both callback paths; the
     * refresh path neither checks nor sets it.
     */
    var isLoading = false
    /**
     * Page number sent with the next request. Refresh resets it to 1, and it is incremented only
     * when a response reports more pages, so a successful page 1 with has_more_pages true leaves
     * it at 2.
     */
    var pageId = 1
    /**
     * Set to false once a response reports no further pages, which stops scroll paging; every
     * later response sets it again from has_more_pages.
     */
    var nextpage = true
    var adapter: DiscoverAdpter? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentTopBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.recyclerView.layoutManager =
            GridLayoutManager(activity, 2, GridLayoutManager.VERTICAL, false)
        // The adapter stays null if the fragment has no activity here, and the later adapter?.
        // calls then do nothing.
        adapter = activity?.let { DiscoverAdpter(it) }
        binding!!.recyclerView.adapter = adapter
        // Registers this fragment as the adapter's click listener, so taps reach onItemClick.
        adapter?.navigator(this)
        initScrollListener()
        // A cached list is shown as is. Otherwise only the spinner or the no-connection view is
        // set here, and onResume sends the request.
        if (Utill.topList.size > 0) {
            adapter?.setItemList(Utill.topList)
        } else {
            if (Utill.isOnline()) {
                binding!!.notConnection.visibility = View.GONE
                binding!!.progressBar.visibility = View.VISIBLE
            } else {
                binding!!.notConnection.visibility = View.VISIBLE
            }
        }
        binding!!.refreshLayout.setOnRefreshListener {
            if (Utill.isOnline()) {
                binding!!.refreshLayout.isRefreshing = true
                activity?.let {
                    // Resetting to 1 makes the request carry paged=1, so the callback replaces the
                    // cache and adapter contents instead of appending.
                    pageId = 1
                    UserSession.getAccessToken(it)?.let { it1 -> getProduct(it1) }
                }
            } else {
                binding!!.refreshLayout.isRefreshing = false
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.no_internet_connection),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    private fun initScrollListener() {
        binding!!.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val linearLayoutManager: LinearLayoutManager =
                    recyclerView.layoutManager as LinearLayoutManager
                // Paging is tried only while more pages exist and no scroll-triggered request is
                // pending.
                if (nextpage) {
                    if (!isLoading) {
                        // GridLayoutManager extends LinearLayoutManager, so the cast holds. The
                        // next page loads only once the adapter's last row is fully visible.
                        if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == adapter!!.itemCount - 1) {
                            activity?.let { UserSession.getAccessToken(it)?.let { it1 ->
                                getProduct(
                                    it1
                                )
                            } }
                            // isLoading blocks further scroll-triggered requests until the
                            // response or the failure clears it.
                            isLoading = true
                        }
                    }
                }
            }
        })
    }
    override fun onItemClick(model: Product) {
        val intent = Intent(requireContext(), BookCheckoutActivity::class.java)
        // The whole Product goes to the checkout screen as the "product" extra.
        intent.putExtra("product", model)
        startActivity(intent)

    }

    fun getProduct(token: String) {
        // Sends the bearer token, the listing type, the current page as a string and the search
        // language.
        ApiManager.create().getProduct("Bearer " + token, Utill.top, pageId.toString(),Utill.discoverSearchLang)
            .enqueue(object : Callback<ProdouctRoot> {
                override fun onResponse(call: Call<ProdouctRoot>, response: Response<ProdouctRoot>) {
                    if (response.isSuccessful) {
                        val prodouctRoot = response.body()
                        // A successful body must carry data with has_more_pages, because the !!
                        // throws inside onResponse if any of them is null.
                        if (prodouctRoot?.data?.has_more_pages!!) {
                            pageId++
                            nextpage = prodouctRoot.data.has_more_pages
                        } else {
                            nextpage = false
                        }
                        val productList = prodouctRoot.data.productsList
                        if (productList != null) {
                            // The page is read from the request URL, not from pageId, because
                            // pageId may already have been incremented above when this runs.
                            if (call.request().url.queryParameter("paged") == "1") {
                                Utill.topList.clear()
                                adapter?.clearList()
                            }
                            isLoading = false
                            // With 7 items, 7 and 1 is 1, so an empty Product is appended and 8 go
                            // to both the cache and the adapter. The padding item stays in
                            // topList.
                            if (!isOdd(productList.size)) {
                                Utill.topList.addAll(productList)
                                adapter?.setItemList(productList)
                            } else {
                                // An empty item keeps the two-column grid even
                                productList.add(Product())
                                Utill.topList.addAll(productList)
                                adapter?.setItemList(productList)
                            }

                        }

                    } else {

                        // A 403 opens the login screen in a new, cleared task. The error snackbar
                        // below is still attempted afterwards.
                        if (response.code() == 403) {
                            val intent = Intent(activity ?: return, LoginActivity::class.java)
                            intent.flags =
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                        }
                        // The response can arrive after the view is gone, so the snackbar is shown
                        // only while a view exists.
                        if (view != null) activity?.let {
                            Utill.snackbar(
                                Utill.Errors(response.code(), requireActivity()),
                                it,
                                binding!!.mainLayout
                            )
                        }
                    }
                    // The spinner, the refresh indicator and isLoading are cleared on both success
                    // and error responses.
                    isLoading = false
                    binding!!.progressBar.visibility = View.GONE
                    binding!!.refreshLayout.isRefreshing = false
                }

                override fun onFailure(call: Call<ProdouctRoot>, t: Throwable) {
                    // Connectivity is checked again at failure time to pick between a generic
                    // error message and a connection message.
                    if (Utill.isOnline()) {
                        if (view != null) activity?.let { Utill.snackbar("Error", it, binding!!.mainLayout) }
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

    override fun onResume() {
        super.onResume()
        // Re-shows the shared header, bottom navigation and menu bar, which Utill holds across
        // screens.
        Utill.mainlogo?.visibility = View.VISIBLE
        Utill.bottomNavigationlayout?.visibility = View.VISIBLE
        Utill.menuBarLayout?.visibility = View.VISIBLE
        // Requests only while nothing is shown yet (onViewCreated shows the cache and asks for nothing).
        if (Utill.isOnline() && Utill.topList.isEmpty()) {
            binding!!.notConnection.visibility = View.GONE
            binding!!.progressBar.visibility = View.VISIBLE
            activity?.let { UserSession.getAccessToken(it)?.let { it1 -> getProduct(it1) } }
        } else if (!Utill.isOnline()) {
            binding!!.notConnection.visibility = View.VISIBLE
        }
    }

    fun isOdd(i: Int): Boolean {
        // Tests the lowest bit, so 6 gives false and 7 gives true. Negative odd numbers also give
        // true.
        return i and 1 != 0
    }

}
