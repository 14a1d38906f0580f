/*
 * A held item that records uses of technical-record moves in a tr8 compound on its stack. The
 * first eligible move used imprints its id with a count of 1, and later uses of that same move
 * raise the count. At the cap, the held item is swapped for that move's record from gen8TRs. The
 * tooltip reads the same id, count and max_count entries. The cap comes from max_count on the
 * stack, else from maxImprintCount, else 25.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.google.common.collect.Maps;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.config.PixelmonCreativeTabs;
import com.pixelmonmod.pixelmon.config.PixelmonItemsTMs;
import com.pixelmonmod.pixelmon.enums.ITechnicalMove;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.ItemHeld;

import java.util.List;
import java.util.Map;

import net.minecraft.client.resources.I18n;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public class ItemBlankTechnicalRecord extends ItemHeld {

    /**
     * A per-move cap shared by all stacks. A move missing from the map uses 25, and -1 means the
     * move never imprints on a blank record.
     */
    public static final Map<ITechnicalMove, Integer> maxImprintCount = Maps.newHashMap();

    public ItemBlankTechnicalRecord() {
        super(EnumHeldItems.other, "tr8_blank");
        this.func_77637_a(PixelmonCreativeTabs.tms);
        this.func_77625_d(1);
        this.setNoRepair();
    }

    @Override
    public void func_77624_a(ItemStack stack, World world, List<String> tooltip, ITooltipFlag advanced) {
        NBTTagCompound compound = stack.func_190925_c("tr8");
        // An id of 0 marks a record with nothing imprinted yet, which falls back to the parent
        // tooltip.
        if(compound.func_74762_e("id") != 0) {
            int trId = compound.func_74762_e("id");
            short count = compound.func_74765_d("count");
            ITechnicalMove move = ITechnicalMove.Gen8TechnicalRecords.getTr(trId);
            // A max_count stored on the stack overrides the shared map, so individual stacks can
            // carry their own cap.
            int maxCount = compound.func_74764_b("max_count") ? compound.func_74765_d("max_count") : maxImprintCount.getOrDefault(move, 25);
            tooltip.add(I18n.func_135052_a("tm.blankdata.tooltip", move.getAttack().getLocalizedName(), count, maxCount));
        } else {
            super.func_77624_a(stack, world, tooltip, advanced);
        }
    }

    @Override
    public void onAttackUsed(PixelmonWrapper user, Attack attack) {
        ItemStack stack = user.pokemon.getHeldItem();
        // The item only reacts when the holder's current item is this record.
        if(stack.func_77973_b() != this) return;
        // The lookup goes by the actual move's name, so a move with no technical record yields
        // null and leaves the stack untouched.
        ITechnicalMove move = ITechnicalMove.Gen8TechnicalRecords.getTr(attack.getActualMove().getAttackName());
        if(move != null){
            NBTTagCompound compound = stack.func_190925_c("tr8");
            if(compound.func_74762_e("id") == 0){

                // A cap of -1 blocks the first imprint, so the record stays blank.
                if(maxImprintCount.getOrDefault(move, 25) == -1) return;

                compound.func_74768_a("id", move.getId());
                compound.func_74777_a("count", (short) 1);
            } else {

                // Using a move other than the imprinted one changes nothing.
                if(compound.func_74762_e("id") == move.getId()) {
                    compound.func_74777_a("count", (short) (byte) (compound.func_74765_d("count") + 1));

                    int maxCount = compound.func_74764_b("max_count") ? compound.func_74765_d("max_count") : maxImprintCount.getOrDefault(move, 25);
                    // With the default cap of 25, the 25th matching use takes the count from 24 to
                    // 25, meets the cap, and replaces the held item.
                    if(maxCount <= compound.func_74765_d("count")){
                        user.pokemon.setHeldItem(new ItemStack(PixelmonItemsTMs.gen8TRs.get(move)));
                    }
                }
            }

        }
    }

    @Override
    public void func_77663_a(ItemStack stack, World worldIn, Entity entityIn, int itemSlot, boolean isSelected) {
        if(stack.func_77942_o()) {
            if(stack.func_77978_p().func_74764_b("tr8")) {
                stack.func_190919_e("tr8");
            }
        }
    }
}
