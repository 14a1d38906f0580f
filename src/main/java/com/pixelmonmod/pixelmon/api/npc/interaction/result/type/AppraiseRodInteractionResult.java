/*
 * Answers an NPC interaction by sending the player a message about the item in their main hand. A
 * stack that is not a fishing rod gets one fixed translation key, and a rod gets a key chosen by
 * its rod type. The fisherman name is the only setting, and the codec stores it.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.result.type;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.MutableInteractionResult;
import com.pixelmonmod.pixelmon.api.ui.InputType;
import com.pixelmonmod.pixelmon.items.FishingRodItem;

import java.util.Locale;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

/**
 * A fisherman (named) looks over the rod in the player's hand and says what he makes of it.
 */
public class AppraiseRodInteractionResult extends MutableInteractionResult {

    /**
     * Only the name is stored, and loading builds the result through the constructor, so the text
     * input is registered for loaded results too.
     */
    public static final Codec<AppraiseRodInteractionResult> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.STRING.fieldOf("name").forGetter(o -> o.name)
    ).apply(instance, AppraiseRodInteractionResult::new));

    protected String name;

    protected AppraiseRodInteractionResult(String name) {
        super(CODEC, () -> new AppraiseRodInteractionResult(name));
        this.name = name;

        // Editing the text input overwrites the name used by later calls to handle.
        variable(InputType.text(this.name, Component.m_237113_("Name")), o -> this.name = o);
    }

    public static AppraiseRodInteractionResult of(String name) {
        return new AppraiseRodInteractionResult(name);
    }

    @Override
    public void handle(InteractionContext context) {
        ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER);
        if (player == null) {
            return;
        }
        ItemStack stack = player.m_21120_(InteractionHand.MAIN_HAND);
        if (!(stack.m_41720_() instanceof FishingRodItem rod)) {
            player.m_213846_(Component.m_237110_("pixelmon.interaction.result.appraise_rod.none", this.name));
            return;
        }
        // The key suffix is the rod type's enum name lower-cased with the root locale, so a
        // constant FOO gives the suffix foo whatever the server's locale. The message gets the
        // fisherman name and the stack's name as arguments.
        player.m_213846_(Component.m_237110_("pixelmon.interaction.result.appraise_rod." + rod.getRodType().name().toLowerCase(Locale.ROOT), this.name, stack.m_41786_()));
    }
}
