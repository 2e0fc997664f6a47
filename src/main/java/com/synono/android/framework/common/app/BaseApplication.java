/*
 * Application subclass that holds a crash flag for the process lifetime. The flag starts false and
 * is written and read through setCrash and isCrash.
 */
package com.synono.android.framework.common.app;

import android.app.Application;

/**
 * Applicationｸﾗｽ基底
 * @remark 画面への遷移遷移履線で存在し続ける
 */
public class BaseApplication extends Application {


	/** 異常発生 */
	protected boolean crashFlg;

	public BaseApplication() {
		crashFlg = false;
	}

	public boolean isCrash() {
		return crashFlg;
	}

	public void setCrash(boolean crashFlg) {
		this.crashFlg = crashFlg;
	}
}
