// Stand-in for Minecraft's EntityType: working (registry identity, category and size of an entity kind; create(level) calls its factory).
package net.minecraft.world.entity;

import java.util.Optional;
import java.util.function.BiFunction;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.network.packets.SpawnEntity;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

import javax.annotation.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EntityType<T extends Entity> {
    private static final Logger LOGGER = LoggerFactory.getLogger("EntityType");
    /**
     * Unlike Minecraft, which gives the lightning bolt a client tracking range of 16 and an update
     * interval of Integer.MAX_VALUE, this stub sets neither, so the type keeps the builder
     * defaults of 5 and 3.
     */
    public static final EntityType<LightningBolt> f_20465_ = register("lightning_bolt", Builder.m_20704_(LightningBolt::new, MobCategory.MISC).m_20716_().m_20699_(0.0F, 0.0F));

    public static final EntityType<net.minecraft.world.entity.player.Player> f_20532_ = register("player", Builder.<net.minecraft.world.entity.player.Player>m_20710_(MobCategory.MISC).m_20698_().m_20716_().m_20699_(0.6F, 1.8F).m_20702_(32).m_20717_(2));
    public static final EntityType<net.minecraft.world.entity.item.ItemEntity> f_20461_ = register("item", Builder.<net.minecraft.world.entity.item.ItemEntity>m_20704_(net.minecraft.world.entity.item.ItemEntity::new, MobCategory.MISC).m_20699_(0.25F, 0.25F).m_20702_(6).m_20717_(20));

    public static final EntityType<net.minecraft.world.entity.projectile.Arrow> f_20548_ = register("arrow", Builder.<net.minecraft.world.entity.projectile.Arrow>m_20704_(net.minecraft.world.entity.projectile.Arrow::new, MobCategory.MISC).m_20699_(0.5F, 0.5F).m_20702_(4).m_20717_(20));

    public static final EntityType<net.minecraft.world.entity.monster.Zombie> f_20501_ = register("zombie", Builder.<net.minecraft.world.entity.monster.Zombie>m_20704_(net.minecraft.world.entity.monster.Zombie::new, MobCategory.MONSTER).m_20699_(0.6F, 1.95F).m_20702_(8));

    private final Holder.Reference<EntityType<?>> builtInRegistryHolder = BuiltInRegistries.f_256780_.m_203693_(this);
    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final boolean serialize;
    private final boolean summon;
    private final boolean fireImmune;
    private final boolean canSpawnFarFromPlayer;
    private final EntityDimensions dimensions;
    private final int clientTrackingRange;
    private final int updateInterval;
    private final boolean shouldReceiveVelocityUpdates;
    @Nullable
    private String descriptionId;
    @Nullable
    private BiFunction<SpawnEntity, Level, T> customClientFactory;

    public EntityType(EntityFactory<T> factory, MobCategory category, boolean serialize, boolean summon, boolean fireImmune, boolean canSpawnFarFromPlayer, EntityDimensions dimensions, int clientTrackingRange, int updateInterval, boolean shouldReceiveVelocityUpdates) {
        this.factory = factory;
        this.category = category;
        this.serialize = serialize;
        this.summon = summon;
        this.fireImmune = fireImmune;
        this.canSpawnFarFromPlayer = canSpawnFarFromPlayer;
        this.dimensions = dimensions;
        this.clientTrackingRange = clientTrackingRange;
        this.updateInterval = updateInterval;
        this.shouldReceiveVelocityUpdates = shouldReceiveVelocityUpdates;
    }

    private static <T extends Entity> EntityType<T> register(String id, Builder<T> builder) {
        return net.minecraft.core.Registry.m_122965_(BuiltInRegistries.f_256780_, new ResourceLocation("minecraft", id), builder.m_20712_(id));
    }

    @Nullable
    public static ResourceLocation m_20613_(EntityType<?> type) {
        return BuiltInRegistries.f_256780_.m_7981_(type);
    }

    public Holder.Reference<EntityType<?>> m_204041_() {
        return this.builtInRegistryHolder;
    }

    @Nullable
    public T m_20615_(Level level) {
        // Unlike Minecraft, which returns null when the type is not enabled by the level's feature
        // flags, this stub calls the factory without that check.
        return this.factory.m_20721_(this, level);
    }

    /** Forge: the entity a client makes from a spawn packet, by the builder's custom client factory (else by the factory). */
    @Nullable
    public T customClientSpawn(SpawnEntity packet, Level level) {
        return this.customClientFactory != null ? this.customClientFactory.apply(packet, level) : this.m_20615_(level);
    }

    /** Whether the world saves entities of this type (a noSave type's are not). */
    public boolean m_20584_() {
        return this.serialize;
    }

    /** The entity a saved tag holds: made by the type its "id" names, then loaded from the tag; empty for an unknown id. */
    public static Optional<Entity> m_20642_(CompoundTag tag, Level level) {
        Optional<Entity> entity = BuiltInRegistries.f_256780_.m_6612_(ResourceLocation.m_135820_(tag.m_128461_("id"))).map(type -> type.m_20615_(level));
        entity.ifPresentOrElse(loaded -> loaded.m_20258_(tag), () -> LOGGER.warn("Skipping Entity with id {}", tag.m_128461_("id")));
        return entity;
    }

    public MobCategory m_20674_() {
        return this.category;
    }

    public boolean m_20672_() {
        return this.fireImmune;
    }

    public EntityDimensions m_20680_() {
        return this.dimensions;
    }

    public String m_20675_() {
        if (this.descriptionId == null) {
            ResourceLocation key = m_20613_(this);
            // An unregistered type gets "entity.unregistered" here, where Minecraft's description
            // id would be "entity.unregistered_sadface".
            this.descriptionId = key == null ? "entity.unregistered" : "entity." + key.m_135827_() + "." + key.m_135815_().replace('/', '.');
        }
        return this.descriptionId;
    }

    public Component m_20676_() {
        return Component.m_237115_(this.m_20675_());
    }

    @Override
    public String toString() {
        ResourceLocation key = m_20613_(this);
        // Unlike Minecraft, whose toString returns the description id (such as
        // "entity.minecraft.zombie"), this stub returns the registry key (such as
        // "minecraft:zombie").
        return key == null ? "entity.unregistered" : key.toString();
    }

    @FunctionalInterface
    @SuppressWarnings("rawtypes")
    public interface EntityFactory<T extends Entity> {
        // The type is raw so that a constructor reference to a class with several constructors
        // (an inexact reference) still fixes T from the constructor's own class.
        T m_20721_(EntityType type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private boolean serialize = true;
        private boolean summon = true;
        private boolean fireImmune;
        private boolean canSpawnFarFromPlayer;
        private int clientTrackingRange = 5;
        private int updateInterval = 3;
        private boolean shouldReceiveVelocityUpdates = true;
        private EntityDimensions dimensions = EntityDimensions.m_20398_(0.6F, 1.8F);
        @Nullable
        private BiFunction<SpawnEntity, Level, T> customClientFactory;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
            this.canSpawnFarFromPlayer = category == MobCategory.CREATURE || category == MobCategory.MISC;
        }

        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory, category);
        }

        /** A builder whose type makes no entity by itself (the entity is made elsewhere, e.g. from a spawn packet). */
        public static <T extends Entity> Builder<T> m_20710_(MobCategory category) {
            return new Builder<>((type, level) -> null, category);
        }

        public Builder<T> m_20699_(float width, float height) {
            this.dimensions = EntityDimensions.m_20398_(width, height);
            return this;
        }

        /** noSummon: the summon command cannot make this type. */
        public Builder<T> m_20698_() {
            this.summon = false;
            return this;
        }

        /** noSave: entities of this type are not saved with the world. */
        public Builder<T> m_20716_() {
            this.serialize = false;
            return this;
        }

        public Builder<T> m_20719_() {
            this.fireImmune = true;
            return this;
        }

        public Builder<T> m_20720_() {
            this.canSpawnFarFromPlayer = true;
            return this;
        }

        public Builder<T> m_20702_(int range) {
            this.clientTrackingRange = range;
            return this;
        }

        public Builder<T> m_20717_(int interval) {
            this.updateInterval = interval;
            return this;
        }

        public Builder<T> setUpdateInterval(int interval) {
            this.updateInterval = interval;
            return this;
        }

        public Builder<T> setTrackingRange(int range) {
            this.clientTrackingRange = range;
            return this;
        }

        public Builder<T> setShouldReceiveVelocityUpdates(boolean value) {
            this.shouldReceiveVelocityUpdates = value;
            return this;
        }

        public Builder<T> setCustomClientFactory(BiFunction<SpawnEntity, Level, T> customClientFactory) {
            this.customClientFactory = customClientFactory;
            return this;
        }

        public EntityType<T> m_20712_(String id) {
            // Unlike Minecraft, which looks up the data-fixer entity type for the id of a type
            // that is saved, this stub builds the type without that lookup.
            EntityType<T> type = new EntityType<>(this.factory, this.category, this.serialize, this.summon, this.fireImmune, this.canSpawnFarFromPlayer, this.dimensions, this.clientTrackingRange, this.updateInterval, this.shouldReceiveVelocityUpdates);
            type.customClientFactory = this.customClientFactory;
            return type;
        }
    }
}
