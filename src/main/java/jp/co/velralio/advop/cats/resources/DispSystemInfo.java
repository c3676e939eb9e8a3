/*
 * Holds per-model display data for the system screen as public fields, with named constants giving
 * meaning to the int codes those fields carry. Most sections share one shape: a holder whose
 * detail field has an array field, a List of per-item entries that extend Resource, e.g.
 * remain_disp_info_tonner.detail.array.get(0).remain. The nested classes are inner, not static, so
 * each instance belongs to an enclosing DispSystemInfo. The QUERY_KIND values are bit masks: 0xFC
 * | 0x01 | 0x02 = 0xFF, which is QUERY_KIND_ALL, while QUERY_KIND_MACHINE (0x100) lies outside
 * that mask.
 */
package jp.co.velralio.advop.cats.resources;

import java.util.List;

/**
 * 機種により異なる可能性のある表示用システム情報を取得するリソースのデータクラスです。<br>
 *
 */
public class DispSystemInfo extends Resource {
	/**
	 * Like every int field in this class it is 0 until assigned, and the object-typed sections
	 * below are null until assigned, so code reading a section should check for null first.
	 */
	public int type;
	public MachineDispInfo machine_disp_info;
	public RecoveryDispInfo recovery_disp_info;
	/**
	 * Declared with the qualified name DispSystemInfo.RemainDispInfoToner, which is the same inner
	 * class that other code names without the prefix.
	 */
	public DispSystemInfo.RemainDispInfoToner remain_disp_info_tonner;
	public RemainDispInfoPmParts remain_disp_info_pm_parts;
	public PltFdTraysDispInfo plt_fd_trays_disp_info;
	public ExttraysDispInfo exttrays_disp_info;
	public SupplyNameDispInfo supply_name_disp_info;
	public FinisherDispInfo finisher_disp_info;
	public WastetonerDispInfo wasttoner_disp_info;

	/** 取得種別(全て) */
	public static final int QUERY_KIND_ALL = 0x000000FF;
	/** 取得種別(機種スペック) */
	public static final int QUERY_KIND_MACHINE = 0x00000100;
	/** 取得種別(プラテン/手差し/給紙トレイ) */
	public static final int QUERY_KIND_PLT_SPLY = 0x000000FC;
	/** 取得種別(手差し/給紙トレイ) */
	public static final int QUERY_KIND_FDTRAY = 0x00000001;
	/** 取得種別(外部給紙トレイ) */
	public static final int QUERY_KIND_EXTRAY = 0x00000002;

	/** 機種カテゴリ(通常幅機) */
	public static final int MACHINE_CATEGORY_NORMAL = 0;
	/** 機種カテゴリ(幅広機) */
	public static final int MACHINE_CATEGORY_WIDE = 1;

	/** FAX機能 (未サポート) */
	public static final int MACHINE_FAX_UNSUPPORTED = 0;
	/** FAX機能 (サポート) */
	public static final int MACHINE_FAX_SUPPORTED = 1;

	/** 回復表示 (表示) */
	public static final int RECOVERY_DISP = 1;
	/** 回復表示 (非表示) */
	public static final int RECOVERY_NOT_DISP = 0;

	/** 給紙トレイ残量  (非表示) */
	public static final int FD_REMAIN_NOT_DISPLAYED = -1;
	/** 給紙トレイ残量最大値  (非表示) */
	public static final int FD_REMAIN_MAX_NOT_DISPLAYED = -1;
	/** タンデム残量  (非表示) */
	public static final int FD_TANDEM_REMAIN_NOT_DISPLAYED = -1;
	/** 給紙トレイアイコン種別(通常) */
	public static final int FD_ICON_NORMAL = 0;
	/** 給紙トレイアイコン種別(タンデム) */
	public static final int FD_ICON_TANDEM = 1;
	/** 給紙トレイアイコン種別(手差し) */
	public static final int FD_ICON_MANUAL = 2;
	/** 給紙トレイアイコン種別(ロール) */
	public static final int FD_ICON_ROLL = 3;

	/** 残量ID(トナー) */
	public static final int REMAIN_TONER_ID_TONER = 1;
	/** 残量ID(ステープル) */
	public static final int REMAIN_TONER_ID_STAPLE = 2;
	/** 残量ID(リング) */
	public static final int REMAIN_TONER_ID_RING = 3;
	/** 残量ID(糊) */
	public static final int REMAIN_TONER_ID_PASTE = 4;
	/** 残量ID(スタンプ) */
	public static final int REMAIN_TONER_ID_STAMP = 5;
	/** 残量ID(廃トナー) */
	public static final int REMAIN_TONER_ID_WASTE_TONER = 6;
	/** 残量ID (PathCopy) */
	public static final int REMAIN_TONER_ID_PATHCOPY = 7;
	/** 残量ID(ベルト) */
	public static final int REMAIN_TONER_ID_BELT = 8;
	/** 残量ID（Fuser OFF PathCopy) */
	public static final int REMAIN_TONER_ID_FUSEROFF_PATHCOPY = 9;
	/** 残量ID（Fuser OFF) */
	public static final int REMAIN_TONER_ID_FUSEROFF = 10;
	/** 残量ID（Fuser OFFオイル) */
	public static final int REMAIN_TONER_ID_FUSEROILOFF = 11;
	/** 残量ID（現像剤）*/
	public static final int REMAIN_TONER_ID_DEVELOPER = 12;
	/** 残量ID（PCU）*/
	public static final int REMAIN_TONER_ID_PCU = 13;
	/** 残量ID（現像器クリーナ) */
	public static final int REMAIN_TONER_ID_DEVCLEANER = 14;
	/** 残量ID (メンテナンス)*/
	public static final int REMAIN_TONER_ID_MAINTENANCE = 15;
	/** 残量ID (定期交換パーツ)*/
	public static final int REMAIN_TONER_ID_FIX_PIRIOD_PARTS = 16;
	/** 残量ID (DRAM)*/
	public static final int REMAIN_TONER_ID_DRAM = 17;

	/** 残量アイコン種別（非表示） */
	public static final int REMAIN_TONER_ICON_TYPE_NONE = 0x00000000;
	/** 残量アイコン種別（残量表示） */
	public static final int REMAIN_TONER_ICON_TYPE_REMAIN = 0x00000001;
	/** 残量アイコン種別（スピナー表示） */
	public static final int REMAIN_TONER_ICON_TYPE_SPNNR = 0x00000002;
	/** 残量アイコン種別（インク型残量表示） */
	public static final int REMAIN_TONER_ICON_TYPE_REMAIN_INK = 0x00000003;

	/** 残量アイコン非表示 */
	public static final int REMAIN_TONER_ICON_DISP_OFF = 0x00000000;
	/** 残量アイコン点滅表示 */
	public static final int REMAIN_TONER_ICON_DISP_FLASH = 0x00000001;
	/** 残量アイコン点灯表示 */
	public static final int REMAIN_TONER_ICON_DISP_ON = 0x00000002;

	/** 残量表示色(なし) */
	public static final int REMAIN_TONER_COLOR_NONE = 0;
	/** 残量表示色(黒) */
	public static final int REMAIN_TONER_COLOR_BLACK = 1;
	/** 残量表示色(シアン） */
	public static final int REMAIN_TONER_COLOR_CYAN = 2;
	/** 残量表示色(マゼンダ) */
	public static final int REMAIN_TONER_COLOR_MAGENTA = 3;
	/** 残量表示色(イエロ―) */
	public static final int REMAIN_TONER_COLOR_YELLOW = 4;
	/** 残量表示色(赤) */
	public static final int REMAIN_TONER_COLOR_RED = 5;
	/** 残量表示色(五色) */
	public static final int REMAIN_TONER_COLOR_FIVE = 6;

	/** 残量  (非表示) */
	public static final int REMAIN_TONER_REMAIN_NOT_DISPLAYED = -1;
	/** 残量最大値  (非表示) */
	public static final int REMAIN_TONER_REMAIN_MAX_NOT_DISPLAYED = -1;

	/** 消耗品ID（トナー） */
	public static final int SUPPLY_TONER_ID_TONER = 1;
	/** 消耗品ID(ステープル) */
	public static final int SUPPLY_TONER_ID_STAPLE = 2;
	/** 消耗品ID(リング) */
	public static final int SUPPLY_TONER_ID_RING = 3;
	/** 消耗品ID（糊） */
	public static final int SUPPLY_TONER_ID_PASTE = 4;
	/** 消耗品ID（スタンプ) */
	public static final int SUPPLY_TONER_ID_STAMP = 5;
	/** 消耗品ID(廃トナー) */
	public static final int SUPPLY_TONER_ID_WASTE_TONER = 6;
	/** 消耗品ID (PathCopy) */
	public static final int SUPPLY_TONER_ID_PATHCOPY = 7;
	/** 消耗品ID (ベルト) */
	public static final int SUPPLY_TONER_ID_BELT = 8;
	/** 消耗品ID (Fuser OFF PathCopy) */
	public static final int SUPPLY_TONER_ID_FUSEROFF_PATHCOPY = 9;
	/** 消耗品ID (Fuser OFF) */
	public static final int SUPPLY_TONER_ID_FUSEROFF = 10;
	/** 消耗品ID (Fuser OFFオイル) */
	public static final int SUPPLY_TONER_ID_FUSEROILOFF = 11;
	/** 消耗品ID（現像剤） */
	public static final int SUPPLY_TONER_ID_DEVELOPER = 12;
	/** 消耗品ID（PCU） */
	public static final int SUPPLY_TONER_ID_PCU = 13;
	/** 消耗品ID（現像器クリーナ) */
	public static final int SUPPLY_TONER_ID_DEVCLEANER = 14;
	/** 消耗品ID (メンテナンス)*/
	public static final int SUPPLY_TONER_ID_MAINTENANCE = 15;
	/** 消耗品ID (定期交換パーツ)*/
	public static final int SUPPLY_TONER_ID_FIX_PIRIOD_PARTS = 16;
	/** 消耗品ID (DRAM)*/
	public static final int SUPPLY_TONER_ID_DRAM = 17;

	/** 機種情報 */
	public class MachineDispInfo {
		/**
		 * Categories are MACHINE_CATEGORY_NORMAL (0) for a normal-width model and
		 * MACHINE_CATEGORY_WIDE (1) for a wide one.
		 */
		public int layout_type;
		/**
		 * Uses MACHINE_FAX_UNSUPPORTED (0) or MACHINE_FAX_SUPPORTED (1).
		 */
		public int fax_func;
	}

	/** 回復表示の情報  */
	public class RecoveryDispInfo {
		/**
		 * These per-item flags take RECOVERY_DISP (1) to show the recovery display for that item
		 * or RECOVERY_NOT_DISP (0) to hide it.
		 */
		public int punch_cut;
		public int wst_paper_cut;
		public int staple_cut;
		public int paper_cut;
		public int toner;
		public int staple;
		public int ring;
		public int paste;
		public int wst_toner;
	}

	/** トナー残量関連の情報  */
	public class RemainDispInfoToner {
		public int title;
		public int button_name_lang_id;
		public RemainDispInfoTonerDetail detail;
	}

	/** トナー残量 */
	public class RemainDispInfoTonerDetail {
		/**
		 * The list stays null until assigned, so an absent list has to be told apart from an empty
		 * one.
		 */
		public List<RemainDispInfoTonerArray> array;
	}

	/**
	 * トナー残量表示
	 */
	public class RemainDispInfoTonerArray extends Resource {
		/**
		 * Codes are REMAIN_TONER_ID_* (1 to 17); the SUPPLY_TONER_ID_* set gives each item the
		 * same number, e.g. 6 for waste toner in both.
		 */
		public int id;
		/**
		 * REMAIN_TONER_REMAIN_NOT_DISPLAYED (-1) marks an amount that is not shown; remain_max
		 * uses REMAIN_TONER_REMAIN_MAX_NOT_DISPLAYED, also -1.
		 */
		public int remain;
		public int remain_max;
		/**
		 * Icon kinds run from 0 to 3: REMAIN_TONER_ICON_TYPE_NONE, _REMAIN, _SPNNR (spinner) and
		 * _REMAIN_INK.
		 */
		public int icon_type;
		/**
		 * Icon state is REMAIN_TONER_ICON_DISP_OFF (0), _FLASH (1) or _ON (2).
		 */
		public int icon_stat;
		/**
		 * Colors run from REMAIN_TONER_COLOR_NONE (0) to REMAIN_TONER_COLOR_FIVE (6).
		 */
		public int color;
		public int msg_lang_id;
	}

	/** 定期交換表示情報  */
	public class RemainDispInfoPmParts {
		/**
		 * Unlike the toner section, this holder has only detail; each part entry carries its own
		 * title instead.
		 */
		public RemainDispInfoPmPartsDetail detail;
	}

	/** PMパーツ */
	public class RemainDispInfoPmPartsDetail {
		public List<RemainDispInfoPmPartsArray> array;
	}

	/**
	 * PMパーツ表示
	 */
	public class RemainDispInfoPmPartsArray extends Resource {
		public int id;
		public int remain;
		public int remain_max;
		public int color;
		public int msg_lang_id;
		public int title;
	}

	/** 給紙トレイの構成情報 */
	public class PltFdTraysDispInfo {
		public PltFdTraysDispInfoDetail detail;
	}

	/** 給紙トレイの構成情報 */
	public class PltFdTraysDispInfoDetail {
		public List<PltFdTraysDispInfoArray> array;
	}

	/**
	 * 給紙トレイ表示
	 */
	public class PltFdTraysDispInfoArray extends Resource {
		public int tray_name;
		public int paper_size;
		/**
		 * Length and width are doubles, unlike the int paper_size code, so fractional values are
		 * kept.
		 */
		public double length;
		public double width;
		public int paper_type;
		public int custom_id;
		public String custom_name;
		/**
		 * FD_REMAIN_NOT_DISPLAYED (-1) hides the remaining amount, and remain_max uses
		 * FD_REMAIN_MAX_NOT_DISPLAYED, also -1.
		 */
		public int remain;
		public int remain_max;
		public int tray_name_sub;
		/**
		 * FD_TANDEM_REMAIN_NOT_DISPLAYED (-1) hides the tandem amount.
		 */
		public int tandem_remain;
		/**
		 * Tray icon kinds are FD_ICON_NORMAL (0), FD_ICON_TANDEM (1), FD_ICON_MANUAL (2) and
		 * FD_ICON_ROLL (3).
		 */
		public int icon_type;
	}

	/** 外部給紙トレイの構成情報 */
	public class ExttraysDispInfo {
		public int title;
		public ExttraysDispInfoDetail detail;
	}

	/** 外部給紙トレイの構成情報  */
	public class ExttraysDispInfoDetail {
		public List<ExttraysDispInfoArray> array;
	}

	/**
	 * 外部給紙トレイ表示
	 */
	public class ExttraysDispInfoArray extends Resource {
		/**
		 * Each external tray entry holds only a tray_name.
		 */
		public int tray_name;
	}


	/** 消耗品の構成情報 */
	public class SupplyNameDispInfo {
		public SupplyNameDispInfoDetail detail;
	}

	/** 消耗品の構成詳細情報  */
	public class SupplyNameDispInfoDetail {
		public List<SupplyNameDispInfoArray> array;
	}

	/**
	 * 消耗品表示
	 */
	public class SupplyNameDispInfoArray extends Resource {
		public int title;
		/**
		 * Codes are the SUPPLY_TONER_ID_* values 1 to 17.
		 */
		public int id;
		public String name;
		public int name_langid;
	}

	/** フィニッシャーの構成情報 */
	public class FinisherDispInfo {
		public FinisherDispInfoDetail detail;
	}

	/** フィニッシャーの構成詳細情報  */
	public class FinisherDispInfoDetail {
		public List<FinisherDispInfoArray> array;
	}

	/**
	 * フィニッシャー表示
	 */
	public class FinisherDispInfoArray extends Resource {
		/**
		 * Each finisher entry holds only a language id.
		 */
		public int lang_id;
	}

	/** 廃トナー関連の情報  */
	public class WastetonerDispInfo {
		/**
		 * Uses WASTTONER_DISP_NOT_DISPLAYED (0) or WASTTONER_DISP_DISPLAYED (1), which are
		 * declared after this class.
		 */
		public int disp;
		public int message;
		public int lang_id;
		public int button_name_lang_id;
	}

	/** 廃トナー表示無し */
	public static final int WASTTONER_DISP_NOT_DISPLAYED = 0;
	/** 廃トナー表示有り */
	public static final int WASTTONER_DISP_DISPLAYED = 1;
}
