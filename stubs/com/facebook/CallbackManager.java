// Stand-in for the Facebook SDK: routes activity results; the stand-in login needs none.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
	boolean onActivityResult(int requestCode, int resultCode, Intent data);

	class Factory {
		public static CallbackManager create() {
			return new CallbackManager() {
				public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
					return false; // the stand-in login answers without an activity result
				}
			};
		}
	}
}
