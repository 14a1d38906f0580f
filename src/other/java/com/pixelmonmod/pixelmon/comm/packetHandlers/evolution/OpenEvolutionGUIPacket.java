/*
 * Queues a pending evolution on the client and may hand a new EvolveScreen to the client. The UUID
 * and name are added to the battle manager's evolveList unless an entry with that UUID is already
 * there. EvolveScreen is passed on only when battleEnded is set and the object in the checked
 * client field is none of BattleScreen, TradingScreen, ItemDropsScreen or RaidCatchScreen.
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
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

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
        pokemonUUID = buffer.m_130259_();
        name = buffer.m_130277_();
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130077_(pokemonUUID);
        buffer.m_130070_(name);
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    protected void handlePacket(NetworkEvent.Context context) {
        boolean exists = false;

        // A linear scan by UUID keeps the list free of duplicates when the same Pokémon is sent
        // twice, and the name from the first entry is kept.
        for (int i = 0; i < ClientProxy.battleManager.evolveList.size(); i++) {
            if (ClientProxy.battleManager.evolveList.get(i).pokemonUUID.equals(pokemonUUID)) {
                exists = true;
                break;
            }
        }

        if (!exists) ClientProxy.battleManager.evolveList.add(new EvoInfo(pokemonUUID, name));

        // Both checks must pass: the battleEnded flag and the class of the object in this client
        // field. While the battle is still running, the entry is only queued.
        if (ClientProxy.battleManager.battleEnded && !(Minecraft.m_91087_().f_91080_ instanceof BattleScreen) && !(Minecraft.m_91087_().f_91080_ instanceof
                TradingScreen) && !(Minecraft.m_91087_().f_91080_ instanceof ItemDropsScreen) && !(Minecraft.m_91087_().f_91080_ instanceof RaidCatchScreen))
            Minecraft.m_91087_().m_91152_(new EvolveScreen());
    }
}
