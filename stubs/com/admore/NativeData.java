// Stand-in for the AdMore ad SDK: one native ad's texts and image links.
package com.admore;

public class NativeData {
	private final String title, content, pname, iconUrl, imgH;

	public NativeData(String title, String content, String pname, String iconUrl, String imgH) {
		this.title = title;
		this.content = content;
		this.pname = pname;
		this.iconUrl = iconUrl;
		this.imgH = imgH;
	}

	public String getTitle() { return title; }
	public String getContent() { return content; }
	public String getPname() { return pname; }
	public String getIconUrl() { return iconUrl; }
	public String getImgH() { return imgH; }
}
