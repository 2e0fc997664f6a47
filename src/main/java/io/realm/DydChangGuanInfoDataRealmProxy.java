/*
 * Binds the DydChangGuanInfoData model to a Realm table of six nullable string columns. A nested
 * column-info type resolves each column's index by name once. The proxy's getters and setters then
 * check that the Realm is still valid and read or write the bound row by those indices. Static
 * helpers create the table if it is absent, check an existing table's schema, build managed
 * objects from a JSONObject or from a streaming JsonReader, copy an object into the Realm, and
 * make a detached, unmanaged copy of a managed one.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.synono.android.chatDB.DydChangGuanInfoData;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DydChangGuanInfoDataRealmProxy extends DydChangGuanInfoData
		implements RealmObjectProxy, DydChangGuanInfoDataRealmProxyInterface {

	/**
	 * Caches the table's column index for each of the six fields, so row access goes by index
	 * rather than by looking up a name on every call.
	 */
	static final class DydChangGuanInfoDataColumnInfo extends ColumnInfo {

		public final long NameIndex;
		public final long SportTypeIndex;
		public final long AddRessIndex;
		public final long TelPhoneIndex;
		public final long LatitudeIndex;
		public final long LongitudeIndex;

		DydChangGuanInfoDataColumnInfo(String path, Table table) {
			// The map, sized for six entries, links each field name to its column index. It is
			// handed to the base class only after all six are filled.
			final Map<String, Long> indicesMap = new HashMap<String, Long>(6);
			this.NameIndex = getValidColumnIndex(path, table, "DydChangGuanInfoData", "Name");
			indicesMap.put("Name", this.NameIndex);
			this.SportTypeIndex = getValidColumnIndex(path, table, "DydChangGuanInfoData", "SportType");
			indicesMap.put("SportType", this.SportTypeIndex);
			this.AddRessIndex = getValidColumnIndex(path, table, "DydChangGuanInfoData", "AddRess");
			indicesMap.put("AddRess", this.AddRessIndex);
			this.TelPhoneIndex = getValidColumnIndex(path, table, "DydChangGuanInfoData", "TelPhone");
			indicesMap.put("TelPhone", this.TelPhoneIndex);
			this.LatitudeIndex = getValidColumnIndex(path, table, "DydChangGuanInfoData", "Latitude");
			indicesMap.put("Latitude", this.LatitudeIndex);
			this.LongitudeIndex = getValidColumnIndex(path, table, "DydChangGuanInfoData", "Longitude");
			indicesMap.put("Longitude", this.LongitudeIndex);
			setIndicesMap(indicesMap);
		}
	}

	/**
	 * Holds the indices used by every accessor. A ColumnInfo of another class fails the cast in
	 * the constructor with a ClassCastException.
	 */
	private final DydChangGuanInfoDataColumnInfo columnInfo;
	/**
	 * Holds the Realm and the row this proxy is bound to; the accessors fetch both from it on each
	 * call.
	 */
	private final ProxyState proxyState;

	DydChangGuanInfoDataRealmProxy(ColumnInfo columnInfo) {
		this.columnInfo = (DydChangGuanInfoDataColumnInfo) columnInfo;
		this.proxyState = new ProxyState<DydChangGuanInfoData>(DydChangGuanInfoData.class, this);
	}

	@Override
	public String realmGet$Name() {
		// checkIfValid runs before the row is touched, so a read through a Realm that fails the
		// check never reaches the row.
		proxyState.getRealm$realm().checkIfValid();
		return proxyState.getRow$realm().getString(columnInfo.NameIndex);
	}

	@Override
	public void realmSet$Name(String value) {
		proxyState.getRealm$realm().checkIfValid();
		// Null is written with setNull rather than setString. The column accepts it because
		// initTable creates it nullable and validateTable rejects a non-nullable one.
		if (value == null) {
			proxyState.getRow$realm().setNull(columnInfo.NameIndex);
			return;
		}
		proxyState.getRow$realm().setString(columnInfo.NameIndex, value);
	}

	@Override
	public String realmGet$SportType() {
		proxyState.getRealm$realm().checkIfValid();
		return proxyState.getRow$realm().getString(columnInfo.SportTypeIndex);
	}

	@Override
	public void realmSet$SportType(String value) {
		proxyState.getRealm$realm().checkIfValid();
		if (value == null) {
			proxyState.getRow$realm().setNull(columnInfo.SportTypeIndex);
			return;
		}
		proxyState.getRow$realm().setString(columnInfo.SportTypeIndex, value);
	}

	@Override
	public String realmGet$AddRess() {
		proxyState.getRealm$realm().checkIfValid();
		return proxyState.getRow$realm().getString(columnInfo.AddRessIndex);
	}

	@Override
	public void realmSet$AddRess(String value) {
		proxyState.getRealm$realm().checkIfValid();
		if (value == null) {
			proxyState.getRow$realm().setNull(columnInfo.AddRessIndex);
			return;
		}
		proxyState.getRow$realm().setString(columnInfo.AddRessIndex, value);
	}

	@Override
	public String realmGet$TelPhone() {
		proxyState.getRealm$realm().checkIfValid();
		return proxyState.getRow$realm().getString(columnInfo.TelPhoneIndex);
	}

	@Override
	public void realmSet$TelPhone(String value) {
		proxyState.getRealm$realm().checkIfValid();
		if (value == null) {
			proxyState.getRow$realm().setNull(columnInfo.TelPhoneIndex);
			return;
		}
		proxyState.getRow$realm().setString(columnInfo.TelPhoneIndex, value);
	}

	@Override
	public String realmGet$Latitude() {
		// Latitude is held as text like every other field here, so it is read and written as a
		// string column rather than as a number.
		proxyState.getRealm$realm().checkIfValid();
		return proxyState.getRow$realm().getString(columnInfo.LatitudeIndex);
	}

	@Override
	public void realmSet$Latitude(String value) {
		proxyState.getRealm$realm().checkIfValid();
		if (value == null) {
			proxyState.getRow$realm().setNull(columnInfo.LatitudeIndex);
			return;
		}
		proxyState.getRow$realm().setString(columnInfo.LatitudeIndex, value);
	}

	@Override
	public String realmGet$Longitude() {
		proxyState.getRealm$realm().checkIfValid();
		return proxyState.getRow$realm().getString(columnInfo.LongitudeIndex);
	}

	@Override
	public void realmSet$Longitude(String value) {
		proxyState.getRealm$realm().checkIfValid();
		if (value == null) {
			proxyState.getRow$realm().setNull(columnInfo.LongitudeIndex);
			return;
		}
		proxyState.getRow$realm().setString(columnInfo.LongitudeIndex, value);
	}

	/**
	 * Adds the six nullable string columns only when no table of that name exists. An existing
	 * table is returned untouched, so this method never adds columns to an existing table or
	 * checks it.
	 */
	public static Table initTable(ImplicitTransaction transaction) {
		if (!transaction.hasTable("class_DydChangGuanInfoData")) {
			Table table = transaction.getTable("class_DydChangGuanInfoData");
			// The order in which columns are added here fixes their positions 0 to 5, which
			// validateTable later reads the names from.
			table.addColumn(RealmFieldType.STRING, "Name", true);
			table.addColumn(RealmFieldType.STRING, "SportType", true);
			table.addColumn(RealmFieldType.STRING, "AddRess", true);
			table.addColumn(RealmFieldType.STRING, "TelPhone", true);
			table.addColumn(RealmFieldType.STRING, "Latitude", true);
			table.addColumn(RealmFieldType.STRING, "Longitude", true);
			table.setPrimaryKey("");
			return table;
		}
		return transaction.getTable("class_DydChangGuanInfoData");
	}

	/**
	 * Throws RealmMigrationNeededException, carrying the file path, at the first mismatch between
	 * the stored table and the six expected fields. On success it returns the resolved column
	 * indices used to construct proxies.
	 */
	public static DydChangGuanInfoDataColumnInfo validateTable(ImplicitTransaction transaction) {
		if (!transaction.hasTable("class_DydChangGuanInfoData")) {
			throw new RealmMigrationNeededException(transaction.getPath(), "The DydChangGuanInfoData class is missing from the schema for this Realm.");
		}
		Table table = transaction.getTable("class_DydChangGuanInfoData");
		// The count must be exactly 6, so an extra column fails just as a missing one does; for
		// example, a table with 7 columns reports "expected 6 but was 7".
		if (table.getColumnCount() != 6) {
			throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 6 but was " + table.getColumnCount());
		}
		Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
		// Builds a name-to-type map over the six positions, which the count check guarantees
		// exist. Each later check can then look a field up by name whatever its position.
		for (long i = 0; i < 6; i++) {
			columnTypes.put(table.getColumnName(i), table.getColumnType(i));
		}

		// Column indices are resolved before the per-field checks because the nullability checks
		// read them.
		final DydChangGuanInfoDataColumnInfo columnInfo = new DydChangGuanInfoDataColumnInfo(transaction.getPath(), table);

		// Each field passes three checks in turn: present by name, stored as STRING, and nullable,
		// since the String field accepts null.
		if (!columnTypes.containsKey("Name")) {
			throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'Name' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
		}
		if (columnTypes.get("Name") != RealmFieldType.STRING) {
			throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'Name' in existing Realm file.");
		}
		if (!table.isColumnNullable(columnInfo.NameIndex)) {
			throw new RealmMigrationNeededException(transaction.getPath(), "Field 'Name' is required. Either set @Required to field 'Name' or migrate using RealmObjectSchema.setNullable().");
		}
		if (!columnTypes.containsKey("SportType")) {
			throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'SportType' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
		}
		if (columnTypes.get("SportType") != RealmFieldType.STRING) {
			throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'SportType' in existing Realm file.");
		}
		if (!table.isColumnNullable(columnInfo.SportTypeIndex)) {
			throw new RealmMigrationNeededException(transaction.getPath(), "Field 'SportType' is required. Either set @Required to field 'SportType' or migrate using RealmObjectSchema.setNullable().");
		}
		if (!columnTypes.containsKey("AddRess")) {
			throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'AddRess' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
		}
		if (columnTypes.get("AddRess") != RealmFieldType.STRING) {
			throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'AddRess' in existing Realm file.");
		}
		if (!table.isColumnNullable(columnInfo.AddRessIndex)) {
			throw new RealmMigrationNeededException(transaction.getPath(), "Field 'AddRess' is required. Either set @Required to field 'AddRess' or migrate using RealmObjectSchema.setNullable().");
		}
		if (!columnTypes.containsKey("TelPhone")) {
			throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'TelPhone' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
		}
		if (columnTypes.get("TelPhone") != RealmFieldType.STRING) {
			throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'TelPhone' in existing Realm file.");
		}
		if (!table.isColumnNullable(columnInfo.TelPhoneIndex)) {
			throw new RealmMigrationNeededException(transaction.getPath(), "Field 'TelPhone' is required. Either set @Required to field 'TelPhone' or migrate using RealmObjectSchema.setNullable().");
		}
		if (!columnTypes.containsKey("Latitude")) {
			throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'Latitude' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
		}
		if (columnTypes.get("Latitude") != RealmFieldType.STRING) {
			throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'Latitude' in existing Realm file.");
		}
		if (!table.isColumnNullable(columnInfo.LatitudeIndex)) {
			throw new RealmMigrationNeededException(transaction.getPath(), "Field 'Latitude' is required. Either set @Required to field 'Latitude' or migrate using RealmObjectSchema.setNullable().");
		}
		if (!columnTypes.containsKey("Longitude")) {
			throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'Longitude' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
		}
		if (columnTypes.get("Longitude") != RealmFieldType.STRING) {
			throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'Longitude' in existing Realm file.");
		}
		if (!table.isColumnNullable(columnInfo.LongitudeIndex)) {
			throw new RealmMigrationNeededException(transaction.getPath(), "Field 'Longitude' is required. Either set @Required to field 'Longitude' or migrate using RealmObjectSchema.setNullable().");
		}
		return columnInfo;
	}

	/**
	 * Creates a new managed object with createObject, which needs an open write transaction on
	 * realm, and then fills it from json. A key absent from json leaves that field as the new row
	 * holds it, while a key present with a JSON null sets the field to null.
	 */
	public static DydChangGuanInfoData createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
			throws JSONException {
		DydChangGuanInfoData obj = realm.createObject(DydChangGuanInfoData.class);
		if (json.has("Name")) {
			// isNull is tested before getString so that a JSON null is stored as a null cell
			// instead of being read as a string value.
			if (json.isNull("Name")) {
				((DydChangGuanInfoDataRealmProxyInterface) obj).realmSet$Name(null);
			} else {
				((DydChangGuanInfoDataRealmProxyInterface) obj).realmSet$Name(json.getString("Name"));
			}
		}
		if (json.has("SportType")) {
			if (json.isNull("SportType")) {
				((DydChangGuanInfoDataRealmProxyInterface) obj).realmSet$SportType(null);
			} else {
				((DydChangGuanInfoDataRealmProxyInterface) obj).realmSet$SportType(json.getString("SportType"));
			}
		}
		if (json.has("AddRess")) {
			if (json.isNull("AddRess")) {
				((DydChangGuanInfoDataRealmProxyInterface) obj).realmSet$AddRess(null);
			} else {
				((DydChangGuanInfoDataRealmProxyInterface) obj).realmSet$AddRess(json.getString("AddRess"));
			}
		}
		if (json.has("TelPhone")) {
			if (json.isNull("TelPhone")) {
				((DydChangGuanInfoDataRealmProxyInterface) obj).realmSet$TelPhone(null);
			} else {
				((DydChangGuanInfoDataRealmProxyInterface) obj).realmSet$TelPhone(json.getString("TelPhone"));
			}
		}
		if (json.has("Latitude")) {
			if (json.isNull("Latitude")) {
				((DydChangGuanInfoDataRealmProxyInterface) obj).realmSet$Latitude(null);
			} else {
				((DydChangGuanInfoDataRealmProxyInterface) obj).realmSet$Latitude(json.getString("Latitude"));
			}
		}
		if (json.has("Longitude")) {
			if (json.isNull("Longitude")) {
				((DydChangGuanInfoDataRealmProxyInterface) obj).realmSet$Longitude(null);
			} else {
				((DydChangGuanInfoDataRealmProxyInterface) obj).realmSet$Longitude(json.getString("Longitude"));
			}
		}
		return obj;
	}

	/**
	 * Reads one JSON object from the stream into a new managed object, assigning fields in the
	 * order their names arrive. A repeated name overwrites the earlier value, and an absent name
	 * leaves the field as created.
	 */
	public static DydChangGuanInfoData createUsingJsonStream(Realm realm, JsonReader reader)
			throws IOException {
		DydChangGuanInfoData obj = realm.createObject(DydChangGuanInfoData.class);
		reader.beginObject();
		// Each pass consumes exactly one name and one value, so every branch must move the reader
		// past the value before the next hasNext.
		while (reader.hasNext()) {
			String name = reader.nextName();
			if (name.equals("Name")) {
				// A JSON null must be consumed with skipValue because nextString would throw on
				// it; the field is then set to null.
				if (reader.peek() == JsonToken.NULL) {
					reader.skipValue();
					((DydChangGuanInfoDataRealmProxyInterface) obj).realmSet$Name(null);
				} else {
					((DydChangGuanInfoDataRealmProxyInterface) obj).realmSet$Name(reader.nextString());
				}
			} else if (name.equals("SportType")) {
				if (reader.peek() == JsonToken.NULL) {
					reader.skipValue();
					((DydChangGuanInfoDataRealmProxyInterface) obj).realmSet$SportType(null);
				} else {
					((DydChangGuanInfoDataRealmProxyInterface) obj).realmSet$SportType(reader.nextString());
				}
			} else if (name.equals("AddRess")) {
				if (reader.peek() == JsonToken.NULL) {
					reader.skipValue();
					((DydChangGuanInfoDataRealmProxyInterface) obj).realmSet$AddRess(null);
				} else {
					((DydChangGuanInfoDataRealmProxyInterface) obj).realmSet$AddRess(reader.nextString());
				}
			} else if (name.equals("TelPhone")) {
				if (reader.peek() == JsonToken.NULL) {
					reader.skipValue();
					((DydChangGuanInfoDataRealmProxyInterface) obj).realmSet$TelPhone(null);
				} else {
					((DydChangGuanInfoDataRealmProxyInterface) obj).realmSet$TelPhone(reader.nextString());
				}
			} else if (name.equals("Latitude")) {
				if (reader.peek() == JsonToken.NULL) {
					reader.skipValue();
					((DydChangGuanInfoDataRealmProxyInterface) obj).realmSet$Latitude(null);
				} else {
					((DydChangGuanInfoDataRealmProxyInterface) obj).realmSet$Latitude(reader.nextString());
				}
			} else if (name.equals("Longitude")) {
				if (reader.peek() == JsonToken.NULL) {
					reader.skipValue();
					((DydChangGuanInfoDataRealmProxyInterface) obj).realmSet$Longitude(null);
				} else {
					((DydChangGuanInfoDataRealmProxyInterface) obj).realmSet$Longitude(reader.nextString());
				}
			} else {
				// An unknown name is skipped together with its whole value, nested objects
				// included, so extra JSON fields are ignored.
				reader.skipValue();
			}
		}
		// endObject consumes the closing brace and leaves the reader just after this object for
		// the caller.
		reader.endObject();
		return obj;
	}

	/**
	 * Returns the object itself when a Realm at the same path already manages it, and otherwise
	 * copies it in. An object managed by a Realm on another thread is refused.
	 */
	public static DydChangGuanInfoData copyOrUpdate(Realm realm, DydChangGuanInfoData object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
		// The thread check comes first, so an object from another thread throws even when its
		// Realm has the same path.
		if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
			throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
		}
		// An object that is not a proxy, or a proxy with no Realm, takes the copy branch.
		return (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) ? object : copy(realm, object, update, cache);
	}

	/**
	 * Creates a fresh managed row and reads all six fields from newObject through the proxy
	 * interface into it.
	 */
	public static DydChangGuanInfoData copy(Realm realm, DydChangGuanInfoData newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
		DydChangGuanInfoData realmObject = realm.createObject(DydChangGuanInfoData.class);
		// The source object is registered in cache, mapped to its new managed copy, before any
		// field is copied.
		cache.put(newObject, (RealmObjectProxy) realmObject);
		((DydChangGuanInfoDataRealmProxyInterface) realmObject).realmSet$Name(((DydChangGuanInfoDataRealmProxyInterface) newObject).realmGet$Name());
		((DydChangGuanInfoDataRealmProxyInterface) realmObject).realmSet$SportType(((DydChangGuanInfoDataRealmProxyInterface) newObject).realmGet$SportType());
		((DydChangGuanInfoDataRealmProxyInterface) realmObject).realmSet$AddRess(((DydChangGuanInfoDataRealmProxyInterface) newObject).realmGet$AddRess());
		((DydChangGuanInfoDataRealmProxyInterface) realmObject).realmSet$TelPhone(((DydChangGuanInfoDataRealmProxyInterface) newObject).realmGet$TelPhone());
		((DydChangGuanInfoDataRealmProxyInterface) realmObject).realmSet$Latitude(((DydChangGuanInfoDataRealmProxyInterface) newObject).realmGet$Latitude());
		((DydChangGuanInfoDataRealmProxyInterface) realmObject).realmSet$Longitude(((DydChangGuanInfoDataRealmProxyInterface) newObject).realmGet$Longitude());
		return realmObject;
	}

	/**
	 * Builds an unmanaged copy of a managed object down to maxDepth. The cache ensures that an
	 * object reached more than once maps to one copy.
	 */
	public static DydChangGuanInfoData createDetachedCopy(DydChangGuanInfoData realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
		DydChangGuanInfoData unmanagedObject;
		// Past the depth limit, or on null input, the result is null; for example, currentDepth 2
		// with maxDepth 1 returns null.
		if (currentDepth > maxDepth || realmObject == null) {
			return null;
		}
		CacheData<RealmModel> cachedObject = cache.get(realmObject);
		if (cachedObject != null) {
			// A cached copy made at the same or a shallower depth is reused as it is; for example,
			// minDepth 1 with currentDepth 3 returns it at once.
			if (currentDepth >= cachedObject.minDepth) {
				return (DydChangGuanInfoData) cachedObject.object;
			}
			// When the object is reached at a shallower depth than before, the same unmanaged
			// instance is refilled and its recorded depth lowered; for example, minDepth 3 with
			// currentDepth 1 sets minDepth to 1.
			unmanagedObject = (DydChangGuanInfoData) cachedObject.object;
			cachedObject.minDepth = currentDepth;
		} else {
			// On a first visit, a new unmanaged instance is cached with the current depth before
			// its fields are filled.
			unmanagedObject = new DydChangGuanInfoData();
			cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
		}
		((DydChangGuanInfoDataRealmProxyInterface) unmanagedObject).realmSet$Name(((DydChangGuanInfoDataRealmProxyInterface) realmObject).realmGet$Name());
		((DydChangGuanInfoDataRealmProxyInterface) unmanagedObject).realmSet$SportType(((DydChangGuanInfoDataRealmProxyInterface) realmObject).realmGet$SportType());
		((DydChangGuanInfoDataRealmProxyInterface) unmanagedObject).realmSet$AddRess(((DydChangGuanInfoDataRealmProxyInterface) realmObject).realmGet$AddRess());
		((DydChangGuanInfoDataRealmProxyInterface) unmanagedObject).realmSet$TelPhone(((DydChangGuanInfoDataRealmProxyInterface) realmObject).realmGet$TelPhone());
		((DydChangGuanInfoDataRealmProxyInterface) unmanagedObject).realmSet$Latitude(((DydChangGuanInfoDataRealmProxyInterface) realmObject).realmGet$Latitude());
		((DydChangGuanInfoDataRealmProxyInterface) unmanagedObject).realmSet$Longitude(((DydChangGuanInfoDataRealmProxyInterface) realmObject).realmGet$Longitude());
		return unmanagedObject;
	}

	/**
	 * Exposes the bound Realm and row; copyOrUpdate reads the Realm from it to choose between
	 * reuse and copy.
	 */
	@Override
	public ProxyState realmGet$proxyState() {
		return proxyState;
	}
}
