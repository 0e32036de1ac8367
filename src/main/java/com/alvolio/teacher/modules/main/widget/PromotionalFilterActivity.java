/*
 * Lets the user pick one value in each of four filter groups and opens the result page with the
 * picks. initData builds fixed label lists, each with its first entry marked selected, and
 * initView attaches them to the grids and hides the stage group. initEvent keeps each grid
 * single-choice while copying the picked id into the matching selected field. Stage only applies
 * when state 2 is picked: choosing it shows the stage group and resets it to its first entry,
 * while any other state hides it and sends stage 0.
 */
package com.alvolio.teacher.modules.main.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alvolio.teacher.R;
import com.alvolio.teacher.base.BaseActivity;
import com.alvolio.teacher.common.views.MyGridView;
import com.alvolio.teacher.modules.main.adapter.FilterLocaAdapter;
import com.alvolio.teacher.modules.main.bean.LabelBean;

import java.util.ArrayList;
import java.util.List;

public class PromotionalFilterActivity extends BaseActivity{
    @Bind(R.id.gv_activity_type)
    MyGridView gv_activity_type;
    @Bind(R.id.gv_activity_label)
    MyGridView gv_activity_label;
    @Bind(R.id.gv_activity_state)
    MyGridView gv_activity_state;
    @Bind(R.id.gv_activity_stage)
    MyGridView gv_activity_stage;
    @Bind(R.id.ll_stage)
    LinearLayout ll_stage;
    @Bind(R.id.tv_activity_filter)
    TextView tv_activity_filter;
    /** 活动类型:1.音乐 2.美术 */
    FilterLocaAdapter typeAdapter;
    FilterLocaAdapter labelAdapter;
    FilterLocaAdapter stateAdapter;
    FilterLocaAdapter stageAdapter;
    /**
     * Each selected field holds the numeric id of the picked entry and starts equal to the entry
     * initData marks selected; selectedStage starts at 0, which no stage entry uses, because the
     * stage group starts hidden.
     */
    private int selectedType=1;
    private int selectedLabel=9;
    private int selectedState=1;
    private int selectedStage=0;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_promotional_filter);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {
        super.initData();
        //活动类型
        List<LabelBean> list_type = new ArrayList<>();
        // Ids are numeric strings because the click handlers parse them with Integer.parseInt; a
        // non-numeric id would throw there.
        list_type.add(new LabelBean("音乐","1",true));
        list_type.add(new LabelBean("美术","2",false));
        typeAdapter =new FilterLocaAdapter(this,list_type);
        //活动标签
        List<LabelBean> list_label = new ArrayList<>();
        list_label.add(new LabelBean("学校活动","9",true));
        list_label.add(new LabelBean("班级活动","10",false));
        labelAdapter =new FilterLocaAdapter(this,list_label);
        //活动状态
        List<LabelBean> list_state = new ArrayList<>();
        list_state.add(new LabelBean("未发布","1",true));
        list_state.add(new LabelBean("已发布","2",false));
        stateAdapter =new FilterLocaAdapter(this,list_state);
        //活动阶段
        List<LabelBean> list_stage = new ArrayList<>();
        // These initial flags are overwritten whenever state 2 is picked, which selects the first
        // entry again.
        list_stage.add(new LabelBean("未开始","1",true));
        list_stage.add(new LabelBean("进行中","2",false));
        list_stage.add(new LabelBean("已结束","3",false));
        stageAdapter =new FilterLocaAdapter(this,list_stage);
    }

    @Override
    protected void initView() {
        super.initView();
        // The adapters built in initData must already exist here, so initData has to run before
        // initView.
        gv_activity_type.setAdapter(typeAdapter);
        gv_activity_label.setAdapter(labelAdapter);
        gv_activity_state.setAdapter(stateAdapter);
        gv_activity_stage.setAdapter(stageAdapter);
        //处理活动阶段的显隐
        gv_activity_stage.setVisibility(View.GONE);
        ll_stage.setVisibility(View.GONE);

    }

    @Override
    protected void initEvent() {
        gv_activity_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Tapping the entry already selected does nothing; otherwise the loop marks only
                // the tapped position selected, stores its id and notifies the adapter so the grid
                // redraws. For example, tapping 美术 at position 1 sets selectedType to 2.
                LabelBean bean = (LabelBean) typeAdapter.getItem(i);
                if (!bean.isSelected){
                    List<LabelBean> list = typeAdapter.getList();
                    // A null or empty list leaves all flags and selectedType unchanged, but the
                    // adapter is still notified.
                    if (list!=null&&list.size()>0) {
                        for (int index = 0; index < list.size(); index++) {
                            if (i==index) {
                                list.get(index).setSelected(true);
                                selectedType=Integer.parseInt(list.get(index).getId());
                            } else {
                                list.get(index).setSelected(false);
                            }
                        }
                    }
                    typeAdapter.notifyDataSetChanged();
                }
            }
        });
        // Same single-choice handling as the type grid; tapping 班级活动 sets selectedLabel to 10.
        gv_activity_label.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                LabelBean bean = (LabelBean) labelAdapter.getItem(i);
                if (!bean.isSelected){
                    List<LabelBean> list = labelAdapter.getList();
                    if (list!=null&&list.size()>0) {
                        for (int index = 0; index < list.size(); index++) {
                            if (i==index) {
                                list.get(index).setSelected(true);
                                selectedLabel=Integer.parseInt(list.get(index).getId());
                            } else {
                                list.get(index).setSelected(false);
                            }
                        }
                    }
                    labelAdapter.notifyDataSetChanged();
                }
            }
        });
        // Works like the other grids, and the picked state also decides whether the stage group
        // applies.
        gv_activity_state.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                LabelBean bean = (LabelBean) stateAdapter.getItem(i);
                if (!bean.isSelected){
                    List<LabelBean> list = stateAdapter.getList();
                    if (list!=null&&list.size()>0) {
                        for (int index = 0; index < list.size(); index++) {
                            if (i==index) {
                                list.get(index).setSelected(true);
                                selectedState=Integer.parseInt(list.get(index).getId());
                                // State 2, 已发布, is the only state with a stage: the group is shown
                                // and its selection reset to the first entry, id 1, whatever was
                                // picked before.
                                if (selectedState==2){
                                    ll_stage.setVisibility(View.VISIBLE);
                                    gv_activity_stage.setVisibility(View.VISIBLE);
                                    //默认选择第一条
                                    List<LabelBean> stageList = stageAdapter.getList();
                                    for (int j = 0; j < stageList.size(); j++) {
                                        if (j==0){
                                            stageList.get(j).setSelected(true);
                                            selectedStage=Integer.parseInt(stageList.get(j).id);
                                        }else{
                                            stageList.get(j).setSelected(false);
                                        }
                                    }
                                    stageAdapter.notifyDataSetChanged();
                                }else{
                                    // Any other state clears the stage to 0 and hides the group,
                                    // so a stage chosen under state 2 is not sent.
                                    selectedStage=0;
                                    ll_stage.setVisibility(View.GONE);
                                    gv_activity_stage.setVisibility(View.GONE);
                                }
                            } else {
                                list.get(index).setSelected(false);
                            }
                        }
                    }
                    stateAdapter.notifyDataSetChanged();
                }
            }
        });
        // A view set to GONE takes no taps, so this runs only after state 2 is picked; for
        // example, tapping 已结束 at position 2 sets selectedStage to 3.
        gv_activity_stage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                LabelBean bean = (LabelBean) stageAdapter.getItem(i);
                if (!bean.isSelected){
                    List<LabelBean> list = stageAdapter.getList();
                    if (list!=null&&list.size()>0) {
                        for (int index = 0; index < list.size(); index++) {
                            if (i==index) {
                                list.get(index).setSelected(true);
                                selectedStage=Integer.parseInt(list.get(index).getId());
                            } else {
                                list.get(index).setSelected(false);
                            }
                        }
                    }
                    stageAdapter.notifyDataSetChanged();
                }
            }
        });
        tv_activity_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the four current ids under the keys type, tag_id, state and stage; with no
                // picks changed that is 1, 9, 1 and 0.
                Bundle bundle = new Bundle();
                bundle.putInt("type",selectedType);
                bundle.putInt("tag_id",selectedLabel);
                bundle.putInt("state",selectedState);
                bundle.putInt("stage",selectedStage);
                toActivity(PromotionalFilterResultActivity.class,bundle);
            }
        });
    }

}
