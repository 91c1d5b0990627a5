/*
 * Loads the native "game" library once, when the class loads, then passes each created activity to
 * JniTestHelper.init.
 */
package org.dalviro.hungrydog;

import android.app.Activity;
import android.os.Bundle;

public class hungrydog extends Activity {
    static {
        System.loadLibrary("game");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JniTestHelper.init(this);
    }
}
