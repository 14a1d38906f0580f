/*
 * Handles a client's request, on the server, to work out the breeding result for two party slots.
 * The two slot indices are looked up in the sender's party. Both Pokémon must be present, not eggs
 * and not unbreedable. A candidate egg is built and offered to listeners through PreEggCalculate,
 * which can cancel the request or change its values. If the request is not cancelled, held-item
 * effects run and the day care stores the egg and both parent UUIDs. The client then gets a
 * RespondDayCareChildPacket, and PostEggCalculate is posted.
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
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class RequestDayCareChildPacket extends AbstractPixelmonPacket {

  /**
   * Index into the sender's party for the first parent, sent as a 4-byte int.
   */
  private int slotOne;
  private int slotTwo;

  public RequestDayCareChildPacket(int slotOne, int slotTwo) {
    super(PacketDirection.PLAY_SERVER);
    this.slotOne = slotOne;
    this.slotTwo = slotTwo;
  }

  /**
   * Leaves both indices at 0 until decode fills them from the buffer.
   */
  public RequestDayCareChildPacket() {
    super(PacketDirection.PLAY_SERVER);
  }

  @Override
  public void encode(FriendlyByteBuf buffer) {
    // The order of the writes must match decode, slotOne then slotTwo, or the two parents are
    // swapped.
    buffer.writeInt(this.slotOne);
    buffer.writeInt(this.slotTwo);
  }

  @Override
  public void decode(FriendlyByteBuf buffer) {
    this.slotOne = buffer.readInt();
    this.slotTwo = buffer.readInt();
  }

  @Override
  protected void handlePacket(CustomPayloadEvent.Context context) {
    // The handler returns quietly, with no reply, when the sender has no party.
    PlayerPartyStorage party = StorageProxy.getPartyNow(context.getSender());
    if (party == null) return;
    // From here the locals hide the fields, so slotOne and slotTwo mean Pokémon, not indices.
    Pokemon slotOne = party.get(this.slotOne);
    Pokemon slotTwo = party.get(this.slotTwo);
    if (slotOne != null && slotTwo != null) {
      if (!slotOne.isEgg() && !slotTwo.isEgg()) {
        if (!slotOne.isUnbreedable() && !slotTwo.isUnbreedable()) {
          // When the pair gives no child, the event gets a null child and a false existence flag.
          Optional<Pokemon> pokemon = BreedingLogicProxy.makeEgg(slotOne, slotTwo);
          // The species boolean is true unless both parents are Ditto: Ditto with Pikachu gives
          // true, while two Ditto give false.
          DayCareEvent.PreEggCalculate preEvent =
              new DayCareEvent.PreEggCalculate(
                  context.getSender(),
                  party,
                  slotOne,
                  slotTwo,
                  pokemon.orElse(null),
                  pokemon.isPresent(),
                  !slotOne.getSpecies().is(PixelmonSpecies.DITTO)
                      || !slotTwo.getSpecies().is(PixelmonSpecies.DITTO),
                  false);
          // post returns true when a listener cancels, which stops the handler before any
          // held-item effect, stored state or reply.
          if (Pixelmon.EVENT_BUS.post(preEvent)) return;
          // Each parent's held item is applied with that parent first and its partner second, and
          // only after the event, so a cancelled request leaves items untouched.
          slotOne.getHeldItemAsItemHeld().applyEffectInDaycare(slotOne, slotTwo);
          slotTwo.getHeldItemAsItemHeld().applyEffectInDaycare(slotTwo, slotOne);
          // The child is read from the event rather than the local Optional, so a child replaced
          // by a listener is the one stored.
          party.getDayCare().setEgg(preEvent.getCalculatedChild());
          party.getDayCare().setParentOne(slotOne.getUUID());
          party.getDayCare().setParentTwo(slotTwo.getUUID());
          // The reply is built from the event's values, so listener overrides reach the client
          // screen.
          this.reply(
              context,
              new RespondDayCareChildPacket(
                  preEvent.isChildExists(),
                  preEvent.getCalculatedChild(),
                  preEvent.isShowChild(),
                  preEvent.isShowPotentialShiny()));
          // Posted after the state is stored and the reply is sent, so listeners can only observe
          // the outcome.
          Pixelmon.EVENT_BUS.post(
              new DayCareEvent.PostEggCalculate(
                  context.getSender(),
                  party,
                  slotOne,
                  slotTwo,
                  preEvent.getCalculatedChild(),
                  preEvent.isChildExists(),
                  preEvent.isShowChild()));
        }
      }
    }
  }
}
