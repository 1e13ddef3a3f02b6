/*
 * Holds one model entry with brand, family, key and gas number. Equality and hashing use only
 * keyId, so two entries with the same keyId count as duplicates in sets or maps, whatever their
 * other fields hold.
 */
package com.alretia.jidao.iov.app.webserver.result.car;

import java.io.Serializable;

public class ValidModelInfo implements Serializable {
    public String keyId;
    public String brandName;
    public String familyName;
    public String gasNo;

    public ValidModelInfo(String brandName, String familyName, String keyId, String gasNo) {
        this.brandName = brandName;
        this.familyName = familyName;
        this.keyId = keyId;
        this.gasNo = gasNo;
    }

    @Override
    public boolean equals(Object obj) {
        if (null == obj) return false;
        if (!(obj instanceof ValidModelInfo)) return false;
        ValidModelInfo info = (ValidModelInfo) obj;
        // A null keyId matches only another null keyId, and hashCode gives 0 for it.
        if (this.keyId == null ? info.keyId == null : this.keyId.equals(info.keyId)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return keyId == null ? 0 : keyId.hashCode();
    }
}
