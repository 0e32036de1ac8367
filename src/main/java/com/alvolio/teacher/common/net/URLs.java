/*
 * Holds the app's server endpoint addresses as static strings. Three base values are read from
 * string resources when the class is initialized. Every other field except UPLOAD and CHECK_UPDATE
 * is host joined with a fixed "/api2/..." path, so pointing the app at another server only needs
 * the resource changed. Because host is read at run time, none of these fields are compile-time
 * constants. The first read of any field runs that initialization, which needs
 * BaseApplication.getInstance() to already return the running application.
 */
package com.alvolio.teacher.common.net;

import com.alvolio.teacher.R;
import com.alvolio.teacher.base.BaseApplication;

public class URLs {

    /**
     * Used as a plain prefix, and every path here starts with "/": a host value H gives LOGIN as H
     * + "/api2/mobileTeacherLogin". A resource value ending in "/" would therefore produce a
     * double slash in every endpoint.
     */
    public static final String host = BaseApplication
            .getInstance().getResources().getString(R.string
                    .server);
    /**
     * Not prefixed with host, so the resource must hold a complete address by itself; it is
     * exposed only through UPLOAD.
     */
    private static final String upload = BaseApplication
            .getInstance().getResources().getString(R.string.upload);
    /**
     * Also a complete address on its own, independent of host, and exposed only as CHECK_UPDATE.
     */
    private static final String check_update_url = BaseApplication.getInstance().getResources()
            .getString(R.string.check_update_url);
    //alipay
    public static final String ALIPAYVERIFICATION = host + "/api2/alipay_mobile_notify_url";
    //share
    public static final String CHECK_UPDATE = check_update_url;
    /**
     * Holds exactly what the upload resource gives, with no host or path added.
     */
    public static final String UPLOAD = upload;
    /**
     * Each endpoint is computed once during class initialization and stays fixed for the life of
     * the process, so the server resource is not read again for later requests.
     */
    public static final String GET_YZM = host + "/api2/mobileSendMessage";
    public static final String CHECK_YZM = host + "/api2/checkMessageCode";
    public static final String REGISTER = host + "/api2/shareClassroomRegister";
    public static final String LOGIN = host + "/api2/mobileTeacherLogin";
    public static final String FORGET = host + "/api2/shareClassroomResetPasswd";
    public static final String LOGOUT = host + "/api2/mobileTeacherLogout";
    public static final String MOD_PSW = host + "/api2/mobileTeacherResetPassword";
    public static final String FEEDBACK = host + "/api2/mobileTeacherAddIdea";
    /**
     * Several fields here use camel-case names rather than upper case; other code must refer to
     * each one exactly as it is declared.
     */
    public static final String SaveInfo = host + "/api2/shareClassroomSaveInfo";
    public static final String bindTeacherPhone = host + "/api2/bindTeacherPhone";
    public static final String getAdList = host + "/api2/getTeacherAd";


    /*---------------------教学----------------------*/
    public static final String QUESTIONPRACTICE = host + "/api2/questionPractice";
    public static final String GETSPECIALQUESTION = host + "/api2/getSpecialQuestion";
    public static final String UPLOADTESTRESULT = host + "/api2/uploadTestResult";
    public static final String UPLOADPRACTICERESULT = host + "/api2/uploadPracticeResult";
    public static final String HOMEWORKTESTRESULT = host + "/api2/homeworkTestResult";
    public static final String UPLOADREVIEWRESULT = host + "/api2/uploadReviewResultNew";
    public static final String WEEKHOMEWORKTESTRESULT = host + "/api2/homeworkWeekTestResult";
    public static final String QUESTIONCOLLECTION = host + "/api2/questionCollection";
    public static final String DELQUESTIONCOLLECTION = host + "/api2/delQuestionCollection";
    public static final String DELERRORQUESTION = host + "/api2/delErrorQuestion";
    public static final String SINGLETESTRESULT = host + "/api2/singleTestResult";
    /**
     * Although it is split across two lines, this is still one concatenated string, built the same
     * way as the one-line fields.
     */
    public static final String GETHOMEWORKRESULTINFO = host
            + "/api2/mobileTeacherHomeworkResult";
    public static final String GETWEEKHOMEWORKRESULTINFO = host + "/api2/homeworkErrorQuestionAnalyze";
    public static final String HOMEWORKERRORQUESTIONANALYZE = host
            + "/api2/mobileTeacherHomeworksErrorQuestionAnalyze";
    public static final String GETPRACTICERESULT = host + "/api2/getPracticeResult";

    /**
     * Like the other fields, this resolves only after host has been read, so it cannot be used in
     * annotations or switch labels that need constants.
     */
    public static final String mobileTeacherExamResult = host
            + "/api2/mobileTeacherExamResult";
    public static final String mobileTeacherExamErrorQuestionAnalyze = host
            + "/api2/mobileTeacherExamErrorQuestionAnalyze";

    public static final String TESTERRORQUESTIONANALYZE = host + "/api2/testErrorQuestionAnalyze";
    public static final String GETTESTRESULT = host + "/api2/getTestResult";
    public static final String GETREVIEWRESULT = host + "/api2/getReviewResult";
    public static final String REVIEWERRORQUESTIONANALYZE = host + "/api2/reviewErrorQuestionAnalyze";

    /*---------------------考勤----------------------*/
    public static final String ATTENTDANCELIST = host + "/api2/mobileTeacherAttendanceList";
    public static final String CREATATTENDANCE = host + "/api2/mobileTeacherAddAttendance";
    public static final String GETSTUDENT = host + "/api2/getAttendanceStudent";
    public static final String GETATTENDETAIL = host + "/api2/mobileTeacherAttendanceInfo";

    /*---------------------考试----------------------*/
    public static final String GETEXAMLIST = host + "/api2/mobileTeacherExamList";
    public static final String DELEXAM = host + "/api2/mobileTeacherExamDelExam";
    public static final String GETEXAMPANDECT = host + "/api2/mobileTeacherExamInfo";
    public static final String GETEXAMCONTRACT = host + "/api2/mobileTeacherExamRoomInfo";
    public static final String GETEXAMSCORE = host + "/api2/mobileTeacherExamScoreInfo";
    public static final String GETEXAMMISS = host + "/api2/mobileTeacherExamNoExam";

    /*--------------------作业----------------------*/
    public static final String GETHOMEWORKLIST = host + "/api2/getTeacherHomeworksList";
    public static final String GETLAYOUTEDHOMEWORK = host + "/api2/getTeacherHomeworks";
    public static final String CHECKSTARTEDHOMEWORK = host + "/api2/mobileTeacherCheckStartHomeworks";
    public static final String GETHOMEWORKPANDECT = host + "/api2/getTeacherHomeworksDetail";
    public static final String GETHOMEWORKSCORE = host + "/api2/getTeacherHomeworksStudentScore";
    public static final String GETHOMEWORKMISS = host + "/api2/getTeacherHomeworksNoSubmission";
    public static final String LAYOUTHOMEWORK = host + "/api2/mobileTeacherStartHomeworks";


    /*--------------------成长----------------------*/
    public static final String GETTRACKRECORD = host + "/api2/mobileTeacherArchiversOverview";
    public static final String GETCLASSTRACKRECORD = host + "/api2/mobileTeacherArchiversScore";
    public static final String GetMobileTeacherMobileAnalyseList = host + "/api2/mobileTeacherMobileAnalyseList";
    public static final String GETGROWUPRECORD = host + "/api2/mobileTeacherGrowthArchiversList";
    //查看档案成绩和内容
    public static final String getStudentArchivesScore = host + "/api2/getStudentArchivesScoreNew";
    public static final String getStudentArchivesList = host + "/api2/mobileTeacherGrowthArchiversInfo";
    //档案筛选标签
    public static final String getArchivesFilterTag = host + "/api2/mobileTeacherArchivesEvaluationQuatoNew";
    //创建活动
    public static final String creatActivity = host + "/api2/mobileTeacherAddActivity";
    //活动列表
    public static final String getActivityList = host + "/api2/mobileTeacherActivityList";
    //新版学生档案
    public static final String getNewStudentArchives = host + "/api2/mobileTeacherActivityUploadInfo";
    //新版考勤
    public static final String mobileTeacherActivityAttendanceInfo = host + "/api2/mobileTeacherActivityAttendanceInfo";
    public static final String updateActivityState = host + "/api2/mobileTeacherActivityUpdateState";
    /*----------------------消息-------------------*/
    public static final String getHomeInformation = host + "/api2/mobileTeacherHomeInformationList";
    public static final String getActivityDetail = host + "/api2/mobileTeacherActivityDetail";
    public static final String getInformationMessageList = host + "/api2/mobileTeacherInformationList";
    public static final String getSysMessageList = host + "/api2/mobileTeacherSystemMsgList";
    public static final String delSysMessage = host + "/api2/mobileTeacherReadSystemMsg";

}
