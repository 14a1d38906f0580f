/*
 * Holds the fixed physical settings of an NPC entity: whether it is a child, invulnerable or
 * immovable, whether its nameplate shows, its health, eye height, hitbox dimensions and an icon.
 * The record is immutable, so each set, make and with method returns a new record with one
 * component replaced and the rest carried over. Builder offers the same fields in mutable form,
 * starting from the values DEFAULT uses. CODEC converts the record to and from serialized data,
 * with every field required except icon.
 */
package com.pixelmonmod.pixelmon.api.npc.entity;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.codec.PixelmonCodec;
import com.pixelmonmod.pixelmon.api.util.ResourceWithFallback;

import java.util.Objects;

import net.minecraft.world.entity.EntityDimensions;

public record EntityProperties(boolean child, boolean invulnerable, boolean immovable, boolean nameplate, float health,
                               float eyeHeight, EntityDimensions dimensions, ResourceWithFallback icon) {

    /**
     * icon may be missing, and then it decodes as ResourceWithFallback.NONE. Because NONE is also
     * the default, an icon equal to NONE is left out when encoding, and the getter maps such an
     * icon to the NONE constant itself.
     */
    public static final Codec<EntityProperties> CODEC = RecordCodecBuilder.create(instance -> instance.group(Codec.BOOL.fieldOf("child").forGetter(o -> o.child),
            Codec.BOOL.fieldOf("invulnerable").forGetter(o -> o.invulnerable),
            Codec.BOOL.fieldOf("immovable").forGetter(o -> o.immovable),
            Codec.BOOL.fieldOf("nameplate").forGetter(o -> o.nameplate),
            Codec.FLOAT.fieldOf("health").forGetter(o -> o.health),
            Codec.FLOAT.fieldOf("eyeHeight").forGetter(o -> o.eyeHeight),
            PixelmonCodec.DIMENSIONS_CODEC.fieldOf("dimensions").forGetter(o -> o.dimensions),
            ResourceWithFallback.CODEC.optionalFieldOf("icon", ResourceWithFallback.NONE).forGetter(o -> Objects.equals(o.icon(), ResourceWithFallback.NONE) ? ResourceWithFallback.NONE : o.icon()))
            .apply(instance, EntityProperties::new));

    /**
     * Not a child, vulnerable, movable, nameplate shown, 20 health, eye height 1, dimensions from
     * EntityDimensions.m_20398_ with 1 and 2, and no icon. These values match the Builder's
     * starting fields one by one.
     */
    public static final EntityProperties DEFAULT = new EntityProperties(false, false, false, true, 20f, 1f, EntityDimensions.m_20398_(1f, 2f), ResourceWithFallback.NONE);

    /**
     * asChild and asAdult are shorthands for setChild(true) and setChild(false). Like every copy
     * method here, they leave this record unchanged.
     */
    public EntityProperties asChild() {
        return this.setChild(true);
    }

    public EntityProperties asAdult() {
        return this.setChild(false);
    }

    /**
     * Rebuilds the record with every other component copied as is. Each setter below repeats this
     * full constructor call, so a new record component must be threaded through all of them.
     */
    public EntityProperties setChild(boolean child) {
        return new EntityProperties(child, this.invulnerable, this.immovable, this.nameplate, this.health, this.eyeHeight, this.dimensions, this.icon);
    }

    /**
     * makeInvulnerable and makeVulnerable delegate to setInvulnerable with true and false.
     */
    public EntityProperties makeInvulnerable() {
        return this.setInvulnerable(true);
    }

    public EntityProperties makeVulnerable() {
        return this.setInvulnerable(false);
    }

    public EntityProperties setInvulnerable(boolean invulnerable) {
        return new EntityProperties(this.child, invulnerable, this.immovable, this.nameplate, this.health, this.eyeHeight, this.dimensions, this.icon);
    }

    /**
     * makeMovable clears the immovable flag and makeImmovable sets it, both through setImmovable.
     */
    public EntityProperties makeMovable() {
        return this.setImmovable(false);
    }

    public EntityProperties makeImmovable() {
        return this.setImmovable(true);
    }

    public EntityProperties setImmovable(boolean immovable) {
        return new EntityProperties(this.child, this.invulnerable, immovable, this.nameplate, this.health, this.eyeHeight, this.dimensions, this.icon);
    }

    /**
     * The double overload narrows to float. For example, 0.1 is stored as the nearest float, and a
     * value beyond the float range becomes infinity.
     */
    public EntityProperties withHealth(double health) {
        return new EntityProperties(this.child, this.invulnerable, this.immovable, this.nameplate, (float)health, this.eyeHeight, this.dimensions, this.icon);
    }

    public EntityProperties withHealth(float health) {
        return new EntityProperties(this.child, this.invulnerable, this.immovable, this.nameplate, health, this.eyeHeight, this.dimensions, this.icon);
    }

    /**
     * Narrows to float in the same way as withHealth(double).
     */
    public EntityProperties withEyeHeight(double eyeHeight) {
        return new EntityProperties(this.child, this.invulnerable, this.immovable, this.nameplate, this.health, (float)eyeHeight, this.dimensions, this.icon);
    }

    public EntityProperties withEyeHeight(float eyeHeight) {
        return new EntityProperties(this.child, this.invulnerable, this.immovable, this.nameplate, this.health, eyeHeight, this.dimensions, this.icon);
    }

    public EntityProperties withDimensions(EntityDimensions dimensions) {
        return new EntityProperties(this.child, this.invulnerable, this.immovable, this.nameplate, this.health, this.eyeHeight, dimensions, this.icon);
    }

    /**
     * withNamePlate() and withoutNamePlate() call withNamePlate with true and false.
     */
    public EntityProperties withNamePlate() {
        return this.withNamePlate(true);
    }

    public EntityProperties withoutNamePlate() {
        return this.withNamePlate(false);
    }

    public EntityProperties withNamePlate(boolean nameplate) {
        return new EntityProperties(this.child, this.invulnerable, this.immovable, nameplate, this.health, this.eyeHeight, this.dimensions, this.icon);
    }

    public EntityProperties withIcon(ResourceWithFallback icon) {
        return new EntityProperties(this.child, this.invulnerable, this.immovable, this.nameplate, this.health, this.eyeHeight, this.dimensions, icon);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Mutable counterpart of the record. Each call overwrites one field and returns the same
     * builder. build() can be called more than once, and each call takes a snapshot of the current
     * values into a new record.
     */
    public static class Builder {

        /**
         * These starting values match DEFAULT field by field, so a builder built without any calls
         * gives the same settings as DEFAULT.
         */
        private boolean child = false;
        private boolean invulnerable = false;
        private boolean immovable = false;
        private boolean nameplate = true;
        private float health = 20f;
        private float eyeHeight = 1f;
        private EntityDimensions dimensions = EntityDimensions.m_20398_(1f, 2f);
        private ResourceWithFallback icon = ResourceWithFallback.NONE;

        private Builder() {}

        /**
         * child() and adult() below are shorthands for this setter with true and false.
         */
        public Builder child(boolean child) {
            this.child = child;
            return this;
        }

        public Builder child() {
            return this.child(true);
        }

        public Builder adult() {
            return this.child(false);
        }

        /**
         * invulnerable() and vulnerable() below are shorthands for this setter with true and
         * false.
         */
        public Builder invulnerable(boolean invulnerable) {
            this.invulnerable = invulnerable;
            return this;
        }

        public Builder invulnerable() {
            return this.invulnerable(true);
        }

        public Builder vulnerable() {
            return this.invulnerable(false);
        }

        public Builder immovable(boolean immovable) {
            this.immovable = immovable;
            return this;
        }

        /**
         * nameplate() and noNameplate() below are shorthands for this setter with true and false.
         */
        public Builder nameplate(boolean nameplate) {
            this.nameplate = nameplate;
            return this;
        }

        public Builder nameplate() {
            return this.nameplate(true);
        }

        public Builder noNameplate() {
            return this.nameplate(false);
        }

        public Builder immovable() {
            return this.immovable(true);
        }

        /**
         * moveable() clears the immovable flag, the opposite of immovable().
         */
        public Builder moveable() {
            return this.immovable(false);
        }

        public Builder health(float health) {
            this.health = health;
            return this;
        }

        public Builder eyeHeight(float eyeHeight) {
            this.eyeHeight = eyeHeight;
            return this;
        }

        public Builder dimensions(EntityDimensions dimensions) {
            this.dimensions = dimensions;
            return this;
        }

        /**
         * Builds the dimensions through EntityDimensions.m_20398_, the same way DEFAULT builds its
         * 1 by 2 size.
         */
        public Builder dimensions(float width, float height) {
            return this.dimensions(EntityDimensions.m_20398_(width, height));
        }

        public Builder icon(ResourceWithFallback icon) {
            this.icon = icon;
            return this;
        }

        public EntityProperties build() {
            return new EntityProperties(this.child, this.invulnerable, this.immovable, this.nameplate, this.health, this.eyeHeight, this.dimensions, this.icon);
        }
    }

}
