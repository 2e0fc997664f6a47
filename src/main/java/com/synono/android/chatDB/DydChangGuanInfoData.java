/*
 * Persists one venue record for Realm as six strings: name, sport type, address, phone, latitude
 * and longitude. Every public getter and setter goes through the matching realmGet$ or realmSet$
 * method, which here reads or writes the private field directly, so an override of those accessors
 * changes what every getter and setter reaches. The class keeps only the implicit no-argument
 * constructor, which Realm needs to create instances.
 */
package com.synono.android.chatDB;

import io.realm.DydChangGuanInfoDataRealmProxyInterface;
import io.realm.RealmObject;

/**
 * 数据库场馆数据
 */
public class DydChangGuanInfoData extends RealmObject implements DydChangGuanInfoDataRealmProxyInterface {

    private String Name;
    private String SportType;
    private String AddRess;
    private String TelPhone;
    /**
     * Latitude and Longitude are stored as text, so callers must parse them before any numeric
     * use; nothing here checks their format.
     */
    private String Latitude;
    private String Longitude;

    public void setName(String name) {
        realmSet$Name(name);
    }

    public void setSportType(String sportType) {
        realmSet$SportType(sportType);
    }

    public void setAddRess(String addRess) {
        realmSet$AddRess(addRess);
    }

    public void setTelPhone(String telPhone) {
        realmSet$TelPhone(telPhone);
    }

    public void setLatitude(String latitude) {
        realmSet$Latitude(latitude);
    }

    public void setLongitude(String longitude) {
        realmSet$Longitude(longitude);
    }

    public String getName() {
        return realmGet$Name();
    }

    public String getSportType() {
        return realmGet$SportType();
    }

    public String getAddRess() {
        return realmGet$AddRess();
    }

    public String getTelPhone() {
        return realmGet$TelPhone();
    }

    public String getLatitude() {
        return realmGet$Latitude();
    }

    public String getLongitude() {
        return realmGet$Longitude();
    }

    @Override
    public String realmGet$AddRess() {
        return AddRess;
    }

    @Override
    public String realmGet$Latitude() {
        return Latitude;
    }

    @Override
    public String realmGet$Longitude() {
        return Longitude;
    }

    @Override
    public String realmGet$Name() {
        return Name;
    }

    @Override
    public String realmGet$SportType() {
        return SportType;
    }

    @Override
    public String realmGet$TelPhone() {
        return TelPhone;
    }

    @Override
    public void realmSet$AddRess(String addRess) {
        AddRess = addRess;
    }

    @Override
    public void realmSet$Latitude(String latitude) {
        Latitude = latitude;
    }

    @Override
    public void realmSet$Longitude(String longitude) {
        Longitude = longitude;
    }

    @Override
    public void realmSet$Name(String name) {
        Name = name;
    }

    @Override
    public void realmSet$SportType(String sportType) {
        SportType = sportType;
    }

    @Override
    public void realmSet$TelPhone(String telPhone) {
        TelPhone = telPhone;
    }
}
