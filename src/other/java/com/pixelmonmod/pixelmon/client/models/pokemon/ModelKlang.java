/*
 * Builds a Klang model from the shared klinkline body part and three cog parts, all children of
 * Body, and animates it on each render. Body is flipped 180 degrees about x and wrapped in a plain
 * SkeletonBase. Each render runs the superclass render and the empty func_78087_a and draws Body.
 * Only after that, and only for an EntityPixelmon, does it move Body with ageInTicks and set the
 * cogs' field_78808_h angles from a per-entity counter in slot 0. Since the draw has already
 * happened, those values show on the following render.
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

public class ModelKlang extends PixelmonModelBase
{
    PixelmonModelRenderer Body;
    PixelmonModelRenderer Cog1;
    PixelmonModelRenderer Cog2;
    PixelmonModelRenderer Cog3;

    public ModelKlang()
    {
        this.field_78090_t = 64;
        this.field_78089_u = 32;
        this.Body = new PixelmonModelRenderer(this, "Body");
        this.Body.func_78793_a(-3.0F, 20.0F, 0.0F);
        // The body and first cog reuse the klinkline files that Klink and Klinklang also load;
        // Cog2 and Cog3 use Klang's own files.
        this.Body.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/klinkline/part.obj"))));
        this.Cog1 = new PixelmonModelRenderer(this, 0, 0);
        this.Cog1.func_78793_a(0.0F, 0.0F, 0.0F);
        this.Cog1.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/klinkline/Klink1.obj"))));
        this.Cog2 = new PixelmonModelRenderer(this, 0, 0);
        this.Cog2.func_78793_a(6.275F, -2.538F, 0.0F);
        this.Cog2.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/klinkline/Klang2.obj"))));
        this.Cog3 = new PixelmonModelRenderer(this, 0, 0);
        this.Cog3.func_78793_a(6.265F, -2.305F, -1.1475F);
        this.Cog3.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/klinkline/Klang3.obj"))));

        this.Body.func_78792_a(Cog1);
        this.Body.func_78792_a(Cog2);
        // Each cog must be a child of Body to be drawn, because only Body is rendered directly.
        this.Body.func_78792_a(Cog3);

        int degrees = 180;
        float radians = (float) Math.toRadians(degrees);

        setRotation(Body, radians, 0F, 0F);

        this.skeleton = new SkeletonBase(Body);
        // In func_78088_a the counters are fetched with getCounter and, on first use, created with
        // setCounter.
        this.registerAnimationCounters();
    }

    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor)
    {
        super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
        this.func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor, entity);
        this.Body.func_78785_a(scaleFactor);

        // Reset to 0.9 on every render, after the draw has already run.
        this.scale = 0.9F;
        // Other entity types get no bob or cog motion, although Body has already been drawn for
        // them.
        if (!(entity instanceof EntityPixelmon))
            return;
        EntityPixelmon pixelmon = (EntityPixelmon) entity;

        // Only y changes: 20 plus -1.5 times MathHelper.func_76134_b(ageInTicks * 0.1). x stays at
        // -3 and z at 0, as in the constructor.
        Body.func_78793_a(-3.0F, (-1.5F * MathHelper.func_76134_b(ageInTicks * 0.1F)) + 20.0F, 0.0F);

        IncrementingVariable counter = getCounter(0, pixelmon);
        // The first render for an entity finds slot 0 empty and creates the counter, and later
        // frames reuse that entity's counter.
        if (counter == null) counter = setCounter(0, 90, 2, pixelmon);

        // The value/limit ratio is scaled to a full turn, so a ratio of 0.25 gives π/2 in size;
        // the minus sign turns Cog1 the opposite way to Cog2 and Cog3.
        Cog1.field_78808_h = -counter.value / counter.limit * 2.0F * (float) Math.PI;

        Cog2.field_78808_h = counter.value / counter.limit * 2.0F * (float) Math.PI;
        // Cog3 takes exactly Cog2's angle, so the two turn together.
        Cog3.field_78808_h = counter.value / counter.limit * 2.0F * (float) Math.PI;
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
