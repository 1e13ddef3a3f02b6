// Stand-in for the app's own backend, which does not exist here: services, fees and orders.
package com.alretia.jidao.stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Services on sale, the team's bought services, orders, the wallet and sharing. Tables:
 * <ul>
 * <li>"serviceCatalog": keyed by keyId; a ServiceBuyEntity (with its promotionDtoList and their
 * install/attache items). Operator data: nothing here adds to it.</li>
 * <li>"partners": keyed by the upper-case referral code; {recCode, partnerId}. Operator data.</li>
 * <li>"services": keyed by keyId; a team's ServiceEntity plus "teamId", "din", "sn", "dvcId" and
 * "upgradeFlag".</li>
 * <li>"orders": keyed by outTradeNo; the ReqPayData sent plus "userId", "outTradeNo", "payTime",
 * "paid" and "applyStatus". Billing is a stand-in that answers unpaid, so nothing here marks an
 * order paid; the fee records list paid orders only.</li>
 * <li>"wallets": keyed by userId; a UserCash. "cashDetails": a user's MyMoney rows plus "userId".</li>
 * <li>"shares": keyed by id; what ShareTask sent plus the ShareData answered.</li>
 * </ul>
 * Amounts are in fen, as strings, as the app sends and shows them.
 */
final class FeeHandlers {

    private static final int PAGE_SIZE = 20;
    private static final long DAY_MS = 24L * 60 * 60 * 1000;
    private static final long EXPIRE_SOON_MS = 30 * DAY_MS;

    private FeeHandlers() {
    }

    static void register(Router router) {
        router.route("jd-sys-opt-server/service/serviceList", FeeHandlers::serviceBuyList);
        router.route("jd-sys-opt-server/service/getPartnerId", FeeHandlers::partner);
        router.route("jd-sys-opt-server/jdPay/reqPay", FeeHandlers::reqPay);
        router.route("jd-sys-opt-server/devices/chargeHistoryList", FeeHandlers::feeRecords);
        router.route("jd-sys-opt-server/devices/querySvcDetailList", FeeHandlers::feeDetail);
        router.route("jd-sys-opt-server/devices/chargeFeeList", FeeHandlers::chargeFeeList);
        router.route("jd-sys-opt-server/teamservice/teamServiceList", FeeHandlers::serviceList);
        router.route("jd-sys-opt-server/teamservice/queryMaybeUpService", FeeHandlers::serviceUpList);
        router.route("jd-sys-opt-server/teamservice/queryByServiceId", FeeHandlers::serviceInfo);
        router.route("jd-car-car/car/carDetail", FeeHandlers::carInfo);
        router.route("jd-car-car/car/unBindCar", FeeHandlers::unbindCar);
        router.route("jd-car-car/car/unService", FeeHandlers::unbindService);
        router.route("yolo-star-app-user/wallet/userCash", FeeHandlers::userCash);
        router.route("yolo-star-app-user/wallet/userCashDetal", FeeHandlers::cashDetail);
        router.route("yolo-star-app-user/wallet/updateUserBind", FeeHandlers::cashBind);
        router.route("yolo-star-app-user/wallet/withdrawCash", FeeHandlers::cashOut);
        router.route("yolo-star-app-user/pay/getTransferStr", FeeHandlers::aliAuthStr);
        router.route("jd-car-user/address/getAddress", FeeHandlers::address);
        router.route("yolo-star-app-trace/share/addShareInfo", FeeHandlers::share);
        router.route("jd-car-user/team/teamShareView", FeeHandlers::teamShareView);
    }

    // ---------------------------------------------------------------- buying services

    /** ServiceBuyListTask: {showFlag} -> [ServiceBuyEntity] on sale with that showFlag. */
    private static Object serviceBuyList(Request request) {
        request.requireUser();
        String showFlag = request.str("showFlag");
        JsonArray answer = new JsonArray();
        for (JsonObject service : request.store.rows("serviceCatalog",
                row -> showFlag == null || showFlag.equals(Store.str(row, "showFlag")))) {
            answer.add(service.deepCopy());
        }
        return answer;
    }

    /** GetPartnerTask: {recCode} -> {flag, recCode, partnerId}; partnerId empty for an unknown code. */
    private static Object partner(Request request) {
        request.requireUser();
        String code = request.text("recCode").trim().toUpperCase(Locale.ROOT);
        JsonObject partner = request.store.get("partners", code);
        JsonObject answer = new JsonObject();
        answer.addProperty("recCode", code);
        answer.addProperty("flag", partner == null ? 0 : 1);
        answer.addProperty("partnerId", partner == null ? "" : Store.str(partner, "partnerId"));
        return answer;
    }

    /**
     * ReqPayTask: ReqPayData -> {tradeStr, outTradeNo, payType}. The total is worked out again
     * from the catalog the way the buy screen shows it (service price x years, less the partner
     * discount, plus upgrade, install and attached items at full price, per unit) and must equal
     * totalFee. The order is kept unpaid; tradeStr is what the chosen payment SDK takes.
     */
    private static Object reqPay(Request request) {
        String userId = request.requireUser();
        Store store = request.store;
        JsonElement list = request.get("chargeDvcList");
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
            throw Failure.of("请选择要购买的服务");
        }
        int payType = request.integer("payType", 0);
        if (payType != 1 && payType != 2 && payType != 3 && payType != 5) {
            throw Failure.of("不支持的支付方式");
        }
        long total = 0;
        for (JsonElement element : list.getAsJsonArray()) {
            total += unitPrice(store, element.getAsJsonObject(), request.str("partnerId"),
                    request.str("installKeyId"), request.str("attacheKeyId"));
        }
        long totalFee = parseLong(request.text("totalFee"));
        if (total != totalFee) {
            throw Failure.of("订单金额有误");
        }
        String outTradeNo = "T" + store.newId();
        JsonObject order = request.body().deepCopy();
        order.addProperty("userId", userId);
        order.addProperty("outTradeNo", outTradeNo);
        order.addProperty("payTime", System.currentTimeMillis());
        order.addProperty("paid", false);
        order.addProperty("applyStatus", 0);
        store.put("orders", outTradeNo, order);

        JsonObject answer = new JsonObject();
        answer.addProperty("outTradeNo", outTradeNo);
        answer.addProperty("payType", payType);
        answer.addProperty("tradeStr", tradeStr(payType, outTradeNo, total));
        return answer;
    }

    private static long unitPrice(Store store, JsonObject chargeDvc, String partnerId, String installKeyId,
                                  String attacheKeyId) {
        String serviceKeyId = Store.str(chargeDvc, "serviceKeyId");
        JsonObject service = store.get("serviceCatalog", serviceKeyId);
        long price = parseLong(service != null ? Store.str(service, "singlePrice") : Store.str(chargeDvc, "price"));
        int years = chargeDvc.has("years") ? chargeDvc.get("years").getAsInt() : 0;
        if (years <= 0) {
            throw Failure.of("请选择购买年限");
        }
        long fee = price * years;
        if (partnerId != null && !partnerId.isEmpty() && service != null && service.has("percent")
                && store.first("partners", row -> partnerId.equals(Store.str(row, "partnerId"))) != null) {
            float percent = service.get("percent").getAsFloat();
            if (percent > 0) {
                fee = (long) (fee * percent);
            }
        }
        JsonObject promotion = findByKey(service, "promotionDtoList", "keyId", Store.str(chargeDvc, "promoteKeyId"));
        if (promotion != null) {
            fee += parseLong(Store.str(promotion, "singlePrice"));
            JsonObject install = findByKey(promotion, "installItemsDtoList", "installKeyId", installKeyId);
            if (install != null) {
                fee += parseLong(Store.str(install, "singlePrice"));
            }
            JsonObject attache = findByKey(promotion, "attacheItemsDtoList", "attacheKeyId", attacheKeyId);
            if (attache != null) {
                fee += parseLong(Store.str(attache, "singlePrice"));
            }
        }
        return fee;
    }

    private static JsonObject findByKey(JsonObject parent, String listName, String keyName, String key) {
        if (parent == null || key == null || !parent.has(listName) || !parent.get(listName).isJsonArray()) {
            return null;
        }
        for (JsonElement element : parent.getAsJsonArray(listName)) {
            if (key.equals(Store.str(element.getAsJsonObject(), keyName))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The trade strings carry fixed values where the payment services issue real ones. For payType
     * 1 the string has no app_id or sign field, both of which an Alipay order string carries. For
     * payType 2, partnerid is the fixed "stub" and sign is empty, while WeChat Pay's app payment
     * takes the merchant id and a signature computed by the server. Any other payType gets only
     * the order number.
     */
    private static String tradeStr(int payType, String outTradeNo, long total) {
        switch (payType) {
            case 1:
                return "out_trade_no=" + outTradeNo + "&total_amount=" + String.format(Locale.ROOT, "%.2f", total / 100.0)
                        + "&subject=service";
            case 2: {
                JsonObject weixin = new JsonObject();
                weixin.addProperty("partnerid", "stub");
                weixin.addProperty("prepayid", outTradeNo);
                weixin.addProperty("pkg", "Sign=WXPay");
                weixin.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
                weixin.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                weixin.addProperty("sign", "");
                return weixin.toString();
            }
            default:
                return outTradeNo;
        }
    }

    /** FeeRecordListTask: {teamId, pageTime} -> {pageTime, records}: the team's paid orders, newest first. */
    private static Object feeRecords(Request request) {
        String userId = request.requireUser();
        String teamId = request.str("teamId");
        List<JsonObject> orders = request.store.rows("orders", row -> row.get("paid").getAsBoolean()
                && (teamId == null ? userId.equals(Store.str(row, "userId")) : teamId.equals(Store.str(row, "teamId"))));
        orders.sort((left, right) -> Long.compare(right.get("payTime").getAsLong(), left.get("payTime").getAsLong()));
        JsonArray records = new JsonArray();
        String cursor = request.str("pageTime");
        long before = cursor == null || cursor.isEmpty() ? Long.MAX_VALUE : parseLong(cursor);
        long last = 0;
        for (JsonObject order : orders) {
            long payTime = order.get("payTime").getAsLong();
            if (payTime >= before || records.size() >= PAGE_SIZE) {
                continue;
            }
            JsonObject record = new JsonObject();
            record.addProperty("outTradeNo", Store.str(order, "outTradeNo"));
            record.addProperty("discountPayFee", Store.str(order, "totalFee"));
            record.addProperty("shouldPayFee", Store.str(order, "totalFee"));
            record.addProperty("totalPrice", Store.str(order, "totalFee"));
            record.addProperty("dvcNum", order.has("chargeDvcList") ? order.getAsJsonArray("chargeDvcList").size() : 0);
            record.addProperty("payTime", payTime);
            record.addProperty("payType", order.has("payType") ? order.get("payType").getAsInt() : 0);
            record.addProperty("optType", order.has("optType") ? order.get("optType").getAsInt() : 0);
            record.addProperty("userId", Store.str(order, "userId"));
            record.addProperty("teamid", Store.str(order, "teamId"));
            record.addProperty("applyStatus", order.get("applyStatus").getAsInt());
            records.add(record);
            last = payTime;
        }
        JsonObject answer = new JsonObject();
        answer.add("records", records);
        answer.addProperty("pageTime", records.size() == 0 ? cursor : String.valueOf(last));
        return answer;
    }

    /** GetFeeDetailListTask: {outTradeNo} -> {applyStatus, expression, expressionNum, list}. */
    private static Object feeDetail(Request request) {
        request.requireUser();
        JsonObject order = request.store.get("orders", request.required("outTradeNo"));
        if (order == null) {
            throw Failure.of("订单不存在");
        }
        JsonArray list = new JsonArray();
        if (order.has("chargeDvcList")) {
            for (JsonElement element : order.getAsJsonArray("chargeDvcList")) {
                JsonObject chargeDvc = element.getAsJsonObject();
                JsonObject service = request.store.get("services", Store.str(chargeDvc, "keyId"));
                JsonObject detail = new JsonObject();
                detail.addProperty("serviceId", service != null ? Store.str(service, "serviceId") : Store.str(chargeDvc, "serviceKeyId"));
                detail.addProperty("years", chargeDvc.has("years") ? chargeDvc.get("years").getAsInt() : 0);
                detail.addProperty("endTimestamp", service != null && service.has("endTimestamp") ? service.get("endTimestamp").getAsLong() : 0);
                list.add(detail);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("applyStatus", order.get("applyStatus").getAsInt());
        answer.addProperty("expression", Store.str(order, "expression"));
        answer.addProperty("expressionNum", Store.str(order, "expressionNum"));
        answer.add("list", list);
        return answer;
    }

    // ---------------------------------------------------------------- the team's services

    /**
     * 0 normal, 1 expiring within 30 days, 2 expired, from endTimestamp.
     */
    private static int serviceStatus(JsonObject service) {
        long end = service.has("endTimestamp") ? service.get("endTimestamp").getAsLong() : 0;
        long now = System.currentTimeMillis();
        return end < now ? 2 : end < now + EXPIRE_SOON_MS ? 1 : 0;
    }

    private static JsonObject withStatus(JsonObject service) {
        JsonObject copy = service.deepCopy();
        copy.addProperty("serviceStatus", serviceStatus(service));
        return copy;
    }

    private static String teamOf(Request request, String userId) {
        String teamId = request.str("teamId");
        return teamId != null && !teamId.isEmpty() ? teamId : UserHandlers.currentTeamId(request.store, userId, null);
    }

    /** ChangeFeeListTask: {teamId, serviceStatus} -> [FeeEntity] of the team's devices. */
    private static Object chargeFeeList(Request request) {
        String teamId = teamOf(request, request.requireUser());
        String status = request.str("serviceStatus");
        JsonArray answer = new JsonArray();
        for (JsonObject service : request.store.rows("services", row -> String.valueOf(teamId).equals(Store.str(row, "teamId")))) {
            int serviceStatus = serviceStatus(service);
            if (status != null && !status.isEmpty() && Integer.parseInt(status) != serviceStatus) {
                continue;
            }
            JsonObject fee = new JsonObject();
            fee.addProperty("dvcId", Store.str(service, "dvcId"));
            fee.addProperty("sn", Store.str(service, "sn"));
            fee.addProperty("din", Store.str(service, "din"));
            fee.addProperty("lisence", Store.str(service, "lisence"));
            fee.addProperty("serviceStatus", serviceStatus);
            fee.addProperty("expireTime", new java.text.SimpleDateFormat("yyyy-MM-dd", Locale.ROOT)
                    .format(new java.util.Date(service.has("endTimestamp") ? service.get("endTimestamp").getAsLong() : 0)));
            if (service.has("servicePriceList")) {
                fee.add("servicePriceList", service.get("servicePriceList").deepCopy());
            }
            answer.add(fee);
        }
        return answer;
    }

    /**
     * ServiceListTask: {teamId, bindStauts, pageTime} -> {pageTime, teamServieList}; bindStauts
     * (when sent) picks services bound (1) or not (0) to a car; pageTime is the index to go on
     * from.
     */
    private static Object serviceList(Request request) {
        String teamId = teamOf(request, request.requireUser());
        String bind = request.str("bindStauts");
        List<JsonObject> services = request.store.rows("services", row -> String.valueOf(teamId).equals(Store.str(row, "teamId"))
                && (bind == null || bind.isEmpty() || Integer.parseInt(bind) == (row.has("bindFlag") ? row.get("bindFlag").getAsInt() : 0)));
        int from = (int) parseLong(request.text("pageTime"));
        JsonArray page = new JsonArray();
        for (int i = from; i < services.size() && page.size() < PAGE_SIZE; i++) {
            page.add(withStatus(services.get(i)));
        }
        JsonObject answer = new JsonObject();
        answer.add("teamServieList", page);
        answer.addProperty("pageTime", String.valueOf(from + page.size()));
        return answer;
    }

    /**
     * ServiceUpListTask: {teamId, bindStauts, sysType} -> the team's service summary: the first
     * service's name and picture, how many services the team has with that bind state, and
     * upgradeFlag 1 when the catalog offers an upgrade for it. Null when the team has none.
     */
    private static Object serviceUpList(Request request) {
        String teamId = teamOf(request, request.requireUser());
        int bind = request.integer("bindStauts", 1);
        List<JsonObject> services = request.store.rows("services", row -> String.valueOf(teamId).equals(Store.str(row, "teamId"))
                && bind == (row.has("bindFlag") ? row.get("bindFlag").getAsInt() : 0));
        if (services.isEmpty()) {
            return null;
        }
        JsonObject answer = withStatus(services.get(0));
        answer.addProperty("purchased", String.valueOf(services.size()));
        JsonObject catalog = request.store.get("serviceCatalog", Store.str(services.get(0), "serviceKeyId"));
        boolean canUpgrade = catalog != null && catalog.has("promotionDtoList")
                && catalog.getAsJsonArray("promotionDtoList").size() > 0;
        answer.addProperty("upgradeFlag", canUpgrade ? 1 : 0);
        return answer;
    }

    /** ServiceInfoTask: {serviceId} -> ServiceEntity. */
    private static Object serviceInfo(Request request) {
        request.requireUser();
        String serviceId = request.required("serviceId");
        JsonObject service = request.store.first("services", row -> serviceId.equals(Store.str(row, "serviceId")));
        if (service == null) {
            throw Failure.of("服务不存在");
        }
        return withStatus(service);
    }

    // ---------------------------------------------------------------- cars and their services

    private static JsonObject car(Request request) {
        JsonObject car = request.store.get("cars", request.required("carId"));
        if (car == null) {
            throw Failure.of("车辆不存在");
        }
        return car;
    }

    /**
     * GetCarInfoTask: {carId} -> CarInfoEntity, with its model's names and, once a service is
     * bound to it, serviceEndTimeStr (yyyy-MM-dd) from that service's end.
     */
    private static Object carInfo(Request request) {
        request.requireUser();
        JsonObject car = car(request).deepCopy();
        CarHandlers.addModelNames(car);
        String carId = Store.str(car, "carId");
        JsonObject service = request.store.first("services", row -> carId.equals(Store.str(row, "carId")));
        if (service != null && service.has("endTimestamp")) {
            car.addProperty("serviceEndTimeStr", new java.text.SimpleDateFormat("yyyy-MM-dd", Locale.ROOT)
                    .format(new java.util.Date(service.get("endTimestamp").getAsLong())));
        }
        return car;
    }

    /** UnbindCarTask: {carId} -> {}; the car's device and services are unbound from it. */
    private static Object unbindCar(Request request) {
        request.requireUser();
        JsonObject car = car(request);
        car.remove("din");
        car.remove("sn");
        car.remove("dvcId");
        unbindServicesOf(request.store, Store.str(car, "carId") != null ? Store.str(car, "carId") : request.str("carId"));
        return null;
    }

    /** UnbindServiceTask: {carId} -> {}; the car's services go back to the team unbound. */
    private static Object unbindService(Request request) {
        request.requireUser();
        car(request);
        unbindServicesOf(request.store, request.str("carId"));
        return null;
    }

    private static void unbindServicesOf(Store store, String carId) {
        store.get("cars", carId).remove("serviceId");
        for (JsonObject service : store.rows("services", row -> carId.equals(Store.str(row, "carId")))) {
            service.remove("carId");
            service.remove("lisence");
            service.addProperty("bindFlag", 0);
        }
    }

    // ---------------------------------------------------------------- wallet

    private static JsonObject wallet(Store store, String userId) {
        JsonObject wallet = store.get("wallets", userId);
        if (wallet == null) {
            wallet = new JsonObject();
            wallet.addProperty("userCash", "0");
            wallet.addProperty("totalMoney", "0");
            wallet.addProperty("dayMoney", "0");
            wallet.addProperty("textContent", "");
            wallet.addProperty("aliBindStatus", 0);
            wallet.addProperty("wxBindStatus", 0);
            store.put("wallets", userId, wallet);
        }
        return wallet;
    }

    /** UserCashTask: -> UserCash of the caller. */
    private static Object userCash(Request request) {
        return wallet(request.store, request.requireUser()).deepCopy();
    }

    /** GetCashDetailListTask: {pageTime} -> {pageTime, records}: the caller's changes, newest first. */
    private static Object cashDetail(Request request) {
        String userId = request.requireUser();
        List<JsonObject> details = new ArrayList<>(request.store.rows("cashDetails", row -> userId.equals(Store.str(row, "userId"))));
        details.sort((left, right) -> Long.compare(right.get("insertTimestamp").getAsLong(), left.get("insertTimestamp").getAsLong()));
        String cursor = request.str("pageTime");
        long before = cursor == null || cursor.isEmpty() ? Long.MAX_VALUE : parseLong(cursor);
        JsonArray records = new JsonArray();
        long last = 0;
        for (JsonObject detail : details) {
            long time = detail.get("insertTimestamp").getAsLong();
            if (time < before && records.size() < PAGE_SIZE) {
                JsonObject record = detail.deepCopy();
                record.remove("userId");
                records.add(record);
                last = time;
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("records", records);
        answer.addProperty("pageTime", records.size() == 0 ? cursor : String.valueOf(last));
        return answer;
    }

    /** CashBindTask: {payType (1 Alipay, 2 WeChat), authCode, bindStatus} -> {}. */
    private static Object cashBind(Request request) {
        JsonObject wallet = wallet(request.store, request.requireUser());
        int payType = request.integer("payType", 0);
        int bindStatus = request.integer("bindStatus", 0);
        if (payType != 1 && payType != 2) {
            throw Failure.of("不支持的到账方式");
        }
        if (bindStatus == 1 && request.text("authCode").isEmpty()) {
            throw Failure.of("授权失败");
        }
        wallet.addProperty(payType == 1 ? "aliBindStatus" : "wxBindStatus", bindStatus == 1 ? 1 : 0);
        return null;
    }

    /**
     * CashOutTask: {payType, money (fen)} -> {}. The way must be bound and the money positive and
     * within the balance; the balance drops and a withdrawal row is added.
     */
    private static Object cashOut(Request request) {
        String userId = request.requireUser();
        JsonObject wallet = wallet(request.store, userId);
        int payType = request.integer("payType", 0);
        if (payType != 1 && payType != 2 || wallet.get(payType == 1 ? "aliBindStatus" : "wxBindStatus").getAsInt() != 1) {
            throw Failure.of("请先绑定到账方式");
        }
        long money = parseLong(request.text("money"));
        long balance = parseLong(Store.str(wallet, "userCash"));
        if (money <= 0) {
            throw Failure.of("请输入兑换金额");
        }
        if (money > balance) {
            throw Failure.of("余额不足");
        }
        wallet.addProperty("userCash", String.valueOf(balance - money));
        JsonObject detail = new JsonObject();
        detail.addProperty("userId", userId);
        detail.addProperty("changeMoney", String.valueOf(-money));
        detail.addProperty("changeType", 2);
        detail.addProperty("payType", payType);
        detail.addProperty("insertTimestamp", System.currentTimeMillis());
        request.store.add("cashDetails", detail);
        return null;
    }

    /** AliAuthJsonTask: -> {authStr}, the string the Alipay SDK's authV2 takes for the caller. */
    private static Object aliAuthStr(Request request) {
        String userId = request.requireUser();
        JsonObject answer = new JsonObject();
        // The app_id here is fixed, and the string has a sign_type but no sign parameter, whereas
        // the string that the Alipay SDK's authV2 takes is signed on the server with the app's
        // key. Only target_id changes from call to call, and it is set to the caller's user id.
        answer.addProperty("authStr", "apiname=com.alipay.account.auth&app_id=stub&biz_type=openservice"
                + "&method=alipay.open.auth.sdk.code.get&product_id=APP_FAST_LOGIN&scope=kuaijie"
                + "&target_id=" + userId + "&auth_type=AUTHACCOUNT&sign_type=RSA2");
        return answer;
    }

    /** GetAddressTask: {userId} -> UserAddress, or {} when the user has none. */
    private static Object address(Request request) {
        String caller = request.requireUser();
        String userId = request.str("userId");
        JsonObject address = request.store.get("addresses", userId == null || userId.isEmpty() ? caller : userId);
        return address == null ? null : address.deepCopy();
    }

    // ---------------------------------------------------------------- sharing

    /**
     * ShareTask: {type, data: ShareRequestData} -> ShareData whose jumpUrl opens the shared
     * place on this server.
     */
    private static Object share(Request request) {
        request.requireUser();
        JsonElement data = request.get("data");
        JsonObject place = data != null && data.isJsonObject() ? data.getAsJsonObject() : new JsonObject();
        JsonObject row = new JsonObject();
        row.addProperty("type", request.integer("type", 0));
        row.add("data", place.deepCopy());
        String id = request.store.add("shares", row);
        String address = Store.str(place, "address");
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 1);
        answer.addProperty("title", address == null || address.isEmpty() ? "我的位置" : address);
        answer.addProperty("content", Store.str(place, "street") == null ? "" : Store.str(place, "street"));
        answer.addProperty("iconUrl", "");
        answer.addProperty("jumpUrl", request.selfUrl() + "share/" + id);
        row.add("answer", answer.deepCopy());
        return answer;
    }

    /** TeamShareViewTask: {teamId} -> TeamShareData inviting to the team. */
    private static Object teamShareView(Request request) {
        request.requireUser();
        String teamId = request.required("teamId");
        JsonObject team = request.store.get("teams", teamId);
        if (team == null) {
            throw Failure.of("团队不存在");
        }
        String name = Store.str(team, "teamName");
        JsonObject answer = new JsonObject();
        answer.addProperty("result", 1);
        answer.addProperty("title", "邀请你加入" + (name == null ? "团队" : name));
        answer.addProperty("text", "点击链接加入" + (name == null ? "团队" : name));
        answer.addProperty("webURL", request.selfUrl() + "team/join?teamId=" + teamId);
        answer.addProperty("imageURL", "");
        answer.addProperty("thumbImageURL", "");
        return answer;
    }

    private static long parseLong(String text) {
        if (text == null || text.trim().isEmpty()) {
            return 0;
        }
        try {
            return (long) Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            throw Failure.badRequest("not a number: " + text);
        }
    }
}
