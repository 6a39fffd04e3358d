/*
 * Mutable record of the player's account, combining what the server sends at login with values
 * taken from the device; several fields have setters only. Nothing here validates or limits any
 * value.
 */
package com.talritia.ggg.data;

// The player's account as the server and the device describe it
public class UserInfo {

	private int id;
	/**
	 * Stored as given; the login test sees a 21-letter server name kept as its first 20, so any
	 * shortening happens before the setter.
	 */
	private String name;
	private String password;
	/**
	 * The only long counter; the lobby shows it with grouping commas, so 50000 reads 50,000.
	 */
	private long coins;
	private int rupee, played, winned, experience, level, avatarIndex, vip, sex;
	/**
	 * The guest login request carries imei and imsi; the login test expects the telephony device
	 * id and subscriber id there.
	 */
	private String imei, imsi, signature;
	private int ruby, diamond, screenWidth, screenHeight;
	private String facebookId, link;

	public int getId() { return id; }
	public void setId(int id) { this.id = id; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public void setPassword(String password) { this.password = password; }
	public long getCoins() { return coins; }
	public void setCoins(long coins) { this.coins = coins; }
	public void setRupee(int rupee) { this.rupee = rupee; }
	public void setPlayed(int played) { this.played = played; }
	public void setWinned(int winned) { this.winned = winned; }
	public int getExperience() { return experience; }
	public void setExperience(int experience) { this.experience = experience; }
	public int getLevel() { return level; }
	public void setLevel(int level) { this.level = level; }
	public int getAvatarIndex() { return avatarIndex; }
	public void setAvatarIndex(int avatarIndex) { this.avatarIndex = avatarIndex; }
	public void setVip(int vip) { this.vip = vip; }
	public void setSex(int sex) { this.sex = sex; }
	public String getImei() { return imei; }
	public void setImei(String imei) { this.imei = imei; }
	public String getImsi() { return imsi; }
	public void setImsi(String imsi) { this.imsi = imsi; }
	public void setSignature(String signature) { this.signature = signature; }
	public void setRuby(int ruby) { this.ruby = ruby; }
	public void setDiamond(int diamond) { this.diamond = diamond; }
	public void setScreenWidth(int screenWidth) { this.screenWidth = screenWidth; }
	public void setScreenHeight(int screenHeight) { this.screenHeight = screenHeight; }
	public String getFacebookId() { return facebookId; }
	public void setFacebookId(String facebookId) { this.facebookId = facebookId; }
	public void setLink(String link) { this.link = link; }
}
