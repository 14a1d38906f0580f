/*
 * Wraps one entry of a moveset array for GUI display, resolving the move's localized name once at
 * construction and building a label from it plus the entry's current and base PP.
 */
package com.pixelmonmod.pixelmon.client.gui;

import com.pixelmonmod.pixelmon.battles.attacks.AttackBase;
import com.pixelmonmod.pixelmon.comm.PixelmonMovesetData;

import net.minecraft.client.resources.I18n;

public class GuiItemMoveSlot {
    private PixelmonMovesetData attack;
    private String name;
    String displayName;
    private int attackIndex;

    /**
     * The index a must lie within moveSet's bounds and point to a non-null entry, or construction
     * fails.
     */
    public GuiItemMoveSlot(PixelmonMovesetData[] moveSet, int a) {
        this.attack = moveSet[a];
        this.attackIndex = a;
        this.name = AttackBase.getAttackBase(this.attack.getAttack().baseAttack.attackIndex).get().getLocalizedName();
        this.displayName = I18n.func_135052_a(("attack." + this.name + ".name"), new Object[0]);
    }

    public int getAttackIndex() {
        return this.attackIndex;
    }

    public String getDisplay() {
        // PP values are read on each call, so the label tracks the move's current PP, for example
        // a display name followed by "30/35".
        return this.displayName + " " + this.attack.pp + "/" + this.attack.ppBase;
    }

    public String getName() {
        return this.name;
    }

    public PixelmonMovesetData getAttack() {
        return this.attack;
    }
}
