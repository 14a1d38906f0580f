/*
 * Makes the Poké Ball item, which stores its ball kind as a PokeBallID string in the stack's tag
 * and resolves it through PokeBallPart.getPokeBall for its name, rarity and tooltip. Using it in
 * the world posts a ThrowPokeballEvent. If the event is not cancelled and the server config allows
 * capture outside battle, it spawns an EmptyPokeBallEntity and takes one from the stack unless
 * m_7500_ holds. Using it from the battle bag works only against wild participants: it spawns a
 * ball aimed at the target's entity and broadcasts that entity's id to the battle. Stacks found
 * without a PokeBallID get the default ball key in m_6883_.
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
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class PokeBallItem extends PixelmonItem implements PokeBallPart {
    /**
     * Shown as the name when the stack's id resolves to no ball.
     */
    private static final MutableComponent UNKNOWN_BALL = Component.m_237115_("item.pixelmon.unknown_poke_ball");

    public PokeBallItem() {
        super(new Item.Properties(), PixelmonBEWLRs.POKE_BALL_ISTER);
    }

    public static ItemStack of(PokeBall pokeBall) {
        return of(pokeBall, 1);
    }

    public static ItemStack of(PokeBall pokeBall, int count) {
        // The stack gets a fresh tag holding only the ball's name under PokeBallID, the key that
        // getPokeBall reads.
        ItemStack stack = new ItemStack(PixelmonItems.poke_ball, count);
        stack.m_41751_(new CompoundTag());
        stack.m_41783_().m_128359_("PokeBallID", pokeBall.getName());
        return stack;
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        return PokeBallPart.getPokeBall(stack).map(ITranslatable::getTranslatedName).orElse(UNKNOWN_BALL);
    }

    @Override
    public Rarity m_41460_(ItemStack itemStack) {
        return PokeBallPart.getPokeBall(itemStack).map(PokeBall::getRarity).orElse(Rarity.COMMON);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entityPlayer, InteractionHand handIn) {
        ItemStack itemStack = entityPlayer.m_21120_(handIn);
        Optional<PokeBall> pokeBall = PokeBallPart.getPokeBall(itemStack);
        if (pokeBall.isPresent()) {
            ThrowPokeballEvent throwPokeBallEvent = new ThrowPokeballEvent(entityPlayer, itemStack,
                    pokeBall.get(), false);
            // A cancelled event returns FAIL before any sound, entity or stack change.
            if (Pixelmon.EVENT_BUS.post(throwPokeBallEvent)) {
                return new InteractionResultHolder(InteractionResult.FAIL, itemStack);
            }
            // With outside-battle capture disabled, nothing is thrown but SUCCESS is still
            // returned.
            if (PixelmonServerConfig.allowCapturingOutsideBattle) {
                // The sound plays before the f_46443_ check, while the entity spawn and the stack
                // change happen only when f_46443_ is false.
                world.m_5594_(null, entityPlayer.m_20183_(), SoundRegistration.POKEBALL_THROW.get(),
                        SoundSource.PLAYERS, .5F, 1F);
                if (!world.f_46443_) {
                    world.m_7967_(
                            new EmptyPokeBallEntity(world, entityPlayer, pokeBall.get(), !entityPlayer.m_7500_()));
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
        // Any participant that is not a WildPixelmonParticipant makes the throw return false
        // before anything is spawned.
        if (!(targetWrapper.getParticipant() instanceof WildPixelmonParticipant)) {
            return false;
        }
        Optional<PokeBall> pokeBall = PokeBallPart.getPokeBall(stack);
        if (!pokeBall.isPresent())
            return false;
        // Unlike the in-world throw, this event carries a null stack and the result of post is not
        // checked.
        ThrowPokeballEvent throwPokeballEvent = new ThrowPokeballEvent(thrower, null, pokeBall.get(), true);
        Pixelmon.EVENT_BUS.post(throwPokeballEvent);

        Level world = thrower.f_19853_;
        PokeBallEntity p = new EmptyPokeBallEntity(world, thrower, targetWrapper.entity,
                pokeBall.get(), BattleRegistry.getBattle(thrower));

        world.m_7967_(p);
        // The spawned entity's m_19879_ value is sent through broadcastPacket on userWrapper.bc.
        userWrapper.bc.broadcastPacket(new SetPokeBallIdPacket(p.m_19879_()));
        // The superclass result is returned after the entity has already been spawned.
        return super.useFromBag(userWrapper, targetWrapper, stack);
    }

    @Override
    public String getTooltipText(ItemStack stack) {
        CompoundTag nbt = stack.m_41783_();
        // Allow custom pokeballs to have customizable tooltips
        if (nbt != null && nbt.m_128441_("tooltip")) {
            // A tooltip string stored in the tag takes priority over the lang lookup.
            return nbt.m_128461_("tooltip");
        }
        // Otherwise the key is the ball's translation key plus ".tooltip"; an unresolved ball
        // gives an empty key, which the overload turns into an empty tooltip.
        return getTooltipText(PokeBallPart.getPokeBall(stack).map(pokeBall -> pokeBall.getTranslationKey() + ".tooltip").orElse(""));
    }

    public String getTooltipText(String key) {
        // Text is returned only for a non-empty key that passes I18n.m_118936_.
        if (!key.isEmpty() && I18n.m_118936_(key)) {
            return I18n.m_118938_(key);
        }
        return ""; // No item tooltip exists in lang, so return nothing
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level world, List<Component> tooltip, TooltipFlag flagIn) {
        // A fixed literal line is added ahead of the lines the superclass adds.
        tooltip.add(Component.m_237113_("[\u2c10\u2517\u2739\u2ae2\u2175\u2cb5\u227c\u2d64\u2363\u2810\u21c6] Poke Ball"));
        super.m_7373_(stack, world, tooltip, flagIn);
    }

    @Override
    public void m_6883_(ItemStack stack, Level world, Entity entity, int slot, boolean selected) {
        // Stacks made without a tag or id, such as a bare new ItemStack, get the POKE_BALL
        // registry key stored under PokeBallID here.
        if (!stack.m_41782_()) stack.m_41751_(new CompoundTag());
        if (!stack.m_41783_().m_128441_("PokeBallID")) stack.m_41783_().m_128359_("PokeBallID", PokeBallRegistry.POKE_BALL.getKey());
    }
}
