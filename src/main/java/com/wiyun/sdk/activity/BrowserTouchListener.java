/*
 * Touch listener for the browser's web view that gives the touched view focus on press or release
 * when it lacks focus. It returns false, so the view still handles every event itself.
 */
package com.wiyun.sdk.activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class BrowserTouchListener implements OnTouchListener {

    final SimpleBrowserActivity browser;

    BrowserTouchListener(SimpleBrowserActivity browser) {
        this.browser = browser;
    }

    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
        case MotionEvent.ACTION_UP:
            // Other actions, such as moves, fall through without touching focus.
            if (!v.hasFocus()) {
                v.requestFocus();
            }
            break;
        }
        return false;
    }
}
