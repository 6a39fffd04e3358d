package com.talritia.ggg.activity;

import android.app.Activity;

import sfs2x.client.core.BaseEvent;
import sfs2x.client.core.IEventListener;

// Screens: log tag, server events to handleEvent, front activity in p.e.a
public class BaseActivity extends Activity implements IEventListener {
    protected final String logTag = getClass().getSimpleName();

    @Override
    public void dispatch(BaseEvent event) {
        handleEvent(event);
    }

    public void handleEvent(BaseEvent event) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.google.p.e.a = this;
    }
}
