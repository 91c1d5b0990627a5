/*
 * Forwards music, more-games, billing, activation and exit requests to the cn.cmgame billing
 * GameInterface, passing the activity stored by init; init must run first, and a confirmed exit
 * calls back into native gameexit.
 */
package org.dalviro.hungrydog;

import cn.cmgame.billing.api.GameInterface;

public class JniTestHelper 
{
    /**
     * Shared activity, null until init runs.
     */
    private static hungrydog hungrydog;
	public static void init(hungrydog context)
	{
	        hungrydog = context;
	}
    /**
     * 音乐是否开启
     */
    private static boolean isMusicEnabled() {
        return GameInterface.isMusicEnabled();
    }
    
    /**
     * 显示更多游戏
     */
    private static void viewMoreGames() {
        GameInterface.viewMoreGames(hungrydog);
    }
    /**
     * 执行计费
     */
    private static void doBilling() {
        // Uses the same "000" code that getActivateFlag checks.
        GameInterface.doBilling(hungrydog, true, false, "000", null);
    }
 
    /**
    * 获得激活标识
    *
    */
    private static boolean getActivateFlag() {
        return GameInterface.getActivateFlag("000");
    }
    /**
     * 退出游戏
     */
    private static void exit()
     {
        // Cancelling leaves the game running, since onCancelExit does nothing.
        GameInterface.exit(hungrydog, new GameInterface.GameExitCallback() {
            @Override
            public void onConfirmExit() {
            		gameexit(); 
                
            }

            @Override
            public void onCancelExit() {
            }
        });
    }       
    private static native void scene();
    private static native void gameexit();
}
