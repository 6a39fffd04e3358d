/*
 * Holds app-wide switches, chat content, reward and bet values and product ids as static fields
 * that other classes read. The static block runs once when the class loads and, only when
 * isProduction is false, overwrites the bet values and both comma lists. Most fields are not
 * final, so other code can change them while the app runs.
 */
package com.google.cardgame;

import com.talritia.teenpatti.R;

/**
 * 开关类
 */
public final class GameConfig {

	public static String[] mayfair_rewards = { "5000", "5000", "5000", "5000", "80000" , "18000", "25000"  };

	public static boolean isTestMode = false;
	
	public static boolean iscardversion = false;

	public static boolean FreecoinsStart = false;
	 
	/**
	 * 是否为正式环境
	 */
	public static boolean isProduction = true;
	
	/**
	 * 是否按免费模式运行
	 */
	public static boolean isFreeMode = false;
	
	/**
	 * 
	 * 聊天短语
	 * 
	 */
	public static final String chatMessages[]={
        "Please play fast",
        "Please play blind",
        "Game is Fast, why are u Slow?",
        "I luuuuuV the dealer",
        "Well played",
        "Hi all!",
        "It is your day today.",
        "I got the Night Bonus!",
        "Try next time",
        "Already played 1000 hands today",
        "This CARD game is fun.",
        "I luuuuuV you all!"
    };

    /**
     * Index-aligned with chatMessages: entry i is the drawable for message i, and both hold twelve
     * entries, so adding a message means adding a drawable at the same position.
     */
    public static final int chatEmojiIds[]={
        R.drawable.msg_please_fast,
        R.drawable.msg_please_blind,
        R.drawable.msg_game_fast,
        R.drawable.msg_i_love_dealer,
        R.drawable.msg_well_played,
        R.drawable.msg_hi,
        R.drawable.msg_you_lucky,
        R.drawable.msg_night_bounce,
        R.drawable.msg_try_next_time,
        R.drawable.msg_1000_hands,
        R.drawable.msg_this_game,
        R.drawable.msg_i_love_you
    };
    
	/**
	 * 
	 * 聊天表情
	 * 
	 */
    public static final String expressionKeys[]={
                 "expr_1",
                 "expr_2",
                 "expr_3",
                 "expr_4",
                 "expr_5",
                 "expr_6",
                 "expr_7",
                 "expr_8",
                 "expr_9",
                 "expr_10",
                 "expr_11",
                 "expr_12"
            };
    
    
    public static int newUserCoins = 3000;
    public static int lotteryPrice = 2000;
    
    public static String lastMessage = "";
    // 金额配置
    public static String betAmounts = "99,150,99";
    /**
     * Parallel to betAmounts: PaymentManager.startPayment finds the amount's position in
     * betAmounts and takes the id at that same position here, so both lists need the same count
     * and order.
     */
    public static String productIds = "d8632418c514452a925a25f48a37788a,0e77824ec06b4d179cca6a53dde5ed01,d8632418c514452a925a25f48a37788a";
    /**
     * Production defaults; the static block below replaces them only in the non-production case.
     */
    public static int ante = 99;
    public static int blindBet = 99;
    public static int chaalBet = 150;
    public static int maxBet = 150;
    
    static { 
    // 非正式环境下的金额与商品配置
    if (!isProduction) {
    	// isProduction is read only once, at class load, so changing it later does not rerun these
    	// assignments.
    	ante = 99;
    	blindBet = 20;
    	chaalBet = 49;
    	maxBet = 150;
    	// Eight amounts here pair with the eight product ids on the next line.
    	betAmounts = "3,5,10,20,30,49,99,150";
    	productIds = "4f5e71c234274bbc8ae890c61c5c0f00,169dcc70d01f4666bfb906139e494247,aef1ff76c64d44b58d084523924755ea,83fc7e50971e45d18a4c3f84ea81abb1,30a1673589814d7f83b29b6e6ad04364,e557cf61fd1c49ec9d74eb2131e8c00f,d8632418c514452a925a25f48a37788a,0e77824ec06b4d179cca6a53dde5ed01";
    }
    }
    public static final int iconIds[]={
        R.drawable.lifesaver,
        R.drawable.lifesaver,
        R.drawable.mice,
        R.drawable.book,
        R.drawable.flower,
        R.drawable.lifesaver,
        R.drawable.mice,
        R.drawable.book,
        R.drawable.flower,
    };
    public static int sendBoardCoins = 20000;
	
	public static String packageName = "com.example.teenpatti";
	
	public static String facebookUrl = "http://www.facebook.com/ExampleCardClub";
	
	public static int counter = 0;
}
