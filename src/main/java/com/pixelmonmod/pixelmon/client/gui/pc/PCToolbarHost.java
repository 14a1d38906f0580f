/*
 * Supplies the toolbar's anchor point and receives its clicks, with the button type.
 */
package com.pixelmonmod.pixelmon.client.gui.pc;

import java.awt.Point;

import net.minecraft.client.gui.components.Button;

public interface PCToolbarHost {

    Point getToolbarAnchor();

    void onToolbarClicked(Button button, PCToolbar.ToolbarButtons type);
}
