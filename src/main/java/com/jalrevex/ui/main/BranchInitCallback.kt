/*
 * Receives the result of a Branch session start, which MainActivity requests in onStart, and only
 * logs it: the error message on failure, or a line when the referring parameters carry a false
 * clicked-link or first-session flag.
 */
package com.jalrevex.ui.main

import android.util.Log
import io.branch.referral.Branch
import io.branch.referral.BranchError
import org.json.JSONObject

object BranchInitCallback : Branch.BranchReferralInitListener {
    override fun onInitFinished(referringParams: JSONObject?, error: BranchError?) {
        if (error == null) {
            // params are the deep linked params associated with the link that the user clicked before showing up
            if (referringParams != null && referringParams.has("+clicked_branch_link")) {
                // A missing flag or a true one logs nothing.
                if (referringParams.getBoolean("+clicked_branch_link") == false) {
                    Log.e("ClickedBranch", "false :")
                }
            }
            if (referringParams != null && referringParams.has("+is_first_session")) {
                if (referringParams.getBoolean("+is_first_session") == false) {
                    Log.e("FirstSession", "false :")
                }
            }

        } else {
            Log.e("BRANCH SDK", error.message)
        }
    }
}
