/*
 * Empty subclass that takes all behavior from BaseWiGameActivity under its own class name.
 */
package com.wiyun.sdk.activity;

public class WiGameActivity extends BaseWiGameActivity {
}
