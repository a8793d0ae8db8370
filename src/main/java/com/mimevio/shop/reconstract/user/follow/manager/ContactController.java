/*
 * Reads the device address book, sends its numbers to the server to find which ones belong to
 * registered users, and builds a sectioned list for an address-book adapter. fetchContactPeople
 * drives the flow. First an AsyncTask runs loadPhoneContacts off the main thread, which fills
 * contactInfos with every number and hands back the entries with valid numbers as phoneContacts.
 * Then the uploader posts contactInfos, and mergeContacts splits phoneContacts into server matches
 * and the rest. The shared instance keeps these lists between calls, so a later fetch reuses
 * displayItems until clearData empties them. setAdapter must be called before a fetch, because
 * both paths write straight to the adapter.
 */
package com.mimevio.shop.reconstract.user.follow.manager;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.ContactsContract;

import com.mimevio.shop.reconstract.user.follow.adapter.AddressBookUserInfoListAdapter;
import com.mimevio.shop.reconstract.user.follow.model.ContactInfo;
import com.mimevio.shop.reconstract.user.follow.model.ContactPeopleDataItem;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.ui.base.ListItem;
import com.tortanix.framework.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ContactController {
    /**
     * Every number read from the address book, normalized, whether valid or not; this is the list
     * that gets uploaded, and each load refills it from empty.
     */
    List<ContactInfo> contactInfos = new ArrayList<>();
    /**
     * Local contacts whose number passes StringUtils.isPhoneNumber; mergeContacts removes the ones
     * the server matched, which leaves the unregistered ones.
     */
    List<ContactPeopleDataItem> phoneContacts = new ArrayList<>();
    /**
     * Server items that matched a local contact, with the local display name copied in; it is only
     * appended to, so only clearData resets it.
     */
    List<ContactPeopleDataItem> matchedItems = new ArrayList<>();
    /**
     * Rows for the adapter: matched contacts (type 0), a separator (type 2) when both groups have
     * entries, then unmatched contacts (type 1). While it is non-empty, fetchContactPeople reuses
     * it instead of loading again.
     */
    List<ListItem> displayItems = new ArrayList<>();
    AddressBookUserInfoListAdapter adapter;
    /**
     * Result list of searchContacts; each search clears and refills this same list object.
     */
    List<ListItem> filteredItems = new ArrayList<>();

    static ContactController instance;
    ContactSyncService uploader;


    /**
     * Creates the one shared instance on the first call and returns it on every later call.
     */
    public static ContactController getInstance() {
        if (instance == null) {
            instance = new ContactController();
        }
        return instance;
    }

    private ContactController() {
        uploader = ContactSyncService.getInstance();
    }

    public void setAdapter(AddressBookUserInfoListAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Runs on the AsyncTask's background thread. It queries all contacts sorted by the
     * locale-aware sort key, then queries the phone rows of each contact that has a number, so a
     * contact with three numbers yields three entries. Each number is normalized and recorded in
     * contactInfos. Only numbers that StringUtils.isPhoneNumber accepts also become items in the
     * returned list.
     */
    private List<ContactPeopleDataItem> loadPhoneContacts(Context context) {
        // The column order here must match the index constants below; the display-name column is
        // chosen by API level.
        String[] projection = new String[]{
                ContactsContract.Contacts._ID,
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ? ContactsContract.Contacts.DISPLAY_NAME_PRIMARY : ContactsContract.Contacts.DISPLAY_NAME),
                ContactsContract.Contacts.HAS_PHONE_NUMBER,
                ContactsContract.Contacts.SORT_KEY_PRIMARY};

        List<ContactPeopleDataItem> contacts = new ArrayList<>();

        int IdIdx = 0;
        int NameIdx = 1;
        int PhoneIndex = 2;
        int SortKeyIndex = 3;
        contactInfos.clear();

        ContentResolver contentResolver = context.getContentResolver();
        // COLLATE LOCALIZED sorts by the device locale, so results come back in address-book
        // order.
        String orderBy = ContactsContract.Contacts.SORT_KEY_PRIMARY + " COLLATE LOCALIZED ASC";
        Cursor cursor = contentResolver.query(ContactsContract.Contacts.CONTENT_URI, projection, null, null, orderBy);
        // A null cursor or an empty result returns an empty list, with contactInfos already
        // cleared.
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                String contactId = cursor.getString(cursor.getColumnIndexOrThrow(projection[IdIdx]));
                String name = cursor.getString(cursor.getColumnIndexOrThrow(projection[NameIdx]));
                int phoneCount = cursor.getInt(cursor.getColumnIndexOrThrow(projection[PhoneIndex]));
                if (phoneCount > 0) {
                    Cursor pCur = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null);
                    while (pCur.moveToNext()) {
                        String number = pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        pCur.getColumnIndex(projection[SortKeyIndex]);
                        number = normalizePhone(number);
                        ContactInfo contactInfo = new ContactInfo();
                        contactInfo.FirstName = name;
                        contactInfo.Mobile = number;
                        contactInfos.add(contactInfo);
                        if (StringUtils.isPhoneNumber(number)) {
                            ContactPeopleDataItem dataItem = new ContactPeopleDataItem();
                            dataItem.UserName = name;
                            dataItem.Mobile = number;
                            contacts.add(dataItem);
                        }
                    }
                    pCur.close();
                }
            }
        }
        // Closes the outer cursor even when it had no rows.
        if (cursor != null) {
            cursor.close();
        }
        return contacts;
    }

    public void importContacts(Context context, BaseCallback callback) {
        new ImportContactPeopleDataTask(context, callback).execute();
    }

    /**
     * When displayItems already holds rows, this re-binds them to the adapter and reports success
     * with a null result, touching neither the device nor the network. Otherwise it loads the
     * contacts, uploads contactInfos, merges the server list into displayItems, and passes the
     * server list to the caller. Upload failures are forwarded to the callback.
     */
    public void fetchContactPeople(final Context context, final BaseCallback callback) {
        if (displayItems.size() > 0) {
            adapter.setmAdapterDataItemList(displayItems);
            callback.onSuccess(null);
        } else {
            importContacts(context, new BaseCallback() {
                @Override
                public void onSuccess(Object result) {
                    uploader.uploadContacts(contactInfos, new BaseCallback() {
                        @Override
                        public void onSuccess(Object result) {
                            // The merge runs before the caller's callback, so the adapter already
                            // holds the new rows when that callback runs.
                            mergeContacts((ArrayList<ContactPeopleDataItem>) result);
                            callback.onSuccess(result);
                        }

                        @Override
                        public void onFailed(HttpError httpError) {
                            callback.onFailed(httpError);
                        }
                    });
                }
            });
        }
    }

    /**
     * Strips whitespace, plus signs and hyphens and nothing else; for example, "+1 555-010-9999"
     * becomes "15550109999".
     */
    private String normalizePhone(String number) {
        return number.replaceAll("\\s+|\\+|\\-", "");
    }

    /**
     * Does a case-sensitive substring match of the keyword against each row's normalized mobile
     * number or user name in displayItems. A blank keyword returns the list empty. The list
     * returned is the shared filteredItems, so the next search replaces its contents.
     */
    public List<ListItem> searchContacts(String keyword) {
        filteredItems.clear();
        if (StringUtils.isBlank(keyword)) {
            return filteredItems;
        }
        for (ListItem listItem : displayItems) {
            // type 2 is the separator row, which carries no contact
            if (listItem.getType() == 2) continue;
            ContactPeopleDataItem model = (ContactPeopleDataItem) listItem.getData();
            if (normalizePhone(model.Mobile).contains(keyword) || model.UserName.contains(keyword)) {
                filteredItems.add(listItem);
            }
        }
        return filteredItems;
    }

    /**
     * Loads contacts in doInBackground. On the main thread, onPostExecute then stores the result
     * as phoneContacts before calling back, so the callback can rely on phoneContacts being set.
     */
    class ImportContactPeopleDataTask extends AsyncTask<Object, Object, List<ContactPeopleDataItem>> {
        Context context;
        BaseCallback callback;


        ImportContactPeopleDataTask(Context context, BaseCallback callback) {
            this.callback = callback;
            this.context = context;
        }


        @Override
        protected List<ContactPeopleDataItem> doInBackground(Object... params) {
            return loadPhoneContacts(context);
        }

        @Override
        protected void onPostExecute(List<ContactPeopleDataItem> result) {
            // Replaces the list object rather than adding to it, so any earlier phoneContacts list
            // is dropped.
            phoneContacts = result;
            callback.onSuccess(result);
        }
    }

    /**
     * contactInfos is left as is here; loadPhoneContacts clears it at the start of each load.
     */
    public void clearData() {
        displayItems.clear();
        matchedItems.clear();
        phoneContacts.clear();
    }

    /**
     * Compares each registered item with every local contact using equals. Each equal local item
     * adds the registered item to matchedItems again, with the local name, so an item equal to two
     * local entries is added twice. Then rows are appended in this order: matched, separator,
     * unmatched. For example, with 3 local contacts and 1 server match, the rows are one type 0
     * row, a separator, and two type 1 rows.
     */
    private void mergeContacts(List<ContactPeopleDataItem> registeredContacts) {
        for (ContactPeopleDataItem registeredItem : registeredContacts) {
            // the last matching local contact is the one removed afterwards
            ContactPeopleDataItem contactPeopleDataItem = null;
            for (ContactPeopleDataItem item : phoneContacts) {
                if (item.equals(registeredItem)) {
                    contactPeopleDataItem = item;
                    registeredItem.UserName = item.UserName;
                    matchedItems.add(registeredItem);
                }
            }
            if (contactPeopleDataItem != null) {
                // Removes only one local entry for each registered item.
                phoneContacts.remove(contactPeopleDataItem);
            }
        }
        // Rows are appended to displayItems, which only clearData empties.
        for (ContactPeopleDataItem item : matchedItems) {
            ListItem listItem = new ListItem(0, item);
            displayItems.add(listItem);
        }
        // The separator row (type 2, no data) is added only when both groups have entries.
        if(matchedItems.size()>0&& phoneContacts.size()>0){
            ListItem listItem = new ListItem(2, null);
            displayItems.add(listItem);
        }
        for (ContactPeopleDataItem item : phoneContacts) {
            ListItem listItem = new ListItem(1, item);
            displayItems.add(listItem);
        }
        adapter.setmAdapterDataItemList(displayItems);
    }
}
