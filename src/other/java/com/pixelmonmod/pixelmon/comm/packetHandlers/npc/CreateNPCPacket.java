/*
 * Lets a player with NPC editor permission spawn a chosen kind of NPC on a block. The client sends
 * the NPC type, the block position and a yaw; encode writes these as one byte for the type's
 * ordinal, three ints and a float, and decode reads them back in the same order. On the server,
 * handlePacket builds the NPC for that type, places it centred on top of the block and adds it to
 * the sender's world. Only the trainer case replies to the client: it sends the new trainer's team
 * and edit data and then opens the trainer editor.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.npc;

import com.pixelmonmod.pixelmon.comm.SetTrainerData;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.comm.packetHandlers.ClearTrainerPokemonPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.OpenScreenPacket;
import com.pixelmonmod.pixelmon.entities.npcs.NPCChatting;
import com.pixelmonmod.pixelmon.entities.npcs.NPCFisherman;
import com.pixelmonmod.pixelmon.entities.npcs.NPCNurseJoy;
import com.pixelmonmod.pixelmon.entities.npcs.NPCQuestGiver;
import com.pixelmonmod.pixelmon.entities.npcs.NPCRelearner;
import com.pixelmonmod.pixelmon.entities.npcs.NPCShopkeeper;
import com.pixelmonmod.pixelmon.entities.npcs.NPCTrader;
import com.pixelmonmod.pixelmon.entities.npcs.NPCTrainer;
import com.pixelmonmod.pixelmon.entities.npcs.NPCTutor;
import com.pixelmonmod.pixelmon.entities.npcs.registry.GeneralNPCData;
import com.pixelmonmod.pixelmon.entities.npcs.registry.NPCRegistryTrainers;
import com.pixelmonmod.pixelmon.entities.npcs.registry.ServerNPCRegistry;
import com.pixelmonmod.pixelmon.entities.npcs.registry.ShopkeeperData;
import com.pixelmonmod.pixelmon.enums.EnumGuiScreen;
import com.pixelmonmod.pixelmon.enums.EnumNPCTutorType;
import com.pixelmonmod.pixelmon.enums.EnumNPCType;
import com.pixelmonmod.pixelmon.enums.EnumTrainerAI;
import com.pixelmonmod.pixelmon.items.NPCEditorItem;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.event.network.CustomPayloadEvent;

@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class CreateNPCPacket extends AbstractPixelmonPacket {
    /**
     * Sent as a single byte holding the ordinal and restored through getFromOrdinal.
     */
    private EnumNPCType type;
    private BlockPos pos;
    /**
     * Used only by the Trainer case, which turns it into the trainer's starting yaw.
     */
    private float rotation;

    public CreateNPCPacket(){
        super(PacketDirection.PLAY_SERVER, true);
    }

    public CreateNPCPacket(EnumNPCType type, BlockPos pos, float rotation) {
        super(PacketDirection.PLAY_SERVER, true);
        this.type = type;
        this.pos = pos;
        this.rotation = rotation;
    }

    @Override
    public void decode(FriendlyByteBuf buf) {
        type = EnumNPCType.getFromOrdinal((short) buf.readByte());
        pos = new BlockPos(buf.readInt(), buf.readInt(), buf.readInt());
        rotation = buf.readFloat();
    }

    @Override
    public void encode(FriendlyByteBuf buf) {
        buf.writeByte(type.ordinal());
        buf.writeInt(pos.m_123341_());
        buf.writeInt(pos.m_123342_());
        buf.writeInt(pos.m_123343_());
        buf.writeFloat(rotation);
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        ServerPlayer player = context.getSender();
        // Without editor permission the request is dropped and nothing is spawned.
        if(!NPCEditorItem.checkPermission(player)) return;
        BlockPos blockPos = pos;
        float rotationYaw = rotation;
        // Each case puts its NPC at x + 0.5, y + 1, z + 0.5, the centre of the block's top face;
        // block (10, 64, -3) gives (10.5, 65, -2.5). A type with no case here spawns nothing.
        switch (type){
            case Trainer:
                NPCTrainer trainer = new NPCTrainer(player.m_9236_());
                // The new trainer starts from the registry's Steve entry, which the editor opened
                // below can then change.
                trainer.init(NPCRegistryTrainers.Steve);
                trainer.m_6034_(blockPos.m_123341_() + 0.5f, blockPos.m_123342_() + 1, blockPos.m_123343_() + 0.5f);
                trainer.setAIMode(EnumTrainerAI.StandStill);
                trainer.initAI();
                player.m_9236_().m_7967_(trainer);
                // The position is set again after the trainer is added to the world, so it stays
                // on the block.
                trainer.m_6034_(blockPos.m_123341_() + 0.5f, blockPos.m_123342_() + 1, blockPos.m_123343_() + 0.5f);
                // Adding 180 reverses the yaw that was sent: 90 becomes 270.
                trainer.setStartRotationYaw(rotationYaw + 180);
                trainer.m_21530_();
                // The client's trainer team is cleared first, and then one packet is sent for each
                // stored Pokémon, at indices 0 up to countAll() - 1.
                reply(context, new ClearTrainerPokemonPacket());
                for (int i = 0; i < trainer.getPokemonStorage().countAll(); i++) {
                    reply(context, new StoreTrainerPokemonPacket(trainer.getPokemonStorage().get(i)));
                }
                SetTrainerData trainerData = new SetTrainerData(trainer, player.getLanguage());
                // Edit data is sent before the editor screen is opened, so the screen has the
                // trainer's data when it appears.
                reply(context, new SetNPCEditDataPacket(trainerData));
                OpenScreenPacket.open(player, EnumGuiScreen.TrainerEditor, trainer.getNPCID());
                break;
            case Trader:
                // The trader gets no init or AI setup here; it is only placed and spawned.
                NPCTrader trader = new NPCTrader(player.m_9236_());
                trader.m_6034_(blockPos.m_123341_() + 0.5f, blockPos.m_123342_() + 1, blockPos.m_123343_() + 0.5f);
                player.m_9236_().m_7967_(trader);
                trader.m_21530_();
                break;
            case ChattingNPC:
                NPCChatting npc = new NPCChatting(player.m_9236_());
                // A random villager entry supplies both the NPC's data and its texture.
                GeneralNPCData data = ServerNPCRegistry.villagers.getRandom();
                npc.init(data);
                npc.initDefaultAI();
                npc.setCustomSteveTexture(data.getRandomTexture());
                npc.m_6034_(blockPos.m_123341_() + 0.5f, blockPos.m_123342_() + 1, blockPos.m_123343_() + 0.5f);
                npc.m_21530_();
                player.m_9236_().m_7967_(npc);
                break;
            case QuestGiver:
                NPCQuestGiver questGiver = new NPCQuestGiver(player.m_9236_());
                GeneralNPCData data2 = ServerNPCRegistry.villagers.getRandom();
                questGiver.init(data2);
                questGiver.initDefaultAI();
                questGiver.m_6034_(blockPos.m_123341_() + 0.5f, blockPos.m_123342_() + 1, blockPos.m_123343_() + 0.5f);
                questGiver.m_21530_();
                player.m_9236_().m_7967_(questGiver);
                // Unlike the chatting NPC, the quest giver's texture is set after it has been
                // added to the world.
                questGiver.setCustomSteveTexture(data2.getRandomTexture());
                break;
            case Relearner:
                NPCRelearner relearner = new NPCRelearner(player.m_9236_());
                relearner.m_6034_(blockPos.m_123341_() + 0.5f, blockPos.m_123342_() + 1, blockPos.m_123343_() + 0.5f);
                relearner.setAIMode(EnumTrainerAI.StandStill);
                relearner.initAI();
                relearner.m_21530_();
                player.m_9236_().m_7967_(relearner);
                break;
            case Tutor:
                NPCTutor tutor = new NPCTutor(player.m_9236_());
                // Regular and transfer tutors are built the same way; the transfer one differs
                // only in its tutor type.
                tutor.init("Tutor");
                tutor.m_6034_(blockPos.m_123341_() + 0.5f, blockPos.m_123342_() + 1, blockPos.m_123343_() + 0.5f);
                tutor.setAIMode(EnumTrainerAI.StandStill);
                tutor.initAI();
                tutor.m_21530_();
                player.m_9236_().m_7967_(tutor);
                break;
            case TransferTutor:
                NPCTutor transfer = new NPCTutor(player.m_9236_());
                transfer.init("Tutor");
                transfer.setTutorType(EnumNPCTutorType.TRANSFER);
                transfer.m_6034_(blockPos.m_123341_() + 0.5f, blockPos.m_123342_() + 1, blockPos.m_123343_() + 0.5f);
                transfer.setAIMode(EnumTrainerAI.StandStill);
                transfer.initAI();
                transfer.m_21530_();
                player.m_9236_().m_7967_(transfer);
                break;
            case Shopkeeper:
                ShopkeeperData shopData = ServerNPCRegistry.shopkeepers.getRandom();
                // If the registry returns no shopkeeper data, the handler returns before creating
                // an entity, so nothing is spawned.
                if(shopData == null) return;
                NPCShopkeeper shopkeeper = new NPCShopkeeper(player.m_9236_());
                shopkeeper.init(shopData);
                shopkeeper.initDefaultAI();
                shopkeeper.m_6034_(blockPos.m_123341_() + 0.5f, blockPos.m_123342_() + 1, blockPos.m_123343_() + 0.5f);
                shopkeeper.m_21530_();
                player.m_9236_().m_7967_(shopkeeper);
                break;
            case NurseJoy:
                // Nurse Joy and the doctor share one class and differ only in the int given to the
                // constructor: 1 here and 0 for the doctor.
                NPCNurseJoy nursejoy = new NPCNurseJoy(player.m_9236_(), 1);
                nursejoy.m_6034_(blockPos.m_123341_() + 0.5f, blockPos.m_123342_() + 1, blockPos.m_123343_() + 0.5f);
                nursejoy.initDefaultAI();
                nursejoy.m_21530_();
                player.m_9236_().m_7967_(nursejoy);
                break;
            case Doctor:
                NPCNurseJoy doctor = new NPCNurseJoy(player.m_9236_(), 0);
                doctor.m_6034_(blockPos.m_123341_() + 0.5f, blockPos.m_123342_() + 1, blockPos.m_123343_() + 0.5f);
                doctor.initDefaultAI();
                doctor.m_21530_();
                player.m_9236_().m_7967_(doctor);
                break;
            case OldFisherman:
                NPCFisherman fisherman = new NPCFisherman(player.m_9236_());
                fisherman.m_6034_(blockPos.m_123341_() + 0.5f, blockPos.m_123342_() + 1, blockPos.m_123343_() + 0.5f);
                fisherman.initDefaultAI();
                fisherman.m_21530_();
                player.m_9236_().m_7967_(fisherman);
                break;
            case TCGTrader:
                // The TCG trader is a chatting NPC built like the ChattingNPC case, with a
                // TCGTrader flag in its persistent data that is set before it is added to the
                // world.
                NPCChatting tcgTrader = new NPCChatting(player.m_9236_());
                GeneralNPCData tcgTraderData = ServerNPCRegistry.villagers.getRandom();
                tcgTrader.init(tcgTraderData);
                tcgTrader.initDefaultAI();
                tcgTrader.setCustomSteveTexture(tcgTraderData.getRandomTexture());
                tcgTrader.m_6034_(blockPos.m_123341_() + 0.5f, blockPos.m_123342_() + 1, blockPos.m_123343_() + 0.5f);
                tcgTrader.m_21530_();
                tcgTrader.getPersistentData().m_128379_("TCGTrader", true);
                player.m_9236_().m_7967_(tcgTrader);
        }
    }
}
