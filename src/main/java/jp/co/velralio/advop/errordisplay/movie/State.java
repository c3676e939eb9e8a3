package jp.co.velralio.advop.errordisplay.movie;

/**
 * 動画再生状態の基底クラス。
 */
public abstract class State extends MovieScreenCommand implements EventTrigger {
}
