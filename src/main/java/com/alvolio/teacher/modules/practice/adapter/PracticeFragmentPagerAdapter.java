/*
 * Serves a ViewPager from a list of BaseTestingFragment pages kept in the order they were added.
 * getItemPosition reports POSITION_NONE, so every notifyDataSetChanged makes the pager drop and
 * rebuild all pages.
 */
package com.alvolio.teacher.modules.practice.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.alvolio.teacher.base.BaseTestingFragment;

import java.util.ArrayList;
import java.util.List;

public class PracticeFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private static final String TAG = PracticeFragmentPagerAdapter.class.getSimpleName();
    /**
     * The list is public and also filled through addFragment. The caller must call
     * notifyDataSetChanged after changing it so the pager sees the new count.
     */
    public List<BaseTestingFragment> mFragments = new ArrayList<>();

    public PracticeFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(BaseTestingFragment fragment) {
        mFragments.add(fragment);
    }

    @Override
    public BaseTestingFragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE treats every page as stale, so removing or replacing fragments in
        // mFragments takes effect on the next notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

}
