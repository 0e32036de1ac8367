/*
 * Shows one activity's participating classes as a paged, pull-to-refresh list and lets the teacher
 * narrow it to a single class. initData builds the request from the intent's activity id and fires
 * the first load; every load goes through the presenter, whose answer comes back in
 * getAttendaceInfoCallBack or getAttendaceInfoError. The flags isRefresh, isLoadMore and isFilter
 * record which action started the pending request, and the callback uses them to decide whether to
 * replace the adapter contents, append to them, or stop paging. A first-page response also
 * supplies the room map from which the class picker's grade labels are built, and tapping a class
 * opens its student list.
 */
package com.alvolio.teacher.modules.main.widget;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.lanlelix.EasyRecyclerView;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.alvolio.teacher.R;
import com.alvolio.teacher.base.BaseActivity;
import com.alvolio.teacher.common.views.SelectPopupWindow;
import com.alvolio.teacher.modules.login.beans.RoomBean;
import com.alvolio.teacher.modules.main.adapter.ParticipationClassAdapter;
import com.alvolio.teacher.modules.main.presenter.GetAttendanceInfoPresenterImpl;
import com.alvolio.teacher.modules.main.view.GetAttendanceInfoView;
import com.alvolio.teacher.modules.main.vo.GetActivityAttendanceInfoRequest;
import com.alvolio.teacher.modules.main.vo.GetActivityAttendanceInfoResponse;
import com.alvolio.teacher.utils.CommonUtils;
import com.alvolio.teacher.utils.NumberChangeToChinese;
import com.alvolio.teacher.utils.StringUtils;
import com.alvolio.teacher.utils.Toast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

public class ParticipationClassDetailActivity extends BaseActivity implements GetAttendanceInfoView, RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    private ParticipationClassAdapter mAdapter;
    GetAttendanceInfoPresenterImpl presenter;
    GetActivityAttendanceInfoRequest request;
    /**
     * Page counter for load-more, reset to 1 on refresh and copied into request.page before each
     * call.
     */
    int page = 1;
    /**
     * Starts true so the response to the initial load from initData is handled like a refresh: the
     * adapter is cleared and filled, and the empty view is shown if no rows came back.
     */
    boolean isRefresh = true;
    boolean isLoadMore = false;
    boolean isFilter = false;
    ArrayList<GetActivityAttendanceInfoResponse.JoinInfoBean.DataBean> participationClassBeans;
    int id;

    /**
     * Grade key to room list, taken from each first-page response; the keys are parsed as integers
     * to build the labels in gradeDatas, in the map's iteration order.
     */
    private Map<String, ArrayList<RoomBean>> mRooms;
    private String[] gradeDatas;
    @Bind(R.id.parent)
    View parent;
    @Bind(R.id.tv_choose)
    TextView tv_choose;
    private int selectedType = -2;
    /**
     * Indices of the last picked grade and class, passed back into the picker so it reopens on the
     * previous choice.
     */
    private int selectedGrade = 0;
    private int selectedClass = 0;
    SelectPopupWindow attenConditionSelect;
    @Override
    protected void initData() {
        super.initData();
        request=new GetActivityAttendanceInfoRequest();
        // The caller must put a Bundle under "bundle" holding the activity id as "id"; the id is
        // kept in the field so it can be passed on to the student screen.
        int id=getIntent().getBundleExtra("bundle").getInt("id");
        this.id=id;
        // The adapter is created here and attached in initView, so initData has to run before
        // initView.
        mAdapter = new ParticipationClassAdapter(this);
        participationClassBeans=new ArrayList<>();
        request.page = page;
        request.id = id;
        // presenter is used here, so initPresenter must already have run; the reply is handled
        // with isRefresh still at its initial true.
        presenter.getAttentdanceData(request);
        showProgress("请稍等");

    }

    @Override
    protected void initView() {
        super.initView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapterWithProgress(mAdapter);
        recyclerView.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorPrimaryLight, R.color.colorAccent);
        recyclerView.setRefreshListener(this);
        // Registers this activity for load-more, so reaching the more footer calls onLoadMore;
        // setNoMore gives the footer used once stopMore is called.
        mAdapter.setMore(R.layout.view_more, this);
        mAdapter.setNoMore(R.layout.view_nomore);
    }

    @Override
    protected void initEvent() {
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // Passes the tapped class's student list, its name and the activity id under the
                // keys that ParticipationStudentDetailActivity reads; the list has to be
                // Serializable to go into the Bundle.
                bundle.putSerializable("list",(Serializable)mAdapter.getItem(position).getStudent_list());
                bundle.putString("name",mAdapter.getItem(position).getName());
                bundle.putInt("a_id",id);
                toActivity(ParticipationStudentDetailActivity.class, bundle);
            }
        });
        tv_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showClassPop();
            }
        });
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_participation_class_detail);
    }

    @Override
    public void initPresenter() {
        presenter=new GetAttendanceInfoPresenterImpl(this);
    }

    private void showClassPop() {
        // Grade labels exist only after a first-page response with a non-empty room map; otherwise
        // a toast is shown instead of the picker.
        if(gradeDatas!=null && gradeDatas.length>0) {
            attenConditionSelect = new SelectPopupWindow(ParticipationClassDetailActivity.this);
            attenConditionSelect.addGradeClass(gradeDatas, selectedGrade, selectedClass,mRooms);
            attenConditionSelect.setType("选择班级");
            attenConditionSelect.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            attenConditionSelect.setOnClickOk(new SelectPopupWindow.OnClickOk() {
                @Override
                public void dismiss() {
                    attenConditionSelect.dismiss();
                    int gradeIndex = (int) attenConditionSelect.getValues().get("年级");
                    selectedGrade = gradeIndex;
                    // The chosen label is turned back into a room-map key by
                    // CommonUtils.getGradeIndexByString, so that mapping has to give back the key
                    // the label was built from in the callback.
                    String currentGradeString = CommonUtils.getGradeIndexByString(gradeDatas[selectedGrade]);
                    ArrayList<RoomBean> roomList = mRooms.get(currentGradeString);
                    int classIndex = (int) attenConditionSelect.getValues().get("班级");

                    selectedClass = classIndex;
                    // Marks the pending request as a filter so the callback replaces the list and
                    // stops paging; request.room_id stays set until onRefresh clears it.
                    isFilter = true;
                    isRefresh = false;
                    isLoadMore = false;
                    request.room_id = StringUtils.parseInt(roomList.get(selectedClass).room_id);
                    request.page = 1;
                    presenter.getAttentdanceData(request);
                    showProgress("请稍等");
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
                    // Restores full window opacity when the popup closes, whether through OK or
                    // cancel.
                    setBackgroundAlpha(1f);
                }
            });
        }else
            Toast.makeText(this, "没有班级", Toast.LENGTH_SHORT).show();

    }
    /**
     * Sets the alpha of the whole activity window, where 1f is fully opaque.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    // 考勤数据加载后的回调
    @Override
    public void getAttendaceInfoCallBack(GetActivityAttendanceInfoResponse response) {
        // The pull-to-refresh spinner is stopped on every response, including ones with an error
        // code.
        recyclerView.setRefreshing(false);
        if(response.code==0){
            // Rooms are rebuilt only from first-page responses, which covers the initial load,
            // refreshes and class filters, since all three request page 1.
            if (request.page == 1) {
                mRooms = response.data.getRooms();
                // With no rooms, gradeDatas becomes null and the picker shows its toast instead;
                // otherwise labels are filled in map order, e.g. a key parsed as 3 becomes
                // numberToChinese(3) followed by 年级.
                if(mRooms!=null && mRooms.size()>0) {
                    gradeDatas = new String[mRooms.size()];
                    int i = 0;
                    for (Map.Entry<String, ArrayList<RoomBean>> entry : mRooms.entrySet()) {
                        String grade = NumberChangeToChinese.numberToChinese(StringUtils.toInt(entry.getKey()));
                        gradeDatas[i] = grade + "年级";
                        i++;
                    }
                }else
                    gradeDatas=null;
            }

            // Each entry point sets one flag and clears the other two, and the initial state has
            // only isRefresh set, so exactly one of the branches below runs.
            if(isRefresh) {
                mAdapter.clear();
                mAdapter.addAll(response.data.getList());
                if(response.data.getList().size()<=0)
                    recyclerView.showEmpty();
            }

            // An empty page means the end was reached, so paging is stopped.
            if(isLoadMore) {
                mAdapter.addAll(response.data.getList());
                if(response.data.getList().size()<=0)
                    mAdapter.stopMore();
            }

            if(isFilter){
                mAdapter.clear();
                mAdapter.addAll(response.data.getList());
                if(response.data.getList().size()<=0)
                    recyclerView.showEmpty();
                // stopMore is called even when rows came back, so paging ends for the filtered
                // list.
                mAdapter.stopMore();
            }
        }else {
            // A non-zero code shows the server message; a pending load-more is stopped so its
            // footer does not keep waiting.
            showErrorToast(response.msg);
            if (isLoadMore)
                mAdapter.stopMore();
        }
    }

    @Override
    public void getAttendaceInfoError() {
        recyclerView.setRefreshing(false);
        // A network failure gets the same cleanup as an error code, with a generic message.
        showToast(R.string.net_error);
        if (isLoadMore)
            mAdapter.stopMore();
    }

    @Override
    public void onLoadMore() {
        isRefresh = false;
        isFilter=false;
        isLoadMore = true;
        // page advances before the request, e.g. after the first page it becomes 2 and
        // request.page is sent as 2.
        page++;
        request.page = page;
        presenter.getAttentdanceData(request);
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        isLoadMore = false;
        isFilter=false;
        page=1;
        request.page=page;
        // Resetting room_id to 0 drops the class chosen in the picker, so a refresh asks for page
        // 1 without that class.
        request.room_id=0;
        presenter.getAttentdanceData(request);
    }


}
