// Stand-in for the Poseidon analytics SDK (com.twelve.olympians.poseidon.Poseidon): keeps its
// config and hands the events it reports to the configured Actor.
package com.twelve.olympians.poseidon;

import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.twelve.olympians.poseidon.action.Actor;

public class Poseidon {
    private static Config config;

    public static boolean isInit() {
        return config != null;
    }

    /** Keeps the config and reports the SDK's own start event. */
    public static void init(Application app, Config cfg) {
        config = cfg;
        Bundle params = new Bundle();
        params.putString("uid", cfg.uid);
        params.putString("pkg", app != null ? app.getPackageName() : "");
        report("poseidon_init", params);
    }

    /** An event the SDK reports: the actor is told its name, then gets it with its params. */
    public static void report(String event, Bundle params) {
        if (config == null) return;
        if (config.debug) {
            Log.d("Poseidon", event + " " + params);
        }
        if (config.actor != null) {
            config.actor.actor(event);
            config.actor.send(event, params);
        }
    }

    public static class Config {
        final boolean debug;
        final String uid;
        final Actor actor;

        Config(Builder b) {
            debug = b.debug;
            uid = b.uid;
            actor = b.actor;
        }

        public static class Builder {
            private boolean debug;
            private String uid;
            private Actor actor;

            public Builder setDebug(boolean debug) {
                this.debug = debug;
                return this;
            }

            /** The stand-in sends nothing to a server, so the key goes unused. */
            public Builder setSignKey(String signKey) {
                return this;
            }

            public Builder setUid(String uid) {
                this.uid = uid;
                return this;
            }

            public Builder setActor(Actor actor) {
                this.actor = actor;
                return this;
            }

            public Config build() {
                return new Config(this);
            }
        }
    }
}
