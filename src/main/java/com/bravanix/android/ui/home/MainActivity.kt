/*
 * Runs the signed-in home screen: a side drawer, a four-tab bottom bar, language and notification
 * drop-downs, and a main frame whose fragment is swapped through the Utill helpers. onCreate
 * applies the stored theme before inflating, then starts the in-app update check, hooks the
 * network monitor, wires listeners and LiveData observers, fills the profile header and sends the
 * messaging token and notification requests. Much of the state is shared through Utill globals and
 * UserSession storage, and the LiveData values in Utill (themeupdater, selectTab, userUpdate) let
 * other screens drive this one. Logout deletes stored Product documents, clears the session and
 * opens LoginActivity.
 */
package com.bravanix.android.ui.home

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.akexorcist.localizationactivity.ui.LocalizationActivity
import com.bumptech.glide.Glide
import com.couchbase.lite.DataSource
import com.couchbase.lite.Expression
import com.couchbase.lite.Meta
import com.couchbase.lite.QueryBuilder
import com.couchbase.lite.SelectResult
import com.syvevik.storagedone.StorageDoneDatabase
import com.syvevik.storagedone.simpleName
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.messaging.FirebaseMessaging
import com.bravanix.android.R
import com.bravanix.android.adapter.LangAdapter
import com.bravanix.android.adapter.MenuAdapter
import com.bravanix.android.adapter.NotificationAdapter
import com.bravanix.android.animation.TransactionAnim
import com.bravanix.android.common.enum_.LanguageShort
import com.bravanix.android.common.enum_.UpdateType
import com.bravanix.android.communication.ApiManager
import com.bravanix.android.databinding.ActivityMainBinding
import com.bravanix.android.dialog.DialogPurchasedBook
import com.bravanix.android.dialog.LogoutPopUp
import com.bravanix.android.dialog.PurchasedBookListener
import com.bravanix.android.model.LangModel
import com.bravanix.android.model.local.MenuItem
import com.bravanix.android.model.remote.NotificationResponse
import com.bravanix.android.model.remote.Product
import com.bravanix.android.model.remote.User
import com.bravanix.android.model.remote.UserRoot
import com.bravanix.android.model.remote.UserSmartLogin
import com.bravanix.android.ui.activites.LoginActivity
import com.bravanix.android.ui.home.fragments.about.AboutUsActivity
import com.bravanix.android.ui.home.fragments.discover.DiscoverFragment
import com.bravanix.android.ui.home.fragments.helpsupport.HelpSupportActivity
import com.bravanix.android.ui.home.fragments.library.MyLibraryFragment
import com.bravanix.android.ui.home.fragments.setting.SettingHome
import com.bravanix.android.ui.home.fragments.wishlist.WishListFragment
import com.bravanix.android.utils.NetworkMonitorUtil
import com.bravanix.android.utils.UserSession
import com.bravanix.android.utils.Utill

import java.util.ArrayList
import java.util.Locale

import kotlin.reflect.typeOf

import okhttp3.MultipartBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements the callback interfaces of the drawer menu, logout popup, language list, library
 * fragment and purchase dialog, so each can call back here; the two onItemClick overloads differ
 * only by parameter type (Int versus LangModel).
 */
class MainActivity : LocalizationActivity(), MenuAdapter.onClickListener, LogoutPopUp.clickListener,
    LangAdapter.onClickListener, MyLibraryFragment.clickListener,PurchasedBookListener {
    private var menuAdapter: MenuAdapter? = null
    private var userName: TextView? = null
    private var imgProfile: ImageView? = null
    private lateinit var binding: ActivityMainBinding
    /**
     * Opened in setInitView on the database named by Utill.myBooks and stays null until then;
     * logout uses it to delete Product documents.
     */
    var database: StorageDoneDatabase? = null
    /**
     * Read from the session at the end of onCreate; its id picks the name of the per-user activity
     * database.
     */
    var user: User? = null
    private var lngRecycler: RecyclerView? = null
    private var notificationRecycler: RecyclerView? = null
    /**
     * Each of the four tab flags is true when tapping that tab should switch to it. The tapped
     * tab's flag goes false and the others go true, so a repeat tap on the current tab does
     * nothing; onResume sets all four back to true.
     */
    private var isDiscoverVisible = true
    private var isLibVisible = true
    private var isWishListVisible = true
    private var isSettingVisible = true
    /**
     * Request code given to startUpdateFlowForResult and matched again in onActivityResult.
     */
    private val rcAppUpdate = 100
    private lateinit var appUpdateManager: AppUpdateManager
    /**
     * Never changed in this class, so onCreate always runs the immediate-update check.
     */
    private var isImmediateUpdateEnabled = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the binding is inflated, because setTheme only affects views created
        // after it.
        setThemes()
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        lngRecycler = findViewById(R.id.lang_recycler)
        notificationRecycler = findViewById(R.id.notification_recycler)
        userName = findViewById(R.id.userName)
        imgProfile = findViewById(R.id.profile_image)
        // The lateinit manager must be assigned before immediateUpdate and registerListener use
        // it, or those calls would throw.
        appUpdateManager = AppUpdateManagerFactory.create(this)
        if (isImmediateUpdateEnabled) {
            immediateUpdate()
        }
        // The listener property is initialised at construction, before onCreate runs, so it is
        // already set when registered here.
        appUpdateManager.registerListener(listener)
        setNetworkState()
        // Walks the view tree that exists now, so keyboard-hiding touch listeners reach only these
        // views and not fragments added later.
        setupUI(binding.drawerLayout)
        setInitView()
        selectionTab()
        observeThemeChange()
        drawerNavigation()
        clickListeners()
        setData()
        userProfileUpdate()
        // Reads Utill.menuBtn, which setInitView assigned above, so this call must stay after
        // setInitView.
        setLanguageLayout()
        getUserFireBaseToken()
        // With no stored access token an empty token is passed and the request is still sent.
        getNotification(UserSession.getAccessToken(this) ?: "")
        user = UserSession.getUserProfile(this)
        // Activity database is kept per user id
        Utill.userActivityDataBase = StorageDoneDatabase(Utill.userActivityDataBaseKey + (user?.id ?: 0))
    }

    private fun showBookPurchasedDialog() {
        var bookPurchasedDialog = DialogPurchasedBook()
        bookPurchasedDialog.setListner(this)
        bookPurchasedDialog.isCancelable = false
        bookPurchasedDialog.show(supportFragmentManager, "")

        /**
         * clear cached book lists after a purchase
         */

        Utill.topList.clear()
        Utill.popularList.clear()
        Utill.newList.clear()
        Utill.bestsellerList.clear()

    }

    override fun onItemClick(position: Int) {

    }

    /**
     * Constructed together with the activity; setNetworkState gives it a result callback, onResume
     * registers it and onStop unregisters it.
     */
    private val networkMonitor = NetworkMonitorUtil(this)

    /**
     * Maps the stored colour code to a theme: "2" to "15" each pick their own style, and any other
     * value, including the "1" used when nothing is stored, takes AppTheme. For example "7" gives
     * AppThem7. The code is also kept in Utill.color, which observeThemeChange writes back on a
     * switch to dark mode.
     */
    private fun setThemes() {
        Utill.color = UserSession.getbgColor(this) ?: "1"
        when (Utill.color) {
            "2" -> {
                setTheme(R.style.AppTheme2)
            }
            "3" -> {
                setTheme(R.style.AppTheme3)
            }
            "4" -> {
                setTheme(R.style.AppTheme4)
            }
            "5" -> {
                setTheme(R.style.AppThem5)
            }
            "6" -> {
                setTheme(R.style.AppThem6)
            }
            "7" -> {
                setTheme(R.style.AppThem7)
            }
            "8" -> {
                setTheme(R.style.AppThem8)
            }
            "9" -> {
                setTheme(R.style.AppThem9)
            }
            "10" -> {
                setTheme(R.style.AppThem10)
            }
            "11" -> {
                setTheme(R.style.AppThem11)
            }
            "12" -> {
                setTheme(R.style.AppThem12)
            }
            "13" -> {
                setTheme(R.style.AppThem13)
            }
            "14" -> {
                setTheme(R.style.AppThem14)
            }
            "15" -> {
                setTheme(R.style.AppThem15)
            }
            else -> {
                setTheme(R.style.AppTheme)
            }
        }
    }

    private fun setInitView() {
        database = StorageDoneDatabase(Utill.myBooks)

        // Stores these views in Utill fields, where code without a reference to this activity can
        // reach them; setLanguageLayout later rotates Utill.menuBtn.
        Utill.mainlogo = binding.logo
        Utill.bottomNavigationlayout = binding.bottomNavigation
        Utill.menuBarLayout = binding.menuBar

        Utill.menuBtn = binding.menuBtn

        prepareAdapter()

        val accessToken = UserSession.getAccessToken(this)
        // The profile refresh runs only when signed in, and userMEApi writes its result to the
        // session without redrawing the header.
        if (accessToken != null) {
            userMEApi(accessToken)

        }

        lngRecycler?.layoutManager = LinearLayoutManager(this)
        notificationRecycler?.layoutManager = LinearLayoutManager(this)

        var adapter = LangAdapter(this)
        lngRecycler?.adapter = adapter
        // The language list is set after the adapter is attached, and the click listener is set
        // after that.
        adapter.itemList = getlangList()
        adapter.onclickListiner = this

        intent.getBooleanExtra("themeChanged", false)
        // The first-time dialog is shown once, and the extra is then overwritten with false on
        // this activity's intent so later reads of it here see false.
        if (intent.getBooleanExtra("isFirstTime", false)) {
            val msg = getString(R.string.start_msg)
            val title = getString(R.string.title)

            Utill.showDialog(msg, this, title)
            intent.putExtra("isFirstTime", false)

        }

        val gotolibrary = intent.getBooleanExtra("gotolibrary", false)

        // Opening straight into the library adds MyLibraryFragment and highlights its tab;
        // otherwise Discover replaces the frame's content and its tab is highlighted.
        if (gotolibrary) {
            myLibraryView()
            Utill.addFragmentToActivity(
                supportFragmentManager,
                MyLibraryFragment(), R.id.main_frame
            )
            // Removed so later reads of this intent fall back to false.
            intent.removeExtra("gotolibrary")
        } else {
            discovertTab()
            Utill.replaceFragmentToActivity(
                supportFragmentManager,
                DiscoverFragment(), R.id.main_frame
            )

        }
    }


    private fun clickListeners() {
        binding.logoutBtn.setOnClickListener {
            val pop = LogoutPopUp()
            pop.show(supportFragmentManager, "null")
            pop.isCancelable = false
            // Hands this activity to the popup as its listener.
            pop.navigator(this)
            binding.drawerLayout.closeDrawers()
        }

        // Both drop-downs are closed before the drawer opens so neither is left showing over it.
        binding.menuBtn.setOnClickListener {
            binding.langDropDownLayout.visibility = View.GONE
            binding.notifDropDownLayout.visibility = View.GONE
            onNavigationDrawerIconClick()
        }

        // The settings label opens SettingHome and highlights its tab but leaves the four tab
        // flags unchanged.
        binding.settingtxt.setOnClickListener {
            binding.langDropDownLayout.visibility = View.GONE
            binding.notifDropDownLayout.visibility = View.GONE
            Utill.addFragmentToActivity(
                supportFragmentManager,
                SettingHome(), R.id.main_frame
            )
            settingTab()

            binding.drawerLayout.closeDrawers()
        }

        // Example: on Discover, tapping Library finds isLibVisible true, switches, sets
        // isLibVisible false and the other three true; a second Library tap is then ignored.
        binding.discoverTab.setOnClickListener {
            if (this.isDiscoverVisible) {
                bottomnavigation(binding.discoverTab)
                isDiscoverVisible = false
                this.isLibVisible = true
                isWishListVisible = true
                isSettingVisible = true
            }

        }
        binding.libraryTab.setOnClickListener {
            if (this.isLibVisible) {
                bottomnavigation(binding.libraryTab)
                isLibVisible = false
                this.isDiscoverVisible = true
                isWishListVisible = true
                isSettingVisible = true
            }

        }
        binding.whishListTab.setOnClickListener {

            if (this.isWishListVisible) {
                bottomnavigation(binding.whishListTab)
                isWishListVisible = false
                isLibVisible = true
                this.isDiscoverVisible = true
                isSettingVisible = true
            }

        }
        binding.settingTab.setOnClickListener {
            if (this.isSettingVisible) {
                bottomnavigation(binding.settingTab)
                isSettingVisible = false
                this.isDiscoverVisible = true
                isLibVisible = true
                this.isWishListVisible = true
            }

        }
        // Opening one drop-down always hides the other, so at most one is visible at a time.
        binding.lngChangeBtn.setOnClickListener {
            if (binding.langDropDownLayout.visibility == View.VISIBLE) {
                binding.langDropDownLayout.visibility = View.GONE
            } else {
                binding.langDropDownLayout.visibility = View.VISIBLE
                binding.notifDropDownLayout.visibility = View.GONE
            }


        }
        binding.notifBell.setOnClickListener {
            if (binding.notifDropDownLayout.visibility == View.VISIBLE) {
                binding.notifDropDownLayout.visibility = View.GONE
            } else {
                binding.notifDropDownLayout.visibility = View.VISIBLE
                binding.langDropDownLayout.visibility = View.GONE
            }
        }
        // A tap on the main content closes both drop-downs; the drawer layout handler below closes
        // only the notification one.
        binding.mainLayout.setOnClickListener {
            binding.langDropDownLayout.visibility = View.GONE
            binding.notifDropDownLayout.visibility = View.GONE
        }
        binding.drawerLayout.setOnClickListener {
            binding.notifDropDownLayout.visibility = View.GONE
        }


    }


    private fun setNetworkState() {
        // The monitor reports availability and a type, and the views and Utill flags are updated
        // inside runOnUiThread.
        networkMonitor.result = { isAvailable, type ->
            runOnUiThread {
                when (isAvailable) {
                    true -> {
                        Utill.online = true
                        // afterOffline is set only in the offline branch, so the back-online
                        // snackbar appears only after an outage has been reported, not on the
                        // first available report at start-up.
                        if (Utill.afterOffline) {
                            Utill.afterOffline = false
                            val msg = Utill.Errors(222, this)
                            Utill.onlinesnackbar(msg, this, binding.drawerLayout)
                        }
                    }
                    false -> {
                        Utill.online = false
                        Utill.afterOffline = true
                        val msg = Utill.Errors(111, this)
                        Utill.snackbar(msg, this, binding.drawerLayout)
                    }
                }
            }
        }
    }

    private fun setData() {

        val data = UserSession.getUserProfile(this)
        // Missing name parts become empty strings, so first name "Ana" with no last name shows
        // "Ana " rather than "null".
        userName!!.text = data?.first_name.orEmpty() + " " + data?.last_name.orEmpty()

        // With no photo URL nothing is loaded and the image view keeps whatever it showed before.
        if (!data?.photo.isNullOrEmpty())
            Glide.with(imgProfile!!).load(data?.photo).into(imgProfile!!)

    }

    override fun onResume() {
        super.onResume()
        // Resetting all flags means that after returning to this screen a tap on the
        // already-selected tab reloads its fragment.
        this.isLibVisible = true
        this.isDiscoverVisible = true
        this.isWishListVisible = true
        this.isSettingVisible = true
        binding.langDropDownLayout.visibility = View.GONE
        binding.notifDropDownLayout.visibility = View.GONE
        // Paired with unregister in onStop.
        networkMonitor.register()
    }

    override fun onStop() {
        super.onStop()
        networkMonitor.unregister()
    }

    private fun drawerNavigation() {
        // Locked closed so a swipe cannot open the drawer; onNavigationDrawerIconClick opens it in
        // code.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        binding.drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerStateChanged(newState: Int) {

            }

            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {

            }

            override fun onDrawerOpened(drawerView: View) {
                // Unlocked while open so the user can also swipe it shut; onDrawerClosed locks it
                // again.
                binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)

            }

            override fun onDrawerClosed(drawerView: View) {
                binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

            }

        })
    }

    private fun prepareAdapter() {
        menuAdapter = MenuAdapter(this)
        // A transparent scrim leaves the main content undimmed while the drawer is open.
        binding.drawerLayout.setScrimColor(ContextCompat.getColor(this, android.R.color.transparent))
        binding.rvDrawerList.adapter = menuAdapter
        binding.rvDrawerList.layoutManager = LinearLayoutManager(this)
        menuAdapter?.setOnItemClickListener(this)
        updateAdapter()
    }

    private fun getUserFireBaseToken() {
        // The token arrives asynchronously; a failed task is ignored and nothing is retried.
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val token = task.result.toString()
                    val accessToken = UserSession.getAccessToken(this)
                    // Sent only when signed in; without a stored profile the user id sent is 0.
                    if (accessToken != null) {
                        val userProfile = UserSession.getUserProfile(this)
                        updateToken(accessToken, userProfile?.id ?: 0, token)
                    }

                }
            }

    }

    private fun updateToken(token: String, userId: Int, fcm: String) {

        val apiService = ApiManager.create()
        // Results are not read: both success and failure callbacks are empty.
        apiService.updateToken("Bearer $token", userId, fcm, "android")
            .enqueue(object : Callback<UserRoot> {
                override fun onResponse(call: Call<UserRoot>, response: Response<UserRoot>) {
                }

                override fun onFailure(call: Call<UserRoot>, t: Throwable) {
                }
            })

    }

    private fun getNotification(token: String) {
        val apiService = ApiManager.create()
        apiService.getNotification("Bearer $token")
            .enqueue(object : Callback<NotificationResponse> {
                override fun onFailure(call: Call<NotificationResponse>, t: Throwable) {
                }

                override fun onResponse(
                    call: Call<NotificationResponse>,
                    response: Response<NotificationResponse>
                ) {
                    // The adapter is attached only when the HTTP call succeeds, the body is
                    // present and its own status field is 200; otherwise the notification list
                    // gets no adapter.
                    if (response.isSuccessful) {
                        val data = response.body()
                        if (data != null) {
                            if (data.status == 200) {
                                val adapter = NotificationAdapter(this@MainActivity, data.data)
                                notificationRecycler?.adapter = adapter
                            }
                        }


                    }

                }

            })

    }


    /**
     * Closes both drop-downs, shows the menu button, highlights the tab and swaps the fragment.
     * Library gets this activity as its navigator, the wish list is added instead of replaced, and
     * an unknown layout only closes the drop-downs.
     */
    fun bottomnavigation(tab: LinearLayout) {
        this.binding.langDropDownLayout.visibility = View.GONE
        this.binding.notifDropDownLayout.visibility = View.GONE
        if (tab == this.binding.discoverTab) {
            this.binding.menuBtn.visibility = View.VISIBLE
            discovertTab()
            Utill.replaceFragmentToActivity(
                supportFragmentManager,
                DiscoverFragment(), R.id.main_frame
            )


        } else if (tab == this.binding.libraryTab) {
            this.binding.menuBtn.visibility = View.VISIBLE
            myLibraryView()
            Utill.replaceFragmentToActivity(supportFragmentManager,
                MyLibraryFragment().apply { navigator(this@MainActivity) }, R.id.main_frame,
                TransactionAnim.SLIDE_HORIZONTAL )


        } else if (tab == this.binding.whishListTab) {
            this.binding.menuBtn.visibility = View.VISIBLE
            wishlistTab()
            Utill.addFragmentToActivity(
                supportFragmentManager,
                WishListFragment(), R.id.main_frame
            )

        } else if (tab == this.binding.settingTab) {

            this.binding.menuBtn.visibility = View.VISIBLE
            settingTab()
            Utill.replaceFragmentToActivity(
                supportFragmentManager,
                SettingHome(), R.id.main_frame
            )

        }
    }

    /**
     * drawerItems matches clicks by these same localized titles, so any title added here needs a
     * matching branch there; Contact and FAQ share one icon.
     */
    private fun updateAdapter() {

        val list = ArrayList<MenuItem>()

        list.add(MenuItem(getString(R.string.discover), R.drawable.discover_dr))
        list.add(MenuItem(getString(R.string.my_library), R.drawable.my_library_dr))
        list.add(MenuItem(getString(R.string.about_us), R.drawable.about_us))
        list.add(MenuItem(getString(R.string.contact_us), R.drawable.help_support))
        list.add(MenuItem(getString(R.string.faq), R.drawable.help_support))
        list.add(MenuItem(getString(R.string.setting), R.drawable.setting_black_ic))


        menuAdapter?.setItemList(list)

    }

    private fun onNavigationDrawerIconClick() {

        binding.drawerLayout.openDrawer(Gravity.START)

    }

    /**
     * The drawer is closed first and the action runs 250 ms later, so the fragment swap or new
     * activity starts after the close animation has begun.
     */
    override fun onItemClickListener(model: MenuItem) {
        binding.drawerLayout.closeDrawers()
        Handler().postDelayed({
            drawerItems(model)
        }, 250)
    }

    /**
     * Branches compare the item title with the current getString values; a title matching none of
     * them does nothing.
     */
    private fun drawerItems(model: MenuItem) {

        val title = model.title
        if (title == getString(R.string.setting)) {
            settingTab()
            Utill.replaceFragmentToActivity(
                supportFragmentManager,
                SettingHome(), R.id.main_frame,
                TransactionAnim.SLIDE_HORIZONTAL
            )

        } else if (title == getString(R.string.discover)) {
            discovertTab()
            Utill.replaceFragmentToActivity(
                supportFragmentManager,
                DiscoverFragment(), R.id.main_frame,
                TransactionAnim.SLIDE_HORIZONTAL
            )

        }
        else if (title == getString(R.string.my_library)) {
            myLibraryView()
            Utill.replaceFragmentToActivity(
                supportFragmentManager,
                MyLibraryFragment(), R.id.main_frame,
                TransactionAnim.SLIDE_HORIZONTAL
            )

        }
        else if (title == getString(R.string.about_us)) {
            val intent = Intent(this@MainActivity, AboutUsActivity::class.java)
            startActivity(intent)


        }
        else if (title == getString(R.string.contact_us)) {
            val intent = Intent(this@MainActivity, HelpSupportActivity::class.java)
            // HelpSupportActivity receives the same class for Contact and FAQ and tells them apart
            // by the whichView extra.
            intent.putExtra("whichView", "contactUs")
            startActivity(intent)


        }
        else if (title == getString(R.string.faq)) {
            val intent = Intent(this@MainActivity, HelpSupportActivity::class.java)
            intent.putExtra("whichView", "faq")
            startActivity(intent)


        }


    }

    /**
     * Each of the four highlight methods gives the chosen tab its filled icon, white label and
     * full alpha, and the other three whitegray labels and 0.8 alpha; only the wish-list tab uses
     * heart_fill, the rest use heart.
     */
    private fun settingTab() {
        binding.starIc.setImageResource(R.drawable.start_empty)
        binding.bookIc.setImageResource(R.drawable.book_empty)
        binding.heartIc.setImageResource(R.drawable.heart)
        binding.iconIc.setImageResource(R.drawable.setting_fill)

        binding.discovertxt.setTextColor(ContextCompat.getColor(this, R.color.whitegray))
        binding.mylibrarytxt.setTextColor(ContextCompat.getColor(this, R.color.whitegray))
        binding.whishListtxt.setTextColor(ContextCompat.getColor(this, R.color.whitegray))
        binding.settingtxt.setTextColor(ContextCompat.getColor(this, R.color.white))
        binding.starIc.alpha = 0.8f
        binding.bookIc.alpha = 0.8f
        binding.heartIc.alpha = 0.8f
        binding.iconIc.alpha = 1f


    }

    /**
     * Public so code outside this class can highlight the library tab; it changes only the bar,
     * not the fragment.
     */
    fun myLibraryView() {
        binding.starIc.setImageResource(R.drawable.start_empty)
        binding.bookIc.setImageResource(R.drawable.book_fill)
        binding.heartIc.setImageResource(R.drawable.heart)
        binding.iconIc.setImageResource(R.drawable.setting_empty)
        binding.discovertxt.setTextColor(ContextCompat.getColor(this, R.color.whitegray))
        binding.mylibrarytxt.setTextColor(ContextCompat.getColor(this, R.color.white))
        binding.whishListtxt.setTextColor(ContextCompat.getColor(this, R.color.whitegray))
        binding.settingtxt.setTextColor(ContextCompat.getColor(this, R.color.whitegray))
        binding.starIc.alpha = 0.8f
        binding.bookIc.alpha = 1f
        binding.heartIc.alpha = 0.8f
        binding.iconIc.alpha = 0.8f
    }

    private fun discovertTab() {
        binding.starIc.setImageResource(R.drawable.start_fill)
        binding.bookIc.setImageResource(R.drawable.book_empty)
        binding.heartIc.setImageResource(R.drawable.heart)
        binding.iconIc.setImageResource(R.drawable.setting_empty)
        binding.discovertxt.setTextColor(ContextCompat.getColor(this, R.color.white))
        binding.mylibrarytxt.setTextColor(ContextCompat.getColor(this, R.color.whitegray))
        binding.whishListtxt.setTextColor(ContextCompat.getColor(this, R.color.whitegray))
        binding.settingtxt.setTextColor(ContextCompat.getColor(this, R.color.whitegray))
        binding.starIc.alpha = 1f
        binding.bookIc.alpha = 0.8f
        binding.heartIc.alpha = 0.8f
        binding.iconIc.alpha = 0.8f
    }

    private fun wishlistTab() {
        binding.starIc.setImageResource(R.drawable.start_empty)
        binding.bookIc.setImageResource(R.drawable.book_empty)
        binding.heartIc.setImageResource(R.drawable.heart_fill)
        binding.iconIc.setImageResource(R.drawable.setting_empty)
        binding.discovertxt.setTextColor(ContextCompat.getColor(this, R.color.whitegray))
        binding.mylibrarytxt.setTextColor(ContextCompat.getColor(this, R.color.whitegray))
        binding.whishListtxt.setTextColor(ContextCompat.getColor(this, R.color.white))
        binding.settingtxt.setTextColor(ContextCompat.getColor(this, R.color.whitegray))
        binding.starIc.alpha = 0.8f
        binding.bookIc.alpha = 0.8f
        binding.heartIc.alpha = 1f
        binding.iconIc.alpha = 0.8f
    }

    /**
     * Removes stored books, clears the session while keeping the smart-login record, then replaces
     * this screen with LoginActivity.
     */
    override fun logout() {

        database?.let { storage ->

            // Remove every stored Product document
            val query = QueryBuilder
                .select(SelectResult.expression(Meta.id))
                .from(DataSource.database(storage.database))
                .where(
                    Expression
                        .property(storage.type)
                        .equalTo(Expression.string(typeOf<Product>().simpleName))
                )

            val rec = query.execute()

            // Each matching id is fetched and deleted one document at a time; with no database or
            // no matches nothing is deleted.
            for (row in rec) {
                row.getString(0)?.let { id ->
                    val doc = storage.database.getDocument(id)
                    storage.database.delete(doc)
                }
            }

        }

        UserSession.clear(this)
        // The smart-login record is read after clear; if one is still present it is saved back
        // with autoLogin set to true.
        var userSmartLogin: UserSmartLogin? = UserSession.getSmartLogin(this)

        userSmartLogin?.autoLogin = true
        if (userSmartLogin != null) {
            UserSession.setSmartLogin(userSmartLogin, this)
        }
        startActivity(Intent(this, LoginActivity::class.java))
        finish()


    }

    /**
     * Back from Discover sends the task to the background and finishes; back from library, wish
     * list or settings returns to Discover, so two backs from Settings leave the app. Other
     * fragments get the default behaviour.
     */
    override fun onBackPressed() {
        val f = supportFragmentManager.findFragmentById(R.id.main_frame)
        when (f) {
            is DiscoverFragment -> {
                moveTaskToBack(true)
                finish()

            }
            is MyLibraryFragment -> {
                Utill.replaceFragmentToActivity(
                    supportFragmentManager,
                    DiscoverFragment(), R.id.main_frame
                )
                discovertTab()
            }

            is WishListFragment -> {

                Utill.replaceFragmentToActivity(
                    supportFragmentManager,
                    DiscoverFragment(), R.id.main_frame
                )
                discovertTab()
            }

            is SettingHome -> {
                discovertTab()
                Utill.replaceFragmentToActivity(
                    supportFragmentManager,
                    DiscoverFragment(), R.id.main_frame
                )
            }
            else -> {
                super.onBackPressed()
            }
        }

    }


    /**
     * List order is the order shown in the drop-down, and each name is passed to LanguageShort to
     * get the code compared in onItemClick.
     */
    fun getlangList(): ArrayList<LangModel> {

        val list = ArrayList<LangModel>()
        list.add(LangModel("English", R.drawable.eng_flg))
        list.add(LangModel("العربية", R.drawable.ar_flg))
        list.add(LangModel("Français", R.drawable.frn_flg))
        return list
    }

    override fun onItemClick(model: LangModel) {
        binding.langDropDownLayout.visibility = View.GONE

        // The button label changes even when the chosen language matches the stored one.
        binding.lngChangeBtn?.text = LanguageShort(model.name).title()
        // An empty preference becomes "EN", so picking the language whose code is "EN" at first
        // launch does not switch locale.
        if (UserSession.getLang(this) == null) UserSession.setLang(this, "EN") // none chosen yet: English
        // A switch happens only when the chosen code is "EN", "AR" or "FR" and differs from the
        // stored one; for example with "EN" stored, a choice whose code is "FR" runs
        // changeFrenchLanguage, and re-picking the stored language changes nothing else.
        if (LanguageShort(model.name).title() == "EN" && UserSession.getLang(this)
                .equals(LanguageShort(model.name).title()).not()
        ) {
            changeEnglishLanguage(LanguageShort(model.name).title())
        } else if (LanguageShort(model.name).title() == "AR" && UserSession.getLang(this)
                .equals(LanguageShort(model.name).title()).not()
        ) {
            changeArabicLanguage(LanguageShort(model.name).title())
        } else if (LanguageShort(model.name).title() == "FR" && UserSession.getLang(this)
                .equals(LanguageShort(model.name).title()).not()
        ) {
            changeFrenchLanguage(LanguageShort(model.name).title())

        }


    }

    /**
     * Each of the three change methods sets the locale through LocalizationActivity, clears the
     * fragment back stack, then stores the code that onItemClick and setLanguageLayout read later.
     */
    private fun changeEnglishLanguage(lang: String) {
        val locale = Locale.ENGLISH
        setLanguage(locale)
        clearWholeBackstack()
        UserSession.setLang(this, lang)
    }

    private fun changeArabicLanguage(lang: String) {
        setLanguage("ar")
        clearWholeBackstack()
        UserSession.setLang(this, lang)

    }

    private fun changeFrenchLanguage(lang: String) {
        setLanguage("fr")
        clearWholeBackstack()
        UserSession.setLang(this, lang)
    }

    /**
     * "AR" turns the menu button 180°; "FR" and any other value, null included, leave it at 0°,
     * and anything not "AR" or "FR" labels the button "EN".
     */
    private fun setLanguageLayout() {
        val lang = UserSession.getLang(this)
        if (lang == "AR") {
            Utill.menuBtn?.rotation = 180f
            binding.lngChangeBtn?.text = "AR"

        } else if (lang == "FR") {
            Utill.menuBtn?.rotation = 0f
            binding.lngChangeBtn?.text = "FR"

        } else {
            Utill.menuBtn?.rotation = 0f
            binding.lngChangeBtn?.text = "EN"

        }

    }

    fun observeThemeChange() {

        // LiveData hands its latest value to new observers, so after acting the value is reset to
        // "" so the restarted MainActivity, which observes the same LiveData, does not act on
        // "dark" or "light" again and restart once more.
        Utill.themeupdater.observe(this, Observer { it ->
            it?.let {
                if (it == "dark") {
                    // The dark branch also passes themeChanged and stores Utill.color as the
                    // background code; the light branch does neither.
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                    val intent = Intent(this, MainActivity::class.java)
                    intent.putExtra("themeChanged", true)
                    startActivity(intent)
                    finish()
                    Utill.themeupdater.postValue("")
                    UserSession.setbgColor(this, Utill.color)

                } else if (it == "light") {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                    startActivity(Intent(this, MainActivity::class.java))
                    finish()
                    Utill.themeupdater.postValue("")

                }
            }

        })


    }

    fun selectionTab() {
        // Only updates the bottom-bar highlight, without swapping fragments, then resets the value
        // to "" so a later redelivery of the same value does nothing; values matching none of the
        // four names are ignored.
        Utill.selectTab.observe(this, Observer {
            when {
                it == getString(R.string.wishlist) -> {
                    wishlistTab()
                    Utill.selectTab.value = ""

                }
                it == getString(R.string.mylab) -> {
                    myLibraryView()
                    Utill.selectTab.value = ""
                }
                it == getString(R.string.setting) -> {
                    settingTab()
                    Utill.selectTab.value = ""
                }
                it == getString(R.string.discover) -> {
                    discovertTab()
                    Utill.selectTab.value = ""
                }
            }
        })
    }

    fun hideSoftKeyboard(activity: Activity) {
        val inputMethodManager = activity.getSystemService(
            INPUT_METHOD_SERVICE
        ) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(
            activity.currentFocus?.windowToken, 0
        )
    }

    /**
     * Recursively gives every view that is not an EditText a touch listener that hides the
     * keyboard, replacing any touch listener it had. The listener returns false, so the touch
     * still reaches the view's normal handling.
     */
    fun setupUI(view: View) {
        // Set up touch listener for non-text box views to hide keyboard.
        if (view !is EditText) {
            view.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                    hideSoftKeyboard(this@MainActivity)
                    return false
                }
            })
        }

        //If a layout container, iterate over children and seed recursion.
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val innerView = view.getChildAt(i)
                setupUI(innerView)
            }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // On a finger-down outside the focused EditText's on-screen bounds, focus is cleared and
        // the keyboard hidden; the event is always passed on afterwards.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (v is EditText) {
                val outRect = Rect()
                v.getGlobalVisibleRect(outRect)
                if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    v.clearFocus()
                    val imm: InputMethodManager = getSystemService(
                        INPUT_METHOD_SERVICE
                    ) as InputMethodManager
                    imm.hideSoftInputFromWindow(v.windowToken, 0)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK from the update flow is logged and shown as a toast.
        if (requestCode == rcAppUpdate) {
            if (resultCode != Activity.RESULT_OK) {
                Log.e("MY_APP", "Update flow failed! Result code: $resultCode")
                Toast.makeText(this, "Cancelled", Toast.LENGTH_LONG).show()
            }
        }
    }


    /**
     * Shows the shared upload progress view; on success the new profile is stored and UserUpdate
     * is posted, which userProfileUpdate observes to redraw the header. The progress view is
     * hidden on success, on error and on failure.
     */
    fun updatePhoto(token: String, image: MultipartBody.Part) {
        Utill.uploadImageProgress?.visibility = View.VISIBLE
        ApiManager.create().updateUserPhoto("Bearer $token", image)
            .enqueue(object : Callback<UserRoot> {
                override fun onResponse(call: Call<UserRoot>, response: Response<UserRoot>) {
                    if (response.isSuccessful) {
                        val data = response.body()
                        data?.data?.let {
                            UserSession.setUserProfile(this@MainActivity, it)
                            Utill.userUpdate.postValue(UpdateType.UserUpdate.title())
                        }


                    } else {
                        // A 403 starts LoginActivity in a cleared new task, and the error snackbar
                        // is still shown afterwards.
                        if (response.code() == 403) {

                            val i = Intent(
                                this@MainActivity,
                                LoginActivity::class.java
                            )
                            i.flags =
                                Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            this@MainActivity.startActivity(i)
                        }
                        val msg = Utill.Errors(response.code(), this@MainActivity)
                        Utill.snackbar(msg, this@MainActivity, binding.mainLayout)
                    }
                    Utill.uploadImageProgress?.visibility = View.GONE
                }

                override fun onFailure(call: Call<UserRoot>, t: Throwable) {
                    val msg = Utill.Errors(0, this@MainActivity)
                    Utill.snackbar(msg, this@MainActivity, binding.mainLayout)

                    Utill.uploadImageProgress?.visibility = View.GONE
                }

            })
    }

    private fun userProfileUpdate() {
        Utill.userUpdate.observe(this, Observer { it ->
            if (it != null && it.equals(UpdateType.UserUpdate.title())) {
                setData()
            }
        })
    }

    /**
     * Stores the fresh profile only; the header keeps the cached data until UserUpdate is posted.
     */
    private fun userMEApi(token: String) {
        ApiManager.create().userMe("Bearer $token").enqueue(object : Callback<UserRoot> {
            override fun onResponse(call: Call<UserRoot>, response: Response<UserRoot>) {
                if (response.isSuccessful) {
                    val data = response.body()
                    data?.data?.let {
                        UserSession.setUserProfile(this@MainActivity, it)
                    }
                }
            }

            override fun onFailure(call: Call<UserRoot>, t: Throwable) {

            }

        })
    }



    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
    }

    fun clearWholeBackstack() {
        val backStackEntryCount = supportFragmentManager.backStackEntryCount
        if (backStackEntryCount > 0) {
            // Issues one pop per back-stack entry, so three entries mean three pops; each pop is
            // queued and applied later, not at once.
            for (entry in 1..backStackEntryCount) {
                supportFragmentManager.popBackStack()
            }
        }
    }

    override fun onAfterLocaleChanged() {
        super.onAfterLocaleChanged()
        // Called after a locale change so the language button text and menu icon rotation match
        // the new language.
        setLanguageLayout()
    }

    /**
     * Callback that highlights the library tab and slides MyLibraryFragment into the frame.
     */
    override fun onGotoMyLibrary() {
        myLibraryView()
        Utill.replaceFragmentToActivity(supportFragmentManager,
            MyLibraryFragment(), R.id.main_frame,
            TransactionAnim.SLIDE_HORIZONTAL )
    }

    private fun popupSnackBarForCompleteUpdate() {

        // Stays up until its action is tapped; RESTART calls completeUpdate to install the
        // downloaded update.
        val snackbar =
            Snackbar.make(
                findViewById(android.R.id.content),
                "An update has just been downloaded.",
                Snackbar.LENGTH_INDEFINITE
            )
        snackbar.setAction("RESTART") {
            appUpdateManager.completeUpdate()
        }
        snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.black))
        snackbar.show()
    }

    /**
     * Only the DOWNLOADED install state is acted on; all other states are ignored.
     */
    private val listener =
        InstallStateUpdatedListener { state ->
            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                popupSnackBarForCompleteUpdate()
            }
        }

    private fun immediateUpdate() {
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo

        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                appUpdateManager.startUpdateFlowForResult(
                    // This applies an immediate update. To apply a flexible update
                    // instead, pass in AppUpdateType.FLEXIBLE
                    appUpdateInfo,
                    AppUpdateType.IMMEDIATE,
                    // The current activity making the update request.
                    this,
                    // Request code to later monitor this update request.
                    rcAppUpdate
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Any exception thrown while unregistering the listener is swallowed, so teardown
        // continues.
        try {
            appUpdateManager.unregisterListener(listener)
        } catch (e: Exception) {
        }
    }
}
