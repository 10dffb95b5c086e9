/* Stand-in for the UI helper library us.zoom.androidlib, which no registry serves: only the members the meeting part (001_com) calls. */
package us.zoom.androidlib.widget;

public class ZMSimpleMenuItem {
	private final int mAction;
	private final String mLabel;

	public ZMSimpleMenuItem(int action, String label) {
		mAction = action;
		mLabel = label;
	}

	public int getAction() {
		return mAction;
	}

	public String getLabel() {
		return mLabel;
	}
}
