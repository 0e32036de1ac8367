/*
 * Shows a teacher the summary of one homework record: a pie chart of results plus completion
 * counts and score figures. The record id comes from the "homeId" argument set by newInstance.
 * initData builds the shared request and two presenters, initView shows a progress message and
 * sends the first load after 500 ms, and pull-to-refresh resends the same request. The summary
 * presenter answers through getHomeworkPandectCallback, which fills the chart and text views or
 * shows the server message, or through getHomeworkPandectError, which only stops the refresh
 * spinner. Tapping the check view asks the analysis presenter for a result analysis, whose
 * callback opens AnalysisActicity with that response.
 */
package com.alvolio.teacher.modules.main.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import butterknife.Bind;

import com.ta.utdid2.android.utils.NetworkUtils;
import com.alvolio.teacher.R;
import com.alvolio.teacher.base.BaseFragment;
import com.alvolio.teacher.common.views.MyScrollView;
import com.alvolio.teacher.common.views.chartView.entity.PieDataEntity;
import com.alvolio.teacher.common.views.chartView.view.PieChart;
import com.alvolio.teacher.modules.main.presenter.GetHomeworkPandectPresenterImpl;
import com.alvolio.teacher.modules.main.view.IGetHomeworkPandectView;
import com.alvolio.teacher.modules.main.vo.GetHomeworkPandectRequest;
import com.alvolio.teacher.modules.main.vo.GetHomeworkPandectResponse;
import com.alvolio.teacher.modules.performance.presenter.HomeworkAnalysisPresenterImpl;
import com.alvolio.teacher.modules.performance.presenter.IHomeworkAnalysisPresenter;
import com.alvolio.teacher.modules.performance.view.IHomeworkAnalyzeView;
import com.alvolio.teacher.modules.performance.vo.request.HomeworkAnalysisRequest;
import com.alvolio.teacher.modules.performance.vo.response.HomeworkAllAnalysisResponse;
import com.alvolio.teacher.modules.performance.vo.response.HomeworkAnalysisResponse;
import com.alvolio.teacher.modules.performance.vo.response.HomeworkErrorAnalysisResponse;
import com.alvolio.teacher.modules.performance.vo.response.WeekHomeWorkAnalysisResponse;
import com.alvolio.teacher.modules.performance.widget.AnalysisActicity;
import com.alvolio.teacher.utils.Toast;

import java.util.ArrayList;
import java.util.List;

public class HomeworkPandectFragment extends BaseFragment implements IGetHomeworkPandectView,SwipeRefreshLayout.OnRefreshListener,IHomeworkAnalyzeView{
    /**
     * Loads the summary and reports back to this fragment through its IGetHomeworkPandectView
     * methods.
     */
    private GetHomeworkPandectPresenterImpl mPresenter;
    /**
     * Shared by every load: record_id is filled in once by initView's delayed runnable, then
     * reused unchanged by onRefresh and by the check click handler.
     */
    private GetHomeworkPandectRequest mRequest;
    /**
     * Fetches the homework analysis and answers through this fragment's IHomeworkAnalyzeView
     * methods.
     */
    private IHomeworkAnalysisPresenter iHomeworkAnalysisPresenter;
    @Bind(R.id.refresh_layout)SwipeRefreshLayout refresh_layout;//下拉刷新
    /**
     * Its vertical scroll position decides whether the pull-to-refresh gesture is enabled.
     */
    @Bind(R.id.myscrollview)MyScrollView scrollView;
    @Bind(R.id.tv_homework_layout_classname)TextView tv_homework_layout_classname;//年级
    @Bind(R.id.piechart)PieChart mPieChart;//饼状图
    @Bind(R.id.tv_homework_pandect_point_state)TextView tv_homework_pandect_point_state;//点评状态
    @Bind(R.id.tv_homework_pandect_finish_state)TextView tv_homework_pandect_finish_state;//完成状态
    @Bind(R.id.tv_homework_pandect_work_state)TextView tv_homework_pandect_work_state;//作业状态
    @Bind(R.id.tv_homework_pandect_end_date)TextView tv_homework_pandect_end_date;//结束时间
    @Bind(R.id.tv_homework_pandect_over)TextView tv_homework_pandect_over;//超时人数
    @Bind(R.id.tv_homework_pandect_ontime)TextView tv_homework_pandect_ontime;//按时完成
    @Bind(R.id.tv_homework_pandect_pass)TextView tv_homework_pandect_pass;//及格人数
    @Bind(R.id.tv_homework_pandect_pass_percent)TextView tv_homework_pandect_pass_percent;//及格比率
    @Bind(R.id.tv_homework_pandect_total)TextView tv_homework_pandect_total;//作业总分
    @Bind(R.id.tv_homework_pandect_aver)TextView tv_homework_pandect_aver;//平均分数
    @Bind(R.id.tv_homework_pandect_top)TextView tv_homework_pandect_top;//最高分数
    @Bind(R.id.tv_homework_pandect_down)TextView tv_homework_pandect_down;//最低分数
    @Bind(R.id.tv_homework_pandect_check)TextView tv_homework_pandect_check;//查看分析
    /**
     * Stores homeId in the arguments under the key "homeId", the same key initView reads back. For
     * example, newInstance(42) leads to requests with record_id 42.
     */
    public static HomeworkPandectFragment newInstance(int homeId) {
        Bundle args = new Bundle();
        args.putInt("homeId", homeId);
        HomeworkPandectFragment fragment = new HomeworkPandectFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_homework_pandect;
    }

    @Override
    public void initEvent() {
        if (scrollView!=null){
            // Each scroll change re-enables refresh only at the very top. For example, a scrollY
            // of 120 disables the swipe so dragging down scrolls the content, and returning to 0
            // enables it again.
            scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {

                @Override
                public void onScrollChanged() {
                    if (refresh_layout!=null)
                    {
                        refresh_layout.setEnabled(scrollView.getScrollY() == 0);
                    }
                }
            });
        }
        refresh_layout.setOnRefreshListener(this);
        tv_homework_pandect_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses whatever record_id mRequest holds at click time, so the delayed initial
                // load must already have set it.
                HomeworkAnalysisRequest requests = new HomeworkAnalysisRequest(mRequest.record_id,0,1);
                iHomeworkAnalysisPresenter.homeworkResultAnalyze(requests);
            }
        });
    }

    @Override
    public void initData() {
        // The delayed load and the click handler dereference mRequest and both presenters, so this
        // method must run before either of them.
        mRequest = new GetHomeworkPandectRequest();
        mPresenter = new GetHomeworkPandectPresenterImpl(this);
        iHomeworkAnalysisPresenter = new HomeworkAnalysisPresenterImpl(this);
    }

    @Override
    public void initView() {
            refresh_layout.setColorSchemeResources(R.color.progress_blue);
            showProgress(getResources().getString(R.string.wait_moment));
            // The Handler is bound to the calling thread's looper, so the runnable runs there
            // after roughly 500 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The record id is copied from the arguments just before the first request,
                    // and later requests reuse this same value.
                    mRequest.record_id = getArguments().getInt("homeId");
                    mPresenter.getHomeworkPandectData(mRequest);
                }
            }, 500);
    }

    @Override
    public void onRefresh() {
        // When offline no request is sent, so no callback would come to stop the spinner; it is
        // stopped here instead.
        if (!NetworkUtils.isConnected(getActivity()))
        {
            showToast("网络异常");
            refresh_layout.setRefreshing(false);
        }else
        {
            mPresenter.getHomeworkPandectData(mRequest);
        }
    }

    @Override
    public void getHomeworkPandectCallback(GetHomeworkPandectResponse getHomeworkPandectResponse) {
        // The spinner is stopped on every reply, whether or not the code signals success.
        refresh_layout.setRefreshing(false);
        // A code of 0 means success; any other code only shows the server's msg in a toast,
        // leaving the current views unchanged.
        if (getHomeworkPandectResponse.code == 0)//成功
        {
            tv_homework_layout_classname.setText(getHomeworkPandectResponse.data.grade);
            List<PieDataEntity> pieChartEntities = getHomeworkPandectResponse.data.chart;
            PieDataEntity pieEntity;
            if (pieChartEntities!=null&&pieChartEntities.size()>0)
            {
                for (int i = 0;i<pieChartEntities.size();i++)
                {
                    pieEntity = pieChartEntities.get(i);
                    // The slice named "及格" gets the darker blue and every other slice the lighter
                    // one.
                    if (pieEntity.getName().equals("及格"))
                    {
                        pieEntity.setColor("#58aacb");
                    }else
                    {
                        pieEntity.setColor("#98D6EE");
                    }
                }
            }
            // With no students the list is emptied, or created if null, and given a single grey
            // "没人考" slice at 100f, so the chart still has something to draw.
            if (getHomeworkPandectResponse.data.student_total == 0)
            {
                if (pieChartEntities == null)
                    pieChartEntities = new ArrayList<>();
                pieChartEntities.clear();
                PieDataEntity entity = new PieDataEntity("没人考",100f,"#c8c8c8",0);
                pieChartEntities.add(entity);
            }
            mPieChart.setTotalP(getHomeworkPandectResponse.data.student_total);
            mPieChart.setCanClick(false);
            mPieChart.setDataList(pieChartEntities);
            mPieChart.startAnimation(1000);
            // Shows done over total, for example 18 and 25 give "18/25".
            tv_homework_pandect_finish_state.setText(getHomeworkPandectResponse.data.done_student_total+"/"+getHomeworkPandectResponse.data.student_total);
            // Status 1, 2 and 3 map to in progress, completed and ended; any other value leaves
            // the previous text in place.
            switch (getHomeworkPandectResponse.data.status)
            {
                case 1:
                    tv_homework_pandect_work_state.setText("进行中");
                    break;
                case 2:
                    tv_homework_pandect_work_state.setText("已完成");
                    break;
                case 3:
                    tv_homework_pandect_work_state.setText("已结束");
                    break;
            }
            tv_homework_pandect_end_date.setText(getHomeworkPandectResponse.data.deadline_time);
            tv_homework_pandect_over.setText("超时人数: "+getHomeworkPandectResponse.data.chaoshi_student);//超时人数
            tv_homework_pandect_ontime.setText("按时完成: "+getHomeworkPandectResponse.data.anshi_student);
            tv_homework_pandect_pass.setText("及格人数: "+getHomeworkPandectResponse.data.pass_num);
            // A pass_rate of 72 is shown as "及格比例: 72%".
            tv_homework_pandect_pass_percent.setText("及格比例: "+getHomeworkPandectResponse.data.pass_rate+"%");
            tv_homework_pandect_total.setText("作业总分: "+getHomeworkPandectResponse.data.homeworks_score);
            tv_homework_pandect_aver.setText("平均分数: "+getHomeworkPandectResponse.data.avg_score);
            tv_homework_pandect_top.setText("最高分数: "+getHomeworkPandectResponse.data.max_score);
            tv_homework_pandect_down.setText("最低分数: "+getHomeworkPandectResponse.data.min_score);
        }else
        {
            Toast.makeText(getActivity(),getHomeworkPandectResponse.msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getHomeworkPandectError() {
        // A failed load only stops the spinner and shows no message.
        refresh_layout.setRefreshing(false);
    }

    @Override
    public void homeworkResultAnalyzeCallback(HomeworkAnalysisResponse homeworkAnalysisResponse) {
        Bundle bundle = new Bundle();
        // The analysis activity receives type 3, the record id as a string (42 becomes "42") and
        // the analysis response as a Parcelable.
        bundle.putInt("type",3);
        bundle.putString("practice_id",""+mRequest.record_id);
        bundle.putParcelable("analysisBean",homeworkAnalysisResponse);
        toActivity(AnalysisActicity.class,bundle);
    }

    /**
     * This screen only requests homeworkResultAnalyze, so this callback, the two question-analysis
     * callbacks and the analysis error callback below do nothing here.
     */
    @Override
    public void weekHomeworkResultAnalyzeCallback(HomeworkAllAnalysisResponse homeworkAnalysisResponse, WeekHomeWorkAnalysisResponse.Data analysisResponse) {

    }

    @Override
    public void getHomeworkErrorQuestionAnalyzeCallback(HomeworkErrorAnalysisResponse homeworkErrorAnalysisResponse) {

    }

    @Override
    public void getHomeworkAllQuestionAnalyzeCallback(HomeworkAllAnalysisResponse homeworkAllAnalysisResponse) {

    }

    @Override
    public void getHomeworkAnalyzeError() {

    }
}
