/*
 * Checks that opening home starts the deep-link session, that BranchInitCallback logs a flag only
 * when that flag is false, and that home records a Screen Visible event. The callback is called
 * directly with hand-built JSON, and the checks count log lines per tag through ShadowLog.
 */
package com.jalrevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.jalrevex.ui.main.BranchInitCallback;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** The deep-link session and the screen events. */
public class SessionAndAnalyticsTest extends AppTest {

    @Test
    public void homeStartsTheBranchSessionWhoseCallbackLogsErrorsAndFalseFlags() throws Exception {
        startHome();
        // Some line under the BRANCH SDK tag shows that session setup ran during startHome.
        assertFalse(ShadowLog.getLogsForTag("BRANCH SDK").isEmpty());

        // With both flags true, neither the ClickedBranch tag nor the FirstSession tag gets a
        // line.
        BranchInitCallback.INSTANCE.onInitFinished(new JSONObject("{\"+clicked_branch_link\":true,\"+is_first_session\":true}"), null);
        assertEquals(0, ShadowLog.getLogsForTag("ClickedBranch").size() + ShadowLog.getLogsForTag("FirstSession").size());
        // With both flags false, each tag gets exactly one line.
        BranchInitCallback.INSTANCE.onInitFinished(new JSONObject("{\"+clicked_branch_link\":false,\"+is_first_session\":false}"), null);
        assertEquals(1, ShadowLog.getLogsForTag("ClickedBranch").size());
        assertEquals(1, ShadowLog.getLogsForTag("FirstSession").size());
    }

    @Test
    public void homeScreenIsLoggedAsVisible() {
        startHome();
        // The first Screen Visible event belongs to the home screen.
        assertEquals("Home Screen", events("Screen Visible").get(0).getAttributes().get("screen_name"));
    }
}
