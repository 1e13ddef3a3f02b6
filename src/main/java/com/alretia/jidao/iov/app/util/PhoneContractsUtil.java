/*
 * Reads each phone-number row of the device contacts provider and returns the rows as a list of
 * PhoneDto. Each entry pairs the display name with the number.
 */
package com.alretia.jidao.iov.app.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.List;

public class PhoneContractsUtil {
    public static final String NUM = ContactsContract.CommonDataKinds.Phone.NUMBER;
    public static final String NAME = ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME;

    private Context context;
    private Uri phoneUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;

    public PhoneContractsUtil(Context context) {
        this.context = context;
    }

    /**读取手机联系人**/
    public List<PhoneDto> getPhone() {
        List<PhoneDto> phoneList = new ArrayList<>();
        // Queries only the number and display-name columns, with no selection or sort order, so
        // every phone row comes back in provider order. Reading contacts needs the platform's
        // contacts read permission.
        Cursor cursor = context.getContentResolver().query(phoneUri,new String[] {NUM, NAME}, null, null, null);
        while (cursor.moveToNext()){
            // PhoneDto takes the name first and the number second. A contact with several numbers
            // yields one entry per number.
            phoneList.add(new PhoneDto(cursor.getString(cursor.getColumnIndex(NAME)),
                    cursor.getString(cursor.getColumnIndex(NUM))));
        }
        cursor.close();
        return phoneList;
    }
}
