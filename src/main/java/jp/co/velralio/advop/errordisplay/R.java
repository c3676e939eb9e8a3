package jp.co.velralio.advop.errordisplay;

/** 自動生成クラス */
public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int black_back=0x7f040000;
        public static final int exp_char=0x7f040001;
        public static final int char_black=0x7f040002;
        public static final int bt_char=0x7f040003;
        /** 白色*/        
        public static final int white=0x7f040004;
    }
    public static final class drawable {
        public static final int bt_com_pause_h=0x7f020000;
        public static final int bt_com_pause_n=0x7f020001;
        public static final int bt_com_play_h=0x7f020002;
        public static final int bt_com_play_n=0x7f020003;
        public static final int bt_com_play_w=0x7f020004;
        public static final int bt_com_seekbar01=0x7f020005;
        public static final int bt_com_step_h=0x7f020006;
        public static final int bt_com_step_n=0x7f020007;
        public static final int bt_com_step_w=0x7f020008;
        public static final int bt_x_05_n=0x7f020009;
        public static final int bx_x_05_w=0x7f02000a;
        public static final int com_back_dialog_bluemiddle=0x7f02000b;
        public static final int com_bt_dialogdone_n=0x7f02000c;
        public static final int com_bt_dialogdone_w=0x7f02000d;
        public static final int com_dialog_bluemiddle=0x7f02000e;
        public static final int com_icon_blueexclamation=0x7f02000f;
        /** アプリアイコン*/            
        public static final int ic_launcher=0x7f020010;
        /** 一時停止アイコン*/                
        public static final int icon_pause_h=0x7f020011;
        /** 一時停止アイコン*/                
        public static final int icon_pause_n=0x7f020012;
        /** 再生アイコン*/                
        public static final int icon_play_h=0x7f020013;
        /** 再生アイコン*/                
        public static final int icon_play_n=0x7f020014;
        /** 次へアイコン*/                
        public static final int icon_step_next_h=0x7f020015;
        /** 次へアイコン*/                
        public static final int icon_step_next_n=0x7f020016;
        /** 前へアイコン*/                
        public static final int icon_step_prev_h=0x7f020017;
        /** 前へアイコン*/                
        public static final int icon_step_prev_n=0x7f020018;
        /** ステップバー*/                
        public static final int notch_step_1_2=0x7f020019;
        public static final int notch_step_1_3=0x7f02001a;
        public static final int notch_step_1_4=0x7f02001b;
        public static final int notch_step_1_5=0x7f02001c;
        public static final int notch_step_2_2=0x7f02001d;
        public static final int notch_step_2_3=0x7f02001e;
        public static final int notch_step_2_4=0x7f02001f;
        public static final int notch_step_2_5=0x7f020020;
        public static final int notch_step_3_3=0x7f020021;
        public static final int notch_step_3_4=0x7f020022;
        public static final int notch_step_3_5=0x7f020023;
        public static final int notch_step_4_4=0x7f020024;
        public static final int notch_step_4_5=0x7f020025;
        public static final int notch_step_5_5=0x7f020026;
        public static final int progress=0x7f020027;
        public static final int seek_after=0x7f020028;
        public static final int seek_before=0x7f020029;
        /** 一時停止ボタン*/        
        public static final int selector_bt_com_pause=0x7f02002a;
        /** 再生ボタン*/                
        public static final int selector_bt_com_play=0x7f02002b;
        /** 次へ・前へボタン*/                
        public static final int selector_bt_com_step=0x7f02002c;
        public static final int selector_bt_dialog_done=0x7f02002d;
        public static final int selector_bt_x_05=0x7f02002e;
        /** 次ボタン*/                
        public static final int selector_icon_step_next=0x7f02002f;
        /** 戻るボタン*/        
        public static final int selector_icon_step_prev=0x7f020030;
        public static final int win_movie_01=0x7f020031;
        public static final int win_red_01_fixed=0x7f020032;
        /** シークバー背景*/                
        public static final int win_seekbar01_background=0x7f020033;
        public static final int win_time=0x7f020034;
    }
    public static final class id {
        /** タイトル表示領域 */               
        public static final int title_view=0x7f070000;
        public static final int telephone_view=0x7f070001;
        /** 閉じるボタン */
        public static final int bt_close=0x7f070002;
        /** 動画表示領域 */                                
        public static final int video_view=0x7f070003;
        public static final int movie_touch_listener_view=0x7f070004;
        /** 次へボタン */        
        public static final int next_step_button=0x7f070005;
        /** 前へボタン */                
        public static final int back_step_button=0x7f070007;
        /** ステップアイコン(次へ・前へ)*/                
        public static final int icon_step_next=0x7f070006;
        public static final int icon_step_prev=0x7f070008;
        /** ステップバーのノッチ*/                        
        public static final int notch_step=0x7f070009;
        /** ステップ番号表示/ トータルステップ表示 */                
        public static final int current_step_view=0x7f07000a;
        public static final int step_slash_view=0x7f07000b;
        public static final int all_step_view=0x7f07000c;
        public static final int seekbar_layout=0x7f070011;
        public static final int play_image_view=0x7f07000f;
        /** 動画再生*/                
        public static final int play_button=0x7f07000d;
        /** 一時停止*/                
        public static final int pause_button=0x7f07000e;
        public static final int ProgressBarHorizontal=0x7f070010;
        public static final int seekbar=0x7f070015;
        public static final int seekbar_text_left=0x7f070013;
        public static final int seekbar_text_right=0x7f070014;
        public static final int seekbar_background=0x7f070012;
        public static final int seekbar_play_time_text_background=0x7f070016;
        public static final int seekbar_play_time_text=0x7f070017;
        public static final int movie_cover_view=0x7f07001a;
        public static final int movie_title_text_01=0x7f07001b;
        public static final int movie_title_text_02=0x7f07001c;
        public static final int movie_title_text_03=0x7f07001d;
        public static final int movie_title_text_04=0x7f07001e;
        public static final int guidance1=0x7f070018;
        public static final int guidance2=0x7f070019;
        /** 見出し 1~7 */ 
        public static final int movie_heading_01=0x7f07001f;
        public static final int movie_heading_02=0x7f070020;
        public static final int movie_heading_03=0x7f070021;
        public static final int movie_heading_04=0x7f070022;
        public static final int movie_heading_05=0x7f070023;
        public static final int movie_heading_06=0x7f070024;
        public static final int movie_heading_07=0x7f070025;
        public static final int play_time_layout=0x7f070026;
        public static final int play_time_view=0x7f070027;
        /** スラッシュビュー*/                        
        public static final int slash_time_view=0x7f070028;
        public static final int all_time_view=0x7f070029;
        /** 注釈*/                        
        public static final int remarks_view=0x7f07002a;
        /**  OKボタン */                
        public static final int bt_fail_ok=0x7f07002c;
        public static final int text_exp1=0x7f07002b;
        /** ボタン文字*/                
        public static final int button_text=0x7f07002d;
        public static final int text_failcode=0x7f07002e;
    }
    public static final class layout {
        public static final int overview=0x7f030001;
        public static final int movie_screen=0x7f030000;
    }
    public static final class string {
        public static final int impexp_msg_inner_change_exe=0x7f050000;
    }
    public static final class style {
        /**
                Base application theme, dependent on API level. This theme is replaced
                by AppBaseTheme from res/values-vXX/styles.xml on newer devices.
         */
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
    }
}
