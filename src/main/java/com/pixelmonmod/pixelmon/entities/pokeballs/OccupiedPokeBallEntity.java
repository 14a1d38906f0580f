/*
 * Turns a ball holding one Pokémon into the release of that Pokémon: the throwing constructor
 * stores it and sends the ball along the thrower's look. The first entity or block hit calls
 * release, which ends the flight, spawns the Pokémon there when it can fight, and always removes
 * the ball.
 */
package com.pixelmonmod.pixelmon.entities.pokeballs;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.client.models.smd.AnimationType;
import com.pixelmonmod.pixelmon.init.registry.EntityRegistration;

import javax.annotation.Nullable;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;

/**
 * A ball holding one of the thrower's Pokémon: where it lands, the Pokémon comes out.
 */
public class OccupiedPokeBallEntity extends PokeBallEntity {
    /**
     * Stays null when the ball is built through the (type, level) constructor, and then release
     * spawns nothing.
     */
    @Nullable
    private Pokemon pokemon;

    public OccupiedPokeBallEntity(EntityType<? extends OccupiedPokeBallEntity> type, Level level) {
        super(type, level);
    }

    public OccupiedPokeBallEntity(Level level, LivingEntity thrower, Pokemon pokemon) {
        // The ball type comes from the Pokémon, and the mode is always FULL.
        super(EntityRegistration.OCCUPIED_POKEBALL.get(), level, thrower, pokemon.getBall(), PokeBallMode.FULL);
        this.pokemon = pokemon;
        // Runs after super has set the ball type, so the type's velocity modifier can apply.
        this.throwFrom(thrower);
    }

    @Nullable
    public Pokemon getPokemon() {
        return this.pokemon;
    }

    @Override
    protected void onHitEntity(EntityHitResult hit) {
        this.release();
    }

    @Override
    protected void onHitBlock(BlockHitResult hit) {
        this.release();
    }

    private void release() {
        // Setting landed stops further flight steps for the rest of this tick.
        this.landed = true;
        this.setAnimation(AnimationType.BOUNCECLOSED);
        // Fainted Pokémon and eggs come out of nothing; the ball is still removed below.
        if (this.pokemon != null && !this.pokemon.isFainted() && !this.pokemon.isEgg()) {
            this.pokemon.getOrSpawnPixelmon(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_());
        }
        this.m_146870_();
    }
}
