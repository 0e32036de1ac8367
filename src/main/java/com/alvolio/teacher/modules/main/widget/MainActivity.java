/*
 * Hosts the teacher app's three-tab home screen: a main page, an art-activity page and a
 * personal-settings page, swapped inside one content container by the bottom bar. Setup builds the
 * fragment list, asks for storage permission and checks for a new version; view setup then shows
 * the teacher's name and adds the first fragment. Each tab tap recolours the bottom bar and hides
 * one fragment while showing or adding another. When an update is found and the user accepts, the
 * APK is downloaded with a progress dialog and then installed.
 */
package com.alvolio.teacher.modules.main.widget;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.edu.lanmerex.coreprogress.listener.impl.UIProgressListener;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.facebook.drawee.view.SimpleDraweeView;
import com.alvolio.teacher.AppContext;
import com.alvolio.teacher.R;
import com.alvolio.teacher.base.BaseActivity;
import com.alvolio.teacher.base.BaseFragment;
import com.alvolio.teacher.common.net.URLs;
import com.alvolio.teacher.common.net.download.DownloadPresenterImpl;
import com.alvolio.teacher.common.views.DialogProgressFragment;
import com.alvolio.teacher.common.views.DialogWithTwoBtn;
import com.alvolio.teacher.interfaces.IDownloadPersenter;
import com.alvolio.teacher.interfaces.IDownloadView;
import com.alvolio.teacher.modules.main.fragment.ArtActFragment;
import com.alvolio.teacher.modules.main.fragment.MainFragment;
import com.alvolio.teacher.modules.personal.widget.PersonalSettingFragment;
import com.alvolio.teacher.utils.CheckUpdateUtil;
import com.alvolio.teacher.utils.DialogHelp;
import com.alvolio.teacher.utils.NetUtils;
import com.alvolio.teacher.utils.SdCardUtil;
import com.alvolio.teacher.utils.UIHelper;
import com.alvolio.teacher.utils.UpdateInfo;

import java.util.ArrayList;

public class MainActivity extends BaseActivity implements IDownloadView{

	@Bind(R.id.al_main)
	 AppBarLayout al_main;
	
	 @Bind(R.id.tv_username)
	 TextView tv_username;
	 
	 //底部切换图片
	 @Bind(R.id.sdv_main)
	 SimpleDraweeView sdv_main;
	 @Bind(R.id.sdv_art_act)
	 SimpleDraweeView sdv_art_act;
	 @Bind(R.id.sdv_personal_setting)
	 SimpleDraweeView sdv_personal_setting;
	 
	 //底部切换文字
	 @Bind(R.id.tv_main)
	 TextView tv_main;
	 @Bind(R.id.tv_art_act)
	 TextView tv_art_act;
	 @Bind(R.id.tv_personal)
	 TextView tv_personal;
	 
	 /**
	  * These two header icons are only made visible by switchBottonStatus(1), so they can be
	  * tapped only while the art-activity tab is selected.
	  */
	 @Bind(R.id.img_creat_activity)
	 ImageView img_creat_activity;
	 @Bind(R.id.img_choose_date)
	 ImageView img_choose_date;
	 
	 /**
	  * Fragment now shown in fl_content; switchContent compares against it, so it must be set
	  * before the first tab tap.
	  */
	 private BaseFragment currentFragment;
	 /**
	  * The list order is the tab order: indexes 0, 1 and 2 match the cases in click and
	  * switchBottonStatus.
	  */
	 private ArrayList<BaseFragment> fragments;
	 
	 /**
	  * Created lazily on the first download and reused for later downloads, so a second update
	  * attempt shows the same dialog instance.
	  */
	 private DialogProgressFragment mProgressDialog;
	 private IDownloadPersenter mIDownloadPersenter;
	 
	@Override
	protected void initEvent() {
		// The two listeners only start other screens; the tapped view's state is not used.
		img_creat_activity.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				toActivity(PromotionalActivity.class);
			}
		});
		
		img_choose_date.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				toActivity(PromotionalFilterActivity.class);
			}
		});
	}	
	
	// 不保存实例状态
	@Override
	@SuppressLint("MissingSuperCall")
	protected void onSaveInstanceState(Bundle outState) {
		
	}

	@Override
	protected void initContentView() {
		setContentView(R.layout.activity_main);

	}

	@Override
	public void initPresenter() {
		mIDownloadPersenter = new DownloadPresenterImpl(this);
	}
	

	@Override
	protected void initData() {
		super.initData();
		// The list is only built when it is null, so if this runs again on the same instance, the
		// existing fragment instances are kept rather than duplicated.
		if (fragments == null) {
			fragments = new ArrayList<BaseFragment>();
			fragments.add(new MainFragment());
			fragments.add(new ArtActFragment());
			fragments.add(new PersonalSettingFragment());
		}
		PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE},new PermissionsResultAction() {
            @Override
            public void onGranted() {
                if(isPaused) {
                }
            }

            @Override
            public void onDenied(String permission) {
                if(!isPaused) {
                    //noinspection ResourceType
                    Toast.makeText(MainActivity.this, "没有读取手机状态权限,请到设置->应用管理 添加本应用的相关权限", Toast.LENGTH_SHORT).show();
                }
            }
        });
		
		// The update check starts right after the permission request is issued; it does not wait
		// for the user's answer.
		checkUpdate();
	}

	@Override
	protected void initView() {
		super.initView();
		
		tv_username.setText(AppContext.getInstance().getLoginInfoFromDb().getTeacher_name());
		
		// This depends on initData having filled the list first; if the list were still null this
		// line would throw.
		currentFragment = fragments.get(0);
		// Tab 0 is added directly, so currentFragment is already added when the first switch hides
		// it.
		beginTransactionWithoutRestored(R.id.fl_content).add(R.id.fl_content, currentFragment)
				.commit();
	}

	@OnClick({R.id.ll_main,R.id.ll_art_act,R.id.ll_personal_setting})
	public void click(View view){
		switch (view.getId()) {
		case R.id.ll_main:
			switchBottonStatus(0);
			// From is always currentFragment, so the fragment being hidden is the one actually on
			// screen.
			switchContent(currentFragment, fragments.get(0));
			break;
		case R.id.ll_art_act:
			switchBottonStatus(1);
			switchContent(currentFragment, fragments.get(1));
			break;
		case R.id.ll_personal_setting:
			switchBottonStatus(2);
			switchContent(currentFragment, fragments.get(2));
			break;
		default:
			break;
		}
	}

	public void switchContent( BaseFragment from,
			BaseFragment to) {
		// Tapping the tab that is already selected does nothing here; only the bottom bar styling
		// is reapplied.
		if (currentFragment != to) {
			currentFragment = to;
			// Worked example: on tab 0 the user taps tab 1. ArtActFragment is not added yet, so
			// MainFragment is hidden and ArtActFragment is added. Tapping tab 0 afterwards takes
			// the else branch, because MainFragment is still added and only needs hide and show.
			if (!to.isAdded()) { // 先判断是否被add过
				   // The remove is committed in its own transaction before the add, so the add
				   // never runs on a fragment the manager still holds.
				   fragmentManager.beginTransaction().remove(to).commitAllowingStateLoss(); // 隐藏当前的fragment，add下一个到Activity中
				   // commitAllowingStateLoss does not throw if the state has already been saved,
				   // so a tab switch late in the lifecycle still takes effect.
				   fragmentManager.beginTransaction().hide(from).add(R.id.fl_content, to).commitAllowingStateLoss();
				} else {
					fragmentManager.beginTransaction().hide(from).show(to).commitAllowingStateLoss(); // 隐藏当前的fragment，显示下一个
				}
		}

	}

	/**
	 * 切换底部状态
	 * @param index 底部标签序号（0~2）
	 */
	private void switchBottonStatus(int index) {
		// An index outside 0 to 2 falls through to default and leaves the bar unchanged.
		switch (index) {
		case 0:
			sdv_main.setBackgroundResource(R.mipmap.image_main_p);
			sdv_art_act.setBackgroundResource(R.mipmap.image_art_n);
			sdv_personal_setting.setBackgroundResource(R.mipmap.image_personal);
			tv_main.setTextColor(getResources().getColor(R.color.blue_deep));
			tv_art_act.setTextColor(getResources().getColor(R.color.grey));
			tv_personal.setTextColor(getResources().getColor(R.color.grey));
			img_creat_activity.setVisibility(View.GONE);
			img_choose_date.setVisibility(View.GONE);
			break;
		case 1:
			sdv_main.setBackgroundResource(R.mipmap.image_main_n);
			sdv_art_act.setBackgroundResource(R.mipmap.image_art_p);
			sdv_personal_setting.setBackgroundResource(R.mipmap.image_personal);
			tv_main.setTextColor(getResources().getColor(R.color.grey));
			tv_art_act.setTextColor(getResources().getColor(R.color.blue_deep));
			tv_personal.setTextColor(getResources().getColor(R.color.grey));
			img_creat_activity.setVisibility(View.VISIBLE);
			img_choose_date.setVisibility(View.VISIBLE);
			break;
		case 2:
			sdv_main.setBackgroundResource(R.mipmap.image_main_n);
			sdv_art_act.setBackgroundResource(R.mipmap.image_art_n);
			sdv_personal_setting.setBackgroundResource(R.mipmap.image_personal_press);
			tv_main.setTextColor(getResources().getColor(R.color.grey));
			tv_art_act.setTextColor(getResources().getColor(R.color.grey));
			tv_personal.setTextColor(getResources().getColor(R.color.blue_deep));
			img_creat_activity.setVisibility(View.GONE);
			img_choose_date.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	 
	@Override
	public void onBackPressed() {
		// The task goes to the background instead of the activity finishing, so the fragments and
		// their state stay alive when the user comes back.
		moveTaskToBack(true);
	}

	/**
	 * 检查新版本
	 */
	private void checkUpdate(){
		// Without a connection no check is made and no dialog appears.
		if(NetUtils.isNetworkConnected(MainActivity.this)){
			CheckUpdateUtil checkUpdateUtil=new CheckUpdateUtil();
			checkUpdateUtil.doCheckNetVersion(this, URLs.CHECK_UPDATE, new CheckUpdateUtil.CheckVersionCallback() {
				@Override
				public void noversion() {

				}

				@Override
				public void newversion(final UpdateInfo updateInfo) {
					// Any progress indicator is cleared before the dialog is shown.
					hideProgress();
					final DialogWithTwoBtn.Builder builder=new DialogWithTwoBtn.Builder(MainActivity.this);
					builder.setMessage("有新版本，是否升级？");
					builder.setCancle("取消");
					builder.setConfirm("升级");
					// The listener given to setPositiveButton only closes the dialog. The one
					// given to setNegativeButton closes it and starts the download.
					builder.setPositiveButton(new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
						}
					});
					builder.setNegativeButton(new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							downloadApk(updateInfo.url);
						}
					});
					builder.create().show();


				}
			});
		}
	}

	/**
	 * 下载apk文件
	 *
	 * @param url
	 */
	private void downloadApk( final String url) {
		PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{
				Manifest.permission.WRITE_EXTERNAL_STORAGE},
				new PermissionsResultAction() {
					@Override
					public void onGranted() {
						// The download only starts while the activity is in the foreground, and
						// only when an SD card path is available.
						if(!isPaused) {
							if (SdCardUtil.getSDPath() != null) {
								try {
									// The dialog is shown under the tag "download" only when it is
									// neither visible nor added. This keeps a repeated call from
									// adding the same fragment twice.
									if (mProgressDialog == null) {
										mProgressDialog = new DialogProgressFragment();
										mProgressDialog.setCancelable(false);
										DialogHelp.showSpecifiedFragmentDialog(mProgressDialog, fragmentManager,"download");
									} else if (!mProgressDialog.isVisible() && !mProgressDialog.isAdded())
										DialogHelp.showSpecifiedFragmentDialog(mProgressDialog, fragmentManager,"download");
									// The APK is saved under a fixed file name, and installProcess
									// is later given that same name. Both strings must change
									// together.
									mIDownloadPersenter.download(url, "行知艺家.apk", new UIProgressListener() {
										@Override
										public void onFailed(Object tag) {
											mProgressDialog.dismissAllowingStateLoss();
											showToast("下载失败");
										}

										@Override
										public void onUIProgress(long current, long total, boolean done) {
											// On completion the dialog is closed and installation
											// begins. Until then, every callback passes the
											// current and total byte counts to the dialog.
											if (done) {
												mProgressDialog.dismissAllowingStateLoss(); 
												installProcess("行知艺家.apk");
											} else
												mProgressDialog.onProgressChange(current, total); 
										}
									});
								} catch (Exception e) { 
									// Any exception while showing the dialog or starting the
									// download is only printed; the user sees no message.
									e.printStackTrace();
								} 
							} else { 
								UIHelper.showToast(MainActivity.this, "SD卡不存在"); 
							}
						}
					}

					@Override
					public void onDenied(String permission) {
						// The denial toast is suppressed while the activity is paused.
						if(!isPaused) {
							Toast.makeText(MainActivity.this, "没有写入文件权限,请到设置->应用管理 添加本应用的相关权限", Toast.LENGTH_SHORT).show();
						}
					}
				});

	}

	@Override
	public void downlaodCallback() {
		
	}
}
