package com.talritia.ggg.data;

// A line of the lobby's scrolling news (player messages and system notices)
public class ScrollMessage {

	private int senderUid;
	private String senderName;
	private int receiverUid;
	private String receiverName;
	private String content;

	public void setSenderUid(int senderUid) { this.senderUid = senderUid; }
	public void setSenderName(String senderName) { this.senderName = senderName; }
	public void setReceiverUid(int receiverUid) { this.receiverUid = receiverUid; }
	public void setReceiverName(String receiverName) { this.receiverName = receiverName; }
	public void setContent(String content) { this.content = content; }
}
