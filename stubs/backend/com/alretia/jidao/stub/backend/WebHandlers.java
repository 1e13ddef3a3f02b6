// Stand-in for the app's own backend, which does not exist here: the calls the app's web pages make.
package com.alretia.jidao.stub.backend;

import com.google.gson.JsonObject;

/**
 * The calls the app's web pages lead to: the pay check after UnionPay (uploads are
 * UserHandlers' fileserver routes). Orders live in FeeHandlers' "orders" table, and billing is a
 * stand-in that answers unpaid, so a check finds the order unpaid.
 */
final class WebHandlers {

    private WebHandlers() {
    }

    static void register(Router router) {
        router.route("jd-sys-opt-server/jdPay/validatePay", WebHandlers::validatePay);
    }

    /**
     * ValidatePayTask: {data} -> {result}. The order named in data (its outTradeNo or tn) is
     * looked up; an unknown or unpaid order is refused.
     */
    private static Object validatePay(Request request) {
        request.requireUser();
        String data = request.text("data");
        JsonObject order = request.store.first("orders",
                row -> !data.isEmpty() && data.contains(Store.str(row, "outTradeNo")));
        if (order == null) {
            throw Failure.of("订单不存在");
        }
        if (!order.get("paid").getAsBoolean()) {
            throw Failure.of("订单未支付");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("result", "0");
        return answer;
    }
}
