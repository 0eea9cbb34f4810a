/*
 * The README's start command: the host's part only. It starts the backend replacement, creates the
 * app under Robolectric (App, then UnityPlayerActivity) and then plays the game and the user from
 * the lines of the file given by -Dexample.script (one command per line, '#' starts a comment):
 *   <UnityRequest method> [args...]   call it as the game does and print what it returns
 *   tap <id name> [n]                 tap the n-th view with that id on the screen in front
 *   type <id name> <text>             type text into an edit field
 *   back | screen | wait <ms> | shot <file.png>
 *   order <order id or number> <state> [errCode]   the back office sets an order's state
 *                                     (number n = the n-th order made, 1 for the first)
 *   backend [stop|start]              print the requests the backend received, or stop / start it
 *   start                             start the main activity here (lines before it run before the
 *                                     login; without this line it starts before the first line)
 *   olduser <uid> <cc> <ibu_type>     put an old user in the login cache (before start)
 * Every UnitySendMessage prints as it happens; tones and vibrations of the device print as [device].
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Vibrator;

import com.blankj.utilcode.util.SPUtils;
import com.hjq.util.SharedPreferencesUtil;
import com.nx.tools.shell.UnityRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExampleRun {

    @Test
    public void run() throws Exception {
        List<String> lines = Files.readAllLines(Paths.get(System.getProperty("example.script", "example.txt")));
        if (!lines.contains("start")) {
            Host.start();
        }
        for (String line : lines) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            try {
                step(line.split("\\s+"));
            } catch (Throwable e) {
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                System.out.println("error: " + cause);
            }
        }
    }

    private static void step(String[] w) throws Exception {
        String[] args = Arrays.copyOfRange(w, 1, w.length);
        switch (w[0]) {
            case "start":
                Host.start();
                return;
            case "olduser":
                SPUtils.getInstance("CoinSDK").put("user_cache", "{\"uid\":\"" + w[1] + "\",\"cc\":\"" + w[2] + "\",\"token\":\"t\"}");
                SharedPreferencesUtil.setParam(Host.app(), "ibu_type", Integer.parseInt(w[3]));
                return;
            case "tap":
                System.out.println(Host.tap(w[1], args.length > 1 ? Integer.parseInt(w[2]) : 0) ? "tapped" : "error: nothing to tap");
                return;
            case "type":
                String text = String.join(" ", Arrays.copyOfRange(w, 2, w.length));
                System.out.println(Host.type(w[1], text) ? "typed" : "error: no edit field " + w[1]);
                return;
            case "back":
                Host.back();
                return;
            case "screen":
                System.out.print(Host.texts());
                return;
            case "wait":
                Host.advance(Long.parseLong(w[1]));
                return;
            case "shot":
                Host.shot(w[1]);
                System.out.println("saved " + w[1]);
                return;
            case "order":
                String id = w[1].matches("\\d+") ? Host.backend().orderIds().get(Integer.parseInt(w[1]) - 1) : w[1];
                Host.backend().setOrderState(id, Integer.parseInt(w[2]), args.length > 2 ? w[3] : "");
                System.out.println("order " + id + " -> state " + w[2]);
                return;
            case "backend":
                if (args.length > 0) {
                    if (args[0].equals("stop")) Host.backend().stop(); else Host.backend().restart();
                    System.out.println("backend " + args[0]);
                    return;
                }
                Host.backend().log().forEach(System.out::println);
                return;
            default:
                call(w[0], args);
        }
    }

    private static void call(String name, String[] args) throws Exception {
        for (Method m : UnityRequest.class.getMethods()) {
            if (!m.getName().equals(name) || !Modifier.isStatic(m.getModifiers())
                    || m.getParameterCount() != args.length) {
                continue;
            }
            Object[] values = new Object[args.length];
            Class<?>[] types = m.getParameterTypes();
            for (int i = 0; i < args.length; i++) {
                values[i] = types[i] == int.class ? Integer.valueOf(args[i])
                        : types[i] == double.class ? Double.valueOf(args[i])
                        : types[i] == boolean.class ? Boolean.valueOf(args[i]) : args[i];
            }
            Object result = m.invoke(null, values);
            Vibrator vibrator = Host.app().getSystemService(Vibrator.class);
            if (shadowOf(vibrator).isVibrating()) {
                System.out.println("[device] vibrating " + shadowOf(vibrator).getMilliseconds() + " ms");
            }
            Host.settle();
            if (m.getReturnType() != void.class) {
                System.out.println("-> " + result);
            }
            return;
        }
        throw new IllegalArgumentException("no UnityRequest." + name + " with " + args.length + " arguments");
    }
}
