/*
 * Wraps the OCR SDK so screens can read a vehicle license, a driving license, an ID card or a
 * license plate from one saved photo, then copy the recognized fields into the app's car and user
 * entities. Call initAccessToken first; each rec method reads the static token flag it sets and
 * fails at once until that flag is true. Each rec method sends the image at FileUtil.getSaveFile
 * and hands the raw JSON reply, or the error message, to a ServiceListener. The JSON text is then
 * passed to a parse method that fills a CarInfoEntity or the driving-license part of a
 * UserInfoEntity. Another overload of each parse method merges a second entity into the first.
 */
package com.alretia.jidao.iov.app.ocr;

import android.app.Activity;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;
import com.alretia.jidao.iov.app.ocr.util.FileUtil;
import com.alretia.jidao.iov.app.sys.AppHelper;
import com.alretia.jidao.iov.app.util.Log;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.jidao.iov.app.webserver.result.user.DriverLicense;
import com.alretia.jidao.iov.app.webserver.result.user.UserInfoEntity;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class RecognizeService {

    /**
     * Shared by every rec method and set only by the success callback of initAccessToken; nothing
     * in this class sets it back to false, so once a token arrives all later calls skip the token
     * step.
     */
    private static boolean hasGotToken = false;

    private static boolean checkTokenStatus() {
        return hasGotToken;
    }

    /**
     * Asks the SDK for an access token using the application context and returns before the reply
     * comes, so a rec call made right after this can still find the flag false. On failure the
     * flag stays as it was and the error is only logged, so a caller learns of it only when a
     * later rec call fails.
     */
    public static void initAccessToken() {
        OCR.getInstance().initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                accessToken.getAccessToken();
                hasGotToken = true;
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
                Log.e("RecognizeService", "百度AI识别初始化获取token失败" + error.getMessage());
            }
        }, AppHelper.getInstance().getContext());
    }

    /**
     * Sends the saved photo for vehicle-license recognition. type 0 asks for the front side and 1
     * for the back; any other value adds no side parameter. The image must already be written to
     * FileUtil.getSaveFile before this is called, because the path is read here and nothing is
     * captured.
     */
    public static void recVehicleLicense(Activity activity, int type, final ServiceListener listener) {
        // Without a token the listener gets an error straight away, on the calling thread, and a
        // new token request starts; the caller has to retry after that, since this request is
        // dropped rather than queued.
        if (!checkTokenStatus()) {
            listener.onError("识别失败");
            initAccessToken();
            return;
        }
        OcrRequestParams param = new OcrRequestParams();
        param.setImageFile(new File(FileUtil.getSaveFile(activity.getApplicationContext()).getAbsolutePath()));
        switch (type) {
            case 0:
                param.putParam("vehicle_license_side", "front");
                break;
            case 1:
                param.putParam("vehicle_license_side", "back");
                break;
        }

        OCR.getInstance().recognizeVehicleLicense(param, new OnResultListener<OcrResponseResult>() {
            @Override
            public void onResult(OcrResponseResult result) {
                // The SDK's raw JSON string is passed through unchanged;
                // parseVehicleLicense(String, CarInfoEntity) is what reads it.
                listener.onResult(result.getJsonRes());
            }

            @Override
            public void onError(OCRError error) {
                listener.onError(error.getMessage());
            }
        });
    }

    /**
     * Same flow as recVehicleLicense, but for a driving license: type 0 is front, 1 is back, and
     * other values send no side parameter.
     */
    public static void recDrivingLicense(Activity activity, int type, final ServiceListener listener) {
        if (!checkTokenStatus()) {
            listener.onError("识别失败");
            initAccessToken();
            return;
        }
        OcrRequestParams param = new OcrRequestParams();
        param.setImageFile(new File(FileUtil.getSaveFile(activity.getApplicationContext()).getAbsolutePath()));
        switch (type) {
            case 0:
                param.putParam("driving_license_side", "front");
                break;
            case 1:
                param.putParam("driving_license_side", "back");
                break;
        }

        OCR.getInstance().recognizeDrivingLicense(param, new OnResultListener<OcrResponseResult>() {
            @Override
            public void onResult(OcrResponseResult result) {
                listener.onResult(result.getJsonRes());
            }

            @Override
            public void onError(OCRError error) {
                listener.onError(error.getMessage());
            }
        });
    }

    /**
     * Recognizes an ID card from the saved photo; isFront picks which side the SDK is told to
     * read.
     */
    public static void recIDCard(Activity activity, boolean isFront, final ServiceListener listener) {
        if (!checkTokenStatus()) {
            listener.onError("识别失败");
            initAccessToken();
            return;
        }
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(FileUtil.getSaveFile(activity.getApplicationContext()).getAbsolutePath()));
        param.setIdCardSide(isFront ? "front" : "back");
        // Direction detection is switched on and an image quality value is set, both only for this
        // card type; the other rec methods send just the file and the side.
        param.setDetectDirection(true);
        param.setImageQuality(20);

        OCR.getInstance().recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                // Unlike the other rec methods, these callbacks check for a null result and a null
                // listener before calling on, so a missing listener is skipped here rather than
                // called.
                if (result != null) {
                    if (listener != null) {
                        listener.onResult(result.getJsonRes());
                    }
                }
            }

            @Override
            public void onError(OCRError error) {
                if (listener != null) {
                    listener.onError(error.getMessage());
                }
            }
        });
    }

    /**
     * Reads a license plate from the saved photo; there is no side choice, and the token check and
     * callbacks are the same as in the other rec methods.
     */
    public static void recLicensePlate(Activity activity, final ServiceListener listener) {
        if (!checkTokenStatus()) {
            listener.onError("识别失败");
            initAccessToken();
            return;
        }
        OcrRequestParams param = new OcrRequestParams();
        param.setImageFile(new File(FileUtil.getSaveFile(activity.getApplicationContext()).getAbsolutePath()));

        OCR.getInstance().recognizeLicensePlate(param, new OnResultListener<OcrResponseResult>() {
            @Override
            public void onResult(OcrResponseResult result) {
                listener.onResult(result.getJsonRes());
            }

            @Override
            public void onError(OCRError error) {
                listener.onError(error.getMessage());
            }
        });
    }

    /**
     * Merges one car entity into another: a field is copied only when the source value is
     * non-empty, so blank or null fields in source leave what dest already holds. When either
     * argument is null nothing happens.
     */
    public static void parseVehicleLicense(CarInfoEntity source, CarInfoEntity dest) {
        if (source == null || dest == null) {
            return;
        }
        if (MyTextUtils.isNotEmpty(source.getLisence())) {
            dest.setLisence(source.getLisence());
        }
        if (MyTextUtils.isNotEmpty(source.getCarOwner())) {
            dest.setCarOwner(source.getCarOwner());
        }
        if (MyTextUtils.isNotEmpty(source.getVehicleCarBrand())) {
            dest.setVehicleCarBrand(source.getVehicleCarBrand());
        }
        if (MyTextUtils.isNotEmpty(source.getVin())) {
            dest.setVin(source.getVin());
        }
        if (MyTextUtils.isNotEmpty(source.getEin())) {
            dest.setEin(source.getEin());
        }
        if (MyTextUtils.isNotEmpty(source.getVehicleArchivesNumber())) {
            dest.setVehicleArchivesNumber(source.getVehicleArchivesNumber());
        }
        if (MyTextUtils.isNotEmpty(source.getRegisterTime())) {
            dest.setRegisterTime(source.getRegisterTime());
        }
        if (MyTextUtils.isNotEmpty(source.getVehicleCarPubTime())) {
            dest.setVehicleCarPubTime(source.getVehicleCarPubTime());
        }
        if (MyTextUtils.isNotEmpty(source.getVehicleCarUseType())) {
            dest.setVehicleCarUseType(source.getVehicleCarUseType());
        }
        if (MyTextUtils.isNotEmpty(source.getVehicleCarType())) {
            dest.setVehicleCarType(source.getVehicleCarType());
        }
    }

    /**
     * Fills dest from the OCR JSON and returns it, creating a new entity when dest is null, so
     * callers should use the return value. The fields to read sit under words_result, each as an
     * object whose words string is the text.
     */
    public static CarInfoEntity parseVehicleLicense(String json, CarInfoEntity dest) {
        JSONObject root;
        if (dest == null) {
            dest = new CarInfoEntity();
        }
        try {
            root = new JSONObject(json);
            JSONObject jObj = root.optJSONObject("words_result");
            // Each key is optional: a missing key or an empty words value leaves the matching
            // field in dest untouched, so earlier data survives a partial read.
            if (jObj.has("品牌型号")) {
                JSONObject dObj = jObj.getJSONObject("品牌型号");
                String value = dObj.getString("words");
                if (MyTextUtils.isNotEmpty(value)) {
                    dest.setVehicleCarBrand(value);
                }
            }
            if (jObj.has("发证日期")) {
                JSONObject dObj = jObj.getJSONObject("发证日期");
                String value = dObj.getString("words");
                if (MyTextUtils.isNotEmpty(value)) {
                    dest.setVehicleCarPubTime(value);
                }
            }
            if (jObj.has("使用性质")) {
                JSONObject dObj = jObj.getJSONObject("使用性质");
                String value = dObj.getString("words");
                if (MyTextUtils.isNotEmpty(value)) {
                    dest.setVehicleCarUseType(value);
                }
            }
            if (jObj.has("发动机号码")) {
                JSONObject dObj = jObj.getJSONObject("发动机号码");
                String value = dObj.getString("words");
                if (MyTextUtils.isNotEmpty(value)) {
                    dest.setEin(value);
                }
            }
            if (jObj.has("号牌号码")) {
                JSONObject dObj = jObj.getJSONObject("号牌号码");
                String value = dObj.getString("words");
                if (MyTextUtils.isNotEmpty(value)) {
                    dest.setLisence(value);
                }
            }
            if (jObj.has("所有人")) {
                JSONObject dObj = jObj.getJSONObject("所有人");
                String value = dObj.getString("words");
                if (MyTextUtils.isNotEmpty(value)) {
                    dest.setCarOwner(value);
                }
            }
            if (jObj.has("注册日期")) {
                JSONObject dObj = jObj.getJSONObject("注册日期");
                String value = dObj.getString("words");
                if (MyTextUtils.isNotEmpty(value)) {
                    dest.setRegisterTime(value);
                }
            }
            // Both this key and the later one write the VIN; when both are present the value read
            // last is the one kept.
            if (jObj.has("车辆识别代号")) {
                JSONObject dObj = jObj.getJSONObject("车辆识别代号");
                String value = dObj.getString("words");
                if (MyTextUtils.isNotEmpty(value)) {
                    dest.setVin(value);
                }
            }
            if (jObj.has("车辆类型")) {
                JSONObject dObj = jObj.getJSONObject("车辆类型");
                String value = dObj.getString("words");
                if (MyTextUtils.isNotEmpty(value)) {
                    dest.setVehicleCarType(value);
                }
            }
            if (jObj.has("车架号")) {
                JSONObject dObj = jObj.getJSONObject("车架号");
                String value = dObj.getString("words");
                if (MyTextUtils.isNotEmpty(value)) {
                    dest.setVin(value);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dest;
    }

    /**
     * Writes driving-license OCR fields straight into the LicenseInfo held by dest, changing it in
     * place; nothing is returned. When dest, its DriverLicense or that LicenseInfo is null the
     * JSON is not read at all, so the caller must build those objects before calling.
     */
    public static void parseDrivingLicense(String json, UserInfoEntity dest) {
        JSONObject root;
        if (dest == null
                || dest.getDriverLicense() == null
                || dest.getDriverLicense().drivingLicense == null) {
            return;
        }

        DriverLicense.LicenseInfo dest2 = dest.getDriverLicense()
                .drivingLicense;

        try {
            root = new JSONObject(json);
            // Same layout as the vehicle-license reply: every field is an object under
            // words_result whose words string holds the text.
            JSONObject jObj = root.optJSONObject("words_result");
            if (jObj.has("证号")) {
                JSONObject dObj = jObj.getJSONObject("证号");
                String value = dObj.getString("words");
                if (MyTextUtils.isNotEmpty(value)) {
                    dest2.licenseNo = value;
                }
            }
            if (jObj.has("姓名")) {
                JSONObject dObj = jObj.getJSONObject("姓名");
                String value = dObj.getString("words");
                if (MyTextUtils.isNotEmpty(value)) {
                    dest2.driverName = value;
                }
            }
            if (jObj.has("出生日期")) {
                JSONObject dObj = jObj.getJSONObject("出生日期");
                String value = dObj.getString("words");
                if (MyTextUtils.isNotEmpty(value)) {
                    dest2.birthDay = value;
                }
            }
            if (jObj.has("性别")) {
                JSONObject dObj = jObj.getJSONObject("性别");
                String value = dObj.getString("words");
                if (MyTextUtils.isNotEmpty(value)) {
                    dest2.gender = value;
                }
            }
            if (jObj.has("准驾车型")) {
                JSONObject dObj = jObj.getJSONObject("准驾车型");
                String value = dObj.getString("words");
                if (MyTextUtils.isNotEmpty(value)) {
                    dest2.drivingType = value;
                }
            }
            if (jObj.has("初次领证日期")) {
                JSONObject dObj = jObj.getJSONObject("初次领证日期");
                String value = dObj.getString("words");
                if (MyTextUtils.isNotEmpty(value)) {
                    dest2.issuedDate = value;
                }
            }
            // Each remaining key fills exactly one field, and an empty words value never
            // overwrites one already set.
            if (jObj.has("有效期限")) {
                JSONObject dObj = jObj.getJSONObject("有效期限");
                String value = dObj.getString("words");
                if (MyTextUtils.isNotEmpty(value)) {
                    dest2.startDate = value;
                }
            }
            if (jObj.has("有效起始日期")) {
                JSONObject dObj = jObj.getJSONObject("有效起始日期");
                String value = dObj.getString("words");
                if (MyTextUtils.isNotEmpty(value)) {
                    dest2.endDate = value;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Merges a LicenseInfo into the one inside dest, with the same null guards on dest as the JSON
     * overload and a further early return when source is null.
     */
    public static void parseDrivingLicense(DriverLicense.LicenseInfo source, UserInfoEntity dest) {
        if (dest == null
                || dest.getDriverLicense() == null
                || dest.getDriverLicense().drivingLicense == null) {
            return;
        }
        if (source == null) {
            return;
        }

        DriverLicense.LicenseInfo dest2 = dest.getDriverLicense()
                .drivingLicense;
        // String fields are copied only when non-empty, so a blank source value cannot clear a
        // filled destination value.
        if (MyTextUtils.isNotEmpty(source.address)) {
            dest2.address = source.address;
        }
        // birthDay, endDate, isLongTerm, issuedDate and startDate are checked only for null, so
        // any non-null source value replaces the destination's.
        if (source.birthDay != null) {
            dest2.birthDay = source.birthDay;
        }
        if (MyTextUtils.isNotEmpty(source.driverName)) {
            dest2.driverName = source.driverName;
        }
        if (MyTextUtils.isNotEmpty(source.drivingType)) {
            dest2.drivingType = source.drivingType;
        }
        if (source.endDate != null) {
            dest2.endDate = source.endDate;
        }
        if (MyTextUtils.isNotEmpty(source.gender)) {
            dest2.gender = source.gender;
        }
        if (source.isLongTerm != null) {
            dest2.isLongTerm = source.isLongTerm;
        }
        if (MyTextUtils.isNotEmpty(source.issueUnit)) {
            dest2.issueUnit = source.issueUnit;
        }
        if (source.issuedDate != null) {
            dest2.issuedDate = source.issuedDate;
        }
        if (MyTextUtils.isNotEmpty(source.licenseNo)) {
            dest2.licenseNo = source.licenseNo;
        }
        if (MyTextUtils.isNotEmpty(source.nation)) {
            dest2.nation = source.nation;
        }
        if (MyTextUtils.isNotEmpty(source.profileNo)) {
            dest2.profileNo = source.profileNo;
        }
        if (source.startDate != null) {
            dest2.startDate = source.startDate;
        }
    }

    /**
     * Callback used by every rec method: onResult receives the SDK's JSON string, and onError
     * receives either the SDK error message or the fixed text sent when no token is held yet.
     */
    public interface ServiceListener {
        void onResult(String result);

        void onError(String message);
    }

}
