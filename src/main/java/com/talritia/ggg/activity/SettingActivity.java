/*
 * Builds the settings screen: a vibrate switch, music volume and effect seek bars, a Facebook
 * login button and a back button, each wired to a listener that receives this activity. Vibrate
 * starts from shared preferences and the two bars from GameData's Setting, and onResume replays
 * the panels' entrance animations each time the screen comes back.
 */
package com.talritia.ggg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.ToggleButton;

import com.google.cardgame.Logger;
import com.google.cardgame.ViewAnimator;
import com.google.core.AppInitializer;
import com.facebook.login.widget.LoginButton;
import com.talritia.ggg.GGGApplication;
import com.talritia.ggg.R;
import com.talritia.ggg.data.GameData;
import com.talritia.ggg.data.Setting;

public class SettingActivity extends BaseActivity {

    /**
     * Points at the most recently created instance, set in onCreate.
     */
    public static SettingActivity activityInstance;
    private ImageButton backButton;
    private final SeekBar.OnSeekBarChangeListener effectSeekListener = new EffectSeekListener(this);
    private LoginButton facebookLoginButton;
    private LinearLayout vibratePanel;
    private LinearLayout volumePanel;
    private LinearLayout effectPanel;

    public SeekBar effectSeekBar;
    public SeekBar volumeSeekBar;
    private final SeekBar.OnSeekBarChangeListener volumeSeekListener = new VolumeSeekListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings);

        Logger.verbose(logTag, "onCreate");

        activityInstance = this;

        this.volumePanel = ((LinearLayout) findViewById(R.id.settings_volume_panel));
        this.effectPanel = ((LinearLayout) findViewById(R.id.settings_effect_panel));
        this.vibratePanel = ((LinearLayout) findViewById(R.id.settings_vibrate_panel));

        ToggleButton toggleSwitch = (ToggleButton) findViewById(R.id.settings_vibrate_switch);

        // With no stored vibrate value the switch starts on.
        toggleSwitch.setChecked(GGGApplication.prefs.getBoolean("vibrate", true));
        // The listener is attached after setChecked, so the initial state does not reach it.
        toggleSwitch.setOnCheckedChangeListener(new VibrateToggleListener(this, toggleSwitch));
        this.facebookLoginButton = ((LoginButton) findViewById(R.id.login_button));
        this.volumeSeekBar = ((SeekBar) findViewById(R.id.settings_volume_seek));
        // This listener is attached before the progress is set below, so setting the initial value
        // can already call it with fromUser false.
        this.volumeSeekBar.setOnSeekBarChangeListener(this.volumeSeekListener);

        GameData gameData = GameData.getInstance();
        Setting localSetting = gameData.getSetting();

        // A null or empty stored volume falls back to AppInitializer's effectVolume scaled by 100, so 0.5
        // gives progress 50. A stored string that is not a number makes parseInt throw, and
        // onCreate stops here.
        if ((localSetting.getVolume() != null) && (!localSetting.getVolume().equals(""))) {
            this.volumeSeekBar.setProgress(Integer.parseInt(localSetting.getVolume()));
        } else {
            this.volumeSeekBar.setProgress((int) (AppInitializer.getInstance().effectVolume * 100.0F));
        }

        this.effectSeekBar = ((SeekBar) findViewById(R.id.settings_effect_seek));
        this.effectSeekBar.setOnSeekBarChangeListener(this.effectSeekListener);

        // Effect follows the volume rule and also falls back to effectVolume, so both bars start
        // at the same value when neither is stored.
        if ((localSetting.getEffect() != null) && (!localSetting.getEffect().equals(""))) {
            this.effectSeekBar.setProgress(Integer.parseInt(localSetting.getEffect()));
        } else {
            this.effectSeekBar.setProgress((int) (AppInitializer.getInstance().effectVolume * 100.0F));
        }

        this.backButton = ((ImageButton) findViewById(R.id.back_button));
        this.backButton.setOnClickListener(new SettingBackClickListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back starts MainActivity and the event still goes to super,
        // so the default back handling runs as well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The click sound plays before MainActivity starts.
            AppInitializer.getInstance().playSound(R.raw.sfx_click);
            startActivity(new Intent(this, MainActivity.class));
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new animator per resume with overshoot; the volume, effect and vibrate panels start 0,
        // 60 and 120 ms apart, from the right, the left and diagonally.
        ViewAnimator animator = new ViewAnimator();
        animator.interpolatorIndex = animator.overshootIndex;

        animator.slideInFromRight(this.volumePanel, 700L, 0L);
        animator.slideInFromLeft(this.effectPanel, 700L, 60L);
        animator.slideInDiagonal(this.vibratePanel, 120L);
    }
}
