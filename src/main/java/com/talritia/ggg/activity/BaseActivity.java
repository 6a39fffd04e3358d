/*
 * Every screen extends this class. Because logTag comes from getClass(), it is the subclass name,
 * for example "BillboardActivity".
 */
package com.talritia.ggg.activity;

import android.app.Activity;

import com.google.p.FrontActivity;

import sfs2x.client.core.BaseEvent;
import sfs2x.client.core.IEventListener;

// Screens: log tag, server events to handleEvent, front activity in FrontActivity.current
public class BaseActivity extends Activity implements IEventListener {
    protected final String logTag = getClass().getSimpleName();

    @Override
    public void dispatch(BaseEvent event) {
        // Incoming server events are forwarded to handleEvent, which does nothing unless a
        // subclass overrides it.
        handleEvent(event);
    }

    public void handleEvent(BaseEvent event) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The field is set on each resume, so the screen that most recently came to the front is
        // the one used.
        FrontActivity.current = this;
    }
}
