/*
 * Records a trainer using a bag item on a Pokémon, naming the item by its Forge item registry key.
 */
package com.pixelmonmod.pixelmon.battles.controller.log.action.type;

import com.pixelmonmod.pixelmon.battles.controller.log.action.BattleAction;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.items.PixelmonItem;

import net.minecraftforge.registries.ForgeRegistries;

public class BagItemAction extends BattleAction {
    protected final PixelmonItem item;
    protected final String participantName;
    protected final String recipient;

    /**
     * pokemon supplies only its participant's display name, and recipient supplies the name of the
     * Pokémon the item was used on; both must be non-null.
     */
    public BagItemAction(int turn, PixelmonWrapper pokemon, PixelmonWrapper recipient, PixelmonItem item) {
        super(turn);
        this.participantName = pokemon.getParticipant().getDisplayName();
        this.item = item;
        this.recipient = recipient.getPokemonName();
    }

    @Override public boolean appendLog(StringBuilder builder) {
        // For example, this prints "<trainer> used <item key> on <recipient>".
        builder.append(participantName).append(" used ")
                .append(ForgeRegistries.ITEMS.getKey(item)).append(" on ").append(recipient);
        return true;
    }
}
