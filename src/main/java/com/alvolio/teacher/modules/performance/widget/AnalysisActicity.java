/*
 * Shows the score analysis of one practice, paper or homework, and lets the user open explanations
 * of its questions. initData reads the launching bundle, and its "type" value (comeInType) picks
 * every later branch: either an analysis passed in the bundle is rendered at once, or a presenter
 * is asked to load one. analysisCallback fills two question lists, the score texts and a
 * Timer-driven progress ring, and keeps the data in scantro. Tapping a question, the error button
 * or the all button sets currentAnalysisType and sends a request. errorCallback or
 * practiceAllCallback then packs the questions and a filtered copy of scantro into a bundle for
 * TestingActivity.
 */
package com.alvolio.teacher.modules.performance.widget;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.lanlelix.manager.NoScroolLinearManager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.alvolio.teacher.R;
import com.alvolio.teacher.base.BaseActivity;
import com.alvolio.teacher.common.enums.ComeInType;
import com.alvolio.teacher.common.enums.PracticeErrorAnalysisRequestType;
import com.alvolio.teacher.common.views.MyEasyRecycleView;
import com.alvolio.teacher.common.views.MyToolBar;
import com.alvolio.teacher.interfaces.OnGridItemClickListener;
import com.alvolio.teacher.modules.performance.adapter.PerformanceAnalysisPaintingRecycleAdapter;
import com.alvolio.teacher.modules.performance.adapter.PerformanceAnalysisRecycleAdapter;
import com.alvolio.teacher.modules.performance.beans.PracticeAnalysisBean;
import com.alvolio.teacher.modules.performance.beans.ReviewAnanlysisBean;
import com.alvolio.teacher.modules.performance.presenter.HomeworkAnalysisPresenterImpl;
import com.alvolio.teacher.modules.performance.presenter.IHomeworkAnalysisPresenter;
import com.alvolio.teacher.modules.performance.presenter.IPerformanceAnalysisPresenter;
import com.alvolio.teacher.modules.performance.presenter.PerformanceAnalysisPresenterImpl;
import com.alvolio.teacher.modules.performance.view.IHomeworkAnalyzeView;
import com.alvolio.teacher.modules.performance.view.IPerformanceAnalysisView;
import com.alvolio.teacher.modules.performance.vo.request.HomeworkErrorAnalysisRequest;
import com.alvolio.teacher.modules.performance.vo.request.PerformanceAnalysisRequest;
import com.alvolio.teacher.modules.performance.vo.request.PracticeErrorQuestionAnalyzeRequest;
import com.alvolio.teacher.modules.performance.vo.response.HomeworkAllAnalysisResponse;
import com.alvolio.teacher.modules.performance.vo.response.HomeworkAnalysisResponse;
import com.alvolio.teacher.modules.performance.vo.response.HomeworkErrorAnalysisResponse;
import com.alvolio.teacher.modules.performance.vo.response.LoadPracticeRecordResponse;
import com.alvolio.teacher.modules.performance.vo.response.PerformanceAnalysisResponse;
import com.alvolio.teacher.modules.performance.vo.response.PracticeErrorQuestionAnalyzeResponse;
import com.alvolio.teacher.modules.performance.vo.response.SimulationAllQuestionAnalyzeResponse;
import com.alvolio.teacher.modules.performance.vo.response.WeekHomeWorkAnalysisResponse;
import com.alvolio.teacher.modules.practice.beans.PracticeBean;
import com.alvolio.teacher.modules.practice.vo.response.LoadPracticesResponse;
import com.alvolio.teacher.modules.practice.widget.TestingActivity;
import com.alvolio.teacher.utils.StringUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 分析页面
 */
public class AnalysisActicity extends BaseActivity implements IPerformanceAnalysisView
        , IHomeworkAnalyzeView
        , View.OnClickListener, OnGridItemClickListener<PracticeAnalysisBean> {

    /**
     * Values held in currentAnalysisType: SINGLE for one tapped question, ERROR for the error
     * button, ALL for the all button. onGridItemClick and onClick assign the raw numbers 1, 2 and
     * 3, which match these constants.
     */
    private final static int SINGLE = 1;
    private final static int ERROR = 2;
    private final static int ALL = 3;

    @Bind(R.id.al_main)
    AppBarLayout al_main;
    private IPerformanceAnalysisPresenter iPerformanceAnalysisPresenter;
    /**
     * Response handed over in the launching bundle; only comeInType 1 to 4 render it, via setType.
     */
    private PerformanceAnalysisResponse analysisBean;
    private PerformanceAnalysisRecycleAdapter adapter_music;
    private PerformanceAnalysisPaintingRecycleAdapter adapter_painting;
    @Bind(R.id.recyclerView)
    MyEasyRecycleView recyclerView;
    @Bind(R.id.recyclerView_painting)
    MyEasyRecycleView recyclerView_painting;
    @Bind(R.id.sdv_analysis_music)
    SimpleDraweeView sdv_analysis_music;
    @Bind(R.id.sdv_analysis_painting)
    SimpleDraweeView sdv_analysis_painting;
    @Bind(R.id.v_divide)
    View v_divide;
    @Bind(R.id.image_bg)
    ImageView image_bg;
    @Bind(R.id.fl_use_time)
    FrameLayout fl_use_time;
    @Bind(R.id.fl_review_gold)
    FrameLayout fl_review_gold;
    @Bind(R.id.tv_review)
    TextView tv_review;
    @Bind(R.id.tv_review_limit)
    TextView tv_review_limit;
    @Bind(R.id.text_type)
    TextView text_type;
    @Bind(R.id.dp_progress)
    DonutProgress dp_progress;
    @Bind(R.id.tv_time_used)
    TextView tv_time_used;
    @Bind(R.id.tv_score)
    TextView tv_score;
    @Bind(R.id.tv_evaluate)
    TextView tv_evaluate;
    @Bind(R.id.tv_error)
    TextView tv_error;
    @Bind(R.id.tv_all)
    TextView tv_all;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.head_view)
    LinearLayout head_view;
    /**
     * Read from the bundle key practice_id. Practice requests send it as id; homework requests
     * parse it to an int as record_id or homework_id, depending on state.
     */
    private String practiceId;
    /**
     * Created in initData, and cancelled either when the ring reaches its target or in onDestroy.
     * A java.util.Timer accepts no new tasks once cancelled.
     */
    private Timer timer;
    /**
     * Target of the progress ring: test_score for comeInType 2 and 4, practice_accuracy for 1000,
     * 1004 and 1006, otherwise 0.
     */
    private int progress;
    /**
     * Only whether it is empty matters. When StringUtils.isEmpty(state) holds, homework requests
     * carry practiceId as record_id; otherwise they carry it as homework_id.
     */
    private String state;
    /**
     * analysisCallback schedules the ring animation only while this is false. The last tick and
     * onDestroy set it to true, and onResume sets it back to false.
     */
    boolean timer_cancel=false;
    /**
     * Stays -1 until the user taps something. It picks how the questions of the scantro copy are
     * built in errorCallback and practiceAllCallback, and it is also sent as the type of homework
     * requests.
     */
    private int currentAnalysisType = -1;
    private PracticeAnalysisBean clickedPracticeAnalysisBean; //点击的单个题目的详情bean
    private IHomeworkAnalysisPresenter iHomeworkAnalysisPresenter;
    /**
     * Read from the bundle key type in initData. Every branch in initView, setType,
     * analysisCallback, onClick, onGridItemClick and the request builders compares against it.
     */
    private int comeInType=-1;
    /**
     * Last analysis data rendered by analysisCallback. errorCallback and practiceAllCallback copy
     * their scores from it, so the lists must have been filled before the user can trigger them.
     */
    private PerformanceAnalysisResponse.Data scantro;
    /**
     * Text of the test score as produced by StringUtils.getIntFromFloat; it is written into the
     * ring's centre on the last animation tick. It is only assigned on the comeInType 2 and 4
     * path.
     */
    String score;
    /**
     * Taken from the bundle for comeInType 2 and 4. Practice requests send it as a string;
     * homework requests parse it with StringUtils.parseInt.
     */
    String student_id;

    /**
     * Routes both buttons and both adapters' question taps to this activity. It needs the adapters
     * that initData creates.
     */
    @Override
    protected void initEvent() {

        tv_error.setOnClickListener(this);
        tv_all.setOnClickListener(this);
        adapter_music.setOnGridItemClickListener(this);
        adapter_painting.setOnGridItemClickListener(this);
        mToolbar.setOnBackNavigationIconClickListener(new MyToolBar.OnBackNavigationIconClickListener() {
            @Override
            public void onBackNavigationIconClick() {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        timer_cancel=false;
    }

    /**
     * Reads the launching bundle and builds the first analysis request. The adapters are created
     * here, before initView attaches them, because both need comeInType. request.type is "1" for
     * comeInType 1, and "2" plus the student id for 2. For comeInType 4 only the student id is
     * kept, for later homework requests.
     */
    @Override
    protected void initData()
    {
        super.initData();
        // The Intent must carry its extras as a Bundle under the key bundle; every value below is
        // read from it.
        Bundle bundle=getIntent().getBundleExtra("bundle");
        comeInType =bundle.getInt("type");
        adapter_music = new PerformanceAnalysisRecycleAdapter(comeInType, this, null);
        adapter_painting = new PerformanceAnalysisPaintingRecycleAdapter(comeInType, this, null);
        practiceId=bundle.getString("practice_id");
        state=bundle.getString("state");
        analysisBean =bundle.getParcelable("analysisBean");
        timer=new Timer();
        PerformanceAnalysisRequest request=new PerformanceAnalysisRequest();
        request.id=practiceId;
        if(comeInType==1)
        {
            request.type="1";
        }
        else if(comeInType==2)
        {
            request.type ="2";
            student_id = bundle.getString("student_id");
            request.student_id = student_id;
        }
        else if(comeInType==4)
        {
            student_id = bundle.getString("student_id");
        }
        setType(request);
    }

    /**
     * Picks how the first analysis arrives. Types 1 to 4 render the bundled response at once,
     * 1000, 1004 and 1006 ask the presenter for a practice record, and 1005 asks it for a test
     * result analysis; any other value starts nothing. loadPracticeRecordCallback and
     * testResultAnalyzeCallback pass their responses on to analysisCallback.
     */
    private void setType(PerformanceAnalysisRequest request) {
        switch (comeInType)
        {
            case 1:
                analysisCallback(analysisBean);
                break;
            case 2:
                analysisCallback(analysisBean);
                break;
            case 3:
                analysisCallback(analysisBean);
                break;
            case 4:
                analysisCallback(analysisBean);
                break;
            case 1000:
            case 1006:
                iPerformanceAnalysisPresenter.loadPracticeRecord(request);
                break;
            case 1004:
                iPerformanceAnalysisPresenter.loadPracticeRecord(request);
                break;
            case 1005:
                iPerformanceAnalysisPresenter.testResultAnalyze(request);
                break;
        }
    }


    @Override
    protected void initContentView() {
            setContentView(R.layout.activity_analysis_acticity);
    }

    /**
     * Both presenters take this activity as their view. initData needs
     * iPerformanceAnalysisPresenter to exist already when comeInType is 1000, 1004, 1005 or 1006.
     */
    @Override
    public void initPresenter() {
        iPerformanceAnalysisPresenter=new PerformanceAnalysisPresenterImpl(this);
        iHomeworkAnalysisPresenter = new HomeworkAnalysisPresenterImpl(this);
    }

    /**
     * Attaches the adapters built in initData to the two lists. For comeInType 1 and 3 it also
     * sets the title and hides the header, evaluation text, error button, divider and background
     * image.
     */
    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.analysis_color));
        recyclerView.setLayoutManager(new NoScroolLinearManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter_music);
        recyclerView_painting.setLayoutManager(new NoScroolLinearManager(this));
        recyclerView_painting.setItemAnimator(new DefaultItemAnimator());
        recyclerView_painting.setAdapter(adapter_painting);
        if(comeInType==1 || comeInType==3)
        {
            if(comeInType==3)
            {
                toolbar_title.setText("作业预览"); //设置top title
                tv_all.setText("查看全部");
            }
            else
            {
                toolbar_title.setText("试卷分析"); //设置top title
            }
            head_view.setVisibility(View.GONE);
            tv_evaluate.setVisibility(View.GONE);
            tv_error.setVisibility(View.GONE); //设置查看错题 隐藏
            v_divide.setVisibility(View.GONE);
            image_bg.setVisibility(View.GONE);

        }
    }


    @Override
    public void testResultAnalyzeCallback(PerformanceAnalysisResponse performanceAnalysisResponse) {
        analysisCallback(performanceAnalysisResponse);
    }

    /**
     * Renders one analysis response. With code 0 and a non-empty questions map it fills the
     * screen. With code 0 and no questions it shows a "try again later" toast, and any other code
     * shows the response's msg. The questions map is keyed by kind: key 1 feeds adapter_music and
     * recyclerView, and key 2 feeds adapter_painting and recyclerView_painting.
     */
    private void analysisCallback(PerformanceAnalysisResponse performanceAnalysisResponse) {
        if(performanceAnalysisResponse.code==0)
        {
            if(performanceAnalysisResponse.data!=null && performanceAnalysisResponse.data.questions!=null && performanceAnalysisResponse.data.questions.size()>0) //判断按题型的list是否存在,是否有数据
            {
                if(!StringUtils.isEmpty(performanceAnalysisResponse.data.analytical)) //如果有评价显示评价
                {
                    tv_evaluate.setText(performanceAnalysisResponse.data.analytical);
                }
                else
                {
                    tv_evaluate.setText(R.string.no_evaluate);
                }
                // Only comeInType 1003 and 1005 show the gold reward. If both is_limit and
                // is_received are 1, the label shows the is_received text, because only that
                // branch sets the text.
                if(comeInType==1003
                        || comeInType==1005) //判断是否是复习成绩单，是则加载奖励信息
                {
                    tv_review.setText("获得奖励："+performanceAnalysisResponse.data.add_gold_num);
                    if(performanceAnalysisResponse.data.is_limit==1)
                    {
                        tv_review_limit.setVisibility(View.VISIBLE);
                    }
                    if(performanceAnalysisResponse.data.is_received==1)
                    {
                        tv_review_limit.setVisibility(View.VISIBLE);
                        tv_review_limit.setText("已获得当天奖励");
                    }
                }
                if(performanceAnalysisResponse.data.questions.size()!=0)
                {
                    // get returns null for a missing key, so each list is shown only when its key
                    // is present.
                    if(performanceAnalysisResponse.data.questions.get(1)!=null)
                    {
                        recyclerView.setVisibility(View.VISIBLE);
                        sdv_analysis_music.setVisibility(View.VISIBLE);
                        adapter_music.addItem(performanceAnalysisResponse.data.questions.get(1),0);
                    }
                    if(performanceAnalysisResponse.data.questions.get(2)!=null)
                    {
                        recyclerView_painting.setVisibility(View.VISIBLE);
                        sdv_analysis_painting.setVisibility(View.VISIBLE);
                        // The painting adapter's start index continues from the music adapter's
                        // item count; for example, 5 music items give a start index of 5. This has
                        // to follow the music addItem, so that the count is already current.
                        adapter_painting.setStartIndex(adapter_music.getInnerItemCount());
                        adapter_painting.addItem(performanceAnalysisResponse.data.questions.get(2),0);
                    }

                    // The divider appears only when both lists are shown.
                    if(performanceAnalysisResponse.data.questions.get(1)!=null && performanceAnalysisResponse.data.questions.get(2)!=null)
                    {
                        v_divide.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        v_divide.setVisibility(View.GONE);
                    }
                    // scantro is stored and the buttons are enabled only after the lists are
                    // filled. Those buttons lead to errorCallback and practiceAllCallback, which
                    // read scantro.
                    scantro = performanceAnalysisResponse.data;
                    tv_all.setEnabled(true);  //设置查看全部可用
                    tv_error.setEnabled(true);//设置错题可用
                }
                if(comeInType==2 || comeInType == 4) //试卷成绩单
                {
                    // paper_score goes through the same float-to-int formatting as the text line
                    // above before it is parsed, so a fractional value such as "100.5" is accepted.
                    tv_score.setText("总分："+StringUtils.getFloatToIntString(performanceAnalysisResponse.data.paper_score)+"分"); //设置总分
                    dp_progress.setMax(Integer.parseInt(StringUtils.getFloatToIntString(performanceAnalysisResponse.data.paper_score))); //显示满分值
                    // progress uses the same scale as the ring's max, so a test_score equal to
                    // paper_score fills the ring. score keeps the text shown in the centre at the
                    // end.
                    progress=Integer.parseInt(StringUtils.getFloatToIntString(performanceAnalysisResponse.data.test_score)); //得到游标百分比
                    float score_float=StringUtils.parseFloat(performanceAnalysisResponse.data.test_score);
                     score=StringUtils.getIntFromFloat(score_float);
                    dp_progress.setSuffixText("分");
                    text_type.setText("得分");
                    tv_score.setVisibility(View.VISIBLE); //如果是试卷分析，显示总分
                }
                else if(comeInType==1000 || comeInType==1004 || comeInType==1006)
                {
                    // Practice records count the ring up to practice_accuracy, converted with
                    // StringUtils.parseInt.
                    progress=StringUtils.parseInt(StringUtils.getFloatToIntString(performanceAnalysisResponse.data.practice_accuracy)); //按照准确率显示游标
                }


                tv_time_used.setText("总共用时: "+StringUtils.new_friendly_time_second(StringUtils.parseLong(performanceAnalysisResponse.data.used_time))); //设置使用时间

                if(!timer_cancel)  //动画未取消时逐步推进游标
                {
                    // After a 1 second delay the task runs every 5 ms. Each tick posts to the UI
                    // thread, because TimerTask runs on the timer's own thread. Each tick raises
                    // the ring by 1 until it reaches progress; a target of 80 takes about 80
                    // ticks, roughly 0.4 s after the delay. The final tick writes score, cancels
                    // the timer and sets timer_cancel.
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The ring's current value is compared, not a counter, so a
                                    // ring already at or above progress finishes on its first
                                    // tick.
                                    int p = dp_progress.getProgress();
                                    if(p<progress)
                                    {
                                        p += 1;
                                        dp_progress.setProgress(p);
                                    }
                                    else
                                    {
                                        dp_progress.setContentText(score);
                                        timer.cancel();
                                        timer_cancel = true;
                                    }
                                }

                            });

                        }

                    }, 1000, 5);
                }

            }
            else
            {
                showToast("暂时成绩还没有解析完成，请稍后再试");
            }
        }
        else
        {
            showToast(performanceAnalysisResponse.msg);
        }
    }

    @Override
    public void getPracticeErrorQuestionAnalyzeCallback(PracticeErrorQuestionAnalyzeResponse practiceErrorQuestionAnalyzeResponse) {
        errorCallback(practiceErrorQuestionAnalyzeResponse);
    }

    /**
     * Turns a practice record into the PerformanceAnalysisResponse shape that analysisCallback
     * expects. It relies on a new response already holding a data object with a questions map. The
     * whole record map goes under one kind key: 1 if the record is empty, otherwise the stype of
     * the first question under its first key. For example, a first key of 3 whose first question
     * has stype 2 lands under key 2, in the painting list. An empty record still reaches
     * analysisCallback as a one-entry map.
     */
    @Override
    public void loadPracticeRecordCallback(LoadPracticeRecordResponse loadPracticeRecordResponse) {
        PerformanceAnalysisResponse response=new PerformanceAnalysisResponse();
        response.data.used_time=loadPracticeRecordResponse.data.used_time;
        response.data.practice_accuracy=loadPracticeRecordResponse.data.practice_accuracy;
        response.data.analytical=loadPracticeRecordResponse.data.analytical;
        if(loadPracticeRecordResponse.data.questions.keySet().toArray(new Integer[0]).length==0) //如果返回的map是空
        {
            response.data.questions.put(1,loadPracticeRecordResponse.data.questions);
        }
        else
        {
            int q_type=loadPracticeRecordResponse.data.questions.keySet().toArray(new Integer[0])[0]; //取出里面第一个的题型
            int stype=loadPracticeRecordResponse.data.questions.get(q_type).get(0).stype; //根据题型，取出map里面的stype
            response.data.questions.put(stype,loadPracticeRecordResponse.data.questions);
        }
        analysisCallback(response);
    }

    @Override
    public void getPracticeAllQuestionAnalyzeCallback(PracticeErrorQuestionAnalyzeResponse practiceAllQuestionAnalyzeResponse) {
        errorCallback(practiceAllQuestionAnalyzeResponse);
    }

    /**
     * Applies the same code and emptiness checks as getHomeworkAllQuestionAnalyzeCallback. A
     * non-empty map goes to practiceAllCallback, which checks its contents again.
     */
    @Override
    public void getSimulationAllQuestionAnalyzeCallback(SimulationAllQuestionAnalyzeResponse simulationAllQuestionAnalyzeResponse) {
        if(simulationAllQuestionAnalyzeResponse.code==0)
        {
            if(simulationAllQuestionAnalyzeResponse.data!=null && simulationAllQuestionAnalyzeResponse.data.size()>0)
            {
                practiceAllCallback(simulationAllQuestionAnalyzeResponse.data);
            }
            else
            {
                showToast("没有题目可以解析");
            }
        }
        else
        {
            showToast(simulationAllQuestionAnalyzeResponse.msg);
        }
    }

    @Override
    public void getPerformanceAnalysisError() {

    }

    /**
     * Opens TestingActivity with an all-questions result that is already grouped by kind and
     * question type. size counts question-type groups under kinds 1 and 2, not single questions.
     * One group holding 10 questions gives size 1, and groups under other kinds never count.
     */
    private void practiceAllCallback(LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeBean>>> response)
    {
        int size=0;
        if(response.get(1)!=null) size+=response.get(1).size();
        if(response.get(2)!=null) size+=response.get(2).size();
        if(size>0)
        {
            // The bundle carries type PERFORMANCE, the original comeInType, the grouped questions
            // under questions and, below, a scantro copy.
            Bundle bundle=new Bundle();
            LoadPracticesResponse.Data d = new LoadPracticesResponse.Data();
            d.practice_id = practiceId;
            d.questions = response;
            bundle.putInt("type", ComeInType.PERFORMANCE.getValue());
            bundle.putInt("comeInType",comeInType);
            bundle.putParcelable("questions",d);


            // scatron1 copies the scores from scantro but rebuilds questions from
            // currentAnalysisType. SINGLE gives only the tapped question, ERROR gives the entries
            // that analysisError keeps, and ALL gives the full map; with -1, questions stays null.
            PerformanceAnalysisResponse.Data scatron1 = new PerformanceAnalysisResponse.Data();
            scatron1.analytical = scantro.analytical;
            scatron1.paper_score = scantro.paper_score;
            scatron1.practice_accuracy = scantro.practice_accuracy;
            scatron1.used_time = scantro.used_time;
            scatron1.test_score = scantro.test_score;
            scatron1.questions = null;
            switch(currentAnalysisType){

                case SINGLE :
                    scatron1.questions = generateSingleAnalysis();
                    break;
                case ERROR:
                    scatron1.questions = analysisError(scantro.questions);
                    break;
                case ALL:
                    scatron1.questions = scantro.questions;
                    break;
            }
            bundle.putParcelable("scantro",scatron1);
            toActivity(TestingActivity.class,bundle);

        }
        else
        {
            showToast("没有题目可以解析");
        }
    }

    /**
     * Handles single-question and error-question results from both presenters. The flat question
     * list is grouped by stype and question_type through grouping, then sent to TestingActivity
     * together with a scantro copy built as in practiceAllCallback.
     */
    private void errorCallback(PracticeErrorQuestionAnalyzeResponse practiceErrorQuestionAnalyzeResponse) {
        if(practiceErrorQuestionAnalyzeResponse.code==0)
        {

            if(practiceErrorQuestionAnalyzeResponse.data!=null && practiceErrorQuestionAnalyzeResponse.data.size()!=0)
            {
                Bundle bundle = new Bundle();

                LoadPracticesResponse.Data d = new LoadPracticesResponse.Data();
                d.practice_id = practiceId;
                d.questions = grouping(practiceErrorQuestionAnalyzeResponse.data);
                bundle.putInt("type", ComeInType.PERFORMANCE.getValue());
                bundle.putInt("comeInType",comeInType);
                bundle.putParcelable("questions",d);


                PerformanceAnalysisResponse.Data scatron1 = new PerformanceAnalysisResponse.Data();
                scatron1.analytical = scantro.analytical;
                scatron1.paper_score = scantro.paper_score;
                scatron1.practice_accuracy = scantro.practice_accuracy;
                scatron1.used_time = scantro.used_time;
                scatron1.test_score = scantro.test_score;
                scatron1.questions = null;
                switch(currentAnalysisType){

                    case SINGLE :

                        //为了返回bundle 关于stype这个参数
                        clickedPracticeAnalysisBean.stype = practiceErrorQuestionAnalyzeResponse.data.get(0).stype;

                        // generateSingleAnalysis uses the stype copied just above as its outer
                        // key, so that copy must come first.
                        scatron1.questions = generateSingleAnalysis();
                        break;
                    case ERROR:
                        scatron1.questions = analysisError(scantro.questions);
                        break;
                    case ALL:
                        scatron1.questions = scantro.questions;
                        break;
                }
                bundle.putParcelable("scantro",scatron1);
                toActivity(TestingActivity.class,bundle);
            }
            else
            {
                showToast("没有题目可以解析");
            }
        }
        else
        {
            showToast(practiceErrorQuestionAnalyzeResponse.msg);
        }
    }

    /**
     * Wraps clickedPracticeAnalysisBean in the same two-level shape as questions, with its stype
     * as the outer key and its question_type parsed to int as the inner key. For example, stype 2
     * and question_type "5" give {2: {5: [bean]}}. A question_type that is not numeric makes
     * Integer.parseInt throw.
     */
    private LinkedHashMap<Integer,LinkedHashMap<Integer,ArrayList<PracticeAnalysisBean>>> generateSingleAnalysis() {
        LinkedHashMap<Integer, LinkedHashMap<Integer,ArrayList<PracticeAnalysisBean>>> data = new LinkedHashMap<>();
        LinkedHashMap<Integer,ArrayList<PracticeAnalysisBean> > map = new LinkedHashMap<>();
        ArrayList<PracticeAnalysisBean> list = new ArrayList<>();
        list.add(clickedPracticeAnalysisBean);
        map.put(Integer.parseInt(clickedPracticeAnalysisBean.question_type), list);
        data.put(clickedPracticeAnalysisBean.stype, map);
        return data;
    }

    /**
     * Filters a two-level questions map down to the entries whose answer is "2" or "0", keeping
     * the keys and their order. Every outer key stays even if its inner map ends up empty, but
     * inner keys with no kept entry are dropped. For example, {1: {3: [a "1", b "0"]}, 2: {4: [c
     * "1"]}} gives {1: {3: [b]}, 2: {}}.
     */
    private LinkedHashMap<Integer,LinkedHashMap<Integer,ArrayList<PracticeAnalysisBean>>> analysisError(LinkedHashMap<Integer, LinkedHashMap<Integer,ArrayList<PracticeAnalysisBean>>> res) {
        LinkedHashMap<Integer,LinkedHashMap<Integer,ArrayList<PracticeAnalysisBean>>> errorMap = new LinkedHashMap<>();
        Set<Integer> outKeys = res.keySet();
        for(Integer outKey:outKeys){
            LinkedHashMap<Integer,ArrayList<PracticeAnalysisBean>> resultMap = new LinkedHashMap<>();
            LinkedHashMap<Integer, ArrayList<PracticeAnalysisBean>> map = res.get(outKey);
            Set<Integer> innerKeys = map.keySet();
            for(Integer innerKey : innerKeys){
                ArrayList<PracticeAnalysisBean> pbs = map.get(innerKey);
                int count = pbs.size();
                for(int j = 0;j < count;j++){
                    if("2".equals(pbs.get(j).answer) || "0".equals(pbs.get(j).answer)){
                        if(resultMap.containsKey(innerKey)){
                            resultMap.get(innerKey).add(pbs.get(j));
                        }else{
                            ArrayList<PracticeAnalysisBean> list = new ArrayList<>();
                            list.add(pbs.get(j));
                            resultMap.put(innerKey,list);
                        }
                    }
                }
            }
            errorMap.put(outKey,resultMap);
        }
        return errorMap;
    }

    /**
     * Builds stype → question_type → list from a flat list. Keys keep the order they were first
     * seen in, and each list keeps input order. For example, [A(s1,q3), B(s2,q3), C(s1,q3)] gives
     * {1: {3: [A, C]}, 2: {3: [B]}}. An empty list gives an empty map.
     */
    private LinkedHashMap<Integer,LinkedHashMap<Integer,ArrayList<PracticeBean>>> grouping(ArrayList<PracticeBean> arr) {
        LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeBean>>> groupedMap =
                new LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeBean>>>();
        int count = arr.size();
        for(int i = 0;i < count;i++){

            PracticeBean pb = arr.get(i);
            if(!groupedMap.containsKey(pb.stype)){
                LinkedHashMap<Integer,ArrayList<PracticeBean>> innerMap = new LinkedHashMap<Integer, ArrayList<PracticeBean>>();
                ArrayList<PracticeBean> pbs = new ArrayList<PracticeBean>();
                pbs.add(pb);
                innerMap.put(pb.question_type,pbs);
                groupedMap.put(pb.stype,innerMap);
            }else{
                if(!groupedMap.get(pb.stype).containsKey(pb.question_type)){
                    ArrayList<PracticeBean> pbs = new ArrayList<PracticeBean>();
                    pbs.add(pb);
                    groupedMap.get(pb.stype).put(pb.question_type,pbs);
                }else{
                    groupedMap.get(pb.stype).get(pb.question_type).add(pb);
                }
            }
        }
        return groupedMap;
    }

    /**
     * The error button sends a homework request for comeInType 4 and a practice error request for
     * 2. The all button sends a homework request for 3 and 4 and a simulation all-question request
     * for 1 and 2. Other types only update currentAnalysisType.
     */
    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.tv_error:

                currentAnalysisType = 2;
                if(comeInType ==4){
                    analysisHomework();
                    break;
                }
                if (comeInType == 2) {
                    analysis(PracticeErrorAnalysisRequestType.ERROR);
                }
                break;
            case R.id.tv_all :
                currentAnalysisType = 3;
                if(comeInType ==4 || comeInType ==3){
                    analysisHomework();
                    break;
                }
                if(comeInType == 2|| comeInType == 1){
                    analysis(PracticeErrorAnalysisRequestType.ALL);
                }
                break;
        }
    }

    /**
     * Builds a practice analysis request with ctype "1" for comeInType 1, or "2" plus the student
     * id for 2. type "1" sends the tapped question's qid and type "2" asks for all errors; both go
     * to getPracticeErrorQuestionAnalyze. Type "3" goes to getSimulationAllQuestionAnalyze. Only
     * SINGLE reads practiceAnalysisBeens, and it needs at least one bean.
     */
    private void analysis(PracticeErrorAnalysisRequestType type,PracticeAnalysisBean... practiceAnalysisBeens) {
        PracticeErrorQuestionAnalyzeRequest request=new PracticeErrorQuestionAnalyzeRequest();
        request.id=practiceId;
        if(comeInType==1)
        {
            request.ctype="1";
        }
        else if(comeInType==2)
        {
            request.ctype="2";
            request.student_id = student_id;
        }
        if(type == PracticeErrorAnalysisRequestType.SINGLE){
            request.qid=practiceAnalysisBeens[0].qid;
            request.type = "1";
            iPerformanceAnalysisPresenter.getPracticeErrorQuestionAnalyze(request);
        }else if(type == PracticeErrorAnalysisRequestType.ERROR){
            request.type = "2";
            iPerformanceAnalysisPresenter.getPracticeErrorQuestionAnalyze(request);
        }else if(type == PracticeErrorAnalysisRequestType.ALL){
            request.type = "3";
            iPerformanceAnalysisPresenter.getSimulationAllQuestionAnalyze(request);
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Cancelling the timer and setting the flag means the timer schedules no further ring
        // ticks after the activity is destroyed.
        timer.cancel();
        timer_cancel=true;
    }

    /**
     * Remembers the tapped question for generateSingleAnalysis. It then sends a homework request
     * for comeInType 3, 4, 7 and 1002, or a practice SINGLE request for 1 and 2; other types only
     * record the tap.
     */
    @Override
    public void onGridItemClick(PracticeAnalysisBean practiceAnalysisBean, int position) {
        currentAnalysisType = 1;
        clickedPracticeAnalysisBean = practiceAnalysisBean;
        switch (comeInType){

            case 3:{
                analysisHomework(practiceAnalysisBean);
                break;
            }
            case 4:{
                analysisHomework(practiceAnalysisBean);
                break;
            }
            case 7:{
                analysisHomework(practiceAnalysisBean);
                break;
            }
            case 1002:
                analysisHomework(practiceAnalysisBean);

                break;
            case 1:
            case 2:{

                    analysis(PracticeErrorAnalysisRequestType.SINGLE,practiceAnalysisBean);


                break;
            }
        }

    }

    /**
     * ctype is 1 for comeInType 3 and 2 for 4, and is not assigned for the other callers, such as
     * 7 and 1002. type carries currentAnalysisType, which is 1 here. student_id and practiceId go
     * through StringUtils.parseInt, while qid uses Integer.parseInt, so qid must be numeric.
     */
    private void analysisHomework(PracticeAnalysisBean practiceAnalysisBean) {
        HomeworkErrorAnalysisRequest homeworkErrorAnalysisRequest = new HomeworkErrorAnalysisRequest();
        if (comeInType == 3)
            homeworkErrorAnalysisRequest.ctype = 1;
        else if (comeInType == 4)
            homeworkErrorAnalysisRequest.ctype = 2;
        homeworkErrorAnalysisRequest.type = currentAnalysisType;
        homeworkErrorAnalysisRequest.student_id = StringUtils.parseInt(student_id);
        if(StringUtils.isEmpty(state))
        {
            homeworkErrorAnalysisRequest.record_id = StringUtils.parseInt(practiceId);
        }
        else {
            homeworkErrorAnalysisRequest.homework_id = StringUtils.parseInt(practiceId);
        }
        homeworkErrorAnalysisRequest.qid = Integer.parseInt(practiceAnalysisBean.qid);
        iHomeworkAnalysisPresenter.getHomeworkErrorQuestionAnalyze(homeworkErrorAnalysisRequest);
    }

    /**
     * Fills the same fields as the overload above, without a qid. currentAnalysisType ALL goes to
     * getHomeworkAllQuestionAnalyze; ERROR goes to getHomeworkErrorQuestionAnalyze.
     */
    private void analysisHomework() {
        HomeworkErrorAnalysisRequest homeworkErrorAnalysisRequest = new HomeworkErrorAnalysisRequest();
        if (comeInType == 3)
            homeworkErrorAnalysisRequest.ctype = 1;
        else if (comeInType == 4)
            homeworkErrorAnalysisRequest.ctype = 2;
        homeworkErrorAnalysisRequest.type = currentAnalysisType;
        homeworkErrorAnalysisRequest.student_id = StringUtils.parseInt(student_id);
        if(StringUtils.isEmpty(state))
        {
            homeworkErrorAnalysisRequest.record_id = StringUtils.parseInt(practiceId);
        }
        else {
            homeworkErrorAnalysisRequest.homework_id = StringUtils.parseInt(practiceId);
        }
        if(currentAnalysisType == ALL)
            iHomeworkAnalysisPresenter.getHomeworkAllQuestionAnalyze(homeworkErrorAnalysisRequest);
        else
            iHomeworkAnalysisPresenter.getHomeworkErrorQuestionAnalyze(homeworkErrorAnalysisRequest);
    }

    @Override
    public void homeworkResultAnalyzeCallback(HomeworkAnalysisResponse homeworkAnalysisResponse) {
        // analysisCallback accepts this HomeworkAnalysisResponse, so homework results are rendered
        // by the same path as practice results.
        analysisCallback(homeworkAnalysisResponse);
    }

    @Override
    public void weekHomeworkResultAnalyzeCallback(HomeworkAllAnalysisResponse homeworkAnalysisResponse, WeekHomeWorkAnalysisResponse.Data data) {

    }

    @Override
    public void getHomeworkErrorQuestionAnalyzeCallback(HomeworkErrorAnalysisResponse homeworkErrorAnalysisResponse) {
        // The single-question and error-question homework results share errorCallback with the
        // practice results.
        errorCallback(homeworkErrorAnalysisResponse);
    }

    @Override
    public void getHomeworkAllQuestionAnalyzeCallback(HomeworkAllAnalysisResponse homeworkAllAnalysisResponse) {
        if(homeworkAllAnalysisResponse.code==0)
        {
            if(homeworkAllAnalysisResponse.data!=null && homeworkAllAnalysisResponse.data.size()>0)
            {
                // Non-empty homework results share practiceAllCallback with the simulation
                // all-question path.
                practiceAllCallback(homeworkAllAnalysisResponse.data);
            }
            else
            {
                showToast("没有题目可以解析");
            }
        }
        else
        {
            showToast(homeworkAllAnalysisResponse.msg);
        }
    }

    @Override
    public void getHomeworkAnalyzeError() {

    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();


    }

    /**
     * Converts a review analysis entry into a PracticeAnalysisBean. id is parsed with
     * StringUtils.parseInt, review_id becomes practice_id, and the other five fields are copied by
     * name; stype is not set.
     */
    private PracticeAnalysisBean mapper(ReviewAnanlysisBean src){
        PracticeAnalysisBean pb = new PracticeAnalysisBean();
        pb.accuracy = src.accuracy;
        pb.answer = src.answer;
        pb.id = StringUtils.parseInt(src.id);
        pb.practice_id = src.review_id;
        pb.qid = src.qid;
        pb.question_type = src.question_type;
        pb.used_time = src.used_time;
        return pb;
    }

}
