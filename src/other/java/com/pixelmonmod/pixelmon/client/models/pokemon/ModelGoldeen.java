/*
 * Builds a blocky fish model from 28 boxes hung flat under one root part, and animates it through
 * a fish skeleton. The constructor gives each box a texture offset, size, position relative to the
 * root and rest rotation, then attaches every one directly to the root. It then wraps the two side
 * fins and the tail fin in animation modules and hands them to the skeleton along with the root.
 * Rendering runs the base class step, then the angle update, then draws the root, which draws its
 * children with it.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.PixelmonModelBase;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.animations.EnumArm;
import com.pixelmonmod.pixelmon.client.models.animations.fish.ModuleFin;
import com.pixelmonmod.pixelmon.client.models.animations.fish.ModuleTailFish;
import com.pixelmonmod.pixelmon.client.models.animations.fish.SkeletonFish;

import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;

public class ModelGoldeen extends PixelmonModelBase {
   /**
    * Root part with no box of its own and the only field. Every shape exists only as its child, so
    * the positions given to children are offsets from its rotation point at (0, 18, 3).
    */
   PixelmonModelRenderer Body;

   public ModelGoldeen() {
      // The texture sheet is 64 by 64. Each part repeats the same size below, so its texture
      // offsets map into this one sheet.
      this.field_78090_t = 64;
      this.field_78089_u = 64;
      this.Body = new PixelmonModelRenderer(this, "Body");
      this.Body.func_78793_a(0.0F, 18.0F, 3.0F);
      this.setRotation(this.Body, 0.0F, 0.0F, 0.0F);
      this.Body.field_78809_i = true;
      // Main body box: an offset of (-4, 0, -3) and width 9, placed at x -0.5, spans x from -4.5
      // to 4.5, centred on the root. Body_1 (-3.5 to 3.5) and Body_3 (-4 to 4) are centred the
      // same way.
      PixelmonModelRenderer body = new PixelmonModelRenderer(this, 0, 11);
      body.func_78789_a(-4.0F, 0.0F, -3.0F, 9, 6, 11);
      body.func_78793_a(-0.5F, -3.0F, -2.5F);
      body.func_78787_b(64, 64);
      body.field_78809_i = true;
      this.setRotation(body, 0.0F, 0.0F, 0.0F);
      PixelmonModelRenderer LowerLips = new PixelmonModelRenderer(this, 58, 10);
      LowerLips.func_78789_a(0.0F, 0.0F, 0.0F, 4, 1, 1);
      LowerLips.func_78793_a(-2.0F, 1.0F, -7.0F);
      LowerLips.func_78787_b(64, 64);
      LowerLips.field_78809_i = true;
      this.setRotation(LowerLips, 0.0F, 0.0F, 0.0F);
      // A size of 0 on one axis makes a flat plane. The tail fin is a 22 by 15 sheet tilted about
      // 0.19 rad on x, and the side fins, the top fin and Shape_2 are built as flat planes the
      // same way.
      PixelmonModelRenderer Tail_fin = new PixelmonModelRenderer(this, -15, 30);
      Tail_fin.func_78789_a(-10.5F, 0.0F, 0.0F, 22, 0, 15);
      Tail_fin.func_78793_a(0.0F, 0.0F, 6.5F);
      Tail_fin.func_78787_b(64, 64);
      Tail_fin.field_78809_i = true;
      this.setRotation(Tail_fin, 0.1858931F, 0.0F, 0.0F);
      // Right and Left are mirror boxes. The right one extends from x -7 to 0 from its point at x
      // -4, the left from 0 to 7 from its point at x 4, and their z tilts have opposite signs so
      // they tilt to opposite sides.
      PixelmonModelRenderer Right = new PixelmonModelRenderer(this, 43, 58);
      Right.func_78789_a(-7.0F, 0.0F, -3.0F, 7, 0, 6);
      Right.func_78793_a(-4.0F, 1.0F, 0.0F);
      Right.func_78787_b(64, 64);
      Right.field_78809_i = true;
      this.setRotation(Right, 0.2230717F, 0.0F, -0.1858931F);
      PixelmonModelRenderer Left = new PixelmonModelRenderer(this, 43, 58);
      Left.func_78789_a(0.0F, 0.0F, -3.0F, 7, 0, 6);
      Left.func_78793_a(4.0F, 1.0F, 0.0F);
      Left.func_78787_b(64, 64);
      Left.field_78809_i = true;
      this.setRotation(Left, 0.2974289F, 0.0F, 0.2230717F);
      PixelmonModelRenderer Top_Fin = new PixelmonModelRenderer(this, 0, -4);
      Top_Fin.func_78789_a(0.0F, -1.0F, -3.0F, 0, 2, 5);
      Top_Fin.func_78793_a(0.0F, -1.5F, -2.0F);
      Top_Fin.func_78787_b(64, 64);
      Top_Fin.field_78809_i = true;
      this.setRotation(Top_Fin, 0.0F, 0.0F, 3.141593F);
      PixelmonModelRenderer Body_1 = new PixelmonModelRenderer(this, 0, 45);
      Body_1.func_78789_a(-4.0F, 0.0F, -3.0F, 7, 8, 11);
      Body_1.func_78793_a(0.5F, -4.0F, -2.5F);
      Body_1.func_78787_b(64, 64);
      Body_1.field_78809_i = true;
      this.setRotation(Body_1, 0.0F, 0.0F, 0.0F);
      PixelmonModelRenderer Body_2 = new PixelmonModelRenderer(this, 0, 11);
      Body_2.func_78789_a(-4.0F, 0.0F, -3.0F, 7, 6, 13);
      Body_2.func_78793_a(0.5F, -3.0F, -2.5F);
      Body_2.func_78787_b(64, 64);
      Body_2.field_78809_i = true;
      this.setRotation(Body_2, 0.0F, 0.0F, 0.0F);
      PixelmonModelRenderer Body_3 = new PixelmonModelRenderer(this, 0, 11);
      Body_3.func_78789_a(-4.0F, 0.0F, -3.0F, 8, 7, 12);
      Body_3.func_78793_a(0.0F, -3.5F, -3.0F);
      Body_3.func_78787_b(64, 64);
      Body_3.field_78809_i = true;
      this.setRotation(Body_3, 0.0F, 0.0F, 0.0F);
      PixelmonModelRenderer Shape_2 = new PixelmonModelRenderer(this, 44, 43);
      Shape_2.func_78789_a(0.0F, -1.5F, -5.0F, 0, 2, 10);
      Shape_2.func_78793_a(0.0F, -4.0F, 0.5F);
      Shape_2.func_78787_b(64, 64);
      Shape_2.field_78809_i = true;
      this.setRotation(Shape_2, 0.0F, 3.141593F, 0.0F);
      PixelmonModelRenderer Lips = new PixelmonModelRenderer(this, 60, 9);
      Lips.func_78789_a(0.0F, 0.0F, 0.0F, 1, 2, 1);
      Lips.func_78793_a(1.0F, -0.2F, -7.0F);
      Lips.func_78787_b(64, 64);
      Lips.field_78809_i = true;
      this.setRotation(Lips, 0.0F, 0.0F, 0.0F);
      PixelmonModelRenderer Black_1 = new PixelmonModelRenderer(this, 48, 9);
      Black_1.func_78789_a(0.0F, 0.0F, 0.0F, 3, 1, 1);
      Black_1.func_78793_a(-1.5F, 0.8F, -6.9F);
      Black_1.func_78787_b(64, 64);
      Black_1.field_78809_i = true;
      this.setRotation(Black_1, 0.0F, 0.0F, 0.0F);
      PixelmonModelRenderer Lips_1 = new PixelmonModelRenderer(this, 60, 9);
      Lips_1.func_78789_a(0.0F, 0.0F, 0.0F, 1, 2, 1);
      Lips_1.func_78793_a(-2.0F, -0.2F, -7.0F);
      Lips_1.func_78787_b(64, 64);
      Lips_1.field_78809_i = true;
      this.setRotation(Lips_1, 0.0F, 0.0F, 0.0F);
      PixelmonModelRenderer Lips_2 = new PixelmonModelRenderer(this, 57, 9);
      Lips_2.func_78789_a(0.0F, 0.0F, 0.0F, 4, 1, 1);
      Lips_2.func_78793_a(-2.0F, -0.2F, -7.0F);
      Lips_2.func_78787_b(64, 64);
      Lips_2.field_78809_i = true;
      this.setRotation(Lips_2, 0.0F, 0.0F, 0.0F);
      PixelmonModelRenderer Eyelid = new PixelmonModelRenderer(this, 25, 0);
      Eyelid.func_78789_a(-1.0F, 0.0F, -1.0F, 1, 1, 2);
      Eyelid.func_78793_a(-3.8F, -1.5F, -3.5F);
      Eyelid.func_78787_b(64, 64);
      Eyelid.field_78809_i = true;
      this.setRotation(Eyelid, 0.0F, 0.0F, 0.1495747F);
      PixelmonModelRenderer Eyelid_1 = new PixelmonModelRenderer(this, 25, 0);
      Eyelid_1.func_78789_a(0.0F, 0.0F, -1.0F, 1, 1, 2);
      Eyelid_1.func_78793_a(3.8F, -1.5F, -3.5F);
      Eyelid_1.func_78787_b(64, 64);
      Eyelid_1.field_78809_i = true;
      this.setRotation(Eyelid_1, 0.0F, 0.0F, -0.1869996F);
      // black_2 and Black_2, like Black4 and black4, are separate locals whose names differ only
      // in letter case. Each is attached to the root in its own line below.
      PixelmonModelRenderer black_2 = new PixelmonModelRenderer(this, 50, 9);
      black_2.func_78789_a(0.0F, 0.0F, 0.0F, 1, 1, 1);
      black_2.func_78793_a(3.8F, -0.8F, -4.0F);
      black_2.func_78787_b(64, 64);
      black_2.field_78809_i = true;
      this.setRotation(black_2, 0.0F, 0.0F, 0.0F);
      PixelmonModelRenderer Black_2 = new PixelmonModelRenderer(this, 51, 9);
      Black_2.func_78789_a(0.0F, 0.0F, 0.0F, 1, 1, 1);
      Black_2.func_78793_a(-4.8F, -0.8F, -4.0F);
      Black_2.func_78787_b(64, 64);
      Black_2.field_78809_i = true;
      this.setRotation(Black_2, 0.0F, 0.0F, 0.0F);
      PixelmonModelRenderer White = new PixelmonModelRenderer(this, 39, 9);
      White.func_78789_a(0.0F, 0.0F, 0.0F, 1, 1, 2);
      White.func_78793_a(-4.7F, -0.7F, -4.5F);
      White.func_78787_b(64, 64);
      White.field_78809_i = true;
      // A half turn about each of x, y and z composes to no net rotation, because the three sign
      // flips cancel on every axis. The eye pieces built this way keep their boxes' unrotated
      // orientation, up to float rounding of pi; changing just one of the three angles would flip
      // the piece.
      this.setRotation(White, 3.141593F, 3.141593F, 3.141593F);
      PixelmonModelRenderer Black_3 = new PixelmonModelRenderer(this, 49, 9);
      Black_3.func_78789_a(0.0F, 0.0F, 0.0F, 1, 1, 2);
      // The eye pieces sit in close pairs. Black_3 and Black4 differ only in z, -4.47 against
      // -4.55, as do Black_4 and Black_5. White_2 and White_3 shift 0.05 in y and 0.04 in x from
      // their black neighbours.
      Black_3.func_78793_a(-4.55F, -0.7F, -4.47F);
      Black_3.func_78787_b(64, 64);
      Black_3.field_78809_i = true;
      this.setRotation(Black_3, 3.141593F, 3.141593F, 3.141593F);
      PixelmonModelRenderer Black4 = new PixelmonModelRenderer(this, 49, 9);
      Black4.func_78789_a(0.0F, 0.0F, 0.0F, 1, 1, 2);
      Black4.func_78793_a(-4.55F, -0.7F, -4.55F);
      Black4.func_78787_b(64, 64);
      Black4.field_78809_i = true;
      this.setRotation(Black4, 3.141593F, 3.141593F, 3.141593F);
      PixelmonModelRenderer black4 = new PixelmonModelRenderer(this, 40, 9);
      black4.func_78789_a(0.0F, 0.0F, 0.0F, 1, 1, 2);
      black4.func_78793_a(3.7F, -0.7F, -4.5F);
      black4.func_78787_b(64, 64);
      black4.field_78809_i = true;
      this.setRotation(black4, 3.141593F, 3.141593F, 3.141593F);
      PixelmonModelRenderer White_2 = new PixelmonModelRenderer(this, 49, 9);
      White_2.func_78789_a(0.0F, 0.0F, 0.0F, 1, 1, 2);
      White_2.func_78793_a(-4.51F, -0.75F, -4.5F);
      White_2.func_78787_b(64, 64);
      White_2.field_78809_i = true;
      this.setRotation(White_2, 3.141593F, 3.141593F, 3.141593F);
      PixelmonModelRenderer Black_4 = new PixelmonModelRenderer(this, 49, 9);
      Black_4.func_78789_a(0.0F, 0.0F, 0.0F, 1, 1, 2);
      Black_4.func_78793_a(3.61F, -0.7F, -4.47F);
      Black_4.func_78787_b(64, 64);
      Black_4.field_78809_i = true;
      this.setRotation(Black_4, 3.141593F, 3.141593F, 3.141593F);
      PixelmonModelRenderer Black_5 = new PixelmonModelRenderer(this, 49, 9);
      Black_5.func_78789_a(0.0F, 0.0F, 0.0F, 1, 1, 2);
      Black_5.func_78793_a(3.61F, -0.7F, -4.55F);
      Black_5.func_78787_b(64, 64);
      Black_5.field_78809_i = true;
      this.setRotation(Black_5, 3.141593F, 3.141593F, 3.141593F);
      PixelmonModelRenderer White_3 = new PixelmonModelRenderer(this, 49, 9);
      White_3.func_78789_a(0.0F, 0.0F, 0.0F, 1, 1, 2);
      White_3.func_78793_a(3.65F, -0.75F, -4.5F);
      White_3.func_78787_b(64, 64);
      White_3.field_78809_i = true;
      this.setRotation(White_3, 3.141593F, 3.141593F, 3.141593F);
      // Both horn pieces share one rest rotation, but Horn_1 is a sibling of Horn rather than its
      // child. It turns about its own point at (0, -5, -6.7) and lines up with Horn only because
      // the angles match.
      PixelmonModelRenderer Horn = new PixelmonModelRenderer(this, 36, 0);
      Horn.func_78789_a(-1.0F, -3.0F, -1.0F, 2, 5, 2);
      Horn.func_78793_a(0.0F, -3.0F, -5.5F);
      Horn.func_78787_b(64, 64);
      Horn.field_78809_i = true;
      this.setRotation(Horn, 0.4136121F, 0.7482196F, 0.4136121F);
      PixelmonModelRenderer Horn_1 = new PixelmonModelRenderer(this, 36, 0);
      Horn_1.func_78789_a(-0.5F, -3.0F, -0.5F, 1, 3, 1);
      Horn_1.func_78793_a(0.0F, -5.0F, -6.7F);
      Horn_1.func_78787_b(64, 64);
      Horn_1.field_78809_i = true;
      this.setRotation(Horn_1, 0.4136121F, 0.7482196F, 0.4136121F);
      // All 28 parts become children of the root, so drawing the root draws them and any rotation
      // on the root carries every part with it. The hierarchy is flat, so no part moves relative
      // to another unless its own angles change.
      this.Body.func_78792_a(body);
      this.Body.func_78792_a(LowerLips);
      this.Body.func_78792_a(Tail_fin);
      this.Body.func_78792_a(Right);
      this.Body.func_78792_a(Left);
      this.Body.func_78792_a(Top_Fin);
      this.Body.func_78792_a(Body_1);
      this.Body.func_78792_a(Body_2);
      this.Body.func_78792_a(Body_3);
      this.Body.func_78792_a(Shape_2);
      this.Body.func_78792_a(Lips);
      this.Body.func_78792_a(Black_1);
      this.Body.func_78792_a(Lips_1);
      this.Body.func_78792_a(Lips_2);
      this.Body.func_78792_a(Eyelid);
      this.Body.func_78792_a(Eyelid_1);
      this.Body.func_78792_a(black_2);
      this.Body.func_78792_a(Black_2);
      this.Body.func_78792_a(White);
      this.Body.func_78792_a(Black_3);
      this.Body.func_78792_a(Black4);
      this.Body.func_78792_a(black4);
      this.Body.func_78792_a(White_2);
      this.Body.func_78792_a(Black_4);
      this.Body.func_78792_a(Black_5);
      this.Body.func_78792_a(White_3);
      this.Body.func_78792_a(Horn);
      this.Body.func_78792_a(Horn_1);
      // Both side fins get the same settings and differ only in the EnumArm side; 0.7853982 is
      // pi/4 radians. The modules receive the same renderer objects attached above, so their
      // animation acts on the parts that are drawn.
      ModuleFin leftFin = new ModuleFin(Left, EnumArm.Left, 90.0F, 0.7853982F, 0.23F);
      ModuleFin rightFin = new ModuleFin(Right, EnumArm.Right, 90.0F, 0.7853982F, 0.23F);
      ModuleTailFish tailFish = new ModuleTailFish(Tail_fin, 90.0F, 0.28559935F, 0.3F);
      // The skeleton receives the root, the two fin modules and the tail module; the other three
      // slots are passed null.
      this.skeleton = new SkeletonFish(this.Body, null, leftFin, rightFin, null, null, tailFish);
      // Unlike the render argument, this field is set once per instance and is not touched when
      // rendering.
      this.scale = 0.6F;
   }

   /**
    * Order matters. The base render step runs first, then the angle update gets the same six
    * floats in the same order with the entity last, and only then is the root drawn, so the parts
    * are drawn with the angles just set.
    */
   public void func_78088_a(Entity entity, float partialTicks, float swingProgress, float ticksExisted, float headYaw, float headPitch, float scale) {
      super.func_78088_a(entity, partialTicks, swingProgress, ticksExisted, headYaw, headPitch, scale);
      this.func_78087_a(partialTicks, swingProgress, ticksExisted, headYaw, headPitch, scale, entity);
      this.Body.func_78785_a(scale);
   }

   /**
    * Writes a part's three rotation angle fields in x, y, z order, replacing any earlier values;
    * every rest pose in the constructor goes through it.
    */
   private void setRotation(ModelRenderer model, float x, float y, float z) {
      model.field_78795_f = x;
      model.field_78796_g = y;
      model.field_78808_h = z;
   }
}
