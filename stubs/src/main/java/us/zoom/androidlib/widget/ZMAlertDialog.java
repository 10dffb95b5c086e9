/* Stand-in for the UI helper library us.zoom.androidlib, which no registry serves: only the members the meeting part (001_com) calls. */
package us.zoom.androidlib.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/** An alert dialog built on android.app.AlertDialog. */
public class ZMAlertDialog {
	private final AlertDialog mDialog;
	private final int mListDividerHeight;

	private ZMAlertDialog(AlertDialog dialog, int listDividerHeight) {
		mDialog = dialog;
		mListDividerHeight = listDividerHeight;
	}

	public void show() {
		mDialog.show();
		ListView list = mDialog.getListView();
		if (list != null && mListDividerHeight >= 0)
			list.setDividerHeight(mListDividerHeight);
	}

	public void setCanceledOnTouchOutside(boolean cancel) {
		mDialog.setCanceledOnTouchOutside(cancel);
	}

	public static class Builder {
		private final Context mContext;
		private int mTheme;
		private int mListDividerHeight = -1;
		private CharSequence mTitle, mMessage, mPositiveText, mNegativeText;
		private DialogInterface.OnClickListener mPositiveListener, mNegativeListener, mAdapterListener;
		private boolean mCancelable = true;
		private View mTitleView;
		private ListAdapter mAdapter;

		public Builder(Context context) {
			mContext = context;
		}

		public Builder setTheme(int theme) {
			mTheme = theme;
			return this;
		}

		public Builder setTitle(int titleId) {
			return setTitle(mContext.getString(titleId));
		}

		public Builder setTitle(CharSequence title) {
			mTitle = title;
			return this;
		}

		public Builder setMessage(int messageId) {
			return setMessage(mContext.getString(messageId));
		}

		public Builder setMessage(CharSequence message) {
			mMessage = message;
			return this;
		}

		public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
			mPositiveText = mContext.getString(textId);
			mPositiveListener = listener;
			return this;
		}

		public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
			mNegativeText = mContext.getString(textId);
			mNegativeListener = listener;
			return this;
		}

		public Builder setCancelable(boolean cancelable) {
			mCancelable = cancelable;
			return this;
		}

		public Builder setListDividerHeight(int height) {
			mListDividerHeight = height;
			return this;
		}

		public Builder setTitleView(View view) {
			mTitleView = view;
			return this;
		}

		public Builder setAdapter(ListAdapter adapter, DialogInterface.OnClickListener listener) {
			mAdapter = adapter;
			mAdapterListener = listener;
			return this;
		}

		public ZMAlertDialog create() {
			AlertDialog.Builder b = mTheme != 0 ? new AlertDialog.Builder(mContext, mTheme) : new AlertDialog.Builder(mContext);
			b.setTitle(mTitle).setMessage(mMessage).setCancelable(mCancelable).setCustomTitle(mTitleView);
			if (mPositiveText != null)
				b.setPositiveButton(mPositiveText, mPositiveListener);
			if (mNegativeText != null)
				b.setNegativeButton(mNegativeText, mNegativeListener);
			if (mAdapter != null)
				b.setAdapter(mAdapter, mAdapterListener);
			return new ZMAlertDialog(b.create(), mListDividerHeight);
		}
	}
}
