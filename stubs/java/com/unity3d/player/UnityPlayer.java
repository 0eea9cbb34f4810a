// Stand-in for the Unity engine's com.unity3d.player.UnityPlayer (not rebuilt here): it only
// records the messages the SDK sends to the game.
package com.unity3d.player;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UnityPlayer {
    /** Every message sent, as "gameObject method msg", in order. */
    public static final List<String> messages = new CopyOnWriteArrayList<>();

    /** Prints "UnitySendMessage <go> <method> <msg>" and keeps the line. */
    public static void UnitySendMessage(String gameObject, String method, String msg) {
        String line = gameObject + " " + method + " " + msg;
        messages.add(line);
        System.out.println("UnitySendMessage " + line);
    }
}
