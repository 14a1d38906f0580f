/*
 * Builds and poses the Infernape model. The constructor loads each part from an OBJ resource and
 * links the parts under Body: arms and legs in two pieces each, and the tail as a chain of six. It
 * then gives Body, a head module and a segmented tail module to a SkeletonBiped. On each frame,
 * func_78088_a calls the base class and runs Body.func_78785_a; for an EntityPixelmon it then
 * picks between a low-swing pose and a three-phase walking cycle based on limbSwingAmount. The
 * low-swing pose uses one of three arm layouts, chosen at random and kept per entity in int slot
 * 0. Walking is driven by counter 0 through LinearCalculator, with the head module's xoffset
 * shared as Body's x angle.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelBase;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.animations.ModuleHead;
import com.pixelmonmod.pixelmon.client.models.animations.ModuleTailSegmented;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.obj.ObjLoader;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.entities.pixelmon.helpers.animation.IncrementingVariable;
import com.pixelmonmod.pixelmon.tools.LinearCalculator;

import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;

/**
 * Per-entity animation state lives in the base class: getCounter/setCounter hold the walk counter,
 * and getInt/setInt hold small integers such as the chosen arm layout, each keyed by the
 * EntityPixelmon passed in.
 */
public class ModelInfernape
extends PixelmonModelBase {
    public float xoffset;
    public int ydirection;
    public int headAxis;
    ModuleHead headModule;
    public float initialRotation;
    ModuleTailSegmented tailModule;
    /**
     * Gate for rerolling the arm layout. The first low-swing frame clears it after picking a
     * layout, and any frame with limbSwingAmount above 0.3 sets it again, so one layout holds for
     * a whole stretch of low-swing frames. It is a model field, while the layout itself is stored
     * per entity.
     */
    boolean docheck = true;
    /**
     * Root part: every other part is linked to it with func_78792_a, either directly or through an
     * upper arm, upper leg or earlier tail part. Only Body has func_78785_a called in
     * func_78088_a.
     */
    PixelmonModelRenderer Body;
    PixelmonModelRenderer head;
    PixelmonModelRenderer Larm;
    PixelmonModelRenderer Rarm;
    PixelmonModelRenderer BLarm;
    PixelmonModelRenderer BRarm;
    PixelmonModelRenderer LLeg;
    PixelmonModelRenderer RLeg;
    PixelmonModelRenderer BLLeg;
    PixelmonModelRenderer BRLeg;
    PixelmonModelRenderer Tail1;
    PixelmonModelRenderer Tail2;
    PixelmonModelRenderer Tail3;
    PixelmonModelRenderer Tail4;
    PixelmonModelRenderer Tail5;
    PixelmonModelRenderer Tail6;

    public ModelInfernape() {
        this.field_78090_t = 64;
        this.field_78089_u = 32;
        this.Body = new PixelmonModelRenderer(this, "Body");
        this.Body.func_78793_a(0.0f, 24.0f, 0.0f);
        this.Body.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/infernape/Body.obj"))));
        this.head = new PixelmonModelRenderer(this, 0, 0);
        this.head.func_78793_a(0.0f, 18.2f, -1.65f);
        this.head.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/infernape/Head.obj"))));
        this.Larm = new PixelmonModelRenderer(this, 0, 0);
        this.Larm.func_78793_a(1.65f, 15.9f, -1.754f);
        this.Larm.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/infernape/TLArm.obj"))));
        this.Rarm = new PixelmonModelRenderer(this, 0, 0);
        this.Rarm.func_78793_a(-1.65f, 15.9f, -1.75f);
        this.Rarm.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/infernape/TRArm.obj"))));
        this.BLarm = new PixelmonModelRenderer(this, 0, 0);
        this.BLarm.func_78793_a(2.3f, -2.6f, 0.0f);
        this.BLarm.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/infernape/BLArm.obj"))));
        this.BRarm = new PixelmonModelRenderer(this, 0, 0);
        this.BRarm.func_78793_a(-2.3f, -2.6f, 0.0f);
        this.BRarm.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/infernape/BRArm.obj"))));
        this.LLeg = new PixelmonModelRenderer(this, 0, 0);
        this.LLeg.func_78793_a(1.69f, 9.03f, -1.405f);
        this.LLeg.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/infernape/TLLeg.obj"))));
        this.RLeg = new PixelmonModelRenderer(this, 0, 0);
        this.RLeg.func_78793_a(-1.69f, 9.03f, -1.405f);
        this.RLeg.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/infernape/TRLeg.obj"))));
        this.BLLeg = new PixelmonModelRenderer(this, 0, 0);
        this.BLLeg.func_78793_a(0.3f, -4.0f, 0.3f);
        this.BLLeg.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/infernape/BLLeg.obj"))));
        this.BRLeg = new PixelmonModelRenderer(this, 0, 0);
        this.BRLeg.func_78793_a(-0.3f, -4.0f, 0.3f);
        this.BRLeg.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/infernape/BRLeg.obj"))));
        // Tail1 through Tail6 load Tail2.obj through Tail7.obj. Only Tail1 gets nonzero first and
        // second values; each later segment gets a third value between -2.2 and -2.4 and is
        // chained to the segment before it.
        this.Tail1 = new PixelmonModelRenderer(this, 0, 0);
        this.Tail1.func_78793_a(0.0f, 10.24f, -3.6f);
        this.Tail1.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/infernape/Tail2.obj"))));
        this.Tail2 = new PixelmonModelRenderer(this, 0, 0);
        this.Tail2.func_78793_a(0.0f, 0.0f, -2.2f);
        this.Tail2.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/infernape/Tail3.obj"))));
        this.Tail3 = new PixelmonModelRenderer(this, 0, 0);
        this.Tail3.func_78793_a(0.0f, 0.0f, -2.4f);
        this.Tail3.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/infernape/Tail4.obj"))));
        this.Tail4 = new PixelmonModelRenderer(this, 0, 0);
        this.Tail4.func_78793_a(0.0f, 0.0f, -2.3f);
        this.Tail4.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/infernape/Tail5.obj"))));
        this.Tail5 = new PixelmonModelRenderer(this, 0, 0);
        this.Tail5.func_78793_a(0.0f, 0.0f, -2.3f);
        this.Tail5.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/infernape/Tail6.obj"))));
        this.Tail6 = new PixelmonModelRenderer(this, 0, 0);
        this.Tail6.func_78793_a(0.0f, 0.0f, -2.35f);
        this.Tail6.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/infernape/Tail7.obj"))));
        // Head, upper arms, upper legs and Tail1 are linked to Body, each lower arm and leg to its
        // upper part, and Tail2 to Tail6 each to the previous segment, giving a chain six deep.
        this.Body.func_78792_a(this.head);
        this.Body.func_78792_a(this.Larm);
        this.Body.func_78792_a(this.Rarm);
        this.Larm.func_78792_a(this.BLarm);
        this.Rarm.func_78792_a(this.BRarm);
        this.Body.func_78792_a(this.LLeg);
        this.Body.func_78792_a(this.RLeg);
        this.LLeg.func_78792_a(this.BLLeg);
        this.RLeg.func_78792_a(this.BRLeg);
        this.Body.func_78792_a(this.Tail1);
        this.Tail1.func_78792_a(this.Tail2);
        this.Tail2.func_78792_a(this.Tail3);
        this.Tail3.func_78792_a(this.Tail4);
        this.Tail4.func_78792_a(this.Tail5);
        this.Tail5.func_78792_a(this.Tail6);
        // Body starts with PI on its x angle. Posed frames overwrite Body's angles, so this value
        // lasts only until the first one.
        int degrees = 180;
        float radians = (float)Math.toRadians(degrees);
        this.setRotation(this.Body, radians, 0.0f, 0.0f);
        // Root-to-tip order, matching the chain built above.
        ModelRenderer[] tailArgs = new ModelRenderer[]{this.Tail1, this.Tail2, this.Tail3, this.Tail4, this.Tail5, this.Tail6};
        this.headModule = new ModuleHead(this.head);
        // The fourth argument, 0.5235988, equals the value the low-swing branch writes back to
        // tailModule.initialRotation; walking writes -0.7853982 instead.
        this.tailModule = new ModuleTailSegmented(this.Body, 1, 0.0f, 0.5235988f, 1.4f, 0.075f, 0.0f, tailArgs);
        // The four middle slots are null; the arms and legs are instead set directly in
        // func_78088_a.
        this.skeleton = new SkeletonBiped(this.Body, this.headModule, null, null, null, null, this.tailModule);
        this.registerAnimationCounters();
    }

    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor) {
        super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
        this.scale = 1.15f;
        // This runs before the type check and all the posing below, so it also runs for
        // non-Pixelmon entities. It sees the angles left by the previous call, not the ones set
        // later in this call.
        this.Body.func_78785_a(scaleFactor);
        if (!(entity instanceof EntityPixelmon)) {
            return;
        }
        EntityPixelmon pixelmon = (EntityPixelmon)entity;
        float toRadians = 0.017453292f;
        // On an entity's first frame counter 0 is absent, so arm layout 0 is stored and the
        // counter is created with 30 and 3. The 30 agrees with the three ten-step phases below.
        IncrementingVariable animationCounter = this.getCounter(0, pixelmon);
        if (animationCounter == null) {
            this.setInt(0, 0, pixelmon);
            animationCounter = this.setCounter(0, 30, 3, pixelmon);
        }
        // limbSwingAmount is widened to double, and no float equals the double 0.3, so for any
        // non-NaN value exactly one of this branch and the walking branch runs.
        if (limbSwingAmount < 0.3) {
            this.setInt(1, 0, pixelmon);
            this.headModule.ydirection = 0;
            this.tailModule.initialRotation = 0.5235988f;
            // The same MathHelper.func_76134_b(ageInTicks / 8) term moves Body's height here
            // (around a base of 28) and swings the arms and legs below, keeping them in step.
            this.Body.func_78793_a(0.0f, 28.0f + MathHelper.func_76134_b(ageInTicks / 8.0f), 0.0f);
            this.headModule.xoffset = 0.3926991f;
            this.headModule.headAxis = -1;
            this.headModule.ydirection = -1;
            // Body's x angle copies the head module's xoffset, so head and body use one tilt
            // value; y and z are pinned to PI.
            this.Body.field_78795_f = this.headModule.xoffset;
            this.Body.field_78796_g = (float)Math.PI;
            this.Body.field_78808_h = (float)Math.PI;
            if (this.docheck) {
                // Math.round(Math.random() * 2) gives 0 for draws below 0.25, 1 from 0.25 up to
                // 0.75 and 2 above, so layout 1 is twice as likely as either other. For example,
                // 0.8 * 2 = 1.6, which rounds to 2.
                this.setInt(0, (int)Math.round(Math.random() * 2.0), pixelmon);
                this.docheck = false;
            }
            // Angles are written in degrees times toRadians: for example, -20 * 0.017453292 is
            // about -0.349. The class stores only 0, 1 or 2 in slot 0, so exactly one of the three
            // blocks runs.
            if (this.getInt(0, pixelmon) == 0) {
                this.Larm.field_78795_f = -20.0f * toRadians;
                this.Larm.field_78796_g = -10.0f * toRadians;
                this.Larm.field_78808_h = 20.0f * toRadians + MathHelper.func_76134_b(ageInTicks / 8.0f) * 5.0f * toRadians;
                this.BLarm.field_78808_h = 0.0f * toRadians + MathHelper.func_76134_b(ageInTicks / 8.0f) * 10.0f * toRadians;
                this.BLarm.field_78796_g = -40.0f * toRadians;
                this.BLarm.field_78795_f = -20.0f * toRadians;
                this.Rarm.field_78808_h = 10.0f * toRadians - MathHelper.func_76134_b(ageInTicks / 8.0f) * 5.0f * toRadians;
                this.Rarm.field_78796_g = -40.0f * toRadians;
                this.Rarm.field_78795_f = -80.0f * toRadians;
                this.BRarm.field_78808_h = 40.0f * toRadians - MathHelper.func_76134_b(ageInTicks / 8.0f) * 10.0f * toRadians;
                this.BRarm.field_78796_g = 80.0f * toRadians;
                this.BRarm.field_78795_f = -20.0f * toRadians;
            }
            if (this.getInt(0, pixelmon) == 1) {
                this.Larm.field_78795_f = -30.0f * toRadians;
                this.Larm.field_78796_g = -50.0f * toRadians;
                this.Larm.field_78808_h = 20.0f * toRadians + MathHelper.func_76134_b(ageInTicks / 8.0f) * 5.0f * toRadians;
                this.BLarm.field_78808_h = 0.0f * toRadians + MathHelper.func_76134_b(ageInTicks / 8.0f) * 10.0f * toRadians;
                this.BLarm.field_78796_g = -40.0f * toRadians;
                this.BLarm.field_78795_f = -20.0f * toRadians;
                this.Rarm.field_78808_h = -100.0f * toRadians + MathHelper.func_76134_b(ageInTicks / 8.0f) * 5.0f * toRadians;
                this.Rarm.field_78796_g = 0.0f * toRadians;
                this.Rarm.field_78795_f = 50.0f * toRadians;
                this.BRarm.field_78808_h = 30.0f * toRadians + MathHelper.func_76134_b(ageInTicks / 8.0f) * 20.0f * toRadians;
                this.BRarm.field_78796_g = 0.0f * toRadians;
                this.BRarm.field_78795_f = -60.0f * toRadians;
            }
            // Layout 2 is layout 1 with left and right swapped and the signs of the y and z base
            // angles flipped; the ageInTicks terms keep their signs.
            if (this.getInt(0, pixelmon) == 2) {
                this.Rarm.field_78795_f = -30.0f * toRadians;
                this.Rarm.field_78796_g = 50.0f * toRadians;
                this.Rarm.field_78808_h = -20.0f * toRadians + MathHelper.func_76134_b(ageInTicks / 8.0f) * 5.0f * toRadians;
                this.BRarm.field_78808_h = 0.0f * toRadians + MathHelper.func_76134_b(ageInTicks / 8.0f) * 10.0f * toRadians;
                this.BRarm.field_78796_g = 40.0f * toRadians;
                this.BRarm.field_78795_f = -20.0f * toRadians;
                this.Larm.field_78808_h = 100.0f * toRadians + MathHelper.func_76134_b(ageInTicks / 8.0f) * 5.0f * toRadians;
                this.Larm.field_78796_g = 0.0f * toRadians;
                this.Larm.field_78795_f = 50.0f * toRadians;
                this.BLarm.field_78808_h = -30.0f * toRadians + MathHelper.func_76134_b(ageInTicks / 8.0f) * 20.0f * toRadians;
                this.BLarm.field_78796_g = 0.0f * toRadians;
                this.BLarm.field_78795_f = -60.0f * toRadians;
            }
            // Leg angles are the same for all three layouts. When the shared term is 0, LLeg's x
            // angle is -100 * 0.017453292 = -1.745.
            this.LLeg.field_78808_h = 10.0f * toRadians;
            this.LLeg.field_78796_g = 50.0f * toRadians;
            this.LLeg.field_78795_f = -100.0f * toRadians - MathHelper.func_76134_b(ageInTicks / 8.0f) * 10.0f * toRadians;
            this.BLLeg.field_78808_h = -40.0f * toRadians;
            this.BLLeg.field_78796_g = 0.0f * toRadians;
            this.BLLeg.field_78795_f = 70.0f * toRadians + MathHelper.func_76134_b(ageInTicks / 8.0f) * 10.0f * toRadians;
            this.RLeg.field_78808_h = 0.0f * toRadians;
            this.RLeg.field_78796_g = -80.0f * toRadians;
            this.RLeg.field_78795_f = -90.0f * toRadians - MathHelper.func_76134_b(ageInTicks / 8.0f) * 10.0f * toRadians;
            this.BRLeg.field_78808_h = 40.0f * toRadians;
            this.BRLeg.field_78796_g = 0.0f * toRadians;
            this.BRLeg.field_78795_f = 100.0f * toRadians + MathHelper.func_76134_b(ageInTicks / 8.0f) * 10.0f * toRadians;
        }
        if (limbSwingAmount > 0.3) {
            // Walking re-arms docheck, so the next low-swing frame rolls a new layout, and
            // switches headAxis and ydirection to 1 and the tail's initialRotation to -0.7853982.
            this.docheck = true;
            this.tailModule.initialRotation = -0.7853982f;
            this.headModule.headAxis = 1;
            this.headModule.ydirection = 1;
            // The counter, cast to int, selects a phase: below 11, below 21 or below 31. A value
            // of 31 or more matches none and leaves every part as it was.
            if ((int)animationCounter.value < 11) {
                int i = 0;
                // Each call passes value - i * 10, so the step restarts in every phase. Counter 14
                // gives phase i = 1 with step 4, and counter 25 gives i = 2 with step 5. Phase 0
                // covers steps 0 to 10; the others cover 1 to 10.
                this.Body.func_78793_a(0.0f, LinearCalculator.linearScaleInteger(18.0f, 24.0f, 10, (int)animationCounter.value - i * 10), 10.0f);
                this.headModule.xoffset = LinearCalculator.linearScaleInteger((float)Math.PI / 2, 1.0471976f, 10, (int)animationCounter.value - i * 10);
                this.Body.field_78795_f = this.headModule.xoffset;
                this.Body.field_78796_g = (float)Math.PI;
                this.Body.field_78808_h = (float)Math.PI;
                // Each linearMorph gets a part, two sets of three values and the step. The arm
                // sets differ only in their first value, while the leg sets move 45 between the
                // second and third places.
                LinearCalculator.linearMorph(this.Rarm, -120.0f, 20.0f, 0.0f, -60.0f, 20.0f, 0.0f, 10, (int)animationCounter.value - i * 10);
                LinearCalculator.linearMorph(this.BRarm, 0.0f, 90.0f, 0.0f, 0.0f, 90.0f, 0.0f, 10, (int)animationCounter.value - i * 10);
                LinearCalculator.linearMorph(this.Larm, -120.0f, -20.0f, 0.0f, -60.0f, -20.0f, 0.0f, 10, (int)animationCounter.value - i * 10);
                LinearCalculator.linearMorph(this.BLarm, 0.0f, -90.0f, 0.0f, 0.0f, -90.0f, 0.0f, 10, (int)animationCounter.value - i * 10);
                LinearCalculator.linearMorph(this.LLeg, -120.0f, 0.0f, -45.0f, -120.0f, 45.0f, 0.0f, 10, (int)animationCounter.value - i * 10);
                LinearCalculator.linearMorph(this.BLLeg, 40.0f, 0.0f, 0.0f, 80.0f, 0.0f, 0.0f, 10, (int)animationCounter.value - i * 10);
                LinearCalculator.linearMorph(this.RLeg, -120.0f, 0.0f, 45.0f, -120.0f, -45.0f, 0.0f, 10, (int)animationCounter.value - i * 10);
                LinearCalculator.linearMorph(this.BRLeg, 40.0f, 0.0f, 0.0f, 80.0f, 0.0f, 0.0f, 10, (int)animationCounter.value - i * 10);
            } else if ((int)animationCounter.value < 21) {
                int i = 1;
                // Phase 2 passes phase 1's Body and xoffset arguments in reverse order. Each
                // part's first set here equals its second set in phase 1; phase 3 continues the
                // pattern, and its second sets equal phase 1's first sets, closing the cycle.
                this.Body.func_78793_a(0.0f, LinearCalculator.linearScaleInteger(24.0f, 18.0f, 10, (int)animationCounter.value - i * 10), 10.0f);
                this.headModule.xoffset = LinearCalculator.linearScaleInteger(1.0471976f, (float)Math.PI / 2, 10, (int)animationCounter.value - i * 10);
                // Phases 2 and 3 set only Body's x angle; y and z keep whatever was last written,
                // PI from phase 1 or from the low-swing branch.
                this.Body.field_78795_f = this.headModule.xoffset;
                LinearCalculator.linearMorph(this.Rarm, -60.0f, 20.0f, 0.0f, -40.0f, 20.0f, 0.0f, 10, (int)animationCounter.value - i * 10);
                LinearCalculator.linearMorph(this.BRarm, 0.0f, 90.0f, 0.0f, 0.0f, 90.0f, 0.0f, 10, (int)animationCounter.value - i * 10);
                LinearCalculator.linearMorph(this.Larm, -60.0f, -20.0f, 0.0f, -40.0f, -20.0f, 0.0f, 10, (int)animationCounter.value - i * 10);
                LinearCalculator.linearMorph(this.BLarm, 0.0f, -90.0f, 0.0f, 0.0f, -90.0f, 0.0f, 10, (int)animationCounter.value - i * 10);
                LinearCalculator.linearMorph(this.LLeg, -120.0f, 45.0f, 0.0f, -120.0f, 0.0f, -45.0f, 10, (int)animationCounter.value - i * 10);
                LinearCalculator.linearMorph(this.BLLeg, 80.0f, 0.0f, 0.0f, 10.0f, 0.0f, 0.0f, 10, (int)animationCounter.value - i * 10);
                LinearCalculator.linearMorph(this.RLeg, -120.0f, -45.0f, 0.0f, -120.0f, 0.0f, 45.0f, 10, (int)animationCounter.value - i * 10);
                LinearCalculator.linearMorph(this.BRLeg, 80.0f, 0.0f, 0.0f, 10.0f, 0.0f, 0.0f, 10, (int)animationCounter.value - i * 10);
            } else if ((int)animationCounter.value < 31) {
                // Phase 3 holds Body at 18 and xoffset at PI / 2, the same values phase 1 passes
                // first.
                this.Body.func_78793_a(0.0f, 18.0f, 10.0f);
                int i = 2;
                this.headModule.xoffset = (float)Math.PI / 2;
                this.Body.field_78795_f = this.headModule.xoffset;
                LinearCalculator.linearMorph(this.Rarm, -40.0f, 20.0f, 0.0f, -120.0f, 20.0f, 0.0f, 10, (int)animationCounter.value - i * 10);
                LinearCalculator.linearMorph(this.BRarm, 0.0f, 90.0f, 0.0f, 0.0f, 90.0f, 0.0f, 10, (int)animationCounter.value - i * 10);
                LinearCalculator.linearMorph(this.Larm, -40.0f, -20.0f, 0.0f, -120.0f, -20.0f, 0.0f, 10, (int)animationCounter.value - i * 10);
                LinearCalculator.linearMorph(this.BLarm, 0.0f, -90.0f, 0.0f, 0.0f, -90.0f, 0.0f, 10, (int)animationCounter.value - i * 10);
                LinearCalculator.linearMorph(this.LLeg, -120.0f, 0.0f, -45.0f, -120.0f, 0.0f, -45.0f, 10, (int)animationCounter.value - i * 10);
                LinearCalculator.linearMorph(this.BLLeg, 10.0f, 0.0f, 0.0f, 40.0f, 0.0f, 0.0f, 10, (int)animationCounter.value - i * 10);
                LinearCalculator.linearMorph(this.RLeg, -120.0f, 0.0f, 45.0f, -120.0f, 0.0f, 45.0f, 10, (int)animationCounter.value - i * 10);
                LinearCalculator.linearMorph(this.BRLeg, 10.0f, 0.0f, 0.0f, 40.0f, 0.0f, 0.0f, 10, (int)animationCounter.value - i * 10);
            }
        }
    }

    /**
     * Writes x, y and z into field_78795_f, field_78796_g and field_78808_h; the constructor uses
     * it once, for Body.
     */
    private void setRotation(PixelmonModelRenderer model, float x, float y, float z) {
        model.field_78795_f = x;
        model.field_78796_g = y;
        model.field_78808_h = z;
    }

    /**
     * Called on every frame from func_78088_a with all of its arguments; its body is empty, so all
     * posing happens in func_78088_a.
     */
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor) {
    }
}
