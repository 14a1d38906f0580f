/*
 * Handles a technical move item whose move id lives in the stack's "tm" tag as a short and is
 * resolved against the item's TMType prefix by getMove. The per-slot update, on the side where
 * f_46443_ is false, fills that tag from the damage value or a random move of the prefix and then
 * clears the damage. The description key, the tooltip and the client property getter all read the
 * move through getMove and fall back when it is null. The static of builds a stack with the tag
 * already set.
 */
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.pixelmon.enums.TMType;
import com.pixelmonmod.pixelmon.enums.technicalmoves.ITechnicalMove;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.item.ItemPropertyFunction;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.registries.ForgeRegistries;

public class TechnicalMoveItem extends PixelmonItem {

   public TechnicalMoveItem(TMType prefix) {
      super(new Properties());
      this.prefix = prefix;
   }

   @Override
   public void m_6883_(ItemStack stack, Level worldIn, Entity entityIn, int itemSlot, boolean isSelected) {
      if(!worldIn.f_46443_) {
         // take the move id from the damage value, falling back to a random move of this type
         if(getMove(stack) == null) {
            // A tag is created first so that m_41783_ gives a compound to write "tm" into.
            if(!stack.m_41782_()) {
               stack.m_41751_(new CompoundTag());
            }

            // The damage value is cast to short, so values beyond the short range wrap before the
            // lookup is tried again.
            stack.m_41783_().m_128376_("tm", (short)stack.m_41773_());
            // If the damage value does not name a move for this prefix, an id is picked at random
            // from getAllFor(prefix).
            if(getMove(stack) == null) {
               stack.m_41783_().m_128376_("tm", (short)RandomHelper
                       .getRandomElementFromArray(ITechnicalMove.getAllFor(this.prefix)).getId());
            }
         }

         // Once the id is in the tag, the damage is reset to 0, and later updates skip the block
         // above because getMove no longer returns null.
         if(stack.m_41773_() != 0) {
            stack.m_41721_(0);
         }
      }

      super.m_6883_(stack, worldIn, entityIn, itemSlot, isSelected);
   }

   @Override
   public String m_5671_(ItemStack stack) {
      ITechnicalMove technicalMove = getMove(stack);
      if(technicalMove == null) {
         return super.m_5671_(stack);
      }

      // The key is built from the item's registry path and the move id; for move id 5 it ends in
      // "<path>.5".
      return "item.pixelmon." + ForgeRegistries.ITEMS.getKey(this).m_135815_() + "." +
              technicalMove.getId();
   }

   @Override
   public String getTooltipText(ItemStack stack) {
      String ret = "";
      ITechnicalMove technicalMove = getMove(stack);
      if(technicalMove == null) {
         return ret;
      }
      ImmutableAttack attack = technicalMove.getAttack();
      if(attack != null && attack.isAttack(technicalMove.getAttack())) {
         // The type colour is masked to its low 24 bits and printed as six hex digits, so
         // 0xFFFF0000 becomes "&#FF0000". A base power of 0 and an accuracy of -1 are both shown
         // as "-".
         String formattedData = I18n.m_118938_("tm.movedata.tooltip",
                 "&" + String.format("#%06X", 16777215 &
                 attack.getAttackType().getColor()) + attack.getAttackType()
                 .getLocalizedName() + ChatFormatting.GRAY, attack.getBasePower() != 0?
                 attack.getBasePower() : "-", attack.getAccuracy() != -1?
                 attack.getAccuracy() : "-", attack.getPPBase());
         ret = ret + formattedData;
         // The item's own ".tooltip" text is appended only when that translation key exists.
         if(I18n.m_118936_(this.m_5524_() + ".tooltip")) {
            ret = ret + I18n.m_118938_(this.m_5524_() + ".tooltip");
         }

         return ret;
      } else {
         return ret;
      }
   }

   @Nullable
   @Override
   public CompoundTag getShareTag(ItemStack stack) {
      CompoundTag compound = super.getShareTag(stack);
      // When the shared tag has "tm", the value read with m_128448_ is written back under the same
      // key through m_128405_.
      if(compound != null && compound.m_128441_("tm")) {
         compound.m_128405_("tm", compound.m_128448_("tm"));
      }

      return compound;
   }

   public String type() {
      return this.prefix.name();
   }

   @Nullable
   public static ITechnicalMove getMove(ItemStack stack) {
      // Any stack whose item is not a TechnicalMoveItem, or that has no tag, gives null.
      if(stack.m_41720_() instanceof TechnicalMoveItem && stack.m_41782_()) {
         int id = stack.m_41783_().m_128448_("tm");
         return ITechnicalMove.getMoveFor(((TechnicalMoveItem)stack.m_41720_()).prefix, id);
      } else {
         return null;
      }
   }

   @Nullable
   public static ITechnicalMove getInstanceOf(ItemStack stack) {
      // The stack's tag is ignored here, and the move with id 0 for the item's prefix is always
      // looked up.
      if (stack.m_41720_() instanceof TechnicalMoveItem) {
         return ITechnicalMove.getMoveFor(((TechnicalMoveItem)stack.m_41720_()).prefix, 0);
      } else {
         return null;
      }
   }

   private final TMType prefix;

   public static ItemStack of(TMType type, ITechnicalMove move) {
      ItemStack stack = new ItemStack(type.getItem());
      stack.m_41751_(new CompoundTag());
      // The id is stored as a short, the same way getMove reads it back.
      stack.m_41783_().m_128376_("tm", (short)move.getId());
      return stack;
   }

   @OnlyIn(Dist.CLIENT)
   public static final class TMPropertyGetter implements ItemPropertyFunction {

      /**
       * Returns the move's attack type index as a float. It returns 0 when the stack has no move,
       * attack or attack type.
       */
      public float m_141951_(ItemStack stack, @Nullable ClientLevel worldIn, @Nullable LivingEntity entityIn, int seed) {
         ITechnicalMove move = TechnicalMoveItem.getMove(stack);
         if (move != null && move.getAttack() != null &&
                 move.getAttack().getAttackType() != null) {
            return move.getAttack().getAttackType().getIndex();
         } else {
            return 0.0F;
         }
      }

      /**
       * A single shared instance, since the getter keeps no state.
       */
      public static final TMPropertyGetter INSTANCE = new TMPropertyGetter();
   }
}
