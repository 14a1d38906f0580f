// Stand-in for Forge's client ForgeGui: working (the HUD: each overlay in order between RenderGuiOverlayEvent.Pre and
// Post, with the heights the left and right bar stacks have reached; nothing is drawn).
package net.minecraftforge.client.gui.overlay;

import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.common.MinecraftForge;

public class ForgeGui extends Gui {
    public int leftHeight = 39;
    public int rightHeight = 39;

    public ForgeGui(Minecraft minecraft) {
        super(minecraft);
    }

    public Minecraft getMinecraft() {
        return this.f_92986_;
    }

    @Override
    public void m_280421_(GuiGraphics graphics, float partialTick) {
        Window window = this.f_92986_.m_91268_();
        this.leftHeight = 39;
        this.rightHeight = 39;
        for (NamedGuiOverlay overlay : GuiOverlayManager.getOverlays()) {
            // A cancelled Pre skips the overlay (and its Post).
            if (MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Pre(window, graphics, partialTick, overlay))) {
                continue;
            }
            overlay.overlay().render(this, graphics, partialTick, window.m_85445_(), window.m_85446_());
            MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(window, graphics, partialTick, overlay));
        }
    }
}
