// Stand-in for the maker's SDK session store (core.app.user.session.UserSessionStore), written from its
// callers. One class for the login session the code names under several packages (host.app.base.core,
// com.jssdk.core.common, account.login.data.store.LoginStore): it keeps the login answer where the JS-SDK
// LoginPlugin reads it (prefs "user_info", key "userinfo") and a session id for the visit reports.
package core.app.user.session;

import com.eldero.android.complat.utils.PrefsHelper;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.UUID;

public class UserSessionStore {

    private static final String PREFS = "user_info";
    private static final String KEY_USERINFO = "userinfo";
    private static final String KEY_TYPE = "login_type";
    private static final String KEY_SESSION = "session_id";

    /** Keeps the login answer and its login type and opens a new session. */
    public static void save(String loginJson, int type) {
        PrefsHelper prefs = PrefsHelper.getInstance(PREFS);
        prefs.put(KEY_USERINFO, loginJson == null ? "" : loginJson);
        prefs.put(KEY_TYPE, String.valueOf(type));
        prefs.put(KEY_SESSION, UUID.randomUUID().toString());
    }

    /** Forgets the login answer and ends the session. */
    public static void clear() {
        PrefsHelper prefs = PrefsHelper.getInstance(PREFS);
        prefs.put(KEY_USERINFO, "");
        prefs.put(KEY_TYPE, "");
        prefs.put(KEY_SESSION, "");
    }

    /** The id of the current login session, "" when nobody is logged in. */
    public static String getSessionId() {
        return PrefsHelper.getInstance(PREFS).getString(KEY_SESSION, "");
    }

    /** Reads a JSON array sent by the JS-SDK server (also named sdk.base.core.common.UserSessionStore). */
    public static JSONArray toJsonArray(String json) throws JSONException {
        return new JSONArray(json);
    }
}
