/*
 * Builds Wurmple's client model. The constructor puts the species' SMD mesh on a single body
 * renderer, tilts it a quarter turn and gives it a slightly raised offset, a small scale and a
 * body-only skeleton. Each frame, the render override calls the superclass render and then draws
 * body.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelWurmple extends PixelmonModelSmd
{
    PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");

    public ModelWurmple()
    {
        ValveStudioModel model = (ValveStudioModel) EnumCustomModel.Wurmple.getModel();
        body.addCustomModel(new ModelCustomWrapper(model));
        // -π/2 radians (-1.5707964F): a quarter-turn tilt of the body part.
        body.field_78795_f = -1.5707964F;
        // The Y value of 24.1 is 0.1 above the 24.0 used by most models here, giving a small
        // vertical offset.
        body.func_78793_a(0.0F, 24.1f, 0.0F);
        // At 0.9, this is the smallest scale among the models in this set.
        scale = 0.9f;
        theModel = model;
        skeleton = new SkeletonBiped(body, null, null, null, null, null, null);
        setAnimationIncrement(1F);
    }

    @Override
    public void func_78088_a(Entity entity, float par2, float par3, float par4, float par5, float par6, float par7)
    {
        super.func_78088_a(entity, par2, par3, par4, par5, par6, par7);
        // Body is drawn once the superclass render has finished for this frame.
        body.func_78785_a(par7);
    }
}
