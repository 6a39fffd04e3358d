/*
 * Plain holder whose values are stored through setters; coin is a long while tomorrowCoin is an
 * int.
 */
package com.talritia.ggg.data;

// The daily check-in task the login answer carries
public class CheckinTask {

	private int taskId;
	private int bonusCount;
	private long coin;
	private int tomorrowCoin;

	public void setTaskId(int taskId) { this.taskId = taskId; }
	public void setBonusCount(int bonusCount) { this.bonusCount = bonusCount; }
	public void setCoin(long coin) { this.coin = coin; }
	public void setTomorrowCoin(int tomorrowCoin) { this.tomorrowCoin = tomorrowCoin; }
}
