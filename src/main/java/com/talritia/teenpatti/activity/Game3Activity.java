/*
 * Offline game screen with only a back button, which finishes it.
 */
package com.talritia.teenpatti.activity;

import android.os.Bundle;
import android.view.View;

import com.google.cardgame.GameUtils;
import com.talritia.ggg.activity.BaseActivity;
import com.talritia.teenpatti.R;

// The offline game; each opening counts as one play
public class Game3Activity extends BaseActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game3);
        findViewById(R.id.game3_back).setOnClickListener(this);
        // Runs on every creation, so an activity recreated after a configuration change counts as
        // another play.
        GameUtils.countOfflineGame(this);
    }

    @Override
    public void onClick(View view) {
        finish();
    }
}
