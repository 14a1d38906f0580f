/*
 * Builds a Litwick model from a body part and two flame parts that are children of Body, each
 * flame with its own setTransparent value. Body is flipped 180 degrees about x and held by a
 * SkeletonBase. Each render calls the superclass render and the empty func_78087_a and draws Body.
 * Then, for an EntityPixelmon, it turns the two flames in opposite directions through
 * field_78796_g, using a per-entity counter in slot 0. Those angles are written after the draw, so
 * they appear on the next render.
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

public class ModelLitwick extends PixelmonModelBase
{
    PixelmonModelRenderer Body;
    PixelmonModelRenderer BFlame;
    PixelmonModelRenderer SFlame;

    public ModelLitwick()
    {
        this.field_78090_t = 64;
        this.field_78089_u = 32;
        this.Body = new PixelmonModelRenderer(this, "Body");
        this.Body.func_78793_a(0.0F, 24.2F, 0.0F);
        this.Body.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/litwick/LitwickBody.obj"))));
        this.BFlame = new PixelmonModelRenderer(this, 0, 0);
        // Both flames share the same point, y 6.2 relative to Body, and differ only in part file,
        // transparency and spin direction.
        this.BFlame.func_78793_a(0.0F, 6.2F, 0.0F);
        this.BFlame.setTransparent(0.85F);
        this.BFlame.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/litwick/LitwickBFlame.obj"))));
        this.SFlame = new PixelmonModelRenderer(this, 0, 0);
        this.SFlame.func_78793_a(0.0F, 6.2F, 0.0F);
        this.SFlame.setTransparent(0.75F);
        this.SFlame.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/litwick/LitwickSFlame.obj"))));

        // Both flames must be children of Body to be drawn, because only Body is rendered
        // directly.
        this.Body.func_78792_a(SFlame);
        this.Body.func_78792_a(BFlame);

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
        func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor, entity);
        this.Body.func_78785_a(scaleFactor);
        // Set on every render, after Body has been drawn.
        this.scale = 0.9F;
        // Other entity types leave the flame angles at whatever was last written to them.
        if (!(entity instanceof EntityPixelmon))
        {
            return;
        }
        EntityPixelmon pixelmon = (EntityPixelmon) entity;
        IncrementingVariable counter = getCounter(0, pixelmon);
        if (counter == null)
        {
            // Created on the first render for an entity, then reused on later renders.
            counter = setCounter(0, 90, 2, pixelmon);
        }
        // The value/limit ratio is scaled to a full turn: a ratio of 0.5 gives -π for BFlame and π
        // for SFlame, so the two flames spin against each other.
        BFlame.field_78796_g = -counter.value / counter.limit * 2.0F * (float) Math.PI;

        SFlame.field_78796_g = counter.value / counter.limit * 2.0F * (float) Math.PI;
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
    }
}
