// Stand-in for the app's own backend, which does not exist here: cars, devices and their bindings.
package com.alretia.jidao.stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

/**
 * A team's cars and the devices bound to them. Tables:
 * <ul>
 * <li>"cars": keyed by carId; a CarInfoEntity (lisence, teamId, dptId, dptName, din, sn, deviceType,
 * isBind, bindTime, modelId, ...) plus "createTime". A car whose dptId is its teamId (or none)
 * sits at the team's root department.</li>
 * <li>"coordinates": keyed by keyId; a CoordinatePoint plus "teamId": the places a team marks on
 * its map.</li>
 * <li>"addresses": keyed by userId; the caller's UserAddress, as the fee area reads it.</li>
 * </ul>
 * Departments are the team area's "dpts" rows {dptId, dptName, teamId, ppDptId}.
 */
final class CarHandlers {

    /**
     * The model catalogue: brand {letter, name, code}, its series {code, name} and each series'
     * models {keyId, name, year, octane}; a model goes out with the app's gas number (its
     * num_list: 1 for 92#, 2 for 95#, 3 for 98#), 0 for none.
     */
    private static final String[][] BRANDS = {
            {"A", "奥迪", "audi"}, {"B", "比亚迪", "byd"}, {"D", "大众", "vw"}, {"F", "丰田", "toyota"},
    };
    private static final String[][] SERIES = {
            {"audi", "audi_a4l", "奥迪A4L"}, {"audi", "audi_q5l", "奥迪Q5L"},
            {"byd", "byd_han", "汉"}, {"byd", "byd_qin", "秦PLUS"},
            {"vw", "vw_lavida", "朗逸"}, {"vw", "vw_passat", "帕萨特"},
            {"toyota", "toyota_corolla", "卡罗拉"}, {"toyota", "toyota_camry", "凯美瑞"},
    };
    private static final String[][] MODELS = {
            {"audi_a4l", "1001", "2023款 40 TFSI 时尚动感型", "2023", "95"},
            {"audi_q5l", "1002", "2023款 40 TFSI 荣享进取型", "2023", "95"},
            {"byd_han", "1003", "2023款 EV 冠军版", "2023", "0"},
            {"byd_qin", "1004", "2023款 DM-i 55KM 领先型", "2023", "92"},
            {"vw_lavida", "1005", "2023款 1.5L 自动满逸版", "2023", "92"},
            {"vw_passat", "1006", "2022款 330TSI 精英版", "2022", "95"},
            {"toyota_corolla", "1007", "2023款 1.2T S-CVT 先锋版", "2023", "92"},
            {"toyota_camry", "1008", "2023款 2.0E 精英版", "2023", "92"},
    };

    private CarHandlers() {
    }

    static void register(Router router) {
        router.route("jd-car-car/car/addOrUpdateCar", CarHandlers::addOrUpdateCar);
        router.route("jd-car-car/car/carListApp", CarHandlers::carTree);
        router.route("jd-car-car/car/carRangListApp", CarHandlers::carTree);
        router.route("jd-car-car/car/carSignRangListApp", CarHandlers::carTree);
        router.route("jd-car-car/car/delCar", CarHandlers::deleteCar);
        router.route("jd-car-car/car/bindCar", CarHandlers::bindCar);
        router.route("zoom-fleet-auth/position/carLst", CarHandlers::carList);
        router.route("jd-car-car/car/carModelInfo", CarHandlers::modelInfo);
        router.route("yolo-star-app-car/car/validCarVersion", CarHandlers::validCar);
        router.route("zoom-app-carindex/car/carModelParams", CarHandlers::modelParams);
        router.route("jd-car-car/coordinate/list", CarHandlers::coordinates);
        router.route("jd-car-user/vehicleLicense/detect", CarHandlers::recognize);
        router.route("jd-car-user/drivingLicense/detect", CarHandlers::recognize);
        router.route("jd-car-user/address/addOrUpdateAddress", CarHandlers::addOrUpdateAddress);
        router.route("jd-car-user/user/userRangList", CarHandlers::memberList);
    }

    /**
     * The team the request names, else the caller's current team; the caller must be in it.
     */
    private static String teamOf(Request request, String userId) {
        String teamId = request.str("teamId");
        if (teamId == null || teamId.isEmpty()) {
            teamId = Store.str(request.store.get("users", userId), "defaultTeamId");
        }
        if (teamId == null || request.store.get("teamUsers", teamId + ":" + userId) == null) {
            throw Failure.of("你不在该团队中");
        }
        return teamId;
    }

    private static JsonObject car(Request request) {
        JsonObject car = request.store.get("cars", request.required("carId"));
        if (car == null) {
            throw Failure.of("车辆不存在");
        }
        return car;
    }

    /**
     * AddOrUptCarTask: a CarInfoEntity -> {}. With a known carId the sent fields replace the
     * car's; without one a car is added to the team (in the sent department, else at the root).
     * A plate is required and unique within the team.
     */
    private static Object addOrUpdateCar(Request request) {
        Store store = request.store;
        String userId = request.requireUser();
        JsonObject body = request.body();
        String carId = request.str("carId");
        JsonObject car = carId == null || carId.isEmpty() ? null : store.get("cars", carId);
        if (car == null) {
            String license = request.text("lisence").trim().toUpperCase();
            if (license.isEmpty()) {
                throw Failure.of("请输入车牌号");
            }
            String teamId = teamOf(request, userId);
            checkPlateFree(store, teamId, license, null);
            car = new JsonObject();
            carId = store.newId();
            for (Map.Entry<String, JsonElement> field : body.entrySet()) {
                car.add(field.getKey(), field.getValue().deepCopy());
            }
            car.addProperty("carId", carId);
            car.addProperty("qrCode", "car:" + carId); // the code the car's QR card shows
            car.addProperty("lisence", license);
            car.addProperty("teamId", teamId);
            String dptId = request.str("dptId");
            car.addProperty("dptId", dptId == null || dptId.isEmpty() ? teamId : dptId);
            car.addProperty("dptName", departmentName(store, teamId, Store.str(car, "dptId")));
            car.addProperty("isBind", 0);
            car.addProperty("createTime", System.currentTimeMillis());
            store.put("cars", carId, car);
            return null;
        }
        if (body.has("lisence") && !body.get("lisence").isJsonNull()) {
            String license = body.get("lisence").getAsString().trim().toUpperCase();
            if (license.isEmpty()) {
                throw Failure.of("请输入车牌号");
            }
            checkPlateFree(store, Store.str(car, "teamId"), license, carId);
            body.addProperty("lisence", license);
        }
        for (Map.Entry<String, JsonElement> field : body.entrySet()) {
            if (!field.getValue().isJsonNull() && !"carId".equals(field.getKey()) && !"teamId".equals(field.getKey())) {
                car.add(field.getKey(), field.getValue().deepCopy());
            }
        }
        if (body.has("dptId") && !body.get("dptId").isJsonNull()) {
            car.addProperty("dptName", departmentName(store, Store.str(car, "teamId"), Store.str(car, "dptId")));
        }
        return null;
    }

    /** The name of the team's department; the team's own name for its root. */
    private static String departmentName(Store store, String teamId, String dptId) {
        JsonObject dpt = store.get("dpts", dptId);
        return dpt != null ? Store.str(dpt, "dptName") : Store.str(store.get("teams", teamId), "teamName");
    }

    private static void checkPlateFree(Store store, String teamId, String license, String carId) {
        JsonObject same = store.first("cars", row -> teamId.equals(Store.str(row, "teamId"))
                && license.equals(Store.str(row, "lisence")) && !Store.str(row, "carId").equals(carId));
        if (same != null) {
            throw Failure.of("该车牌号已存在");
        }
    }

    /**
     * CarListTask (all three paths): {teamId} -> {appCar}: the team as a tree of AppCar nodes, the
     * root being the team itself, each node holding its department's cars and sub-departments.
     */
    private static Object carTree(Request request) {
        Store store = request.store;
        String userId = request.requireUser();
        String teamId = teamOf(request, userId);
        JsonObject team = store.get("teams", teamId);
        JsonObject answer = new JsonObject();
        answer.add("appCar", node(store, teamId, teamId, Store.str(team, "teamName")));
        return answer;
    }

    static JsonObject node(Store store, String teamId, String dptId, String dptName) {
        JsonObject node = new JsonObject();
        node.addProperty("dptId", dptId);
        node.addProperty("dptName", dptName);
        JsonArray cars = new JsonArray();
        for (JsonObject car : store.rows("cars", row -> teamId.equals(Store.str(row, "teamId"))
                && dptId.equals(Store.str(row, "dptId") == null ? teamId : Store.str(row, "dptId")))) {
            cars.add(car.deepCopy());
        }
        node.add("cars", cars);
        JsonArray dpts = new JsonArray();
        int carNums = cars.size();
        for (JsonObject dpt : store.rows("dpts", row -> teamId.equals(Store.str(row, "teamId"))
                && dptId.equals(Store.str(row, "ppDptId")))) {
            JsonObject child = node(store, teamId, Store.str(dpt, "dptId"), Store.str(dpt, "dptName"));
            carNums += child.get("carNums").getAsInt();
            dpts.add(child);
        }
        node.add("dpts", dpts);
        node.addProperty("carNums", carNums);
        return node;
    }

    /** GetCarListTask: -> the CarInfoEntity list of the caller's current team. */
    private static Object carList(Request request) {
        Store store = request.store;
        String userId = request.requireUser();
        String teamId = teamOf(request, userId);
        JsonArray cars = new JsonArray();
        for (JsonObject car : store.rows("cars", row -> teamId.equals(Store.str(row, "teamId")))) {
            cars.add(car.deepCopy());
        }
        return cars;
    }

    /** DelCarTask: {carId} -> {}. The car, its trips and its positions go. */
    private static Object deleteCar(Request request) {
        Store store = request.store;
        String userId = request.requireUser();
        JsonObject car = car(request);
        teamOf(request, userId);
        String carId = Store.str(car, "carId");
        if (store.first("trips", row -> carId.equals(Store.str(row, "carId")) && TraceHandlers.time(row, "accOffTime") == 0) != null) {
            throw Failure.of("车辆正在行程中，无法删除");
        }
        store.remove("cars", carId);
        synchronized (store) {
            store.table("trips").values().removeIf(row -> carId.equals(Store.str(row, "carId")));
            store.table("positions").values().removeIf(row -> carId.equals(Store.str(row, "carId")));
        }
        return null;
    }

    /**
     * BindCarTask: {sn, din, deviceType, carId, teamId, serviceId} -> {}. Binds the device to the
     * car, and the service to the car when one is sent; without a din (a service without units)
     * only the service is bound. A device bound to another car is refused, and so is a car that a
     * phone is driving as the car (655: the app offers to end that trip).
     */
    private static Object bindCar(Request request) {
        Store store = request.store;
        request.requireUser();
        JsonObject car = car(request);
        String din = request.text("din").trim();
        String serviceId = request.str("serviceId");
        if (din.isEmpty() && (serviceId == null || serviceId.isEmpty())) {
            throw Failure.of("请输入设备号");
        }
        String carId = Store.str(car, "carId");
        JsonObject other = din.isEmpty() ? null : store.first("cars", row -> din.equals(Store.str(row, "din")) && !carId.equals(Store.str(row, "carId")));
        if (other != null) {
            throw Failure.of("该设备已绑定车辆" + Store.str(other, "lisence"));
        }
        if (store.first("trips", row -> carId.equals(Store.str(row, "carId")) && row.has("phone")
                && row.get("phone").getAsBoolean() && TraceHandlers.time(row, "accOffTime") == 0) != null) {
            throw new Failure(655, "该车辆正在用手机记录行程，继续绑定将结束该行程");
        }
        if (!din.isEmpty()) {
            car.addProperty("din", din);
            car.addProperty("sn", request.text("sn"));
            car.addProperty("deviceType", request.integer("deviceType", 1));
            car.addProperty("isBind", 1);
            car.addProperty("bindTime", System.currentTimeMillis());
        }
        if (serviceId != null && !serviceId.isEmpty()) {
            JsonObject service = store.get("services", serviceId) != null ? store.get("services", serviceId)
                    : store.first("services", row -> serviceId.equals(Store.str(row, "serviceId")));
            if (service == null) {
                throw Failure.of("服务不存在");
            }
            service.addProperty("carId", carId);
            service.addProperty("lisence", Store.str(car, "lisence"));
            service.addProperty("bindFlag", 1);
            car.addProperty("serviceId", serviceId);
        }
        return null;
    }

    /**
     * CarModelInfoTask: {} -> the brands by first letter; {brand} -> its series; {family} -> its
     * models by year. Each answer is a CarModelEntity list {cat, lst: CarTypeEntity}.
     */
    private static Object modelInfo(Request request) {
        request.requireUser();
        String brand = request.str("brand");
        String family = request.str("family");
        JsonArray answer = new JsonArray();
        if (family != null && !family.isEmpty()) {
            for (String[] model : MODELS) {
                if (model[0].equals(family)) {
                    group(answer, model[3] + "款").add(type(1, model[2], model[0], "", model[1],
                            String.valueOf(java.util.Arrays.asList("92", "95", "98").indexOf(model[4]) + 1)));
                }
            }
        } else if (brand != null && !brand.isEmpty()) {
            for (String[] series : SERIES) {
                if (series[0].equals(brand)) {
                    group(answer, brandName(brand)).add(type(1, series[2], series[1], "", null, null));
                }
            }
        } else {
            for (String[] item : BRANDS) {
                group(answer, item[0]).add(type(1, item[1], item[2], "", null, null));
            }
        }
        return answer;
    }

    /**
     * ValidCarTask: {lisence} -> {modelInfoArrs}: the models of the cars stored under this plate
     * (empty when none of them has one).
     */
    private static Object validCar(Request request) {
        request.requireUser();
        String license = request.required("lisence").trim().toUpperCase();
        JsonArray models = new JsonArray();
        for (JsonObject car : request.store.rows("cars", row -> license.equals(Store.str(row, "lisence")))) {
            for (String[] model : MODELS) {
                for (String[] series : SERIES) {
                    if (model[1].equals(Store.str(car, "modelId")) && series[1].equals(model[0])) {
                        JsonObject info = new JsonObject();
                        info.addProperty("keyId", model[1]);
                        info.addProperty("brandName", brandName(series[0]));
                        info.addProperty("familyName", series[2]);
                        info.addProperty("gasNo", String.valueOf(java.util.Arrays.asList("92", "95", "98").indexOf(model[4]) + 1));
                        models.add(info);
                    }
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("modelInfoArrs", models);
        return answer;
    }

    /**
     * Puts the names of the car's model (by modelId) on the car as CarInfoEntity reads them:
     * carBrand the brand, carFamily the series, modelName and carTypeName the model. A car
     * without a catalogue model keeps what was sent for it.
     */
    static void addModelNames(JsonObject car) {
        for (String[] model : MODELS) {
            for (String[] series : SERIES) {
                if (model[1].equals(Store.str(car, "modelId")) && series[1].equals(model[0])) {
                    car.addProperty("carBrand", brandName(series[0]));
                    car.addProperty("carFamily", series[2]);
                    car.addProperty("modelName", model[2]);
                    car.addProperty("carTypeName", model[2]);
                }
            }
        }
    }

    private static String brandName(String code) {
        for (String[] item : BRANDS) {
            if (item[2].equals(code)) {
                return item[1];
            }
        }
        throw Failure.of("品牌不存在");
    }

    private static JsonArray group(JsonArray groups, String cat) {
        for (JsonElement element : groups) {
            if (cat.equals(Store.str(element.getAsJsonObject(), "cat"))) {
                return element.getAsJsonObject().getAsJsonArray("lst");
            }
        }
        JsonObject group = new JsonObject();
        group.addProperty("cat", cat);
        group.add("lst", new JsonArray());
        groups.add(group);
        return group.getAsJsonArray("lst");
    }

    private static JsonObject type(int type, String name, String code, String icon, String keyId, String gasNo) {
        JsonObject item = new JsonObject();
        item.addProperty("type", type);
        item.addProperty("name", name);
        item.addProperty("code", code);
        item.addProperty("icon", icon);
        item.addProperty("keyId", keyId);
        item.addProperty("gasNo", gasNo);
        return item;
    }

    /**
     * CarModelParamsTask: {modelId, carId} -> CarModelParams list: the model's basic figures.
     */
    private static Object modelParams(Request request) {
        request.requireUser();
        String modelId = request.required("modelId");
        for (String[] model : MODELS) {
            if (model[1].equals(modelId)) {
                String brand = null;
                String series = null;
                for (String[] item : SERIES) {
                    if (item[1].equals(model[0])) {
                        series = item[2];
                        brand = brandName(item[0]);
                    }
                }
                JsonArray params = new JsonArray();
                params.add(detail("品牌", brand));
                params.add(detail("车系", series));
                params.add(detail("车型", model[2]));
                params.add(detail("年款", model[3]));
                params.add(detail("燃油标号", "0".equals(model[4]) ? "纯电动" : model[4] + "号"));
                JsonObject group = new JsonObject();
                group.addProperty("title", "基本参数");
                group.add("params", params);
                JsonArray answer = new JsonArray();
                answer.add(group);
                return answer;
            }
        }
        throw Failure.of("车型不存在");
    }

    private static JsonObject detail(String name, String value) {
        JsonObject detail = new JsonObject();
        detail.addProperty("name", name);
        detail.addProperty("des", value);
        return detail;
    }

    /** CoordinateTask: {teamId, exportType} -> {list}: the places the team marked on its map. */
    private static Object coordinates(Request request) {
        Store store = request.store;
        String userId = request.requireUser();
        String teamId = teamOf(request, userId);
        JsonArray list = new JsonArray();
        for (JsonObject point : store.rows("coordinates", row -> teamId.equals(Store.str(row, "teamId")))) {
            list.add(point.deepCopy());
        }
        JsonObject answer = new JsonObject();
        answer.add("list", list);
        return answer;
    }

    /**
     * VehicleLicenseRecTask and DriverLicenseRecTask: {url, face}. Licence recognition is a
     * recognition server, which does not exist here: the answer is the failure the app shows,
     * after which the licence is typed in.
     */
    private static Object recognize(Request request) {
        request.requireUser();
        request.required("url");
        throw Failure.of("证件识别服务暂不可用，请手动填写");
    }

    /** UptOrAddAddressTask: a UserAddress -> {}: it becomes the caller's address. */
    private static Object addOrUpdateAddress(Request request) {
        String userId = request.requireUser();
        JsonObject address = request.body().deepCopy();
        address.addProperty("userId", userId);
        request.store.put("addresses", userId, address);
        return null;
    }

    /**
     * YGListTask: {teamId, dptId, userTeamName} -> {list}: the team's members (in the department
     * when one is sent), whose name contains userTeamName, as UserInfoEntity with their teamXUser.
     */
    private static Object memberList(Request request) {
        Store store = request.store;
        String userId = request.requireUser();
        String teamId = teamOf(request, userId);
        String dptId = request.str("dptId");
        String name = request.text("userTeamName").trim();
        JsonArray list = new JsonArray();
        List<JsonObject> members = store.rows("teamUsers", row -> teamId.equals(Store.str(row, "teamId"))
                && row.has("userStatus") && row.get("userStatus").getAsInt() == 1
                && (dptId == null || dptId.isEmpty() || dptId.equals(Store.str(row, "dptId"))));
        for (JsonObject member : members) {
            JsonObject user = store.get("users", Store.str(member, "userId"));
            String teamName = Store.str(member, "userTeamName");
            if (!name.isEmpty() && (teamName == null || !teamName.contains(name))) {
                continue;
            }
            JsonObject item = user == null ? new JsonObject() : user.deepCopy();
            item.remove("password");
            item.add("teamXUser", member.deepCopy());
            list.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("list", list);
        return answer;
    }
}
