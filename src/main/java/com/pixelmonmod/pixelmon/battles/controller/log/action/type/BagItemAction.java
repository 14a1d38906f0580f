/*
 * Logs a bag item that a participant used on a Pokémon. It keeps the participant's name component
 * and the recipient's Pokémon name instead of the wrappers.
 */
package com.pixelmonmod.pixelmon.battles.controller.log.action.type;

import com.pixelmonmod.pixelmon.battles.controller.log.action.BattleAction;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.items.PixelmonItem;

import net.minecraft.network.chat.Component;
import net.minecraftforge.registries.ForgeRegistries;

public class BagItemAction extends BattleAction {
    protected final PixelmonItem item;
    protected final Component participantName;
    protected final String recipient;

    public BagItemAction(int turn, PixelmonWrapper pokemon, PixelmonWrapper recipient, PixelmonItem item) {
        super(turn);
        this.participantName = pokemon.getParticipant().getName();
        this.item = item;
        this.recipient = recipient.getPokemonName();
    }

    @Override
    public boolean appendLog(StringBuilder builder) {
        // ForgeRegistries.ITEMS.getKey gives the item's registry id as a ResourceLocation, so the
        // line shows that id rather than a display name.
        builder.append(this.participantName)
                .append(" used ")
                .append(ForgeRegistries.ITEMS.getKey(this.item))
                .append(" on ")
                .append(this.recipient);
        return true;
    }
}
