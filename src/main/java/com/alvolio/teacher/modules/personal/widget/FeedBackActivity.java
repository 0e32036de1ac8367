/*
 * Collects up to 100 characters of feedback and submits them with the device's Android release and
 * the app version. A text watcher trims anything past MAX_TEXT_LENGTH and keeps the counter label
 * current. The done button refuses an empty field; otherwise it sends a FeedBackRequest through
 * FeedBackPresenterImp. feedBackCallBack closes the screen on code 0 or shows the server message.
 */
package com.alvolio.teacher.modules.personal.widget;

import android.os.Build;
import android.text.Editable;
import android.text.Selection;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.alvolio.teacher.R;
import com.alvolio.teacher.base.BaseActivity;
import com.alvolio.teacher.base.BaseResponse;
import com.alvolio.teacher.modules.personal.presenter.FeedBackPresenterImp;
import com.alvolio.teacher.modules.personal.view.IFeedBackView;
import com.alvolio.teacher.modules.personal.vo.FeedBackRequest;
import com.alvolio.teacher.utils.SimpleTextWatcher;
import com.alvolio.teacher.utils.TDevice;
import com.fenbevel.utils.MyLogUtil;

public class FeedBackActivity extends BaseActivity implements IFeedBackView {


    @Bind(R.id.tv_version)
    TextView tv_version;

    @Bind(R.id.et_content)
    EditText et_content;

    @Bind(R.id.tv_count)
    TextView tv_count;

    @Bind(R.id.tv_done)
    TextView tv_done;

    /**
     * The text watcher enforces this limit. The counter label texts below write the limit as the
     * literal 100.
     */
    private int MAX_TEXT_LENGTH=100;
    @Override
    protected void initView() {
        super.initView();
       tv_version.setText("设备：Android "+ Build.VERSION.RELEASE+"     客户端版本：v"+ TDevice.getVersionName());

    }

    @Override
    protected void initEvent() {
        et_content.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                MyLogUtil.e(TAG, "onTextChanged: \ns:"+s+"start:"+start+"before:"+before+"count:"+count);

                Editable editable = et_content.getText();
                int len = editable.length();

                // Example: pasting into 90 characters so the text becomes 130 cuts it to its first
                // 100 and moves a cursor at 130 back to 100.
                if (len > MAX_TEXT_LENGTH)
                {
                    int selEndIndex = Selection.getSelectionEnd(editable);
                    String str = editable.toString();
                    //截取新字符串
                    String newStr = str.substring(0,MAX_TEXT_LENGTH);
                    // setText fires this watcher again. That nested call sees exactly 100
                    // characters and takes the else branch, so only the outer call shows the
                    // toast.
                    et_content.setText(newStr);
                    editable = et_content.getText();

                    //新字符串的长度
                    int newLen = editable.length();
                    //旧光标位置超过字符串长度
                    if (selEndIndex > newLen)
                    {
                        selEndIndex = editable.length();
                    }
                    //设置新光标所在的位置
                    Selection.setSelection(editable, selEndIndex);
                    tv_count.setText("100/100");
                    showToast("已经达到可输入字数上限");
                }else{
                    tv_count.setText(s.length() + "/100");
                }
                }
        });
        tv_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty field is refused. Text made only of spaces still counts as
                // content.
                if(et_content.getText().toString().length()!=0){
                    String info="Android "+ Build.VERSION.RELEASE;
                    String version=TDevice.getVersionName();
                    String content=et_content.getText().toString();
                    // The device field uses the same Android release text shown in tv_version, and
                    // the client is sent as the fixed value "2".
                    presenterImp.feedBack(new FeedBackRequest(info,version,content,"2"));
                }else{
                    showToast("请填写反馈内容");
                }

            }
        });


    }
    @Override
    protected void initContentView() {
       setContentView(R.layout.activity_feed_back);
    }
    private FeedBackPresenterImp presenterImp;
    @Override
    public void initPresenter() {
    presenterImp=new FeedBackPresenterImp(this);
    }

    @Override
    public void feedBackCallBack(BaseResponse response) {
        // Only code 0 closes the screen. Any other code shows the server message, and a null
        // response does nothing.
        if( null!=response&& response.code==0){
            showToast("提交成功");
            finish();
        }else if(null!=response){
            showToast(response.msg);
        }
    }
}
