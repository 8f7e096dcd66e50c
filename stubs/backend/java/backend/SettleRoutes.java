// Stand-in for the backend's settlement, bank account and verification paths, and the OCR service's paths (issue 8).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.UUID;

import static backend.Backend.on;
import static backend.Backend.store;

/** Seed "awardOrders" (orderTime from daysAgo), "awardMerchants", "bankBranches", "ocrCards"; monthly bills are summed from the earning records. */
class SettleRoutes {
    static void install() {
        on("to/merchant/order/award/list", request -> {
            String month = request.str("year") == null ? "" : request.str("year") + "-" + String.format("%02d", Integer.parseInt(request.str("month")));
            Map<String, List<JsonObject>> byMerchant = new LinkedHashMap<>();
            for (JsonObject order : orders(request)) {
                if (str(order, "orderTime").startsWith(month)) byMerchant.computeIfAbsent(str(order, "merchantId"), k -> new ArrayList<>()).add(order);
            }
            List<JsonObject> rows = new ArrayList<>();
            for (List<JsonObject> orders : byMerchant.values()) rows.add(totals(orders, str(orders.get(0), "merchantId")));
            return page(rows, request);
        });
        on("to/merchant/order/award/detail/list", request -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject order : filtered(request, request.str("merchantId"), true)) {
                JsonObject detail = new JsonObject();
                detail.add("orderNo", order.get("orderNo"));
                detail.add("orderAward", order.get("orderAward"));
                JsonObject info = new JsonObject();
                for (String key : new String[]{"status", "orderTime", "actualMoney", "payUserName", "payUserPhone", "isEnd", "orderItems"}) info.add(key, order.get(key));
                detail.add("orderInfo", info);
                rows.add(detail);
            }
            return page(rows, request);
        });
        on("to/merchant/order/award/detail/statistic", request -> totals(filtered(request, request.str("merchantId"), false), request.str("merchantId")));
        on("earnings/settle/list", request -> {
            String year = request.str("year");
            TreeSet<Integer> months = new TreeSet<>();
            for (String kind : new String[]{"orderEarnings", "merchantEarnings", "dealerEarnings"}) {
                for (JsonObject e : EarningRoutes.records(kind, request, e -> str(e, "createTime").startsWith(year + "-"))) {
                    months.add(Integer.parseInt(str(e, "createTime").substring(5, 7)));
                }
            }
            JsonArray bills = new JsonArray();
            for (int month : months) bills.add(EarningRoutes.settle(request, Integer.parseInt(year), String.valueOf(month), null));
            return bills;
        });
        on("detail", request -> {
            JsonObject info = request.account().deepCopy();
            info.remove("password");
            return info;
        });
        on("bank/name/list", request -> {
            JsonArray branches = new JsonArray();
            for (JsonElement branch : store.getAsJsonArray("bankBranches")) {
                JsonObject b = branch.getAsJsonObject();
                if (str(b, "bankName").equals(request.str("bankName")) && str(b, "regionName").equals(request.str("regionName"))) branches.add(b);
            }
            return branches;
        });
        on("bank/account/save", request -> {
            request.account().add("bankAccount", request.json());
            request.account().addProperty("bindBankCard", true);
            return "保存成功";
        });
        on("bank/account/detail", request -> {
            JsonElement account = request.account().get("bankAccount");
            if (account == null) throw new Backend.Refusal(2001, "尚未绑定银行卡");
            return account;
        });
        on("subject/detail", request -> {
            JsonElement subject = request.account().get("subject");
            if (subject == null) throw new Backend.Refusal(2002, "尚未提交认证资料");
            return subject;
        });
        for (String kind : new String[]{"Personal", "Enterprise"}) {
            on("subject/submit" + kind + "Info", request -> {
                JsonObject subject = request.json();
                for (String key : new String[]{"idCardUrl", "idCardNationalUrl", "idCardName", "idCardNumber", "cardPeriodBegin", "cardPeriodEnd"}) {
                    if (str(subject, key) == null || str(subject, key).isEmpty()) throw new Backend.Refusal(2003, "认证资料不完整: " + key);
                }
                subject.addProperty("subjectType", kind);
                request.account().add("subject", subject);
                request.account().addProperty("authentication", true);
                return "提交成功";
            });
        }
        on("oauth/2.0/token", request -> {
            // Any non-null client_id and client_secret get a token here, and grant_type is never
            // read, whereas an OAuth 2.0 server checks the client's credentials and the grant type
            // before issuing one.
            if (request.str("client_id") == null || request.str("client_secret") == null) throw new Backend.Refusal(401, "invalid_client");
            JsonObject token = new JsonObject();
            token.addProperty("access_token", UUID.randomUUID().toString());
            token.addProperty("expires_in", 2592000);
            return token;
        });
        for (String kind : new String[]{"idcard", "business_license", "bankcard"}) {
            on("rest/2.0/ocr/v1/" + kind, request -> {
                String url = request.str("url");
                if (Routes.find("files", "url", url) == null) throw new Backend.Refusal(282, "image not found: " + url);
                String side = "idcard".equals(kind) ? request.str("id_card_side") : kind;
                // The answer is the seeded "ocrCards" entry for the kind (for idcard, for
                // id_card_side), so the picture at the url is never read, unlike a real OCR
                // service, which reads the text from the image; only the url's presence in "files"
                // is checked, and log_id comes from System.nanoTime.
                JsonObject card = Routes.find("ocrCards", "kind", side);
                if (card == null) throw new Backend.Refusal(216, "unsupported: " + side);
                JsonObject answer = card.get("answer").getAsJsonObject().deepCopy();
                answer.addProperty("log_id", System.nanoTime());
                return answer;
            });
        }
    }

    /** The logged-in dealer's awarded orders, newest first. */
    static List<JsonObject> orders(Backend.Request request) throws Backend.Refusal {
        String dealerId = str(request.account(), "dealerId");
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement element : store.getAsJsonArray("awardOrders")) {
            JsonObject o = element.getAsJsonObject();
            if (!o.has("orderTime")) o.addProperty("orderTime", LocalDate.now().minusDays(o.get("daysAgo").getAsInt()) + " 10:00:00");
            if (dealerId.equals(str(o, "dealerId"))) result.add(o);
        }
        result.sort((a, b) -> str(b, "orderTime").compareTo(str(a, "orderTime")));
        return result;
    }

    /** Orders of one merchant (all merchants when none is named) from startTime to endTime, both read to the second as sent, by isEnd if asked. */
    static List<JsonObject> filtered(Backend.Request request, String merchantId, boolean byState) throws Backend.Refusal {
        String start = request.str("startTime"), end = request.str("endTime"), isEnd = request.str("isEnd");
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject o : orders(request)) {
            String time = str(o, "orderTime");
            if ((merchantId == null || merchantId.equals(str(o, "merchantId")))
                    && (start == null || time.compareTo(start) >= 0)
                    && (end == null || time.compareTo(end) <= 0)
                    && (!byState || isEnd == null || isEnd.equals(str(o, "isEnd")))) result.add(o);
        }
        return result;
    }

    static JsonObject totals(List<JsonObject> orders, String merchantId) {
        BigDecimal total = BigDecimal.ZERO, ended = BigDecimal.ZERO, waiting = BigDecimal.ZERO, refund = BigDecimal.ZERO;
        for (JsonObject o : orders) {
            BigDecimal award = new BigDecimal(str(o, "orderAward"));
            total = total.add(award);
            if (o.get("refund").getAsBoolean()) refund = refund.add(award);
            else if (o.get("isEnd").getAsBoolean()) ended = ended.add(award);
            else waiting = waiting.add(award);
        }
        JsonObject row = new JsonObject();
        row.addProperty("dealerId", orders.isEmpty() ? null : str(orders.get(0), "dealerId"));
        row.addProperty("merchantId", merchantId);
        row.add("merchant", merchantId == null ? null : Routes.find("awardMerchants", "merchantId", merchantId));
        row.addProperty("totalOrderAward", total);
        row.addProperty("orderAwardIsEndTrue", ended);
        row.addProperty("orderAwardIsEndFalse", waiting);
        row.addProperty("refundOrderAward", refund);
        return row;
    }

    static JsonObject page(List<JsonObject> rows, Backend.Request request) {
        int size = request.str("pageSize") == null ? 10 : Integer.parseInt(request.str("pageSize"));
        int from = (Integer.parseInt(request.str("pageNum")) - 1) * size;
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(rows.size(), from + size); i++) list.add(rows.get(i));
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("total", rows.size());
        return page;
    }

    static String str(JsonObject e, String key) {
        JsonElement value = e.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
