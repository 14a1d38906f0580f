/*
 * Provides the Poke Ball item, whose ball type is named by a PokeBallID string in the stack's NBT
 * and resolved through PokeBallPart.getPokeBall. The static of methods build stacks carrying that
 * tag, and m_6883_ adds the default POKE_BALL key to a stack that lacks it. Using the item posts
 * ThrowPokeballEvent and, if the event is not cancelled and the config allows capturing outside
 * battle, throws an EmptyPokeBallEntity; useFromBag does the same inside a battle against wild
 * participants. The display name and tooltip come from the ball's translation key, and a tooltip
 * string in NBT overrides them.
 */
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.config.PixelmonServerConfig;
import com.pixelmonmod.pixelmon.api.events.ThrowPokeballEvent;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBallRegistry;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.util.ITranslatable;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.participants.WildPixelmonParticipant;
import com.pixelmonmod.pixelmon.client.models.items.PixelmonBEWLRs;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.SetPokeBallIdPacket;
import com.pixelmonmod.pixelmon.entities.pokeballs.EmptyPokeBallEntity;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallEntity;
import com.pixelmonmod.pixelmon.init.registry.SoundRegistration;

import java.util.List;
import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.client.resources.language.I18n;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class PokeBallItem extends PixelmonItem implements PokeBallPart {

    /**
     * Used as the display name when no ball can be resolved from the stack.
     */
    private static final MutableComponent UNKNOWN_BALL = Component.m_237115_("item.pixelmon.unknown_poke_ball");

    public PokeBallItem() {
        super(new Item.Properties(), PixelmonBEWLRs.POKE_BALL_ISTER);
    }

    public static ItemStack of(PokeBall pokeBall) {
        return of(pokeBall, 1);
    }

    public static ItemStack of(PokeBall pokeBall, int count) {
        ItemStack stack = new ItemStack(PixelmonItems.poke_ball, count);
        // The new stack gets a fresh tag holding only PokeBallID. For example, of(ball, 3) gives
        // one stack of three poke_ball items naming that ball.
        stack.m_41751_(new CompoundTag());
        stack.m_41783_().m_128359_("PokeBallID", pokeBall.getName());
        return stack;
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        return PokeBallPart.getPokeBall(stack).map(ITranslatable::getTranslatedName).orElse(UNKNOWN_BALL);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entityPlayer, InteractionHand handIn) {
        ItemStack itemStack = entityPlayer.m_21120_(handIn);
        Optional<PokeBall> pokeBall = PokeBallPart.getPokeBall(itemStack);
        // If no ball can be resolved from the stack, nothing happens and SUCCESS is still
        // returned.
        if (pokeBall.isPresent()) {
            ThrowPokeballEvent throwPokeBallEvent = new ThrowPokeballEvent(entityPlayer, itemStack, pokeBall.get(), false);
            // post returns true when a handler cancels the event, which gives FAIL with the stack
            // untouched.
            if (Pixelmon.EVENT_BUS.post(throwPokeBallEvent)) {
                return new InteractionResultHolder(InteractionResult.FAIL, itemStack);
            } else if (PixelmonServerConfig.allowCapturingOutsideBattle) {
                // The sound plays whatever f_46443_ is, but the entity is added and the stack
                // reduced only when f_46443_ is false.
                world.m_5594_(null, entityPlayer.m_20183_(), SoundRegistration.POKEBALL_THROW.get(), SoundSource.PLAYERS, 0.5F, 1.0F);
                if (!world.f_46443_) {
                    // The last argument is the negation of m_7500_, the same condition that
                    // decides whether one item is taken from the stack below.
                    world.m_7967_(new EmptyPokeBallEntity(world, entityPlayer, pokeBall.get(), !entityPlayer.m_7500_()));
                    if (!entityPlayer.m_7500_()) {
                        itemStack.m_41774_(1);
                        entityPlayer.m_150109_().m_6596_();
                    }
                }
            }
        }
        return new InteractionResultHolder(InteractionResult.SUCCESS, itemStack);
    }

    @Override
    public boolean useFromBag(PixelmonWrapper userWrapper, PixelmonWrapper targetWrapper, ItemStack stack) {
        Player thrower = userWrapper.getPlayerOwner();
        // Only wild participants can be targeted; any other participant type returns false with
        // nothing added.
        if (!(targetWrapper.getParticipant() instanceof WildPixelmonParticipant)) {
            return false;
        }
        Optional<PokeBall> pokeBall = PokeBallPart.getPokeBall(stack);
        if (!pokeBall.isPresent()) {
            return false;
        }
        // The event gets a null stack, and post's result is not checked, so the throw goes ahead
        // whatever handlers do.
        ThrowPokeballEvent throwPokeballEvent = new ThrowPokeballEvent(thrower, null, pokeBall.get(), true);
        Pixelmon.EVENT_BUS.post(throwPokeballEvent);
        Level world = thrower.f_19853_;
        PokeBallEntity p = new EmptyPokeBallEntity(world, thrower, targetWrapper.entity, pokeBall.get(), BattleRegistry.getBattle(thrower));
        world.m_7967_(p);
        // Players in the battle are sent the new entity's m_19879_ value so they can link it to
        // this throw.
        userWrapper.bc.sendToPlayers(new SetPokeBallIdPacket(p.m_19879_()));
        return super.useFromBag(userWrapper, targetWrapper, stack);
    }

    @Override
    public String getTooltipText(ItemStack stack) {
        CompoundTag nbt = stack.m_41783_();
        // A tooltip string stored in the stack's NBT takes priority over the ball's own key.
        if (nbt != null && nbt.m_128441_("tooltip")) {
            return nbt.m_128461_("tooltip");
        }
        // Otherwise the key is the ball's translation key with .tooltip appended. If no ball
        // resolves, the key is empty and so is the text.
        return getTooltipText(PokeBallPart.getPokeBall(stack).map(pokeBall -> pokeBall.getTranslationKey() + ".tooltip").orElse(""));
    }

    public String getTooltipText(String key) {
        // Returns empty text when the key is empty or when m_118936_ is false for it.
        return !key.isEmpty() && I18n.m_118936_(key) ? I18n.m_118938_(key, new Object[0]) : "";
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level world, List<Component> tooltip, TooltipFlag flagIn) {
        tooltip.add(Component.m_237113_("[\u2c10\u2517\u2739\u2ae2\u2175\u2cb5\u227c\u2d64\u2363\u2810\u21c6] Poke Ball"));
        super.m_7373_(stack, world, tooltip, flagIn);
    }

    @Override
    public void m_6883_(ItemStack stack, Level world, Entity entity, int slot, boolean selected) {
        // Makes sure the stack has a tag and then a PokeBallID, so a bare poke_ball stack resolves
        // to the POKE_BALL entry once this has run.
        if (!stack.m_41782_()) {
            stack.m_41751_(new CompoundTag());
        }

        if (!stack.m_41783_().m_128441_("PokeBallID")) {
            stack.m_41783_().m_128359_("PokeBallID", PokeBallRegistry.POKE_BALL.getKey());
        }
    }
}
