/*
 * Runs the lobby: onCreate wires the buttons, the chat list, the ground gallery, an optional news
 * popup, the music and the SmartFox listeners. Clicks, server events and lifecycle calls become
 * numbered messages for MainHandler, which does the view work. Ground taps map gallery positions
 * to room id ranges, pick the first matching room from GameData and join through
 * SplashActivity.joinGround. The static instance lets settings, ad loading and ground refresh
 * reach the live lobby. Listeners added in onCreate are removed in onDestroy, because the client
 * is held statically in GGGApplication and would otherwise keep calling a destroyed activity.
 */
package com.talritia.ggg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.admore.AdMore;
import com.admore.NativeData;
import com.google.cardgame.ViewAnimator;
import com.google.core.AppInitializer;
import com.google.core.MusicPlayer;
import com.google.o.PageAdapter;
import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.talritia.ggg.GGGApplication;
import com.talritia.ggg.R;
import com.talritia.ggg.data.ChatMessage;
import com.talritia.ggg.data.GameData;
import com.talritia.ggg.data.Room;
import com.talritia.teenpatti.activity.Game3Activity;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import sfs2x.client.core.BaseEvent;
import sfs2x.client.entities.User;

// The lobby; MainHandler does the UI work for the messages sent from here
public class MainActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * The lobby in front, for static callers; it is null before the first onCreate and after that
     * lobby's onDestroy.
     */
    public static MainActivity instance;
    /**
     * SmartFox event types handled in handleEvent; onCreate adds and onDestroy removes this same
     * list, so the two stay in step.
     */
    private static final String[] EVENTS = {"extensionResponse", "publicMessage", "invitation"};
    // Ground views: 0 offline game, 1 grounds below 300, 2 grounds 300-399, 3 grounds 400-499
    private static final String[] GROUNDS = {"Offline game", "Grounds below 300", "Grounds 300-399", "Grounds 400-499"};

    public TextView coinsText, levelText, experienceText, nameText;
    public ImageView avatarView;
    public ArrayAdapter<ChatMessage> chatAdapter;
    public final LinkedList<ChatMessage> recentMessages = new LinkedList<ChatMessage>();
    public MainHandler mainHandler;
    public String promptText;
    public Gallery groundSpinner;
    public View titleView, playButton, shopButton, rankButton, settingsButton, bottomPanel;
    public View loginView, logoView, popupView, nativeAdView;
    public ViewGroup rootLayout;
    /**
     * adLoaded becomes true once loadAds has fetched native ads.
     */
    public boolean needsRefresh, adLoaded;
    public List<NativeData> nativeAds;
    public MusicPlayer musicPlayer;
    public ViewAnimator animator;
    private Gallery pageGallery;
    /**
     * Makes the delayed message 47 go out once per activity, not on every resume.
     */
    private boolean welcomeQueued;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        instance = this;
        // Created before any listener is registered, since handleEvent and onResume post to it.
        mainHandler = new MainHandler(this);

        rootLayout = findViewById(R.id.main_root);
        titleView = findViewById(R.id.main_title);
        bottomPanel = findViewById(R.id.main_bottom);
        loginView = findViewById(R.id.main_login);
        logoView = findViewById(R.id.main_logo);
        nativeAdView = findViewById(R.id.main_ad);
        coinsText = findViewById(R.id.main_coins);
        levelText = findViewById(R.id.main_level);
        experienceText = findViewById(R.id.main_experience);
        nameText = findViewById(R.id.main_name);
        avatarView = findViewById(R.id.main_avatar);
        playButton = bind(R.id.main_play);
        shopButton = bind(R.id.main_shop);
        rankButton = bind(R.id.main_rank);
        settingsButton = bind(R.id.main_settings);
        // The slot and offer views are kept only as click targets; onClick routes them by id.
        bind(R.id.main_slot);
        bind(R.id.main_offer);

        // Each row shows ChatMessage.toString, i.e. "sender: text".
        chatAdapter = new ArrayAdapter<ChatMessage>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.main_chat)).setAdapter(chatAdapter);

        // A new list, so the views of a closed lobby go with it
        GGGApplication.groundViews = new ArrayList<View>();
        // One centred view per GROUNDS entry, in order, so a gallery position modulo 4 gives the
        // index onItemClick uses.
        for (String word : GROUNDS) {
            TextView ground = new TextView(this);
            ground.setText(word);
            ground.setGravity(Gravity.CENTER);
            ground.setBackgroundResource(R.drawable.panel_bg);
            GGGApplication.groundViews.add(sized(ground));
        }
        groundSpinner = findViewById(R.id.main_grounds);
        groundSpinner.setAdapter(new PageAdapter(this, GGGApplication.groundViews));
        // 4 * 1000 = 4000 is a multiple of 4, so the first view shown is index 0, the offline
        // game, and onItemClick reduces positions the same way.
        groundSpinner.setSelection(GROUNDS.length * 1000);
        groundSpinner.setOnItemClickListener(this);
        pageGallery = findViewById(R.id.main_pages);

        // The popup exists only if one of the three news flags is set; onClick tells it apart by
        // identity because it has no layout id.
        if (GGGApplication.hasNews0 || GGGApplication.hasNews1 || GGGApplication.hasNews2) {
            TextView popup = new TextView(this);
            popup.setText(R.string.tab_name_msg);
            popup.setBackgroundResource(R.drawable.panel_bg);
            popup.setOnClickListener(this);
            rootLayout.addView(popup, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
            popupView = popup;
        }

        musicPlayer = new MusicPlayer(this, R.raw.lobby_music);
        String volume = GameData.getInstance().getSetting().getVolume();
        // Volume is stored as a string from 0 to 100; null or empty keeps the player's default.
        // For example "40" gives 0.4.
        if (volume != null && !volume.equals("")) {
            musicPlayer.setVolume(Integer.parseInt(volume) / 100f);
        }
        for (String type : EVENTS) {
            GGGApplication.sfsClient.addEventListener(type, this);
        }
    }

    /**
     * Finds a view, makes this activity its click listener and returns it, for the views onClick
     * dispatches by id.
     */
    private View bind(int id) {
        View view = findViewById(id);
        view.setOnClickListener(this);
        return view;
    }

    // Half the screen wide, so a gallery never shows one view twice
    private View sized(View view) {
        // Width is half the screen width in pixels, e.g. 1080 gives 540; the height fills the
        // gallery.
        view.setLayoutParams(new Gallery.LayoutParams(getResources().getDisplayMetrics().widthPixels / 2,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    @Override
    public void onClick(View view) {
        // Every click plays the sound first, whichever branch follows.
        AppInitializer.getInstance().playSound(R.raw.sfx_click);
        int id = view.getId();
        if (view == popupView) {
            startActivity(new Intent(this, BillboardActivity.class));
            // Message 41 is posted to MainHandler right after the billboard screen is started.
            mainHandler.sendEmptyMessage(41);
        } else if (id == R.id.main_play) {
            mainHandler.sendEmptyMessage(28);
        } else if (id == R.id.main_shop) {
            mainHandler.sendEmptyMessage(9);
        } else {
            startActivity(new Intent(this, id == R.id.main_rank ? MatchRankActivity.class
                    : id == R.id.main_settings ? SettingActivity.class
                    : id == R.id.main_slot ? SlotActivity.class : OfferActivity.class));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppInitializer.getInstance().playSound(R.raw.sfx_click);
        int index = position % GROUNDS.length;
        if (index == 0) {
            startActivity(new Intent(this, Game3Activity.class));
            return;
        }
        // Index 1 takes every id up to 299; index 2 gives low = (2 + 1) * 100 = 300 and high =
        // 399; index 3 gives 400 to 499.
        int low = index == 1 ? Integer.MIN_VALUE : (index + 1) * 100;
        int high = index == 1 ? 299 : low + 99;
        // The first ground in GameData's list order whose id falls in range becomes current; if
        // none matches, the tap does nothing.
        for (Room room : GameData.getInstance().getRooms()) {
            if (room.getId() >= low && room.getId() <= high) {
                GameData.getInstance().setCurrentRoom(room);
                SplashActivity.joinGround(false);
                return;
            }
        }
    }

    @Override
    public void handleEvent(BaseEvent event) {
        HashMap<String, Object> args = event.getArguments();
        String type = event.getType();
        if ("extensionResponse".equals(type)) {
            if ("JOINGROUND".equals(args.get("cmd"))) {
                // Stored before message 30 is posted, so the handler reads this table and not the
                // one from an earlier join.
                GameData.getInstance().tableInfo = (ISFSObject) args.get("params");
                mainHandler.sendEmptyMessage(30);
            }
        } else if ("publicMessage".equals(type)) {
            String text = (String) args.get("message");
            try {
                // Chat text arrives URL-encoded, so '+' and %XX escapes are turned back into
                // characters.
                text = URLDecoder.decode(text, "UTF-8");
            } catch (Exception e) {
                // show it as it came
            }
            // Message 8 carries the chat line with the sender's name.
            mainHandler.obtainMessage(8, new ChatMessage(((User) args.get("sender")).getName(), text)).sendToTarget();
        } else if ("invitation".equals(type)) {
            // Message 18 carries the invitation object exactly as the event gave it.
            mainHandler.obtainMessage(18, args.get("invitation")).sendToTarget();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared here and set again in onPause.
        GGGApplication.inBackground = false;
        // Each login builds new page views; the gallery takes them when they change
        if (GGGApplication.pagerAdapter != null && pageGallery.getAdapter() != GGGApplication.pagerAdapter) {
            // Each page is sized to half the screen before the adapter is set, as the grounds are.
            for (View page : GGGApplication.pages) {
                sized(page);
            }
            pageGallery.setAdapter(GGGApplication.pagerAdapter);
            // The position is a multiple of the page count, so the first view shown is the first
            // page, as with the ground gallery.
            pageGallery.setSelection(GGGApplication.pages.size() * 1000);
        }
        // Message 0 carries the balance as a string; 3, 43, 45 and 42 then follow in this order on
        // the same queue.
        mainHandler.obtainMessage(0, String.valueOf(GameData.getInstance().userInfo.getCoins())).sendToTarget();
        for (int what : new int[] {3, 43, 45, 42}) {
            mainHandler.sendEmptyMessage(what);
        }
        if (!welcomeQueued) {
            welcomeQueued = true;
            mainHandler.sendEmptyMessageDelayed(47, 3000L);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        GGGApplication.inBackground = true;
        // Message 42 is also sent in onResume, so it runs on both sides of a pause.
        mainHandler.sendEmptyMessage(42);
    }

    @Override
    protected void onDestroy() {
        for (String type : EVENTS) {
            GGGApplication.sfsClient.removeEventListener(type, this);
        }
        // Drops pending messages, including a still-delayed 47, so none of them reach a destroyed
        // lobby.
        mainHandler.removeCallbacksAndMessages(null);
        musicPlayer.release();
        // A newer lobby may already have set instance, so it is cleared only if it still points
        // here.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * Does nothing when no lobby is live or its gallery has no adapter; otherwise it makes the
     * ground gallery redraw its views.
     */
    public static void refreshGroundList() {
        if (instance != null && instance.groundSpinner.getAdapter() != null) {
            ((BaseAdapter) instance.groundSpinner.getAdapter()).notifyDataSetChanged();
        }
    }

    public static void clearPopup(MainActivity activity) {
        // Only the reference is cleared; the popup view stays in the layout.
        activity.popupView = null;
    }

    public static void loadAds() {
        // Reads instance once, so the null check and the uses below all refer to the same
        // activity.
        MainActivity activity = instance;
        if (activity != null) {
            activity.nativeAds = AdMore.getNativeAds(activity);
            activity.adLoaded = true;
            // Message 44 follows the ad fetch, so the handler sees nativeAds and adLoaded already
            // set.
            activity.mainHandler.sendEmptyMessage(44);
        }
    }
}
