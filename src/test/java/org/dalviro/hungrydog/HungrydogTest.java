/*
 * Each test builds the launcher activity through its whole lifecycle, calls one private static
 * JniTestHelper method by name through engineCalls, and checks what the billing stub left behind:
 * a returned flag, the latest toast or the latest dialog. engineCalls idles the main looper after
 * every call, so work queued on the main thread has run before any assertion. The stub's paid set
 * and the helper's activity field are static state reached by reflection, so a test that changes
 * the set puts it back itself.
 */
package org.dalviro.hungrydog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;

import cn.cmgame.billing.api.GameInterface;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Starts the game from its launcher intent, as the home screen does, then plays the native engine's part by reflection. */
@RunWith(RobolectricTestRunner.class)
public class HungrydogTest {
    private ActivityInfo launcher;
    private Activity game;

    @Before
    public void startFromLauncher() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // resolveActivity gives null when the manifest declares no MAIN/LAUNCHER activity for this
        // package, so setup then fails with a NullPointerException in every test.
        launcher = context.getPackageManager().resolveActivity(intent, 0).activityInfo;
        // The class is loaded from the manifest's name, not written as hungrydog, so the tests run
        // whatever activity the manifest actually launches; asSubclass throws if that class is not
        // an Activity.
        Class<? extends Activity> activity = Class.forName(launcher.name).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume, so JniTestHelper.init has
        // already run before each test.
        game = Robolectric.buildActivity(activity, intent).setup().get();
    }

    /**
     * Only parameterless static methods can be reached this way, since the lookup passes no
     * parameter types and invoke gets a null receiver; a boolean result comes back boxed, which is
     * why tests compare it with true or false through assertEquals.
     */
    private static Object engineCalls(String method) throws Exception {
        Method m = JniTestHelper.class.getDeclaredMethod(method);
        m.setAccessible(true);
        Object result = m.invoke(null);
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(hungrydog.class.getName(), launcher.name);
        assertEquals("Hungry Dog", launcher.loadLabel(context.getPackageManager()).toString());
        assertEquals("Hungry Dog", context.getString(R.string.app_name));
        assertTrue(game.isResumed());
        // assertSame checks identity, so init must have stored this very activity instance and not
        // a copy or another context.
        Field helperHolds = JniTestHelper.class.getDeclaredField("hungrydog");
        helperHolds.setAccessible(true);
        assertSame(game, helperHolds.get(null));
    }

    @Test
    public void musicSetting() throws Exception {
        assertEquals(true, engineCalls("isMusicEnabled"));
    }

    @Test
    public void moreGames() throws Exception {
        engineCalls("viewMoreGames");
        assertEquals("More games can't be opened here", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void billingStaysUnpaid() throws Exception {
        engineCalls("doBilling");
        assertEquals("The purchase can't be made here", ShadowToast.getTextOfLatestToast());
        assertEquals(false, engineCalls("getActivateFlag"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void activationFlagFollowsPaidIndex() throws Exception {
        assertEquals(false, engineCalls("getActivateFlag"));
        Field paidField = GameInterface.class.getDeclaredField("paid");
        paidField.setAccessible(true);
        Set<String> paid = (Set<String>) paidField.get(null);
        // The flag can only turn true if the helper asks about index "000"; any other index in the
        // set would leave it false.
        paid.add("000");
        try {
            assertEquals(true, engineCalls("getActivateFlag"));
        } finally {
            // The removal sits in finally because the set is static and outlives this test; a
            // leftover entry would break the unpaid expectations elsewhere.
            paid.remove("000");
        }
    }

    /**
     * Returns the dialog so the caller can check that the click closed it; getButton gives null
     * for anything but a button the builder set, which here means positive or negative.
     */
    private AlertDialog answerExit(int button) throws Exception {
        engineCalls("exit");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void exitConfirmedEndsGameThroughNative() throws Exception {
        assertFalse(answerExit(AlertDialog.BUTTON_POSITIVE).isShowing());
        // Confirming must also leave the activity finishing, not just hide the dialog.
        assertTrue(game.isFinishing());
    }

    @Test
    public void exitCancelledKeepsPlaying() throws Exception {
        assertFalse(answerExit(AlertDialog.BUTTON_NEGATIVE).isShowing());
        assertFalse(game.isFinishing());
    }
}
