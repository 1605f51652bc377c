package com.wiyun.sdk.activity;

import android.view.View;

class HideProgressTask implements Runnable {

    final DelayedHideTask task;

    HideProgressTask(DelayedHideTask task) {
        this.task = task;
    }

    /**
     * Runs on the UI thread. progressPanel is non-null because onPause starts this only when it is
     * set. The panel stays shown if the dialog has resumed since.
     */
    public void run() {
        if (task.owner.paused) {
            task.owner.progressPanel.setVisibility(View.INVISIBLE);
        }
    }
}
