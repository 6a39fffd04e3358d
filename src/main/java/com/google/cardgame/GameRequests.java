/*
 * Sends game actions to the server as SmartFox requests through the shared
 * GGGApplication.sfsClient, each made of a command name and an optional SFSObject payload. The bet
 * and tip methods also report the amount to UMGameAgent.buy under the current room's name plus a
 * suffix, so they need GameData to hold a current room. Every action is static; getInstance lazily
 * makes an instance that holds no state.
 */
package com.google.cardgame;

import com.talritia.ggg.GGGApplication;
import com.talritia.ggg.data.GameData;
import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.smartfoxserver.v2.entities.data.SFSObject;
import com.umeng.analytics.game.UMGameAgent;

import sfs2x.client.requests.ExtensionRequest;
import sfs2x.client.requests.PublicMessageRequest;

/**
 * 游戏请求类
 */
public final class GameRequests {
	
	private static GameRequests instance ;
	
	public final static GameRequests getInstance(){
		if(instance == null){
			instance = new GameRequests();
		}
		return instance;
	}
	
	/**
	 * 聊天API
	 * @param message
	 */
	public final static void sendChatMessage(String message) {
		// Logged at error level before the length check, so an empty message is logged but never
		// sent.
		Logger.error("发送消息", message);
		if (message.length() > 0) {
			// The text goes through GameUtils.encodeMessage before it is sent as a public message.
			String newMsg = GameUtils.encodeMessage(message);
			GGGApplication.sfsClient.send(new PublicMessageRequest(newMsg, (byte) 0));
		}
	}
	
	/**
	 * 开始发牌API
	 */
	public final static void startDeal(){
		 // These commands carry no payload, hence null parameters.
		 GGGApplication.sfsClient.send(new ExtensionRequest("INITDEAL", null, (byte) 0));
	}

	/**
	 * 开始游戏请求
	 */
	public final static void startGame(){
		 GGGApplication.sfsClient.send(new ExtensionRequest("STARTGAME", null, (byte) 0));
	}
	
	/**
	 * 发送超时请求
	 */
	public final static void sendTimeout(){
		GGGApplication.sfsClient.send(new ExtensionRequest("TIMEOUT", null, (byte) 0));
	}
	
	/**
	 * Blind 下注请求
	 * @param blindBet
	 */
	public final static void sendBlind(int blindBet) {
		ISFSObject data = new SFSObject();
		// BLIND, CHAAL and SHOW all carry the amount under the key "ante"; only the command name
		// differs.
		data.putInt("ante", blindBet);
		GGGApplication.sfsClient.send(new ExtensionRequest("BLIND", data, (byte) 0));
		UMGameAgent.buy(GameData.getInstance().getCurrentRoom().getName()+"_BLIND", 1, blindBet);
	}

	/**
	 * Chaal 下注请求
	 * @param chaalBet
	 */
	public final static void sendChaal(int chaalBet) {
		ISFSObject data = new SFSObject();
		data.putInt("ante", chaalBet);
		GGGApplication.sfsClient.send(new ExtensionRequest("CHAAL", data, (byte) 0));
		// The item name is the room name plus "_CHALL", e.g. room "R1" with a 150 bet logs item
		// "R1_CHALL", count 1, price 150.
		UMGameAgent.buy(GameData.getInstance().getCurrentRoom().getName()+"_CHALL", 1, chaalBet);
	}

	/**
	 * Show 下注请求
	 * @param showBet
	 */
	public final static void sendShow(int showBet) {
		ISFSObject data = new SFSObject();
		data.putInt("ante", showBet);
		GGGApplication.sfsClient.send(new ExtensionRequest("SHOW", data, (byte) 0));
		UMGameAgent.buy(GameData.getInstance().getCurrentRoom().getName()+"_SHOW", 1, showBet);
	}

	/**
	 * 回复Sideshow请求(拒绝)
	 * @param data
	 */
	public final static void sendSideShowResponse(ISFSObject data) {
		ISFSObject response = new SFSObject();
		// The reply is always a refusal; it echoes the requester id, so data must hold an int
		// under "requestpid".
		response.putBool("ifaccept", false);
		response.putInt("requestpid", data.getInt("requestpid"));
		GGGApplication.sfsClient.send(new ExtensionRequest("SIDESHOWRESPONSE", response, (byte) 0));
	}

	/**
	 * 赞赏
	 * @param tipAmount
	 */
	public final static void sendTip(int tipAmount) {
		ISFSObject data = new SFSObject();
		data.putInt("tipamount", tipAmount);
		// count is fixed at 1, so each call sends one tip of tipAmount.
		data.putInt("count", 1);
		GGGApplication.sfsClient.send(new ExtensionRequest("SENDTIP", data, (byte) 0));
		UMGameAgent.buy(GameData.getInstance().getCurrentRoom().getName()+"_TIPS", 1, tipAmount);
	}
	
	/**
	 * 返回房间
	 */
	public final static void returnToRoom(int roomid){
		ISFSObject data = new SFSObject();
		data.putInt("roomid", roomid);
		GGGApplication.sfsClient.send(new ExtensionRequest("RETURNTOROOM", data, (byte) 0));
	}
}
