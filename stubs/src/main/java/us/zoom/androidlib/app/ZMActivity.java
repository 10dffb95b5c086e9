/* Stand-in for the UI helper library us.zoom.androidlib, which no registry serves: only the members the meeting part (001_com) calls. */
package us.zoom.androidlib.app;

import android.support.v4.app.FragmentActivity;

public class ZMActivity extends FragmentActivity {
	private boolean mActive;

	/** True while the activity is resumed. */
	public boolean isActive() {
		return mActive;
	}

	@Override
	protected void onResume() {
		super.onResume();
		mActive = true;
	}

	@Override
	protected void onPause() {
		mActive = false;
		super.onPause();
	}
}
