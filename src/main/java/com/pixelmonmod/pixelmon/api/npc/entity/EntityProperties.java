/*
 * Immutable bundle of an NPC's physical settings: child flag, invulnerability, immovability,
 * nameplate visibility, health, eye height, hitbox dimensions and an optional icon. Every
 * with/set/make method returns a new record, so shared instances such as DEFAULT are never
 * altered. A codec handles JSON, and the builder lets values be assembled one at a time with its
 * own starting values.
 */
package com.pixelmonmod.pixelmon.api.npc.entity;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.codec.PixelmonCodec;
import com.pixelmonmod.pixelmon.api.util.ResourceWithFallback;

import java.util.Objects;

import net.minecraft.world.entity.EntityDimensions;

public record EntityProperties(boolean child,
                               boolean invulnerable,
                               boolean immovable,
                               boolean nameplate,
                               float health,
                               float eyeHeight,
                               EntityDimensions dimensions,
                               ResourceWithFallback icon) {
    /**
     * Every field except icon is required in JSON. Icon falls back to ResourceWithFallback.NONE
     * when absent, and the getter maps any icon equal to NONE back to the NONE constant. Because
     * the value then matches the optionalFieldOf default, a record with no icon is written without
     * an icon key.
     */
    public static final Codec<EntityProperties> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.BOOL.fieldOf("child").forGetter(o -> o.child),
            Codec.BOOL.fieldOf("invulnerable").forGetter(o -> o.invulnerable),
            Codec.BOOL.fieldOf("immovable").forGetter(o -> o.immovable),
            Codec.BOOL.fieldOf("nameplate").forGetter(o -> o.nameplate),
            Codec.FLOAT.fieldOf("health").forGetter(o -> o.health),
            Codec.FLOAT.fieldOf("eyeHeight").forGetter(o -> o.eyeHeight),
            PixelmonCodec.DIMENSIONS_CODEC.fieldOf("dimensions").forGetter(o -> o.dimensions),
            ResourceWithFallback.CODEC.optionalFieldOf("icon", ResourceWithFallback.NONE).forGetter(o -> Objects.equals(o.icon(), ResourceWithFallback.NONE) ? ResourceWithFallback.NONE : o.icon())
    ).apply(instance, EntityProperties::new));

    /**
     * Adult baseline: 20 health, eye height 1.9, and a 0.65-wide by 2.0-tall box from
     * EntityDimensions.m_20398_.
     */
    private static final EntityProperties DEFAULT =
            new EntityProperties(false, false, false, true, 20f, 1.9f, EntityDimensions.m_20398_(0.65f, 2.0f), ResourceWithFallback.NONE);
    /**
     * Child baseline: the same 20 health and 0.65 width as the adult, but half the height (1.0)
     * and a 0.9 eye height.
     */
    private static final EntityProperties DEFAULT_CHILD =
            new EntityProperties(true,  false, false, true, 20f, 0.9f, EntityDimensions.m_20398_(0.65f, 1.0f), ResourceWithFallback.NONE);

    public static final EntityProperties defaultProperties() {
        return DEFAULT;
    }

    public static final EntityProperties defaultChildProperties() {
        return DEFAULT_CHILD;
    }

    /**
     * Only the child flag changes. For example, defaultProperties().asChild() keeps eye height 1.9
     * and height 2.0, unlike defaultChildProperties(), which uses 0.9 and 1.0.
     */
    public EntityProperties asChild() {
        return setChild(true);
    }

    public EntityProperties asAdult() {
        return setChild(false);
    }

    /**
     * Copies all other seven components unchanged. The other with/set methods below follow the
     * same pattern for their own field.
     */
    public EntityProperties setChild(boolean child) {
        return new EntityProperties(child, invulnerable, immovable, nameplate, health, eyeHeight, dimensions, icon);
    }

    public EntityProperties makeInvulnerable() {
        return setInvulnerable(true);
    }

    public EntityProperties makeVulnerable() {
        return setInvulnerable(false);
    }

    public EntityProperties setInvulnerable(boolean invulnerable) {
        return new EntityProperties(child, invulnerable, immovable, nameplate, health, eyeHeight, dimensions, icon);
    }

    public EntityProperties makeMovable() {
        return setImmovable(false);
    }

    public EntityProperties makeImmovable() {
        return setImmovable(true);
    }

    public EntityProperties setImmovable(boolean immovable) {
        return new EntityProperties(child, invulnerable, immovable, nameplate, health, eyeHeight, dimensions, icon);
    }

    /**
     * Narrows to float, so precision beyond float is lost, and magnitudes beyond float's range
     * become infinity.
     */
    public EntityProperties withHealth(double health) {
        return new EntityProperties(child, invulnerable, immovable, nameplate, (float) health, eyeHeight, dimensions, icon);
    }

    public EntityProperties withHealth(float health) {
        return new EntityProperties(child, invulnerable, immovable, nameplate, health, eyeHeight, dimensions, icon);
    }

    /**
     * Narrows the same way as withHealth(double). For example, 1.62 is stored as the nearest float
     * value.
     */
    public EntityProperties withEyeHeight(double eyeHeight) {
        return new EntityProperties(child, invulnerable, immovable, nameplate, health, (float) eyeHeight, dimensions, icon);
    }

    public EntityProperties withEyeHeight(float eyeHeight) {
        return new EntityProperties(child, invulnerable, immovable, nameplate, health, eyeHeight, dimensions, icon);
    }

    public EntityProperties withDimensions(EntityDimensions dimensions) {
        return new EntityProperties(child, invulnerable, immovable, nameplate, health, eyeHeight, dimensions, icon);
    }

    public EntityProperties withNamePlate() {
        return withNamePlate(true);
    }

    public EntityProperties withoutNamePlate() {
        return withNamePlate(false);
    }

    public EntityProperties withNamePlate(boolean nameplate) {
        return new EntityProperties(child, invulnerable, immovable, nameplate, health, eyeHeight, dimensions, icon);
    }

    public EntityProperties withIcon(ResourceWithFallback icon) {
        return new EntityProperties(child, invulnerable, immovable, nameplate, health, eyeHeight, dimensions, icon);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Starts from its own values, not from DEFAULT: eye height is 1 instead of 1.9 and width is 1
     * instead of 0.65. So builder().build() does not equal defaultProperties().
     */
    public static class Builder {
        private boolean child = false;
        private boolean invulnerable = false;
        private boolean immovable = false;
        private boolean nameplate = true;
        private float health = 20f;
        private float eyeHeight = 1f;
        /**
         * 1 wide by 2 tall; the builder has no child-sized default, so calling child() leaves
         * these dimensions unchanged.
         */
        private EntityDimensions dimensions = EntityDimensions.m_20398_(1f, 2f);
        private ResourceWithFallback icon = ResourceWithFallback.NONE;

        private Builder() {
        }

        public Builder child(boolean child) {
            this.child = child;
            return this;
        }

        public Builder child() {
            return child(true);
        }

        public Builder adult() {
            return child(false);
        }

        public Builder invulnerable(boolean invulnerable) {
            this.invulnerable = invulnerable;
            return this;
        }

        public Builder invulnerable() {
            return invulnerable(true);
        }

        public Builder vulnerable() {
            return invulnerable(false);
        }

        public Builder immovable(boolean immovable) {
            this.immovable = immovable;
            return this;
        }

        public Builder nameplate(boolean nameplate) {
            this.nameplate = nameplate;
            return this;
        }

        public Builder nameplate() {
            return nameplate(true);
        }

        public Builder noNameplate() {
            return nameplate(false);
        }

        public Builder immovable() {
            return immovable(true);
        }

        public Builder moveable() {
            return immovable(false);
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
         * Shorthand that builds the dimensions through EntityDimensions.m_20398_, the same call
         * used for DEFAULT and DEFAULT_CHILD.
         */
        public Builder dimensions(float width, float height) {
            return dimensions(EntityDimensions.m_20398_(width, height));
        }

        public Builder icon(ResourceWithFallback icon) {
            this.icon = icon;
            return this;
        }

        /**
         * Nothing is validated, so negative health or a null dimensions value set earlier passes
         * straight into the record.
         */
        public EntityProperties build() {
            return new EntityProperties(child, invulnerable, immovable, nameplate, health, eyeHeight, dimensions, icon);
        }
    }
}
