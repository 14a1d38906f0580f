/*
 * Builds a two-armed, two-legged model from six OBJ meshes under pixelmon:models/empoleon, one
 * PixelmonModelRenderer per part, with Body as the root that the head, arms and legs are handed
 * to. Body is turned half a turn about x. The parts are then wrapped in head, arm and leg modules
 * and gathered into a SkeletonBiped. func_78088_a calls the parent first, then setRotationAngles,
 * and finally draws Body with the last float argument.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelBase;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.animations.EnumArm;
import com.pixelmonmod.pixelmon.client.models.animations.EnumLeg;
import com.pixelmonmod.pixelmon.client.models.animations.EnumPhase;
import com.pixelmonmod.pixelmon.client.models.animations.EnumRotation;
import com.pixelmonmod.pixelmon.client.models.animations.ModuleArm;
import com.pixelmonmod.pixelmon.client.models.animations.ModuleHead;
import com.pixelmonmod.pixelmon.client.models.animations.ModuleLeg;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.obj.ObjLoader;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class ModelEmpoleon extends PixelmonModelBase {
    PixelmonModelRenderer Body;
    PixelmonModelRenderer head;
    PixelmonModelRenderer Larm;
    PixelmonModelRenderer Rarm;
    PixelmonModelRenderer Lleg;
    PixelmonModelRenderer RLeg;
    PixelmonModelRenderer tail;

    public ModelEmpoleon() {
        field_78090_t = 64;
        field_78089_u = 32;
        Body = new PixelmonModelRenderer(this, "Body");
        Body.func_78793_a(0.0f, 23.5f, 0.0f);
        Body.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/empoleon/Body.obj"))));
        head = new PixelmonModelRenderer(this, 0, 0);
        head.func_78793_a(0.0f, 11.31f, 0.67f);
        head.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/empoleon/Head.obj"))));
        Larm = new PixelmonModelRenderer(this, 0, 0);
        // The arms share y 9.8 and z -0.19 but are not exact mirrors in x: 1.94 on the left
        // against -1.96 on the right. The legs below differ the same way, 2.08 against -2.11.
        Larm.func_78793_a(1.94f, 9.8f, -0.19f);
        Larm.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/empoleon/LeftArm.obj"))));
        Rarm = new PixelmonModelRenderer(this, 0, 0);
        Rarm.func_78793_a(-1.96f, 9.8f, -0.19f);
        Rarm.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/empoleon/RightArm.obj"))));
        Lleg = new PixelmonModelRenderer(this, 0, 0);
        Lleg.func_78793_a(2.08f, 2.52f, -0.127f);
        Lleg.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/empoleon/LeftLeg.obj"))));
        RLeg = new PixelmonModelRenderer(this, 0, 0);
        RLeg.func_78793_a(-2.11f, 2.52f, -0.127f);
        RLeg.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/empoleon/RightLeg.obj"))));

        // func_78088_a draws only Body, so these five calls are the only link in this class
        // between Body and the other parts.
        Body.func_78792_a(head);
        Body.func_78792_a(Larm);
        Body.func_78792_a(Rarm);
        Body.func_78792_a(Lleg);
        Body.func_78792_a(RLeg);
        // setRotation writes all three angles, so this sets x to Math.toRadians(180), about
        // 3.1416, and also sets y and z to 0.
        setRotation(Body, (float) Math.toRadians(180), 0, 0);

        // Both arm and leg modules get this one speed of 0.5. The arms get 0.3 in the place where
        // the legs get legRotationLimit (0.8).
        float legspeed = .5f;
        float legRotationLimit = .8f;
        ModuleHead headModule = new ModuleHead(head);
        ModuleArm leftArm = new ModuleArm(Larm, EnumArm.Left, EnumRotation.x, .3f, legspeed);
        ModuleArm rightArm = new ModuleArm(Rarm, EnumArm.Right, EnumRotation.x, .3f, legspeed);
        ModuleLeg leftLeg = new ModuleLeg(Lleg, EnumLeg.FrontLeft, EnumPhase.InPhase, EnumRotation.x, legRotationLimit, legspeed);
        ModuleLeg rightLeg = new ModuleLeg(RLeg, EnumLeg.FrontRight, EnumPhase.InPhase, EnumRotation.x, legRotationLimit, legspeed);
        // The arguments are Body, the head module, left arm, right arm, left leg and right leg,
        // with null in the seventh slot. The other models in this package pass only their body.
        this.skeleton = new SkeletonBiped(Body, headModule, leftArm, rightArm, leftLeg, rightLeg, null);

        this.scale = 1.65f;
    }

    @Override
    public void func_78088_a(Entity entity, float f, float f1, float f2, float f3, float f4, float f5) {
        super.func_78088_a(entity, f, f1, f2, f3, f4, f5);
        setRotationAngles(f, f1, f2, f3, f4, f5);
        Body.func_78785_a(f5);

    }

    private void setRotation(PixelmonModelRenderer model, float x, float y, float z) {
        model.field_78795_f = x;
        model.field_78796_g = y;
        model.field_78808_h = z;
    }

    public void setRotationAngles(float f, float f1, float f2, float f3, float f4, float f5) {}

}
