// Stand-in for the app's backend: the promoter (employee) side's paths.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import static backend.Backend.on;
import static backend.Backend.store;

class EmployeeRoutes {
    static void install() {
        on("employee/auth/finance/list", request -> {
            String inWay = request.str("inWay");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject item : finance(request)) {
                if (inWay == null || inWay.equals(item.get("inWay").getAsString())) rows.add(item);
            }
            return page(rows, request);
        });
        on("employee/auth/finance/statistics", request -> {
            float register = 0, open = 0;
            int shops = 0;
            for (JsonObject item : finance(request)) {
                float earning = item.get("employeeEarnings").getAsFloat();
                if ("OPEN_ACCOUNT".equals(item.get("inWay").getAsString())) {
                    open += earning;
                    shops++;
                } else {
                    register += earning;
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("earnings", register + open);
            data.addProperty("registerEarnings", register);
            data.addProperty("openAccountEarnings", open);
            data.addProperty("openAccountMerchantCount", shops);
            return data;
        });
        on("employee/auth/industry/list", request -> {
            request.account();
            return page(mine("employeeIndustries", null), request).get("list");
        });
        on("employee/auth/merchant/list", request -> {
            String search = request.str("searchValue"), industry = request.str("industryId");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject shop : mine("employeeMerchants", request.account())) {
                JsonObject info = shop.getAsJsonObject("merchantInfo");
                if (search != null && !info.get("nickName").getAsString().contains(search)
                        && !info.get("contactsMobile").getAsString().contains(search)) continue;
                if (industry != null && !industry.equals(info.get("industryId").getAsString())) continue;
                rows.add(shop);
            }
            if ("expirationTime".equals(request.str("orderByColumn"))) {
                Comparator<JsonObject> byTime = Comparator.comparing(shop -> shop.getAsJsonObject("merchantInfo").get("expirationTime").getAsString());
                rows.sort("asc".equals(request.str("isAsc")) ? byTime : byTime.reversed());
            }
            return page(rows, request);
        });
        on("employee/auth/merchant/apply/save", request -> {
            JsonObject account = request.account();
            String phone = request.str("phoneNumber");
            for (JsonObject apply : mine("employeeShopApplies", account)) {
                if (phone.equals(apply.get("phoneNumber").getAsString()) && apply.get("status").getAsInt() == 1) {
                    throw new Backend.Refusal(1101, "该手机号已有待审核的申请");
                }
            }
            JsonArray applies = store.getAsJsonArray("employeeShopApplies");
            JsonObject apply = new JsonObject();
            apply.addProperty("id", String.valueOf(applies.size() + 1));
            apply.addProperty("dealerId", account.get("dealerId").getAsString());
            apply.addProperty("employeeId", account.get("employeeId").getAsString());
            apply.addProperty("employeeName", account.get("nickName").getAsString());
            apply.addProperty("nickName", request.str("nickName"));
            apply.addProperty("phoneNumber", phone);
            apply.addProperty("status", 1);
            apply.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            applies.add(apply);
            return apply.get("id").getAsString();
        });
        on("employee/auth/merchant/apply/list", request -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject apply : mine("employeeShopApplies", request.account())) {
                if (request.str("status") == null || request.str("status").equals(apply.get("status").getAsString())) rows.add(apply);
            }
            return page(rows, request);
        });
        on("employee/auth/detail", request -> {
            JsonObject info = employee(request).deepCopy();
            info.remove("password");
            info.remove("token");
            info.addProperty("directMerchantCount", String.valueOf(mine("employeeMerchants", info).size()));
            return info;
        });
        on("employee/auth/edit", request -> {
            JsonObject account = employee(request);
            for (String key : new String[]{"nickName", "headImgUrl"}) {
                if (request.str(key) != null) account.addProperty(key, request.str(key));
            }
            return "";
        });
        on("employee/auth/update/password", request -> StartRoutes.resetPassword("employees", request));
    }

    static JsonObject employee(Backend.Request request) throws Backend.Refusal {
        JsonObject account = request.account();
        if (!account.has("employeeId")) throw new Backend.Refusal(403, "仅限特约推荐官");
        return account;
    }

    /** The collection's rows of the given employee (all rows when null). */
    static List<JsonObject> mine(String collection, JsonObject account) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement item : store.getAsJsonArray(collection)) {
            JsonObject row = item.getAsJsonObject();
            if (account == null || row.get("employeeId").getAsString().equals(account.get("employeeId").getAsString())) rows.add(row);
        }
        return rows;
    }

    /** The employee's earning records in the request's date range, newest first (seed rows are dated by daysAgo). */
    static List<JsonObject> finance(Backend.Request request) throws Backend.Refusal {
        String start = request.str("startDate"), end = request.str("endDate");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject item : mine("employeeFinance", employee(request))) {
            if (!item.has("createTime")) item.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd").format(
                    new Date(System.currentTimeMillis() - item.get("daysAgo").getAsLong() * 86400000L)) + " 10:00:00");
            String day = item.get("createTime").getAsString().substring(0, 10);
            if ((start == null || day.compareTo(start) >= 0) && (end == null || day.compareTo(end) <= 0)) rows.add(item);
        }
        rows.sort(Comparator.comparing((JsonObject item) -> item.get("createTime").getAsString()).reversed());
        return rows;
    }

    static JsonObject page(List<JsonObject> rows, Backend.Request request) {
        int num = request.str("pageNum") == null ? 1 : Integer.parseInt(request.str("pageNum"));
        int size = request.str("pageSize") == null ? 10 : Integer.parseInt(request.str("pageSize"));
        JsonArray list = new JsonArray();
        for (int i = (num - 1) * size; i < Math.min(rows.size(), num * size); i++) list.add(rows.get(i));
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("total", rows.size());
        return page;
    }
}
