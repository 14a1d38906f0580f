/*
 * Builds a Klinklang model from the shared klinkline body part and five cogs, all children of
 * Body. Body is flipped 180 degrees about x and held by a SkeletonBase. Each render calls the
 * superclass render and the empty func_78087_a. Then, for an EntityPixelmon, it sets Body's y from
 * ageInTicks and derives every cog angle from one per-entity counter in slot 0, all before drawing
 * Body. Cogs 1 to 3 turn in field_78808_h, and cogs 4 and 5 turn in field_78796_g, with Cog5
 * following Cog4.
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

public class ModelKlinklang extends PixelmonModelBase
{
    PixelmonModelRenderer Body;
    PixelmonModelRenderer Cog1;
    PixelmonModelRenderer Cog2;
    PixelmonModelRenderer Cog3;
    PixelmonModelRenderer Cog4;
    PixelmonModelRenderer Cog5;

    public ModelKlinklang()
    {
        this.field_78090_t = 64;
        this.field_78089_u = 32;
        this.Body = new PixelmonModelRenderer(this, "Body");
        this.Body.func_78793_a(-3.5F, 20.0F, 0.0F);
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
        this.Cog4 = new PixelmonModelRenderer(this, 0, 0);
        this.Cog4.func_78793_a(4.7F, -5.9F, 3.325F);
        // Cog4 and Cog5 sit at different y and z offsets from the first three cogs and are later
        // turned through a different angle field.
        this.Cog4.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/klinkline/Klinklang4.obj"))));
        this.Cog5 = new PixelmonModelRenderer(this, 0, 0);
        this.Cog5.func_78793_a(4.65F, -6.8F, 1.334F);
        this.Cog5.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/klinkline/Klinklang5.obj"))));

        this.Body.func_78792_a(Cog1);
        this.Body.func_78792_a(Cog2);
        this.Body.func_78792_a(Cog3);
        this.Body.func_78792_a(Cog4);
        // All five cogs must be children of Body to be drawn, because only Body is rendered
        // directly.
        this.Body.func_78792_a(Cog5);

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

        // Changes below apply to this frame because the body is drawn after them.
        this.scale = 0.9F;
        // Other entity types are drawn at once, with whatever Body position and cog angles these
        // fields last held.
        if (!(entity instanceof EntityPixelmon))
        {
            this.Body.func_78785_a(scaleFactor);
            return;
        }
        EntityPixelmon pixelmon = (EntityPixelmon) entity;

        // y = 20 - 1.5 * MathHelper.func_76134_b(ageInTicks * 0.1), with x kept at the
        // constructor's -3.5.
        Body.func_78793_a(-3.5F, (-1.5F * MathHelper.func_76134_b(ageInTicks * 0.1F)) + 20.0F, 0.0F);

        IncrementingVariable counter = getCounter(0, pixelmon);
        // The first render for an entity creates its slot 0 counter, and later renders reuse it.
        if (counter == null) counter = setCounter(0, 90, 2, pixelmon);

        // The value/limit ratio is scaled to a full turn: a ratio of 0.25 gives -π/2 here and π/2
        // for Cog2 and Cog3, so Cog1 turns against them.
        Cog1.field_78808_h = -counter.value / counter.limit * 2.0F * (float) Math.PI;

        Cog2.field_78808_h = counter.value / counter.limit * 2.0F * (float) Math.PI;
        Cog3.field_78808_h = counter.value / counter.limit * 2.0F * (float) Math.PI;

        Cog4.field_78796_g = -counter.value / counter.limit * 2.0F * (float) Math.PI;
        // Cog5 reads the Cog4 angle set just above, so this line must stay after it. At a ratio of
        // 0.25 Cog4 is at -π/2 and Cog5 at -0.55π, so Cog5 turns 10 percent further.
        Cog5.field_78796_g = 1.1F * Cog4.field_78796_g;
        this.Body.func_78785_a(scaleFactor);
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
