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

public class PokeStopTileEntity extends BlockEntity {

    private boolean oneTimeUse = false;
    private ResourceLocation lootTable = LootTableRegistration.COMMON_POKESTOP;

    /**
     * The default hologram colour is a light blue at full alpha. The alpha is saved and restored
     * along with the other channels.
     */
    private Color color = new Color(101, 217, 253, 255);
    private Color cooldownColor = Color.RED;
    /**
     * The scale is stored as a float and restored exactly. No range is enforced here or in the
     * setter.
     */
    private float scale = 3.0F;

    /**
     * There is at most one meaningful entry per player, because lookups return the first match.
     */
    private final List<LootClaim> claimed = new ArrayList<>();

    public PokeStopTileEntity(BlockPos pos, BlockState state) {
        super(TileEntityRegistration.POKESTOP.get(), pos, state);
    }

    public PokeStopTileEntity(BlockEntityType<?> tileEntityType, BlockPos pos, BlockState state)
    {
        super(tileEntityType, pos, state);
    }

    @Override
    public void m_183515_(CompoundTag tag)
    {
        super.m_183515_(tag);

        tag.m_128379_("PokeStopOneTimeUse", this.oneTimeUse);
        tag.m_128359_("PokeStopLootTable", this.lootTable.toString());

        tag.m_128405_("PokeStopColorRed", this.color.getRed());
        tag.m_128405_("PokeStopColorGreen", this.color.getGreen());
        tag.m_128405_("PokeStopColorBlue", this.color.getBlue());
        tag.m_128405_("PokeStopColorAlpha", this.color.getAlpha());
        tag.m_128405_("PokeStopCooldownColorRed", this.cooldownColor.getRed());
        tag.m_128405_("PokeStopCooldownColorGreen", this.cooldownColor.getGreen());
        tag.m_128405_("PokeStopCooldownColorBlue", this.cooldownColor.getBlue());
        tag.m_128405_("PokeStopCooldownColorAlpha", this.cooldownColor.getAlpha());
        tag.m_128350_("PokeStopScale", this.scale);

        if (!this.claimed.isEmpty()) {
            ListTag list = new ListTag();

            for(int i = 0; i < this.claimed.size(); ++i) {
                CompoundTag playerInfoTag = new CompoundTag();
                LootClaim playerClaim = this.claimed.get(i);
                // Only claims still on cooldown are written, so expired claims are dropped at save
                // time. This check uses the config loot time and never fires the cooldown event,
                // so a listener-adjusted cooldown does not affect what is persisted.
                if (!this.canClaim(playerClaim.getPlayerID())) {
                    playerInfoTag.m_128362_("Claimer", playerClaim.getPlayerID());
                    playerInfoTag.m_128356_("PokeStopTimeClaimed", playerClaim.getTimeClaimed());

                    list.add(playerInfoTag);
                }
            }

            tag.m_128365_("PokeStopClaimedPlayers", list);
        }
    }

    @Override
    public void m_142466_(CompoundTag tag)
    {
        this.oneTimeUse = tag.m_128471_("PokeStopOneTimeUse");
        // The loot table is stored as its string form and parsed back when loaded.
        this.lootTable = ResourceLocationHelper.of(tag.m_128461_("PokeStopLootTable"));

        this.color = new Color(tag.m_128451_("PokeStopColorRed"), tag.m_128451_("PokeStopColorGreen"), tag.m_128451_("PokeStopColorBlue"), tag.m_128451_("PokeStopColorAlpha"));
        this.cooldownColor = new Color(tag.m_128451_("PokeStopCooldownColorRed"), tag.m_128451_("PokeStopCooldownColorGreen"), tag.m_128451_("PokeStopCooldownColorBlue"), tag.m_128451_("PokeStopCooldownColorAlpha"));
        this.scale = tag.m_128457_("PokeStopScale");

        // The saved claims replace the current ones
        this.claimed.clear();
        if (tag.m_128441_("PokeStopClaimedPlayers")) {
            // Type 10 is the compound tag type, so only compound elements are listed and the cast
            // below holds.
            ListTag listtag = tag.m_128437_("PokeStopClaimedPlayers", 10);

            for(Tag element : listtag) {
                CompoundTag nbt = (CompoundTag) element;
                this.claimed.add(new LootClaim(nbt.m_128342_("Claimer"), nbt.m_128454_("PokeStopTimeClaimed")));
            }
        }

        // The parent is loaded after the fields. All keys read above are independent of it, so the
        // order does not matter for them.
        super.m_142466_(tag);
    }

    @Override
    public CompoundTag m_5995_()
    {
        // The update tag carries the full saved data, including colours, scale and active claims,
        // so the client can render cooldown state.
        CompoundTag nbt = super.m_5995_();
        // Expired claims are filtered out here as well, so clients never receive them.
        this.m_183515_(nbt);
        return nbt;
    }

    public ClientboundBlockEntityDataPacket getUpdatePacket()
    {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket pkt)
    {
        // The packet payload is loaded like a save, so the client copy is fully overwritten,
        // claims included.
        this.m_142466_(pkt.m_131708_());
    }

    public boolean canClaim(Player player) {
        LootClaim claim = this.getLootClaim(player.m_20148_());
        PokeStopEvent.CooldownCheck.PreCalculate cooldownCheckPreCalculate = new PokeStopEvent.CooldownCheck.PreCalculate(player, this, PixelmonConfigProxy.getSpawning().getPokeStop().getLootTime());
        // A cancelled pre-calculate event denies the claim outright, before any stored claim is
        // looked at.
        if (Pixelmon.EVENT_BUS.post(cooldownCheckPreCalculate)) {
            return false;
        }
        // Check if the player has claimed before
        if (claim != null) {
            // If it is one time use, player can never reuse it
            if (!this.oneTimeUse) {
                // Already claimed. Has it reset to be claimable again?
                if ((System.currentTimeMillis() - claim.getTimeClaimed()) / 1000 > cooldownCheckPreCalculate.getCooldownHours() * 3600L) {
                    // Time has passed. Remove player as a claimer and tell user they can claim
                    this.removeClaimer(player.m_20148_());
                    return true;
                }
            }
        } else {
            // Player hasn't claimed yet
            return true;
        }
        // This is reached when the stop is one-time use and the player has a claim, or when the
        // cooldown has not yet passed.
        return false;
    }

    /**
     * Checks if the provided player can claim the pokestop
     *
     * @param playerID The player's UUID
     * @return If the player can claim the item from the PokeStop
     */
    @Deprecated
    public boolean canClaim(UUID playerID) {
        LootClaim claim = this.getLootClaim(playerID);

        // Check if the player has claimed before
        if (claim != null) {
            // If it is one time use, player can never reuse it
            if (!this.oneTimeUse) {
                // Already claimed. Has it reset to be claimable again?
                return (System.currentTimeMillis() - claim.getTimeClaimed()) / 1000 > PixelmonConfigProxy.getSpawning().getPokeStop().getLootTime() * 3600L;
            }
        } else {
            return true;
        }
        return false;
    }

    /**
     * Gets the LootClaim of the provided player
     *
     * @param player The player
     * @return A LootClaim instance holding the player ID and the time it was 'claimed'
     */
    public LootClaim getLootClaim(Player player) {
        return this.getLootClaim(player.m_20148_());
    }

    /**
     * Gets the LootClaim of the provided ID
     *
     * @param playerID The player's UUID
     * @return A LootClaim instance holding the player ID and the time it was 'claimed'
     */
    public LootClaim getLootClaim(UUID playerID) {
        for (LootClaim entry : this.claimed) {
            if (entry.getPlayerID().equals(playerID)) {
                return entry;
            }
        }
        return null;
    }

    /**
     * Adds a claimer to the pokestop.
     *
     * @param playerID The player's UUID to claim the item
     */
    public void addClaimer(UUID playerID) {
        // No duplicate check is made. A player who is added twice gets two entries, lookups see
        // only the first, and each removal deletes just one.
        this.claimed.add(new LootClaim(playerID, System.currentTimeMillis()));
    }

    /**
     * Removes a claimer from the pokestop.
     *
     * @param playerID The player's UUID to remove from the claimer list
     */
    public void removeClaimer(UUID playerID) {
        // If the player has no claim, the lookup yields null, and removing null from the list
        // changes nothing.
        this.claimed.remove(this.getLootClaim(playerID));
    }

    /**
     * Sets if the PokeStop can only be looted once by each player.
     *
     * @param oneTimeUse One time use
     */
    public void setOneTimeUse(boolean oneTimeUse) {
        this.oneTimeUse = oneTimeUse;
    }

    /** @return If the PokeStop can only be looted once by each player. */
    public boolean isOneTimeUse() {
        return this.oneTimeUse;
    }

    public boolean isUsableByPlayer(Player player) {
        // The block at this position must still be this instance, and the player must be within 8
        // blocks of its centre. The squared distance is compared with 64 (8 × 8), and 0.5 is added
        // to each coordinate to reach the centre.
        return this.f_58857_.m_7702_(this.f_58858_) == this && player.m_20275_((double)this.f_58858_.m_123341_() + (double)0.5F, (double)this.f_58858_.m_123342_() + (double)0.5F, (double)this.f_58858_.m_123343_() + (double)0.5F) < (double)64.0F;
    }

    /** Gets the type of Loot Table that is on the PokeStop */
    public ResourceLocation getLootTable() {
        return lootTable;
    }

    /**
     * Sets the type of Loot Table that is on the PokeStop.
     *
     * @param lootTable The Loot Table
     * @return PokeStopTileEntity for chained calls
     */
    public PokeStopTileEntity setLootTable(ResourceLocation lootTable) {
        this.lootTable = lootTable;
        return this;
    }

    /** @return The scale of the hologram */
    public float getScale() {
        return scale;
    }

    /**
     * Sets the scale of the hologram.
     *
     * @param scale The scale of the hologram
     * @return PokeStopTileEntity for chained calls
     */
    public PokeStopTileEntity setScale(float scale) {
        this.scale = scale;
        return this;
    }

    /** @return The color of the hologram */
    public Color getColor() {
        return color;
    }

    /**
     * Sets the color of the hologram.
     *
     * @param color The color of the hologram
     * @return PokeStopTileEntity for chained calls
     */
    public PokeStopTileEntity setColor(Color color) {
        this.color = color;
        return this;
    }

    /** @return The cooldown color of the hologram */
    public Color getCooldownColor() {
        return cooldownColor;
    }

    /**
     * Sets the cooldown color of the hologram.
     *
     * @param cooldownColor The cooldown color of the hologram
     * @return PokeStopTileEntity for chained calls
     */
    public PokeStopTileEntity setCooldownColor(Color cooldownColor) {
        this.cooldownColor = cooldownColor;
        return this;
    }

    @Override
    public Packet m_58483_()
    {
        // The update packet is built from the update tag above, so it has the same contents as a
        // save.
        return (Packet) this.getUpdatePacket();
    }
}
