/*
 * A TextView and helpers that shrink text size in 1-pixel steps until the measured text fits a
 * width, stopping at a minimum. resize runs after every layout using the view's own width and
 * text, while the static getFitTextSize overloads compute a size for given strings without
 * touching a view.
 */
package jp.co.velralio.advop.errordisplay.common;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import java.util.List;

public class FontFitTextView extends TextView {

	private static final float MIN_TEXT_SIZE = 16;

	public FontFitTextView(Context context) {
		super(context);
	}

	public FontFitTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		resize();
	}

	private void resize() {
		Paint paint = new Paint();
		int viewWidth = getWidth();
		float textSize = getTextSize();
		paint.setTextSize(textSize);
		float dispWidth = paint.measureText(getText().toString());

		// Sizes are in pixels: getTextSize returns pixels and the result is set with
		// COMPLEX_UNIT_PX.
		while (viewWidth < dispWidth) {
			// Clamps to 16 once the size reaches or passes it, so text still too wide is left
			// overflowing at 16.
			if (MIN_TEXT_SIZE >= textSize) {
				textSize = MIN_TEXT_SIZE;
				break;
			}
			textSize--;
			paint.setTextSize(textSize);
			dispWidth = paint.measureText(getText().toString());
		}
		setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	}


	/**
	 * TextListから、最小のフォントサイズを取得する
	 *
	 * @param minTextSize 最小サイズ
	 * @param maxTextSize 最大サイズ
	 * @param viewWidth 表示領域の幅
	 * @param textList サイズを取得するテキストリスト。
	 * @return 求められたTextSizeの最小値。リストが空の時はmaxTextSizeを返す。
	 */
	public static float getFitTextSize(
			float minTextSize,
			float maxTextSize,
			int viewWidth,
			final List<String> textList){

		float result = maxTextSize;
		// Takes the smallest fitting size over all strings so one size fits every entry.
		for (String text : textList) {
			float textSize = getFitTextSize(minTextSize, maxTextSize, viewWidth, text);
			if(textSize <result){
				result = textSize;
			}
		}
		return result;
	}


	public static float getFitTextSize(
			float minTextSize,
			float maxTextSize,
			int viewWidth,
			final String text){

		// Checked here so a null entry in the list overload fails with this message.
		if(text == null){
			throw new NullPointerException("text is null");
		}


		Paint paint = new Paint();
		float textSize = maxTextSize;
		paint.setTextSize(textSize);
		float dispWidth = paint.measureText(text);


		while (viewWidth < dispWidth) {
			// Returns minTextSize whenever the text is still too wide at that size, e.g. min 16,
			// max 20: a string fitting only at 18 returns 18.
			if (minTextSize >= textSize) {
				textSize = minTextSize;
				break;
			}
			textSize--;
			paint.setTextSize(textSize);
			dispWidth = paint.measureText(text);
		}
		return textSize;
	}
}
