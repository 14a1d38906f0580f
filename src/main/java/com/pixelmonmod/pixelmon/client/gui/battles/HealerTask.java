package com.pixelmonmod.pixelmon.client.gui.battles;

import com.pixelmonmod.pixelmon.client.ClientProxy;

import java.util.TimerTask;

public class HealerTask extends TimerTask {
    private Double startHP = null;

    public void run() {
        ClientBattleManager bm = ClientProxy.battleManager;
        synchronized (bm) {
            // The first tick records the starting health, so the heal target stays fixed while health
            // rises.
            if (this.startHP == null) {
                this.startHP = bm.pixelmonToHeal.health.get();
            }
            // An HP update that came while the bar fills (a hit in the same turn) is where the heal ends.
            double end = bm.healTarget >= 0 ? bm.healTarget : this.startHP + bm.healAmount;

            bm.pixelmonToHeal.health.set(Math.min(bm.pixelmonToHeal.health.get() + 1, end));
            // The task stops itself at full HP or at the end of the heal.
            if (bm.pixelmonToHeal.health.get() >= bm.pixelmonToHeal.maxHealth) {
                bm.healFinished = true;
                bm.isHealing = false;
                this.cancel();
            } else if (bm.pixelmonToHeal.health.get() >= end) {
                bm.healFinished = true;
                bm.isHealing = false;
                this.cancel();
            }
        }

    }
}
