/*
 * Hosts the settings fragment below a title bar. initView puts a new SettingsFragment into
 * fragment_container. The conflict and account-removed flags are saved into the instance state
 * bundle, and getCurrentAccountRemoved returns the second one.
 */
package com.gallavik.ggdoctor.activity.account;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.hyphenate.chatuidemo.ui.SettingsFragment;
import com.gallavik.ggdoctor.R;
import com.gallavik.ggdoctor.base.BaseTitleActivity;

/**
 * 登录设置
 */
public class SetActivity extends BaseTitleActivity {

    public boolean isConflict = false;
    private boolean isCurrentAccountRemoved = false;
    private SettingsFragment settingsFragment;
    @Override
    protected void initView() {
        application.addActivity(this);
        initTopbar(this, getString(R.string.set));
        settingsFragment = new SettingsFragment();
        setFragment(settingsFragment);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_set;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saved under the keys "isConflict" and "account_removed" before the base class writes its
        // own state.
        outState.putBoolean("isConflict", isConflict);
        outState.putBoolean("account_removed", isCurrentAccountRemoved);
        super.onSaveInstanceState(outState);
    }

    public boolean getCurrentAccountRemoved() {
        return isCurrentAccountRemoved;
    }
    /**
     * 设置fragment
     */
    private void setFragment(Fragment fragment) {
        // replace removes any fragment already in the container before adding this one; commit
        // schedules the change rather than running it at once.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

}
