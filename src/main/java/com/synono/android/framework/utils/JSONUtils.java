package com.synono.android.framework.utils;

import com.alibaba.fastjson.JSON;
import com.synono.android.framework.beans.BaseSerializableBean;

public class JSONUtils {

	/** The bean of the given type that the JSON text holds. */
	public static BaseSerializableBean parse(String json, Class<? extends BaseSerializableBean> cls) {
		return JSON.parseObject(json, cls);
	}
}
