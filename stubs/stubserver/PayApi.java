/*
 * Stand-in for billing (the module API's pay, paccount, order, activities, html and payurl; see
 * LeleyApi for the request shape). It records every call with its params in the table "billing"
 * and answers unpaid whatever the app sends: a pay link for an order that stays unpaid, a zero
 * balance, a balance payment refused, an order shown unpaid. Only a test may set the server's
 * billingPaid, which makes the order, the callbacks and the balance payment answer paid.
 */
package stubserver;

import com.google.gson.JsonObject;

class PayApi {

    static void register(final StubServer server) {
        server.route("/v1/pay", call -> {
            JsonObject params = record(server, call);
            switch (LeleyApi.method(call)) {
                case "getpayurl": {
                    JsonObject order = new JsonObject();
                    order.addProperty("orderno", "PT" + (server.table("orders").size() + 1));
                    order.addProperty("rid", LeleyApi.str(params, "rid"));
                    server.table("orders").add(order);
                    JsonObject link = new JsonObject();
                    link.add("orderno", order.get("orderno"));
                    link.addProperty("payurl", server.url() + "pay/" + order.get("orderno").getAsString());
                    return StubServer.ok(link);
                }
                case "paycallback":
                case "superpaynotify":
                    return paidOr(server, 3001, "订单未支付");
                case "paywithbanance":
                    return paidOr(server, 3002, "余额不足，支付失败");
                default:
                    throw LeleyApi.unknown(call);
            }
        });
        server.route("/v1/paccount", call -> {
            record(server, call);
            JsonObject balance = new JsonObject();
            balance.addProperty("balance", "0.00");
            return StubServer.ok(balance);
        });
        server.route("/v1/order", call -> {
            String rid = LeleyApi.str(record(server, call), "rid");
            JsonObject order = server.find("orders", "rid", rid);
            JsonObject info = new JsonObject();
            info.addProperty("rid", rid);
            info.addProperty("orderno", order == null ? "" : order.get("orderno").getAsString());
            info.addProperty("status", server.billingPaid ? "1" : "0");
            info.addProperty("statusname", server.billingPaid ? "已支付" : "未支付");
            return StubServer.ok(info);
        });
        server.route("/v1/activities", call -> {
            String code = LeleyApi.str(record(server, call), "serviceCatalogCode");
            return StubServer.ok(LeleyApi.filter(server.table("coupons"), "serviceCatalogCode", code));
        });
        server.route("/v1/html", call -> {
            record(server, call);
            JsonObject page = new JsonObject();
            page.addProperty("url", server.url() + "pages/exchange.html");
            return StubServer.ok(page);
        });
        server.route("/v1/payurl", call -> {
            JsonObject params = record(server, call);
            JsonObject code = new JsonObject();
            code.addProperty("codeurl", server.url() + "pay/" + LeleyApi.str(params, "orderNo"));
            return StubServer.ok(code);
        });
    }

    /** Keeps the call (signed-in user only) in the table "billing"; returns its params. */
    private static JsonObject record(StubServer server, StubServer.Call call) throws StubServer.Reply {
        call.user();
        JsonObject row = new JsonObject();
        row.addProperty("method", LeleyApi.method(call));
        row.add("params", LeleyApi.params(call));
        server.table("billing").add(row);
        return row.getAsJsonObject("params");
    }

    private static JsonObject paidOr(StubServer server, int code, String msg) throws StubServer.Reply {
        if (!server.billingPaid) {
            throw new StubServer.Reply(200, code, msg);
        }
        return StubServer.ok(null);
    }
}
