/*
 * Shows an answer-sheet screen with up to two question lists, built from a
 * LoadPracticesResponse.Data passed in as a Parcelable argument. initData reads that data and
 * creates one adapter for each question group that is present. initView either attaches each
 * adapter to its list or hides both the list and its frame when there is no adapter.
 */
package com.alvolio.teacher.modules.practice.widget;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.alvolio.teacher.R;
import com.alvolio.teacher.base.BaseFragment;
import com.alvolio.teacher.common.views.MyListView;
import com.alvolio.teacher.modules.practice.adapter.ScantronListViewAdapter;
import com.alvolio.teacher.modules.practice.adapter.ScantronPaintingListViewAdapter;
import com.alvolio.teacher.modules.practice.vo.response.LoadPracticesResponse;

/**
 * 名称:答题卡fragment
 */
public class ScantronFragment extends BaseFragment {

    @Bind(R.id.lv_scantron_music)
    MyListView lv_scantron_music;
    @Bind(R.id.lv_scantron_painting)
    MyListView lv_scantron_painting;
    @Bind(R.id.fl_music)
    View fl_music;
    @Bind(R.id.fl_painting)
    View fl_painting;

    LoadPracticesResponse.Data data;
    private ScantronListViewAdapter musicScantronListViewAdapter;
    private ScantronPaintingListViewAdapter paintingScantronListViewAdapter;


    /**
     * Use this factory so that getArguments holds the data under the key initData reads.
     */
    public static ScantronFragment newInstance(LoadPracticesResponse.Data data) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", data);
        ScantronFragment fragment = new ScantronFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_scantron;
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {
        // Requires the arguments set by newInstance. Without them, getArguments or data can be
        // null and the next line fails.
        data = (LoadPracticesResponse.Data) getArguments().getParcelable("data");
        // Key 1 feeds the music list and key 2 the painting list. A null entry leaves that adapter
        // null.
        if (data.questions.get(1) != null) {
            musicScantronListViewAdapter = new ScantronListViewAdapter(mActivity, data.questions.get(1));
        }
        if (data.questions.get(2) != null) {
            paintingScantronListViewAdapter = new ScantronPaintingListViewAdapter(mActivity, data.questions.get(2));
        }
    }

    @Override
    public void initView() {

        // A null adapter hides both the list and its surrounding frame, so no empty section is
        // shown.
        if (musicScantronListViewAdapter != null) {
            lv_scantron_music.setAdapter(musicScantronListViewAdapter);
        } else {
            lv_scantron_music.setVisibility(View.GONE);
            fl_music.setVisibility(View.GONE);
        }

        if (paintingScantronListViewAdapter != null) {
            lv_scantron_painting.setAdapter(paintingScantronListViewAdapter);
        } else {
            lv_scantron_painting.setVisibility(View.GONE);
            fl_painting.setVisibility(View.GONE);
        }
    }
}
