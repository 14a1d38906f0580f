/*
 * A GuiScreenPokeChecker variant that stores a box number and uses it to build a GuiPC when the
 * user leaves. A button click or key code 1 hands a new screen to field_146297_k.func_147108_a.
 * The moves, stats, rename and warning-level screens all receive the same targetPacket, and the
 * rename and warning-level screens also receive this screen.
 */
package com.pixelmonmod.pixelmon.client.gui.pc;

import com.pixelmonmod.pixelmon.client.gui.pokechecker.GuiRenamePokemon;
import com.pixelmonmod.pixelmon.client.gui.pokechecker.GuiScreenPokeChecker;
import com.pixelmonmod.pixelmon.client.gui.pokechecker.GuiScreenPokeCheckerMoves;
import com.pixelmonmod.pixelmon.client.gui.pokechecker.GuiScreenPokeCheckerStats;
import com.pixelmonmod.pixelmon.client.gui.pokechecker.GuiScreenPokeCheckerWarningLevel;
import com.pixelmonmod.pixelmon.comm.PixelmonData;

import net.minecraft.client.gui.GuiButton;

public class GuiScreenPokeCheckerPC extends GuiScreenPokeChecker {
    /**
     * Set once in the constructor and read only when building GuiPC, for button 0 or key code 1.
     */
    private int box;

    public GuiScreenPokeCheckerPC(PixelmonData packet, int box, int index) {
        // Passes the same true flag that the moves and stats screens receive in func_146284_a.
        super(packet, true);
        this.box = box;
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
    }

    @Override
    public void func_146281_b() {
        super.func_146281_b();
    }

    @Override
    public void func_146284_a(GuiButton button) {
        // Ids outside 0 to 5 fall through and do nothing, and ids 3 and 5 build the same
        // GuiRenamePokemon.
        switch (button.field_146127_k) {
            case 0:
                GuiPC gui = new GuiPC(this.targetPacket, this.box);
                this.field_146297_k.func_147108_a(gui);
                break;
            case 1:
                this.field_146297_k.func_147108_a(new GuiScreenPokeCheckerMoves(this.targetPacket, true));
                break;
            case 2:
                this.field_146297_k.func_147108_a(new GuiScreenPokeCheckerStats(this.targetPacket, true));
                break;
            case 3:
                this.field_146297_k.func_147108_a(new GuiRenamePokemon(this.targetPacket, this));
                break;
            case 4:
                this.field_146297_k.func_147108_a(new GuiScreenPokeCheckerWarningLevel(this, targetPacket));
                break;
            case 5:
                this.field_146297_k.func_147108_a(new GuiRenamePokemon(this.targetPacket, this));
                break;
        }
    }

    @Override
    public void func_73869_a(char typedChar, int keyCode) {
        // Any other key is ignored, since the superclass key handling is never called here.
        if (keyCode == 1) {
            GuiPC gui = new GuiPC(this.targetPacket, this.box);
            this.field_146297_k.func_147108_a(gui);
        }
    }
}
