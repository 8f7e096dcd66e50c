// Stand-in for the app's backend: the dealer's own account paths (edit, feedback, password, logout).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static backend.Backend.on;
import static backend.Backend.store;

class StartRoutes {
    static void install() {
        on("edit", request -> {
            JsonObject account = request.account();
            for (String key : new String[]{"nickName", "headImgUrl"}) {
                if (request.str(key) != null) account.addProperty(key, request.str(key));
            }
            return "";
        });
        on("feedback", request -> {
            JsonObject feedback = new JsonObject();
            feedback.addProperty("phoneNumber", request.account().get("phoneNumber").getAsString());
            feedback.addProperty("title", request.str("title"));
            feedback.addProperty("content", request.str("content"));
            if (!store.has("feedbacks")) store.add("feedbacks", new JsonArray());
            store.getAsJsonArray("feedbacks").add(feedback);
            return "";
        });
        on("update/password", request -> resetPassword("dealers", request));
        on("logout", request -> {
            request.account().remove("token");
            return "";
        });
    }

    /** Sets a new password when the SMS code sent to the account's phone matches; the old session ends. */
    static String resetPassword(String collection, Backend.Request request) throws Backend.Refusal {
        JsonObject account = Routes.find(collection, "phoneNumber", request.str("phoneNumber"));
        JsonObject sms = store.has("smsCodes") ? Routes.find("smsCodes", "phoneNumber", request.str("phoneNumber")) : null;
        if (account == null) throw new Backend.Refusal(1102, "账号不存在");
        if (sms == null || !sms.get("code").getAsString().equals(request.str("code"))) throw new Backend.Refusal(1103, "验证码错误");
        store.getAsJsonArray("smsCodes").remove(sms);
        account.addProperty("password", request.str("password"));
        account.remove("token");
        return "";
    }
}
