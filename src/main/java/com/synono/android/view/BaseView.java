/*
 * Screen callbacks for showing a loading hint, hiding it, and showing an error text.
 */
package com.synono.android.view;

public interface BaseView {
    void showLoading(String hint);

    void hideLoading();

    void showError(String des);

}
