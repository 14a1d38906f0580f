/*
 * Asks a client to show the evolution screen for one Pokémon, identified by UUID, with a name
 * string sent alongside. handlePacket reuses an EvoInfo already in
 * ClientProxy.battleManager.evolveList for that UUID, or builds a new one from the UUID and the
 * name. It then either opens an EvolveScreen at once or appends the info to evolveList, depending
 * on battleEnded and on whether Minecraft.m_91087_().f_91080_ matches any of the listed screen
 * classes.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.evolution;

import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.gui.EvolveScreen;
import com.pixelmonmod.pixelmon.client.gui.ItemDropsScreen;
import com.pixelmonmod.pixelmon.client.gui.TradingScreen;
import com.pixelmonmod.pixelmon.client.gui.battles.BattleScreen;
import com.pixelmonmod.pixelmon.client.gui.battles.EvoInfo;
import com.pixelmonmod.pixelmon.client.gui.raids.RaidCatchScreen;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class OpenEvolutionGUIPacket extends AbstractPixelmonPacket {
    private UUID pokemonUUID;
    private String name;

    public OpenEvolutionGUIPacket() {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    public OpenEvolutionGUIPacket(UUID pokemonUUID, String name) {
        super(PacketDirection.PLAY_CLIENT, true);
        this.pokemonUUID = pokemonUUID;
        this.name = name;
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.pokemonUUID = buffer.m_130259_();
        this.name = buffer.m_130277_();
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130077_(this.pokemonUUID);
        buffer.m_130070_(this.name);
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    protected void handlePacket(CustomPayloadEvent.Context context) {
        // Linear search that stops at the first entry with a matching UUID; when one matches, the
        // received name is not used.
        boolean exists = false;
        EvoInfo info = null;
        for (int i = 0; i < ClientProxy.battleManager.evolveList.size(); i++) {
            if (ClientProxy.battleManager.evolveList.get(i).pokemonUUID.equals(pokemonUUID)) {
                exists = true;
                info = ClientProxy.battleManager.evolveList.get(i);
                break;
            }
        }

        if (!exists) {
            info = new EvoInfo(pokemonUUID, name);
        }

        // List the screens that we don't want to switch over for
        Class<?>[] scrs = new Class<?>[]{ BattleScreen.class, TradingScreen.class, ItemDropsScreen.class, RaidCatchScreen.class };
        boolean switchTo = true;
        for (Class<?> s : scrs) {
            // isInstance also matches subclasses of the four listed classes; the first match ends
            // the scan.
            if (s.isInstance(Minecraft.m_91087_().f_91080_)) {
                switchTo = false;
                break;
            }
        }

        // The info is queued when a listed class matched or battleEnded is false, and the
        // EvolveScreen opens only when neither holds. Example: with battleEnded false and no class
        // matched, the info is still queued. A reused entry is appended again, so evolveList then
        // holds it twice.
        if (!switchTo || !ClientProxy.battleManager.battleEnded) {
            ClientProxy.battleManager.evolveList.add(info);
        } else {
            Minecraft.m_91087_().m_91152_(new EvolveScreen(info));
        }

    }
}
