/*
 * Model of a body with two magnet meshes hung from it, turned 180 degrees and given a plain
 * skeleton and animation counters. Each draw renders the body first. Then, for EntityPixelmon
 * instances only, it moves the body's pivot up and down and uses per-entity counters and stored
 * ints to spin each magnet on its own. Each spin runs a random number of half-turns in a random
 * direction, and the counter's limit is set well past the spin. Pivot and angles are written after
 * rendering, so they show on the following draw.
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

public class ModelMagnemite extends PixelmonModelBase {

    /**
     * Index keys for getInt/setInt and the counters: two hold each magnet's half-turn count, two
     * hold its direction, -1 or 1.
     */
    private static final int nturns_L = 0;
    private static final int nturns_R = 1;
    private static final int direction_L = 2;
    private static final int direction_R = 3;

    PixelmonModelRenderer Body;
    PixelmonModelRenderer LMagnet;
    PixelmonModelRenderer RMagnet;



    public ModelMagnemite() {
        field_78090_t = 64;
        field_78089_u = 32;


        // Body uses the name-taking constructor; the magnets sit 2.975 to either side of it on x.
        this.Body = new PixelmonModelRenderer(this, "Body");
        this.Body.func_78793_a(0.0F, 21.0F, 0.0F);
        this.Body.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/magnemite/MagnemiteBody.obj"))));

        this.LMagnet = new PixelmonModelRenderer(this, 0, 0);
        this.LMagnet.func_78793_a(2.975F, 0.0F, 0.0F);
        this.LMagnet.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/magnemite/MagnemiteLMagnet.obj"))));

        this.RMagnet = new PixelmonModelRenderer(this, 0, 0);
        this.RMagnet.func_78793_a(-2.975F, 0.0F, 0.0F);
        this.RMagnet.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/magnemite/MagnemiteRMagnet.obj"))));



        this.Body.func_78792_a(LMagnet);
        this.Body.func_78792_a(RMagnet);



        int degrees = 180;
        float radians = (float) Math.toRadians(degrees);
        this.setRotation(this.Body, radians, 0.0F, 0.0F);

        this.skeleton = new SkeletonBase(this.Body);

        this.registerAnimationCounters();
    }



    @Override
    public void func_78088_a(Entity entity, float par2, float par3, float par4, float par5, float par6, float scale) {
        super.func_78088_a(entity, par2, par3, par4, par5, par6, scale);
        this.func_78087_a(par2, par3, par4, par5, par6, scale, entity);

        Body.func_78785_a(scale);



        // Assigned on every draw after Body has been rendered; this is the model's scale field,
        // not the scale parameter.
        this.scale = 0.52f;

        // Other entities are still drawn but get no bobbing and no magnet spin.
        if (!(entity instanceof EntityPixelmon))
            return;

        EntityPixelmon pixelmon = (EntityPixelmon) entity;

        // The pivot's y follows -2 cos(par4 * 0.1) + 5 and swings between 3 and 7: par4 0 gives 3,
        // par4 about 31.4 gives 7. This replaces the (0, 21, 0) set in the constructor.
        this.Body.func_78793_a(0.0F, -2.0F * MathHelper.func_76134_b(par4 * 0.1F) + 5.0F, 0.0F);

        IncrementingVariable animationCounterL = getCounter(nturns_L, pixelmon);
        IncrementingVariable animationCounterR = getCounter(nturns_R, pixelmon);
        // Only the left counter is tested because both counters and all four ints are created
        // together here when no left counter exists yet for this entity.
        if (animationCounterL == null) {
            setInt(nturns_L, 0, pixelmon);
            setInt(nturns_R, 0, pixelmon);
            setInt(direction_L, 0, pixelmon);
            setInt(direction_R, 0, pixelmon);
            animationCounterL = setCounter(nturns_L, 0, 3, pixelmon);
            animationCounterR = setCounter(nturns_R, 0, 3, pixelmon);
        }
        // A counter reading 0 starts a new cycle. round(1 + 2 * random) picks 1, 2 or 3
        // half-turns, and the limit becomes 20 per half-turn plus 50 times a value from 5 to 10; 2
        // half-turns and 8 give 40 + 400 = 440. Direction is -1 or 1 with even odds.
        if (animationCounterL.value == 0){
            setInt(nturns_L, (int)Math.round(1+2*Math.random()), pixelmon);
            animationCounterL.limit = 20*getInt(nturns_L, pixelmon) + 50*(int)Math.round(5+5*Math.random());
            if (Math.random()<0.5){
                setInt(direction_L, -1, pixelmon);
            }
            else {
                setInt(direction_L, 1, pixelmon);
            }
        }
        if (animationCounterR.value == 0){
            setInt(nturns_R, (int)Math.round(1+2*Math.random()), pixelmon);
            animationCounterR.limit = 20*getInt(nturns_R, pixelmon) + 50*(int)Math.round(5+5*Math.random());
            if (Math.random()<0.5){
                setInt(direction_R, -1, pixelmon);
            }
            else {
                setInt(direction_R, 1, pixelmon);
            }
        }
        // 0.34906587f is 20 degrees in radians
        if (animationCounterL.value < 20*getInt(nturns_L, pixelmon)) {
            LMagnet.field_78795_f = getInt(direction_L, pixelmon) * (animationCounterL.value/20f * 3.1415927f + 0.34906587f);
        }
        if (animationCounterR.value < 20*getInt(nturns_R, pixelmon)) {
            RMagnet.field_78795_f = getInt(direction_R, pixelmon) * (animationCounterR.value/20f * 3.1415927f + 0.34906587f);
        }

    }



    /**
     * Same direct write of the three angle fields, used only for Body's turn.
     */
    private void setRotation(PixelmonModelRenderer model, float x, float y, float z) {
        model.field_78795_f = x;
        model.field_78796_g = y;
        model.field_78808_h = z;
    }


    public void setRotationAngles(float f1, float f2, float f3, float f4, float f5, float scale) {
    }
}
