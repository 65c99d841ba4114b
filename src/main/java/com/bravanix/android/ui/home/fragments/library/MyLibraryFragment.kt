/*
 * Shows the signed-in user's library of Product items, lets the user search and filter it by
 * language, and opens, downloads and tracks reading of each book. onViewCreated wires the views,
 * then fills the list from the server when online or from the local StorageDone database of
 * Products when offline, caching each server reply there. Tapping a book opens its local copy or
 * downloads, decrypts and stores it first. Time spent in the PDF reader is measured between
 * openFileThroughType and the next onResume, saved into a single ActivityModel document, shown in
 * the statistics views and uploaded when its lastUpdate is newer than its lastFetch.
 */
package com.bravanix.android.ui.home.fragments.library

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Base64
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.PopupWindow
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.couchbase.lite.CouchbaseLiteException
import com.couchbase.lite.DataSource
import com.couchbase.lite.Dictionary
import com.couchbase.lite.Expression
import com.couchbase.lite.FullTextExpression
import com.couchbase.lite.FullTextIndexItem
import com.couchbase.lite.IndexBuilder
import com.couchbase.lite.Meta
import com.couchbase.lite.QueryBuilder
import com.couchbase.lite.SelectResult
import com.syvevik.storagedone.StorageDoneDatabase
import com.syvevik.storagedone.simpleName
import com.syvevik.storagedone.query.like
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bravanix.android.R
import com.bravanix.android.adapter.SelectSpinnerAdapter
import com.bravanix.android.animation.TransactionAnim
import com.bravanix.android.common.EncryptAndDecrypt.ChCrypto
import com.bravanix.android.communication.ApiManager
import com.bravanix.android.databinding.FragmentMyLibraryBinding
import com.bravanix.android.model.local.ActivityModel
import com.bravanix.android.model.remote.File
import com.bravanix.android.model.remote.LibraryResponse
import com.bravanix.android.model.remote.Product
import com.bravanix.android.model.remote.User
import com.bravanix.android.reader.PdfReaderActivity
import com.bravanix.android.ui.activites.LoginActivity
import com.bravanix.android.ui.home.fragments.library.allBook.AllMyBooks
import com.bravanix.android.utils.UserSession
import com.bravanix.android.utils.Utill
import com.bravanix.android.utils.Utill.addFragmentToActivity
import com.bravanix.android.utils.Utill.bottomNavigationlayout
import com.bravanix.android.utils.Utill.databaseUpdate
import com.bravanix.android.utils.Utill.directeryName
import com.bravanix.android.utils.Utill.isOnline
import com.bravanix.android.utils.Utill.key
import com.bravanix.android.utils.Utill.localFolder
import com.bravanix.android.utils.Utill.mainlogo
import com.bravanix.android.utils.Utill.menuBarLayout
import com.bravanix.android.utils.Utill.myBooks
import com.bravanix.android.utils.Utill.myLabmainLayout
import com.bravanix.android.utils.Utill.selectTab
import com.bravanix.android.utils.Utill.snackbar
import com.bravanix.android.utils.Utill.userActivityDataBase
import com.panwrona.downloadprogressbar.library.DownloadProgressBar

import java.io.BufferedReader
import java.io.DataOutputStream
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.nio.file.Files
import java.nio.file.StandardOpenOption
import java.util.Calendar

import kotlin.reflect.typeOf

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Acts as the item listener of both the book list adapter and the language picker adapter, so taps
 * come back through onItemClick(Product) and onlangClick.
 */
@SuppressLint("StaticFieldLeak")
class MyLibraryFragment : Fragment(), LibraryAdapter.clickListener,
    SelectSpinnerAdapter.onClickListener {
    var binding: FragmentMyLibraryBinding? = null
    var prodAdapter: LibraryAdapter? = null
    var spinerAdapter: SelectSpinnerAdapter? = null
    var database: StorageDoneDatabase? = null
    var popupWindow: PopupWindow? = null
    /**
     * Last download percentage, reset to 0 at each download start and rewritten by the progress
     * callback.
     */
    var finalProg = 0
    /**
     * Set only through navigator. Its onItemClick takes a position, unlike the Product overload
     * this fragment itself implements for LibraryAdapter.
     */
    var listener: clickListener? = null
    var user: User? = null
    /**
     * The full library as last loaded. It backs the list whenever the search box is empty and is
     * what "view all" hands to AllMyBooks.
     */
    var pList = arrayListOf<Product>()
    /**
     * Active language filter: an empty string means no filter, otherwise one of "EN", "AR" or "FR"
     * as set by onlangClick.
     */
    var searchlang: String = ""
    var location: Rect? = null
    /**
     * pdfPModel, pdfstartTime and pdfBookRead carry one PDF reading session from
     * openFileThroughType to the next onResume, where saveReadBook turns it into recorded hours.
     */
    var pdfPModel: Product = Product()
    var pageperHour = 0
    var pdfstartTime: Long = 0
    var pdfBookRead = false
    private val m_engine = "OPENGL"
    /**
     * Separate from LibraryAdapter.clickListener. It reports a position to whoever registered
     * through navigator.
     */
    interface clickListener {
        fun onItemClick(position: Int)
    }

    fun navigator(listener: clickListener) {
        this.listener = listener
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        binding = FragmentMyLibraryBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * Order matters here: initView creates the adapter before checkNetworkState, whose offline
     * path fills the adapter straight away on this thread.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        selectTab.value = getString(R.string.mylab)


        // Publishes the root layout through the shared Utill field so other screens can toggle its
        // visibility. The viewAll handler below hides it.
        myLabmainLayout = binding!!.mainLayout
        // Opens the Product store under the myBooks name. searchedList, checkNetworkState and
        // getMyProduct all read or write this instance.
        database = StorageDoneDatabase(myBooks)
        user = activity?.let { UserSession.getUserProfile(it) }

        initView()
        checkNetworkState()
        updateDatabase()
        binding!!.searchIcon.setOnClickListener { view: View? ->
            hideKeyboard(requireActivity())
            searchedList()
        }

        // The keyboard search action runs the same search as the icon and consumes the event.
        // Other actions return false so the default handling goes on.
        binding!!.editText.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard(requireActivity())
                searchedList()
                return@setOnEditorActionListener true
            }
            false
        }

        binding!!.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Each edit re-runs the whole search, so clearing the box restores pList through the
            // empty-text branch of searchedList.
            override fun afterTextChanged(s: Editable?) {
                searchedList()
            }
        })


        // pList is passed at click time, so AllMyBooks gets whatever list the last load left in
        // it.
        binding!!.viewAll.setOnClickListener {
            myLabmainLayout?.visibility = View.GONE
            activity?.supportFragmentManager?.let { supportF ->
                addFragmentToActivity(
                    supportF, AllMyBooks(pList),
                    R.id.main_frame, TransactionAnim.SLIDE_HORIZONTAL
                )
            }
        }
        downloadAnimationListener()
        // One picker adapter is created per view and reused by every popup popUpImage opens.
        spinerAdapter = activity?.let { SelectSpinnerAdapter(it) }
        spinerAdapter?.setOnclickListiner(this)
        binding!!.relativeLayout.setOnClickListener {
            popUpImage()
        }
    }

    /**
     * Two paths. With text, it runs a full-text query and a substring query, merges them, and
     * filters by searchlang. Without text, it shows pList, filtered by searchlang when one is set.
     * Either way the result goes to setSearchAdapterData, except the unfiltered empty case, which
     * hands pList to the adapter directly.
     */
    private fun searchedList() {

        val textSearch = binding!!.editText.text
        if (!(textSearch == null || textSearch.isEmpty())) {
            database?.let { db ->
                val fields = arrayOf("name", "author")
                // The index name is built from the Product type's string form and must equal the
                // name used in FullTextExpression.index below. It covers name and author, with
                // accents kept significant.
                db.database.createIndex(
                    "${typeOf<Product>()}-index",
                    IndexBuilder.fullTextIndex(*fields.map { FullTextIndexItem.property(it) }.toTypedArray())
                        .ignoreAccents(false)
                )
            }

            // Full-text matches on name and author
            val list = arrayListOf<Product>()
            database?.let { db ->
                val text = binding!!.editText.text.toString().trim()
                val query = QueryBuilder.select(SelectResult.all())
                    .from(DataSource.database(db.database))
                    .where(
                        Expression.property(db.type)
                            .equalTo(Expression.string(typeOf<Product>().simpleName))
                            .and(FullTextExpression.index("${typeOf<Product>()}-index").match(text))
                    )
                // Text the full-text syntax cannot read, such as an unclosed quote, gives no
                // full-text hits instead of an error.
                val rows = try { query.execute().toList() } catch (e: CouchbaseLiteException) { emptyList() }
                for (result in rows) {
                    // Each row holds the document under the database name key. Rows without a map
                    // there are skipped. The type marker is removed before the Gson round trip so
                    // only Product's own fields are mapped.
                    val map = result.toMap()[db.name] as? Map<*, *> ?: continue
                    val values = map.toMutableMap()
                    values.remove(db.type)
                    val json = db.gson.toJson(values)
                    val item: Product = db.gson.fromJson(json, object : TypeToken<Product>() {}.type)
                    // Gson does not restore blobs, so every ByteArray field of Product is filled
                    // by reflection from the blob of the same property name, when the row has one.
                    for (field in Product::class.java.declaredFields.filter { it.type == ByteArray::class.java }) {
                        val name = field.name
                        field.isAccessible = true
                        val blob = (result.getValue(db.name) as? Dictionary)?.getBlob(name)
                        if (blob != null) {
                            field.set(item, blob.content)
                        }
                    }
                    list.add(item)
                }
            }

            // Case-insensitive partial matches on the name
            val searchlist = arrayListOf<Product>()
            database?.let { db ->
                val text = binding!!.editText.text.toString().trim().toLowerCase()
                // The text is lowercased and wrapped in % on both sides. For example, "kot"
                // matches any name containing "kot" anywhere.
                val expression = like("name", "%$text%", true)
                val query = QueryBuilder.select(SelectResult.all())
                    .from(DataSource.database(db.database))
                    .where(
                        Expression.property(db.type)
                            .equalTo(Expression.string(typeOf<Product>().simpleName))
                            .and(expression)
                    )
                for (result in query.execute()) {
                    val map = result.toMap()[db.name] as? Map<*, *> ?: continue
                    val values = map.toMutableMap()
                    values.remove(db.type)
                    val json = db.gson.toJson(values)
                    val item: Product = db.gson.fromJson(json, object : TypeToken<Product>() {}.type)
                    for (field in Product::class.java.declaredFields.filter { it.type == ByteArray::class.java }) {
                        val name = field.name
                        field.isAccessible = true
                        val blob = (result.getValue(db.name) as? Dictionary)?.getBlob(name)
                        if (blob != null) {
                            field.set(item, blob.content)
                        }
                    }
                    searchlist.add(item)
                }
            }

            // Full-text hits come first, then substring hits not already present according to
            // Product's equals. For example, full-text [A, B] and substring [B, C] give [A, B, C].
            val nameContainList = list + searchlist.filter { !list.contains(it) }
            var tempList = arrayListOf<Product>()
            // A filter that matches nothing hands an empty list on, which shows the no-record
            // view.
            if (searchlang.isNotEmpty()) {


                for (i in 0 until nameContainList.size) {
                    // Only the first entry of languages is checked, against EN→English, AR→Arabic
                    // and FR→French. A null or empty languages list never matches.
                    if (searchlang == "EN" && nameContainList.elementAt(i).languages?.getOrNull(0) == "English") {
                        tempList.add(nameContainList.elementAt(i))
                    } else if (searchlang == "AR" && nameContainList.elementAt(i).languages?.getOrNull(
                            0
                        ) == "Arabic"
                    ) {
                        tempList.add(nameContainList.elementAt(i))
                    } else if (searchlang == "FR" && nameContainList.elementAt(i).languages?.getOrNull(
                            0
                        ) == "French"
                    ) {
                        tempList.add(nameContainList.elementAt(i))
                    }

                }
                setSearchAdapterData(tempList)
            } else {
                setSearchAdapterData(nameContainList as ArrayList<Product>)
            }
        } else {
            // With an empty search box the language filter is applied to pList instead of to query
            // results.
            if (searchlang.isNotEmpty()) {
                var tempList = arrayListOf<Product>()
                for (i in 0 until pList.size) {
                    if (searchlang == "EN" && pList.elementAt(i).languages?.getOrNull(0) == "English") {
                        tempList.add(pList.elementAt(i))
                    } else if (searchlang == "AR" && pList.elementAt(i).languages?.getOrNull(0) == "Arabic") {
                        tempList.add(pList.elementAt(i))
                    } else if (searchlang == "FR" && pList.elementAt(i).languages?.getOrNull(0) == "French") {
                        tempList.add(pList.elementAt(i))
                    }

                }
                setSearchAdapterData(tempList)
            } else {
                // The unfiltered path bypasses setSearchAdapterData, so no blank padding item is
                // added, and the visibility is reset just below.
                prodAdapter?.setItemList(pList)
            }
            binding!!.myLibraryRecyclerview.visibility = View.VISIBLE
            binding!!.notRecordFound.visibility = View.GONE
        }

    }

    /**
     * Hides the soft keyboard of the window that owns the focused view. With nothing focused it
     * does nothing.
     */
    fun hideKeyboard(activity: Activity) {
        val inputMethodManager: InputMethodManager =
            activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        //Find the currently focused view, so we can grab the correct window token from it.
        var view = activity.currentFocus
        if (view != null) {
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }


    /**
     * Opens the language picker just below relativeLayout. Any earlier popup is dismissed first,
     * so only one is on screen.
     */
    private fun popUpImage() {
        popupWindow?.dismiss()
        val inflater =
            activity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val popupView = inflater.inflate(R.layout.languagelayout, null)
        popupWindow = PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val recyclerView = popupView.findViewById(R.id.recyclerView_la) as RecyclerView?
        val list: ArrayList<String> = ArrayList()
        // These four codes are what onlangClick receives. "All" falls through to its else branch
        // and clears the filter.
        list.add("All")
        list.add("EN")
        list.add("AR")
        list.add("FR")
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.adapter = spinerAdapter
        spinerAdapter?.itemList = list
        // The transparent background together with outside-touchable and focusable lets a tap
        // outside close the popup.
        popupWindow?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow?.isOutsideTouchable = true
        popupWindow?.isFocusable = true

        // showAtLocation with TOP|LEFT gravity takes screen coordinates, so left and bottom of the
        // anchor place the popup's corner at the anchor's lower-left. A null Rect falls back to
        // the screen origin.
        location = locateView(binding!!.relativeLayout)
        popupWindow?.showAtLocation(
            binding!!.relativeLayout, Gravity.TOP or Gravity.LEFT,
            location?.left ?: 0, location?.bottom ?: 0
        )
    }


    /**
     * Returns the view's bounds in screen coordinates, or null for a null view or when
     * getLocationOnScreen throws a NullPointerException.
     */
    fun locateView(v: View?): Rect? {
        val loc_int = IntArray(2)

        if (v == null) return null

        val location: Rect
        try {
            v.getLocationOnScreen(loc_int)
        } catch (npe: NullPointerException) {
            return null
        }

        location = Rect()
        location.left = loc_int[0]
        location.top = loc_int[1]
        // right and bottom come from the view size. For example, a view at (40, 300) measuring 200
        // by 60 gives Rect(40, 300, 240, 360).
        location.right = location.left + v.width
        location.bottom = location.top + v.height

        return location
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Fills the four statistics views from the first stored ActivityModel. With no activity
     * database or no document, the views keep their current text.
     */
    private fun updateActivity() {
        userActivityDataBase?.let { db ->
            val query = QueryBuilder.select(SelectResult.all())
                .from(DataSource.database(db.database))
                .where(Expression.property(db.type).equalTo(Expression.string(typeOf<ActivityModel>().simpleName)))
            val list = arrayListOf<ActivityModel>()
            for (result in query.execute()) {
                val map = result.toMap()[db.name] as? Map<*, *> ?: continue
                val values = map.toMutableMap()
                values.remove(db.type)
                val json = db.gson.toJson(values)
                val item: ActivityModel = db.gson.fromJson(json, object : TypeToken<ActivityModel>() {}.type)
                for (field in ActivityModel::class.java.declaredFields.filter { it.type == ByteArray::class.java }) {
                    val name = field.name
                    field.isAccessible = true
                    val blob = (result.getValue(db.name) as? Dictionary)?.getBlob(name)
                    if (blob != null) {
                        field.set(item, blob.content)
                    }
                }
                list.add(item)
            }
            if(!list.isNullOrEmpty()) {
                binding!!.shareBook.text = list[0].bookShared.size.toString()
                binding!!.bookRead.text = list[0].bookRead.size.toString()
                binding!!.bookPphspeed.text = list[0].pphSpeed.toInt().toString()
                // Hours are summed over all books, then truncated. For example, 1.2 + 0.9 = 2.1
                // shows as 2.
                var finaltime = 0.0
                for (readreport in list[0].hoursReading) {
                    finaltime += readreport.value
                }
                binding!!.readhours.text = finaltime.toInt().toString()
            }
        }

    }

    /**
     * Called by the picker adapter. It hides the language list, closes the popup, updates the flag
     * or label and re-runs the search under the new filter.
     */
    override fun onlangClick(model: String) {
        binding!!.recyclerViewLang.visibility = View.GONE
        popupWindow?.dismiss()
        when (model) {
            "AR" -> {
                searchlang = model
                binding!!.flg.setImageResource(R.drawable.ar_flg)
                binding!!.lngText.visibility = View.GONE
                binding!!.flg.visibility = View.VISIBLE
                searchedList()
            }
            "FR" -> {
                searchlang = model
                binding!!.flg.setImageResource(R.drawable.frn_flg)
                binding!!.lngText.visibility = View.GONE
                binding!!.flg.visibility = View.VISIBLE
                searchedList()
            }
            "EN" -> {
                searchlang = model
                binding!!.flg.setImageResource(R.drawable.eng_flg)
                binding!!.lngText.visibility = View.GONE
                binding!!.flg.visibility = View.VISIBLE
                searchedList()
            }
            else -> {
                // Any code other than AR, FR or EN, including "All", clears the filter and shows
                // the code as text in place of a flag.
                searchlang = ""
                binding!!.lngText.text = model
                binding!!.lngText.visibility = View.VISIBLE
                binding!!.flg.visibility = View.GONE
                searchedList()
            }
        }

    }

    /**
     * Of all the progress bar callbacks, only the animation start and end ones act: the bar is
     * disabled while its animation runs and enabled again afterwards.
     */
    private fun downloadAnimationListener() {
        binding!!.downloadProgressBar.setOnProgressUpdateListener(object :
            DownloadProgressBar.OnProgressUpdateListener {
            override fun onAnimationStarted() {
                binding!!.downloadProgressBar.isEnabled = false
            }

            override fun onAnimationEnded() {
                binding!!.downloadProgressBar.isEnabled = true

            }

            override fun onAnimationSuccess() {

            }

            override fun onAnimationError() {

            }

            override fun onProgressUpdate(progress: Float) {

            }

            override fun onManualProgressStarted() {

            }

            override fun onManualProgressEnded() {

            }
        })
    }

    /**
     * Online, it fetches from the server when a token is stored, and nothing happens without one.
     * Offline, it lists every Product document cached by an earlier getMyProduct.
     */
    private fun checkNetworkState() {
        if (isOnline()) {
            activity?.let {
                val token = UserSession.getAccessToken(it)
                token?.let { getMyProduct(it) }
            }
        } else {
            // Any failure while reading the cache is only logged. pList then stays cleared and the
            // list is not updated.
            try {
                pList.clear()
                val list = database?.let { db ->
                    val query = QueryBuilder.select(SelectResult.all())
                        .from(DataSource.database(db.database))
                        .where(Expression.property(db.type).equalTo(Expression.string(typeOf<Product>().simpleName)))
                    val products = arrayListOf<Product>()
                    for (result in query.execute()) {
                        val map = result.toMap()[db.name] as? Map<*, *> ?: continue
                        val values = map.toMutableMap()
                        values.remove(db.type)
                        val json = db.gson.toJson(values)
                        val item: Product = db.gson.fromJson(json, object : TypeToken<Product>() {}.type)
                        for (field in Product::class.java.declaredFields.filter { it.type == ByteArray::class.java }) {
                            val name = field.name
                            field.isAccessible = true
                            val blob = (result.getValue(db.name) as? Dictionary)?.getBlob(name)
                            if (blob != null) {
                                field.set(item, blob.content)
                            }
                        }
                        products.add(item)
                    }
                    products
                }
                if (list != null) {
                    setAdapterData(list)
                }
            } catch (e: Exception) {
                Log.e("StorageDone", e.localizedMessage.toString())
            }

        }
    }


    /**
     * The adapter needs an activity to be created. Without one, prodAdapter stays null and every
     * later prodAdapter call is skipped.
     */
    private fun initView() {
        prodAdapter = activity?.let { LibraryAdapter(it) }
        binding!!.myLibraryRecyclerview.adapter = prodAdapter
        prodAdapter?.navigator(this)
    }


    /**
     * Only the first attached file is used. A local copy under filesDir/directeryName named
     * <id>.<type> is opened directly, and its absence triggers a download.
     */
    override fun onItemClick(model: Product) {

        if (!model.files.isNullOrEmpty()) {
            val path = java.io.File(context?.filesDir, directeryName)
            // For example, a file with id "42" and type "pdf" resolves to
            // filesDir/directeryName/42.pdf, the same name decryptAndSave writes.
            val f = path.absolutePath + "/" + model.files!![0].id + "." + model.files!![0].type

            val file = java.io.File(f)

            if (file.exists()) {

                openFileThroughType(model.files!!, file, model)

            } else {
                DownloadDocument(model)
            }

        } else {
            if (model.files.isNullOrEmpty()) {

                activity?.let { snackbar(requireContext().getString(R.string.error_text), it, binding!!.mainLayout) }
            }
        }


    }

    /**
     * epub files go to addActivityInDatabase. Every other type goes to the PDF reader, with the
     * flag and model that onResume later reads.
     */
    private fun openFileThroughType(fileModel: ArrayList<File>, file: java.io.File, model: Product) {
        if (fileModel[0].type == "epub") {

            addActivityInDatabase(model)


        } else {
            pdfBookRead = true
            pdfPModel = model
            startMuPDFActivity(file)

        }
        // Stamped for both branches, but only the PDF branch sets pdfBookRead, so only PDF
        // sessions are timed by onResume.
        pdfstartTime = Calendar.getInstance().timeInMillis

    }

    /**
     * Reads an asset as text, joining its lines with single newlines and dropping the final line
     * break. A missing asset or read error returns null. A null name or a detached fragment throws
     * from the !! calls, which the IOException catch does not handle.
     */
    private fun loadAssetTextAsString(name: String?): String? {
        var `in`: BufferedReader? = null
        return try {
            val buf = StringBuilder()
            val `is` = context?.assets!!.open(name!!)
            `in` = BufferedReader(InputStreamReader(`is`))
            var str: String?
            var isFirst = true
            while (`in`.readLine().also { str = it } != null) {
                // The newline goes before every line but the first, so "a", "b" becomes "a\nb"
                // with no trailing newline.
                if (isFirst) isFirst = false else buf.append('\n')
                buf.append(str)
            }
            buf.toString()
        } catch (e: IOException) {
            Log.e("HomeActivity", "Error opening asset $name")
            null
        } finally {
            // The reader is closed in all outcomes, and a failure while closing is only logged.
            if (`in` != null) {
                try {
                    `in`.close()
                } catch (e: IOException) {
                    Log.e("HomeActivity", "Error closing asset $name")
                }
            }
        }
    }


    private fun addActivityInDatabase(pmodel: Product) {
        getpagePosition(pmodel)
    }

    /**
     * Adds the just-ended session to the stored ActivityModel: it marks the book as read, adds the
     * elapsed hours to that book's total, sets lastUpdate, then replaces the stored document and
     * refreshes the statistics.
     */
    @SuppressLint("SetTextI18n")
    fun saveReadBook(pmodel: Product) {

        val pdfendTime = Calendar.getInstance().timeInMillis

        // Whole seconds since pdfstartTime. Long division drops the milliseconds, so 90,500 ms
        // gives 90.
        val finaltime = (pdfendTime - pdfstartTime) / 1000

        val list = arrayListOf<ActivityModel>()
        userActivityDataBase?.let { db ->
            val query = QueryBuilder.select(SelectResult.all())
                .from(DataSource.database(db.database))
                .where(Expression.property(db.type).equalTo(Expression.string(typeOf<ActivityModel>().simpleName)))
            for (result in query.execute()) {
                val map = result.toMap()[db.name] as? Map<*, *> ?: continue
                val values = map.toMutableMap()
                values.remove(db.type)
                val json = db.gson.toJson(values)
                val item: ActivityModel = db.gson.fromJson(json, object : TypeToken<ActivityModel>() {}.type)
                for (field in ActivityModel::class.java.declaredFields.filter { it.type == ByteArray::class.java }) {
                    val name = field.name
                    field.isAccessible = true
                    val blob = (result.getValue(db.name) as? Dictionary)?.getBlob(name)
                    if (blob != null) {
                        field.set(item, blob.content)
                    }
                }
                list.add(item)
            }
        }

        var readActivity = ActivityModel()
        // The first stored document is updated in place. With none stored, a fresh ActivityModel
        // starts the record.
        if(!list.isNullOrEmpty()) {
            readActivity = list[0]
        }
        // With no user profile loaded, user?.id.toString() stores the text "null".
        readActivity.userid = user?.id.toString()

        // The read list holds each book id once, however many sessions are recorded.
        if (!readActivity.bookRead.contains(pmodel.id)) {
            readActivity.bookRead.add(pmodel.id)
        }
        var studyTiming = 0.0
        // Seconds become hours: 5,400 s gives 1.5, and that is added to any hours already stored
        // for this book.
        studyTiming = finaltime.toDouble() / (60 * 60)
        if (readActivity.hoursReading.containsKey(pmodel.id)) {

            studyTiming += readActivity.hoursReading[pmodel.id] ?: 0.0
        }
        readActivity.hoursReading[pmodel.id] = studyTiming
        // The speed is set to the same constant on every save and is not derived from the session.
        readActivity.pphSpeed = 24.00
        // Setting lastUpdate past lastFetch is what makes checkLocalDataBase upload this record.
        readActivity.lastUpdate = Calendar.getInstance().timeInMillis

        // Remove every stored activity document before inserting the updated one
        userActivityDataBase?.let { db ->
            val query = QueryBuilder.select(SelectResult.expression(Meta.id))
                .from(DataSource.database(db.database))
                .where(Expression.property(db.type).equalTo(Expression.string(typeOf<ActivityModel>().simpleName)))
            for (result in query.execute()) {
                val id = result.getString(0)
                if (id != null) {
                    val document = db.database.getDocument(id)
                    db.database.delete(document)
                }
            }
        }
        // After the delete above, this insert leaves a single ActivityModel document, which is the
        // one the readers of list[0] see.
        val modelList = arrayListOf<ActivityModel>()
        modelList.add(readActivity)
        userActivityDataBase?.insertOrUpdate(modelList)
        // Refreshes the statistics views from the record just written.
        updateActivity()
    }


    /**
     * Starts the PDF reader with the absolute path and the current pdfPModel. Both are passed as
     * extras, so pdfPModel must be set before this call.
     */
    private fun startMuPDFActivity(documentUri: java.io.File) {
        activity?.let {
            val intent = Intent(requireActivity(), PdfReaderActivity::class.java)
            intent.putExtra("path", documentUri.absolutePath)
            intent.putExtra("model", pdfPModel)
            startActivity(intent)
        }

    }

    /**
     * Downloads the first file's encrypted text to filesDir/localFolder/<id>.txt while driving the
     * progress bar, then hands it to decryptAndSave. The bar and layout are shown before any
     * check, and they are hidden again on completion or error.
     */
    private fun DownloadDocument(model: Product) {
        binding!!.layoutDownload.visibility = View.VISIBLE

        finalProg = 0
        binding!!.downloadProgressBar.playManualProgressAnimation()
        binding!!.downloadProgressBar.setProgress(finalProg)
        val file = java.io.File(activity?.filesDir, localFolder)
        if (!file.exists()) {
            file.mkdirs()
        }

        // Only an empty, non-null files list stops here. The progress layout was already made
        // visible above.
        if (model.files?.count() == 0) {

            activity?.let { snackbar(requireContext().getString(R.string.error_text), it, binding!!.mainLayout) }
            return
        }
        val folderPath = file.absolutePath
        // Progress is a percentage of bytes received. For example, 512 of 2,048 bytes gives 0.25 ×
        // 100 = 25, shown as "25%".
        PRDownloader.download(model.files?.get(0)?.url, folderPath, "${model.files?.get(0)?.id}.txt")
            .build()
            .setOnProgressListener { progress ->

                finalProg = ((progress.currentBytes.toDouble() / progress.totalBytes) * 100).toInt()
                binding!!.downloadProgressBar.setProgress(finalProg)
                binding!!.progressText.text = "$finalProg%"


            }

            .start(object : OnDownloadListener {

                // Decryption and saving run before the success state is set and the layout is
                // hidden.
                override fun onDownloadComplete() {

                    decryptAndSave(file, model)

                    binding!!.downloadProgressBar.setSuccessResultState()
                    // Also hidden when decryptAndSave returned early on an empty file or result.
                    binding!!.layoutDownload.visibility = View.GONE

                }


                // A failed download only shows the error state and hides the layout. No file is
                // written to directeryName, so the next tap downloads again.
                override fun onError(error: com.downloader.Error?) {
                    binding!!.downloadProgressBar.setErrorResultState()
                    binding!!.layoutDownload.visibility = View.GONE
                }
            })
    }

    /**
     * Reads the downloaded text, decrypts it with ChCrypto.aesDecrypt under key, Base64-decodes
     * the result into the book's bytes and writes them to filesDir/directeryName/<id>.<type>,
     * where onItemClick looks for them. Then it reports the outcome with a toast.
     */
    private fun decryptAndSave(file: java.io.File, model: Product) {
        val path = "${file.absolutePath}/" + "${model.files?.get(0)?.id}.txt"
        val decfile = java.io.File(path)

        // The name must match the one DownloadDocument gave PRDownloader, "<id>.txt" inside the
        // same folder.
        val fIn = FileInputStream(decfile)
        val myReader = BufferedReader(InputStreamReader(fIn))
        var aDataRow: String?
        val aBuffer = StringBuilder()
        // Each line is re-added with a trailing "\n", so the text passed on always ends in a
        // newline when non-empty.
        while (myReader.readLine().also { aDataRow = it } != null) {
            aBuffer.append("$aDataRow\n")
        }
        myReader.close()
        val saltWithcode = aBuffer.toString()
        fIn.close()
        // An empty download or an empty decryption result stops here, with no toast and no saved
        // file.
        if (saltWithcode.isEmpty()) return
        val decryptedcode = ChCrypto.aesDecrypt(saltWithcode, key)
        if (decryptedcode.isNullOrEmpty()) return
        val actual_file_name = "${model.files?.get(0)?.id}.${model.files?.get(0)?.type}"
        val bookBytes: ByteArray = Base64.decode(decryptedcode, Base64.DEFAULT)

        val result = activity?.let {
            try {
                val path = java.io.File(it.filesDir, directeryName)
                if (!path.exists())
                    path.mkdir()
                val f = path.absolutePath
                val file = java.io.File(f, actual_file_name)
                // Both branches replace any existing content, so a second download of the same
                // book writes it once. onItemClick downloads only when the target file is missing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // CREATE with TRUNCATE_EXISTING makes a new file or overwrites an old one in a
                    // single call.
                    Files.write(
                        file.toPath(),
                        bookBytes,
                        StandardOpenOption.CREATE,
                        StandardOpenOption.TRUNCATE_EXISTING
                    )
                } else {
                    // On older versions the file is created if missing, and FileOutputStream then
                    // overwrites it from the start.
                    if (!file.exists()) {
                        try {
                            file.createNewFile()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                    try {
                        val fos = FileOutputStream(file)
                        val writer = DataOutputStream(fos)
                        writer.write(bookBytes)
                        writer.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Rethrowing sends a write failure to the outer catch, so the result
                        // becomes "error".
                        throw e
                    }
                }

                "Saved"
            } catch (e: Exception) {
                e.printStackTrace()
                "error"
            }
        }
        // Only the literal "error" shows the error toast. With the activity gone (a null result)
        // nothing was written and nothing is shown.
        if (!isAdded) return
        if (result.equals("error", ignoreCase = false))
            Toast.makeText(requireActivity(),
                getString(R.string.error),
                Toast.LENGTH_SHORT).show()
        else {
            Toast.makeText(requireActivity(), getString(R.string.saved), Toast.LENGTH_SHORT)
                .show()
            // On success the adapter is told to hide its download view.
            prodAdapter?.hideViewofDownload()
        }
        binding!!.layoutDownload.visibility = View.GONE

    }


    /**
     * Returns true only when both external storage permissions are held. Otherwise it requests
     * both with request code 1 and returns false at once, without waiting for the user's answer.
     */
    private fun isPermissionGranted(): Boolean {
        return if (ActivityCompat.checkSelfPermission(requireActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(requireActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            true
        } else {
            requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE), 1)
            false
        }
    }

    /**
     * Each resume refreshes the statistics, shows the shared header, menu and bottom navigation,
     * records a pending PDF session, then checks whether the activity record needs uploading.
     */
    override fun onResume() {
        super.onResume()
        updateActivity()
        mainlogo?.visibility = View.VISIBLE
        bottomNavigationlayout?.visibility = View.VISIBLE

        menuBarLayout?.visibility = View.VISIBLE
        Log.d("resumed", "onPause:d ")
        // The flag is cleared before saving, so one reader session is recorded once even if
        // onResume runs again.
        if (pdfBookRead) {
            pdfBookRead = false
            saveReadBook(pdfPModel)
        }
        // Runs after saveReadBook, so a session recorded on this resume can be uploaded on this
        // same resume.
        checkLocalDataBase()
    }

    /**
     * Uploads the first ActivityModel only when it changed after the last upload. For example,
     * lastUpdate 2000 against lastFetch 1500 uploads, and equal values do not.
     */
    private fun checkLocalDataBase() {
        val list = userActivityDataBase?.let { db ->
            val query = QueryBuilder.select(SelectResult.all())
                .from(DataSource.database(db.database))
                .where(Expression.property(db.type).equalTo(Expression.string(typeOf<ActivityModel>().simpleName)))
            val models = arrayListOf<ActivityModel>()
            for (result in query.execute()) {
                val map = result.toMap()[db.name] as? Map<*, *> ?: continue
                val values = map.toMutableMap()
                values.remove(db.type)
                val json = db.gson.toJson(values)
                val item: ActivityModel = db.gson.fromJson(json, object : TypeToken<ActivityModel>() {}.type)
                for (field in ActivityModel::class.java.declaredFields.filter { it.type == ByteArray::class.java }) {
                    val name = field.name
                    field.isAccessible = true
                    val blob = (result.getValue(db.name) as? Dictionary)?.getBlob(name)
                    if (blob != null) {
                        field.set(item, blob.content)
                    }
                }
                models.add(item)
            }
            models
        }
        if (!list.isNullOrEmpty()) {
            if (list[0].lastUpdate > list[0].lastFetch) {
                saveReadingOFUsers(list[0])
            }
        }
    }

    override fun onPause() {
        super.onPause()
        Log.d("paused", "onPause: ")
    }


    /**
     * Refreshes the statistics whenever the shared databaseUpdate value is the string "update".
     * Null and other values are ignored.
     */
    private fun updateDatabase() {
        activity?.let {
            // The view is the lifecycle owner, so this observer goes with the view it updates.
            databaseUpdate.observe(viewLifecycleOwner) { response ->
                if (response != null) {
                    if (response == "update") {
                        updateActivity()
                    }
                }
            }
        }

    }

    override fun onStart() {
        super.onStart()

        mainlogo?.visibility = View.VISIBLE
    }


    /**
     * Loads the library from the server and shows a progress spinner until the reply or the
     * failure arrives.
     */
    private fun getMyProduct(token: String) {
        binding!!.progressBar.visibility = View.VISIBLE
        binding!!.notRecordFound.visibility = View.GONE
        // The token is sent as a Bearer authorization header.
        val apiservice = ApiManager.create().getMyProduct("Bearer $token")
        apiservice.enqueue(object : Callback<LibraryResponse> {
            override fun onFailure(call: Call<LibraryResponse>, t: Throwable) {
                activity?.let {
                    snackbar("Error",
                        it, binding!!.mainLayout)
                }

                binding!!.progressBar.visibility = View.GONE
                binding!!.notRecordFound.visibility = View.VISIBLE
            }

            override fun onResponse(
                call: Call<LibraryResponse>,
                response: Response<LibraryResponse>,
            ) {

                if (response.isSuccessful) {
                    val result = response.body()

                    // A missing body or an empty data list shows the no-record view and hides
                    // "view all".
                    if (result?.data.isNullOrEmpty()) {
                        binding!!.notRecordFound.visibility = View.VISIBLE
                        binding!!.viewAll.visibility = View.GONE
                    } else {
                        binding!!.notRecordFound.visibility = View.GONE
                        binding!!.viewAll.visibility = View.VISIBLE
                        result?.let { it ->
                            it.data?.let { it1 ->
                                setAdapterData(it1)
                                try {
                                    // The reply is cached for the offline path of
                                    // checkNetworkState. A failure while caching is only logged,
                                    // and the list stays shown.
                                    database?.insertOrUpdate(it1)
                                } catch (e: Exception) {
                                    Log.e("StorageDone", e.localizedMessage.toString())
                                }

                            }
                        }

                    }


                } else {
                    // A 403 sends the user to LoginActivity in a new task that replaces the
                    // current one. The error snackbar below is still shown.
                    if (response.code() == 403) {
                        val i = Intent(requireActivity(), LoginActivity::class.java)
                        i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(i)
                    }
                    activity?.let { snackbar(Utill.Errors(response.code(), requireActivity()), it, binding!!.mainLayout) }
                    binding!!.notRecordFound.visibility = View.VISIBLE
                    binding!!.viewAll.visibility = View.GONE
                }
                binding!!.progressBar.visibility = View.GONE
            }

        })

    }

    private fun setAdapterData(products: ArrayList<Product>) {
        // Both branches add the same items to pList and the adapter. Unlike setSearchAdapterData,
        // no blank item is appended here. pList is replaced, so a library fetched again for a new
        // view is listed once.
        pList.clear()
        if (isOdd(products.size)) {
            val productList = arrayListOf<Product>()
            productList.addAll(products)

            prodAdapter?.setItemList(productList)
            pList.addAll(productList)

        } else {
            pList.addAll(products)
            prodAdapter?.setItemList(products)
        }

    }

    /**
     * Empty results show the no-record view. An odd count gets one blank Product appended, so the
     * adapter receives an even count: 3 results become 4 items. Even counts pass through
     * unchanged.
     */
    private fun setSearchAdapterData(products: ArrayList<Product>) {
        if (products.isEmpty()) {

            binding!!.notRecordFound.visibility = View.VISIBLE
            binding!!.myLibraryRecyclerview.visibility = View.GONE
        } else {
            binding!!.myLibraryRecyclerview.visibility = View.VISIBLE
            binding!!.notRecordFound.visibility = View.GONE
            if (isOdd(products.size)) {
                val productList = arrayListOf<Product>()
                productList.addAll(products)
                if (productList.size > 0) {
                    productList.add(Product())
                    prodAdapter?.setItemList(productList)
                }

            } else {
                prodAdapter?.setItemList(products)
            }
        }

    }


    /**
     * Serializes with a default Gson, so the JSON names are the model's field names.
     */
    fun toJSONString(obj: ActivityModel): String {
        val gson = Gson()
        return gson.toJson(obj)
    }

    /**
     * Uploads the reading record. On success, the stored ActivityModel documents are replaced by
     * this model, whose lastFetch is now, so checkLocalDataBase does not upload it again until the
     * next change.
     */
    private fun saveReadingOFUsers(model: ActivityModel) {

        var token = ""


        activity?.let {
            val accessToken = UserSession.getAccessToken(it)
            // Without a stored token the header is sent as "Bearer " with an empty token.
            if (accessToken != null) token = accessToken
        }
        // lastFetch is set before serializing, so the uploaded JSON already carries the new value.
        model.lastFetch = Calendar.getInstance().timeInMillis
        val myresult = toJSONString(model)

        val apiservice = ApiManager.create().saveReading("Bearer $token", myresult)
        apiservice.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // A failed or rejected upload leaves the stored record as it was, with the old
                // lastFetch, so the next onResume tries again.
                if (response.isSuccessful) {
                    userActivityDataBase?.delete<ActivityModel>()
                    userActivityDataBase?.insertOrUpdate(arrayListOf(model))
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            }
        })
    }

    /**
     * Tests the lowest bit. For example, 5 (binary 101) is odd, 4 (100) is even, and 0 counts as
     * even.
     */
    private fun isOdd(value: Int): Boolean {
        return (value and 0x01) != 0
    }

    fun getpagePosition(pmodel: Product) {
    }


}
