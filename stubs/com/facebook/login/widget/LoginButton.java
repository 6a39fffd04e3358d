// Stand-in for the Facebook SDK: the login button, a plain Button inflated from layouts.
package com.facebook.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class LoginButton extends Button {
	public LoginButton(Context context) { super(context); }

	public LoginButton(Context context, AttributeSet attrs) { super(context, attrs); }
}
