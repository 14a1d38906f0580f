/*
 * Interaction result that rolls a loot table, named by the resource location stored under
 * "loot_table", and gives the generated stacks to the interacting player. Handling resolves the
 * table through the server the player is on and builds loot parameters from the player's level and
 * from values taken from the player. It then generates the stacks and passes each one to the
 * player's inventory.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.result.type.player;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.ImmutableInteractionResult;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;

public class RewardLootTableInteractionResult extends ImmutableInteractionResult {
    /**
     * Decodes ids such as "namespace:path" through the resource location codec; only the id is
     * parsed here, so an id that names no table is not caught at decode time.
     */
    public static final Codec<RewardLootTableInteractionResult> CODEC = RecordCodecBuilder.create(i -> i.group(
            ResourceLocation.f_135803_.fieldOf("loot_table").forGetter(o -> o.lootTable))
            .apply(i, RewardLootTableInteractionResult::new));
    protected final ResourceLocation lootTable;

    protected RewardLootTableInteractionResult(ResourceLocation lootTable) {
        super(CODEC);
        this.lootTable = lootTable;
    }

    public static RewardLootTableInteractionResult of(ResourceLocation lootTable) {
        return new RewardLootTableInteractionResult(lootTable);
    }

    @Override
    public void handle(InteractionContext context) {
        ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER);

        if (player == null) {
            return;
        }

        MinecraftServer server = player.m_20194_();
        // The table is looked up again on every handle call rather than stored in the result.
        LootTable lootTable = server.m_278653_().m_278676_(this.lootTable);
        // Every parameter comes from the player: the level, a position built from the player's
        // position, the value from m_36336_, and the player itself under f_81455_.
        LootParams.Builder builder = new LootParams.Builder(player.m_284548_())
                .m_287286_(LootContextParams.f_81460_, Vec3.m_82512_(player.m_20183_()))
                .m_287239_(player.m_36336_())
                .m_287286_(LootContextParams.f_81455_, player);
        // Generated stacks are added one by one; whatever the inventory cannot take is dropped at
        // the player by placeItemBackInInventory.
        ObjectArrayList<ItemStack> items = lootTable.m_287195_(builder.m_287235_(LootContextParamSets.f_81412_));
        // Stacks are handed over in the order they were generated; an empty roll gives an empty
        // list and the loop does nothing.
        for (ItemStack item : items) {
            player.m_150109_().m_150079_(item);
        }
    }
}
