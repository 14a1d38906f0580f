/*
 * Decides whether a Pokémon entity should be drawn. A graphics config flag forces drawing
 * everywhere. With no battle manager, or one whose battle has ended, the parent visibility check
 * decides. During a battle, only entities whose UUID appears in the displayed own, ally or enemy
 * lists are drawn, unless the battle allows free movement.
 */
package com.pixelmonmod.pixelmon.client.render.entity.renderers;

import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.gui.battles.PixelmonClientData;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Objects;

import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class PixelmonRenderer extends AbstractPokemonRenderer<PixelmonEntity> {

    public PixelmonRenderer(EntityRendererProvider.Context manager) {
        super(manager);
    }

    @Override
    public boolean m_5523_(PixelmonEntity entity, Frustum helper, double posX, double posY, double posZ) {
        if (PixelmonConfigProxy.getGraphics().shouldRenderPokemonOutsideBattle()) return true;
        if (ClientProxy.battleManager == null || ClientProxy.battleManager.battleEnded) {
            // Outside battle, a failed parent check hides the entity and a passing one falls
            // through to the final return true.
            if (!super.m_5523_(entity, helper, posX, posY, posZ)) return false;
        } else {
            // Each of the three lists may be null, so each is checked separately; the first UUID
            // match returns at once.
            if (ClientProxy.battleManager.displayedOurPokemon != null) {
                for (PixelmonClientData pixelmonClientData : ClientProxy.battleManager.displayedOurPokemon) {
                    if (Objects.equals(pixelmonClientData.pokemonUUID, entity.m_20148_())) {
                        return true;
                    }
                }
            }

            if (ClientProxy.battleManager.displayedAllyPokemon != null) {
                for (PixelmonClientData pixelmonClientData : ClientProxy.battleManager.displayedAllyPokemon) {
                    if (Objects.equals(pixelmonClientData.pokemonUUID, entity.m_20148_())) {
                        return true;
                    }
                }
            }

            if (ClientProxy.battleManager.displayedEnemyPokemon != null) {
                for (PixelmonClientData pixelmonClientData : ClientProxy.battleManager.displayedEnemyPokemon) {
                    if (Objects.equals(pixelmonClientData.pokemonUUID, entity.m_20148_())) {
                        return true;
                    }
                }
            }

            // Entities not shown in any battle list are still drawn when free movement during
            // battle is allowed, and hidden otherwise.
            if (ClientProxy.battleManager.freeToMoveDuringBattle) return true;
            return false;
        }

        return true;
    }

}
