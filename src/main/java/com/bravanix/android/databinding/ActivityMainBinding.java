/*
 * Gives typed, direct access to the views of the activity_main layout. inflate builds the view
 * tree from that layout and hands its root to bind, which looks up each required child by ID and
 * passes them all to the private constructor. The resulting object keeps these references in final
 * fields. The root of the layout must be a DrawerLayout, and it is exposed both through getRoot
 * and as drawerLayout. If a required child is absent, binding stops with a NullPointerException
 * that names the first missing ID.
 */
package com.bravanix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.bravanix.android.R;

/**
 * Every public field is final and set once in the constructor, so a binding stays tied to the
 * single view tree it was built from; inflating the layout again needs a new binding.
 */
public final class ActivityMainBinding implements ViewBinding {

    /**
     * Kept private and returned by getRoot; it is the same object that is stored in drawerLayout.
     */
    private final DrawerLayout rootView;

    public final ImageView bookIc;

    public final LinearLayout bottomNavigation;

    public final LinearLayout discoverTab;

    public final TextView discovertxt;

    public final RelativeLayout drawerBtm;

    /**
     * This view is not looked up by ID; bind stores the root itself here, so drawerLayout and
     * getRoot() are the same view.
     */
    public final DrawerLayout drawerLayout;

    public final RelativeLayout header;

    public final ImageView heartIc;

    public final ImageView iconIc;

    public final RelativeLayout langDropDownLayout;

    public final LinearLayout libraryTab;

    public final TextView lngChangeBtn;

    public final ImageView logo;

    public final TextView logoutBtn;

    public final FrameLayout mainFrame;

    public final RelativeLayout mainLayout;

    public final ConstraintLayout menuBar;

    public final ImageView menuBtn;

    public final TextView mylibrarytxt;

    public final NavigationView navView;

    public final ImageView notifBell;

    public final RelativeLayout notifDropDownLayout;

    public final RecyclerView rvDrawerList;

    public final LinearLayout settingTab;

    public final TextView settingtxt;

    public final ImageView starIc;

    public final LinearLayout whishListTab;

    public final TextView whishListtxt;

    /**
     * Private, so bind is the only way to build an instance; bind passes a reference here only
     * after its null check has succeeded, which is why every parameter can be marked NonNull.
     */
    private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull ImageView bookIc,
            @NonNull LinearLayout bottomNavigation, @NonNull LinearLayout discoverTab,
            @NonNull TextView discovertxt, @NonNull RelativeLayout drawerBtm,
            @NonNull DrawerLayout drawerLayout, @NonNull RelativeLayout header,
            @NonNull ImageView heartIc, @NonNull ImageView iconIc,
            @NonNull RelativeLayout langDropDownLayout, @NonNull LinearLayout libraryTab,
            @NonNull TextView lngChangeBtn, @NonNull ImageView logo, @NonNull TextView logoutBtn,
            @NonNull FrameLayout mainFrame, @NonNull RelativeLayout mainLayout,
            @NonNull ConstraintLayout menuBar, @NonNull ImageView menuBtn,
            @NonNull TextView mylibrarytxt, @NonNull NavigationView navView,
            @NonNull ImageView notifBell, @NonNull RelativeLayout notifDropDownLayout,
            @NonNull RecyclerView rvDrawerList, @NonNull LinearLayout settingTab,
            @NonNull TextView settingtxt, @NonNull ImageView starIc,
            @NonNull LinearLayout whishListTab, @NonNull TextView whishListtxt) {
        this.rootView = rootView;
        this.bookIc = bookIc;
        this.bottomNavigation = bottomNavigation;
        this.discoverTab = discoverTab;
        this.discovertxt = discovertxt;
        this.drawerBtm = drawerBtm;
        this.drawerLayout = drawerLayout;
        this.header = header;
        this.heartIc = heartIc;
        this.iconIc = iconIc;
        this.langDropDownLayout = langDropDownLayout;
        this.libraryTab = libraryTab;
        this.lngChangeBtn = lngChangeBtn;
        this.logo = logo;
        this.logoutBtn = logoutBtn;
        this.mainFrame = mainFrame;
        this.mainLayout = mainLayout;
        this.menuBar = menuBar;
        this.menuBtn = menuBtn;
        this.mylibrarytxt = mylibrarytxt;
        this.navView = navView;
        this.notifBell = notifBell;
        this.notifDropDownLayout = notifDropDownLayout;
        this.rvDrawerList = rvDrawerList;
        this.settingTab = settingTab;
        this.settingtxt = settingtxt;
        this.starIc = starIc;
        this.whishListTab = whishListTab;
        this.whishListtxt = whishListtxt;
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        // The return type is narrowed from View to DrawerLayout, so callers can use drawer methods
        // on the root without a cast.
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the inflated root gets no layout params from a container and is not
        // attached anywhere; the caller decides where it goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build layout params from it, but attachment is
        // left as false here; otherwise inflate would return the parent instead of the layout
        // root, and bind would search the wrong tree.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Holds the ID currently being looked up; after a break it still names the view that
        // failed, and the code after the block reads it to build the error message.
        int id;
        // Each failed lookup breaks out of this labeled block to the throw below; only a full run
        // returns a binding. Lookups run in field-name order, so if both bookIc and logo are
        // missing, the error names bookIc.
        missingId: {
            id = R.id.bookIc;
            // findChildViewById searches the children of rootView and returns null when none of
            // them has the ID. The result is cast to the declared type on assignment, so a view of
            // another class with this ID raises ClassCastException rather than being reported as
            // missing.
            ImageView bookIc = ViewBindings.findChildViewById(rootView, id);
            if (bookIc == null) {
                break missingId;
            }

            id = R.id.bottomNavigation;
            LinearLayout bottomNavigation = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigation == null) {
                break missingId;
            }

            id = R.id.discoverTab;
            LinearLayout discoverTab = ViewBindings.findChildViewById(rootView, id);
            if (discoverTab == null) {
                break missingId;
            }

            id = R.id.discovertxt;
            TextView discovertxt = ViewBindings.findChildViewById(rootView, id);
            if (discovertxt == null) {
                break missingId;
            }

            id = R.id.drawer_btm;
            RelativeLayout drawerBtm = ViewBindings.findChildViewById(rootView, id);
            if (drawerBtm == null) {
                break missingId;
            }

            // The root itself is the drawer, so no lookup is made and missingId cannot fire here;
            // a layout whose root is another type fails at this cast with ClassCastException.
            DrawerLayout drawerLayout = (DrawerLayout) rootView;

            id = R.id.header;
            RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.heartIc;
            ImageView heartIc = ViewBindings.findChildViewById(rootView, id);
            if (heartIc == null) {
                break missingId;
            }

            id = R.id.iconIc;
            ImageView iconIc = ViewBindings.findChildViewById(rootView, id);
            if (iconIc == null) {
                break missingId;
            }

            id = R.id.langDropDownLayout;
            RelativeLayout langDropDownLayout = ViewBindings.findChildViewById(rootView, id);
            if (langDropDownLayout == null) {
                break missingId;
            }

            id = R.id.libraryTab;
            LinearLayout libraryTab = ViewBindings.findChildViewById(rootView, id);
            if (libraryTab == null) {
                break missingId;
            }

            id = R.id.lngChangeBtn;
            TextView lngChangeBtn = ViewBindings.findChildViewById(rootView, id);
            if (lngChangeBtn == null) {
                break missingId;
            }

            id = R.id.logo;
            ImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.logoutBtn;
            TextView logoutBtn = ViewBindings.findChildViewById(rootView, id);
            if (logoutBtn == null) {
                break missingId;
            }

            id = R.id.main_frame;
            FrameLayout mainFrame = ViewBindings.findChildViewById(rootView, id);
            if (mainFrame == null) {
                break missingId;
            }

            id = R.id.mainLayout;
            RelativeLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
            if (mainLayout == null) {
                break missingId;
            }

            id = R.id.menuBar;
            ConstraintLayout menuBar = ViewBindings.findChildViewById(rootView, id);
            if (menuBar == null) {
                break missingId;
            }

            id = R.id.menuBtn;
            ImageView menuBtn = ViewBindings.findChildViewById(rootView, id);
            if (menuBtn == null) {
                break missingId;
            }

            id = R.id.mylibrarytxt;
            TextView mylibrarytxt = ViewBindings.findChildViewById(rootView, id);
            if (mylibrarytxt == null) {
                break missingId;
            }

            id = R.id.nav_view;
            NavigationView navView = ViewBindings.findChildViewById(rootView, id);
            if (navView == null) {
                break missingId;
            }

            id = R.id.notif_bell;
            ImageView notifBell = ViewBindings.findChildViewById(rootView, id);
            if (notifBell == null) {
                break missingId;
            }

            id = R.id.notifDropDownLayout;
            RelativeLayout notifDropDownLayout = ViewBindings.findChildViewById(rootView, id);
            if (notifDropDownLayout == null) {
                break missingId;
            }

            id = R.id.rv_drawer_list;
            RecyclerView rvDrawerList = ViewBindings.findChildViewById(rootView, id);
            if (rvDrawerList == null) {
                break missingId;
            }

            id = R.id.settingTab;
            LinearLayout settingTab = ViewBindings.findChildViewById(rootView, id);
            if (settingTab == null) {
                break missingId;
            }

            id = R.id.settingtxt;
            TextView settingtxt = ViewBindings.findChildViewById(rootView, id);
            if (settingtxt == null) {
                break missingId;
            }

            id = R.id.starIc;
            ImageView starIc = ViewBindings.findChildViewById(rootView, id);
            if (starIc == null) {
                break missingId;
            }

            id = R.id.whishListTab;
            LinearLayout whishListTab = ViewBindings.findChildViewById(rootView, id);
            if (whishListTab == null) {
                break missingId;
            }

            id = R.id.whishListtxt;
            TextView whishListtxt = ViewBindings.findChildViewById(rootView, id);
            if (whishListtxt == null) {
                break missingId;
            }

            // This point is reached only when every lookup found its view; the root is passed
            // twice, once as rootView and once as drawerLayout.
            return new ActivityMainBinding((DrawerLayout) rootView, bookIc, bottomNavigation,
                    discoverTab, discovertxt, drawerBtm, drawerLayout, header, heartIc, iconIc,
                    langDropDownLayout, libraryTab, lngChangeBtn, logo, logoutBtn, mainFrame,
                    mainLayout, menuBar, menuBtn, mylibrarytxt, navView, notifBell,
                    notifDropDownLayout, rvDrawerList, settingTab, settingtxt, starIc, whishListTab,
                    whishListtxt);
        }
        // getResourceName turns the numeric ID into its full "package:type/entry" name, so the
        // message identifies the view by its layout name.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown because the binding cannot supply a non-null value for
        // one of its NonNull fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
