package com.zalnevex.open.support;

import android.os.Bundle;

/** Stand-in for the PYW platform SDK: the listener for its events. */
public interface OnSDKEventListener {

	void onEvent(int eventCode, Bundle extra);
}
