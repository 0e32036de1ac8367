/*
 * Lets the user pick five homework filter values and passes them on as integers to
 * HomeworkFilterResultActivity. initData builds three FilterLocaAdapter lists of LabelBean and
 * loads the grade and term string arrays, initView shows the first entry of each array and
 * attaches the adapters, and initEvent wires up the listeners. Grid taps and the term and grade
 * wheel popups write into the index and selected fields, which are the state the listeners share.
 * A tap on tv_homework_filter copies those fields into a Bundle for the result screen.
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

import java.util.ArrayList;
import java.util.List;

/**
 * 作业筛选
 */

public class HomeworkFilterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Filled and cleared by HomeworkFilterActivity$$ViewBinder; parent also serves as the anchor
     * view that both wheel popups are shown against.
     */
    @Bind(R.id.parent)
    View parent;

    @Bind(R.id.rl_homework_filter_seme)
    RelativeLayout rl_homework_filter_seme;

    @Bind(R.id.tv_homework_filter_seme)
    TextView tv_homework_filter_seme;

    @Bind(R.id.rl_homework_filter_grade)
    RelativeLayout rl_homework_filter_grade;

    @Bind(R.id.tv_homework_filter_grade)
    TextView tv_homework_filter_grade;

    @Bind(R.id.gv_homework_textbook)
    MyGridView gv_homework_textbook;

    @Bind(R.id.gv_homework_cate)
    MyGridView gv_homework_cate;

    @Bind(R.id.gv_homework_state)
    MyGridView gv_homework_state;

    @Bind(R.id.tv_homework_filter)
    TextView tv_homework_filter;

    private String[] gradeDatas; // 年级数据
    /**
     * -2 means no grade has been confirmed yet, and showGradePop then opens the wheel at index 0.
     * After a pick it holds the wheel index, which also indexes gradeDatas for the label text.
     */
    private int indexGrade = -2; // 年级所在位置
    /**
     * Sent under "grade": 0 for wheel index 0, -1 for index 1, otherwise
     * CommonUtils.getRealGrade(index - 1).
     */
    private int selectedGrade = 0; // 所选择的年级
    private String[] semeDatas; // 学期数据
    /**
     * Same -2 convention as indexGrade, applied to the term wheel and semeDatas.
     */
    private int indexSeme = -2; // 学期所在位置
    /**
     * Sent under "seme"; showSemePop maps wheel indices 0, 1, 2, 3 to 0, -1, 1, 2.
     */
    private int selectedSeme = 0; // 所选择的学期
    /**
     * Starts at 1, the id of the first textbook label, which initData marks selected, so the value
     * sent before any tap matches what the grid shows.
     */
    private int selectedBook = 1; // 所选择的教材版本
    /**
     * Starts at 0, the id of the preselected "全部" state label.
     */
    private int selectedState = 0; // 所选择的作业状态
    /**
     * Starts at 0, the id of the preselected "全部" category label.
     */
    private int selectedCate = 0; // 所选择的作业种类

    /**
     * Shared by both popups: each show call replaces it with a new SelectPopupWindow, and the
     * listeners act on whichever instance the field holds when they run.
     */
    SelectPopupWindow attenConditionSelect;

    FilterLocaAdapter textBookAdapter;
    FilterLocaAdapter cateAdapter;
    FilterLocaAdapter stateAdapter;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_homework_filter);
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initData() {
        super.initData();
        // Each LabelBean takes display text, an id string that the click handlers turn into the
        // selected value with Integer.parseInt, and an initial selected flag. In each of the three
        // lists only the first label starts selected.
        List<LabelBean> textBookLabels = new ArrayList<LabelBean>();
        textBookLabels.add(new LabelBean("苏少版", "1", true));
        textBookLabels.add(new LabelBean("人音版", "3", false));
        textBookAdapter = new FilterLocaAdapter(this, textBookLabels);

        List<LabelBean> cateLabels = new ArrayList<LabelBean>();
        cateLabels.add(new LabelBean("全部", "0", true));
        cateLabels.add(new LabelBean("音乐", "1", false));
        cateLabels.add(new LabelBean("美术", "2", false));
        cateLabels.add(new LabelBean("综合", "3", false));
        cateAdapter = new FilterLocaAdapter(this, cateLabels);

        List<LabelBean> stateLabels = new ArrayList<LabelBean>();
        stateLabels.add(new LabelBean("全部", "0", true));
        stateLabels.add(new LabelBean("已发布", "1", false));
        stateLabels.add(new LabelBean("未发布", "2", false));
        stateAdapter = new FilterLocaAdapter(this, stateLabels);

        // initView and both popups index into these arrays, so they must be loaded before either
        // runs.
        gradeDatas = getResources().getStringArray(R.array.homework_grade);
        semeDatas = getResources().getStringArray(R.array.homework_seme);
    }

    @Override
    protected void initView() {
        super.initView();
        // Shows entry 0 of each array, which matches the -2 start state in which the popups open
        // at index 0. semeDatas and gradeDatas must already be filled by initData, or this line
        // throws a NullPointerException.
        tv_homework_filter_seme.setText(semeDatas[0]);
        tv_homework_filter_grade.setText(gradeDatas[0]);
        gv_homework_textbook.setAdapter(textBookAdapter);
        gv_homework_cate.setAdapter(cateAdapter);
        gv_homework_state.setAdapter(stateAdapter);
    }

    @Override
    protected void initEvent() {
        rl_homework_filter_grade.setOnClickListener(this);
        rl_homework_filter_seme.setOnClickListener(this);
        tv_homework_filter.setOnClickListener(this);
        // Single-choice behaviour: the tapped label becomes the only selected one, its id is
        // parsed into selectedBook, and the grid is redrawn. For example, tapping position 1
        // selects the label with id "3", so selectedBook becomes 3.
        gv_homework_textbook.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LabelBean labelBean = (LabelBean) textBookAdapter.getItem(position);
                // Tapping the label that is already selected changes nothing and skips the redraw.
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
                    textBookAdapter.notifyDataSetChanged();
                }
            }
        });

        // Same single-choice pattern as the textbook grid; for example, tapping position 2 (美术, id
        // "2") sets selectedCate to 2.
        gv_homework_cate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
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

        // Same pattern again; for example, tapping position 1 (已发布, id "1") sets selectedState to
        // 1.
        gv_homework_state.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LabelBean labelBean = (LabelBean) stateAdapter.getItem(position);
                if (!labelBean.isSelected) {
                    List<LabelBean> list = stateAdapter.getList();
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            if (position == i) {
                                list.get(i).setSelected(true);
                                selectedState = Integer.parseInt(list.get(i).getId());
                            } else {
                                list.get(i).setSelected(false);
                            }
                        }
                    }
                    stateAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void showSemePop() {
        attenConditionSelect = new SelectPopupWindow(this);
        // Reopens the wheel at the last confirmed term, or at 0 before any pick.
        int index = indexSeme == -2 ? 0 : indexSeme;
        attenConditionSelect.addWheelView("学期", semeDatas, false, index);
        attenConditionSelect.setType("选择学期");
        attenConditionSelect.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        attenConditionSelect.setOnClickOk(new SelectPopupWindow.OnClickOk() {
            @Override
            public void dismiss() {
                attenConditionSelect.dismiss();
                // Reads the result back with the same title string that was passed to
                // addWheelView; the value is the chosen wheel index.
                int type = (Integer) attenConditionSelect.getValues().get("学期");
                indexSeme = type;
                // Converts the wheel index into the value that is sent. For example, picking index
                // 1 stores -1 in selectedSeme. An index outside 0–3 leaves selectedSeme as it was.
                switch (indexSeme) {
                    case 0:
                        selectedSeme = 0;
                        break;
                    case 1:
                        selectedSeme = -1;
                        break;
                    case 2:
                        selectedSeme = 1;
                        break;
                    case 3:
                        selectedSeme = 2;
                        break;
                    default:
                        break;
                }
                tv_homework_filter_seme.setText(semeDatas[indexSeme]);
            }
        });
        // Cancel only closes the popup, so indexSeme and selectedSeme keep their previous values.
        attenConditionSelect.setOnClickCancel(new SelectPopupWindow.OnClickCancel() {

            @Override
            public void dismiss() {
                attenConditionSelect.dismiss();
            }
        });
        // Every way of closing the popup, whether OK, cancel or otherwise, ends here and restores
        // full window opacity.
        attenConditionSelect.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });
    }

    private void showGradePop() {
        attenConditionSelect = new SelectPopupWindow(this);
        // Reopens the wheel at the last confirmed grade, or at 0 before any pick.
        int index = indexGrade == -2 ? 0 : indexGrade;
        attenConditionSelect.addWheelView("年级", gradeDatas, false, index);
        attenConditionSelect.setType("选择年级");
        attenConditionSelect.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        attenConditionSelect.setOnClickOk(new SelectPopupWindow.OnClickOk() {
            @Override
            public void dismiss() {
                attenConditionSelect.dismiss();
                int type = (Integer) attenConditionSelect.getValues().get("年级");
                indexGrade = type;
                // Index 1 becomes -1, index 0 stays 0, and higher indices are shifted down by one
                // before CommonUtils.getRealGrade converts them. For example, index 3 sends
                // getRealGrade(2).
                if (indexGrade == 1) {
                    selectedGrade = -1;
                } else if (indexGrade > 1) {
                    selectedGrade = CommonUtils.getRealGrade(indexGrade - 1);
                } else {
                    selectedGrade = indexGrade;
                }
                tv_homework_filter_grade.setText(gradeDatas[indexGrade]);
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
                setBackgroundAlpha(1.0f);
            }
        });
    }

    /**
     * Changes the alpha of the whole activity window through its layout attributes. In this class
     * it is only ever called with 1.0f, to restore opacity after a popup closes.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        // The two row layouts open their wheel popups, and the filter text submits the current
        // selection.
        switch (v.getId()) {
            case R.id.rl_homework_filter_seme:
                showSemePop();
                break;
            case R.id.rl_homework_filter_grade:
                showGradePop();
                break;
            case R.id.tv_homework_filter:
                // The result screen reads these five integer keys. Values the user never changed
                // keep their field defaults: seme 0, grade 0, textbook 1, cate 0, state 0.
                Bundle bundle = new Bundle();
                bundle.putInt("seme", selectedSeme);
                bundle.putInt("grade", selectedGrade);
                bundle.putInt("textbook", selectedBook);
                bundle.putInt("cate", selectedCate);
                bundle.putInt("state", selectedState);
                toActivity(HomeworkFilterResultActivity.class, bundle);
                break;
        }
    }
}
