/*
 * Holds the inflated movie-screen layout and the step position for an error guidance movie, and is
 * shared as a single instance through getInstance. The constructor inflates the layout, looks up
 * every view and wires the close, step, play/pause and touch listeners, each of which forwards to
 * the MovieController singleton. setErrorMovieContent and setMovieSysParam must be called before
 * display, changeCurrentStep or the button-enable methods, because those dereference both objects
 * without checks. changeCurrentStep moves the position either through per-movie step ranges (when
 * heading and step content both exist) or through the flat step list. The two button-enable
 * methods derive arrow states from that same position, and remove detaches the view and clears the
 * shared instance.
 */
package jp.co.velralio.advop.errordisplay.movie;

import static jp.co.velralio.advop.errordisplay.movie.common.ParamDefinition.SEEKBAR_DISPLAY_OFF;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import java.util.List;

import jp.co.velralio.advop.errordisplay.ErrorDisplayWindowManager;
import jp.co.velralio.advop.errordisplay.R;
import jp.co.velralio.advop.errordisplay.common.AutoResetTimer;
import jp.co.velralio.advop.errordisplay.common.FontFitTextView;
import jp.co.velralio.advop.errordisplay.common.SoundGenerator;
import jp.co.velralio.advop.errordisplay.movie.content.ErrorMovieContent;
import jp.co.velralio.advop.errordisplay.movie.content.HeadingMessage;
import jp.co.velralio.advop.errordisplay.movie.content.MovieStepContent;
import jp.co.velralio.advop.errordisplay.movie.content.MovieSysParam;
import jp.co.velralio.advop.errordisplay.movie.content.Step;

/**
 * 動画画像表示画面のView & Model
 *
 */
public class MovieScreen {
	//クラス名
	private static final String TAG = "ErDisplay:"+ MovieScreen.class.getSimpleName();

	/**
	 * Created on the first getInstance call and set back to null by remove, so the next
	 * getInstance inflates a fresh layout with fresh views.
	 */
	private static volatile MovieScreen instance = null;
	/**
	 * Display density, refreshed from the caller's context on every getInstance call; it stays 0
	 * until getInstance has run once, and convertPixelsToDp divides by it.
	 */
	private static float mDensity = 0f;

	/**
	 * NEXT and BACK move one step; CURRENT leaves the position alone, but changeCurrentStep still
	 * resets the guidance count for it.
	 */
	public enum StepChangeAction{
		NEXT,
		BACK,
		CURRENT;
	}

	/** 表示メッセージ */
	private ErrorMovieContent errorMovieContent = null;

	/** システムパラメータ */
	private MovieSysParam movieSysParam = null;

	/** 現在のstepNo */
	private int currentStepNo= 0;
	/** 現在のstep */
	private Step currentStep = null;

	/** 現在の動画ガイダンス数 */
	private int currentGuidanceCount = 0;

	/** コンテキスト */
	private Context context = null;
	/** レイアウトをviewに変換する */
	private LayoutInflater inflater = null;
	/** 表示対象部品 */
	private ViewGroup movieScreenView = null;

	private FontFitTextView titleView = null;
	private FontFitTextView telephoneView  = null;

	// ステップ部分
	private TextView currentStepView = null;
	private TextView slashStepView = null;
	private TextView allStepView = null;
	private Button nextStepButton = null;
	private ImageView iconStepNext = null;
	private Button backStepButton = null;
	private ImageView iconStepBack = null;
	private ImageView stepNotchView = null;

	private VideoView videoView = null;
	private ImageView touchListenrView = null;

	private TextView movieLinkedMessage1 = null;
	private TextView movieLinkedMessage2 = null;

	private Button playButton = null;
	private Button pauseButton = null;

	private ImageView playImageView = null;

	private ProgressBar progressBar = null;
	private SeekBar seekBar = null;

	private RelativeLayout seekBarLayout = null;
	private TextView seekBarTextLeft = null;
	private TextView seekBarTextRight = null;
	private TextView seekBarPlayTimeText = null;
	private ImageView seekBarPlayTimeTextBackground = null;

	private ImageView movieCoverView = null;

	private FontFitTextView movieTitle1 = null;
	private FontFitTextView movieTitle2 = null;
	private FontFitTextView movieTitle3 = null;
	private FontFitTextView movieTitle4 = null;

	private FontFitTextView heading1 = null;
	private TextView heading2 = null;
	private TextView heading3 = null;
	private TextView heading4 = null;
	private TextView heading5 = null;
	private TextView heading6 = null;
	private FontFitTextView heading7 = null;

	private RelativeLayout playTimeLayout = null;
	private TextView playTimeView = null;
	private TextView allTimeView = null;
	private TextView slashPlayTimeView = null;

	private TextView remarkView = null;

	/**
	 * Inflated with a null parent, so the root stays detached until display adds it through
	 * ErrorDisplayWindowManager. Each listener fetches the controller at event time instead of
	 * keeping a reference.
	 */
	MovieScreen(final Context context){
		this.context  = context;
		this.inflater = LayoutInflater.from(context);

		this.movieScreenView = (ViewGroup) inflater.inflate(R.layout.movie_screen, null);
		this.titleView = (FontFitTextView) movieScreenView.findViewById(R.id.title_view);
		this.telephoneView = (FontFitTextView) movieScreenView.findViewById(R.id.telephone_view);

		// 閉じるボタン
		final ImageButton closeButton = (ImageButton) movieScreenView.findViewById(R.id.bt_close);
		// The input buzzer sounds before the controller handles the close request.
		closeButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(final View v) {
				Log.i(TAG, "onClick closeButton");
				SoundGenerator.soundInput();	// ブザー音鳴動
				final MovieController controller = MovieController.getInstance(context);
				controller.pushedCloseButton();
			}
		});

		this.currentStepView = (TextView) movieScreenView.findViewById(R.id.current_step_view);
		this.slashStepView = (TextView) movieScreenView.findViewById(R.id.step_slash_view);
		this.allStepView = (TextView) movieScreenView.findViewById(R.id.all_step_view);

		this.nextStepButton = (Button) movieScreenView.findViewById(R.id.next_step_button);
		this.nextStepButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				Log.i(TAG, "onClick nextStepButton");
				final MovieController controller = MovieController.getInstance(context);
				controller.onClickStepButton(StepChangeAction.NEXT);
			}
		});

		this.iconStepNext  = (ImageView) movieScreenView.findViewById(R.id.icon_step_next);

		this.backStepButton = (Button) movieScreenView.findViewById(R.id.back_step_button);
		this.backStepButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				Log.i(TAG, "onClick backStepButton");
				final MovieController controller = MovieController.getInstance(context);
				controller.onClickStepButton(StepChangeAction.BACK);
			}

		});

		this.iconStepBack = (ImageView) movieScreenView.findViewById(R.id.icon_step_prev);

		this.stepNotchView = (ImageView) movieScreenView.findViewById(R.id.notch_step);

		this.videoView = (VideoView) movieScreenView.findViewById(R.id.video_view);
		this.touchListenrView = (ImageView) movieScreenView.findViewById(R.id.movie_touch_listener_view);
		// The listener receives every MotionEvent of a gesture (down, move, up), so touchMovieView
		// may run several times per touch. Returning false leaves the event unconsumed.
		this.touchListenrView.setOnTouchListener(new View.OnTouchListener () {
			@Override
			public boolean onTouch(final View v, final MotionEvent event) {
				Log.i(TAG, "onTouch MovieView");
				final MovieController controller = MovieController.getInstance(context);
				controller.touchMovieView();
				return false;
			}
		});

		this.movieLinkedMessage1 = (TextView) movieScreenView.findViewById(R.id.guidance1);
		this.movieLinkedMessage2 = (TextView) movieScreenView.findViewById(R.id.guidance2);

		this.playButton = (Button) movieScreenView.findViewById(R.id.play_button);
		this.playButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				Log.i(TAG, "onClick playButton");
				final MovieController controller = MovieController.getInstance(context);
				controller.onClickPlayButton();
			}
		});

		this.pauseButton = (Button) movieScreenView.findViewById(R.id.pause_button);
		// Pause routes to the same onClickPlayButton as play, so the controller alone decides
		// between playing and pausing.
		this.pauseButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				Log.i(TAG, "onClick playButton");
				final MovieController controller = MovieController.getInstance(context);
				controller.onClickPlayButton();
			}
		});

		this.playImageView = (ImageView) movieScreenView.findViewById(R.id.play_image_view);
		this.progressBar   = (ProgressBar)movieScreenView.findViewById(R.id.ProgressBarHorizontal);
		this.seekBar = (SeekBar)movieScreenView.findViewById(R.id.seekbar);

		this.seekBarLayout = (RelativeLayout)movieScreenView.findViewById(R.id.seekbar_layout);
		this.seekBarTextLeft = (TextView)movieScreenView.findViewById(R.id.seekbar_text_left);
		this.seekBarTextRight = (TextView)movieScreenView.findViewById(R.id.seekbar_text_right);
		this.seekBarPlayTimeText = (TextView)movieScreenView.findViewById(R.id.seekbar_play_time_text);
		this.seekBarPlayTimeTextBackground = (ImageView)movieScreenView.findViewById(R.id.seekbar_play_time_text_background);

		this.movieCoverView   = (ImageView)movieScreenView.findViewById(R.id.movie_cover_view);

		this.movieTitle1 = (FontFitTextView) movieScreenView.findViewById(R.id.movie_title_text_01);
		this.movieTitle2 = (FontFitTextView) movieScreenView.findViewById(R.id.movie_title_text_02);
		this.movieTitle3 = (FontFitTextView) movieScreenView.findViewById(R.id.movie_title_text_03);
		this.movieTitle4 = (FontFitTextView) movieScreenView.findViewById(R.id.movie_title_text_04);

		this.heading1 = (FontFitTextView) movieScreenView.findViewById(R.id.movie_heading_01);
		this.heading2 = (TextView) movieScreenView.findViewById(R.id.movie_heading_02);
		this.heading3 = (TextView) movieScreenView.findViewById(R.id.movie_heading_03);
		this.heading4 = (TextView) movieScreenView.findViewById(R.id.movie_heading_04);
		this.heading5 = (TextView) movieScreenView.findViewById(R.id.movie_heading_05);
		this.heading6 = (TextView) movieScreenView.findViewById(R.id.movie_heading_06);
		this.heading7 = (FontFitTextView) movieScreenView.findViewById(R.id.movie_heading_07);

		this.playTimeLayout = (RelativeLayout)movieScreenView.findViewById(R.id.play_time_layout);
		this.playTimeView = (TextView)movieScreenView.findViewById(R.id.play_time_view);
		this.allTimeView  = (TextView)movieScreenView.findViewById(R.id.all_time_view);
		this.slashPlayTimeView = (TextView)movieScreenView.findViewById(R.id.slash_time_view);

		this.remarkView = (TextView) movieScreenView.findViewById(R.id.remarks_view);
	}

	/**
	 * 現在のstepを変更する。
	 * @param stepChangeAction ステップ変更Action
	 */
	public void changeCurrentStep(final StepChangeAction stepChangeAction)
	{
		Log.i(TAG, "changeCurrentStep, StepChangeAction:"+ stepChangeAction);
		// Both parts must be non-null, and errorMovieContent must already be set through
		// setErrorMovieContent.
		final HeadingMessage headingMessage = this.getErrorMovieContent().getHeadingMessage();
		final MovieStepContent movieStepContent = this.getErrorMovieContent().getMovieStepContent();

		// In heading mode, steps are grouped per movie: currentStepNo is relative to the current
		// movie and the list index is currentStepNo + firstStepIndex. Example: firstStepIndex 3,
		// allStepNum 4, currentStepNo 2; NEXT gives 3, which reads stepList index 6.
		if(headingMessage.getIsExist()
			&& movieStepContent.getIsExist())
		{
			final int allStepNum = movieStepContent.getAllStepNum(); // 総ステップ数
			int firstStepIndex = movieStepContent.getFirstStepIndex();
			final int layoutID = headingMessage.getLayoutID();

			switch(stepChangeAction){
			case NEXT:
				// Below the movie's last step, NEXT advances within the movie. At the last step it
				// switches to the next movie and lands on its step 0, unless the current movie is
				// already the end movie for this layout, in which case nothing changes.
				if(currentStepNo < allStepNum-1){
					currentStepNo++;
					currentStep = errorMovieContent.getStepList().get(currentStepNo + firstStepIndex);
				}else{
					final CurrentMovie endCurrentMovie = movieStepContent.getEndCurrentMovie(layoutID);
					if(!endCurrentMovie.equals(movieStepContent.getCurrentMovie())){
						movieStepContent.changeCurrentMovie(layoutID, stepChangeAction);
						// firstStepIndex is reread because changeCurrentMovie replaced the current
						// movie, and step 0 of the new movie sits at that index.
						firstStepIndex  = movieStepContent.getFirstStepIndex();
						currentStepNo = 0;
						currentStep = errorMovieContent.getStepList().get(firstStepIndex);
					}else{
						//最終ステップ表示
					}
				}
				break;
			case BACK:
				// Above step 0, BACK stays inside the current movie.
				if(currentStepNo > 0){
					currentStepNo--;
					currentStep = errorMovieContent.getStepList().get(currentStepNo + firstStepIndex);
				}else{
					// At step 0, the movie is switched and both the first index and the step count
					// are reread, so the position lands on the last step of the new movie.
					// Example: a new movie with firstStepIndex 0 and 3 steps gives currentStepNo 2
					// and list index 2.
					movieStepContent.changeCurrentMovie(layoutID, stepChangeAction);
					firstStepIndex = movieStepContent.getFirstStepIndex();
					currentStepNo= movieStepContent.getAllStepNum() - 1;
					currentStep = errorMovieContent.getStepList().get(currentStepNo + firstStepIndex);
				}
				break;
			case CURRENT:
				break;
			default:
				Log.e(TAG, "stepAction is illegal. stepAction:" + stepChangeAction);
				break;
			}
		}else {
			// ヘディング／ステップなし。
			switch(stepChangeAction){
			case NEXT:
				if(currentStepNo < errorMovieContent.getStepList().size() - 1){
					currentStepNo++;
					currentStep = errorMovieContent.getStepList().get(currentStepNo);
				}
				break;
			case BACK:
				if(currentStepNo > 0){
					currentStepNo--;
					currentStep = errorMovieContent.getStepList().get(currentStepNo);
				}
				break;
			case CURRENT:
				break;
			default:
				Log.e(TAG, "stepAction is illegal. stepAction:" + stepChangeAction);
				break;
			}
		}
		Log.i(TAG, "currentStepNo:"+currentStepNo);

		//ガイダンスの状態も変更する
		this.currentGuidanceCount = 0;
	}


	/**
	 * The context is used to build the screen only when no instance exists; later calls return the
	 * existing screen but still update the density from the context they pass.
	 */
	public static MovieScreen getInstance(final Context context){
		if(instance==null){
			instance = new MovieScreen(context);
		}
		final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		mDensity = metrics.density;
		return instance;
	}

	/*
	 * px→dp変換
	 */
	public int convertPixelsToDp(final float px){
		// Adding 0.5 before the int cast rounds positive values half up. Example: density 2.0 and
		// px 45 give 22.5 + 0.5 = 23.0, so 23 is returned.
		final int dp = (int)(px / mDensity + 0.5f);
		return dp;
	}

	public void display(){
		Log.i(TAG, "display");

		// Text is filled in before the view is added, so the first frame already shows the title,
		// phone number and remarks.
		this.titleView.setText(errorMovieContent.getTitle());
		// The telephone line is the content's telephone text followed by the order number from the
		// system parameters, so movieSysParam must be set before display.
		this.telephoneView.setText(this.errorMovieContent.getTelephone() + movieSysParam.getOrderTel());
		this.setRemarks(this.errorMovieContent.getRemarkList());

		// viewを追加
		ErrorDisplayWindowManager.getInstance(this.context).addView(this.movieScreenView);
		// 自動終了のタイマーをリセット
		AutoResetTimer.REASON_DISPLAY_MOVIE.occurred(this.context);

		final MovieController controller = MovieController.getInstance(context);
		controller.displayMovie();

		// Layout 0 is the normal layout with no heading text; any other ID fills the heading views
		// after the controller has started the movie display.
		int layoutID = this.getErrorMovieContent().getHeadingMessage().getLayoutID();

		if(layoutID == 0){
			// ノーマルレイアウトの場合は、なにもしない
			Log.i(TAG, "display, Normal layout.");
		}else{
			Log.i(TAG, "display, Heading layout.");
			this.setHeadingMessage(this.getErrorMovieContent().getHeadingMessage());
		}
	}

	private void setRemarks(final List<String> remarkList){
		// An empty list leaves the remark view's text as it was. Otherwise each remark is followed
		// by the platform line separator, including the last one, so ["A", "B"] becomes "A",
		// separator, "B", separator.
		if(remarkList.size()!=0){
			final String lineSeparator = System.getProperty("line.separator");
			String message = "";
			for(int i=0; i<remarkList.size(); i++){
				// Entries are read from errorMovieContent's own list, while the loop bound comes
				// from the parameter; display passes that same list, so the two agree there.
				final String remarkText = errorMovieContent.getRemarkList().get(i);
				message += remarkText;
				message += lineSeparator;
			}
			this.remarkView.setText(message);
		}
	}

	private void setHeadingMessage(final HeadingMessage headingMessage){
		final int layoutID = headingMessage.getLayoutID();

		if(layoutID == 0){
			// ノーマルの場合は、なにもしない。
			Log.i(TAG, "setHeadingMessage, Normal layout.");
		}else{
			Log.i(TAG, "setHeadingMessage, Heading layout.");

			String line1Lang = headingMessage.getLine1Lang();
			this.heading1.setText(line1Lang);
			Log.i(TAG, "setHeadingMessage, line1Lang:" + line1Lang);

			String line2Lang = headingMessage.getLine2Lang();
			if(line2Lang != null && line2Lang.length() != 0){
			  this.heading2.setText(line2Lang);
			}
			Log.i(TAG, "setHeadingMessage, line2Lang:" + line2Lang);

			String line3Lang = headingMessage.getLine3Lang();
			if(line3Lang != null && line3Lang.length() != 0){
			  this.heading3.setText(line3Lang);
			}
			Log.i(TAG, "setHeadingMessage, line3Lang:" + line3Lang);

			String line4Lang = headingMessage.getLine4Lang();
			if(line4Lang != null && line4Lang.length() != 0){
			  this.heading4.setText(line4Lang);
			}
			Log.i(TAG, "setHeadingMessage, line4Lang:" + line4Lang);

			String line5Lang = headingMessage.getLine5Lang();
			if(line5Lang != null && line5Lang.length() != 0){
			  this.heading5.setText(line5Lang);
			}
			Log.i(TAG, "setHeadingMessage, line5Lang:" + line5Lang);

			String line6Lang = headingMessage.getLine6Lang();
			if(line6Lang != null && line6Lang.length() != 0){
			  this.heading6.setText(line6Lang);
			}
			Log.i(TAG, "setHeadingMessage, line6Lang:" + line6Lang);

			String line7Lang = headingMessage.getLine7Lang();
			this.heading7.setText(line7Lang);
			Log.i(TAG, "setHeadingMessage, line7Lang:" + line7Lang);

		}
	}

	public void remove(){
		// 自動終了のタイマーをリセット解除
		AutoResetTimer.REASON_DISPLAY_MOVIE.disappeared(this.context);
		if(this.movieScreenView != null){
			ErrorDisplayWindowManager.getInstance(this.context).removeView(this.movieScreenView);
			// Clearing instance means any caller still holding this object keeps its views, while
			// getInstance will build a new screen.
			this.movieCoverView = null; // 参照を開放しておく
			instance  = null; // インスタンスをnull化する。
		}
	}


	public ErrorMovieContent getErrorMovieContent()
	{
	  return this.errorMovieContent;
	}

	public void setErrorMovieContent(final ErrorMovieContent errorMovieContent)
	{
	  // currentStep is set to the first list entry, but currentStepNo is not touched; it is 0 only
	  // on a freshly created instance. The step list needs at least one entry here.
	  this.errorMovieContent = errorMovieContent;

	  //初期値はステップNo0
	  this.currentStep = errorMovieContent.getStepList().get(0);
	}

	public MovieSysParam getMovieSysParam()
	{
	  return this.movieSysParam;
	}

	public void setMovieSysParam(final MovieSysParam movieSysParam)
	{
	  this.movieSysParam = movieSysParam;
	}

	public int getCurrentStepNo()
	{
	  // Relative to the current movie in heading mode, and an absolute index into the step list
	  // otherwise; see changeCurrentStep.
	  return this.currentStepNo;
	}

	public Step getCurrentStep()
	{
	  return this.currentStep;
	}

	public TextView getCurrentStepView()
	{
	  return this.currentStepView;
	}

	public TextView getSlashStepView()
	{
	  return this.slashStepView;
	}

	public TextView getAllStepView()
	{
	  return this.allStepView;
	}

	public Button getNextStepButton() {
		return nextStepButton;
	}

	public ImageView getIconStepNext() {
		return iconStepNext;
	}

	public Button getBackStepButton() {
		return backStepButton;
	}

	public ImageView getIconStepBack() {
		return iconStepBack;
	}

	public ImageView getStepNotchView(){
		return stepNotchView;
	}

	public VideoView getVideoView()
	{
	  return this.videoView;
	}

	public ImageView getTouchListenrView()
	{
	  return this.touchListenrView;
	}

	/**
	 * @return the currentGuidanceCount
	 */
	public int getCurrentGuidanceCount() {
		// Zeroed by every changeCurrentStep call; otherwise changed only through the setter.
		return currentGuidanceCount;
	}

	/**
	 * @param currentGuidanceCount the currentGuidanceCount to set
	 */
	public void setCurrentGuidanceCount(final int currentGuidanceCount) {
		this.currentGuidanceCount = currentGuidanceCount;
	}

	public TextView getMovieLinkedMessage1()
	{
	  return this.movieLinkedMessage1;
	}

	public TextView getMovieLinkedMessage2()
	{
	  return this.movieLinkedMessage2;
	}

	public Button getPlayButton()
	{
	  return this.playButton;
	}

	public Button getPauseButton()
	{
	  return this.pauseButton;
	}

	public ImageView getPlayImageView()
	{
	  return this.playImageView;
	}

	public ProgressBar getProgressBar()
	{
	  return this.progressBar;
	}

	public SeekBar getSeekBar()
	{
	  return this.seekBar;
	}

	public void setSeekBar(final SeekBar seekBar) {
		// Only the field is replaced: the new bar is not added to the layout, and the one from the
		// layout remains in the view tree.
		this.seekBar = seekBar;
	}

	public RelativeLayout getSeekBarLayout()
	{
	  return this.seekBarLayout;
	}

	public TextView getSeekBarTextLeft()
	{
	  return this.seekBarTextLeft;
	}

	public TextView getSeekBarTextRight()
	{
	  return this.seekBarTextRight;
	}

	public TextView getSeekBarPlayTimeText()
	{
	  return this.seekBarPlayTimeText;
	}

	public ImageView getSeekBarPlayTimeTextBackground()
	{
	  return this.seekBarPlayTimeTextBackground;
	}

	public TextView getMovieTitle1()
	{
	  return this.movieTitle1;
	}

	public TextView getMovieTitle2()
	{
	  return this.movieTitle2;
	}

	public TextView getMovieTitle3()
	{
	  return this.movieTitle3;
	}

	public TextView getMovieTitle4()
	{
	  return this.movieTitle4;
	}


	/**
	 * @return the heading1
	 */
	public TextView getHeading1() {
		return heading1;
	}

	/**
	 * @return the heading2
	 */
	public TextView getHeading2() {
		return heading2;
	}

	/**
	 * @return the heading3
	 */
	public TextView getHeading3() {
		return heading3;
	}

	/**
	 * @return the heading4
	 */
	public TextView getHeading4() {
		return heading4;
	}

	/**
	 * @return the heading5
	 */
	public TextView getHeading5() {
		return heading5;
	}

	/**
	 * @return the heading6
	 */
	public TextView getHeading6() {
		return heading6;
	}

	public TextView getHeading7()
	{
	  return this.heading7;
	}

	public RelativeLayout getPlayTimeLayout()
	{
	  return this.playTimeLayout;
	}

	public TextView getPlayTimeView()
	{
	  return this.playTimeView;
	}

	public TextView getAllTimeView()
	{
	  return this.allTimeView;
	}

	public TextView getSlashPlayTimeView()
	{
	  return this.slashPlayTimeView;
	}

	public Context getContext() {
		return context;
	}

	public ImageView getMovieCoverView() {
		return movieCoverView;
	}

	public String getSeekBarDisplay()
	{
		String seekBarDisplay;
		// With no content set yet, the seek bar display falls back to the off setting.
		if(this.errorMovieContent ==null ){
			Log.i(TAG, "getSeekBarDisplay, ErrorMovieContent is null.");
			seekBarDisplay = SEEKBAR_DISPLAY_OFF;
		}else{
			seekBarDisplay = this.errorMovieContent.getSeekBarDisplay();
		}
		return seekBarDisplay;
	}
	public ViewGroup getMovieScreenView() {
		return movieScreenView;
	}

	/**
	 * 停止状態でのブラック状態のボタンｓ設定を行う
	 */
	public void setStopStateButtonEnabled() {
		// Arrows start enabled and are disabled only at the boundaries of the whole sequence. The
		// current and end movies are read before the mode check, so movieStepContent must be
		// non-null even in flat mode.
		Log.i(TAG, "setStopStateButtonEnabled");
		boolean isLeftArrowEnabled = true;
		boolean isRightArrowEnabled = true;

		final HeadingMessage headingMessage = this.getErrorMovieContent().getHeadingMessage();
		final MovieStepContent movieStepContent = this.getErrorMovieContent().getMovieStepContent();
		final int layoutID = headingMessage.getLayoutID();
		final CurrentMovie currentMovie =  movieStepContent.getCurrentMovie();
		final CurrentMovie endCurrentMovie = movieStepContent.getEndCurrentMovie(layoutID);
		final int currentStepNo = this.getCurrentStepNo();

		if(headingMessage.getIsExist()
			&& movieStepContent.getIsExist())
		{
			final int allStepNo = this.errorMovieContent.getMovieStepContent().getAllStepNum();
			// In heading mode, the left arrow is disabled only at step 0 of MOVIE1, and the right
			// arrow only at the last step of the end movie. Every other movie boundary stays
			// crossable, matching how changeCurrentStep switches movies.
			if(currentMovie.equals(CurrentMovie.MOVIE1)){
				if(currentStepNo == 0) isLeftArrowEnabled = false;
			}
			if(currentMovie.equals(endCurrentMovie)){
				if(currentStepNo == allStepNo - 1) isRightArrowEnabled = false;
			}
		}else{
			// In flat mode the arrows follow the list ends; with a single step, both are disabled.
			if(currentStepNo == 0) isLeftArrowEnabled = false;
			if(currentStepNo == this.getErrorMovieContent().getStepList().size() - 1) isRightArrowEnabled = false;
		}

		// 左矢印ボタン
		this.getIconStepBack().setEnabled(isLeftArrowEnabled);
		// Icon and button are switched together so the arrow graphic always matches whether the
		// button responds.
		this.getBackStepButton().setEnabled(isLeftArrowEnabled);
		// 右矢印ボタン
		this.getIconStepNext().setEnabled(isRightArrowEnabled);
		this.getNextStepButton().setEnabled(isRightArrowEnabled);
	}

	/**
	 * 試行中でのボタン設定を行う
	 */
	public void setPlayStateButtonEnabled() {
		// While playing, the left arrow always stays enabled, even at the very first step; only
		// the right arrow is limited.
		Log.i(TAG, "setPlayStateButtonEnabled");

		boolean isLeftArrowEnabled = true;
		boolean isRightArrowEnabled = true;

		final HeadingMessage headingMessage = this.getErrorMovieContent().getHeadingMessage();
		final MovieStepContent movieStepContent = this.getErrorMovieContent().getMovieStepContent();
		final int layoutID = headingMessage.getLayoutID();
		final CurrentMovie currentMovie =  movieStepContent.getCurrentMovie();
		final CurrentMovie endCurrentMovie = movieStepContent.getEndCurrentMovie(layoutID);
		final int currentStepNo = this.getCurrentStepNo();

		if(headingMessage.getIsExist()
			&& movieStepContent.getIsExist())
		{
			final int allStepNo = this.errorMovieContent.getMovieStepContent().getAllStepNum();
			// The right arrow uses the same rule as the stopped state: disabled only at the last
			// step of the end movie in heading mode.
			if(currentMovie.equals(endCurrentMovie)){
				if(currentStepNo == allStepNo - 1) isRightArrowEnabled = false;
			}
		}else{
			// In flat mode the right arrow is disabled on the last list entry only.
			if(currentStepNo == this.getErrorMovieContent().getStepList().size() - 1) isRightArrowEnabled = false;
		}

		// 左矢印ボタン
		this.getIconStepBack().setEnabled(isLeftArrowEnabled);
		// The left pair is always set to enabled here, which undoes any disabling left by
		// setStopStateButtonEnabled.
		this.getBackStepButton().setEnabled(isLeftArrowEnabled);
		// 右矢印ボタン
		this.getIconStepNext().setEnabled(isRightArrowEnabled);
		// Icon and button stay in step, as in the stopped state.
		this.getNextStepButton().setEnabled(isRightArrowEnabled);
	}
}
