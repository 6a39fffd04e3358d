/*
 * The amount lives in each button's tag; onClick passes it to PaymentManager, and the server's
 * RECHARGE extension answer is repacked for PaymentManager's handler. The extensionResponse
 * listener lives from onCreate to onDestroy.
 */
package com.talritia.ggg.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.cardgame.GameConfig;
import com.google.cardgame.PaymentManager;
import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.talritia.ggg.GGGApplication;
import com.talritia.ggg.R;
import com.talritia.ggg.data.GameData;

import sfs2x.client.core.BaseEvent;

/**
 * Recharge screen: one button per amount in GameConfig.betAmounts. The server's RECHARGE answer
 * (serial number and keycode) goes on to PaymentManager's handler as message 2.
 */
public class PayActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        GGGApplication.sfsClient.addEventListener("extensionResponse", this);

        LinearLayout list = (LinearLayout) findViewById(R.id.pay_list);
        // betAmounts is comma-separated and each part is trimmed, e.g. "100, 500" gives buttons
        // "100 coins" and "500 coins" tagged 100 and 500.
        for (String amount : GameConfig.betAmounts.split(",")) {
            Button button = new Button(this);
            button.setText(amount.trim() + " coins");
            button.setTag(Integer.valueOf(amount.trim()));
            button.setOnClickListener(this);
            list.addView(button, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        // The close button shares this listener; onClick checks its id before reading any tag.
        findViewById(R.id.pay_close_button).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.pay_close_button) {
            finish();
            return;
        }
        // The tag was set as an Integer in onCreate and is unboxed here.
        int amount = (Integer) view.getTag();
        // The request label is built from the amount, e.g. "pay_500".
        PaymentManager.getInstance().requestRecharge(GameData.getInstance().userInfo.getId(),
                amount, this, "pay_" + amount);
    }

    @Override
    public void handleEvent(BaseEvent event) {
        // The listener gets every extension response, so anything but RECHARGE is dropped.
        if (!"extensionResponse".equals(event.getType())
                || !"RECHARGE".equals(event.getArguments().get("cmd"))) {
            return;
        }
        ISFSObject params = (ISFSObject) event.getArguments().get("params");
        // Takes a pooled message; what = 2 is the code PaymentManager's handler receives for a
        // recharge answer.
        Message message = Message.obtain();
        message.what = 2;
        Bundle data = new Bundle();
        data.putString("serialno", params.getUtfString("serialno"));
        data.putString("keycode", params.getUtfString("keycode"));
        message.setData(data);
        PaymentManager.getInstance().handler.sendMessage(message);
    }

    @Override
    protected void onDestroy() {
        GGGApplication.sfsClient.removeEventListener("extensionResponse", this);
        super.onDestroy();
    }
}
