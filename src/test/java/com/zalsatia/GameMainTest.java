/*
 * Checks the game activity GameMain under Robolectric: the view it shows at start, the exit dialog
 * the back key opens, and game messages passed through GameHandler. MessageGame overrides
 * onGameMessage to record the last id and text, so a test can see what arrived. Each key press,
 * dialog click and message is followed by idling the main looper, so that anything posted to the
 * main thread has run before the checks.
 */
package com.zalsatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.fruit.bubble.wipay.R;
import com.tordelia.lib.GameHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameMainTest {

    /** The game as a subclass would take its messages. */
    public static class MessageGame extends GameMain {
        /**
         * Last values passed to onGameMessage; zero and null until a message arrives.
         */
        int lastId;
        String lastText;

        @Override
        protected void onGameMessage(int msgId, String msg) {
            lastId = msgId;
            lastText = msg;
        }
    }

    @Test
    public void startShowsGameViewAndRefusesPlaceholderKey() {
        // The content's first child must be the engine view and the same object as
        // GameHandler.mGLView, and start must end with the appKey warning toast.
        GameMain game = Robolectric.setupActivity(GameMain.class);
        View content = ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("com.tordelia.lib.GameGLView", content.getClass().getName());
        assertSame(GameHandler.mGLView, content);
        assertEquals("您的appKey有问题，请检查你的应用配置是否正确。", ShadowToast.getTextOfLatestToast());
    }

    /** Back as the system delivers it: to the activity, down then up. */
    private static void pressBack(GameMain game) {
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Runs whatever the key press posted to the main looper, so the caller can find the
        // dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void backKeyAsksToExit() {
        GameMain game = Robolectric.setupActivity(GameMain.class);
        pressBack(game);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(game.getString(R.string.app_name), shadowOf(dialog).getTitle());
        assertEquals("您确定退出游戏？", shadowOf(dialog).getMessage());
        assertEquals("返回", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
        // The negative button only closes the dialog: the process is not killed and the activity
        // keeps running.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        assertFalse(game.isFinishing());

        pressBack(game);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
        // The positive button kills the app's own process, which ShadowProcess records instead of
        // ending the test run.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void otherGameMessageReachesTheGame() {
        MessageGame game = Robolectric.setupActivity(MessageGame.class);
        // An arbitrary id and text sent through GameHandler must reach the subclass's
        // onGameMessage unchanged once the looper has run.
        GameHandler.handleMessage(7, "level-2");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(7, game.lastId);
        assertEquals("level-2", game.lastText);
    }
}
