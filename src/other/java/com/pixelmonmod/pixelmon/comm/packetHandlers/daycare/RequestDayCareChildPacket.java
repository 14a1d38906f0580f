/*
 * The client names two party slots, and the server builds a prospective egg from those Pokémon
 * with BreedingLogicProxy.makeEgg. PreEggCalculate listeners may cancel the step or change the
 * child and flags. Otherwise both held items apply their day-care effects, and the egg and both
 * parent UUIDs are stored on the day care. The server then replies with RespondDayCareChildPacket,
 * and PostEggCalculate is posted after the reply.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.daycare;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.daycare.event.DayCareEvent;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.egg.BreedingLogicProxy;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.Optional;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class RequestDayCareChildPacket extends AbstractPixelmonPacket {
    private int slotOne;
    private int slotTwo;

    public RequestDayCareChildPacket(int slotOne, int slotTwo) {
        super(PacketDirection.PLAY_SERVER);
        this.slotOne = slotOne;
        this.slotTwo = slotTwo;
    }

    public RequestDayCareChildPacket() {
        super(PacketDirection.PLAY_SERVER);
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(slotOne);
        buffer.writeInt(slotTwo);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.slotOne = buffer.readInt();
        this.slotTwo = buffer.readInt();
    }

    @Override
    protected void handlePacket(NetworkEvent.Context context) {
        PlayerPartyStorage party = StorageProxy.getPartyNow(context.getSender());
        if (party == null) {
            return;
        }
        // Slot indices come straight from the packet; an empty slot gives null and ends handling
        // below.
        Pokemon slotOne = party.get(this.slotOne);
        Pokemon slotTwo = party.get(this.slotTwo);

        // Either parent being missing or an egg aborts the step with no reply and no event.
        if (slotOne == null || slotTwo == null || slotOne.isEgg() || slotTwo.isEgg()) {
            return;
        }

        Optional<Pokemon> pokemon = BreedingLogicProxy.makeEgg(slotOne, slotTwo);
        // The last three arguments are pokemon.isPresent(), a flag that is false only when both
        // parents are Ditto, and false. For example, Ditto with Pikachu gives true for that flag,
        // while Ditto with Ditto gives false.
        DayCareEvent.PreEggCalculate pre = new DayCareEvent.PreEggCalculate(context.getSender(), party, slotOne, slotTwo, pokemon.orElse(null), pokemon.isPresent(), !(slotOne.getSpecies().is(PixelmonSpecies.DITTO) && slotTwo.getSpecies().is(PixelmonSpecies.DITTO)), false);
        if (Pixelmon.EVENT_BUS.post(pre)) {
            return;
        }
        // Each held item's applyEffectInDaycare gets its own holder first and the partner second,
        // so both items act. This happens only after Pre was not cancelled.
        slotOne.getHeldItemAsItemHeld().applyEffectInDaycare(slotOne, slotTwo);
        slotTwo.getHeldItemAsItemHeld().applyEffectInDaycare(slotTwo, slotOne);
        // The stored egg is pre's child, which can be null when makeEgg produced nothing.
        party.getDayCare().setEgg(pre.getCalculatedChild());
        party.getDayCare().setParentOne(slotOne.getUUID());
        party.getDayCare().setParentTwo(slotTwo.getUUID());
        // RespondDayCareChildPacket writes the child only when this first flag is true.
        this.reply(context, new RespondDayCareChildPacket(pre.isChildExists(), pre.getCalculatedChild(), pre.isShowChild(), pre.isShowPotentialShiny()));
        Pixelmon.EVENT_BUS.post(new DayCareEvent.PostEggCalculate( context.getSender(), party, slotOne, slotTwo, pre.getCalculatedChild(), pre.isChildExists(), pre.isShowChild()));
    }
}
