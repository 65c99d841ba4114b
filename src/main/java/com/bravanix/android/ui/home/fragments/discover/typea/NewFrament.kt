/*
 * Shows a paginated two-column grid of products and loads more pages as the user scrolls. Fetched
 * items are also appended to Utill.newList, a list held outside the fragment, so a fragment
 * created later shows them at once instead of requesting them again. onResume starts the first
 * request when that list is empty. The scroll listener asks for the next page once the last row is
 * fully visible, and pull-to-refresh first resets pageId to 1. All three go through getProduct,
 * whose callback updates pageId, nextpage and isLoading, and a first-page response clears both the
 * shared list and the adapter before adding items.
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
import com.bravanix.android.databinding.FragmentNewFramentBinding
import com.bravanix.android.model.remote.ProdouctRoot
import com.bravanix.android.model.remote.Product
import com.bravanix.android.ui.activites.LoginActivity
import com.bravanix.android.ui.home.fragments.discover.BookCheckoutActivity
import com.bravanix.android.ui.home.fragments.discover.DiscoverAdpter
import com.bravanix.android.utils.UserSession
import com.bravanix.android.utils.Utill
import retrofit2.Call
import retrofit2.Response

class NewFrament : Fragment(), DiscoverAdpter.clickListener {
    var binding: FragmentNewFramentBinding? = null
    /**
     * Page number sent with the next request; getProduct raises it by one after each response that
     * reports more pages, and pull-to-refresh sets it back to 1.
     */
    var pageId = 1
    /**
     * Cleared once a response reports no more pages, after which reaching the bottom of the grid
     * requests nothing.
     */
    var nextpage = true
    /**
     * Keeps the scroll listener from starting a second request while one is still in flight.
     */
    var isLoading = false

    var adapter: DiscoverAdpter? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentNewFramentBinding.inflate(layoutInflater)
        val root = binding!!.root
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.recyclerView.layoutManager = GridLayoutManager(activity, 2,GridLayoutManager.VERTICAL,false)
        // Null while the fragment has no activity, in which case every adapter call below is
        // skipped.
        adapter = activity?.let { DiscoverAdpter(it) }
        binding!!.recyclerView.adapter = adapter
        // Hands the adapter this fragment as its DiscoverAdpter.clickListener, whose onItemClick
        // opens the checkout screen.
        adapter?.navigator(this)
        initScrollListener()
        // Items already held in Utill.newList are shown without a request; else onResume fetches.
        if (Utill.newList.size > 0) {
            adapter?.setItemList(Utill.newList)
        } else {
            // The progress bar is shown ahead of the request; both onResponse and onFailure hide
            // it again.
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

                    // Requesting page 1 makes onResponse clear the shared list and the adapter, so
                    // a refresh replaces the items instead of appending to them.
                    pageId = 1
                    // If getAccessToken returns null, no request is sent.
                    UserSession.getAccessToken(it)
                        ?.let { it1 -> getProduct(it1) }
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

    override fun onResume() {
        super.onResume()
        // Fetches only when the shared list is empty, so coming back to this screen keeps the
        // pages already loaded.
        if (Utill.isOnline() && Utill.newList.isEmpty()) {
            binding!!.notConnection.visibility = View.GONE
            binding!!.progressBar.visibility = View.VISIBLE
            activity?.let {
                UserSession.getAccessToken(it)
                    ?.let { it1 -> getProduct(it1) }
            }
        } else if (!Utill.isOnline()) {
            binding!!.notConnection.visibility = View.VISIBLE
        }
    }

    private fun initScrollListener() {
        binding!!.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The cast succeeds with the grid set in onViewCreated because GridLayoutManager
                // extends LinearLayoutManager.
                val linearLayoutManager =
                    recyclerView.layoutManager as LinearLayoutManager
                if (nextpage) {
                    if (!isLoading) {
                        // Fires only when the adapter's last row (of all pages loaded) is fully visible.
                        if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == adapter!!.itemCount - 1) {
                            //bottom of list!
                            activity?.let {
                                UserSession.getAccessToken(it)
                                    ?.let { it1 -> getProduct(it1) }
                            }
                            // Set after the request is queued; any response or failure resets it.
                            isLoading = true
                        }
                    }
                }
            }
        })
    }

    /**
     * Called for a tapped product; it opens BookCheckoutActivity with that product as the
     * "product" extra.
     */
    override fun onItemClick(model: Product) {
        val intent = Intent(requireContext(), BookCheckoutActivity::class.java)
        intent.putExtra("product", model)
        startActivity(intent)
    }

    fun getProduct(token: String) {

        val call = ApiManager.create()
            .getProduct("Bearer $token", Utill.new, "" + pageId, Utill.discoverSearchLang)
        call.enqueue(object : retrofit2.Callback<ProdouctRoot?> {
            override fun onResponse(call: Call<ProdouctRoot?>, response: Response<ProdouctRoot?>) {
                if (!response.isSuccessful) {
                    if (response.code() == 403) {
                        // Without an activity, the return leaves onResponse at once, which also
                        // skips the snackbar and the indicator resets at its end.
                        val intent = Intent(activity ?: return, LoginActivity::class.java)
                        // With these flags the existing task is cleared, so the login screen
                        // starts a fresh task.
                        intent.flags =
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(intent)
                    }

                    // The snackbar is shown only while the fragment still has both a view and an
                    // activity.
                    if (view != null) activity?.let {
                        Utill.snackbar(
                            Utill.Errors(response.code(), requireActivity()),
                            it,
                            binding!!.mainLayout
                        )
                    }

                } else {
                    val body = response.body()
                    // Example: page 1 reports more pages, so pageId becomes 2 and nextpage stays
                    // true; page 2 reports none, so pageId stays 2 and nextpage becomes false.
                    if (body?.data?.has_more_pages!!) {
                        pageId += 1
                        nextpage = body.data.has_more_pages
                    } else {
                        nextpage = false
                    }
                    val newBookList = body.data.productsList

                    if (newBookList != null) {

                        // The check reads the page from the request that was actually sent, not
                        // from pageId, which has already been raised above.
                        if (call.request().url.queryParameter("paged") == "1") {
                            Utill.newList.clear()
                            adapter?.clearList()
                        }
                        isLoading = false
                        // Example: 7 items gain one empty Product to make 8, filling four rows,
                        // and the padding item is also stored in Utill.newList.
                        if (isOdd(newBookList.size)) {
                            // pad odd-sized lists with an empty item to fill the two-column grid
                            newBookList.add(Product())
                            Utill.newList.addAll(newBookList)
                            adapter?.setItemList(newBookList)
                        } else {
                            Utill.newList.addAll(newBookList)
                            adapter?.setItemList(newBookList)
                        }

                    }

                }
                // Both indicators are hidden, and isLoading reset, for successful and unsuccessful
                // responses alike.
                isLoading = false
                binding!!.progressBar.visibility = View.GONE
                binding!!.refreshLayout.isRefreshing = false
            }

            override fun onFailure(call: Call<ProdouctRoot?>, t: Throwable) {
                // The message depends on connectivity when the failure arrives: "Error" while
                // online, and "Connection Problem" otherwise.
                if (Utill.isOnline()) {
                    if (view != null) activity?.let {
                        Utill.snackbar("Error", it, binding!!.mainLayout)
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
                // pageId is left unchanged on failure, so the next scroll to the bottom asks for
                // the same page again.
                isLoading = false
                binding!!.progressBar.visibility = View.GONE
                binding!!.refreshLayout.isRefreshing = false
            }

        })

    }

    fun isOdd(value: Int): Boolean {
        // Tests the lowest bit: 7 and 1 gives 1, so 7 is odd; 8 and 1 gives 0; zero counts as
        // even, so an empty page gets no padding.
        return (value and 1) != 0
    }
}
