// API server stand-in: the account area's own endpoints (the sign-in and profile ones live in Endpoints).
package apiserver;

import com.google.gson.JsonObject;

final class UserEndpoints {
    private static final JsonObject SEED = Store.resource("/user.json");

    private UserEndpoints() {
    }

    static void register(ApiServer s) {
        // The newest app version; the app compares it with its own to tell whether it is up to date.
        s.on("GET /qiutx-support/app/version/latest",
                r -> SEED.getAsJsonObject("latestVersion").get("android").getAsString());
    }
}
