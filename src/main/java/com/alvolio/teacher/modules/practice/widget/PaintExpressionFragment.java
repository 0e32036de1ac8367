/*
 * Paint-expression practice screen that shows an uploaded answer image with any teacher image and
 * text remarks, and downloads no audio: both file URL getters return null, and the background-file
 * check and download bean do nothing. initData parses the answer JSON. initView sets visibility
 * from the practice bean's upload_answer, teacher_image_remark, offline_type and teacher_remark.
 * initEvent wires a tap on the uploaded image that either reloads it or opens a preview over the
 * option images. A Handler turns message 1 into an upload-failed error toast.
 */
package com.alvolio.teacher.modules.practice.widget;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alvolio.teacher.R;
import com.alvolio.teacher.base.BaseTestingFragment;
import com.alvolio.teacher.modules.practice.beans.PaintExpressionAnswer;
import com.alvolio.teacher.utils.CommonUtils;
import com.alvolio.teacher.utils.ImageLoaderUtils;
import com.alvolio.teacher.utils.StringUtils;

import java.util.ArrayList;

public class PaintExpressionFragment extends BaseTestingFragment<PaintExpressionAnswer> {


    @Bind(R.id.ll_sing_answer)
    LinearLayout ll_sing_answer;
    @Bind(R.id.ll_up_load)
    LinearLayout ll_up_load;
    @Bind(R.id.image_paint_expression)
    ImageView image_paint_expression;
    @Bind(R.id.image_up_load)
    ImageView image_up_load;
    @Bind(R.id.image_teacher_paint_expression)
    ImageView image_teacher_paint_expression;
    @Bind(R.id.tv_pingyu)
    TextView tv_pingyu;
    @Bind(R.id.tv_evaluate)
    TextView tv_evaluate;
    @Bind(R.id.tv_re_upload)
    TextView tv_re_upload;

    private String local_image;
    /**
     * Option image URLs from getPaintOptionImage, set in initView; the click handler may append
     * upload_answer to this list.
     */
    private ArrayList<String> imageUrls;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_paint_expression;
    }

    @Override
    protected int getPracticeTypeConstants() {
        return 0;
    }

    @Override
    protected String getDownloadUrl() {
        return  null;
    }

    @Override
    protected void generateDownloadBean(String downloadUrl) {

    }

    @Override
    public void checkIfBackGroundFileExist() {

    }

    @Override
    public void initData() {
        super.initData();
        // type 5 reads the answer from question_answer instead of answer
        if(mActivity.getType() == 5){
            mAnswer = CommonUtils.getGson().fromJson(practiceBean.question_answer, PaintExpressionAnswer.class);
        } else {
            mAnswer = CommonUtils.getGson().fromJson(practiceBean.answer,PaintExpressionAnswer.class);
        }
    }

    @Override
    public void initView() {
        super.initView();

        // The sing-answer block is hidden in every case on this screen.
        ll_sing_answer.setVisibility(View.GONE);
        imageUrls = getPaintOptionImage();

        // With no upload, the images and upload controls are hidden; the right/wrong label is
        // blanked and hidden when comeInType is 1 or 3, and otherwise shows the not-uploaded text.
        if(StringUtils.isEmpty(practiceBean.upload_answer)){
            tv_re_upload.setVisibility(View.GONE);
            if(mTActivity.comeInType == 1 ||mTActivity.comeInType == 3 ){
                tv_right_wrong.setText("");
                tv_right_wrong.setVisibility(View.GONE);
            } else {
                tv_right_wrong.setText("未上传");
                tv_right_wrong.setVisibility(View.VISIBLE);
            }
            image_paint_expression.setVisibility(View.GONE);
            image_teacher_paint_expression.setVisibility(View.GONE);
            ll_up_load.setVisibility(View.GONE);
        } else {
            ll_up_load.setVisibility(View.GONE);
            tv_re_upload.setVisibility(View.GONE);
            tv_right_wrong.setVisibility(View.GONE);
            image_paint_expression.setVisibility(View.VISIBLE);
            // Tag "0" sends a later tap to the reload branch of the click listener in initEvent
            // rather than to the preview.
            image_paint_expression.setTag("0");
            ImageLoaderUtils.displayPHeaderByGlide(mActivity,practiceBean.upload_answer,image_paint_expression);
            if(StringUtils.isEmpty(practiceBean.teacher_image_remark)){
                image_teacher_paint_expression.setVisibility(View.GONE);
            } else{
                image_teacher_paint_expression.setVisibility(View.VISIBLE);
                // DiskCacheStrategy.ALL keeps both the source and the transformed image in Glide's
                // disk cache.
                Glide.with(mActivity).load(practiceBean.teacher_image_remark).diskCacheStrategy(DiskCacheStrategy.ALL).into(image_teacher_paint_expression);
            }
        }

        // When offline_type is empty or anything but "2", both upload controls end up hidden,
        // whichever branch ran above.
        if(StringUtils.isEmpty(practiceBean.offline_type)||!"2".equals(practiceBean.offline_type)){
            ll_up_load.setVisibility(View.GONE);
            tv_re_upload.setVisibility(View.GONE);
        }

        // With no teacher_remark, the remark views keep the visibility the layout gives them.
        if (!StringUtils.isEmpty(practiceBean.teacher_remark)) {
            tv_pingyu.setVisibility(View.VISIBLE);
            tv_evaluate.setVisibility(View.VISIBLE);
            tv_evaluate.setText(practiceBean.teacher_remark);
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();
        image_paint_expression.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null tag, or any tag other than "1", reloads the uploaded image into the view;
                // only tag "1" opens the preview.
                if(image_paint_expression.getTag() == null ||!image_paint_expression.getTag().toString().equals("1")){
                    ImageLoaderUtils.displayPHeaderByGlide(mActivity,practiceBean.upload_answer,image_paint_expression);
                } else {
                    // The contains check keeps upload_answer from being added twice over repeated
                    // taps. The preview opens at the last index, e.g. urls [a,b] plus upload c
                    // gives [a,b,c] and index 2.
                    if(!imageUrls.contains(practiceBean.upload_answer)){
                        imageUrls.add(practiceBean.upload_answer);
                    }
                    showPreviewDialog(image_paint_expression,imageUrls,imageUrls.size()-1);
                }
            }
        });
    }

    @Override
    protected void initPerformanceBySubClass() {

    }

    @Override
    protected String getBanzouUrl() {
        return null;
    }

    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what == 1 is handled; other message codes reach super and nothing else.
            if(msg.what == 1){
                showErrorToast("上传失败");
            }
        }
    };

}
