/*
 * Shows how the classes of one exam compare. initData reads the exam id from the arguments and
 * asks GetExamContractPresenterImpl for data, and the presenter answers through
 * getExamContractCallback or getExamContractError. The callback fills the pass line, the
 * excellent-rate line, the title, the ranking list, the radar chart, the line chart, the class
 * colour legend and the score table from one response. The pass line and the rate can also be
 * edited in place: an edit box swaps in for each label, and closing it checks the value. The
 * subject popup, pull-to-refresh and the first load all send the same mRequest, so every refetch
 * carries the last chosen stype.
 */
package com.alvolio.teacher.modules.main.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ta.utdid2.android.utils.NetworkUtils;
import com.alvolio.teacher.R;
import com.alvolio.teacher.base.BaseFragment;
import com.alvolio.teacher.common.views.MyGridView;
import com.alvolio.teacher.common.views.MyListView;
import com.alvolio.teacher.common.views.MyScrollView;
import com.alvolio.teacher.common.views.SelectPopupWindow;
import com.alvolio.teacher.common.views.chartView.entity.ChartEntity;
import com.alvolio.teacher.common.views.chartView.entity.RadarEntity;
import com.alvolio.teacher.common.views.chartView.view.LineChart;
import com.alvolio.teacher.common.views.chartView.view.RadarChartView;
import com.alvolio.teacher.modules.main.adapter.ExamClassColorAdapter;
import com.alvolio.teacher.modules.main.adapter.ExamContractNumAdapter;
import com.alvolio.teacher.modules.main.adapter.ExamContractScoreAdapter;
import com.alvolio.teacher.modules.main.bean.ContractClassColorBean;
import com.alvolio.teacher.modules.main.bean.ExamContractBean;
import com.alvolio.teacher.modules.main.presenter.GetExamContractPresenterImpl;
import com.alvolio.teacher.modules.main.view.IGetExamContractView;
import com.alvolio.teacher.modules.main.vo.GetExamContractRequest;
import com.alvolio.teacher.modules.main.vo.GetExamContractResponse;
import com.alvolio.teacher.utils.StringUtils;
import com.alvolio.teacher.utils.Toast;

import java.util.ArrayList;
import java.util.List;

public class ExamContractFragment extends BaseFragment implements IGetExamContractView, SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.parent)
    View parent;
    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout refresh_layout;
    @Bind(R.id.myscrollview)
    MyScrollView scrollView;

    @Bind(R.id.rl_exam_contract_change_report)
    RelativeLayout rl_exam_contract_change_report;
    @Bind(R.id.tv_exam_contract_report)
    TextView tv_exam_contract_report;
    @Bind(R.id.iv_report)
    ImageView iv_report;

    @Bind(R.id.ll_exam_contract_pass_line)
    LinearLayout ll_exam_contract_pass_line;
    @Bind(R.id.tv_exam_contract_pass_line)
    TextView tv_exam_contract_pass_line;
    @Bind(R.id.img_exam_contract_edit_passline)
    ImageView img_exam_contract_edit_passline;
    @Bind(R.id.tv_exam_contract_sure_passline)
    TextView tv_exam_contract_sure_passline;
    @Bind(R.id.et_exam_contract_edt_passline)
    EditText et_exam_contract_edt_passline;

    @Bind(R.id.ll_exam_contract_prof_line)
    LinearLayout ll_exam_contract_prof_line;
    @Bind(R.id.tv_exam_contract_prof_line)
    TextView tv_exam_contract_prof_line;
    @Bind(R.id.img_exam_contract_edit_profline)
    ImageView img_exam_contract_edit_profline;
    @Bind(R.id.tv_exam_contract_sure_profline)
    TextView tv_exam_contract_sure_profline;
    @Bind(R.id.et_exam_contract_edt_profline)
    EditText et_exam_contract_edt_profline;
    @Bind(R.id.tv_exam_contract_title)
    TextView tv_exam_contract_title;

    @Bind(R.id.mylistview)
    MyListView mylistview;

    @Bind(R.id.mygridview)
    MyGridView mygridview;

    @Bind(R.id.radarView)
    RadarChartView radarView;

    @Bind(R.id.mylistview_score)
    MyListView mylistview_score;

    @Bind(R.id.linechart)
    LineChart linechart;
    /**
     * Fixed at 150 and never changed by a response; it is read only as the upper bound when a pass
     * line is typed in.
     */
    private int fullScore = 150;//总分

    private InputMethodManager inputMethodManager;
    SelectPopupWindow attenConditionSelect;
    /**
     * Loaded from a string-array resource; a wheel position in the subject popup indexes this
     * array, and that index plus one becomes the request's stype.
     */
    private String[] typeDatas;//示考试类型
    /**
     * A wheel index into typeDatas. It starts at 2, so the first popup opens on the third entry;
     * after that it holds the last confirmed index.
     */
    private int selectedType = 2;//选中的类型
    /**
     * -2 is the mark for "no data response handled yet". The first successful response with data
     * replaces it with the server's stype, so the subject label and the row's clickability are set
     * only once.
     */
    private int contractReportType = -2;//本次默认显示的类型
    private GetExamContractPresenterImpl mPresenter;
    private GetExamContractRequest mRequest;

    /**
     * Stores the id under "examId", the key initData reads back. A fragment created without this
     * factory has no arguments for initData to read.
     */
    public static ExamContractFragment newInstance(int id) {
        ExamContractFragment fragment = new ExamContractFragment();
        Bundle args = new Bundle();
        args.putInt("examId", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_exam_contract;
    }

    @Override
    public void initEvent() {
        // Pull-to-refresh is enabled only while the content is at the very top. At scrollY 0
        // refresh is on; at scrollY 120 it is off, so a downward drag scrolls the content instead
        // of starting a refresh. The null checks cover scroll events that arrive after the views
        // are unbound.
        if (scrollView != null) {
            scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    if (refresh_layout != null)
                        refresh_layout.setEnabled(scrollView.getScrollY() == 0);
                }
            });
        }

        refresh_layout.setOnRefreshListener(this);

        // Swaps the label for the edit box, then makes the box focusable and focuses it so the
        // toggled keyboard types into it. inputMethodManager must already be set by initData when
        // this runs.
        img_exam_contract_edit_passline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPassLineEditInput();
                et_exam_contract_edt_passline.setFocusable(true);
                et_exam_contract_edt_passline.setFocusableInTouchMode(true);
                et_exam_contract_edt_passline.requestFocus();
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        tv_exam_contract_sure_passline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hidePassLineEditInput();
            }
        });
        // On the keyboard's Done action, the keyboard is hidden first, while the box still holds
        // focus and getCurrentFocus still returns a view; hidePassLineEditInput then clears that
        // focus. Returning true consumes Done, and any other action returns false so the default
        // handling runs.
        et_exam_contract_edt_passline.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int i, KeyEvent event) {
                if (i == EditorInfo.IME_ACTION_DONE) {
                    hideSoftInput();
                    hidePassLineEditInput();
                    return true;
                }
                return false;
            }
        });

        img_exam_contract_edit_profline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showProfLineEditInput();
                et_exam_contract_edt_profline.setFocusable(true);
                et_exam_contract_edt_profline.setFocusableInTouchMode(true);
                et_exam_contract_edt_profline.requestFocus();
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        tv_exam_contract_sure_profline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideProfLineEditInput();
            }
        });
        et_exam_contract_edt_profline.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int i, KeyEvent event) {
                if (i == EditorInfo.IME_ACTION_DONE) {
                    hideSoftInput();
                    hideProfLineEditInput();
                    return true;
                }
                return false;
            }
        });

        // Opens the subject popup. The row only takes clicks after the first response sets it
        // clickable, which happens when stype is 3.
        rl_exam_contract_change_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showReportPop();
            }
        });
    }

    @Override
    public void initData() {
        // inputMethodManager is created here, and the edit-icon and Done handlers depend on it.
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        typeDatas = getResources().getStringArray(R.array.exam_report_type);
        mRequest = new GetExamContractRequest();
        mPresenter = new GetExamContractPresenterImpl(this);
        // Only the id is set before the first request; stype is not assigned until a subject is
        // chosen in the popup.
        mRequest.id = getArguments().getInt("examId");
        mPresenter.getExamContractData(mRequest);
        showProgress(getResources().getString(R.string.wait_moment));
    }

    @Override
    public void initView() {
        // Sets the colour of the refresh spinner and the radar chart's drawing options once,
        // before any data arrives.
        refresh_layout.setColorSchemeResources(R.color.progress_blue);

        radarView.setCircle(true);
        radarView.setValeStroke(true);
    }

    //展示及格分线编辑框
    private void showPassLineEditInput() {
        // The current label value becomes the hint, so the empty box still shows what it would
        // replace.
        et_exam_contract_edt_passline.setHint(tv_exam_contract_pass_line.getText().toString());
        ll_exam_contract_pass_line.setVisibility(View.GONE);
        img_exam_contract_edit_passline.setVisibility(View.GONE);
        et_exam_contract_edt_passline.setVisibility(View.VISIBLE);
        tv_exam_contract_sure_passline.setVisibility(View.VISIBLE);
    }

    //隐藏及格分线编辑框
    private void hidePassLineEditInput() {
        // The input is accepted only if it is non-empty and starts with neither "0" nor ".". For
        // example, "90" is at most 150 and replaces the label; "160" shows a toast and the old
        // value stays; "" or "05" are dropped with no message. Either way the label view returns
        // afterwards.
        String edtPassLine = et_exam_contract_edt_passline.getText().toString().trim();
        if (!StringUtils.isEmpty(edtPassLine)&&!edtPassLine.startsWith("0")&&!edtPassLine.startsWith(".")) {
            if(Integer.parseInt(edtPassLine)<=fullScore) {
                tv_exam_contract_pass_line.setText(edtPassLine);
            } else {
                Toast.makeText(getActivity(),"及格分数线不能高于卷面分数", Toast.LENGTH_SHORT).show();
            }
        }
        img_exam_contract_edit_passline.setVisibility(View.VISIBLE);
        ll_exam_contract_pass_line.setVisibility(View.VISIBLE);
        // The text and focus are cleared before the box is hidden, so the next edit starts empty
        // and shows the hint.
        et_exam_contract_edt_passline.setText("");
        et_exam_contract_edt_passline.clearFocus();
        et_exam_contract_edt_passline.setVisibility(View.GONE);
        tv_exam_contract_sure_passline.setVisibility(View.GONE);
    }

    //隐藏软键盘
    private void hideSoftInput() {
        if (inputMethodManager != null) {
            View v = getActivity().getCurrentFocus();
            if (v != null) {
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    //展示优秀率编辑框
    private void showProfLineEditInput() {
        et_exam_contract_edt_profline.setHint(tv_exam_contract_prof_line.getText().toString());
        ll_exam_contract_prof_line.setVisibility(View.GONE);
        img_exam_contract_edit_profline.setVisibility(View.GONE);
        et_exam_contract_edt_profline.setVisibility(View.VISIBLE);
        tv_exam_contract_sure_profline.setVisibility(View.VISIBLE);
    }

    //隐藏优秀率编辑框
    private void hideProfLineEditInput() {
        // Same accept rules as the pass line, but the bound is 100 and "%" is added: "85" is shown
        // as "85%", and "120" gives a toast and keeps the old rate.
        String edtProfLine = et_exam_contract_edt_profline.getText().toString().trim();
        if (!StringUtils.isEmpty(edtProfLine)&&!edtProfLine.startsWith("0")&&!edtProfLine.startsWith(".")) {
            if(Integer.parseInt(edtProfLine)<=100) {
                tv_exam_contract_prof_line.setText(edtProfLine + "%");
            } else {
                Toast.makeText(getActivity(),"优秀率不能高于100%", Toast.LENGTH_SHORT).show();
            }
        }
        img_exam_contract_edit_profline.setVisibility(View.VISIBLE);
        ll_exam_contract_prof_line.setVisibility(View.VISIBLE);
        et_exam_contract_edt_profline.setText("");
        et_exam_contract_edt_profline.clearFocus();
        et_exam_contract_edt_profline.setVisibility(View.GONE);
        tv_exam_contract_sure_profline.setVisibility(View.GONE);
    }

    //成绩汇总，各班考试排名
    @Override
    public void getExamContractCallback(GetExamContractResponse response) {
        // The refresh spinner stops for any response code, before the code is checked.
        refresh_layout.setRefreshing(false);
        if (response.code == 0) {
            if (response.data != null) {
                ExamContractBean examContractBean = response.data;
                // Runs only on the first response that has data. Later refreshes and subject
                // switches leave the label and clickability alone; a subject switch sets the label
                // itself in the popup.
                if (contractReportType == -2) {
                    contractReportType = examContractBean.stype;
                    String type = "综合";
                    // stype 1 and 2 lock the row, making it unclickable and hiding the arrow.
                    // stype 3 enables the row. Any other value keeps the default label text and
                    // leaves clickability as it was.
                    switch (examContractBean.stype) {
                        case 1:
                            type = "音乐";
                            rl_exam_contract_change_report.setClickable(false);
                            iv_report.setVisibility(View.GONE);
                            break;
                        case 2:
                            rl_exam_contract_change_report.setClickable(false);
                            iv_report.setVisibility(View.GONE);
                            type = "美术";
                            break;
                        case 3:
                            rl_exam_contract_change_report.setClickable(true);
                            iv_report.setVisibility(View.VISIBLE);
                            type = "综合";
                            break;
                    }
                    tv_exam_contract_report.setText(type);
                }
                // The pass line and the rate are rewritten on every response, replacing any values
                // edited in place.
                tv_exam_contract_pass_line.setText(examContractBean.pass_score);
                tv_exam_contract_prof_line.setText(examContractBean.excellent_rate + "%");
                tv_exam_contract_title.setText(examContractBean.grade + "各班统计情况");
                List<ExamContractBean.Contract> contractList = examContractBean.table;
                // A null or empty table leaves the lists and charts showing whatever they held
                // before.
                if (contractList != null && contractList.size() > 0) {
                    //各班考试排名
                    ExamContractNumAdapter examClassNumAdapter = new ExamContractNumAdapter(getActivity(), contractList);
                    mylistview.setAdapter(examClassNumAdapter);

                    //各班成绩统计折线图
                    List<RadarEntity> radarList = new ArrayList<>();
                    List<ChartEntity> chartList = new ArrayList<>();

                    //设置各班级颜色，班级名称
                    List<ContractClassColorBean> contractClassColorBeans = new ArrayList<>();
                    // One pass builds all three lists from the same index, so the legend colours
                    // line up with the radar entries. Radar entries take avg, min and max scores
                    // parsed from strings plus the class colour; line-chart entries take the class
                    // name, std_variance and rlt_std_deviation.
                    for (int i = 0; i < contractList.size(); i++) {
                        ExamContractBean.Contract contract = contractList.get(i);
                        radarList.add(new RadarEntity(Float.parseFloat(contract.avg_score), Float.parseFloat(contract.min_score), Float.parseFloat(contract.max_score), contract.color));
                        chartList.add(new ChartEntity(contract.class_name, Float.valueOf(contract.std_variance), Float.valueOf(contract.rlt_std_deviation)));
                        contractClassColorBeans.add(new ContractClassColorBean(contract.class_name, contract.color));
                    }
                    // The radar axis maximum comes from the response's total_score, not from
                    // fullScore.
                    radarView.setAxisMax(examContractBean.total_score);
                    radarView.addData(radarList);
                    radarView.refreshView();
                    linechart.setData(chartList);

                    //班级名称颜色
                    ExamClassColorAdapter examClassColorAdapter = new ExamClassColorAdapter(getActivity(), contractClassColorBeans);
                    mygridview.setAdapter(examClassColorAdapter);

                    //成绩汇总表
                    ExamContractScoreAdapter examContractScoreAdapter = new ExamContractScoreAdapter(getActivity(), contractList);
                    mylistview_score.setAdapter(examContractScoreAdapter);

                }
            }
        } else {
            // A non-zero code shows the server's message and leaves every view as it was.
            Toast.makeText(getActivity(), response.msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getExamContractError() {
        // On error only the spinner stops; the views keep their previous data.
        refresh_layout.setRefreshing(false);
    }

    //切换科目弹窗
    private void showReportPop() {
        // A new popup is built on each open and replaces the one in the field, which the listeners
        // below read back.
        attenConditionSelect = new SelectPopupWindow(getActivity());
        // Opens the wheel at the last chosen index; a value of -2 would be shown as position 0.
        attenConditionSelect.addWheelView("科目", typeDatas, false, selectedType == -2 ? 0 : selectedType);
        attenConditionSelect.setType("选择纬度");
        attenConditionSelect.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        attenConditionSelect.setOnClickOk(new SelectPopupWindow.OnClickOk() { //确定监听
            @Override
            public void dismiss() {//关闭
                attenConditionSelect.dismiss();
                // The chosen wheel index sets the label, selectedType and stype. For example,
                // index 0 gives stype 1, and that refetch goes through the same mRequest.
                // contractReportType is no longer -2 by then, so the callback does not overwrite
                // this label.
                int value = (Integer) attenConditionSelect.getValues().get("科目");
                tv_exam_contract_report.setText(typeDatas[value]);
                selectedType = value;
                //切换科目后重新获取数据
                mRequest.stype = selectedType + 1;
                mPresenter.getExamContractData(mRequest);
                showProgress(getResources().getString(R.string.wait_moment));

            }
        });
        attenConditionSelect.setOnClickCancel(new SelectPopupWindow.OnClickCancel() { //取消监听
            @Override
            public void dismiss() {
                attenConditionSelect.dismiss();
            }
        });
        // However the popup closes, the window alpha goes back to 1, which is fully opaque.
        attenConditionSelect.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    //设置屏幕透明度
    public void setBackgroundAlpha(float bgAlpha) {
        // The alpha applies to the whole activity window and ranges from 0.0 to 1.0.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void onRefresh() {
        // When offline, the spinner is stopped here, because no presenter callback will come to
        // stop it. When online, the refetch reuses mRequest, including the last chosen stype.
        if (!NetworkUtils.isConnected(getActivity())) {
            showToast("网络异常");
            refresh_layout.setRefreshing(false);//取消加载
        } else {
            mPresenter.getExamContractData(mRequest);
        }
    }
}
