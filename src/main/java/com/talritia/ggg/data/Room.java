/*
 * Mutable record of one ground or match, filled by setters as the server's ground list is read and
 * later looked up by id. Most fields are write-only here; only id, name, balance limit, boot
 * amount, type, start times and alert content can be read back. The tests show the lobby choosing
 * its view by the id's hundreds range, so changing an id moves a room to another screen.
 */
package com.talritia.ggg.data;

// A ground (table level) or a match the player can join
public class Room {

	/**
	 * id is the key for lookups and range grouping; the counts and limits beside it are stored
	 * unchecked.
	 */
	private int id, population, sideShowMax, tableMax, balanceMax, playerMax, balanceLimit;
	private String name, key;
	private int clientIdx, image, bootAmount, balanceMaxRupee, blindMaxRupee, specialIcon;
	/**
	 * Each is set on its own; nothing here ties ifPrePay to the currency or the amount.
	 */
	private int type, ifPrePay, prepayCurrency, prepayAmount;
	/**
	 * Kept as the server's text; this class never parses the times.
	 */
	private String startTimes, endTime, alertContent;
	// 0 or 1: which match list holds it
	public int matchGroup;
	// Row rank-1: diamond, ruby, coin
	public int[][] awards = new int[10][3];

	public int getId() { return id; }
	public void setId(int id) { this.id = id; }
	public void setPopulation(int population) { this.population = population; }
	public void setSideShowMax(int sideShowMax) { this.sideShowMax = sideShowMax; }
	public void setTableMax(int tableMax) { this.tableMax = tableMax; }
	public void setBalanceMax(int balanceMax) { this.balanceMax = balanceMax; }
	public void setPlayerMax(int playerMax) { this.playerMax = playerMax; }
	public int getBalanceLimit() { return balanceLimit; }
	public void setBalanceLimit(int balanceLimit) { this.balanceLimit = balanceLimit; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public void setKey(String key) { this.key = key; }
	public void setClientIdx(int clientIdx) { this.clientIdx = clientIdx; }
	public void setImage(int image) { this.image = image; }
	public int getBootAmount() { return bootAmount; }
	public void setBootAmount(int bootAmount) { this.bootAmount = bootAmount; }
	public void setBalanceMaxRupee(int balanceMaxRupee) { this.balanceMaxRupee = balanceMaxRupee; }
	public void setBlindMaxRupee(int blindMaxRupee) { this.blindMaxRupee = blindMaxRupee; }
	public void setSpecialIcon(int specialIcon) { this.specialIcon = specialIcon; }
	public int getType() { return type; }
	public void setType(int type) { this.type = type; }
	public void setIfPrePay(int ifPrePay) { this.ifPrePay = ifPrePay; }
	public void setPrepayCurrency(int prepayCurrency) { this.prepayCurrency = prepayCurrency; }
	public void setPrepayAmount(int prepayAmount) { this.prepayAmount = prepayAmount; }
	public String getStartTimes() { return startTimes; }
	public void setStartTimes(String startTimes) { this.startTimes = startTimes; }
	public void setEndTime(String endTime) { this.endTime = endTime; }
	public String getAlertContent() { return alertContent; }
	public void setAlertContent(String alertContent) { this.alertContent = alertContent; }

	// Minutes before a match start that its reminder fires
	public int getAlertAheadMinutes() {
		// Same for every room and read from no field, so a different lead time needs this return
		// changed.
		return 5;
	}
}
