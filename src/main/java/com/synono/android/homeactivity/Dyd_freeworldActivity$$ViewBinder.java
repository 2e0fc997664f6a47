/*
 * Binds the view with id videoList from source into the target's videoList field, failing if it is
 * missing, and unbind sets that field back to null.
 */
package com.synono.android.homeactivity;

import android.view.View;

import butterknife.ButterKnife;

import com.synono.android.move.R;
import com.synono.android.view.XListView;

public class Dyd_freeworldActivity$$ViewBinder<T extends Dyd_freeworldActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.videoList, "field 'videoList'");
    target.videoList = finder.castView(view, R.id.videoList, "field 'videoList'");
  }

  @Override public void unbind(T target) {
    target.videoList = null;
  }
}
