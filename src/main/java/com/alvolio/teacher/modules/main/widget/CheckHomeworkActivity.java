/*
 * Shows a homework item in two tabs, each backed by a fragment created for the homework id from
 * the launching intent. initData reads the id and a state flag and builds the fragment list,
 * initView adds the matching tabs and places the first fragment in fl_content, and initEvent
 * connects the tabs and the missing-students button. Tab presses go through changeFragment to
 * switchContent, which tracks the shown fragment in currentFragment.
 */
package com.alvolio.teacher.modules.main.widget;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alvolio.teacher.R;
import com.alvolio.teacher.base.BaseActivity;
import com.alvolio.teacher.base.BaseFragment;
import com.alvolio.teacher.modules.main.fragment.HomeworkPandectFragment;
import com.alvolio.teacher.modules.main.fragment.HomeworkScoreFragment;

import java.util.ArrayList;

public class CheckHomeworkActivity extends BaseActivity {


    @Bind(R.id.al_main)
    AppBarLayout al_main;
    @Bind(R.id.rel_tool_bar)
    RelativeLayout rel_tool_bar;
    @Bind(R.id.tab_layout)
    TabLayout mTablayout;
    @Bind(R.id.tv_check_homework_miss)
    TextView tv_check_homework_miss;

    private BaseFragment currentFragment;
    /**
     * Holds the two fragments in tab order, with indexes 0 and 1 matching the tabs added in
     * initView.
     */
    private ArrayList<BaseFragment> fragments;
    private int mHomeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setFitsSystemWindows(false);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_check_homework);
    }

    @Override
    protected void initData() {
        super.initData();
        // Requires an intent extra bundle under the key bundle; missing id or state keys read as
        // 0.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        mHomeId = bundle.getInt("id");
        int state = bundle.getInt("state");
        // Views must already be bound when initData runs, since this branch sets the button's
        // visibility. State 2 hides the missing-students button, and every other value, including
        // the default 0, shows it.
        if (state == 2) {
            tv_check_homework_miss.setVisibility(View.GONE);
        } else {
            tv_check_homework_miss.setVisibility(View.VISIBLE);
        }
        if (fragments == null) {
            fragments = new ArrayList<>();
            fragments.add(HomeworkPandectFragment.newInstance(mHomeId));
            fragments.add(HomeworkScoreFragment.newInstance(mHomeId));
        }
    }

    @Override
    protected void initView() {
        super.initView();
        rel_tool_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.blue_deep));
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.blue_deep));
        mTablayout.addTab(mTablayout.newTab().setText(getString(R.string.homework_pandect)));
        mTablayout.addTab(mTablayout.newTab().setText(getString(R.string.homework_score)));

        // Depends on initData having filled fragments; starting with the first tab's fragment
        // keeps the visible page and currentFragment in agreement.
        currentFragment = fragments.get(0);
        beginTransactionWithoutRestored(R.id.fl_content).add(R.id.fl_content, currentFragment)
                .commit();
    }

    @Override
    protected void initEvent() {

        tv_check_homework_miss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards the homework id so the missing-students screen opens for this same
                // homework.
                Bundle bundle = new Bundle();
                bundle.putInt("id", mHomeId);
                toActivity(MissHomeworkStudentActivity.class, bundle);
            }
        });

        mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                changeFragment(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    @Override
    public void initPresenter() {

    }

    /**
     * Positions 0 and 1 pick the fragment of the same index; a position beyond the two tabs is
     * ignored.
     */
    public void changeFragment(int position) {
        switch (position) {
            case 0:
                switchContent(currentFragment, fragments.get(0));
                break;
            case 1:
                switchContent(currentFragment, fragments.get(1));
                break;
        }
    }

    public void switchContent(BaseFragment from, BaseFragment to) {
        // Selecting the page already shown does nothing; otherwise currentFragment is updated
        // before the transactions are committed.
        if (currentFragment != to) {
            currentFragment = to;
            if (!to.isAdded()) {
                // 先隐藏当前Fragment,
                fragmentManager.beginTransaction().remove(to).commitAllowingStateLoss();
                // Hides the previous page and adds the new one in a single transaction.
                // commitAllowingStateLoss allows this after state has been saved, though the
                // change may then be lost on restore.
                fragmentManager.beginTransaction()
                        .hide(from).add(R.id.fl_content, to).commitAllowingStateLoss();
            } else {
                fragmentManager.beginTransaction()
                        .hide(from).show(to).commitAllowingStateLoss();
            }
        }
    }
}
