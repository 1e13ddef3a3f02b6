// Stand-in for the app's own backend, which does not exist here: accounts and sessions (SMS codes, login, own info, logs, version, ads, push, file upload).
package com.alretia.jidao.stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.List;

/**
 * Accounts live in "users", one per mobile. A login by SMS code registers the mobile when it is
 * new (the app's register is the same call); a login by password needs the hash set before. Each
 * login opens a session whose token the app then sends as x-access-token.
 */
final class UserHandlers {

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String MOBILE_PATTERN = "1\\d{10}";

    private UserHandlers() {
    }

    static void register(Router router) {
        router.route("jd-car-user/user/authcode", UserHandlers::issueCode);
        router.route("jd-car-user/user/vaildCode", UserHandlers::validCode);
        router.route("jd-car-login/login/vaildPhone", UserHandlers::validMobile);
        router.route("jd-car-login/login/loginOrReg", UserHandlers::login);
        router.route("jd-car-login/login/logout", UserHandlers::logout);
        router.route("jd-car-user/user/updatePassword", UserHandlers::updatePassword);
        router.route("jd-car-user/user/userView", UserHandlers::userView);
        router.route("jd-car-login/loginLog/addLoginLog", UserHandlers::addLoginLog);
        router.route("jd-car-user/app/use", UserHandlers::appUse);
        router.route("jd-car-user/user/checkAppUpdate", UserHandlers::checkVersion);
        router.route("jd-car-car/plateform/adList", UserHandlers::adList);
        router.route("jd-car-car/plateform/recordAdds", UserHandlers::recordAd);
        router.route("jd-car-user/user/renewPush", UserHandlers::renewPush);
        router.route("fileserver/upload", request -> upload(request, "fileserver"));
        router.route("awsfileserver/upload", request -> upload(request, "awsfileserver"));
        router.routePrefix("fileserver/files/", UserHandlers::download);
        router.routePrefix("awsfileserver/files/", UserHandlers::download);
        router.route("jd-car-user/user/addOrUptUser", UserHandlers::updateUser);
        router.route("zoom-fleet-auth/sys/user/uptMobile", UserHandlers::updateMobile);
        router.route("jd-car-user/user/logoff", UserHandlers::deleteAccount);
        router.route("jd-car-user/user/privacySettingInfo", UserHandlers::privacyInfo);
        router.route("jd-car-user/user/privacySetting", UserHandlers::privacySetting);
        router.route("jd-car-user/drivingLicense/add", UserHandlers::saveDriverLicense);
        router.route("jd-car-user/drivingLicense/update", UserHandlers::saveDriverLicense);
        router.route("jd-car-user/drivingLicense/delete", UserHandlers::deleteDriverLicense);
        router.route("jd-car-user/drivingLicense/share", UserHandlers::shareDriverLicense);
    }

    // ---------------------------------------------------------------- SMS codes

    /** GetIdentifyingCodeTask: {codeType (1 voice), reqType, userMobile} -> {} */
    private static Object issueCode(Request request) {
        String mobile = mobile(request);
        String code = String.format("%04d", RANDOM.nextInt(10000)); // the app asks for a 4-digit code
        JsonObject row = new JsonObject();
        row.addProperty("mobile", mobile);
        row.addProperty("code", code);
        request.store.put("smsCodes", mobile, row);
        System.out.println("[backend] " + (request.integer("codeType", 0) == 1 ? "voice" : "SMS")
                + " code for " + mobile + ": " + code);
        return null;
    }

    /**
     * ValidCodeTask: {userMobile, reqType, code, userType} -> {code, result}. userType 2 is a
     * one-time check and uses the code up; 1 leaves it for the call that follows (login).
     */
    private static Object validCode(Request request) {
        String mobile = mobile(request);
        String code = request.required("code");
        checkCode(request.store, mobile, code, request.integer("userType", 2) == 2);
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("result", true);
        return answer;
    }

    private static void checkCode(Store store, String mobile, String code, boolean useUp) {
        JsonObject issued = store.get("smsCodes", mobile);
        if (issued == null || !Store.str(issued, "code").equals(code)) {
            throw Failure.of("验证码错误或已失效");
        }
        if (useUp) {
            store.remove("smsCodes", mobile);
        }
    }

    /** ValidMobileRegTask: {userMobile} -> {} when it is a mobile number. */
    private static Object validMobile(Request request) {
        mobile(request);
        return null;
    }

    private static String mobile(Request request) {
        String mobile = request.text("userMobile").trim();
        if (!mobile.matches(MOBILE_PATTERN)) {
            throw Failure.of("请输入正确的手机号");
        }
        return mobile;
    }

    // ---------------------------------------------------------------- login and session

    /**
     * UserLoginTask: {userMobile, password, code, pushToken} -> LoginResult. With a code it checks
     * and uses up the code, creating the account for a new mobile; otherwise the password hash
     * must match the one set before.
     */
    private static Object login(Request request) {
        Store store = request.store;
        String mobile = mobile(request);
        String code = request.text("code");
        String password = request.text("password");
        JsonObject user = userByMobile(store, mobile);
        if (!code.isEmpty()) {
            checkCode(store, mobile, code, true);
            if (user == null) {
                user = new JsonObject();
                String userId = store.newId();
                user.addProperty("userId", userId);
                user.addProperty("userMobile", mobile);
                user.addProperty("hasPwd", 0);
                store.put("users", userId, user);
            }
        } else if (!password.isEmpty()) {
            if (user == null) {
                throw Failure.of("该手机号尚未注册");
            }
            if (!password.equals(Store.str(user, "password"))) {
                throw Failure.of("手机号或密码错误");
            }
        } else {
            throw Failure.badRequest("请输入验证码或密码");
        }
        if (!request.text("pushToken").isEmpty()) {
            user.addProperty("pushToken", request.text("pushToken"));
        }
        String userId = Store.str(user, "userId");
        String token = store.newSession(userId);
        String teamId = currentTeamId(store, userId, null);
        JsonObject answer = new JsonObject();
        answer.addProperty("token", token);
        JsonObject userInfo = userInfo(store, userId, teamId);
        answer.add("userInfo", userInfo);
        answer.add("auth", userInfo.get("auth"));
        answer.add("teamList", teamList(store, userId));
        if (userInfo.has("currentTeam")) {
            answer.add("currentTeam", userInfo.get("currentTeam"));
            answer.add("teamXUser", userInfo.get("teamXUser"));
        }
        return answer;
    }

    /** UserLogoutTask: no body -> {}; the token stops identifying the user. */
    private static Object logout(Request request) {
        request.store.endSession(request.token());
        return null;
    }

    /**
     * UptPswTask: {code, userMobile, password} -> {}. The logged-in owner of the mobile sets it
     * without a code (first password after a code login); anyone else needs a code for it.
     */
    private static Object updatePassword(Request request) {
        Store store = request.store;
        String mobile = mobile(request);
        JsonObject user = userByMobile(store, mobile);
        if (user == null) {
            throw Failure.of("该手机号尚未注册");
        }
        if (!Store.str(user, "userId").equals(request.userId())) {
            checkCode(store, mobile, request.required("code"), true);
        }
        user.addProperty("password", request.required("password"));
        user.addProperty("hasPwd", 1);
        return null;
    }

    /** GetUserInfoTask: {userId, teamId} -> UserInfoEntity; no userId means the caller. */
    private static Object userView(Request request) {
        String self = request.requireUser();
        String userId = request.str("userId") == null || request.str("userId").isEmpty() ? self : request.str("userId");
        if (request.store.get("users", userId) == null) {
            throw Failure.of("用户不存在");
        }
        return userInfo(request.store, userId, currentTeamId(request.store, userId, request.str("teamId")));
    }

    private static JsonObject userByMobile(Store store, String mobile) {
        return store.first("users", row -> mobile.equals(Store.str(row, "userMobile")));
    }

    /**
     * The team the user works in: the asked one or the user's default when the user belongs to
     * it, else the first team joined, else null.
     */
    static String currentTeamId(Store store, String userId, String asked) {
        List<JsonObject> memberships = store.rows("teamUsers", row -> userId.equals(Store.str(row, "userId")));
        String wanted = asked != null && !asked.isEmpty() ? asked : Store.str(store.get("users", userId), "defaultTeamId");
        for (JsonObject membership : memberships) {
            if (Store.str(membership, "teamId").equals(wanted)) {
                return wanted;
            }
        }
        return memberships.isEmpty() ? null : Store.str(memberships.get(0), "teamId");
    }

    /**
     * UserInfoEntity for the user within the team: the "users" row without its secrets, plus
     * teamId, teamXUser, currentTeam, auth (the membership's or none) and teamNum.
     */
    static JsonObject userInfo(Store store, String userId, String teamId) {
        JsonObject info = store.get("users", userId).deepCopy();
        info.remove("password");
        info.remove("pushToken");
        info.remove("pushType");
        JsonObject auth = null;
        if (teamId != null) {
            JsonObject membership = store.get("teamUsers", teamId + ":" + userId);
            JsonObject team = store.get("teams", teamId);
            info.addProperty("teamId", teamId);
            if (membership != null) {
                JsonObject teamXUser = membership.deepCopy();
                teamXUser.remove("auth");
                info.add("teamXUser", teamXUser);
                auth = membership.has("auth") ? membership.getAsJsonObject("auth").deepCopy() : null;
            }
            if (team != null) {
                info.add("currentTeam", teamEntry(team, membership, true));
            }
        }
        if (auth == null) {
            auth = new JsonObject();
            auth.add("menuIds", new JsonArray());
            auth.add("resIds", new JsonArray());
            auth.add("apiIds", new JsonArray());
        }
        info.add("auth", auth);
        info.addProperty("teamNum", store.rows("teamUsers", row -> userId.equals(Store.str(row, "userId"))).size());
        return info;
    }

    /** Every team the user belongs to, the current one marked currentTeam 1. */
    static JsonArray teamList(Store store, String userId) {
        String current = currentTeamId(store, userId, null);
        JsonArray teams = new JsonArray();
        for (JsonObject membership : store.rows("teamUsers", row -> userId.equals(Store.str(row, "userId")))) {
            JsonObject team = store.get("teams", Store.str(membership, "teamId"));
            if (team != null) {
                teams.add(teamEntry(team, membership, Store.str(team, "teamId").equals(current)));
            }
        }
        return teams;
    }

    /**
     * The team as the member sees it: hasManageEnter 1 (the work tab's 管理 entry) for the team's
     * manager, 0 for anyone else.
     */
    private static JsonObject teamEntry(JsonObject team, JsonObject membership, boolean current) {
        JsonObject entry = team.deepCopy();
        entry.addProperty("currentTeam", current ? 1 : 0);
        entry.addProperty("hasManageEnter", membership != null
                && Store.str(membership, "userId").equals(Store.str(team, "managerId")) ? 1 : 0);
        if (membership != null) {
            for (String field : new String[]{"userTeamName", "dptId", "dptName"}) {
                if (membership.has(field)) {
                    entry.add(field, membership.get(field));
                }
            }
        }
        return entry;
    }

    // ---------------------------------------------------------------- logs, version, ads, push

    /** AddLoginLogTask: no body -> {}; logs the caller's device from the headers. */
    private static Object addLoginLog(Request request) {
        JsonObject log = deviceLog(request);
        log.addProperty("userId", request.requireUser());
        request.store.add("loginLogs", log);
        return null;
    }

    /** AppUseTask: {teamId, useSys} -> {}; logs one use of the app. */
    private static Object appUse(Request request) {
        JsonObject log = deviceLog(request);
        log.addProperty("userId", request.userId());
        log.addProperty("teamId", request.str("teamId"));
        log.addProperty("useSys", request.integer("useSys", 1));
        request.store.add("appUses", log);
        return null;
    }

    private static JsonObject deviceLog(Request request) {
        JsonObject log = new JsonObject();
        log.addProperty("time", System.currentTimeMillis());
        for (String header : new String[]{"z-app", "z-ver", "z-sys", "z-sys-ver", "z-model", "z-lat", "z-lng", "z-zone"}) {
            log.addProperty(header, request.header(header));
        }
        return log;
    }

    /**
     * CheckVersionTask: no body -> ResJO. The newest row of "appVersions" ({versionName,
     * description, updateUrl, isForceUpdate, apkMd5}) newer than the caller's z-ver is offered;
     * otherwise isUpdate 0 with the caller's own version.
     */
    private static Object checkVersion(Request request) {
        String current = request.header("z-ver") == null ? "" : request.header("z-ver");
        JsonObject newest = null;
        for (JsonObject version : request.store.rows("appVersions", row -> true)) {
            String name = Store.str(version, "versionName");
            if (compareVersions(name, newest == null ? current : Store.str(newest, "versionName")) > 0) {
                newest = version;
            }
        }
        JsonObject answer = new JsonObject();
        if (newest == null) {
            answer.addProperty("versionName", current);
            answer.addProperty("isUpdate", 0);
            answer.addProperty("isForceUpdate", 0);
            return answer;
        }
        answer = newest.deepCopy();
        answer.addProperty("isUpdate", 1);
        return answer;
    }

    static int compareVersions(String left, String right) {
        String[] a = left == null ? new String[0] : left.split("\\.");
        String[] b = right == null ? new String[0] : right.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? number(a[i]) : 0;
            int y = i < b.length ? number(b[i]) : 0;
            if (x != y) {
                return Integer.compare(x, y);
            }
        }
        return 0;
    }

    private static int number(String part) {
        String digits = part.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /** GetAdTask: {positionId} -> [AdEntity] of "ads" at that position (1 launch, 2 home). */
    private static Object adList(Request request) {
        int position = request.integer("positionId", 0);
        JsonArray ads = new JsonArray();
        for (JsonObject ad : request.store.rows("ads", row -> row.has("position") && row.get("position").getAsInt() == position)) {
            ads.add(ad.deepCopy());
        }
        return ads;
    }

    /** RecordAddTask: {keyId, optType} -> {}; counts a show or click of an ad. */
    private static Object recordAd(Request request) {
        String keyId = request.required("keyId");
        if (request.store.first("ads", row -> keyId.equals(Store.str(row, "keyId"))) == null) {
            throw Failure.of("广告不存在");
        }
        JsonObject record = new JsonObject();
        record.addProperty("keyId", keyId);
        record.addProperty("optType", request.integer("optType", 0));
        record.addProperty("userId", request.userId());
        record.addProperty("time", System.currentTimeMillis());
        request.store.add("adRecords", record);
        return null;
    }

    /** RenewPushTask: {pushType, token} (query) -> {}; the caller's push address. */
    private static Object renewPush(Request request) {
        JsonObject user = request.store.get("users", request.requireUser());
        user.addProperty("pushToken", request.required("token"));
        user.addProperty("pushType", request.integer("pushType", 1));
        return null;
    }

    // ---------------------------------------------------------------- files

    /**
     * UploadFileTask: multipart with the file under "file" -> [{status, fileName, url}], the url
     * serving the stored bytes back from this server; a missing file is status 400 in the list.
     */
    private static Object upload(Request request, String server) {
        JsonArray answer = new JsonArray();
        JsonObject result = new JsonObject();
        answer.add(result);
        Request.Part part = request.file("file");
        if (part == null) {
            result.addProperty("status", 400);
            result.addProperty("errorCode", "400");
            result.addProperty("errorDecs", "没有收到文件");
            return answer;
        }
        String fileId = request.store.newId();
        request.store.putFile(fileId, part.bytes);
        JsonObject row = new JsonObject();
        row.addProperty("fileName", part.fileName);
        row.addProperty("contentType", part.contentType);
        row.addProperty("size", part.bytes.length);
        row.addProperty("userId", request.userId());
        request.store.put("files", fileId, row);
        result.addProperty("status", 200);
        result.addProperty("fileName", part.fileName);
        result.addProperty("url", request.selfUrl() + server + "/files/" + fileId + "/" + encode(part.fileName));
        return answer;
    }

    /** GET {server}/files/{fileId}/{name}: the uploaded bytes. */
    private static Object download(Request request) {
        String[] segments = request.path.split("/");
        String fileId = segments.length > 2 ? segments[2] : "";
        JsonObject row = request.store.get("files", fileId);
        if (row == null) {
            throw new Failure(Failure.NOT_FOUND, "文件不存在");
        }
        return new Router.Raw(request.store.file(fileId), Store.str(row, "contentType"));
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- profile, mobile, privacy, licence, account

    /**
     * UptOrAddUsrTask: a UserInfoEntity -> {}. The caller's own fields (userNickName, password,
     * headImg, userSex, birthday, cityCode, cityCodeStr, mood) change when sent; teamXUser fields change
     * the membership of userId (the caller when absent) in teamId, which for someone else only the
     * team's manager may do.
     */
    private static Object updateUser(Request request) {
        Store store = request.store;
        String self = request.requireUser();
        String userId = request.text("userId").isEmpty() ? self : request.text("userId");
        if (userId.equals(self)) {
            JsonObject user = store.get("users", self);
            for (String field : new String[]{"userNickName", "headImg", "cityCodeStr", "mood"}) {
                String value = request.text(field).trim();
                if (!value.isEmpty()) {
                    user.addProperty(field, value);
                }
            }
            for (String field : new String[]{"userSex", "cityCode"}) {
                if (request.integer(field, -1) != -1) {
                    user.addProperty(field, request.integer(field, -1));
                }
            }
            if (request.get("birthday") != null) {
                user.add("birthday", request.get("birthday"));
            }
            if (!request.text("password").isEmpty()) {
                user.addProperty("password", request.text("password"));
                user.addProperty("hasPwd", 1);
            }
        }
        if (request.get("teamXUser") != null && request.get("teamXUser").isJsonObject()) {
            String teamId = request.required("teamId");
            JsonObject membership = store.get("teamUsers", teamId + ":" + userId);
            JsonObject team = store.get("teams", teamId);
            if (membership == null || team == null) {
                throw Failure.of("该用户不是团队成员");
            }
            if (!userId.equals(self) && !self.equals(Store.str(team, "managerId"))) {
                throw Failure.of("只有团队管理员可以操作");
            }
            JsonObject changes = request.get("teamXUser").getAsJsonObject();
            for (String field : new String[]{"userTeamName", "dptId", "dptName", "isDriver", "inTime", "jobNumber",
                    "userRemark", "userType"}) {
                if (changes.has(field) && !changes.get(field).isJsonNull()) {
                    membership.add(field, changes.get(field));
                }
            }
        }
        return null;
    }

    /**
     * UptMobileTask: {userMobile, code} -> {}. The caller's account moves to the new mobile, which
     * got the SMS code and no other account uses; a team the caller manages gets the new number.
     */
    private static Object updateMobile(Request request) {
        Store store = request.store;
        String userId = request.requireUser();
        String mobile = mobile(request);
        JsonObject other = userByMobile(store, mobile);
        if (other != null && !userId.equals(Store.str(other, "userId"))) {
            throw Failure.of("该手机号已被其他账号使用");
        }
        checkCode(store, mobile, request.required("code"), true);
        store.get("users", userId).addProperty("userMobile", mobile);
        for (JsonObject team : store.rows("teams", row -> userId.equals(Store.str(row, "managerId")))) {
            team.addProperty("managerTel", mobile);
        }
        return null;
    }

    /**
     * DelAccountTask: {mobile, code} -> {result, reason}. The caller's account, with the SMS code
     * sent to it, is removed with its sessions; while it still belongs to a team it stays, and
     * reason says why.
     */
    private static Object deleteAccount(Request request) {
        Store store = request.store;
        String userId = request.requireUser();
        JsonObject user = store.get("users", userId);
        String mobile = Store.str(user, "userMobile");
        if (!mobile.equals(request.text("mobile"))) {
            throw Failure.of("手机号与当前账号不符");
        }
        checkCode(store, mobile, request.required("code"), true);
        JsonObject answer = new JsonObject();
        if (!store.rows("teamUsers", row -> userId.equals(Store.str(row, "userId"))).isEmpty()) {
            answer.addProperty("result", false);
            answer.addProperty("reason", "请先退出所有企业/团队后再试！");
            return answer;
        }
        store.remove("users", userId);
        store.endSessionsOf(userId);
        answer.addProperty("result", true);
        return answer;
    }

    /** YinsiInfoTask: no body -> {personalRecommend, teamAddVerify}, each 1 on (the start) or 0. */
    private static Object privacyInfo(Request request) {
        JsonObject user = request.store.get("users", request.requireUser());
        JsonObject answer = new JsonObject();
        for (String field : new String[]{"personalRecommend", "teamAddVerify"}) {
            answer.addProperty(field, user.has(field) ? user.get(field).getAsInt() : 1);
        }
        return answer;
    }

    /** YinsiSettingTask: {personalRecommend, teamAddVerify}, either or both -> {}. */
    private static Object privacySetting(Request request) {
        JsonObject user = request.store.get("users", request.requireUser());
        for (String field : new String[]{"personalRecommend", "teamAddVerify"}) {
            int value = request.integer(field, -1);
            if (value == 0 || value == 1) {
                user.addProperty(field, value);
            } else if (value != -1) {
                throw Failure.badRequest(field + " must be 0 or 1");
            }
        }
        return null;
    }

    /**
     * DriverLicenseTask (add and update): a DriverLicense.LicenseInfo -> {}; it becomes the
     * caller's driverLicense.drivingLicense, shown in the user's info.
     */
    private static Object saveDriverLicense(Request request) {
        JsonObject user = request.store.get("users", request.requireUser());
        JsonObject info = request.body().deepCopy();
        if (Store.str(info, "driverName") == null || Store.str(info, "licenseNo") == null) {
            throw Failure.of("请完善驾驶证信息");
        }
        JsonObject license = user.has("driverLicense") ? user.getAsJsonObject("driverLicense") : new JsonObject();
        if (!license.has("isShare")) {
            license.addProperty("isShare", 0);
        }
        license.add("drivingLicense", info);
        user.add("driverLicense", license);
        return null;
    }

    /** DelDriverLicenseTask: no body -> {}; the caller's licence is removed. */
    private static Object deleteDriverLicense(Request request) {
        request.store.get("users", request.requireUser()).remove("driverLicense");
        return null;
    }

    /** OpenDriverLicenseTask: {isShare} -> {}; whether the caller's teams may see the licence. */
    private static Object shareDriverLicense(Request request) {
        JsonObject user = request.store.get("users", request.requireUser());
        if (!user.has("driverLicense")) {
            throw Failure.of("请先添加驾驶证");
        }
        user.getAsJsonObject("driverLicense").addProperty("isShare", request.integer("isShare", 0) == 1 ? 1 : 0);
        return null;
    }
}
