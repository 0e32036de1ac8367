/*
 * Drives the teacher home screen: an ad banner, a fixed eight-entry feature grid and a list of
 * information items. Two presenters load the ads and the information list and report back through
 * this fragment's callback methods. initView uses the presenters, grid adapter and bean list that
 * initData creates, so initData must run first. initEvent wires the click listeners and
 * pull-to-refresh. adsList and mAdImgesUrl stay aligned by index, so a banner click at position p
 * opens the url of adsList[p], and grid entries that need a class check the rooms taken from the
 * stored login info.
 */
package com.alvolio.teacher.modules.main.fragment;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ta.utdid2.android.utils.NetworkUtils;
import com.alvolio.teacher.AppContext;
import com.alvolio.teacher.R;
import com.alvolio.teacher.base.BaseFragment;
import com.alvolio.teacher.common.views.MyGridView;
import com.alvolio.teacher.common.views.MyListView;
import com.alvolio.teacher.common.views.banner.XBanner;
import com.alvolio.teacher.modules.login.beans.RoomBean;
import com.alvolio.teacher.modules.login.model.LoginInfo;
import com.alvolio.teacher.modules.main.adapter.HomeInformationAdapter;
import com.alvolio.teacher.modules.main.adapter.MainGridAdapter;
import com.alvolio.teacher.modules.main.bean.HomeAdsBean;
import com.alvolio.teacher.modules.main.bean.MainGridTypeBean;
import com.alvolio.teacher.modules.main.presenter.GetHomeAdsDataPresenterImpl;
import com.alvolio.teacher.modules.main.presenter.GetHomeInformationPresenterImpl;
import com.alvolio.teacher.modules.main.view.GetHomeInformationView;
import com.alvolio.teacher.modules.main.view.IGetHomeAdsDataView;
import com.alvolio.teacher.modules.main.vo.GetHomeAdsDataRequest;
import com.alvolio.teacher.modules.main.vo.GetHomeAdsDataResponse;
import com.alvolio.teacher.modules.main.vo.GetHomeInformationResponse;
import com.alvolio.teacher.modules.main.widget.AttendanceActivity;
import com.alvolio.teacher.modules.main.widget.ExamActivity;
import com.alvolio.teacher.modules.main.widget.GrowUpRecordActivity;
import com.alvolio.teacher.modules.main.widget.HomeAdDetailActivity;
import com.alvolio.teacher.modules.main.widget.InformationDetailActivity;
import com.alvolio.teacher.modules.main.widget.InformationMessageActivity;
import com.alvolio.teacher.modules.main.widget.LayoutedHomeworkActivity;
import com.alvolio.teacher.modules.main.widget.TrackRecordActivity;
import com.alvolio.teacher.modules.particulars.widget.ReviewClassDetailActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MainFragment extends BaseFragment implements IGetHomeAdsDataView, SwipeRefreshLayout.OnRefreshListener, GetHomeInformationView {


    /**
     * ButterKnife fields stay non-private because the generated binder in the same package assigns
     * them directly.
     */
    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout refresh_layout;
    @Bind(R.id.myscrollview)
    NestedScrollView scrollView;

    @Bind(R.id.grid_view)
    MyGridView gridview;
    @Bind(R.id.banner_ad)
    XBanner adBanner;

    @Bind(R.id.list_pro)
    MyListView list_pro;
    @Bind(R.id.ll_hot_zixun)
    LinearLayout ll_hot_zixun;//热门活动资讯
    /**
     * Ads from the last successful non-empty response, in the same order as mAdImgesUrl. It is
     * null before that and after an empty or failed response, and null makes banner clicks do
     * nothing.
     */
    private List<HomeAdsBean> adsList;
    /**
     * Holds either the real image urls or the single placeholder entry that initBanner sets. The
     * banner adapter reads it by position.
     */
    private List<String> mAdImgesUrl;//广告图片url
    /**
     * Banner position clicked before leaving for the ad page, or -1 when none is pending. onResume
     * applies it and then resets it.
     */
    private int bannerPosition = -1;
    /**
     * Created only when an information response has data. Until then it is null, and list clicks
     * are ignored.
     */
    private HomeInformationAdapter mAdapter;


    private MainGridAdapter gridAdapter;
    private List<MainGridTypeBean> typeBeanList;

    /**
     * Rooms from the stored login info. When it is null or empty, grid entries 0 to 6 refuse to
     * open.
     */
    private Map<String, ArrayList<RoomBean>> mRooms;

    private GetHomeAdsDataPresenterImpl presenter;
    private GetHomeInformationPresenterImpl mActivityPresenter;

    /**
     * Puts the banner into a placeholder state with one entry and no indicator points. It runs at
     * start and whenever the ads response is empty or its code is non-zero.
     */
    private void initBanner() {
        mAdImgesUrl = new ArrayList<>();
        mAdImgesUrl.add("我是占位图");
        adBanner.setPointsIsVisible(false);
        adBanner.setData(R.layout.item_ad_image, mAdImgesUrl, null);

    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    public void initEvent() {
        refresh_layout.setOnRefreshListener(this);


        // Opens an ad page only when real ads were loaded; with the placeholder, adsList is null
        // and nothing happens. The position is saved so onResume can bring the banner back to it.
        adBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, int position) {
                if (adsList != null) {
                    bannerPosition = position;
                    Bundle bundle = new Bundle();
                    bundle.putString("url", adsList.get(position).getUrl());
                    toActivity(HomeAdDetailActivity.class, bundle);
                }
            }
        });

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // canGoto is false when there are no rooms. Positions 0 to 6 then show a toast
                // instead of opening a page, while position 7 always opens. For example, with
                // mRooms empty, a tap on position 2 only shows the toast.
                boolean canGoto = true;
                if (mRooms == null || mRooms.size() < 1) {
                    canGoto = false;
                }
                // Positions follow the order of the type and image arrays built in initData.
                // Reordering those arrays also requires changing these cases.
                switch (position) {
                    case 0://考勤
                        if (canGoto) {
                            toActivity(AttendanceActivity.class);
                        } else {
                            Toast.makeText(getActivity(), "暂无班级可查看", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 1:// 考试
                        if (canGoto) {
                            toActivity(ExamActivity.class);
                        } else {
                            Toast.makeText(getActivity(), "暂无班级可查看", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 2:// 布置作业
                        if (canGoto) {
                            toActivity(LayoutedHomeworkActivity.class);
                        } else {
                            Toast.makeText(getActivity(), "暂无班级可查看", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 3://成长档案
                        if (canGoto) {
                            toActivity(GrowUpRecordActivity.class);
                        } else {
                            Toast.makeText(getActivity(), "暂无班级可查看", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 4://自学模考
                        if (canGoto) {
                            // Positions 4 and 5 open the same activity and differ only in the
                            // fromType extra, 1 or 2.
                            Bundle bundle = new Bundle();
                            bundle.putInt("fromType", 1);
                            toActivity(ReviewClassDetailActivity.class, bundle);
                        } else {
                            Toast.makeText(getActivity(), "暂无班级可查看", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 5://复习概况
                        if (canGoto) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("fromType", 2);
                            toActivity(ReviewClassDetailActivity.class, bundle);
                        } else {
                            Toast.makeText(getActivity(), "暂无班级可查看", Toast.LENGTH_SHORT).show();
                        }

                        break;
                    case 6://学业档案
                        if (canGoto) {
                            toActivity(TrackRecordActivity.class);
                        } else {
                            Toast.makeText(getActivity(), "暂无班级可查看", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 7://资讯消息
                        toActivity(InformationMessageActivity.class);
                        break;

                }
            }
        });

        list_pro.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                // Guards clicks that arrive before the first non-empty information response has
                // created mAdapter.
                if (mAdapter != null && mAdapter.getItem(position) != null) {
                    GetHomeInformationResponse.HomeInformation bean = (GetHomeInformationResponse.HomeInformation) mAdapter.getItem(position);

                    Bundle bundle = new Bundle();
                    bundle.putString("url", bean.redirect_url);
                    bundle.putInt("type", 1);
                    toActivity(InformationDetailActivity.class, bundle);

                }

            }
        });


    }


    @Override
    public void initData() {
        // The stored login info must exist here, since its rooms are read without a null check.
        LoginInfo loginInfo = AppContext.getInstance().getLoginInfoFromDb();
        mRooms = loginInfo.getRooms();


        // Both presenters get this fragment as their view and answer through the callback methods
        // below.
        presenter = new GetHomeAdsDataPresenterImpl(this);
        mActivityPresenter = new GetHomeInformationPresenterImpl(this);


        // The two arrays are parallel with eight entries each, matching the loop bound of 8 and
        // the grid click positions 0 to 7.
        String[] type = {"考勤查看", "校园模考", "作业详情", "成长档案", "自学模考", "复习概况", "学业档案", "资讯消息"};
        Integer[] image = {R.drawable.selector_kaoqin, R.drawable.selector_school_exam,
                R.drawable.selector_homework, R.drawable.selector_growup, R.drawable.selector_study_self,
                R.drawable.selector_review, R.drawable.selector_xueye, R.drawable.selector_information};

        gridAdapter = new MainGridAdapter(getContext());

        typeBeanList = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            MainGridTypeBean typeBean = new MainGridTypeBean(type[i], image[i]);
            typeBeanList.add(typeBean);
        }

    }


    @Override
    public void initView() {
        refresh_layout.setColorSchemeResources(R.color.progress_blue);
        // The banner starts as the placeholder; the ads request below replaces it when it
        // succeeds.
        initBanner();
        gridview.setAdapter(gridAdapter);
        gridAdapter.addAll(typeBeanList);
        // Ads are requested only here, once per view setup; onRefresh reloads only the information
        // list.
        presenter.getHomeAdsData(new GetHomeAdsDataRequest());
        mActivityPresenter.getActivity();
    }


    @Override
    public void onResume() {
        super.onResume();
        // After returning from an ad page, reselects the banner page that was clicked. The
        // position is then reset to -1 so this happens only once per click.
        if (null != mAdImgesUrl)
            if (null != adBanner && bannerPosition != -1) {
                adBanner.onPageSelected(bannerPosition);
                bannerPosition = -1;
            }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != adBanner) {
            adBanner.stopAutoPlay();
        }
    }

    @Override
    public void getHomeAdsDataCallback(GetHomeAdsDataResponse getHomeAdsDataResponse) {
        // Code 0 with at least one ad rebuilds both lists. Any other code, or an empty list, falls
        // back to the placeholder banner and clears adsList so clicks are ignored.
        if (getHomeAdsDataResponse.code == 0) {
            if (getHomeAdsDataResponse.data != null && getHomeAdsDataResponse.data.size() > 0) {
                adsList = getHomeAdsDataResponse.data;
                mAdImgesUrl = new ArrayList<>();
                // Collects each ad's image path in ad order, so index i of mAdImgesUrl and adsList
                // refers to the same ad.
                for (int i = 0; i < adsList.size(); i++) {
                    mAdImgesUrl.add(adsList.get(i).getImage_path());
                }
                // Indicator points show only for two or more images; with a single ad there is
                // nothing to page between.
                if (mAdImgesUrl.size() > 1) {
                    adBanner.setPointsIsVisible(true);
                } else {
                    adBanner.setPointsIsVisible(false);
                }
                adBanner.setData(R.layout.item_ad_image, mAdImgesUrl, null);
                // The adapter reads the mAdImgesUrl field each time a page is drawn, so it shows
                // whatever list the field holds at that moment.
                adBanner.setmAdapter(new XBanner.XBannerAdapter() {
                    @Override
                    public void loadBanner(XBanner xBanner, Object item, View view, int position) {
                        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.ad_image_view);
                        simpleDraweeView.setImageURI(mAdImgesUrl.get(position));
                    }
                });
            } else {
                mAdImgesUrl = null;
                adsList = null;
                initBanner();
            }
        } else {
            mAdImgesUrl = null;
            adsList = null;
            initBanner();
        }
    }

    @Override
    public void getHomeAdsDataError() {

    }

    @Override
    public void onRefresh() {
        // Without a connection the spinner is stopped here, because no request is made and no
        // callback will stop it.
        if (!NetworkUtils.isConnected(getActivity())) {
            showToast("网络异常");
            refresh_layout.setRefreshing(false);
        } else {
            mActivityPresenter.getActivity();
        }
    }


    @Override
    public void getHomeActivityCallBack(GetHomeInformationResponse response) {
        // Stops the refresh spinner whatever the response code.
        refresh_layout.setRefreshing(false);
        // A non-zero code leaves the list and the section's visibility as they were, while an
        // empty list hides the whole hot-information section.
        if (response.code == 0) {
            if (response.data != null && response.data.size() > 0) {
                ll_hot_zixun.setVisibility(View.VISIBLE);
                // A new adapter replaces the previous one on every non-empty response.
                mAdapter = new HomeInformationAdapter(getContext(), response.data);
                list_pro.setAdapter(mAdapter);
            } else {
                ll_hot_zixun.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void getHomeActivityError() {
        // Only stops the spinner; the list already shown stays as it was.
        refresh_layout.setRefreshing(false);
    }
}
