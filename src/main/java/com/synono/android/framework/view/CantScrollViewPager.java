/*
 * A ViewPager whose swiping follows a single flag: after setPagingEnabled(true) touches go to
 * ViewPager as usual, otherwise every touch is refused.
 */
package com.synono.android.framework.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CantScrollViewPager extends ViewPager {
    /**
     * Defaults to false, so paging by touch stays off until setPagingEnabled(true) is called.
     */
    private boolean enabled; //定义是否运动的标识

	public CantScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		try {  
            if (this.enabled) {  
                return super.onTouchEvent(event);  
            }  
        } catch (Exception ex) {  
        }  
        // Reached when paging is off or the superclass threw; returning false leaves the event
        // unconsumed.
        return false; 
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
	    try {  
            if (this.enabled) {  
                return super.onInterceptTouchEvent(event);  
            }  
        } catch (Exception ex) {  
        }  
        return false;
	}  
	
	 public void setPagingEnabled(boolean enabled) {  
	        this.enabled = enabled;  
	 }  

}
