package com.synono.android.framework.common.paser;

import com.alibaba.fastjson.JSON;
import com.synono.android.framework.beans.page.Page;

import java.util.List;

import org.json.JSONObject;

/**
 * JSONパーサー
 * @remark JSON解析機能提供
 */
public class FastJsonPaser {

	/**
	 * コンストラクタ
	 * インスタンス化禁止
	 */
	protected FastJsonPaser() {
		// This also throws when called from a subclass constructor, so the class is used only
		// through its static methods.
		throw new AssertionError();
	}

	/**
	 * 単データ解析
	 * @param jsonString 解析元JSON文字列
	 * @param clsBean 解析データ型
	 * @return T 解析結果
	 */
	public static <T> T parse(String jsonString, Class<T> clsBean) {
		T result = null;
		try{
			// On any parse failure the stack trace is printed and null is returned.
			result = JSON.parseObject(jsonString, clsBean);
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return result;

	}

	/**
	 * リストデータ解析
	 * @param jsonString 解析元JSON文字列
	 * @param clsBean 解析データ型
	 * @return List<T> 解析結果
	 */
	public static <T> List<T> parseList(String jsonString, Class<T> clsBean) {
		List<T> result = null;
		try{
			// On failure this returns null, not an empty list.
			result = JSON.parseArray(jsonString, clsBean);
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return result;
	}

	/**
	 * ページデータ解析
	 * @param jsonString 解析元JSON文字列
	 * @param clsBean 解析データ型
	 * @return Page<T> ページデータ
	 */
	public static <T> Page<T> parsePage(String jsonString, Class<T> clsBean){

		Page<T> result = null;

		try{
			// All four paging keys must be present and numeric. If any is missing, the whole
			// result is null.
			JSONObject jo = new JSONObject(jsonString);
			int currentPage = jo.getInt("currentPage");
			int countRecord = jo.getInt("countRecord");
			int countPage = jo.getInt("countPage");
			int onePageCount = jo.getInt("onePageCount");
			result = new Page<T>(currentPage, countRecord,
					onePageCount);
			result.setCountPage(countPage);

			// The "list" value is taken as text and parsed again. If that parse fails, the page is
			// still returned with a null list.
			List<T> list = parseList(jo.getString("list"), clsBean);

			result.setList(list);
		}catch(Exception ex){

			ex.printStackTrace();
			result = null;
		}

		return result;
	}

	/**
	 * オブジェクトJSON文字列
	 * @param object オブジェクト
	 * @return JSON文字列
	 */
	public static String objectToString(Object object){
		String result = "";
		try{
			// The result is an empty string only when serialization throws.
			result = JSON.toJSONString(object);
		}catch(Exception ex){
			ex.printStackTrace();
		}

		return result;
	}
}
