/*
 * Provides the shared host and co-host actions for a webinar attendee list: tapping a row opens a
 * menu to promote, expel, chat with or lower the hand of that attendee. Subclasses supply the rows
 * through getItemAtPosition and onRemoveItem. They must call enableAttendeeItemPopMenu to hook up
 * clicks and a conference listener, which onDestroy removes. Promotion is asynchronous. A locked
 * meeting is first unlocked after confirmation, with the attendee parked in
 * mAttendeePendingPromote until a lock-status event shows the meeting open. An accepted request
 * stores the attendee's jid and name and shows a waiting dialog until the result event arrives.
 * This in-flight state is written to the saved-instance bundle.
 */
package com.belrozo.videobox.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.belrozo.videobox.confapp.CmmConfContext;
import com.belrozo.videobox.confapp.CmmConfStatus;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.confapp.ConfUI;
import com.belrozo.videobox.confapp.ZoomRaiseHandInWebinar;
import com.belrozo.videobox.util.DialogUtils;
import com.belrozo.videobox.view.WebinarAttendeeItem;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.util.EventAction;
import us.zoom.androidlib.util.EventTaskManager;
import us.zoom.androidlib.util.IUIElement;
import us.zoom.androidlib.util.StringUtil;
import us.zoom.androidlib.widget.WaitingDialog;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.androidlib.widget.ZMMenuAdapter;
import us.zoom.androidlib.widget.ZMSimpleMenuItem;
import us.zoom.videomeetings.R;

public abstract class WebinarAttendeeListFragment extends ZMDialogFragment implements
		AdapterView.OnItemClickListener {
	/**
	 * Action codes carried by the popup menu items and dispatched in onSelectContextMenuItem.
	 */
	public static final int MENU_ITEM_PROMOTE_TO_PANELIST = 0;
	public static final int MENU_ITEM_EXPEL = 1;
	public static final int MENU_ITEM_LOWERHAND = 2;
	public final static int MENU_ITEM_CHAT = 3;
	
	private ConfUI.IConfUIListener mConfUIListener;
	
	/**
	 * Attendee to promote once the meeting unlock takes effect; null when none is waiting.
	 */
	private WebinarAttendeeItem mAttendeePendingPromote;
	/**
	 * Jid and name of the attendee whose promotion request ConfMgr accepted, held until the result
	 * event arrives.
	 */
	private String mPromotingJid;
	private String mPromotingName;
	
	public WebinarAttendeeListFragment() {
		super();
	}
	
	private final static String TAG = WebinarAttendeeListFragment.class.getSimpleName();

	protected void enableAttendeeItemPopMenu(ListView listView) {
		listView.setOnItemClickListener(this);
		if (mConfUIListener == null) {
			// Conference events are queued with pushLater, so the handlers run later against the
			// fragment as a UI element rather than inside this callback. When there is no task
			// manager, the event is dropped.
			mConfUIListener = new ConfUI.SimpleConfUIListener() {
				@Override
				public boolean onConfStatusChanged2(int event, long data) {
					EventTaskManager eventTaskManager = getEventTaskManager();
					if (eventTaskManager != null) {
						if (event == ConfMgr.CONF_EVENT_PROMOTE_PANELIST_RESULT) {
							// The event data is narrowed to int and treated as the promotion error
							// code, where 0 means success.
							eventTaskManager.pushLater("onPromotePanelistResult", new EventAction("onPromotePanelistResult") {
								public void run(IUIElement element) {
									((WebinarAttendeeListFragment)element).onPromotePanelistResult((int)data);
								}
							});
						} else if (event == ConfMgr.CONF_EVENT_LOCK_STATUS_CHANGED) {
							eventTaskManager.pushLater("onConfLockStatusChanged", new EventAction("onConfLockStatusChanged") {
								public void run(IUIElement element) {
									((WebinarAttendeeListFragment)element).onConfLockStatusChanged();
								}
							});
						}
					}
					// Returns true for every event, whether or not it was handled.
					return true;
				}
			};
		}
		
		// add conf listener
		ConfUI.getInstance().addListener(mConfUIListener);
	}

	/**
	 * Removes the listener only if a subclass created it through enableAttendeeItemPopMenu.
	 */
	@Override
	public void onDestroy() {
		// remove conf listener
		if (mConfUIListener != null) {
			ConfUI.getInstance().removeListener(mConfUIListener);
		}
		super.onDestroy();
	}
	
	private void onPromotePanelistResult(int errorCode) {
		dismissWaitingDialog();

		// On success, the row is removed by jid through the subclass and a toast says the user
		// will rejoin. On failure, an alert shows the code.
		if (errorCode != 0) {
			showErrorPromotePanelistMessage(errorCode);
		} else {
			if (mPromotingJid != null) {
				onRemoveItem(mPromotingJid);
				
				showPromoteRejoinMessage(mPromotingName);
			}
		}

		// Cleared on both paths so a later result cannot act on a stale attendee.
		mPromotingJid = null;
		mPromotingName = null;
	}
	
	private void showErrorPromotePanelistMessage(int errorCode) {
		String message;
		Activity activity = getActivity();
		if (activity == null)
			return;
		
		switch (errorCode) {
		// Quotes the conference's participant limit as the maximum, or 0 when no conference
		// context exists. Any other code appears as a number in a generic failure message.
		case ConfMgr.ERROR_MAX_PANELISTS:
			// maximum number of panelists reached
			CmmConfContext confContext = ConfMgr.getInstance().getConfContext();
			int maxPanelistCount = 0;
			if (confContext != null) {
				maxPanelistCount = confContext.getParticipantLimit();
			}
			message = getString(R.string.zm_webinar_msg_failed_to_promote_max_panelists, maxPanelistCount);
			break;
		default:
			message = getString(R.string.zm_webinar_msg_failed_to_promote_panelist, errorCode);
			break;
		}
		ZMAlertDialog dlg = new ZMAlertDialog.Builder(activity)
		.setTitle(message)
		.setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
			// The OK button only closes the dialog.
			public void onClick(DialogInterface dialog, int which) {
			}
		})
		.create();
		dlg.show();
	}
	
	private void onConfLockStatusChanged() {
		CmmConfStatus confStatus = ConfMgr.getInstance().getConfStatusObj();
		if (confStatus != null) {
			// Only an unlocked status continues a parked promotion; lock events are ignored.
			if (!confStatus.isConfLocked()) {
				checkContinuePromoteAttendee();
			}
		}
	}
	
	private void showPromoteRejoinMessage(String userName) {
		if (userName == null)
			return;
		Activity activity = getActivity();
		if (activity == null)
			return;
		
		String msg = getString(R.string.zm_webinar_msg_user_will_rejoin_as_panelist, userName);
		Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
	}

	private void onSelectContextMenuItem(int id, final WebinarAttendeeItem selectedItem) {
		switch (id) {
		case MENU_ITEM_PROMOTE_TO_PANELIST:
			promotePanelist(selectedItem);
			break;
		case MENU_ITEM_EXPEL:
			expelAttendee(selectedItem);
			break;
		case MENU_ITEM_LOWERHAND:
			lowerAttendeeHand(selectedItem);
			break;	
		case MENU_ITEM_CHAT:{
			Activity activity = getActivity();
			// Chat opens only when the host activity is a ZMActivity; otherwise this choice does
			// nothing.
			if(activity instanceof ZMActivity){
				WebinarChatFragment.showAsActivity((ZMActivity)activity, 
						0, 
						selectedItem);
			}
			break;
		}
		default:
			break;
		}
	}
	
    @Override
	public void onInflate(Activity activity, AttributeSet attrs,
			Bundle savedInstanceState) {
		super.onInflate(activity, attrs, savedInstanceState);
		// Restores the three fields under the same keys onSaveInstanceState writes. With no saved
		// state they keep their defaults.
		if (savedInstanceState != null) {
			mPromotingJid = savedInstanceState.getString("mPromotingJid");
			mPromotingName = savedInstanceState.getString("mPromotingName");
			mAttendeePendingPromote = (WebinarAttendeeItem)savedInstanceState.getSerializable("mAttendeePendingPromote");
		}
	}
    
    @Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (outState != null) {
			outState.putString("mPromotingJid", mPromotingJid);
			outState.putString("mPromotingName", mPromotingName);
			outState.putSerializable("mAttendeePendingPromote", mAttendeePendingPromote);
		}
	}
    
    public void showWaitingDialog() {
    	FragmentManager fm = getFragmentManager();
    	if (fm == null) {
    		return;
    	}
    	
    	// Cancelable, so the user can dismiss it before the result arrives. The tag must match the
    	// one dismissWaitingDialog looks up.
    	WaitingDialog waitingDialog = new WaitingDialog(R.string.zm_msg_waiting);
    	waitingDialog.setCancelable(true);
    	waitingDialog.show(fm, "FreshWaitingDialog");
    }
    
    public void dismissWaitingDialog() {
    	FragmentManager fm = getFragmentManager();
    	if (fm == null) {
    		return;
    	}
    	
    	ZMDialogFragment dialog = (ZMDialogFragment)fm.findFragmentByTag("FreshWaitingDialog");
    	if (dialog != null) {
    		// Allowing state loss lets this run when the result event lands after the fragment's
    		// state has been saved.
    		dialog.dismissAllowingStateLoss();
    	}
    }
    
    private void promotePanelist(WebinarAttendeeItem selectedItem) {
    	// With no conference status object, nothing happens.
    	CmmConfStatus confStatus = ConfMgr.getInstance().getConfStatusObj();
    	if (confStatus == null)
    		return;

    	// A locked meeting needs confirmation to unlock first; the promotion then resumes from
    	// checkContinuePromoteAttendee.
    	if (confStatus.isConfLocked()) {
    		confirmToUnlockMeetingForPromoteAttendee(selectedItem);
    	} else {
    		// The jid, name and waiting dialog are set only when ConfMgr accepts the request. A
    		// refused request leaves the screen unchanged.
    		if (ConfMgr.getInstance().promotePanelist(selectedItem.jid)) {
	    		// show wait dialog
    			mPromotingJid = selectedItem.jid;
    			mPromotingName = selectedItem.name;
	    		showWaitingDialog();
	    	}
    	}
    }
    
    private void lowerAttendeeHand(WebinarAttendeeItem selectedItem){
    	// Lowers the hand by jid through the raise-hand object; nothing happens when that object
    	// is absent.
    	ZoomRaiseHandInWebinar raiseHandMgr = ConfMgr.getInstance().getRaiseHandAPIObj();
    	if(raiseHandMgr != null){
    		if(raiseHandMgr.lowerHand(selectedItem.jid)){
    		}
    	}
    }
    
    private void confirmToUnlockMeetingForPromoteAttendee(final WebinarAttendeeItem attendee) {
		// A null activity means the fragment is detached, so no dialog is shown.
		ZMActivity activity = (ZMActivity) getActivity();
		if (activity == null)
			return;

		ZMAlertDialog dlg = new ZMAlertDialog.Builder(activity)
				.setTitle(R.string.zm_webinar_msg_change_role_on_meeting_locked)
				.setPositiveButton(R.string.zm_mi_unlock_meeting, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						unlockMeetingToPromoteAttendee(attendee);
					}
				})
				.setNegativeButton(R.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
					// Cancel parks nothing, so no promotion follows.
					public void onClick(DialogInterface dialog, int which) {
						
					}
				})
				.create();
		dlg.show();
    }
    
    private void unlockMeetingToPromoteAttendee(WebinarAttendeeItem attendeePendingPromote) {
    	// The attendee is parked before the unlock command so the lock-status event that follows
    	// can find it.
    	mAttendeePendingPromote = attendeePendingPromote;
    	ConfMgr.getInstance().handleConfCmd(ConfMgr.CONF_CMD_UNLOCK);
    }
    
    private void checkContinuePromoteAttendee() {
    	if (mAttendeePendingPromote != null) {
    		// Cleared after the retry so later unlock events do not promote the same attendee
    		// again. If the meeting is locked again by then, promotePanelist asks for confirmation
    		// anew.
    		promotePanelist(mAttendeePendingPromote);
    		mAttendeePendingPromote = null;
    	}
    }
    
    /**
     * Asks for confirmation naming the attendee; only Yes expels.
     */
    private void expelAttendee(final WebinarAttendeeItem item) {
		// confirm
		String title = getActivity().getString(R.string.zm_alert_expel_user_confirm, item.name);
		ZMAlertDialog dlg = new ZMAlertDialog.Builder(getActivity()).setTitle(title).setCancelable(true)
				.setNegativeButton(R.string.zm_btn_no, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				}).setPositiveButton(R.string.zm_btn_yes, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						doExpelAttendee(item);
					}
				}).create();
		dlg.show();
	}
    
    /**
     * An empty or null jid is skipped, so no expel request is sent.
     */
    private void doExpelAttendee(final WebinarAttendeeItem item) {
		// do expel
		if (!StringUtil.isEmptyOrNull(item.jid)) {
			ConfMgr.getInstance().expelAttendee(item.jid);
		}
	}
    
	public void onItemClick(AdapterView<?> arg0, View view, int index, long arg3) {
		final Context context = getActivity();
		if (context == null) {
			return;
		}

		// A position with no item opens no menu.
		WebinarAttendeeItem item = getItemAtPosition(index);
		if (item == null) {
			return;
		}
		
		CmmUser myself = ConfMgr.getInstance().getMyself();
		// Only a host or co-host gets the menu; for other users a tap does nothing.
		if (myself != null && (myself.isHost() || myself.isCoHost())) {
			final ZMMenuAdapter<ZMSimpleMenuItem> adapter = new ZMMenuAdapter<ZMSimpleMenuItem>(context, false);
			ZMSimpleMenuItem item0 = new ZMSimpleMenuItem(MENU_ITEM_PROMOTE_TO_PANELIST
					, context.getString(R.string.zm_webinar_mi_promote_to_panelist));
			adapter.addItem(item0);

			ZMSimpleMenuItem item1 = new ZMSimpleMenuItem(MENU_ITEM_EXPEL
					, context.getString(R.string.zm_mi_expel));
			adapter.addItem(item1);
			
			ZMSimpleMenuItem itemChat = new ZMSimpleMenuItem(MENU_ITEM_CHAT,
					context.getString(R.string.zm_mi_chat));
			adapter.addItem(itemChat);
			// Lower hand is added only when the hand is raised, so the menu has three or four
			// entries.
			if(item.isRaisedHand()){
				ZMSimpleMenuItem itemLowerHand = new ZMSimpleMenuItem(MENU_ITEM_LOWERHAND,
						context.getString(R.string.zm_btn_lower_hand));
				adapter.addItem(itemLowerHand);
			}
			// Captured separately because the click callback declares its own item variable for
			// the menu entry.
			final WebinarAttendeeItem finalItem = item;
			ZMAlertDialog dlg = new ZMAlertDialog.Builder(context)
					.setTheme(R.style.ZMDialog_Material)
					.setListDividerHeight(0)
					.setTitleView(
							DialogUtils.createAvatarDialogTitleView(getActivity(), item.name, null))
					.setAdapter(adapter, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// which is the tapped position; the entry's action code decides the
							// operation.
							ZMSimpleMenuItem item = (ZMSimpleMenuItem) adapter.getItem(which);
							if (item != null) {
								onSelectContextMenuItem(item.getAction(), finalItem);
							}
						}
					}).create();
			dlg.setCanceledOnTouchOutside(true);
			dlg.show();
		}
	}

    /**
     * Subclasses map a list position to its attendee, or return null when there is none.
     */
    public abstract WebinarAttendeeItem getItemAtPosition(int position);
    /**
     * Called after a successful promotion to drop that attendee's row by jid.
     */
    protected abstract void onRemoveItem(String attendeeJid);
}
