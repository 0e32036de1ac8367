/*
 * Lets a teacher pick exam filters and opens the result screen with them. Lists for textbook,
 * level and category are built in initData and bound to three grids in initView. The item
 * listeners in initEvent keep each list single-select and record the picked label's numeric id.
 * Grade and time are chosen from wheel popups that share one popup field; each popup stores both
 * the wheel index and a derived value. Tapping the filter button packs the five selected values
 * into a Bundle under the keys time, grade, textbook, level and cate and starts
 * ExamFilterResultActivity.
 */
package com.alvolio.teacher.modules.main.widget;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alvolio.teacher.R;
import com.alvolio.teacher.base.BaseActivity;
import com.alvolio.teacher.common.views.MyGridView;
import com.alvolio.teacher.common.views.SelectPopupWindow;
import com.alvolio.teacher.modules.main.adapter.FilterLocaAdapter;
import com.alvolio.teacher.modules.main.bean.LabelBean;
import com.alvolio.teacher.utils.CommonUtils;
import com.alvolio.teacher.utils.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * @功能描述:考试筛选界面
 */
public class ExamFilterActivity extends BaseActivity implements View.OnClickListener {
    //年级
    private String[] gradeDatas;
    //考试时限
    private String[] dateDatas;

    /**
     * The index fields hold the wheel position shown in the text views; the selected fields hold
     * the values sent to the result screen. A value of -2 in indexGrade or indexDate makes the
     * wheel start at 0 and blocks the filter button.
     */
    private int indexGrade = 0;
    private int selectedGrade = 0;
    private int indexDate = 0;
    private int selectedDate = 0;
    private int selectedLevel = 0;
    /**
     * Starts at 1 to match the textbook list, whose preselected first item has id 1; level and
     * category start at 0 for the same reason.
     */
    private int selectedBook = 1;
    private int selectedCate = 0;

    @Bind(R.id.parent)
    View parent;//父布局


    @Bind(R.id.rl_exam_filter_time)
    RelativeLayout rl_exam_filter_time;//时间

    @Bind(R.id.tv_exam_filter_time)
    TextView tv_exam_filter_time; //时间

    @Bind(R.id.rl_exam_filter_grade)
    RelativeLayout rl_exam_filter_grade; //选择年级

    @Bind(R.id.tv_exam_filter_grade)
    TextView tv_exam_filter_grade; //年级

    //popupwindow
    SelectPopupWindow attenConditionSelect;


    @Bind(R.id.gv_exam_textbook)
    MyGridView gv_exam_textbook; //教材的列表
    FilterLocaAdapter textBookAdapter;


    @Bind(R.id.gv_exam_level)
    MyGridView gv_exam_level; //级别的列表
    FilterLocaAdapter levelAdapter;


    @Bind(R.id.gv_exam_cate)
    MyGridView gv_exam_cate; //类型的列表
    FilterLocaAdapter cateAdapter;


    @Bind(R.id.tv_exam_filter)
    TextView tv_exam_filter;//筛选


    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_exam_filter);
    }

    @Override
    protected void initData() {
        super.initData();

        // Each list has exactly one label created as selected, and its id matches the default of
        // the matching selected field, so the grids and the stored values agree before any tap.
        List<LabelBean> textbooks = new ArrayList<>();
        textbooks.add(new LabelBean("苏少版", "1", true));
        textbooks.add(new LabelBean("人音版", "3", false));

        textBookAdapter = new FilterLocaAdapter(this, textbooks);

        List<LabelBean> levels = new ArrayList<>();
        levels.add(new LabelBean("全部", "0", true));
        levels.add(new LabelBean("普通", "1", false));
        levels.add(new LabelBean("统考", "2", false));
        levels.add(new LabelBean("抽考", "3", false));

        levelAdapter = new FilterLocaAdapter(this, levels);


        List<LabelBean> cates = new ArrayList<>();
        cates.add(new LabelBean("全部", "0", true));
        cates.add(new LabelBean("音乐", "1", false));
        cates.add(new LabelBean("美术", "2", false));
        cates.add(new LabelBean("综合", "3", false));

        cateAdapter = new FilterLocaAdapter(this, cates);

        // Positions in these arrays are what the wheels return and what getRealSelectedDate and
        // CommonUtils.getRealGrade translate into the values sent on.
        gradeDatas = getResources().getStringArray(R.array.exam_grade);

        dateDatas = getResources().getStringArray(R.array.exam_date);
    }

    @Override
    protected void initView() {
        super.initView();

        // Reads gradeDatas and dateDatas, so initData must have run first; with both indexes at 0
        // the first entry of each array is shown and its derived value stored.
        tv_exam_filter_grade.setText(gradeDatas[indexGrade]);
        selectedGrade = CommonUtils.getRealGrade(indexGrade);


        tv_exam_filter_time.setText(dateDatas[indexDate]);
        getRealSelectedDate(indexDate);


        gv_exam_textbook.setAdapter(textBookAdapter);
        gv_exam_level.setAdapter(levelAdapter);
        gv_exam_cate.setAdapter(cateAdapter);

    }

    @Override
    protected void initEvent() {
        rl_exam_filter_time.setOnClickListener(this);
        rl_exam_filter_grade.setOnClickListener(this);
        tv_exam_filter.setOnClickListener(this);

        gv_exam_textbook.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the already selected label does nothing. Otherwise the loop marks only
                // the tapped position as selected and parses its id; for example, tapping the
                // second textbook sets selectedBook to 3. An id that is not an integer makes
                // parseInt throw.
                LabelBean labelBean = (LabelBean) textBookAdapter.getItem(position);
                if (!labelBean.isSelected) {
                    List<LabelBean> list = textBookAdapter.getList();
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            if (position == i) {
                                list.get(i).setSelected(true);
                                selectedBook = Integer.parseInt(list.get(i).getId());
                            } else {
                                list.get(i).setSelected(false);
                            }
                        }
                    }
                    // Redraws the grid so the cleared and new selection states show.
                    textBookAdapter.notifyDataSetChanged();
                }
            }
        });
        // Same single-select handling as the textbook grid, writing selectedLevel; tapping the
        // third level sets it to 2.
        gv_exam_level.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LabelBean labelBean = (LabelBean) levelAdapter.getItem(position);
                if (!labelBean.isSelected) {
                    List<LabelBean> list = levelAdapter.getList();
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            if (position == i) {
                                list.get(i).setSelected(true);
                                selectedLevel = Integer.parseInt(list.get(i).getId());
                            } else {
                                list.get(i).setSelected(false);
                            }
                        }
                    }
                    levelAdapter.notifyDataSetChanged();
                }
            }
        });

        // Same handling for categories, writing selectedCate.
        gv_exam_cate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LabelBean labelBean = (LabelBean) cateAdapter.getItem(position);
                if (!labelBean.isSelected) {
                    List<LabelBean> list = cateAdapter.getList();
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            if (position == i) {
                                list.get(i).setSelected(true);
                                selectedCate = Integer.parseInt(list.get(i).getId());
                            } else {
                                list.get(i).setSelected(false);
                            }
                        }
                    }
                    cateAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void initPresenter() {
    }

    /**
     * Builds a new popup on every tap and stores it in the shared attenConditionSelect field,
     * which the callbacks below read back.
     */
    private void showCradePop() {
        attenConditionSelect = new SelectPopupWindow(this);

        // The wheel label is also the key under which the OK callback reads the chosen index, so
        // both strings must stay identical.
        attenConditionSelect.addWheelView("年级", gradeDatas, false, indexGrade == -2 ? 0 : indexGrade);

        attenConditionSelect.setType("选择年级");

        attenConditionSelect.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        //确定回调
        attenConditionSelect.setOnClickOk(new SelectPopupWindow.OnClickOk() {
            @Override
            public void dismiss() {
                attenConditionSelect.dismiss();

                // getValues must hold an Integer for this key or the cast fails. The index is kept
                // as the next popup's start position and converted to the grade value to send.
                int index = (Integer) attenConditionSelect.getValues().get("年级");

                indexGrade = index;
                tv_exam_filter_grade.setText(gradeDatas[indexGrade]);

                selectedGrade = CommonUtils.getRealGrade(index);
            }
        });

        //取消回调
        attenConditionSelect.setOnClickCancel(new SelectPopupWindow.OnClickCancel() {
            @Override
            public void dismiss() {
                attenConditionSelect.dismiss();
            }

        });

        //设置窗口消失的监听事件
        attenConditionSelect.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full window opacity whenever the popup closes, whether through OK,
                // cancel or another dismissal.
                setBackgroundAlpha(1.0f);
            }
        });

    }


    /**
     * Mirrors showCradePop for the time wheel, keyed by its own label, and derives selectedDate
     * through getRealSelectedDate.
     */
    private void showDatePop() {
        attenConditionSelect = new SelectPopupWindow(this);

        attenConditionSelect.addWheelView("时间", dateDatas, false, indexDate == -2 ? 0 : indexDate);

        attenConditionSelect.setType("选择时间");

        attenConditionSelect.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        //确定回调
        attenConditionSelect.setOnClickOk(new SelectPopupWindow.OnClickOk() {
            @Override
            public void dismiss() {
                attenConditionSelect.dismiss();

                int index = (Integer) attenConditionSelect.getValues().get("时间");

                indexDate = index;

                tv_exam_filter_time.setText(dateDatas[indexDate]);

                getRealSelectedDate(index);
            }
        });

        //取消回调
        attenConditionSelect.setOnClickCancel(new SelectPopupWindow.OnClickCancel() {
            @Override
            public void dismiss() {
                attenConditionSelect.dismiss();
            }

        });

        //设置窗口消失的监听事件
        attenConditionSelect.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });

    }

    /**
     * 获取时间区间
     *
     * @param position
     */
    private void getRealSelectedDate(int position) {
        // Maps wheel positions 0 to 4 onto 0, 1, 3, 6 and 12; position 2, for example, gives 3.
        // Any other position leaves selectedDate at its previous value, so extra entries in the
        // time array would need a case here.
        switch (position) {
            case 0:
                selectedDate = 0;
                break;
            case 1:
                selectedDate = 1;
                break;
            case 2:
                selectedDate = 3;
                break;
            case 3:
                selectedDate = 6;
                break;
            case 4:
                selectedDate = 12;
                break;
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, from 0.0 fully transparent to 1.0
        // opaque.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_exam_filter_time:
                showDatePop();
                break;
            case R.id.rl_exam_filter_grade:
                showCradePop();
                break;
            case R.id.tv_exam_filter:

                // Time is checked before grade, so with both at -2 only the time prompt appears.
                if (indexDate == -2) {
                    Toast.makeText(ExamFilterActivity.this, "请选择时间", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (indexGrade == -2) {
                    Toast.makeText(ExamFilterActivity.this, "请选择年级", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The result screen reads these same keys back, so a key renamed on only one side
                // would silently arrive as 0.
                Bundle bundle = new Bundle();
                bundle.putInt("time", selectedDate);
                bundle.putInt("grade", selectedGrade);
                bundle.putInt("textbook", selectedBook);
                bundle.putInt("level", selectedLevel);
                bundle.putInt("cate", selectedCate);

                toActivity(ExamFilterResultActivity.class, bundle);
                break;
        }
    }


}
