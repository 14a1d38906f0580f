package com.pixelmonmod.pixelmon.comm.packetHandlers.battles;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.battles.BattleItemScanner;
import com.pixelmonmod.pixelmon.api.events.battles.BagItemEvent;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.participants.PlayerParticipant;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * A player's choice to use an item from the bag in battle on one of their Pokémon. The item is
 * looked up in the player's own inventory; the stack sent only says which item.
 */
@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class BagPacket extends AbstractPixelmonPacket {
    /**
     * The Pokémon the item is used on. It is looked up with getPokemonFromParty, so it need not be
     * on the field.
     */
    private UUID pokemonUUID;
    /** The Pokémon whose turn's action the item is (the one the menu asked; in a double battle not the ally it is used on). */
    private UUID userUUID;
    private ItemStack itemStack;
    private int battleIndex;
    /** The move slot for items that restore PP, -1 for every other item. */
    private int additionalInfo = -1;

    public BagPacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    public BagPacket(UUID pokemonUUID, ItemStack itemStack, int battleIndex) {
        this(pokemonUUID, itemStack, battleIndex, -1);
    }

    public BagPacket(UUID pokemonUUID, ItemStack itemStack, int battleIndex, int additionalInfo) {
        this(pokemonUUID, pokemonUUID, itemStack, battleIndex, additionalInfo);
    }

    public BagPacket(UUID pokemonUUID, UUID userUUID, ItemStack itemStack, int battleIndex, int additionalInfo) {
        this();
        this.pokemonUUID = pokemonUUID;
        this.userUUID = userUUID;
        this.itemStack = itemStack;
        this.battleIndex = battleIndex;
        this.additionalInfo = additionalInfo;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        // The write order must match decode.
        buffer.m_130077_(this.pokemonUUID);
        buffer.m_130077_(this.userUUID);
        buffer.m_130055_(this.itemStack);
        buffer.writeInt(this.battleIndex);
        buffer.writeInt(this.additionalInfo);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.pokemonUUID = buffer.m_130259_();
        this.userUUID = buffer.m_130259_();
        this.itemStack = buffer.m_130267_();
        this.battleIndex = buffer.readInt();
        this.additionalInfo = buffer.readInt();
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        ServerPlayer player = context.getSender();
        BattleController bc = BattleRegistry.getBattle(this.battleIndex);
        if (bc == null) {
            return;
        }
        PlayerParticipant participant = bc.getPlayer(player);
        if (participant == null) {
            return;
        }

        // From here on only the stack found in the player's inventory is used. The sent stack only
        // goes to the events.
        ItemStack found = BattleItemScanner.findMatchingItem(this.itemStack, player);
        BagItemEvent.SelectItem.Pre pre = new BagItemEvent.SelectItem.Pre(bc, BagItemEvent.Identifiers.NORMAL, player, this.itemStack, found);
        // A cancelled Pre event drops the choice. A listener may replace the found item, so it is
        // read back from the event.
        if (Pixelmon.EVENT_BUS.post(pre)) {
            return;
        }
        found = pre.getFoundItem();
        // If no item matches, or the stack is empty, nothing is used.
        if (found == null || found.m_41619_()) {
            return;
        }

        // The item is the turn's action of the Pokémon the menu asked when that one is on the
        // field, otherwise of the first active Pokémon that has not chosen yet.
        PixelmonWrapper target = participant.getPokemonFromParty(this.pokemonUUID);
        if (target == null) {
            return;
        }
        // Only a Pokémon this participant controls on the field can be the user.
        PixelmonWrapper user = participant.controlledPokemon.stream().filter(pw -> pw.getPokemonUUID().equals(this.userUUID)).findFirst().orElse(null);
        if (user == null) {
            for (PixelmonWrapper pw : participant.controlledPokemon) {
                // A Pokémon has not chosen yet when neither a move nor an item is set.
                if (pw.attack == null && pw.itemToUse == null) {
                    user = pw;
                    break;
                }
            }
        }
        if (user == null) {
            return;
        }
        // The Post event fires only after the item is set as the action.
        bc.setUseItem(user, found, target, this.additionalInfo);
        Pixelmon.EVENT_BUS.post(new BagItemEvent.SelectItem.Post(bc, BagItemEvent.Identifiers.NORMAL, player, this.itemStack, found));
    }
}
