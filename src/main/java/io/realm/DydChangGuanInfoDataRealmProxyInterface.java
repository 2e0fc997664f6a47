/*
 * Declares paired realmGet$ and realmSet$ accessors for six String fields. Latitude and Longitude
 * are held as Strings, so callers must parse them before numeric use.
 */
package io.realm;

public interface DydChangGuanInfoDataRealmProxyInterface {
    public String realmGet$Name();
    public String realmGet$AddRess();
    public String realmGet$SportType();
    public String realmGet$TelPhone();
    public String realmGet$Latitude();
    public String realmGet$Longitude();
    public void realmSet$Name(String value);
    public void realmSet$AddRess(String value);
    public void realmSet$SportType(String value);
    public void realmSet$TelPhone(String value);
    public void realmSet$Latitude(String value);
    public void realmSet$Longitude(String value);
}
