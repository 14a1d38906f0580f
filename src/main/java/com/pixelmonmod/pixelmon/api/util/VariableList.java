/*
 * Wraps a list of mixed objects and returns them by index, cast without a check to whatever type
 * the caller expects; the provider getters do the same for DataProvider values.
 */
package com.pixelmonmod.pixelmon.api.util;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProvider;

import java.util.List;

/**
 * Basic list of objects retrieved by index
 */
public class VariableList {

    protected List<Object> objects;

    protected VariableList(List<Object> objects) {
        this.objects = objects;
    }

    public static VariableList of() {
        // The empty form uses an immutable list, while of(list) copies into a new ArrayList, so
        // later changes to the source list do not show through.
        return new VariableList(List.of());
    }

    public static <T> VariableList of(List<T> objects) {
        return new VariableList(Lists.newArrayList(objects));
    }

    public <T> T get(int index) {
        return (T) this.objects.get(index);
    }

    /**
     * The cast is unchecked because of erasure, so a mismatched type fails with ClassCastException
     * only where the caller uses the result.
     */
    public <T> T get(int index, Class<T> clazz) {
        return (T) this.objects.get(index);
    }

    public <T> DataProvider<T> getProvider(int index) {
        return (DataProvider<T>) this.objects.get(index);
    }

    public <T> DataProvider<T> getProvider(int index, Class<T> clazz) {
        return (DataProvider<T>) this.objects.get(index);
    }
}
