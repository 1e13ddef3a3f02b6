/*
 * Serializable driver-licence record: a share flag and a nested LicenseInfo with the card's text
 * fields and two image URLs. Both Integer flags read as true only when they are exactly 1.
 */
package com.alretia.jidao.iov.app.webserver.result.user;

import java.io.Serializable;

public class DriverLicense implements Serializable {
    public Integer isShare;
    public LicenseInfo drivingLicense;

    /**
     * Null or any value other than 1 gives false. The null check runs first, so unboxing a null
     * never throws.
     */
    public boolean isShare() {
        return isShare != null && isShare == 1;
    }

    public static class LicenseInfo implements Serializable {
        public Integer isLongTerm;//是否是长期有效
        public String address; //住址
        public String endDate; //终止日期
        public String startDate; //开始日期
        public String nation; //国家
        public String profileNo; //档案编号
        public String obverseUrl; //证件正面
        public String licenseNo; //证件号码
        public String driverName; //姓名
        public String reverseUrl;//证件反面
        public String birthDay; //出生日期
        public String gender;//性别
        public String issueUnit;//发放单位
        public String issuedDate;//初次领证日期
        public String drivingType;//准驾车型

        public boolean isLongTerm() {
            return isLongTerm != null && isLongTerm == 1;
        }
    }
}
