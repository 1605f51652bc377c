/*
 * Hosts the screen that a module registers under the name CustomBorderlessDialog.
 */
package com.wiyun.sdk.activity;

public class CustomBorderlessDialog extends BaseWiGameActivity {
}
