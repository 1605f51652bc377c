/*
 * Drives the SDK's dialog and browser screens under Robolectric and checks what they show and what
 * they report back. Each test starts a screen with start() and an Intent of extras, then clicks
 * buttons or sends back keys. It then reads the latest broadcast through lastBroadcast(), which
 * also checks that the broadcast has the expected category and is limited to this package. The
 * broadcast list belongs to the shared application, so earlier broadcasts in one test stay in it
 * and only the latest is inspected. ProgressDialog works the other way round: a broadcast closes
 * it rather than being sent by it.
 */
package com.wiyun.sdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.fruit.bubble.wipay.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SdkScreensTest {

    /**
     * Shared application whose shadow records every broadcast sent during a test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * setup() runs create, start, resume and visible, so views are laid out and click handlers are
     * bound before the test touches them.
     */
    private static <T extends Activity> T start(Class<T> screen, Intent extras) {
        return Robolectric.buildActivity(screen, extras).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns null when nothing was broadcast, so a test can assert that a refused click sent
     * nothing. Otherwise the latest intent must have the category and this app's package, or the
     * assertion fails here.
     */
    private Intent lastBroadcast(String category) {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent it = sent.isEmpty() ? null : sent.get(sent.size() - 1);
        if (it != null) {
            assertTrue(it.hasCategory(category));
            assertEquals(app.getPackageName(), it.getPackage());
        }
        return it;
    }

    /**
     * Both events are sent because Activity acts on back at key up only after it has tracked a
     * matching key down.
     */
    private static void pressBack(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /**
     * Base extras shared by the dialog tests; the callback value cb1 is expected back unchanged in
     * the broadcast.
     */
    private static Intent dialogIntent() {
        return new Intent().putExtra("message", "Buy 10 gems?").putExtra("tips", "2 yuan")
                .putExtra("ok_btn", "OK").putExtra("cancel_btn", "Cancel").putExtra("callback", "cb1");
    }

    @Test
    public void commonDialogShowsTextsAndAnswersOk() {
        CommonDialog dialog = start(CommonDialog.class, dialogIntent());
        assertEquals("Buy 10 gems?", text(dialog, R.id.wy_tv_hint));
        assertEquals("2 yuan", text(dialog, R.id.wy_tv_tips));
        assertEquals("OK", text(dialog, R.id.wy_b_buy));
        assertEquals("Cancel", text(dialog, R.id.wy_b_cancel));
        // Without requireinput the input field stays hidden, and the ok broadcast below carries no
        // inputreturn extra.
        assertEquals(View.GONE, dialog.findViewById(R.id.wy_tv_input).getVisibility());

        dialog.findViewById(R.id.wy_b_buy).performClick();
        assertTrue(dialog.isFinishing());
        Intent it = lastBroadcast("c.w.cmdlg");
        assertEquals("cmdlg_act_ok", it.getAction());
        assertEquals("cb1", it.getStringExtra("callback"));
        assertFalse(it.hasExtra("inputreturn"));
    }

    @Test
    public void commonDialogRequiresInput() {
        CommonDialog dialog = start(CommonDialog.class, dialogIntent().putExtra("requireinput", true));
        EditText input = (EditText) dialog.findViewById(R.id.wy_tv_input);
        assertEquals(View.VISIBLE, input.getVisibility());
        // Whitespace-only text counts as empty: the dialog shows a toast, sends nothing and stays
        // open.
        input.setText("   ");
        dialog.findViewById(R.id.wy_b_buy).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(lastBroadcast("c.w.cmdlg"));
        assertFalse(dialog.isFinishing());

        // Surrounding spaces are trimmed before the value is returned, so "  13800000000 " comes
        // back as "13800000000".
        input.setText("  13800000000 ");
        dialog.findViewById(R.id.wy_b_buy).performClick();
        Intent it = lastBroadcast("c.w.cmdlg");
        assertEquals("cmdlg_act_ok", it.getAction());
        assertEquals("13800000000", it.getStringExtra("inputreturn"));
    }

    @Test
    public void commonDialogCancelsByButtonAndBackKey() {
        CommonDialog dialog = start(CommonDialog.class, dialogIntent());
        dialog.findViewById(R.id.wy_b_cancel).performClick();
        assertTrue(dialog.isFinishing());
        assertEquals("cmdlg_act_cancel", lastBroadcast("c.w.cmdlg").getAction());

        // With nocancel the cancel button is hidden, yet the back key still closes the dialog and
        // broadcasts the same cancel action.
        dialog = start(CommonDialog.class, dialogIntent().putExtra("nocancel", true));
        assertEquals(View.GONE, dialog.findViewById(R.id.wy_b_cancel).getVisibility());
        pressBack(dialog);
        assertTrue(dialog.isFinishing());
        Intent it = lastBroadcast("c.w.cmdlg");
        assertEquals("cmdlg_act_cancel", it.getAction());
        // Two broadcasts in total: one from the first dialog's button and one from the second
        // dialog's back key.
        assertEquals(2, shadowOf(app).getBroadcastIntents().size());
    }

    @Test
    public void commonDialogSetsInputType() {
        // Pairs each inputtype extra with the InputType flags the field should carry; email
        // combines the text class with the email-address variation.
        String[] types = {"number", "phone", "email"};
        int[] expected = {InputType.TYPE_CLASS_NUMBER, InputType.TYPE_CLASS_PHONE,
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS};
        for (int i = 0; i < types.length; i++) {
            CommonDialog dialog = start(CommonDialog.class, dialogIntent()
                    .putExtra("requireinput", true).putExtra("inputtype", types[i]));
            assertEquals(expected[i], ((EditText) dialog.findViewById(R.id.wy_tv_input)).getInputType());
        }
    }

    @Test
    public void progressDialogClosesOnlyOnPackagedCancel() {
        ProgressDialog progress = start(ProgressDialog.class, new Intent().putExtra("hinttext", "Paying..."));
        assertEquals("Paying...", text(progress, R.id.wy_tv_progress_hint));
        // The back key does not close the progress dialog.
        pressBack(progress);
        assertFalse(progress.isFinishing());

        // A cancel broadcast with no package set leaves the dialog open; only one set to this
        // app's package closes it. idle() runs the main looper so that the receiver gets the
        // broadcast before the check.
        app.sendBroadcast(new Intent("sba_act_cancel").addCategory("c.w.pdlg"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(progress.isFinishing());

        app.sendBroadcast(new Intent("sba_act_cancel").addCategory("c.w.pdlg").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(progress.isFinishing());
    }

    @Test
    public void browserLoadsPageAndAnswersButtons() {
        Intent extras = new Intent().putExtra("page_url", "http://127.0.0.1/offer.html")
                .putExtra("ok_btn", "Download").putExtra("cancel_btn", "Close").putExtra("caller", "pay");
        SimpleBrowserActivity browser = start(SimpleBrowserActivity.class, extras);
        WebView web = (WebView) browser.findViewById(R.id.wy_web);
        assertEquals("http://127.0.0.1/offer.html", shadowOf(web).getLastLoadedUrl());
        // Without sent_intent the download button stays hidden, and the cancel broadcast carries
        // no sent_intent.
        assertEquals(View.GONE, browser.findViewById(R.id.wy_btn_download).getVisibility());
        browser.findViewById(R.id.wy_btn_cancel).performClick();
        assertTrue(browser.isFinishing());
        Intent it = lastBroadcast("c.w.sba");
        assertEquals("sba_act_cancel", it.getAction());
        assertEquals("pay", it.getStringExtra("caller"));
        assertFalse(it.hasExtra("sent_intent"));

        // When sent_intent is given, the download button shows with the ok_btn label. The ok
        // broadcast then hands that same intent back as a parcelable extra, next to the caller
        // value.
        Intent sent = new Intent("pay_download");
        browser = start(SimpleBrowserActivity.class, new Intent(extras).putExtra("sent_intent", sent));
        assertEquals(View.VISIBLE, browser.findViewById(R.id.wy_btn_download).getVisibility());
        assertEquals("Download", text(browser, R.id.wy_btn_download));
        browser.findViewById(R.id.wy_btn_download).performClick();
        assertTrue(browser.isFinishing());
        it = lastBroadcast("c.w.sba");
        assertEquals("sba_act_ok", it.getAction());
        assertEquals("pay", it.getStringExtra("caller"));
        assertEquals("pay_download", ((Intent) it.getParcelableExtra("sent_intent")).getAction());
    }
}
