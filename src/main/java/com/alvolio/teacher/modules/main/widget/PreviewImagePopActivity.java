/*
 * Full-screen pager for previewing a list of image sheets, opened at a given index, with a page
 * counter above it. onCreate reads the "sheetList" strings and the start "position" from the
 * intent Bundle, then initView builds the pager and keeps the counter in step with the selected
 * page.
 */
package com.alvolio.teacher.modules.main.widget;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.alvolio.teacher.R;
import com.alvolio.teacher.modules.main.adapter.SingleAnswerViewPagerSheet;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoViewAttacher;

import widget.MyViewPager;

public class PreviewImagePopActivity extends AppCompatActivity {
    private TextView text_pager_num;
    private MyViewPager viewpager_answer;
    private ArrayList<String> sheet_list;
    private int position;
    private PhotoViewAttacher attacher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_image_pop);
        sheet_list = getIntent().getBundleExtra("bundle").getStringArrayList("sheetList");
        position = getIntent().getBundleExtra("bundle").getInt("position");
        initView();
    }

    protected void initView() {
        text_pager_num = (TextView) findViewById(R.id.text_pager_num);
        viewpager_answer = (MyViewPager) findViewById(R.id.viewpager_answer);
        // The counter starts at page 1; when position is not 0, setCurrentItem below changes the
        // page and onPageSelected rewrites the counter, e.g. position 2 with 5 sheets gives 3/5.
        text_pager_num.setText("1/" + sheet_list.size());
        //隐藏状态栏和导航栏（沉浸式全屏）
        getWindow().getDecorView().setSystemUiVisibility(4871);
        SingleAnswerViewPagerSheet answerViewPagerSheet = new SingleAnswerViewPagerSheet(sheet_list, this);
        viewpager_answer.setAdapter(answerViewPagerSheet);
        viewpager_answer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages are zero-based, so one is added for the shown count.
                text_pager_num.setText((position + 1) + "/" + sheet_list.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewpager_answer.setCurrentItem(position);
    }


}
