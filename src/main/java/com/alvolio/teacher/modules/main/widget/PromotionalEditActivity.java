/*
 * Edits one text field of a campus activity and sends the result back over the event bus. initData
 * reads the field type and current text from the launching intent, and initView uses them to
 * prefill the box and to set the title and length cap. initEvent wires two things: the done
 * button, which posts the type and text and closes the page unless the text is empty, and a text
 * watcher that undoes any insertion of two or more chars that holds a char outside the accepted
 * set.
 */
package com.alvolio.teacher.modules.main.widget;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.alvolio.teacher.R;
import com.alvolio.teacher.base.BaseActivity;
import com.alvolio.teacher.event.BusProvider;
import com.alvolio.teacher.event.PromotionalEditEvent;
import com.alvolio.teacher.utils.StringUtils;
import com.alvolio.teacher.utils.Toast;

/**
 * 校园活动编辑页面
 */

public class PromotionalEditActivity extends BaseActivity{
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.et_content)
    EditText et_content;
    @Bind(R.id.tv_done)
    TextView tv_done;
    /**
     * Chooses the title and length cap in initView and travels in the posted event, so the
     * receiver knows which field changed.
     */
    public int editType;//1:活动主题 2:活动内容 3:发起单位 4:活动地址
    public String editContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_promotional_edit);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // Expects a Bundle under the key "bundle" with an int "type" and a string "content"; a
        // missing type reads as 0 and gets the generic title with no length cap.
        editType = bundle.getInt("type");
        editContent = bundle.getString("content");
    }

    @Override
    protected void initView() {
        super.initView();
        if (!StringUtils.isEmpty(editContent)) {
            et_content.setText(editContent);
            et_content.setSelection(editContent.length());
        }
        // For example, type 2 gives the title 活动内容 and a 1000-char cap, types 1, 3 and 4 get 100,
        // and any other type keeps this title.
        String titleString = "编辑";
        switch (editType) {
            case 1:
                titleString = "活动主题";
                et_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
                break;
            case 2:
                titleString = "活动内容";
                et_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1000)});
                break;
            case 3:
                titleString = "发起单位";
                et_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
                break;
            case 4:
                titleString = "活动地址";
                et_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
                break;
        }
        toolbar_title.setText(titleString);
    }
    /**
     * State shared by the watcher callbacks: resetText marks the watcher's own setText so that
     * change is skipped once, and inputAfterText keeps the text from before the latest change.
     */
    private boolean resetText;
    private int cursorPos;
    private String inputAfterText;
    @Override
    protected void initEvent() {
        tv_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkEditContent();
            }
        });

        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!resetText) {
                    cursorPos = et_content.getSelectionEnd();
                    inputAfterText = s.toString();
                }
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int textLength = s.toString().length();
                // The restore below re-enters this callback; that nested call lands in the else
                // branch, which only clears the flag.
                if (!resetText) {
                    if (count >= 2) {//表情符号的字符长度最小为2

                        // The inserted span runs from the change start for count chars, clamped to
                        // the text end. For example, with start 3, count 2 and length 4, the span
                        // is 3..4.
                        int selectionEndPos = start + count;
                        if (selectionEndPos > s.length()) {
                            selectionEndPos = s.length();
                        }
                        // The span starts at the change start, so it also covers the text that
                        // replaced a selection.
                        CharSequence input = s.subSequence(start, selectionEndPos);
                        // For example, pasting "ab" gives count 2, but both chars are accepted, so
                        // nothing is undone.
                        if (containsEmoji(input.toString())) {
                            // Set before setText because setText calls the watcher again
                            // synchronously, and that call must not re-check the text or overwrite
                            // inputAfterText.
                            resetText = true;
                            Toast.makeText(PromotionalEditActivity.this, "不支持输入Emoji表情符号", Toast.LENGTH_SHORT).show();
                            //是表情符号就将文本还原为输入表情符号之前的内容
                            et_content.setText(inputAfterText);
                            CharSequence text = et_content.getText();
                            int textLen = text.toString().length();
                            if (text instanceof Spannable) {
                                Spannable spanText = (Spannable) text;
                                if (text.length() > 0) {
                                    Selection.setSelection(spanText, text.length());
                                }
                            }
                        }
                    }
                } else {
                    resetText = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 检测是否有emojiCharacter
     */
    public static boolean containsEmoji(String source) {
        // Returns true at the first char that isEmojiCharacter rejects, so despite the names, true
        // means a char outside the accepted set. Surrogate halves fall outside that set, so any
        // char stored as a surrogate pair is flagged; an empty string gives false.
        int len = source.length();
        boolean isEmoji = false;
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (!isEmojiCharacter(codePoint)) {
                isEmoji = true;
                break;
            }
        }
        return isEmoji;
    }

    /**
     * 判断是否是非Emoji的普通字符
     *
     * @param codePoint 比较的单个字符
     */
    private static boolean isEmojiCharacter(char codePoint) {
        // Accepts 0x0, tab, line feed, carriage return and the ranges 0x20–0xD7FF and
        // 0xE000–0xFFFD; every other char, including the surrogate range, is rejected.
        return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) ||
                (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) || ((codePoint >= 0x10000)
                && (codePoint <= 0x10FFFF));
    }

    private void checkEditContent(){
        // Empty text only shows a toast and keeps the page open; otherwise the event is posted
        // before finish closes the page.
        if (StringUtils.isEmpty(et_content.getText().toString())){
            showToast("内容不能为空!");
            return;
        }
        BusProvider.getBusInstance().post(new PromotionalEditEvent(editType,et_content.getText().toString()));
        finish();
    }
}
