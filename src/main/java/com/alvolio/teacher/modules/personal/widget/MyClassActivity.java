/*
 * Lists the teacher's classes grouped by grade. initData turns the room map from the stored login
 * info into one MyGradeBean per key. initView then configures the list and adds those beans to the
 * adapter. It uses the adapter and list that initData creates, so initData must run first.
 */
package com.alvolio.teacher.modules.personal.widget;

import android.support.v7.widget.LinearLayoutManager;

import butterknife.Bind;

import com.lanlelix.EasyRecyclerView;
import com.alvolio.teacher.AppContext;
import com.alvolio.teacher.R;
import com.alvolio.teacher.base.BaseActivity;
import com.alvolio.teacher.common.views.selectView.DefaultAnimator;
import com.alvolio.teacher.modules.login.beans.RoomBean;
import com.alvolio.teacher.modules.personal.adapter.MyGradeAdapter;
import com.alvolio.teacher.modules.personal.bean.MyGradeBean;
import com.alvolio.teacher.utils.NumberChangeToChinese;
import com.alvolio.teacher.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyClassActivity extends BaseActivity {
    @Bind(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    MyGradeAdapter adapter;

    List<MyGradeBean> gradeBeanList;


    @Override
    protected void initData() {
        super.initData();
        adapter = new MyGradeAdapter(this);
        gradeBeanList = new ArrayList<>();

        Map<String, ArrayList<RoomBean>> roomMaps = AppContext.getInstance().getLoginInfoFromDb().getRooms();

        // A null or empty map leaves gradeBeanList empty, so the list shows no rows.
        if (roomMaps!=null && roomMaps.size() > 0) {
            // Grades appear in the map's key iteration order, which depends on the Map
            // implementation returned by getRooms.
            for (String s : roomMaps.keySet()) {
                MyGradeBean gradeBean = new MyGradeBean();

                // Keys are grade numbers as text. For example, "3" becomes 3 through
                // StringUtils.toInt, is passed to numberToChinese, and gets 年级 appended.
                String grade = NumberChangeToChinese.numberToChinese(StringUtils.toInt(s));
                gradeBean.grade =  grade+"年级";

                // The bean holds the same list object the map holds for that key.
                gradeBean.classList = roomMaps.get(s);

                gradeBeanList.add(gradeBean);
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultAnimator());
        recyclerView.setAdapter(adapter);

        adapter.addAll(gradeBeanList);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_my_class);
    }

    @Override
    public void initPresenter() {

    }
}
