/*
 * Mutable data holder for a reverse-geocoded address, filled from a RegeocodeAddress, with two
 * static ways to turn it into one display string. createAddress joins chosen fields in the order
 * of a FormatUnit array. createAddressByStreetDynamic returns the most specific non-blank field,
 * moving from street up to the formatted address.
 */
package com.alretia.jidao.com.zoom.android.geocoding.addressloader;

import com.alretia.jidao.com.zoom.android.util.location.CoordinateType;
import com.alretia.jidao.iov.app.bmap.model.RegeocodeAddress;
import com.alretia.jidao.iov.app.util.MyTextUtils;

/**
 * 地址实体
 *
 */
@SuppressWarnings({"SameParameterValue", "WeakerAccess"})
public final class GeoCodingAddressDO {

    // createGeocodingAddressDO leaves this at 0, and leaves locationKey, updateTime and
    // addressBusiness at their defaults.
    public int id;
    /**
     * 坐标系
     */
    public String coordinateType;
    /**
     * 位置主键
     */
    public String locationKey;
    /**
     * 纬度
     */
    public double lat;
    /**
     * 经度
     */
    public double lng;
    /**
     * 地址更新时间
     */
    public long updateTime;
    /**
     * 省份
     */
    public String addressProvince;
    /**
     * 城市
     */
    public String addressCity;
    /**
     * 区/县
     */
    public String addressDistrict;
    /**
     * 街道
     */
    public String addressStreet;
    /**
     * 街道号
     */
    public String addressStreetNumber;
    /**
     * 商业街
     */
    public String addressBusiness;

    /**
     * 格式化
     */
    public String addressFormatted;
    /**
     * 建筑物的名称
     */
    public String addressBuilding;

    /**
     * 兴趣点名称
     */
    public String addressPoiName;

    /**
     * 乡镇
     */
    public String addressTownship;

    /**
     * 地址生成模板
     */
    public enum FormatUnit {
        PROVINCE,
        CITY,
        DISTRICT,
        STREET,
        STREET_NUMBER,
        BUSINESS,
        FORMATTED
    }

    /**
     * 创建地址
     *
     */
    public static GeoCodingAddressDO createGeocodingAddressDO(double lat, double lng, RegeocodeAddress regeocodeAddress) {
        GeoCodingAddressDO geoCodingAddressDO = new GeoCodingAddressDO();
        geoCodingAddressDO.lat = lat;
        geoCodingAddressDO.lng = lng;
        // The BD09_LL name is stored unconditionally, whatever system the passed lat and lng are
        // in.
        geoCodingAddressDO.coordinateType = CoordinateType.BD09_LL.getName();
        //默认查询出来的是BD09_LL
        geoCodingAddressDO.addressProvince = regeocodeAddress.getProvince();
        geoCodingAddressDO.addressCity = regeocodeAddress.getCity();
        geoCodingAddressDO.addressDistrict = regeocodeAddress.getDistrict();
        geoCodingAddressDO.addressStreet = regeocodeAddress.getStreet();
        geoCodingAddressDO.addressStreetNumber = regeocodeAddress.getStreetNumber();
        geoCodingAddressDO.addressFormatted = regeocodeAddress.getAddress();
        geoCodingAddressDO.addressPoiName = regeocodeAddress.getPoi();
        geoCodingAddressDO.addressBuilding = regeocodeAddress.getBuilding();
        geoCodingAddressDO.addressTownship = regeocodeAddress.getTownship();
        return geoCodingAddressDO;
    }

    // Concatenates the chosen fields with no separators, using "" for null fields. Example: [CITY,
    // DISTRICT] with city "A" and a null district gives "A". Null data or an empty or null array
    // gives "". A null element makes the switch throw; the exception is caught and the text built
    // so far is returned.
    public static String createAddress(GeoCodingAddressDO data, FormatUnit[] formatUnits) {
        String address = null;
        try {
            address = "";
            if (data != null && formatUnits != null && formatUnits.length > 0) {
                for (FormatUnit unit : formatUnits) {
                    switch (unit) {
                        case PROVINCE:
                            address += emptyIfNull(data.addressProvince);
                            break;
                        case CITY:
                            address += emptyIfNull(data.addressCity);
                            break;
                        case DISTRICT:
                            address += emptyIfNull(data.addressDistrict);
                            break;
                        case STREET:
                            address += emptyIfNull(data.addressStreet);
                            break;
                        case STREET_NUMBER:
                            address += emptyIfNull(data.addressStreetNumber);
                            break;
                        case BUSINESS:
                            address += emptyIfNull(data.addressBusiness);
                            break;
                        case FORMATTED:
                            address += emptyIfNull(data.addressFormatted);
                            break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return address;
    }

    private static String emptyIfNull(String value) {
        return value == null ? "" : value;
    }

    // Tries street, district, city and province in turn and returns the first that is not blank.
    // If all are blank it returns addressFormatted as stored, which may itself be blank. Example:
    // a blank street and district "X" give "X". Null data throws before the first assignment, so
    // null is returned.
    public static String createAddressByStreetDynamic(GeoCodingAddressDO data) {
        String address = null;
        try {
            address = data.addressStreet;
            if (MyTextUtils.isBlank(address)) {
                address = data.addressDistrict;
            } else {
                return address;
            }
            if (MyTextUtils.isBlank(address)) {
                address = data.addressCity;
            } else {
                return address;
            }
            if (MyTextUtils.isBlank(address)) {
                address = data.addressProvince;
            } else {
                return address;
            }
            if (MyTextUtils.isBlank(address)) {
                address = data.addressFormatted;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return address;
    }

}
