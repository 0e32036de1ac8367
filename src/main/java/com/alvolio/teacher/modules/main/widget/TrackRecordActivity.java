/*
 * Shows one academic year's track records for one school stage as a pie chart with a four-slot
 * legend, plus a list of per-grade rows. initPresenter builds the single request object and
 * presenter, and initData fills the year choices, sets the default filters and sends the first
 * request. initView wires the legend slots and the list, and initEvent attaches the listeners.
 * initPresenter must run before initData, and initData before initEvent, which uses the adapter it
 * creates. Each later load, whether a pull-to-refresh or a new year or stage picked in a wheel
 * popup, resends the same request, and the answer arrives in getTrackRecordCallback or
 * getTrackRecordError.
 */
package com.alvolio.teacher.modules.main.widget;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.lanlelix.EasyRecyclerView;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.ta.utdid2.android.utils.NetworkUtils;
import com.alvolio.teacher.AppContext;
import com.alvolio.teacher.R;
import com.alvolio.teacher.base.BaseActivity;
import com.alvolio.teacher.common.views.MyScrollView;
import com.alvolio.teacher.common.views.SelectPopupWindow;
import com.alvolio.teacher.common.views.chartView.entity.PieDataEntity;
import com.alvolio.teacher.common.views.chartView.view.PieChart;
import com.alvolio.teacher.modules.login.beans.RoomBean;
import com.alvolio.teacher.modules.login.model.LoginInfo;
import com.alvolio.teacher.modules.main.adapter.TrackRecordAdapter;
import com.alvolio.teacher.modules.main.bean.TrackRecordBean;
import com.alvolio.teacher.modules.main.presenter.GetTrackRecordPresenterImpl;
import com.alvolio.teacher.modules.main.view.IGetTrackRecordView;
import com.alvolio.teacher.modules.main.vo.GetTrackRecordRequest;
import com.alvolio.teacher.modules.main.vo.GetTrackRecordResponse;
import com.alvolio.teacher.utils.Toast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class TrackRecordActivity extends BaseActivity implements IGetTrackRecordView,SwipeRefreshLayout.OnRefreshListener{

    @Bind(R.id.parent)
    View parent;

    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout refresh_layout;

    @Bind(R.id.myscrollview)
    MyScrollView scrollView;

    @Bind(R.id.rl_track_record_choose_seme)
    RelativeLayout rl_track_record_choose_seme;

    @Bind(R.id.tv_track_record_choose_seme)
    TextView tv_track_record_choose_seme;

    @Bind(R.id.piechart)
    PieChart mPieChart;//饼状图

    @Bind(R.id.v_flunk_color)
    View v_flunk_color;
    @Bind(R.id.v_medium_color)
    View v_medium_color;
    @Bind(R.id.v_well_color)
    View v_well_color;
    @Bind(R.id.v_excellent_color)
    View v_excellent_color;
    @Bind(R.id.tv_flunk_title)
    TextView tv_flunk_title;
    @Bind(R.id.tv_medium_title)
    TextView tv_medium_title;
    @Bind(R.id.tv_well_title)
    TextView tv_well_title;
    @Bind(R.id.tv_excellent_title)
    TextView tv_excellent_title;
    @Bind(R.id.tv_flunk_percent)
    TextView tv_flunk_percent;
    @Bind(R.id.tv_medium_percent)
    TextView tv_medium_percent;
    @Bind(R.id.tv_well_percent)
    TextView tv_well_percent;
    @Bind(R.id.tv_excellent_percent)
    TextView tv_excellent_percent;
    @Bind(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    @Bind(R.id.rl_track_record_choose_stage)
    RelativeLayout rl_track_record_choose_stage;//阶段
    @Bind(R.id.tv_track_record_choose_stage)
    TextView tv_track_record_choose_stage;

    /**
     * Legend slots filled in initView, one list each for swatches, titles and percents.
     * getTrackRecordCallback writes chart entry i into slot i of all three.
     */
    private List<View> colorList=new ArrayList<View>();
    private List<TextView> titleList=new ArrayList<TextView>();
    private List<TextView> percentList=new ArrayList<TextView>();

    TrackRecordAdapter mAdapter;

    private GetTrackRecordPresenterImpl mPresenter;
    private GetTrackRecordRequest mRequest;

    /**
     * Ten academic-year labels built in initData, newest first. selectedSeme indexes into it.
     */
    private String[] semeDatas;
    private String semeStr;
    /**
     * The default index 1 picks the year before the current one.
     */
    private int selectedSeme=1;
    /**
     * Starts false and is only ever set to true. After the first refresh or filter change, every
     * response therefore stops the spinner and replaces the list instead of appending to it.
     */
    private boolean isRef = false;

    private String[] stageDatas={"小学","初中"};
    /**
     * An index into stageDatas. The request sends it plus one, so index 0 becomes edu_stage 1 and
     * the default index 1 becomes 2.
     */
    private int selectedStage=1;

    String selectedGradeStr;

    /**
     * Holds whichever popup was opened last; each popup's OK listener reads its chosen value back
     * through this field.
     */
    SelectPopupWindow recordConditionSelect;

    /**
     * Rooms from the stored login info, keyed by grade number as a string. The item click uses it
     * to decide whether a grade can be opened.
     */
    private Map<String,ArrayList<RoomBean>> mRooms;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();

        LoginInfo loginInfo=AppContext.getInstance().getLoginInfoFromDb();
        mRooms = loginInfo.getRooms();

        // With current year Y, index 0 reads Y-(Y+1) plus the year suffix, index 1 reads (Y-1)-Y,
        // and so on down to index 9, which reads (Y-9)-(Y-8).
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        semeDatas=new String[10];
        for(int i=0;i<10;i++){
            String yString=String.valueOf(currentYear-i)+"-"+String.valueOf(currentYear-i+1);
            semeDatas[i]=yString+"学年";
        }
        tv_track_record_choose_seme.setText(semeDatas[selectedSeme]);
        tv_track_record_choose_stage.setText(stageDatas[selectedStage]);

        mAdapter=new TrackRecordAdapter(this);
        // Keeping the text before the first 学 drops the suffix, e.g. "(Y-1)-Y学年" gives "(Y-1)-Y",
        // which is the form the request carries as year.
        semeStr = semeDatas[selectedSeme].split("学")[0];
        mRequest.year=semeStr;
        mRequest.edu_stage=selectedStage+1;
        mPresenter.getTrackRecordData(mRequest);
        showProgress(getResources().getString(R.string.wait_moment));
    }

    @Override
    protected void initView() {
        super.initView();

        refresh_layout.setColorSchemeResources(R.color.progress_blue);

        // Adding order fixes slot order. The callback fills slot i from chart entry i, so the
        // server's chart order decides which entry lands in which named view.
        colorList.add(v_flunk_color);
        colorList.add(v_medium_color);
        colorList.add(v_well_color);
        colorList.add(v_excellent_color);

        titleList.add(tv_flunk_title);
        titleList.add(tv_medium_title);
        titleList.add(tv_well_title);
        titleList.add(tv_excellent_title);

        percentList.add(tv_flunk_percent);
        percentList.add(tv_medium_percent);
        percentList.add(tv_well_percent);
        percentList.add(tv_excellent_percent);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Needs mAdapter, which initData creates.
        recyclerView.setAdapterWithProgress(mAdapter);

        // Chart clicks stay off until a successful response supplies data and turns them on.
        mPieChart.setCanClick(false);
    }

    @Override
    protected void initEvent() {
        if (scrollView != null) {
            // Pull-to-refresh is enabled only while the scroll view sits at its top (scrollY 0),
            // so a downward drag in mid-content scrolls the view instead of starting a refresh.
            scrollView.getViewTreeObserver().addOnScrollChangedListener(
                    new ViewTreeObserver.OnScrollChangedListener() {
                        @Override
                        public void onScrollChanged() {
                            if (refresh_layout != null) {
                                refresh_layout.setEnabled(
                                        scrollView.getScrollY() == 0);
                            }
                        }
                    });

        }

        refresh_layout.setOnRefreshListener(this);

        rl_track_record_choose_seme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSemePop();
            }
        });

        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // A grade opens its class screen only when the login info lists at least one room
                // for it; grade 3, for instance, is looked up under "3". The next screen gets the
                // grade and the current year string, but not the stage.
                TrackRecordBean.TrackRecord item=mAdapter.getItem(position);
                Bundle bundle=new Bundle();
                bundle.putInt("grade",item.grade);
                ArrayList<RoomBean> rooms = mRooms.get(String.valueOf(item.grade));
                if(rooms!=null&&rooms.size()>0){
                    bundle.putString("semeStr",semeStr);
                    toActivity(ClassTrackRecordActivity.class,bundle);
                }else{
                    Toast.makeText(TrackRecordActivity.this,"暂未绑定该年级", Toast.LENGTH_SHORT).show();
                }
            }
        });

        rl_track_record_choose_stage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showStagePop();
            }
        });
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_track_record);
    }

    @Override
    public void initPresenter() {
        // Created once and reused: every load, refresh included, resends this object with
        // whichever year and stage were last set on it.
        mRequest = new GetTrackRecordRequest();
        mPresenter = new GetTrackRecordPresenterImpl(this);
    }

    @Override
    public void onRefresh() {
        // A refresh while offline only shows a toast and stops the refresh spinner.
        if (!NetworkUtils.isConnected(this)) {
            showToast("网络异常");
            refresh_layout.setRefreshing(false);
        }else{
            // Tells the callback to stop the spinner and to replace the list rather than append to
            // it.
            isRef = true;
            mPresenter.getTrackRecordData(mRequest);
        }
    }

    private void showSemePop() {
        // A new popup is built on each open and preset to the current index. Storing it in
        // recordConditionSelect lets the OK listener read the wheel value back.
        recordConditionSelect = new SelectPopupWindow(this);
        recordConditionSelect.addWheelView("学年", semeDatas,false,selectedSeme);
        recordConditionSelect.setType("选择学年");
        recordConditionSelect.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        recordConditionSelect.setOnClickOk(new SelectPopupWindow.OnClickOk() {
            @Override
            public void dismiss() {
                recordConditionSelect.dismiss();
                // The value is read under the same key given to addWheelView and is an index into
                // semeDatas.
                int semeIndex = (int) recordConditionSelect.getValues().get("学年");
                selectedSeme = semeIndex;
                tv_track_record_choose_seme.setText(semeDatas[selectedSeme]);

                // Only year changes here; edu_stage keeps its last value in the reused request.
                semeStr = semeDatas[selectedSeme].split("学")[0];
                isRef = true;
                mRequest.year = semeStr;
                mPresenter.getTrackRecordData(mRequest);
                showProgress(getResources().getString(R.string.wait_moment));
            }
        });

        recordConditionSelect.setOnClickCancel(new SelectPopupWindow.OnClickCancel() {
            @Override
            public void dismiss() {
                recordConditionSelect.dismiss();
            }
        });
        recordConditionSelect.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full window opacity whenever the popup closes, whether by OK, cancel or
                // any other way.
                setBackgroundAlpha(1f);
            }
        });
    }

    private void showStagePop() {
        recordConditionSelect = new SelectPopupWindow(this);
        recordConditionSelect.addWheelView("阶段", stageDatas,false,selectedStage);
        recordConditionSelect.setType("选择阶段");
        recordConditionSelect.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        recordConditionSelect.setOnClickOk(new SelectPopupWindow.OnClickOk() {
            @Override
            public void dismiss() {
                recordConditionSelect.dismiss();
                int stageIndex = (int) recordConditionSelect.getValues().get("阶段");
                selectedStage = stageIndex;
                tv_track_record_choose_stage.setText(stageDatas[selectedStage]);
                isRef = true;
                // Only edu_stage changes here; year keeps the last chosen academic year.
                mRequest.edu_stage = selectedStage + 1;
                mPresenter.getTrackRecordData(mRequest);
                showProgress(getResources().getString(R.string.wait_moment));
            }
        });

        recordConditionSelect.setOnClickCancel(new SelectPopupWindow.OnClickCancel() {
            @Override
            public void dismiss() {
                recordConditionSelect.dismiss();
            }
        });
        recordConditionSelect.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Sets the alpha of the whole activity window; 1f is fully opaque.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @Override
    public void getTrackRecordCallback(GetTrackRecordResponse response) {
        // Before any refresh or filter change, isRef is false, so the first load's response leaves
        // the spinner alone.
        if (isRef)
            refresh_layout.setRefreshing(false);
        if(response.code==0){//请求成功
            //初始化圆饼图和百分比
            List<PieDataEntity> pieChartEntities = response.data.chart;
            // The legend has four slots, so the chart may hold at most four entries. With fewer
            // entries, the unused slots keep their earlier contents. Color.parseColor throws on a
            // colour string it cannot parse.
            if(pieChartEntities!=null&&pieChartEntities.size()>0){
                for(int i=0;i<pieChartEntities.size();i++) {
                    PieDataEntity pieEntity = pieChartEntities.get(i);
                    colorList.get(i).setBackgroundColor(Color.parseColor(pieEntity.getColor()));
                    titleList.get(i).setText(pieEntity.getName());
                    percentList.get(i).setText(pieEntity.getRate()+"%");
                }
            }

            // With no students counted, any chart data is replaced by a single grey placeholder
            // entry. The legend above was already filled from the original entries and is not
            // changed. clear() empties the list taken from the response itself.
            if (response.data.student_num == 0) {
                if (pieChartEntities == null) {
                    pieChartEntities = new ArrayList<>();
                }
                pieChartEntities.clear();
                PieDataEntity entity = new PieDataEntity("没人统计", 100, "#c8c8c8", 0);
                pieChartEntities.add(entity);
            }

            mPieChart.setTotalP(response.data.student_num);
            mPieChart.setCanClick(true);
            // The chart is redrawn only when it has at least one entry, so an empty chart list
            // with a non-zero student count leaves the previous drawing in place.
            if(pieChartEntities!=null&&pieChartEntities.size()>0) {
                mPieChart.setDataList(pieChartEntities);
                mPieChart.startAnimation(1000);//启动绘制动画，参数是动画绘制用的时间
            }
            //初始化列表
            List<TrackRecordBean.TrackRecord> list = response.data.table;
            // On the first load the rows are added to the empty adapter. On any later load the old
            // rows are removed first, so results do not pile up.
            if(isRef) {
                mAdapter.clear();
            }
            if(list!=null&&list.size()>0) {
                mAdapter.addAll(list);
            }
        }else{
            Toast.makeText(this,response.msg, Toast.LENGTH_SHORT).show();
        }
        // Runs for both success and failure codes: an adapter left empty, whether by an empty
        // table or by a failed first load, shows the empty view.
        if(mAdapter.getCount()==0)
            recyclerView.showEmpty();
    }

    @Override
    public void getTrackRecordError() {
        // A failed request keeps the rows already shown; the list shows its empty view only when
        // it holds none.
        if (isRef)
            refresh_layout.setRefreshing(false);
        if(mAdapter.getCount()==0)
            recyclerView.showEmpty();
    }
}
