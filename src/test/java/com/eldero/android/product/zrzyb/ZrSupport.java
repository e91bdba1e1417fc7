package com.eldero.android.product.zrzyb;

import com.eldero.android.product.StartSupport;
import com.eldero.android.product.util.GreenDaoManager;
import com.eldero.android.product.zrzyb.mine.mvp.LoginCallback;
import com.eldero.android.product.zrzyb.mine.mvp.RegisterCallback;
import com.eldero.android.product.zrzyb.mine.mvp.ResultCallback;
import com.eldero.android.product.zrzyb.mine.mvp.UserInfoModel;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The zrzyb tests' shared steps: the stand-in server, the SMS code it kept, a logged-in user. */
final class ZrSupport {
    private ZrSupport() {
    }

    /** The stand-in server, and the database the splash screen opens when the app starts. */
    static void server() throws Exception {
        StartSupport.server();
        GreenDaoManager.getInstance().init(RuntimeEnvironment.getApplication());
    }

    /** Reads, as the SMS inbox would, the code the stand-in server last sent to the phone. */
    static String sentCode(String phone) throws Exception {
        URL url = new URL(System.getProperty("jmportal.server") + "/v3_jmportal/sendMessgeLogin/interfaces/sentcode.do?phone=" + phone);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            JSONObject answer = new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
            return "1".equals(answer.optString("code")) ? answer.optString("data") : null;
        }
    }

    /** Logs in through the app's own model and waits for the answer. */
    static boolean login(String loginName, String pwd) {
        final String[] result = new String[1];
        new UserInfoModel().login(loginName, pwd, new LoginCallback() {
            @Override
            public void onSuccess() {
                result[0] = "ok";
            }

            @Override
            public void onFailure(String msg) {
                result[0] = "fail:" + msg;
            }
        });
        StartSupport.await(() -> result[0] != null);
        return "ok".equals(result[0]);
    }

    private static int serial;

    /** Registers a new user through the app's own model (code sent, read back, submitted): {loginName, pwd, phone}. */
    static String[] newUser() throws Exception {
        serial++;
        String phone = "137" + String.format("%04d%04d", serial, (int) (System.currentTimeMillis() % 10000));
        String[] user = {"zr" + serial + "u" + phone.substring(7), "Pw" + serial + "abc", phone};
        UserInfoModel model = new UserInfoModel();
        final String[] result = new String[1];
        model.checkPhoneRegistered(phone, "2", new ResultCallback() {
            @Override
            public void onSuccess() {
                result[0] = "ok";
            }

            @Override
            public void onFailure(String msg) {
                result[0] = "fail:" + msg;
            }
        });
        StartSupport.await(() -> result[0] != null);
        String code = sentCode(phone);
        result[0] = null;
        model.register(user[0], user[1], "", "", phone, code, "", new RegisterCallback() {
            @Override
            public void onSuccess() {
                result[0] = "ok";
            }

            @Override
            public void onFailure(String msg) {
                result[0] = "fail:" + msg;
            }
        });
        StartSupport.await(() -> result[0] != null);
        if (!"ok".equals(result[0])) {
            throw new AssertionError("register " + user[0] + ": " + result[0]);
        }
        return user;
    }
}
