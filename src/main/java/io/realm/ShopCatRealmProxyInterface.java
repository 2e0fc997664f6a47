/*
 * Declares paired accessors for seven fields: id, amount, original_amount and number as ints,
 * checked as a boolean, and photo and name as Strings. The int amounts hold whole values with no
 * fractional part.
 */
package io.realm;

public interface ShopCatRealmProxyInterface {
    public int realmGet$id();
    public int realmGet$amount();
    public int realmGet$original_amount();
    public String realmGet$photo();
    public int realmGet$number();
    public boolean realmGet$checked();
    public String realmGet$name();
    public void realmSet$id(int value);
    public void realmSet$amount(int value);
    public void realmSet$original_amount(int value);
    public void realmSet$photo(String value);
    public void realmSet$number(int value);
    public void realmSet$checked(boolean value);
    public void realmSet$name(String value);
}
