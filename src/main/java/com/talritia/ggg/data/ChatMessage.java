/*
 * Sender and text, set only by the constructor; toString gives the "sender: text" line the lobby's
 * chat adapter shows.
 */
package com.talritia.ggg.data;

// One line of the lobby chat
public class ChatMessage {

	private String sender;
	private String text;

	public ChatMessage(String sender, String text) {
		this.sender = sender;
		this.text = text;
	}

	public String getSender() {
		return sender;
	}

	public String getText() {
		return text;
	}

	@Override
	public String toString() {
		return sender + ": " + text;
	}
}
