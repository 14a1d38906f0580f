package com.pixelmonmod.pixelmon.entities.npcs;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.ai.HarvestFarmLandGoal;
import com.pixelmonmod.pixelmon.api.dialogue.Dialogue;
import com.pixelmonmod.pixelmon.entities.npcs.registry.BaseTrainer;
import com.pixelmonmod.pixelmon.entities.npcs.registry.GeneralNPCData;
import com.pixelmonmod.pixelmon.init.registry.EntityRegistration;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * A villager who talks: a player who uses it is shown its lines, one dialogue page each.
 */
public class NPCChatting extends NPCEntity {
    protected List<String> chatPages = Lists.newArrayList();

    public NPCChatting(EntityType<? extends NPCChatting> type, Level level) {
        super(type, level);
    }

    public NPCChatting(Level level) {
        this(EntityRegistration.NPC_CHATTING.get(), level);
    }

    /**
     * The villager works the farmland near it with the seeds in its inventory.
     */
    @Override
    protected void m_8099_() {
        // super is not called, so this harvest goal is the only one this method adds.
        this.f_21345_.m_25352_(0, new HarvestFarmLandGoal(this, 1.0D));
    }

    /**
     * Makes this NPC one of the kind: a name, a texture and lines from the kind's.
     */
    public void init(GeneralNPCData data) {
        BaseTrainer base = new BaseTrainer(data.getID());
        base.textures = data.textures;
        this.setBaseTrainer(base);
        this.m_6593_(Component.m_237113_(data.getRandomName()));
        // The chosen lines are copied into a new list, so editing this NPC's chat leaves the
        // kind's data alone.
        this.chatPages = Lists.newArrayList(data.getRandomChat());
    }

    public List<String> getChat() {
        // This returns the live list, so a caller's changes apply to this NPC directly.
        return this.chatPages;
    }

    public void setChat(List<String> chat) {
        // The list is copied, so later changes to the caller's list do not reach the NPC.
        this.chatPages = Lists.newArrayList(chat);
    }

    @Override
    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        if (!(player instanceof ServerPlayer serverPlayer)) {
            // The client claims the click the server answers, so the item in hand is not used as well.
            return InteractionResult.SUCCESS;
        }
        // An NPC with no lines passes, letting the interaction go on as if it had no dialogue.
        if (this.chatPages.isEmpty()) {
            return InteractionResult.PASS;
        }
        List<Dialogue> dialogues = Lists.newArrayList();
        for (String line : this.chatPages) {
            // Each line becomes one page, headed with the NPC's name as it is at the time of the
            // click.
            dialogues.add(Dialogue.builder().setName(this.m_7755_().getString()).setText(line).build());
        }
        Dialogue.setPlayerDialogueData(serverPlayer, dialogues, true);
        return InteractionResult.SUCCESS;
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        ListTag chat = new ListTag();
        for (String line : this.chatPages) {
            chat.add(StringTag.m_129297_(line));
        }
        tag.m_128365_("Chat", chat);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // The list is cleared first, so loading replaces the lines instead of appending to the
        // ones set at construction.
        this.chatPages.clear();
        // Only entries of the Tag.f_178205_ type are read from the Chat list.
        ListTag chat = tag.m_128437_("Chat", Tag.f_178205_);
        for (int i = 0; i < chat.size(); i++) {
            this.chatPages.add(chat.m_128778_(i));
        }
    }
}
