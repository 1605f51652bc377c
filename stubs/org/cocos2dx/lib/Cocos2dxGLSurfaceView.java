// Stand-in for the cocos2d-x engine's Cocos2dxGLSurfaceView (the engine is not part of this
// project): there is no renderer and no GL thread, so a queued event runs at once. Like the
// engine's view it is focusable in touch mode, so that it takes the keys.
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {

	public Cocos2dxGLSurfaceView(Context context) {
		super(context);
		setFocusableInTouchMode(true);
	}

	@Override
	public void queueEvent(Runnable r) {
		r.run();
	}
}
