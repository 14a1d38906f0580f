/*
 * Builds Weedle's client model from its SMD mesh. The constructor attaches the mesh to one
 * renderer named body, poses that part and gives it a one-bone skeleton. Each frame, the render
 * override calls the superclass render first and then draws body.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelWeedle extends PixelmonModelSmd
{
    PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");

    public ModelWeedle()
    {
        ValveStudioModel model = (ValveStudioModel) EnumCustomModel.Weedle.getModel();
        body.addCustomModel(new ModelCustomWrapper(model));
        body.func_78793_a(0.0F, 24.0F, 0.0F);
        // -1.5707964F is -π/2 radians, a quarter turn on the axis this field controls. The other
        // tilted models here use the same value.
        body.field_78795_f = -1.5707964F;
        theModel = model;
        // Only the first slot gets a part. The six nulls leave the skeleton with body as its only
        // bone.
        skeleton = new SkeletonBiped(body, null, null, null, null, null, null);
        setAnimationIncrement(1F);
    }
    
    @Override
    public void func_78088_a(Entity entity, float par2, float par3, float par4, float par5, float par6, float par7)
    {
        super.func_78088_a(entity, par2, par3, par4, par5, par6, par7);
        // Unlike the sibling models, scale is set here after the superclass call rather than in
        // the constructor. It is therefore rewritten to 6.0 on every frame.
        scale = 6.0f;
        this.body.func_78785_a(par7);
    }
}
