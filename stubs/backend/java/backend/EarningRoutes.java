// Stand-in for the backend's earnings and home statistics paths (issue 7).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import static backend.Backend.on;
import static backend.Backend.store;

/** Earnings records of the logged-in dealer: "orderEarnings", "merchantEarnings", "dealerEarnings" (seed dates as daysAgo). */
class EarningRoutes {
    static void install() {
        for (String[] kind : new String[][]{{"order/earnings/list", "order/earnings/sumMoney", "orderEarnings"},
                {"promotion/earnings/merchant/list", "promotion/earnings/merchant/statistics", "merchantEarnings"},
                {"promotion/earnings/dealer/list", "promotion/earnings/dealer/statistics", "dealerEarnings"}}) {
            on(kind[0], request -> page(filtered(kind[2], request), request));
            on(kind[1], request -> sum(filtered(kind[2], request), e -> true));
        }
        on("order/earnings/analysis", request -> {
            List<JsonObject> orders = inRange("orderEarnings", request);
            BigDecimal direct = total(orders, e -> retail(e) && "DIRECT".equals(str(e, "promotionType")));
            BigDecimal indirect = total(orders, e -> retail(e) && !"DIRECT".equals(str(e, "promotionType")));
            JsonObject data = new JsonObject();
            data.add("directOrderEarnings", value(direct.toPlainString()));
            data.add("indirectOrderEarnings", value(indirect.toPlainString()));
            data.add("distributionOrderEarnings", value(sum(orders, e -> !retail(e))));
            data.add("orderEarningsRatio", value(direct.signum() == 0 ? "0%"
                    : direct.multiply(BigDecimal.valueOf(100)).divide(direct.add(indirect), 2, BigDecimal.ROUND_HALF_UP) + "%"));
            return data;
        });
        on("promotion/earnings/analysis", request -> {
            JsonObject data = new JsonObject();
            data.add("merchantEarnings", value(sum(inRange("merchantEarnings", request), e -> true)));
            data.add("dealerEarnings", value(sum(inRange("dealerEarnings", request), e -> true)));
            return data;
        });
        on("home", request -> {
            List<JsonObject> shops = records("merchantEarnings", request, e -> "shop".equals(str(e, "merchantType")));
            JsonObject promotion = new JsonObject();
            promotion.addProperty("registerEarnings", sum(shops, e -> "register".equals(str(e, "inWay"))));
            promotion.addProperty("openAccountEarnings", sum(shops, e -> "open_account".equals(str(e, "inWay"))));
            promotion.addProperty("merchantCount", String.valueOf(ShopRoutes.mine("shops", request, e -> true).size()));
            JsonObject data = new JsonObject();
            data.add("promotionEarningsStatistics", promotion);
            data.add("merchantOrderStatistics", orderStatistics(records("orderEarnings", request, EarningRoutes::retail)));
            return data;
        });
        on("distribution/home", request -> {
            List<JsonObject> orders = records("orderEarnings", request, e -> !retail(e));
            List<JsonObject> suppliers = records("merchantEarnings", request, e -> "supplier".equals(str(e, "merchantType")));
            String dealerId = str(request.account(), "dealerId");
            JsonObject promotion = new JsonObject();
            promotion.addProperty("merchantCount", String.valueOf(SupplierRoutes.list("supplierRelevancies", e -> dealerId.equals(str(e, "dealerId"))).size()));
            promotion.addProperty("openAccountEarnings", sum(suppliers, e -> "open_account".equals(str(e, "inWay"))));
            JsonObject team = new JsonObject();
            team.addProperty("tjcount", String.valueOf(SupplierRoutes.list("recommenders", e -> dealerId.equals(str(e, "dealerId"))).size()));
            team.addProperty("btcount", String.valueOf(distinct(orders, "recommender", e -> "BT".equals(str(e, "recommenderRole")))));
            team.addProperty("totalUserCount", String.valueOf(distinct(orders, "buyer", e -> true)));
            team.addProperty("totalOrderCount", String.valueOf(orders.size()));
            BigDecimal money = BigDecimal.ZERO;
            for (JsonObject e : orders) money = money.add(new BigDecimal(str(e, "orderMoney")));
            team.addProperty("totalOrderMoney", money.toPlainString());
            team.addProperty("totalCommission", sum(orders, e -> true));
            JsonObject data = new JsonObject();
            data.add("merchantOrderStatistics", orderStatistics(orders));
            data.add("promotionEarningsStatistics", promotion);
            data.add("distributionStatistics", team);
            return data;
        });
        on("earnings/settle/statistics", request -> settle(request, Integer.parseInt(request.str("year")), request.str("month"), request.str("day")));
    }

    /** The settlement of a year, a month or a day, summed from the dealer's earning records created in it. */
    static JsonObject settle(Backend.Request request, int year, String month, String day) throws Backend.Refusal {
        String prefix = year + (month == null ? "" : String.format("-%02d", Integer.parseInt(month)))
                + (month == null || day == null ? "" : String.format("-%02d", Integer.parseInt(day)));
        Predicate<JsonObject> inPeriod = e -> str(e, "createTime").startsWith(prefix);
        List<JsonObject> orders = records("orderEarnings", request, inPeriod);
        List<JsonObject> merchants = records("merchantEarnings", request, inPeriod);
        List<JsonObject> dealers = records("dealerEarnings", request, inPeriod);
        List<JsonObject> all = new ArrayList<>(orders);
        all.addAll(merchants);
        all.addAll(dealers);
        JsonObject data = new JsonObject();
        data.addProperty("year", year);
        data.addProperty("month", month == null ? 0 : Integer.parseInt(month));
        data.addProperty("earnings", sum(all, e -> true));
        data.addProperty("retailOrderEarnings", sum(orders, EarningRoutes::retail));
        data.addProperty("distributionOrderEarnings", sum(orders, e -> !retail(e)));
        data.addProperty("merchantCount", String.valueOf(count(merchants, e -> "shop".equals(str(e, "merchantType")))));
        data.addProperty("supplierCount", String.valueOf(count(merchants, e -> "supplier".equals(str(e, "merchantType")))));
        LocalDate now = LocalDate.now();
        data.addProperty("isSettle", month != null && (year < now.getYear() || year == now.getYear() && Integer.parseInt(month) < now.getMonthValue()));
        return data;
    }

    /** The dealer's records of a collection, newest first, a seed's daysAgo turned into a createTime. */
    static List<JsonObject> records(String collection, Backend.Request request, Predicate<JsonObject> filter) throws Backend.Refusal {
        String dealerId = str(request.account(), "dealerId");
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement element : store.getAsJsonArray(collection)) {
            JsonObject e = element.getAsJsonObject();
            if (!e.has("createTime")) {
                e.addProperty("createTime", LocalDate.now().minusDays(e.get("daysAgo").getAsInt()) + " " + str(e, "time"));
            }
            if (dealerId.equals(str(e, "dealerId")) && filter.test(e)) result.add(e);
        }
        result.sort(Comparator.comparing((JsonObject e) -> str(e, "createTime")).reversed());
        return result;
    }

    /** Records from startDate to endDate: a bare date covers its whole day, a date with a time is read to the second as sent. */
    static List<JsonObject> inRange(String collection, Backend.Request request) throws Backend.Refusal {
        String start = request.str("startDate"), end = request.str("endDate");
        String from = start == null || start.isEmpty() ? "" : start;
        String to = end == null || end.isEmpty() ? "9999" : end.length() == 10 ? end + " 23:59:59" : end;
        return records(collection, request, e -> str(e, "createTime").compareTo(from) >= 0
                && str(e, "createTime").compareTo(to) <= 0);
    }

    static List<JsonObject> filtered(String collection, Backend.Request request) throws Backend.Refusal {
        String type = request.str("promotionType");
        List<JsonObject> result = inRange(collection, request);
        result.removeIf(e -> type != null && !type.equals(str(e, "promotionType")));
        return result;
    }

    static JsonObject page(List<JsonObject> records, Backend.Request request) {
        int size = request.str("pageSize") == null ? 10 : Integer.parseInt(request.str("pageSize"));
        int from = (Integer.parseInt(request.str("pageNum")) - 1) * size;
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(records.size(), from + size); i++) list.add(records.get(i));
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("total", records.size());
        return page;
    }

    static JsonObject orderStatistics(List<JsonObject> orders) {
        JsonObject statistics = new JsonObject();
        statistics.addProperty("totalOrderAward", sum(orders, e -> true));
        statistics.addProperty("refundOrderAward", sum(orders, e -> e.get("refund").getAsBoolean()));
        statistics.addProperty("orderAwardIsEndTrue", sum(orders, e -> !e.get("refund").getAsBoolean() && e.get("isEnd").getAsBoolean()));
        statistics.addProperty("orderAwardIsEndFalse", sum(orders, e -> !e.get("refund").getAsBoolean() && !e.get("isEnd").getAsBoolean()));
        return statistics;
    }

    static boolean retail(JsonObject e) {
        return !"DISTRIBUTION".equals(str(e, "orderSource"));
    }

    static BigDecimal total(List<JsonObject> records, Predicate<JsonObject> filter) {
        BigDecimal total = new BigDecimal("0.00");
        for (JsonObject e : records) if (filter.test(e)) total = total.add(new BigDecimal(str(e, "earnings")));
        return total;
    }

    static String sum(List<JsonObject> records, Predicate<JsonObject> filter) {
        return total(records, filter).toPlainString();
    }

    static int count(List<JsonObject> records, Predicate<JsonObject> filter) {
        return (int) records.stream().filter(filter).count();
    }

    static int distinct(List<JsonObject> records, String key, Predicate<JsonObject> filter) {
        Set<String> names = new HashSet<>();
        for (JsonObject e : records) if (filter.test(e)) names.add(str(e, key));
        return names.size();
    }

    static JsonObject value(String value) {
        JsonObject object = new JsonObject();
        object.addProperty("value", value);
        return object;
    }

    static String str(JsonObject e, String key) {
        JsonElement value = e.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
