/*
 * Declares getter and setter pairs for eight fields, including a session_id like the chat
 * interface's. isFiriend is a boolean, Sex an int, and the rest are Strings, including IconData
 * alongside IconUrl.
 */
package io.realm;

public interface DydPersonDataRealmProxyInterface {
    public String realmGet$session_id();
    public String realmGet$Person_Id();
    public String realmGet$Client_Id();
    public String realmGet$Name();
    public boolean realmGet$isFiriend();
    public int realmGet$Sex();
    public String realmGet$IconUrl();
    public String realmGet$IconData();
    public void realmSet$session_id(String value);
    public void realmSet$Person_Id(String value);
    public void realmSet$Client_Id(String value);
    public void realmSet$Name(String value);
    public void realmSet$isFiriend(boolean value);
    public void realmSet$Sex(int value);
    public void realmSet$IconUrl(String value);
    public void realmSet$IconData(String value);
}
