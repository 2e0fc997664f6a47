/*
 * Backs a managed participatorsData object with one row of the Realm table
 * class_participatorsData. Each getter and setter checks that the owning Realm is still valid,
 * then reads or writes a single column of the row held in proxyState, using a column index cached
 * in participatorsDataColumnInfo. initTable creates the table with nine columns (seven nullable
 * strings, then the non-null integers x and y) only when it is absent. validateTable checks an
 * existing table against that same layout and throws RealmMigrationNeededException on the first
 * mismatch. When every check passes, it returns the column info that the constructor casts and
 * keeps.
 */
package io.realm;

import com.synono.android.model.participatorsData;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.util.HashMap;
import java.util.Map;

public class participatorsDataRealmProxy extends participatorsData
		implements RealmObjectProxy, participatorsDataRealmProxyInterface {

	/**
	 * Resolves each field's column index once, by name, so the accessors can index the row by a
	 * long instead of looking up a name on every call.
	 */
	static final class participatorsDataColumnInfo extends ColumnInfo {

		public final long idIndex;
		public final long TypeIndex;
		public final long statusIndex;
		public final long avatarIndex;
		public final long genderIndex;
		public final long nameIndex;
		public final long userIdIndex;
		public final long xIndex;
		public final long yIndex;

		participatorsDataColumnInfo(String path, Table table) {
			// The initial capacity of nine matches the nine fields put below.
			final Map<String, Long> indicesMap = new HashMap<String, Long>(9);
			this.idIndex = getValidColumnIndex(path, table, "participatorsData", "id");
			indicesMap.put("id", this.idIndex);
			this.TypeIndex = getValidColumnIndex(path, table, "participatorsData", "Type");
			indicesMap.put("Type", this.TypeIndex);
			this.statusIndex = getValidColumnIndex(path, table, "participatorsData", "status");
			indicesMap.put("status", this.statusIndex);
			this.avatarIndex = getValidColumnIndex(path, table, "participatorsData", "avatar");
			indicesMap.put("avatar", this.avatarIndex);
			this.genderIndex = getValidColumnIndex(path, table, "participatorsData", "gender");
			indicesMap.put("gender", this.genderIndex);
			this.nameIndex = getValidColumnIndex(path, table, "participatorsData", "name");
			indicesMap.put("name", this.nameIndex);
			this.userIdIndex = getValidColumnIndex(path, table, "participatorsData", "userId");
			indicesMap.put("userId", this.userIdIndex);
			this.xIndex = getValidColumnIndex(path, table, "participatorsData", "x");
			indicesMap.put("x", this.xIndex);
			this.yIndex = getValidColumnIndex(path, table, "participatorsData", "y");
			indicesMap.put("y", this.yIndex);
			// The same name-to-index pairs are handed to the ColumnInfo base only after all nine
			// lookups have completed.
			setIndicesMap(indicesMap);
		}
	}

	/**
	 * Set once by the constructor. Every accessor reads its column index from here, so the indexes
	 * must belong to the table that the proxy's row lives in.
	 */
	private final participatorsDataColumnInfo columnInfo;
	/**
	 * Holds the Realm and the row that every accessor goes through. It is shared with Realm code
	 * through realmGet$proxyState.
	 */
	private final ProxyState proxyState;

	participatorsDataRealmProxy(ColumnInfo columnInfo) {
		// The cast fails with ClassCastException unless the caller passes the
		// participatorsDataColumnInfo built for this class, such as the one validateTable returns.
		this.columnInfo = (participatorsDataColumnInfo) columnInfo;
		this.proxyState = new ProxyState<participatorsData>(participatorsData.class, this);
	}

	@Override
	public String realmGet$id() {
		// Each accessor checks validity before it touches the row, so a read on a closed Realm
		// fails here rather than inside the row call.
		proxyState.getRealm$realm().checkIfValid();
		return proxyState.getRow$realm().getString(columnInfo.idIndex);
	}

	@Override
	public void realmSet$id(String value) {
		proxyState.getRealm$realm().checkIfValid();
		// The string columns are created nullable (initTable passes true), so null is stored with
		// setNull. For example, realmSet$id(null) clears the cell instead of reaching setString.
		if (value == null) {
			proxyState.getRow$realm().setNull(columnInfo.idIndex);
			return;
		}
		proxyState.getRow$realm().setString(columnInfo.idIndex, value);
	}

	@Override
	public String realmGet$Type() {
		proxyState.getRealm$realm().checkIfValid();
		return proxyState.getRow$realm().getString(columnInfo.TypeIndex);
	}

	@Override
	public void realmSet$Type(String value) {
		proxyState.getRealm$realm().checkIfValid();
		if (value == null) {
			proxyState.getRow$realm().setNull(columnInfo.TypeIndex);
			return;
		}
		proxyState.getRow$realm().setString(columnInfo.TypeIndex, value);
	}

	@Override
	public String realmGet$status() {
		proxyState.getRealm$realm().checkIfValid();
		return proxyState.getRow$realm().getString(columnInfo.statusIndex);
	}

	@Override
	public void realmSet$status(String value) {
		proxyState.getRealm$realm().checkIfValid();
		if (value == null) {
			proxyState.getRow$realm().setNull(columnInfo.statusIndex);
			return;
		}
		proxyState.getRow$realm().setString(columnInfo.statusIndex, value);
	}

	@Override
	public String realmGet$avatar() {
		proxyState.getRealm$realm().checkIfValid();
		return proxyState.getRow$realm().getString(columnInfo.avatarIndex);
	}

	@Override
	public void realmSet$avatar(String value) {
		proxyState.getRealm$realm().checkIfValid();
		if (value == null) {
			proxyState.getRow$realm().setNull(columnInfo.avatarIndex);
			return;
		}
		proxyState.getRow$realm().setString(columnInfo.avatarIndex, value);
	}

	@Override
	public String realmGet$gender() {
		proxyState.getRealm$realm().checkIfValid();
		return proxyState.getRow$realm().getString(columnInfo.genderIndex);
	}

	@Override
	public void realmSet$gender(String value) {
		proxyState.getRealm$realm().checkIfValid();
		if (value == null) {
			proxyState.getRow$realm().setNull(columnInfo.genderIndex);
			return;
		}
		proxyState.getRow$realm().setString(columnInfo.genderIndex, value);
	}

	@Override
	public String realmGet$name() {
		proxyState.getRealm$realm().checkIfValid();
		return proxyState.getRow$realm().getString(columnInfo.nameIndex);
	}

	@Override
	public void realmSet$name(String value) {
		proxyState.getRealm$realm().checkIfValid();
		if (value == null) {
			proxyState.getRow$realm().setNull(columnInfo.nameIndex);
			return;
		}
		proxyState.getRow$realm().setString(columnInfo.nameIndex, value);
	}

	@Override
	public String realmGet$userId() {
		proxyState.getRealm$realm().checkIfValid();
		return proxyState.getRow$realm().getString(columnInfo.userIdIndex);
	}

	@Override
	public void realmSet$userId(String value) {
		proxyState.getRealm$realm().checkIfValid();
		if (value == null) {
			proxyState.getRow$realm().setNull(columnInfo.userIdIndex);
			return;
		}
		proxyState.getRow$realm().setString(columnInfo.userIdIndex, value);
	}

	@Override
	public int realmGet$x() {
		proxyState.getRealm$realm().checkIfValid();
		// Integers are stored as 64-bit longs and narrowed to int here. A value written through
		// realmSet$x always fits: setX(120) stores 120L and reads back as 120.
		return (int) proxyState.getRow$realm().getLong(columnInfo.xIndex);
	}

	@Override
	public void realmSet$x(int value) {
		proxyState.getRealm$realm().checkIfValid();
		// There is no null branch, because an int cannot be null and the x column is created
		// non-nullable.
		proxyState.getRow$realm().setLong(columnInfo.xIndex, value);
	}

	@Override
	public int realmGet$y() {
		proxyState.getRealm$realm().checkIfValid();
		return (int) proxyState.getRow$realm().getLong(columnInfo.yIndex);
	}

	@Override
	public void realmSet$y(int value) {
		proxyState.getRealm$realm().checkIfValid();
		// Widens the int to long, the same as realmSet$x.
		proxyState.getRow$realm().setLong(columnInfo.yIndex, value);
	}

	/**
	 * Adds columns only on first creation. If the table already exists it is returned as is,
	 * without checking its columns; that check belongs to validateTable.
	 */
	public static Table initTable(ImplicitTransaction transaction) {
		if (!transaction.hasTable("class_participatorsData")) {
			Table table = transaction.getTable("class_participatorsData");
			// The boolean marks a column nullable: true for all seven strings, false for x and y,
			// which map to primitive ints.
			table.addColumn(RealmFieldType.STRING, "id", true);
			table.addColumn(RealmFieldType.STRING, "Type", true);
			table.addColumn(RealmFieldType.STRING, "status", true);
			table.addColumn(RealmFieldType.STRING, "avatar", true);
			table.addColumn(RealmFieldType.STRING, "gender", true);
			table.addColumn(RealmFieldType.STRING, "name", true);
			table.addColumn(RealmFieldType.STRING, "userId", true);
			table.addColumn(RealmFieldType.INTEGER, "x", false);
			table.addColumn(RealmFieldType.INTEGER, "y", false);
			table.setPrimaryKey("");
			return table;
		}
		return transaction.getTable("class_participatorsData");
	}

	/**
	 * Checks run from the coarsest to the finest: the table exists, then it has exactly nine
	 * columns, then each field in turn is present, has the right type and has the right
	 * nullability.
	 */
	public static participatorsDataColumnInfo validateTable(ImplicitTransaction transaction) {
		if (!transaction.hasTable("class_participatorsData")) {
			throw new RealmMigrationNeededException(transaction.getPath(), "The participatorsData class is missing from the schema for this Realm.");
		}
		Table table = transaction.getTable("class_participatorsData");
		// A table with one extra column stops here with the message "expected 9 but was 10",
		// before any per-field check runs.
		if (table.getColumnCount() != 9) {
			throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 9 but was " + table.getColumnCount());
		}
		Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
		// Reads names and types for indexes 0 to 8. This only works because the count check above
		// has already confirmed there are exactly nine columns.
		for (long i = 0; i < 9; i++) {
			columnTypes.put(table.getColumnName(i), table.getColumnType(i));
		}

		// Built before the per-field checks, because the nullability checks need the resolved
		// column indexes.
		final participatorsDataColumnInfo columnInfo = new participatorsDataColumnInfo(transaction.getPath(), table);

		// Each string field gets three checks in a row: the name is present, its type is STRING,
		// and the column is nullable.
		if (!columnTypes.containsKey("id")) {
			throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
		}
		if (columnTypes.get("id") != RealmFieldType.STRING) {
			throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'id' in existing Realm file.");
		}
		if (!table.isColumnNullable(columnInfo.idIndex)) {
			throw new RealmMigrationNeededException(transaction.getPath(), "Field 'id' is required. Either set @Required to field 'id' or migrate using RealmObjectSchema.setNullable().");
		}
		if (!columnTypes.containsKey("Type")) {
			throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'Type' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
		}
		if (columnTypes.get("Type") != RealmFieldType.STRING) {
			throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'Type' in existing Realm file.");
		}
		if (!table.isColumnNullable(columnInfo.TypeIndex)) {
			throw new RealmMigrationNeededException(transaction.getPath(), "Field 'Type' is required. Either set @Required to field 'Type' or migrate using RealmObjectSchema.setNullable().");
		}
		if (!columnTypes.containsKey("status")) {
			throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'status' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
		}
		if (columnTypes.get("status") != RealmFieldType.STRING) {
			throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'status' in existing Realm file.");
		}
		if (!table.isColumnNullable(columnInfo.statusIndex)) {
			throw new RealmMigrationNeededException(transaction.getPath(), "Field 'status' is required. Either set @Required to field 'status' or migrate using RealmObjectSchema.setNullable().");
		}
		if (!columnTypes.containsKey("avatar")) {
			throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'avatar' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
		}
		if (columnTypes.get("avatar") != RealmFieldType.STRING) {
			throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'avatar' in existing Realm file.");
		}
		if (!table.isColumnNullable(columnInfo.avatarIndex)) {
			throw new RealmMigrationNeededException(transaction.getPath(), "Field 'avatar' is required. Either set @Required to field 'avatar' or migrate using RealmObjectSchema.setNullable().");
		}
		if (!columnTypes.containsKey("gender")) {
			throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'gender' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
		}
		if (columnTypes.get("gender") != RealmFieldType.STRING) {
			throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'gender' in existing Realm file.");
		}
		if (!table.isColumnNullable(columnInfo.genderIndex)) {
			throw new RealmMigrationNeededException(transaction.getPath(), "Field 'gender' is required. Either set @Required to field 'gender' or migrate using RealmObjectSchema.setNullable().");
		}
		if (!columnTypes.containsKey("name")) {
			throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'name' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
		}
		if (columnTypes.get("name") != RealmFieldType.STRING) {
			throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'name' in existing Realm file.");
		}
		if (!table.isColumnNullable(columnInfo.nameIndex)) {
			throw new RealmMigrationNeededException(transaction.getPath(), "Field 'name' is required. Either set @Required to field 'name' or migrate using RealmObjectSchema.setNullable().");
		}
		if (!columnTypes.containsKey("userId")) {
			throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'userId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
		}
		if (columnTypes.get("userId") != RealmFieldType.STRING) {
			throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'userId' in existing Realm file.");
		}
		if (!table.isColumnNullable(columnInfo.userIdIndex)) {
			throw new RealmMigrationNeededException(transaction.getPath(), "Field 'userId' is required. Either set @Required to field 'userId' or migrate using RealmObjectSchema.setNullable().");
		}
		if (!columnTypes.containsKey("x")) {
			throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'x' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
		}
		if (columnTypes.get("x") != RealmFieldType.INTEGER) {
			throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'x' in existing Realm file.");
		}
		// The test is inverted compared with the string fields: a nullable x column is rejected,
		// because the model field is a primitive int that cannot take null.
		if (table.isColumnNullable(columnInfo.xIndex)) {
			throw new RealmMigrationNeededException(transaction.getPath(), "Field 'x' does support null values in the existing Realm file. Use corresponding boxed type for field 'x' or migrate using RealmObjectSchema.setNullable().");
		}
		if (!columnTypes.containsKey("y")) {
			throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'y' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
		}
		if (columnTypes.get("y") != RealmFieldType.INTEGER) {
			throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'y' in existing Realm file.");
		}
		if (table.isColumnNullable(columnInfo.yIndex)) {
			throw new RealmMigrationNeededException(transaction.getPath(), "Field 'y' does support null values in the existing Realm file. Use corresponding boxed type for field 'y' or migrate using RealmObjectSchema.setNullable().");
		}
		// Reached only after all nine fields have passed, so a caller never receives column info
		// for a table with the wrong layout.
		return columnInfo;
	}

	@Override
	public ProxyState realmGet$proxyState() {
		return proxyState;
	}
}
