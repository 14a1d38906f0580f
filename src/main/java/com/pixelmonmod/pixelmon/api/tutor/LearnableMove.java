/*
 * One move a tutor can teach: the move id, its item costs and whether it can be learned. It is
 * read and written through a codec, NBT and network buffers, and the attack resolved from the id
 * is cached beside it. Every constructor that takes costs builds a fresh list, so later changes to
 * the caller's list do not reach this object.
 */
package com.pixelmonmod.pixelmon.api.tutor;

import com.google.common.collect.Lists;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.ItemStack;

public class LearnableMove {
   /**
    * The codec's field order (attack id, costs, learnable) feeds the String-id constructor, which
    * looks the attack up in the registry.
    */
   public static final Codec<LearnableMove> CODEC = RecordCodecBuilder.create(
      instance -> instance.group(
               Codec.STRING.fieldOf("attack").forGetter(move -> move.attackId),
               ItemStack.f_41582_.listOf().fieldOf("costs").forGetter(move -> move.costs),
               Codec.BOOL.fieldOf("learnable").forGetter(move -> move.learnable)
            )
            .apply(instance, (attackName, costList, isLearnable) -> new LearnableMove(attackName, costList, isLearnable))
   );
   private String attackId;
   /**
    * Not serialized, and null when the id is not registered; attack() retries the lookup.
    */
   private transient ImmutableAttack attack;
   private List<ItemStack> costs;
   private boolean learnable;

   /**
    * Leaves every field unset, with costs still null, until decode or readFromNBT fills them.
    */
   public LearnableMove() {
   }

   public LearnableMove(String attackid, List<ItemStack> costs, boolean learnable) {
      this.attackId = attackid;
      this.attack = AttackRegistry.getAttackBase(attackid).orElse(null);
      this.costs = Lists.newArrayList();

      for (ItemStack cost : costs) {
         this.costs.add(cost.m_41777_());
      }

      this.learnable = learnable;
   }

   public LearnableMove(ImmutableAttack attack, List<ItemStack> costs, boolean learnable) {
      this.attackId = attack.getAttackName();
      this.attack = attack;
      this.costs = Lists.newArrayList();

      for (ItemStack cost : costs) {
         this.costs.add(cost.m_41777_());
      }

      this.learnable = learnable;
   }

   /**
    * Copies the id, attack and costs of source but takes its own learnable flag; TutorFactory uses
    * this to mark each move for one Pokemon.
    */
   public LearnableMove(LearnableMove source, boolean learnable) {
      this.attackId = source.attackId;
      this.attack = source.attack;
      this.costs = Lists.newArrayList();

      for (ItemStack cost : source.costs) {
         this.costs.add(cost.m_41777_());
      }

      this.learnable = learnable;
   }

   public ImmutableAttack attack() {
      // The lookup is retried on every call while it fails, so an attack registered later is still
      // found; the result can still be null.
      if (this.attack == null) {
         this.attack = AttackRegistry.getAttackBase(this.attackId).orElse(null);
      }

      return this.attack;
   }

   public List<ItemStack> costs() {
      return this.costs;
   }

   public boolean learnable() {
      return this.learnable;
   }

   public void encode(FriendlyByteBuf buf) {
      // This needs a non-null attack, since it writes the resolved attack's name rather than
      // attackId.
      buf.m_130070_(this.attack.getAttackName());
      // The name, count, stacks, flag order must match decode; the count tells decode how many
      // stacks to read.
      buf.writeInt(this.costs.size());

      for (ItemStack stack : this.costs) {
         buf.m_130055_(stack);
      }

      buf.writeBoolean(this.learnable);
   }

   public void decode(FriendlyByteBuf buf) {
      // Both the id and the attack are set on decode, so attack() can resolve a null result later.
      this.attackId = buf.m_130277_();
      this.attack = AttackRegistry.getAttackBase(this.attackId).orElse(null);
      int count = buf.readInt();
      this.costs = Lists.newArrayList();

      for (int i = 0; i < count; i++) {
         this.costs.add(buf.m_130267_());
      }

      this.learnable = buf.readBoolean();
   }

   public void readFromNBT(CompoundTag compound) {
      this.attackId = compound.m_128461_("move");
      this.attack = AttackRegistry.getAttackBase(this.attackId).orElse(null);
      this.costs = Lists.newArrayList();
      // Type 10 is the NBT compound tag id, so only compound entries are read from the list.
      ListTag list = compound.m_128437_("costs", 10);

      for (Tag base : list) {
         CompoundTag cost = (CompoundTag)base;
         this.costs.add(ItemStack.m_41712_(cost));
      }

      this.learnable = compound.m_128471_("learnable");
   }

   public CompoundTag writeToNBT(CompoundTag compound) {
      // Writes the resolved attack's name, or an empty string when it is null; attackId itself is
      // never written.
      compound.m_128359_("move", this.attack == null ? "" : this.attack.getAttackName());
      ListTag list = new ListTag();

      for (ItemStack cost : this.costs) {
         list.add(cost.m_41739_(new CompoundTag()));
      }

      compound.m_128365_("costs", list);
      compound.m_128379_("learnable", this.learnable);
      return compound;
   }
}
