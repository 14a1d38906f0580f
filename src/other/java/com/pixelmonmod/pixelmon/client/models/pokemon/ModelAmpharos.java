/*
 * Builds a render model from seven OBJ meshes under the pixelmon ampharos resource folder, and
 * attaches the head, arms, legs and tail as children of the body part so that drawing the body
 * draws them all. The constructor flips the body 180 degrees about X. It wires the parts into
 * head, arm, leg and tail animation modules and a biped skeleton, and sets a scale of 2.5. Each
 * render call runs the base render, then setRotationAngles, then draws the body tree at the given
 * scale factor and resets the scale.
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

public class ModelAmpharos extends PixelmonModelBase {

    /**
     * Root part: the other six fields become its children in the constructor, and render draws
     * only this one explicitly.
     */
    PixelmonModelRenderer Body;
    PixelmonModelRenderer head;
    PixelmonModelRenderer Larm;
    PixelmonModelRenderer Rarm;
    PixelmonModelRenderer Lleg;
    PixelmonModelRenderer RLeg;
    PixelmonModelRenderer Tail;

    public ModelAmpharos() {
        // TextureRes
        this.field_78090_t = 64;
        this.field_78089_u = 32;
        this.Body = new PixelmonModelRenderer(this, "Body");
        // Body sits at y 24, while the children use small offsets, because once they are attached
        // below their positions are relative to the body.
        this.Body.func_78793_a(0.0F, 24.0F, 0.0F);
        this.Body.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/ampharos/Body.obj"))));

        this.head = new PixelmonModelRenderer(this, 0, 0);
        this.head.func_78793_a(0.0F, 7.417F, 0.0F);
        this.head.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/ampharos/Head.obj"))));

        // The left and right arm offsets mirror each other on X (±1.099), and the two legs mirror
        // the same way (±1.396).
        this.Larm = new PixelmonModelRenderer(this, 0, 0);
        this.Larm.func_78793_a(1.099F, 5.323F, 0.0F);
        this.Larm.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/ampharos/LeftArm.obj"))));

        this.Rarm = new PixelmonModelRenderer(this, 0, 0);
        this.Rarm.func_78793_a(-1.099F, 5.323F, 0.0F);
        this.Rarm.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/ampharos/RightArm.obj"))));

        this.Lleg = new PixelmonModelRenderer(this, 0, 0);
        this.Lleg.func_78793_a(1.396F, 1.992F, 0.0F);
        this.Lleg.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/ampharos/LeftLeg.obj"))));

        this.RLeg = new PixelmonModelRenderer(this, 0, 0);
        this.RLeg.func_78793_a(-1.396F, 1.992F, 0.0F);
        this.RLeg.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/ampharos/RightLeg.obj"))));

        this.Tail = new PixelmonModelRenderer(this, 0, 0);
        // The tail is the only part offset on Z, at -1.56.
        this.Tail.func_78793_a(0.0F, 2.009F, -1.56F);
        this.Tail.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/ampharos/Tail.obj"))));

        // Children are attached only after every part has been built; a part left out here is not
        // reached by drawing Body.
        this.Body.func_78792_a(this.head);
        this.Body.func_78792_a(this.Larm);
        this.Body.func_78792_a(this.Rarm);
        this.Body.func_78792_a(this.Lleg);
        this.Body.func_78792_a(this.RLeg);
        this.Body.func_78792_a(this.Tail);

        // Texture Model Rotation
        int degrees = 180;
        // 180 degrees becomes π radians (about 3.1416); rotating only the root about X turns every
        // child with it, flipping Y and Z for the whole tree.
        float radians = (float) Math.toRadians(degrees);
        this.setRotation(this.Body, radians, 0, 0);

        // Model animation settings

        // leg rotation/swing limit
        float legRotationLimit = 0.8F;
        // legspeed is shared by both arms, both legs and the tail, so changing it retimes all of
        // them together; the arms swing up to 0.3, while the legs use legRotationLimit 0.8.
        float legspeed = 0.5F;

        // skeleton biped model code
        // ModuleHead(modelrenderer head)
        ModuleHead head = new ModuleHead(this.head);
        // ModuleArm(modelrenderer arm, Pixelmon arm position, Pixelmon Rotation
        // Position, float rotation limit, float speed)
        ModuleArm leftArm = new ModuleArm(this.Larm, EnumArm.Left, EnumRotation.x, 0.3F, legspeed);
        ModuleArm rightArm = new ModuleArm(this.Rarm, EnumArm.Right, EnumRotation.x, 0.3F, legspeed);
        // ModuleLeg(modelrenderer, Pixelmon Leg position, Pixelmon swing position, Pixelmon Rotation
        // Position, float rotation limit, float speed)
        ModuleLeg leftLeg = new ModuleLeg(this.Lleg, EnumLeg.FrontLeft, EnumPhase.InPhase, EnumRotation.x, legRotationLimit, legspeed);
        ModuleLeg rightLeg = new ModuleLeg(this.RLeg, EnumLeg.FrontRight, EnumPhase.InPhase, EnumRotation.x, legRotationLimit, legspeed);
        new ModuleTailBasic(this.Tail, 0.2F, 0.05F, legspeed);
        // skeleton biped(body,head,leftarm,rightarm,leftlegs,rightlegs)
        this.skeleton = new SkeletonBiped(this.Body, head, leftArm, rightArm, leftLeg, rightLeg, null);

        // The same 2.5 is written again at the end of each render, so the two values must be kept
        // equal.
        this.scale = 2.5f;
    }

    /**
     * Sets the models various rotation angles then renders the model.
     */
    @Override
    public void func_78088_a(
            Entity entity,
            float limbSwing,
            float limbSwingAmount,
            float ageInTicks,
            float netHeadYaw,
            float headPitch,
            float scaleFactor) {
        // The base render runs first, then the pose is applied, and only then is the body tree
        // drawn at scaleFactor.
        super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
        this.Body.func_78785_a(scaleFactor);

        // Puts scale back to 2.5 after every draw, undoing any change made to it during this call.
        this.scale = 2.5f;
    }

    /**
     * Writes the three rotation angles of one part directly, in radians; in this class it is
     * called only on Body in the constructor.
     */
    private void setRotation(PixelmonModelRenderer model, float x, float y, float z) {
        model.field_78795_f = x;
        model.field_78796_g = y;
        model.field_78808_h = z;
    }

    /**
     * Empty, so the call from render adds no pose of its own.
     */
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor) {}
}
