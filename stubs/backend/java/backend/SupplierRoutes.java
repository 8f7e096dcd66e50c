// Stand-in for the backend's supplier, supplier-account and recommender paths (issue 10).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static backend.Backend.on;
import static backend.Backend.store;

/** Seed dates are given as daysAgo and turned into dates of today's calendar. */
class SupplierRoutes {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void install() {
        on("supplier/industry/list", request -> page(list("supplierIndustries", e -> true), request));
        on("supplier/relevancySupplier/list", request -> {
            String dealerId = str(request.account(), "dealerId");
            String search = request.str("searchValue"), industry = request.str("industryId");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject r : list("supplierRelevancies", e -> dealerId.equals(str(e, "dealerId")))) {
                JsonObject supplier = Routes.find("suppliers", "supplierId", str(r, "supplierId"));
                if (search != null && !search.isEmpty() && !str(supplier, "supplierName").contains(search)) continue;
                if (industry != null && !industry.equals(str(supplier, "industryId"))) continue;
                JsonObject row = r.deepCopy();
                row.add("supplier", supplier);
                rows.add(row);
            }
            return page(rows, request);
        });
        on("supplier/getSupplierByPhone", request -> {
            request.account();
            JsonObject supplier = Routes.find("suppliers", "contactNumber", request.body.getAsString());
            if (supplier == null) throw new Backend.Refusal(1101, "该手机号还没有商家账号");
            return bindInfo(supplier);
        });
        on("supplier/open/supplier/account", request -> {
            String dealerId = str(request.account(), "dealerId"), phone = request.str("phone");
            JsonObject sms = null;
            for (JsonObject e : list("smsCodes", e -> phone.equals(str(e, "phoneNumber")))) sms = e;
            if (sms == null || !str(sms, "code").equals(request.str("code"))) throw new Backend.Refusal(1102, "验证码错误");
            if (Routes.find("suppliers", "contactNumber", phone) != null) throw new Backend.Refusal(1103, "该手机号已开通商家账号");
            JsonObject quota = quota(dealerId, 2);
            int left = quota.get("quota").getAsInt();
            if (left <= 0) throw new Backend.Refusal(1104, "开通名额不足");
            quota.addProperty("quota", left - 1);
            JsonObject record = new JsonObject();
            record.addProperty("dealerId", dealerId);
            record.addProperty("productId", 2);
            record.addProperty("operationType", 2);
            record.addProperty("quota", 1);
            record.addProperty("currentQuota", left - 1);
            record.addProperty("createTime", LocalDateTime.now().format(TIME));
            store.getAsJsonArray("quotaRecords").add(record);
            JsonObject supplier = new JsonObject();
            supplier.addProperty("supplierId", "S" + (store.getAsJsonArray("suppliers").size() + 1));
            supplier.addProperty("supplierName", request.str("nickName"));
            supplier.addProperty("contactNumber", phone);
            store.getAsJsonArray("suppliers").add(supplier);
            return bindInfo(supplier);
        });
        on("supplier/relevancySupplier", request -> {
            String dealerId = str(request.account(), "dealerId"), supplierId = request.str("supplierId");
            if (Routes.find("suppliers", "supplierId", supplierId) == null) throw new Backend.Refusal(1105, "商家不存在");
            if (!list("supplierRelevancies", e -> dealerId.equals(str(e, "dealerId")) && supplierId.equals(str(e, "supplierId"))).isEmpty()) {
                throw new Backend.Refusal(1106, "已关联该商家");
            }
            JsonObject r = new JsonObject();
            r.addProperty("dealerId", dealerId);
            r.addProperty("supplierId", supplierId);
            r.addProperty("createTime", LocalDateTime.now().format(TIME));
            r.addProperty("expirationDate", LocalDateTime.now().plusMonths(Integer.parseInt(request.str("relevancyDuration"))).format(TIME));
            r.addProperty("earnings", 0);
            store.getAsJsonArray("supplierRelevancies").add(r);
            return "";
        });
        on("account/detail", request -> {
            String dealerId = str(request.account(), "dealerId");
            JsonObject info = new JsonObject();
            info.addProperty("dealerId", dealerId);
            JsonArray quotas = new JsonArray();
            for (JsonObject q : list("accountQuotas", e -> dealerId.equals(str(e, "dealerId")))) quotas.add(q);
            info.add("quotaList", quotas);
            info.addProperty("merchantCount", ShopRoutes.mine("shops", request, s -> "open_account".equals(ShopRoutes.str(s, "inWay"))).size());
            return info;
        });
        on("account/quota/operating/record", request -> {
            String dealerId = str(request.account(), "dealerId");
            String product = request.str("productId"), type = request.str("operationType");
            List<JsonObject> rows = list("quotaRecords", e -> dealerId.equals(str(e, "dealerId")) && str(e, "productId").equals(product)
                    && (type == null || str(e, "operationType").equals(type)));
            rows.sort(Comparator.comparing((JsonObject e) -> str(e, "createTime")));
            if (!"true".equals(request.str("isAsc"))) java.util.Collections.reverse(rows);
            return page(rows, request);
        });
        on("dealer/order/award/list", request -> {
            String dealerId = str(jwtAccount(request), "dealerId"), year = request.str("year"), month = request.str("month");
            String prefix = year == null ? "" : year + (month == null ? "" : String.format("-%02d", Integer.parseInt(month)));
            Map<String, List<JsonObject>> bySupplier = new LinkedHashMap<>();
            for (JsonObject o : awards(dealerId, null, e -> str(e, "orderTime").startsWith(prefix))) {
                bySupplier.computeIfAbsent(str(o, "supplierId"), k -> new ArrayList<>()).add(o);
            }
            List<JsonObject> rows = new ArrayList<>();
            for (Map.Entry<String, List<JsonObject>> e : bySupplier.entrySet()) rows.add(totals(dealerId, e.getKey(), e.getValue()));
            return page(rows, request);
        });
        on("dealer/order/award/detail/statistic", request -> {
            String dealerId = str(jwtAccount(request), "dealerId");
            return totals(dealerId, request.str("supplierId"), awards(dealerId, request, e -> true));
        });
        on("dealer/order/award/detail/list", request -> {
            String isEnd = request.str("isEnd");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : awards(str(jwtAccount(request), "dealerId"), request, e -> isEnd == null || str(e, "isEnd").equals(isEnd))) {
                JsonObject item = new JsonObject(), info = o.deepCopy();
                item.add("orderAward", o.get("orderAward"));
                JsonObject goods = new JsonObject();
                for (String key : new String[]{"commodityName", "commodityImage", "skuName", "amount"}) goods.add(key, info.remove(key));
                info.add("orderItem", goods);
                item.add("orderInfo", info);
                rows.add(item);
            }
            return page(rows, request);
        });
        on("dealer/user/list", request -> {
            String dealerId = str(jwtAccount(request), "dealerId"), search = request.str("searchValue");
            return page(list("recommenders", e -> dealerId.equals(str(e, "dealerId")) && (search == null
                    || str(e.getAsJsonObject("userInfo"), "nickName").contains(search) || str(e.getAsJsonObject("userInfo"), "phone").contains(search))), request);
        });
        on("dealer/user/apply/list", request -> {
            String dealerId = str(jwtAccount(request), "dealerId"), status = request.str("status");
            return page(list("recommenderApplies", e -> dealerId.equals(str(e, "dealerId")) && str(e, "status").equals(status)), request);
        });
        on("dealer/user/apply/pass", request -> {
            JsonObject apply = pending(request, request.body.getAsString());
            apply.addProperty("status", 1);
            JsonObject recommender = new JsonObject();
            recommender.add("dealerId", apply.get("dealerId"));
            recommender.add("userInfo", apply.get("userInfo"));
            recommender.add("userStatistics", JsonParser.parseString("{\"totalUserCount\":0,\"btcount\":0,\"totalOrderCount\":0,\"totalOrderMoney\":\"0\",\"totalCommission\":\"0\"}"));
            store.getAsJsonArray("recommenders").add(recommender);
            return "";
        });
        on("dealer/user/apply/reject", request -> {
            JsonObject apply = pending(request, request.str("id"));
            apply.addProperty("status", 2);
            apply.addProperty("rejectReason", request.str("rejectReason"));
            return "";
        });
        on("recommender/apply/list", request -> {
            String dealerId = str(jwtAccount(request), "dealerId"), status = request.str("status");
            return page(list("recommenderApplies", e -> dealerId.equals(str(e, "dealerId")) && str(e, "status").equals(status)), request);
        });
        on("recommender/apply/apply", request -> {
            pending(request, request.str("id")).addProperty("status", 1);
            return "";
        });
        on("platform/dictDataList", request -> {
            jwtAccount(request);
            String type = request.body.getAsString();
            JsonArray rows = new JsonArray();
            for (JsonObject d : list("dictData", e -> type.equals(str(e, "dictType")))) rows.add(d);
            return rows;
        });
        on("dealer/conf/detail", request -> {
            String dealerId = str(jwtAccount(request), "dealerId"), type = request.str("type");
            List<JsonObject> found = list("dealerConfs", e -> dealerId.equals(str(e, "dealerId")) && type.equals(str(e, "type")));
            JsonObject conf = found.isEmpty() ? new JsonObject() : found.get(0).deepCopy();
            conf.addProperty("type", type);
            String text = str(conf, "conf");
            if (text != null && !"null".equals(text)) conf.add("confMap", JsonParser.parseString(text));
            return conf;
        });
        on("dealer/conf/add", request -> {
            String dealerId = str(jwtAccount(request), "dealerId");
            JsonObject sent = request.json();
            store.getAsJsonArray("dealerConfs").remove(list("dealerConfs", e -> dealerId.equals(str(e, "dealerId")) && str(sent, "type").equals(str(e, "type")))
                    .stream().findFirst().orElse(null));
            JsonObject conf = new JsonObject();
            conf.addProperty("dealerId", dealerId);
            conf.add("type", sent.get("type"));
            conf.add("enable", sent.get("enable"));
            conf.add("conf", sent.get("conf"));
            store.getAsJsonArray("dealerConfs").add(conf);
            return "";
        });
    }

    /** The dealer whose jwt the request carries (the supplier service's sign-in). */
    static JsonObject jwtAccount(Backend.Request request) throws Backend.Refusal {
        for (JsonElement account : store.getAsJsonArray("dealers")) {
            JsonElement jwt = account.getAsJsonObject().get("jwt");
            if (request.token != null && jwt != null && request.token.equals(jwt.getAsString())) return account.getAsJsonObject();
        }
        throw new Backend.Refusal(401, "请先登录");
    }

    static JsonObject pending(Backend.Request request, String id) throws Backend.Refusal {
        String dealerId = str(jwtAccount(request), "dealerId");
        JsonObject apply = Routes.find("recommenderApplies", "id", id);
        if (apply == null || !dealerId.equals(str(apply, "dealerId")) || !"0".equals(str(apply, "status"))) {
            throw new Backend.Refusal(1201, "该申请已处理");
        }
        apply.addProperty("updateTime", LocalDateTime.now().format(TIME));
        return apply;
    }

    static JsonObject quota(String dealerId, int productId) {
        for (JsonObject q : list("accountQuotas", e -> dealerId.equals(str(e, "dealerId")) && str(e, "productId").equals(String.valueOf(productId)))) return q;
        JsonObject q = new JsonObject();
        q.addProperty("dealerId", dealerId);
        q.addProperty("productId", productId);
        q.addProperty("quota", 0);
        store.getAsJsonArray("accountQuotas").add(q);
        return q;
    }

    static JsonObject bindInfo(JsonObject supplier) {
        JsonObject info = new JsonObject();
        for (String key : new String[]{"supplierId", "supplierName", "contactNumber"}) info.add(key, supplier.get(key));
        return info;
    }

    /** The dealer's award orders (of one supplier, from the start day to the end time as sent, when the request names them), newest first. */
    static List<JsonObject> awards(String dealerId, Backend.Request request, Predicate<JsonObject> filter) {
        String supplierId = request == null ? null : request.str("supplierId");
        String start = request == null ? null : request.str("startTime"), end = request == null ? null : request.str("endTime");
        List<JsonObject> rows = list("supplierAwardOrders", e -> dealerId.equals(str(e, "dealerId"))
                && (supplierId == null || supplierId.equals(str(e, "supplierId")))
                && (start == null || str(e, "orderTime").compareTo(start.substring(0, 10)) >= 0)
                && (end == null || str(e, "orderTime").compareTo(end) <= 0) && filter.test(e));
        rows.sort(Comparator.comparing((JsonObject e) -> str(e, "orderTime")).reversed());
        return rows;
    }

    static JsonObject totals(String dealerId, String supplierId, List<JsonObject> orders) {
        BigDecimal total = BigDecimal.ZERO, ended = BigDecimal.ZERO, pending = BigDecimal.ZERO, refund = BigDecimal.ZERO;
        for (JsonObject o : orders) {
            BigDecimal award = new BigDecimal(str(o, "orderAward"));
            if (o.get("refund").getAsBoolean()) {
                refund = refund.add(award);
                continue;
            }
            total = total.add(award);
            if (o.get("isEnd").getAsBoolean()) ended = ended.add(award);
            else pending = pending.add(award);
        }
        JsonObject supplier = Routes.find("suppliers", "supplierId", supplierId);
        JsonObject row = new JsonObject();
        row.addProperty("id", dealerId + "-" + supplierId);
        row.addProperty("dealerId", dealerId);
        row.addProperty("supplierId", supplierId);
        row.addProperty("supplierName", supplier == null ? null : str(supplier, "supplierName"));
        row.addProperty("supplierLogo", supplier == null ? null : str(supplier, "supplierLogo"));
        row.addProperty("totalOrderAward", total);
        row.addProperty("orderAwardIsEndTrue", ended);
        row.addProperty("orderAwardIsEndFalse", pending);
        row.addProperty("refundOrderAward", refund);
        return row;
    }

    /** A collection's items that pass the filter; a seed's daysAgo becomes its time field once. */
    static List<JsonObject> list(String collection, Predicate<JsonObject> filter) {
        List<JsonObject> rows = new ArrayList<>();
        if (!store.has(collection)) store.add(collection, new JsonArray());
        for (JsonElement element : store.getAsJsonArray(collection)) {
            JsonObject e = element.getAsJsonObject();
            if (e.has("daysAgo")) {
                e.addProperty(e.has("orderNumber") ? "orderTime" : "createTime", LocalDate.now().minusDays(e.remove("daysAgo").getAsInt()) + " 10:00:00");
            }
            if (filter.test(e)) rows.add(e);
        }
        return rows;
    }

    static JsonObject page(List<JsonObject> rows, Backend.Request request) {
        int num = request.str("pageNum") == null ? 1 : Integer.parseInt(request.str("pageNum"));
        int size = request.str("pageSize") == null ? rows.size() : Integer.parseInt(request.str("pageSize"));
        JsonArray list = new JsonArray();
        for (int i = (num - 1) * size; i < Math.min(rows.size(), num * size); i++) list.add(rows.get(i));
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("total", rows.size());
        return page;
    }

    static String str(JsonObject e, String key) {
        JsonElement value = e == null ? null : e.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
