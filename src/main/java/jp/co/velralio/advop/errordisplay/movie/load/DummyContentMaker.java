/*
 * Builds a fixed, placeholder ErrorMovieContent for one error type without reading any file or
 * network source. makeErrorMovieContent sets the path prefix and then calls the private builders.
 * These assemble eleven remarks and three steps, and each step carries four subtitle lines and
 * three timed messages. Every generated string contains the error type, so a screen can show which
 * type the content was built for. The path field must be assigned before createStepList runs,
 * because each step's movie path is concatenated from it.
 */
package jp.co.velralio.advop.errordisplay.movie.load;

import static jp.co.velralio.advop.errordisplay.movie.common.ParamDefinition.APP_DATA_PATH;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import jp.co.velralio.advop.errordisplay.movie.content.ErrorMovieContent;
import jp.co.velralio.advop.errordisplay.movie.content.MovieLinkedMessage;
import jp.co.velralio.advop.errordisplay.movie.content.Step;

public class DummyContentMaker {
    /**
     * Prefix for movie file paths. It is assigned only in makeErrorMovieContent and read only by
     * createStepList, so it holds the value from the most recent call.
     */
    private String path;

    public ErrorMovieContent makeErrorMovieContent(Context context, String errorType) {


        // Must stay before the createStepList call below; otherwise a first call would build paths
        // starting with "null", since Java string concatenation turns a null reference into that
        // text.
        path = APP_DATA_PATH;

        ErrorMovieContent errorMovieContent = new ErrorMovieContent();
        errorMovieContent.setErrorType(errorType);
        // For example, errorType "E01" gives the title "Title:E01".
        errorMovieContent.setTitle("Title:" + errorType);
        // Only the label is set; no number is appended to it.
        errorMovieContent.setTelephone("発注先電話番号:");
        errorMovieContent.setRemarkList(createRemarkList(errorType));
        errorMovieContent.setStepList(createStepList(errorType));
        return errorMovieContent;
    }

    // ステップリスト作成
    private List<Step> createStepList(String errorType) {
        List<Step> stepList = new ArrayList<Step>();
        // Each path is prefix + errorType + step suffix, so "E01" step 1 becomes path +
        // "E01_step1.mp4". The third argument goes to setPlayTime and the fourth numbers the step
        // in its subtitles.
        stepList.add(createStep(errorType, path + errorType + "_step1.mp4", 100000, 1));
        stepList.add(createStep(errorType, path + errorType + "_step2.mp4", 5000, 2));
        stepList.add(createStep(errorType, path + errorType + "_step3.mp4", 6000, 3));
        return stepList;
    }

    // ステップ作成
    private Step createStep(String errorType, String movieFilePath, long playTime, int stepNo) {
        Step step = new Step();
        step.setMovieFilePath(movieFilePath);
        step.setMovieTitleList(createTitleList(errorType, stepNo));
        step.setPlayTime(playTime);
        // Every step gets an identical message list, because the builder depends only on errorType
        // and not on stepNo.
        step.setMovieLinkedMessageList(createMovieLinkedMessageList(errorType));

        return step;
    }

    // サブタイトルリスト作成
    private List<String> createTitleList(String errorType, int stepNo) {
        List<String> titleList = new ArrayList<String>();
        titleList.add("title_01:step" + stepNo + ":" + errorType);
        titleList.add("title_02:step" + stepNo + ":" + errorType);
        titleList.add("title_03:step" + stepNo + ":" + errorType);
        titleList.add("title_04:step" + stepNo + ":" + errorType);
        return titleList;
    }

    // 動画連動メッセージリスト作成
    private List<MovieLinkedMessage> createMovieLinkedMessageList(String errorType) {
        List<MovieLinkedMessage> movieMessageList = new ArrayList<MovieLinkedMessage>();
        // Start times 0, 1500 and 3000 ascend. The last argument numbers the message, so message 2
        // yields "guidance_01:2:E01" and "guidance_02:2:E01".
        movieMessageList.add(createMovieLinkedMessage(errorType, 0, 1));
        movieMessageList.add(createMovieLinkedMessage(errorType, 1500, 2));
        movieMessageList.add(createMovieLinkedMessage(errorType, 3000, 3));
        return movieMessageList;
    }

    // 動画連動メッセージ作成
    private MovieLinkedMessage createMovieLinkedMessage(String errorType, long startTime, int No) {
        MovieLinkedMessage movieLinkedMessage = new MovieLinkedMessage();
        movieLinkedMessage.setStartTime(startTime);
        List<String> messageList = new ArrayList<String>();
        messageList.add("guidance_01:" + No + ":" + errorType);
        messageList.add("guidance_02:" + No + ":" + errorType);
        movieLinkedMessage.setMessageList(messageList);
        return movieLinkedMessage;
    }

    // 補足リスト作成
    private List<String> createRemarkList(String errorType) {
        // Eleven remarks, numbered 01 to 11 in insertion order.
        List<String> remarkList = new ArrayList<String>();
        remarkList.add("remark_01:" + errorType);
        remarkList.add("remark_02:" + errorType);
        remarkList.add("remark_03:" + errorType);
        remarkList.add("remark_04:" + errorType);
        remarkList.add("remark_05:" + errorType);
        remarkList.add("remark_06:" + errorType);
        remarkList.add("remark_07:" + errorType);
        remarkList.add("remark_08:" + errorType);
        remarkList.add("remark_09:" + errorType);
        remarkList.add("remark_10:" + errorType);
        remarkList.add("remark_11:" + errorType);
        return remarkList;
    }
}
