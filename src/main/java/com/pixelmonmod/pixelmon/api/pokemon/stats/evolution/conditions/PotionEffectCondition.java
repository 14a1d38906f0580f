/*
 * Checks the potion effects active on a Pokémon's entity, or on its owner when no entity is
 * present, against a list of allowed effect ids. The condition passes only when every active
 * effect is in the list. An entity with no effects therefore always passes, and listed effects
 * need not be present.
 */
package com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.conditions;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.util.helpers.TextHelper;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.List;

import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.ForgeRegistries;

public class PotionEffectCondition extends EvoCondition {

    /**
     * Allowed effect ids: vanilla effects by bare path such as "speed", other namespaces by full
     * id such as "othermod:glow". The list-taking constructor stores the given list itself.
     */
    private List<String> potions = Lists.newArrayList();

    public PotionEffectCondition() {
        super("potionEffect");
    }

    public PotionEffectCondition(List<String> potions) {
        this();
        this.potions = potions;
    }

    @Override
    public boolean passes(PixelmonEntity pixelmon) {
        // A single active effect missing from the list fails the check at once.
        for (MobEffect mobEffect : pixelmon.m_21221_().keySet()) {
            // Effects in the minecraft namespace are compared by path alone, all others by the
            // whole resource location string.
            if (ForgeRegistries.MOB_EFFECTS.getKey(mobEffect).m_135827_().equals("minecraft")) {
                if (!potions.contains(ForgeRegistries.MOB_EFFECTS.getKey(mobEffect).m_135815_())) {
                    return false;
                }
            } else if (!potions.contains(ForgeRegistries.MOB_EFFECTS.getKey(mobEffect).toString())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean passes(Pokemon pokemon) {
        // Prefers the spawned entity; otherwise the owner player's effects decide.
        LivingEntity livingEntity = null;
        if (pokemon.getPixelmonEntity().isPresent()) {
            livingEntity = pokemon.getPixelmonEntity().get();
        } else {
            livingEntity = pokemon.getOwnerPlayer();
        }

        for (MobEffect mobEffect : livingEntity.m_21221_().keySet()) {
            if (ForgeRegistries.MOB_EFFECTS.getKey(mobEffect).m_135827_().equals("minecraft")) {
                if (!potions.contains(ForgeRegistries.MOB_EFFECTS.getKey(mobEffect).m_135815_())) {
                    return false;
                }
            } else if (!potions.contains(ForgeRegistries.MOB_EFFECTS.getKey(mobEffect).toString())) {
                return false;
            }
        }
        return true;
    }

    public List<String> getPotions() {
        return potions;
    }

    @Override
    public MutableComponent getDescription() {
        // All listed ids are joined with the "and" delimiter.
        MutableComponent potions = TextHelper.joinStrings(
                this.potions,
                TextHelper.AND_DELIMITER
        );
        return PixelmonCommandUtils.format("pixelmon.evolution.conditions.potions", potions);
    }

}
