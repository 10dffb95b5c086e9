/*
 * Settings fragment whose two rows open the skin chooser directly or hand off to the profile
 * fragment's own launcher.
 */
package com.hyphenate.chatuidemo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrozo.videobox.fragment.RCMyProfileFragment;
import com.gallavik.ggdoctor.R;
import com.gallavik.ggdoctor.activity.SkinChangeActivity;

/**
 * 设置
 */
public class SettingsFragment extends Fragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        // Both rows use this fragment as listener, and onClick tells them apart by view id.
        view.findViewById(R.id.tv_skin).setOnClickListener(this);
        view.findViewById(R.id.tv_profile).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_skin:
                startActivity(new Intent(getActivity(), SkinChangeActivity.class));
                break;
            case R.id.tv_profile:
                // Passes the fragment itself, not its activity, to the helper.
                RCMyProfileFragment.showAsActivity(this);
                break;
        }
    }
}
