/*
 * Config GUI node that stores a new value through its parent and then runs a caller-supplied
 * reload callback, but only when it is marked remote or when func_71356_B on the Minecraft
 * instance returns true. Setters return this, so they can be chained after construction.
 */
package com.pixelmonmod.pixelmon.client.gui.factory.config;

import info.pixelmon.repack.ninja.leaping.configurate.ConfigurationNode;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;

public class SpecialReloadingNode extends ConfigurateNodeElement{
    boolean isRemote = false;
    /**
     * No-op default, so set does nothing extra when no reload function was supplied.
     */
    Consumer<Object> reloadFunction = o -> {};
    public SpecialReloadingNode(String humanName, ConfigurationNode configNode, Object defaultValue) {
        super(humanName, configNode, defaultValue);
    }

    public SpecialReloadingNode(ConfigurationNode configNode, Object defaultValue) {
        super(configNode, defaultValue);
    }

    public SpecialReloadingNode setIsRemote(boolean isRemote){
        this.isRemote = isRemote;
        return this;
    }

    public SpecialReloadingNode setReloadFunction(Consumer<Object> reloadFunction){
        this.reloadFunction = reloadFunction;
        return this;
    }

    @Override
    public void set(Object o) {
        super.set(o);
        if(isRemote || Minecraft.func_71410_x().func_71356_B()) {
            reloadFunction.accept(o);
        }
    }

    @Override
    public void set(Object[] os) {
        super.set(os);
        if(isRemote || Minecraft.func_71410_x().func_71356_B()) {
            // The whole array is handed to the same callback as one Object.
            reloadFunction.accept(os);
        }
    }
}
