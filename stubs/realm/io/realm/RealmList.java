// Stand-in for Realm Java's io.realm.RealmList: a managed list reads and writes a row's LinkView;
// an unmanaged one is a plain list.
package io.realm;

import io.realm.internal.LinkView;
import io.realm.internal.RealmObjectProxy;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmList<E extends RealmModel> extends AbstractList<E> {
	private final Class<E> clazz;
	private final LinkView view;
	private final Realm realm;
	private final List<E> unmanaged;

	public RealmList() {
		clazz = null;
		view = null;
		realm = null;
		unmanaged = new ArrayList<E>();
	}

	RealmList(Class<E> clazz, LinkView view, Realm realm) {
		this.clazz = clazz;
		this.view = view;
		this.realm = realm;
		unmanaged = null;
	}

	// A managed list takes managed objects and links their rows.
	@Override
	public boolean add(E object) {
		if (view == null) {
			return unmanaged.add(object);
		}
		view.add(((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
		return true;
	}

	@Override
	public E get(int location) {
		return view == null ? unmanaged.get(location) : realm.get(clazz, view.getRow(location));
	}

	@Override
	public int size() {
		return view == null ? unmanaged.size() : (int) view.size();
	}

	@Override
	public void clear() {
		if (view == null) {
			unmanaged.clear();
		} else {
			view.clear();
		}
	}
}
