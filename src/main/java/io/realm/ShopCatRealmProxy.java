/*
 * Binds the ShopCat model to a Realm table of seven columns: two nullable strings, four
 * non-nullable integers and one non-nullable boolean. A nested column-info type resolves each
 * column index by name. The accessors check the Realm's validity and then read or write the bound
 * row by those indices, converting between int and the stored long for integer fields. initTable
 * creates the table only when it is absent, and validateTable checks an existing table column by
 * column before its indices are handed out.
 */
package io.realm;

import com.synono.android.chatDB.ShopCat;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.util.HashMap;
import java.util.Map;

public class ShopCatRealmProxy extends ShopCat
		implements RealmObjectProxy, ShopCatRealmProxyInterface {

	/**
	 * Holds one column index per field. All seven are looked up by name in the constructor and
	 * also recorded in a name-to-index map for the base class.
	 */
	static final class ShopCatColumnInfo extends ColumnInfo {

		public final long photoIndex;
		public final long idIndex;
		public final long nameIndex;
		public final long numberIndex;
		public final long checkedIndex;
		public final long amountIndex;
		public final long original_amountIndex;

		ShopCatColumnInfo(String path, Table table) {
			// Sized for seven entries, one per field; the map is passed on only after every index
			// is resolved.
			final Map<String, Long> indicesMap = new HashMap<String, Long>(7);
			this.photoIndex = getValidColumnIndex(path, table, "ShopCat", "photo");
			indicesMap.put("photo", this.photoIndex);
			this.idIndex = getValidColumnIndex(path, table, "ShopCat", "id");
			indicesMap.put("id", this.idIndex);
			this.nameIndex = getValidColumnIndex(path, table, "ShopCat", "name");
			indicesMap.put("name", this.nameIndex);
			this.numberIndex = getValidColumnIndex(path, table, "ShopCat", "number");
			indicesMap.put("number", this.numberIndex);
			this.checkedIndex = getValidColumnIndex(path, table, "ShopCat", "checked");
			indicesMap.put("checked", this.checkedIndex);
			this.amountIndex = getValidColumnIndex(path, table, "ShopCat", "amount");
			indicesMap.put("amount", this.amountIndex);
			this.original_amountIndex = getValidColumnIndex(path, table, "ShopCat", "original_amount");
			indicesMap.put("original_amount", this.original_amountIndex);
			setIndicesMap(indicesMap);
		}
	}

	/**
	 * Cast from the general ColumnInfo in the constructor, so the value passed in must be a
	 * ShopCatColumnInfo.
	 */
	private final ShopCatColumnInfo columnInfo;
	/**
	 * Supplies the Realm that is checked before each access and the row that every accessor reads
	 * and writes.
	 */
	private final ProxyState proxyState;

	ShopCatRealmProxy(ColumnInfo columnInfo) {
		this.columnInfo = (ShopCatColumnInfo) columnInfo;
		this.proxyState = new ProxyState<ShopCat>(ShopCat.class, this);
	}

	@Override
	public String realmGet$photo() {
		// In every accessor here, the validity check runs before any row access.
		proxyState.getRealm$realm().checkIfValid();
		return proxyState.getRow$realm().getString(columnInfo.photoIndex);
	}

	@Override
	public void realmSet$photo(String value) {
		proxyState.getRealm$realm().checkIfValid();
		if (value == null) {
			// Null goes to setNull; the photo column is nullable, as initTable creates it and
			// validateTable requires.
			proxyState.getRow$realm().setNull(columnInfo.photoIndex);
			return;
		}
		proxyState.getRow$realm().setString(columnInfo.photoIndex, value);
	}

	@Override
	public int realmGet$id() {
		proxyState.getRealm$realm().checkIfValid();
		// Integers are stored as long and the cast narrows them to int, so a stored value outside
		// int range, such as 2147483648, comes back as -2147483648.
		return (int) proxyState.getRow$realm().getLong(columnInfo.idIndex);
	}

	@Override
	public void realmSet$id(int value) {
		proxyState.getRealm$realm().checkIfValid();
		// The int widens to long without loss, so every value written here reads back unchanged.
		proxyState.getRow$realm().setLong(columnInfo.idIndex, value);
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
	public int realmGet$number() {
		proxyState.getRealm$realm().checkIfValid();
		return (int) proxyState.getRow$realm().getLong(columnInfo.numberIndex);
	}

	/**
	 * There is no null branch because an int cannot be null, which matches the non-nullable
	 * column.
	 */
	@Override
	public void realmSet$number(int value) {
		proxyState.getRealm$realm().checkIfValid();
		proxyState.getRow$realm().setLong(columnInfo.numberIndex, value);
	}

	@Override
	public boolean realmGet$checked() {
		proxyState.getRealm$realm().checkIfValid();
		return proxyState.getRow$realm().getBoolean(columnInfo.checkedIndex);
	}

	@Override
	public void realmSet$checked(boolean value) {
		proxyState.getRealm$realm().checkIfValid();
		proxyState.getRow$realm().setBoolean(columnInfo.checkedIndex, value);
	}

	@Override
	public int realmGet$amount() {
		proxyState.getRealm$realm().checkIfValid();
		// The same int narrowing as for id applies to amount and original_amount.
		return (int) proxyState.getRow$realm().getLong(columnInfo.amountIndex);
	}

	@Override
	public void realmSet$amount(int value) {
		proxyState.getRealm$realm().checkIfValid();
		proxyState.getRow$realm().setLong(columnInfo.amountIndex, value);
	}

	@Override
	public int realmGet$original_amount() {
		proxyState.getRealm$realm().checkIfValid();
		return (int) proxyState.getRow$realm().getLong(columnInfo.original_amountIndex);
	}

	@Override
	public void realmSet$original_amount(int value) {
		proxyState.getRealm$realm().checkIfValid();
		proxyState.getRow$realm().setLong(columnInfo.original_amountIndex, value);
	}

	/**
	 * Creates the seven columns only when the table is absent, with the strings nullable and the
	 * int and boolean columns not. An existing table is returned as it is.
	 */
	public static Table initTable(ImplicitTransaction transaction) {
		if (!transaction.hasTable("class_ShopCat")) {
			Table table = transaction.getTable("class_ShopCat");
			// The order in which columns are added here fixes positions 0 to 6, which
			// validateTable reads the names from.
			table.addColumn(RealmFieldType.STRING, "photo", true);
			table.addColumn(RealmFieldType.INTEGER, "id", false);
			table.addColumn(RealmFieldType.STRING, "name", true);
			table.addColumn(RealmFieldType.INTEGER, "number", false);
			table.addColumn(RealmFieldType.BOOLEAN, "checked", false);
			table.addColumn(RealmFieldType.INTEGER, "amount", false);
			table.addColumn(RealmFieldType.INTEGER, "original_amount", false);
			table.setPrimaryKey("");
			return table;
		}
		return transaction.getTable("class_ShopCat");
	}

	/**
	 * Throws RealmMigrationNeededException with the file path at the first field that differs from
	 * initTable's layout, and otherwise returns the resolved indices.
	 */
	public static ShopCatColumnInfo validateTable(ImplicitTransaction transaction) {
		if (!transaction.hasTable("class_ShopCat")) {
			throw new RealmMigrationNeededException(transaction.getPath(), "The ShopCat class is missing from the schema for this Realm.");
		}
		Table table = transaction.getTable("class_ShopCat");
		// Exactly seven columns are required; a table with 6 or with 8 fails, with the actual
		// count in the message.
		if (table.getColumnCount() != 7) {
			throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 7 but was " + table.getColumnCount());
		}
		Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
		// Maps the name and type of each of the seven columns, which the count check guarantees
		// exist.
		for (long i = 0; i < 7; i++) {
			columnTypes.put(table.getColumnName(i), table.getColumnType(i));
		}

		// Indices are resolved before the field checks because the nullability tests use them.
		final ShopCatColumnInfo columnInfo = new ShopCatColumnInfo(transaction.getPath(), table);

		// A string field must be present, of type STRING, and nullable.
		if (!columnTypes.containsKey("photo")) {
			throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'photo' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
		}
		if (columnTypes.get("photo") != RealmFieldType.STRING) {
			throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'photo' in existing Realm file.");
		}
		if (!table.isColumnNullable(columnInfo.photoIndex)) {
			throw new RealmMigrationNeededException(transaction.getPath(), "Field 'photo' is required. Either set @Required to field 'photo' or migrate using RealmObjectSchema.setNullable().");
		}
		// An int field must be present, of type INTEGER, and not nullable, since an int cannot
		// hold null. Its nullability test is therefore the inverse of the string fields' test.
		if (!columnTypes.containsKey("id")) {
			throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
		}
		if (columnTypes.get("id") != RealmFieldType.INTEGER) {
			throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'id' in existing Realm file.");
		}
		if (table.isColumnNullable(columnInfo.idIndex)) {
			throw new RealmMigrationNeededException(transaction.getPath(), "Field 'id' does support null values in the existing Realm file. Use corresponding boxed type for field 'id' or migrate using RealmObjectSchema.setNullable().");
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
		if (!columnTypes.containsKey("number")) {
			throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'number' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
		}
		if (columnTypes.get("number") != RealmFieldType.INTEGER) {
			throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'number' in existing Realm file.");
		}
		if (table.isColumnNullable(columnInfo.numberIndex)) {
			throw new RealmMigrationNeededException(transaction.getPath(), "Field 'number' does support null values in the existing Realm file. Use corresponding boxed type for field 'number' or migrate using RealmObjectSchema.setNullable().");
		}
		// checked follows the same rule as the int fields, but with type BOOLEAN.
		if (!columnTypes.containsKey("checked")) {
			throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'checked' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
		}
		if (columnTypes.get("checked") != RealmFieldType.BOOLEAN) {
			throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'checked' in existing Realm file.");
		}
		if (table.isColumnNullable(columnInfo.checkedIndex)) {
			throw new RealmMigrationNeededException(transaction.getPath(), "Field 'checked' does support null values in the existing Realm file. Use corresponding boxed type for field 'checked' or migrate using RealmObjectSchema.setNullable().");
		}
		if (!columnTypes.containsKey("amount")) {
			throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'amount' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
		}
		if (columnTypes.get("amount") != RealmFieldType.INTEGER) {
			throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'amount' in existing Realm file.");
		}
		if (table.isColumnNullable(columnInfo.amountIndex)) {
			throw new RealmMigrationNeededException(transaction.getPath(), "Field 'amount' does support null values in the existing Realm file. Use corresponding boxed type for field 'amount' or migrate using RealmObjectSchema.setNullable().");
		}
		if (!columnTypes.containsKey("original_amount")) {
			throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'original_amount' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
		}
		if (columnTypes.get("original_amount") != RealmFieldType.INTEGER) {
			throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'original_amount' in existing Realm file.");
		}
		if (table.isColumnNullable(columnInfo.original_amountIndex)) {
			throw new RealmMigrationNeededException(transaction.getPath(), "Field 'original_amount' does support null values in the existing Realm file. Use corresponding boxed type for field 'original_amount' or migrate using RealmObjectSchema.setNullable().");
		}
		// Returned only after all seven fields pass; the mediator passes it to the proxy
		// constructor.
		return columnInfo;
	}

	/**
	 * Gives Realm code access to the Realm and row this proxy is bound to.
	 */
	@Override
	public ProxyState realmGet$proxyState() {
		return proxyState;
	}
}
