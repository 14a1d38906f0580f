/*
 * Binds the U key to open the trainer card screen. It shows the card of a player the viewer is
 * looking at within range 10, or the viewer's own card otherwise.
 */
package com.pixelmonmod.pixelmon.client.keybindings;

import com.pixelmonmod.pixelmon.client.gui.trainerCard.TrainerCardScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import org.lwjgl.glfw.GLFW;

public class TrainerCardKey extends PixelmonKeyMapping {

    public TrainerCardKey() {
        super("key.trainercard", GLFW.GLFW_KEY_U, "key.categories.pixelmon");
    }

    @Override
    protected void handleKeyPress() {
        openTrainerCard();
    }

    /**
     * Trainer card shows player stats
     * Can see own trainer card or targets trainer card
     */
    public static void openTrainerCard() {
        Minecraft mc = Minecraft.m_91087_();
        // Nothing opens when no world is loaded.
        if (mc.f_91073_ == null) return;

        //Attempt to target another player
        HitResult objectMouseOver = TargetKeyBinding.getTarget(false);
        // Any block hit, miss, or non-player entity falls through to the viewer's own card.
        if (objectMouseOver.m_6662_() == HitResult.Type.ENTITY && ((EntityHitResult) objectMouseOver).m_82443_() instanceof Player)
            Minecraft.m_91087_().m_91152_(new TrainerCardScreen((Player) ((EntityHitResult) objectMouseOver).m_82443_()));
        else Minecraft.m_91087_().m_91152_(new TrainerCardScreen()); //view own
    }
}
