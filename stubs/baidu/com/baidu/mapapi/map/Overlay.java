// Stand-in for a Baidu map overlay.
package com.baidu.mapapi.map;

public class Overlay {
}
