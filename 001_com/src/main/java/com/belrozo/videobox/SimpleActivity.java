/*
 * Runs one fragment as a page of its own. The static show methods pack the fragment's class name,
 * its arguments, the secure flag and the closing animation into Intent extras, start this activity
 * for a result, and may then play a slide-in on the caller. onCreate reads those extras back, sets
 * FLAG_SECURE when asked, and adds the fragment only on first creation. finish reads the stored
 * closing animation so the page can slide out. The extra keys tie createIntent to onCreate and
 * finish.
 */
package com.belrozo.videobox;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.WindowManager;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * A page that is one fragment, named by its class, with the given arguments. In every show form
 * the boolean asks for a secure window (FLAG_SECURE) and the ints are transition animations:
 * ANIM_NONE or ANIM_SLIDE, for opening and for closing.
 */
public class SimpleActivity extends ZMActivity {

	/**
	 * Only ANIM_SLIDE is tested for, so any other value behaves like ANIM_NONE.
	 */
	public static final int ANIM_NONE = 0;
	public static final int ANIM_SLIDE = 1;

	/**
	 * The tests read "fragmentArgs" by its literal value, so renaming these keys breaks them.
	 */
	private static final String ARG_FRAGMENT_CLASS = "fragmentClass";
	private static final String ARG_FRAGMENT_ARGS = "fragmentArgs";
	private static final String ARG_SECURE = "secure";
	private static final String ARG_CLOSE_ANIM = "closeAnim";

	/** The one animation serves for opening and closing. */
	public static void show(ZMActivity parentActivity, String fragmentClass, Bundle args, int requestCode,
			boolean secure, int anim) {
		// The open transition is overridden right after the start call, because Android applies
		// overridePendingTransition to the transition that was just requested.
		parentActivity.startActivityForResult(createIntent(parentActivity, fragmentClass, args, secure, anim), requestCode);
		overrideOpenAnim(parentActivity, anim);
	}

	public static void show(Fragment parentFragment, String fragmentClass, Bundle args, int requestCode,
			int openAnim, int closeAnim, boolean secure) {
		// Starting through the fragment sends the result to that fragment's onActivityResult, not
		// only to its activity. Only closeAnim is stored in the Intent; openAnim is used here at
		// once.
		parentFragment.startActivityForResult(
				createIntent(parentFragment.getActivity(), fragmentClass, args, secure, closeAnim), requestCode);
		overrideOpenAnim(parentFragment.getActivity(), openAnim);
	}

	public static void show(Fragment parentFragment, String fragmentClass, Bundle args, int requestCode, boolean secure) {
		show(parentFragment, fragmentClass, args, requestCode, ANIM_NONE, ANIM_NONE, secure);
	}

	private static Intent createIntent(Context context, String fragmentClass, Bundle args, boolean secure, int closeAnim) {
		Intent intent = new Intent(context, SimpleActivity.class);
		intent.putExtra(ARG_FRAGMENT_CLASS, fragmentClass);
		intent.putExtra(ARG_FRAGMENT_ARGS, args);
		intent.putExtra(ARG_SECURE, secure);
		intent.putExtra(ARG_CLOSE_ANIM, closeAnim);
		return intent;
	}

	private static void overrideOpenAnim(android.app.Activity activity, int anim) {
		// getActivity() can return null for a detached fragment, and then no transition is set.
		if (anim == ANIM_SLIDE && activity != null) {
			activity.overridePendingTransition(R.anim.zm_slide_in_right, R.anim.zm_slide_out_left);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		if (intent.getBooleanExtra(ARG_SECURE, false)) {
			// FLAG_SECURE keeps the window content out of screenshots and non-secure displays.
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
		}
		// After recreation the fragment manager restores the fragment itself.
		if (savedInstanceState == null) {
			String fragmentClass = intent.getStringExtra(ARG_FRAGMENT_CLASS);
			// Fragment.instantiate creates the class by reflection, so it must be a Fragment
			// subclass with a public no-argument constructor. The bundle becomes its arguments.
			Fragment fragment = Fragment.instantiate(this, fragmentClass, intent.getBundleExtra(ARG_FRAGMENT_ARGS));
			// The tag is the class name, so findFragmentByTag with that name finds the page's
			// fragment.
			getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, fragmentClass).commit();
		}
	}

	@Override
	public void finish() {
		// The close transition must follow super.finish() for Android to use it.
		super.finish();
		if (getIntent().getIntExtra(ARG_CLOSE_ANIM, ANIM_NONE) == ANIM_SLIDE) {
			overridePendingTransition(R.anim.zm_slide_in_left, R.anim.zm_slide_out_right);
		}
	}
}
