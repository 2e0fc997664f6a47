/*
 * Stores a place's name, pid, coordinates, address, sports count and distance. It also keeps a
 * shared static list of 24 sample coordinate pairs, built when the class loads. Each sample has
 * only latitude and longitude set, and its other fields stay null.
 */
package com.synono.android.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Info implements Serializable {
    /**
     * A fixed serialVersionUID keeps Java serialization matching across builds, as long as field
     * changes stay compatible.
     */
    private static final long serialVersionUID = -758459502806858414L;
    private distance distance_a;
    private String name;
    private String pid;
    private double latitude;
    private double longitude;
    private String address;
    /**
     * sports_count is a String, so callers must parse it before doing any arithmetic.
     */
    private String sports_count;

    /**
     * The list is static and public, so every caller shares and can change the same instance.
     * Anything added stays for the life of the process.
     */
    public static List<Info> infos=new ArrayList<Info>();

    static{
        // Each entry passes latitude first and longitude second, matching the two-argument
        // constructor.
        infos.add(new Info(39.916752,116.540876));
        infos.add(new Info(39.9163730698,116.538062397));
        infos.add(new Info(34.242852,116.531169));
        infos.add(new Info(39.891326,116.556945));
        infos.add(new Info(39.919809, 116.566845));
        infos.add(new Info(39.921324, 116.522513));
        infos.add(new Info(39.928158, 116.556000));
        infos.add(new Info(39.904597, 116.504953));
        infos.add(new Info(39.9044980169, 116.503587958));
        infos.add(new Info(39.904618, 116.501369));
        infos.add(new Info(39.9191902517,116.593749143));
        infos.add(new Info(39.916074, 116.495063));
        infos.add(new Info(39.930779, 116.497479));
        infos.add(new Info(39.954607, 116.534119));
        infos.add(new Info(39.9553379691,116.53755981));
        infos.add(new Info(39.87963, 116.489456));
        infos.add(new Info(39.8688074226,116.49605054));
        infos.add(new Info(39.867946, 116.496180));
        infos.add(new Info(39.867946, 116.496175));
        infos.add(new Info(39.9314314266,116.610280031));
        infos.add(new Info(39.947209, 116.495102));
        infos.add(new Info(39.947666, 116.492654));
        infos.add(new Info(39.8867665708,116.616575623));
        infos.add(new Info(39.950625, 116.492851));

    }

    /**
     * Leaves both coordinates at 0.0 and every reference null, for callers that fill the object
     * through setters.
     */
    public Info(){
    }
    public Info(double latitude, double longitude){
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public void setDistance_a(distance distance_a){
        this.distance_a = distance_a;
    }
    public void setName(String name){
        this.name = name;
    }
    public void setPid(String pid) {
        this.pid = pid;
    }
    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }
    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
    public void setAddress(String address) {
        this.address = address;
    }
    public void setSports_count(String sports_count) {
        this.sports_count = sports_count;
    }
    public String getName() {
        return name;
    }
    public String getPid() {
        return pid;
    }
    /**
     * Returns 0.0 when the latitude was never set, which cannot be told apart from a real zero
     * coordinate.
     */
    public double getLatitude() {
        return latitude;
    }
    public double getLongitude() {
        return longitude;
    }
    public String getAddress() {
        return address;
    }
    public String getSports_count() {
        return sports_count;
    }
    public distance getDistance_a(){
        return distance_a;
    }
}
