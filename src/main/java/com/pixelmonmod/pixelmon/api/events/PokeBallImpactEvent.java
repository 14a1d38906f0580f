package com.pixelmonmod.pixelmon.api.events;

import com.pixelmonmod.pixelmon.entities.pokeballs.EmptyPokeBallEntity;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallEntity;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

/**
 * Forge Event
 * It is fired when the Pokéball hits another object, such as a mob.
 * This event is cancelable.
 */
@Cancelable
public class PokeBallImpactEvent extends Event {

    /**
     * The Pokéball instance.
     */
    private final PokeBallEntity pokeBall;

    /**
     * The object the Pokéball hit.
     */
    private final HitResult targetPosition;

    /**
     * Instantiates a new Poke ball impact event.
     *
     * @param pokeBall       the poke ball
     * @param targetPosition the target position
     */
    public PokeBallImpactEvent(final PokeBallEntity pokeBall, HitResult targetPosition) {
        this.pokeBall = pokeBall;
        this.targetPosition = targetPosition;
    }

    /**
     * Returns the pokeball entity that has hit something
     * @return Poke ball entity
     */
    public PokeBallEntity getPokeBall() {
        return pokeBall;
    }

    /**
     * If the Pokeball hit an entity, return the optional with the hit entity. Otherwise returns an empty Optional
     * @return Optional potentially containing entity hit
     */
    public Optional<Entity> getEntityHit() {
        // Pattern binding casts in place; any other HitResult subtype, such as a miss, gives an
        // empty Optional.
        if(!(targetPosition instanceof EntityHitResult in)) {
            return Optional.empty();
        }
        return Optional.of(in.m_82443_());
    }

    /**
     * If the Pokeball hit a block location, returns the optional with the hit block position.
     * @return  Optional of containing block position
     */
    public Optional<BlockPos> getBlockPosHit() {
        // Only block hits carry a position; entity hits give an empty Optional here.
        if(!(targetPosition instanceof BlockHitResult)) {
            return Optional.empty();
        }
        BlockHitResult res = (BlockHitResult) targetPosition;
        return Optional.of(res.m_82425_());
    }

    /**
     * If the Pokeball hit a block, returns the optional with the hit block's state.
     * @return  Optional of the hit blockstate
     */
    public Optional<BlockState> getBlockHit() {
        // Reads the block state from the ball's own level at call time, so a block changed since
        // impact reports its current state.
        return getBlockPosHit().map(pokeBall.f_19853_::m_8055_);
    }

    /**
     * True if the pokeball is an empty poke ball
     * @return true if it is an empty pokeball, otherwise false
     */
    public boolean isEmptyPokeBall() {
        // Distinguishes a thrown empty ball from a ball that is releasing or holding a Pokémon.
        return pokeBall instanceof EmptyPokeBallEntity;
    }


}
