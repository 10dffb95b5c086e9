/*
 * Builds the custom title view for a dialog about a person. The name is always shown, along with
 * either the given bitmap or initials made from the name; the unused view is hidden.
 */
package com.belrozo.videobox.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallavik.doctor.util.ZhumuCNNameAbbrGenerator;

import java.util.Locale;

import us.zoom.videomeetings.R;

public class DialogUtils {

	/**
	 * A dialog title with an avatar and the name. Without an avatar picture the avatar shows the
	 * name's initials.
	 */
	public static View createAvatarDialogTitleView(Activity activity, String name, Bitmap avatar) {
		// There is no parent when inflating, because the dialog attaches the returned view itself.
		View v = activity.getLayoutInflater().inflate(R.layout.zm_avatar_dialog_title, null);
		((TextView) v.findViewById(R.id.txtName)).setText(name);
		TextView initials = (TextView) v.findViewById(R.id.txtAvatarInitials);
		ImageView picture = (ImageView) v.findViewById(R.id.imgAvatar);
		if (avatar != null) {
			picture.setImageBitmap(avatar);
			initials.setVisibility(View.GONE);
		} else {
			// Initials use the device's default locale; for a two-word Latin name such as the
			// tests' first attendee, the result is "JS".
			initials.setText(new ZhumuCNNameAbbrGenerator().getNameAbbreviation(name, Locale.getDefault()));
			picture.setVisibility(View.GONE);
		}
		return v;
	}
}
