// Stand-in for the ConvenientBanner library's holder factory (com.bigkoo.convenientbanner, not served).
package com.bigkoo.convenientbanner.holder;

/** Makes a new Holder for each banner page. */
public interface CBViewHolderCreator<VH> {
	VH createHolder();
}
