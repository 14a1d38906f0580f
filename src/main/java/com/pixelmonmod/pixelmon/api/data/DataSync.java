/*
 * Ties one synced entity data key to setters that mirror its value into a Java field. Constructors
 * either register a new key for entityClass through SynchedEntityData.m_135353_ or reuse a given
 * accessor. set writes the value into the entity's synced data and applies fieldSetter at once,
 * and onSyncedDataUpdated applies fieldSetter when an update for this key arrives, reading the
 * value back from the entity.
 */
package com.pixelmonmod.pixelmon.api.data;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.util.helpers.CommonHelper;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Objects;
import java.util.Optional;
import java.util.function.BiConsumer;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializer;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;

public class DataSync<A, B> {
    private final EntityDataAccessor<B> dataParameter;
    private final BiConsumer<A, B> fieldSetter;
    private final BiConsumer<Pokemon, B> fieldSetterPokemon;
    private final Class<? extends Entity> entityClass;

    static {
        // Static, so it runs once on class load, before any constructor registers a key, to
        // disable SynchedEntityData log lines matching the pattern.
        CommonHelper.disableLogMessage(SynchedEntityData.class, ".*defineId called for:.*");
    }

    public DataSync(Class<? extends Entity> entityClass, EntityDataSerializer<B> serializer, BiConsumer<A, B> fieldSetter) {
        this.dataParameter = SynchedEntityData.m_135353_(entityClass, serializer);
        this.entityClass = entityClass;
        this.fieldSetter = fieldSetter;
        // Left null, so set(Pokemon, Object) on a Pokemon with no entity throws a
        // NullPointerException for instances built here.
        this.fieldSetterPokemon = null;
    }

    public DataSync(Class<? extends Entity> entityClass, EntityDataAccessor<B> dataParameter, BiConsumer<A, B> fieldSetter) {
        this.entityClass = entityClass;
        this.dataParameter = dataParameter;
        this.fieldSetter = fieldSetter;
        this.fieldSetterPokemon = null;
    }

    public DataSync(Class<? extends Entity> entityClass, EntityDataSerializer<B> serializer, BiConsumer<A, B> fieldSetter, BiConsumer<Pokemon, B> fieldSetterPokemon) {
        this.entityClass = entityClass;
        this.dataParameter = SynchedEntityData.m_135353_(entityClass, serializer);
        this.fieldSetter = fieldSetter;
        this.fieldSetterPokemon = fieldSetterPokemon;
    }

    public DataSync(Class<? extends Entity> entityClass, EntityDataAccessor<B> dataParameter, BiConsumer<A, B> fieldSetter, BiConsumer<Pokemon, B> fieldSetterPokemon) {
        this.entityClass = entityClass;
        this.dataParameter = dataParameter;
        this.fieldSetter = fieldSetter;
        this.fieldSetterPokemon = fieldSetterPokemon;
    }

    public int getParameterId() {
        return this.dataParameter.m_135015_();
    }

    public EntityDataAccessor<B> getEntityDataAccessor() {
        return this.dataParameter;
    }

    @SuppressWarnings("unchecked")
    public void onSyncedDataUpdated(EntityDataAccessor<?> key, Entity sender) {
        // Updates for other keys return without effect.
        if (!Objects.equals(key, this.dataParameter)) return;
        this.fieldSetter.accept((A) sender, sender.m_20088_().m_135370_((EntityDataAccessor<B>) key));
    }

    public void set(Entity sender, Object data) {
        // isAssignableFrom lets subclasses of entityClass qualify; any other entity skips the
        // field but still gets the synced value below.
        if (this.entityClass.isAssignableFrom(sender.getClass()))
            this.fieldSetter.accept((A)sender, (B)data);
        sender.m_20088_().m_135381_(this.dataParameter, (B)data);
    }

    public void set(Pokemon sender, Object data) {
        Optional<PixelmonEntity> pixelmonEntity = sender.getPixelmonEntity();
        // With a live entity the value goes through the entity path, which syncs it; otherwise
        // only fieldSetterPokemon updates the Pokemon.
        if (pixelmonEntity.isPresent()) {
            this.set(pixelmonEntity.get(), data);
        } else {
            this.fieldSetterPokemon.accept(sender, (B)data);
        }
    }
}
