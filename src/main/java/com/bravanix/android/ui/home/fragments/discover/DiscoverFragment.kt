/*
 * Runs the Discover screen, which has a four-tab pager of product categories, a search box that
 * swaps the tabs for a two-column result grid, and a language popup. A search starts at the search
 * icon or the keyboard's Done key. It builds a new result adapter, resets the paging state through
 * initScrollListener, and then requests page 1. After that, the scroll listener asks for the next
 * page when the last loaded item comes fully into view. pageId, nextpage, isLoading and list are
 * shared by getSearchProduct and the scroll listener, and they decide whether another page is
 * requested. Choosing a language writes it to the shared Utill fields and replaces this fragment
 * with a fresh instance.
 */
package com.bravanix.android.ui.home.fragments.discover

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.bravanix.android.R
import com.bravanix.android.adapter.SelectSpinnerAdapter
import com.bravanix.android.communication.ApiManager
import com.bravanix.android.databinding.FragmentDiscoverBinding
import com.bravanix.android.model.remote.ProdouctRoot
import com.bravanix.android.model.remote.Product
import com.bravanix.android.ui.activites.LoginActivity
import com.bravanix.android.ui.home.fragments.discover.typea.BestsellerFragment
import com.bravanix.android.ui.home.fragments.discover.typea.NewFrament
import com.bravanix.android.ui.home.fragments.discover.typea.PopularFragment
import com.bravanix.android.ui.home.fragments.discover.typea.TopFragment
import com.bravanix.android.utils.UserSession
import com.bravanix.android.utils.Utill
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DiscoverFragment : Fragment(), DiscoverAdpter.clickListener , SelectSpinnerAdapter.onClickListener{

    var binding: FragmentDiscoverBinding? = null
    private var viewpager: ViewPager? = null
    var viewpagertab: SmartTabLayout? = null
    private var relativeLayout: View? = null
    private var adapter: FragmentPagerItemAdapter? = null
    var searchEditText : EditText? = null
    var searchFrame : RelativeLayout? = null
    private var searchIcon : ImageView? = null
    var recyclerView: RecyclerView? = null
    /**
     * Replaced with a new instance on every search, so each search shows only its own results.
     */
    var prodAdapter: DiscoverAdpter? = null
    private var spinnerAdapter: SelectSpinnerAdapter?=null
    var progressBar: ProgressBar? = null
    private var lngText: TextView? = null
    private var flg: ImageView? = null
    var notRecordFound: TextView? = null
    /**
     * Page number sent with the next search request. It starts at 1 and moves up by one after each
     * response that reports more pages.
     */
    var pageId: Int = 1
    /**
     * False once the server reports no further pages. The scroll listener then stops requesting.
     */
    var nextpage = true
    /**
     * Holds every product loaded for the current search. Its size tells the scroll listener which
     * row is the last loaded one.
     */
    var list: ArrayList<Product> = ArrayList()
    /**
     * True while a page request is in flight. It keeps the scroll listener from sending the same
     * page twice.
     */
    var isLoading = false
    private var popupWindow: PopupWindow? = null
    private var location: Rect? = null
    private var recyclerView_lang: RecyclerView? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDiscoverBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val appBarLayout = view.findViewById<AppBarLayout>(R.id.appbar)
        relativeLayout = view.findViewById(R.id.relativeLayout)
        viewpager = view.findViewById(R.id.viewpager)
        viewpagertab = view.findViewById(R.id.viewpagertab)
        searchEditText = view.findViewById(R.id.searchEditText)
        searchFrame = view.findViewById(R.id.searchFrame)
        searchIcon = view.findViewById(R.id.search_icon)
        recyclerView= view.findViewById(R.id.recyclerView)
        progressBar= view.findViewById(R.id.progress_bar)
        lngText= view.findViewById(R.id.lngText)
        flg= view.findViewById(R.id.flg)
        notRecordFound= view.findViewById(R.id.notRecordFound)
        recyclerView_lang= view.findViewById(R.id.recyclerView_lang)

        appBarLayout.setExpanded(true)
        Utill.selectTab.value = getString(R.string.discover)
        // The scroll listener casts this manager to LinearLayoutManager, which works because
        // GridLayoutManager extends it.
        recyclerView?.layoutManager = GridLayoutManager(activity, 2, GridLayoutManager.VERTICAL, false)
        setPagerAdapter()

        searchBook()

        spinnerAdapter=activity?.let { SelectSpinnerAdapter(it) }
        // The listener is set once here. Each later popup reuses this same adapter, so its row
        // taps still reach onlangClick.
        spinnerAdapter?.setOnclickListiner(this)
        relativeLayout?.setOnClickListener {
            popUpImage()
        }
    }

    /**
     * Gives the view's bounds in screen coordinates, found from its on-screen top-left corner plus
     * its width and height. It returns null if the view is null or the location lookup throws.
     * popUpImage uses the result to place the language list just below the language selector.
     */
    private fun locateView(v: View?): Rect? {
        var loc: Rect? = null
        if (v == null) return loc
        val location = IntArray(2)
        try {
            v.getLocationOnScreen(location)
        } catch (e: NullPointerException) {
            return loc
        }
        loc = Rect()
        loc.left = location[0]
        loc.top = location[1]
        loc.right = loc.left + v.width
        loc.bottom = loc.top + v.height
        return loc
    }

    private fun popUpImage() {
        // Closes any popup still showing, so repeated taps never stack windows.
        if (popupWindow != null) popupWindow?.dismiss()
        val layoutInflater = activity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val customView = layoutInflater.inflate(R.layout.languagelayout, null)
        popupWindow = PopupWindow(
            customView,
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )

        // The first row is the localized "all" label. onlangClick maps only "EN", "AR" and "FR" to
        // language codes, so this label falls into its "all" branch.
        val langList = ArrayList<String>()
        langList.add(getString(R.string.all))
        langList.add("EN")
        langList.add("AR")
        langList.add("FR")

        val recyclerView = customView.findViewById<RecyclerView>(R.id.recyclerView_la)
        if (recyclerView != null) {
            recyclerView.layoutManager = LinearLayoutManager(context)
        }
        recyclerView?.adapter = spinnerAdapter
        spinnerAdapter?.setItemList(langList)

        // Being focusable and touchable outside lets the popup take input and close when the user
        // taps elsewhere. The transparent background keeps the inflated layout's own look.
        popupWindow?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow?.isOutsideTouchable = true
        popupWindow?.isFocusable = true

        location = locateView(relativeLayout)
        // The popup's top-left corner is pinned at the selector's left edge and bottom edge in
        // screen coordinates. If no bounds are found it falls back to (0, 0).
        popupWindow?.showAtLocation(
            relativeLayout,
            Gravity.TOP or Gravity.START,
            location?.left ?: 0,
            location?.bottom ?: 0
        )

    }

    private fun setPagerAdapter() {
        // The posted block runs after the current main-thread work finishes. activity is checked
        // again inside because the fragment may have been detached by then.
        activity?.window?.decorView?.post {
            activity?.let {
                val pages = FragmentPagerItems.with(it)
                    .add(getString(R.string.top), TopFragment::class.java)
                    .add(getString(R.string.newTab), NewFrament::class.java)
                    .add(getString(R.string.popular), PopularFragment::class.java)
                    .add(getString(R.string.bestsellers), BestsellerFragment::class.java)
                    .create()
                // childFragmentManager nests the four tab fragments under this fragment, so they
                // follow its lifecycle.
                adapter = FragmentPagerItemAdapter(childFragmentManager, pages)
                viewpager?.adapter = adapter
                viewpager?.let { viewpagertab?.setViewPager(it) }
            }
        }
    }

    private fun searchBook() {
        searchEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Clearing the field returns to the tabs. It hides the result frame, empties the
                // current adapter and closes the keyboard.
                if (s?.isEmpty()!!) {
                    searchEditText?.clearFocus()
                    viewpagertab?.visibility = View.VISIBLE
                    searchFrame?.visibility = View.GONE
                    prodAdapter?.clearList()
                    activity?.let { hideKeyboard(it) }
                } else {
                    // Visibility changes only on the first non-empty keystroke, so further typing
                    // does not toggle the views again.
                    if (searchFrame?.visibility != View.VISIBLE) {
                        viewpagertab?.visibility = View.GONE
                        searchFrame?.visibility = View.VISIBLE
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // The icon and the Done key run the same steps. They make a new adapter, reset paging in
        // initScrollListener, show the spinner, then request page 1 with the trimmed text. No
        // request is made without an access token.
        searchIcon?.setOnClickListener {
            if (searchEditText?.text?.isNotEmpty() == true) {
                prodAdapter = activity?.let { DiscoverAdpter(it) }
                recyclerView!!.adapter = prodAdapter
                prodAdapter?.navigator(this)
                initScrollListener()
                progressBar?.visibility = View.VISIBLE
                activity?.let {
                    UserSession.getAccessToken(it)?.let {

                        getSearchProduct(it,searchEditText?.text.toString().trim())
                    }
                }
            } else {
                // With no text, the tap only moves focus back to the field.
                searchEditText?.requestFocus()
            }
        }

        searchEditText?.setOnEditorActionListener { _, actionId, _ ->
            var handle = false
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                handle = true
                activity?.let { hideKeyboard(it) }

                // Search Product Api

                if (searchEditText?.text?.isNotEmpty() == true) {
                    prodAdapter = activity?.let { DiscoverAdpter(it) }
                    recyclerView!!.adapter = prodAdapter
                    prodAdapter?.navigator(this)
                    initScrollListener()
                    progressBar?.visibility = View.VISIBLE
                    activity?.let {
                        UserSession.getAccessToken(it)?.let {
                            getSearchProduct(it,searchEditText?.text.toString().trim())
                        }
                    }
                }
            }
            // Returning true consumes only the Done action. Any other editor action returns false
            // and keeps its default handling.
            handle
        }
    }

    /**
     * The keyboard is closed through the window token of the focused view. If no view has focus,
     * nothing happens.
     */
    fun hideKeyboard(activity: Activity) {
        val imm: InputMethodManager =
            activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        //Find the currently focused view, so we can grab the correct window token from it.
        val view: View? = activity.currentFocus
        if (view != null) {
            imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }
    /**
     * Brings the indicator in line with the shared search language. For example, "fr" hides the
     * text label and shows the French flag, while "all" or any other value shows the text label
     * instead.
     */
    override fun onResume() {
        super.onResume()
        when (Utill.searchLang) {
            "ar" -> {
                lngText?.visibility = View.GONE
                flg?.visibility = View.VISIBLE
                flg?.setImageResource(R.drawable.ar_flg)
            }
            "fr"->{
                lngText?.visibility = View.GONE
                flg?.visibility = View.VISIBLE
                flg?.setImageResource(R.drawable.frn_flg)
            }
            "en"->{
                lngText?.visibility = View.GONE
                flg?.visibility = View.VISIBLE
                flg?.setImageResource(R.drawable.eng_flg)
            }
            else -> {
                lngText?.visibility = View.VISIBLE
                flg?.visibility = View.GONE
            }
        }
        // Shows the shared header, bottom navigation and menu views again, since Utill holds them
        // for the host activity.
        Utill.mainlogo?.visibility = View.VISIBLE
        Utill.bottomNavigationlayout?.visibility = View.VISIBLE
        Utill.menuBarLayout?.visibility = View.VISIBLE
    }


    override fun onStart() {
        super.onStart()
    }
    override fun onDestroy() {
        super.onDestroy()
    }

    private fun getSearchProduct(token:String,searchKey:String) {
        notRecordFound?.visibility=View.GONE
        // Sends the bearer token, the search text, the current page number as a string and the
        // shared language. Retrofit runs the callback on the main thread, so views are updated
        // directly.
        ApiManager.create().getSearchProduct("Bearer "+token,searchKey,pageId.toString(),Utill.searchLang)
            .enqueue(object : Callback<ProdouctRoot> {
                override fun onResponse(
                    call: Call<ProdouctRoot>,
                    response: Response<ProdouctRoot>
                ) {
                    if (response.isSuccessful) {
                        val res = response.body()
                        // The "!!" requires both the body and its data to be present on a
                        // successful response. For example, if page 1 comes back with
                        // has_more_pages true, pageId becomes 2 and the next scroll request asks
                        // for page 2.
                        if (res?.data?.has_more_pages!!) {
                            pageId += 1
                            nextpage = res.data.has_more_pages
                        } else {
                            nextpage = false
                        }


                        // Products are passed to the adapter and also added to list. This keeps
                        // list.size in step with the rows the scroll listener checks.
                        if (!res.data.productsList.isNullOrEmpty()) {

                            notRecordFound?.visibility=View.GONE
                            prodAdapter?.setItemList(res.data.productsList!!)
                            list.addAll(res.data.productsList)
                            isLoading = false
                        }else if(pageId==1){

                            notRecordFound?.visibility=View.VISIBLE
                        }
                    } else {
                        if (response.code() == 403) {
                            // If the fragment has no activity, this returns from onResponse at
                            // once and skips the snackbar and the spinner reset.
                            val intent = Intent(activity ?: return, LoginActivity::class.java)
                            intent.flags =
                                Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                        }
                        // The snackbar is shown only while the fragment still has its view,
                        // because it is attached to binding's main layout.
                        if (view != null) activity?.let {
                            Utill.snackbar(Utill.Errors(response.code(),requireActivity()),
                                it,binding!!.mainLayout)
                        }
                        notRecordFound?.visibility=View.VISIBLE
                        // isLoading is cleared so the user can retry by scrolling again.
                        isLoading = false
                    }
                    progressBar?.visibility = View.GONE
                }
                override fun onFailure(call: Call<ProdouctRoot>, t: Throwable) {
                    // Any transport failure gets the same cleanup as an error response. isLoading
                    // is cleared so scrolling can send the request again.
                    if (view != null) activity?.let { Utill.snackbar("Error", it,binding!!.mainLayout) }
                    progressBar?.visibility = View.GONE
                    notRecordFound?.visibility=View.VISIBLE
                    isLoading = false
                }
            })
    }
    private fun initScrollListener() {
        // list must be emptied along with the counters, because the last-item check compares
        // against its size.
        pageId = 1; nextpage = true; isLoading = false; list.clear() // a new search starts at page 1
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                if (nextpage && !isLoading) {
                    // For example, after a first page of 10 products, the next request is sent
                    // once row 9 is fully visible, provided nextpage is true and nothing is
                    // loading.
                    if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == list.size - 1) {
                        activity?.let {
                            UserSession.getAccessToken(it)?.let {
                                getSearchProduct(it,searchEditText?.text.toString().trim())
                            }
                        }
                        // Stays true until a response or failure arrives, so further scrolling
                        // does not queue more requests for the same page.
                        isLoading = true
                    }
                }
            }
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
    }


    /**
     * Opens the checkout screen and passes the tapped product as the "product" extra.
     */
    override fun onItemClick(model: Product) {
        val intent = Intent(requireContext(), BookCheckoutActivity::class.java)
        intent.putExtra("product", model)
        startActivity(intent)
    }

    /**
     * Closes the popup and writes the chosen code to both Utill.searchLang and
     * Utill.discoverSearchLang. It then resets paging and updates the flag or label.
     */
    override fun onlangClick(model: String) {
        recyclerView_lang?.visibility = View.GONE
        popupWindow?.dismiss()
         when (model) {
            "EN" -> {
                Utill.searchLang = "en"
                Utill.discoverSearchLang ="en"
                flg?.setImageResource(R.drawable.eng_flg)
                lngText?.visibility = View.GONE
                flg?.visibility = View.VISIBLE
                nextpage = false
                pageId = 1
            }
            "AR" -> {
                Utill.searchLang = "ar"
                Utill.discoverSearchLang ="ar"
                flg?.setImageResource(R.drawable.ar_flg)
                lngText?.visibility = View.GONE
                flg?.visibility = View.VISIBLE
                nextpage = false
                pageId = 1
            }
            "FR" -> {
                Utill.searchLang = "fr"
                Utill.discoverSearchLang ="fr"
                flg?.setImageResource(R.drawable.frn_flg)
                lngText?.visibility = View.GONE
                flg?.visibility = View.VISIBLE
                nextpage = false
                pageId = 1
            }
            else -> {
                Utill.searchLang = "all"
                Utill.discoverSearchLang = "all"
                lngText?.text = model
                lngText?.visibility = View.VISIBLE
                flg?.visibility = View.GONE
                nextpage = false
                pageId = 1
            }
        }
        // Empties the shared per-tab lists held in Utill. It then swaps in a new DiscoverFragment
        // in main_frame, so the screen is rebuilt under the new language.
        Utill.topList.clear()
        Utill.newList.clear()
        Utill.popularList.clear()
        Utill.bestsellerList.clear()
        activity?.let { Utill.replaceFragmentToActivity(it.supportFragmentManager,DiscoverFragment(),R.id.main_frame) }

    }
}
