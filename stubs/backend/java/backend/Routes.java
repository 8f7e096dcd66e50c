// Stand-in for the app's backend: the paths it answers.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Random;
import java.util.UUID;

import static backend.Backend.on;
import static backend.Backend.store;

/** The paths the backend stand-in answers; an area adds its own with on(path, request -> answer). */
class Routes {
    static void install() {
        on("phone/login", request -> login("dealers", request));
        on("employee/auth/phone/login", request -> login("employees", request));
        on("app/version", request -> version(request.body.isJsonPrimitive() ? request.body.getAsString() : request.str("appType")));
        on("share/queryAppVersion", request -> version(request.str("appType")));
        on("sendSms", request -> {
            JsonObject sms = new JsonObject();
            sms.addProperty("phoneNumber", request.str("phoneNumber"));
            sms.addProperty("verificationCodeType", request.str("verificationCodeType"));
            sms.addProperty("countryCode", request.str("countryCode"));
            // Nothing is texted: the random six-digit code only joins "smsCodes", where the shop
            // and staff routes read it back to check the code a caller sends.
            sms.addProperty("code", String.format("%06d", new Random().nextInt(1000000)));
            if (!store.has("smsCodes")) store.add("smsCodes", new JsonArray());
            store.getAsJsonArray("smsCodes").add(sms);
            return "短信已发送";
        });
        on("upload", request -> {
            request.account();
            JsonArray files = store.getAsJsonArray("files");
            String name = request.files.keySet().iterator().next();
            byte[] bytes = request.files.get(name);
            String path = "files/" + (files.size() + 1) + "/" + name;
            String url = "http://127.0.0.1:7101/" + path;
            JsonObject file = new JsonObject();
            file.addProperty("url", url);
            file.addProperty("size", bytes.length);
            files.add(file);
            Backend.FILES.put(path, bytes);
            return url;
        });
    }

    static JsonObject find(String collection, String key, String value) {
        for (JsonElement item : store.getAsJsonArray(collection)) {
            JsonElement field = item.getAsJsonObject().get(key);
            if (field != null && !field.isJsonNull() && field.getAsString().equals(value)) return item.getAsJsonObject();
        }
        return null;
    }

    /** Checks the phone number and password; a successful login stores a fresh token. */
    static JsonObject login(String collection, Backend.Request request) throws Backend.Refusal {
        JsonObject account = find(collection, "phoneNumber", request.str("phoneNumber"));
        if (account == null || !account.get("password").getAsString().equals(request.str("password"))) {
            throw new Backend.Refusal(1001, "账号或密码错误");
        }
        // Both values are random UUIDs, so the jwt carries no claims or signature as a JSON Web
        // Token does; ShareRoutes matches it by plain equality.
        account.addProperty("token", UUID.randomUUID().toString());
        account.addProperty("jwt", UUID.randomUUID().toString());
        JsonObject info = account.deepCopy();
        info.remove("password");
        return info;
    }

    static JsonObject version(String appType) throws Backend.Refusal {
        JsonObject version = find("appVersions", "appType", appType);
        if (version == null) throw new Backend.Refusal(1002, "没有该应用的版本信息");
        return version;
    }
}
