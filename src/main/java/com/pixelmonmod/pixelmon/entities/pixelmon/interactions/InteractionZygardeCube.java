/*
 * Toggles a Zygarde entity between its TEN_PERCENT and FIFTY_PERCENT forms when a ZygardeCubeItem
 * is used on it outside battle. Any current form other than TEN_PERCENT targets TEN_PERCENT. The
 * target form is looked up on the species and applied, followed by an ALL update and a form-change
 * message.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.interactions;

import com.pixelmonmod.pixelmon.api.interactions.IInteraction;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;
import com.pixelmonmod.pixelmon.api.registries.PixelmonForms;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.items.ZygardeCubeItem;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * The Zygarde Cube switches the owner's Zygarde between its 10% and 50% forms.
 */
public class InteractionZygardeCube implements IInteraction {
    @Override
    public boolean processInteract(PixelmonEntity pixelmon, Player player, InteractionHand hand, ItemStack itemstack) {
        if (!(player instanceof ServerPlayer) || pixelmon.m_269323_() != player || !(itemstack.m_41720_() instanceof ZygardeCubeItem)) {
            return false;
        }
        // A non-null battleController counts as being in battle, so the form is left alone.
        if (!pixelmon.getSpecies().is(PixelmonSpecies.ZYGARDE) || pixelmon.battleController != null) {
            ChatHandler.sendChat(player, "pixelmon.interaction.noeffect");
            return true;
        }
        String target = pixelmon.getForm().getName().equalsIgnoreCase(PixelmonForms.TEN_PERCENT) ? PixelmonForms.FIFTY_PERCENT : PixelmonForms.TEN_PERCENT;
        Stats form = pixelmon.getSpecies().getForm(target);
        // The returned form's name is checked again, so a lookup that yields some other form is
        // refused and nothing changes.
        if (form == null || !form.getName().equalsIgnoreCase(target)) {
            ChatHandler.sendChat(player, "pixelmon.interaction.noeffect");
            return true;
        }
        pixelmon.setForm(form);
        pixelmon.update(EnumUpdateType.ALL);
        ChatHandler.sendChat(player, "pixelmon.interaction.formchange", pixelmon.getNickname());
        return true;
    }
}
