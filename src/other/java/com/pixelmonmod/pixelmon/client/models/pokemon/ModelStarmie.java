/*
 * Builds a fixed, unanimated block model of 44 boxes and draws every one of them on each render
 * call. The constructor creates each part against a 64x32 texture sheet and gives it a box, a
 * pivot point and a rotation. Thirty of the parts form ten tapering arms, laid out as two
 * five-armed rings in the z=0 and z=3 planes. Eight thin bars fan out at 45-degree steps around a
 * pivot in front of the body. No part is attached to another as a child, so each is placed in
 * model space on its own, and no code changes the constructor's angles afterward.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;

/**
 * Holds every part as its own field, and each field is both built in the constructor and drawn in
 * func_78088_a; a new part must be added in both places or it will not be seen.
 */
public class ModelStarmie extends ModelBase {
   /**
    * The names do not reliably match the box shapes or the arm groupings: for example Big7 and
    * Mid9 share SMall6's pivot and angle, and SMall7 shares Big6's, so check the constructor
    * rather than the name when editing an arm.
    */
   ModelRenderer Shape7;
   ModelRenderer Small1;
   ModelRenderer Mid1;
   ModelRenderer Big1;
   ModelRenderer Small2;
   ModelRenderer Mid2;
   ModelRenderer Big2;
   ModelRenderer Small3;
   ModelRenderer Mid3;
   ModelRenderer Big3;
   ModelRenderer SMall4;
   ModelRenderer Mid4;
   ModelRenderer Big4;
   ModelRenderer Big14;
   ModelRenderer Mid14;
   ModelRenderer SMall14;
   ModelRenderer Small5;
   ModelRenderer Mid5;
   ModelRenderer Big5;
   ModelRenderer SMall6;
   ModelRenderer Big6;
   ModelRenderer Mid6;
   ModelRenderer SMall7;
   ModelRenderer Big7;
   ModelRenderer SMall8;
   ModelRenderer Mid7;
   ModelRenderer Big8;
   ModelRenderer SMall9;
   ModelRenderer Mid8;
   ModelRenderer Big9;
   ModelRenderer Mid9;
   ModelRenderer Shape1;
   ModelRenderer Shape2;
   ModelRenderer Shape3;
   ModelRenderer Shape4;
   ModelRenderer Shape5;
   ModelRenderer Shape6;
   ModelRenderer Body;
   ModelRenderer Outer_Body;
   ModelRenderer Gem_Holder;
   ModelRenderer Gem;
   ModelRenderer Gem2;
   ModelRenderer Shape8;
   ModelRenderer Shape9;

   /**
    * Every part uses the same build order: create it with a texture offset, add the box (offset
    * then size), set the pivot, set the texture size, set the flag, and apply the rotation through
    * setRotation.
    */
   public ModelStarmie() {
      // Sets the sheet size that the texture offsets are measured against; each part below also
      // passes 64, 32 to func_78787_b so that its box uses the same sheet size.
      this.field_78090_t = 64;
      this.field_78089_u = 32;
      this.Shape7 = new ModelRenderer(this, 0, 0);
      this.Shape7.func_78789_a(0.0F, 0.0F, 0.0F, 2, 1, 1);
      this.Shape7.func_78793_a(0.0F, 6.6F, 3.066667F);
      this.Shape7.func_78787_b(64, 32);
      this.Shape7.field_78809_i = true;
      this.setRotation(this.Shape7, 0.0F, 0.0F, 0.0F);
      // Each arm is three boxes that share one pivot and one rotation and stack along the local
      // minus-Y axis without gaps: the Big box spans y -3 to 0 (4x3x4), the Mid box spans -6 to -3
      // (3x3x3) and the Small box spans -8 to -6 (2x2x2), so the arm tapers outward from the
      // pivot.
      this.Small1 = new ModelRenderer(this, 0, 0);
      this.Small1.func_78789_a(-1.0F, -8.0F, -1.0F, 2, 2, 2);
      this.Small1.func_78793_a(4.0F, 10.6F, 0.0F);
      this.Small1.func_78787_b(64, 32);
      this.Small1.field_78809_i = true;
      // Angles are in radians; every arm has the same 0.7854 (about 45 degrees) Y turn, and only
      // the Z angle sets the direction the arm points in its ring. Here 1.27409 is about 73
      // degrees.
      this.setRotation(this.Small1, 0.0F, 0.7854F, 1.27409F);
      this.Mid1 = new ModelRenderer(this, 0, 0);
      this.Mid1.func_78789_a(-1.5F, -6.0F, -1.5F, 3, 3, 3);
      this.Mid1.func_78793_a(4.0F, 10.6F, 0.0F);
      this.Mid1.func_78787_b(64, 32);
      this.Mid1.field_78809_i = true;
      this.setRotation(this.Mid1, 0.0F, 0.7854F, 1.27409F);
      this.Big1 = new ModelRenderer(this, 0, 0);
      this.Big1.func_78789_a(-2.0F, -3.0F, -2.0F, 4, 3, 4);
      this.Big1.func_78793_a(4.0F, 10.6F, 0.0F);
      this.Big1.func_78787_b(64, 32);
      this.Big1.field_78809_i = true;
      this.setRotation(this.Big1, 0.0F, 0.7854F, 1.27409F);
      // Mirrors arm 1 across the ring: the pivot moves from x 4 to x -2 and the Z angle changes
      // sign to about -73 degrees.
      this.Small2 = new ModelRenderer(this, 0, 0);
      this.Small2.func_78789_a(-1.0F, -8.0F, -1.0F, 2, 2, 2);
      this.Small2.func_78793_a(-2.0F, 10.6F, 0.0F);
      this.Small2.func_78787_b(64, 32);
      this.Small2.field_78809_i = true;
      this.setRotation(this.Small2, 0.0F, 0.7854F, -1.27409F);
      this.Mid2 = new ModelRenderer(this, 0, 0);
      this.Mid2.func_78789_a(-1.5F, -6.0F, -1.5F, 3, 3, 3);
      this.Mid2.func_78793_a(-2.0F, 10.6F, 0.0F);
      this.Mid2.func_78787_b(64, 32);
      this.Mid2.field_78809_i = true;
      this.setRotation(this.Mid2, 0.0F, 0.7854F, -1.27409F);
      this.Big2 = new ModelRenderer(this, 0, 0);
      this.Big2.func_78789_a(-2.0F, -3.0F, -2.0F, 4, 3, 4);
      this.Big2.func_78793_a(-2.0F, 10.6F, 0.0F);
      this.Big2.func_78787_b(64, 32);
      this.Big2.field_78809_i = true;
      this.setRotation(this.Big2, 0.0F, 0.7854F, -1.27409F);
      // Starts the lower pair of the z=0 ring: about -158 degrees here and +158 degrees for
      // Small5, so together with the arms at 0 and plus or minus 73 degrees the five arms are
      // spaced roughly 72 degrees apart.
      this.Small3 = new ModelRenderer(this, 0, 0);
      this.Small3.func_78789_a(-1.0F, -8.0F, -1.0F, 2, 2, 2);
      this.Small3.func_78793_a(-1.0F, 13.6F, 0.0F);
      this.Small3.func_78787_b(64, 32);
      this.Small3.field_78809_i = true;
      this.setRotation(this.Small3, 0.0F, 0.7854F, -2.75762F);
      this.Mid3 = new ModelRenderer(this, 0, 0);
      this.Mid3.func_78789_a(-1.5F, -6.0F, -1.5F, 3, 3, 3);
      this.Mid3.func_78793_a(-1.0F, 13.6F, 0.0F);
      this.Mid3.func_78787_b(64, 32);
      this.Mid3.field_78809_i = true;
      this.setRotation(this.Mid3, 0.0F, 0.7854F, -2.75762F);
      this.Big3 = new ModelRenderer(this, 0, 0);
      this.Big3.func_78789_a(-2.0F, -3.0F, -2.0F, 4, 3, 4);
      this.Big3.func_78793_a(-1.0F, 13.6F, 0.0F);
      this.Big3.func_78787_b(64, 32);
      this.Big3.field_78809_i = true;
      this.setRotation(this.Big3, 0.0F, 0.7854F, -2.75762F);
      // Starts the z=3 ring. Its five angles are 36, -36, 110, -110 and 180 degrees (0.6283185 is
      // exactly a tenth of a full turn), so each arm sits about halfway between two arms of the
      // z=0 ring.
      this.SMall4 = new ModelRenderer(this, 0, 0);
      this.SMall4.func_78789_a(-1.0F, -8.0F, -1.0F, 2, 2, 2);
      this.SMall4.func_78793_a(3.0F, 8.6F, 3.0F);
      this.SMall4.func_78787_b(64, 32);
      this.SMall4.field_78809_i = true;
      this.setRotation(this.SMall4, 0.0F, 0.7854F, 0.6283185F);
      this.Mid4 = new ModelRenderer(this, 0, 0);
      this.Mid4.func_78789_a(-1.5F, -6.0F, -1.5F, 3, 3, 3);
      this.Mid4.func_78793_a(3.0F, 8.6F, 3.0F);
      this.Mid4.func_78787_b(64, 32);
      this.Mid4.field_78809_i = true;
      this.setRotation(this.Mid4, 0.0F, 0.7854F, 0.6283185F);
      this.Big4 = new ModelRenderer(this, 0, 0);
      this.Big4.func_78789_a(-2.0F, -3.0F, -2.0F, 4, 3, 4);
      this.Big4.func_78793_a(3.0F, 8.6F, 3.0F);
      this.Big4.func_78787_b(64, 32);
      this.Big4.field_78809_i = true;
      this.setRotation(this.Big4, 0.0F, 0.7854F, 0.6283185F);
      // This arm is built large to small, but the order of creation does not matter, because the
      // three boxes share the pivot and angle.
      this.Big14 = new ModelRenderer(this, 0, 0);
      this.Big14.func_78789_a(-2.0F, -3.0F, -2.0F, 4, 3, 4);
      this.Big14.func_78793_a(-1.0F, 8.6F, 3.0F);
      this.Big14.func_78787_b(64, 32);
      this.Big14.field_78809_i = true;
      this.setRotation(this.Big14, 0.0F, 0.7854F, -0.6283185F);
      this.Mid14 = new ModelRenderer(this, 0, 0);
      this.Mid14.func_78789_a(-1.5F, -6.0F, -1.5F, 3, 3, 3);
      this.Mid14.func_78793_a(-1.0F, 8.6F, 3.0F);
      this.Mid14.func_78787_b(64, 32);
      this.Mid14.field_78809_i = true;
      this.setRotation(this.Mid14, 0.0F, 0.7854F, -0.6283185F);
      this.SMall14 = new ModelRenderer(this, 0, 0);
      this.SMall14.func_78789_a(-1.0F, -8.0F, -1.0F, 2, 2, 2);
      this.SMall14.func_78793_a(-1.0F, 8.6F, 3.0F);
      this.SMall14.func_78787_b(64, 32);
      this.SMall14.field_78809_i = true;
      this.setRotation(this.SMall14, 0.0F, 0.7854F, -0.6283185F);
      this.Small5 = new ModelRenderer(this, 0, 0);
      this.Small5.func_78789_a(-1.0F, -8.0F, -1.0F, 2, 2, 2);
      this.Small5.func_78793_a(3.0F, 13.6F, 0.0F);
      this.Small5.func_78787_b(64, 32);
      this.Small5.field_78809_i = true;
      this.setRotation(this.Small5, 0.0F, 0.7854F, 2.75762F);
      this.Mid5 = new ModelRenderer(this, 0, 0);
      this.Mid5.func_78789_a(-1.5F, -6.0F, -1.5F, 3, 3, 3);
      this.Mid5.func_78793_a(3.0F, 13.6F, 0.0F);
      this.Mid5.func_78787_b(64, 32);
      this.Mid5.field_78809_i = true;
      this.setRotation(this.Mid5, 0.0F, 0.7854F, 2.75762F);
      this.Big5 = new ModelRenderer(this, 0, 0);
      this.Big5.func_78789_a(-2.0F, -3.0F, -2.0F, 4, 3, 4);
      this.Big5.func_78793_a(3.0F, 13.6F, 0.0F);
      this.Big5.func_78787_b(64, 32);
      this.Big5.field_78809_i = true;
      this.setRotation(this.Big5, 0.0F, 0.7854F, 2.75762F);
      // SMall6, Big7 and Mid9 together make one arm at pivot (3, 12.6, 3) with a Z angle of about
      // 110 degrees; Big7 and Mid9 are created further down.
      this.SMall6 = new ModelRenderer(this, 0, 0);
      this.SMall6.func_78789_a(-1.0F, -8.0F, -1.0F, 2, 2, 2);
      this.SMall6.func_78793_a(3.0F, 12.6F, 3.0F);
      this.SMall6.func_78787_b(64, 32);
      this.SMall6.field_78809_i = true;
      this.setRotation(this.SMall6, 0.0F, 0.7854F, 1.919862F);
      // Big6, Mid6 and SMall7 together make the arm at pivot (1, 12.6, 3) that points straight
      // down, with a Z angle of pi (180 degrees).
      this.Big6 = new ModelRenderer(this, 0, 0);
      this.Big6.func_78789_a(-2.0F, -3.0F, -2.0F, 4, 3, 4);
      this.Big6.func_78793_a(1.0F, 12.6F, 3.0F);
      this.Big6.func_78787_b(64, 32);
      this.Big6.field_78809_i = true;
      this.setRotation(this.Big6, 0.0F, 0.7854F, 3.141593F);
      this.Mid6 = new ModelRenderer(this, 0, 0);
      this.Mid6.func_78789_a(-1.5F, -6.0F, -1.5F, 3, 3, 3);
      this.Mid6.func_78793_a(1.0F, 12.6F, 3.0F);
      this.Mid6.func_78787_b(64, 32);
      this.Mid6.field_78809_i = true;
      this.setRotation(this.Mid6, 0.0F, 0.7854F, 3.141593F);
      this.SMall7 = new ModelRenderer(this, 0, 0);
      this.SMall7.func_78789_a(-1.0F, -8.0F, -1.0F, 2, 2, 2);
      this.SMall7.func_78793_a(1.0F, 12.6F, 3.0F);
      this.SMall7.func_78787_b(64, 32);
      this.SMall7.field_78809_i = true;
      this.setRotation(this.SMall7, 0.0F, 0.7854F, 3.141593F);
      this.Big7 = new ModelRenderer(this, 0, 0);
      this.Big7.func_78789_a(-2.0F, -3.0F, -2.0F, 4, 3, 4);
      this.Big7.func_78793_a(3.0F, 12.6F, 3.0F);
      this.Big7.func_78787_b(64, 32);
      this.Big7.field_78809_i = true;
      this.setRotation(this.Big7, 0.0F, 0.7854F, 1.919862F);
      // The only arm with no Z turn; at pivot (1, 7.6, 0) it extends straight up from the top of
      // the z=0 ring.
      this.SMall8 = new ModelRenderer(this, 0, 0);
      this.SMall8.func_78789_a(-1.0F, -8.0F, -1.0F, 2, 2, 2);
      this.SMall8.func_78793_a(1.0F, 7.6F, 0.0F);
      this.SMall8.func_78787_b(64, 32);
      this.SMall8.field_78809_i = true;
      this.setRotation(this.SMall8, 0.0F, 0.7854F, 0.0F);
      this.Mid7 = new ModelRenderer(this, 0, 0);
      this.Mid7.func_78789_a(-1.5F, -6.0F, -1.5F, 3, 3, 3);
      this.Mid7.func_78793_a(1.0F, 7.6F, 0.0F);
      this.Mid7.func_78787_b(64, 32);
      this.Mid7.field_78809_i = true;
      this.setRotation(this.Mid7, 0.0F, 0.7854F, 0.0F);
      this.Big8 = new ModelRenderer(this, 0, 0);
      this.Big8.func_78789_a(-2.0F, -3.0F, -2.0F, 4, 3, 4);
      this.Big8.func_78793_a(1.0F, 7.6F, 0.0F);
      this.Big8.func_78787_b(64, 32);
      this.Big8.field_78809_i = true;
      this.setRotation(this.Big8, 0.0F, 0.7854F, 0.0F);
      this.SMall9 = new ModelRenderer(this, 0, 0);
      this.SMall9.func_78789_a(-1.0F, -8.0F, -1.0F, 2, 2, 2);
      this.SMall9.func_78793_a(-1.0F, 12.6F, 3.0F);
      this.SMall9.func_78787_b(64, 32);
      this.SMall9.field_78809_i = true;
      this.setRotation(this.SMall9, 0.0F, 0.7854F, -1.919862F);
      this.Mid8 = new ModelRenderer(this, 0, 0);
      this.Mid8.func_78789_a(-1.5F, -6.0F, -1.5F, 3, 3, 3);
      this.Mid8.func_78793_a(-1.0F, 12.6F, 3.0F);
      this.Mid8.func_78787_b(64, 32);
      this.Mid8.field_78809_i = true;
      this.setRotation(this.Mid8, 0.0F, 0.7854F, -1.919862F);
      this.Big9 = new ModelRenderer(this, 0, 0);
      this.Big9.func_78789_a(-2.0F, -3.0F, -2.0F, 4, 3, 4);
      this.Big9.func_78793_a(-1.0F, 12.6F, 3.0F);
      this.Big9.func_78787_b(64, 32);
      this.Big9.field_78809_i = true;
      this.setRotation(this.Big9, 0.0F, 0.7854F, -1.919862F);
      // Completes the SMall6 and Big7 arm, with the same pivot and angle.
      this.Mid9 = new ModelRenderer(this, 0, 0);
      this.Mid9.func_78789_a(-1.5F, -6.0F, -1.5F, 3, 3, 3);
      this.Mid9.func_78793_a(3.0F, 12.6F, 3.0F);
      this.Mid9.func_78787_b(64, 32);
      this.Mid9.field_78809_i = true;
      this.setRotation(this.Mid9, 0.0F, 0.7854F, 1.919862F);
      // Starts the eight flat bars. Each 4x1x2 box runs from x about -4 to 0, so it reaches
      // roughly 4 units out from its pivot in the direction its Z angle gives. The angles across
      // Shape1 to Shape6, Shape8 and Shape9 are -135, 135, 90, 45, -45, 0, 180 and -90 degrees,
      // one every 45 degrees.
      this.Shape1 = new ModelRenderer(this, 52, 29);
      // Using the standard box layout, a texture region for a box of size w, h, d is 2*(w+d) wide
      // and d+h tall. For this bar that is 12 by 3, and from offset (52, 29) it ends exactly at
      // the 64x32 sheet corner.
      this.Shape1.func_78789_a(-4.2F, -0.5F, -0.5F, 4, 1, 2);
      this.Shape1.func_78793_a(1.0F, 10.5F, -3.0F);
      this.Shape1.func_78787_b(64, 32);
      this.Shape1.field_78809_i = true;
      this.setRotation(this.Shape1, 0.0F, 0.0F, -2.356194F);
      this.Shape2 = new ModelRenderer(this, 52, 29);
      this.Shape2.func_78789_a(-4.2F, -0.5F, -0.5F, 4, 1, 2);
      this.Shape2.func_78793_a(1.0F, 10.5F, -3.0F);
      this.Shape2.func_78787_b(64, 32);
      this.Shape2.field_78809_i = true;
      this.setRotation(this.Shape2, 0.0F, 0.0F, 2.356194F);
      this.Shape3 = new ModelRenderer(this, 52, 29);
      this.Shape3.func_78789_a(-4.0F, -0.5F, -0.5F, 4, 1, 2);
      // Unlike the other bars, the pivot here is 0.5 lower (y 11); Shape9 is the one set 0.5
      // higher (y 10). Moving either pivot shifts that bar off the shared centre.
      this.Shape3.func_78793_a(1.0F, 11.0F, -3.0F);
      this.Shape3.func_78787_b(64, 32);
      this.Shape3.field_78809_i = true;
      this.setRotation(this.Shape3, 0.0F, 0.0F, 1.570796F);
      this.Shape4 = new ModelRenderer(this, 52, 29);
      this.Shape4.func_78789_a(-4.2F, -0.5F, -0.5F, 4, 1, 2);
      this.Shape4.func_78793_a(1.0F, 10.5F, -3.0F);
      this.Shape4.func_78787_b(64, 32);
      this.Shape4.field_78809_i = true;
      this.setRotation(this.Shape4, 0.0F, 0.0F, 0.7853982F);
      this.Shape5 = new ModelRenderer(this, 52, 29);
      this.Shape5.func_78789_a(-4.2F, -0.5F, -0.5F, 4, 1, 2);
      this.Shape5.func_78793_a(1.0F, 10.5F, -3.0F);
      this.Shape5.func_78787_b(64, 32);
      this.Shape5.field_78809_i = true;
      this.setRotation(this.Shape5, 0.0F, 0.0F, -0.7853982F);
      this.Shape6 = new ModelRenderer(this, 52, 29);
      this.Shape6.func_78789_a(-4.0F, -0.5F, -0.5F, 4, 1, 2);
      this.Shape6.func_78793_a(1.0F, 10.5F, -3.0F);
      this.Shape6.func_78787_b(64, 32);
      this.Shape6.field_78809_i = true;
      this.setRotation(this.Shape6, 0.0F, 0.0F, 0.0F);
      // The inner block spans x -2 to 4, y about 7.5 to 13.5 and z -3 to 5 in model space. Its
      // texture region is 28 wide and 14 tall from (29, 11), which fits inside the sheet.
      this.Body = new ModelRenderer(this, 29, 11);
      this.Body.func_78789_a(-2.0F, -2.0F, -2.0F, 6, 6, 8);
      this.Body.func_78793_a(0.0F, 9.533334F, -1.0F);
      this.Body.func_78787_b(64, 32);
      this.Body.field_78809_i = true;
      this.setRotation(this.Body, 0.0F, 0.0F, 0.0F);
      // The box origin sits at its corner, so with pivot (-3, 7, -2) the 8x8x4 block covers x -3
      // to 5, y 7 to 15 and z -2 to 2, enclosing both arm rings' pivots.
      this.Outer_Body = new ModelRenderer(this, 0, 0);
      this.Outer_Body.func_78789_a(0.0F, 0.0F, 0.0F, 8, 8, 4);
      this.Outer_Body.func_78793_a(-3.0F, 7.0F, -2.0F);
      this.Outer_Body.func_78787_b(64, 32);
      this.Outer_Body.field_78809_i = true;
      this.setRotation(this.Outer_Body, 0.0F, 0.0F, 0.0F);
      // Placed at z -3.5 to -1.5, in front of the outer block. Its 12-by-6 texture region from
      // (52, 26) again ends at the sheet corner.
      this.Gem_Holder = new ModelRenderer(this, 52, 26);
      this.Gem_Holder.func_78789_a(-0.5F, -1.0F, -3.0F, 4, 4, 2);
      this.Gem_Holder.func_78793_a(-0.5F, 9.5F, -0.5F);
      this.Gem_Holder.func_78787_b(64, 32);
      this.Gem_Holder.field_78809_i = true;
      this.setRotation(this.Gem_Holder, 0.0F, 0.0F, 0.0F);
      // The two gem boxes are drawn over the holder. Both have no rotation, so only their pivots
      // and box offsets place them.
      this.Gem = new ModelRenderer(this, 54, 0);
      this.Gem.func_78789_a(-1.0F, -1.5F, -3.0F, 3, 3, 3);
      this.Gem.func_78793_a(0.5F, 10.5F, -0.8F);
      this.Gem.func_78787_b(64, 32);
      this.Gem.field_78809_i = true;
      this.setRotation(this.Gem, 0.0F, 0.0F, 0.0F);
      this.Gem2 = new ModelRenderer(this, 48, 2);
      this.Gem2.func_78789_a(-1.5F, -2.0F, -3.0F, 2, 2, 3);
      this.Gem2.func_78793_a(1.5F, 11.5F, -1.0F);
      this.Gem2.func_78787_b(64, 32);
      this.Gem2.field_78809_i = true;
      this.setRotation(this.Gem2, 0.0F, 0.0F, 0.0F);
      // A rotation of pi turns this bar to point in +x, the opposite of Shape6 at 0.
      this.Shape8 = new ModelRenderer(this, 52, 29);
      this.Shape8.func_78789_a(-4.0F, -0.5F, -0.5F, 4, 1, 2);
      this.Shape8.func_78793_a(1.0F, 10.5F, -3.0F);
      this.Shape8.func_78787_b(64, 32);
      this.Shape8.field_78809_i = true;
      this.setRotation(this.Shape8, 0.0F, 0.0F, 3.141593F);
      // The last bar points straight down at -90 degrees. Its pivot is 0.5 higher than the shared
      // one, which balances Shape3 pointing up from 0.5 lower.
      this.Shape9 = new ModelRenderer(this, 52, 29);
      this.Shape9.func_78789_a(-4.0F, -0.5F, -0.5F, 4, 1, 2);
      this.Shape9.func_78793_a(1.0F, 10.0F, -3.0F);
      this.Shape9.func_78787_b(64, 32);
      this.Shape9.field_78809_i = true;
      this.setRotation(this.Shape9, 0.0F, 0.0F, -1.570796F);
   }

   /**
    * Draws the whole model. Because no part has children, each of the 44 parts must be drawn here
    * on its own.
    */
   @Override
   public void func_78088_a(Entity entity, float f0, float f1, float f2, float f3, float f4, float f5) {
      super.func_78088_a(entity, f0, f1, f2, f3, f4, f5);
      // This angle hook is empty, so the constructor's rotations stay in effect and the model
      // never moves. Any animation written in that hook would run before the parts below are
      // drawn.
      this.func_78087_a(f0, f1, f2, f3, f4, f5, entity);
      // Every part receives the same f5 argument, unchanged. Draw order follows the field order
      // and adds nothing beyond the usual depth handling.
      this.Shape7.func_78785_a(f5);
      this.Small1.func_78785_a(f5);
      this.Mid1.func_78785_a(f5);
      this.Big1.func_78785_a(f5);
      this.Small2.func_78785_a(f5);
      this.Mid2.func_78785_a(f5);
      this.Big2.func_78785_a(f5);
      this.Small3.func_78785_a(f5);
      this.Mid3.func_78785_a(f5);
      this.Big3.func_78785_a(f5);
      this.SMall4.func_78785_a(f5);
      this.Mid4.func_78785_a(f5);
      this.Big4.func_78785_a(f5);
      this.Big14.func_78785_a(f5);
      this.Mid14.func_78785_a(f5);
      this.SMall14.func_78785_a(f5);
      this.Small5.func_78785_a(f5);
      this.Mid5.func_78785_a(f5);
      this.Big5.func_78785_a(f5);
      this.SMall6.func_78785_a(f5);
      this.Big6.func_78785_a(f5);
      this.Mid6.func_78785_a(f5);
      this.SMall7.func_78785_a(f5);
      this.Big7.func_78785_a(f5);
      this.SMall8.func_78785_a(f5);
      this.Mid7.func_78785_a(f5);
      this.Big8.func_78785_a(f5);
      this.SMall9.func_78785_a(f5);
      this.Mid8.func_78785_a(f5);
      this.Big9.func_78785_a(f5);
      this.Mid9.func_78785_a(f5);
      this.Shape1.func_78785_a(f5);
      this.Shape2.func_78785_a(f5);
      this.Shape3.func_78785_a(f5);
      this.Shape4.func_78785_a(f5);
      this.Shape5.func_78785_a(f5);
      this.Shape6.func_78785_a(f5);
      this.Body.func_78785_a(f5);
      this.Outer_Body.func_78785_a(f5);
      this.Gem_Holder.func_78785_a(f5);
      this.Gem.func_78785_a(f5);
      this.Gem2.func_78785_a(f5);
      this.Shape8.func_78785_a(f5);
      this.Shape9.func_78785_a(f5);
   }

   /**
    * Writes the three angle fields directly in radians and replaces any earlier values. Each
    * part's angles are set only here, from the constructor.
    */
   private void setRotation(ModelRenderer model, float x, float y, float z) {
      model.field_78795_f = x;
      model.field_78796_g = y;
      model.field_78808_h = z;
   }

   /**
    * Left empty, so the parts keep the angles the constructor gave them; func_78088_a still calls
    * it before drawing.
    */
   @Override
   public void func_78087_a(float f0, float f1, float f2, float f3, float f4, float f5, Entity entity) {
   }
}
