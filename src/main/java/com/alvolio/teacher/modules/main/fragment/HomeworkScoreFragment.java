/*
 * Shows a paged, searchable list of student scores for one homework record, and opens an analysis
 * screen for a student whose row is tapped. newInstance puts the record id in the arguments.
 * initData builds the request, adapter and both presenters from it, and initView starts the first
 * load, so initData must run before initView and initEvent. Refresh, search, clearing the query
 * and picking a class reload page 1 with isRef true, while load-more asks for the next page with
 * isRef false. The score callbacks read isRef to replace or append rows, and a tap saves its row
 * in click_bean for the analysis reply.
 */
package com.alvolio.teacher.modules.main.fragment;

import android.content.Context;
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
import com.alvolio.teacher.modules.main.adapter.HomeworkScoreAdapter;
import com.alvolio.teacher.modules.main.bean.HomeworkScoreBean;
import com.alvolio.teacher.modules.main.presenter.GetHomeworkScorePresenterImpl;
import com.alvolio.teacher.modules.main.view.IGetHomeworkScoreView;
import com.alvolio.teacher.modules.main.vo.GetHomeworkScoreRequest;
import com.alvolio.teacher.modules.main.vo.GetHomeworkScoreResponse;
import com.alvolio.teacher.modules.performance.presenter.HomeworkAnalysisPresenterImpl;
import com.alvolio.teacher.modules.performance.presenter.IHomeworkAnalysisPresenter;
import com.alvolio.teacher.modules.performance.view.IHomeworkAnalyzeView;
import com.alvolio.teacher.modules.performance.vo.request.HomeworkAnalysisRequest;
import com.alvolio.teacher.modules.performance.vo.response.HomeworkAllAnalysisResponse;
import com.alvolio.teacher.modules.performance.vo.response.HomeworkAnalysisResponse;
import com.alvolio.teacher.modules.performance.vo.response.HomeworkErrorAnalysisResponse;
import com.alvolio.teacher.modules.performance.vo.response.WeekHomeWorkAnalysisResponse;
import com.alvolio.teacher.modules.performance.widget.AnalysisActicity;
import com.alvolio.teacher.utils.NetUtils;
import com.alvolio.teacher.utils.StringUtils;
import com.alvolio.teacher.utils.Toast;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 作业成绩列表
 */

public class HomeworkScoreFragment extends BaseFragment implements IGetHomeworkScoreView, SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener, IHomeworkAnalyzeView {

    /**
     * The value is stored under the key homeId, and initData reads it back into mRequest.record_id
     * without a null check. The fragment therefore has to be created here, or given arguments with
     * the same key.
     */
    public static HomeworkScoreFragment newInstance(int exam) {

        Bundle args = new Bundle();
        args.putInt("homeId", exam);

        HomeworkScoreFragment fragment = new HomeworkScoreFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_homework_score;
    }

    @Bind(R.id.parent)
    View parent;
    @Bind(R.id.ll_homework_score_changeclass)
    LinearLayout ll_homework_score_changeclass;
    @Bind(R.id.tv_homework_score_changeclass)
    TextView tv_homework_score_changeclass;
    @Bind(R.id.search)
    SearchView mSearchView;
    @Bind(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    /**
     * Index of the chosen class in the picker wheel. The value -2 means nothing has been chosen
     * yet.
     */
    private int selectedClass = -2;

    private HomeworkScoreAdapter mAdapter;
    private GetHomeworkScorePresenterImpl mPresenter;
    private GetHomeworkScoreRequest mRequest;
    /**
     * True when the pending request reloads page 1 and false when it appends another page. It is
     * set just before every call to getHomeworkScoreData and read by both score callbacks.
     */
    private boolean isRef = false;
    SelectPopupWindow attenConditionSelect;
    private List<HomeworkScoreBean> mClassList;
    /**
     * Labels for the class picker. While this is null, showClassPop shows a toast instead of the
     * picker.
     */
    private String[] classDatas;

    @Override
    public void initEvent() {
        recyclerView.setRefreshListener(this);
        // Returning true consumes the close event, so SearchView skips its own close handling.
        mSearchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                return true;
            }
        });
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                hideSoftInput();// 隐藏软键盘
                // A submitted query restarts at page 1 with the new keywords, so the callback
                // clears the old rows before adding the matches.
                isRef = true;
                mRequest.page = 1;
                mRequest.keywords = s;
                mPresenter.getHomeworkScoreData(mRequest);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Only an emptied box triggers a reload, which drops the keyword filter; ordinary
                // typing waits for submit. Returning false leaves SearchView's default handling in
                // place.
                if (StringUtils.isEmpty(s)) {
                    isRef = true;
                    mRequest.page = 1;
                    mRequest.keywords = "";
                    mPresenter.getHomeworkScoreData(mRequest);
                }
                return false;
            }
        });
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the adapter's current rows, so the row is read at the
                // moment of the click.
                HomeworkScoreBean bean = mAdapter.getItem(position);
                // The analysis reply arrives later, so the clicked row is kept for
                // homeworkResultAnalyzeCallback.
                click_bean = bean;
                // The student's id is parsed from its string form, and record_id comes from the
                // fragment arguments.
                iHomeworkAnalysisPresenter.homeworkResultAnalyze(
                        new HomeworkAnalysisRequest(mRequest.record_id, StringUtils.parseInt(bean.student_id), 2));
            }
        });
        ll_homework_score_changeclass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showClassPop();
            }
        });
    }

    private InputMethodManager inputMethodManager;

    @Override
    public void initData() {
        // hideSoftInput does nothing while this is still null.
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        mAdapter = new HomeworkScoreAdapter(getActivity());
        mRequest = new GetHomeworkScoreRequest();
        mPresenter = new GetHomeworkScorePresenterImpl(this);
        iHomeworkAnalysisPresenter = new HomeworkAnalysisPresenterImpl(this);
        // The page is not set here, so the first load in initView uses whatever page the new
        // request starts with.
        mRequest.record_id = getArguments().getInt("homeId");
    }

    @Override
    public void initView() {
        Field mSearchPlateField = null;
        try {
            // Reads SearchView's private mSearchPlate field by reflection and gives it color 0,
            // which is fully transparent. Any failure, such as the field not existing, is only
            // logged, and setup continues.
            mSearchPlateField = mSearchView.getClass().getDeclaredField("mSearchPlate");
            mSearchPlateField.setAccessible(true);
            View mSearchPlateView = (View) mSearchPlateField.get(mSearchView);
            mSearchPlateView.setBackgroundColor(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SearchView.SearchAutoComplete textView = (SearchView.SearchAutoComplete) mSearchView
                .findViewById(R.id.search_src_text);
        // A bare number passed to setTextSize is taken in sp units.
        textView.setTextSize(16);
        // Expanding the view shows the query box at once instead of only the search icon.
        mSearchView.onActionViewExpanded();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapterWithProgress(mAdapter);
        // Registers this fragment's onLoadMore with the view_more footer. The view_nomore layout
        // is the footer used once loading more stops.
        mAdapter.setMore(R.layout.view_more, this);
        mAdapter.setNoMore(R.layout.view_nomore);
        // The first load counts as a refresh, so its result replaces the adapter contents rather
        // than appending to them.
        isRef = true;
        mPresenter.getHomeworkScoreData(mRequest);
        showProgress(getResources().getString(R.string.wait_moment));
    }

    /**
     * Acts only when the input manager exists and some view in the activity has focus. It hides
     * the keyboard through that view's window token, then takes focus away from the search box.
     */
    private void hideSoftInput() {
        if (inputMethodManager != null) {
            View v = getActivity().getCurrentFocus();
            if (null != v) {
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                mSearchView.clearFocus();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Makes sure the expanded search box does not keep focus when the screen comes back.
        mSearchView.clearFocus();
    }

    @Override
    public void onRefresh() {
        boolean netWorkStatus = NetworkUtils.isConnected(getActivity());
        // When offline, the spinner is stopped here, because no request is sent and no callback
        // would stop it.
        if (!netWorkStatus) {
            showToast("网络异常");
            recyclerView.setRefreshing(false);
        } else {
            mSearchView.clearFocus();
            isRef = true;
            // The current keywords are kept; only the page goes back to 1.
            mRequest.page = 1;
            mPresenter.getHomeworkScoreData(mRequest);
        }
    }

    @Override
    public void onLoadMore() {
        mSearchView.clearFocus();
        // When offline, stopMore ends the footer's loading state, since no request is sent.
        if (NetUtils.isNetworkConnected(getActivity())) {
            isRef = false;
            // Example: after pages 1 and 2 have loaded, page is 2 and this call asks for page 3. A
            // later refresh resets it to 1.
            mRequest.page += 1;
            mPresenter.getHomeworkScoreData(mRequest);
        } else {
            mAdapter.stopMore();
        }
    }

    private void showClassPop() {
        if (classDatas != null) {
            // A new popup is built on every call and replaces the previous one in
            // attenConditionSelect.
            attenConditionSelect = new SelectPopupWindow(getActivity());
            // The wheel opens on the last chosen index, or on 0 before any choice. For example,
            // selectedClass -2 starts at 0, and after the third entry is picked it starts at 2.
            attenConditionSelect.addWheelView("班级", classDatas, false, selectedClass == -2 ? 0 : selectedClass);
            attenConditionSelect.setType("选择班级");
            attenConditionSelect.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            attenConditionSelect.setOnClickOk(new SelectPopupWindow.OnClickOk() {
                @Override
                public void dismiss() {
                    attenConditionSelect.dismiss();
                    mSearchView.clearFocus();
                    // The picked index is read from the popup's value map under the same label
                    // given to addWheelView, then kept for the next time the picker opens.
                    int calssIndex = (int) attenConditionSelect.getValues().get("班级");
                    selectedClass = calssIndex;
                    // Reloads from page 1 and shows the wait message while the request is pending.
                    isRef = true;
                    mRequest.page = 1;
                    mPresenter.getHomeworkScoreData(mRequest);
                    showProgress(getResources().getString(R.string.wait_moment));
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
                    // Sets the window alpha back to 1.0 whenever the popup closes, whichever way
                    // it was closed.
                    setBackgroundAlpha(1.0f);
                }
            });
        } else {
            Toast.makeText(getActivity(), "没有其他班级可选", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 设置屏幕的背景透明度
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // This changes the alpha of the whole activity window, not just this fragment: 1.0 is
        // opaque and lower values are more see-through.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void getHomeworkScoreCallback(GetHomeworkScoreResponse getHomeworkScoreResponse) {
        // The refresh spinner is stopped for a page-1 load whether the response succeeded or not.
        // Appended pages leave it alone.
        if (isRef) {
            recyclerView.setRefreshing(false);
        }
        // Code 0 counts as success. Any other code shows the response's msg as a toast.
        if (getHomeworkScoreResponse.code == 0) {
            List<HomeworkScoreBean> datas = getHomeworkScoreResponse.data;
            // Clearing only on page-1 loads lets later pages append. Example: page 1 returns 20
            // rows, so the adapter is cleared and then holds 20; page 2 adds 20 more for 40; an
            // empty page then stops load-more.
            if (isRef) {
                mAdapter.clear();
            }
            if (datas != null && datas.size() > 0) {
                mAdapter.addAll(datas);
            } else {
                mAdapter.stopMore();
            }
        } else {
            Toast.makeText(getActivity(), getHomeworkScoreResponse.msg, Toast.LENGTH_SHORT).show();
            // A failed append ends the footer's loading state. A failed refresh keeps the rows
            // already shown.
            if (!isRef) {
                mAdapter.stopMore();
            }
        }
        // The empty view appears only when no rows remain after this response, such as a refresh
        // that returned nothing.
        if (mAdapter.getCount() == 0) {
            recyclerView.showEmpty();
        }
    }

    @Override
    public void getHomeworkScoreError() {
        if (isRef) {
            recyclerView.setRefreshing(false);
        } else {
            mAdapter.stopMore();
        }
        if (mAdapter.getCount() == 0) {
            recyclerView.showEmpty();
        }
    }

    /**
     * Null until a row is tapped, and each later tap overwrites it.
     */
    private HomeworkScoreBean click_bean;

    /**
     * Created in initData with this fragment as its view, so its results arrive through the
     * IHomeworkAnalyzeView methods below.
     */
    private IHomeworkAnalysisPresenter iHomeworkAnalysisPresenter;

    @Override
    public void getHomeworkAnalyzeError() {

    }

    @Override
    public void getHomeworkAllQuestionAnalyzeCallback(HomeworkAllAnalysisResponse analysisResponse) {

    }

    @Override
    public void getHomeworkErrorQuestionAnalyzeCallback(HomeworkErrorAnalysisResponse analysisResponse) {

    }

    @Override
    public void homeworkResultAnalyzeCallback(HomeworkAnalysisResponse analysisResponse) {
        // This uses the row saved at click time, even if the list has changed since.
        HomeworkScoreBean bean = click_bean;
        //跳转到分析结果页面
        Bundle bundle = new Bundle();
        // The analysis activity receives type 4, the record id as a String under practice_id, the
        // tapped student's id, and the analysis response as a Parcelable.
        bundle.putInt("type", 4);
        bundle.putString("practice_id", "" + mRequest.record_id);
        bundle.putString("student_id", bean.student_id);
        bundle.putParcelable("analysisBean", analysisResponse);
        toActivity(AnalysisActicity.class, bundle);
    }

    @Override
    public void weekHomeworkResultAnalyzeCallback(HomeworkAllAnalysisResponse homeworkAllAnalysisResponse, WeekHomeWorkAnalysisResponse.Data data) {

    }
}
