/*
 * Plain holder pairing a name with a count; count starts at 0 and name at null.
 */
package com.mellaro.merchant.android.model;

public class NamedCount {
    String name;
    int count;

    public int getCount() {
        return count;
    }

    public String getName() {
        return name;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setName(String name) {
        this.name = name;
    }
}
