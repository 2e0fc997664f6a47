/*
 * Holds one page of a server list: current page number, total record count and page size from the
 * constructor, plus the page count and items set afterwards.
 */
package com.synono.android.framework.beans.page;

import java.util.List;

/**
 * One page of a paged list as the server sends it.
 */
public class Page<T> {
	private int currentPage;
	private int countRecord;
	private int onePageCount;
	/**
	 * Stays 0 until setCountPage is called; nothing here derives it from countRecord and
	 * onePageCount.
	 */
	private int countPage;
	/**
	 * Null until setList is called.
	 */
	private List<T> list;

	public Page(int currentPage, int countRecord, int onePageCount) {
		this.currentPage = currentPage;
		this.countRecord = countRecord;
		this.onePageCount = onePageCount;
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public int getCountRecord() {
		return countRecord;
	}

	public int getOnePageCount() {
		return onePageCount;
	}

	public int getCountPage() {
		return countPage;
	}

	public void setCountPage(int countPage) {
		this.countPage = countPage;
	}

	public List<T> getList() {
		return list;
	}

	public void setList(List<T> list) {
		this.list = list;
	}
}
