/* Stand-in for the UI helper library us.zoom.androidlib, which no registry serves: only the members the meeting part (001_com) calls. */
package us.zoom.androidlib.app;

import android.support.v4.app.DialogFragment;

import us.zoom.androidlib.util.EventTaskManager;
import us.zoom.androidlib.util.IUIElement;

public class ZMDialogFragment extends DialogFragment implements IUIElement {
	private final EventTaskManager mEventTaskManager = new EventTaskManager(this);

	public EventTaskManager getEventTaskManager() {
		return mEventTaskManager;
	}

	@Override
	public void onResume() {
		super.onResume();
		mEventTaskManager.setResumed(true);
	}

	@Override
	public void onPause() {
		mEventTaskManager.setResumed(false);
		super.onPause();
	}
}
