/*
 * Builds four ContentProviderOperations (a raw contact, then name, mobile phone and work company
 * data rows) and applies them to the contacts provider in one applyBatch call. Each data row finds
 * its parent through a back reference to the result of the first operation, so the raw-contact
 * insert must stay at index 0. Any failure is only printed to the log, and the caller gets no
 * result or exception.
 */
package com.telvario.app.utils;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.OperationApplicationException;
import android.os.RemoteException;
import android.provider.ContactsContract;

import java.util.ArrayList;

/**
 * Adds a contact to the device address book (needs WRITE_CONTACTS).
 */
public class PhotoContactUtils {

    /**
     * Inserts a raw contact with a name, a mobile number and a company in one batch.
     */
    public static void addContact(Context context, String name, String phone, String company) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        // A null account type and a null account name create a contact kept on the device without
        // a sync account.
        ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                .build());
        // withValueBackReference(RAW_CONTACT_ID, 0) fills in the id that operation 0 returns when
        // the batch runs. The next two rows work the same way.
        ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, name)
                .build());
        ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, phone)
                .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
                .build());
        ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.Organization.COMPANY, company)
                .withValue(ContactsContract.CommonDataKinds.Organization.TYPE, ContactsContract.CommonDataKinds.Organization.TYPE_WORK)
                .build());
        try {
            context.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
        } catch (RemoteException | OperationApplicationException | SecurityException | IllegalArgumentException e) {
            // This is also reached without WRITE_CONTACTS, through SecurityException. Nothing is
            // returned, so callers cannot tell whether the contact was added.
            e.printStackTrace();
        }
    }
}
