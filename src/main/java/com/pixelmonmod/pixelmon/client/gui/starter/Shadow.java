/*
 * Animates a shadow image that drifts sideways across a screen. Each instance picks a random
 * direction, speed and height when built. Each update call advances its position between 0 and 1,
 * and the shadow asks its parent to remove it once it passes the far edge. Draw turns that
 * position into pixel coordinates, so the image starts and ends just off-screen.
 */
package com.pixelmonmod.pixelmon.client.gui.starter;

import com.mojang.blaze3d.systems.RenderSystem;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.client.gui.Resources;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;
import com.pixelmonmod.pixelmon.client.gui.ShadowDelete;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;

public class Shadow {

    ShadowSize shadowType;
    MoveDirection moveDirection;
    ShadowDelete parent;
    float position;
    float yPos;
    float moveSpeed;

    public Shadow(ShadowSize shadowType, ShadowDelete parent){
        this.shadowType = shadowType;
        this.parent = parent;
        Random r = RandomHelper.getRandom();
        this.moveDirection = r.nextFloat() < 0.5 ? MoveDirection.LEFT : MoveDirection.RIGHT;
        if(this.moveDirection == MoveDirection.LEFT)
            this.position = 1;
        else
            this.position = 0;
        // Speed is the share of the full span covered per update: a random fraction of 0.01 times
        // the size's modifier, plus 0.001.
        this.moveSpeed = r.nextFloat()*shadowType.moveSpeedModifier*0.01f + 0.001f;
        this.yPos = r.nextFloat();
    }

    public Shadow(ShadowSize shadowType, ShadowDelete parent, float startPos) {
        this(shadowType, parent);
        this.position = startPos;
    }

    public void update(){
        if (this.moveDirection == MoveDirection.LEFT) {
            this.position -= moveSpeed;
            if(this.position <= 0)
                parent.removeShadow(this);
        }
        else {
            this.position += moveSpeed;
            if(this.position >= 1)
                parent.removeShadow(this);
        }
    }

    public void draw(GuiGraphics matrix, Minecraft mc, int screenWidth, int screenHeight){
        float totWidth = screenWidth + shadowType.width*2;
        // Position 0 to 1 maps across screenWidth plus one image width on each side. With
        // screenWidth 400 and width 50, position 0 gives x -50 and position 1 gives x 450.
        float x = (totWidth * position) - shadowType.width;
        float totHeight = screenHeight - 50;
        float y = (yPos * totHeight) - shadowType.height+50;
        RenderSystem.enableBlend();
        ScreenHelper.drawImageQuad(Resources.shadow, matrix, (int)x, (int)y, shadowType.width, shadowType.height, 0, 0, 1, 1, 1, 1, 1, 1, 0);
    }
}
