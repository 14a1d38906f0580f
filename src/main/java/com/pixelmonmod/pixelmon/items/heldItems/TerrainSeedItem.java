/*
 * Raises one stat of the holder by a stage when the matching terrain is active, then removes
 * itself. One private check compares the battle's current terrain with the seed's terrain and does
 * the raise, the message and the consumption. It runs when the holder switches in and whenever the
 * terrain changes, so the seed fires on whichever comes first.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.api.battles.Terrain;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/** Electric, Grassy, Misty, Psychic Seed: on its terrain, raises a stat of the holder by one stage and is used up. */
public class TerrainSeedItem extends HeldItem {

    /**
     * The API terrain the seed reacts to, matched through its status type against the live terrain
     * status.
     */
    public final Terrain terrain;
    public final BattleStatsType stat;

    public TerrainSeedItem(Terrain terrain, BattleStatsType stat) {
        super(EnumHeldItems.terrainSeed, new Item.Properties().m_41497_(Rarity.UNCOMMON));
        this.terrain = terrain;
        this.stat = stat;
    }

    /**
     * Does nothing when no terrain is active, on a different terrain, when the seed is no longer
     * held, or when the stat cannot rise further.
     */
    private void check(PixelmonWrapper pw) {
        // The status class shares the Terrain name with the imported API type, hence the full
        // name.
        com.pixelmonmod.pixelmon.battles.status.Terrain current = pw.bc.globalStatusController.getTerrain();
        if (current != null && current.type == this.terrain.getStatusType() && pw.getHeldItem() == this && pw.getBattleStats().statCanBeRaised(this.stat)) {
            pw.bc.sendToAll("pixelmon.helditems.terrainseed", pw.getNickname(), this.getLocalizedName());
            pw.getBattleStats().modifyStat(1, this.stat, pw, false);
            // Consuming the seed ends further checks, because the held-item test then fails.
            pw.consumeItem();
        }
    }

    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        this.check(newPokemon);
    }

    @Override
    public void onTerrainSwitch(BattleController bc, PixelmonWrapper pw, com.pixelmonmod.pixelmon.battles.status.Terrain terrain) {
        // A change to no terrain is ignored. Any non-null new terrain reruns the check, which
        // reads the controller's current terrain rather than this argument.
        if (terrain != null) {
            this.check(pw);
        }
    }
}
