// Stand-in for Baidu overlay options: each kind makes its overlay.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
	abstract Overlay getOverlay();
}
