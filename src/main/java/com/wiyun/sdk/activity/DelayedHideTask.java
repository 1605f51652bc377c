/*
 * Waits about 500 ms on its own thread, then posts a HideProgressTask to the owning dialog's UI
 * thread. An interrupt only shortens the wait.
 */
package com.wiyun.sdk.activity;

class DelayedHideTask implements Runnable {

    final ProgressDialog owner;

    DelayedHideTask(ProgressDialog owner) {
        this.owner = owner;
    }

    public void run() {
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
        }
        owner.runOnUiThread(new HideProgressTask(this));
    }
}
