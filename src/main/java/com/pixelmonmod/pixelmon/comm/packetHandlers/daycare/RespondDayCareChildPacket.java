/*
 * Client-bound answer to a child request that updates an open DayCareScreen. It carries three
 * flags and, only when valid is set, the child's data after them, and decode reads the child only
 * in that same case. When the child is to be shown, its egg cycles and steps are set to -1.
 * Otherwise it is made into an egg before being passed to the screen.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.daycare;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonFactory;
import com.pixelmonmod.pixelmon.client.gui.daycare.DayCareScreen;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class RespondDayCareChildPacket extends AbstractPixelmonPacket {

  /**
   * Tells whether child data follows the three booleans on the wire.
   */
  private boolean valid;
  private Pokemon child;
  private boolean showChild;
  private boolean showPotentialShiny;

  public RespondDayCareChildPacket(
      boolean valid, @Nullable Pokemon child, boolean showChild, boolean showPotentialShiny) {
    super(PacketDirection.PLAY_CLIENT);
    this.valid = valid;
    this.child = child;
    this.showChild = showChild;
    this.showPotentialShiny = showPotentialShiny;
  }

  public RespondDayCareChildPacket() {
    super(PacketDirection.PLAY_CLIENT);
  }

  @Override
  public void encode(FriendlyByteBuf buffer) {
    buffer.writeBoolean(this.valid);
    buffer.writeBoolean(this.showChild);
    buffer.writeBoolean(this.showPotentialShiny);
    // The child is written last and only when valid, matching the conditional read in decode.
    if (this.valid) this.child.writeToByteBuffer(buffer);
  }

  @Override
  public void decode(FriendlyByteBuf buffer) {
    this.valid = buffer.readBoolean();
    this.showChild = buffer.readBoolean();
    this.showPotentialShiny = buffer.readBoolean();
    if (this.valid) this.child = PokemonFactory.create(buffer);
  }

  @Override
  protected void handlePacket(CustomPayloadEvent.Context context) {
    Screen screen = Minecraft.m_91087_().f_91080_;
    // The packet is dropped when the day care screen is not the one fetched here, and no state is
    // kept.
    if (!(screen instanceof DayCareScreen)) return;
    // With no child the screen is cleared, but it still receives the shiny flag.
    if (!this.valid) {
      ((DayCareScreen) screen).setChild(null, this.showPotentialShiny);
      return;
    }
    if (this.showChild) {
      // Both egg counters become -1 before display, while the else branch turns the child into an
      // egg instead.
      this.child.setEggCycles(Integer.valueOf(-1), false);
      this.child.setEggSteps(-1);
    } else this.child.makeEgg();
    ((DayCareScreen) screen).setChild(this.child, this.showPotentialShiny);
  }
}
