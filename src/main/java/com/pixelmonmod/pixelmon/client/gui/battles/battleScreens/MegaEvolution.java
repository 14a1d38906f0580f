package com.pixelmonmod.pixelmon.client.gui.battles.battleScreens;

import com.pixelmonmod.pixelmon.api.battles.BattleMode;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.gui.battles.BattleScreen;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.UUID;

/**
 * Shown while a Pokémon mega evolves: the view turns to it for two seconds, then the battle goes
 * on.
 */
public class MegaEvolution extends com.pixelmonmod.pixelmon.client.gui.battles.battleScreens.BattleScreen {
    /**
     * 40 ticks, which is two seconds at 20 ticks a second.
     */
    private static final int DURATION = 40;
    private int ticks = 0;

    public MegaEvolution(BattleScreen parent) {
        super(parent, BattleMode.MEGA_EVOLUTION);
    }

    /**
     * Turns the view to the Pokémon that mega evolves (or ultra bursts), when it is in the level.
     */
    public static void selectEntity() {
        // When both are set, the mega evolution wins over the ultra burst.
        UUID uuid = ClientProxy.battleManager.megaEvolution != null ? ClientProxy.battleManager.megaEvolution : ClientProxy.battleManager.ultraBurst;
        if (uuid == null) {
            return;
        }
        PixelmonEntity entity = ClientProxy.battleManager.getEntity(uuid);
        if (entity != null) {
            ClientProxy.battleManager.setViewEntity(entity);
        }
    }

    @Override
    public void tick() {
        if (++this.ticks >= DURATION) {
            // Both are cleared, so a later selectEntity does nothing until a new one is set.
            this.bm.megaEvolution = null;
            this.bm.ultraBurst = null;
            this.bm.resetViewEntity();
            this.bm.setMode(BattleMode.WAITING);
        }
    }
}
