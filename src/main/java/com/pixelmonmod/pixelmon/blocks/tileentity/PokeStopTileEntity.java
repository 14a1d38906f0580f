/*
 * Holds the state of a loot-giving block that can be animated: its loot table, a one-time-use
 * flag, display colours, scale and a list of per-player claims with claim times. The claim-check
 * methods compare the time since a player's stored claim against a cooldown in hours, and the add
 * and remove methods edit that same list. The save method writes every field under fixed keys, and
 * the load method reads those keys back. The update tag reuses the save method, and the
 * data-packet handler feeds the received tag into the load method, so the client mirrors the same
 * fields.
 */
package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.events.PokeStopEvent;
import com.pixelmonmod.pixelmon.api.util.LootClaim;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;
import com.pixelmonmod.pixelmon.world.generation.loot.LootTableRegistration;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class PokeStopTileEntity extends BlockEntity implements GeoBlockEntity {

    private boolean oneTimeUse = false;
    private ResourceLocation lootTable = LootTableRegistration.COMMON_POKESTOP;
    private Color color = new Color(101, 217, 253, 255);
    private Color cooldownColor = Color.RED;
    private float scale = 3;
    private final AnimatableInstanceCache animatableInstanceCache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Players are matched by UUID in list order, and nothing here stops two entries for one
     * player.
     */
    private final List<LootClaim> claimed = new ArrayList<>();

    public PokeStopTileEntity(BlockPos blockPos, BlockState blockState) {
        super(TileEntityRegistration.POKESTOP.get(), blockPos, blockState);
    }

    public PokeStopTileEntity(BlockEntityType<?> typeIn, BlockPos blockPos, BlockState blockState) {
        super(typeIn, blockPos, blockState);
    }

    @Override
    public void m_183515_(CompoundTag compound) {
        super.m_183515_(compound);
        compound.m_128379_("PokeStopOneTimeUse", this.oneTimeUse);
        compound.m_128359_("PokeStopLootTable", this.lootTable.toString());

        compound.m_128405_("PokeStopColorRed", this.color.getRed());
        compound.m_128405_("PokeStopColorGreen", this.color.getGreen());
        compound.m_128405_("PokeStopColorBlue", this.color.getBlue());
        compound.m_128405_("PokeStopColorAlpha", this.color.getAlpha());

        compound.m_128405_("PokeStopCooldownColorRed", this.cooldownColor.getRed());
        compound.m_128405_("PokeStopCooldownColorGreen", this.cooldownColor.getGreen());
        compound.m_128405_("PokeStopCooldownColorBlue", this.cooldownColor.getBlue());
        compound.m_128405_("PokeStopCooldownColorAlpha", this.cooldownColor.getAlpha());

        compound.m_128350_("PokeStopScale", this.scale);

        // A list tag is still written when every claim has expired; it is then empty.
        if(!claimed.isEmpty()) {
            ListTag list = new ListTag();
            for (int i = 0; i < this.claimed.size(); i++) {
                CompoundTag playerInfoTag = new CompoundTag();
                LootClaim playerClaim = this.claimed.get(i);
                // Only claims still on cooldown are persisted
                if (!this.canClaim(playerClaim.getPlayerID())) {
                    playerInfoTag.m_128362_("Claimer", playerClaim.getPlayerID());
                    playerInfoTag.m_128356_("PokeStopTimeClaimed", playerClaim.getTimeClaimed());
                    list.add(playerInfoTag);
                }
            }
            compound.m_128365_("PokeStopClaimedPlayers", list);
        }
    }

    @Override
    public void m_142466_(CompoundTag compound) {
        this.oneTimeUse = compound.m_128471_("PokeStopOneTimeUse");
        this.lootTable = ResourceLocationHelper.of(compound.m_128461_("PokeStopLootTable"));
        this.color = new Color(
                compound.m_128451_("PokeStopColorRed"),
                compound.m_128451_("PokeStopColorGreen"),
                compound.m_128451_("PokeStopColorBlue"),
                compound.m_128451_("PokeStopColorAlpha")
        );
        this.cooldownColor = new Color(
                compound.m_128451_("PokeStopCooldownColorRed"),
                compound.m_128451_("PokeStopCooldownColorGreen"),
                compound.m_128451_("PokeStopCooldownColorBlue"),
                compound.m_128451_("PokeStopCooldownColorAlpha")
        );
        this.scale = compound.m_128457_("PokeStopScale");
        // Cleared first so that loading again replaces the claims instead of appending duplicates.
        claimed.clear();
        if (compound.m_128441_("PokeStopClaimedPlayers")) {
            // Type 10 is the compound tag type, which matches the cast below.
            ListTag claimedTag = compound.m_128437_("PokeStopClaimedPlayers", 10);
            for(Tag element : claimedTag) {
                CompoundTag nbt = (CompoundTag) element;
                claimed.add(new LootClaim(nbt.m_128342_("Claimer"), nbt.m_128454_("PokeStopTimeClaimed")));
            }
        }
        // The parent's load runs last, after every field of this block has been set.
        super.m_142466_(compound);
    }

    @Override
    public CompoundTag m_5995_() {
        CompoundTag nbt = super.m_5995_();
        // Writing every field into the base tag lets the client rebuild colour, scale and claims
        // from it.
        m_183515_(nbt);
        return nbt;
    }

    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public void onDataPacket(Connection connection, ClientboundBlockEntityDataPacket packet) {
        // The received tag goes through the same load path as saved data, so the client's claim
        // list is replaced.
        this.m_142466_(packet.m_131708_());
    }

    public boolean canClaim(Player player) {
        LootClaim claim = this.getLootClaim(player.m_20148_());
        // The cooldown hours are taken from this event object, which starts from the configured
        // loot time.
        PokeStopEvent.CooldownCheck.PreCalculate cooldownCheckPreCalculate = new PokeStopEvent.CooldownCheck.PreCalculate(player, this, PixelmonConfigProxy.getSpawningPokeStop().getLootTime());
        // When posting the event returns true, the claim is refused before any stored claim is
        // looked at.
        if (Pixelmon.EVENT_BUS.post(cooldownCheckPreCalculate)) return false;
        if (claim != null) {
            if (!this.oneTimeUse) {
                // Integer division drops the milliseconds. With 24 hours the limit is 86400 s:
                // 86,400,999 ms gives 86400, which is not greater, so it is refused, while
                // 86,401,000 ms gives 86401 and is allowed.
                if ((System.currentTimeMillis() - claim.getTimeClaimed()) / 1000 > cooldownCheckPreCalculate.getCooldownHours() * 3600L) {
                    // The expired claim is dropped here. Because getLootClaim returns the first
                    // match, leaving it would hide a newer claim added later by addClaimer.
                    this.removeClaimer(player.m_20148_());
                    return true;
                } else {
                    return false;
                }
            }
            // A one-time-use block refuses any player who has a claim, however old it is.
            return false;
        }
        return true;
    }

    @Deprecated
    public boolean canClaim(UUID playerID) {
        LootClaim claim = this.getLootClaim(playerID);
        if (claim != null) {
            if (!this.oneTimeUse) {
                // Uses the configured loot time directly, posts no event and leaves an expired
                // claim in the list.
                return (System.currentTimeMillis() - claim.getTimeClaimed()) / 1000 > PixelmonConfigProxy.getSpawningPokeStop().getLootTime() * 3600L;
            }
            return false;
        }
        return true;
    }

    public LootClaim getLootClaim(Player player) {
        return getLootClaim(player.m_20148_());
    }

    /**
     * Linear scan that returns the earliest matching claim, or null when the player has none.
     */
    public LootClaim getLootClaim(UUID playerID) {
        for (LootClaim claim : this.claimed) {
            if (claim.getPlayerID().equals(playerID)) {
                return claim;
            }
        }
        return null;
    }

    public void addClaimer(UUID playerID) {
        // Appends without checking for an existing claim, and the time is recorded in epoch
        // milliseconds.
        this.claimed.add(new LootClaim(playerID, System.currentTimeMillis()));
    }

    public void removeClaimer(UUID playerID) {
        // When the player has no claim, the lookup gives null and removing null from the list
        // changes nothing; only the first matching entry is removed.
        this.claimed.remove(getLootClaim(playerID));
    }

    public void setOneTimeUse(boolean oneTimeUse) {
        this.oneTimeUse = oneTimeUse;
    }

    public boolean isOneTimeUse() {
        return this.oneTimeUse;
    }

    public boolean isUsableByPlayer(Player player) {
        // Requires the level to still hold this exact entity at its position, and the player must
        // be within the value 64 measured from the block's centre (each coordinate plus 0.5).
        return this.f_58857_.m_7702_(this.f_58858_) == this && player.m_20275_(this.f_58858_.m_123341_() + 0.5, this.f_58858_.m_123342_() + 0.5, this.f_58858_.m_123343_() + 0.5) < 64.0;
    }

    public ResourceLocation getLootTable() {
        return this.lootTable;
    }

    public PokeStopTileEntity setLootTable(ResourceLocation lootTable) {
        this.lootTable = lootTable;
        return this;
    }

    public float getScale() {
        return this.scale;
    }

    public PokeStopTileEntity setScale(float scale) {
        this.scale = scale;
        return this;
    }

    public Color getColor() {
        return this.color;
    }

    public PokeStopTileEntity setColor(Color color) {
        this.color = color;
        return this;
    }

    public Color getCooldownColor() {
        return this.cooldownColor;
    }

    public PokeStopTileEntity setCooldownColor(Color cooldownColor) {
        this.cooldownColor = cooldownColor;
        return this;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The handler sets the same looping animation each time it runs and always continues, so
        // the block animates without stopping.
        controllers.add(new AnimationController<>(this, "animation.model.spinny", (event) -> {
            event.getController().setAnimation(RawAnimation.begin().then("animation.model.spinny", Animation.LoopType.LOOP));
            return PlayState.CONTINUE;
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.animatableInstanceCache;
    }

    @Override
    public Packet m_58483_() {
        // Returns the same packet as getUpdatePacket, so both entry points send identical data.
        return getUpdatePacket();
    }
}
