/*
 * Builds a Magnezone model from a body mesh, three copies of one magnet mesh and two copies of one
 * screw mesh. On each render it bobs the body, fixes the screw angles and swings each magnet about
 * z on its own random schedule. The constructor places left and right parts at mirrored x offsets,
 * flips Body by pi about x, wraps Body in a SkeletonBase and sets the bottom magnet's x angle to
 * pi. func_78088_a keeps three counters and six ints per EntityPixelmon, picks a new turn count
 * and direction for a magnet when its counter reads 0, and then computes that magnet's z angle
 * inline.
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

public class ModelMagnezone extends PixelmonModelBase {
    /**
     * Keys 0 to 2 each index both a counter and the turn-count int of the left, right and bottom
     * magnet; keys 3 to 5 index only the direction ints. Since all six go through setInt, they
     * must stay distinct.
     */
    private static final int nturns_L = 0;
    private static final int nturns_R = 1;
    private static final int nturns_M = 2;
    private static final int direction_L = 3;
    private static final int direction_R = 4;
    private static final int direction_M = 5;

    PixelmonModelRenderer Body;
    PixelmonModelRenderer LMagnet;
    PixelmonModelRenderer RMagnet;
    /**
     * BMagnet is the magnet driven by the _M keys in the render method.
     */
    PixelmonModelRenderer BMagnet;
    PixelmonModelRenderer LScrew;
    PixelmonModelRenderer RScrew;

    public ModelMagnezone() {
        this.field_78090_t = 64;
        this.field_78089_u = 32;
        this.Body = new PixelmonModelRenderer(this, "Body");
        this.Body.func_78793_a(0F, 31F, 0F);
        this.Body.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/magnezone/MagnezoneBody.obj"))));
        this.BMagnet = new PixelmonModelRenderer(this, 0, 0);
        this.BMagnet.func_78793_a(0F, 2.8F, -4.4F);
        this.BMagnet.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/magnezone/MagnezoneMagnet.obj"))));
        this.LMagnet = new PixelmonModelRenderer(this, 0, 0);
        this.LMagnet.func_78793_a(5.1F, 2.89F, 1.6F);
        this.LMagnet.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/magnezone/MagnezoneMagnet.obj"))));
        this.RMagnet = new PixelmonModelRenderer(this, 0, 0);
        this.RMagnet.func_78793_a(-5.1F, 2.89F, 1.6F);
        this.RMagnet.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/magnezone/MagnezoneMagnet.obj"))));
        this.LScrew = new PixelmonModelRenderer(this, 0, 0);
        this.LScrew.func_78793_a(5.06F, 5.28F, -1.14F);
        this.LScrew.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/magnezone/MagnezoneScrew.obj"))));
        this.RScrew = new PixelmonModelRenderer(this, 0, 0);
        this.RScrew.func_78793_a(-5.06F, 5.28F, -1.14F);
        this.RScrew.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/magnezone/MagnezoneScrew.obj"))));
        this.Body.func_78792_a(this.LMagnet);
        this.Body.func_78792_a(this.RMagnet);
        this.Body.func_78792_a(this.BMagnet);
        this.Body.func_78792_a(this.LScrew);
        this.Body.func_78792_a(this.RScrew);

        int degrees = 180;
        float radians = (float) Math.toRadians(degrees);
        this.setRotation(this.Body, radians, 0F, 0F);

        skeleton = new SkeletonBase(this.Body);

        this.registerAnimationCounters();
        // BMagnet's x angle is set once, after the skeleton and counters exist, and is not touched
        // again here. Its animation only writes the z angle (field_78808_h), so the two settings
        // do not conflict.
        this.BMagnet.field_78795_f = 3.141592653589793238f;
    }

    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor) {
        super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
        this.func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor, entity);
        this.Body.func_78785_a(scaleFactor);

        // Scale is reassigned on every render, ahead of the entity check, so non-Pixelmon entities
        // get it too.
        this.scale = 2F;

        if (!(entity instanceof EntityPixelmon)) return;
        EntityPixelmon pixelmon = (EntityPixelmon) entity;

        // The bob offset is recomputed from ageInTicks on each render around a base of 20, so it
        // keeps no stored state.
        this.Body.func_78793_a(0F, -1 * MathHelper.func_76134_b(ageInTicks * 0.1f) + 20F, 0F);

        // The screws get a fixed x angle on every render rather than once in the constructor;
        // nothing else in this class changes them.
        this.LScrew.field_78795_f = 0.6108653f;
        this.RScrew.field_78795_f = 0.6108653f;

        IncrementingVariable animationCounterL = getCounter(nturns_L, pixelmon);
        IncrementingVariable animationCounterR = getCounter(nturns_R, pixelmon);
        IncrementingVariable animationCounterM = getCounter(nturns_M, pixelmon);

        // A missing left counter is taken to mean the entity has no state yet. All three counters
        // and six ints are then seeded together and re-read, so the locals are non-null below.
        if (animationCounterL == null) {
            this.setInt(nturns_L, 0, pixelmon);
            this.setInt(nturns_R, 0, pixelmon);
            this.setInt(nturns_M, 0, pixelmon);
            this.setInt(direction_L, 0, pixelmon);
            this.setInt(direction_R, 0, pixelmon);
            this.setInt(direction_M, 0, pixelmon);
            this.setCounter(nturns_L, 0, 3, pixelmon);
            this.setCounter(nturns_R, 0, 3, pixelmon);
            this.setCounter(nturns_M, 0, 3, pixelmon);
            animationCounterL = getCounter(nturns_L, pixelmon);
            animationCounterR = getCounter(nturns_R, pixelmon);
            animationCounterM = getCounter(nturns_M, pixelmon);
        }

        // A counter at 0 starts a new cycle. It picks 1 to 3 turns from round(random*2+1) and sets
        // a limit of 20 steps per turn plus 50 times a factor of 5 to 10, which gives 270 to 560
        // in total. The direction is chosen as -1 or 1.
        if (animationCounterL.value == 0) {
            this.setInt(nturns_L, (int) Math.round(Math.random() * 2 + 1), pixelmon);
            animationCounterL.limit = 20 * getInt(nturns_L, pixelmon) + 50 * (int) Math.round(Math.random() * 5 + 5); //turns
            if (Math.random() < 0.5) this.setInt(direction_L, -1, pixelmon);
            else this.setInt(direction_L, 1, pixelmon);
        }

        if (animationCounterR.value == 0) {
            this.setInt(nturns_R, (int) Math.round(Math.random() * 2 + 1), pixelmon);
            animationCounterR.limit = 20 * getInt(nturns_R, pixelmon) + 50 * (int) Math.round(Math.random() * 5 + 5); //turns
            if (Math.random() < 0.5) this.setInt(direction_R, -1, pixelmon);
            else this.setInt(direction_R, 1, pixelmon);
        }

        if (animationCounterM.value == 0) {
            this.setInt(nturns_M, (int) Math.round(Math.random() * 2 + 1), pixelmon);
            animationCounterM.limit = 20 * getInt(nturns_M, pixelmon) + 50 * (int) Math.round(Math.random() * 5 + 5); //turns
            if (Math.random() < 0.5) this.setInt(direction_M, -1, pixelmon);
            else this.setInt(direction_M, 1, pixelmon);
        }

        // While the magnet is spinning, every 20 steps add pi (half a turn) plus a fixed
        // 0.17453294 offset, all multiplied by the direction. For example, value 10 with direction
        // 1 gives 0.5*3.14159265 + 0.17453294 ≈ 1.745. There is no else branch, so after the spin
        // ends the z angle keeps the value from step 20*n-1 for the rest of the cycle.
        if (animationCounterL.value < 20 * getInt(nturns_L, pixelmon)) {
            this.LMagnet.field_78808_h = getInt(direction_L, pixelmon) * (((float) animationCounterL.value / 20.0F) * 3.14159265f + 0.17453294f);
        }

        if (animationCounterR.value < 20 * getInt(nturns_R, pixelmon)) {
            this.RMagnet.field_78808_h = getInt(direction_R, pixelmon) * (((float) animationCounterR.value / 20.0F) * 3.14159265f + 0.17453294f);
        }

        if (animationCounterM.value < 20 * getInt(nturns_M, pixelmon)) {
            this.BMagnet.field_78808_h = getInt(direction_M, pixelmon) * (((float) animationCounterM.value / 20.0F) * 3.14159265f + 0.17453294f);
        }
    }

    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor) {
    }

    /**
     * Writes the x, y and z angles together; here it is used only by the constructor to flip Body.
     */
    private void setRotation(PixelmonModelRenderer model, float x, float y, float z) {
        model.field_78795_f = x;
        model.field_78796_g = y;
        model.field_78808_h = z;
    }
}
