/*
 * Declares a getter and setter for each of the nine participatorsData fields, which
 * participatorsDataRealmProxy implements on table columns. The string values may be null; x and y
 * are primitive ints.
 */
package io.realm;

public interface participatorsDataRealmProxyInterface {
	public String realmGet$id();
	public void realmSet$id(String value);
	public String realmGet$Type();
	public void realmSet$Type(String value);
	public String realmGet$status();
	public void realmSet$status(String value);
	public String realmGet$avatar();
	public void realmSet$avatar(String value);
	public String realmGet$gender();
	public void realmSet$gender(String value);
	public String realmGet$name();
	public void realmSet$name(String value);
	public String realmGet$userId();
	public void realmSet$userId(String value);
	public int realmGet$x();
	public void realmSet$x(int value);
	public int realmGet$y();
	public void realmSet$y(int value);
}
