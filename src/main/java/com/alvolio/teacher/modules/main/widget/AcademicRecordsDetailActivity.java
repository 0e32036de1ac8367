/*
 * Shows the details of one exam record: a semester line, a score line with the own score coloured,
 * and a list of per-item scores. initData takes every input from the Bundle stored under "bundle"
 * in the launching intent, and it creates the adapter. initView then writes those fields into the
 * bound views and feeds the list to the adapter, so it depends on initData having filled them
 * first.
 */
package com.alvolio.teacher.modules.main.widget;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import butterknife.Bind;

import com.lanlelix.EasyRecyclerView;
import com.alvolio.teacher.R;
import com.alvolio.teacher.base.BaseActivity;
import com.alvolio.teacher.modules.main.adapter.AcademicDetailAdapter;
import com.alvolio.teacher.modules.main.bean.ClassTrackRecordBean;

import java.util.ArrayList;

/**
 * 学业记录 ---考试详情页面
 */
public class AcademicRecordsDetailActivity extends BaseActivity {
    public static final String TAG = "AcademicRecordsDetailActivity";

    @Bind(R.id.al_main)
    AppBarLayout al_main;
    @Bind(R.id.tv_acade_record_seme)
    TextView tv_acade_record_seme;
    @Bind(R.id.tv_acade_record_total)
    TextView tv_acade_record_total;
    @Bind(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    private String mSeme, mMytotal, mSemetotal;
    AcademicDetailAdapter adapter;
    ArrayList<ClassTrackRecordBean.TrackRecordBean.ScoreDetail> detailBeanArrayList;

    @Override
    protected void initData() {
        super.initData();
        adapter = new AcademicDetailAdapter(this);
        // The intent must carry this Bundle; if it is missing, this is null and the next read
        // throws.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        //Read bundle
        mSeme = bundle.getString("seme");
        mMytotal = bundle.getString("mytotal");
        mSemetotal = bundle.getString("semetotal");
        // This is an unchecked cast, so the caller must have stored an ArrayList of ScoreDetail
        // under "data".
        detailBeanArrayList = (ArrayList<ClassTrackRecordBean.TrackRecordBean.ScoreDetail>) bundle.getSerializable("data");
    }

    @Override
    protected void initView() {
        super.initView();
        //Set appbarlayout background color
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));
        //考试 -- 学期
        tv_acade_record_seme.setText(mSeme);
        //总分
        String total = mMytotal + "分" + "/" + mSemetotal + "分";
        SpannableString spannableString = new SpannableString(total);
        //setSpan part of span
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF9900")), 0, mMytotal.length() + "分".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_acade_record_total.setText(spannableString);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        adapter.addAll(detailBeanArrayList);

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_academic_records_detail);
    }

    @Override
    public void initPresenter() {

    }

}
