/* Stand-in for the UI helper library us.zoom.androidlib, which no registry serves: only the members the meeting part (001_com) calls. */
package us.zoom.androidlib.util;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/** Runs event actions on the main thread against its element, holding them while the element is not resumed. */
public class EventTaskManager {
	private final IUIElement mElement;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final List<EventAction> mPending = new ArrayList<EventAction>();
	private boolean mResumed;

	public EventTaskManager(IUIElement element) {
		mElement = element;
	}

	public void pushLater(String name, final EventAction action) {
		mHandler.post(new Runnable() {
			public void run() {
				if (mResumed) {
					action.run(mElement);
				} else {
					mPending.add(action);
				}
			}
		});
	}

	public void setResumed(boolean resumed) {
		mResumed = resumed;
		if (resumed) {
			List<EventAction> pending = new ArrayList<EventAction>(mPending);
			mPending.clear();
			for (EventAction action : pending) {
				pushLater(action.getName(), action);
			}
		}
	}
}
