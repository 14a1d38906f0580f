/*
 * Base for day-care requirements, holding a registry type id fixed at construction and an error
 * message that can be replaced.
 */
package com.pixelmonmod.pixelmon.api.daycare.impl.requirement;

import com.pixelmonmod.pixelmon.api.daycare.DayCareRequirement;

import net.minecraft.network.chat.Component;

public abstract class AbstractRequirement implements DayCareRequirement {

    protected final String typeId;
    /**
     * Set by subclasses when reading JSON and by the condition when restoring from NBT.
     */
    protected Component error;

    protected AbstractRequirement(String typeId) {
        this.typeId = typeId;
    }

    @Override
    public String getTypeId() {
        return this.typeId;
    }

    @Override
    public Component getError() {
        return this.error;
    }

    @Override
    public void setError(Component error) {
        this.error = error;
    }

}
