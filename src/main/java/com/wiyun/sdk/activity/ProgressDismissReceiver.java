/*
 * Receiver owned by a ProgressDialog. On a broadcast that has an explicit package, it unregisters
 * itself through the owner and finishes the owner.
 */
package com.wiyun.sdk.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ProgressDismissReceiver extends BroadcastReceiver {

  final ProgressDialog owner;

  ProgressDismissReceiver(ProgressDialog owner) {
    this.owner=owner;
  }

  public void onReceive(Context context, Intent intent) {
    // Only broadcasts sent with a package set pass; others are ignored and the dialog stays open.
    if (intent.getPackage() != null) {
        if (owner.cancelReceiver != null) {
            owner.unregisterReceiver(owner.cancelReceiver);
            owner.cancelReceiver = null;
        }
        owner.finish();
    }
  }

}
