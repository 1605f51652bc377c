/*
 * Concrete game activity that only supplies the exit dialog's title from the app_name string
 * resource; everything else comes from BaseGameActivity.
 */
package com.zalsatia;

import android.os.Bundle;

import com.fruit.bubble.wipay.R;
import com.tordelia.lib.BaseGameActivity;

public class GameMain extends BaseGameActivity {

	@Override
	protected String getAppName() {
		return getString(R.string.app_name);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
