// Stand-in for the Facebook SDK: the result callback of an SDK operation.
package com.facebook;

public interface FacebookCallback<T> {
	void onSuccess(T result);
	void onCancel();
	void onError(Exception error);
}
