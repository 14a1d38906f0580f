/*
 * Draws a ranch block's machine model and, when its tile entity holds an egg, an egg model on top.
 * Both renderers are built once in the constructor. Drawing goes through renderModel, while the
 * entity-style method is left empty. Each part hands over its own texture just before it is drawn.
 */
package com.pixelmonmod.pixelmon.client.models;

import com.pixelmonmod.pixelmon.blocks.ranch.TileEntityRanchBlock;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.ModelBase;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

public class ModelRanchBlock extends ModelBase
{
    
    final ResourceLocation texture = new ResourceLocation("pixelmon:textures/blocks/ranchblock.png");
    final ResourceLocation eggTexture = new ResourceLocation("pixelmon:textures/eggs/egg.png");
    PixelmonModelRenderer machine;
    PixelmonModelRenderer egg;
    
    public ModelRanchBlock()
    {
        this.machine = new PixelmonModelRenderer(this);
        this.machine.addCustomModel(new ModelCustomWrapper(EnumCustomModel.RanchBlock.getModel()));
        
        this.egg = new PixelmonModelRenderer(this);
        this.egg.addCustomModel(new ModelCustomWrapper(EnumCustomModel.Egg.getModel()));
    }

    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {}
    
    public void renderModel(TileEntityRanchBlock te)
    {
        Minecraft.func_71410_x().field_71446_o.func_110577_a(texture);
        // The machine is drawn before the translations below, so they move only the egg.
        machine.func_78785_a(0.1F);
        
        // Render egg
        if(te.hasEgg())
        {
            // Together the two translations offset the egg by 0.1 up and 0.04 along z. They act on
            // the current matrix and are not undone here, so they still hold when the method
            // returns.
            GL11.glTranslatef(0.0F, 0.1F, 0.0F);
            GL11.glTranslatef(0.0F, 0F, 0.04F);
            Minecraft.func_71410_x().field_71446_o.func_110577_a(eggTexture);
            // The egg is drawn at 0.05, half the machine's 0.1 scale.
            egg.func_78785_a(0.05F);
        }
    }

}
