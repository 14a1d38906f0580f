package com.pixelmonmod.pixelmon.client.gui.battles;

import com.pixelmonmod.pixelmon.client.ClientProxy;

import java.util.TimerTask;

public class HealerTask extends TimerTask {
    private Double startHP = null;

    public void run() {
        ClientBattleManager bm = ClientProxy.battleManager;
        // The first tick records the starting health, so the heal target stays fixed while health
        // rises.
        if (this.startHP == null) {
            this.startHP = bm.pixelmonToHeal.health.get();
        }

        bm.pixelmonToHeal.health.addAndGet(1);
        // The task stops itself at full HP or once healAmount points have been added.
        if (bm.pixelmonToHeal.health.get() >= bm.pixelmonToHeal.maxHealth) {
            bm.healFinished = true;
            bm.isHealing = false;
            this.cancel();
        } else if (bm.pixelmonToHeal.health.get() >= this.startHP + bm.healAmount) {
            bm.healFinished = true;
            bm.isHealing = false;
            this.cancel();
        }

    }
}
