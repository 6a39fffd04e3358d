// Stand-in for the Facebook SDK: the Like view, a plain Button labelled "Like".
package com.facebook.share.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Stores style and object but never uses them, so tapping likes nothing, unlike Facebook's view.
 */
public class LikeView extends Button {
	public enum Style { BUTTON }

	public enum ObjectType { PAGE }

	private Style style = Style.BUTTON;
	private String objectId;
	private ObjectType objectType;

	public LikeView(Context context) {
		super(context);
		setText("Like");
	}

	public LikeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setText("Like");
	}

	public void setLikeViewStyle(Style style) { this.style = style; }

	public void setObjectIdAndType(String objectId, ObjectType type) {
		this.objectId = objectId;
		this.objectType = type;
	}
}
