/*
 * Builds a Snorlax model from five OBJ meshes. A body carries both arms and both feet as children,
 * is flipped 180 degrees about x, and is driven by a biped skeleton of arm and leg modules at four
 * times scale. Each render passes through the parent renderer and then draws the body, which draws
 * the attached limbs with it.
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
import com.pixelmonmod.pixelmon.client.models.animations.ModuleLeg;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.obj.ObjLoader;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class ModelSnorlax extends PixelmonModelBase
{
    PixelmonModelRenderer Body;
    PixelmonModelRenderer Larm;
    PixelmonModelRenderer Rarm;
    PixelmonModelRenderer Lfoot;
    PixelmonModelRenderer Rfoot;

    public ModelSnorlax() {
        // Texture width and height seen by the renderers created below.
        this.field_78090_t = 64;
        this.field_78089_u = 32;
        this.Body = new PixelmonModelRenderer(this, "Body");
        // Body's pivot; the limb pivots set below are offsets from this parent pivot.
        this.Body.func_78793_a(0.0f, 24.125f, 0.0f);
        this.Body.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/snorlax/SnorlaxBody.obj"))));
        this.Larm = new PixelmonModelRenderer(this, 0, 0);
        // Arms sit mirrored across x at plus and minus 1.75, and the feet likewise at plus and
        // minus 1.615.
        this.Larm.func_78793_a(1.75f, 5.15f, 0.0f);
        this.Larm.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/snorlax/SnorlaxLArm.obj"))));
        this.Rarm = new PixelmonModelRenderer(this, 0, 0);
        this.Rarm.func_78793_a(-1.75f, 5.15f, 0.0f);
        this.Rarm.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/snorlax/SnorlaxRArm.obj"))));
        this.Lfoot = new PixelmonModelRenderer(this, 0, 0);
        this.Lfoot.func_78793_a(1.615f, 0.91f, 0.0f);
        this.Lfoot.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/snorlax/SnorlaxLFoot.obj"))));
        this.Rfoot = new PixelmonModelRenderer(this, 0, 0);
        this.Rfoot.func_78793_a(-1.615f, 0.91f, 0.0f);
        this.Rfoot.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/snorlax/SnorlaxRFoot.obj"))));
        // Adding the limbs as children makes them inherit Body's pivot and rotation, and drawing
        // Body draws them too.
        this.Body.func_78792_a(this.Larm);
        this.Body.func_78792_a(this.Rarm);
        this.Body.func_78792_a(this.Lfoot);
        this.Body.func_78792_a(this.Rfoot);
        // 180 degrees is pi radians, about 3.1416, turning Body and its attached limbs upside down
        // about x.
        final int degrees = 180;
        final float radians = (float) Math.toRadians(degrees);
        this.setRotation(this.Body, radians, 0.0f, 0.0f);
        // Arms and feet share swing speed 0.4, and both use a 0.2 rotation limit.
        final float legspeed = 0.4f;
        final float legRotationLimit = 0.2f;
        final ModuleArm leftArm = new ModuleArm(this.Larm, EnumArm.Left, EnumRotation.x, 0.2f, legspeed);
        final ModuleArm rightArm = new ModuleArm(this.Rarm, EnumArm.Right, EnumRotation.x, 0.2f, legspeed);
        // The feet take the biped's front-leg slots, both rotating about x.
        final ModuleLeg leftFoot = new ModuleLeg(this.Lfoot, EnumLeg.FrontLeft, EnumPhase.InPhase, EnumRotation.x, legRotationLimit, legspeed);
        final ModuleLeg rightFoot = new ModuleLeg(this.Rfoot, EnumLeg.FrontRight, EnumPhase.InPhase, EnumRotation.x, legRotationLimit, legspeed);
        // The two null slots are left empty, so the skeleton holds only Body and the four limb
        // modules.
        this.skeleton = new SkeletonBiped(this.Body, null, leftArm, rightArm, leftFoot, rightFoot, null);
        this.scale = 4.0f;
    }

    @Override
    public void func_78088_a(final Entity entity, final float limbSwing, final float limbSwingAmount, final float ageInTicks, final float netHeadYaw, final float headPitch, final float scale) {
        // setRotationAngles has no body, so Body is drawn with whatever rotations the constructor
        // and the parent call left on the parts.
        super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        this.Body.func_78785_a(scale);
    }

    /**
     * Writes the three rotation angles, in radians, straight onto the renderer's fields.
     */
    private void setRotation(final PixelmonModelRenderer model, final float x, final float y, final float z) {
        model.field_78795_f = x;
        model.field_78796_g = y;
        model.field_78808_h = z;
    }

    public void setRotationAngles(final float limbSwing, final float limbSwingAmount, final float ageInTicks, final float netHeadYaw, final float headPitch, final float scale) {
    }
}
