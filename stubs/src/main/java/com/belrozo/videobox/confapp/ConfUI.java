/*
 * Stand-in for the meeting engine (a native client library and its meeting service), which cannot
 * run here. It keeps the state that a run or a test puts in through plain setters (the service's
 * side), answers from that state and the input, and sends its events through ConfUI on the main thread.
 */
package com.belrozo.videobox.confapp;

import java.util.ArrayList;
import java.util.List;

/** The meeting's events, handed to the registered listeners on the main thread. */
public class ConfUI {
	private static final ConfUI instance = new ConfUI();
	private final List<IConfUIListener> mListeners = new ArrayList<IConfUIListener>();

	public interface IConfUIListener {
		boolean onConfStatusChanged2(int event, long data);
	}

	public static class SimpleConfUIListener implements IConfUIListener {
		public boolean onConfStatusChanged2(int event, long data) {
			return false;
		}
	}

	public static ConfUI getInstance() {
		return instance;
	}

	public void addListener(IConfUIListener listener) {
		mListeners.add(listener);
	}

	public void removeListener(IConfUIListener listener) {
		mListeners.remove(listener);
	}

	void dispatchConfStatusChanged(int event, long data) {
		for (IConfUIListener listener : new ArrayList<IConfUIListener>(mListeners))
			listener.onConfStatusChanged2(event, data);
	}

	void clear() {
		mListeners.clear();
	}
}
