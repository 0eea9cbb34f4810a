/*
 * The host's part for the example and the tests: it plays Android's activity manager under
 * Robolectric (launches the activities the app starts, closes finished ones, runs the main looper
 * while background requests answer) and the user's hands (find, tap, type, read, screenshot).
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.unity3d.player.Constants;
import com.unity3d.player.UnityPlayerActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToneGenerator;

import java.io.FileOutputStream;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stub.backend.BackendServer;

public final class Host {
    private static BackendServer backend;
    private static final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private static int tones;

    private Host() {}

    /** The backend replacement, listening on the port of the configured URL (started once). */
    public static synchronized BackendServer backend() {
        if (backend == null) {
            backend = BackendServer.start(URI.create(Constants.DEBUGURL).getPort());
        }
        return backend;
    }

    /** Starts the backend and the game's main activity, as the launcher would. */
    public static UnityPlayerActivity start() {
        backend();
        stack.clear();
        ActivityController<UnityPlayerActivity> c = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        stack.add(c);
        settle();
        return c.get();
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Runs the main looper, moving its clock with real time, until it has been quiet for a while. */
    public static void settle() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        int quiet = 0;
        long end = System.currentTimeMillis() + 15000;
        while (quiet < 8 && System.currentTimeMillis() < end) {
            boolean idle = looper.isIdle();
            looper.idleFor(Duration.ofMillis(50));
            boolean changed = launchStarted() | closeFinished();
            quiet = idle && !changed ? quiet + 1 : 0;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        // The device's part: print the tones played since the last look.
        List<ShadowToneGenerator.Tone> played = ShadowToneGenerator.getPlayedTones();
        for (tones = Math.min(tones, played.size()); tones < played.size(); tones++) {
            System.out.println("[device] tone " + played.get(tones).type());
        }
    }

    /** Moves the main looper's clock on by ms, running what falls due. */
    public static void advance(long ms) {
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            launchStarted();
            closeFinished();
        }
        settle();
    }

    private static boolean launchStarted() {
        boolean any = false;
        Intent intent;
        while ((intent = shadowOf(app()).getNextStartedActivity()) != null) {
            if (intent.getComponent() == null) {
                System.out.println("[host] outside intent: " + intent.getAction() + " " + intent.getDataString());
                continue;
            }
            try {
                Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                if (!stack.isEmpty()) {
                    stack.get(stack.size() - 1).pause();
                }
                stack.add(Robolectric.buildActivity(cls, intent).setup());
                System.out.println("[host] started " + cls.getSimpleName());
                any = true;
            } catch (ClassNotFoundException e) {
                System.out.println("[host] no activity " + intent.getComponent().getClassName());
            }
        }
        return any;
    }

    private static boolean closeFinished() {
        boolean any = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (c.get().isFinishing() && i > 0) {
                c.pause().stop().destroy();
                stack.remove(i);
                System.out.println("[host] closed " + c.get().getClass().getSimpleName());
                if (i == stack.size()) {
                    stack.get(i - 1).resume();
                }
                any = true;
            }
        }
        return any;
    }

    /** The latest dialog still showing (one shown over another stays behind it), or null. */
    public static Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).getWindow() != null) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** The window in front: the latest dialog still showing, else the top activity. */
    public static View screen() {
        Dialog d = dialog();
        return d != null ? d.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    /** The app's id of that name, else the platform's (e.g. text1 of a list row). */
    public static int id(String name) {
        int id = app().getResources().getIdentifier(name, "id", app().getPackageName());
        return id != 0 ? id : app().getResources().getIdentifier(name, "id", "android");
    }

    /** The n-th shown view with that id name in the window in front, or null. */
    public static View find(String name, int n) {
        List<View> found = new ArrayList<>();
        collect(screen(), id(name), found);
        return n < found.size() ? found.get(n) : null;
    }

    private static void collect(View v, int id, List<View> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v.getId() == id) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), id, out);
            }
        }
    }

    public static boolean tap(String name, int n) {
        View v = find(name, n);
        boolean done;
        if (v != null && v.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int pos = list.getPositionForView(v);
            done = list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
        } else {
            done = v != null && v.performClick();
        }
        settle();
        return done;
    }

    public static boolean type(String name, String text) {
        View v = find(name, 0);
        if (!(v instanceof EditText)) {
            return false;
        }
        ((EditText) v).setText(text);
        settle();
        return true;
    }

    public static void back() {
        Dialog d = dialog();
        if (d != null) {
            d.onBackPressed();
        } else {
            top().onBackPressed();
        }
        settle();
    }

    /** Every shown text of the window in front, one per line, with its view's id name. */
    public static String texts() {
        StringBuilder sb = new StringBuilder();
        texts(screen(), sb);
        return sb.toString();
    }

    private static void texts(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            String name = "-";
            try {
                name = v.getId() == View.NO_ID ? name : app().getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException ignored) {
                // a view id made in code
            }
            sb.append(name).append(": ").append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                texts(g.getChildAt(i), sb);
            }
        }
    }

    /** Draws the window in front into a PNG file. */
    public static void shot(String file) throws Exception {
        View v = screen();
        Bitmap b = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
