/*
 * Gives typed static handles to the mod's blocks: each public static final Block field carries an
 * @ObjectHolder whose value is "pixelmon:" followed by the field's own name, and whose
 * registryName "block" selects the block registry. Forge writes the registered Block into each
 * field reflectively, and because a null initializer is not a compile-time constant, reads of
 * these fields are not folded into calling code and see the injected value. Fields are kept in
 * alphabetical order of their ids, and a new holder binds only if its id matches a registered
 * block exactly.
 */
package com.pixelmonmod.pixelmon.api.registries;

import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ObjectHolder;

// Registry-bound block fields, filled in through @ObjectHolder once BlockRegistration has run; until then each reads null.
public class PixelmonBlocks {

    /**
     * Alphabetical order by id starts here: "aluminium_block" sorts before "anvil" because 'l'
     * comes before 'n', and each later field follows the same rule, so a new holder can be placed
     * by its id alone.
     */
    @ObjectHolder(value = "pixelmon:aluminium_block", registryName = "block")
    public static final Block aluminium_block = null;

    // No longer registered: old saves remap pixelmon:anvil to the vanilla anvil (CommonProxy), so this stays null.
    @ObjectHolder(value = "pixelmon:anvil", registryName = "block")
    public static final Block anvil = null;

    /**
     * Seven apricorn plant holders follow, one per colour: black, blue, green, pink, red, white
     * and yellow. Each colour has its own id, so there is no single shared plant field to read.
     */
    @ObjectHolder(value = "pixelmon:apricorn_plant_black", registryName = "block")
    public static final Block apricorn_plant_black = null;

    @ObjectHolder(value = "pixelmon:apricorn_plant_blue", registryName = "block")
    public static final Block apricorn_plant_blue = null;

    @ObjectHolder(value = "pixelmon:apricorn_plant_green", registryName = "block")
    public static final Block apricorn_plant_green = null;

    @ObjectHolder(value = "pixelmon:apricorn_plant_pink", registryName = "block")
    public static final Block apricorn_plant_pink = null;

    @ObjectHolder(value = "pixelmon:apricorn_plant_red", registryName = "block")
    public static final Block apricorn_plant_red = null;

    @ObjectHolder(value = "pixelmon:apricorn_plant_white", registryName = "block")
    public static final Block apricorn_plant_white = null;

    @ObjectHolder(value = "pixelmon:apricorn_plant_yellow", registryName = "block")
    public static final Block apricorn_plant_yellow = null;

    /**
     * One of four chest holders, with master_chest, poke_chest and ultra_chest; ordering by id
     * scatters them through the class instead of grouping them.
     */
    @ObjectHolder(value = "pixelmon:beast_chest", registryName = "block")
    public static final Block beast_chest = null;

    /**
     * Start of the colour sets. Sixteen colours appear, and each has the same nine kinds, named
     * colour_kind: cushion_chair, day_care, floor_gym_sign, folding_chair, healer, letter_box,
     * mail_box, pc and water_float. Some colours add extra ids, so a colour has between nine and
     * thirteen holders.
     */
    @ObjectHolder(value = "pixelmon:black_cushion_chair", registryName = "block")
    public static final Block black_cushion_chair = null;

    @ObjectHolder(value = "pixelmon:black_day_care", registryName = "block")
    public static final Block black_day_care = null;

    @ObjectHolder(value = "pixelmon:black_floor_gym_sign", registryName = "block")
    public static final Block black_floor_gym_sign = null;

    /**
     * Each colour has two chair ids, cushion_chair and folding_chair, with day_care and
     * floor_gym_sign between them in id order.
     */
    @ObjectHolder(value = "pixelmon:black_folding_chair", registryName = "block")
    public static final Block black_folding_chair = null;

    @ObjectHolder(value = "pixelmon:black_healer", registryName = "block")
    public static final Block black_healer = null;

    /**
     * letter_box and mail_box are distinct ids in each colour, each with its own field.
     */
    @ObjectHolder(value = "pixelmon:black_letter_box", registryName = "block")
    public static final Block black_letter_box = null;

    @ObjectHolder(value = "pixelmon:black_mail_box", registryName = "block")
    public static final Block black_mail_box = null;

    @ObjectHolder(value = "pixelmon:black_pc", registryName = "block")
    public static final Block black_pc = null;

    /**
     * Black has ten ids, the nine shared kinds plus this tumblestone, which falls between black_pc
     * and black_water_float because 't' sorts between 'p' and 'w'.
     */
    @ObjectHolder(value = "pixelmon:black_tumblestone", registryName = "block")
    public static final Block black_tumblestone = null;

    /**
     * Ends the black set; blue follows because "bla" sorts before "blu".
     */
    @ObjectHolder(value = "pixelmon:black_water_float", registryName = "block")
    public static final Block black_water_float = null;

    /**
     * Blue is the first colour with berry wood signs. The standing sign and its wall variant are
     * separate ids, so each gets a holder; the same pair exists for green, pink, purple, red and
     * yellow.
     */
    @ObjectHolder(value = "pixelmon:blue_berry_wood_sign", registryName = "block")
    public static final Block blue_berry_wood_sign = null;

    @ObjectHolder(value = "pixelmon:blue_berry_wood_wall_sign", registryName = "block")
    public static final Block blue_berry_wood_wall_sign = null;

    /**
     * Blue has thirteen ids, the most of any colour here along with red: the nine shared kinds,
     * the two berry wood signs, blue_orb and blue_tumblestone.
     */
    @ObjectHolder(value = "pixelmon:blue_cushion_chair", registryName = "block")
    public static final Block blue_cushion_chair = null;

    @ObjectHolder(value = "pixelmon:blue_day_care", registryName = "block")
    public static final Block blue_day_care = null;

    @ObjectHolder(value = "pixelmon:blue_floor_gym_sign", registryName = "block")
    public static final Block blue_floor_gym_sign = null;

    @ObjectHolder(value = "pixelmon:blue_folding_chair", registryName = "block")
    public static final Block blue_folding_chair = null;

    @ObjectHolder(value = "pixelmon:blue_healer", registryName = "block")
    public static final Block blue_healer = null;

    @ObjectHolder(value = "pixelmon:blue_letter_box", registryName = "block")
    public static final Block blue_letter_box = null;

    @ObjectHolder(value = "pixelmon:blue_mail_box", registryName = "block")
    public static final Block blue_mail_box = null;

    /**
     * One of three orb holders, with jade_orb and red_orb; it sits between blue_mail_box and
     * blue_pc since 'o' sorts between 'm' and 'p'.
     */
    @ObjectHolder(value = "pixelmon:blue_orb", registryName = "block")
    public static final Block blue_orb = null;

    @ObjectHolder(value = "pixelmon:blue_pc", registryName = "block")
    public static final Block blue_pc = null;

    /**
     * Tumblestone holders exist only for black, blue and red.
     */
    @ObjectHolder(value = "pixelmon:blue_tumblestone", registryName = "block")
    public static final Block blue_tumblestone = null;

    @ObjectHolder(value = "pixelmon:blue_water_float", registryName = "block")
    public static final Block blue_water_float = null;

    /**
     * Twenty-six braille holders follow, one per letter a to z, named braille_block_ plus the
     * lowercase letter. They sit between the blue and brown sets because "bra" sorts after "blu"
     * and before "bro".
     */
    @ObjectHolder(value = "pixelmon:braille_block_a", registryName = "block")
    public static final Block braille_block_a = null;

    @ObjectHolder(value = "pixelmon:braille_block_b", registryName = "block")
    public static final Block braille_block_b = null;

    @ObjectHolder(value = "pixelmon:braille_block_c", registryName = "block")
    public static final Block braille_block_c = null;

    @ObjectHolder(value = "pixelmon:braille_block_d", registryName = "block")
    public static final Block braille_block_d = null;

    @ObjectHolder(value = "pixelmon:braille_block_e", registryName = "block")
    public static final Block braille_block_e = null;

    @ObjectHolder(value = "pixelmon:braille_block_f", registryName = "block")
    public static final Block braille_block_f = null;

    @ObjectHolder(value = "pixelmon:braille_block_g", registryName = "block")
    public static final Block braille_block_g = null;

    @ObjectHolder(value = "pixelmon:braille_block_h", registryName = "block")
    public static final Block braille_block_h = null;

    @ObjectHolder(value = "pixelmon:braille_block_i", registryName = "block")
    public static final Block braille_block_i = null;

    @ObjectHolder(value = "pixelmon:braille_block_j", registryName = "block")
    public static final Block braille_block_j = null;

    @ObjectHolder(value = "pixelmon:braille_block_k", registryName = "block")
    public static final Block braille_block_k = null;

    @ObjectHolder(value = "pixelmon:braille_block_l", registryName = "block")
    public static final Block braille_block_l = null;

    @ObjectHolder(value = "pixelmon:braille_block_m", registryName = "block")
    public static final Block braille_block_m = null;

    @ObjectHolder(value = "pixelmon:braille_block_n", registryName = "block")
    public static final Block braille_block_n = null;

    @ObjectHolder(value = "pixelmon:braille_block_o", registryName = "block")
    public static final Block braille_block_o = null;

    @ObjectHolder(value = "pixelmon:braille_block_p", registryName = "block")
    public static final Block braille_block_p = null;

    @ObjectHolder(value = "pixelmon:braille_block_q", registryName = "block")
    public static final Block braille_block_q = null;

    @ObjectHolder(value = "pixelmon:braille_block_r", registryName = "block")
    public static final Block braille_block_r = null;

    @ObjectHolder(value = "pixelmon:braille_block_s", registryName = "block")
    public static final Block braille_block_s = null;

    @ObjectHolder(value = "pixelmon:braille_block_t", registryName = "block")
    public static final Block braille_block_t = null;

    @ObjectHolder(value = "pixelmon:braille_block_u", registryName = "block")
    public static final Block braille_block_u = null;

    @ObjectHolder(value = "pixelmon:braille_block_v", registryName = "block")
    public static final Block braille_block_v = null;

    @ObjectHolder(value = "pixelmon:braille_block_w", registryName = "block")
    public static final Block braille_block_w = null;

    @ObjectHolder(value = "pixelmon:braille_block_x", registryName = "block")
    public static final Block braille_block_x = null;

    @ObjectHolder(value = "pixelmon:braille_block_y", registryName = "block")
    public static final Block braille_block_y = null;

    @ObjectHolder(value = "pixelmon:braille_block_z", registryName = "block")
    public static final Block braille_block_z = null;

    /**
     * Brown has exactly the nine shared kinds, as do cyan, gray, light_blue, light_gray, lime,
     * magenta, orange and white.
     */
    @ObjectHolder(value = "pixelmon:brown_cushion_chair", registryName = "block")
    public static final Block brown_cushion_chair = null;

    @ObjectHolder(value = "pixelmon:brown_day_care", registryName = "block")
    public static final Block brown_day_care = null;

    @ObjectHolder(value = "pixelmon:brown_floor_gym_sign", registryName = "block")
    public static final Block brown_floor_gym_sign = null;

    @ObjectHolder(value = "pixelmon:brown_folding_chair", registryName = "block")
    public static final Block brown_folding_chair = null;

    @ObjectHolder(value = "pixelmon:brown_healer", registryName = "block")
    public static final Block brown_healer = null;

    @ObjectHolder(value = "pixelmon:brown_letter_box", registryName = "block")
    public static final Block brown_letter_box = null;

    @ObjectHolder(value = "pixelmon:brown_mail_box", registryName = "block")
    public static final Block brown_mail_box = null;

    @ObjectHolder(value = "pixelmon:brown_pc", registryName = "block")
    public static final Block brown_pc = null;

    @ObjectHolder(value = "pixelmon:brown_water_float", registryName = "block")
    public static final Block brown_water_float = null;

    /**
     * clear_bell and tidal_bell are the only two bell holders; their ids start with different
     * letters, so they land far apart.
     */
    @ObjectHolder(value = "pixelmon:clear_bell", registryName = "block")
    public static final Block clear_bell = null;

    /**
     * Sits between clear_bell and the cyan set: "clo" sorts after "cle" and before "cy".
     */
    @ObjectHolder(value = "pixelmon:cloning_machine", registryName = "block")
    public static final Block cloning_machine = null;

    /**
     * The shared kinds run cushion_chair, day_care, floor_gym_sign, folding_chair, healer,
     * letter_box, mail_box, pc, water_float, which is simply their alphabetical order, and each
     * colour set keeps that order.
     */
    @ObjectHolder(value = "pixelmon:cyan_cushion_chair", registryName = "block")
    public static final Block cyan_cushion_chair = null;

    @ObjectHolder(value = "pixelmon:cyan_day_care", registryName = "block")
    public static final Block cyan_day_care = null;

    @ObjectHolder(value = "pixelmon:cyan_floor_gym_sign", registryName = "block")
    public static final Block cyan_floor_gym_sign = null;

    @ObjectHolder(value = "pixelmon:cyan_folding_chair", registryName = "block")
    public static final Block cyan_folding_chair = null;

    @ObjectHolder(value = "pixelmon:cyan_healer", registryName = "block")
    public static final Block cyan_healer = null;

    @ObjectHolder(value = "pixelmon:cyan_letter_box", registryName = "block")
    public static final Block cyan_letter_box = null;

    @ObjectHolder(value = "pixelmon:cyan_mail_box", registryName = "block")
    public static final Block cyan_mail_box = null;

    @ObjectHolder(value = "pixelmon:cyan_pc", registryName = "block")
    public static final Block cyan_pc = null;

    @ObjectHolder(value = "pixelmon:cyan_water_float", registryName = "block")
    public static final Block cyan_water_float = null;

    /**
     * fossil and gracidea are single holders between the cyan and gray sets in id order.
     */
    @ObjectHolder(value = "pixelmon:fossil", registryName = "block")
    public static final Block fossil = null;

    /**
     * Precedes the gray set because "grac" sorts before "gray", 'c' coming before 'y'.
     */
    @ObjectHolder(value = "pixelmon:gracidea", registryName = "block")
    public static final Block gracidea = null;

    /**
     * These ids and the light_gray ones spell the colour "gray"; a lookup by a "grey" spelling
     * would not bind to these fields.
     */
    @ObjectHolder(value = "pixelmon:gray_cushion_chair", registryName = "block")
    public static final Block gray_cushion_chair = null;

    @ObjectHolder(value = "pixelmon:gray_day_care", registryName = "block")
    public static final Block gray_day_care = null;

    @ObjectHolder(value = "pixelmon:gray_floor_gym_sign", registryName = "block")
    public static final Block gray_floor_gym_sign = null;

    @ObjectHolder(value = "pixelmon:gray_folding_chair", registryName = "block")
    public static final Block gray_folding_chair = null;

    @ObjectHolder(value = "pixelmon:gray_healer", registryName = "block")
    public static final Block gray_healer = null;

    @ObjectHolder(value = "pixelmon:gray_letter_box", registryName = "block")
    public static final Block gray_letter_box = null;

    @ObjectHolder(value = "pixelmon:gray_mail_box", registryName = "block")
    public static final Block gray_mail_box = null;

    @ObjectHolder(value = "pixelmon:gray_pc", registryName = "block")
    public static final Block gray_pc = null;

    @ObjectHolder(value = "pixelmon:gray_water_float", registryName = "block")
    public static final Block gray_water_float = null;

    /**
     * Green comes right after gray because "gre" sorts after "gra"; it has eleven ids, the berry
     * wood sign pair plus the nine shared kinds.
     */
    @ObjectHolder(value = "pixelmon:green_berry_wood_sign", registryName = "block")
    public static final Block green_berry_wood_sign = null;

    @ObjectHolder(value = "pixelmon:green_berry_wood_wall_sign", registryName = "block")
    public static final Block green_berry_wood_wall_sign = null;

    @ObjectHolder(value = "pixelmon:green_cushion_chair", registryName = "block")
    public static final Block green_cushion_chair = null;

    @ObjectHolder(value = "pixelmon:green_day_care", registryName = "block")
    public static final Block green_day_care = null;

    @ObjectHolder(value = "pixelmon:green_floor_gym_sign", registryName = "block")
    public static final Block green_floor_gym_sign = null;

    @ObjectHolder(value = "pixelmon:green_folding_chair", registryName = "block")
    public static final Block green_folding_chair = null;

    @ObjectHolder(value = "pixelmon:green_healer", registryName = "block")
    public static final Block green_healer = null;

    @ObjectHolder(value = "pixelmon:green_letter_box", registryName = "block")
    public static final Block green_letter_box = null;

    @ObjectHolder(value = "pixelmon:green_mail_box", registryName = "block")
    public static final Block green_mail_box = null;

    @ObjectHolder(value = "pixelmon:green_pc", registryName = "block")
    public static final Block green_pc = null;

    @ObjectHolder(value = "pixelmon:green_water_float", registryName = "block")
    public static final Block green_water_float = null;

    /**
     * hidden_cube, ice_rock and ilex_shrine are lone holders placed by id order between the green
     * set and the incense group.
     */
    @ObjectHolder(value = "pixelmon:hidden_cube", registryName = "block")
    public static final Block hidden_cube = null;

    /**
     * ice_rock and moss_rock are the two rock holders; incense_rock further down is a separate id
     * in the incense group.
     */
    @ObjectHolder(value = "pixelmon:ice_rock", registryName = "block")
    public static final Block ice_rock = null;

    @ObjectHolder(value = "pixelmon:ilex_shrine", registryName = "block")
    public static final Block ilex_shrine = null;

    /**
     * The incense group has ten holders: incense_burner, which sorts first because 'b' precedes
     * 'f', and nine incense kinds, full, lax, luck, odd, pure, rock, rose, sea and wave.
     */
    @ObjectHolder(value = "pixelmon:incense_burner", registryName = "block")
    public static final Block incense_burner = null;

    @ObjectHolder(value = "pixelmon:incense_full", registryName = "block")
    public static final Block incense_full = null;

    @ObjectHolder(value = "pixelmon:incense_lax", registryName = "block")
    public static final Block incense_lax = null;

    @ObjectHolder(value = "pixelmon:incense_luck", registryName = "block")
    public static final Block incense_luck = null;

    @ObjectHolder(value = "pixelmon:incense_odd", registryName = "block")
    public static final Block incense_odd = null;

    @ObjectHolder(value = "pixelmon:incense_pure", registryName = "block")
    public static final Block incense_pure = null;

    @ObjectHolder(value = "pixelmon:incense_rock", registryName = "block")
    public static final Block incense_rock = null;

    @ObjectHolder(value = "pixelmon:incense_rose", registryName = "block")
    public static final Block incense_rose = null;

    @ObjectHolder(value = "pixelmon:incense_sea", registryName = "block")
    public static final Block incense_sea = null;

    @ObjectHolder(value = "pixelmon:incense_wave", registryName = "block")
    public static final Block incense_wave = null;

    /**
     * Follows the incense group because "inf" sorts after "inc".
     */
    @ObjectHolder(value = "pixelmon:infuser", registryName = "block")
    public static final Block infuser = null;

    /**
     * The orb holder that sits between blue_orb and red_orb in the list, with no colour set of its
     * own.
     */
    @ObjectHolder(value = "pixelmon:jade_orb", registryName = "block")
    public static final Block jade_orb = null;

    /**
     * The light_blue set comes after jade_orb because 'l' follows 'j', and before light_gray
     * because 'b' precedes 'g'; its nine ids keep the underscore inside the colour name.
     */
    @ObjectHolder(value = "pixelmon:light_blue_cushion_chair", registryName = "block")
    public static final Block light_blue_cushion_chair = null;

    @ObjectHolder(value = "pixelmon:light_blue_day_care", registryName = "block")
    public static final Block light_blue_day_care = null;

    @ObjectHolder(value = "pixelmon:light_blue_floor_gym_sign", registryName = "block")
    public static final Block light_blue_floor_gym_sign = null;

    @ObjectHolder(value = "pixelmon:light_blue_folding_chair", registryName = "block")
    public static final Block light_blue_folding_chair = null;

    @ObjectHolder(value = "pixelmon:light_blue_healer", registryName = "block")
    public static final Block light_blue_healer = null;

    @ObjectHolder(value = "pixelmon:light_blue_letter_box", registryName = "block")
    public static final Block light_blue_letter_box = null;

    @ObjectHolder(value = "pixelmon:light_blue_mail_box", registryName = "block")
    public static final Block light_blue_mail_box = null;

    @ObjectHolder(value = "pixelmon:light_blue_pc", registryName = "block")
    public static final Block light_blue_pc = null;

    @ObjectHolder(value = "pixelmon:light_blue_water_float", registryName = "block")
    public static final Block light_blue_water_float = null;

    /**
     * light_gray comes before lime because "ligh" sorts before "lime", 'g' coming before 'm'.
     */
    @ObjectHolder(value = "pixelmon:light_gray_cushion_chair", registryName = "block")
    public static final Block light_gray_cushion_chair = null;

    @ObjectHolder(value = "pixelmon:light_gray_day_care", registryName = "block")
    public static final Block light_gray_day_care = null;

    @ObjectHolder(value = "pixelmon:light_gray_floor_gym_sign", registryName = "block")
    public static final Block light_gray_floor_gym_sign = null;

    @ObjectHolder(value = "pixelmon:light_gray_folding_chair", registryName = "block")
    public static final Block light_gray_folding_chair = null;

    @ObjectHolder(value = "pixelmon:light_gray_healer", registryName = "block")
    public static final Block light_gray_healer = null;

    @ObjectHolder(value = "pixelmon:light_gray_letter_box", registryName = "block")
    public static final Block light_gray_letter_box = null;

    @ObjectHolder(value = "pixelmon:light_gray_mail_box", registryName = "block")
    public static final Block light_gray_mail_box = null;

    @ObjectHolder(value = "pixelmon:light_gray_pc", registryName = "block")
    public static final Block light_gray_pc = null;

    @ObjectHolder(value = "pixelmon:light_gray_water_float", registryName = "block")
    public static final Block light_gray_water_float = null;

    @ObjectHolder(value = "pixelmon:lime_cushion_chair", registryName = "block")
    public static final Block lime_cushion_chair = null;

    @ObjectHolder(value = "pixelmon:lime_day_care", registryName = "block")
    public static final Block lime_day_care = null;

    @ObjectHolder(value = "pixelmon:lime_floor_gym_sign", registryName = "block")
    public static final Block lime_floor_gym_sign = null;

    @ObjectHolder(value = "pixelmon:lime_folding_chair", registryName = "block")
    public static final Block lime_folding_chair = null;

    @ObjectHolder(value = "pixelmon:lime_healer", registryName = "block")
    public static final Block lime_healer = null;

    @ObjectHolder(value = "pixelmon:lime_letter_box", registryName = "block")
    public static final Block lime_letter_box = null;

    @ObjectHolder(value = "pixelmon:lime_mail_box", registryName = "block")
    public static final Block lime_mail_box = null;

    @ObjectHolder(value = "pixelmon:lime_pc", registryName = "block")
    public static final Block lime_pc = null;

    @ObjectHolder(value = "pixelmon:lime_water_float", registryName = "block")
    public static final Block lime_water_float = null;

    /**
     * Magenta's nine ids come right after lime's; no other id in this class sorts between the two
     * sets.
     */
    @ObjectHolder(value = "pixelmon:magenta_cushion_chair", registryName = "block")
    public static final Block magenta_cushion_chair = null;

    @ObjectHolder(value = "pixelmon:magenta_day_care", registryName = "block")
    public static final Block magenta_day_care = null;

    @ObjectHolder(value = "pixelmon:magenta_floor_gym_sign", registryName = "block")
    public static final Block magenta_floor_gym_sign = null;

    @ObjectHolder(value = "pixelmon:magenta_folding_chair", registryName = "block")
    public static final Block magenta_folding_chair = null;

    @ObjectHolder(value = "pixelmon:magenta_healer", registryName = "block")
    public static final Block magenta_healer = null;

    @ObjectHolder(value = "pixelmon:magenta_letter_box", registryName = "block")
    public static final Block magenta_letter_box = null;

    @ObjectHolder(value = "pixelmon:magenta_mail_box", registryName = "block")
    public static final Block magenta_mail_box = null;

    @ObjectHolder(value = "pixelmon:magenta_pc", registryName = "block")
    public static final Block magenta_pc = null;

    @ObjectHolder(value = "pixelmon:magenta_water_float", registryName = "block")
    public static final Block magenta_water_float = null;

    /**
     * master_chest, mint, moss_rock and mystery_box are single holders between the magenta and
     * orange sets; "mag" sorts before "mas" because 'g' precedes 's'.
     */
    @ObjectHolder(value = "pixelmon:master_chest", registryName = "block")
    public static final Block master_chest = null;

    @ObjectHolder(value = "pixelmon:mint", registryName = "block")
    public static final Block mint = null;

    @ObjectHolder(value = "pixelmon:moss_rock", registryName = "block")
    public static final Block moss_rock = null;

    @ObjectHolder(value = "pixelmon:mystery_box", registryName = "block")
    public static final Block mystery_box = null;

    /**
     * Orange has the nine shared kinds only, placed after mystery_box because 'o' follows 'm'.
     */
    @ObjectHolder(value = "pixelmon:orange_cushion_chair", registryName = "block")
    public static final Block orange_cushion_chair = null;

    @ObjectHolder(value = "pixelmon:orange_day_care", registryName = "block")
    public static final Block orange_day_care = null;

    @ObjectHolder(value = "pixelmon:orange_floor_gym_sign", registryName = "block")
    public static final Block orange_floor_gym_sign = null;

    @ObjectHolder(value = "pixelmon:orange_folding_chair", registryName = "block")
    public static final Block orange_folding_chair = null;

    @ObjectHolder(value = "pixelmon:orange_healer", registryName = "block")
    public static final Block orange_healer = null;

    @ObjectHolder(value = "pixelmon:orange_letter_box", registryName = "block")
    public static final Block orange_letter_box = null;

    @ObjectHolder(value = "pixelmon:orange_mail_box", registryName = "block")
    public static final Block orange_mail_box = null;

    @ObjectHolder(value = "pixelmon:orange_pc", registryName = "block")
    public static final Block orange_pc = null;

    @ObjectHolder(value = "pixelmon:orange_water_float", registryName = "block")
    public static final Block orange_water_float = null;

    /**
     * Pink puts its berry wood sign pair ahead of its nine shared kinds, because "berry" sorts
     * before "cushion".
     */
    @ObjectHolder(value = "pixelmon:pink_berry_wood_sign", registryName = "block")
    public static final Block pink_berry_wood_sign = null;

    @ObjectHolder(value = "pixelmon:pink_berry_wood_wall_sign", registryName = "block")
    public static final Block pink_berry_wood_wall_sign = null;

    @ObjectHolder(value = "pixelmon:pink_cushion_chair", registryName = "block")
    public static final Block pink_cushion_chair = null;

    @ObjectHolder(value = "pixelmon:pink_day_care", registryName = "block")
    public static final Block pink_day_care = null;

    @ObjectHolder(value = "pixelmon:pink_floor_gym_sign", registryName = "block")
    public static final Block pink_floor_gym_sign = null;

    @ObjectHolder(value = "pixelmon:pink_folding_chair", registryName = "block")
    public static final Block pink_folding_chair = null;

    @ObjectHolder(value = "pixelmon:pink_healer", registryName = "block")
    public static final Block pink_healer = null;

    @ObjectHolder(value = "pixelmon:pink_letter_box", registryName = "block")
    public static final Block pink_letter_box = null;

    @ObjectHolder(value = "pixelmon:pink_mail_box", registryName = "block")
    public static final Block pink_mail_box = null;

    @ObjectHolder(value = "pixelmon:pink_pc", registryName = "block")
    public static final Block pink_pc = null;

    @ObjectHolder(value = "pixelmon:pink_water_float", registryName = "block")
    public static final Block pink_water_float = null;

    /**
     * pixelmon_grass and pixelmon_spawner repeat the namespace word inside the path, so their full
     * ids are pixelmon:pixelmon_grass and pixelmon:pixelmon_spawner; the field names match only
     * the path.
     */
    @ObjectHolder(value = "pixelmon:pixelmon_grass", registryName = "block")
    public static final Block pixelmon_grass = null;

    @ObjectHolder(value = "pixelmon:pixelmon_spawner", registryName = "block")
    public static final Block pixelmon_spawner = null;

    /**
     * Follows pixelmon_spawner since "pla" sorts after "pix"; with aluminium_block and
     * silver_block it is one of three _block holders named after metals.
     */
    @ObjectHolder(value = "pixelmon:platinum_block", registryName = "block")
    public static final Block platinum_block = null;

    /**
     * Sorts before the purple set because "po" precedes "pu".
     */
    @ObjectHolder(value = "pixelmon:poke_chest", registryName = "block")
    public static final Block poke_chest = null;

    /**
     * Purple has eleven ids: its berry wood sign pair and the nine shared kinds.
     */
    @ObjectHolder(value = "pixelmon:purple_berry_wood_sign", registryName = "block")
    public static final Block purple_berry_wood_sign = null;

    @ObjectHolder(value = "pixelmon:purple_berry_wood_wall_sign", registryName = "block")
    public static final Block purple_berry_wood_wall_sign = null;

    @ObjectHolder(value = "pixelmon:purple_cushion_chair", registryName = "block")
    public static final Block purple_cushion_chair = null;

    @ObjectHolder(value = "pixelmon:purple_day_care", registryName = "block")
    public static final Block purple_day_care = null;

    @ObjectHolder(value = "pixelmon:purple_floor_gym_sign", registryName = "block")
    public static final Block purple_floor_gym_sign = null;

    @ObjectHolder(value = "pixelmon:purple_folding_chair", registryName = "block")
    public static final Block purple_folding_chair = null;

    @ObjectHolder(value = "pixelmon:purple_healer", registryName = "block")
    public static final Block purple_healer = null;

    @ObjectHolder(value = "pixelmon:purple_letter_box", registryName = "block")
    public static final Block purple_letter_box = null;

    @ObjectHolder(value = "pixelmon:purple_mail_box", registryName = "block")
    public static final Block purple_mail_box = null;

    @ObjectHolder(value = "pixelmon:purple_pc", registryName = "block")
    public static final Block purple_pc = null;

    @ObjectHolder(value = "pixelmon:purple_water_float", registryName = "block")
    public static final Block purple_water_float = null;

    /**
     * Red, like blue, has thirteen ids: the berry wood sign pair, the nine shared kinds, red_orb
     * and red_tumblestone.
     */
    @ObjectHolder(value = "pixelmon:red_berry_wood_sign", registryName = "block")
    public static final Block red_berry_wood_sign = null;

    @ObjectHolder(value = "pixelmon:red_berry_wood_wall_sign", registryName = "block")
    public static final Block red_berry_wood_wall_sign = null;

    @ObjectHolder(value = "pixelmon:red_cushion_chair", registryName = "block")
    public static final Block red_cushion_chair = null;

    @ObjectHolder(value = "pixelmon:red_day_care", registryName = "block")
    public static final Block red_day_care = null;

    @ObjectHolder(value = "pixelmon:red_floor_gym_sign", registryName = "block")
    public static final Block red_floor_gym_sign = null;

    @ObjectHolder(value = "pixelmon:red_folding_chair", registryName = "block")
    public static final Block red_folding_chair = null;

    @ObjectHolder(value = "pixelmon:red_healer", registryName = "block")
    public static final Block red_healer = null;

    @ObjectHolder(value = "pixelmon:red_letter_box", registryName = "block")
    public static final Block red_letter_box = null;

    @ObjectHolder(value = "pixelmon:red_mail_box", registryName = "block")
    public static final Block red_mail_box = null;

    /**
     * Sits between red_mail_box and red_pc, the same place blue_orb takes in the blue set.
     */
    @ObjectHolder(value = "pixelmon:red_orb", registryName = "block")
    public static final Block red_orb = null;

    @ObjectHolder(value = "pixelmon:red_pc", registryName = "block")
    public static final Block red_pc = null;

    @ObjectHolder(value = "pixelmon:red_tumblestone", registryName = "block")
    public static final Block red_tumblestone = null;

    @ObjectHolder(value = "pixelmon:red_water_float", registryName = "block")
    public static final Block red_water_float = null;

    /**
     * silver_block and the stripped ultra_ginkgo pair come under 's', apart from the unstripped
     * ultra_ginkgo holders that sort under 'u'.
     */
    @ObjectHolder(value = "pixelmon:silver_block", registryName = "block")
    public static final Block silver_block = null;

    /**
     * The stripped_ prefix puts the stripped log and wood here rather than beside ultra_ginkgo_log
     * and ultra_ginkgo_wood.
     */
    @ObjectHolder(value = "pixelmon:stripped_ultra_ginkgo_log", registryName = "block")
    public static final Block stripped_ultra_ginkgo_log = null;

    @ObjectHolder(value = "pixelmon:stripped_ultra_ginkgo_wood", registryName = "block")
    public static final Block stripped_ultra_ginkgo_wood = null;

    /**
     * temple_pillar and temple_pillar_fractured are separate ids; the shorter one sorts first
     * because it is a prefix of the longer.
     */
    @ObjectHolder(value = "pixelmon:temple_pillar", registryName = "block")
    public static final Block temple_pillar = null;

    @ObjectHolder(value = "pixelmon:temple_pillar_fractured", registryName = "block")
    public static final Block temple_pillar_fractured = null;

    /**
     * The second bell holder, sorting between temple_pillar_fractured and ultra_chest.
     */
    @ObjectHolder(value = "pixelmon:tidal_bell", registryName = "block")
    public static final Block tidal_bell = null;

    /**
     * Sorts before ultra_deep_seagrass and the ultra_ginkgo set because 'c' precedes 'd' and 'g'.
     */
    @ObjectHolder(value = "pixelmon:ultra_chest", registryName = "block")
    public static final Block ultra_chest = null;

    @ObjectHolder(value = "pixelmon:ultra_deep_seagrass", registryName = "block")
    public static final Block ultra_deep_seagrass = null;

    /**
     * The ultra_ginkgo set has fifteen holders: button, door, fence, fence_gate, leaves, log,
     * planks, pressure_plate, sapling, sign, slab, stairs, trapdoor, wall_sign and wood.
     */
    @ObjectHolder(value = "pixelmon:ultra_ginkgo_button", registryName = "block")
    public static final Block ultra_ginkgo_button = null;

    @ObjectHolder(value = "pixelmon:ultra_ginkgo_door", registryName = "block")
    public static final Block ultra_ginkgo_door = null;

    @ObjectHolder(value = "pixelmon:ultra_ginkgo_fence", registryName = "block")
    public static final Block ultra_ginkgo_fence = null;

    @ObjectHolder(value = "pixelmon:ultra_ginkgo_fence_gate", registryName = "block")
    public static final Block ultra_ginkgo_fence_gate = null;

    @ObjectHolder(value = "pixelmon:ultra_ginkgo_leaves", registryName = "block")
    public static final Block ultra_ginkgo_leaves = null;

    @ObjectHolder(value = "pixelmon:ultra_ginkgo_log", registryName = "block")
    public static final Block ultra_ginkgo_log = null;

    @ObjectHolder(value = "pixelmon:ultra_ginkgo_planks", registryName = "block")
    public static final Block ultra_ginkgo_planks = null;

    @ObjectHolder(value = "pixelmon:ultra_ginkgo_pressure_plate", registryName = "block")
    public static final Block ultra_ginkgo_pressure_plate = null;

    @ObjectHolder(value = "pixelmon:ultra_ginkgo_sapling", registryName = "block")
    public static final Block ultra_ginkgo_sapling = null;

    /**
     * The standing sign sorts before slab because "sig" precedes "sla", while its wall variant is
     * a separate id that sorts near the end of the set under 'w'.
     */
    @ObjectHolder(value = "pixelmon:ultra_ginkgo_sign", registryName = "block")
    public static final Block ultra_ginkgo_sign = null;

    @ObjectHolder(value = "pixelmon:ultra_ginkgo_slab", registryName = "block")
    public static final Block ultra_ginkgo_slab = null;

    @ObjectHolder(value = "pixelmon:ultra_ginkgo_stairs", registryName = "block")
    public static final Block ultra_ginkgo_stairs = null;

    @ObjectHolder(value = "pixelmon:ultra_ginkgo_trapdoor", registryName = "block")
    public static final Block ultra_ginkgo_trapdoor = null;

    @ObjectHolder(value = "pixelmon:ultra_ginkgo_wall_sign", registryName = "block")
    public static final Block ultra_ginkgo_wall_sign = null;

    @ObjectHolder(value = "pixelmon:ultra_ginkgo_wood", registryName = "block")
    public static final Block ultra_ginkgo_wood = null;

    /**
     * Twenty-six unown holders follow, letters a to z, using the same per-letter naming as the
     * braille run; the two runs share letter suffixes but are distinct ids under their own
     * prefixes.
     */
    @ObjectHolder(value = "pixelmon:unown_block_a", registryName = "block")
    public static final Block unown_block_a = null;

    @ObjectHolder(value = "pixelmon:unown_block_b", registryName = "block")
    public static final Block unown_block_b = null;

    @ObjectHolder(value = "pixelmon:unown_block_c", registryName = "block")
    public static final Block unown_block_c = null;

    @ObjectHolder(value = "pixelmon:unown_block_d", registryName = "block")
    public static final Block unown_block_d = null;

    @ObjectHolder(value = "pixelmon:unown_block_e", registryName = "block")
    public static final Block unown_block_e = null;

    @ObjectHolder(value = "pixelmon:unown_block_f", registryName = "block")
    public static final Block unown_block_f = null;

    @ObjectHolder(value = "pixelmon:unown_block_g", registryName = "block")
    public static final Block unown_block_g = null;

    @ObjectHolder(value = "pixelmon:unown_block_h", registryName = "block")
    public static final Block unown_block_h = null;

    @ObjectHolder(value = "pixelmon:unown_block_i", registryName = "block")
    public static final Block unown_block_i = null;

    @ObjectHolder(value = "pixelmon:unown_block_j", registryName = "block")
    public static final Block unown_block_j = null;

    @ObjectHolder(value = "pixelmon:unown_block_k", registryName = "block")
    public static final Block unown_block_k = null;

    @ObjectHolder(value = "pixelmon:unown_block_l", registryName = "block")
    public static final Block unown_block_l = null;

    @ObjectHolder(value = "pixelmon:unown_block_m", registryName = "block")
    public static final Block unown_block_m = null;

    @ObjectHolder(value = "pixelmon:unown_block_n", registryName = "block")
    public static final Block unown_block_n = null;

    @ObjectHolder(value = "pixelmon:unown_block_o", registryName = "block")
    public static final Block unown_block_o = null;

    @ObjectHolder(value = "pixelmon:unown_block_p", registryName = "block")
    public static final Block unown_block_p = null;

    @ObjectHolder(value = "pixelmon:unown_block_q", registryName = "block")
    public static final Block unown_block_q = null;

    @ObjectHolder(value = "pixelmon:unown_block_r", registryName = "block")
    public static final Block unown_block_r = null;

    @ObjectHolder(value = "pixelmon:unown_block_s", registryName = "block")
    public static final Block unown_block_s = null;

    @ObjectHolder(value = "pixelmon:unown_block_t", registryName = "block")
    public static final Block unown_block_t = null;

    @ObjectHolder(value = "pixelmon:unown_block_u", registryName = "block")
    public static final Block unown_block_u = null;

    @ObjectHolder(value = "pixelmon:unown_block_v", registryName = "block")
    public static final Block unown_block_v = null;

    @ObjectHolder(value = "pixelmon:unown_block_w", registryName = "block")
    public static final Block unown_block_w = null;

    @ObjectHolder(value = "pixelmon:unown_block_x", registryName = "block")
    public static final Block unown_block_x = null;

    @ObjectHolder(value = "pixelmon:unown_block_y", registryName = "block")
    public static final Block unown_block_y = null;

    @ObjectHolder(value = "pixelmon:unown_block_z", registryName = "block")
    public static final Block unown_block_z = null;

    /**
     * Sorts under "wa", ahead of the white set's "wh".
     */
    @ObjectHolder(value = "pixelmon:water_stone_ore", registryName = "block")
    public static final Block water_stone_ore = null;

    /**
     * White has only the nine shared kinds.
     */
    @ObjectHolder(value = "pixelmon:white_cushion_chair", registryName = "block")
    public static final Block white_cushion_chair = null;

    @ObjectHolder(value = "pixelmon:white_day_care", registryName = "block")
    public static final Block white_day_care = null;

    @ObjectHolder(value = "pixelmon:white_floor_gym_sign", registryName = "block")
    public static final Block white_floor_gym_sign = null;

    @ObjectHolder(value = "pixelmon:white_folding_chair", registryName = "block")
    public static final Block white_folding_chair = null;

    @ObjectHolder(value = "pixelmon:white_healer", registryName = "block")
    public static final Block white_healer = null;

    @ObjectHolder(value = "pixelmon:white_letter_box", registryName = "block")
    public static final Block white_letter_box = null;

    @ObjectHolder(value = "pixelmon:white_mail_box", registryName = "block")
    public static final Block white_mail_box = null;

    @ObjectHolder(value = "pixelmon:white_pc", registryName = "block")
    public static final Block white_pc = null;

    @ObjectHolder(value = "pixelmon:white_water_float", registryName = "block")
    public static final Block white_water_float = null;

    /**
     * Yellow closes the colour sets with eleven ids: the berry wood sign pair, then the nine
     * shared kinds.
     */
    @ObjectHolder(value = "pixelmon:yellow_berry_wood_sign", registryName = "block")
    public static final Block yellow_berry_wood_sign = null;

    @ObjectHolder(value = "pixelmon:yellow_berry_wood_wall_sign", registryName = "block")
    public static final Block yellow_berry_wood_wall_sign = null;

    @ObjectHolder(value = "pixelmon:yellow_cushion_chair", registryName = "block")
    public static final Block yellow_cushion_chair = null;

    @ObjectHolder(value = "pixelmon:yellow_day_care", registryName = "block")
    public static final Block yellow_day_care = null;

    @ObjectHolder(value = "pixelmon:yellow_floor_gym_sign", registryName = "block")
    public static final Block yellow_floor_gym_sign = null;

    @ObjectHolder(value = "pixelmon:yellow_folding_chair", registryName = "block")
    public static final Block yellow_folding_chair = null;

    @ObjectHolder(value = "pixelmon:yellow_healer", registryName = "block")
    public static final Block yellow_healer = null;

    @ObjectHolder(value = "pixelmon:yellow_letter_box", registryName = "block")
    public static final Block yellow_letter_box = null;

    @ObjectHolder(value = "pixelmon:yellow_mail_box", registryName = "block")
    public static final Block yellow_mail_box = null;

    @ObjectHolder(value = "pixelmon:yellow_pc", registryName = "block")
    public static final Block yellow_pc = null;

    /**
     * Last holder in the class; no id here starts with a letter after 'y', so a new id sorting
     * after "yellow_water_float" would go below it.
     */
    @ObjectHolder(value = "pixelmon:yellow_water_float", registryName = "block")
    public static final Block yellow_water_float = null;
}
