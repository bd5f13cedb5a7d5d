/*
 * Abstract holder for a list of effect items of one subtype and an optional sound name.
 */
package com.evdedex.tracker.bean.effect;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于将一个基本项类型的资源,声音加入一个列表中
 */
public abstract class EffectGroup<T extends EffectItem> {

    protected List<T> items = new ArrayList<>();
    private String soundName;

    public List<T> getItems() {
        return items;
    }

    /**
     * Stores the given list itself, so later changes to that list show through getItems.
     */
    public void setItems(List<T> items) {
        this.items = items;
    }

    public String getSoundName() {
        return soundName;
    }

    public void setSoundName(String soundName) {
        this.soundName = soundName;
    }
}
