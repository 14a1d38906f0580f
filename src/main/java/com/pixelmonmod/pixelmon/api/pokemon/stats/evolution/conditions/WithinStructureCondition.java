/*
 * Checks whether a Pokémon stands inside a named structure, using WorldHelper.insideStructure with
 * a server level and a block position. Only a ServerLevel whose f_46443_ flag is false is checked;
 * anything else fails. The Pokémon overload tries the spawned entity's position first and falls
 * back to the owner player's position.
 */
package com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.conditions;

import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.util.helpers.WorldHelper;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class WithinStructureCondition extends EvoCondition {

    /**
     * Structure identifier, passed unchanged to WorldHelper.insideStructure and shown in the
     * description.
     */
    private String structure;

    public WithinStructureCondition() {
        super("withinStructure");
    }

    @Override
    public boolean passes(PixelmonEntity pixelmon) {
        if (!pixelmon.f_19853_.f_46443_ && pixelmon.f_19853_ instanceof ServerLevel serverLevel) {
            return WorldHelper.insideStructure(serverLevel, structure, pixelmon.m_20183_());
        }
        return false;
    }

    @Override
    public boolean passes(Pokemon pokemon) {
        PixelmonEntity pixelmonEntity = null;
        if (pokemon.getPixelmonEntity().isPresent()) {
            pixelmonEntity = pokemon.getPixelmonEntity().get();
        }
        // An entity whose level fails the server test does not end the check; control falls
        // through to the owner player.
        if (pixelmonEntity != null && !pixelmonEntity.f_19853_.f_46443_ && pixelmonEntity.f_19853_ instanceof ServerLevel serverLevel) {
            return WorldHelper.insideStructure(serverLevel, structure, pixelmonEntity.m_20183_());
        }
        ServerPlayer player = pokemon.getOwnerPlayer();
        if (player != null && !player.f_19853_.f_46443_ && player.f_19853_ instanceof ServerLevel serverLevel) {
            return WorldHelper.insideStructure(serverLevel, structure, player.m_20183_());
        }
        // With no usable entity and no usable owner, the condition fails.
        return false;
    }

    public String getStructure() {
        return structure;
    }

    @Override
    public MutableComponent getDescription() {
        return PixelmonCommandUtils.format("pixelmon.evolution.conditions.structure", structure);
    }

}
