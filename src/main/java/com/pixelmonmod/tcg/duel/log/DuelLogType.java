/*
 * Lists the kinds of action the duel log records, each tied to an icon texture in the tcg
 * namespace whose file name is the constant's lower-cased name.
 */
package com.pixelmonmod.tcg.duel.log;

import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import java.util.Locale;

import net.minecraft.resources.ResourceLocation;

public enum DuelLogType {
    STARTGAME,
    DRAW,
    PLAY,
    ATTACH,
    EVOLVE,
    ABILITY,
    ATTACK,
    SWITCH,
    DISCARD,
    KNOCKOUT,
    PASSTURN;

    private final ResourceLocation resourceLocation;

    DuelLogType() {
        // Locale.ROOT keeps the lower-casing independent of the server's locale, so PASSTURN maps
        // to passturn.png everywhere.
        this.resourceLocation = ResourceLocationHelper.of("tcg", "gui/game/log/actions/" + this.name().toLowerCase(Locale.ROOT) + ".png");
    }

    /**
     * The icon the duel log shows for actions of this type.
     */
    public ResourceLocation getResourceLocation() {
        return this.resourceLocation;
    }
}
