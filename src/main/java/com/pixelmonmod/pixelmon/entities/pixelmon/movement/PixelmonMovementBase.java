package com.pixelmonmod.pixelmon.entities.pixelmon.movement;

import com.pixelmonmod.pixelmon.entities.pixelmon.AbstractMovesEntity;
import com.pixelmonmod.pixelmon.enums.EnumKeybinds;

import java.util.List;

import net.minecraft.world.entity.Entity;

import org.joml.Vector3f;

/**
 * How a ridden Pokémon turns its rider's keys into movement, on the ground or in the air.
 */
public abstract class PixelmonMovementBase {
    /**
     * The mount this movement drives, given at construction.
     */
    protected AbstractMovesEntity pixelmon;

    public PixelmonMovementBase(AbstractMovesEntity pixelmon) {
        this.pixelmon = pixelmon;
    }

    public abstract void handleMovement(List<EnumKeybinds> movements);

    public abstract void onLivingUpdate();

    public abstract void updatePassenger(Entity passenger, Vector3f offsets);

    /**
     * Multiplies the vector by factor in place.
     */
    public void scale(Vector3f vector, float factor) {
        // The caller's vector changes; a caller that still needs the unscaled values copies it
        // first.
        vector.mul(factor);
    }
}
