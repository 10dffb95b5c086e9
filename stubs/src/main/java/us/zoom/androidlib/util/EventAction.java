/* Stand-in for the UI helper library us.zoom.androidlib, which no registry serves: only the members the meeting part (001_com) calls. */
package us.zoom.androidlib.util;

public abstract class EventAction {
	private final String mName;

	public EventAction(String name) {
		mName = name;
	}

	public String getName() {
		return mName;
	}

	public abstract void run(IUIElement element);
}
