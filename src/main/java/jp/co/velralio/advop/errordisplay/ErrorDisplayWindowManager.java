/*
 * Shares one full-screen overlay window among any number of views. A singleton owns a FrameLayout
 * root that is attached to the WindowManager when its first child arrives and detached when its
 * last child leaves. The root consumes MENU key presses and plays a caution tone instead. addView
 * and removeView are synchronized, and they ignore null views, views already shown and views not
 * shown, so repeated calls are harmless.
 */
package jp.co.velralio.advop.errordisplay;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import jp.co.velralio.advop.errordisplay.common.Buzzer;

/**
 * <p>WindowManager制御で使用するクラス</p>
 *
 **/
public class ErrorDisplayWindowManager {

	private static final String TAG = "ErDisplay:" + ErrorDisplayWindowManager.class.getSimpleName();
	
	// WindowManagerオブジェクト
    private WindowManager windowManager;
    
    // シングルトンのインスタンス
    private static ErrorDisplayWindowManager instance = null;
    
    // ROOTViewのインスタンス
    private ViewGroup rootView = null;
	
    /** rootViewの付与に使うレイアウトパラメータ */ 
    WindowManager.LayoutParams layoutParams;

    /**
     * ErrorDisplayWindowManagerのインスタンスを生成して返す
     */
    public synchronized static ErrorDisplayWindowManager getInstance(Context context) {
    	// The context from the first caller builds the WindowManager reference and the root view.
    	// Contexts passed by later callers are ignored.
    	if (instance == null) {
    		instance = new ErrorDisplayWindowManager(context);
    	}
    	
        return instance;
    }

    /**
     * コンストラクタ
     */
    private ErrorDisplayWindowManager(Context context) {
    	windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE); 

        //rootViewのレイアウトパラメータを生成し、設定する
        layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_PHONE);
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;

        // ROOTViewのインスタンスを生成する
        rootView = new FrameLayout(context) {
            @Override
            public boolean dispatchKeyEvent(KeyEvent event) {
                int keyCode = event.getKeyCode();

                Log.i(TAG, "dispatchKeyEvent. keyCode = " + keyCode);

                // MENUキー押下時は注意音を鳴らしてここで処理終了する
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_MENU) {
                    Buzzer.onBuzzer(Buzzer.BUZZER_CAUTION_L1);
                    
                    return true;
                }

                return super.dispatchKeyEvent(event);
            }
        };
    }
    
    /**
     * <p>指定されたViewを表示します</p>
     * <p>複数のViewを組み込めるようにするためFrameLayoutを表示用のViewとして使用しています</p>
     *
     * @param view viewインスタンス
     *
     **/
    public synchronized void addView(View view) {

        // Order matters here. With an empty root, addView(a) attaches the root and then adds a,
        // while a later addView(b) only adds b.
        if (null != view && rootView.indexOfChild(view) < 0) {
            // まだ表示されていないViewの場合

        	if (rootView.getChildCount() == 0) {
        		// 子が無い状態ならrootViewをwindowManagerに登録する
        		windowManager.addView(rootView, layoutParams);
        		// viewを追加する
        		rootView.addView(view);
        	} else {
        		rootView.addView(view);
        	}
        }
    }

    /**
     * <p>表示中のviewを非表示にします</p>
     *
     * @param view viewインスタンス
     *
     **/
    public synchronized void removeView(View view) {

        if (null != view && rootView.indexOfChild(view) >= 0) {
            // 表示されている場合

        	if (rootView.getChildCount() == 1) {
        		// 最後の子の場合はまずviewを削除する
        		rootView.removeView(view);
        		// 最後の子だった場合はrootViewをwindowManagerから削除する
        		windowManager.removeView(rootView);
        	} else {
        		rootView.removeView(view);
        	}
        }
    }
}
