/*
 * Untitled dialog built from a server invitation, showing the inviter's name and the msg
 * parameter. Either button plays a click sound, looks up the ground named by groundid, and
 * dismisses the dialog. Only accept with a known ground sets it as current and asks the splash to
 * join it.
 */
package com.talritia.teenpatti.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.google.core.AppInitializer;
import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.talritia.ggg.activity.SplashActivity;
import com.talritia.ggg.data.GameData;
import com.talritia.ggg.data.Room;
import com.talritia.teenpatti.R;

import sfs2x.client.entities.invitation.Invitation;

// A friend's invitation to a ground: accept joins it, decline closes
public class InvitationDialog extends Dialog implements View.OnClickListener {
    private final ISFSObject params;

    public InvitationDialog(Context context, Invitation invitation) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_invitation);
        params = invitation.getParams();
        ((TextView) findViewById(R.id.invitation_from)).setText(
                context.getString(R.string.sp_invited_by, invitation.getInviter().getName()));
        ((TextView) findViewById(R.id.invitation_msg)).setText(params.getUtfString("msg"));
        findViewById(R.id.invitation_accept).setOnClickListener(this);
        findViewById(R.id.invitation_decline).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        AppInitializer.getInstance().playSound(R.raw.sfx_click);
        // Kept boxed so an absent id can be tested for null before the lookup.
        Integer groundId = params.getInt("groundid");
        Room room = groundId == null ? null : GameData.getInstance().getRoomById(groundId);
        // An unknown ground makes accept act like decline: nothing joins, and the dialog still
        // closes.
        if (view.getId() == R.id.invitation_accept && room != null) {
            GameData.getInstance().setCurrentRoom(room);
            SplashActivity.joinGround(false);
        }
        dismiss();
    }
}
