/*
 * Shows one option-choice question as a list of options in shuffled order, where each option may
 * carry an image and an audio clip, and passes the selection on through mFunctions. initData
 * parses the answer JSON, wraps each option with its original index and shuffles the wrappers once
 * before handing them to the adapter. initView then checks each clip on disk and downloads the
 * missing ones, asking for storage permission first on API 23 and up. Download callbacks set each
 * wrapper's status (0 missing, 1 ready, 2 failed) and refresh that row, and radio-button taps
 * play, fetch again or retry based on that status. Because display positions differ from original
 * indices, answer letters and checked rows are mapped back through getItemIndex.
 */
package com.alvolio.teacher.modules.practice.widget;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.lanlelix.EasyRecyclerView;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.lanlelix.manager.NoScroolLinearManager;
import com.squareup.otto.Subscribe;
import com.alvolio.teacher.R;
import com.alvolio.teacher.base.BaseTestingFragment;
import com.alvolio.teacher.common.constants.G;
import com.alvolio.teacher.common.enums.ComeInType;
import com.alvolio.teacher.common.net.BaseTag;
import com.alvolio.teacher.common.net.SingleTag;
import com.alvolio.teacher.event.OptionSelectedEvent;
import com.alvolio.teacher.event.SubmitEvent;
import com.alvolio.teacher.modules.practice.adapter.PracticeOptionAdapter;
import com.alvolio.teacher.modules.practice.beans.DownloadBean;
import com.alvolio.teacher.modules.practice.beans.ItemWrapper;
import com.alvolio.teacher.modules.practice.beans.SingleAnswer;
import com.alvolio.teacher.modules.practice.holder.PracticeOptionViewHolder;
import com.alvolio.teacher.modules.practice.presenter.IPracticeDownloadPresenter;
import com.alvolio.teacher.modules.practice.presenter.PracticeDownloadPresenterImpl;
import com.alvolio.teacher.modules.practice.view.IPracticeDownloadView;
import com.alvolio.teacher.utils.CommonUtils;
import com.alvolio.teacher.utils.FunctionException;
import com.alvolio.teacher.utils.StringUtils;
import com.fenbevel.utils.MyLogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SingleTestingFragment extends BaseTestingFragment<SingleAnswer> implements IPracticeDownloadView, RecyclerArrayAdapter.OnItemClickListener, PracticeOptionAdapter.OnRadioButtonClickListener, PracticeOptionViewHolder.OnImagePreivewListener {

    @Bind(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    @Bind(R.id.ll_music)
    LinearLayout ll_music;
    /**
     * Options in display order after the shuffle; a position in this list matches the adapter
     * position, while each wrapper's index keeps the option's place in the parsed answer.
     */
    List<ItemWrapper<SingleAnswer.Item>> wrappers;
    public int currentPlay = BACK_PLAY;
    private PracticeOptionAdapter adapter;
    private IPracticeDownloadPresenter iPracticeDownloadPresenter;
    public static final int ITEM_PLAY = 0x10000;
    public static final int BACK_PLAY = 0x10001;
    /**
     * Wrapper whose original index equals practiceBean.correct read as a number string; it stays
     * null when correct is empty or lists several options such as "0,2".
     */
    private ItemWrapper<SingleAnswer.Item> correct;

    /**
     * Holds original option indices (ItemWrapper.index), not display positions, so the set keeps
     * its meaning whatever order the shuffle produced.
     */
    private Set<Integer> selectedItems = new HashSet<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_testing_single;
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Performance entries do not register the item-click listener, so options there cannot be
        // selected; the audio and image listeners are set in every mode. This relies on the
        // adapter built in initData.
        if (mActivity.getType() != ComeInType.PERFORMANCE.getValue()) {
            adapter.setOnItemClickListener(this);
        }
        adapter.setOnRadioButtonClick(this);
        adapter.setOnImagePreivewListener(this);
    }

    @Override
    protected String getBanzouUrl() {
        return null;
    }

    @Override
    public void initData() {
        super.initData();
        // The list is reused rather than replaced, since the adapter below is built only once and
        // later calls must not disturb its order.
        if (wrappers == null) {
            wrappers = new ArrayList<>();
        }
        iPracticeDownloadPresenter = new PracticeDownloadPresenterImpl(this);
        // Type 5 reads question_answer, the listed types read answer, and any other type leaves
        // mAnswer as it was before the switch.
        switch (mActivity.getType()) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 6:
            case 7:
            case 8:
            case 1002:
            case 1006:
            case 1007:
                mAnswer = CommonUtils.getGson().fromJson(practiceBean.answer, SingleAnswer.class);
                break;
            case 5:
                mAnswer = CommonUtils.getGson().fromJson(practiceBean.question_answer, SingleAnswer.class);
                break;
            default:
                break;
        }
        // Shuffling happens only on this first build; later calls keep the existing adapter and
        // its order.
        if (adapter == null) {
            adapter = new PracticeOptionAdapter(mActivity);
            adapter.addAll(disruptOrder(((SingleAnswer) mAnswer).options));
        }
    }

    /**
     * Wraps every option with its position in the parsed list, marks options whose audio file is
     * already on disk as status 1 and enabled, or absent as status 0 and disabled, then shuffles
     * the wrappers list in place. Options with no audio URL keep the wrapper's defaults.
     */
    private List<ItemWrapper<SingleAnswer.Item>> disruptOrder(List<SingleAnswer.Item> items) {
        wrappers.clear();
        for (int i = 0; i < items.size(); i++) {
            ItemWrapper<SingleAnswer.Item> itemWrapper = new ItemWrapper<>(i, items.get(i));
            if (!StringUtils.isEmpty(items.get(i).audio)) {
                String url = items.get(i).audio;
                File file = new File(G.APP_MUSIC + File.separator + StringUtils.getHttpFileName(url));
                if (file.exists()) {
                    itemWrapper.enalbe = true;
                    itemWrapper.status = 1;
                } else {
                    itemWrapper.enalbe = false;
                    itemWrapper.status = 0;
                }
            }
            wrappers.add(itemWrapper);
            // Example: correct "2" matches i = 2, so the third parsed option becomes correct
            // wherever it lands after the shuffle.
            if (!TextUtils.isEmpty(practiceBean.correct) && practiceBean.correct.equals(String.valueOf(i))) {
                correct = itemWrapper;
            }
        }
        // Shuffles wrappers itself and returns that same list, so the field and the adapter input
        // start in the same order.
        Collections.shuffle(wrappers);
        return wrappers;
    }

    @Override
    public void initView() {
        super.initView();
        // Runs before the adapter is attached below, so the first bind shows the statuses this
        // check sets.
        realDownLoadItemAudio();
        // 主音频地址有效时显示音乐栏
        if (StringUtils.isUrl(((SingleAnswer) mAnswer).background_file)) {
            ll_music.setVisibility(View.VISIBLE);
        }
        // 设置音频播放按钮
        if (mActivity != null && StringUtils.isPerformance(mActivity.getType())) {
            ib_replay.setBackgroundResource(R.mipmap.icon_play_performance);
        } else {
            ib_replay.setBackgroundResource(R.drawable.selector_bg_single_replay);
        }
        recyclerView.setLayoutManager(new NoScroolLinearManager(mActivity));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapterWithProgress(adapter);
    }

    /**
     * Repeats the on-disk check for each option with audio and starts a download for each missing
     * file. On API 23 and up the download runs only when both storage permissions are held;
     * otherwise a request with code 1001 is raised and onRequestPermissionsResult starts the
     * downloads.
     */
    private void realDownLoadItemAudio() {
        for (ItemWrapper<SingleAnswer.Item> itemItemWrapper : wrappers) {
            if (!StringUtils.isEmpty(itemItemWrapper.item.audio)) {
                String url = itemItemWrapper.item.audio;
                File file = new File(G.APP_MUSIC + File.separator + StringUtils.getHttpFileName(url));
                if (file.exists()) {
                    itemItemWrapper.enalbe = true;
                    itemItemWrapper.status = 1;
                } else {
                    itemItemWrapper.enalbe = false;
                    itemItemWrapper.status = 0;
                    if (itemItemWrapper.status == 0) {
                        // currTag is overwritten per missing file; after a permission grant every
                        // item still at status 0 is downloaded.
                        currTag = new SingleTag(url);
                        if (Build.VERSION.SDK_INT >= 23) {
                            if (ContextCompat.checkSelfPermission(mActivity, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED &&
                                    ContextCompat.checkSelfPermission(mActivity, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                                download(url);
                            } else {
                                requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"
                                        , "android.permission.WRITE_EXTERNAL_STORAGE"}, 1001);// 动态请求SD卡权限
                            }
                        } else {
                            download(url);
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void initPerformanceBySubClass() {
        // Types 1, 10 and 3 mark one correct option and type 2 marks several. comeInType 1 and 3
        // only reveal the answer, while other entries also grade practiceBean.answer: "1" right,
        // "2" wrong, anything else unanswered.
        if (practiceBean.question_type == 1 || practiceBean.question_type == 10 || practiceBean.question_type == 3) {
            // The correct option is checked in every single-answer case, mapped from its original
            // index to its shuffled position.
            adapter.addCheckedPosition(getItemIndex(StringUtils.parseInt(practiceBean.correct)));
            if (mTActivity.comeInType != 1 && mTActivity.comeInType != 3) {
                if (practiceBean.answer.equals("1")) {
                    tv_right_wrong.setText("正确");
                    tv_right_wrong.setTextColor(getContext().getResources().getColor(R.color.green));
                } else {
                    if (practiceBean.answer.equals("2")) {
                        tv_right_wrong.setText("错误");
                    } else {
                        tv_right_wrong.setText("未答题");
                    }
                    tv_right_wrong.setTextColor(getContext().getResources().getColor(R.color.orange));
                    tv_result.setVisibility(View.VISIBLE);
                    // The letter is 65 plus the display position: if the correct option was
                    // shuffled to position 2, the text ends in 'C'.
                    tv_result.setText("正确答案:" + (char) (65 + getItemIndex(StringUtils.parseInt(practiceBean.correct))));
                    // When an upload_answer exists, that choice is also marked as the previous
                    // selection next to the checked correct option.
                    if (!StringUtils.isEmpty(practiceBean.upload_answer)) {
                        adapter.setmPrevSelected(getItemIndex(StringUtils.parseInt(practiceBean.upload_answer)));
                    }
                }
            } else {
                // The correct value goes through the comma-split path here, which yields a
                // one-element list for a single answer.
                adapter.addCheckedPositions(getItemsIndex(practiceBean.correct));
                tv_result.setVisibility(View.VISIBLE);
                tv_right_wrong.setVisibility(View.GONE);
                tv_result.setText("正确答案:" + (char) (65 + getItemIndex(StringUtils.parseInt(practiceBean.correct))));
            }
        } else if (practiceBean.question_type == 2) {
            if (mTActivity.comeInType != 1 && mTActivity.comeInType != 3) {
                if (practiceBean.answer.equals("1")) {
                    tv_right_wrong.setText("正确");
                    tv_right_wrong.setTextColor(getContext().getResources().getColor(R.color.green));
                    adapter.addCheckedPositions(getItemsIndex(practiceBean.correct));
                } else if (practiceBean.answer.equals("2")) {
                    tv_right_wrong.setText("错误");
                    // For a wrong multi answer only the uploaded choices are marked, and the
                    // correct set is given as text.
                    adapter.setMultiPrevSelected(getItemsIndex(practiceBean.upload_answer));
                    tv_right_wrong.setTextColor(getContext().getResources().getColor(R.color.orange));
                    tv_result.setVisibility(View.VISIBLE);
                    tv_result.setText("正确答案:" + generateCorrectAnswer(practiceBean.correct));
                } else {
                    tv_right_wrong.setText("未答题");
                    adapter.addCheckedPositions(getItemsIndex(practiceBean.correct));
                    tv_right_wrong.setTextColor(getContext().getResources().getColor(R.color.orange));
                    tv_result.setVisibility(View.VISIBLE);
                    tv_result.setText("正确答案:" + generateCorrectAnswer(practiceBean.correct));
                }
            } else {
                adapter.addCheckedPositions(getItemsIndex(practiceBean.correct));
                tv_result.setText("正确答案:" + generateCorrectAnswer(practiceBean.correct));
            }
        }

    }

    /**
     * Maps each original index in a comma list to its display position, sorts the positions and
     * joins their letters. Example: correct "3,0", with option 3 shown at position 1 and option 0
     * at position 2, gives positions [1, 2] and the text "B,C".
     */
    private String generateCorrectAnswer(String correct) {
        List<Integer> items = getItemsIndex(correct);
        Collections.sort(items);
        StringBuilder sb = new StringBuilder();
        for (Integer i : items) {
            sb.append((char) (65 + i)).append(",");
        }
        // This guard keeps an empty list from calling deleteCharAt with -1.
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.lastIndexOf(","));
        }
        return sb.toString();
    }

    @Override
    public void timeEnd() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Clears the playing highlight whenever the page becomes visible, so a row marked on an
        // earlier visit does not stay marked.
        if (isVisibleToUser && isVisible()) {
            resetRecycleViewItemStatus();
        }
    }

    @Override
    public void onResume() {
        // Returning from a pause clears the playing highlight; the check runs before
        // super.onResume.
        if (isPaused) {
            resetRecycleViewItemStatus();
        }
        super.onResume();
        // 旋转动画
        if (getUserVisibleHint() && isVisible() && getIndex() == 0) {
            Animation operatingAnim = AnimationUtils.loadAnimation(mActivity, R.anim.music_rotate);
            LinearInterpolator lin = new LinearInterpolator();
            operatingAnim.setInterpolator(lin);
        }
    }

    /**
     * Type 2 toggles the tapped option in selectedItems; every other type replaces the selection
     * with the tapped option. Only a newly selected option sets the adapter's scale flag and
     * position. The full selection then goes through mFunctions as an OptionSelectedEvent carrying
     * the inherited index and the question type.
     */
    @Override
    public void onItemClick(View view, final int position) {
        isSelected = true;
        if (practiceBean.question_type == 2) {
            if (selectedItems.contains(((ItemWrapper) adapter.getItem(position)).index)) {
                selectedItems.remove(((ItemWrapper) adapter.getItem(position)).index);
                adapter.removeCheckedPosition(position);
            } else {
                adapter.canScale = true;
                adapter.scalePosition = position;
                selectedItems.add(((ItemWrapper) adapter.getItem(position)).index);
                adapter.addCheckedPosition(position);
            }
        } else {
            adapter.canScale = true;
            adapter.scalePosition = position;
            selectedItems.clear();
            selectedItems.add(((ItemWrapper) adapter.getItem(position)).index);
            adapter.clearCheckedItems();
            adapter.addCheckedPosition(position);
        }

        // Refreshes the whole list because a single choice may uncheck a different row.
        adapter.notifyDataSetChanged();
        try {
            mFunctions.invokeFunc("FUNCTION_HAS_PARAM_NO_RESULT", new OptionSelectedEvent(index, selectedItems, practiceBean.question_type));
        } catch (FunctionException e) {
            e.printStackTrace();
        }
    }


    /**
     * Collects image URLs in display order, so the position passed from onImageClick lines up with
     * this list.
     */
    private ArrayList<String> generatImageUrls() {
        ArrayList<String> arr = new ArrayList<>();
        for (ItemWrapper<SingleAnswer.Item> item : wrappers) {
            arr.add(item.item.image);
        }
        return arr;
    }

    /**
     * Acts on the tapped option's audio by status. Status 1 stops whatever is playing and, when
     * the button is checked, plays the local file or downloads it again if it has vanished. Status
     * 2 (failed) resets to 0 and downloads again. Status 0 (still pending) does nothing.
     */
    @Override
    public void OnRadioButtonClick(int position, boolean isChecked) {
        // 点击的这下一个已经删除数据不存在的问题，下一次点击
        if (wrappers.get(position).status == 1) {
            releaseRunnable();
            mTActivity.realseMediaPlayer();
            operatingAnim.cancel();
            operatingAnim.end();
            // In performance mode the done text is set only after the replay button was used; in
            // other modes it is set every time.
            if (StringUtils.isPerformance(mActivity.getType())) {
                if (isClickedReplay) {
                    tb_time_remaining.setStaticText(R.string.play_done);
                }
            } else {
                tb_time_remaining.setStaticText(R.string.play_done);
            }
            if (isChecked) {
                ib_replay.setVisibility(View.VISIBLE);
                File file = new File(G.APP_MUSIC + File.separator + StringUtils.getHttpFileName(wrappers.get(position).item.audio));
                if (file.exists()) {
                    updateRecycleViewItemStatus(position);
                    mTActivity.realItemAudio(StringUtils.getHttpFileName(wrappers.get(position).item.audio));
                } else {
                    // The file was removed after the row was marked ready, so the row goes back to
                    // status 0, disabled with no playing highlight, until the new download reports
                    // back.
                    wrappers.get(position).status = 0;
                    wrappers.get(position).enalbe = false;
                    adapter.setmPlayCheckPosition(-1);
                    adapter.notifyDataSetChanged();
                    currTag = new SingleTag(wrappers.get(position).item.audio);
                    removeTags(currTag);
                    download(wrappers.get(position).item.audio);
                }

            }
        } else if (wrappers.get(position).status == 2) {
            wrappers.get(position).status = 0;
            wrappers.get(position).enalbe = false;
            adapter.notifyDataSetChanged();
            currTag = new SingleTag(wrappers.get(position).item.audio);
            removeTags(currTag);
            download(wrappers.get(position).item.audio);
        }
    }

    /**
     * Callbacks for the background track leave the list untouched. For an option clip, a finished
     * download marks the row ready (1), and an unfinished one marks it failed (2) and deletes the
     * file so the next disk check treats it as missing.
     */
    @Override
    public void downloadMp3Callback(String url, Object tag) {
        SingleTag t = (SingleTag) tag;
        if (t.url.equals(((SingleAnswer) mAnswer).background_file)) {
            if (isEntered && !isPaused) {
                if (currTag.url.equals(t.url)) {
                }
            }
        } else {
            if (t.isDownloaded) {
                updateListItem(t, 1);
            } else {
                updateListItem(t, 2);
                deleteDownloadedFile(t);
            }
        }

    }

    /**
     * A download error is handled like an unfinished download: status 2 and the file deleted.
     */
    @Override
    public void downloadMp3ErrorCallback(Object tag) {
        SingleTag t = (SingleTag) tag;
        updateListItem(t, 2);
        deleteDownloadedFile(t);
    }

    /**
     * Re-enables the row in both outcomes so it can be tapped either to play (1) or to retry (2);
     * only that row is rebound.
     */
    private void updateListItem(final SingleTag t, int downType) {
        int position = findPosition(t.url);
        wrappers.get(position).enalbe = true;
        wrappers.get(position).status = downType;
        adapter.notifyItemChanged(position);
    }

    private void deleteDownloadedFile(SingleTag t) {
        File file = new File(G.APP_MUSIC + File.separator + StringUtils.getHttpFileName(t.url));
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Returns the first option whose audio URL equals url, or 0 when none does; two options
     * sharing a clip resolve to the first of them.
     */
    private int findPosition(String url) {
        int count = wrappers.size();
        for (int i = 0; i < count; i++) {
            if (url.equals(wrappers.get(i).item.audio))
                return i;
        }
        return 0;
    }


    @Override
    public void loadMp3Callback(DownloadBean downloadBean, String tag) {

    }

    /**
     * Retries the download for every item audio still at status 0 and for currTag, whether or not
     * permission was granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1001) {
            // The tag set last before the request is saved, skipped in the loop and downloaded
            // once after currTag is restored, so its URL is not fetched twice; each loop download
            // sets currTag to its own URL first.
            BaseTag last = currTag;
            for (ItemWrapper<SingleAnswer.Item> w : wrappers) {
                String url = w.item.audio;
                if (!StringUtils.isEmpty(url) && w.status == 0 && !url.equals(last.url)) {
                    currTag = new SingleTag(url);
                    download(url);
                }
            }
            currTag = last;
            download(currTag.url);
        }
    }

    /**
     * Marks the given row as playing; resetRecycleViewItemStatus clears the mark with -1.
     */
    private void updateRecycleViewItemStatus(int position) {
        adapter.setmPlayCheckPosition(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void resetRecycleViewItemStatus() {
        adapter.setmPlayCheckPosition(-1);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getPracticeTypeConstants() {
        return 0;
    }

    @Override
    protected String getDownloadUrl() {
        return ((SingleAnswer) mAnswer).background_file;
    }

    /**
     * Restores the playing row from the int saved under TAG; this needs the adapter already built
     * by initData.
     */
    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        MyLogUtil.e(TAG, index + "onViewStateRestored");
        if (savedInstanceState != null) {
            MyLogUtil.e(TAG, index + "onViewStateRestored");
            adapter.setmPlayCheckPosition(savedInstanceState.getInt(TAG));
        }
    }


    @Override
    protected void generateDownloadBean(String url) {
        downloadBean = new DownloadBean(url, fileName, 1);
    }

    /**
     * After the base handling, shows the correct answer from the submitted data: a sorted letter
     * list for type 2 and one letter for other types.
     */
    @Override
    @Subscribe
    public void subscribeSubmitEvent(SubmitEvent event) {
        super.subscribeSubmitEvent(event);
        if (practiceBean.question_type == 2) {
            tv_result.setText("正确答案:" + generateCorrectAnswer(event.data.correct));
        } else {
            tv_result.setText("正确答案:" + (char) (65 + getItemIndex(StringUtils.parseInt(event.data.correct))));
        }
    }

    /**
     * Returns the display position of the wrapper whose original index equals correct, or -1 when
     * none matches; disruptOrder assigns indices 0 to n-1 once each, so at most one position
     * matches.
     */
    private int getItemIndex(int correct) {
        int index = -1;
        int count = wrappers.size();
        for (int i = 0; i < count; i++) {
            if (wrappers.get(i).index == correct) {
                index = i;
            }
        }
        return index;
    }

    /**
     * Splits a comma list and maps each original index while keeping the input order, so "0,2"
     * gives two display positions.
     */
    private List<Integer> getItemsIndex(String correct) {
        List<Integer> items = new ArrayList<>();
        String[] cs = correct.split(",");
        for (String s : cs) {
            items.add(getItemIndex(StringUtils.parseInt(s)));
        }
        return items;
    }

    /**
     * Opens the preview over every option image, starting at index.
     */
    @Override
    public void onImageClick(int index, ImageView imageView) {
        showPreviewDialog(imageView, generatImageUrls(), index);
    }

    /**
     * Finds the image view tagged "tag" + position for the shared-element return; findViewWithTag
     * returns null when no laid-out view carries that tag.
     */
    @Override
    public ImageView getNewSharedElement(int position) {
        return (ImageView) recyclerView.findViewWithTag("tag" + position);
    }

    /**
     * On return from the preview, scrolls to the image last shown when it differs from the start,
     * postpones the enter transition on Lollipop and later, and resumes it on the next pre-draw
     * after a layout request. The listener removes itself first, so it runs only once.
     */
    @Override
    public void rennter(int startPosition, int currentPosition) {
        if (startPosition != currentPosition)
            recyclerView.scrollToPosition(currentPosition); // 滚动
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            getActivity().postponeEnterTransition();
        recyclerView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
                recyclerView.requestLayout();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    getActivity().startPostponedEnterTransition();
                return true;
            }
        });
    }

    /**
     * Starts the background track: plays the local copy when it exists, otherwise shows the wait
     * text and asks the activity to download it. A value that is not a URL skips playback and only
     * calls releaseRunnable.
     */
    @Override
    public void checkIfBackGroundFileExist() {
        waitMoment();
        String url = ((SingleAnswer) mAnswer).background_file;
        if (StringUtils.isUrl(url)) {
            File file = new File(G.APP_MUSIC + File.separator + StringUtils.getHttpFileName(url));
            if (file.exists()) {
                mTActivity.realMainAudio(StringUtils.getHttpFileName(url));
            } else {
                tb_time_remaining.setStaticText(getString(R.string.wait_moment));
                mTActivity.downloadMusic(url);
            }
        } else {
            releaseRunnable();
        }
    }


}
