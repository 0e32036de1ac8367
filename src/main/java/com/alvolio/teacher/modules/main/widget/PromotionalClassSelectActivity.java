/*
 * Lets a teacher choose classes across grades and sends the result back. initData builds the grade
 * labels from the rooms in the stored login info and restores earlier choices from the intent
 * bundle. initView shows the first chosen grade's rooms in a grid and each further grade as a row
 * in a list. The grid, the grade pickers and the bus events for picking and deleting rows all edit
 * three shared lists: grade labels, selected room ids, and the extra-grade rows. The confirm
 * button prunes grades that have no selected room, posts ProSelectedClassEvent, and finishes.
 */
package com.alvolio.teacher.modules.main.widget;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.squareup.otto.Subscribe;
import com.alvolio.teacher.AppContext;
import com.alvolio.teacher.R;
import com.alvolio.teacher.base.BaseActivity;
import com.alvolio.teacher.common.views.MyGridView;
import com.alvolio.teacher.common.views.MyListView;
import com.alvolio.teacher.common.views.SelectPopupWindow;
import com.alvolio.teacher.event.BusProvider;
import com.alvolio.teacher.event.ItemDelGradeEvent;
import com.alvolio.teacher.event.ItemSelectGradeEvent;
import com.alvolio.teacher.event.ProSelectedClassEvent;
import com.alvolio.teacher.modules.login.beans.RoomBean;
import com.alvolio.teacher.modules.login.model.LoginInfo;
import com.alvolio.teacher.modules.main.adapter.GradeSelectProAdapter;
import com.alvolio.teacher.modules.main.adapter.ProDefultSelectClassAdapter;
import com.alvolio.teacher.modules.main.bean.ProSelectClassBean;
import com.alvolio.teacher.utils.CommonUtils;
import com.alvolio.teacher.utils.DisplayUtil;
import com.alvolio.teacher.utils.NumberChangeToChinese;
import com.alvolio.teacher.utils.StringUtils;
import com.alvolio.teacher.utils.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PromotionalClassSelectActivity extends BaseActivity {

    @Bind(R.id.parent)
    View parent;
    @Bind(R.id.tv_promotional_class_edit)
    TextView tv_promotional_class_edit;
    @Bind(R.id.rl_pro_class_defult)
    RelativeLayout rl_pro_class_defult;
    @Bind(R.id.tv_pro_class_select_defult)
    TextView tv_pro_class_select_defult;
    @Bind(R.id.ll_mygridview)
    LinearLayout ll_mygridview;
    @Bind(R.id.mygridview)
    MyGridView mygridview;
    @Bind(R.id.mylistView)
    MyListView mylistView;
    @Bind(R.id.ll_pro_class_addgrade)
    LinearLayout ll_pro_class_addgrade;
    @Bind(R.id.tv_pro_class_sure)
    TextView tv_pro_class_sure;

    /**
     * Holds one label per key of mRooms, in the map's iteration order; it is null when there are
     * no rooms.
     */
    private String[] gradeDatas;
    /**
     * Maps a grade key to that grade's rooms. The RoomBean objects in it are reused each time a
     * grade is shown again, so their isSelect flags get cleared before each display.
     */
    private Map<String, ArrayList<RoomBean>> mRooms;
    /**
     * When null, a grade picked in the extra-grade picker is added as a new row. When set, the
     * picked grade replaces the row or default grade with this label.
     */
    private String lastGradeName;
    private ProDefultSelectClassAdapter mClassAdapter;
    private GradeSelectProAdapter mAddGradeAdapter;
    SelectPopupWindow homeworkConditionSelect;
    /**
     * Grade labels currently chosen. The first entry is treated as the default grade shown in the
     * grid, and labels found here are left out of the pickers.
     */
    private ArrayList<String> selectedGradeName = new ArrayList<>();
    /**
     * Room ids chosen across all grades. It is passed into both adapters and is what gets posted
     * on confirm.
     */
    private ArrayList<String> classSelectedList;
    /**
     * Backs the list of extra grades. Each entry pairs a grade label with that grade's room list.
     */
    private List<ProSelectClassBean> showClassList = new ArrayList<>();
    /**
     * Tracks whether the extra-grade list is in delete mode. It flips the edit button's text
     * between 编辑 and 取消.
     */
    private boolean showDel = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        // Assumes the starting intent carries a "bundle" extra, which is read below for "grade"
        // and "roomId".
        Bundle bundle = getIntent().getBundleExtra("bundle");
        LoginInfo loginInfo = AppContext.getInstance().getLoginInfoFromDb();
        mRooms = loginInfo.getRooms();
        if (mRooms != null && mRooms.size() > 0) {
            gradeDatas = new String[mRooms.size()];
            int i = 0;
            // Builds each label by converting the numeric key with NumberChangeToChinese and
            // appending 年级. The same labels are later turned back into keys with
            // CommonUtils.getGradeIndexByString to look up mRooms.
            for (Map.Entry<String, ArrayList<RoomBean>> entry : mRooms.entrySet()) {
                String grade = NumberChangeToChinese.numberToChinese(StringUtils.toInt(entry.getKey()));
                gradeDatas[i] = grade + "年级";
                i++;
            }
        }
        // If "grade" is absent, the empty list from the field initializer stays in place.
        if(bundle.getStringArrayList("grade") != null){
            selectedGradeName = bundle.getStringArrayList("grade");
        }
        if(bundle.getStringArrayList("roomId") != null){
            classSelectedList = bundle.getStringArrayList("roomId");
        }else {
            classSelectedList = new ArrayList<>();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Relies on mRooms having been filled by initData before this runs. With no preselected
        // grade, the grid is left without an adapter until a grade is picked.
        if(selectedGradeName != null && selectedGradeName.size() > 0) {
            String defultSelectedName = selectedGradeName.get(0);
            tv_pro_class_select_defult.setText(defultSelectedName);
            String currentGradeString = CommonUtils.getGradeIndexByString(defultSelectedName);
            ArrayList<RoomBean> roomList = mRooms.get(currentGradeString);
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) mygridview.getLayoutParams();
            if (roomList != null && roomList.size() > 0) {
                ll_mygridview.setVisibility(View.VISIBLE);
                // Clears stale flags on the shared RoomBean objects before handing them to the
                // adapter along with classSelectedList.
                for (int i = 0; i < roomList.size(); i++) {
                    roomList.get(i).setSelect(false);
                }
                param.bottomMargin = DisplayUtil.dp2px(this, 10f);
                mygridview.setLayoutParams(param);
                mClassAdapter = new ProDefultSelectClassAdapter(this, roomList, classSelectedList);
                mygridview.setAdapter(mClassAdapter);
            }
            // Entries from index 1 onward become rows of the extra-grade list. A grade with no
            // rooms is skipped, but its label stays in selectedGradeName.
            if(selectedGradeName.size() > 1){
                for(int i = 1 ; i < selectedGradeName.size() ; i++){
                    String itemGradeName = selectedGradeName.get(i);
                    String itemGradeString = CommonUtils.getGradeIndexByString(itemGradeName);
                    ArrayList<RoomBean> itemRoomList = mRooms.get(itemGradeString);
                    if(itemRoomList != null && itemRoomList.size() > 0){
                        for(int j = 0 ; j < itemRoomList.size() ; j++){
                            itemRoomList.get(j).setSelect(false);
                        }
                        ProSelectClassBean classBean = new ProSelectClassBean();
                        classBean.setGradeString(itemGradeName);
                        classBean.setRoomInfo(itemRoomList);
                        showClassList.add(classBean);
                    }
                }
                // Only created when there was more than one preselected grade. Until then,
                // mAddGradeAdapter stays null and the edit button does nothing.
                mAddGradeAdapter =  new GradeSelectProAdapter(this, showClassList, classSelectedList);
                mylistView.setAdapter(mAddGradeAdapter);
            }
        }
    }

    @Override
    protected void initEvent() {

        rl_pro_class_defult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showClassPop();
            }
        });

        mygridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Toggles the tapped room and keeps classSelectedList in step with its flag. The
                // contains check avoids removing an id that was never added.
                RoomBean info = (RoomBean) mClassAdapter.getItem(position);
                if (info.isSelect) {
                    info.isSelect = false;
                    if (classSelectedList != null && classSelectedList.size() > 0 && classSelectedList.contains(info.room_id)) {
                        classSelectedList.remove(info.room_id);
                    }
                } else {
                    info.isSelect = true;
                    classSelectedList.add(info.room_id);
                }
                mClassAdapter.notifyDataSetChanged();
            }
        });

        ll_pro_class_addgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears any replace target, so the picker adds a new row instead of swapping an
                // existing one.
                lastGradeName = null;
                addNewClassPop();
            }
        });

        tv_promotional_class_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete mode only toggles while the extra-grade list has at least one row.
                if(mAddGradeAdapter != null && mAddGradeAdapter.getCount() >0 ){
                    if(showDel){
                        mAddGradeAdapter.setShowDel(false);
                        showDel = false;
                        tv_promotional_class_edit.setText("编辑");
                    }else {
                        mAddGradeAdapter.setShowDel(true);
                        showDel = true;
                        tv_promotional_class_edit.setText("取消");
                    }
                    mAddGradeAdapter.notifyDataSetChanged();
                }
            }
        });

        tv_pro_class_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sureClassSelect();

            }
        });

    }

    /**
     * Shows 请选择班级 and stays open when no default grade has been loaded into the grid, or when no
     * room id is selected in any grade.
     */
    private void sureClassSelect(){
        if(mClassAdapter == null){
            Toast.makeText(this, "请选择班级", Toast.LENGTH_SHORT).show();
        }else {
            // Stays true only if no room of the default grade is selected. In that case, the
            // default grade's label is dropped from the result below.
            boolean delDefGrade = true ;
            List<RoomBean> defRoom = mClassAdapter.getRoomList();
            for(int i = 0 ; i < defRoom.size() ; i++){
                if(defRoom.get(i).isSelect){
                    delDefGrade = false;
                }
            }
            List<ProSelectClassBean> adapterSelectClassList = null;
            // Merges rooms flagged as selected in the extra-grade rows into classSelectedList,
            // skipping ids already present so each id appears once.
            if((mAddGradeAdapter != null)){
                adapterSelectClassList = mAddGradeAdapter.getGradeList();
                if(adapterSelectClassList != null && adapterSelectClassList.size() > 0) {
                    for ( int i =0 ;i<adapterSelectClassList.size() ; i++ ){
                        List<RoomBean> roomItem = adapterSelectClassList.get(i).getRoomInfo();
                        for(int j = 0 ; j< roomItem.size(); j++ ){
                            if(roomItem.get(j).isSelect && !classSelectedList.contains(roomItem.get(j).room_id)){
                               classSelectedList.add(roomItem.get(j).room_id);
                            }
                        }
                    }
                }
            }

            // Grade pruning happens only after at least one id is known. For example, with default
            // grade A having no selected rooms and extra rows B (one room selected) and C (none),
            // the labels A and C are removed and only B is posted.
            if(classSelectedList != null && classSelectedList.size() > 0){
                if(delDefGrade){
                    selectedGradeName.remove(tv_pro_class_select_defult.getText().toString());
                }
                if(adapterSelectClassList != null && adapterSelectClassList.size() > 0) {
                    for ( int i =0 ;i<adapterSelectClassList.size() ; i++ ){
                        boolean delAddGrade = true;
                        List<RoomBean> roomItem = adapterSelectClassList.get(i).getRoomInfo();
                        for(int j = 0 ; j< roomItem.size(); j++ ){
                            if(roomItem.get(j).isSelect ){
                                delAddGrade = false;
                            }
                        }
                        if(delAddGrade){
                            selectedGradeName.remove(adapterSelectClassList.get(i).getGradeString());
                        }
                    }
                }
                // Posts the pruned grade labels and the room ids to bus subscribers, then closes
                // the screen.
                BusProvider.getBusInstance().post(new ProSelectedClassEvent(selectedGradeName, classSelectedList));
                finish();
            }else {
                Toast.makeText(this, "请选择班级", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_promotional_class_select);
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Holds the labels shown by the most recent picker. The OK callbacks index into it with the
     * wheel position, so it is rebuilt every time a picker opens.
     */
    String[] canAddGrade = null;

    /**
     * Picks the default grade. The candidates are all grades when none is chosen yet, otherwise
     * only the unchosen ones. For example, with 3 grades and 1 chosen, the wheel lists 2; with all
     * 3 chosen, it shows 没有班级可选 and opens nothing.
     */
    private void showClassPop() {
        if (gradeDatas != null && gradeDatas.length > 0) {
            List<String> canAddGradeList = null;
            if (selectedGradeName != null && selectedGradeName.size() > 0) {
                canAddGradeList = new ArrayList<>();
                for (int i = 0; i < gradeDatas.length; i++) {
                    if (!selectedGradeName.contains(gradeDatas[i])) {
                        canAddGradeList.add(gradeDatas[i]);
                    }
                }
            }
            if (canAddGradeList == null) {
                canAddGrade = gradeDatas;
            } else if (canAddGradeList.size() > 0) {
                canAddGrade = (String[]) canAddGradeList.toArray(new String[canAddGradeList.size()]);
            } else if (canAddGradeList.size() == 0) {
                Toast.makeText(this, "没有班级可选", Toast.LENGTH_SHORT).show();
                return;
            }

            homeworkConditionSelect = new SelectPopupWindow(this);
            homeworkConditionSelect.addWheelView("年级", canAddGrade, false, 0);
            homeworkConditionSelect.setType("选择年级");
            homeworkConditionSelect.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            homeworkConditionSelect.setOnClickOk(new SelectPopupWindow.OnClickOk() {
                @Override
                public void dismiss() {
                    homeworkConditionSelect.dismiss();
                    // The wheel value under the key "年级" is an index into canAddGrade, cast from
                    // the values map.
                    int gradeIndex = (Integer) homeworkConditionSelect.getValues().get("年级");
                    String currentGradeString = CommonUtils.getGradeIndexByString(canAddGrade[gradeIndex]);

                    // Remembers the grade currently shown in the grid so it can be swapped out
                    // below.
                    lastGradeName = tv_pro_class_select_defult.getText().toString();

                    ArrayList<RoomBean> roomList = mRooms.get(currentGradeString);
                    LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) mygridview.getLayoutParams();
                    if (roomList != null && roomList.size() > 0) {
                        ll_mygridview.setVisibility(View.VISIBLE);
                        for (int i = 0; i < roomList.size(); i++) {
                            roomList.get(i).setSelect(false);
                        }
                        // When the new grade differs from the previous non-empty default, the
                        // previous grade's label and all of its room ids are removed before the
                        // new grid is built. Selections made in the old grade therefore don't
                        // carry over.
                        if (!StringUtils.isEmpty(lastGradeName) && !(lastGradeName.equals(canAddGrade[gradeIndex]))) {
                            selectedGradeName.remove(lastGradeName);
                            String lastGradeString = CommonUtils.getGradeIndexByString(lastGradeName);
                            removeSelectedClass(mRooms.get(lastGradeString));
                        }
                        param.bottomMargin = DisplayUtil.dp2px(PromotionalClassSelectActivity.this, 10f);
                        mygridview.setLayoutParams(param);
                        mClassAdapter = new ProDefultSelectClassAdapter(PromotionalClassSelectActivity.this, roomList, classSelectedList);
                        mygridview.setAdapter(mClassAdapter);
                        lastGradeName = null;
                        // The newly picked grade is appended to selectedGradeName. It is not
                        // inserted at index 0.
                        selectedGradeName.add(canAddGrade[gradeIndex]);
                    }else {
                        // A grade with no rooms hides the grid and removes its margin. The label
                        // below still changes to the picked grade, but selectedGradeName and
                        // mClassAdapter are left as they were.
                        ll_mygridview.setVisibility(View.GONE);
                        param.bottomMargin = 0;
                        mygridview.setLayoutParams(param);
                        Toast.makeText(PromotionalClassSelectActivity.this, "没有班级", Toast.LENGTH_SHORT).show();
                    }

                    tv_pro_class_select_defult.setText(canAddGrade[gradeIndex]);
                }
            });
            homeworkConditionSelect.setOnClickCancel(new SelectPopupWindow.OnClickCancel() {
                @Override
                public void dismiss() {
                    homeworkConditionSelect.dismiss();
                }
            });
            // Either button or an outside dismissal ends here, restoring full window opacity.
            homeworkConditionSelect.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1f);
                }
            });
        } else {
            Toast.makeText(this, "没有班级", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Adds an extra grade, or replaces one when lastGradeName is set. It opens only when at least
     * one grade is already chosen; with none chosen, it returns without a message. Candidates
     * exclude every chosen grade.
     */
    private void addNewClassPop(){
        if(gradeDatas != null && gradeDatas.length > 0){
            if(selectedGradeName != null && selectedGradeName.size() > 0){
                List<String>  canAddGradeList = new ArrayList<>();
                for(int i = 0 ; i< gradeDatas.length ; i++) {
                    if (!selectedGradeName.contains(gradeDatas[i])) {
                        canAddGradeList.add(gradeDatas[i]);
                    }
                }
                if(canAddGradeList != null && canAddGradeList.size() > 0){
                    canAddGrade = (String[]) canAddGradeList.toArray(new String[canAddGradeList.size()]);
                    homeworkConditionSelect = new SelectPopupWindow(this);
                    homeworkConditionSelect.addWheelView("年级", canAddGrade, false, 0);
                    homeworkConditionSelect.setType("选择年级");
                    homeworkConditionSelect.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    homeworkConditionSelect.setOnClickOk(new SelectPopupWindow.OnClickOk() {
                        @Override
                        public void dismiss() {
                            homeworkConditionSelect.dismiss();
                            // Reads the wheel index into the canAddGrade array built when this
                            // picker was opened.
                            int gradeIndex = (Integer) homeworkConditionSelect.getValues().get("年级");
                            String currentGradeString = CommonUtils.getGradeIndexByString(canAddGrade[gradeIndex]);
                            ArrayList<RoomBean> roomList = mRooms.get(currentGradeString);
                            if (roomList != null && roomList.size() > 0) {
                                for (int i = 0; i < roomList.size(); i++) {
                                    roomList.get(i).setSelect(false);
                                }
                                ProSelectClassBean classBean = new ProSelectClassBean();
                                classBean.setGradeString(canAddGrade[gradeIndex]);
                                classBean.setRoomInfo(roomList);
                                // Replace path: the row whose label equals lastGradeName is
                                // overwritten in place with the new grade, keeping its position.
                                // The old grade's label and room ids are then removed.
                                if (!StringUtils.isEmpty(lastGradeName) && !(lastGradeName.equals(canAddGrade[gradeIndex]))) {
                                    selectedGradeName.remove(lastGradeName);
                                    for(int i = 0 ; i < showClassList.size() ; i++ ){
                                        if(showClassList.get(i).getGradeString().equals(lastGradeName)  ){
                                            showClassList.set(i, classBean);
                                        }
                                    }
                                    String lastGradeString = CommonUtils.getGradeIndexByString(lastGradeName);
                                    removeSelectedClass(mRooms.get(lastGradeString));
                                }else {
                                    // Add path, also taken when lastGradeName is empty or equals
                                    // the picked grade: the new row is appended at the end.
                                    showClassList.add(classBean);
                                }
                                lastGradeName = null;
                                selectedGradeName.add(canAddGrade[gradeIndex]);
                                // The list gets a new adapter rather than a refresh, so the delete
                                // flags start off; showDel is reset to match.
                                mAddGradeAdapter = new GradeSelectProAdapter(PromotionalClassSelectActivity.this, showClassList, classSelectedList);
                                mylistView.setAdapter(mAddGradeAdapter);
                                showDel = false;
                            }else {
                                Toast.makeText(PromotionalClassSelectActivity.this, "没有班级", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    homeworkConditionSelect.setOnClickCancel(new SelectPopupWindow.OnClickCancel() {
                        @Override
                        public void dismiss() {
                            homeworkConditionSelect.dismiss();
                        }
                    });
                    homeworkConditionSelect.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            setBackgroundAlpha(1f);
                        }
                    });
                }else {
                    Toast.makeText(this, "没有班级可选", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Toast.makeText(this, "没有班级", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Changes the activity window's alpha. Each picker's dismiss listener calls it with 1f to
     * restore full opacity.
     */
    public void setBackgroundAlpha(float bgAlpha){
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Bus handler for a tap on an extra-grade row. It marks that row's grade as the one to
     * replace, then reopens the extra-grade picker.
     */
    @Subscribe
    public void ItemSelectGrade(ItemSelectGradeEvent selectGradeEvent){
        lastGradeName = showClassList.get(selectGradeEvent.postion).getGradeString();
        addNewClassPop();
    }

    @Subscribe
    public void ItemDelGrade(ItemDelGradeEvent delGradeEvent){
        // Reads the row's label and rooms before removing it at postion, because removing it first
        // would shift later rows into that index.
        selectedGradeName.remove(showClassList.get(delGradeEvent.postion).getGradeString());
        removeSelectedClass(showClassList.get(delGradeEvent.postion).getRoomInfo());
        showClassList.remove(delGradeEvent.postion);
        // When the last row is deleted, delete mode is switched off and the button text goes back
        // to 编辑.
        if(mAddGradeAdapter.getCount() == 0){
            mAddGradeAdapter.setShowDel(false);
            showDel = false;
            tv_promotional_class_edit.setText("编辑");
        }
        mAddGradeAdapter.notifyDataSetChanged();
    }

    /**
     * Removes from classSelectedList the id of each room in the given list that is present,
     * leaving ids of other grades untouched. ArrayList.remove(Object) drops only the first match
     * of each id.
     */
    private void removeSelectedClass(List<RoomBean> removeList){
        for(int i = 0 ; i<removeList.size();i++){
            if(classSelectedList.contains(removeList.get(i).room_id)){
                classSelectedList.remove(removeList.get(i).room_id);
            }
        }
    }
}
