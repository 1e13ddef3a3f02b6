// Stand-in for the app's own backend, which does not exist here: teams, departments and members.
package com.alretia.jidao.stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Teams live in "teams" (a Team plus "managerId"), memberships in "teamUsers" (see Store) with
 * "userStatus" 1 for a member and 2 for a join request under the manager's review, and
 * departments in "dpts", keyed by dptId: {dptId, dptName, teamId, ppDptId}. A team is its own
 * root department: a top department's ppDptId is the teamId, and a member or car whose dptId is
 * the teamId sits at the root. Car counts read the car area's "cars" rows by their "teamId" and
 * "dptId".
 */
final class TeamHandlers {

    private static final SecureRandom RANDOM = new SecureRandom();
    /**
     * The status that makes the app offer to delete a department with all it holds
     * (ErrorCodeUtils.ERROR_CODE_DPT_NOT_EMPTY).
     */
    private static final int DPT_NOT_EMPTY = 613;
    /**
     * What the app sends as the password when none was typed: the SHA-256 of "".
     */
    private static final String EMPTY_PASSWORD_HASH = "e3b0c44298fc1c149afbf4c8996fb92427ae41e4649b934ca495991b7852b855";
    /**
     * Industries offered when a team is created: {id, name, children as id, name pairs}.
     */
    private static final Object[][] DISTRICTS = {
            {1, "交通运输", new Object[]{101, "道路货运", 102, "客运", 103, "物流快递"}},
            {2, "建筑工程", new Object[]{201, "房屋建筑", 202, "市政工程"}},
            {3, "生产制造", new Object[]{301, "机械设备", 302, "食品加工"}},
            {4, "服务业", new Object[]{401, "租赁", 402, "餐饮酒店", 403, "其他服务"}},
    };

    private TeamHandlers() {
    }

    static void register(Router router) {
        router.route("jd-car-user/team/createTeam", TeamHandlers::createTeam);
        router.route("jd-car-user/team/teamCodeView", TeamHandlers::teamCodeView);
        router.route("jd-car-user/team/joinTeam", TeamHandlers::joinTeam);
        router.route("jd-car-user/team/inviteTeam", TeamHandlers::inviteTeam);
        router.route("jd-car-user/team/teamInfo", TeamHandlers::teamInfo);
        router.route("jd-car-user/team/updateTeamInfo", TeamHandlers::updateTeamInfo);
        router.route("jd-car-user/team/uptManger", TeamHandlers::updateManager);
        router.route("jd-car-user/team/delTeam", TeamHandlers::deleteTeam);
        router.route("jd-car-user/user/userDel", TeamHandlers::removeMember);
        router.route("jd-car-user/team/queryDistrict", TeamHandlers::districts);
        router.route("jd-car-user/user/userTeamList", TeamHandlers::teamList);
        router.route("jd-car-user/user/updateCurrentTeam", TeamHandlers::setCurrentTeam);
        router.route("jd-car-user/manager/tables", TeamHandlers::managerTables);
        router.route("jd-car-user/user/dptRangList", TeamHandlers::departmentList);
        router.route("jd-car-user/team/dptView", TeamHandlers::departmentView);
        router.route("jd-car-user/team/addOrUptDpt", TeamHandlers::addOrUpdateDepartment);
        router.route("jd-car-user/team/delDpt", TeamHandlers::deleteDepartment);
        router.route("jd-car-car/monitor/carTree", TeamHandlers::departmentCars);
    }

    // ---------------------------------------------------------------- teams

    /**
     * CreateTeamTask: {userNickName, teamAreaId, teamAreaName, teamName, carsRange, password,
     * districId, districName} -> {}. The caller manages the new team, which becomes the caller's
     * current team; a nickname or password sent with it becomes the caller's own.
     */
    private static Object createTeam(Request request) {
        Store store = request.store;
        String userId = request.requireUser();
        JsonObject user = store.get("users", userId);
        String teamName = request.text("teamName").trim();
        if (teamName.isEmpty()) {
            throw Failure.of("请输入团队名称");
        }
        if (request.integer("teamAreaId", 0) == 0 || request.integer("districId", 0) == 0
                || request.integer("carsRange", 0) == 0) {
            throw Failure.of("请完善必填信息");
        }
        applyNameAndPassword(user, request);
        String teamId = store.newId();
        JsonObject team = new JsonObject();
        team.addProperty("teamId", teamId);
        team.addProperty("teamName", teamName);
        team.addProperty("teamAreaId", request.integer("teamAreaId", 0));
        team.addProperty("teamAreaName", request.text("teamAreaName"));
        team.addProperty("districId", request.integer("districId", 0));
        team.addProperty("districName", request.text("districName"));
        team.addProperty("carsRange", request.integer("carsRange", 0));
        team.addProperty("teamCode", newTeamCode(store));
        team.addProperty("managerId", userId);
        team.addProperty("managerName", Store.str(user, "userNickName"));
        team.addProperty("managerTel", Store.str(user, "userMobile"));
        store.put("teams", teamId, team);
        addMember(store, team, user, teamId, 1).add("auth", managerAuth());
        user.addProperty("defaultTeamId", teamId);
        return null;
    }

    /** GetTeamForCodeTask: {teamCode} -> Team. */
    private static Object teamCodeView(Request request) {
        request.requireUser();
        return teamByCode(request.store, request.required("teamCode")).deepCopy();
    }

    /**
     * JoinTeamTask: {userNickName, shareDptId, password, teamCode} -> {}. The caller asks to join
     * the team, in the shared department when one came with the code; the manager still has to let
     * the request in. A nickname or password sent with it becomes the caller's own.
     */
    private static Object joinTeam(Request request) {
        Store store = request.store;
        String userId = request.requireUser();
        JsonObject team = teamByCode(store, request.required("teamCode"));
        String teamId = Store.str(team, "teamId");
        if (store.get("teamUsers", teamId + ":" + userId) != null) {
            throw Failure.of("你已加入该团队");
        }
        JsonObject user = store.get("users", userId);
        applyNameAndPassword(user, request);
        String dptId = request.text("shareDptId");
        addMember(store, team, user, department(store, teamId, dptId) != null ? dptId : teamId, 2);
        if (Store.str(user, "defaultTeamId") == null) {
            user.addProperty("defaultTeamId", teamId);
        }
        return null;
    }

    /**
     * InviteTeamTask: a UserInfoEntity {teamId, userMobile, teamXUser {dptId, userTeamName,
     * isDriver}} -> {}. A mobile without an account gets one, to log in with an SMS code.
     */
    private static Object inviteTeam(Request request) {
        Store store = request.store;
        String teamId = request.required("teamId");
        JsonObject team = memberTeam(request, teamId);
        String mobile = request.text("userMobile").trim();
        if (!mobile.matches("1\\d{10}")) {
            throw Failure.of("请输入正确的手机号");
        }
        JsonObject teamXUser = request.body().has("teamXUser") && request.body().get("teamXUser").isJsonObject()
                ? request.body().getAsJsonObject("teamXUser") : new JsonObject();
        String name = Store.str(teamXUser, "userTeamName");
        if (name == null || name.trim().isEmpty()) {
            throw Failure.of("请输入姓名");
        }
        JsonObject user = store.first("users", row -> mobile.equals(Store.str(row, "userMobile")));
        if (user == null) {
            user = new JsonObject();
            String userId = store.newId();
            user.addProperty("userId", userId);
            user.addProperty("userMobile", mobile);
            user.addProperty("hasPwd", 0);
            store.put("users", userId, user);
        }
        String userId = Store.str(user, "userId");
        if (store.get("teamUsers", teamId + ":" + userId) != null) {
            throw Failure.of("该手机号已在团队中");
        }
        String dptId = Store.str(teamXUser, "dptId");
        JsonObject membership = addMember(store, team, user,
                department(store, teamId, dptId) != null ? dptId : teamId, 1);
        membership.addProperty("userTeamName", name.trim());
        if (teamXUser.has("isDriver")) {
            membership.add("isDriver", teamXUser.get("isDriver"));
        }
        if (Store.str(user, "defaultTeamId") == null) {
            user.addProperty("defaultTeamId", teamId);
        }
        return null;
    }

    /** TeamInfoTask: {teamId} -> Team, with the caller's place in it. */
    private static Object teamInfo(Request request) {
        String teamId = request.required("teamId");
        JsonObject team = memberTeam(request, teamId);
        String userId = request.requireUser();
        return teamEntry(request.store, team, userId);
    }

    /**
     * UptTeamInfoTask: a Team {teamId, teamName, teamAreaId, teamAreaName, districId,
     * districName, carsRange, teamHeader} -> the team as it now is. Only the manager changes it.
     */
    private static Object updateTeamInfo(Request request) {
        String teamId = request.required("teamId");
        JsonObject team = managedTeam(request, teamId);
        String teamName = request.text("teamName").trim();
        if (!teamName.isEmpty()) {
            team.addProperty("teamName", teamName);
        }
        for (String field : new String[]{"teamAreaId", "districId", "carsRange"}) {
            if (request.integer(field, 0) != 0) {
                team.addProperty(field, request.integer(field, 0));
            }
        }
        for (String field : new String[]{"teamAreaName", "districName", "teamHeader"}) {
            if (!request.text(field).isEmpty()) {
                team.addProperty(field, request.text(field));
            }
        }
        return teamEntry(request.store, team, request.requireUser());
    }

    /**
     * UptManagerTask: {teamId, code, managerTel, newManagerId, newCode, newManagerTel} -> {}. The
     * manager hands the team on to a member; each of the two gets an SMS code first.
     */
    private static Object updateManager(Request request) {
        Store store = request.store;
        String teamId = request.required("teamId");
        JsonObject team = managedTeam(request, teamId);
        String newManagerId = request.required("newManagerId");
        JsonObject newMembership = store.get("teamUsers", teamId + ":" + newManagerId);
        if (newMembership == null || newMembership.get("userStatus").getAsInt() != 1) {
            throw Failure.of("新管理员不是团队成员");
        }
        if (newManagerId.equals(Store.str(team, "managerId"))) {
            throw Failure.of("请选择新管理员");
        }
        JsonObject newManager = store.get("users", newManagerId);
        checkCode(store, Store.str(team, "managerTel"), request.required("code"));
        checkCode(store, Store.str(newManager, "userMobile"), request.required("newCode"));
        JsonObject oldMembership = store.get("teamUsers", teamId + ":" + Store.str(team, "managerId"));
        if (oldMembership != null) {
            oldMembership.remove("auth");
        }
        newMembership.add("auth", managerAuth());
        team.addProperty("managerId", newManagerId);
        String newName = Store.str(newMembership, "userTeamName");
        team.addProperty("managerName", newName != null ? newName : Store.str(newManager, "userNickName"));
        team.addProperty("managerTel", Store.str(newManager, "userMobile"));
        return null;
    }

    /**
     * DelTeamTask: {teamId, code} -> {}. The manager deletes a team that holds no car and no one
     * but the manager, with the SMS code sent to the manager's mobile.
     */
    private static Object deleteTeam(Request request) {
        Store store = request.store;
        String teamId = request.required("teamId");
        JsonObject team = managedTeam(request, teamId);
        checkCode(store, Store.str(team, "managerTel"), request.required("code"));
        Set<String> all = subtree(store, teamId, teamId);
        if (countUsers(store, teamId, all) > 1 || countCars(store, teamId, all) > 0) {
            throw Failure.of("请删除团队下的员工及车辆，再进行操作！");
        }
        for (JsonObject membership : store.rows("teamUsers", row -> teamId.equals(Store.str(row, "teamId")))) {
            String userId = Store.str(membership, "userId");
            store.remove("teamUsers", teamId + ":" + userId);
            JsonObject user = store.get("users", userId);
            if (user != null && teamId.equals(Store.str(user, "defaultTeamId"))) {
                user.remove("defaultTeamId");
            }
        }
        for (JsonObject dpt : store.rows("dpts", row -> teamId.equals(Store.str(row, "teamId")))) {
            store.remove("dpts", Store.str(dpt, "dptId"));
        }
        store.remove("teams", teamId);
        return null;
    }

    /**
     * UserDeleteTask: {teamId, userId} -> {}. The manager takes someone else out of the team.
     */
    private static Object removeMember(Request request) {
        Store store = request.store;
        String teamId = request.required("teamId");
        JsonObject team = managedTeam(request, teamId);
        String userId = request.required("userId");
        if (userId.equals(Store.str(team, "managerId"))) {
            throw Failure.of("管理员不能被移出团队");
        }
        if (store.remove("teamUsers", teamId + ":" + userId) == null) {
            throw Failure.of("该用户不是团队成员");
        }
        JsonObject user = store.get("users", userId);
        if (user != null && teamId.equals(Store.str(user, "defaultTeamId"))) {
            user.remove("defaultTeamId");
        }
        return null;
    }

    /** QueryTradeTask: no body -> [TradeTree], the industries a team can name. */
    private static Object districts(Request request) {
        JsonArray trees = new JsonArray();
        for (Object[] district : DISTRICTS) {
            JsonObject tree = new JsonObject();
            tree.addProperty("districId", (Integer) district[0]);
            tree.addProperty("districName", (String) district[1]);
            JsonArray children = new JsonArray();
            Object[] pairs = (Object[]) district[2];
            for (int i = 0; i < pairs.length; i += 2) {
                JsonObject child = new JsonObject();
                child.addProperty("districId", (Integer) pairs[i]);
                child.addProperty("districName", (String) pairs[i + 1]);
                children.add(child);
            }
            tree.add("children", children);
            trees.add(tree);
        }
        return trees;
    }

    /** TeamListTask: no body -> {teamList}: the caller's teams, the current one marked. */
    private static Object teamList(Request request) {
        JsonObject answer = new JsonObject();
        answer.add("teamList", UserHandlers.teamList(request.store, request.requireUser()));
        return answer;
    }

    /** SetMainTeamTask: {teamId} -> {}; the team becomes the caller's current one. */
    private static Object setCurrentTeam(Request request) {
        String teamId = request.required("teamId");
        memberTeam(request, teamId);
        request.store.get("users", request.requireUser()).addProperty("defaultTeamId", teamId);
        return null;
    }

    /**
     * GetControlWorkTableTask: {teamId} -> [WorkTable]. A member gets the team's management
     * entries, which open the app's own staff, department and car screens.
     */
    private static Object managerTables(Request request) {
        memberTeam(request, request.required("teamId"));
        JsonArray items = new JsonArray();
        String[][] entries = {
                {"jdYuangongguanli", "员工管理"},
                {"jdZuzhijiagou", "组织架构"},
                {"jdGongcheguanli", "公车管理"},
                {"jdSicheguanli", "私车管理"},
        };
        for (String[] entry : entries) {
            JsonObject item = new JsonObject();
            item.addProperty("tabId", entry[0]);
            item.addProperty("tabName", entry[1]);
            item.addProperty("appPath", "gozoom://" + entry[0]);
            items.add(item);
        }
        JsonObject group = new JsonObject();
        group.addProperty("groupId", "team");
        group.addProperty("groupName", "团队管理");
        group.add("items", items);
        JsonArray tables = new JsonArray();
        tables.add(group);
        return tables;
    }

    // ---------------------------------------------------------------- departments

    /**
     * DptListTask: {teamId, dptId, dptName} -> {dptList}: the departments right under dptId (the
     * team's top ones for the teamId), those whose name holds dptName when it is given, each with
     * the members and cars of its whole branch.
     */
    private static Object departmentList(Request request) {
        Store store = request.store;
        String teamId = request.required("teamId");
        memberTeam(request, teamId);
        String parentId = request.text("dptId").isEmpty() ? teamId : request.text("dptId");
        String name = request.text("dptName");
        JsonArray list = new JsonArray();
        for (JsonObject dpt : store.rows("dpts", row -> teamId.equals(Store.str(row, "teamId"))
                && parentId.equals(Store.str(row, "ppDptId")) && Store.str(row, "dptName").contains(name))) {
            String dptId = Store.str(dpt, "dptId");
            Set<String> branch = subtree(store, teamId, dptId);
            JsonObject item = new JsonObject();
            item.addProperty("dptId", dptId);
            item.addProperty("dptName", Store.str(dpt, "dptName"));
            item.addProperty("userNum", countUsers(store, teamId, branch));
            item.addProperty("carNums", countCars(store, teamId, branch));
            list.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("dptList", list);
        return answer;
    }

    /**
     * DptViewTask: {dptId} -> {carNum, userNum} of the department's whole branch; a teamId counts
     * the whole team.
     */
    private static Object departmentView(Request request) {
        Store store = request.store;
        String dptId = request.required("dptId");
        String teamId;
        if (store.get("teams", dptId) != null) {
            teamId = dptId;
        } else {
            JsonObject dpt = store.get("dpts", dptId);
            if (dpt == null) {
                throw Failure.of("部门不存在");
            }
            teamId = Store.str(dpt, "teamId");
        }
        memberTeam(request, teamId);
        Set<String> branch = subtree(store, teamId, dptId);
        JsonObject answer = new JsonObject();
        answer.addProperty("carNum", countCars(store, teamId, branch));
        answer.addProperty("userNum", countUsers(store, teamId, branch));
        return answer;
    }

    /**
     * AddOrUptDptTask: {teamId, dptId, ppDptId, dptName} -> {}. Without a dptId a department is
     * added under ppDptId; with one, that department is renamed and moved under ppDptId, which may
     * not lie in its own branch.
     */
    private static Object addOrUpdateDepartment(Request request) {
        Store store = request.store;
        String teamId = request.required("teamId");
        memberTeam(request, teamId);
        String name = request.text("dptName").trim();
        if (name.isEmpty()) {
            throw Failure.of("请输入部门名称");
        }
        String parentId = request.text("ppDptId").isEmpty() ? teamId : request.text("ppDptId");
        if (!parentId.equals(teamId) && department(store, teamId, parentId) == null) {
            throw Failure.of("上级部门不存在");
        }
        String dptId = request.text("dptId");
        JsonObject dpt;
        if (dptId.isEmpty()) {
            dptId = store.newId();
            dpt = new JsonObject();
            dpt.addProperty("dptId", dptId);
            dpt.addProperty("teamId", teamId);
            store.put("dpts", dptId, dpt);
        } else {
            dpt = department(store, teamId, dptId);
            if (dpt == null) {
                throw Failure.of("部门不存在");
            }
            if (subtree(store, teamId, dptId).contains(parentId)) {
                throw Failure.of("上级部门不能是本部门或其下级部门");
            }
        }
        dpt.addProperty("dptName", name);
        dpt.addProperty("ppDptId", parentId);
        for (JsonObject membership : store.rows("teamUsers", row -> Store.str(dpt, "dptId").equals(Store.str(row, "dptId")))) {
            membership.addProperty("dptName", name);
        }
        return null;
    }

    /**
     * DelDptTask: {teamId, dptId, status} -> {}. With status 0 only a department whose branch holds
     * no one and no car goes; status 1 removes the branch and moves its members and cars up to its
     * parent.
     */
    private static Object deleteDepartment(Request request) {
        Store store = request.store;
        String teamId = request.required("teamId");
        memberTeam(request, teamId);
        String dptId = request.required("dptId");
        JsonObject dpt = department(store, teamId, dptId);
        if (dpt == null) {
            throw Failure.of("部门不存在");
        }
        Set<String> branch = subtree(store, teamId, dptId);
        if (request.integer("status", 0) == 0 && (countUsers(store, teamId, branch) > 0 || countCars(store, teamId, branch) > 0)) {
            throw new Failure(DPT_NOT_EMPTY, "部门下还有员工或车辆，请先移除后再删除");
        }
        String parentId = Store.str(dpt, "ppDptId");
        JsonObject parent = store.get("dpts", parentId);
        String parentName = parent != null ? Store.str(parent, "dptName") : Store.str(store.get("teams", teamId), "teamName");
        for (JsonObject membership : store.rows("teamUsers", row -> teamId.equals(Store.str(row, "teamId"))
                && branch.contains(Store.str(row, "dptId")))) {
            membership.addProperty("dptId", parentId);
            membership.addProperty("dptName", parentName);
        }
        for (JsonObject car : store.rows("cars", row -> teamId.equals(Store.str(row, "teamId"))
                && branch.contains(Store.str(row, "dptId")))) {
            car.addProperty("dptId", parentId);
            car.addProperty("dptName", parentName);
        }
        for (String id : branch) {
            store.remove("dpts", id);
        }
        return null;
    }

    // ---------------------------------------------------------------- helpers

    private static JsonObject teamByCode(Store store, String teamCode) {
        JsonObject team = store.first("teams", row -> teamCode.trim().equalsIgnoreCase(Store.str(row, "teamCode")));
        if (team == null) {
            throw Failure.of("团队不存在");
        }
        return team;
    }

    /**
     * The team, when the caller is one of its members.
     */
    private static JsonObject memberTeam(Request request, String teamId) {
        String userId = request.requireUser();
        JsonObject team = request.store.get("teams", teamId);
        if (team == null) {
            throw Failure.of("团队不存在");
        }
        JsonObject membership = request.store.get("teamUsers", teamId + ":" + userId);
        if (membership == null || membership.get("userStatus").getAsInt() != 1) {
            throw Failure.of("你不是该团队的成员");
        }
        return team;
    }

    /**
     * The team, when the caller manages it.
     */
    private static JsonObject managedTeam(Request request, String teamId) {
        JsonObject team = memberTeam(request, teamId);
        if (!request.requireUser().equals(Store.str(team, "managerId"))) {
            throw Failure.of("只有团队管理员可以操作");
        }
        return team;
    }

    private static JsonObject addMember(Store store, JsonObject team, JsonObject user, String dptId, int userStatus) {
        String teamId = Store.str(team, "teamId");
        String userId = Store.str(user, "userId");
        JsonObject dpt = store.get("dpts", dptId);
        JsonObject membership = new JsonObject();
        membership.addProperty("teamId", teamId);
        membership.addProperty("userId", userId);
        membership.addProperty("teamUserKeyId", teamId + ":" + userId);
        String nickName = Store.str(user, "userNickName");
        membership.addProperty("userTeamName", nickName != null ? nickName : Store.str(user, "userMobile"));
        membership.addProperty("dptId", dptId);
        membership.addProperty("dptName", dpt != null ? Store.str(dpt, "dptName") : Store.str(team, "teamName"));
        membership.addProperty("userStatus", userStatus);
        membership.addProperty("inTime", System.currentTimeMillis());
        store.put("teamUsers", teamId + ":" + userId, membership);
        return membership;
    }

    /**
     * The manager's rights (an AuthInfo): staff (6), public cars (7), devices (8), added services
     * (16) and private cars (116).
     */
    private static JsonObject managerAuth() {
        JsonObject auth = new JsonObject();
        auth.add("menuIds", new JsonArray());
        JsonArray resIds = new JsonArray();
        for (int resId : new int[]{6, 7, 8, 16, 116}) {
            resIds.add(resId);
        }
        auth.add("resIds", resIds);
        auth.add("apiIds", new JsonArray());
        return auth;
    }

    /**
     * A nickname and a password (the hash of a typed one) sent along become the user's own.
     */
    private static void applyNameAndPassword(JsonObject user, Request request) {
        String nickName = request.text("userNickName").trim();
        if (!nickName.isEmpty()) {
            user.addProperty("userNickName", nickName);
        }
        String password = request.text("password");
        if (!password.isEmpty() && !EMPTY_PASSWORD_HASH.equals(password)) {
            user.addProperty("password", password);
            user.addProperty("hasPwd", 1);
        }
    }

    private static JsonObject teamEntry(Store store, JsonObject team, String userId) {
        JsonObject entry = team.deepCopy();
        String teamId = Store.str(team, "teamId");
        JsonObject membership = store.get("teamUsers", teamId + ":" + userId);
        if (membership != null) {
            for (String field : new String[]{"userTeamName", "dptId", "dptName"}) {
                if (membership.has(field)) {
                    entry.add(field, membership.get(field));
                }
            }
        }
        entry.addProperty("currentTeam", teamId.equals(UserHandlers.currentTeamId(store, userId, null)) ? 1 : 0);
        return entry;
    }

    private static JsonObject department(Store store, String teamId, String dptId) {
        JsonObject dpt = store.get("dpts", dptId);
        return dpt != null && teamId.equals(Store.str(dpt, "teamId")) ? dpt : null;
    }

    /**
     * The ids of the department and every department below it; for the teamId, the team's root
     * and all of its departments.
     */
    private static Set<String> subtree(Store store, String teamId, String dptId) {
        Set<String> ids = new HashSet<>();
        List<String> open = new ArrayList<>();
        open.add(dptId);
        while (!open.isEmpty()) {
            String id = open.remove(open.size() - 1);
            if (ids.add(id)) {
                for (JsonObject child : store.rows("dpts", row -> teamId.equals(Store.str(row, "teamId"))
                        && id.equals(Store.str(row, "ppDptId")))) {
                    open.add(Store.str(child, "dptId"));
                }
            }
        }
        return ids;
    }

    private static int countUsers(Store store, String teamId, Set<String> dptIds) {
        return store.rows("teamUsers", row -> teamId.equals(Store.str(row, "teamId"))
                && row.get("userStatus").getAsInt() == 1
                && dptIds.contains(Store.str(row, "dptId"))).size();
    }

    private static int countCars(Store store, String teamId, Set<String> dptIds) {
        return store.rows("cars", row -> teamId.equals(Store.str(row, "teamId"))
                && dptIds.contains(Store.str(row, "dptId") == null ? teamId : Store.str(row, "dptId"))).size();
    }

    /**
     * Checks and uses up the last SMS code issued to the mobile.
     */
    private static void checkCode(Store store, String mobile, String code) {
        JsonObject issued = store.get("smsCodes", mobile);
        if (issued == null || !code.equals(Store.str(issued, "code"))) {
            throw Failure.of("验证码错误或已失效");
        }
        store.remove("smsCodes", mobile);
    }

    /**
     * A six-digit code no other team has.
     */
    private static String newTeamCode(Store store) {
        while (true) {
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            if (store.first("teams", row -> code.equals(Store.str(row, "teamCode"))) == null) {
                return code;
            }
        }
    }

    /**
     * DptCarListTask: {teamId, dptIdList, lisence} -> MapDpt: the team's tree of departments and
     * cars as dptTree, or the chosen departments' branches as list; with a plate, only the cars
     * whose plate holds it.
     */
    private static Object departmentCars(Request request) {
        Store store = request.store;
        String teamId = request.required("teamId");
        JsonObject team = memberTeam(request, teamId);
        JsonArray chosen = request.get("dptIdList") != null && request.get("dptIdList").isJsonArray()
                ? request.get("dptIdList").getAsJsonArray() : new JsonArray();
        String plate = request.text("lisence");
        JsonObject answer = new JsonObject();
        if (chosen.size() == 0) {
            answer.add("dptTree", keepPlates(CarHandlers.node(store, teamId, teamId, Store.str(team, "teamName")), plate));
        } else {
            JsonArray list = new JsonArray();
            for (int i = 0; i < chosen.size(); i++) {
                JsonObject dpt = department(store, teamId, chosen.get(i).getAsString());
                if (dpt != null) {
                    list.add(keepPlates(CarHandlers.node(store, teamId, Store.str(dpt, "dptId"), Store.str(dpt, "dptName")), plate));
                }
            }
            answer.add("list", list);
        }
        return answer;
    }

    private static JsonObject keepPlates(JsonObject node, String plate) {
        if (!plate.isEmpty()) {
            JsonArray cars = new JsonArray();
            for (int i = 0; i < node.getAsJsonArray("cars").size(); i++) {
                JsonObject car = node.getAsJsonArray("cars").get(i).getAsJsonObject();
                if (Store.str(car, "lisence") != null && Store.str(car, "lisence").contains(plate)) {
                    cars.add(car);
                }
            }
            node.add("cars", cars);
            for (int i = 0; i < node.getAsJsonArray("dpts").size(); i++) {
                keepPlates(node.getAsJsonArray("dpts").get(i).getAsJsonObject(), plate);
            }
        }
        return node;
    }
}
