package com.alretia.jidao.iov.app.homepage;

import static org.junit.Assert.assertNull;

import com.alretia.jidao.iov.app.sys.AppHelper;
import com.alretia.jidao.iov.app.webserver.CarWebService;
import com.alretia.jidao.iov.app.webserver.UserWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.jidao.iov.app.webserver.result.one.Team;
import com.alretia.jidao.stub.backend.BackendStub;
import com.google.gson.JsonObject;

/**
 * Accounts, teams and cars made through the app's own web calls against the backend stand-in,
 * and the positions a car's unit would report, for the home part's tests.
 */
public final class HomeFixture {

    public static final String PASSWORD = "abc12345";

    private HomeFixture() {
    }

    /**
     * Starts the backend stand-in on the app's gate port, waiting while another test run on this
     * machine holds the port, and logs out whoever an earlier test logged in (the app's singletons
     * outlive a test).
     */
    public static void startBackend() throws InterruptedException {
        AppHelper.getInstance().logout();
        com.alretia.jidao.iov.app.JobTestSupport.startBackend();
    }

    /** Calls the app's own request synchronously and fails on its error. */
    public static final class Call<T> extends MyAppServerCallBack<T> {
        T data;
        String error;

        @Override
        public void onSucceed(T data) {
            this.data = data;
        }

        @Override
        public void onError(int code, String msg) {
            error = msg;
        }

        @Override
        public void onFailed(Throwable t) {
            error = String.valueOf(t);
        }

        public T checked() {
            assertNull(error, error);
            return data;
        }
    }

    /** Logs the mobile in by an SMS code (a new user for a new mobile). */
    public static void loginByCode(String mobile) {
        UserWebService.getInstance().getIdentifyingCode(false, mobile, 1, new Call<>());
        String code = BackendStub.store().get("smsCodes", mobile).get("code").getAsString();
        Call<com.alretia.jidao.iov.app.webserver.result.one.LoginResult> login = new Call<>();
        UserWebService.getInstance().loginByCode(false, mobile, code, login);
        login.checked();
    }

    /** A new user who creates a team, then logs in again with the password so the app holds the team. */
    public static void managerWithTeam(String mobile, String teamName) {
        loginByCode(mobile);
        Team team = new Team();
        team.teamName = teamName;
        team.teamAreaId = 1;
        team.teamAreaName = "北京";
        team.districId = 1;
        team.districName = "东城区";
        team.carsRange = 1;
        Call<Object> create = new Call<>();
        UserWebService.getInstance().createTeam(false, PASSWORD, "队长", team, (Call) create);
        create.checked();
        relogin(mobile);
    }

    public static void relogin(String mobile) {
        Call<com.alretia.jidao.iov.app.webserver.result.one.LoginResult> login = new Call<>();
        UserWebService.getInstance().loginByPassword(false, mobile, PASSWORD, login);
        login.checked();
    }

    /** Adds a car to the caller's team and returns its id. */
    public static String addCar(String plate) {
        CarInfoEntity car = new CarInfoEntity();
        car.setLisence(plate);
        Call<Object> add = new Call<>();
        CarWebService.getInstance().addOrUptCar(false, car, (Call) add);
        add.checked();
        return BackendStub.store().first("cars", row -> plate.equals(row.get("lisence").getAsString()))
                .get("carId").getAsString();
    }

    /** What the car's unit reports: a position on a trip (did), and whether the engine runs. */
    public static void report(String carId, String did, double latitude, double longitude, double speed, long time, boolean running) {
        JsonObject position = new JsonObject();
        position.addProperty("carId", carId);
        position.addProperty("did", did);
        position.addProperty("latitude", latitude);
        position.addProperty("longitude", longitude);
        position.addProperty("direction", 90);
        position.addProperty("carSpeed", speed);
        position.addProperty("sysTime", time);
        BackendStub.store().add("positions", position);
        BackendStub.store().get("cars", carId).addProperty("acc", running ? 1 : 0);
    }
}
