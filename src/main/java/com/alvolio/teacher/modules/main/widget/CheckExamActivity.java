/*
 * Shows an exam in three tabs, each backed by a fragment built for the exam id taken from the
 * launching intent. initData fills the fragment list, initView adds matching tabs and puts the
 * first fragment into fl_content, and initEvent wires the tab listener and the missing-students
 * button. Tab selection flows through changeFragment to switchContent, which hides the visible
 * fragment and shows or adds the chosen one. The list must exist before initView runs, since
 * initView reads its first entry.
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
import com.alvolio.teacher.modules.main.fragment.ExamContractFragment;
import com.alvolio.teacher.modules.main.fragment.ExamPandectFragment;
import com.alvolio.teacher.modules.main.fragment.ExamScoreFragment;

import java.util.ArrayList;

public class CheckExamActivity extends BaseActivity {

    @Bind(R.id.al_main)
    AppBarLayout al_main;
    @Bind(R.id.rel_tool_bar)
    RelativeLayout rel_tool_bar;
    @Bind(R.id.tv_check_exam_miss)
    TextView tv_check_exam_miss;
    @Bind(R.id.tab_layout)
    TabLayout mTablayout;
    /**
     * The fragment now visible in fl_content; switchContent compares against it to skip
     * reselecting the same page.
     */
    private BaseFragment currentFragment;
    /**
     * Built once, in tab order: indexes 0, 1 and 2 match the three tabs added in initView.
     */
    private ArrayList<BaseFragment> fragments;

    private int mExamId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setFitsSystemWindows(false);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_check_exam);
    }

    @Override
    protected void initData() {
        super.initData();
        // The intent must carry a bundle under the key bundle, or the next line fails on null; a
        // missing id reads as 0.
        Bundle bundleExtra = getIntent().getBundleExtra("bundle");
        mExamId = bundleExtra.getInt("id");
        if (fragments == null) {
            fragments = new ArrayList<>();
            fragments.add(ExamPandectFragment.newInstance(mExamId));
            fragments.add(ExamContractFragment.newInstance(mExamId));
            fragments.add(ExamScoreFragment.newInstance(mExamId));
        }
    }

    @Override
    protected void initView() {
        super.initView();
        rel_tool_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.blue_deep));
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.blue_deep));
        mTablayout.addTab(mTablayout.newTab().setText(getString(R.string.exam_pandect)));
        mTablayout.addTab(mTablayout.newTab().setText(getString(R.string.exam_contract)));
        mTablayout.addTab(mTablayout.newTab().setText(getString(R.string.exam_score)));

        // The first tab and the first fragment start out selected together, so currentFragment
        // agrees with the tab shown.
        currentFragment = fragments.get(0);
        beginTransactionWithoutRestored(R.id.fl_content).add(R.id.fl_content, currentFragment)
                .commit();
    }

    @Override
    protected void initEvent() {
        // Passes the exam id on in a new bundle so the missing-students screen opens for the same
        // exam.
        tv_check_exam_miss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("id", mExamId);
                toActivity(MissExamStudentActivity.class, bundle);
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
     * Maps a tab position to the fragment at the same index. For example, tapping the third tab
     * gives position 2 and switches to fragments.get(2); any other position does nothing.
     */
    public void changeFragment(int position) {
        switch (position) {
            case 0:
                switchContent(currentFragment, fragments.get(0));
                break;
            case 1:
                switchContent(currentFragment, fragments.get(1));
                break;
            case 2:
                switchContent(currentFragment, fragments.get(2));
                break;
        }
    }

    public void switchContent(BaseFragment from, BaseFragment to) {
        // currentFragment is updated before the transactions, so a second call for the same target
        // does nothing.
        if (currentFragment != to) {
            currentFragment = to;
            if (!to.isAdded()) {
                // 如果to fragment没有被添加，则先隐藏当前Fragment,再添加
                fragmentManager.beginTransaction().remove(to).commitAllowingStateLoss();
                // commitAllowingStateLoss lets the switch go through even after state has been
                // saved, but this change may then be missing when the activity is restored.
                fragmentManager.beginTransaction().hide(from).add(R.id.fl_content, to).commitAllowingStateLoss();
            } else {
                // 如果to fragment被添加了, 则只需要隐藏当前Fragment,显示to Fragment
                fragmentManager.beginTransaction().hide(from).show(to).commitAllowingStateLoss();
            }
        }
    }
}
