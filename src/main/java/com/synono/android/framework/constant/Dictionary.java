/*
 * Holds shared public constants and has no state or methods. They cover aliases for null, booleans
 * and RoundingMode values, separators and brackets, date patterns and %s templates, numeric
 * literals, map key names and HTTP method codes. Fields with literal initializers are compile-time
 * constants and get copied into callers when those are compiled, so changing one means rebuilding
 * its callers. NULL, YES, NO and the RoundingMode fields are not constant expressions and are read
 * at run time. Some names share a value: MINUS and HYPHEN, NOT_FOUND and NO_ID, ONE_THOUSAND and
 * THOUSAND.
 */
package com.synono.android.framework.constant;

import java.math.RoundingMode;

/**
 *
 * 名称…文字辞書
 */
public class Dictionary{

	/**
	 * NULL
	 */
	public static final Object NULL = null;
	/**
	 * 真偽…真
	 */
	public static final boolean YES = Boolean.TRUE;
	/**
	 * 真偽…偽
	 */
	public static final boolean NO = Boolean.FALSE;
	/**
	 * 正の無限大方向へ丸め
	 */
	public static final RoundingMode CEIL = RoundingMode.CEILING;
	/**
	 * 切り捨て
	 */
	public static final RoundingMode DOWN = RoundingMode.DOWN;
	/**
	 * 切り上げ
	 */
	public static final RoundingMode UP = RoundingMode.UP;
	/**
	 * 負の無限大方向へ丸め
	 */
	public static final RoundingMode FLOOR = RoundingMode.FLOOR;
	/**
	 * 四捨五入
	 */
	public static final RoundingMode HALF_UP = RoundingMode.HALF_UP;
	/**
	 * 五捨六入
	 */
	public static final RoundingMode HALF_DOWN = RoundingMode.HALF_DOWN;
	/**
	 * 偶数に寄せ
	 */
	public static final RoundingMode HALF_EVEN = RoundingMode.HALF_EVEN;

	/**
	 * Carriage return alone, one character. Followed by LF it forms CRLF.
	 */
	public static final String CR = "\r";
	/**
	 * Line feed, one character. Splitting CRLF-ended text on LF leaves a trailing CR on each
	 * piece: "a\r\nb" gives "a\r" and "b".
	 */
	public static final String LF = "\n";
	/**
	 * Two characters, CR then LF, so its length is 2 and any offsets after it move by two.
	 */
	public static final String CRLF = "\r\n";
	/**
	 * Horizontal tab. Splitting "a\tb" on it gives two fields.
	 */
	public static final String HT = "\t";
	/** 空文字 */
	public static final String EMPTY_STRING = "";
	/** 半角スペース */
	public static final String SPACE = " ";
	/** ピリオド */
	public static final String POINT = ".";
	/** コロン */
	public static final String COLON = ":";
	/** カンマ */
	public static final String COMMA = ",";
	/** 日時フォーマット */
	public static final String DATE_FMT_1 = "yyyy-MM-dd HH:mm";
	/** 日時フォーマット */
	public static final String DATE_FMT_2 = "yyyy-MM-dd HH:mm:ss";
	/** 日時フォーマット */
	public static final String DATE_FMT_3 = "yyyy/MM/dd HH:mm";
	/** 日時フォーマット */
	public static final String DATE_FMT_4 = "yyyy/MM/dd HH:mm:ss";
	/** 日時フォーマット */
	public static final String DATE_FMT_5 = "yyyy年MM月dd日 HH:mm";
	/** 日時フォーマット */
	public static final String DATE_FMT_6 = "yyyy年MM月dd日 HH:mm:ss";
	/** 日時フォーマット */
	public static final String DATE_FMT_7 = "yyyy年MM月dd日 HH時mm分";
	/** 日時フォーマット */
	public static final String DATE_FMT_8 = "yyyy年MM月dd日 HH時mm分ss秒";
	/** 日付フォーマット */
	public static final String DATE_FMT_9 = "MM-dd HH:mm";
	/** 日付フォーマット */
	public static final String DATE_FMT_10 = "MM-dd HH:mm:ss";
	/** 日付フォーマット */
	public static final String DATE_FMT_11 = "yyyy/MM/dd";
	/** 日付フォーマット */
	public static final String DATE_FMT_12 = "yyyy-MM-dd";
	/** 日付フォーマット */
	public static final String DATE_FMT_13 = "MM/dd";
	/** 年 */
	public static final String YEAR = "yyyy";
	/** 年（2桁） */
	public static final String YEAR_SHORT = "yy";
	/** 月 */
	public static final String MONTH = "MM";
	/** 日 */
	public static final String DAY = "dd";
	/** 時 */
	public static final String HOUR = "HH";
	/** 分 */
	public static final String MINUTE = "mm";
	/** 秒 */
	public static final String SECOND = "ss";
	/** パーセント */
	public static final String PERCENT = "%";
	/** ドル記号 */
	public static final String DOLLAR = "$";
	/** マイナス */
	public static final String MINUS = "-";
	/** プラス */
	public static final String PLUS = "+";
	/** イコール */
	public static final String EQUAL = "=";
	/** マイナス1文字列 */
	public static final String MINUS_ONE_STRING = "-1";
	/** マイナス2文字列 */
	public static final String MINUS_TWO_STRING = "-2";
	/** 50文字列 */
	@Deprecated
	public static final String FIFTY_STRING = "50";
	/** 12文字列 */
	@Deprecated
	public static final String TWELVE_STRING = "12";
	/** 2文字列 */
	public static final String TWO_STRING = "2";
	/** 1文字列 */
	public static final String ONE_STRING = "1";
	/** 0文字列 */
	public static final String ZERO_STRING = "0";
	/** - */
	public static final String HYPHEN = "-";
	/**
	 * Three %s slots that String.format fills in order: String.format(CNYMD, "Y", "M", "D") gives
	 * "Y年M月D日". Too few arguments throws MissingFormatArgumentException, and extra arguments are
	 * ignored.
	 */
	@Deprecated
	/** yyyy年MM月dd日 */
	public static final String CNYMD = "%s年%s月%s日";
	/**
	 * Five slots from year to minute, using the hour mark 时. Values go in as given, so any zero
	 * padding is left to the caller.
	 */
	@Deprecated
	/** yyyy年MM月dd日 HH时mm分 */
	public static final String CN_YMDHM = "%s年%s月%s日 %s时%s分";
	/**
	 * Six slots from year to second. A sixth argument is required or formatting throws.
	 */
	@Deprecated
	/** yyyy年MM月dd日 HH时mm分ss秒 */
	public static final String CN_YMDHMS = "%s年%s月%s日 %s时%s分%s秒";
	/**
	 * Five slots with a colon between hour and minute. The text is identical to JP_YMDHM1.
	 */
	@Deprecated
	/** yyyy年MM月dd日 HH:mm */
	public static final String CN_YMDHM1 = "%s年%s月%s日 %s:%s";
	/**
	 * Six slots with a colon-separated time. The text is identical to JP_YMDHMS1.
	 */
	@Deprecated
	/** yyyy年MM月dd日 HH:mm:ss */
	public static final String CN_YMDHMS1 = "%s年%s月%s日 %s:%s:%s";
	/**
	 * Five slots using 時 and 分. It differs from CN_YMDHM only in the hour character.
	 */
	@Deprecated
	/** yyyy年MM月dd日 HH時mm分 */
	public static final String JP_YMDHM = "%s年%s月%s日 %s時%s分";
	/**
	 * Six slots ending in 秒: arguments "a" through "f" give "a年b月c日 d時e分f秒".
	 */
	@Deprecated
	/** yyyy年MM月dd日 HH時mm分ss秒 */
	public static final String JP_YMDHMS = "%s年%s月%s日 %s時%s分%s秒";
	/**
	 * The text is the same as CN_YMDHM1.
	 */
	@Deprecated
	/** yyyy年MM月dd日 HH:mm */
	public static final String JP_YMDHM1 = "%s年%s月%s日 %s:%s";
	/**
	 * The text is the same as CN_YMDHMS1.
	 */
	@Deprecated
	/** yyyy年MM月dd日 HH:mm:ss */
	public static final String JP_YMDHMS1 = "%s年%s月%s日 %s:%s:%s";
	/**
	 * Three slots joined by slashes. Argument order alone decides which part comes first.
	 */
	@Deprecated
	/** yyyy/MM/dd */
	public static final String SLASH_YMD = "%s/%s/%s";
	/**
	 * Five slots: a slash-separated date, a space, then a colon-separated time.
	 */
	@Deprecated
	/** yyyy/MM/dd HH:mm */
	public static final String SLASH_YMDHM = "%s/%s/%s %s:%s";
	/**
	 * Six slots: the slash form with seconds added.
	 */
	@Deprecated
	/** yyyy/MM/dd HH:mm:ss */
	public static final String SLASH_YMDHMS = "%s/%s/%s %s:%s:%s";
	/**
	 * Three slots joined by hyphens: "Y", "M", "D" gives "Y-M-D".
	 */
	@Deprecated
	/** yyyy-MM-dd */
	public static final String HYPHEN_YMD = "%s-%s-%s";
	/**
	 * Five slots: a hyphen-separated date, a space, then a colon-separated time.
	 */
	@Deprecated
	/** yyyy-MM-dd HH:mm */
	public static final String HYPHEN_YMDHM = "%s-%s-%s %s:%s";
	/**
	 * Six slots: the hyphen form with seconds added. %s prints a null argument as "null".
	 */
	@Deprecated
	/** yyyy-MM-dd HH:mm:ss */
	public static final String HYPHEN_YMDHMS = "%s-%s-%s %s:%s:%s";

	/** 25 */
	@Deprecated
	public static final int TWENTY_FIVE = 25;
	/** 160 */
	@Deprecated
	public static final int HUNDRED_SIXTY = 160;
	/** 115 */
	@Deprecated
	public static final int HUNDRED_FIFTEEN = 115;
	/** 200 */
	@Deprecated
	public static final int TWOHUNDRED = 200;
	/** 1000 */
	@Deprecated
	public static final int ONE_THOUSAND = 1000;
	/** クォーテーション */
	public static final String QUOTATION = "\"";
	/** 左カッコ＜ */
	public static final String LEFT_ANGLE_BRACKET = "<";
	/** 右カッコ＞ */
	public static final String RIGHT_ANGLE_BRACKET = ">";
	/** 左カッコ［ */
	public static final String LEFT_SQUARE_BRACKET = "[";
	/** 右カッコ］ */
	public static final String RIGHT_SQUARE_BRACKET = "]";
	/** 左カッコ（ */
	public static final String LEFT_BRACKET = "(";
	/** 右カッコ） */
	public static final String RIGHT_BRACKET = ")";
	/** スラッシュ */
	public static final String SLASH = "/";
	/** 「yyyyMMddHHmmss」 */
	public static final String PLAIN_DATE = "yyyyMMddHHmmss";
	/** 「買」 */
	public static final String BUY = "買";
	/** 「売」 */
	public static final String SELL = "売";
	/** 「円」 */
	public static final String EN = "円";
	/** 「 円」 */
	public static final String SPACE_EN = " 円";
	/** 0整数値 */
	public static final int ZERO = 0;
	/** 1整数値 */
	public static final int ONE = 1;
	/** 2整数値 */
	public static final int TWO = 2;
	/** 3整数値 */
	public static final int THREE = 3;
	/** 4整数値 */
	public static final int FOUR = 4;
	/** 5整数値 */
	public static final int FIVE = 5;
	/** 6整数値 */
	public static final int SIX = 6;
	/** 7整数値 */
	public static final int SEVEN = 7;
	/** 8整数値 */
	public static final int EIGHT = 8;
	/** 9整数値 */
	public static final int NINE = 9;
	/** 10整数値 */
	public static final int TEN = 10;
	/** 11整数値 */
	public static final int ELEVEN = 11;
	/** 12整数値 */
	public static final int TWELVE = 12;
	/** 13整数値 */
	public static final int THIRTEEN = 13;
	/** 14整数値 */
	public static final int FOURTEEN = 14;
	/** 15整数値 */
	public static final int FIFTEEN = 15;
	/** 16整数値 */
	public static final int SIXTEEN = 16;
	/** 17整数値 */
	public static final int SEVENTEEN = 17;
	/** 18整数値 */
	public static final int EIGHTTEEN = 18;
	/** 19整数値 */
	public static final int NINETEEN = 19;
	/** 20整数値 */
	public static final int TWENTY = 20;
	/** 30整数値 */
	public static final int THIRTY = 30;
	/** 40整数値 */
	public static final int FOURTY = 40;
	/** 50整数値 */
	public static final int FIFTY = 50;
	/** 60整数値 */
	public static final int SIXTY = 60;
	/** 70整数値 */
	public static final int SEVENTY = 70;
	/** 80整数値 */
	public static final int EIGHTY = 80;
	/** 90整数値 */
	public static final int NINETY = 90;
	/** 100整数値 */
	public static final int HUNDRED = 100;
	/** 1000整数値 */
	public static final int THOUSAND = 1000;
	/** 10000整数値 */
	public static final int TEN_THOUSANDS = 10000;
	/** 100000整数値 */
	public static final int HUNDRED_THOUSANDS = 100000;
	/** 0小数値 */
	public static final float ZERO_F = 0.0F;
	/** -1値 */
	public static final int MINUS_ONE = -1;
	/** -2値 */
	public static final int MINUS_TWO = -2;
	/** -1値 */
	public static final float MINUS_ONE_F = -1.0F;
	/** 1小数値 */
	public static final float ONE_F = +1.0F;
	/** 0.5小数値 */
	public static final float ZERO_POINT_FIVE_F = 0.5F;
	/** Mapのキー 「accountKind」 */
	public static final String ACCOUNT_KIND = "accountKind";
	/** Mapのキー 「businessType」 */
	public static final String BUSINESS_TYPE = "businessType";
	/** Mapのキー 「channelType」 */
	public static final String CHANNEL_TYPE = "channelType";
	/** Mapのキー 「customerCode」 */
	public static final String CUSTOMER_CODE = "customerCode";
	/** Mapのキー 「companyCode」 */
	public static final String COMPANY_CODE = "companyCode";
	/** Mapのキー 「sessionID」 */
	public static final String SESSION_ID = "sessionID";
	/** Mapのキー 「screenNo」 */
	public static final String SCREEN_NO = "screenNo";
	/** HTTPメソッド GET */
	public static final int HTTP_GET = 0x00;
	/** HTTPメソッド POST */
	public static final int HTTP_POST = 0x01;
	/** HTTPメソッド DELETE */
	public static final int HTTP_DELETE = 0x02;
	/** 数字 */
	public static final String NUMBERS = "1234567890";
	/** 存在しない */
	public static final int NOT_FOUND = -1;

	/** ID不正 */
	public static final int NO_ID = -1;

	/** 0小数値 */
	public static final double ZERO_FF = 0.0;
	/** -1値 */
	public static final double MINUS_ONE_FF = -1.0;
	/** 1小数値 */
	public static final double ONE_FF = +1.0;
	/** 0.5小数値 */
	public static final double ZERO_POINT_FIVE_FF = 0.5;

}
