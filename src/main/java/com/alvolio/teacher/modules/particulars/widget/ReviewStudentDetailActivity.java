/*
 * Screen that lists students for one class in one of two modes, self-study or review, picked by
 * the "fromType" value in the intent's "bundle" extra. initData reads that bundle, builds grade
 * labels from the logged-in user's rooms, creates the adapter for the mode, builds a request and
 * fires the first fetch. initView relies on fromType and the adapter that initData creates, so
 * initData must run before initView. The date and class popups change the one shared request and
 * fetch again, and pull-to-refresh resends it. The presenter answers through getStudentList or
 * getStudentListError, which fill the mode's adapter or show an error.
 */
package com.alvolio.teacher.modules.particulars.widget;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.lanlelix.EasyRecyclerView;
import com.alvolio.teacher.AppContext;
import com.alvolio.teacher.R;
import com.alvolio.teacher.base.BaseActivity;
import com.alvolio.teacher.common.views.SelectPopupWindow;
import com.alvolio.teacher.modules.login.beans.RoomBean;
import com.alvolio.teacher.modules.login.model.LoginInfo;
import com.alvolio.teacher.modules.particulars.adapter.ReviewStudentAdapter;
import com.alvolio.teacher.modules.particulars.adapter.SelfStudentAdapter;
import com.alvolio.teacher.modules.particulars.persenter.ReviewStudentPersenterImp;
import com.alvolio.teacher.modules.particulars.view.ReviewStudentView;
import com.alvolio.teacher.modules.particulars.vo.ReviewStudentRequest;
import com.alvolio.teacher.modules.particulars.vo.ReviewStudentResponse;
import com.alvolio.teacher.utils.CommonUtils;
import com.alvolio.teacher.utils.NumberChangeToChinese;
import com.alvolio.teacher.utils.StringUtils;
import com.alvolio.teacher.utils.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ReviewStudentDetailActivity extends BaseActivity implements ReviewStudentView {

    @Bind(R.id.parent)
    View parent;
    @Bind(R.id.tv_date)
    TextView tv_date;       // 时间
    @Bind(R.id.rl_date)
    RelativeLayout rl_date;
    @Bind(R.id.rl_class)
    RelativeLayout rl_class;
    @Bind(R.id.tv_class)
    TextView tv_class;      // 班级
    @Bind(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    @Bind(R.id.ll_safe)
    LinearLayout ll_safe;
    @Bind(R.id.ll_review)
    LinearLayout ll_review;

    SelectPopupWindow attenConditionSelect;
    /**
     * dateDatas holds the wheel labels for the date picker. gradeDatas holds one display label per
     * grade key in mRooms.
     */
    private String[] dateDatas, gradeDatas;
    /**
     * Maps a grade key string to that grade's rooms. It comes from the stored login info.
     */
    private Map<String, ArrayList<RoomBean>> mRooms;
    int fromType;
    String room_id;
    String room_name;

    ReviewStudentPersenterImp persenterImp;
    List<ReviewStudentResponse.DataBean> selfStudentBeanList;
    SelfStudentAdapter selfStudentAdapter;
    ReviewStudentAdapter reviewStudentAdapter;

    ReviewStudentRequest request;


    /**
     * -2 means no date chosen yet, so the date wheel opens at index 0. That matches the initial
     * time_type of 0.
     */
    private int selectedDate = -2;
    private int selectedClass = 0, selectedGrade = 0;

    /**
     * These mode codes are compared with fromType and also sent unchanged as request.type.
     */
    final int SELF_STUDY = 1, REVIEW_STUDY = 2;


    @Override
    protected void initView() {
        super.initView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark,
                R.color.colorPrimaryLight, R.color.colorAccent);
       // Only self-study mode shows ll_safe and hides ll_review; review mode keeps the layout's
       // own visibility. A fromType matching neither code attaches no adapter.
       if (fromType == SELF_STUDY){
            ll_safe.setVisibility(View.VISIBLE);
            ll_review.setVisibility(View.GONE);
            recyclerView.setAdapterWithProgress(selfStudentAdapter);
        } else if (fromType == REVIEW_STUDY){
            recyclerView.setAdapterWithProgress(reviewStudentAdapter);
        }
        tv_class.setText(room_name);
    }

    @Override
    protected void initData() {
        super.initData();
        // Requires a "bundle" extra on the intent. If it is absent, getBundleExtra returns null
        // and this line throws.
        fromType = getIntent().getBundleExtra("bundle").getInt("fromType");
        room_id = getIntent().getBundleExtra("bundle").getString("room_id");
        room_name = getIntent().getBundleExtra("bundle").getString("room_name");

        LoginInfo loginInfo = AppContext.getInstance().getLoginInfoFromDb();
        mRooms = loginInfo.getRooms();
        // With no rooms, gradeDatas stays null, and showClassPop then shows a "no class" toast
        // instead of a popup.
        if (mRooms != null && mRooms.size() > 0) {
            gradeDatas = new String[mRooms.size()];
            int i = 0;
            // Labels follow the map's iteration order. The class popup maps a chosen label back to
            // its key through CommonUtils rather than by position. Each key is converted with
            // StringUtils.toInt and NumberChangeToChinese, then suffixed with 年级.
            for (Map.Entry<String, ArrayList<RoomBean>> entry : mRooms.entrySet()) {
                String grade = NumberChangeToChinese.numberToChinese(StringUtils.toInt(entry.getKey()));
                gradeDatas[i] = grade + "年级";
                i++;
            }
        }
        dateDatas = getResources().getStringArray(R.array.exam_date);
        // A staging list shared by both modes. getStudentList refills it before copying it into
        // the active adapter.
        selfStudentBeanList = new ArrayList<>();
        if (fromType == SELF_STUDY){
            selfStudentAdapter = new SelfStudentAdapter(this);
        } else if (fromType == REVIEW_STUDY) {
            reviewStudentAdapter = new ReviewStudentAdapter(this);
        }
        persenterImp = new ReviewStudentPersenterImp(this);

        // This single request object is mutated by both popups and reused on refresh, so the
        // latest date and class choices persist across fetches.
        request = new ReviewStudentRequest();
        request.type = fromType;
        request.time_type = 0;
        request.room_id = StringUtils.parseInt(room_id);

        // First fetch. The result arrives in getStudentList or getStudentListError.
        persenterImp.getReviewClass(request);
    }

    @Override
    protected void initEvent() {
        rl_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePop();
            }
        });
        rl_class.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showClassPop();
            }
        });

        // Refresh resends the current request unchanged, keeping whatever date and class were last
        // chosen.
        recyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                persenterImp.getReviewClass(request);
            }
        });

    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_review_student_detail);
    }

    /**
     * Left empty; the presenter is created in initData instead.
     */
    @Override
    public void initPresenter() {

    }

    private void showDatePop() {
        // A new popup is built on each open and stored in the shared field. The listeners read
        // that field when clicked, so they act on this popup.
        attenConditionSelect = new SelectPopupWindow(this);
        attenConditionSelect.addWheelView("时间", dateDatas, false, selectedDate == -2 ? 0 : selectedDate);
        attenConditionSelect.setType("选择时间");
        attenConditionSelect.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        attenConditionSelect.setOnClickOk(new SelectPopupWindow.OnClickOk() {
            @Override
            public void dismiss() {
                attenConditionSelect.dismiss();
                // getValues is keyed by the wheel title. The chosen index selects the label in
                // dateDatas and is sent directly as time_type; for example, index 2 shows
                // dateDatas[2] and sends time_type 2.
                int date = attenConditionSelect.getValues().get("时间");
                selectedDate = date;
                tv_date.setText(dateDatas[date]);
                request.time_type = date;
                persenterImp.getReviewClass(request);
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
                // Restores full window opacity whenever the popup closes, whichever way it is
                // dismissed.
                setBackgroundAlpha(1f);
            }
        });
    }

    private void showClassPop() {
        // gradeDatas is null or empty when the login info has no rooms.
        if (gradeDatas != null && gradeDatas.length > 0) {
            attenConditionSelect = new SelectPopupWindow(this);
            attenConditionSelect.addGradeClass(gradeDatas, selectedGrade, selectedClass, mRooms);
            attenConditionSelect.setType("选择班级");
            attenConditionSelect.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            attenConditionSelect.setOnClickOk(new SelectPopupWindow.OnClickOk() {
                @Override
                public void dismiss() {
                    attenConditionSelect.dismiss();
                    int gradeIndex = attenConditionSelect.getValues().get("年级");
                    selectedGrade = gradeIndex;
                    // gradeDatas holds display labels, so the chosen label is converted back to
                    // the mRooms key before looking up that grade's rooms.
                    String gradeNow = CommonUtils.getGradeIndexByString(gradeDatas[selectedGrade]);
                    ArrayList<RoomBean> roomList = mRooms.get(gradeNow);
                    int classIndex = attenConditionSelect.getValues().get("班级");
                    selectedClass = classIndex;
                    // The shown text is the grade label followed by the room's name. The class
                    // index must be valid for the room list of the chosen grade.
                    String classStr = gradeDatas[selectedGrade] + roomList.get(selectedClass).getName();
                    tv_class.setText(classStr);
                    // The room's string id is parsed to the int the request expects.
                    request.room_id = StringUtils.parseInt(roomList.get(selectedClass).getRoom_id());
                    persenterImp.getReviewClass(request);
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
                    setBackgroundAlpha(1f);
                }
            });
        } else {
            Toast.makeText(this,"没有班级",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha 透明度
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Window alpha 1f is fully opaque; smaller values make the whole window more transparent.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }


    @Override
    public void getStudentList(ReviewStudentResponse response) {
        // A code of 0 means success. Any other code shows the server's msg and leaves the lists
        // unchanged.
        if (response.code == 0) {
            recyclerView.setRefreshing(false);
            selfStudentBeanList.clear();
            selfStudentBeanList.addAll(response.getData());
            // Any mode other than self-study goes to reviewStudentAdapter, so the branch must
            // agree with the adapter created in initData.
            if (fromType == SELF_STUDY) {
                selfStudentAdapter.clear();
                selfStudentAdapter.addAll(selfStudentBeanList);
            } else {
                reviewStudentAdapter.clear();
                reviewStudentAdapter.addAll(selfStudentBeanList);
            }
        } else {
            showErrorToast(response.msg);
        }
    }

    @Override
    public void getStudentListError() {
        // On a network failure, the refresh spinner is stopped so the list can be pulled again,
        // and a generic network error is shown.
        recyclerView.setRefreshing(false);
        showErrorToast(getResources().getString(R.string.net_error));
    }


}
