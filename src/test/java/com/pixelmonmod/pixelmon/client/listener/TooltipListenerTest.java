package com.pixelmonmod.pixelmon.client.listener;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import host.TestGame;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import org.junit.jupiter.api.Test;

class TooltipListenerTest {

    /** The tooltip the client builds for a hovered Leftovers has its description; a line with the hidden marker (here a renamed stack's name) is dropped. */
    @Test
    void hoveringLeftoversShowsItsDescriptionAndNoMarkedLine() {
        // The tooltip is built for the client's player, so a session must be running first.
        TestGame.session();
        assertEquals(List.of("Leftovers", "Restores a little HP every turn when held."), tooltip(new ItemStack(PixelmonItems.leftovers)));
        // Only this stack's name carries the marker, so only its name line is expected to drop
        // while the description line stays.
        ItemStack marked = new ItemStack(PixelmonItems.leftovers).m_41714_(Component.m_237113_("x [\u2c10\u2517\u2739\u2ae2\u2175\u2cb5\u227c\u2d64\u2363\u2810\u21c6]"));
        assertEquals(List.of("Restores a little HP every turn when held."), tooltip(marked));
    }

    /**
     * Builds the tooltip as the client would for its player, with both flags false, and keeps each
     * line's plain text.
     */
    private static List<String> tooltip(ItemStack stack) {
        return stack.m_41651_(Minecraft.m_91087_().f_91074_, new TooltipFlag.Default(false, false)).stream().map(Component::getString).toList();
    }
}
