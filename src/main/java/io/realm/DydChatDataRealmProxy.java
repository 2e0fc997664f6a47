/*
 * Binds a DydChatData model object to one row of the "class_DydChatData" table in a Realm
 * database, so that every field read or write goes to that row. The nested column-info class
 * resolves each field's column position by name once; validateTable builds it while checking an
 * existing file's schema, and each proxy instance is constructed with it. initTable creates the
 * table and its two link targets when they are absent. Static helpers build managed rows from a
 * JSONObject or a streamed JsonReader, copy unmanaged objects into a Realm, and make unmanaged
 * copies down to a depth limit. The persons and ChangGuan lists link to rows of DydPersonData and
 * DydChangGuanInfoData.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.synono.android.chatDB.DydChangGuanInfoData;
import com.synono.android.chatDB.DydChatData;
import com.synono.android.chatDB.DydPersonData;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.LinkView;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each realmGet$ or realmSet$ override here first checks the owning Realm, then reads or writes
 * the bound row through proxyState at the column position held in columnInfo.
 */
public class DydChatDataRealmProxy extends DydChatData
    implements RealmObjectProxy, DydChatDataRealmProxyInterface {

    /**
     * Holds the column position of each of the 23 persisted fields, looked up by name in a given
     * table, so the accessors index columns by number instead of searching by name on every call.
     */
    static final class DydChatDataColumnInfo extends ColumnInfo {

        /**
         * Each index is a column position in the class_DydChatData table, fixed when the column
         * info is built; a schema with reordered columns yields different numbers, which is why
         * they are looked up by name rather than hard-coded.
         */
        public final long friendidIndex;
        public final long PidIndex;
        public final long lastMsgIndex;
        public final long lastMsgDateIndex;
        public final long ChatNameIndex;
        public final long EndTimeIndex;
        public final long Conversation_idIndex;
        public final long MsgCountIndex;
        public final long sexIndex;
        public final long starTimeIndex;
        public final long IsGroupIndex;
        public final long isTopIndex;
        public final long hiddenIndex;
        public final long noticeIndex;
        public final long member_countIndex;
        public final long venueNameIndex;
        public final long tagNameIndex;
        public final long iconUrlIndex;
        public final long sortLettersIndex;
        public final long categoryIndex;
        public final long session_idIndex;
        public final long personsIndex;
        public final long ChangGuanIndex;

        /**
         * Resolves the fields in the same order as FIELD_NAMES, storing each position both in its
         * own final field and in a name-to-index map. The path argument is the Realm file path and
         * is passed to getValidColumnIndex with each lookup.
         */
        DydChatDataColumnInfo(String path, Table table) {
            // An initial capacity of 23 rounds up to 32 buckets with a resize threshold of 24
            // (0.75 × 32), so all 23 entries fit without a rehash.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(23);
            this.friendidIndex = getValidColumnIndex(path, table, "DydChatData", "friendid");
            indicesMap.put("friendid", this.friendidIndex);
            this.PidIndex = getValidColumnIndex(path, table, "DydChatData", "Pid");
            indicesMap.put("Pid", this.PidIndex);
            this.lastMsgIndex = getValidColumnIndex(path, table, "DydChatData", "lastMsg");
            indicesMap.put("lastMsg", this.lastMsgIndex);
            this.lastMsgDateIndex = getValidColumnIndex(path, table, "DydChatData", "lastMsgDate");
            indicesMap.put("lastMsgDate", this.lastMsgDateIndex);
            this.ChatNameIndex = getValidColumnIndex(path, table, "DydChatData", "ChatName");
            indicesMap.put("ChatName", this.ChatNameIndex);
            this.EndTimeIndex = getValidColumnIndex(path, table, "DydChatData", "EndTime");
            indicesMap.put("EndTime", this.EndTimeIndex);
            this.Conversation_idIndex = getValidColumnIndex(path, table, "DydChatData", "Conversation_id");
            indicesMap.put("Conversation_id", this.Conversation_idIndex);
            this.MsgCountIndex = getValidColumnIndex(path, table, "DydChatData", "MsgCount");
            indicesMap.put("MsgCount", this.MsgCountIndex);
            this.sexIndex = getValidColumnIndex(path, table, "DydChatData", "sex");
            indicesMap.put("sex", this.sexIndex);
            this.starTimeIndex = getValidColumnIndex(path, table, "DydChatData", "starTime");
            indicesMap.put("starTime", this.starTimeIndex);
            this.IsGroupIndex = getValidColumnIndex(path, table, "DydChatData", "IsGroup");
            indicesMap.put("IsGroup", this.IsGroupIndex);
            this.isTopIndex = getValidColumnIndex(path, table, "DydChatData", "isTop");
            indicesMap.put("isTop", this.isTopIndex);
            this.hiddenIndex = getValidColumnIndex(path, table, "DydChatData", "hidden");
            indicesMap.put("hidden", this.hiddenIndex);
            this.noticeIndex = getValidColumnIndex(path, table, "DydChatData", "notice");
            indicesMap.put("notice", this.noticeIndex);
            this.member_countIndex = getValidColumnIndex(path, table, "DydChatData", "member_count");
            indicesMap.put("member_count", this.member_countIndex);
            this.venueNameIndex = getValidColumnIndex(path, table, "DydChatData", "venueName");
            indicesMap.put("venueName", this.venueNameIndex);
            this.tagNameIndex = getValidColumnIndex(path, table, "DydChatData", "tagName");
            indicesMap.put("tagName", this.tagNameIndex);
            this.iconUrlIndex = getValidColumnIndex(path, table, "DydChatData", "iconUrl");
            indicesMap.put("iconUrl", this.iconUrlIndex);
            this.sortLettersIndex = getValidColumnIndex(path, table, "DydChatData", "sortLetters");
            indicesMap.put("sortLetters", this.sortLettersIndex);
            this.categoryIndex = getValidColumnIndex(path, table, "DydChatData", "category");
            indicesMap.put("category", this.categoryIndex);
            this.session_idIndex = getValidColumnIndex(path, table, "DydChatData", "session_id");
            indicesMap.put("session_id", this.session_idIndex);
            this.personsIndex = getValidColumnIndex(path, table, "DydChatData", "persons");
            indicesMap.put("persons", this.personsIndex);
            this.ChangGuanIndex = getValidColumnIndex(path, table, "DydChatData", "ChangGuan");
            indicesMap.put("ChangGuan", this.ChangGuanIndex);

            // Passes the name-to-index map to the ColumnInfo base class, which keeps the
            // field-name lookup alongside the typed index fields.
            setIndicesMap(indicesMap);
        }
    }

    /**
     * Carries the Realm instance and the row this proxy is bound to; every accessor, hashCode and
     * equals reads both through it.
     */
    private final ProxyState proxyState;
    /**
     * Column positions shared by all proxies of this model that were built from the same validated
     * schema.
     */
    private final DydChatDataColumnInfo columnInfo;
    /**
     * Wrapper around the persons link list, created on the first realmGet$persons call and
     * returned on every later call; no code in this class resets it.
     */
    private RealmList<DydPersonData> personsRealmList;
    /**
     * Same caching role as personsRealmList, for the ChangGuan link list.
     */
    private RealmList<DydChangGuanInfoData> ChangGuanRealmList;

    /**
     * Field names in the order their columns are added by initTable and resolved by the
     * column-info constructor.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("friendid");
        fieldNames.add("Pid");
        fieldNames.add("lastMsg");
        fieldNames.add("lastMsgDate");
        fieldNames.add("ChatName");
        fieldNames.add("EndTime");
        fieldNames.add("Conversation_id");
        fieldNames.add("MsgCount");
        fieldNames.add("sex");
        fieldNames.add("starTime");
        fieldNames.add("IsGroup");
        fieldNames.add("isTop");
        fieldNames.add("hidden");
        fieldNames.add("notice");
        fieldNames.add("member_count");
        fieldNames.add("venueName");
        fieldNames.add("tagName");
        fieldNames.add("iconUrl");
        fieldNames.add("sortLetters");
        fieldNames.add("category");
        fieldNames.add("session_id");
        fieldNames.add("persons");
        fieldNames.add("ChangGuan");
        // Wrapped as unmodifiable so callers of getFieldNames cannot add, remove or reorder names.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * The cast needs the passed ColumnInfo to be a DydChatDataColumnInfo, as returned by
     * validateTable; any other subclass throws ClassCastException here.
     */
    DydChatDataRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (DydChatDataColumnInfo) columnInfo;
        // The proxy state is tied to DydChatData.class and to this instance; the Realm and row it
        // later returns are what every accessor below reads from.
        this.proxyState = new ProxyState(DydChatData.class, this);
    }

    /**
     * Returns the string stored in the friendid column, or null where the nullable column holds
     * null.
     */
    public String realmGet$friendid() {
        // checkIfValid throws when this Realm instance may no longer be used, so a stale object
        // fails here instead of reading its row.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.friendidIndex);
    }

    /**
     * Null and non-null values take separate branches: null is written with setNull, which the
     * column allows because initTable creates it as nullable.
     */
    public void realmSet$friendid(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.friendidIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.friendidIndex, value);
    }

    /**
     * Same read path as realmGet$friendid, at the Pid column.
     */
    public String realmGet$Pid() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.PidIndex);
    }

    /**
     * Same null handling as realmSet$friendid; a null clears the Pid column instead of storing
     * text.
     */
    public void realmSet$Pid(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.PidIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.PidIndex, value);
    }

    /**
     * Returns the lastMsg text, or null for a null column.
     */
    public String realmGet$lastMsg() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.lastMsgIndex);
    }

    /**
     * Writes the lastMsg column, clearing it when the value is null.
     */
    public void realmSet$lastMsg(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.lastMsgIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.lastMsgIndex, value);
    }

    /**
     * lastMsgDate is held as a nullable String column, so it comes back exactly as stored with no
     * date parsing.
     */
    public String realmGet$lastMsgDate() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.lastMsgDateIndex);
    }

    /**
     * Stores lastMsgDate as plain text; no format is checked.
     */
    public void realmSet$lastMsgDate(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.lastMsgDateIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.lastMsgDateIndex, value);
    }

    /**
     * Returns the ChatName column value, possibly null.
     */
    public String realmGet$ChatName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.ChatNameIndex);
    }

    /**
     * Writes ChatName with the same null branch as the other string setters.
     */
    public void realmSet$ChatName(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ChatNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.ChatNameIndex, value);
    }

    /**
     * EndTime is a nullable String column, returned as stored.
     */
    public String realmGet$EndTime() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.EndTimeIndex);
    }

    /**
     * Stores EndTime as text; null clears the column.
     */
    public void realmSet$EndTime(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.EndTimeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.EndTimeIndex, value);
    }

    /**
     * Returns Conversation_id as stored, possibly null.
     */
    public String realmGet$Conversation_id() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.Conversation_idIndex);
    }

    /**
     * Writes Conversation_id, clearing it for null.
     */
    public void realmSet$Conversation_id(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.Conversation_idIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.Conversation_idIndex, value);
    }

    /**
     * The INTEGER column holds a 64-bit long and is narrowed to int, so an out-of-range stored
     * value wraps; for example 4294967297 (2^32 + 1) comes back as 1.
     */
    public int realmGet$MsgCount() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.MsgCountIndex);
    }

    /**
     * The int is widened to long for storage; there is no null branch because the MsgCount column
     * is created non-nullable.
     */
    public void realmSet$MsgCount(int value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.MsgCountIndex, value);
    }

    /**
     * Same narrowing read as MsgCount, for the non-nullable sex column.
     */
    public int realmGet$sex() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.sexIndex);
    }

    /**
     * Writes sex as a long; any int value is accepted without a range check.
     */
    public void realmSet$sex(int value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.sexIndex, value);
    }

    /**
     * Returns the starTime text, possibly null.
     */
    public String realmGet$starTime() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.starTimeIndex);
    }

    /**
     * Writes starTime, clearing the column when the value is null.
     */
    public void realmSet$starTime(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.starTimeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.starTimeIndex, value);
    }

    /**
     * Reads a non-nullable BOOLEAN column, so no null case arises.
     */
    public boolean realmGet$IsGroup() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.IsGroupIndex);
    }

    /**
     * Writes IsGroup directly; a primitive boolean cannot carry null.
     */
    public void realmSet$IsGroup(boolean value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.IsGroupIndex, value);
    }

    /**
     * Reads the non-nullable isTop BOOLEAN column.
     */
    public boolean realmGet$isTop() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.isTopIndex);
    }

    /**
     * Writes isTop directly with no null branch.
     */
    public void realmSet$isTop(boolean value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isTopIndex, value);
    }

    /**
     * hidden is held in an INTEGER column, not a BOOLEAN one, and is narrowed from long to int on
     * read like MsgCount.
     */
    public int realmGet$hidden() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.hiddenIndex);
    }

    /**
     * Stores hidden as a long; any int is accepted, not only 0 or 1.
     */
    public void realmSet$hidden(int value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.hiddenIndex, value);
    }

    /**
     * Returns the notice text, possibly null.
     */
    public String realmGet$notice() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.noticeIndex);
    }

    /**
     * Writes notice, clearing the column for null.
     */
    public void realmSet$notice(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.noticeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.noticeIndex, value);
    }

    /**
     * member_count is a nullable String column, so the count is returned as text and may be null
     * rather than a number.
     */
    public String realmGet$member_count() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.member_countIndex);
    }

    /**
     * Stores member_count as text; no numeric check is made.
     */
    public void realmSet$member_count(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.member_countIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.member_countIndex, value);
    }

    /**
     * Returns venueName, possibly null.
     */
    public String realmGet$venueName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.venueNameIndex);
    }

    /**
     * Writes venueName with the shared null branch.
     */
    public void realmSet$venueName(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.venueNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.venueNameIndex, value);
    }

    /**
     * Returns tagName, possibly null.
     */
    public String realmGet$tagName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.tagNameIndex);
    }

    /**
     * Writes tagName, clearing it for null.
     */
    public void realmSet$tagName(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.tagNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.tagNameIndex, value);
    }

    /**
     * Returns iconUrl as stored text; nothing checks its form.
     */
    public String realmGet$iconUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.iconUrlIndex);
    }

    /**
     * Writes iconUrl, clearing it for null.
     */
    public void realmSet$iconUrl(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.iconUrlIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.iconUrlIndex, value);
    }

    /**
     * Returns sortLetters, possibly null.
     */
    public String realmGet$sortLetters() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.sortLettersIndex);
    }

    /**
     * Writes sortLetters, clearing it for null.
     */
    public void realmSet$sortLetters(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sortLettersIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.sortLettersIndex, value);
    }

    /**
     * Returns category, possibly null.
     */
    public String realmGet$category() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.categoryIndex);
    }

    /**
     * Writes category, clearing it for null.
     */
    public void realmSet$category(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.categoryIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.categoryIndex, value);
    }

    /**
     * Returns session_id, possibly null.
     */
    public String realmGet$session_id() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.session_idIndex);
    }

    /**
     * Writes session_id, clearing it for null.
     */
    public void realmSet$session_id(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.session_idIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.session_idIndex, value);
    }

    /**
     * Wraps the row's link list in a RealmList of DydPersonData; the wrapper reads through to the
     * LinkView, so the cached instance reflects later changes to the links.
     */
    public RealmList<DydPersonData> realmGet$persons() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (personsRealmList != null) {
            return personsRealmList;
        } else {
            // The LinkView holds row indices into the class_DydPersonData table for this row.
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.personsIndex);
            personsRealmList = new RealmList<DydPersonData>(DydPersonData.class, linkView, proxyState.getRealm$realm());
            return personsRealmList;
        }
    }

    /**
     * Replaces every persons link on this row with links to the given list's elements, in list
     * order.
     */
    public void realmSet$persons(RealmList<DydPersonData> value) {
        proxyState.getRealm$realm().checkIfValid();
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.personsIndex);
        // Links are cleared before any element is checked, so null leaves the list empty, and an
        // element that fails a check leaves only the elements before it linked.
        links.clear();
        if (value == null) {
            return;
        }
        RealmList<DydPersonData> original = value;
        for (RealmModel linkedObject : original) {
            // An element that is unmanaged or whose row was deleted is rejected, since only a
            // managed row has an index to link to.
            if (!(RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of \'value\' must be a valid managed object.");
            }
            // The check compares Realm instances by identity, so an element from a different
            // instance, even one open on the same file, is rejected.
            if (((RealmObjectProxy)linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of \'value\' must belong to the same Realm.");
            }
            // Stores the target's row index; the same element given twice is linked twice.
            links.add(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Lazily wraps and caches the ChangGuan link list, following the same pattern as
     * realmGet$persons with DydChangGuanInfoData as the element type.
     */
    public RealmList<DydChangGuanInfoData> realmGet$ChangGuan() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (ChangGuanRealmList != null) {
            return ChangGuanRealmList;
        } else {
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.ChangGuanIndex);
            ChangGuanRealmList = new RealmList<DydChangGuanInfoData>(DydChangGuanInfoData.class, linkView, proxyState.getRealm$realm());
            return ChangGuanRealmList;
        }
    }

    /**
     * Replaces all ChangGuan links with those of the given list; null leaves the list empty.
     */
    public void realmSet$ChangGuan(RealmList<DydChangGuanInfoData> value) {
        proxyState.getRealm$realm().checkIfValid();
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.ChangGuanIndex);
        // Clearing comes first, as in realmSet$persons, so a rejected element leaves the list
        // holding only the elements before it.
        links.clear();
        if (value == null) {
            return;
        }
        RealmList<DydChangGuanInfoData> original = value;
        for (RealmModel linkedObject : original) {
            // Rejects unmanaged or deleted elements, which have no row index to link.
            if (!(RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of \'value\' must be a valid managed object.");
            }
            // Elements must come from this exact Realm instance, compared by identity.
            if (((RealmObjectProxy)linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of \'value\' must belong to the same Realm.");
            }
            // Appends the element's row index in class_DydChangGuanInfoData.
            links.add(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Creates the class_DydChatData table with its 23 columns when it is absent, or returns the
     * existing table without checking its columns, which validateTable does instead.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        Table table;
        if (!transaction.hasTable("class_DydChatData")) {
            // hasTable just reported the table missing, so this getTable call is the one that
            // brings it into the transaction before columns are added.
            table = transaction.getTable("class_DydChatData");
            // Columns are added in FIELD_NAMES order; the third argument marks nullability, true
            // for every String column and false for the int and boolean columns.
            table.addColumn(RealmFieldType.STRING, "friendid", true);
            table.addColumn(RealmFieldType.STRING, "Pid", true);
            table.addColumn(RealmFieldType.STRING, "lastMsg", true);
            table.addColumn(RealmFieldType.STRING, "lastMsgDate", true);
            table.addColumn(RealmFieldType.STRING, "ChatName", true);
            table.addColumn(RealmFieldType.STRING, "EndTime", true);
            table.addColumn(RealmFieldType.STRING, "Conversation_id", true);
            // MsgCount is non-nullable, matching its primitive int accessor.
            table.addColumn(RealmFieldType.INTEGER, "MsgCount", false);
            table.addColumn(RealmFieldType.INTEGER, "sex", false);
            table.addColumn(RealmFieldType.STRING, "starTime", true);
            table.addColumn(RealmFieldType.BOOLEAN, "IsGroup", false);
            table.addColumn(RealmFieldType.BOOLEAN, "isTop", false);
            table.addColumn(RealmFieldType.INTEGER, "hidden", false);
            table.addColumn(RealmFieldType.STRING, "notice", true);
            table.addColumn(RealmFieldType.STRING, "member_count", true);
            table.addColumn(RealmFieldType.STRING, "venueName", true);
            table.addColumn(RealmFieldType.STRING, "tagName", true);
            table.addColumn(RealmFieldType.STRING, "iconUrl", true);
            table.addColumn(RealmFieldType.STRING, "sortLetters", true);
            table.addColumn(RealmFieldType.STRING, "category", true);
            table.addColumn(RealmFieldType.STRING, "session_id", true);
            // A link column needs its target table to exist, so DydPersonData's table is created
            // first when it is absent.
            if (!transaction.hasTable("class_DydPersonData")) {
                DydPersonDataRealmProxy.initTable(transaction);
            }
            // persons becomes a LIST link column pointing at class_DydPersonData rows.
            table.addColumnLink(RealmFieldType.LIST, "persons", transaction.getTable("class_DydPersonData"));
            // The same ordering applies to the ChangGuan target table.
            if (!transaction.hasTable("class_DydChangGuanInfoData")) {
                DydChangGuanInfoDataRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.LIST, "ChangGuan", transaction.getTable("class_DydChangGuanInfoData"));
            table.setPrimaryKey("");
        } else {
            // An existing table is returned as is, keeping whatever columns it already has.
            table = transaction.getTable("class_DydChatData");
        }
        return table;
    }

    /**
     * Checks an existing file's table against this model and returns the column positions for
     * building proxies; the first mismatch found throws RealmMigrationNeededException carrying the
     * file path.
     */
    public static DydChatDataColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_DydChatData")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The DydChatData class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_DydChatData");
        // The count must match exactly, so a table with 24 columns fails just as one with 22 does.
        if (table.getColumnCount() != 23) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 23 but was " + table.getColumnCount());
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Builds a name-to-type map from all 23 columns so each field below is found by name, not
        // by position.
        for (long i = 0; i < 23; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the per-field checks because the nullability tests below need these column
        // positions.
        final DydChatDataColumnInfo columnInfo = new DydChatDataColumnInfo(transaction.getPath(), table);

        // For each field the order is: present, right type, right nullability; a missing field is
        // reported before any type problem.
        if (!columnTypes.containsKey("friendid")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'friendid' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("friendid") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'friendid' in existing Realm file.");
        }
        // String fields need nullable columns, matching setters that write null.
        if (!table.isColumnNullable(columnInfo.friendidIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'friendid' is required. Either set @Required to field 'friendid' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("Pid")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'Pid' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("Pid") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'Pid' in existing Realm file.");
        }
        // The same three checks repeat for each String field, each raising its own field-specific
        // message.
        if (!table.isColumnNullable(columnInfo.PidIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'Pid' is required. Either set @Required to field 'Pid' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("lastMsg")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'lastMsg' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("lastMsg") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'lastMsg' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.lastMsgIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'lastMsg' is required. Either set @Required to field 'lastMsg' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("lastMsgDate")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'lastMsgDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("lastMsgDate") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'lastMsgDate' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.lastMsgDateIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'lastMsgDate' is required. Either set @Required to field 'lastMsgDate' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("ChatName")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'ChatName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("ChatName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'ChatName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.ChatNameIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'ChatName' is required. Either set @Required to field 'ChatName' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("EndTime")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'EndTime' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("EndTime") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'EndTime' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.EndTimeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'EndTime' is required. Either set @Required to field 'EndTime' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("Conversation_id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'Conversation_id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("Conversation_id") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'Conversation_id' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.Conversation_idIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'Conversation_id' is required. Either set @Required to field 'Conversation_id' or migrate using RealmObjectSchema.setNullable().");
        }

        // Primitive int fields follow the same presence and type checks but expect INTEGER
        // columns.
        if (!columnTypes.containsKey("MsgCount")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'MsgCount' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("MsgCount") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'MsgCount' in existing Realm file.");
        }
        // For primitive fields the nullability test is inverted: a nullable column is rejected
        // because an int accessor cannot return null.
        if (table.isColumnNullable(columnInfo.MsgCountIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'MsgCount' does support null values in the existing Realm file. Use corresponding boxed type for field 'MsgCount' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("sex")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'sex' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("sex") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'sex' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.sexIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'sex' does support null values in the existing Realm file. Use corresponding boxed type for field 'sex' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("starTime")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'starTime' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("starTime") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'starTime' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.starTimeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'starTime' is required. Either set @Required to field 'starTime' or migrate using RealmObjectSchema.setNullable().");
        }

        // Boolean fields need BOOLEAN columns that are not nullable.
        if (!columnTypes.containsKey("IsGroup")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'IsGroup' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("IsGroup") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'IsGroup' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.IsGroupIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'IsGroup' does support null values in the existing Realm file. Use corresponding boxed type for field 'IsGroup' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("isTop")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'isTop' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isTop") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'isTop' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.isTopIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'isTop' does support null values in the existing Realm file. Use corresponding boxed type for field 'isTop' or migrate using RealmObjectSchema.setNullable().");
        }

        // hidden is checked as an INTEGER column, matching its int accessor.
        if (!columnTypes.containsKey("hidden")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'hidden' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("hidden") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'hidden' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.hiddenIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'hidden' does support null values in the existing Realm file. Use corresponding boxed type for field 'hidden' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("notice")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'notice' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("notice") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'notice' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.noticeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'notice' is required. Either set @Required to field 'notice' or migrate using RealmObjectSchema.setNullable().");
        }

        // member_count is expected as a nullable STRING column, matching its String accessor.
        if (!columnTypes.containsKey("member_count")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'member_count' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("member_count") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'member_count' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.member_countIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'member_count' is required. Either set @Required to field 'member_count' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("venueName")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'venueName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("venueName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'venueName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.venueNameIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'venueName' is required. Either set @Required to field 'venueName' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("tagName")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'tagName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("tagName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'tagName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.tagNameIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'tagName' is required. Either set @Required to field 'tagName' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("iconUrl")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'iconUrl' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("iconUrl") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'iconUrl' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.iconUrlIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'iconUrl' is required. Either set @Required to field 'iconUrl' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("sortLetters")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'sortLetters' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("sortLetters") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'sortLetters' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.sortLettersIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'sortLetters' is required. Either set @Required to field 'sortLetters' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("category")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'category' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("category") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'category' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.categoryIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'category' is required. Either set @Required to field 'category' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("session_id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'session_id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("session_id") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'session_id' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.session_idIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'session_id' is required. Either set @Required to field 'session_id' or migrate using RealmObjectSchema.setNullable().");
        }

        // Link fields are checked differently: the column must be a LIST and its target table must
        // exist.
        if (!columnTypes.containsKey("persons")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'persons'");
        }
        if (columnTypes.get("persons") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'DydPersonData' for field 'persons'");
        }
        if (!transaction.hasTable("class_DydPersonData")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_DydPersonData' for field 'persons'");
        }
        Table table_persons = transaction.getTable("class_DydPersonData");
        // Compares the schema of the table the persons column actually links to with the current
        // class_DydPersonData table.
        if (!table.getLinkTarget(columnInfo.personsIndex).hasSameSchema(table_persons)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'persons': '" + table.getLinkTarget(columnInfo.personsIndex).getName() + "' expected - was '" + table_persons.getName() + "'");
        }

        // ChangGuan gets the same LIST and target-table checks, against
        // class_DydChangGuanInfoData.
        if (!columnTypes.containsKey("ChangGuan")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'ChangGuan'");
        }
        if (columnTypes.get("ChangGuan") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'DydChangGuanInfoData' for field 'ChangGuan'");
        }
        if (!transaction.hasTable("class_DydChangGuanInfoData")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_DydChangGuanInfoData' for field 'ChangGuan'");
        }
        Table table_ChangGuan = transaction.getTable("class_DydChangGuanInfoData");
        // The link target of ChangGuan must have the same schema as the named target table.
        if (!table.getLinkTarget(columnInfo.ChangGuanIndex).hasSameSchema(table_ChangGuan)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'ChangGuan': '" + table.getLinkTarget(columnInfo.ChangGuanIndex).getName() + "' expected - was '" + table_ChangGuan.getName() + "'");
        }

        // Reached only when all 23 fields passed; this column info is what the proxy constructor
        // expects.
        return columnInfo;
    }

    /**
     * Same name that initTable and validateTable use, with the class_ prefix in front of the model
     * name.
     */
    public static String getTableName() {
        return "class_DydChatData";
    }

    /**
     * Returns the unmodifiable list, so callers share one instance.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Fills a managed row from a JSONObject and returns it; keys that are absent leave the column
     * at its default, while keys present with JSON null clear String and list fields and throw for
     * primitive ones.
     */
    public static DydChatData createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // The row is created before any key is read, so an exception thrown midway leaves a partly
        // filled row in the current write transaction.
        DydChatData obj = realm.createObject(DydChatData.class);
        // has() separates an absent key, which is skipped, from an explicit null, which clears the
        // column.
        if (json.has("friendid")) {
            if (json.isNull("friendid")) {
                ((DydChatDataRealmProxyInterface) obj).realmSet$friendid(null);
            } else {
                ((DydChatDataRealmProxyInterface) obj).realmSet$friendid(json.getString("friendid"));
            }
        }
        // Each String key below follows the same absent, null and value pattern as friendid.
        if (json.has("Pid")) {
            if (json.isNull("Pid")) {
                ((DydChatDataRealmProxyInterface) obj).realmSet$Pid(null);
            } else {
                ((DydChatDataRealmProxyInterface) obj).realmSet$Pid(json.getString("Pid"));
            }
        }
        if (json.has("lastMsg")) {
            if (json.isNull("lastMsg")) {
                ((DydChatDataRealmProxyInterface) obj).realmSet$lastMsg(null);
            } else {
                ((DydChatDataRealmProxyInterface) obj).realmSet$lastMsg(json.getString("lastMsg"));
            }
        }
        if (json.has("lastMsgDate")) {
            if (json.isNull("lastMsgDate")) {
                ((DydChatDataRealmProxyInterface) obj).realmSet$lastMsgDate(null);
            } else {
                ((DydChatDataRealmProxyInterface) obj).realmSet$lastMsgDate(json.getString("lastMsgDate"));
            }
        }
        if (json.has("ChatName")) {
            if (json.isNull("ChatName")) {
                ((DydChatDataRealmProxyInterface) obj).realmSet$ChatName(null);
            } else {
                ((DydChatDataRealmProxyInterface) obj).realmSet$ChatName(json.getString("ChatName"));
            }
        }
        if (json.has("EndTime")) {
            if (json.isNull("EndTime")) {
                ((DydChatDataRealmProxyInterface) obj).realmSet$EndTime(null);
            } else {
                ((DydChatDataRealmProxyInterface) obj).realmSet$EndTime(json.getString("EndTime"));
            }
        }
        if (json.has("Conversation_id")) {
            if (json.isNull("Conversation_id")) {
                ((DydChatDataRealmProxyInterface) obj).realmSet$Conversation_id(null);
            } else {
                ((DydChatDataRealmProxyInterface) obj).realmSet$Conversation_id(json.getString("Conversation_id"));
            }
        }
        // A primitive field cannot hold null, so an explicit null throws IllegalArgumentException
        // instead of writing a value.
        if (json.has("MsgCount")) {
            // On Android, json.getInt converts numbers and numeric strings, truncating fractions;
            // 3.7 is stored as 3.
            if (json.isNull("MsgCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field MsgCount to null.");
            } else {
                ((DydChatDataRealmProxyInterface) obj).realmSet$MsgCount(json.getInt("MsgCount"));
            }
        }
        // sex follows the MsgCount pattern: null throws, anything else goes through getInt.
        if (json.has("sex")) {
            if (json.isNull("sex")) {
                throw new IllegalArgumentException("Trying to set non-nullable field sex to null.");
            } else {
                ((DydChatDataRealmProxyInterface) obj).realmSet$sex(json.getInt("sex"));
            }
        }
        if (json.has("starTime")) {
            if (json.isNull("starTime")) {
                ((DydChatDataRealmProxyInterface) obj).realmSet$starTime(null);
            } else {
                ((DydChatDataRealmProxyInterface) obj).realmSet$starTime(json.getString("starTime"));
            }
        }
        // IsGroup rejects null; getBoolean accepts a JSON boolean or the strings true and false.
        if (json.has("IsGroup")) {
            if (json.isNull("IsGroup")) {
                throw new IllegalArgumentException("Trying to set non-nullable field IsGroup to null.");
            } else {
                ((DydChatDataRealmProxyInterface) obj).realmSet$IsGroup(json.getBoolean("IsGroup"));
            }
        }
        // isTop is handled like IsGroup.
        if (json.has("isTop")) {
            if (json.isNull("isTop")) {
                throw new IllegalArgumentException("Trying to set non-nullable field isTop to null.");
            } else {
                ((DydChatDataRealmProxyInterface) obj).realmSet$isTop(json.getBoolean("isTop"));
            }
        }
        // hidden is read with getInt, so a JSON true or false here throws JSONException rather
        // than becoming 1 or 0.
        if (json.has("hidden")) {
            if (json.isNull("hidden")) {
                throw new IllegalArgumentException("Trying to set non-nullable field hidden to null.");
            } else {
                ((DydChatDataRealmProxyInterface) obj).realmSet$hidden(json.getInt("hidden"));
            }
        }
        if (json.has("notice")) {
            if (json.isNull("notice")) {
                ((DydChatDataRealmProxyInterface) obj).realmSet$notice(null);
            } else {
                ((DydChatDataRealmProxyInterface) obj).realmSet$notice(json.getString("notice"));
            }
        }
        // member_count is read with getString, so a JSON number such as 12 is stored as the text
        // 12.
        if (json.has("member_count")) {
            if (json.isNull("member_count")) {
                ((DydChatDataRealmProxyInterface) obj).realmSet$member_count(null);
            } else {
                ((DydChatDataRealmProxyInterface) obj).realmSet$member_count(json.getString("member_count"));
            }
        }
        if (json.has("venueName")) {
            if (json.isNull("venueName")) {
                ((DydChatDataRealmProxyInterface) obj).realmSet$venueName(null);
            } else {
                ((DydChatDataRealmProxyInterface) obj).realmSet$venueName(json.getString("venueName"));
            }
        }
        if (json.has("tagName")) {
            if (json.isNull("tagName")) {
                ((DydChatDataRealmProxyInterface) obj).realmSet$tagName(null);
            } else {
                ((DydChatDataRealmProxyInterface) obj).realmSet$tagName(json.getString("tagName"));
            }
        }
        if (json.has("iconUrl")) {
            if (json.isNull("iconUrl")) {
                ((DydChatDataRealmProxyInterface) obj).realmSet$iconUrl(null);
            } else {
                ((DydChatDataRealmProxyInterface) obj).realmSet$iconUrl(json.getString("iconUrl"));
            }
        }
        if (json.has("sortLetters")) {
            if (json.isNull("sortLetters")) {
                ((DydChatDataRealmProxyInterface) obj).realmSet$sortLetters(null);
            } else {
                ((DydChatDataRealmProxyInterface) obj).realmSet$sortLetters(json.getString("sortLetters"));
            }
        }
        if (json.has("category")) {
            if (json.isNull("category")) {
                ((DydChatDataRealmProxyInterface) obj).realmSet$category(null);
            } else {
                ((DydChatDataRealmProxyInterface) obj).realmSet$category(json.getString("category"));
            }
        }
        if (json.has("session_id")) {
            if (json.isNull("session_id")) {
                ((DydChatDataRealmProxyInterface) obj).realmSet$session_id(null);
            } else {
                ((DydChatDataRealmProxyInterface) obj).realmSet$session_id(json.getString("session_id"));
            }
        }
        // A null persons value clears all links; an array replaces them, each element becoming a
        // new DydPersonData row created through its own proxy with the same update flag.
        if (json.has("persons")) {
            if (json.isNull("persons")) {
                ((DydChatDataRealmProxyInterface) obj).realmSet$persons(null);
            } else {
                ((DydChatDataRealmProxyInterface) obj).realmGet$persons().clear();
                // getJSONArray throws JSONException when the value is not an array.
                JSONArray array = json.getJSONArray("persons");
                for (int i = 0; i < array.length(); i++) {
                    // Each element must be a JSON object; rows are appended in array order, so an
                    // array of three objects yields three links in that order.
                    DydPersonData item = DydPersonDataRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((DydChatDataRealmProxyInterface) obj).realmGet$persons().add(item);
                }
            }
        }
        // ChangGuan follows the same null, clear and append steps as persons, using
        // DydChangGuanInfoDataRealmProxy for each element.
        if (json.has("ChangGuan")) {
            if (json.isNull("ChangGuan")) {
                ((DydChatDataRealmProxyInterface) obj).realmSet$ChangGuan(null);
            } else {
                ((DydChatDataRealmProxyInterface) obj).realmGet$ChangGuan().clear();
                JSONArray array = json.getJSONArray("ChangGuan");
                for (int i = 0; i < array.length(); i++) {
                    // Nested rows are created through the ChangGuan element proxy with the same
                    // realm and update flag.
                    DydChangGuanInfoData item = DydChangGuanInfoDataRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((DydChatDataRealmProxyInterface) obj).realmGet$ChangGuan().add(item);
                }
            }
        }
        // The returned object is the managed proxy created at the top.
        return obj;
    }

    /**
     * Builds a managed row by reading one JSON object from the stream; unknown names are skipped,
     * and on return the reader sits just past the object's closing brace so a caller parsing an
     * array can go on.
     */
    public static DydChatData createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // As with the JSONObject path, the row exists before parsing starts, so an error midway
        // leaves it partly filled.
        DydChatData obj = realm.createObject(DydChatData.class);
        // The reader must be positioned at the start of an object, or beginObject throws.
        reader.beginObject();
        // Each pass must consume exactly one name and its whole value, or the next nextName call
        // would land on a value token.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("friendid")) {
                // The null token is consumed with skipValue before the field is cleared; otherwise
                // it would stay in the stream.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DydChatDataRealmProxyInterface) obj).realmSet$friendid(null);
                } else {
                    ((DydChatDataRealmProxyInterface) obj).realmSet$friendid(reader.nextString());
                }
            } else if (name.equals("Pid")) {
                // Every String field below uses the same peek, skip and clear handling for JSON
                // null.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DydChatDataRealmProxyInterface) obj).realmSet$Pid(null);
                } else {
                    ((DydChatDataRealmProxyInterface) obj).realmSet$Pid(reader.nextString());
                }
            } else if (name.equals("lastMsg")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DydChatDataRealmProxyInterface) obj).realmSet$lastMsg(null);
                } else {
                    ((DydChatDataRealmProxyInterface) obj).realmSet$lastMsg(reader.nextString());
                }
            } else if (name.equals("lastMsgDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DydChatDataRealmProxyInterface) obj).realmSet$lastMsgDate(null);
                } else {
                    ((DydChatDataRealmProxyInterface) obj).realmSet$lastMsgDate(reader.nextString());
                }
            } else if (name.equals("ChatName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DydChatDataRealmProxyInterface) obj).realmSet$ChatName(null);
                } else {
                    ((DydChatDataRealmProxyInterface) obj).realmSet$ChatName(reader.nextString());
                }
            } else if (name.equals("EndTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DydChatDataRealmProxyInterface) obj).realmSet$EndTime(null);
                } else {
                    ((DydChatDataRealmProxyInterface) obj).realmSet$EndTime(reader.nextString());
                }
            } else if (name.equals("Conversation_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DydChatDataRealmProxyInterface) obj).realmSet$Conversation_id(null);
                } else {
                    ((DydChatDataRealmProxyInterface) obj).realmSet$Conversation_id(reader.nextString());
                }
            } else if (name.equals("MsgCount")) {
                // For a primitive field the null is still consumed before throwing, though the
                // exception ends parsing anyway.
                if (reader.peek() == JsonToken.NULL) {
                    // After skipping, the throw stops the parse; otherwise nextInt reads the
                    // value, and a non-integral number such as 1.5 throws NumberFormatException.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field MsgCount to null.");
                } else {
                    ((DydChatDataRealmProxyInterface) obj).realmSet$MsgCount(reader.nextInt());
                }
            } else if (name.equals("sex")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field sex to null.");
                } else {
                    ((DydChatDataRealmProxyInterface) obj).realmSet$sex(reader.nextInt());
                }
            } else if (name.equals("starTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DydChatDataRealmProxyInterface) obj).realmSet$starTime(null);
                } else {
                    ((DydChatDataRealmProxyInterface) obj).realmSet$starTime(reader.nextString());
                }
            } else if (name.equals("IsGroup")) {
                // nextBoolean accepts only a JSON boolean token; a string or number here throws
                // IllegalStateException.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field IsGroup to null.");
                } else {
                    ((DydChatDataRealmProxyInterface) obj).realmSet$IsGroup(reader.nextBoolean());
                }
            } else if (name.equals("isTop")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field isTop to null.");
                } else {
                    ((DydChatDataRealmProxyInterface) obj).realmSet$isTop(reader.nextBoolean());
                }
            } else if (name.equals("hidden")) {
                // hidden is read with nextInt, so a JSON boolean throws instead of mapping to a
                // number.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field hidden to null.");
                } else {
                    ((DydChatDataRealmProxyInterface) obj).realmSet$hidden(reader.nextInt());
                }
            } else if (name.equals("notice")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DydChatDataRealmProxyInterface) obj).realmSet$notice(null);
                } else {
                    ((DydChatDataRealmProxyInterface) obj).realmSet$notice(reader.nextString());
                }
            } else if (name.equals("member_count")) {
                // nextString also accepts a number token, so a member_count of 12 is stored as the
                // text 12.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DydChatDataRealmProxyInterface) obj).realmSet$member_count(null);
                } else {
                    ((DydChatDataRealmProxyInterface) obj).realmSet$member_count(reader.nextString());
                }
            } else if (name.equals("venueName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DydChatDataRealmProxyInterface) obj).realmSet$venueName(null);
                } else {
                    ((DydChatDataRealmProxyInterface) obj).realmSet$venueName(reader.nextString());
                }
            } else if (name.equals("tagName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DydChatDataRealmProxyInterface) obj).realmSet$tagName(null);
                } else {
                    ((DydChatDataRealmProxyInterface) obj).realmSet$tagName(reader.nextString());
                }
            } else if (name.equals("iconUrl")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DydChatDataRealmProxyInterface) obj).realmSet$iconUrl(null);
                } else {
                    ((DydChatDataRealmProxyInterface) obj).realmSet$iconUrl(reader.nextString());
                }
            } else if (name.equals("sortLetters")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DydChatDataRealmProxyInterface) obj).realmSet$sortLetters(null);
                } else {
                    ((DydChatDataRealmProxyInterface) obj).realmSet$sortLetters(reader.nextString());
                }
            } else if (name.equals("category")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DydChatDataRealmProxyInterface) obj).realmSet$category(null);
                } else {
                    ((DydChatDataRealmProxyInterface) obj).realmSet$category(reader.nextString());
                }
            } else if (name.equals("session_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DydChatDataRealmProxyInterface) obj).realmSet$session_id(null);
                } else {
                    ((DydChatDataRealmProxyInterface) obj).realmSet$session_id(reader.nextString());
                }
            } else if (name.equals("persons")) {
                // A null persons value clears the links; otherwise each array element is parsed as
                // a DydPersonData object and appended.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DydChatDataRealmProxyInterface) obj).realmSet$persons(null);
                } else {
                    // The array is entered here and left at endArray, so each element parser must
                    // consume exactly one object.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // The element proxy reads one object from the same reader, advancing it to
                        // the next element.
                        DydPersonData item = DydPersonDataRealmProxy.createUsingJsonStream(realm, reader);
                        ((DydChatDataRealmProxyInterface) obj).realmGet$persons().add(item);
                    }
                    // Closes the array so the outer loop resumes at the next field name.
                    reader.endArray();
                }
            } else if (name.equals("ChangGuan")) {
                // ChangGuan repeats the persons handling with DydChangGuanInfoData elements.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DydChatDataRealmProxyInterface) obj).realmSet$ChangGuan(null);
                } else {
                    reader.beginArray();
                    while (reader.hasNext()) {
                        DydChangGuanInfoData item = DydChangGuanInfoDataRealmProxy.createUsingJsonStream(realm, reader);
                        ((DydChatDataRealmProxyInterface) obj).realmGet$ChangGuan().add(item);
                    }
                    // Leaves the ChangGuan array so the next name can be read.
                    reader.endArray();
                }
            } else {
                // skipValue drops the whole value of an unknown name, nested objects and arrays
                // included.
                reader.skipValue();
            }
        }
        // Consumes the closing brace, leaving the reader positioned for whatever follows this
        // object.
        reader.endObject();
        return obj;
    }

    /**
     * Returns the object itself when it already belongs to a Realm on the same file, throws when
     * it belongs to a Realm on another thread, and otherwise copies it into this Realm.
     */
    public static DydChatData copyOrUpdate(Realm realm, DydChatData object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // An object bound to a Realm opened on another thread is rejected before any row is
        // created.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // The match is by file path, not instance, so an object from another instance on the same
        // file and thread is returned unchanged.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        // Unmanaged objects, and managed ones from a different file, reach the copy.
        return copy(realm, object, update, cache);
    }

    /**
     * Creates a new row and copies every field and both lists from newObject, recording each
     * copied source in cache so objects reached more than once during one copy map to one row.
     */
    public static DydChatData copy(Realm realm, DydChatData newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        DydChatData realmObject = realm.createObject(DydChatData.class);
        // Registering before the lists are copied means a list element that leads back to
        // newObject finds this row in the cache instead of copying newObject again.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        ((DydChatDataRealmProxyInterface) realmObject).realmSet$friendid(((DydChatDataRealmProxyInterface) newObject).realmGet$friendid());
        ((DydChatDataRealmProxyInterface) realmObject).realmSet$Pid(((DydChatDataRealmProxyInterface) newObject).realmGet$Pid());
        ((DydChatDataRealmProxyInterface) realmObject).realmSet$lastMsg(((DydChatDataRealmProxyInterface) newObject).realmGet$lastMsg());
        ((DydChatDataRealmProxyInterface) realmObject).realmSet$lastMsgDate(((DydChatDataRealmProxyInterface) newObject).realmGet$lastMsgDate());
        ((DydChatDataRealmProxyInterface) realmObject).realmSet$ChatName(((DydChatDataRealmProxyInterface) newObject).realmGet$ChatName());
        ((DydChatDataRealmProxyInterface) realmObject).realmSet$EndTime(((DydChatDataRealmProxyInterface) newObject).realmGet$EndTime());
        ((DydChatDataRealmProxyInterface) realmObject).realmSet$Conversation_id(((DydChatDataRealmProxyInterface) newObject).realmGet$Conversation_id());
        ((DydChatDataRealmProxyInterface) realmObject).realmSet$MsgCount(((DydChatDataRealmProxyInterface) newObject).realmGet$MsgCount());
        ((DydChatDataRealmProxyInterface) realmObject).realmSet$sex(((DydChatDataRealmProxyInterface) newObject).realmGet$sex());
        ((DydChatDataRealmProxyInterface) realmObject).realmSet$starTime(((DydChatDataRealmProxyInterface) newObject).realmGet$starTime());
        ((DydChatDataRealmProxyInterface) realmObject).realmSet$IsGroup(((DydChatDataRealmProxyInterface) newObject).realmGet$IsGroup());
        ((DydChatDataRealmProxyInterface) realmObject).realmSet$isTop(((DydChatDataRealmProxyInterface) newObject).realmGet$isTop());
        ((DydChatDataRealmProxyInterface) realmObject).realmSet$hidden(((DydChatDataRealmProxyInterface) newObject).realmGet$hidden());
        ((DydChatDataRealmProxyInterface) realmObject).realmSet$notice(((DydChatDataRealmProxyInterface) newObject).realmGet$notice());
        ((DydChatDataRealmProxyInterface) realmObject).realmSet$member_count(((DydChatDataRealmProxyInterface) newObject).realmGet$member_count());
        ((DydChatDataRealmProxyInterface) realmObject).realmSet$venueName(((DydChatDataRealmProxyInterface) newObject).realmGet$venueName());
        ((DydChatDataRealmProxyInterface) realmObject).realmSet$tagName(((DydChatDataRealmProxyInterface) newObject).realmGet$tagName());
        ((DydChatDataRealmProxyInterface) realmObject).realmSet$iconUrl(((DydChatDataRealmProxyInterface) newObject).realmGet$iconUrl());
        ((DydChatDataRealmProxyInterface) realmObject).realmSet$sortLetters(((DydChatDataRealmProxyInterface) newObject).realmGet$sortLetters());
        ((DydChatDataRealmProxyInterface) realmObject).realmSet$category(((DydChatDataRealmProxyInterface) newObject).realmGet$category());
        ((DydChatDataRealmProxyInterface) realmObject).realmSet$session_id(((DydChatDataRealmProxyInterface) newObject).realmGet$session_id());

        // An unmanaged source may have a null persons list, in which case the new row's list stays
        // empty.
        RealmList<DydPersonData> personsList = ((DydChatDataRealmProxyInterface) newObject).realmGet$persons();
        if (personsList != null) {
            RealmList<DydPersonData> personsRealmList = ((DydChatDataRealmProxyInterface) realmObject).realmGet$persons();
            for (int i = 0; i < personsList.size(); i++) {
                DydPersonData personsItem = personsList.get(i);
                // An element already copied during this operation is linked to its existing
                // managed copy rather than copied again.
                DydPersonData cachepersons = (DydPersonData) cache.get(personsItem);
                if (cachepersons != null) {
                    personsRealmList.add(cachepersons);
                } else {
                    // Elements not yet copied go through the element proxy's copyOrUpdate, which
                    // also returns elements that already belong to this file unchanged.
                    personsRealmList.add(DydPersonDataRealmProxy.copyOrUpdate(realm, personsList.get(i), update, cache));
                }
            }
        }

        // ChangGuan elements are copied with the same null check and cache reuse as persons.
        RealmList<DydChangGuanInfoData> ChangGuanList = ((DydChatDataRealmProxyInterface) newObject).realmGet$ChangGuan();
        if (ChangGuanList != null) {
            RealmList<DydChangGuanInfoData> ChangGuanRealmList = ((DydChatDataRealmProxyInterface) realmObject).realmGet$ChangGuan();
            for (int i = 0; i < ChangGuanList.size(); i++) {
                DydChangGuanInfoData ChangGuanItem = ChangGuanList.get(i);
                // Cache lookup for a ChangGuan element already copied in this operation.
                DydChangGuanInfoData cacheChangGuan = (DydChangGuanInfoData) cache.get(ChangGuanItem);
                if (cacheChangGuan != null) {
                    ChangGuanRealmList.add(cacheChangGuan);
                } else {
                    // Uncopied ChangGuan elements are handed to their own proxy's copyOrUpdate
                    // with the same cache.
                    ChangGuanRealmList.add(DydChangGuanInfoDataRealmProxy.copyOrUpdate(realm, ChangGuanList.get(i), update, cache));
                }
            }
        }
        // The returned object is the new managed proxy, not the argument.
        return realmObject;
    }

    /**
     * Builds an unmanaged DydChatData holding the managed object's values, following list links
     * until maxDepth; cache maps each managed object to its copy and the smallest depth it was
     * reached at.
     */
    public static DydChatData createDetachedCopy(DydChatData realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Past the depth limit, or for a null object, there is no copy; callers receive null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        DydChatData unmanagedObject;
        // A cached copy made at the same or a smaller depth already holds everything reachable
        // from here, so it is returned as is.
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Example: maxDepth 2 and a copy first made at depth 1; reaching the object again
                // at depth 2 returns that copy unchanged.
                return (DydChatData)cachedObject.object;
            } else {
                // Reached now at a smaller depth than before, the cached copy is refilled so its
                // lists can go deeper; a copy first made at depth 2 with maxDepth 2 had null
                // lists, and revisiting at depth 1 fills them.
                unmanagedObject = (DydChatData)cachedObject.object;
                // Recording the new smaller depth keeps later visits at this depth or deeper from
                // refilling again.
                cachedObject.minDepth = currentDepth;
            }
        } else {
            // First visit: a fresh unmanaged instance is cached before fields are filled so a link
            // back to this object returns the same copy.
            unmanagedObject = new DydChatData();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((DydChatDataRealmProxyInterface) unmanagedObject).realmSet$friendid(((DydChatDataRealmProxyInterface) realmObject).realmGet$friendid());
        ((DydChatDataRealmProxyInterface) unmanagedObject).realmSet$Pid(((DydChatDataRealmProxyInterface) realmObject).realmGet$Pid());
        ((DydChatDataRealmProxyInterface) unmanagedObject).realmSet$lastMsg(((DydChatDataRealmProxyInterface) realmObject).realmGet$lastMsg());
        ((DydChatDataRealmProxyInterface) unmanagedObject).realmSet$lastMsgDate(((DydChatDataRealmProxyInterface) realmObject).realmGet$lastMsgDate());
        ((DydChatDataRealmProxyInterface) unmanagedObject).realmSet$ChatName(((DydChatDataRealmProxyInterface) realmObject).realmGet$ChatName());
        ((DydChatDataRealmProxyInterface) unmanagedObject).realmSet$EndTime(((DydChatDataRealmProxyInterface) realmObject).realmGet$EndTime());
        ((DydChatDataRealmProxyInterface) unmanagedObject).realmSet$Conversation_id(((DydChatDataRealmProxyInterface) realmObject).realmGet$Conversation_id());
        ((DydChatDataRealmProxyInterface) unmanagedObject).realmSet$MsgCount(((DydChatDataRealmProxyInterface) realmObject).realmGet$MsgCount());
        ((DydChatDataRealmProxyInterface) unmanagedObject).realmSet$sex(((DydChatDataRealmProxyInterface) realmObject).realmGet$sex());
        ((DydChatDataRealmProxyInterface) unmanagedObject).realmSet$starTime(((DydChatDataRealmProxyInterface) realmObject).realmGet$starTime());
        ((DydChatDataRealmProxyInterface) unmanagedObject).realmSet$IsGroup(((DydChatDataRealmProxyInterface) realmObject).realmGet$IsGroup());
        ((DydChatDataRealmProxyInterface) unmanagedObject).realmSet$isTop(((DydChatDataRealmProxyInterface) realmObject).realmGet$isTop());
        ((DydChatDataRealmProxyInterface) unmanagedObject).realmSet$hidden(((DydChatDataRealmProxyInterface) realmObject).realmGet$hidden());
        ((DydChatDataRealmProxyInterface) unmanagedObject).realmSet$notice(((DydChatDataRealmProxyInterface) realmObject).realmGet$notice());
        ((DydChatDataRealmProxyInterface) unmanagedObject).realmSet$member_count(((DydChatDataRealmProxyInterface) realmObject).realmGet$member_count());
        ((DydChatDataRealmProxyInterface) unmanagedObject).realmSet$venueName(((DydChatDataRealmProxyInterface) realmObject).realmGet$venueName());
        ((DydChatDataRealmProxyInterface) unmanagedObject).realmSet$tagName(((DydChatDataRealmProxyInterface) realmObject).realmGet$tagName());
        ((DydChatDataRealmProxyInterface) unmanagedObject).realmSet$iconUrl(((DydChatDataRealmProxyInterface) realmObject).realmGet$iconUrl());
        ((DydChatDataRealmProxyInterface) unmanagedObject).realmSet$sortLetters(((DydChatDataRealmProxyInterface) realmObject).realmGet$sortLetters());
        ((DydChatDataRealmProxyInterface) unmanagedObject).realmSet$category(((DydChatDataRealmProxyInterface) realmObject).realmGet$category());
        ((DydChatDataRealmProxyInterface) unmanagedObject).realmSet$session_id(((DydChatDataRealmProxyInterface) realmObject).realmGet$session_id());

        // At the depth limit the copy's persons list is set to null rather than to an empty list.
        if (currentDepth == maxDepth) {
            ((DydChatDataRealmProxyInterface) unmanagedObject).realmSet$persons(null);
        } else {
            // Reads the managed persons list; its elements are copied one level deeper.
            RealmList<DydPersonData> managedpersonsList = ((DydChatDataRealmProxyInterface) realmObject).realmGet$persons();
            // The new unmanaged list is attached to the copy before being filled.
            RealmList<DydPersonData> unmanagedpersonsList = new RealmList<DydPersonData>();
            ((DydChatDataRealmProxyInterface) unmanagedObject).realmSet$persons(unmanagedpersonsList);
            // Elements are copied at currentDepth + 1, so with maxDepth 1 a top-level call at
            // depth 0 copies each person at depth 1, and that person's own lists end up null.
            int nextDepth = currentDepth + 1;
            int size = managedpersonsList.size();
            for (int i = 0; i < size; i++) {
                // The element proxy shares the same cache, so an element reached twice yields the
                // same unmanaged instance in both places.
                DydPersonData item = DydPersonDataRealmProxy.createDetachedCopy(managedpersonsList.get(i), nextDepth, maxDepth, cache);
                unmanagedpersonsList.add(item);
            }
        }

        // ChangGuan follows the same depth rule: null at the limit, else copied one level deeper.
        if (currentDepth == maxDepth) {
            ((DydChatDataRealmProxyInterface) unmanagedObject).realmSet$ChangGuan(null);
        } else {
            RealmList<DydChangGuanInfoData> managedChangGuanList = ((DydChatDataRealmProxyInterface) realmObject).realmGet$ChangGuan();
            RealmList<DydChangGuanInfoData> unmanagedChangGuanList = new RealmList<DydChangGuanInfoData>();
            ((DydChatDataRealmProxyInterface) unmanagedObject).realmSet$ChangGuan(unmanagedChangGuanList);
            int nextDepth = currentDepth + 1;
            // Size is read once before the loop; each element is copied through
            // DydChangGuanInfoDataRealmProxy with the shared cache.
            int size = managedChangGuanList.size();
            for (int i = 0; i < size; i++) {
                DydChangGuanInfoData item = DydChangGuanInfoDataRealmProxy.createDetachedCopy(managedChangGuanList.get(i), nextDepth, maxDepth, cache);
                unmanagedChangGuanList.add(item);
            }
        }
        // Returns the filled unmanaged copy, which may be the one reused from the cache.
        return unmanagedObject;
    }

    /**
     * Lists each field in braces, in FIELD_NAMES order, inside "DydChatData = [...]"; for example
     * a row with two persons and no ChangGuan ends with
     * {persons:RealmList<DydPersonData>[2]},{ChangGuan:RealmList<DydChangGuanInfoData>[0]}].
     */
    @Override
    public String toString() {
        // A deleted or closed object returns a fixed text without touching its row, since the
        // getters would throw.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("DydChatData = [");
        stringBuilder.append("{friendid:");
        // Null strings print as the word null; non-null ones print as stored, without quotes.
        stringBuilder.append(realmGet$friendid() != null ? realmGet$friendid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Pid:");
        stringBuilder.append(realmGet$Pid() != null ? realmGet$Pid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastMsg:");
        stringBuilder.append(realmGet$lastMsg() != null ? realmGet$lastMsg() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastMsgDate:");
        stringBuilder.append(realmGet$lastMsgDate() != null ? realmGet$lastMsgDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ChatName:");
        stringBuilder.append(realmGet$ChatName() != null ? realmGet$ChatName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{EndTime:");
        stringBuilder.append(realmGet$EndTime() != null ? realmGet$EndTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Conversation_id:");
        stringBuilder.append(realmGet$Conversation_id() != null ? realmGet$Conversation_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{MsgCount:");
        // Primitive fields are appended directly, so MsgCount 0 prints as 0.
        stringBuilder.append(realmGet$MsgCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sex:");
        stringBuilder.append(realmGet$sex());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{starTime:");
        stringBuilder.append(realmGet$starTime() != null ? realmGet$starTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{IsGroup:");
        stringBuilder.append(realmGet$IsGroup());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isTop:");
        stringBuilder.append(realmGet$isTop());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{hidden:");
        stringBuilder.append(realmGet$hidden());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{notice:");
        stringBuilder.append(realmGet$notice() != null ? realmGet$notice() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{member_count:");
        stringBuilder.append(realmGet$member_count() != null ? realmGet$member_count() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{venueName:");
        stringBuilder.append(realmGet$venueName() != null ? realmGet$venueName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tagName:");
        stringBuilder.append(realmGet$tagName() != null ? realmGet$tagName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{iconUrl:");
        stringBuilder.append(realmGet$iconUrl() != null ? realmGet$iconUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sortLetters:");
        stringBuilder.append(realmGet$sortLetters() != null ? realmGet$sortLetters() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{category:");
        stringBuilder.append(realmGet$category() != null ? realmGet$category() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{session_id:");
        stringBuilder.append(realmGet$session_id() != null ? realmGet$session_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{persons:");
        // Lists show only their size; calling realmGet$persons here also creates and caches the
        // list wrapper if it was not built yet.
        stringBuilder.append("RealmList<DydPersonData>[").append(realmGet$persons().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ChangGuan:");
        // ChangGuan is shown by size only, like persons.
        stringBuilder.append("RealmList<DydChangGuanInfoData>[").append(realmGet$ChangGuan().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Other proxies read this state to reach the object's Realm and row, as the link setters above
     * do for their elements.
     */
    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes where the row lives, not what it holds: the Realm file path, the table name and the
     * row index, so two proxies for the same row give the same hash.
     */
    @Override
    public int hashCode() {
        // A null path or table name contributes 0 instead of throwing.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Combines the parts as 31 × previous + part, starting at 17, giving 31 × (31 × (31 × 17 +
        // pathHash) + tableHash) + indexHash.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XORing its high and low halves; index 2^32 + 3
        // gives (2^32 + 3) ^ 1, which narrows to 2.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row: same Realm path, same table name and
     * same row index; field values are not compared, matching the inputs of hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class is compared, so a proxy never equals an unmanaged DydChatData even with
        // identical field values.
        if (o == null || getClass() != o.getClass()) return false;

        DydChatDataRealmProxy aDydChatData = (DydChatDataRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aDydChatData.proxyState.getRealm$realm().getPath();
        // Paths are compared null-safely: two null paths count as equal, and a null paired with a
        // non-null does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aDydChatData.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row indices are compared last, once the file and table are known to match.
        if (proxyState.getRow$realm().getIndex() != aDydChatData.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
