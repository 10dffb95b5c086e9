/*
 * Shows the contact list by placing a new ContactListFragment into frame_content inside a titled
 * activity, and registers itself with the application at start.
 */
package com.hyphenate.chatuidemo.ui;

import com.gallavik.ggdoctor.MyApplication;
import com.gallavik.ggdoctor.R;
import com.gallavik.ggdoctor.base.BaseTitleActivity;

public class EaseContactListActivity extends BaseTitleActivity{
    private ContactListFragment easeContactListFragment;

    @Override
    protected void initView() {
        MyApplication.getInstance().addActivity(this);
        easeContactListFragment = new ContactListFragment();
        // replace clears any earlier fragment in frame_content, so only one contact list is shown.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_content, easeContactListFragment).commit();
    }

    @Override
    protected int getLayout() {
        return R.layout.ease_activity_contact_list;
    }
}
