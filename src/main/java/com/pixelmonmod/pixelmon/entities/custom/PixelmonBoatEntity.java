/*
 * A boat entity whose wood type is kept in synced entity data and decides which item the boat
 * stands for. The type gets a default in m_8097_ through define, which also creates the
 * EntityDataSyncManager. setWoodType sends new values through WOOD_TYPE_DATA_SYNC, whose callback
 * writes the woodType field. Saving writes the type's name under "BoatType". Loading looks that
 * name up among all WoodType values and routes the result back through setWoodType. m_7350_
 * forwards each synced-data change to the matching DataSync, which keeps the field current.
 */
package com.pixelmonmod.pixelmon.entities.custom;

import com.pixelmonmod.pixelmon.api.data.DataSync;
import com.pixelmonmod.pixelmon.api.data.PixelmonDataSerializers;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityDataSyncManager;
import com.pixelmonmod.pixelmon.init.registry.EntityRegistration;
import com.pixelmonmod.pixelmon.init.registry.PixelmonWoodType;

import java.util.stream.Collectors;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class PixelmonBoatEntity extends Boat {

    /**
     * This callback is the only code that assigns woodType, so the field changes only when this
     * sync delivers a value.
     */
    public static final DataSync<PixelmonBoatEntity, WoodType> WOOD_TYPE_DATA_SYNC = new DataSync<>(PixelmonBoatEntity.class, PixelmonDataSerializers.WOOD_TYPE, (pixelmonBoatEntity, woodType) -> pixelmonBoatEntity.woodType = woodType);
    protected WoodType woodType;
    protected EntityDataSyncManager dataSyncManager;

    public PixelmonBoatEntity(EntityType<? extends Boat> type, Level level) {
        super((EntityType<? extends Boat>) type, level);
        this.f_19850_ = true;
    }

    /**
     * Places the boat at the given coordinates with the registered BOAT type; f_19790_, f_19791_
     * and f_19792_ are also set to the same coordinates.
     */
    public PixelmonBoatEntity(Level level, double x, double y, double z) {
        super((EntityType<? extends Boat>) EntityRegistration.BOAT.get(), level);
        this.m_6034_(x, y, z);
        this.m_20256_(Vec3.f_82478_);
        this.f_19790_ = x;
        this.f_19791_ = y;
        this.f_19792_ = z;
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // A boat has blue berry wood until a loaded save or setWoodType gives it another type.
        define(WOOD_TYPE_DATA_SYNC, PixelmonWoodType.BLUE_BERRY_WOOD);
    }

    protected <A> void define(DataSync<?, A> sync, A value) {
        // The manager is created on the first define call, and any later sync registrations reuse
        // that same instance.
        if (this.dataSyncManager == null) {
            this.dataSyncManager = new EntityDataSyncManager();
        }
        this.dataSyncManager.define(this, sync, value);
    }

    @Override
    public Item m_38369_() {
        // Each check compares by identity against a PixelmonWoodType constant; any other type,
        // including null, falls through to return null.
        if (this.getWoodType() == PixelmonWoodType.BLUE_BERRY_WOOD) {
            return PixelmonItems.blue_berry_wood_boat;
        } else if (this.getWoodType() == PixelmonWoodType.GREEN_BERRY_WOOD) {
            return PixelmonItems.green_berry_wood_boat;
        } else if (this.getWoodType() == PixelmonWoodType.PINK_BERRY_WOOD) {
            return PixelmonItems.pink_berry_wood_boat;
        } else if (this.getWoodType() == PixelmonWoodType.PURPLE_BERRY_WOOD) {
            return PixelmonItems.purple_berry_wood_boat;
        } else if (this.getWoodType() == PixelmonWoodType.RED_BERRY_WOOD) {
            return PixelmonItems.red_berry_wood_boat;
        } else if (this.getWoodType() == PixelmonWoodType.YELLOW_BERRY_WOOD) {
            return PixelmonItems.yellow_berry_wood_boat;
        } else if (this.getWoodType() == PixelmonWoodType.ULTRA_ELM_WOOD) {
            return PixelmonItems.ultra_elm_boat;
        } else if (this.getWoodType() == PixelmonWoodType.ULTRA_GINKGO_WOOD) {
            return PixelmonItems.ultra_gingko_boat;
        } else if (this.getWoodType() == PixelmonWoodType.ULTRA_JUNGLE_WOOD) {
            return PixelmonItems.ultra_jungle_boat;
        } else {
            return null;
        }
    }

    public WoodType getWoodType() {
        return this.woodType;
    }

    public void setWoodType(WoodType woodType) {WOOD_TYPE_DATA_SYNC.set(this, woodType);}

    @Override
    public ItemStack getPickedResult(HitResult target) {
        return super.getPickedResult(target);
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return super.m_5654_();
    }

    @Override
    protected void m_7380_(CompoundTag pCompoundTag) {
        super.m_7380_(pCompoundTag);
        // woodType must be non-null here, because its name is read without a check.
        pCompoundTag.m_128359_("BoatType", this.woodType.f_61839_());
    }

    @Override
    protected void m_7378_(CompoundTag pCompoundTag) {
        super.m_7378_(pCompoundTag);
        String type = pCompoundTag.m_128461_("BoatType");
        // Matching ignores case and picks a random entry among the matches; a stored name that
        // equals one wood type's f_61839_ in different letter case still restores that type.
        this.setWoodType(RandomHelper.getRandomElementFromCollection(WoodType.m_61843_().filter((candidate) -> candidate.f_61839_().equalsIgnoreCase(type)).collect(Collectors.toList())));
    }

    @Override
    public void m_7350_(EntityDataAccessor<?> key) {
        super.m_7350_(key);
        DataSync<?, ?> dataSync = this.dataSyncManager.getSync(key);
        // Keys that have no registered sync reach only the superclass handler.
        if (dataSync != null) dataSync.onSyncedDataUpdated(key, this);
    }
}
