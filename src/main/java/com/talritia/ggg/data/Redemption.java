/*
 * Plain mutable holder for one redeemable prop, with no checks on any value; the login tests fill
 * a list of these from the server's props array and read the names back exactly as sent, an
 * apostrophe included.
 */
package com.talritia.ggg.data;

// A prop that rubies and diamonds buy; fields are named as the redemption table's columns
public class Redemption {

	private int id;
	private String name;
	/**
	 * Cost in rubies; the setter keeps any int, zero or negative included.
	 */
	private int ruby;
	private int diamond;
	private String description;
	private String image;

	public int getId() { return id; }
	public void setId(int id) { this.id = id; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public int getRuby() { return ruby; }
	public void setRuby(int ruby) { this.ruby = ruby; }
	public int getDiamond() { return diamond; }
	public void setDiamond(int diamond) { this.diamond = diamond; }
	public String getDescription() { return description; }
	public void setDescription(String description) { this.description = description; }
	public String getImage() { return image; }
	public void setImage(String image) { this.image = image; }
}
