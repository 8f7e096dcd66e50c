// Stand-in for the backend's sub-dealer and staff paths (issue 6).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import static backend.Backend.on;
import static backend.Backend.store;

/** Sub-dealers ("subDealers", direct or not), visits, staff ("employees"), their promotions and applications, of the logged-in dealer. */
class StaffRoutes {
    static void install() {
        on("to/dealer/statistics", request -> {
            String me = dealerId(request);
            JsonObject data = new JsonObject();
            data.addProperty("toDealerCount", mine("subDealers", me, e -> e.get("direct").getAsBoolean()).size());
            data.addProperty("getDealerCount", mine("subDealers", me, e -> !e.get("direct").getAsBoolean()).size());
            return data;
        });
        on("to/dealer/list", request -> page(sorted(searched(mine("subDealers", dealerId(request),
                e -> e.get("direct").getAsBoolean()), request), request.str("orderByColumn")), request));
        on("to/dealer/indirect/list", request -> {
            String source = request.str("earningsSourceType");
            return page(sorted(searched(mine("subDealers", dealerId(request), e -> !e.get("direct").getAsBoolean()
                    && (source == null || source.equals(str(e, "earningsSourceType")))), request), request.str("orderByColumn")), request);
        });
        on("to/dealer/promotion/browse/list", request -> page(mine("dealerVisits", dealerId(request), e -> true), request));
        on("employee/list", request -> page(searched(mine("employees", dealerId(request), e -> true), request), request));
        on("employee/modify/commissionRate", request -> {
            JsonObject employee = employee(request, request.str("employeeId"));
            String rate = rate(request.str("commissionRate")), openRate = rate(request.str("openAccountCommissionRate"));
            employee.addProperty("commissionRate", rate);
            employee.addProperty("openAccountCommissionRate", openRate);
            return "修改成功";
        });
        on("employee/active", request -> {
            employee(request, request.body.getAsString()).addProperty("status", 1);
            return "操作成功";
        });
        on("employee/fire", request -> {
            employee(request, request.body.getAsString()).addProperty("status", 2);
            return "操作成功";
        });
        on("employee/save", request -> {
            String me = dealerId(request);
            String phone = request.str("phoneNumber");
            JsonObject sms = null;
            for (JsonObject s : all("smsCodes")) {
                if (phone.equals(str(s, "phoneNumber")) && "add_employee".equals(str(s, "verificationCodeType"))) sms = s;
            }
            if (sms == null || !str(sms, "code").equals(request.str("code"))) throw new Backend.Refusal(1101, "验证码错误");
            if (Routes.find("employees", "phoneNumber", phone) != null) throw new Backend.Refusal(1102, "该手机号已开通账号");
            store.getAsJsonArray("employees").add(newEmployee(me, phone, request.str("nickName"),
                    rate(request.str("commissionRate")), rate(request.str("openAccountCommissionRate"))));
            return "账号已开通";
        });
        on("employee/detail", request -> {
            BigDecimal sum = BigDecimal.ZERO;
            for (JsonObject p : promotions(request)) sum = sum.add(new BigDecimal(str(p, "employeeEarnings")));
            JsonObject data = new JsonObject();
            data.addProperty("employeeEarnings", sum.toPlainString());
            return data;
        });
        on("employee/promotion/list", request -> page(promotions(request), request));
        on("employee/apply/list", request -> page(mine("employeeApplies", dealerId(request),
                e -> str(e, "status").equals(request.str("status"))), request));
        on("employee/apply/pass", request -> {
            JsonObject apply = pending(request, request.str("id"));
            JsonObject employee = newEmployee(dealerId(request), str(apply, "phoneNumber"), str(apply, "nickName"),
                    rate(request.str("commissionRate")), rate(request.str("openAccountCommissionRate")));
            apply.addProperty("status", 2);
            store.getAsJsonArray("employees").add(employee);
            return "审核通过";
        });
        on("employee/apply/reject", request -> {
            pending(request, request.body.getAsString()).addProperty("status", 3);
            return "已拒绝";
        });
    }

    static String dealerId(Backend.Request request) throws Backend.Refusal {
        return str(request.account(), "dealerId");
    }

    static String str(JsonObject e, String key) {
        JsonElement v = e.get(key);
        return v == null || v.isJsonNull() ? null : v.getAsString();
    }

    static List<JsonObject> all(String collection) {
        List<JsonObject> rows = new ArrayList<>();
        if (store.has(collection)) for (JsonElement e : store.getAsJsonArray(collection)) rows.add(e.getAsJsonObject());
        return rows;
    }

    static List<JsonObject> mine(String collection, String dealerId, Predicate<JsonObject> filter) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject e : all(collection)) if (dealerId.equals(str(e, "dealerId")) && filter.test(e)) rows.add(e);
        return rows;
    }

    static List<JsonObject> searched(List<JsonObject> rows, Backend.Request request) {
        String search = request.str("searchValue");
        if (search == null || search.isEmpty()) return rows;
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject e : rows) {
            if (str(e, "nickName").contains(search) || str(e, "phoneNumber").contains(search)) found.add(e);
        }
        return found;
    }

    static List<JsonObject> sorted(List<JsonObject> rows, String column) {
        if (column != null) rows.sort(Comparator.comparing((JsonObject e) -> new BigDecimal(str(e, column))).reversed());
        return rows;
    }

    static JsonObject page(List<JsonObject> rows, Backend.Request request) {
        int size = request.str("pageSize") == null ? 10 : Integer.parseInt(request.str("pageSize"));
        int from = (Integer.parseInt(request.str("pageNum")) - 1) * size;
        JsonArray list = new JsonArray();
        for (int i = Math.max(from, 0); i < Math.min(rows.size(), from + size); i++) list.add(rows.get(i));
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("total", rows.size());
        return page;
    }

    static String rate(String value) throws Backend.Refusal {
        int rate;
        try {
            rate = Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new Backend.Refusal(1103, "分成比例有误");
        }
        if (rate < 0 || rate > 100) throw new Backend.Refusal(1103, "分成比例有误");
        return String.valueOf(rate);
    }

    static JsonObject employee(Backend.Request request, String employeeId) throws Backend.Refusal {
        JsonObject employee = Routes.find("employees", "employeeId", employeeId);
        if (employee == null || !dealerId(request).equals(str(employee, "dealerId"))) throw new Backend.Refusal(1104, "没有该特约小助手");
        return employee;
    }

    static JsonObject pending(Backend.Request request, String id) throws Backend.Refusal {
        JsonObject apply = Routes.find("employeeApplies", "id", id);
        if (apply == null || !dealerId(request).equals(str(apply, "dealerId")) || apply.get("status").getAsInt() != 1) {
            throw new Backend.Refusal(1105, "该申请已处理");
        }
        return apply;
    }

    static JsonObject newEmployee(String dealerId, String phone, String nickName, String rate, String openRate) {
        JsonObject employee = new JsonObject();
        employee.addProperty("employeeId", String.valueOf(100 + store.getAsJsonArray("employees").size()));
        employee.addProperty("dealerId", dealerId);
        employee.addProperty("phoneNumber", phone);
        employee.addProperty("password", "123456");
        employee.addProperty("nickName", nickName);
        employee.addProperty("headImgUrl", "");
        employee.addProperty("createTime", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        employee.addProperty("commissionRate", rate);
        employee.addProperty("openAccountCommissionRate", openRate);
        employee.addProperty("directMerchantCount", "0");
        employee.addProperty("status", 1);
        employee.addProperty("business", 1);
        return employee;
    }

    static List<JsonObject> promotions(Backend.Request request) throws Backend.Refusal {
        employee(request, request.str("employeeId"));
        String start = request.str("startDate"), end = request.str("endDate");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : all("employeePromotions")) {
            String day = str(p, "createTime").substring(0, 10);
            if (str(p, "employeeId").equals(request.str("employeeId"))
                    && (start == null || day.compareTo(start) >= 0) && (end == null || day.compareTo(end) <= 0)) rows.add(p);
        }
        return rows;
    }
}
