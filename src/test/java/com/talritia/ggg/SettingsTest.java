/*
 * Checks the settings screen against the shared AppInitializer: the effect and volume bars, the
 * preferences they save, the vibrate switch, and saved volumes applied after a restart.
 * effectVolume lives in that singleton, so reset() puts it back to 0.5 after each test.
 */
package com.talritia.ggg;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.widget.ToggleButton;
import com.google.core.*;
import com.talritia.ggg.activity.*;
import org.junit.*;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

public class SettingsTest extends AppTest {
    AppInitializer ai = AppInitializer.getInstance();

    @After
    public void reset() { ai.effectVolume = 0.5f; }

    SettingActivity open() { return Robolectric.buildActivity(SettingActivity.class).setup().get(); }

    @Test
    public void effectBarKeepsItsValueAfterLeaving() {
        MainActivity m = lobby();
        m.findViewById(R.id.main_settings).performClick();
        idle(0);
        SettingActivity s = next(SettingActivity.class);
        s.effectSeekBar.setProgress(30);
        s.volumeSeekBar.setProgress(40);
        // Bar progress is a percentage, so 30 sets effectVolume to 0.3.
        assertEquals(0.3f, ai.effectVolume, 0.001);
        s.findViewById(R.id.back_button).performClick();
        assertTrue(s.isFinishing());
        assertNotNull(next(MainActivity.class));
        m.findViewById(R.id.main_settings).performClick();
        idle(0);
        s = next(SettingActivity.class);
        assertEquals(30, s.effectSeekBar.getProgress());
        assertEquals(40, s.volumeSeekBar.getProgress());
        // The effect value is saved as the string "30"; key code 4, the back key, returns to the
        // lobby like the back button.
        assertEquals("30", GGGApplication.prefs.getString("effect", null));
        s.onKeyDown(4, new KeyEvent(0, 4));
        assertNotNull(next(MainActivity.class));
    }

    @Test
    public void barsFallBackToEffectVolume() {
        ai.effectVolume = 0.25f;
        SettingActivity s = open();
        // With nothing saved in this test, both bars start at effectVolume times 100, 0.25 giving
        // 25.
        assertEquals(25, s.effectSeekBar.getProgress());
        assertEquals(25, s.volumeSeekBar.getProgress());
    }

    @Test
    public void vibrateSwitchGovernsClickVibration() {
        SettingActivity s = open();
        ai.setContext(s);
        ToggleButton t = s.findViewById(R.id.settings_vibrate_switch);
        assertTrue(t.isChecked());
        Vibrator v = (Vibrator) s.getSystemService(Context.VIBRATOR_SERVICE);
        ClickHelper.onButtonClick();
        // A click vibrates for 30 ms while the switch is on; idling 50 ms lets that vibration end
        // before the switch is turned off.
        assertEquals(30, shadowOf(v).getMilliseconds());
        assertTrue(shadowOf(v).isVibrating());
        idle(50);
        t.performClick();
        // A newly built screen shows the switch off, so the choice is kept.
        assertFalse(((ToggleButton) open().findViewById(R.id.settings_vibrate_switch)).isChecked());
        ClickHelper.onButtonClick();
        assertFalse(shadowOf(v).isVibrating());
    }

    @Test
    public void savedVolumesHoldFromTheNextStart() throws Exception {
        SettingActivity s = open();
        s.volumeSeekBar.setProgress(37);
        s.effectSeekBar.setProgress(64);
        freshApp();
        // effectVolume is set to 0.5 after the restart so that 0.64 below must come from the saved
        // bar.
        ai.effectVolume = 0.5f;
        MediaPlayer[] p = new MediaPlayer[1];
        ShadowMediaPlayer.setMediaInfoProvider(x -> new ShadowMediaPlayer.MediaInfo());
        // Each MediaPlayer gets empty media info so it can be prepared, and the one created is
        // kept to read its volume.
        ShadowMediaPlayer.setCreateListener((m, x) -> p[0] = m);
        lobby();
        assertEquals(0.64f, ai.effectVolume, 0.001);
        assertEquals(0.37f, shadowOf(p[0]).getLeftVolume(), 0.001);
    }
}
