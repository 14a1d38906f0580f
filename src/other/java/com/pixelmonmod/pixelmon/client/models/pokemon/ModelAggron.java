/*
 * Assembles a model from six OBJ meshes under the aggron resource path. The arms, feet, head and
 * tail all hang from one body part, and that part is turned 180 degrees. The constructor also
 * wraps each limb, the head and the tail in an animation module, gathers them into a biped
 * skeleton, and sets the model scale. Drawing renders only the body, which carries the rest.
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
import com.pixelmonmod.pixelmon.client.models.animations.ModuleTailBasic;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.obj.ObjLoader;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class ModelAggron extends PixelmonModelBase {
    /**
     * Body is the only part rendered directly; the other six reach the screen through it.
     */
    PixelmonModelRenderer Body;
    PixelmonModelRenderer footL;
    PixelmonModelRenderer footR;
    PixelmonModelRenderer ArmL;
    PixelmonModelRenderer ArmR;
    PixelmonModelRenderer Head;
    PixelmonModelRenderer Tail;

    public ModelAggron() {
        field_78090_t = 64;
        field_78089_u = 32;
        // Only the root is created with a name, and its pivot (0, 24, 0) is the single point the
        // whole mesh hangs from.
        this.Body = new PixelmonModelRenderer(this, "Body");
        this.Body.func_78793_a(0.0F, 24.0F, 0.0F);
        this.Body.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/aggron/Body.obj")), 0.0F, 0.0F, 0.0F));

        this.footL = new PixelmonModelRenderer(this, 0, 0);
        this.footL.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/aggron/LeftLeg.obj")), 0.0F, 0.0F, 0.0F));
        // Each left/right pair gets pivots mirrored in x, for example feet at 5.777 and -5.777
        // with equal y and z.
        this.footL.func_78793_a(5.777F, 8.988F, 1.41F);

        this.footR = new PixelmonModelRenderer(this, 0, 0);
        this.footR.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/aggron/RightLeg.obj")), 0.0F, 0.0F, 0.0F));
        this.footR.func_78793_a(-5.777F, 8.988F, 1.41F);

        this.ArmL = new PixelmonModelRenderer(this, 0, 0);
        this.ArmL.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/aggron/LeftArm.obj")), 0.0F, 0.0F, 0.0F));
        this.ArmL.func_78793_a(6.685F, 19.958F, 2.088F);

        this.ArmR = new PixelmonModelRenderer(this, 0, 0);
        this.ArmR.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/aggron/RightArm.obj")), 0.0F, 0.0F, 0.0F));
        this.ArmR.func_78793_a(-6.685F, 19.958F, 2.088F);

        this.Head = new PixelmonModelRenderer(this, 0, 0);
        this.Head.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/aggron/Head.obj")), 0.0F, 0.0F, 0.0F));
        this.Head.func_78793_a(0.0F, 25.112F, 4.43F);

        this.Tail = new PixelmonModelRenderer(this, 0, 0);
        this.Tail.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/aggron/Tail.obj")), 0.0F, 0.0F, 0.0F));
        this.Tail.func_78793_a(0.0F, 5.771F, -2.168F);

        // Attaching all six parts to Body is what lets the single Body render in func_78088_a
        // bring them along, and makes them follow Body's turn below.
        this.Body.func_78792_a(this.ArmL);
        this.Body.func_78792_a(this.ArmR);
        this.Body.func_78792_a(this.footL);
        this.Body.func_78792_a(this.footR);
        this.Body.func_78792_a(this.Head);
        this.Body.func_78792_a(this.Tail);

        // 180 degrees becomes pi radians, about 3.1416, stored in Body's first angle field; the
        // children hang from Body and turn with it.
        int degrees = 180;
        float radians = (float) Math.toRadians(degrees);
        setRotation(Body, radians, 0.0F, 0.0F);

        // limbSwing 0.5 is passed to every leg, arm and tail module. Legs get a maximum angle of
        // 1.4, arms use 1.0, and all limbs act on the x rotation.
        float limbSwing = 0.5F;
        float maxSideToSideAngle = 1.4F;
        ModuleHead headModule = new ModuleHead(Head);
        ModuleLeg leftRearLegModule = new ModuleLeg(footL, EnumLeg.FrontLeft, EnumPhase.InPhase, EnumRotation.x, maxSideToSideAngle, limbSwing);
        ModuleLeg rightRearLegModule = new ModuleLeg(footR, EnumLeg.FrontRight, EnumPhase.InPhase, EnumRotation.x, maxSideToSideAngle, limbSwing);
        ModuleArm leftArmModule = new ModuleArm(ArmL, EnumArm.Left, EnumRotation.x, 1.0F, limbSwing);
        ModuleArm rightArmModule = new ModuleArm(ArmR, EnumArm.Right, EnumRotation.x, 1.0F, limbSwing);
        ModuleTailBasic tailModule = new ModuleTailBasic(Tail, 0.2f, 0.05f, limbSwing);
        // The skeleton receives the root and all six modules, so every animated part is driven
        // through it.
        skeleton = new SkeletonBiped(Body,
                headModule, leftArmModule, rightArmModule, leftRearLegModule, rightRearLegModule, tailModule
        );
        // This sets the model's scale field, which is not the parameter of the same name in
        // func_78088_a.
        scale = 0.95F;
    }

    @Override
    public void func_78088_a(Entity entity, float par2, float par3, float par4, float par5, float par6, float scale) {
        super.func_78088_a(entity, par2, par3, par4, par5, par6, scale);
        this.setRotationAngles(par2, par3, par4, par5, par6, scale);
        this.Body.func_78785_a(scale);
    }

    /**
     * Writes the three angle fields directly; it is used once, for Body's turn.
     */
    private void setRotation(PixelmonModelRenderer model, float x, float y, float z) {
        model.field_78795_f = x;
        model.field_78796_g = y;
        model.field_78808_h = z;
    }

    /**
     * Has an empty body, so the pose step in func_78088_a changes no angles.
     */
    public void setRotationAngles(float f1, float f2, float f3, float f4, float f5, float scale) {
    }
}
