// Stand-in for Minecraft's MapColor: plain (a map colour id; nothing is drawn).
package net.minecraft.world.level.material;

public final class MapColor {
    public static final MapColor f_283743_ = new MapColor(1);
    public static final MapColor f_283744_ = new MapColor(2);
    public static final MapColor f_283750_ = new MapColor(3);
    public static final MapColor f_283761_ = new MapColor(4);
    public static final MapColor f_283765_ = new MapColor(5);
    public static final MapColor f_283769_ = new MapColor(6);
    public static final MapColor f_283774_ = new MapColor(7);
    public static final MapColor f_283779_ = new MapColor(8);
    public static final MapColor f_283808_ = new MapColor(9);
    public static final MapColor f_283811_ = new MapColor(10);
    public static final MapColor f_283816_ = new MapColor(11);
    public static final MapColor f_283819_ = new MapColor(12);
    public static final MapColor f_283821_ = new MapColor(13);
    public static final MapColor f_283825_ = new MapColor(14);
    public static final MapColor f_283828_ = new MapColor(15);
    public static final MapColor f_283832_ = new MapColor(16);
    public static final MapColor f_283843_ = new MapColor(17);
    public static final MapColor f_283870_ = new MapColor(18);
    public static final MapColor f_283877_ = new MapColor(19);
    public static final MapColor f_283889_ = new MapColor(20);
    public static final MapColor f_283895_ = new MapColor(21);
    public static final MapColor f_283898_ = new MapColor(22);
    public static final MapColor f_283906_ = new MapColor(23);
    public static final MapColor f_283907_ = new MapColor(24);
    public static final MapColor f_283908_ = new MapColor(25);
    public static final MapColor f_283913_ = new MapColor(26);
    public static final MapColor f_283915_ = new MapColor(27);
    public static final MapColor f_283927_ = new MapColor(28);
    public static final MapColor f_283930_ = new MapColor(29);
    public static final MapColor f_283942_ = new MapColor(30);
    public static final MapColor f_283947_ = new MapColor(31);

    /**
     * Only the id is kept; Minecraft's map colour also holds an RGB value used to draw maps.
     */
    public final int id;

    private MapColor(int id) {
        this.id = id;
    }
}
