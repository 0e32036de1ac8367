/*
 * Shows one attendance record: it reads the record id from the launching intent, asks the
 * presenter for its details, and fills the header views and a student grid when the reply arrives.
 * initPresenter must run before initData, because initData writes the id into mRequest and sends
 * it through mPresenter. Only a successful reply with non-null data changes the views; a non-zero
 * code shows the server's message instead.
 */
package com.alvolio.teacher.modules.main.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.alvolio.teacher.R;
import com.alvolio.teacher.base.BaseActivity;
import com.alvolio.teacher.common.views.MyGridView;
import com.alvolio.teacher.modules.main.adapter.StudentAttenAdapter;
import com.alvolio.teacher.modules.main.bean.StudentInfoBean;
import com.alvolio.teacher.modules.main.presenter.GetAttendanceDetailPresenterImpl;
import com.alvolio.teacher.modules.main.view.IGetAttendanceDetailView;
import com.alvolio.teacher.modules.main.vo.GetAttendaceDetailRequest;
import com.alvolio.teacher.modules.main.vo.GetAttendanceDetailResponse;
import com.alvolio.teacher.utils.Toast;

import java.util.List;

public class AttendanceDetailActivity extends BaseActivity implements IGetAttendanceDetailView {
    private String id;
    private GetAttendanceDetailPresenterImpl mPresenter;
    private GetAttendaceDetailRequest mRequest;
    private StudentAttenAdapter mAdapter;
    @Bind(R.id.gridview)
    MyGridView gridview;
    @Bind(R.id.img_atten_detail_tag)
    ImageView img_atten_detail_tag;
    @Bind(R.id.tv_atten_detail_class)
    TextView tv_atten_detail_class;
    @Bind(R.id.tv_atten_detail_date)
    TextView tv_atten_detail_date;
    @Bind(R.id.tv_atten_detail_hour)
    TextView tv_atten_detail_hour;

    @Override
    protected void initData() {
        super.initData();
        // Expects a "bundle" extra holding "id", as the list screen passes through toActivity on
        // an item tap; if the extra is missing, getBundleExtra returns null and this line throws.
        id = getIntent().getBundleExtra("bundle").getString("id");
        mRequest.id =id;
        mPresenter.getAttendanceDetail(mRequest);
        showProgress(getResources().getString(R.string.wait_moment));
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_attendance_detail);
    }

    @Override
    public void initPresenter() {
        mRequest = new GetAttendaceDetailRequest();
        mPresenter = new GetAttendanceDetailPresenterImpl(this);
    }

    @Override
    public void getAttendanceDetailCallback(GetAttendanceDetailResponse response) {
        // Code 0 means success; any other code skips the view updates and shows the message.
        if (response.code == 0) {
            if (response.data != null) {
                // The record type picks the tag image: 1 shows the music tag, 2 the art tag, and
                // any other value hides the tag.
                if (response.data.stype == 1) {
                    img_atten_detail_tag.setBackgroundResource(R.mipmap.tag_music);
                } else if (response.data.stype == 2) {
                    img_atten_detail_tag.setBackgroundResource(R.mipmap.tag_art);
                } else {
                    img_atten_detail_tag.setVisibility(View.GONE);
                }
                tv_atten_detail_class.setText(response.data.name);
                tv_atten_detail_date.setText(response.data.class_time);
                tv_atten_detail_hour.setText(response.data.course);
                List<StudentInfoBean> datas = response.data.student_list;
                // The grid gets an adapter only for a non-empty student list; a null or empty list
                // leaves the grid with no adapter.
                if (datas != null && datas.size() > 0) {
                    mAdapter = new StudentAttenAdapter(this, datas);
                    mAdapter.setDataType("detail");
                    gridview.setAdapter(mAdapter);
                }
            }
        } else {
            Toast.makeText(this, response.msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getAttendanceDetailError() {

    }
}
