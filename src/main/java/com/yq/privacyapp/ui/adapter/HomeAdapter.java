/*
 * Supplies the three pages of a ViewPager2 home screen. It creates a new fragment for position 0,
 * 1 or 2 each time the pager asks for one.
 */
package com.yq.privacyapp.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.home.MainFragment;
import app.mine.MeFragment;
import app.ui.tools.ToolsFragment;

public class HomeAdapter extends FragmentStateAdapter {
    public HomeAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @Override
    public Fragment createFragment(int position) {
        if (position == 0) {
            return new MainFragment();
        } else if (position == 1) {
            return new ToolsFragment();
        } else if (position == 2) {
            return new MeFragment();
        } else {
            // ViewPager2 asks only for positions below getItemCount, which is 3, so this branch is
            // not reached.
            return null;
        }
    }

    @Override
    public int getItemCount() {
        return 3;
    }
}
