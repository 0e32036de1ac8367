/*
 * Painting practice category list, built the same way as the music list. initData builds the
 * presenter and an adapter filled from the painting_choose_type string array, and initView
 * attaches the adapter to the recycler view. loadPracticeCallback turns a loaded practice into a
 * launch of TestingActivity. initEvent uses the adapter made in initData, so initData must run
 * first or it throws a NullPointerException.
 */
package com.alvolio.teacher.modules.practice.widget;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.lanlelix.EasyRecyclerView;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.alvolio.teacher.R;
import com.alvolio.teacher.base.BaseFragment;
import com.alvolio.teacher.modules.practice.adapter.PrimaryPracticeAdapter;
import com.alvolio.teacher.modules.practice.presenter.IPracticeSepecifiedPresenter;
import com.alvolio.teacher.modules.practice.presenter.PracticeSepecifiedPresenterImpl;
import com.alvolio.teacher.modules.practice.view.IPracticeView;
import com.alvolio.teacher.modules.practice.vo.request.LoadSpecifiedPracticeResponse;
import com.alvolio.teacher.modules.practice.vo.response.LoadPracticesResponse;

public class PaintingPracticeFragment extends BaseFragment implements IPracticeView{

    @Bind(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    private PrimaryPracticeAdapter adapter;

    private String[] types;

    private IPracticeSepecifiedPresenter iPracticeSepecifiedPresenter;;


    @Override
    public int getLayoutId() {
        // Reuses the music list layout, which must contain the recyclerView id the binder
        // requires.
        return R.layout.fragment_music_practice;
    }

    @Override
    public void initEvent() {
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
    }

    @Override
    public void initData() {
        iPracticeSepecifiedPresenter = new PracticeSepecifiedPresenterImpl(this);

        adapter = new PrimaryPracticeAdapter(mActivity);

        // Each string in this array becomes one row of the list, in array order.
        types = getResources().getStringArray(R.array.painting_choose_type);


        adapter.addAll(types);
    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.setAdapterWithProgress(adapter);

        recyclerView.setRefreshingColorResources(R.color.colorPrimary,
                R.color.colorPrimaryDark,
                R.color.colorPrimaryLight,
                R.color.colorAccent);

    }

    @Override
    public void loadPracticeCallback(LoadSpecifiedPracticeResponse loadSpecifiedPracticeResponse) {
        // Any positive code counts as failure and shows the request-failed toast; zero or negative
        // codes take the success path.
        if (loadSpecifiedPracticeResponse.code > 0){
            showToast("请求失败");
        } else {
            // Sums the list sizes across every map entry, e.g. {2:[a], 4:[b,c]} gives 3; an empty
            // map gives 0 and leads to the no-questions toast.
            int total = 0;
            for (Integer key : loadSpecifiedPracticeResponse.data.questions.keySet()){
                total+=loadSpecifiedPracticeResponse.data.questions.get(key).size();
            }
            if(total > 0) {
                Bundle bundle = new Bundle();
                bundle.putString("practice_id", loadSpecifiedPracticeResponse.data.practice_id);
                LoadPracticesResponse.Data data = new LoadPracticesResponse.Data();
                data.practice_id = loadSpecifiedPracticeResponse.data.practice_id;
                // The whole loaded map is nested under key 2 of the new Data's questions, where
                // MusicPracticeFragment uses key 1.
                data.questions.put(2,loadSpecifiedPracticeResponse.data.questions);
                bundle.putParcelable("questions",data);
                // TestingActivity is started with practice_id, the parcelled questions and the
                // fixed type 1006 under these keys.
                bundle.putInt("type", 1006);
                toActivity(TestingActivity.class,bundle);
            } else {
                showToast("没有该题型的题目");
            }

        }

    }
}
