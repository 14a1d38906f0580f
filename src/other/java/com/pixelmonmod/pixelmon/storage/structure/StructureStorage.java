package com.pixelmonmod.pixelmon.storage.structure;

import com.google.common.collect.HashBiMap;
import com.pixelmonmod.pixelmon.structure.generation.ComplexScattered;
import com.pixelmonmod.pixelmon.structure.generation.GeneralScattered;
import com.pixelmonmod.pixelmon.structure.generation.StructureScattered;
import com.pixelmonmod.pixelmon.util.EntryList2D;
import com.pixelmonmod.pixelmon.util.helpers.CommonHelper;
import com.pixelmonmod.pixelmon.util.helpers.GeometryHelper;
import com.pixelmonmod.pixelmon.util.testing.IDrawableGL;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import net.minecraft.entity.Entity;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;
import net.minecraft.world.WorldSavedData;
import net.minecraft.world.gen.structure.StructureBoundingBox;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import org.lwjgl.opengl.GL11;

/**
 * Allows {@link IStructureAwareness} structures such as {@link StructureScattered}s to record their existence in a
 * {@link World}'s {@link StructureStorage}.
 */
@Mod.EventBusSubscriber
public class StructureStorage extends WorldSavedData {
	private static final String ID = "Px_Sct";
	private static ArrayList<Entry<World, StructureStorage>> awareni = new ArrayList<>();
	/**
	 * The bidirectional map keeps both class and name unique, so each saved name resolves back to
	 * exactly one class.
	 */
	private static HashBiMap<Class<? extends IStructureAwareness>, String> namingMap = HashBiMap.create(1);
	static {
		// Structures:
		registerClass(AwarenessMysteryDungeon.class, "MysDun");
		registerClass(AwarenessFogboundLake.class, "FBLake");
		registerClass(ComplexScattered.class, "CplxStruc");
		registerClass(GeneralScattered.class, "GnrlStruc");
	}
	/** Awareness of structures by chunk */
	private EntryList2D<HashSet<IStructureAwareness>> structuresInChunks = new EntryList2D<>();
	/** Master list of all structures */
	private HashMap<Class, ArrayList<Entry<IStructureAwareness, NBTTagCompound>>> structures = new HashMap<>();
	private World worldObj;
	private NBTTagCompound masterNBT;
	private String uniqueID;
	public static boolean debugBounds = false;

	/**
	 * WorldSavedData loading builds instances through this one-String constructor. The world is
	 * attached afterwards in request.
	 */
	@SuppressWarnings("unused")
	public StructureStorage(String unnamed) {
		super(unnamed);
	}

	public StructureStorage(World world) {
		super(ID);
		setWorld(world);
		masterNBT = new NBTTagCompound();
		uniqueID = ID + world.func_72841_b(ID);
		masterNBT.func_74778_a("UID", uniqueID);
	}

	private void setWorld(World world) {
		worldObj = world;
	}

	/** Gets the class registered under the given NBT name */
	public static Class<? extends IStructureAwareness> getClassNamed(String name) {
		// Returns null for an unregistered name. Use demandClassNamed to get an exception instead.
		return namingMap.inverse().get(name);
	}

	public static Class<? extends IStructureAwareness> demandClassNamed(String name) {
		Class<? extends IStructureAwareness> result = getClassNamed(name);
		if (result == null)
			throw new IllegalArgumentException("No such IStructureAwareness class is registered with the name \"" + name + "\"");
		return result;
	}

	/**
	 * Requests the storage of a {@link World}'s {@link StructureStorage}. If it does not exist, it is created
	 * or loaded from the world's per-world storage.
	 * */
	public static StructureStorage request(World world) {
		StructureStorage awareness;
		if ((awareness = getAwareness(world)) != null) return awareness;
		// Storage already on disk is loaded here. It gets its world set before it is cached in
		// awareni.
		awareness = (StructureStorage) world.perWorldStorage.func_75742_a(StructureStorage.class, ID);
		if (awareness == null) {
			awareness = new StructureStorage(world);
			world.perWorldStorage.func_75745_a(ID, awareness);
		} else {
			awareness.setWorld(world);
			awareness.func_76185_a();
		}
		// Each world is cached once, until it unloads, so later calls return the same instance
		// through getAwareness.
		awareni.add(new AbstractMap.SimpleEntry<>(world, awareness));
		return awareness;
	}

	public static void registerClass(Class<? extends IStructureAwareness> c, String nbtName) {
		// Registering a class or a name twice fails at once rather than silently replacing the
		// earlier mapping.
		if (namingMap.containsKey(c)) throw new IllegalStateException("The class \"" + c.getName() + "\" is already registered with name \"" + namingMap.get(c) + '\"');
		if (namingMap.containsValue(nbtName)) throw new IllegalStateException("The name \"" + nbtName + "\" is already in use by \"" + namingMap.inverse().get(nbtName).getName());
		namingMap.put(c, nbtName);
	}

	/** Adds a structure to memory */
	public static void addStructure(IStructureAwareness s, World world) {
		// Unregistered classes are rejected before storing, because saving needs a registered name
		// to build the key.
		if (namingMap.get(s.getClass()) == null) throw classNotRegistered(s);

		StructureStorage awareness;
		if ((awareness = getAwareness(world)) != null) awareness.addStructure(s);
		request(world).addStructure(s);
	}

	public void addStructureLayout(IStructureAwareness s) {
		StructureBoundingBox[] bboxes = s.getBounds();
		for (StructureBoundingBox bbox : bboxes) {
			// Cx, Cz
			int x = bbox.field_78897_a >> 4;
			int z = bbox.field_78896_c >> 4;
			int w = (bbox.field_78893_d >> 4) - x;
			int l = (bbox.field_78892_f >> 4) - z;
			// Populate layout
			for (int i = 0; i <= w; i++)
				for (int j = 0; j <= l; j++) {
					HashSet<IStructureAwareness> structures = null;
					// Chunk sets are created lazily. A chunk with no entry means no structure has
					// been recorded there.
					if ((structures = structuresInChunks.get(x + i, z + j)) == null) structuresInChunks.addValue(x + i, z + j, structures = new HashSet<>());
					structures.add(s);
				}
		}
	}

	/** Adds the structure to the NBT tage */
	public void addStructure(IStructureAwareness s) {
		// Place into class box
		addStructureImpl(s, s.getClass());
		// Every StructureScattered is also listed under StructureScattered.class, so a lookup by
		// that class sees all its subclasses together.
		if (s instanceof StructureScattered) addStructureImpl(s, StructureScattered.class);
	}

	private void addStructureImpl(IStructureAwareness s, Class<? extends IStructureAwareness> k) {
		// PER CLASS
		ArrayList<Entry<IStructureAwareness, NBTTagCompound>> theList;
		if ((theList = structures.get(k)) == null) structures.put(k, theList = new ArrayList<>());
		// Exit if this structure was manually loaded before
		for (Entry<IStructureAwareness, NBTTagCompound> e : theList)
			if (e != null && s.equals(e.getKey())) return;
		CommonHelper.insert(theList, new AbstractMap.SimpleEntry<IStructureAwareness, NBTTagCompound>(s, new NBTTagCompound()));
		addStructureLayout(s);
	}

	/** Loads Structures from NBT */
	private void loadStructure(IStructureAwareness s, NBTTagCompound nbt, int i) {
		loadStructureImpl(s, nbt, i, s.getClass());
		// Mirrors addStructure, so loaded structures appear under both their own class and
		// StructureScattered.class.
		if (s instanceof StructureScattered) loadStructureImpl(s, nbt, i, StructureScattered.class);
	}

	/**
	 * Loads a structure from NBT. {@link #addStructure(IStructureAwareness)} is for when the structure is first
	 * generated.
	 */
	private void loadStructureImpl(IStructureAwareness s, NBTTagCompound nbt, int i, Class<? extends IStructureAwareness> k) {
		// The world must be set before the structure is stored or laid out, because later queries
		// use it through this storage.
		s.setWorld(worldObj); // Gotta set that world before continuing
		ArrayList<Entry<IStructureAwareness, NBTTagCompound>> theList;
		// Fetch the list
		if ((theList = structures.get(k)) == null) structures.put(k, theList = new ArrayList<>());
		// Ensure the list
		CommonHelper.ensureIndex(theList, i);
		// Store the list
		theList.set(i, new AbstractMap.SimpleEntry<IStructureAwareness, NBTTagCompound>(s, nbt));
		addStructureLayout(s);
	}

	/** Triggered by Forge: an unloaded world's cached storage is dropped, so the world can be freed */
	@SubscribeEvent
	public static void onWorldUnload(WorldEvent.Unload event) {
		awareni.removeIf(e -> e.getKey() == event.getWorld());
	}

	/** Fetches a {@link StructureStorage} for this world (like a call to {@link #request} but with null) */
	public static StructureStorage getAwareness(World world) {
		// Worlds are matched by identity, not equals.
		for (Entry<World, StructureStorage> e : awareni)
			if (e.getKey() == world) return e.getValue();
		return null;
	}

	/** Triggered by Minecraft */
	@Override
	public void func_76184_a(NBTTagCompound nbttagcompound) {
		masterNBT = nbttagcompound.func_74775_l("StructureStorage");
		uniqueID = masterNBT.func_74779_i("UID");
		// Map names to Structures and load them up
		Map nbtMap = CommonHelper.getMap(masterNBT);
		Set<Entry<String, NBTTagCompound>> entrySet = nbtMap.entrySet();
		for (Entry<String, NBTTagCompound> entry : entrySet)
			try {
				String key = entry.getKey();
				// The UID tag sits in the same compound as the structure entries, so it has to be
				// skipped before the key is parsed.
				if (key.equalsIgnoreCase("UID")) continue;

				// Extract quantity and name
				int dotIndex = key.indexOf(".");
				// Saved keys have the form "<slot>.<registered name>", as written in func_76187_b.
				// For example, "3.MysDun" loads into slot 3 of the MysDun list. A key with no dot,
				// or an unregistered name, throws here or on newInstance, and the whole load fails
				// through the RuntimeException below.
				int id = Integer.parseInt(key.substring(0, dotIndex));
				Class<? extends IStructureAwareness> awarenessClass = namingMap.inverse().get(key.substring(dotIndex + 1));

				IStructureAwareness struct = awarenessClass.newInstance();
				struct.readFromNBT(entry.getValue());
				loadStructure(struct, entry.getValue(), id);
			} catch (Exception e) {
				System.err.println("Error reading NBT entry : " + entry);
				throw new RuntimeException(e);
			}
	}

	/** Triggered by Minecraft */
	@Override
	public void func_76187_b(NBTTagCompound nbttagcompound) {
		// Add all structures
		for (Entry<Class, ArrayList<Entry<IStructureAwareness, NBTTagCompound>>> mapEntry : structures
				.entrySet()) {

			ArrayList<Entry<IStructureAwareness, NBTTagCompound>> theList = mapEntry.getValue();
			for (int i = 0; i < theList.size(); i++) {
				Entry<IStructureAwareness, NBTTagCompound> listEntry = theList.get(i);
				// Slots padded during loading may be null and have nothing to save.
				if (listEntry == null) continue;
				IStructureAwareness struct = listEntry.getKey();

				// Write to structure, mapping its class to a fixed format
				if (struct.isDirty()) {
					// Write to NBT
					System.out.println("Saving " + struct.getClass() + "to NBT");
					NBTTagCompound nbt = listEntry.getValue();
					struct.writeToNBT(nbt);

					String className = namingMap.get(struct.getClass());
					if (className == null) throw classNotRegistered(struct);

					// Write to master NBT
					String writeKey = i + "." + className;
					masterNBT.func_74782_a(writeKey, nbt);
				}
				nbttagcompound.func_74782_a("StructureStorage", masterNBT);
			}
		}
	}

	public ArrayList<Entry<IStructureAwareness, NBTTagCompound>> getStructures(Class<? extends IStructureAwareness> kind) {
		return structures.get(kind);
	}

	/**
	 * @return A structure that the entity is currently visiting. Null if not found.
	 */
	@SuppressWarnings("unchecked")
	public static <T extends IStructureAwareness> T visitingStructure(World world, Entity entity, Class<T> struc) {
		StructureStorage awareness = request(world);
		ArrayList<Entry<IStructureAwareness, NBTTagCompound>> list = awareness.getStructures(struc);
		if (list == null) return null;
		for (Entry<IStructureAwareness, NBTTagCompound> e : list)
			if (e != null) for (StructureBoundingBox bbox : e.getKey().getBounds())
				if (bbox.func_78890_b((int) entity.field_70165_t, (int) entity.field_70163_u, (int) entity.field_70161_v)) return (T) e.getKey();
		return null;
	}

	public static boolean canFitWithoutChunkOverlap(World world, StructureBoundingBox bbox, Class<? extends IStructureAwareness>[] avoidOnly) {
		return request(world).canFitWithoutChunkOverlap(bbox, avoidOnly);
	}

	public static boolean canFitWithoutChunkOverlap(World world, StructureBoundingBox bbox) {
		return canFitWithoutChunkOverlap(world, bbox, null);
	}

	public boolean canFitWithoutChunkOverlap(StructureBoundingBox bbox, Class<? extends IStructureAwareness>[] avoidOnly) {
		HashSet<IStructureAwareness> structuresInSameChunks = new HashSet<>();
		// Cx, Cz
		int x = bbox.field_78897_a >> 4;
		int z = bbox.field_78896_c >> 4;
		int w = (bbox.field_78893_d >> 4) - x;
		int l = (bbox.field_78892_f >> 4) - z;

		for (int i = 0; i <= w; i++)
			for (int j = 0; j <= l; j++) {
				HashSet<IStructureAwareness> structuresAt = structuresInChunks.get(x + i, z + j);
				// With no filter, any recorded structure in any covered chunk blocks placement,
				// even when the boxes themselves would not touch.
				if (structuresAt != null && !structuresAt.isEmpty() && avoidOnly == null) return false;
				// With a filter, only structures whose runtime class is in avoidOnly block
				// placement. Subclasses of a listed class do not count unless they are listed too.
				if (structuresAt != null && avoidOnly != null) for (IStructureAwareness struct : structuresAt)
					if (CommonHelper.contains(avoidOnly, struct.getClass())) return false;
			}

		return true;
	}

	public static boolean canFitWithoutOverlap(World world, StructureBoundingBox bbox, Class<? extends IStructureAwareness>[] avoidOnly) {
		return request(world).canFitWithoutOverlap(bbox, avoidOnly);
	}

	public static boolean canFitWithoutOverlap(World world, StructureBoundingBox bbox) {
		return request(world).canFitWithoutOverlap(bbox, null);
	}

	/**
	 * Used mainly by structures like scattered but could possibly be used by all structures that prevent
	 * colliding with structures.
	 */
	public boolean canFitWithoutOverlap(StructureBoundingBox bbox) {
		return canFitWithoutOverlap(bbox, null);
	}

	/**
	 * Gets whether or not a {@link StructureBoundingBox} stays clear of every other structure's bounding boxes.
	 * 
	 * @param avoidOnly
	 *            The structures to test, or null if testing all
	 */
	public boolean canFitWithoutOverlap(StructureBoundingBox bbox, Class<? extends IStructureAwareness>[] avoidOnly) {
		/*
		 * Via the HashSet, compiles a list of every single structure that need be worried about versus what is
		 * likely many different chunks that had structures.
		 */
		HashSet<IStructureAwareness> structuresInSameChunks = new HashSet<>();
		int x = bbox.field_78897_a >> 4;
		int z = bbox.field_78896_c >> 4;
		int w = (bbox.field_78893_d >> 4) - x;
		int l = (bbox.field_78892_f >> 4) - z;

		for (int i = 0; i <= w; i++)
			for (int j = 0; j <= l; j++) {
				HashSet<IStructureAwareness> structuresAt = structuresInChunks.get(x + i, z + j);
				if (structuresAt != null) structuresInSameChunks.addAll(structuresAt);
			}
		// Run through structures knowing this is likely WAY more affordable vs. everything else in the world
		for (IStructureAwareness s : structuresInSameChunks) {
			// Skip classes not requested
			if (avoidOnly != null && !CommonHelper.contains(avoidOnly, s.getClass())) continue;
			// Run through bounding boxes, looking for intersection
			for (StructureBoundingBox bbox1 : s.getBounds())
				if (bbox.func_78884_a(bbox1)) return false;
		}
		return true;
	}

	public static <T extends IStructureAwareness> boolean isSafeDistanceToNearest(World world, Class<T> type, int x, int y, int z, double distance, boolean evalCentered, boolean distX, boolean distY, boolean distZ) {
		return request(world).isSafeDistanceToNearest(type, x, y, z, distance, evalCentered, distX, distY, distZ);
	}

	/**
	 * @param type
	 *            The class of the structure that need be avoided.
	 * @param evalCentered
	 *            Should the test be executed via the center of the structure bounding box?
	 */
	public <T extends IStructureAwareness> boolean isSafeDistanceToNearest(Class<T> type, int x, int y, int z, double distance, boolean evalCentered, boolean distX, boolean distY, boolean distZ) {
		ArrayList<Entry<IStructureAwareness, NBTTagCompound>> structs = getStructures(type);
		// Quick solve -_-
		if (structs == null || structs.isEmpty()) return true;

		for (Entry<IStructureAwareness, NBTTagCompound> e : structs) {
			if (e == null) continue;
			IStructureAwareness s = e.getKey();
			StructureBoundingBox[] bs = s.getBounds();
			for (StructureBoundingBox b : bs) {
				// An axis that is switched off contributes 0. For example, x = 100 against minX 90
				// gives 10. With only distX and distZ set, this measures horizontal distance.
				int xDist = distX ? x - (evalCentered ? b.func_78881_e() : b.field_78897_a) : 0;
				int yDist = distY ? y - (evalCentered ? b.func_78879_f() : b.field_78895_b) : 0;
				int zDist = distZ ? z - (evalCentered ? b.func_78891_g() : b.field_78896_c) : 0;

				double structDist = GeometryHelper.dist(xDist, yDist, zDist);
				// Any single box closer than distance makes the spot unsafe. A distance exactly
				// equal to the limit is still allowed.
				if (structDist < distance) return false;
			}
		}
		return true;
	}

	public static <T extends IStructureAwareness> boolean isSafeDistanceToNearestNamed(World world, String structureScatteredName, int x, int y, int z, double distance, boolean evalCentered, boolean distX, boolean distY, boolean distZ) {
		return request(world).isSafeDistanceToNearestNamed(structureScatteredName, x, y, z, distance, evalCentered, distX, distY, distZ);
	}

	public boolean isSafeDistanceToNearestNamed(String structureScatteredName, int x, int y, int z, double distance, boolean evalCentered, boolean distX, boolean distY, boolean distZ) {
		ArrayList<Entry<IStructureAwareness, NBTTagCompound>> structs = getStructures(StructureScattered.class);
		// Quick solve -_-
		if (structs == null || structs.isEmpty()) return true;

		for (Entry<IStructureAwareness, NBTTagCompound> e : structs) {
			// Null structures don't count
			if (e == null) continue;
			// The cast holds because the StructureScattered.class list only ever receives
			// StructureScattered instances (see addStructure and loadStructure).
			StructureScattered s = (StructureScattered) e.getKey();
			if (!s.getName().equalsIgnoreCase(structureScatteredName)) continue;
			// There is a structure here. Evaluate and radius it
			StructureBoundingBox[] bs = s.getBounds();
			for (StructureBoundingBox b : bs) {
				int xDist = distX ? x - (evalCentered ? b.func_78881_e() : b.field_78897_a) : 0;
				int yDist = distY ? y - (evalCentered ? b.func_78879_f() : b.field_78895_b) : 0;
				int zDist = distZ ? z - (evalCentered ? b.func_78891_g() : b.field_78896_c) : 0;

				double structDist = GeometryHelper.dist(xDist, yDist, zDist);
				if (structDist < distance) return false;
			}
		}
		return true;
	}

	/** Triggered by Minecraft */
	@Override
	public boolean func_76188_b() {
		// Always reporting dirty means the storage is written on every save.
		return true;
	}

	private static RuntimeException classNotRegistered(IStructureAwareness s) {
		return new RuntimeException(String.format("The class \"" + s.getClass().getName() + "\" must be registered with a name via MasterAwareness.registerClass!"));
	}

	public void drawAllBBoxes() {
		GL11.glPushMatrix();
		// Scales drawing down by a factor of 16 (0.0625) while the matrix is pushed. It is
		// restored by glPopMatrix below.
		GL11.glScalef(.0625F, .0625F, .0625F);
		// Texturing is off while the boxes are drawn and is switched back on afterwards.
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glColor3f(1, 1, 1);
		for (ArrayList<Entry<IStructureAwareness, NBTTagCompound>> list : structures.values())
			for (Entry<IStructureAwareness, NBTTagCompound> entry : list)
				if (entry != null && entry.getKey() != null) {
					StructureBoundingBox[] bbxs = entry.getKey().getBounds();
					if (bbxs != null) for (StructureBoundingBox bbx : bbxs) {
						IDrawableGL.BoxMesh mesh = IDrawableGL.BoxMesh.get(bbx);
						mesh.draw();
					}
				}
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		GL11.glPopMatrix();
	}
}
