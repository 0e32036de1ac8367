/*
 * Form that creates a promotional activity, or edits one when the launching intent carries an
 * ArtActivityBean. Title, content, organizer and address return from an edit screen as
 * PromotionalEditEvent, and classes return as ProSelectedClassEvent. Start, end and archive-upload
 * deadline are picked in SelectPopupWindow and checked against each other and the opening time. A
 * single cover image from camera or gallery is uploaded, and its server url is kept in
 * imageBeanList. Submit validates each field in turn, fills the shared CreatPromotionalRequest and
 * sends it through the presenter; a success response posts bus events and closes the screen.
 */
package com.alvolio.teacher.modules.main.widget;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.edu.lanmerex.coreprogress.listener.ProgressListener;

import com.lanlelix.manager.NoScroolGridManager;
import com.maning.imagebrowserlibrary.ImageEngine;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;
import com.squareup.otto.Subscribe;
import com.alvolio.teacher.AppContext;
import com.alvolio.teacher.R;
import com.alvolio.teacher.base.BaseActivity;
import com.alvolio.teacher.common.net.upload.UploadPhotoResponse;
import com.alvolio.teacher.common.net.upload.UploadPresenterImpl;
import com.alvolio.teacher.common.views.DialogWithSingleBtn;
import com.alvolio.teacher.common.views.HomeWorkTakePhotoDialog;
import com.alvolio.teacher.common.views.MyEasyRecycleView;
import com.alvolio.teacher.common.views.MyItemTouchCallback;
import com.alvolio.teacher.common.views.OnRecyclerItemClickListener;
import com.alvolio.teacher.common.views.SelectPopupWindow;
import com.alvolio.teacher.event.AddImageClickEvent;
import com.alvolio.teacher.event.BusProvider;
import com.alvolio.teacher.event.EditPromotionalEevnt;
import com.alvolio.teacher.event.ImageClickEvent;
import com.alvolio.teacher.event.ImageDelEvent;
import com.alvolio.teacher.event.ProSelectedClassEvent;
import com.alvolio.teacher.event.PromotionalEditEvent;
import com.alvolio.teacher.event.RefPromotionalEevnt;
import com.alvolio.teacher.interfaces.IUploadPresenter;
import com.alvolio.teacher.interfaces.IUploadView;
import com.alvolio.teacher.modules.login.beans.RoomBean;
import com.alvolio.teacher.modules.login.model.LoginInfo;
import com.alvolio.teacher.modules.main.adapter.ImageAdapter;
import com.alvolio.teacher.modules.main.bean.ArtActivityBean;
import com.alvolio.teacher.modules.main.bean.ImageBean;
import com.alvolio.teacher.modules.main.presenter.CreatPromotionalPresenterImpl;
import com.alvolio.teacher.modules.main.view.ICreatPromotionalView;
import com.alvolio.teacher.modules.main.vo.CreatPromotionalRequest;
import com.alvolio.teacher.modules.main.vo.CreatPromotionalResponse;
import com.alvolio.teacher.utils.CommonUtils;
import com.alvolio.teacher.utils.DisplayUtil;
import com.alvolio.teacher.utils.GlideImageEngine;
import com.alvolio.teacher.utils.ImageUtils;
import com.alvolio.teacher.utils.NumberChangeToChinese;
import com.alvolio.teacher.utils.StringUtils;
import com.alvolio.teacher.utils.Toast;
import com.alvolio.teacher.utils.UIHelper;
import com.alvolio.teacher.utils.VibratorUtil;
import com.yongchun.library.model.LocalMedia;
import com.yongchun.library.utils.GridSpacingItemDecoration;
import com.yongchun.library.view.ImageSelectorActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Acts as drag listener for the image grid, as the view for both the upload presenter and the
 * create presenter, and as the shared click listener for the four type and scope chips.
 */
public class PromotionalActivity extends BaseActivity implements MyItemTouchCallback.OnDragListener, IUploadView, View.OnClickListener,ICreatPromotionalView {

    /**
     * parent is used only as the anchor view for the three date popups.
     */
    @Bind(R.id.parent)
    View parent;
    @Bind(R.id.recyclerView)
    MyEasyRecycleView recyclerView;
    /**
     * Grid adapter. It is handed imageBeanList both as its item data and through setImageBeanList,
     * and the image handlers below update it together with that list.
     */
    ImageAdapter adapter;
    /**
     * A non-null value means edit mode: fields are prefilled from it, its id goes into the
     * request, and the date pickers are also given its stored times.
     */
    private ArtActivityBean mBean;
    /**
     * Images in grid order. It holds the add slot (empty url, del false) or the chosen image;
     * uploadCallback replaces its content with the single uploaded image.
     */
    List<ImageBean> imageBeanList = new ArrayList<>();
    private ItemTouchHelper itemTouchHelper;
    /**
     * Local files waiting to upload. upPosition counts handled responses, so the response for
     * upList[n] is processed when upPosition becomes n+1.
     */
    private List<LocalMedia> upList = new ArrayList<>();
    private IUploadPresenter iUploadPresenter;
    private int upPosition = 0;

    @Bind(R.id.tv_pro_title_show)
    TextView tv_pro_title_show;
    @Bind(R.id.text_music)
    TextView text_music;
    @Bind(R.id.text_paint)
    TextView text_paint;
    @Bind(R.id.text_school)
    TextView text_school;
    @Bind(R.id.text_class)
    TextView text_class;
    @Bind(R.id.tv_pro_content_show)
    TextView tv_pro_content_show;
    @Bind(R.id.tv_pro_unit_show)
    TextView tv_pro_unit_show;
    @Bind(R.id.tv_pro_ads_show)
    TextView tv_pro_ads_show;
    @Bind(R.id.rl_pro_start)
    RelativeLayout rl_pro_start;
    @Bind(R.id.tv_pro_start_show)
    TextView tv_pro_start_show;
    @Bind(R.id.rl_pro_end)
    RelativeLayout rl_pro_end;
    @Bind(R.id.tv_pro_end_show)
    TextView tv_pro_end_show;
    @Bind(R.id.rl_pro_recordend)
    RelativeLayout rl_pro_recordend;
    @Bind(R.id.tv_pro_recordend_show)
    TextView tv_pro_recordend_show;
    @Bind(R.id.rl_pro_classin)
    RelativeLayout rl_pro_classin;
    @Bind(R.id.tv_promotional_sure)
    TextView tv_promotional_sure;
    /**
     * Current form values. They stay null until edit mode, an edit event or an accepted date pick
     * sets them, and submit refuses to send while any of them is empty.
     */
    private String title;
    private String content;
    private String unit;
    private String address;
    /**
     * Start, end and archive-deadline texts, both as shown and as sent. A rejected pick resets the
     * matching one to null.
     */
    private String proStartDate;
    private String proEndDate;
    private String recordEndDate;
    /**
     * Chosen grade labels and room ids. They stay null until edit mode or the class screen sets
     * them, and only the room ids reach the request.
     */
    private ArrayList<String> selectedGradeList;
    private ArrayList<String> selectedRoomIdList;
    /**
     * Start and end times in milliseconds, used for the ordering checks. The end value changes
     * only when an end pick is accepted.
     */
    private Long mProStartLongDate;
    private Long mProEndLongDate;
    /**
     * Time the screen loaded its data; a start time must fall after this moment.
     */
    private Long currentDate;
    private CreatPromotionalPresenterImpl mPresenter;
    private CreatPromotionalRequest mRequest;
    /**
     * Type code sent as stype: "1" for the music chip, "2" for the paint chip.
     */
    private String sub_type = "1";
    /**
     * Scope code sent as tag_id: "9" for the school chip, "10" for the class chip.
     */
    private String tag_id = "9";
    /**
     * Absolute path the camera writes to. It is read back when the capture result arrives, because
     * the result intent is not used for the path.
     */
    private String theLarge;
    /**
     * Month, hour and minute labels loaded from resources. Picker indices select from these arrays
     * when the date text is built.
     */
    private String[] mDatas;
    private String[] hDatas;
    private String[] minDatas;
    /**
     * Six year labels: the current year and the five after it.
     */
    private String[] yDatas = new String[6];
    /**
     * Picker positions for start, end and deadline. Years start at -2 and initData sets them to 0.
     * The other positions are overwritten only by an accepted pick, so each popup reopens on its
     * last confirmed value.
     */
    private int selectedStartYear = -2;
    private int selectedEndYear = -2;
    private int recordEndYear = -2;
    private int selectedStartMonth = 0;
    private int selectedEndMonth = 0;
    private int recordEndMonth = 0;
    private int selectedStartDay = 0;
    private int selectedEndDay = 0;
    private int recordEndDay = 0;
    private int selectedStartHour = 0;
    private int selectedEndHour = 0;
    private int recordEndHour = 0;
    private int selectedStartMin = -1;
    private int selectedEndMin = -1;
    private int recordEndMin = -1;
    /**
     * Rooms keyed by grade number text, taken from the login info.
     */
    private Map<String, ArrayList<RoomBean>> mRooms;
    /**
     * Grade labels built from the mRooms keys in the map's iteration order. The array stays null
     * when the login has no rooms.
     */
    private String[] gradeDatas;
    /**
     * Suffix for the "not set" toast; submit puts the field name in front of it.
     */
    private String tipStr = "信息未设置，请先设置信息";
    /**
     * Cap shared by the add-image check and the image selector.
     */
    private int imgMaxNum = 1;

    public ImageBrowserConfig.TransformType transformType = ImageBrowserConfig.TransformType.Transform_Default;
    public ImageBrowserConfig.IndicatorType indicatorType = ImageBrowserConfig.IndicatorType.Indicator_Number;
    public ImageBrowserConfig.ScreenOrientationType screenOrientationType = ImageBrowserConfig.ScreenOrientationType.Screenorientation_Default;
    private ImageEngine imageEngine = new GlideImageEngine();
    /**
     * Read in initData. Its admin flag decides whether the school scope may be chosen.
     */
    private LoginInfo mLoginInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Loads the edit bean, builds the picker label arrays with today as the default position, and
     * derives grade labels from the login's rooms.
     */
    @Override
    protected void initData() {
        super.initData();
        // Edit mode is signalled by a Bundle extra named "bundle" whose "data" entry is the bean.
        // Without it, the screen creates a new activity.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            mBean = (ArtActivityBean) bundle.getSerializable("data");
        }
        adapter = new ImageAdapter(this);
        Calendar c = Calendar.getInstance();
        int currentYear = c.get(Calendar.YEAR);
        yDatas[0] = String.valueOf(currentYear);
        // For example, current year Y gives labels Y, Y+1 … Y+5 at indices 0 to 5.
        for (int i = 1; i <= 5; i++) {
            yDatas[i] = String.valueOf(currentYear + i);
        }
        // Index 0 selects the current year in yDatas.
        recordEndYear = selectedEndYear = selectedStartYear = 0;
        mDatas = getResources().getStringArray(R.array.attendance_month);
        // Calendar.MONTH counts from 0 (January is 0), so it serves directly as a position in the
        // month list.
        recordEndMonth = selectedEndMonth = selectedStartMonth = c.get(Calendar.MONTH);
        // Calendar.DATE counts from 1, so the 5th becomes index 4. The OK handlers add 1 back when
        // they write the day.
        recordEndDay = selectedEndDay = selectedStartDay = c.get(Calendar.DATE) - 1;
        hDatas = getResources().getStringArray(R.array.homework_hour);
        minDatas = getResources().getStringArray(R.array.homework_min);

        currentDate = System.currentTimeMillis();
        // Later code reads mLoginInfo and its rooms directly, so a stored login is a precondition
        // for this screen.
        mLoginInfo = AppContext.getInstance().getLoginInfoFromDb();
        mRooms = mLoginInfo.getRooms();
        if (mRooms != null && mRooms.size() > 0) {
            gradeDatas = new String[mRooms.size()];
            int i = 0;
            for (Map.Entry<String, ArrayList<RoomBean>> entry : mRooms.entrySet()) {
                // The key text is parsed to an int and passed through numberToChinese, and then
                // the grade suffix is appended.
                String grade = NumberChangeToChinese.numberToChinese(StringUtils.toInt(entry.getKey()));
                gradeDatas[i] = grade + "年级";
                i++;
            }
        }
    }

    /**
     * Sets up the 4-column image grid with drag reordering, then fills the form from the edit bean
     * if one is present. It writes mRequest.id, so initPresenter must have created mRequest first.
     */
    @Override
    protected void initView() {
        super.initView();
        recyclerView.setLayoutManager(new NoScroolGridManager(this, 4));
        // Adds 3dp of spacing between the four columns, converted to pixels for this screen; the
        // true flag adds the spacing at the edges too.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, DisplayUtil.dp2px(this, 3), true));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // Drag gestures go through MyItemTouchCallback on the adapter. This activity receives
        // onFinishDrag, which does nothing.
        itemTouchHelper = new ItemTouchHelper(new MyItemTouchCallback(adapter).setOnDragListener(this));
        itemTouchHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(recyclerView) {
            // Plain taps are ignored here; image taps reach subcribeClickImage through
            // ImageClickEvent.
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
            }

            @Override
            public void onLongClick(RecyclerView.ViewHolder vh) {
                // The last position cannot be dragged. With one entry that position is 0, so no
                // item can be dragged.
                if (vh.getLayoutPosition() != imageBeanList.size() - 1) {
                    itemTouchHelper.startDrag(vh);
                    // A short vibration confirms that the drag started.
                    VibratorUtil.Vibrate(PromotionalActivity.this, 70);
                }
            }
        });

        // Each bean field is copied into both its submit field and its label, so submit validation
        // sees the prefilled values.
        if (mBean != null) {
            title = mBean.title;
            tv_pro_title_show.setText(title);

            content = mBean.content;
            tv_pro_content_show.setText(content);

            unit = mBean.organizer;
            tv_pro_unit_show.setText(unit);

            address = mBean.address;
            tv_pro_ads_show.setText(address);

            // Bean times are in seconds. Multiplying by 1000L gives milliseconds as a long; for
            // example, 90 s becomes 90000 ms.
            mProStartLongDate = mBean.stime * 1000L;
            mProEndLongDate = mBean.etime * 1000L;
            proStartDate = CommonUtils.parseDateTime6(mBean.stime * 1000L);
            tv_pro_start_show.setText(proStartDate);
            proEndDate = CommonUtils.parseDateTime6(mBean.etime * 1000L);
            tv_pro_end_show.setText(proEndDate);
            // The archive deadline is only shown and stored as text; no millisecond value is kept
            // for it.
            recordEndDate = CommonUtils.parseDateTime6(mBean.evaluation_upload_etime * 1000L);
            tv_pro_recordend_show.setText(recordEndDate);
            //班级回显
            selectedRoomIdList = (ArrayList<String>) mBean.room_ids;
            // Rebuilds the grade selection from the saved room ids: a grade is listed once if any
            // of its rooms is among them. The loop reads gradeDatas, which initData fills only
            // when the login has rooms.
            selectedGradeList = new ArrayList<>();
            for (int i = 0; i < gradeDatas.length; i++) {
                String itemGradeName = gradeDatas[i];
                // Maps the grade label back to its mRooms key.
                String itemGradeString = CommonUtils.getGradeIndexByString(itemGradeName);
                ArrayList<RoomBean> itemRoomList = mRooms.get(itemGradeString);
                if (itemRoomList != null && itemRoomList.size() > 0) {
                    for (int j = 0; j < itemRoomList.size(); j++) {
                        for (int k = 0; k < selectedRoomIdList.size(); k++) {
                            if (itemRoomList.get(j).room_id.equals(selectedRoomIdList.get(k))) {
                                if (!selectedGradeList.contains(itemGradeName)) {
                                    selectedGradeList.add(itemGradeName);
                                }
                            }
                        }
                    }
                }
            }

            // An existing cover becomes the only grid item; without one, the grid shows the empty
            // add slot.
            if (!StringUtils.isEmpty(mBean.img_url)) {
                ImageBean imageBean = new ImageBean(mBean.img_url, true,1);
                imageBeanList.add(0, imageBean);
            } else {
                imageBeanList.add(new ImageBean("", false));
            }

            // Carries the edited activity's id into the request that submit sends.
            mRequest.id = mBean.id;
        } else {
            imageBeanList.add(new ImageBean("", false));
        }

        // Both calls receive the same list object.
        adapter.addAll(imageBeanList);
        adapter.setImageBeanList(imageBeanList);

    }

    /**
     * Wires up the chips, date rows, class row and submit button. Chip state is restored through
     * performClick, so onClick updates sub_type, tag_id and the colors in one place.
     */
    @Override
    protected void initEvent() {
        text_music.setOnClickListener(this);
        text_paint.setOnClickListener(this);
        text_school.setOnClickListener(this);
        text_class.setOnClickListener(this);
        if (mBean != null) {
            // stype 2 and tag 10 select the paint and class chips; other values keep the defaults
            // (music, school).
            if (mBean.stype == 2)
                text_paint.performClick();
            if (mBean.tag == 10)
                text_class.performClick();
        }

        // Non-admins get a grayed, disabled school chip and the class scope is forced. This runs
        // after the edit-mode restore, so it overrides a stored school scope.
        if (mLoginInfo.getIs_admin() != 1) {
            setGray(text_school);
            text_school.setEnabled(false);
            text_class.performClick();
        }

        rl_pro_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStartDatePop();
            }
        });
        rl_pro_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEndDatePop();
            }
        });
        rl_pro_recordend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRecordEndDatePop();
            }
        });
        // Passes the current selection only when both lists exist, so otherwise the class screen
        // starts empty. The result returns as ProSelectedClassEvent.
        rl_pro_classin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                if (selectedGradeList != null && selectedRoomIdList != null) {
                    bundle.putStringArrayList("grade", selectedGradeList);
                    bundle.putStringArrayList("roomId", selectedRoomIdList);
                }
                toActivity(PromotionalClassSelectActivity.class, bundle);
            }
        });
        tv_promotional_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in form order. The first empty field shows its name plus tipStr and
                // stops the submit.
                if (StringUtils.isEmpty(title)) {
                    Toast.makeText(PromotionalActivity.this, "主题" + tipStr, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtils.isEmpty(content)) {
                    Toast.makeText(PromotionalActivity.this, "内容" + tipStr, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtils.isEmpty(unit)) {
                    Toast.makeText(PromotionalActivity.this, "单位" + tipStr, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtils.isEmpty(address)) {
                    Toast.makeText(PromotionalActivity.this, "地址" + tipStr, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtils.isEmpty(proStartDate)) {
                    Toast.makeText(PromotionalActivity.this, "开始日期" + tipStr, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtils.isEmpty(proEndDate)) {
                    Toast.makeText(PromotionalActivity.this, "截止日期" + tipStr, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (selectedRoomIdList == null || selectedRoomIdList.size() < 1) {
                    Toast.makeText(PromotionalActivity.this, "参与班级" + tipStr, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtils.isEmpty(recordEndDate)) {
                    Toast.makeText(PromotionalActivity.this, "上传档案截止日期" + tipStr, Toast.LENGTH_SHORT).show();
                    return;
                }

                mRequest.title = title;
                // Non-empty image urls are joined with commas and the trailing comma is cut; for
                // example, "a" and "b" give "a,b". When there is no url, img_url keeps whatever
                // value it had.
                StringBuilder images = new StringBuilder();
                for (ImageBean imageBean : imageBeanList) {
                    if (StringUtils.isEmpty(imageBean.image_url)) continue;
                    images.append(imageBean.image_url).append(",");
                }
                if (!StringUtils.isEmpty(images.toString()))
                    mRequest.img_url = images.toString().substring(0, images.length() - 1);
                // sub_type and tag_id only ever hold the digit strings set in onClick, so parseInt
                // succeeds.
                mRequest.stype = Integer.parseInt(sub_type);
                mRequest.tag_id = Integer.parseInt(tag_id);
                mRequest.content = content;
                mRequest.organizer = unit;
                mRequest.address = address;
                mRequest.stime = proStartDate;
                mRequest.etime = proEndDate;
                // Room ids are joined the same way, skipping empty entries; for example, ["7", "",
                // "9"] gives "7,9".
                StringBuilder classIds = new StringBuilder();
                for (String ids : selectedRoomIdList) {
                    if (StringUtils.isEmpty(ids)) continue;
                    classIds.append(ids).append(",");
                }
                mRequest.room_ids = classIds.toString().substring(0, classIds.length() - 1);
                // Archive uploads open at the activity start and close at the chosen deadline.
                mRequest.evaluation_upload_stime = proStartDate;
                mRequest.evaluation_upload_etime = recordEndDate;

                // The response comes back in creatPromotionalCallback.
                mPresenter.creatActivity(mRequest);
            }
        });
    }

    /**
     * Opens the shared edit screen with a type code (1 title, 2 content, 3 organizer, 4 address)
     * and the current text. The edited text returns as PromotionalEditEvent with the same code.
     */
    @OnClick({R.id.rl_pro_title, R.id.rl_pro_content, R.id.rl_pro_unit, R.id.rl_pro_ads})
    public void rlClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.rl_pro_title:
                bundle.putInt("type", 1);
                bundle.putString("content", tv_pro_title_show.getText().toString());
                break;

            case R.id.rl_pro_content:
                bundle.putInt("type", 2);
                bundle.putString("content", tv_pro_content_show.getText().toString());
                break;

            case R.id.rl_pro_unit:
                bundle.putInt("type", 3);
                bundle.putString("content", tv_pro_unit_show.getText().toString());
                break;

            case R.id.rl_pro_ads:
                bundle.putInt("type", 4);
                bundle.putString("content", tv_pro_ads_show.getText().toString());
                break;
        }
        toActivity(PromotionalEditActivity.class, bundle);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_promotional);
    }

    /**
     * Creates the request object shared by initView and submit, plus both presenters, which call
     * back into this view.
     */
    @Override
    public void initPresenter() {
        mRequest = new CreatPromotionalRequest();
        mPresenter = new CreatPromotionalPresenterImpl(this);
        iUploadPresenter = new UploadPresenterImpl(this);
    }

    /**
     * 删除图片
     */
    @Subscribe
    public void subcribeDelImage(ImageDelEvent event) {
        // Removes the image at the event's position, then empties the adapter's list and puts a
        // single add slot in it, so the grid returns to its empty state.
        imageBeanList.remove(event.position);
        List<ImageBean> list = adapter.getAllData();
        list.remove(event.position);
        list.clear();
        list.add(new ImageBean("", false));
        adapter.notifyDataSetChanged();
    }

    /**
     * 添加图片
     */
    @Subscribe
    public void subcribeAddImage(AddImageClickEvent event) {
        // With imgMaxNum 1 the list normally holds one entry (the add slot or the image). Since 1
        // is not above 1, the picker opens, and a new upload then replaces the current image.
        if (imageBeanList.size() > imgMaxNum)
            showToast("最多上传" + imgMaxNum + "张图片");
        else
            readLocationImage();
    }

    /**
     * 点击图片
     */
    @Subscribe
    public void subcribeClickImage(ImageClickEvent event) {
        // Collects one path per entry for the image browser and opens it at the tapped position.
        Bundle bundle = new Bundle();
        ArrayList<String> sheet_list = new ArrayList<>();
        for (ImageBean imageBean : imageBeanList) {
            // An edited activity's cover has only its url, an uploaded one its local path.
            sheet_list.add(StringUtils.isEmpty(imageBean.image_path) ? imageBean.image_url : imageBean.image_path);
        }
        // Drops the last path when it belongs to the add slot, so browser positions line up with
        // the shown images; after an upload or in edit mode the list holds only the real image.
        if (!imageBeanList.get(imageBeanList.size() - 1).del)
            sheet_list.remove(sheet_list.size() - 1);
        bundle.putStringArrayList("sheetList", sheet_list);
        bundle.putInt("position", event.position);
        // The browser starts at the tapped position, and the tapped view is passed to show.
        MNImageBrowser.with(PromotionalActivity.this)
                .setTransformType(transformType)
                .setIndicatorType(indicatorType)
                .setIndicatorHide(false)
                .setCustomShadeView(null)
                .setCurrentPosition(event.position)
                .setImageEngine(imageEngine)
                .setImageList(sheet_list)
                .setScreenOrientationType(screenOrientationType)
                .show(event.image);
    }

    /**
     * Request codes matched in onRequestPermissionsResult.
     */
    private final int GET_STORAGE_REQUEST = 222;
    private final int GET_CAMERA_REQUEST = 223;

    /**
     * Asks for read and write storage on every add. The answer arrives in
     * onRequestPermissionsResult, which opens the camera/gallery chooser only when both are
     * granted.
     */
    private void readLocationImage() {
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                GET_STORAGE_REQUEST);
    }

    private void handleSelectPicture() {
        HomeWorkTakePhotoDialog.Builder builder = new HomeWorkTakePhotoDialog.Builder(this);
        builder.setTakePhotoClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Chooser choice 1 goes to the camera and choice 2 to the gallery.
                switch (which) {
                    case 1:
                        goToSelectPicture(1);
                        break;
                    case 2:
                        goToSelectPicture(0);
                        break;
                }
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    private void goToSelectPicture(int position) {
        switch (position) {
            case 0://跳转相册
                // All entries except the last, which is taken as the add slot, are passed as
                // preselected files. With a single entry nothing is passed, since index 0 is the
                // last one.
                List<LocalMedia> localMediaList = new ArrayList<>();
                int length = imageBeanList.size();
                for (int i = 0; i < imageBeanList.size(); i++) {
                    if (i < length - 1) {
                        LocalMedia localMedia = new LocalMedia(imageBeanList.get(i).image_path);
                        localMediaList.add(localMedia);
                    }
                }
                // onActivityResult reads a selector result under request code 66 from its
                // outputList extra.
                ImageSelectorActivity.start(this, imgMaxNum, 1, false, true, true, localMediaList
                        , localMediaList.size());
                break;
            case 1://跳转相机
                getPermissions();
                break;
        }
    }

    private void getPermissions() {
        // Runtime camera permission exists from API 23 on; older versions go straight to the
        // camera.
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED) {
                goToCameraForResult();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}
                        , GET_CAMERA_REQUEST);
            }
        } else {
            goToCameraForResult();
        }
    }

    private void goToCameraForResult() {
        String savePath = "";
        // Photos go to a fixed folder on external storage, which is created if needed. When
        // storage is not mounted, savePath stays empty and the capture stops with a toast.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            savePath = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "/xzmusicroom/Archive/";
            File savedir = new File(savePath);
            if (!savedir.exists()) {
                savedir.mkdirs();
            }
        }
        // 没有挂载SD卡，无法保存文件
        if (StringUtils.isEmpty(savePath)) {
            UIHelper.showToast(this, "无法保存照片，请检查SD卡是否挂载");
            return;
        }
        // The timestamp is precise to the second, so two captures within the same second get the
        // same file name.
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss")
                .format(new Date());
        String fileName = "teacher_" + timeStamp + ".jpg";// 照片命名
        File out = new File(savePath, fileName);
        Uri uri = null;
        // Before Android N a file Uri is passed. From N on, a file Uri in an intent raises
        // FileUriExposedException, so a FileProvider content Uri is used instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            uri = Uri.fromFile(out);
        } else {
            uri = FileProvider.getUriForFile(this, "com.alvolio.teacher.fileprovider", out);
        }
        // Stored because the capture result is later handled from this field.
        theLarge = savePath + fileName;// 该照片的绝对路径
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Request code 1 is matched by the camera case in onActivityResult.
        startActivityForResult(intent, 1);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results come in the order requested, with read at index 0 and write at index 1. Both
        // must be granted to continue.
        if (requestCode == GET_STORAGE_REQUEST) {
            if (grantResults.length >= 1) {
                int readResult = grantResults[0];
                int writeResult = grantResults[1];
                //读写内存权限
                boolean writeGranted = (writeResult == PackageManager.PERMISSION_GRANTED);
                boolean readGranted = (readResult == PackageManager.PERMISSION_GRANTED);
                if (!writeGranted || !readGranted) {
                    showToast("没有读取文件权限,请到设置->应用管理 添加本应用的相关权限");
                } else {
                    handleSelectPicture();
                }
            }
        }
        //camera permission
        if (requestCode == GET_CAMERA_REQUEST) {
            if (grantResults.length >= 1) {
                int cameraResult = grantResults[0];//相机权限
                boolean cameraGranted = cameraResult == PackageManager.PERMISSION_GRANTED;
                if (!cameraGranted) {
                    showToast("没有相机权限,请到设置->应用管理 添加本应用的相关权限");
                } else {
                    goToCameraForResult();
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; cancelled or failed picks are ignored.
        if (resultCode == -1) {
            switch (requestCode) {
                case 1://拍照
                case 0://相册
                    String imagePath = "";
                    // Code 0 takes the content Uri from the result and resolves it to a file path;
                    // code 1 uses the path saved before the capture.
                    if (requestCode == 0) {
                        Uri imageUri = data.getData();
                        if (imagePath != null) {
                            imagePath = ImageUtils.getImagePath(imageUri, this);
                        }
                    } else if (requestCode == 1) {
                        imagePath = theLarge;
                    }

                    // Builds a one-item queue. Resetting upPosition makes uploadCallback pair the
                    // response with this path.
                    upPosition = 0;
                    upList.clear();
                    upList.add(new LocalMedia(imagePath));
                    showProgress("正在上传图片...");
                    upLoadFile(imagePath);
                    break;
                // Selector result: files whose path already matches an image in the grid are
                // skipped and the rest are queued. Only the first file is uploaded here;
                // uploadCallback starts each next one.
                case 66:
                    if (data != null) {
                        List<LocalMedia> list = (List<LocalMedia>) data.getSerializableExtra("outputList");
                        upPosition = 0;
                        upList.clear();
                        for (LocalMedia localMedia : list) {
                            boolean upLoaded = false;
                            for (ImageBean imageBean : imageBeanList) {
                                String path = imageBean.image_path;
                                if (StringUtils.isEmpty(path))
                                    continue;
                                if (localMedia.getPath().equals(path)) {
                                    upLoaded = true;
                                }
                            }
                            if (!upLoaded) {
                                upList.add(localMedia);
                            }
                        }
                        // Nothing is uploaded when every selected file is already shown.
                        if (upList.size() > 0) {
                            showProgress("正在上传图片...");
                            upLoadFile(upList.get(0).getPath());
                        }
                    }
                    break;

            }
        }
    }

    /**
     * Moves the failure report onto the main thread, where this Handler was created, because the
     * upload's failed callback may run elsewhere. Message 0 means the upload failed.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    hideProgressFailure("上传失败");
                    break;
            }
        }
    };

    /**
     * Uploads one file if it exists. Progress reports are ignored; success arrives in
     * uploadCallback and failure goes through handler.
     */
    public void upLoadFile(String image_path) {
        File file = new File(image_path);
        if (file != null && file.exists()) {
            iUploadPresenter.upload(file, new ProgressListener() {

                @Override
                public void onProgress(long currentBytes, long contentLength, boolean done) {
                }

                @Override
                public void failed() {
                    handler.sendEmptyMessage(0);
                }
            });
        }
    }

    @Override
    public void onFinishDrag() {

    }

    /**
     * Handles one finished upload and chains the next. For example, with two queued files, the
     * first response sets upPosition to 1, shows file 0 and uploads file 1. The second sets it to
     * 2, which reaches upList.size(), so success is shown. The grid ends with only the last
     * uploaded image.
     */
    @Override
    public void uploadCallback(UploadPhotoResponse uploadPhotoResponse) {
        upPosition++;
        // Pairs the queued local path with the server's img_path and sets the flag to true, as for
        // the edit-mode cover.
        ImageBean imageBean = new ImageBean(upList.get(upPosition - 1).getPath(), uploadPhotoResponse.img_path, true);
        imageBeanList.clear();
        imageBeanList.add(0, imageBean);
        adapter.clear();
        adapter.addAll(imageBeanList);
        adapter.setImageBeanList(imageBeanList);

        if (upPosition >= upList.size()) {
            hideProgressSuccess("上传成功");
        } else
            upLoadFile(upList.get(upPosition).getPath());

    }

    @Override
    public void uploadWithTagCallback(UploadPhotoResponse uploadPhotoResponse, Object tag) {

    }

    @Override
    public void uploadWithTagCallbackError(Object tag) {

    }

    /**
     * Applies text from the edit screen. The type codes match those sent by rlClick, and other
     * codes are ignored.
     */
    @Subscribe
    public void subcribeProEdit(PromotionalEditEvent event) {
        switch (event.type) {
            case 1:
                title = event.edtContent;
                tv_pro_title_show.setText(event.edtContent);
                break;

            case 2:
                content = event.edtContent;
                tv_pro_content_show.setText(event.edtContent);
                break;

            case 3:
                unit = event.edtContent;
                tv_pro_unit_show.setText(event.edtContent);
                break;

            case 4:
                address = event.edtContent;
                tv_pro_ads_show.setText(event.edtContent);
                break;
        }
    }

    /**
     * One popup field shared by the three date pickers. Each OK handler reads its values from this
     * field, so only the most recently opened picker is current.
     */
    SelectPopupWindow promotionalDateSelect;

    /**
     * Start picker. It accepts a time after both the screen's load time and any end already
     * chosen.
     */
    private void showStartDatePop() {
        promotionalDateSelect = new SelectPopupWindow(this);
        // In edit mode, the popup is also given the stored start seconds.
        if (mBean != null) {
            promotionalDateSelect.setSelectedYMDHM(mBean.stime);
        }
        if (mBean != null) {
            promotionalDateSelect.addYMDHM(yDatas, mDatas, hDatas, minDatas, selectedStartYear,
                    selectedStartMonth, selectedStartDay, selectedStartHour, selectedStartMin, mBean.stime);
        } else {
            promotionalDateSelect.addYMDHM(yDatas, mDatas, hDatas, minDatas, selectedStartYear,
                    selectedStartMonth, selectedStartDay, selectedStartHour, selectedStartMin, null);
        }
        promotionalDateSelect.setType("开始时间");
        promotionalDateSelect.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        promotionalDateSelect.setOnClickOk(new SelectPopupWindow.OnClickOk() {
            @Override
            public void dismiss() {
                promotionalDateSelect.dismiss();
                // getValues gives picker positions keyed by the year, month, day, hour and minute
                // labels. Each position is an index into the matching label array.
                int yearIndex = (int) promotionalDateSelect.getValues().get("年");
                int monthIndex = (int) promotionalDateSelect.getValues().get("月");
                int dayIndex = (int) promotionalDateSelect.getValues().get("日");
                int hourIndex = (int) promotionalDateSelect.getValues().get("时");
                int minIndex = (int) promotionalDateSelect.getValues().get("分");
                // Builds the date text. For example, month label "3" gets a leading zero as "03"
                // and day index 4 becomes "05", giving yDatas[year]/03/05 followed by the hour and
                // minute labels.
                String dayString = String.valueOf(dayIndex + 1);
                StringBuffer dateBuff = new StringBuffer();
                dateBuff.append(yDatas[yearIndex]).append("/");
                if (Integer.parseInt(mDatas[monthIndex]) < 10) {
                    dateBuff.append("0").append(mDatas[monthIndex]).append("/");
                } else {
                    dateBuff.append(mDatas[monthIndex]).append("/");
                }
                if (Integer.parseInt(dayString) < 10) {
                    dateBuff.append("0").append(dayString);
                } else {
                    dateBuff.append(dayString);
                }
                dateBuff.append(" ").append(hDatas[hourIndex]).append(":").append(minDatas[minIndex]);
                proStartDate = dateBuff.toString();
                // Parses the text back to milliseconds for the ordering checks; null means parsing
                // failed.
                mProStartLongDate = CommonUtils.parseDateStrToLong(proStartDate);
                // Every rejection clears proStartDate, so submit and the end and deadline pickers
                // treat the start as unset.
                if (mProStartLongDate == null) {
                    proStartDate = null;
                    Toast.makeText(PromotionalActivity.this, "时间选择失败，请重试", Toast.LENGTH_SHORT).show();
                } else if (mProEndLongDate != null && mProStartLongDate >= mProEndLongDate) {
                    proStartDate = null;
                    Toast.makeText(PromotionalActivity.this, "当前时间不合法", Toast.LENGTH_SHORT).show();
                } else if (mProStartLongDate <= currentDate) {
                    proStartDate = null;
                    Toast.makeText(PromotionalActivity.this, "当前时间不合法", Toast.LENGTH_SHORT).show();
                } else {
                    // Positions are saved only for an accepted time, so the next opening starts
                    // from it.
                    selectedStartYear = yearIndex;
                    selectedStartMonth = monthIndex;
                    selectedStartDay = dayIndex;
                    selectedStartHour = hourIndex;
                    selectedStartMin = minIndex;
                    tv_pro_start_show.setText(proStartDate);
                }
            }
        });
        promotionalDateSelect.setOnClickCancel(new SelectPopupWindow.OnClickCancel() {
            @Override
            public void dismiss() {
                promotionalDateSelect.dismiss();
            }
        });
        // Whenever the popup is dismissed, the window alpha goes back to 1, fully opaque.
        promotionalDateSelect.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * End picker. It opens only after a start exists and accepts a time strictly after the start,
     * so an end equal to the start is rejected.
     */
    private void showEndDatePop() {
        if (StringUtils.isEmpty(proStartDate)) {
            showDateTipDialog();
        } else {
            promotionalDateSelect = new SelectPopupWindow(this);
            if (mBean != null) {
                promotionalDateSelect.addYMDHM(yDatas, mDatas, hDatas, minDatas, selectedEndYear,
                        selectedEndMonth, selectedEndDay, selectedEndHour, selectedEndMin, mBean.etime);
            } else {
                promotionalDateSelect.addYMDHM(yDatas, mDatas, hDatas, minDatas, selectedEndYear,
                        selectedEndMonth, selectedEndDay, selectedEndHour, selectedEndMin, null);
            }
            promotionalDateSelect.setType("截止时间");
            promotionalDateSelect.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            promotionalDateSelect.setOnClickOk(new SelectPopupWindow.OnClickOk() {
                @Override
                public void dismiss() {
                    promotionalDateSelect.dismiss();
                    int yearIndex = (int) promotionalDateSelect.getValues().get("年");
                    int monthIndex = (int) promotionalDateSelect.getValues().get("月");
                    int dayIndex = (int) promotionalDateSelect.getValues().get("日");
                    int hourIndex = (int) promotionalDateSelect.getValues().get("时");
                    int minIndex = (int) promotionalDateSelect.getValues().get("分");
                    String dayString = String.valueOf(dayIndex + 1);
                    StringBuffer dateBuff = new StringBuffer();
                    dateBuff.append(yDatas[yearIndex]).append("/");
                    if (Integer.parseInt(mDatas[monthIndex]) < 10) {
                        dateBuff.append("0").append(mDatas[monthIndex]).append("/");
                    } else {
                        dateBuff.append(mDatas[monthIndex]).append("/");
                    }
                    if (Integer.parseInt(dayString) < 10) {
                        dateBuff.append("0").append(dayString);
                    } else {
                        dateBuff.append(dayString);
                    }
                    dateBuff.append(" ").append(hDatas[hourIndex]).append(":").append(minDatas[minIndex]);
                    proEndDate = dateBuff.toString();
                    Long proEndLongDate = CommonUtils.parseDateStrToLong(proEndDate);
                    if (proEndLongDate == null) {
                        proEndDate = null;
                        Toast.makeText(PromotionalActivity.this, "时间选择失败，请重试", Toast.LENGTH_SHORT).show();
                    } else if (proEndLongDate <= mProStartLongDate) {
                        proEndDate = null;
                        Toast.makeText(PromotionalActivity.this, "当前时间不合法", Toast.LENGTH_SHORT).show();
                    } else {
                        // Only an accepted end updates mProEndLongDate, which the start picker
                        // checks against.
                        mProEndLongDate = proEndLongDate;
                        selectedEndYear = yearIndex;
                        selectedEndMonth = monthIndex;
                        selectedEndDay = dayIndex;
                        selectedEndHour = hourIndex;
                        selectedEndMin = minIndex;
                        tv_pro_end_show.setText(proEndDate);
                    }
                }
            });
            promotionalDateSelect.setOnClickCancel(new SelectPopupWindow.OnClickCancel() {
                @Override
                public void dismiss() {
                    promotionalDateSelect.dismiss();
                }
            });
            promotionalDateSelect.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1f);
                }
            });
        }
    }

    /**
     * Deadline picker. It needs a start and accepts a time after it; the deadline is not compared
     * with the end time.
     */
    private void showRecordEndDatePop() {
        if (StringUtils.isEmpty(proStartDate)) {
            showDateTipDialog();
        } else {
            promotionalDateSelect = new SelectPopupWindow(this);
            if (mBean != null) {
                promotionalDateSelect.addYMDHM(yDatas, mDatas, hDatas, minDatas, recordEndYear, recordEndMonth,
                        recordEndDay, recordEndHour, recordEndMin, mBean.evaluation_upload_etime);
            } else {
                promotionalDateSelect.addYMDHM(yDatas, mDatas, hDatas, minDatas, recordEndYear, recordEndMonth,
                        recordEndDay, recordEndHour, recordEndMin, null);
            }
            promotionalDateSelect.setType("档案上传截至时间");
            promotionalDateSelect.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            promotionalDateSelect.setOnClickOk(new SelectPopupWindow.OnClickOk() {
                @Override
                public void dismiss() {
                    promotionalDateSelect.dismiss();
                    int yearIndex = (int) promotionalDateSelect.getValues().get("年");
                    int monthIndex = (int) promotionalDateSelect.getValues().get("月");
                    int dayIndex = (int) promotionalDateSelect.getValues().get("日");
                    int hourIndex = (int) promotionalDateSelect.getValues().get("时");
                    int minIndex = (int) promotionalDateSelect.getValues().get("分");
                    String dayString = String.valueOf(dayIndex + 1);
                    StringBuffer dateBuff = new StringBuffer();
                    dateBuff.append(yDatas[yearIndex]).append("/");
                    if (Integer.parseInt(mDatas[monthIndex]) < 10) {
                        dateBuff.append("0").append(mDatas[monthIndex]).append("/");
                    } else {
                        dateBuff.append(mDatas[monthIndex]).append("/");
                    }
                    if (Integer.parseInt(dayString) < 10) {
                        dateBuff.append("0").append(dayString);
                    } else {
                        dateBuff.append(dayString);
                    }
                    dateBuff.append(" ").append(hDatas[hourIndex]).append(":").append(minDatas[minIndex]);
                    recordEndDate = dateBuff.toString();
                    Long recordEndLongDate = CommonUtils.parseDateStrToLong(recordEndDate);
                    if (recordEndLongDate == null) {
                        recordEndDate = null;
                        Toast.makeText(PromotionalActivity.this, "时间选择失败，请重试", Toast.LENGTH_SHORT).show();
                    } else if (recordEndLongDate <= mProStartLongDate) {
                        recordEndDate = null;
                        Toast.makeText(PromotionalActivity.this, "当前时间不合法", Toast.LENGTH_SHORT).show();
                    } else {
                        // Positions are saved only for an accepted deadline, so the next opening
                        // starts from it.
                        recordEndYear = yearIndex;
                        recordEndMonth = monthIndex;
                        recordEndDay = dayIndex;
                        recordEndHour = hourIndex;
                        recordEndMin = minIndex;
                        tv_pro_recordend_show.setText(recordEndDate);
                    }
                }
            });
            promotionalDateSelect.setOnClickCancel(new SelectPopupWindow.OnClickCancel() {
                @Override
                public void dismiss() {
                    promotionalDateSelect.dismiss();
                }
            });
            promotionalDateSelect.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1f);
                }
            });
        }
    }

    /**
     * Single-button notice shown when the end or deadline picker is opened before a start is
     * chosen.
     */
    private void showDateTipDialog() {
        DialogWithSingleBtn.Builder builder = new DialogWithSingleBtn.Builder(this);
        builder.setMessage("请先选择开始日期");
        builder.setConfirm("确定");
        builder.setNegativeButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Sets the alpha of the whole window; 1f is fully opaque.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Replaces both selections with the lists chosen on the class screen. They feed the next
     * opening of the class screen and the room ids on submit.
     */
    @Subscribe
    public void classSelectedEvent(ProSelectedClassEvent event) {
        this.selectedGradeList = event.selectedGradeName;
        this.selectedRoomIdList = event.selectedRoomId;
    }

    /**
     * Each pair of chips acts as a radio group: the tapped chip turns blue and sets its code, and
     * the other turns white.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_music:
                sub_type = "1";
                setBlue(text_music);
                setWhite(text_paint);
                break;
            case R.id.text_paint:
                sub_type = "2";
                setBlue(text_paint);
                setWhite(text_music);
                break;
            case R.id.text_school:
                tag_id = "9";
                setBlue(text_school);
                setWhite(text_class);
                break;
            case R.id.text_class:
                tag_id = "10";
                setBlue(text_class);
                // The school chip is reset only for admins, so a non-admin's gray, disabled chip
                // keeps its look.
                if (mLoginInfo.getIs_admin() == 1)
                    setWhite(text_school);
                break;
        }
    }

    /**
     * Three chip styles: selected uses the checked background with white text, unselected uses
     * blue text, and unavailable uses gray text.
     */
    public void setBlue(TextView view) {
        view.setBackgroundResource(R.drawable.border_item_checked);
        view.setTextColor(Color.parseColor("#FFFFFF"));
    }

    public void setWhite(TextView view) {
        view.setBackgroundResource(R.drawable.border_item_no_checked);
        view.setTextColor(Color.parseColor("#3ea7e5"));
    }

    public void setGray(TextView view) {
        view.setBackgroundResource(R.drawable.border_item_not_check);
        view.setTextColor(Color.parseColor("#808080"));
    }

    /**
     * Code 0 is success. In edit mode it also posts the response data as EditPromotionalEevnt; a
     * refresh event is posted in both modes, and the screen closes. Other codes leave the form
     * open without a message.
     */
    @Override
    public void creatPromotionalCallback(CreatPromotionalResponse response) {
        if (response.code == 0) {
            Toast.makeText(this, "创建成功", Toast.LENGTH_SHORT).show();
            if (mBean != null) {
                BusProvider.getBusInstance().post(new EditPromotionalEevnt(response.data));
            }
            BusProvider.getBusInstance().post(new RefPromotionalEevnt());
            finish();
        }
    }

    @Override
    public void creatPromotionalError() {

    }
}
