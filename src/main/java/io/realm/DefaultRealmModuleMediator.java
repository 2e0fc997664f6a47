/*
 * Routes Realm schema work to the proxy class for each of five stored model types. It lists the
 * model classes, creates or validates each one's table inside a transaction, and builds proxy
 * instances bound to column info. Every method tests the given class against the same chain of
 * four comparisons, and any class matching none of them is handled by the participatorsData proxy,
 * so callers must pass only classes from the model list.
 */
package io.realm;

import com.synono.android.chatDB.DydChangGuanInfoData;
import com.synono.android.chatDB.DydChatData;
import com.synono.android.chatDB.DydPersonData;
import com.synono.android.chatDB.ShopCat;
import com.synono.android.model.participatorsData;

import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.Table;

import java.util.Arrays;
import java.util.List;

// Maps each stored model class to its proxy.
class DefaultRealmModuleMediator {

	/**
	 * Fixed, ordered list of the five model classes. Arrays.asList gives a fixed-size list, so
	 * adding or removing entries through getModelClasses throws.
	 */
	private static final List<Class<? extends RealmModel>> MODEL_CLASSES = Arrays.<Class<? extends RealmModel>>asList(
			DydChatData.class, DydPersonData.class, DydChangGuanInfoData.class, ShopCat.class, participatorsData.class);

	List<Class<? extends RealmModel>> getModelClasses() {
		return MODEL_CLASSES;
	}

	/**
	 * Delegates to the matching proxy's initTable, which creates the table only if it is absent
	 * and otherwise returns the existing one.
	 */
	Table createTable(Class<? extends RealmModel> clazz, ImplicitTransaction transaction) {
		if (clazz.equals(DydChatData.class)) {
			return DydChatDataRealmProxy.initTable(transaction);
		} else if (clazz.equals(DydPersonData.class)) {
			return DydPersonDataRealmProxy.initTable(transaction);
		} else if (clazz.equals(DydChangGuanInfoData.class)) {
			return DydChangGuanInfoDataRealmProxy.initTable(transaction);
		} else if (clazz.equals(ShopCat.class)) {
			return ShopCatRealmProxy.initTable(transaction);
		} else {
			return participatorsDataRealmProxy.initTable(transaction);
		}
	}

	/**
	 * Checks the stored table against the class's expected columns and returns the column indices
	 * that the proxy will use.
	 */
	ColumnInfo validateTable(Class<? extends RealmModel> clazz, ImplicitTransaction transaction) {
		if (clazz.equals(DydChatData.class)) {
			return DydChatDataRealmProxy.validateTable(transaction);
		} else if (clazz.equals(DydPersonData.class)) {
			return DydPersonDataRealmProxy.validateTable(transaction);
		} else if (clazz.equals(DydChangGuanInfoData.class)) {
			return DydChangGuanInfoDataRealmProxy.validateTable(transaction);
		} else if (clazz.equals(ShopCat.class)) {
			return ShopCatRealmProxy.validateTable(transaction);
		} else {
			return participatorsDataRealmProxy.validateTable(transaction);
		}
	}

	/**
	 * The cast to E holds because each matched branch builds the proxy of the class it was
	 * compared with, and that proxy extends the class. columnInfo must come from validateTable for
	 * the same class, since each proxy constructor casts it to its own column-info type.
	 */
	@SuppressWarnings("unchecked")
	<E extends RealmModel> E newInstance(Class<E> clazz, ColumnInfo columnInfo) {
		if (clazz.equals(DydChatData.class)) {
			return (E) new DydChatDataRealmProxy(columnInfo);
		} else if (clazz.equals(DydPersonData.class)) {
			return (E) new DydPersonDataRealmProxy(columnInfo);
		} else if (clazz.equals(DydChangGuanInfoData.class)) {
			return (E) new DydChangGuanInfoDataRealmProxy(columnInfo);
		} else if (clazz.equals(ShopCat.class)) {
			return (E) new ShopCatRealmProxy(columnInfo);
		} else {
			return (E) new participatorsDataRealmProxy(columnInfo);
		}
	}
}
