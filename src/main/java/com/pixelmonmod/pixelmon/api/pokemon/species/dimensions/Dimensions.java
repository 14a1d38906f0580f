/*
 * Holds a Pokémon's size values and builds axis aligned boxes from them. Each box is centred on x
 * and z, with its base at the starting y. The box uses width for both the x and z extents and
 * height for y. The overloads either leave the box at the origin or move it to an entity's
 * m_20185_, m_20186_ and m_20189_ values, with an optional scale.
 */
package com.pixelmonmod.pixelmon.api.pokemon.species.dimensions;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;

public class Dimensions {
    private final double height;
    private final double width;
    private final double length;
    private final float eyeHeight;
    private final float hoverHeight;

    public Dimensions(double height, double width, double length, float eyeHeight, float hoverHeight) {
        this.height = height;
        this.width = width;
        this.length = length;
        this.eyeHeight = eyeHeight;
        this.hoverHeight = hoverHeight;
    }

    public double getHeight() {
        return this.height;
    }

    public double getWidth() {
        return this.width;
    }

    public double getLength() {
        return this.length;
    }

    public float getEyeHeight() {
        return this.eyeHeight;
    }

    public float getHoverHeight() {
        return this.hoverHeight;
    }

    /**
     * Creates a bounding box from this data with zero translation.
     *
     * @return a new axis aligned bounding box from these dimensions
     */
    public AABB createBoundingBox() {
        double halfWidth = this.width / 2;
        // For width 2 and height 3, the box runs from (-1, 0, -1) to (1, 3, 1).
        return new AABB(-halfWidth, 0, -halfWidth,
                halfWidth, this.height, halfWidth);
    }

    public AABB createBoundingBox(Entity pokemon) {
        double halfWidth = this.width / 2;
        // The box goes half the width either side of the entity's m_20185_ and m_20189_ values,
        // and from m_20186_ upward by the unscaled height.
        return new AABB(pokemon.m_20185_() - halfWidth, pokemon.m_20186_(), pokemon.m_20189_() - halfWidth,
                pokemon.m_20185_() + halfWidth, pokemon.m_20186_() + this.height, pokemon.m_20189_() + halfWidth);
    }

    public AABB createBoundingBox(Entity pokemon, double scaleModifier) {
        // The scale applies to both width and height. Width 2, height 3 and scale 1.5 give a half
        // width of 1.5 and a top 4.5 above m_20186_.
        double halfWidth = this.width * scaleModifier / 2;
        return new AABB(pokemon.m_20185_() - halfWidth, pokemon.m_20186_(), pokemon.m_20189_() - halfWidth,
                pokemon.m_20185_() + halfWidth, pokemon.m_20186_() + (this.height * scaleModifier), pokemon.m_20189_() + halfWidth);
    }
}
