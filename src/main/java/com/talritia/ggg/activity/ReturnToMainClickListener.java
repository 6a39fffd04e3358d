/*
 * Starts MainActivity from an OfferActivity on tap with the platform's slide-in-left and
 * slide-out-right animations; the OfferActivity is not finished here.
 */
package com.talritia.ggg.activity;

import android.content.Intent;
import android.view.View;

final class ReturnToMainClickListener implements View.OnClickListener {
    ReturnToMainClickListener(OfferActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, MainActivity.class);
        this.activity.startActivity(intent);
        this.activity.overridePendingTransition(android.R.anim.slide_in_left,
                android.R.anim.slide_out_right);
    }

    final OfferActivity activity;
}
