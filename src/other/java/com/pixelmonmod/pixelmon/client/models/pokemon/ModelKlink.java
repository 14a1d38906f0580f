/*
 * Builds a Klink model from the shared klinkline body part plus two cogs added as children of
 * Body. Body is flipped 180 degrees about x and held by a SkeletonBase. Each render calls the
 * superclass render and the empty func_78087_a and draws Body. Then, for an EntityPixelmon, it
 * sets Body's y from ageInTicks and spins the cogs in opposite directions from a per-entity
 * counter in slot 0. The new position and angles are set after the draw, so they show on the next
 * render.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelBase;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.animations.SkeletonBase;
import com.pixelmonmod.pixelmon.client.models.obj.ObjLoader;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.entities.pixelmon.helpers.animation.IncrementingVariable;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;

public class ModelKlink extends PixelmonModelBase
{
    PixelmonModelRenderer Body;
    PixelmonModelRenderer Cog1;
    PixelmonModelRenderer Cog2;

    public ModelKlink()
    {
        this.field_78090_t = 64;
        this.field_78089_u = 32;
        this.Body = new PixelmonModelRenderer(this, "Body");
        // The starting y is 24, but each render of an EntityPixelmon replaces it with a value
        // built around 23, so the base height shifts after the first such frame.
        this.Body.func_78793_a(0.0F, 24.0F, 0.0F);
        this.Body.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/klinkline/part.obj"))));
        this.Cog1 = new PixelmonModelRenderer(this, 0, 0);
        this.Cog1.func_78793_a(0.0F, 0.0F, 0.0F);
        this.Cog1.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/klinkline/Klink1.obj"))));
        this.Cog2 = new PixelmonModelRenderer(this, 0, 0);
        this.Cog2.func_78793_a(6.275F, -2.538F, 0.0F);
        // Same offset as Klang's Cog2, but loaded from the Klink2 part.
        this.Cog2.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/klinkline/Klink2.obj"))));

        this.Body.func_78792_a(Cog1);
        this.Body.func_78792_a(Cog2);

        int degrees = 180;
        float radians = (float) Math.toRadians(degrees);

        setRotation(Body, radians, 0F, 0F);

        this.skeleton = new SkeletonBase(Body);
        this.registerAnimationCounters();
    }

    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor)
    {
        super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
        this.func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor, entity);
        this.Body.func_78785_a(scaleFactor);

        // Set on every render, after Body has been drawn.
        this.scale = 0.9F;
        // Other entity types leave whatever Body position and cog angles were last written to
        // these fields.
        if (!(entity instanceof EntityPixelmon))
            return;
        EntityPixelmon pixelmon = (EntityPixelmon) entity;

        // y = 23 - 1.5 * MathHelper.func_76134_b(ageInTicks * 0.1), while x and z stay 0.
        Body.func_78793_a(0, (-1.5F * MathHelper.func_76134_b(ageInTicks * 0.1F)) + 23.0F, 0);

        IncrementingVariable counter = getCounter(0, pixelmon);
        // Created once per entity, on the first render that finds slot 0 empty.
        if (counter == null) counter = setCounter(0, 90, 2, pixelmon);

        // Opposite signs make the two cogs counter-rotate: a value/limit ratio of 0.5 puts Cog1 at
        // -π and Cog2 at π.
        Cog1.field_78808_h = -counter.value / counter.limit * 2.0F * (float) Math.PI;
        Cog2.field_78808_h = counter.value / counter.limit * 2.0F * (float) Math.PI;
    }

    private void setRotation(PixelmonModelRenderer model, float x, float y, float z)
    {
        model.field_78795_f = x;
        model.field_78796_g = y;
        model.field_78808_h = z;
    }

    @Override
    public void func_78087_a(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor, Entity entity)
    {
        ;
    }
}
