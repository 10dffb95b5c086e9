/*
 * Button that swaps its text for a loading string and disables itself, then restores the saved
 * text and enables itself again.
 */
package com.gallavik.zyl.ui.widget.loadingbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.gallavik.ggdoctor.R;

/**
 * 加载按钮：加载时显示进度且不可点击
 */
public class LoadingButton extends Button {
    private CharSequence buttonText;

    public LoadingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showLoading() {
        // The text is saved only the first time, so two showLoading calls in a row still restore
        // the original text and not the loading one.
        if (buttonText == null) {
            buttonText = getText();
        }
        setText(R.string.loading);
        setEnabled(false);
    }

    public void showButtonText() {
        if (buttonText != null) {
            setText(buttonText);
            buttonText = null;
        }
        setEnabled(true);
    }
}
