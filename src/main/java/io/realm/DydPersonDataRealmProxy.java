/*
 * Maps the DydPersonData model onto the Realm table class_DydPersonData. The proxy subclass
 * overrides each realmGet$/realmSet$ accessor so that reads and writes go straight to a table row,
 * using column indices held in DydPersonDataColumnInfo. Static helpers either create the table
 * (initTable) or check an existing one (validateTable), and the second of these also builds the
 * column info that the proxy constructor needs. Further helpers fill new managed objects from a
 * JSONObject or a streaming JsonReader, copy outside objects into a Realm, and make unmanaged
 * copies back out. Equality and hashing use the row's location rather than its field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.synono.android.chatDB.DydPersonData;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed form of DydPersonData: every accessor ignores the superclass fields and works on the
 * Realm row held in proxyState, after first calling checkIfValid on the owning Realm.
 */
public class DydPersonDataRealmProxy extends DydPersonData
        implements RealmObjectProxy, DydPersonDataRealmProxyInterface {

    /**
     * Resolves the position of each of the eight columns once per table, so accessors can address
     * cells by a long index instead of by name on every call.
     */
    static final class DydPersonDataColumnInfo extends ColumnInfo {

        /**
         * One index per model field, in the same order as initTable adds the columns and as
         * FIELD_NAMES lists them.
         */
        public final long Person_IdIndex;
        public final long Client_IdIndex;
        public final long IconUrlIndex;
        public final long IconDataIndex;
        public final long NameIndex;
        public final long session_idIndex;
        public final long SexIndex;
        public final long isFiriendIndex;

        /**
         * getValidColumnIndex looks up each named column in the given table, and the same index is
         * also stored under its field name. The map's initial capacity of 8 matches the eight
         * entries put into it.
         */
        DydPersonDataColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(8);
            this.Person_IdIndex = getValidColumnIndex(path, table, "DydPersonData", "Person_Id");
            indicesMap.put("Person_Id", this.Person_IdIndex);
            this.Client_IdIndex = getValidColumnIndex(path, table, "DydPersonData", "Client_Id");
            indicesMap.put("Client_Id", this.Client_IdIndex);
            this.IconUrlIndex = getValidColumnIndex(path, table, "DydPersonData", "IconUrl");
            indicesMap.put("IconUrl", this.IconUrlIndex);
            this.IconDataIndex = getValidColumnIndex(path, table, "DydPersonData", "IconData");
            indicesMap.put("IconData", this.IconDataIndex);
            this.NameIndex = getValidColumnIndex(path, table, "DydPersonData", "Name");
            indicesMap.put("Name", this.NameIndex);
            this.session_idIndex = getValidColumnIndex(path, table, "DydPersonData", "session_id");
            indicesMap.put("session_id", this.session_idIndex);
            this.SexIndex = getValidColumnIndex(path, table, "DydPersonData", "Sex");
            indicesMap.put("Sex", this.SexIndex);
            this.isFiriendIndex = getValidColumnIndex(path, table, "DydPersonData", "isFiriend");
            indicesMap.put("isFiriend", this.isFiriendIndex);

            // Hands the name-to-index map to the ColumnInfo base class, so the indices can also be
            // looked up by field name as well as through the typed fields above.
            setIndicesMap(indicesMap);
        }
    }

    /**
     * Cast once in the constructor and then shared by every accessor of this instance.
     */
    private final DydPersonDataColumnInfo columnInfo;
    /**
     * Holds the Realm and the row this proxy reads and writes; the constructor creates it, but
     * every accessor depends on a realm and a row being present in it.
     */
    private final ProxyState proxyState;

    /**
     * The argument must really be a DydPersonDataColumnInfo, for example the one returned by
     * validateTable; any other ColumnInfo fails the cast with a ClassCastException.
     */
    DydPersonDataRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo =
                (DydPersonDataColumnInfo) columnInfo;
        this.proxyState = new ProxyState<DydPersonData>(DydPersonData.class, this);
    }

    /**
     * Reads the Person_Id string cell of this row; all six string getters follow this same
     * pattern, each with its own column index.
     */
    @Override
    public String realmGet$Person_Id() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.Person_IdIndex);
    }

    @Override
    public void realmSet$Person_Id(String value) {
        proxyState.getRealm$realm().checkIfValid();
        // Null is written with setNull instead of setString. This works because initTable makes
        // every string column nullable, and validateTable rejects files where they are not.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.Person_IdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.Person_IdIndex, value);
    }

    @Override
    public String realmGet$Client_Id() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.Client_IdIndex);
    }

    @Override
    public void realmSet$Client_Id(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.Client_IdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.Client_IdIndex, value);
    }

    @Override
    public String realmGet$IconUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.IconUrlIndex);
    }

    @Override
    public void realmSet$IconUrl(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.IconUrlIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.IconUrlIndex, value);
    }

    @Override
    public String realmGet$IconData() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.IconDataIndex);
    }

    @Override
    public void realmSet$IconData(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.IconDataIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.IconDataIndex, value);
    }

    @Override
    public String realmGet$Name() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.NameIndex);
    }

    @Override
    public void realmSet$Name(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.NameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.NameIndex, value);
    }

    @Override
    public String realmGet$session_id() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.session_idIndex);
    }

    @Override
    public void realmSet$session_id(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.session_idIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.session_idIndex, value);
    }

    /**
     * The column stores a long and the value is narrowed to int. Values written through
     * realmSet$Sex always fit, because they start as an int and are only widened to long by
     * setLong.
     */
    @Override
    public int realmGet$Sex() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.SexIndex);
    }

    @Override
    public void realmSet$Sex(int value) {
        proxyState.getRealm$realm().checkIfValid();
        // The int is widened to long for the INTEGER column; there is no null branch, since the
        // column is created non-nullable.
        proxyState.getRow$realm().setLong(columnInfo.SexIndex, value);
    }

    @Override
    public boolean realmGet$isFiriend() {
        proxyState.getRealm$realm().checkIfValid();
        // Boolean column with no null path; validateTable makes sure the stored column cannot hold
        // null.
        return proxyState.getRow$realm().getBoolean(columnInfo.isFiriendIndex);
    }

    @Override
    public void realmSet$isFiriend(boolean value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isFiriendIndex, value);
    }

    /**
     * Creates the table and its eight columns only when the transaction does not already have it;
     * otherwise the existing table is returned unchanged, without any schema check. The third
     * addColumn argument marks the six string columns nullable and the Sex and isFiriend columns
     * non-nullable, which is the split the setters and validateTable rely on.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_DydPersonData")) {
            Table table = transaction.getTable("class_DydPersonData");
            table.addColumn(RealmFieldType.STRING, "Person_Id", true);
            table.addColumn(RealmFieldType.STRING, "Client_Id", true);
            table.addColumn(RealmFieldType.STRING, "IconUrl", true);
            table.addColumn(RealmFieldType.STRING, "IconData", true);
            table.addColumn(RealmFieldType.STRING, "Name", true);
            table.addColumn(RealmFieldType.STRING, "session_id", true);
            table.addColumn(RealmFieldType.INTEGER, "Sex", false);
            table.addColumn(RealmFieldType.BOOLEAN, "isFiriend", false);
            table.setPrimaryKey("");
            return table;
        }
        return transaction.getTable("class_DydPersonData");
    }

    /**
     * Checks an existing file against this model in a fixed order: the table exists, it has
     * exactly eight columns, then for each field in turn the column is present, has the right type
     * and has the right nullability. The first check that fails throws
     * RealmMigrationNeededException with the file path; only when every check passes is the column
     * info returned for building proxies.
     */
    public static DydPersonDataColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_DydPersonData")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The DydPersonData class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_DydPersonData");
        // The count is checked before any names, so a table with all eight expected columns plus
        // one extra, nine in all, still fails here.
        if (table.getColumnCount() != 8) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 8 but was " + table.getColumnCount());
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Indices 0 to 7 are all in range because the count was just verified to be 8.
        for (long i = 0; i < 8; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Column indices are resolved here, before the per-field checks below use them to query
        // nullability.
        final DydPersonDataColumnInfo columnInfo = new DydPersonDataColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("Person_Id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'Person_Id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("Person_Id") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'Person_Id' in existing Realm file.");
        }
        // String columns must accept null, because the setters store a null String with setNull.
        if (!table.isColumnNullable(columnInfo.Person_IdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'Person_Id' is required. Either set @Required to field 'Person_Id' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("Client_Id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'Client_Id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("Client_Id") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'Client_Id' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.Client_IdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'Client_Id' is required. Either set @Required to field 'Client_Id' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("IconUrl")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'IconUrl' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("IconUrl") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'IconUrl' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.IconUrlIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'IconUrl' is required. Either set @Required to field 'IconUrl' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("IconData")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'IconData' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("IconData") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'IconData' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.IconDataIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'IconData' is required. Either set @Required to field 'IconData' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("Name")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'Name' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("Name") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'Name' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.NameIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'Name' is required. Either set @Required to field 'Name' or migrate using RealmObjectSchema.setNullable().");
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
        if (!columnTypes.containsKey("Sex")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'Sex' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("Sex") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'Sex' in existing Realm file.");
        }
        // The check is reversed for primitives: an INTEGER column that allows null is rejected,
        // because realmGet$Sex returns an int that cannot stand for null.
        if (table.isColumnNullable(columnInfo.SexIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'Sex' does support null values in the existing Realm file. Use corresponding boxed type for field 'Sex' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("isFiriend")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'isFiriend' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isFiriend") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'isFiriend' in existing Realm file.");
        }
        // As with Sex, a nullable BOOLEAN column cannot be read back through the primitive boolean
        // getter, so it is rejected.
        if (table.isColumnNullable(columnInfo.isFiriendIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'isFiriend' does support null values in the existing Realm file. Use corresponding boxed type for field 'isFiriend' or migrate using RealmObjectSchema.setNullable().");
        }
        return columnInfo;
    }

    /**
     * The same literal table name is used by initTable and validateTable.
     */
    public static String getTableName() {
        return "class_DydPersonData";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Built once in the static block and wrapped as unmodifiable, so callers of getFieldNames
     * cannot alter the list; its order matches the column order.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("Person_Id");
        fieldNames.add("Client_Id");
        fieldNames.add("IconUrl");
        fieldNames.add("IconData");
        fieldNames.add("Name");
        fieldNames.add("session_id");
        fieldNames.add("Sex");
        fieldNames.add("isFiriend");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Always creates a new row with realm.createObject and then copies over only the keys that are
     * present in the JSON, so absent keys keep the new row's default values. A JSON null clears a
     * string field but throws IllegalArgumentException for Sex or isFiriend. That exception
     * happens after the row was created and the earlier fields were set.
     */
    public static DydPersonData createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        DydPersonData obj = realm.createObject(DydPersonData.class);
        if (json.has("Person_Id")) {
            // has() comes first, so a missing key is skipped, while isNull() separates an explicit
            // JSON null from a real string value.
            if (json.isNull("Person_Id")) {
                ((DydPersonDataRealmProxyInterface) obj).realmSet$Person_Id(null);
            } else {
                ((DydPersonDataRealmProxyInterface) obj).realmSet$Person_Id(json.getString("Person_Id"));
            }
        }
        if (json.has("Client_Id")) {
            if (json.isNull("Client_Id")) {
                ((DydPersonDataRealmProxyInterface) obj).realmSet$Client_Id(null);
            } else {
                ((DydPersonDataRealmProxyInterface) obj).realmSet$Client_Id(json.getString("Client_Id"));
            }
        }
        if (json.has("IconUrl")) {
            if (json.isNull("IconUrl")) {
                ((DydPersonDataRealmProxyInterface) obj).realmSet$IconUrl(null);
            } else {
                ((DydPersonDataRealmProxyInterface) obj).realmSet$IconUrl(json.getString("IconUrl"));
            }
        }
        if (json.has("IconData")) {
            if (json.isNull("IconData")) {
                ((DydPersonDataRealmProxyInterface) obj).realmSet$IconData(null);
            } else {
                ((DydPersonDataRealmProxyInterface) obj).realmSet$IconData(json.getString("IconData"));
            }
        }
        if (json.has("Name")) {
            if (json.isNull("Name")) {
                ((DydPersonDataRealmProxyInterface) obj).realmSet$Name(null);
            } else {
                ((DydPersonDataRealmProxyInterface) obj).realmSet$Name(json.getString("Name"));
            }
        }
        if (json.has("session_id")) {
            if (json.isNull("session_id")) {
                ((DydPersonDataRealmProxyInterface) obj).realmSet$session_id(null);
            } else {
                ((DydPersonDataRealmProxyInterface) obj).realmSet$session_id(json.getString("session_id"));
            }
        }
        // getInt coerces compatible values: for example, "Sex": "1" or "Sex": 1.9 both store 1,
        // while a value that cannot be read as a number throws JSONException.
        if (json.has("Sex")) {
            if (json.isNull("Sex")) {
                throw new IllegalArgumentException("Trying to set non-nullable field Sex to null.");
            } else {
                ((DydPersonDataRealmProxyInterface) obj).realmSet$Sex(json.getInt("Sex"));
            }
        }
        // getBoolean also accepts the strings "true" and "false", ignoring case; any other value
        // throws JSONException.
        if (json.has("isFiriend")) {
            if (json.isNull("isFiriend")) {
                throw new IllegalArgumentException("Trying to set non-nullable field isFiriend to null.");
            } else {
                ((DydPersonDataRealmProxyInterface) obj).realmSet$isFiriend(json.getBoolean("isFiriend"));
            }
        }
        return obj;
    }

    /**
     * Streams a single JSON object into a newly created row, processing keys in the order they
     * arrive. If a key is repeated, its later value overwrites the earlier one, and keys the model
     * does not know are skipped. The reader must be positioned at the start of an object, and on
     * success it is left just after that object's closing brace.
     */
    public static DydPersonData createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        DydPersonData obj = realm.createObject(DydPersonData.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("Person_Id")) {
                // peek() is used to check for null without consuming it. skipValue() then consumes
                // the null token so the reader stays in step with the next name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DydPersonDataRealmProxyInterface) obj).realmSet$Person_Id(null);
                } else {
                    ((DydPersonDataRealmProxyInterface) obj).realmSet$Person_Id(reader.nextString());
                }
            } else if (name.equals("Client_Id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DydPersonDataRealmProxyInterface) obj).realmSet$Client_Id(null);
                } else {
                    ((DydPersonDataRealmProxyInterface) obj).realmSet$Client_Id(reader.nextString());
                }
            } else if (name.equals("IconUrl")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DydPersonDataRealmProxyInterface) obj).realmSet$IconUrl(null);
                } else {
                    ((DydPersonDataRealmProxyInterface) obj).realmSet$IconUrl(reader.nextString());
                }
            } else if (name.equals("IconData")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DydPersonDataRealmProxyInterface) obj).realmSet$IconData(null);
                } else {
                    ((DydPersonDataRealmProxyInterface) obj).realmSet$IconData(reader.nextString());
                }
            } else if (name.equals("Name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DydPersonDataRealmProxyInterface) obj).realmSet$Name(null);
                } else {
                    ((DydPersonDataRealmProxyInterface) obj).realmSet$Name(reader.nextString());
                }
            } else if (name.equals("session_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DydPersonDataRealmProxyInterface) obj).realmSet$session_id(null);
                } else {
                    ((DydPersonDataRealmProxyInterface) obj).realmSet$session_id(reader.nextString());
                }
            } else if (name.equals("Sex")) {
                // The null token is consumed before throwing. By then the row already exists, and
                // any fields read before Sex have already been set.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field Sex to null.");
                } else {
                    ((DydPersonDataRealmProxyInterface) obj).realmSet$Sex(reader.nextInt());
                }
            } else if (name.equals("isFiriend")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field isFiriend to null.");
                } else {
                    ((DydPersonDataRealmProxyInterface) obj).realmSet$isFiriend(reader.nextBoolean());
                }
            } else {
                // Values of unknown keys are skipped whole, including nested objects or arrays, so
                // parsing can go on with the next name.
                reader.skipValue();
            }
        }
        // Consumes the closing brace; without this, a caller reading further input would still be
        // inside the object.
        reader.endObject();
        return obj;
    }

    /**
     * Three cases: an object managed by a Realm on a different thread is rejected; one already
     * managed by a Realm with the same path is returned unchanged; anything else, such as a plain
     * new DydPersonData(), is copied into a new row. The thread check runs first, so an object
     * from another thread is rejected even when its path matches.
     */
    public static DydPersonData copyOrUpdate(Realm realm, DydPersonData object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        return (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) ? object : copy(realm, object, update, cache);
    }

    /**
     * Creates a new row and copies all eight fields across through the accessor interface, so the
     * source only has to implement DydPersonDataRealmProxyInterface, whether it is managed or not.
     */
    public static DydPersonData copy(Realm realm, DydPersonData newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        DydPersonData realmObject = realm.createObject(DydPersonData.class);
        // The source is mapped to its managed copy before any fields are copied, so callers
        // sharing this cache can find the copy again for the same source.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        ((DydPersonDataRealmProxyInterface) realmObject).realmSet$Person_Id(((DydPersonDataRealmProxyInterface) newObject).realmGet$Person_Id());
        ((DydPersonDataRealmProxyInterface) realmObject).realmSet$Client_Id(((DydPersonDataRealmProxyInterface) newObject).realmGet$Client_Id());
        ((DydPersonDataRealmProxyInterface) realmObject).realmSet$IconUrl(((DydPersonDataRealmProxyInterface) newObject).realmGet$IconUrl());
        ((DydPersonDataRealmProxyInterface) realmObject).realmSet$IconData(((DydPersonDataRealmProxyInterface) newObject).realmGet$IconData());
        ((DydPersonDataRealmProxyInterface) realmObject).realmSet$Name(((DydPersonDataRealmProxyInterface) newObject).realmGet$Name());
        ((DydPersonDataRealmProxyInterface) realmObject).realmSet$session_id(((DydPersonDataRealmProxyInterface) newObject).realmGet$session_id());
        ((DydPersonDataRealmProxyInterface) realmObject).realmSet$Sex(((DydPersonDataRealmProxyInterface) newObject).realmGet$Sex());
        ((DydPersonDataRealmProxyInterface) realmObject).realmSet$isFiriend(((DydPersonDataRealmProxyInterface) newObject).realmGet$isFiriend());
        return realmObject;
    }

    /**
     * Builds an unmanaged DydPersonData holding the row's current values, so the result no longer
     * reads from the Realm. Depth limits the copy: with maxDepth 0, a call at depth 0 copies,
     * while a call at depth 1 returns null. The cache maps each managed object to its copy and to
     * the lowest depth at which it was filled.
     */
    public static DydPersonData createDetachedCopy(DydPersonData realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        DydPersonData unmanagedObject;
        // Null input is also answered with null, before the cache is consulted.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        if (cachedObject != null) {
            // Reuse the cached object; refill it when it is now reached at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // For example, a copy cached at minDepth 1 and reached again at depth 3 is
                // returned without re-reading the row.
                return (DydPersonData)cachedObject.object;
            }
            unmanagedObject = (DydPersonData)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            // A first visit creates a fresh unmanaged object and caches it at the current depth.
            // The fields are then copied in the same way as on a refill.
            unmanagedObject = new DydPersonData();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((DydPersonDataRealmProxyInterface) unmanagedObject).realmSet$Person_Id(((DydPersonDataRealmProxyInterface) realmObject).realmGet$Person_Id());
        ((DydPersonDataRealmProxyInterface) unmanagedObject).realmSet$Client_Id(((DydPersonDataRealmProxyInterface) realmObject).realmGet$Client_Id());
        ((DydPersonDataRealmProxyInterface) unmanagedObject).realmSet$IconUrl(((DydPersonDataRealmProxyInterface) realmObject).realmGet$IconUrl());
        ((DydPersonDataRealmProxyInterface) unmanagedObject).realmSet$IconData(((DydPersonDataRealmProxyInterface) realmObject).realmGet$IconData());
        ((DydPersonDataRealmProxyInterface) unmanagedObject).realmSet$Name(((DydPersonDataRealmProxyInterface) realmObject).realmGet$Name());
        ((DydPersonDataRealmProxyInterface) unmanagedObject).realmSet$session_id(((DydPersonDataRealmProxyInterface) realmObject).realmGet$session_id());
        ((DydPersonDataRealmProxyInterface) unmanagedObject).realmSet$Sex(((DydPersonDataRealmProxyInterface) realmObject).realmGet$Sex());
        ((DydPersonDataRealmProxyInterface) unmanagedObject).realmSet$isFiriend(((DydPersonDataRealmProxyInterface) realmObject).realmGet$isFiriend());
        return unmanagedObject;
    }

    @Override
    public String toString() {
        // Any access to an invalid object's row is avoided; only this fixed text is returned.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // For example, a row with Person_Id "p1", no Client_Id, Sex 1 and isFiriend true gives
        // "DydPersonData = [{Person_Id:p1},{Client_Id:null},...,{Sex:1},{isFiriend:true}]". Each
        // string getter is called twice, once for the null test and once for the value.
        StringBuilder stringBuilder = new StringBuilder("DydPersonData = [");
        stringBuilder.append("{Person_Id:");
        stringBuilder.append(realmGet$Person_Id() != null ? realmGet$Person_Id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Client_Id:");
        stringBuilder.append(realmGet$Client_Id() != null ? realmGet$Client_Id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{IconUrl:");
        stringBuilder.append(realmGet$IconUrl() != null ? realmGet$IconUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{IconData:");
        stringBuilder.append(realmGet$IconData() != null ? realmGet$IconData() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Name:");
        stringBuilder.append(realmGet$Name() != null ? realmGet$Name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{session_id:");
        stringBuilder.append(realmGet$session_id() != null ? realmGet$session_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Sex:");
        stringBuilder.append(realmGet$Sex());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isFiriend:");
        stringBuilder.append(realmGet$isFiriend());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Gives the shared Realm machinery access to this proxy's realm and row, as copyOrUpdate does
     * when it compares threads and paths.
     */
    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines the Realm path, the table name and the row index with the usual 17/31 scheme, using
     * the same three values equals compares, so equal proxies hash alike. Field values are not
     * used, so writing to a field does not change the hash.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XOR-ing its high half into its low half; for
        // row 5 the high half is 0, so 5 is added unchanged.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row: the same Realm path, the same table
     * name and the same row index, even if they are separate instances. Field contents are never
     * compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass() is used instead of instanceof, so a plain unmanaged DydPersonData never
        // equals a proxy, even when all their fields match.
        if (o == null || getClass() != o.getClass()) return false;

        DydPersonDataRealmProxy aDydPersonData = (DydPersonDataRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aDydPersonData.proxyState.getRealm$realm().getPath();
        // A null-safe comparison: two null paths count as a match, while only one null path is a
        // mismatch.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aDydPersonData.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is checked last, once the Realm path and table are known to match.
        if (proxyState.getRow$realm().getIndex() != aDydPersonData.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
