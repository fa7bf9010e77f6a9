/*
 * Runs the navigation drawer's menu. After the layout is inflated, four menu rows get their
 * labels, and their clicks go through one shared listener. That listener dispatches on the clicked
 * view's id and then closes the activity's drawer. The share action builds a Branch content
 * object, link properties and a share-sheet style, then shows the sheet. Every call on `view!!`,
 * `context!!` or `activity!!` assumes the fragment has a view and is attached, which is why menu
 * setup runs only from onViewCreated.
 */
package com.jalrevex.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.widget.DrawerLayout
import android.support.v7.widget.AppCompatTextView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.jalrevex.AppResources.ViewIds
import com.jalrevex.cricket.R
import com.jalrevex.image.AppUtils
import com.jalrevex.ui.aboutUs.AboutUsActivity
import android.support.v4.content.ContextCompat
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.Branch
import io.branch.referral.BranchError
import io.branch.referral.SharingHelper
import io.branch.referral.util.LinkProperties
import io.branch.referral.util.ShareSheetStyle
import java.util.Calendar

class NavigationFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_navigation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupMenu()
        // Giving the root a listener makes it clickable, so taps on empty drawer space stop here
        // instead of passing to views behind the drawer.
        this.view!!.findViewById<LinearLayout>(ViewIds.root).setOnClickListener(EmptyClickListener)
    }

    /**
     * One listener instance serves all four menu rows; a view whose id matches none of the cases
     * still closes the drawer.
     */
    private val menuClickListener = View.OnClickListener { v ->
        when (v.id) {
            R.id.menu_share -> shareApp()
            // `context!!` throws if the click arrives after the fragment has been detached.
            R.id.menu_rate -> AppUtils.openPlayStore(context, context!!.packageName)
            R.id.menu_feedback -> AppUtils.sendFeedback(context)
            R.id.menu_about -> startActivity(Intent(context, AboutUsActivity::class.java))
        }
        // The drawer is closed after every menu click, including after another activity has been
        // started.
        activity!!.findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(Gravity.START)
    }

    private fun setupMenu() {
        // Each row contains a child with the same id `tv`, so the row is found first to limit the
        // search to that row.
        view!!.findViewById<View>(ViewIds.menu_rate).findViewById<AppCompatTextView>(R.id.tv).setText(R.string.rate_app)
        view!!.findViewById<View>(ViewIds.menu_feedback).findViewById<AppCompatTextView>(R.id.tv).setText(R.string.feedback)
        view!!.findViewById<View>(ViewIds.menu_about).findViewById<AppCompatTextView>(R.id.tv).setText(R.string.about_us)
        view!!.findViewById<View>(ViewIds.menu_share).findViewById<AppCompatTextView>(R.id.tv).setText(R.string.share_app)

        view!!.findViewById<View>(ViewIds.menu_rate).setOnClickListener(menuClickListener)
        view!!.findViewById<View>(ViewIds.menu_feedback).setOnClickListener(menuClickListener)
        view!!.findViewById<View>(ViewIds.menu_about).setOnClickListener(menuClickListener)
        view!!.findViewById<View>(ViewIds.menu_share).setOnClickListener(menuClickListener)
        // The header image opens the same About screen as the menu row but leaves the drawer open.
        view!!.findViewById<ImageView>(ViewIds.ivHeader).setOnClickListener {
            startActivity(Intent(context, AboutUsActivity::class.java))
        }
    }

    private fun shareApp() {
        // The content object describes the app as a whole and is marked for public indexing both
        // in general and locally.
        val universalObject = BranchUniversalObject()
                .setCanonicalIdentifier("App/12345")
                .setTitle(getString(R.string.app_name))
                .setContentDescription("Checkout this app").setContentImageUrl(getString(R.string.app_icon))
                .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
                .setLocalIndexMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)

        val linkProperties = LinkProperties()
                .setChannel("sharing")
                .setFeature("video app launch")
                .setCampaign("Drawer")
                .addControlParameter("time_stamp", Calendar.getInstance().timeInMillis.toString())

        // The sheet lists six preferred channels, and the copy and more-options entries use system
        // drawables.
        val shareSheetProperties = ShareSheetStyle(context!!, "Check this App", "This app is awesome: ")
                .setCopyUrlStyle(ContextCompat.getDrawable(context!!, android.R.drawable.ic_menu_send), "Copy", "Added to clipboard")
                .setMoreOptionStyle(ContextCompat.getDrawable(context!!, android.R.drawable.ic_menu_search), "Show more")
                .addPreferredSharingOption(SharingHelper.SHARE_WITH.FACEBOOK).addPreferredSharingOption(SharingHelper.SHARE_WITH.EMAIL)
                .addPreferredSharingOption(SharingHelper.SHARE_WITH.MESSAGE).addPreferredSharingOption(SharingHelper.SHARE_WITH.HANGOUT)
                .addPreferredSharingOption(SharingHelper.SHARE_WITH.INSTAGRAM).addPreferredSharingOption(SharingHelper.SHARE_WITH.WHATS_APP)
                .setAsFullWidthStyle(true).setSharingTitle("Share With")

        // All four callbacks are empty, so share results, the chosen channel and any BranchError
        // are ignored.
        universalObject.showShareSheet(activity!!, linkProperties, shareSheetProperties, object : Branch.BranchLinkShareListener {
            override fun onShareLinkDialogLaunched() {
            }

            override fun onLinkShareResponse(sharedLink: String, sharedChannel: String, error: BranchError?) {
            }

            override fun onShareLinkDialogDismissed() {
            }

            override fun onChannelSelected(channelName: String) {
            }
        })
    }

    // Consumes clicks on the drawer background
    private object EmptyClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
        }
    }

}
