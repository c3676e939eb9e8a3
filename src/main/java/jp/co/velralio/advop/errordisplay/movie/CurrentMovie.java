/*
 * Five constants, MOVIE1 to MOVIE5, with ordinals zero through four.
 */
package jp.co.velralio.advop.errordisplay.movie;

/**
 * 動画の現在の進捗状態を表します。
 *
 *
 */

public enum CurrentMovie {
    MOVIE1, MOVIE2, MOVIE3, MOVIE4, MOVIE5;
}
