/*
 * Shows the students of one class, handed over by ParticipationClassDetailActivity, as a grid and
 * lets the teacher open the growth page of a student who attended. initData turns the serialized
 * student list from the intent Bundle into StudentInfoBean items and attaches the adapter,
 * initView shows the class name, and initEvent handles taps on the grid.
 */
package com.alvolio.teacher.modules.main.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;

import com.alvolio.teacher.R;
import com.alvolio.teacher.base.BaseActivity;
import com.alvolio.teacher.common.views.MyGridView;
import com.alvolio.teacher.modules.main.adapter.ParticipationStudentAdapter;
import com.alvolio.teacher.modules.main.bean.StudentInfoBean;
import com.alvolio.teacher.modules.main.vo.GetActivityAttendanceInfoResponse;

import java.util.ArrayList;
import java.util.List;

public class ParticipationStudentDetailActivity extends BaseActivity {
    @Bind(R.id.gridview)
    MyGridView gridview;

    @Bind(R.id.tv_atten_detail_class)
    TextView tv_atten_detail_class;


    private ParticipationStudentAdapter mAdapter;
    private List<StudentInfoBean> list;
    private String name;
    private int a_id;
    @Override
    protected void initData() {
        super.initData();
        list=new ArrayList<>();
        name=getIntent().getBundleExtra("bundle").getString("name");
        a_id=getIntent().getBundleExtra("bundle").getInt("a_id");
        // The Bundle must carry the student list under "list", along with "name" and "a_id", as
        // ParticipationClassDetailActivity supplies them.
        List<GetActivityAttendanceInfoResponse.JoinInfoBean.DataBean.StudentListBean> studentListBeans=(List<GetActivityAttendanceInfoResponse.JoinInfoBean.DataBean.StudentListBean>)getIntent().getBundleExtra("bundle").getSerializable("list");
        for(GetActivityAttendanceInfoResponse.JoinInfoBean.DataBean.StudentListBean s:studentListBeans) {
            StudentInfoBean studentInfoBean=new StudentInfoBean();
            studentInfoBean.name=s.getName();
            studentInfoBean.id=s.getId();
            // Only an is_attendance value of exactly 1 counts as attended; any other value, such
            // as 0 or 2, does not.
            if(s.getIs_attendance()==1)
                studentInfoBean.isAtten=true;
            else
                studentInfoBean.isAtten=false;
            list.add(studentInfoBean);

        }
        // The adapter is attached only when there is at least one student; with an empty list the
        // grid is left without an adapter.
        if(list!=null && list.size()>0) {
            mAdapter=new ParticipationStudentAdapter(this, list);
            gridview.setAdapter(mAdapter);
        }

    }

    @Override
    protected void initView() {
        super.initView();
        tv_atten_detail_class.setText(name);


    }

    @Override
    protected void initEvent() {
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions in list and in the adapter match because the adapter was built from
                // list; taps on students who did not attend do nothing.
                if(list.get(position).isAtten) {
                    StudentInfoBean bean = (StudentInfoBean) mAdapter.getItem(position);
                    Bundle bundle = new Bundle();
                    // bean.id is a string parsed to an int for FriendsGrowUpActivity, so it must
                    // hold a decimal integer.
                    bundle.putInt("student_id", Integer.parseInt(bean.id));
                    bundle.putInt("activity_id",a_id);
                    bundle.putString("name",bean.name);
                    toActivity(FriendsGrowUpActivity.class, bundle);
                }

            }
        });

    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_participation_student_detail);
    }

    @Override
    public void initPresenter() {

    }

}
