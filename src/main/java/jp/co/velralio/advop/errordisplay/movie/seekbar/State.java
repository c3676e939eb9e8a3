package jp.co.velralio.advop.errordisplay.movie.seekbar;

/**
 * A seek bar display state. setState calls exit on the old state and entry on the new one, and
 * each event is forwarded to the current state. Implementations are shared singletons.
 */
public interface State {
	
	/**
	 * 状態名を取得する
	 */
	public String getStateName();

	/**
	 * 状態開始
	 * @param manager シークバーマネージャ
	 */
	public void entry( SeekBarManager manager );

	/**
	 * 状態終了
	 * @param manager シークバーマネージャ
	 */
	public void exit( SeekBarManager manager );

	/**
	 * MoviewViewタッチ
	 * @param manager シークバーマネージャ
	 */
	public void touchMovieView( SeekBarManager manager );

	/**
	 * SeekBar非表示
	 * @param manager シークバーマネージャ
	 */
	public void timeoutSeekBarDisplay( SeekBarManager manager );

	/**
	 * 再生ステップ変更
	 * @param manager シークバーマネージャ
	 */
	public void changeStep( SeekBarManager manager );
	
	/**
	 * 動画再生開始時
	 * @param manager シークバーマネージャ
	 */
	public void startToPlayMovie( SeekBarManager manager );
}
