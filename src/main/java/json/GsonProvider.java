package json;

import com.google.gson.Gson;

/** The one Gson the SDK reads and writes backend JSON with. */
public class GsonProvider {
    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }
}
