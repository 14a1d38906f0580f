/*
 * Assembles a six-part model from separate OBJ meshes and animates it through modules. The
 * constructor loads Body, head, both arms and both legs, and passes the other five to Body's
 * func_78792_a. It then turns Body by 180 degrees and gives head, arm and leg modules to a
 * SkeletonBiped. Each call of func_78088_a runs the superclass version, rewrites the arms' z
 * values from ageInTicks, then passes only Body to func_78785_a.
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
import net.minecraft.util.math.MathHelper;

public class ModelPiplup extends PixelmonModelBase {

    /**
     * Body is the root part and the only one passed to func_78785_a.
     */
    PixelmonModelRenderer Body;
    PixelmonModelRenderer head;
    PixelmonModelRenderer Larm;
    PixelmonModelRenderer Rarm;
    PixelmonModelRenderer Lleg;
    PixelmonModelRenderer RLeg;
    PixelmonModelRenderer tail;

    public ModelPiplup() {
        this.field_78090_t = 64;
        this.field_78089_u = 32;

        this.Body = new PixelmonModelRenderer(this, "Body");
        this.Body.func_78793_a(0.0F, 23.5F, 0.0F);
        // Each part loads its own OBJ mesh under pixelmon:models/piplup/, and this happens again
        // for every new instance.
        this.Body.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/piplup/Body.obj"))));

        this.head = new PixelmonModelRenderer(this, 0, 0);
        this.head.func_78793_a(0.284F, 3.934F, -0.223F);
        this.head.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/piplup/Head.obj"))));

        this.Larm = new PixelmonModelRenderer(this, 0, 0);
        this.Larm.func_78793_a(1.77F, 3.129F, -0.1F);
        this.Larm.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/piplup/LeftArm.obj"))));

        this.Rarm = new PixelmonModelRenderer(this, 0, 0);
        this.Rarm.func_78793_a(-1.96F, 3.04F, 0.09F);
        this.Rarm.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/piplup/RightArm.obj"))));

        this.Lleg = new PixelmonModelRenderer(this, 0, 0);
        this.Lleg.func_78793_a(1.32F, 0.21F, -0.093F);
        this.Lleg.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/piplup/LeftLeg.obj"))));

        this.RLeg = new PixelmonModelRenderer(this, 0, 0);
        this.RLeg.func_78793_a(-1.22F, 0.121F, -0.093F);
        this.RLeg.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/piplup/RightLeg.obj"))));

        // Since func_78088_a hands only Body to func_78785_a, these five calls are the only link
        // from that call to the head, arm and leg parts.
        this.Body.func_78792_a(this.head);
        this.Body.func_78792_a(this.Larm);
        this.Body.func_78792_a(this.Rarm);
        this.Body.func_78792_a(this.Lleg);
        this.Body.func_78792_a(this.RLeg);

        // 180 degrees converts to π, about 3.1416 radians; setRotation writes it as Body's x value
        // and zeroes y and z.
        int degrees = 180;
        float radians = (float) Math.toRadians((double) degrees);
        this.setRotation(this.Body, radians, 0.0F, 0.0F);

        // All four limb modules share legspeed, while the 0.8 limit goes only to the legs; the
        // arms use 0.3.
        float legspeed = 0.5F;
        float legRotationLimit = 0.8F;

        ModuleHead headModule = new ModuleHead(this.head);
        ModuleArm leftArm = new ModuleArm(this.Larm, EnumArm.Left, EnumRotation.x, 0.3F, legspeed);
        ModuleArm rightArm = new ModuleArm(this.Rarm, EnumArm.Right, EnumRotation.x, 0.3F, legspeed);
        // Both legs use InPhase with the front-left and front-right slots, and both turn on x as
        // the arms do.
        ModuleLeg leftLeg = new ModuleLeg(this.Lleg, EnumLeg.FrontLeft, EnumPhase.InPhase, EnumRotation.x, legRotationLimit, legspeed);
        ModuleLeg rightLeg = new ModuleLeg(this.RLeg, EnumLeg.FrontRight, EnumPhase.InPhase, EnumRotation.x, legRotationLimit, legspeed);
        // The last slot is null, so the skeleton gets only the head module, two arm modules and
        // two leg modules.
        this.skeleton = new SkeletonBiped(this.Body, headModule, leftArm, rightArm, leftLeg, rightLeg, null);
        this.scale = 1.2F;
    }

    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float renderScale) {
        super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, renderScale);
        // This runs after super and before Body's func_78785_a, so the arm z values it writes are
        // the ones in place for that call.
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, renderScale);
        this.Body.func_78785_a(renderScale);
    }

    /**
     * Writes x, y and z to field_78795_f, field_78796_g and field_78808_h, replacing all three.
     */
    private void setRotation(PixelmonModelRenderer model, float x, float y, float z) {
        model.field_78795_f = x;
        model.field_78796_g = y;
        model.field_78808_h = z;
    }

    /**
     * Of its parameters only ageInTicks is read, and both arms are rewritten on every call.
     */
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float renderScale) {
        // Left z is MathHelper.func_76134_b(ageInTicks) × 0.07 + 37.4, and right z is the same
        // value × -0.07 - 37.5. If the helper returns 0.5, these give 37.435 and -37.535.
        this.Larm.field_78808_h = MathHelper.func_76134_b(ageInTicks) * 0.07F + 37.4F;
        this.Rarm.field_78808_h = MathHelper.func_76134_b(ageInTicks) * -0.07F - 37.5F;
    }
}
