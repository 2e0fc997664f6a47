/*
 * Persists one person record for Realm: two ids, an icon URL and icon data, a name, a sex code, a
 * friend flag and a session_id. Public accessors forward to realmGet$ and realmSet$ methods that
 * read or write the private fields, so those pairs are the one path to the stored data. The
 * persons list in DydChatData holds records of this type.
 */
package com.synono.android.chatDB;

import io.realm.DydPersonDataRealmProxyInterface;
import io.realm.RealmObject;

/**
 * dyd数据库人员数据
 */
public class DydPersonData extends RealmObject implements DydPersonDataRealmProxyInterface {

    /**
     * Person_Id and Client_Id are separate strings; nothing here ties one to the other or checks
     * that either is set.
     */
    private String Person_Id;
    private String Client_Id;//聊天Id
    private String IconUrl;
    /**
     * IconData sits beside IconUrl as another string; each is set on its own and neither is
     * derived from the other here.
     */
    private String IconData;

    private String Name;

    /**
     * Sex is an int code, not an enum, so its values are a convention shared with callers;
     * DydChatData stores sex the same way.
     */
    private int Sex;

    private boolean isFiriend;

    private String session_id;

    public String getSession_id() {
        return realmGet$session_id();
    }

    public void setSession_id(String session_id) {
        realmSet$session_id(session_id);
    }

    public void setPerson_Id(String person_Id) {
        realmSet$Person_Id(person_Id);
    }

    public void setClient_Id(String client_Id) {
        realmSet$Client_Id(client_Id);
    }

    public void setIconUrl(String iconUrl) {
        realmSet$IconUrl(iconUrl);
    }

    public void setIconData(String iconData) {
        realmSet$IconData(iconData);
    }

    public void setName(String name) {
        realmSet$Name(name);
    }

    public void setSex(int sex) {
        realmSet$Sex(sex);
    }

    /**
     * The setter is setIsFiriend and the getter isFiriend(), both keeping the field's spelling.
     */
    public void setIsFiriend(boolean isFiriend) {
        realmSet$isFiriend(isFiriend);
    }

    public String getPerson_Id() {
        return realmGet$Person_Id();
    }

    public String getClient_Id() {
        return realmGet$Client_Id();
    }

    public String getIconUrl() {
        return realmGet$IconUrl();
    }

    public String getIconData() {
        return realmGet$IconData();
    }

    public String getName() {
        return realmGet$Name();
    }

    public int getSex() {
        return realmGet$Sex();
    }

    public boolean isFiriend() {
        return realmGet$isFiriend();
    }

    /**
     * Each realmGet$ returns its field unchanged, and each realmSet$ below assigns it without
     * checks, so null strings are stored as given.
     */
    @Override
    public String realmGet$Client_Id() {
        return Client_Id;
    }

    @Override
    public String realmGet$IconData() {
        return IconData;
    }

    @Override
    public String realmGet$IconUrl() {
        return IconUrl;
    }

    @Override
    public String realmGet$Name() {
        return Name;
    }

    @Override
    public String realmGet$Person_Id() {
        return Person_Id;
    }

    @Override
    public int realmGet$Sex() {
        return Sex;
    }

    @Override
    public boolean realmGet$isFiriend() {
        return isFiriend;
    }

    @Override
    public String realmGet$session_id() {
        return session_id;
    }

    @Override
    public void realmSet$Client_Id(String client_Id) {
        Client_Id = client_Id;
    }

    @Override
    public void realmSet$IconData(String iconData) {
        IconData = iconData;
    }

    @Override
    public void realmSet$IconUrl(String iconUrl) {
        IconUrl = iconUrl;
    }

    @Override
    public void realmSet$Name(String name) {
        Name = name;
    }

    @Override
    public void realmSet$Person_Id(String person_Id) {
        Person_Id = person_Id;
    }

    @Override
    public void realmSet$Sex(int sex) {
        Sex = sex;
    }

    @Override
    public void realmSet$isFiriend(boolean isFiriend) {
        this.isFiriend = isFiriend;
    }

    @Override
    public void realmSet$session_id(String session_id) {
        this.session_id = session_id;
    }
}
