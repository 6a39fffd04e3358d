/*
 * Routes numbered messages to MainActivity's screen: each what code in handleMessage picks one
 * job, such as redrawing coins, level and profile, appending chat, opening PayActivity or a game
 * screen, answering a friend's invitation, choosing a ground, playing menu animations, toggling
 * music or filling the native ad panel. The activity is reached through a weak reference read once
 * per message, and many cases also read the GameData singleton and GGGApplication's static state.
 * The click listeners and runnable built here receive this handler and the activity, and
 * RechargeClickListener sends code 9 back to this handler.
 */
package com.talritia.ggg.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ad.ImageLoader;
import com.google.cardgame.Logger;
import com.google.cardgame.ViewAnimator;
import com.google.cardgame.GameConfig;
import com.google.cardgame.GameUtils;
import com.google.core.AppInitializer;
import com.google.p.Alert;
import com.google.p.FrontActivity;
import com.google.p.WaitIndicator;
import com.google.ui.EventLogger;
import com.google.w.ServerSettings;
import com.admore.NativeData;
import com.talritia.ggg.GGGApplication;
import com.talritia.ggg.R;
import com.talritia.ggg.data.ChatMessage;
import com.talritia.ggg.data.GameData;
import com.talritia.ggg.data.Room;
import com.talritia.teenpatti.activity.Game1Activity;
import com.talritia.teenpatti.activity.Game3Activity;
import com.talritia.teenpatti.dialog.InvitationDialog;
import com.smartfoxserver.v2.entities.data.ISFSObject;

import java.lang.ref.WeakReference;

import sfs2x.client.entities.invitation.Invitation;

public final class MainHandler extends Handler {

    /**
     * A weak reference does not stop MainActivity from being collected while messages are still
     * queued; get() then returns null.
     */
    WeakReference<MainActivity> activityRef;

    MainHandler(MainActivity activity) {
        activityRef = new WeakReference<MainActivity>(activity);
    }

    @Override
    public final void handleMessage(Message message) {
        // Read once; every case below works on this local rather than calling get() again.
        MainActivity localMainActivity = activityRef.get();
        switch (message.what) {
            case 0:
                String updatedCoins = (String) message.obj;
                // A null or empty obj leaves the balance at 0; otherwise the string must parse as
                // a long, e.g. "1500" gives 1500, and a non-numeric string makes parseLong throw.
                long coins = 0L;
                if ((updatedCoins != null) && (!updatedCoins.equals(""))) {
                    coins = Long.parseLong(updatedCoins);
                }
                String formattedCoins = GameUtils.formatCoins(coins);
                localMainActivity.coinsText.setText(formattedCoins);
                // Level and experience come from GameData, not from the message, and concatenation
                // with "" turns them into text.
                localMainActivity.levelText.setText(GameData.getInstance().userInfo.getLevel() + "");
                localMainActivity.experienceText.setText(GameData.getInstance().userInfo.getExperience() + "");
                localMainActivity.coinsText.invalidate();

                // Logs the string as received, so a null obj logs as null while the display shows
                // 0.
                Logger.warn(localMainActivity.logTag, "更新余额，金币: " + updatedCoins);
                break;

            case 3:
                // Refreshes name and avatar from GameData; case 17 runs the same two updates.
                localMainActivity.nameText.setText(GameData.getInstance().userInfo.getName());
                // The stored avatar index must lie within the bounds of GameConfig.iconIds.
                localMainActivity.avatarView.setImageResource(GameConfig.iconIds[GameData.getInstance().userInfo.getAvatarIndex()]);
                break;

            case 8:
                ChatMessage receivedMessage = (ChatMessage) message.obj;

                // Inserting at getCount() appends the message to the end of the chat list.
                localMainActivity.chatAdapter.insert(receivedMessage, localMainActivity.chatAdapter.getCount());

                // recentMessages holds at most 20 entries, newest first: at 20 the oldest, at the
                // tail, is dropped before the new one goes to the head, so the size stays at 20.
                if (!(localMainActivity.recentMessages.size() >= 20)) {
                    localMainActivity.recentMessages.addFirst(receivedMessage);
                } else {
                    localMainActivity.recentMessages.removeLast();
                    localMainActivity.recentMessages.addFirst(receivedMessage);
                }
                break;

            case 9:
                // Opens the payment screen, sliding it up while the current screen fades;
                // RechargeClickListener posts this code.
                localMainActivity.startActivity(new Intent(localMainActivity, PayActivity.class));
                localMainActivity.overridePendingTransition(R.anim.push_up_in, android.R.anim.fade_out);
                break;

            // Same updates as case 3.
            case 17:
                localMainActivity.nameText.setText(GameData.getInstance().userInfo.getName());
                localMainActivity.avatarView.setImageResource(
                        GameConfig.iconIds[GameData.getInstance().userInfo.getAvatarIndex()]);
                break;

            case 18:
                GameData gameData = GameData.getInstance();
                // obj must be an Invitation; its params hold the keys msg, invitername,
                // inviterfid, roomid and groundid, all logged below.
                Invitation invitation = (Invitation) message.obj;

                Logger.debug(localMainActivity.logTag, "邀请人的imei="
                        + invitation.getInviter().getName());

                ISFSObject groundInfo = invitation.getParams();
                Logger.debug(localMainActivity.logTag, "邀请消息内容:"
                        + groundInfo.getUtfString("msg"));
                Logger.debug(localMainActivity.logTag, "邀请人昵称:"
                        + groundInfo.getUtfString("invitername"));
                Logger.debug(localMainActivity.logTag, "邀请人头像:"
                        + groundInfo.getUtfString("inviterfid"));
                Logger.debug(localMainActivity.logTag, "邀请人所在房间id:"
                        + groundInfo.getInt("roomid"));
                Logger.debug(localMainActivity.logTag, "邀请人所在场id:"
                        + groundInfo.getInt("groundid"));
                // Only groundid chooses the room; roomid is logged but not used.
                int groundId = groundInfo.getInt("groundid");

                String inviterName = groundInfo.getUtfString("invitername");

                // Linear search of GameData's rooms for the first whose id equals groundId;
                // targetRoom stays null when none matches.
                Room targetRoom = null;
                for (int i = 0; i < GameData.getInstance().getRooms().size(); ++i) {
                    Room room = GameData.getInstance().getRooms().get(i);
                    if (room.getId() == groundId) {
                        targetRoom = room;
                        break;
                    }
                }

                // A known room whose balance limit is above the player's coins gets the recharge
                // prompt instead of the invitation, e.g. limit 10000 with 8000 coins shows the
                // prompt.
                if ((targetRoom != null)
                        && (gameData.userInfo
                        .getCoins() < targetRoom.getBalanceLimit())) {
                    String prompt = "Your friend "
                            + inviterName
                            + " invited you but you don't have enough coin.Would you like to recharge?";

                    AppInitializer.getInstance().playSound(
                            R.raw.sfx_alert);

                    // Of the two listeners, RechargeClickListener posts code 9 to open PayActivity
                    // and DismissClickListener closes the alert.
                    Alert
                            .show(prompt,
                                    R.drawable.alert_icon,
                                    R.drawable.coins_icot,
                                    0,
                                    new RechargeClickListener(this, localMainActivity),
                                    new DismissClickListener(this),
                                    null);
                    return;
                }

                // An affordable room opens the invitation dialog over whatever
                // FrontActivity.current holds, which need not be MainActivity.
                if (targetRoom != null) {
                    AppInitializer.getInstance().playSound(
                            R.raw.sfx_alert);

                    new InvitationDialog(FrontActivity.current,
                            invitation).show();

                    return;
                }
                // An invitation whose ground id matches no room ends here after logging, with
                // nothing shown.
                break;

            case 20:
                // Shows the activity's own promptText; cases 21 and 27 show text from obj instead.
                EventLogger.showLong(localMainActivity, localMainActivity.promptText);
                break;

            case 21:
                EventLogger.showLong(FrontActivity.current, (String) message.obj);
                break;

            case 25:
                Logger.debug(localMainActivity.logTag, "活动呼吸灯启动");
                break;

            case 26:
                Logger.debug(localMainActivity.logTag, "活动呼吸灯关闭");
                break;

            case 27:
                // Concatenation with "" turns any obj, even null, into text, whereas case 21 needs
                // obj to be a String.
                EventLogger.showLong(FrontActivity.current, message.obj + "");
                break;

            // Uses GameUtils.findAffordableGround's result to start the offline game, show the
            // coin prompt, or select that ground in the spinner.
            case 28:
                // -1 means no ground is chosen. It is also the value used when
                // GameUtils.findAffordableGround() throws.
                int currentGroundId = -1;
                try {
                    currentGroundId = GameUtils.findAffordableGround();
                } catch (Exception e) {
                    // Ignore
                }

                // With no ground and GameUtils.getOfflineGameCount(activity) below ServerSettings.offlineGamesOffered,
                // Game3Activity opens directly. With no ground otherwise, the ground prompt is
                // shown on the UI thread.
                if (currentGroundId == -1
                        && GameUtils.getOfflineGameCount(localMainActivity) < ServerSettings.offlineGamesOffered) {
                    // The click sound plays after Game3Activity has been asked to start.
                    localMainActivity.startActivity(new Intent(localMainActivity,
                            Game3Activity.class));
                    AppInitializer.getInstance().playSound(R.raw.sfx_click);
                } else if (currentGroundId == -1) {
                    // The title joins the not-enough-coins text with chaalBet formatted as coins,
                    // and the key embeds the same bet, e.g. bet 500 gives key
                    // MainActivity_GROUND_500.
                    int chaalBet = GameConfig.chaalBet;
                    String noGroundTitle = localMainActivity
                            .getString(R.string.str_not_enough_coins)
                            + GameUtils.formatAmount(chaalBet,
                            localMainActivity.getString(R.string.str_coins));
                    String groundKey = "MainActivity_GROUND_" + chaalBet;
                    // runOnUiThread runs the runnable at once when called on the UI thread and
                    // queues it there otherwise.
                    localMainActivity
                            .runOnUiThread(
                                    new ShowGroundRunnable(
                                            this,
                                            localMainActivity,
                                            noGroundTitle,
                                            groundKey,
                                            chaalBet));
                } else {
                    Room currentRoom = GameData.getInstance().getRoomById(
                            currentGroundId);

                    int currentGroundIndex = localMainActivity.groundSpinner
                            .getSelectedItemPosition();
                    // Ground ids map to a position inside a page: 300 to 399 give 2, 400 to 499
                    // give 3, and any other id gives 1.
                    int newGroundIndex = 1;
                    if ((currentGroundId >= 300) && (currentGroundId <= 399)) {
                        newGroundIndex = 2;
                    } else if ((currentGroundId >= 400)
                            && (currentGroundId <= 499)) {
                        newGroundIndex = 3;
                    }

                    // Keep the spinner on the same page of ground views
                    int groundCount = GGGApplication.groundViews.size();
                    // Integer division finds the page of the current position, e.g. 4 ground views
                    // and position 6 give page 1 and start 4, so ground 350 selects position 6. An
                    // empty groundViews list makes this division throw.
                    int page = currentGroundIndex / groundCount;
                    int pageStart = page * groundCount;
                    newGroundIndex += pageStart;

                    localMainActivity.groundSpinner
                            .setSelection(newGroundIndex);

                    // The chosen id is saved under lastGround; commit() writes it synchronously
                    // before the room is set.
                    GGGApplication.prefsEditor
                            .putInt("lastGround",
                                    currentGroundId)
                            .commit();

                    GameData.getInstance().setCurrentRoom(
                            currentRoom);

                    MainActivity.refreshGroundList();
                }
                break;

            case 30:
                // getCurrentRoom() must already be set, e.g. by case 28; ids 100 to 499 lead to
                // Game1Activity, refreshed when its instance exists and started otherwise.
                int activeGroundId = GameData.getInstance().getCurrentRoom().getId();
                if ((activeGroundId >= 100) && (activeGroundId <= 499)) {
                    WaitIndicator.hide();
                    if (Game1Activity.getInstance() != null) {
                        Game1Activity.getInstance().refresh();
                    } else {
                        localMainActivity.startActivity(new Intent(
                                localMainActivity, Game1Activity.class));
                    }
                }
                // needsRefresh is set for every current room id, inside or outside that range.
                localMainActivity.needsRefresh = true;
                break;

            case 40:
                // obj must be a Bitmap; it replaces the avatar resource set by cases 3 and 17.
                localMainActivity.avatarView.setImageBitmap((Bitmap) message.obj);
                break;

            case 41:
                // With no popup showing, this message does nothing.
                if (localMainActivity.popupView != null) {
                    localMainActivity.rootLayout
                            .removeView(localMainActivity.popupView);
                    MainActivity.clearPopup(localMainActivity);
                    return;
                }
                break;

            case 42:
                // Music pauses while the app is in the background, muted, or showing an ad, and
                // resumes only when none of the three holds; each new 42 checks the flags again.
                if ((GGGApplication.inBackground)
                        || (GGGApplication.muted)
                        || (GGGApplication.adShowing)) {
                    localMainActivity.musicPlayer.pause();
                    return;
                }

                localMainActivity.musicPlayer.resume();

                break;

            case 43:
                // A fresh ViewAnimator is stored on the activity, and case 47 uses this field. Its
                // interpolatorIndex is set before each group: overshoot for the entrance,
                // accelerate-decelerate for the ground pulse.
                localMainActivity.animator = new ViewAnimator();
                localMainActivity.animator.interpolatorIndex = localMainActivity.animator.overshootIndex;

                localMainActivity.animator.slideInFromTop(localMainActivity.titleView);

                // Delays of 50 to 200 ms stagger the four buttons one after another; the bottom
                // panel slides in with 960 and 0.
                localMainActivity.animator.slideInDiagonal(localMainActivity.playButton, 50L);
                localMainActivity.animator.slideInDiagonal(localMainActivity.shopButton, 100L);
                localMainActivity.animator.slideInDiagonal(localMainActivity.rankButton, 150L);
                localMainActivity.animator.slideInDiagonal(localMainActivity.settingsButton, 200L);

                localMainActivity.animator.slideInFromRight(localMainActivity.bottomPanel, 960L, 0L);

                try {
                    // The modulo maps the spinner position onto the shared ground views, e.g.
                    // position 6 with 4 views pulses view 2. Any exception, including the division
                    // by zero of an empty list, just skips the pulse.
                    int groundIndex = localMainActivity.groundSpinner.getSelectedItemPosition()
                            % GGGApplication.groundViews.size();
                    View groundViewToAnimate = GGGApplication.groundViews.get(groundIndex);
                    localMainActivity.animator.interpolatorIndex = localMainActivity.animator.accelerateDecelerateIndex;
                    localMainActivity.animator.pulseScale(groundViewToAnimate);
                    return;
                } catch (Exception localException) {
                    // Ignore
                }
                break;

            case 44:
                // The wait indicator is hidden whether or not an ad is available.
                WaitIndicator.hide();

                if ((localMainActivity.nativeAds != null)
                        && (localMainActivity.nativeAds.size() > 0)) {
                    // Math.random() is below 1, so the cast gives an index from 0 to size - 1,
                    // e.g. 0 to 2 for three ads.
                    NativeData localNativeData = localMainActivity.nativeAds
                            .get((int) (Math.random() * localMainActivity.nativeAds.size()));
                    localMainActivity.nativeAdView.setVisibility(View.VISIBLE);

                    TextView titleText = (TextView) localMainActivity.nativeAdView
                            .findViewById(R.id.ad_title);

                    TextView contentText = (TextView) localMainActivity.nativeAdView
                            .findViewById(R.id.ad_content);

                    TextView pnameText = (TextView) localMainActivity.nativeAdView
                            .findViewById(R.id.ad_pname);

                    ImageView iconView = (ImageView) localMainActivity.nativeAdView
                            .findViewById(R.id.ad_icon);

                    ImageView imgView = (ImageView) localMainActivity.nativeAdView
                            .findViewById(R.id.ad_img);

                    titleText.setText(localNativeData.getTitle());
                    contentText.setText(localNativeData.getContent());
                    pnameText.setText(localNativeData.getPname());
                    // Icon and main image load into their views through the shared ImageLoader
                    // from the ad's URLs.
                    ImageLoader.getInstance().load(localNativeData.getIconUrl(), iconView);
                    ImageLoader.getInstance().load(localNativeData.getImgH(), imgView);

                    // One listener serves both the panel and its ad_from_text child, so a tap on
                    // either reports the click through AdMore.
                    AdClickListener localAdClickListener = new AdClickListener(this, localMainActivity, localNativeData);
                    localMainActivity.nativeAdView.setOnClickListener(localAdClickListener);

                    localMainActivity.nativeAdView.findViewById(R.id.ad_from_text).setOnClickListener(
                            localAdClickListener);

                    // ad_close_text only hides the panel; the ad stays in nativeAds, and a later
                    // code 44 may pick it again.
                    localMainActivity.nativeAdView.findViewById(R.id.ad_close_text).setOnClickListener(
                            new HideAdClickListener(this, localMainActivity));
                    break;
                }

                // With no ads, a short toast appears and the panel's visibility is left unchanged.
                Toast.makeText(localMainActivity, localMainActivity.getString(R.string.prompt_nativeAdNoAd),
                        Toast.LENGTH_SHORT).show();
                break;

            case 45:
                // adLoaded stops ads from loading again once they are loaded.
                if (!localMainActivity.adLoaded) {
                    MainActivity.loadAds();
                }
                break;

            case 47:
                // The logo, login and bottom panel exit animations run only while the login view
                // is visible; pending 47 messages are then removed so they do not run them again.
                if (localMainActivity.loginView.getVisibility() == View.VISIBLE) {
                    localMainActivity.animator.spinOut(localMainActivity.logoView, 1000L);
                    localMainActivity.animator.slideOutToRight(localMainActivity.loginView, 1000L);
                    localMainActivity.animator.slideInFromRightByOwnWidth(localMainActivity.bottomPanel, 1000L, 0L);
                    localMainActivity.mainHandler.removeMessages(47);
                }

            // Case 47 falls through to here; the return and the breaks above all end handling the
            // same way.
            default:
                return;
        }
    }
}
