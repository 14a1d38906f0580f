/*
 * After a won raid, lists the drops and, when canCatch is true, adds one button per entry in
 * balls. Pressing a ball button sends a CATCH RaidActionPacket for the den with that ball's index
 * and stack. Results come in through setShakes, Done clears the current screen, and m_7861_ sends
 * QUIT for the den.
 */
package com.pixelmonmod.pixelmon.client.gui.raids;

import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.battles.raids.RaidData;
import com.pixelmonmod.pixelmon.comm.packetHandlers.raids.RaidActionPacket;
import com.pixelmonmod.pixelmon.items.ItemData;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/**
 * After a won raid: the drops, and (when allowed) a throw of one of the player's balls at the
 * raid Pokémon; the shakes of the ball follow.
 */
public class RaidCatchScreen extends Screen {
    private final RaidData raid;
    private final boolean caught;
    private final ItemStack[] drops;
    private final List<ItemData> balls;
    private final boolean canCatch;
    /**
     * -1 until setShakes is called; within this class only getShakes reads it.
     */
    private int shakes = -1;
    private boolean sentToPC = false;

    public RaidCatchScreen(RaidData raid, boolean caught, ItemStack[] drops, List<ItemData> balls, boolean canCatch) {
        super(Component.m_237115_("gui.raid.catch"));
        this.raid = raid;
        this.caught = caught;
        this.drops = drops;
        this.balls = balls;
        this.canCatch = canCatch;
    }

    public void setShakes(int shakes, boolean sentToPC) {
        this.shakes = shakes;
        this.sentToPC = sentToPC;
    }

    public int getShakes() {
        return this.shakes;
    }

    public ItemStack[] getDrops() {
        return this.drops;
    }

    @Override
    protected void m_7856_() {
        int left = this.f_96543_ / 2 - 150;
        int top = this.f_96544_ / 2;
        if (this.canCatch) {
            for (int i = 0; i < this.balls.size(); i++) {
                ItemStack ball = this.balls.get(i).getItemStack();
                // Copies i into an effectively final local for the lambda; the slot sent is the
                // ball's index in balls.
                int slot = i;
                // Ball buttons fill rows of three, 102 pixels apart and 24 down. For example, i =
                // 4 sits in column 1 of row 1, at left + 102, top + 24.
                this.m_142416_(Button.m_253074_(ball.m_41786_(), b -> NetworkHelper.sendToServer(new RaidActionPacket(this.raid.getDen(), RaidActionPacket.Actions.CATCH, slot, ball))).m_252987_(left + (i % 3) * 102, top + (i / 3) * 24, 98, 20).m_253136_());
            }
        }
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.done"), b -> Minecraft.m_91087_().m_91152_(null)).m_252987_(this.f_96543_ / 2 - 50, this.f_96544_ - 30, 100, 20).m_253136_());
    }

    /** The drops won, each with its count, above the balls' buttons. */
    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        super.m_88315_(graphics, mouseX, mouseY, partialTicks);
        graphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 10, 0xFFFFFF);
        for (int i = 0; i < this.drops.length; i++) {
            // Drops use the same three-column spacing as the balls but 18 pixels per row from y =
            // 26. For example, drop 5 lands in column 2 of row 1: x is half-width - 150 + 204, y
            // is 44.
            int x = this.f_96543_ / 2 - 150 + (i % 3) * 102;
            int y = 26 + (i / 3) * 18;
            graphics.m_280480_(this.drops[i], x, y);
            // The label is offset 18 right and 4 down from the item, with count then name as the
            // arguments of gui.raid.drop.
            graphics.m_280614_(this.f_96547_, Component.m_237110_("gui.raid.drop", this.drops[i].m_41613_(), this.drops[i].m_41786_()), x + 18, y + 4, 0xFFFFFF, false);
        }
    }

    /** However the screen goes (Done, Escape), the player leaves the won raid; the last to leave frees the den. */
    @Override
    public void m_7861_() {
        NetworkHelper.sendToServer(new RaidActionPacket(this.raid.getDen(), RaidActionPacket.Actions.QUIT));
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
