package com.pixelmonmod.pixelmon.client.listener;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import host.TestGame;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import org.junit.jupiter.api.Test;

class TooltipListenerTest {

    @Test
    void hoveringLeftoversShowsItsDescription() {
        TestGame.session();
        List<String> lines = new ItemStack(PixelmonItems.leftovers)
                .m_41651_(Minecraft.m_91087_().f_91074_, new TooltipFlag.Default(false, false))
                .stream().map(Component::getString).toList();
        assertEquals(List.of("Leftovers", "Restores a little HP every turn when held."), lines);
    }

    @Test
    void linesWithTheHiddenMarkerAreDropped() {
        TestGame.session();
        List<Component> lines = new ArrayList<>(List.of(Component.m_237113_("Leftovers"),
                Component.m_237113_("x [\u2c10\u2517\u2739\u2ae2\u2175\u2cb5\u227c\u2d64\u2363\u2810\u21c6]")));
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(new ItemStack(PixelmonItems.leftovers), null, lines, new TooltipFlag.Default(false, false)));
        assertEquals(List.of("Leftovers"), lines.stream().map(Component::getString).toList());
    }
}
