// Stand-in for the Poseidon analytics SDK's event sink (com.twelve.olympians.poseidon.action.Actor).
package com.twelve.olympians.poseidon.action;

import android.os.Bundle;

public interface Actor {
    /** Receives each event the SDK reports, with its params. */
    void send(String event, Bundle params);

    /** Told the name of each event before it is sent. */
    void actor(String eventName);
}
