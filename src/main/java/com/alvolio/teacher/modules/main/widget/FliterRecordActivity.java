/*
 * Builds a filter screen for a student's growth records and launches FliterGrowUpDetailActivity
 * with the chosen criteria. initData reads the label map, the student and school ids and the
 * default years from the intent bundle, finishing at once if the map is null or empty. It then
 * sets up three grid adapters: record types, subject labels and child tags. The @Subscribe methods
 * handle Otto events that move the single selection in each list and enable or lock the subject
 * buttons and label grids. The date rows open a SelectPopupWindow whose result setTime checks
 * against the other bound, and the filter button reads the selected flags back out of the lists
 * and packs them as integers into a bundle.
 */
package com.alvolio.teacher.modules.main.widget;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.squareup.otto.Subscribe;
import com.alvolio.teacher.R;
import com.alvolio.teacher.base.BaseActivity;
import com.alvolio.teacher.common.views.MyGridView;
import com.alvolio.teacher.common.views.SelectPopupWindow;
import com.alvolio.teacher.event.GrowUpChangeEvent;
import com.alvolio.teacher.event.GrowUpChildChangeEvent;
import com.alvolio.teacher.event.LocaLabelChangeEvent;
import com.alvolio.teacher.modules.main.adapter.GrowUpChildLabelAdapter;
import com.alvolio.teacher.modules.main.adapter.GrowUpLabelAdapter;
import com.alvolio.teacher.modules.main.adapter.GrowUpLabelLocaAdapter;
import com.alvolio.teacher.modules.main.bean.LabelBean;
import com.alvolio.teacher.utils.CommonUtils;
import com.alvolio.teacher.utils.DisplayUtil;
import com.alvolio.teacher.utils.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FliterRecordActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.parent)
    View parent;
    @Bind(R.id.al_main)
    AppBarLayout al_main;
    @Bind(R.id.rl_end_day)
    RelativeLayout rl_end_day;
    @Bind(R.id.rl_start_day)
    RelativeLayout rl_start_day;
    @Bind(R.id.gv_recode_type)
    MyGridView gv_recode_type;
    @Bind(R.id.text_music)
    TextView text_music;
    @Bind(R.id.text_paint)
    TextView text_paint;
    @Bind(R.id.text_all)
    TextView text_all;
    @Bind(R.id.tv_start_time)
    TextView tv_start_time;
    @Bind(R.id.tv_end_time)
    TextView tv_end_time;
    @Bind(R.id.gv_archive_type)
    MyGridView gv_archive_type;
    @Bind(R.id.gv_choose_label)
    MyGridView gv_choose_label;
    @Bind(R.id.tv_grow_up_filter)
    TextView tv_grow_up_filter;
    /**
     * Subject key to its label list, as received in the bundle; initData splits it into
     * mMusicLabelList and mArtLabelList.
     */
    private Map<String, List<LabelBean>> mLabelList;
    private String sDefaultYear;
    private String eDefaultYear;
    private List<LabelBean> mMusicLabelList;
    private List<LabelBean> mArtLabelList;
    GrowUpLabelAdapter archiveAdapter;
    GrowUpLabelLocaAdapter recoderAdapter;
    GrowUpChildLabelAdapter chooseAdapter;
    /**
     * Takes "1" (music list), "2" (art list) or "3" (the all button), and is parsed as an int when
     * the filter is applied.
     */
    private String sub_type = "1";//科目类型
    private String record_type = "2";//记录类型
    private String tag_id = "1";//标签类型

    /**
     * Set true by record-type positions 3 and 4 and false by 0, 1, 2 and 5; it decides whether the
     * subject buttons also repaint text_all white.
     */
    private boolean allCanClick = false;
    /**
     * Tells setTime which bound the open popup edits; each date row's click sets it just before
     * showDatePop.
     */
    private boolean isStartDay = true;
    private String[] mEDatas;
    private String[] mSDatas;
    /**
     * Starts as "0" and changes only when the filter button finds the first record type selected,
     * then holds the selected subject label's id.
     */
    private String academic_type = "0";
    private String[] yDatas = new String[2];
    /**
     * Wheel indices (year index into yDatas, index into the month array, zero-based day) that
     * reopen each popup at the last choice; -2 until initData sets them.
     */
    private int sYear = -2;
    private int sMonth = 0;
    private int sDay = 0;
    private int eYear = -2;
    private int eMonth = 0;
    private int eDay = 0;
    SelectPopupWindow attenConditionSelect;
    private String sTime;
    private String eTime;
    private int mStudentId;
    private int mSchoolId;
    ArrayList<LabelBean> recoderLabels;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_grow_up_filter);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        // BaseActivity runs initData first, so recoderAdapter and the default times are set here.
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));
        gv_recode_type.setAdapter(recoderAdapter);
        tv_start_time.setText(sTime);
        tv_end_time.setText(eTime);
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getIntent().getBundleExtra("bundle");
        mLabelList = (Map<String, List<LabelBean>>) bundle.getSerializable("data");
        sDefaultYear = bundle.getString("sDefaultYear");
        eDefaultYear = bundle.getString("eDefaultYear");
        mStudentId = bundle.getInt("stu_id");
        mSchoolId = bundle.getInt("sch_id");
        // Without labels there is nothing to filter, so the screen closes before any adapter is
        // built.
        if (mLabelList == null || mLabelList.size() == 0) {
            finish();
            return;
        }
        // The default range runs from 1 September of the start year to 31 August of the end year:
        // a start year value Y gives Y-09-01.
        sTime = sDefaultYear + "-09-01";
        eTime = eDefaultYear + "-08-31";
        yDatas[0] = sDefaultYear;
        yDatas[1] = eDefaultYear;
        mSDatas = getResources().getStringArray(R.array.s_full_month);
        mEDatas = getResources().getStringArray(R.array.e_full_month);
        // These indices line up with the default times: day index 0 becomes "01" and eDay 30
        // becomes "31" through setTime's +1, and eYear 1 picks yDatas[1], the end year.
        sYear = 0;
        sMonth = 0;
        sDay = 0;
        eYear = 1;
        eMonth = 7;
        eDay = 30;
        // Position in this list is the position carried by LocaLabelChangeEvent; the first entry
        // (id "1") starts selected and is the only type for which the subject labels are read.
        recoderLabels = new ArrayList<LabelBean>();
        recoderLabels.add(new LabelBean("学生档案", "1", true));
        recoderLabels.add(new LabelBean("出勤记录", "2", false));
        recoderLabels.add(new LabelBean("练习记录", "6", false));
        recoderLabels.add(new LabelBean("考试记录", "4", false));
        recoderLabels.add(new LabelBean("作业记录", "5", false));
        recoderLabels.add(new LabelBean("复习记录", "7", false));
        recoderLabels.add(new LabelBean("得分记录", "3", false));
        text_all.setEnabled(false);
        recoderAdapter = new GrowUpLabelLocaAdapter(this, recoderLabels);
        // Key "1" fills the music list and every other key overwrites the art list, so with
        // several other keys only the last one iterated remains.
        for (Map.Entry<String, List<LabelBean>> entry : mLabelList.entrySet()) {
            if (entry.getKey().equals("1")) {
                mMusicLabelList = entry.getValue();
            } else {
                mArtLabelList = entry.getValue();
            }
        }
        // The first label and its first child tag start selected, so both grids open with a
        // selection.
        mMusicLabelList.get(0).setSelected(true);
        archiveAdapter = new GrowUpLabelAdapter(this, mMusicLabelList);
        gv_archive_type.setAdapter(archiveAdapter);
        List<LabelBean.ChildLabelBean> childLabelBeans = mMusicLabelList.get(0).tags;
        childLabelBeans.get(0).setSelected(true);
        chooseAdapter = new GrowUpChildLabelAdapter(this, childLabelBeans);
        gv_choose_label.setAdapter(chooseAdapter);
    }

    /**
     * Resets a subject's labels to their first entry and that entry's first child tag, as used
     * when switching subject; record_type and tag_id follow that selection. The list and the first
     * label's tags must be non-empty.
     */
    private void updateLaberAdapter(List<LabelBean> labels) {
        for (int i = 0; i < labels.size(); i++) {
            if (i == 0) {
                labels.get(i).setSelected(true);
            } else {
                labels.get(i).setSelected(false);
            }
        }
        record_type = labels.get(0).getId();
        archiveAdapter.setList(labels);
        List<LabelBean.ChildLabelBean> childrens = labels.get(0).tags;
        for (int i = 0; i < childrens.size(); i++) {
            if (i == 0) {
                childrens.get(i).setSelected(true);
            } else {
                childrens.get(i).setSelected(false);
            }
        }
        tag_id = childrens.get(0).getTag_id();
        chooseAdapter.updateList(childrens);
    }

    @Override
    protected void initEvent() {
        rl_start_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isStartDay = true;
                showDatePop();
            }
        });
        rl_end_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isStartDay = false;
                showDatePop();
            }
        });
        text_music.setOnClickListener(this);
        text_paint.setOnClickListener(this);
        text_all.setOnClickListener(this);
        tv_grow_up_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the selected record type counts: any type other than id "1" stops the scan
                // at once and leaves academic_type and tag_id as they are. For id "1", the
                // selected label in the current subject's list gives academic_type, and its first
                // selected tag gives tag_id. Any sub_type other than "1" reads the art list, so
                // sub_type "2" with the third art label selected takes academic_type from that
                // label.
                for (LabelBean labelBean : recoderLabels) {
                    if (labelBean.isSelected) {
                        record_type = labelBean.id;
                        if (labelBean.id.equals("1")) {
                            if (sub_type.equals("1")) {
                                for (LabelBean labelBean2 : mMusicLabelList) {
                                    if (labelBean2.isSelected) {
                                        academic_type = labelBean2.id;
                                        for (LabelBean.ChildLabelBean childLabelBean : labelBean2.tags) {
                                            if (childLabelBean.isSelected) {
                                                tag_id = childLabelBean.tag_id;
                                                break;
                                            }
                                        }
                                        break;
                                    }
                                }
                            } else {
                                for (LabelBean labelBean2 : mArtLabelList) {
                                    if (labelBean2.isSelected) {
                                        academic_type = labelBean2.id;
                                        for (LabelBean.ChildLabelBean childLabelBean : labelBean2.tags) {
                                            if (childLabelBean.isSelected) {
                                                tag_id = childLabelBean.tag_id;
                                                break;
                                            }
                                        }
                                        break;
                                    }
                                }
                            }
                        } else {
                            break;
                        }
                    }
                }
                // All ids travel as ints, so each string must parse with Integer.parseInt; the two
                // dates go as the strings built by setTime or initData.
                Bundle bundle = new Bundle();
                bundle.putInt("stu_id", mStudentId);
                bundle.putInt("sch_id", mSchoolId);
                bundle.putInt("record_type", Integer.parseInt(record_type));
                bundle.putInt("academic_type", Integer.parseInt(academic_type));
                bundle.putInt("sub_type", Integer.parseInt(sub_type));
                bundle.putInt("tag_type", Integer.parseInt(tag_id));
                bundle.putString("stime", sTime);
                bundle.putString("etime", eTime);
                toActivity(FliterGrowUpDetailActivity.class, bundle);
            }
        });
    }

    /**
     * 时间选择
     */
    private void showDatePop() {
        // A new popup is built each time, seeded with the stored indices of the bound being edited
        // and the matching month array.
        attenConditionSelect = new SelectPopupWindow(this);
        attenConditionSelect.setType("选择时间");
        if (isStartDay) {
            attenConditionSelect.addYMDBySemester(this, yDatas, mSDatas, sYear, sMonth, sDay);
        } else {
            attenConditionSelect.addYMDBySemester(this, yDatas, mEDatas, eYear, eMonth, eDay);
        }
        attenConditionSelect.setOnClickOk(new SelectPopupWindow.OnClickOk() {
            @Override
            public void dismiss() {
                attenConditionSelect.dismiss();
                // The popup's value map is read by its 年/月/日 keys as wheel indices, which setTime
                // turns into a date.
                int index_y = (Integer) attenConditionSelect.getValues().get("年");
                int index_m = (Integer) attenConditionSelect.getValues().get("月");
                int index_d = (Integer) attenConditionSelect.getValues().get("日");
                setTime(index_y, index_m, index_d);
            }
        });
        attenConditionSelect.setOnClickCancel(new SelectPopupWindow.OnClickCancel() {
            @Override
            public void dismiss() {
                attenConditionSelect.dismiss();
            }
        });
        // Restores full window opacity whenever the popup closes, whether through either button or
        // otherwise.
        attenConditionSelect.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        attenConditionSelect.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void setTime(int index_y, int index_m, int index_d) {
        // Day index is zero-based and padded to two digits: index 4 gives "05", index 14 gives
        // "15".
        String dayStr = String.valueOf(index_d + 1);
        if (dayStr.length() == 1) {
            dayStr = "0" + dayStr;
        }
        if (isStartDay) {
            // The month labels are refreshed from the popup first, since index_m indexes the
            // popup's current month data.
            mSDatas = attenConditionSelect.getNewMData();
            String dateSelect = yDatas[index_y] + "-" + mSDatas[index_m] + "-" + dayStr;
            // The indices are kept even when the date is refused below, so the next popup opens on
            // the last choice.
            sYear = index_y;
            sMonth = index_m;
            sDay = index_d;
            Long dateN = CommonUtils.parseDateStringToTamps(dateSelect);
            // A start date later than eTime is refused with a toast; equal dates are accepted.
            if (dateN > CommonUtils.parseDateStringToTamps(eTime)) {
                Toast.makeText(this, "当前时间不合法", Toast.LENGTH_SHORT).show();
            } else {
                sTime = dateSelect;
                tv_start_time.setText(sTime);
            }
        } else {
            mEDatas = attenConditionSelect.getNewMData();
            String dateSelect = yDatas[index_y] + "-" + mEDatas[index_m] + "-" + dayStr;
            eYear = index_y;
            eMonth = index_m;
            eDay = index_d;
            Long dateN = CommonUtils.parseDateStringToTamps(dateSelect);
            // An end date before sTime is refused in the same way; the shown text and eTime keep
            // their old value.
            if (dateN < CommonUtils.parseDateStringToTamps(sTime)) {
                Toast.makeText(this, "当前时间不合法", Toast.LENGTH_SHORT).show();
            } else {
                eTime = dateSelect;
                tv_end_time.setText(eTime);
            }
        }
    }

    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        // Music and paint act only when the subject actually changes, resetting their label list;
        // all always applies and leaves the label grids untouched.
        switch (v.getId()) {
            case R.id.text_music:
                if (!sub_type.equals("1")) {
                    sub_type = "1";
                    setBlue(text_music);
                    setWhite(text_paint);
                    // text_all is repainted only while allCanClick is true, so otherwise its gray
                    // look stays.
                    if (allCanClick) {
                        setWhite(text_all);
                    }
                    updateLaberAdapter(mMusicLabelList);
                }

                break;
            case R.id.text_paint:
                if (!sub_type.equals("2")) {
                    sub_type = "2";
                    setBlue(text_paint);
                    setWhite(text_music);
                    if (allCanClick) {
                        setWhite(text_all);
                    }
                    updateLaberAdapter(mArtLabelList);
                }

                break;
            case R.id.text_all://3
                // Any subject other than "1" makes the filter button read academic_type from the
                // art list.
                sub_type = "3";
                setBlue(text_all);
                setWhite(text_music);
                setWhite(text_paint);
                break;
        }
    }

    /**
     * Used for record-type positions 0, 1, 2 and 5: music becomes selected and its labels reset,
     * while text_all's state is left to the caller.
     */
    private void selectedMusic() {
        sub_type = "1";
        updateLaberAdapter(mMusicLabelList);
        text_music.setEnabled(true);
        text_paint.setEnabled(true);
        setBlue(text_music);
        setWhite(text_paint);
    }

    /**
     * Unlike selectedMusic, this leaves the label selections as they are; the caller locks both
     * grids for these record types.
     */
    private void selectedMusicAllCan() {
        sub_type = "1";
        text_music.setEnabled(true);
        text_paint.setEnabled(true);
        text_all.setEnabled(true);
        setBlue(text_music);
        setWhite(text_paint);
        setWhite(text_all);
    }

    /**
     * Greys and disables all three subject buttons while keeping sub_type at "1".
     */
    private void selectedMusicAllNot() {
        sub_type = "1";
        text_music.setEnabled(false);
        text_paint.setEnabled(false);
        text_all.setEnabled(false);
        setGray(text_music);
        setGray(text_paint);
        setGray(text_all);
    }

    /**
     * setBlue, setWhite and setGray mark selected, selectable and disabled buttons; each resets
     * vertical padding to 8dp because setBackgroundResource can replace padding with the
     * drawable's own.
     */
    public void setBlue(TextView textView) {
        textView.setBackgroundResource(R.drawable.border_item_checked);
        textView.setTextColor(Color.parseColor("#FFFFFF"));
        textView.setPadding(0, DisplayUtil.dp2px(this, 8), 0, DisplayUtil.dp2px(this, 8));
    }

    public void setWhite(TextView textView) {
        textView.setBackgroundResource(R.drawable.border_item_no_checked);
        textView.setTextColor(Color.parseColor("#3ea7e5"));
        textView.setPadding(0, DisplayUtil.dp2px(this, 8), 0, DisplayUtil.dp2px(this, 8));
    }

    public void setGray(TextView textView) {
        textView.setBackgroundResource(R.drawable.border_item_not_check);
        textView.setTextColor(Color.parseColor("#808080"));
        textView.setPadding(0, DisplayUtil.dp2px(this, 8), 0, DisplayUtil.dp2px(this, 8));
    }



    /**
     * Selects the tapped record type and sets which controls stay usable: position 0 unlocks both
     * label grids, 1, 2 and 5 lock them, 3 and 4 also enable text_all, and 6 disables every
     * subject button. Each listed case puts sub_type back to "1".
     */
    @Subscribe
    public void locaLabelChangeEvent(LocaLabelChangeEvent event) {
        List<LabelBean> list = recoderAdapter.getList();
        for (int i = 0; i < list.size(); i++) {
            // event.positon must be a valid index; exactly that entry ends up selected.
            if (event.positon == i) {
                list.get(i).setSelected(true);
            } else {
                list.get(i).setSelected(false);
            }
        }
        recoderAdapter.notifyDataSetChanged();
        switch (event.positon) {
            case 0:
                allCanClick = false;
                text_all.setEnabled(false);
                setGray(text_all);
                archiveAdapter.setCanClick(true);
                chooseAdapter.setCanClick(true);
                selectedMusic();
                break;
            case 1:
            case 2:
            case 5:
                allCanClick = false;
                text_all.setEnabled(false);
                setGray(text_all);
                archiveAdapter.setCanClick(false);
                chooseAdapter.setCanClick(false);
                selectedMusic();
                break;
            case 3:
            case 4:
                allCanClick = true;
                selectedMusicAllCan();
                archiveAdapter.setCanClick(false);
                chooseAdapter.setCanClick(false);
                break;
            case 6:
                selectedMusicAllNot
                        ();
                archiveAdapter.setCanClick(false);
                chooseAdapter.setCanClick(false);
                break;
        }
    }

    @Subscribe
    public void labelChangeEvent(GrowUpChangeEvent event) {
        // Picks the subject label at event.positon and resets the tag grid to that label's first
        // tag, so afterwards tag_id belongs to the selected label.
        List<LabelBean> list = archiveAdapter.getList();
        for (int i = 0; i < list.size(); i++) {
            if (event.positon == i) {
                list.get(i).setSelected(true);
            } else {
                list.get(i).setSelected(false);
            }
        }
        // The filter button overwrites record_type from recoderLabels before it is sent.
        record_type = list.get(event.positon).getId();
        archiveAdapter.notifyDataSetChanged();
        List<LabelBean.ChildLabelBean> childrens = list.get(event.positon).getTags();
        for (int i = 0; i < childrens.size(); i++) {
            if (i == 0) {
                childrens.get(i).setSelected(true);
            } else {
                childrens.get(i).setSelected(false);
            }
        }
        tag_id = childrens.get(0).getTag_id();
        chooseAdapter.updateList(childrens);
    }

    @Subscribe
    public void labelChildChangeEvent(GrowUpChildChangeEvent event) {
        // Only the tag selection and tag_id change; the selected label stays as it was.
        List<LabelBean.ChildLabelBean> childrens = chooseAdapter.getList();
        for (int i = 0; i < childrens.size(); i++) {
            if (i == event.positon) {
                childrens.get(i).setSelected(true);
            } else {
                childrens.get(i).setSelected(false);
            }
        }
        tag_id = childrens.get(event.positon).getTag_id();
        chooseAdapter.notifyDataSetChanged();
    }

}
