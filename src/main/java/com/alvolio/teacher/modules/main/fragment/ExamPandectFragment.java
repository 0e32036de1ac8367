/*
 * Shows a score-distribution pie chart and summary statistics for one exam, and lets the teacher
 * adjust the displayed pass line and request a result analysis. The exam id travels in the
 * arguments Bundle built by newInstance. initData creates both presenters, initView groups the
 * legend views into three parallel lists and schedules the first load, and initEvent wires up
 * scrolling, refresh, pass-line editing and the analysis button. Loaded data returns through
 * getExamPandectCallback, which fills the legend, chart and statistics. The analysis result
 * returns through testResultAnalyzeCallback, which opens AnalysisActicity.
 */
package com.alvolio.teacher.modules.main.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ta.utdid2.android.utils.NetworkUtils;
import com.alvolio.teacher.R;
import com.alvolio.teacher.base.BaseFragment;
import com.alvolio.teacher.common.views.MyScrollView;
import com.alvolio.teacher.common.views.chartView.entity.PieDataEntity;
import com.alvolio.teacher.common.views.chartView.view.PieChart;
import com.alvolio.teacher.modules.main.presenter.GetExamPandectPresenterImpl;
import com.alvolio.teacher.modules.main.view.IGetExamPandectView;
import com.alvolio.teacher.modules.main.vo.GetExamPandectRequest;
import com.alvolio.teacher.modules.main.vo.GetExamPandectResponse;
import com.alvolio.teacher.modules.performance.presenter.IPerformanceAnalysisPresenter;
import com.alvolio.teacher.modules.performance.presenter.PerformanceAnalysisPresenterImpl;
import com.alvolio.teacher.modules.performance.view.IPerformanceAnalysisView;
import com.alvolio.teacher.modules.performance.vo.request.PerformanceAnalysisRequest;
import com.alvolio.teacher.modules.performance.vo.response.LoadPracticeRecordResponse;
import com.alvolio.teacher.modules.performance.vo.response.PerformanceAnalysisResponse;
import com.alvolio.teacher.modules.performance.vo.response.PracticeErrorQuestionAnalyzeResponse;
import com.alvolio.teacher.modules.performance.vo.response.SimulationAllQuestionAnalyzeResponse;
import com.alvolio.teacher.modules.performance.widget.AnalysisActicity;
import com.alvolio.teacher.utils.DisplayUtil;
import com.alvolio.teacher.utils.StringUtils;
import com.alvolio.teacher.utils.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view for two presenters at once: the exam-overview presenter and the
 * performance-analysis presenter. Of the analysis callbacks, only testResultAnalyzeCallback does
 * any work here.
 */
public class ExamPandectFragment extends BaseFragment implements IGetExamPandectView, SwipeRefreshLayout.OnRefreshListener,IPerformanceAnalysisView {
    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout refresh_layout;
    @Bind(R.id.myscrollview)
    MyScrollView scrollView;
    @Bind(R.id.piechart)
    PieChart mPieChart;
    @Bind(R.id.v_90_low_color)
    View v_90_low_color;
    @Bind(R.id.v_105_low_color)
    View v_105_low_color;
    @Bind(R.id.v_120_low_color)
    View v_120_low_color;
    @Bind(R.id.v_135_low_color)
    View v_135_low_color;
    @Bind(R.id.v_135_up_color)
    View v_135_up_color;

    //标题
    @Bind(R.id.tv_90_low_title)
    TextView tv_90_low_title;
    @Bind(R.id.tv_105_low_title)
    TextView tv_105_low_title;
    @Bind(R.id.tv_120_low_title)
    TextView tv_120_low_title;
    @Bind(R.id.tv_135_low_title)
    TextView tv_135_low_title;
    @Bind(R.id.tv_135_up_title)
    TextView tv_135_up_title;

    //百分比
    @Bind(R.id.tv_90_low_percent)
    TextView tv_90_low_percent;
    @Bind(R.id.tv_105_low_percent)
    TextView tv_105_low_percent;
    @Bind(R.id.tv_120_low_percent)
    TextView tv_120_low_percent;
    @Bind(R.id.tv_135_low_percent)
    TextView tv_135_low_percent;
    @Bind(R.id.tv_135_up_percent)
    TextView tv_135_up_percent;

    @Bind(R.id.ll_exam_pandect_pass_line)
    LinearLayout ll_exam_pandect_pass_line;
    @Bind(R.id.tv_exam_pandect_pass_line)
    TextView tv_exam_pandect_pass_line;
    @Bind(R.id.et_exam_pandect_edt)
    EditText et_exam_pandect_edt;
    @Bind(R.id.img_exam_pandect_edit_passline)
    ImageView img_exam_pandect_edit_passline;
    @Bind(R.id.tv_exam_pandect_sure_passline)
    TextView tv_exam_pandect_sure_passline;

    //卷面总分
    @Bind(R.id.tv_exam_pandect_full)
    TextView tv_exam_pandect_full;

    //及格人数
    @Bind(R.id.tv_exam_pandect_pass)
    TextView tv_exam_pandect_pass;

    //及格比例
    @Bind(R.id.tv_exam_pandect_pass_percent)
    TextView tv_exam_pandect_pass_percent;

    //平均分
    @Bind(R.id.tv_exam_pandect_aver)
    TextView tv_exam_pandect_aver;

    //最高分
    @Bind(R.id.tv_exam_pandect_top)
    TextView tv_exam_pandect_top;

    //最低分
    @Bind(R.id.tv_exam_pandect_down)
    TextView tv_exam_pandect_down;

    //分析
    @Bind(R.id.tv_exam_pandect_check)
    TextView tv_exam_pandect_check;

    /**
     * One request object serves the first load and every pull-to-refresh. Its id is filled in by
     * the delayed runnable in initView, so refreshes depend on that runnable having run.
     */
    private GetExamPandectRequest mRequest;
    private GetExamPandectPresenterImpl mPresenter;

    private InputMethodManager inputMethodManager;
    private IPerformanceAnalysisPresenter iPerformanceAnalysisPresenter;

    //卷面分数
    private int fullScore = 150;

    //size = 5
    private List<View> colorList = new ArrayList<View>();
    /**
     * titleList and percentList run parallel to colorList: index i in all three lists is the same
     * legend row, and that row is filled from the i-th pie entry.
     */
    private List<TextView> titleList = new ArrayList<>();
    private List<TextView> percentList = new ArrayList<>();

    /**
     * Stores the exam id under "examId". The analysis request, the delayed load and the analysis
     * Bundle all read it back with getArguments().getInt("examId"), so the fragment relies on
     * being created through this method.
     */
    public static ExamPandectFragment newInstance(int exam) {
        Bundle args = new Bundle();
        args.putInt("examId", exam);
        ExamPandectFragment fragment = new ExamPandectFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_exam_pandect;
    }


    @Override
    public void initEvent() {

        // Pull-to-refresh is enabled only while the scroll view is at the top (scrollY == 0).
        // Otherwise a downward drag inside scrolled content would start a refresh instead of
        // scrolling up.
        if (scrollView != null) {
            scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    // The null check covers the listener firing after the binder's unbind has
                    // cleared the field.
                    if (refresh_layout != null) {
                        refresh_layout.setEnabled(scrollView.getScrollY() == 0);
                    }
                }
            });
        }
        refresh_layout.setOnRefreshListener(this);
        //修改及格线
        img_exam_pandect_edit_passline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is swapped for the edit text first, so the view that receives focus is
                // visible. Focus, the keyboard and the scroll follow.
                showEditInput();
                et_exam_pandect_edt.setFocusable(true);
                et_exam_pandect_edt.setFocusableInTouchMode(true);
                et_exam_pandect_edt.requestFocus();
                // toggleSoftInput shows the keyboard when it is hidden. If the keyboard is already
                // showing, the same call hides it.
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                int[] input_location = new int[2];
                et_exam_pandect_edt.getLocationOnScreen(input_location);
                // Scrolls down by the edit text's on-screen Y plus 50dp, to move it clear of the
                // keyboard. For example, if the edit text sits at y=900 and 50dp converts to
                // 100px, the view scrolls down by 1000px.
                scrollView.smoothScrollBy(0, input_location[1] + DisplayUtil.dp2px(getBaseActivity(), 50));
            }
        });
        tv_exam_pandect_sure_passline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm text commits a valid pass line and restores the label. Unlike the
                // Done key, it does not hide the keyboard.
                hideEditInput();
            }
        });
        et_exam_pandect_edt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME Done action is consumed. Returning false for any other action
                // leaves it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideSoftInput();
                    hideEditInput();
                    return true;
                }
                return false;
            }
        });
        //分析
        tv_exam_pandect_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests an analysis for this exam with type "1". The result arrives later in
                // testResultAnalyzeCallback, which reads the same examId argument to build its
                // Bundle.
                PerformanceAnalysisRequest request = new PerformanceAnalysisRequest();
                request.id = String.valueOf(getArguments().getInt("examId"));
                request.type = "1";
                iPerformanceAnalysisPresenter.testResultAnalyze(request);
            }
        });
    }

    @Override
    public void initData() {
        // Creates both presenters, the keyboard manager and the shared request. The click
        // listeners in initEvent and the delayed load in initView use these objects, so they must
        // exist before those run.
        iPerformanceAnalysisPresenter=new PerformanceAnalysisPresenterImpl(this);
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
        mRequest = new GetExamPandectRequest();
        mPresenter = new GetExamPandectPresenterImpl(this);

    }


    @Override
    public void initView() {

        refresh_layout.setColorSchemeResources(R.color.progress_blue);
        // Insertion order matters: indexes 0 to 4 of colorList, titleList and percentList must
        // match the order of the pie entries in the response, because getExamPandectCallback fills
        // row i from entry i.
        colorList.add(v_90_low_color);
        colorList.add(v_105_low_color);
        colorList.add(v_120_low_color);
        colorList.add(v_135_low_color);
        colorList.add(v_135_up_color);
        titleList.add(tv_90_low_title);
        titleList.add(tv_105_low_title);
        titleList.add(tv_120_low_title);
        titleList.add(tv_135_low_title);
        titleList.add(tv_135_up_title);
        percentList.add(tv_90_low_percent);
        percentList.add(tv_105_low_percent);
        percentList.add(tv_120_low_percent);
        percentList.add(tv_135_low_percent);
        percentList.add(tv_135_up_percent);
        showProgress(getResources().getString(R.string.wait_moment));
        // The first load is posted 500 ms later on a Handler bound to the current thread's looper.
        // The exam id is written into mRequest inside the runnable, so every later refresh carries
        // it too.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mRequest.id = getArguments().getInt("examId");
                mPresenter.getExamPandectData(mRequest);
            }
        }, 500);

    }


    /**
     * 显示修改及格线输入框
     */
    private void showEditInput() {
        // The current pass line becomes the hint, so an empty entry means the existing value is
        // kept. hideEditInput then leaves the label unchanged.
        et_exam_pandect_edt.setHint(tv_exam_pandect_pass_line.getText().toString());
        ll_exam_pandect_pass_line.setVisibility(View.GONE);
        img_exam_pandect_edit_passline.setVisibility(View.GONE);
        et_exam_pandect_edt.setVisibility(View.VISIBLE);
        tv_exam_pandect_sure_passline.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏修改及格线输入框
     */
    private void hideEditInput() {
        // Accepts only non-empty text that does not start with "0" or ".", and parses it as a
        // whole number. For example, "95" is <= fullScore (150) and replaces the label; "160"
        // shows a toast and keeps the old value; "0", "07" and ".5" are ignored silently.
        String edtPassLine = et_exam_pandect_edt.getText().toString().trim();
        if (!StringUtils.isEmpty(edtPassLine) && !edtPassLine.startsWith("0") && !edtPassLine.startsWith(".")) {
            if (Integer.parseInt(edtPassLine) <= fullScore) {
                tv_exam_pandect_pass_line.setText(edtPassLine);
            } else {
                Toast.makeText(getActivity(), "及格分数线不能高于卷面分数", Toast.LENGTH_SHORT).show();
            }
        }
        // Whatever the outcome, the label row returns and the editor is cleared and hidden, so old
        // input does not reappear next time. The new pass line only changes the label: nothing
        // here sends it to a presenter or recomputes the statistics.
        img_exam_pandect_edit_passline.setVisibility(View.VISIBLE);
        ll_exam_pandect_pass_line.setVisibility(View.VISIBLE);
        et_exam_pandect_edt.setText("");
        et_exam_pandect_edt.clearFocus();
        et_exam_pandect_edt.setVisibility(View.GONE);
        tv_exam_pandect_sure_passline.setVisibility(View.GONE);
    }

    /**
     * 隐藏软键盘
     */
    private void hideSoftInput() {
        // Hides the keyboard through the window token of whichever view holds focus. If nothing is
        // focused there is no token to pass, and the call is skipped.
        if (inputMethodManager != null) {
            View v = getActivity().getCurrentFocus();
            if (v != null) {
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /***** 获取考试总览数据 *********/
    @Override
    public void getExamPandectCallback(GetExamPandectResponse response) {
        // Stops the refresh spinner on every response, whether it succeeded or not.
        refresh_layout.setRefreshing(false);
        if (response.code == 0) {
            List<PieDataEntity> pieChartEntities = response.data.data;
            // Legend row i takes its colour, name and rate from entry i. The colour string must be
            // in a form Color.parseColor accepts, such as "#c8c8c8". With five legend rows, the
            // list may hold at most five entries.
            if (pieChartEntities != null && pieChartEntities.size() > 0) {
                for (int i = 0; i < pieChartEntities.size(); i++) {
                    PieDataEntity pieEntity = pieChartEntities.get(i);
                    colorList.get(i).setBackgroundColor(Color.parseColor(pieEntity.getColor()));
                    titleList.get(i).setText(pieEntity.getName());
                    percentList.get(i).setText(pieEntity.getRate() + "%");
                }
            }

            // When there is no summary or no students, the chart shows a single grey placeholder
            // slice worth 100 instead of the real entries. clear() empties the response's own
            // list, after the legend rows above have already been filled from it.
            if (response.data.show_arr == null || response.data.show_arr.student_total == 0) {
                if (pieChartEntities != null && pieChartEntities.size() > 0) {
                    pieChartEntities.clear();
                } else {
                    pieChartEntities = new ArrayList<PieDataEntity>();
                }
                PieDataEntity entity = new PieDataEntity("没人考", 100, "#c8c8c8", 0);
                pieChartEntities.add(entity);
            }
            // setTotalP receives the student count, or 0 when the summary is absent.
            if (response.data.show_arr == null) {
                mPieChart.setTotalP(0);
            } else {
                mPieChart.setTotalP(response.data.show_arr.student_total);
            }
            mPieChart.setDataList(pieChartEntities);
            mPieChart.startAnimation(1000);
            // An empty pass score hides the pass-line row. Otherwise the server value replaces any
            // pass line edited locally.
            if (StringUtils.isEmpty(response.data.pass_score)) {
                ll_exam_pandect_pass_line.setVisibility(View.GONE);
            } else {
                ll_exam_pandect_pass_line.setVisibility(View.VISIBLE);
                tv_exam_pandect_pass_line.setText(response.data.pass_score);
            }
            // The summary labels are rewritten only when show_arr is present. Otherwise they keep
            // the text from the previous load.
            if (response.data.show_arr!=null){
                tv_exam_pandect_full.setText("卷面分数: " + response.data.show_arr.exam_score);
                tv_exam_pandect_pass.setText("及格人数: " + response.data.show_arr.pass_num);
                tv_exam_pandect_pass_percent.setText("及格比例: " + response.data.show_arr.pass_rate + "%");
                tv_exam_pandect_aver.setText("平均分数: " + response.data.show_arr.avg_score);
                tv_exam_pandect_top.setText("最高分数: " + response.data.show_arr.max_score);
                tv_exam_pandect_down.setText("最低分数: " + response.data.show_arr.min_score);
            }

        } else {
            // A non-zero code leaves the chart and labels unchanged and only shows the server's
            // message.
            Toast.makeText(getActivity(), response.msg, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void getExamPandectError() {
        // An error only stops the spinner, so the previous content stays on screen.
        refresh_layout.setRefreshing(false);
    }



    @Override
    public void onRefresh() {
        // Without a connection, no request is sent, so the spinner is stopped here; no callback
        // will arrive to stop it.
        if (!NetworkUtils.isConnected(getActivity())) {
            showToast("网络异常");
            refresh_layout.setRefreshing(false);
        } else {
            // Reuses mRequest, whose id was set by the first delayed load.
            mPresenter.getExamPandectData(mRequest);
        }
    }
    @Override
    public void testResultAnalyzeCallback(PerformanceAnalysisResponse performanceAnalysisResponse) {
        // The Bundle carries type 1, the exam id as a string under "practice_id", and the whole
        // response as a Parcelable for AnalysisActicity to read.
        Bundle  bundle=new Bundle();
        bundle.putInt("type",1);
        bundle.putString("practice_id",String.valueOf(getArguments().getInt("examId")));
        bundle.putParcelable("analysisBean", performanceAnalysisResponse);
        toActivity(AnalysisActicity.class, bundle);
    }
    /**
     * This callback and the remaining IPerformanceAnalysisView callbacks below, including
     * getPerformanceAnalysisError, do nothing in this fragment.
     */
    @Override
    public void getPracticeErrorQuestionAnalyzeCallback(PracticeErrorQuestionAnalyzeResponse practiceErrorQuestionAnalyzeResponse) {

    }

    @Override
    public void loadPracticeRecordCallback(LoadPracticeRecordResponse loadPracticeRecordResponse) {

    }

    @Override
    public void getPracticeAllQuestionAnalyzeCallback(PracticeErrorQuestionAnalyzeResponse practiceAllQuestionAnalyzeResponse) {

    }

    @Override
    public void getSimulationAllQuestionAnalyzeCallback(SimulationAllQuestionAnalyzeResponse simulationAllQuestionAnalyzeResponse) {

    }

    @Override
    public void getPerformanceAnalysisError() {

    }


}
