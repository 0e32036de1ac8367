/*
 * Shows a class-by-class review summary for either self-study mock exams or review Q&A, chosen by
 * the fromType int in the intent's "bundle" extra. initData builds the adapter, presenter and
 * request and fires the first load. The presenter answers through getClassList or
 * getClassListError, which either fill the list or show a toast. The shared request object holds
 * the current time filter, so swipe refresh and the date picker both reload with it. Tapping a row
 * opens the student detail screen for that class.
 */
package com.alvolio.teacher.modules.particulars.widget;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.lanlelix.EasyRecyclerView;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.alvolio.teacher.R;
import com.alvolio.teacher.base.BaseActivity;
import com.alvolio.teacher.common.views.SelectPopupWindow;
import com.alvolio.teacher.modules.particulars.adapter.ReviewClassAdapter;
import com.alvolio.teacher.modules.particulars.persenter.ReviewClassPersenterImp;
import com.alvolio.teacher.modules.particulars.view.ReviewClassView;
import com.alvolio.teacher.modules.particulars.vo.ReviewClassRequest;
import com.alvolio.teacher.modules.particulars.vo.ReviewClassResponse;

import java.util.ArrayList;
import java.util.List;

public class ReviewClassDetailActivity extends BaseActivity implements ReviewClassView{

    @Bind(R.id.parent)
    View parent;
    @Bind(R.id.rl_date)
    RelativeLayout rl_date;
    @Bind(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    @Bind(R.id.tv_date)
    TextView tv_date;//选择时间
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_1)
    TextView tv_1;
    @Bind(R.id.tv_2)
    TextView tv_2;
    @Bind(R.id.tv_3)
    TextView tv_3;
    @Bind(R.id.tv_4)
    TextView tv_4;


    SelectPopupWindow attenConditionSelect;
    private String[] dateDatas;
    /**
     * Values of fromType that match the type codes sent in the request: 1 relabels the screen for
     * self-study, and 2 keeps the layout's own labels.
     */
    final int SELF_STUDY=1;
    final int REVIEW_STUDY=2;

    ReviewClassAdapter reviewClassAdapter;
    private ReviewClassRequest request;
    private ReviewClassPersenterImp persenterImp;
    List<ReviewClassResponse.DataBean> reviewBeanList;
    int fromType ;
    /**
     * -2 means nothing has been picked yet; the wheel then opens on index 0, the same index the
     * first load sends as time_type.
     */
    private int selectedDate=-2;//记录所选的时间


    /**
     * Reads fromType and reviewClassAdapter, so initData must have run first; otherwise fromType
     * is 0, no relabelling happens and a null adapter is set.
     */
    @Override
    protected void initView() {
        super.initView();
        if(fromType==SELF_STUDY){
            toolbar_title.setText("自学模考");
            tv_title.setText("自学模测分析");
            tv_1.setText("年级");
            tv_2.setText("人数");
            tv_3.setText("模考次数");
            tv_4.setText("人均模考频率");
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorPrimaryLight, R.color.colorAccent);
        recyclerView.setAdapterWithProgress(reviewClassAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // Throws if the intent has no "bundle" extra; a missing fromType key reads as 0, which
        // matches neither SELF_STUDY nor REVIEW_STUDY.
        fromType = getIntent().getBundleExtra("bundle").getInt("fromType");
        dateDatas = getResources().getStringArray(R.array.exam_date);
        reviewBeanList = new ArrayList<>();
        reviewClassAdapter=new ReviewClassAdapter(this);
        persenterImp=new ReviewClassPersenterImp(this);
        request=new ReviewClassRequest();
        request.type=fromType;
        request.time_type=0;
        showProgress(getResources().getString(R.string.wait_moment));
        persenterImp.getReviewClass(request);
    }

    @Override
    protected void initEvent() {
        recyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reuses the same request object, so a pull-to-refresh keeps the time filter last
                // chosen in the date picker, and it runs without the progress dialog.
                persenterImp.getReviewClass(request);
            }
        });
        reviewClassAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("fromType", fromType);
                // Forwards the screen type plus the tapped row's room id, with the row's grade
                // passed as room_name.
                bundle.putString("room_id", reviewClassAdapter.getItem(position).getRoom_id());
                bundle.putString("room_name", reviewClassAdapter.getItem(position).getGrade());
                toActivity(ReviewStudentDetailActivity.class, bundle);
            }
        });
        rl_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePop();
            }
        });
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_review_class_detail);
    }

    @Override
    public void initPresenter() {

    }

    private void showDatePop() {
        // A new popup is built on every tap and stored in the field, so the listeners below act on
        // the most recent one.
        attenConditionSelect = new SelectPopupWindow(this);
        attenConditionSelect.addWheelView("时间", dateDatas, false, (selectedDate==-2?0:selectedDate));
        attenConditionSelect.setType("选择时间");
        attenConditionSelect.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        attenConditionSelect.setOnClickOk(new SelectPopupWindow.OnClickOk() {
            @Override
            public void dismiss() {
                ReviewClassDetailActivity.this.attenConditionSelect.dismiss();
                // The key must equal the label given to addWheelView, and the value is the picked
                // index. For example, picking the third entry gives 2: selectedDate and time_type
                // become 2, tv_date shows dateDatas[2], and the wheel reopens at 2 next time.
                int dateIndex= (int) attenConditionSelect.getValues().get("时间");
                selectedDate=dateIndex;
                request.time_type=dateIndex;
                tv_date.setText(dateDatas[dateIndex]);
                showProgress(getResources().getString(R.string.wait_moment));
                persenterImp.getReviewClass(request);
            }
        });
        attenConditionSelect.setOnClickCancel(new SelectPopupWindow.OnClickCancel() {
            @Override
            public void dismiss() {
                attenConditionSelect.dismiss();
            }
        });
        attenConditionSelect.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Returns the window to full opacity whenever the popup closes, whether through
                // OK, cancel or any other dismissal.
                setBackgroundAlpha(1f);
            }
        });

    }
    /**
     * Changes the alpha of the whole activity window through its layout params; 1f is fully
     * opaque.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @Override
    public void getClassList(ReviewClassResponse reviewClassResponse) {
        // Code 0 means success: the refresh spinner stops, and both the mirror list and the
        // adapter are cleared before the new rows are added, so a reload replaces the rows rather
        // than appending.
        if(reviewClassResponse.code==0){
            recyclerView.setRefreshing(false);
            reviewBeanList.clear();
            reviewClassAdapter.clear();
            reviewBeanList.addAll(reviewClassResponse.getData());
            reviewClassAdapter.addAll(reviewClassResponse.getData());
        }else {
            showErrorToast(reviewClassResponse.msg);
        }
    }

    @Override
    public void getClassListError() {
        // On a network failure, stops the spinner so the user can pull to refresh again.
        recyclerView.setRefreshing(false);
        showErrorToast(getResources().getString(R.string.net_error));
    }

}
