/*
 * Checks two lobby-side screens: the offer screen goes back to the lobby with slide animations,
 * and the billboard lists notices from the login data, newest first. For the billboard a login
 * listener records the login data and fills its gameinfo, which the test then rewrites and
 * dispatches again.
 */
package com.talritia.ggg;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;
import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.talritia.ggg.activity.*;
import java.util.HashMap;
import org.junit.Test;
import sfs2x.client.core.BaseEvent;

public class ScreensTest extends AppTest {

    @Test
    public void offerReturnSlidesBackToLobby() {
        lobby().findViewById(R.id.main_offer).performClick();
        idle(0);
        OfferActivity o = next(OfferActivity.class);
        o.findViewById(R.id.offer_return_button).performClick();
        assertEquals(android.R.anim.slide_in_left, shadowOf(o).getPendingTransitionEnterAnimationResourceId());
        assertEquals(android.R.anim.slide_out_right, shadowOf(o).getPendingTransitionExitAnimationResourceId());
        assertNotNull(next(MainActivity.class));
    }

    /**
     * Builds one notice as JSON; publishtime equals the id, so a higher id is newer, and brief is
     * "b" plus the id.
     */
    static String n(int id, String t) {
        return "{\"id\":" + id + ",\"type\":0,\"imgurl\":\"\",\"title\":\"" + t + "\",\"brief\":\"b" + id
                + "\",\"detail\":\"\",\"action\":0,\"actionparam\":\"\",\"publishtime\":" + id + "}";
    }

    @Test
    public void billboardListsValidNoticesNewestFirst() {
        SplashActivity s = splash();
        ISFSObject[] d = new ISFSObject[1];
        GGGApplication.sfsClient.addEventListener("login", e -> (d[0] = (ISFSObject) e.getArguments().get("data"))
                .putUtfString("gameinfo", "{\"gameinfolist\":[" + n(1, "Old") + "," + n(2, "Gone") + "," + n(3, "New") + "]}"));
        s.findViewById(R.id.bottom_left_button).performClick();
        idle(0);
        d[0].putUtfString("gameinfo", "{\"gameinfolist\":[" + n(1, "Old") + "," + n(3, "New") + "]}");
        HashMap<String, Object> a = new HashMap<>();
        a.put("data", d[0]);
        // Only this second gameinfo's notices appear: "Gone" is dropped, and 3 precedes 1 as the
        // newer notice.
        s.dispatch(new BaseEvent("login", a));
        idle(0);
        Activity b = next(BillboardActivity.class);
        // The billboard opens with from set to 1, and clicking its text closes it.
        assertEquals(1, b.getIntent().getIntExtra("from", 0));
        TextView t = b.findViewById(R.id.billboard_text);
        assertEquals("New: b3\n\nOld: b1", t.getText().toString());
        t.performClick();
        assertTrue(b.isFinishing());
    }
}
