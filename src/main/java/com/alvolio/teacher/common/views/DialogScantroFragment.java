/*
 * Shows a dialog that lists the questions from a performance analysis in two sections, named music
 * and painting, each with its own adapter and list. newInstance puts the data and a type into the
 * arguments, and initData reads them back and creates an adapter only for a section that has
 * questions. initView shows each section that has an adapter and hides the list and container of
 * the other, and initEvent hooks this fragment into the adapters. A tapped item is turned into one
 * running position across both sections, passed to the host TestingActivity, and then the dialog
 * closes.
 */
package com.alvolio.teacher.common.views;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.Bind;

import com.alvolio.teacher.R;
import com.alvolio.teacher.base.BaseFragment;
import com.alvolio.teacher.interfaces.OnGridItemClickListener;
import com.alvolio.teacher.modules.performance.adapter.PerformanceAnalysisPaintingRecycleAdapter;
import com.alvolio.teacher.modules.performance.adapter.PerformanceAnalysisRecycleAdapter;
import com.alvolio.teacher.modules.performance.beans.PracticeAnalysisBean;
import com.alvolio.teacher.modules.performance.vo.response.PerformanceAnalysisResponse;
import com.alvolio.teacher.modules.practice.widget.TestingActivity;
import com.alvolio.teacher.utils.DisplayUtil;

public class DialogScantroFragment extends BaseFragment implements OnGridItemClickListener<PracticeAnalysisBean> {


    @Bind(R.id.recyclerView)
    MyEasyRecycleView recyclerView;
    @Bind(R.id.recyclerView_painting)
    MyEasyRecycleView recyclerView_painting;
    @Bind(R.id.fl_music)
    View fl_music;
    @Bind(R.id.fl_painting)
    View fl_painting;
    PerformanceAnalysisRecycleAdapter adapter_music;
    PerformanceAnalysisPaintingRecycleAdapter adapter_painting;
    PerformanceAnalysisResponse.Data data;
    private int type;


    /**
     * data must not be null, since initData reads its questions without a check. type is passed
     * unchanged to both adapters.
     */
    public static DialogScantroFragment newInstance(PerformanceAnalysisResponse.Data data, int type) {
        Bundle args = new Bundle();
        args.putParcelable("data", data);
        args.putInt("type", type);
        DialogScantroFragment fragment = new DialogScantroFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window win = getDialog().getWindow();
        // horizontal padding around the dialog
        win.getDecorView().setPadding((int) getResources().getDimension(R.dimen.space_15), 0, (int) getResources().getDimension(R.dimen.space_15), 0);

        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The height is fixed at DisplayUtil.dp2px(300) instead of wrapping the content, and the
        // width spans the screen minus space_15 on each side.
        lp.height = DisplayUtil.dp2px(getContext(), 300);

        win.setAttributes(lp);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_scantro;
    }

    @Override
    public void initEvent() {
        // An adapter exists only after initData has created it, and a section without questions
        // never gets one, so the null checks skip that section.
        if (null != adapter_music) {
            adapter_music.setOnGridItemClickListener(this);
        }
        if (null != adapter_painting) {
            adapter_painting.setOnGridItemClickListener(this);
        }

    }

    @Override
    public void initData() {
        data = getArguments().getParcelable("data");
        type = getArguments().getInt("type");
        // Entry 1 of questions feeds the music section and entry 2 the painting section. A null or
        // empty entry leaves that adapter null, and initView then hides the section.
        if (data.questions.get(1) != null && data.questions.get(1).size() > 0) {
            adapter_music = new PerformanceAnalysisRecycleAdapter(type, mActivity, data.questions.get(1));
        }

        if (data.questions.get(2) != null && data.questions.get(2).size() > 0) {
            adapter_painting = new PerformanceAnalysisPaintingRecycleAdapter(type, mActivity, data.questions.get(2));
        }

    }

    @Override
    public void initView() {
        if (null != adapter_music) {
            recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter_music);
        } else {
            recyclerView.setVisibility(View.GONE);
            fl_music.setVisibility(View.GONE);
        }
        if (null != adapter_painting) {
            recyclerView_painting.setLayoutManager(new LinearLayoutManager(mActivity));
            recyclerView_painting.setItemAnimator(new DefaultItemAnimator());
            // The painting adapter gets the number of music items as its start index: with 5 music
            // items that is 5, and with no music section it is 0.
            int count = 0;
            if (null != adapter_music) {
                count = adapter_music.getInnerItemCount();
            }
            adapter_painting.setStartIndex(count);
            recyclerView_painting.setAdapter(adapter_painting);
        } else {
            recyclerView_painting.setVisibility(View.GONE);
            fl_painting.setVisibility(View.GONE);
        }

    }

    @Override
    public void onGridItemClick(PracticeAnalysisBean practiceDialogBean, int position) {
        // The position is shifted only when both sections exist. An item whose stype is not 1 has
        // the music count added, so with 4 music items the item at position 2 is sent as 6. With
        // one section, or for stype 1, the position passes through unchanged. The host activity
        // must be a TestingActivity, since mActivity is cast to it.
        if (null != adapter_painting && null != adapter_music) {
            // items other than stype 1 are numbered after the music items
            if (practiceDialogBean.stype != 1) {
                position = position + adapter_music.getInnerItemCount();
            }
        }
        ((TestingActivity) mActivity).onClickDialogScantron(position);
        dismiss();
    }
}
