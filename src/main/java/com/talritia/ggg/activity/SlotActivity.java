/*
 * Runs a slot machine screen: three WheelViews are set up and then disabled, two buttons step a
 * bet multiplier whose remainder by 3 picks a 1, 2 or 3 coin bet and its icon, and the start
 * button checks the balance, deducts locally, spins all wheels and sends a SLOTMACHINE extension
 * request. The activity listens for extensionResponse events on the shared SmartFox client and
 * passes a SLOTMACHINERESULT with result 0 to SpinResultHandler as message 1. While spinning is
 * true the start button does nothing.
 */
package com.talritia.ggg.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.cardgame.Logger;
import com.google.cardgame.GameRequests;
import com.google.cardgame.GameUtils;
import com.google.s.OnWheelScrollListener;
import com.google.s.OnWheelStopListener;
import com.google.ui.EventLogger;
import com.talritia.ggg.GGGApplication;
import com.talritia.ggg.R;
import com.talritia.ggg.data.GameData;
import com.talritia.ggg.view.WheelView;
import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.smartfoxserver.v2.entities.data.SFSObject;

import sfs2x.client.core.BaseEvent;
import sfs2x.client.requests.ExtensionRequest;

public class SlotActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Points at the most recently created instance, set in onCreate.
     */
    public static SlotActivity activityInstance;
    private Button betDoubleButton;

    ImageView spinButton;
    private ImageView backButton;
    private TextView coinText;
    private Button betNextButton;
    private ImageView betIconView;

    /**
     * Set when a spin starts; while true, the start button neither spins nor warns about coins.
     */
    public boolean spinning = false;
    private TextView priceText;
    private GameRequests gameRequests;
    /**
     * Starts at 1 and only grows; only its absolute value's remainder by 3 affects the bet and the
     * icon.
     */
    private int betMultiplier = 1;

    /**
     * Indexed by (|betMultiplier| - 1) % 3, so multipliers 1, 2 and 3 show entries 0, 1 and 2,
     * matching bets of 1, 2 and 3 coins.
     */
    private final int[] betIcons = {
            R.drawable.slots_gold_1,
            R.drawable.slots_x1,
            R.drawable.slots_gold_2};

    WheelView leftWheel, middleWheel, rightWheel;

    /**
     * One scroll listener and one stop listener are shared by all three wheels.
     */
    private final OnWheelScrollListener wheelScrollListener = new WheelScrollListener(this);
    OnWheelStopListener wheelStopListener = new WheelStopListener(this);
    int spinStep = 0;
    SpinResultHandler resultHandler;
    Long lastResultTime;
    boolean resultReceived = false;
    GameData gameDataManager;
    int spinCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lucky_spin_screen);

        activityInstance = this;
        gameDataManager = GameData.getInstance();

        // Registering here is what routes server extensionResponse events to handleEvent.
        GGGApplication.sfsClient.addEventListener("extensionResponse", this);

        this.leftWheel = ((WheelView) findViewById(R.id.fruit_wheel_left));
        this.middleWheel = ((WheelView) findViewById(R.id.fruit_wheel_middle));
        this.rightWheel = ((WheelView) findViewById(R.id.fruit_wheel_right));

        setupWheel(this.leftWheel);
        setupWheel(this.middleWheel);
        setupWheel(this.rightWheel);

        this.betDoubleButton = ((Button) findViewById(R.id.lucky_spin_double_button));
        this.betNextButton = ((Button) findViewById(R.id.lucky_spin_next_button));
        this.betIconView = ((ImageView) findViewById(R.id.lucky_spin_bet_icon));
        this.spinButton = ((ImageView) findViewById(R.id.lucky_spin_start_button));

        this.spinButton.setOnClickListener(this);
        this.betDoubleButton.setOnClickListener(this);
        this.betNextButton.setOnClickListener(this);

        this.gameRequests = new GameRequests();
        this.resultHandler = new SpinResultHandler(this);

        this.backButton = ((ImageView) findViewById(R.id.slot_back_button));
        this.backButton.setOnClickListener(this);

        this.priceText = ((TextView) findViewById(R.id.lucky_spin_price_text));
        this.coinText = ((TextView) findViewById(R.id.lucky_spin_coins_text));
        this.priceText.setText(GameData.getInstance().getBetUnit() + " coins once!");

        // false only draws the balance, without deducting a bet.
        updateCoinDisplay(false);

        allWheelsMatch();
    }

    /**
     * True when the middle and right wheels show the same index as the left, and && stops at the
     * first mismatch. If a lookup throws, the trace is printed and the value reached so far is
     * returned, which is true when the left wheel fails.
     */
    final boolean allWheelsMatch() {
        boolean matches = true;

        try {
            int leftIdx = this.findWheel(R.id.fruit_wheel_left).getCurrentIndex();
            matches = matches && wheelMatches(R.id.fruit_wheel_middle, leftIdx);
            matches = matches && wheelMatches(R.id.fruit_wheel_right, leftIdx);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return matches;
    }

    private boolean wheelMatches(int wheelId, int leftIdx) {
        return this.findWheel(wheelId).getCurrentIndex() == leftIdx;
    }

    /**
     * Order: touch listener, prepare, scroll and stop listeners, start, then the view is disabled.
     */
    private void setupWheel(WheelView wheel) {
        wheel.setTouchListener(new WheelTouchListener(this));
        wheel.prepare();
        wheel.setScrollListener(this.wheelScrollListener);
        wheel.setStopListener(this.wheelStopListener);
        wheel.start();
        wheel.setEnabled(false);
    }

    /**
     * Looks a wheel up by id in the layout instead of using the stored fields.
     */
    private WheelView findWheel(int wheelId) {
        return (WheelView) this.findViewById(wheelId);
    }

    /**
     * With deductBet true, bet coins times the bet unit is taken from the local balance before the
     * balance is redrawn. For example, multiplier 2 with unit 100 deducts 200. There is no lower
     * bound here; onClick checks the balance first.
     */
    public final void updateCoinDisplay(boolean deductBet) {
        if (deductBet) {
            int cost = getBetCoins(this.betMultiplier) * gameDataManager.getBetUnit();
            gameDataManager.userInfo.setCoins(gameDataManager.userInfo.getCoins() - cost);
        }

        this.coinText.setText("My coin: " + GameUtils.formatCoins(gameDataManager.userInfo.getCoins()));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Next adds 1 and double adds 2, e.g. from 1 next gives 2 (a 2-coin bet) and double
            // gives 3 (a 3-coin bet); both redraw the bet icon.
            case R.id.lucky_spin_next_button:
                ++this.betMultiplier;
                this.betIconView.setImageResource(this.betIcons[(Math.abs(this.betMultiplier) - 1) % 3]);
                break;
            case R.id.lucky_spin_double_button:
                this.betMultiplier += 2;
                this.betIconView.setImageResource(this.betIcons[(Math.abs(this.betMultiplier) - 1) % 3]);
                break;
            case R.id.lucky_spin_start_button:
                // The needed balance is the bet unit times the 1 to 3 coin tier, e.g. unit 100 and
                // multiplier 3 need 300.
                if (!this.spinning && gameDataManager.userInfo.getCoins() >= (gameDataManager.getBetUnit() * getBetCoins(betMultiplier))) {
                    // State changes before the request is sent: spinStep resets, spinning blocks
                    // more taps, coins are deducted locally and the button shows its disabled
                    // image.
                    this.spinStep = 0;
                    this.spinning = true;
                    updateCoinDisplay(true);
                    this.spinButton.setImageResource(R.drawable.slots_start_button_disabled);
                    // (int)(Math.random() * 50) is 0 to 49, so each wheel gets its own first
                    // argument from -360 to -311, all with 40000.
                    this.leftWheel.spin((int) (Math.random() * 50D) - 360, 40000);
                    this.middleWheel.spin((int) (Math.random() * 50D) - 360, 40000);
                    this.rightWheel.spin((int) (Math.random() * 50D) - 360, 40000);

                    int coins = getBetCoins(this.betMultiplier);

                    // The request carries source 0 and the coin tier of 1 to 3, not that tier
                    // multiplied by the bet unit.
                    ISFSObject objectToServer = new SFSObject();
                    objectToServer.putInt("source", 0);
                    objectToServer.putInt("coin", coins);

                    GGGApplication.sfsClient.send(
                            new ExtensionRequest("SLOTMACHINE",
                                    objectToServer, (byte) 0));

                    Logger.debug("老虎机下注", "" + getBetCoins(betMultiplier));
                } else if (!this.spinning && gameDataManager.userInfo.getCoins() < (gameDataManager.getBetUnit() * getBetCoins(betMultiplier))) {
                    EventLogger.show(this, this.getString(R.string.str_not_enough_coins));
                }
                break;
            case R.id.slot_back_button:
                finish();
                break;
        }
    }

    /**
     * Maps |multiplier| % 3 to a coin tier: remainder 1 gives 1, 2 gives 2 and 0 gives 3, e.g. 4
     * gives 1 and 6 gives 3.
     */
    private static int getBetCoins(int multiplier) {
        int coins;
        switch (Math.abs(multiplier) % 3) {
            case 0:
                coins = 3;
                break;

            case 1:
                coins = 1;
                break;

            case 2:
                coins = 2;
                break;
            default:
                coins = 1;
                break;
        }
        return coins;
    }

    @Override
    public final void handleEvent(BaseEvent event) {
        // Only extensionResponse events are read; cmd and params come from the event's argument
        // map.
        if (event.getType().equalsIgnoreCase("extensionResponse")) {
            Logger.debug("自定义事件", "自定义事件");

            ISFSObject responseParams = (SFSObject) event.getArguments().get("params");

            String cmd = (String) event.getArguments().get("cmd");

            // Other commands and non-zero results are ignored; a match is queued to resultHandler
            // as message 1 carrying the params, so it is handled on that handler's thread.
            if (cmd.equals("SLOTMACHINERESULT")
                    && responseParams.getInt("result") == 0) {
                Message resultMessage = new Message();
                resultMessage.what = 1;
                resultMessage.obj = responseParams;

                this.resultHandler.sendMessage(resultMessage);
            }
        }
    }
}
