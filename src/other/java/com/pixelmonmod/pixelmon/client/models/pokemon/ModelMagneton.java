/*
 * Builds a Magneton model from a body mesh and six magnet meshes, and on each render bobs the body
 * and spins each magnet on its own random schedule. The constructor loads the meshes and places
 * each magnet at a mirrored offset, with the left ones at positive x. It then turns Body by pi
 * about x and wraps it in a SkeletonBase. func_78088_a reads six counters and twelve ints through
 * getCounter and getInt with the EntityPixelmon, picks a new turn count and direction for a magnet
 * whenever its counter reads 0, and hands the results to spinMagnet. Because the state is looked
 * up with the entity passed in, each Magneton keeps its own schedule.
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

public class ModelMagneton extends PixelmonModelBase {
    /**
     * Keys into the per-entity store. Keys 0 to 5 each index both a counter and an int holding one
     * magnet's turn count, while 6 to 11 index only the ints holding each magnet's spin direction.
     * Turn counts and directions both go through setInt, so all twelve keys must stay distinct or
     * one value would overwrite another.
     */
    private static final int nturns_TL = 0;
    private static final int nturns_TR = 1;
    private static final int nturns_ML = 2;
    private static final int nturns_MR = 3;
    private static final int nturns_BL = 4;
    private static final int nturns_BR = 5;
    private static final int direction_TL = 6;
    private static final int direction_TR = 7;
    private static final int direction_ML = 8;
    private static final int direction_MR = 9;
    private static final int direction_BL = 10;
    private static final int direction_BR = 11;

    /**
     * Body is the only part given to SkeletonBase and the only part whose func_78785_a is called
     * here; the six magnets are passed to Body.func_78792_a and afterwards only their x angle
     * (field_78795_f) is changed.
     */
    PixelmonModelRenderer Body;
    PixelmonModelRenderer TLMagnet;
    PixelmonModelRenderer TRMagnet;
    PixelmonModelRenderer MLMagnet;
    PixelmonModelRenderer MRMagnet;
    PixelmonModelRenderer BLMagnet;
    PixelmonModelRenderer BRMagnet;

    public ModelMagneton() {
        this.field_78090_t = 64;
        this.field_78089_u = 32;
        this.Body = new PixelmonModelRenderer(this, "Body");
        this.Body.func_78793_a(0F, 21F, 0F);
        this.Body.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/magneton/MagnetonBody.obj"))));
        this.TLMagnet = new PixelmonModelRenderer(this, 0, 0);
        this.TLMagnet.func_78793_a(1.62F, 12.19F, 0F);
        this.TLMagnet.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/magneton/MagnetonTLMagnet.obj"))));
        this.TRMagnet = new PixelmonModelRenderer(this, 0, 0);
        this.TRMagnet.func_78793_a(-1.62F, 12.19F, 0F);
        this.TRMagnet.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/magneton/MagnetonTRMagnet.obj"))));
        this.MLMagnet = new PixelmonModelRenderer(this, 0, 0);
        this.MLMagnet.func_78793_a(4.92F, 7.735F, 0F);
        this.MLMagnet.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/magneton/MagnetonMLMagnet.obj"))));
        this.MRMagnet = new PixelmonModelRenderer(this, 0, 0);
        this.MRMagnet.func_78793_a(-4.92F, 7.735F, 0F);
        this.MRMagnet.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/magneton/MagnetonMRMagnet.obj"))));
        this.BLMagnet = new PixelmonModelRenderer(this, 0, 0);
        this.BLMagnet.func_78793_a(4.075F, 4.62F, 0F);
        this.BLMagnet.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/magneton/MagnetonBLMagnet.obj"))));
        this.BRMagnet = new PixelmonModelRenderer(this, 0, 0);
        this.BRMagnet.func_78793_a(-4.075F, 4.62F, 0F);
        this.BRMagnet.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/magneton/MagnetonBRMagnet.obj"))));
        this.Body.func_78792_a(this.TLMagnet);
        this.Body.func_78792_a(this.TRMagnet);
        this.Body.func_78792_a(this.MLMagnet);
        this.Body.func_78792_a(this.MRMagnet);
        this.Body.func_78792_a(this.BLMagnet);
        this.Body.func_78792_a(this.BRMagnet);

        // Body starts turned pi radians about x, because setRotation writes its x argument to
        // field_78795_f; nothing in this class changes Body's angles afterwards.
        int degrees = 180;
        float radians = (float) Math.toRadians(degrees);
        this.setRotation(this.Body, radians, 0F, 0F);

        skeleton = new SkeletonBase(this.Body);

        // Add counters for animation
        this.registerAnimationCounters();
    }

    /**
     * Body.func_78785_a runs first, and only then are the position, scale and magnet angles
     * updated, so the values set in this call are in place for later calls. Within the animated
     * section the order matters: counters are created if missing, a new cycle is picked for any
     * counter at 0, and only then are the angles computed from the possibly new turn count and
     * direction.
     */
    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor) {
        super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
        this.func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor, entity);
        this.Body.func_78785_a(scaleFactor);

        // Scale is reassigned on every render, before the entity check, so it is set for
        // non-Pixelmon entities too.
        this.scale = 0.52F;

        // Counters and ints are kept per EntityPixelmon, so any other entity gets no bob or spin
        // and stops here.
        if (!(entity instanceof EntityPixelmon)) return;
        EntityPixelmon pixelmon = (EntityPixelmon) entity;

        // The vertical offset is derived from ageInTicks alone on every render, so the bob needs
        // no stored state.
        this.Body.func_78793_a(0F, -2 * MathHelper.func_76134_b(ageInTicks * 0.1f) + 10F, 0F);

        IncrementingVariable animationCounterTL = getCounter(nturns_TL, pixelmon);
        IncrementingVariable animationCounterTR = getCounter(nturns_TR, pixelmon);
        IncrementingVariable animationCounterML = getCounter(nturns_ML, pixelmon);
        IncrementingVariable animationCounterMR = getCounter(nturns_MR, pixelmon);
        IncrementingVariable animationCounterBL = getCounter(nturns_BL, pixelmon);
        IncrementingVariable animationCounterBR = getCounter(nturns_BR, pixelmon);

        // Only the TL counter is checked. Its absence is taken to mean the entity has no Magneton
        // state yet, so all twelve ints and six counters are seeded together and then re-read,
        // which makes the locals non-null.
        if (animationCounterTL == null) {
            this.setInt(nturns_TL, 0, pixelmon);
            this.setInt(nturns_TR, 0, pixelmon);
            this.setInt(nturns_ML, 0, pixelmon);
            this.setInt(nturns_MR, 0, pixelmon);
            this.setInt(nturns_BL, 0, pixelmon);
            this.setInt(nturns_BR, 0, pixelmon);
            this.setInt(direction_TL, 0, pixelmon);
            this.setInt(direction_TR, 0, pixelmon);
            this.setInt(direction_BL, 0, pixelmon);
            this.setInt(direction_BR, 0, pixelmon);
            this.setInt(direction_ML, 0, pixelmon);
            this.setInt(direction_MR, 0, pixelmon);
            this.setCounter(nturns_TL, 0, 3, pixelmon);
            this.setCounter(nturns_TR, 0, 3, pixelmon);
            this.setCounter(nturns_ML, 0, 3, pixelmon);
            this.setCounter(nturns_MR, 0, 3, pixelmon);
            this.setCounter(nturns_BL, 0, 3, pixelmon);
            this.setCounter(nturns_BR, 0, 3, pixelmon);
            animationCounterTL = getCounter(nturns_TL, pixelmon);
            animationCounterTR = getCounter(nturns_TR, pixelmon);
            animationCounterML = getCounter(nturns_ML, pixelmon);
            animationCounterMR = getCounter(nturns_MR, pixelmon);
            animationCounterBL = getCounter(nturns_BL, pixelmon);
            animationCounterBR = getCounter(nturns_BR, pixelmon);
        }

        // Starts a new cycle when the counter reads 0. The turn count is round(random*2+1); the
        // argument lies in [1,3), so it rounds to 1, 2 or 3, with 3 only from 2.5 up. The limit is
        // 20 steps per turn of spinning plus 50 times a rest factor rounded from [5,10), which
        // gives 5 to 10. For example, 2 turns and a factor of 7 give 40 + 350 = 390, and the full
        // range is 270 to 560. The direction is -1 or 1 with equal chance.
        if (animationCounterTL.value == 0) {
            this.setInt(nturns_TL, (int) Math.round(Math.random() * 2 + 1), pixelmon);
            animationCounterTL.limit = 20 * getInt(nturns_TL, pixelmon) + 50 * (int) Math.round(Math.random() * 5 + 5); //turns
            if (Math.random() < 0.5) this.setInt(direction_TL, -1, pixelmon);
            else this.setInt(direction_TL, 1, pixelmon);
        }

        // Same cycle selection as TL, but drawn independently, so the magnets drift out of step
        // with each other.
        if (animationCounterTR.value == 0) {
            this.setInt(nturns_TR, (int) Math.round(Math.random() * 2 + 1), pixelmon);
            animationCounterTR.limit = 20 * getInt(nturns_TR, pixelmon) + 50 * (int) Math.round(Math.random() * 5 + 5); //turns
            if (Math.random() < 0.5) this.setInt(direction_TR, -1, pixelmon);
            else this.setInt(direction_TR, 1, pixelmon);
        }

        if (animationCounterML.value == 0) {
            this.setInt(nturns_ML, (int) Math.round(Math.random() * 2 + 1), pixelmon);
            animationCounterML.limit = 20 * getInt(nturns_ML, pixelmon) + 50 * (int) Math.round(Math.random() * 5 + 5); //turns
            if (Math.random() < 0.5) this.setInt(direction_ML, -1, pixelmon);
            else this.setInt(direction_ML, 1, pixelmon);
        }

        if (animationCounterMR.value == 0) {
            this.setInt(nturns_MR, (int) Math.round(Math.random() * 2 + 1), pixelmon);
            animationCounterMR.limit = 20 * getInt(nturns_MR, pixelmon) + 50 * (int) Math.round(Math.random() * 5 + 5); //turns
            if (Math.random() < 0.5) this.setInt(direction_MR, -1, pixelmon);
            else this.setInt(direction_MR, 1, pixelmon);
        }

        if (animationCounterBL.value == 0) {
            this.setInt(nturns_BL, (int) Math.round(Math.random() * 2 + 1), pixelmon);
            animationCounterBL.limit = 20 * getInt(nturns_BL, pixelmon) + 50 * (int) Math.round(Math.random() * 5 + 5); //turns
            if (Math.random() < 0.5) this.setInt(direction_BL, -1, pixelmon);
            else this.setInt(direction_BL, 1, pixelmon);
        }

        if (animationCounterBR.value == 0) {
            this.setInt(nturns_BR, (int) Math.round(Math.random() * 2 + 1), pixelmon);
            animationCounterBR.limit = 20 * getInt(nturns_BR, pixelmon) + 50 * (int) Math.round(Math.random() * 5 + 5); //turns
            if (Math.random() < 0.5) this.setInt(direction_BR, -1, pixelmon);
            else this.setInt(direction_BR, 1, pixelmon);
        }

        // These calls run after every cycle check above, so each angle uses the turn count and
        // direction just chosen for that magnet.
        this.spinMagnet(this.TLMagnet, animationCounterTL, nturns_TL, direction_TL, pixelmon);
        this.spinMagnet(this.TRMagnet, animationCounterTR, nturns_TR, direction_TR, pixelmon);
        this.spinMagnet(this.MLMagnet, animationCounterML, nturns_ML, direction_ML, pixelmon);
        this.spinMagnet(this.MRMagnet, animationCounterMR, nturns_MR, direction_MR, pixelmon);
        this.spinMagnet(this.BLMagnet, animationCounterBL, nturns_BL, direction_BL, pixelmon);
        this.spinMagnet(this.BRMagnet, animationCounterBR, nturns_BR, direction_BR, pixelmon);
    }

    /**
     * Sets the magnet's x angle from its counter. While the counter is below 20 times the turn
     * count, each 20 steps add one full 2 pi turn in the stored direction; for example, value 10
     * with direction -1 gives -pi, half a turn backwards. For the rest of the cycle the angle is
     * held at 0, so the magnet returns to its rest pose during the pause.
     */
    private void spinMagnet(PixelmonModelRenderer magnet, IncrementingVariable counter, int nturnsKey, int directionKey, EntityPixelmon pixelmon) {
        if (counter.value < 20 * getInt(nturnsKey, pixelmon)) {
            magnet.field_78795_f = getInt(directionKey, pixelmon) * (counter.value / 20F) * (float) (2 * Math.PI);
        } else {
            magnet.field_78795_f = 0F;
        }
    }

    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor) {
    }

    /**
     * Writes the x, y and z angles in one call; in this class it is used only by the constructor
     * to flip Body.
     */
    private void setRotation(PixelmonModelRenderer model, float x, float y, float z) {
        model.field_78795_f = x;
        model.field_78796_g = y;
        model.field_78808_h = z;
    }
}
