/*
 * Creates the mod's custom wood types, six for berry trees and three for ultra trees. Each is
 * built in static initialization by passing a new WoodType to WoodType.m_61844_ and keeping what
 * that call returns. Every name is a pixelmon-namespaced location turned into a string, for
 * example pixelmon:blue_berry_wood. Every one uses BlockSetType.f_271198_ as its block set.
 */
package com.pixelmonmod.pixelmon.init.registry;

import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.WoodType;

/**
 * All custom WoodType class registration goes here!
 */
public class PixelmonWoodType {
    /*Berry Leaf Trees*/
    public static WoodType BLUE_BERRY_WOOD = WoodType.m_61844_(new WoodType(ResourceLocationHelper.of("pixelmon", "blue_berry_wood").toString(), BlockSetType.f_271198_));
    /**
     * Every wood type here shares the same block set, so they differ only in name; giving one its
     * own block set means changing only its second constructor argument.
     */
    public static WoodType GREEN_BERRY_WOOD = WoodType.m_61844_(new WoodType(ResourceLocationHelper.of("pixelmon", "green_berry_wood").toString(), BlockSetType.f_271198_));
    public static WoodType PINK_BERRY_WOOD = WoodType.m_61844_(new WoodType(ResourceLocationHelper.of("pixelmon", "pink_berry_wood").toString(), BlockSetType.f_271198_));
    public static WoodType PURPLE_BERRY_WOOD = WoodType.m_61844_(new WoodType(ResourceLocationHelper.of("pixelmon", "purple_berry_wood").toString(), BlockSetType.f_271198_));
    public static WoodType RED_BERRY_WOOD = WoodType.m_61844_(new WoodType(ResourceLocationHelper.of("pixelmon", "red_berry_wood").toString(), BlockSetType.f_271198_));
    public static WoodType YELLOW_BERRY_WOOD = WoodType.m_61844_(new WoodType(ResourceLocationHelper.of("pixelmon", "yellow_berry_wood").toString(), BlockSetType.f_271198_));
    /*Ultra Trees*/
    public static WoodType ULTRA_JUNGLE_WOOD = WoodType.m_61844_(new WoodType(ResourceLocationHelper.of("pixelmon", "ultra_jungle_wood").toString(), BlockSetType.f_271198_));
    /**
     * The name string is all that sets each type apart here; ultra ginkgo becomes
     * pixelmon:ultra_ginkgo_wood through the location's toString.
     */
    public static WoodType ULTRA_GINKGO_WOOD = WoodType.m_61844_(new WoodType(ResourceLocationHelper.of("pixelmon", "ultra_ginkgo_wood").toString(), BlockSetType.f_271198_));
    public static WoodType ULTRA_ELM_WOOD = WoodType.m_61844_(new WoodType(ResourceLocationHelper.of("pixelmon", "ultra_elm_wood").toString(), BlockSetType.f_271198_));
}
