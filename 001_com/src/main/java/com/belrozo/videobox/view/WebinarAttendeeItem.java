package com.belrozo.videobox.view;

import java.io.Serializable;

/**
 * One attendee of a webinar, as the attendee list shows it.
 */
public class WebinarAttendeeItem implements Serializable {
	private static final long serialVersionUID = 1L;

	public String jid;
	public String name;
	private boolean handRaised;

	public WebinarAttendeeItem(String jid, String name, boolean handRaised) {
		this.jid = jid;
		this.name = name;
		this.handRaised = handRaised;
	}

	public boolean isRaisedHand() {
		return handRaised;
	}
}
