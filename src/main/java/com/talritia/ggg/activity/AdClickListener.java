/*
 * Passes a tap on a native ad to AdMore.clickAd with the activity and ad given at construction;
 * MainHandler builds one for each ad it shows.
 */
package com.talritia.ggg.activity;

import android.view.View;

import com.admore.AdMore;
import com.admore.NativeData;

final class AdClickListener implements View.OnClickListener {
    AdClickListener(MainHandler handler, MainActivity activity, NativeData ad) {
        this.handler = handler;
        this.activity = activity;
        this.ad = ad;
    }

    @Override
    public final void onClick(View view) {
        AdMore.clickAd(this.activity, this.ad);
    }

    final MainHandler handler;
    final MainActivity activity;
    final NativeData ad;
}
