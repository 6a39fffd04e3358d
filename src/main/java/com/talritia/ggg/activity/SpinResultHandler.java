package com.talritia.ggg.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.smartfoxserver.v2.entities.data.ISFSObject;

import java.lang.ref.WeakReference;

/**
 * Message 1 carries the server's slot result {result, index1..3, win, coin}: the new balance is
 * kept and each wheel stops on its index. Other messages are ignored.
 */
final class SpinResultHandler extends Handler {
    SpinResultHandler(SlotActivity activity) {
        super(Looper.getMainLooper());
        this.activityRef = new WeakReference<SlotActivity>(activity);
    }

    @Override
    public final void handleMessage(Message message) {
        SlotActivity activity = this.activityRef.get();
        if (activity == null || message.what != 1) {
            return;
        }
        ISFSObject result = (ISFSObject) message.obj;
        activity.resultReceived = true;
        activity.lastResultTime = System.currentTimeMillis();
        activity.spinCount++;
        Long coin = result.getLong("coin");
        if (coin != null) {
            activity.gameDataManager.userInfo.setCoins(coin);
        }
        activity.leftWheel.stopAt(result.getInt("index1"));
        activity.middleWheel.stopAt(result.getInt("index2"));
        activity.rightWheel.stopAt(result.getInt("index3"));
    }

    final WeakReference<SlotActivity> activityRef;
}
