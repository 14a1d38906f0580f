// Stand-in for Forge's client ForgeGui: plain (the HUD with the heights the left and right bar stacks have reached).
package net.minecraftforge.client.gui.overlay;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;

public class ForgeGui extends Gui {
    public int leftHeight = 39;
    public int rightHeight = 39;

    public ForgeGui(Minecraft minecraft) {
        super(minecraft);
    }

    public Minecraft getMinecraft() {
        return this.f_92986_;
    }
}
