/*
 * Realm model whose public getters and setters route every access through the realmGet$ and
 * realmSet$ methods of participatorsDataRealmProxyInterface instead of touching the fields. On an
 * unmanaged object those methods read and write the plain fields. On a Realm-managed object,
 * Realm's proxy subclass overrides them to use the database, so going through them keeps both
 * cases working. A new field needs a matching getter, setter and proxy pair.
 */
package com.synono.android.model;

import io.realm.RealmObject;
import io.realm.participatorsDataRealmProxyInterface;

/**
 * A tactical-board member kept in Realm: Type is the board, status "0" on the board at x, y, "1" in the strip.
 */
public class participatorsData extends RealmObject implements participatorsDataRealmProxyInterface {

	private String id;
	/**
	 * The capitalized name is kept because the method names realmGet$Type and realmSet$Type are
	 * built from it, and Realm uses the field name as the stored column name.
	 */
	private String Type;
	/**
	 * Stored unchecked; nothing here keeps the value to "0" or "1".
	 */
	private String status;
	private String avatar;
	private String gender;
	private String name;
	private String userId;
	/**
	 * int coordinates, so a member with no position set reads 0, 0.
	 */
	private int x;
	private int y;

	/**
	 * Goes through realmGet$id rather than the field, so a managed proxy can answer from the
	 * database.
	 */
	public String getId() {
		return realmGet$id();
	}

	public void setId(String id) {
		realmSet$id(id);
	}

	public String getType() {
		return realmGet$Type();
	}

	/**
	 * Writes through realmSet$Type, so on a managed object this must happen inside a Realm write
	 * transaction.
	 */
	public void setType(String Type) {
		realmSet$Type(Type);
	}

	public String getStatus() {
		return realmGet$status();
	}

	public void setStatus(String status) {
		realmSet$status(status);
	}

	public String getAvatar() {
		return realmGet$avatar();
	}

	public void setAvatar(String avatar) {
		realmSet$avatar(avatar);
	}

	public String getGender() {
		return realmGet$gender();
	}

	public void setGender(String gender) {
		realmSet$gender(gender);
	}

	public String getName() {
		return realmGet$name();
	}

	public void setName(String name) {
		realmSet$name(name);
	}

	public String getUserId() {
		return realmGet$userId();
	}

	public void setUserId(String userId) {
		realmSet$userId(userId);
	}

	public int getX() {
		return realmGet$x();
	}

	public void setX(int x) {
		realmSet$x(x);
	}

	public int getY() {
		return realmGet$y();
	}

	public void setY(int y) {
		realmSet$y(y);
	}

	/**
	 * Plain field access that serves only unmanaged objects, since a managed proxy overrides this
	 * method and each realmGet$ and realmSet$ below.
	 */
	@Override
	public String realmGet$id() {
		return id;
	}

	@Override
	public void realmSet$id(String id) {
		this.id = id;
	}

	@Override
	public String realmGet$Type() {
		return Type;
	}

	@Override
	public void realmSet$Type(String Type) {
		this.Type = Type;
	}

	@Override
	public String realmGet$status() {
		return status;
	}

	@Override
	public void realmSet$status(String status) {
		this.status = status;
	}

	@Override
	public String realmGet$avatar() {
		return avatar;
	}

	@Override
	public void realmSet$avatar(String avatar) {
		this.avatar = avatar;
	}

	@Override
	public String realmGet$gender() {
		return gender;
	}

	@Override
	public void realmSet$gender(String gender) {
		this.gender = gender;
	}

	@Override
	public String realmGet$name() {
		return name;
	}

	@Override
	public void realmSet$name(String name) {
		this.name = name;
	}

	@Override
	public String realmGet$userId() {
		return userId;
	}

	@Override
	public void realmSet$userId(String userId) {
		this.userId = userId;
	}

	@Override
	public int realmGet$x() {
		return x;
	}

	@Override
	public void realmSet$x(int x) {
		this.x = x;
	}

	@Override
	public int realmGet$y() {
		return y;
	}

	@Override
	public void realmSet$y(int y) {
		this.y = y;
	}
}
