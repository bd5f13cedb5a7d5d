/*
 * Read-only label, name and category; the fields have no setters and can only be assigned from
 * within this package.
 */
package com.evdedex.tracker.bean;

public class ItemInfo {
    String label;
    String name;
    String category;
    public String getLabel() {
        return label;
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }
}
