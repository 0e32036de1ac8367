/*
 * Renders a matching question from the LigatureAnswer parsed in initData. initView fills two
 * option columns and lays a LineView over them, and taps go to onLeftClick and onRightClick.
 * linesMap is the shared state: the click handlers edit it, LineView.onDraw reads it, and
 * initPerformanceBySubClass replaces it in performance mode.
 */
package com.alvolio.teacher.modules.practice.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.alvolio.teacher.R;
import com.alvolio.teacher.base.BaseTestingFragment;
import com.alvolio.teacher.event.LineDrawEvent;
import com.alvolio.teacher.event.SubmitEvent;
import com.alvolio.teacher.modules.practice.beans.LigatureAnswer;
import com.alvolio.teacher.utils.CommonUtils;
import com.alvolio.teacher.utils.DisplayUtil;
import com.alvolio.teacher.utils.FunctionException;
import com.alvolio.teacher.utils.ImageLoaderUtils;
import com.alvolio.teacher.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 连线题：左右两列选项，先点左边一项再点右边一项连一条线，再点同一对则取消这条线。
 * 每次连线变化都把全部连线（左侧下标 -> 右侧下标）以 LineDrawEvent 交给 TestingActivity。
 * 成绩查看模式下只显示连线，不能再连。
 */
public class LigatureFragment extends BaseTestingFragment<LigatureAnswer> {

    private static final int COLOR_NORMAL = Color.parseColor("#c8c8c8");
    private static final int COLOR_SELECTED = Color.parseColor("#3EA7E5");

    private FrameLayout fl_ligature;
    private LinearLayout ll_ligature_left;
    private LinearLayout ll_ligature_right;
    private LineView lineView;

    /** 左侧下标 -> 连到的右侧下标，按下标排序 */
    private Map<Integer, List<Integer>> linesMap = new TreeMap<>();
    /** 已点选、等待连线的左侧选项，-1 表示没有 */
    private int selectedLeft = -1;
    /**
     * Set once in initView from the activity type and checked first by both click handlers, so
     * performance mode never edits linesMap.
     */
    private boolean canDraw;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ligature;
    }

    @Override
    public void initData() {
        super.initData();
        // 成绩查看模式（type 5）的题目内容在 question_answer 里
        if (mActivity.getType() == 5) {
            mAnswer = CommonUtils.getGson().fromJson(practiceBean.question_answer, LigatureAnswer.class);
        } else {
            mAnswer = CommonUtils.getGson().fromJson(practiceBean.answer, LigatureAnswer.class);
        }
    }

    @Override
    public void initView() {
        // 连线区域先建好：父类 initView 在成绩查看模式下会回调 initPerformanceBySubClass 画线
        fl_ligature = (FrameLayout) rootView.findViewById(R.id.fl_ligature);
        ll_ligature_left = (LinearLayout) rootView.findViewById(R.id.ll_ligature_left);
        ll_ligature_right = (LinearLayout) rootView.findViewById(R.id.ll_ligature_right);
        // Added as the frame's last child so it draws above what the frame already holds, and
        // sized to fill the frame so coordinates from offsetX and offsetY, measured from the
        // frame, are also its own.
        lineView = new LineView(mActivity);
        fl_ligature.addView(lineView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        canDraw = !StringUtils.isPerformance(mActivity.getType());
        // options.get(0) fills the left column and options.get(1) the right; a missing list leaves
        // that column empty.
        if (mAnswer.options != null) {
            if (mAnswer.options.size() > 0) {
                addOptions(ll_ligature_left, mAnswer.options.get(0), true);
            }
            if (mAnswer.options.size() > 1) {
                addOptions(ll_ligature_right, mAnswer.options.get(1), false);
            }
        }
        refreshSelection();
        super.initView();
    }

    /**
     * 一列选项，每项显示图片或文字；左列用 A、B、C 编号，右列用 1、2、3 编号。
     */
    private void addOptions(LinearLayout column, List<LigatureAnswer.OptionsBean> options, final boolean left) {
        int padding = DisplayUtil.dp2px(mActivity, 8);
        int margin = DisplayUtil.dp2px(mActivity, 6);
        for (int i = 0; i < options.size(); i++) {
            LigatureAnswer.OptionsBean option = options.get(i);
            // For i = 2 the left mark is 'A' + 2 = 'C' and the right mark is "3"; only text cells
            // display the mark.
            String mark = left ? String.valueOf((char) ('A' + i)) : String.valueOf(i + 1);
            View cell;
            if (!StringUtils.isEmpty(option.image)) {
                ImageView imageView = new ImageView(mActivity);
                imageView.setAdjustViewBounds(true);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ImageLoaderUtils.displayPHeaderByGlide(mActivity, option.image, imageView);
                cell = imageView;
            } else {
                TextView textView = new TextView(mActivity);
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(Color.parseColor("#333333"));
                textView.setText(mark + ". " + (option.text == null ? "" : option.text));
                cell = textView;
            }
            cell.setPadding(padding, padding, padding, padding);
            cell.setBackgroundColor(COLOR_NORMAL);
            // Cells are a fixed 60dp with 6dp above and below, but LineView measures the laid-out
            // cells, so the lines follow any change here.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dp2px(mActivity, 60));
            params.setMargins(0, margin, 0, margin);
            // Copied to a final local so each anonymous listener keeps its own cell's index rather
            // than the loop variable.
            final int position = i;
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (left) {
                        onLeftClick(position);
                    } else {
                        onRightClick(position);
                    }
                }
            });
            column.addView(cell, params);
        }
    }

    private void onLeftClick(int position) {
        if (!canDraw) {
            return;
        }
        // Tapping the selected cell again clears it, and tapping another moves it: with
        // selectedLeft 1, tapping 1 gives -1 and tapping 2 gives 2.
        selectedLeft = selectedLeft == position ? -1 : position;
        refreshSelection();
    }

    private void onRightClick(int position) {
        if (!canDraw || selectedLeft < 0) {
            return;
        }
        List<Integer> rights = linesMap.get(selectedLeft);
        if (rights == null) {
            rights = new ArrayList<>();
            linesMap.put(selectedLeft, rights);
        }
        // The same pair again removes the line, otherwise it is added. Integer.valueOf makes
        // remove drop the value rather than the element at that index. An emptied list leaves the
        // map, so isEmpty below counts only real lines. Example: with {0:[1]}, tapping A then 2
        // gives {}.
        if (rights.contains(position)) {
            rights.remove(Integer.valueOf(position));
            if (rights.isEmpty()) {
                linesMap.remove(selectedLeft);
            }
        } else {
            rights.add(position);
        }
        // Every completed pair clears the left selection, so the next line needs a new left tap.
        selectedLeft = -1;
        refreshSelection();
        lineView.invalidate();
        isSelected = !linesMap.isEmpty();
        try {
            // Sends the question index and the whole map after every change; if no matching
            // function is registered, the FunctionException is only printed.
            mFunctions.invokeFunc("FUNCTION_HAS_PARAM_NO_RESULT", new LineDrawEvent(index, linesMap));
        } catch (FunctionException e) {
            e.printStackTrace();
        }
    }

    private void refreshSelection() {
        for (int i = 0; i < ll_ligature_left.getChildCount(); i++) {
            ll_ligature_left.getChildAt(i).setBackgroundColor(i == selectedLeft ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    /**
     * "0-1,1-0" 形式的连线文字转成连线表，不合格式的部分跳过。
     */
    private Map<Integer, List<Integer>> parseLines(String lines) {
        Map<Integer, List<Integer>> map = new TreeMap<>();
        // Example: "0-1, 1-0,2-" gives {0:[1], 1:[0]}. " 1-0" is trimmed first, and "2-" splits
        // into one piece because split drops trailing empty strings, so it is skipped. An empty
        // string yields an empty map the same way.
        for (String pair : lines.split(",")) {
            String[] lr = pair.trim().split("-");
            if (lr.length != 2 || StringUtils.isEmpty(lr[0]) || StringUtils.isEmpty(lr[1])) {
                continue;
            }
            int l = StringUtils.parseInt(lr[0].trim());
            int r = StringUtils.parseInt(lr[1].trim());
            List<Integer> rights = map.get(l);
            if (rights == null) {
                rights = new ArrayList<>();
                map.put(l, rights);
            }
            // Duplicate pairs collapse: "0-1,0-1" gives {0:[1]}.
            if (!rights.contains(r)) {
                rights.add(r);
            }
        }
        return map;
    }

    /**
     * 成绩查看：答对显示学生的连线；答错或未答显示标准连线，并给出正确连线的文字。
     */
    @Override
    protected void initPerformanceBySubClass() {
        // Correct pairs such as ["0-1","1-0"] become "0-1,1-0", the text parseLines reads.
        String correctLines = joinCorrect();
        // For comeInType 1 or 3 no verdict is shown; the correct lines are drawn and also written
        // out as text.
        if (mTActivity.comeInType == 1 || mTActivity.comeInType == 3) {
            linesMap = parseLines(correctLines);
            tv_right_wrong.setVisibility(View.GONE);
            tv_result.setVisibility(View.VISIBLE);
            tv_result.setText("正确答案:" + describeLines(linesMap));
        } else if ("1".equals(practiceBean.answer)) {
            linesMap = parseLines(StringUtils.isEmpty(practiceBean.upload_answer) ? correctLines : practiceBean.upload_answer);
            tv_right_wrong.setText("正确");
            tv_right_wrong.setTextColor(getResources().getColor(R.color.green));
        } else {
            // Any value other than "1" or "2" is labelled unanswered; both cases draw and print
            // the correct lines.
            tv_right_wrong.setText("2".equals(practiceBean.answer) ? "错误" : "未答题");
            tv_right_wrong.setTextColor(getResources().getColor(R.color.orange));
            linesMap = parseLines(correctLines);
            tv_result.setVisibility(View.VISIBLE);
            tv_result.setText("正确答案:" + describeLines(linesMap));
        }
        // linesMap now refers to a new map; LineView reads the field when drawing, so one
        // invalidate shows it.
        lineView.invalidate();
    }

    private String joinCorrect() {
        StringBuilder sb = new StringBuilder();
        // A null correct list gives "", which parseLines turns into an empty map.
        if (mAnswer.correct != null) {
            for (String s : mAnswer.correct) {
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(s);
            }
        }
        return sb.toString();
    }

    /**
     * 如 {0:[1], 1:[0]} 写成 "A-2,B-1"。
     */
    private String describeLines(Map<Integer, List<Integer>> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<Integer, List<Integer>> entry : map.entrySet()) {
            for (Integer r : entry.getValue()) {
                if (sb.length() > 0) {
                    sb.append(",");
                }
                // Example: key 1 with rights [0, 2] gives "B-1,B-3", with the key offset from 'A'
                // and the right shown one-based.
                sb.append((char) ('A' + entry.getKey())).append("-").append(r + 1);
            }
        }
        return sb.toString();
    }

    /**
     * 取消还没连完的选择（只点了左边一项）。
     */
    @Override
    public void resetSubClassStatus() {
        super.resetSubClassStatus();
        // The null check skips the reset when the columns are not built yet; otherwise a half-made
        // pair is dropped and the highlight cleared.
        if (ll_ligature_left != null) {
            selectedLeft = -1;
            refreshSelection();
        }
    }

    /**
     * 连线题没有背景音乐，不做下载和播放。
     */
    @Override
    public void checkIfBackGroundFileExist() {
        releaseRunnable();
    }

    @Override
    @Subscribe
    public void subscribeSubmitEvent(SubmitEvent event) {
        // Otto only finds @Subscribe methods declared on the registered object's own class, so the
        // handler is re-declared here and delegates to the base.
        super.subscribeSubmitEvent(event);
    }

    @Override
    protected int getPracticeTypeConstants() {
        // The 0, the null URLs and the empty generateDownloadBean give the base class nothing to
        // fetch for this question type.
        return 0;
    }

    @Override
    protected String getDownloadUrl() {
        return null;
    }

    @Override
    protected void generateDownloadBean(String url) {

    }

    @Override
    protected String getBanzouUrl() {
        return null;
    }

    /**
     * 盖在两列选项上面，画出每条连线：从左项右边缘中点到右项左边缘中点。
     */
    private class LineView extends View {
        private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        LineView(Context context) {
            super(context);
            paint.setColor(COLOR_SELECTED);
            paint.setStrokeWidth(DisplayUtil.dp2px(context, 2));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            for (Map.Entry<Integer, List<Integer>> entry : linesMap.entrySet()) {
                // Keys and rights beyond the built cells are skipped, so pairs without a matching
                // option are never drawn.
                if (entry.getKey() >= ll_ligature_left.getChildCount()) {
                    continue;
                }
                View leftCell = ll_ligature_left.getChildAt(entry.getKey());
                // Example: a left cell at x 20, width 200, y 100, height 60 starts the line at
                // (220, 130).
                float startX = offsetX(leftCell) + leftCell.getWidth();
                float startY = offsetY(leftCell) + leftCell.getHeight() / 2f;
                for (Integer r : entry.getValue()) {
                    if (r >= ll_ligature_right.getChildCount()) {
                        continue;
                    }
                    View rightCell = ll_ligature_right.getChildAt(r);
                    float endX = offsetX(rightCell);
                    float endY = offsetY(rightCell) + rightCell.getHeight() / 2f;
                    canvas.drawLine(startX, startY, endX, endY, paint);
                }
            }
        }

        /** 选项相对连线区域（本控件的父布局）的横坐标 */
        private float offsetX(View v) {
            float x = 0;
            // Adds getLeft of the view and each ancestor up to this view's parent, the frame,
            // giving x in frame coordinates; a cell at left 0 in a column at left 400 gives 400.
            for (View p = v; p != null && p != getParent(); p = (View) p.getParent()) {
                x += p.getLeft();
            }
            return x;
        }

        private float offsetY(View v) {
            float y = 0;
            for (View p = v; p != null && p != getParent(); p = (View) p.getParent()) {
                y += p.getTop();
            }
            return y;
        }
    }
}
