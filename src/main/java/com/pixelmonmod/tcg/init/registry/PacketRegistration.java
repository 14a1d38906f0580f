/*
 * Registers every TCG packet class on the mod's network channel, taking numeric ids from a static
 * counter in call order. For each class it reads the PacketInfo annotation and registers one
 * message per network direction listed there. Every message uses the same encode, decode and
 * handle helpers. Decoding creates an instance through the given supplier or, when none is given,
 * through the class's no-argument constructor. The new packet then reads its own fields from the
 * buffer, while encoding and handling simply delegate to the packet.
 */
package com.pixelmonmod.tcg.init.registry;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.tcg.TCG;
import com.pixelmonmod.tcg.network.data.TCGPacket;
import com.pixelmonmod.tcg.network.packets.BattleSpectatorUpdatePacket;
import com.pixelmonmod.tcg.network.packets.CardBackSyncPacket;
import com.pixelmonmod.tcg.network.packets.CardSyncPacket;
import com.pixelmonmod.tcg.network.packets.CoinSyncPacket;
import com.pixelmonmod.tcg.network.packets.GenericGUIPacket;
import com.pixelmonmod.tcg.network.packets.OpenBinderPacket;
import com.pixelmonmod.tcg.network.packets.OpenPackGuiPacket;
import com.pixelmonmod.tcg.network.packets.OpenPackPacket;
import com.pixelmonmod.tcg.network.packets.PackSyncPacket;
import com.pixelmonmod.tcg.network.packets.battles.CardSelectorToServerPacket;
import com.pixelmonmod.tcg.network.packets.battles.CoinFlipAckPacket;
import com.pixelmonmod.tcg.network.packets.battles.CustomGUIChoiceToServerPacket;
import com.pixelmonmod.tcg.network.packets.battles.EndGamePacket;
import com.pixelmonmod.tcg.network.packets.battles.ForceEndBattlePacket;
import com.pixelmonmod.tcg.network.packets.battles.GameStateSyncPacket;
import com.pixelmonmod.tcg.network.packets.battles.GenericActionRequestPacket;
import com.pixelmonmod.tcg.network.packets.battles.PrizeSelectorToClientPacket;
import com.pixelmonmod.tcg.network.packets.battles.PrizeSelectorToServerPacket;
import com.pixelmonmod.tcg.network.packets.battles.RenderStatePreBattleSyncPacket;
import com.pixelmonmod.tcg.network.packets.battles.RenderStateSyncPacket;
import com.pixelmonmod.tcg.network.packets.battles.RetreatAndSwitchPacket;
import com.pixelmonmod.tcg.network.packets.battles.ShowOpponentCardPacket;
import com.pixelmonmod.tcg.network.packets.battles.SwitchPacket;
import com.pixelmonmod.tcg.network.packets.battles.TCGGuiClientPacket;
import com.pixelmonmod.tcg.network.packets.battles.TrainerPlayedPacket;
import com.pixelmonmod.tcg.network.packets.battles.UpdateServerCardRecordPacket;
import com.pixelmonmod.tcg.network.sync.SyncCardSetsPacket;
import com.pixelmonmod.tcg.network.sync.SyncCardsPacket;
import com.pixelmonmod.tcg.network.sync.SyncThemeDecksPacket;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

public class PacketRegistration {

    /**
     * Next free message id. Each registered direction takes one, so the ids depend on both
     * registration order and the number of directions each annotation lists.
     */
    private static int id = 0;

    /**
     * Every call here passes a constructor reference, so only the supplier path is used.
     * Reordering, inserting or removing a line shifts the ids of all later packets, so both ends
     * of a connection need the same sequence. A second call would keep counting from where the
     * counter stopped.
     */
    public static void registerPackets() {
        register(PackSyncPacket.class, PackSyncPacket::new);
        register(OpenPackPacket.class, OpenPackPacket::new);
        register(OpenPackGuiPacket.class, OpenPackGuiPacket::new);
        register(OpenBinderPacket.class, OpenBinderPacket::new);
        register(GenericGUIPacket.class, GenericGUIPacket::new);
        register(CoinSyncPacket.class, CoinSyncPacket::new);
        register(CardSyncPacket.class, CardSyncPacket::new);
        register(CardBackSyncPacket.class, CardBackSyncPacket::new);
        register(BattleSpectatorUpdatePacket.class, BattleSpectatorUpdatePacket::new);
        register(UpdateServerCardRecordPacket.class, UpdateServerCardRecordPacket::new);
        register(TrainerPlayedPacket.class, TrainerPlayedPacket::new);
        register(TCGGuiClientPacket.class, TCGGuiClientPacket::new);
        register(SwitchPacket.class, SwitchPacket::new);
        register(ShowOpponentCardPacket.class, ShowOpponentCardPacket::new);
        register(RetreatAndSwitchPacket.class, RetreatAndSwitchPacket::new);
        register(RenderStateSyncPacket.class, RenderStateSyncPacket::new);
        register(RenderStatePreBattleSyncPacket.class, RenderStatePreBattleSyncPacket::new);
        register(PrizeSelectorToServerPacket.class, PrizeSelectorToServerPacket::new);
        register(PrizeSelectorToClientPacket.class, PrizeSelectorToClientPacket::new);
        register(GenericActionRequestPacket.class, GenericActionRequestPacket::new);
        register(GameStateSyncPacket.class, GameStateSyncPacket::new);
        register(ForceEndBattlePacket.class, ForceEndBattlePacket::new);
        register(EndGamePacket.class, EndGamePacket::new);
        register(CustomGUIChoiceToServerPacket.class, CustomGUIChoiceToServerPacket::new);
        register(CoinFlipAckPacket.class, CoinFlipAckPacket::new);
        register(CardSelectorToServerPacket.class, CardSelectorToServerPacket::new);

        // Sync Packets
        register(SyncCardsPacket.class, SyncCardsPacket::new);
        register(SyncCardSetsPacket.class, SyncCardSetsPacket::new);
        register(SyncThemeDecksPacket.class, SyncThemeDecksPacket::new);
    }

    /**
     * Overload that leaves the decoder to construct instances reflectively.
     */
    private static void register(Class<? extends TCGPacket> clazz) {
        register(clazz, null);
    }

    /**
     * A packet whose annotation lists two directions takes two consecutive ids. For example, if id
     * is 4 it registers ids 4 and 5 and leaves the counter at 6. An empty direction list registers
     * nothing.
     */
    private static void register(Class<? extends TCGPacket> clazz, Supplier<? extends TCGPacket> supplier) {
        PacketInfo annotation = clazz.getAnnotation(PacketInfo.class);

        // A class without the annotation is logged and skipped without using up an id.
        if(annotation == null) {
            Pixelmon.LOGGER.error("Packet without annotation! " + clazz.getCanonicalName());
            return;
        }

        // The two branches differ only in how the decoder creates the instance.
        if(supplier != null ) {
            for (NetworkDirection networkDirection : annotation.value()) {
                TCG.network.messageBuilder(clazz, id++, networkDirection)
                        .encoder(PacketRegistration::encode)
                        .decoder((buffer) -> decodeUsingSupplier(buffer, supplier))
                        .consumerNetworkThread(PacketRegistration::handle)
                        .add();
            }
        } else {
            for (NetworkDirection networkDirection : annotation.value()) {
                TCG.network.messageBuilder(clazz, id++, networkDirection)
                        .encoder(PacketRegistration::encode)
                        .decoder((buffer) -> decodeReflectively(buffer, clazz))
                        .consumerNetworkThread(PacketRegistration::handle)
                        .add();
            }
        }

    }

    /**
     * Delegates to the packet so each class writes its own fields.
     */
    private static <T extends TCGPacket> void encode(T t, FriendlyByteBuf buf) {
        t.encode(buf);
    }

    /**
     * The supplier's fresh instance is filled in place by its own decode. The unchecked cast
     * relies on the supplier producing the type registered for this id.
     */
    private static <T extends TCGPacket> T decodeUsingSupplier(FriendlyByteBuf buf, Supplier<? extends TCGPacket> supplier) {
        T t = (T)supplier.get();
        t.decode(buf);
        return t;
    }

    /**
     * Needs an accessible no-argument constructor. If creating the instance fails, the stack trace
     * is printed and null is returned instead of a packet.
     */
    private static <T extends TCGPacket> T decodeReflectively(FriendlyByteBuf buf, Class<? extends TCGPacket> clazz) {
        try {
            T t = (T)clazz.newInstance();
            t.decode(buf);
            return t;
        } catch (IllegalAccessException | InstantiationException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Because registration uses consumerNetworkThread, this runs on the network thread, and this
     * helper does no thread hand-off itself.
     */
    private static <T extends TCGPacket> void handle(T t, CustomPayloadEvent.Context context) {
        t.handle(context);
    }

}
