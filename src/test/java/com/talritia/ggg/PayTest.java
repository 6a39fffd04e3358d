/*
 * Drives PaymentManager's recharge flow from a PayActivity: a shop choice sends RECHARGE and
 * starts the purchase screen, a paid purchase sends RECHARGESUCCESS, and an unreachable or unknown
 * order ends in onFailure. pay() builds the activity and installs cb, which appends each outcome
 * to r, and ev() reads the analytics events logged since a given count.
 */
package com.talritia.ggg;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.cardgame.*;
import com.google.vending.billing.utils.GoogleIAPActivity;
import com.smartfoxserver.v2.entities.data.*;
import com.talritia.ggg.activity.*;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import java.util.List;
import org.junit.Test;
import org.robolectric.*;
import org.robolectric.shadows.*;

public class PayTest extends AppTest {
    PaymentManager pm;
    StringBuilder r = new StringBuilder();
    PayActivity p;

    /**
     * Taking the event count before an action and passing it here isolates the events that action
     * logged.
     */
    List<String> ev(int from) { return MobclickAgent.events.subList(from, MobclickAgent.events.size()); }

    /**
     * Requests a recharge of amount, lets posted work run, and returns the purchase intent this
     * started, or null when none started.
     */
    Intent order(int amount) {
        pm.requestRecharge(7, amount, p, "la");
        idle(0);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    void pay() {
        p = Robolectric.buildActivity(PayActivity.class).setup().get();
        pm = PaymentManager.getInstance();
        // pendingCallback is set directly so the test sees whether onSuccess or onFailure runs.
        pm.pendingCallback = cb;
    }

    PaymentCallback cb = new PaymentCallback() {
        public void onSuccess() { r.append("ok "); }
        public void onFailure(String e) { r.append("fail "); }
    };

    @Test
    public void shopChoiceEndsUnpaidWithToast() {
        lobby().findViewById(R.id.main_shop).performClick();
        idle(0);
        p = next(PayActivity.class);
        ViewGroup l = p.findViewById(R.id.pay_list);
        assertEquals(3, l.getChildCount());
        int n = MobclickAgent.events.size();
        l.getChildAt(1).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Clicking the second item shows a dialog at once and sends RECHARGE for 150 from uid
        // 10001.
        ISFSObject o = sent("RECHARGE").get(0).getParams();
        assertEquals(150, (int) o.getInt("amount"));
        assertEquals(10001, (int) o.getInt("uid"));
        assertTrue(o.getUtfString("keycode").startsWith("150_pay_150_"));
        idle(0);
        // Once posted work runs the dialog is closed and the purchase screen has started; the next
        // run ends in the server toast, with steps 1 and 3 logged and one pay report.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(next(GoogleIAPActivity.class));
        idle(0);
        assertEquals("Could not reach the recharge server.", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("pay_step_1", "pay_step_3"), ev(n));
        assertEquals(List.of("pay:150.0"), UMGameAgent.reports);
    }

    @Test
    public void skuFollowsAmountIndexAndZeroStartsNothing() {
        pay();
        Intent i = order(150);
        // Amounts 150 and 7 map to different SKUs, and each order's serial number begins with SN.
        assertEquals("0e77824ec06b4d179cca6a53dde5ed01", i.getStringExtra("sku"));
        assertTrue(i.getStringExtra("serialno").startsWith("SN"));
        assertEquals("d8632418c514452a925a25f48a37788a", order(7).getStringExtra("sku"));
        // An amount of 0 starts no purchase screen, yet all three calls sent RECHARGE.
        assertNull(order(0));
        assertEquals(3, sent("RECHARGE").size());
    }

    @Test
    public void paidPathUnknownKeycodeAndMissingOrder() throws Exception {
        pay();
        String sn = order(99).getStringExtra("serialno");
        int n = MobclickAgent.events.size();
        // A paid purchase sends the same serial number signed with GameUtils.sign, shows the
        // success toast, logs step 2 and stores FirstPay_TEENPATTI as 1.
        pm.pendingPurchase.onSuccess();
        idle(0);
        ISFSObject o = sent("RECHARGESUCCESS").get(0).getParams();
        assertEquals(sn, o.getUtfString("serialno"));
        assertEquals(GameUtils.sign(sn), o.getUtfString("sign"));
        assertEquals("  Recharge Successful!  ", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertEquals(List.of("pay_step_2"), ev(n));
        assertEquals(1, Settings.System.getInt(p.getContentResolver(), "FirstPay_TEENPATTI"));
        SFSObject a = new SFSObject();
        a.putUtfString("serialno", "SN9");
        a.putUtfString("keycode", "nope");
        // A server answer with an unknown keycode starts nothing and logs no event.
        serverAnswers("RECHARGE", a);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(1, ev(n).size());
        // cb is installed again for a second payment; its failure makes r read "ok fail " and
        // leaves pendingCallback null.
        pm.pendingCallback = cb;
        pm.startPayment("SN9", "nope");
        idle(0);
        assertEquals(List.of("pay_step_2", "pay_step_4", "pay_step_3"), ev(n));
        assertEquals("Could not reach the recharge server.", ShadowToast.getTextOfLatestToast());
        assertEquals("ok fail ", r.toString());
        assertNull(pm.pendingCallback);
    }
}
