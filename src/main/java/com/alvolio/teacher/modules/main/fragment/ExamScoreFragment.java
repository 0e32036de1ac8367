/*
 * Shows a paged, searchable list of students' scores for one exam, with a class filter and a row
 * tap that opens a result analysis screen. initData must run before initView and initEvent,
 * because both use the adapter, request and presenters it creates. Search, refresh, load-more and
 * the class picker all edit the one shared mRequest (page, keywords, room_id) and call
 * getExamScoreData again. The isRef flag marks whether the pending call restarts at page 1 or
 * appends a page, and both result callbacks read it to clear the list or undo the page step. The
 * class picker's data comes from the first successful response only.
 */
package com.alvolio.teacher.modules.main.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SearchView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.lanlelix.EasyRecyclerView;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.ta.utdid2.android.utils.NetworkUtils;
import com.alvolio.teacher.R;
import com.alvolio.teacher.base.BaseFragment;
import com.alvolio.teacher.common.views.SelectPopupWindow;
import com.alvolio.teacher.modules.main.adapter.ExamScoreAdapter;
import com.alvolio.teacher.modules.main.bean.ExamScoreBean;
import com.alvolio.teacher.modules.main.presenter.GetExamScorePresenterImpl;
import com.alvolio.teacher.modules.main.view.IGetExamScoreView;
import com.alvolio.teacher.modules.main.vo.GetExamScoreRequest;
import com.alvolio.teacher.modules.main.vo.GetExamScoreResponse;
import com.alvolio.teacher.modules.performance.presenter.IPerformanceAnalysisPresenter;
import com.alvolio.teacher.modules.performance.presenter.PerformanceAnalysisPresenterImpl;
import com.alvolio.teacher.modules.performance.view.IPerformanceAnalysisView;
import com.alvolio.teacher.modules.performance.vo.request.PerformanceAnalysisRequest;
import com.alvolio.teacher.modules.performance.vo.response.LoadPracticeRecordResponse;
import com.alvolio.teacher.modules.performance.vo.response.PerformanceAnalysisResponse;
import com.alvolio.teacher.modules.performance.vo.response.PracticeErrorQuestionAnalyzeResponse;
import com.alvolio.teacher.modules.performance.vo.response.SimulationAllQuestionAnalyzeResponse;
import com.alvolio.teacher.modules.performance.widget.AnalysisActicity;
import com.alvolio.teacher.utils.NetUtils;
import com.alvolio.teacher.utils.StringUtils;
import com.alvolio.teacher.utils.Toast;

import java.lang.reflect.Field;
import java.util.List;

public class ExamScoreFragment extends BaseFragment implements IGetExamScoreView,
        SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener, IPerformanceAnalysisView {
    /**
     * Argument key for the exam id; newInstance writes it, and initData, row clicks and the
     * analysis callback read it back.
     */
    private static final String PARAM_EXAM_ID = "examId";
    @Bind(R.id.parent)
    View parent;
    @Bind(R.id.ll_exam_score_changeclass)
    LinearLayout ll_exam_score_changeclass;//切换班级
    @Bind(R.id.tv_exam_score_changeclass)
    TextView tv_exam_score_changeclass;//切换班级
    SelectPopupWindow attenConditionSelect;
    @Bind(R.id.search)
    SearchView mSearchView;
    @Bind(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    private ExamScoreAdapter mAdapter;
    private GetExamScoreRequest mRequest;
    private GetExamScorePresenterImpl mPresenter;
    /**
     * True while the pending score request restarts at page 1, false while it fetches the next
     * page; the callbacks use it to decide between clearing rows and rolling back the page.
     */
    private boolean isRef = false;
    private InputMethodManager inputMethodManager;
    /**
     * Wheel labels for the class picker, index-aligned with mClassList; while null, showClassPop
     * shows a toast instead of the picker.
     */
    private String[] classDatas;
    private List<ExamScoreBean.ExamClass> mClassList;
    /**
     * -2 means no class has been picked yet, so the wheel opens at index 0; after a pick it holds
     * the wheel index into mClassList.
     */
    private int selectedClass = -2;
    private IPerformanceAnalysisPresenter iPerformanceAnalysisPresenter;
    /**
     * Remembered so the analysis callback opens the row that was clicked, even if a refresh lands
     * before that callback.
     */
    private ExamScoreBean.StudentScore click_bean;//点击的行

    /**
     * For example, newInstance(42) stores 42 under the examId key, and initData later copies it
     * into mRequest.id.
     */
    public static ExamScoreFragment newInstance(int exam) {
        Bundle args = new Bundle();
        args.putInt(PARAM_EXAM_ID, exam);
        ExamScoreFragment fragment = new ExamScoreFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_exam_score;
    }

    @Override
    public void initEvent() {
        recyclerView.setRefreshListener(this);
        // Returning true consumes the close event, so the SearchView skips its default close
        // handling.
        mSearchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                return true;
            }
        });
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting restarts at page 1 with the query as keywords, so the response
                // replaces the list.
                hideSoftInput();
                isRef = true;
                mRequest.page = 1;
                mRequest.keywords = query;
                mPresenter.getExamScoreData(mRequest);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Only a cleared field triggers a reload, without keywords; typing other text
                // sends nothing until submit, and returning false leaves default handling to the
                // SearchView.
                if (StringUtils.isEmpty(newText)) {
                    isRef = true;
                    mRequest.page = 1;
                    mRequest.keywords = "";
                    mPresenter.getExamScoreData(mRequest);
                }
                return false;
            }
        });
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped row is saved before the request, which asks for the type "2" analysis
                // of this exam and student; the answer arrives in testResultAnalyzeCallback.
                ExamScoreBean.StudentScore bean = mAdapter.getItem(position);
                click_bean = bean;
                PerformanceAnalysisRequest request = new PerformanceAnalysisRequest();
                request.id = String.valueOf(getArguments().getInt(PARAM_EXAM_ID));//考试id
                request.type = "2";
                request.student_id = bean.student_id;
                iPerformanceAnalysisPresenter.testResultAnalyze(request);
            }
        });
        ll_exam_score_changeclass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showClassPop();
            }
        });
    }

    @Override
    public void initData() {
        // Both presenters receive this fragment as their view and report back through the callback
        // methods below.
        iPerformanceAnalysisPresenter = new PerformanceAnalysisPresenterImpl(this);
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        mAdapter = new ExamScoreAdapter(getActivity());
        mRequest = new GetExamScoreRequest();
        mPresenter = new GetExamScorePresenterImpl(this);
        // Only the exam id is set here; page, keywords and room_id are filled in by the load and
        // filter events.
        mRequest.id = getArguments().getInt(PARAM_EXAM_ID);
    }

    @Override
    public void initView() {
        try {
            // Reflection reads the SearchView's private mSearchPlate field to clear its
            // background; if that fails, the stack trace is printed and setup continues.
            Field ownField = mSearchView.getClass().getDeclaredField("mSearchPlate");
            ownField.setAccessible(true);
            View mView = (View) ownField.get(mSearchView);
            mView.setBackgroundColor(Color.TRANSPARENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((SearchView.SearchAutoComplete) mSearchView.findViewById(R.id.search_src_text)).setTextSize(16);
        // Opens the search view expanded, showing its text field rather than only the icon.
        mSearchView.onActionViewExpanded();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter is shown with a progress view until data arrives; setMore makes this
        // fragment the load-more listener with view_more as footer, and view_nomore is shown after
        // stopMore.
        recyclerView.setAdapterWithProgress(mAdapter);
        mAdapter.setMore(R.layout.view_more, this);
        mAdapter.setNoMore(R.layout.view_nomore);
        // The first load counts as a refresh, so its callback clears the adapter before adding
        // rows.
        isRef = true;
        mPresenter.getExamScoreData(mRequest);
        showProgress(getResources().getString(R.string.wait_moment));
    }

    /**
     * 隐藏内置键盘
     */
    private void hideSoftInput() {
        // Does nothing when the manager is null or no view in the activity has focus.
        if (inputMethodManager != null) {
            View v = getActivity().getCurrentFocus();
            if (v != null) {
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                mSearchView.clearFocus();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mSearchView.clearFocus();
    }

    @Override
    public void getExamScoreCallback(GetExamScoreResponse response) {
        if (isRef) {
            recyclerView.setRefreshing(false);
        }
        if (response.code == 0) {
            // The class list is filled from the first successful response only; later responses,
            // including filtered ones, leave the picker unchanged.
            if (mClassList == null) {
                //为班级赋値
                mClassList = response.data.room_arr;
                // For example, a room_arr of two classes becomes three entries with the added one
                // at index 0, and classDatas gets the three names in the same order; the insert
                // changes the response's own list.
                if (mClassList != null && mClassList.size() > 0) {
                    ExamScoreBean.ExamClass examClass = new ExamScoreBean.ExamClass();
                    examClass.name = "全部";
                    examClass.id = "";
                    mClassList.add(0, examClass);
                    classDatas = new String[mClassList.size()];
                    for (int i = 0; i < mClassList.size(); i++) {
                        classDatas[i] = mClassList.get(i).name;
                    }
                }
            }
            List<ExamScoreBean.StudentScore> list = response.data.list;
            // A refresh drops the old rows before adding; a load-more appends.
            if (isRef) {
                mAdapter.clear();
            }
            // A null or empty page calls stopMore, which ends paging and shows the no-more footer.
            if (list != null && list.size() > 0) {
                mAdapter.addAll(list);
            } else {
                mAdapter.stopMore();
            }
        } else {
            // On a non-zero code the message is shown, and for a load-more the page goes back by
            // one so the next scroll asks for the same page again.
            Toast.makeText(getActivity(), response.msg, Toast.LENGTH_SHORT).show();
            if (!isRef) {
                mRequest.page -= 1;
                mAdapter.stopMore();
            }
        }
        // Runs after success and failure alike, so an empty adapter always ends on the empty view.
        if (mAdapter.getCount() == 0) {
            recyclerView.showEmpty();
        }
    }

    @Override
    public void getExamScoreError() {
        // On failure a refresh only stops the spinner, while a load-more also undoes its page step
        // and stops paging.
        if (isRef) {
            recyclerView.setRefreshing(false);
        } else {
            mRequest.page -= 1;
            mAdapter.stopMore();
        }
        if (mAdapter.getCount() == 0) {
            recyclerView.showEmpty();
        }
    }

    @Override
    public void onRefresh() {
        // Offline, the spinner is stopped and the request is left unchanged.
        if (!NetworkUtils.isConnected(getActivity())) {
            showToast("网络异常");
            recyclerView.setRefreshing(false);
        } else {
            mSearchView.clearFocus();
            isRef = true;
            mRequest.page = 1;
            mPresenter.getExamScoreData(mRequest);
        }
    }

    @Override
    public void onLoadMore() {
        // Offline, paging stops without touching the page number.
        mSearchView.clearFocus();
        if (NetUtils.isNetworkConnected(getActivity())) {
            isRef = false;
            // Pages count up from 1. For example, after the first load, scrolling twice requests
            // page 2 and then page 3. If the request fails, the page is rolled back.
            mRequest.page += 1;
            mPresenter.getExamScoreData(mRequest);
        } else {
            mAdapter.stopMore();
        }
    }

    /**
     * 选择班级弹窗
     */
    private void showClassPop() {
        if (classDatas != null) {
            attenConditionSelect = new SelectPopupWindow(getActivity());
            // The wheel opens at the previous pick, or at index 0 the first time.
            attenConditionSelect.addWheelView("班级", classDatas, false, selectedClass == -2 ? 0 : selectedClass);
            attenConditionSelect.setType("选择班级");
            attenConditionSelect.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            attenConditionSelect.setOnClickOk(new SelectPopupWindow.OnClickOk() {
                @Override
                public void dismiss() {
                    attenConditionSelect.dismiss();
                    mSearchView.clearFocus();
                    // The picked index is read under the same title given to addWheelView and used
                    // directly as an index into mClassList, which lines up with classDatas.
                    int calssIndex = (int) attenConditionSelect.getValues().get("班级");
                    selectedClass = calssIndex;
                    // A class change restarts at page 1 with the new room_id and keeps the current
                    // keywords.
                    isRef = true;
                    mRequest.page = 1;
                    mRequest.room_id = mClassList.get(selectedClass).id; //传班级的id
                    mPresenter.getExamScoreData(mRequest);
                    showProgress(getResources().getString(R.string.wait_moment));
                }
            });
            attenConditionSelect.setOnClickCancel(new SelectPopupWindow.OnClickCancel() {
                @Override
                public void dismiss() {
                    attenConditionSelect.dismiss();
                }
            });

            // Restores full window opacity whenever the popup closes, whether by OK, Cancel or
            // otherwise.
            attenConditionSelect.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    // 恢复背景透明度
                    setBackgroundAlpha(1f);
                }
            });
        } else {
            Toast.makeText(getActivity(), "没有其他班级可选", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // The alpha applies to the whole activity window; 1f is fully opaque.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void testResultAnalyzeCallback(PerformanceAnalysisResponse performanceAnalysisResponse) {
        // Uses the saved row rather than the adapter, then passes type 2, the exam id as
        // practice_id, the student id and the whole response as a Parcelable to AnalysisActicity.
        ExamScoreBean.StudentScore bean = click_bean;
        Bundle bundle = new Bundle();
        bundle.putInt("type", 2);
        bundle.putString("practice_id", String.valueOf(getArguments().getInt(PARAM_EXAM_ID)));
        bundle.putString("student_id", bean.student_id);
        bundle.putParcelable("analysisBean", performanceAnalysisResponse);
        toActivity(AnalysisActicity.class, bundle);
    }

    /**
     * This fragment calls only testResultAnalyze on the analysis presenter, so these other
     * interface callbacks have no handling here.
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
