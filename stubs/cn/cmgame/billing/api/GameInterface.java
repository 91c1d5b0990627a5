/*
 * Stand-in for the operator's game billing SDK, which no registry serves and which is not rebuilt
 * here. It holds only the members that JniTestHelper calls, and it answers unpaid: doBilling only
 * tells the user that the purchase can't be made, and nothing outside the tests marks an index paid.
 */
package cn.cmgame.billing.api;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

import java.util.HashSet;
import java.util.Set;

public class GameInterface {
    public interface GameExitCallback {
        void onConfirmExit();

        void onCancelExit();
    }

    /** Told the result of a purchase; the stand-in never calls it. */
    public interface IPayCallback {
    }

    /** Billing indexes held as paid. */
    private static final Set<String> paid = new HashSet<String>();

    public static boolean isMusicEnabled() {
        return true;
    }

    public static void viewMoreGames(Context context) {
        Toast.makeText(context, "More games can't be opened here", Toast.LENGTH_SHORT).show();
    }

    public static void doBilling(Context context, boolean useSms, boolean isRepeated, String billingIndex,
            IPayCallback callback) {
        Toast.makeText(context, "The purchase can't be made here", Toast.LENGTH_SHORT).show();
    }

    public static boolean getActivateFlag(String billingIndex) {
        return paid.contains(billingIndex);
    }

    public static void exit(Context context, final GameExitCallback callback) {
        new AlertDialog.Builder(context)
                .setMessage("Leave the game?")
                .setPositiveButton(android.R.string.ok, (dialog, which) -> callback.onConfirmExit())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> callback.onCancelExit())
                .show();
    }
}
