/*
 * Music practice category list. initData builds the presenter and an adapter filled from the
 * choose_type_new string array, and initView attaches that adapter to the recycler view.
 * loadPracticeCallback turns a loaded practice into a launch of TestingActivity. initEvent uses
 * the adapter created in initData, so initData must run before it or it throws a
 * NullPointerException.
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

public class MusicPracticeFragment extends BaseFragment implements IPracticeView{

    @Bind(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    private PrimaryPracticeAdapter adapter;

    private String[] types;

    private IPracticeSepecifiedPresenter iPracticeSepecifiedPresenter;;

    @Override
    public int getLayoutId() {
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

        // Each string in the array becomes one row of the list, in array order.
        types = getResources().getStringArray(R.array.choose_type_new);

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
    public void loadPracticeCallback(LoadSpecifiedPracticeResponse loadPracticesResponse) {
        // Any positive code counts as failure and shows the request-failed toast; zero or negative
        // codes take the success path.
        if (loadPracticesResponse.code > 0){
            showToast("请求失败");
        } else {
            // Sums the list sizes across every map entry, e.g. {1:[a,b], 3:[c]} gives 3; an empty
            // map gives 0 and leads to the no-questions toast.
            int total = 0;
            for (Integer key : loadPracticesResponse.data.questions.keySet()){
                total+=loadPracticesResponse.data.questions.get(key).size();
            }
            if(total > 0) {
                Bundle bundle = new Bundle();
                bundle.putString("practice_id", loadPracticesResponse.data.practice_id);
                LoadPracticesResponse.Data data = new LoadPracticesResponse.Data();
                data.practice_id = loadPracticesResponse.data.practice_id;
                // The whole loaded map is nested under key 1 of the new Data's questions;
                // PaintingPracticeFragment uses key 2 at this point.
                data.questions.put(1,loadPracticesResponse.data.questions);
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
