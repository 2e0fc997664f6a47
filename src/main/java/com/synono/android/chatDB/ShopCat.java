/*
 * Persists one shopping cart item for Realm: photo, id, name, quantity, a checked flag and two int
 * prices. Public getters and setters forward to realmGet$ and realmSet$ methods that read or write
 * the private fields. No totals, discounts or quantity limits are computed or enforced here, so
 * any line total or price comparison belongs to callers.
 */
package com.synono.android.chatDB;

import io.realm.RealmObject;
import io.realm.ShopCatRealmProxyInterface;

public class ShopCat extends RealmObject implements ShopCatRealmProxyInterface {

    private String photo;
    /**
     * id is a plain int field; nothing here marks it as a primary key or stops two items from
     * sharing an id.
     */
    private int id;
    private String name;
    private int number;//每次加入购物车的商品数量
    /**
     * checked starts false for a new object and in this class changes only through setChecked or
     * realmSet$checked.
     */
    private boolean checked;
    /**
     * amount and original_amount are whole ints with no currency or scale stored here; the two
     * values are independent and never compared in this class.
     */
    private int amount;//商品单价

    private int original_amount;//商品原始价

    public String getPhoto() {
        return realmGet$photo();
    }

    public void setPhoto(String photo) {
        realmSet$photo(photo);
    }

    public int getAmount() {
        return realmGet$amount();
    }

    public void setAmount(int amount) {
        realmSet$amount(amount);
    }

    public int getOriginal_amount() {
        return realmGet$original_amount();
    }

    public void setOriginal_amount(int original_amount) {
        realmSet$original_amount(original_amount);
    }

    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public int getNumber() {
        return realmGet$number();
    }

    public void setNumber(int number) {
        realmSet$number(number);
    }

    public boolean isChecked() {
        return realmGet$checked();
    }

    public void setChecked(boolean checked) {
        realmSet$checked(checked);
    }

    @Override
    public int realmGet$amount() {
        return amount;
    }

    @Override
    public boolean realmGet$checked() {
        return checked;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public int realmGet$number() {
        return number;
    }

    @Override
    public int realmGet$original_amount() {
        return original_amount;
    }

    @Override
    public String realmGet$photo() {
        return photo;
    }

    @Override
    public void realmSet$amount(int amount) {
        this.amount = amount;
    }

    @Override
    public void realmSet$checked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$number(int number) {
        this.number = number;
    }

    /**
     * Assigns the value unchanged; zero or negative prices are not rejected.
     */
    @Override
    public void realmSet$original_amount(int original_amount) {
        this.original_amount = original_amount;
    }

    @Override
    public void realmSet$photo(String photo) {
        this.photo = photo;
    }
}
