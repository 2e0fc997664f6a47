/*
 * Null check for maps.
 */
package com.synono.android.framework.utils;

import java.util.Map;

public class MapUtils {

	public static boolean isEmpty(Map<?, ?> map) {
		// True for null or an empty map, so callers need no separate null check.
		return map == null || map.isEmpty();
	}
}
