// Stand-in for the backend's shop paths (issue 9): shops, visitors, merchant accounts and their quota.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import static backend.Backend.on;
import static backend.Backend.store;

/** Collections: "shopIndustries", "shops" (direct), "indirectShops", "shopVisits", "merchantApplies", "accountQuotas", "quotaRecords", "smsCodes". */
class ShopRoutes {
    static void install() {
        on("to/merchant/industry/list", request -> {
            request.account();
            return page(StaffRoutes.all("shopIndustries"), request).get("list");
        });
        on("to/merchant/list", request -> {
            String search = request.str("searchValue"), industry = request.str("industryId"), inWay = request.str("inWay");
            List<JsonObject> shops = mine("shops", request, s -> (search == null || info(s, "nickName").contains(search) || info(s, "contactsMobile").contains(search))
                    && (industry == null || industry.equals(info(s, "industryId"))) && (inWay == null || inWay.equals(str(s, "inWay"))));
            String column = request.str("orderByColumn");
            Comparator<JsonObject> order = "expirationTime".equals(column) ? Comparator.comparing(s -> info(s, column)) : Comparator.comparingDouble(s -> number(str(s, column)));
            if (column != null) shops.sort(order.reversed());
            return page(shops, request);
        });
        on("to/merchant/indirect/list", request -> {
            String search = request.str("searchValue"), promo = request.str("promoType"), type = request.str("type");
            List<JsonObject> shops = mine("indirectShops", request, s -> (search == null || str(s, "nickName").contains(search) || str(s, "contactsMobile").contains(search))
                    && (promo == null || promo.equals(str(s, "promoType"))) && (type == null || type.isEmpty() || type.equals(str(s, "type"))));
            String column = request.str("orderByColumn");
            if (column != null) shops.sort(Comparator.comparing((JsonObject s) -> number(str(s, column))).reversed());
            return page(shops, request);
        });
        on("to/merchant/promotion/browse/list", request -> {
            List<JsonObject> visits = mine("shopVisits", request, v -> true);
            visits.sort(Comparator.comparing((JsonObject v) -> str(v, "startTime")).reversed());
            return page(visits, request);
        });
        on("to/merchant/open/account/list", request -> {
            List<JsonObject> shops = mine("shops", request, s -> "open_account".equals(str(s, "inWay")));
            shops.sort(Comparator.comparing((JsonObject s) -> str(s, "createTime")).reversed());
            return page(shops, request);
        });
        on("employee/merchant/apply/list", request -> page(mine("merchantApplies", request, a -> request.str("status").equals(str(a, "status"))), request));
        on("employee/merchant/apply/pass", request -> {
            JsonObject apply = apply(request);
            open(request.account(), str(apply, "phoneNumber"), str(apply, "nickName"), str(apply, "employeeId"));
            apply.addProperty("status", 2);
            return "审核通过";
        });
        on("employee/merchant/apply/reject", request -> {
            apply(request).addProperty("status", 3);
            return "已拒绝";
        });
        on("to/merchant/open/merchant/account", request -> {
            JsonObject account = request.account();
            String mobile = request.str("contactsMobile");
            JsonObject sms = null;
            for (JsonElement e : store.getAsJsonArray("smsCodes")) {
                JsonObject s = e.getAsJsonObject();
                if (mobile.equals(str(s, "phoneNumber")) && "open_account".equals(str(s, "verificationCodeType"))) sms = s;
            }
            if (sms == null || !str(sms, "code").equals(request.str("code"))) throw new Backend.Refusal(1003, "验证码错误");
            open(account, mobile, request.str("nickName"), "");
            return "开通成功";
        });
    }

    /** Opens a merchant account on product 1: one quota less, a record of it, and the shop in the dealer's list. */
    static void open(JsonObject account, String mobile, String name, String employeeId) throws Backend.Refusal {
        String dealerId = str(account, "dealerId");
        for (JsonElement e : store.getAsJsonArray("shops")) {
            if (dealerId.equals(str(e.getAsJsonObject(), "dealerId")) && mobile.equals(info(e.getAsJsonObject(), "contactsMobile"))) {
                throw new Backend.Refusal(1004, "该手机号已开通商家账号");
            }
        }
        JsonObject quota = null;
        for (JsonElement e : store.getAsJsonArray("accountQuotas")) {
            JsonObject q = e.getAsJsonObject();
            if (dealerId.equals(str(q, "dealerId")) && "1".equals(str(q, "productId"))) quota = q;
        }
        if (quota == null || quota.get("quota").getAsInt() <= 0) throw new Backend.Refusal(1005, "可开通名额不足");
        quota.addProperty("quota", quota.get("quota").getAsInt() - 1);
        String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        JsonObject record = new JsonObject();
        record.addProperty("dealerId", dealerId);
        record.addProperty("productId", "1");
        record.addProperty("operationType", 2);
        record.addProperty("quota", 1);
        record.addProperty("currentQuota", quota.get("quota").getAsInt());
        record.addProperty("createTime", now);
        store.getAsJsonArray("quotaRecords").add(record);
        JsonObject info = new JsonObject();
        info.addProperty("merchantId", "m" + (store.getAsJsonArray("shops").size() + 1));
        info.addProperty("nickName", name);
        info.addProperty("contactsMobile", mobile);
        info.addProperty("status", 0);
        info.addProperty("completeStatus", 0);
        info.addProperty("completeInfo", "商户资料未完善");
        JsonObject shop = new JsonObject();
        shop.addProperty("dealerId", dealerId);
        shop.addProperty("employeeId", employeeId);
        shop.addProperty("merchantId", str(info, "merchantId"));
        shop.addProperty("inWay", "open_account");
        shop.addProperty("createTime", now);
        shop.addProperty("earnings", 0);
        shop.addProperty("serviceChargeRate", 0);
        shop.add("merchantInfo", info);
        store.getAsJsonArray("shops").add(shop);
    }

    static JsonObject apply(Backend.Request request) throws Backend.Refusal {
        String dealerId = str(request.account(), "dealerId");
        JsonObject apply = Routes.find("merchantApplies", "id", request.body.getAsString());
        if (apply == null || !dealerId.equals(str(apply, "dealerId"))) throw new Backend.Refusal(1006, "申请不存在");
        if (apply.get("status").getAsInt() != 1) throw new Backend.Refusal(1007, "该申请已处理");
        return apply;
    }

    /** The collection's records of the logged-in account's dealer that pass the filter. */
    static List<JsonObject> mine(String collection, Backend.Request request, Predicate<JsonObject> filter) throws Backend.Refusal {
        String dealerId = str(request.account(), "dealerId");
        List<JsonObject> records = new ArrayList<>();
        for (JsonElement e : store.getAsJsonArray(collection)) {
            if (dealerId.equals(str(e.getAsJsonObject(), "dealerId")) && filter.test(e.getAsJsonObject())) records.add(e.getAsJsonObject());
        }
        return records;
    }

    static JsonObject page(List<JsonObject> records, Backend.Request request) {
        int size = Integer.parseInt(request.str("pageSize")), from = (Integer.parseInt(request.str("pageNum")) - 1) * size;
        JsonArray list = new JsonArray();
        for (JsonObject r : records.subList(Math.min(from, records.size()), Math.min(from + size, records.size()))) list.add(r);
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("total", records.size());
        return page;
    }

    static double number(String value) {
        try {
            return Double.parseDouble(value);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static String info(JsonObject shop, String key) {
        return str(shop.getAsJsonObject("merchantInfo"), key);
    }

    static String str(JsonObject e, String key) {
        JsonElement value = e.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
