/*
 * Builds a structure made of one main schematic plus any number of component schematics, each with
 * its own bounding box placed relative to the main one according to field_74885_f. Spawn criteria
 * and an optional ground helper are created reflectively from the StructureData's
 * SpecialParameters. generateImpl checks fit (ground helper, then box overlap, then criteria,
 * recording a statusCode on failure), places the main schematic and then each component block by
 * block, runs every special generator's postGen, and fixes lighting per box. Only the name and the
 * boxes are written to and read from NBT.
 */
package com.pixelmonmod.pixelmon.structure.generation;

import com.pixelmonmod.pixelmon.WorldHelper;
import com.pixelmonmod.pixelmon.blocks.BlockEntry;
import com.pixelmonmod.pixelmon.storage.structure.IStructureAwareness;
import com.pixelmonmod.pixelmon.storage.structure.StructureStorage;
import com.pixelmonmod.pixelmon.structure.SchematicEntry;
import com.pixelmonmod.pixelmon.structure.SchematicImporter;
import com.pixelmonmod.pixelmon.structure.StructureData;
import com.pixelmonmod.pixelmon.structure.generation.criteria.AbstractSpawnCriteria;
import com.pixelmonmod.pixelmon.structure.generation.groundhelper.AbstractGroundHelper;
import com.pixelmonmod.pixelmon.structure.generation.specialgen.AbstractSpecialGen;
import com.pixelmonmod.pixelmon.util.helpers.BlockHelper;

import java.util.ArrayList;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.world.World;
import net.minecraft.world.gen.structure.StructureBoundingBox;

public class ComplexScattered extends StructureScattered implements IStructureAwareness
{
	public SchematicEntry mainComponent;
	public ArrayList<SchematicEntry> components = new ArrayList<SchematicEntry>();
	protected ArrayList<AbstractSpawnCriteria> spawnCriteria = new ArrayList<AbstractSpawnCriteria>();
	protected AbstractGroundHelper flatHelper;
	protected boolean doBBoxCheck = true;
	public int statusCode = -3;

	private boolean forceGeneration;

	//Save data
	public StructureBoundingBox[] bbxs;
	public String name;

	protected World worldObj;

	/**
	 * The order matters: the main box is built first because initBB reads mainComponent.bbox for
	 * components when field_74885_f is 1. Index 0 of bbxs is always the main box, which refactorAt
	 * and refactorY rely on. Modifiers come last so the ground helper receives a fully built
	 * structure.
	 */
	public ComplexScattered(Random random, final int x, final int y, final int z, StructureData data,
							boolean doRotation, boolean forceGeneration)
	{
		super(random, x, y, z, 0, 0, 0, doRotation);
		this.forceGeneration = forceGeneration;
		this.name = data.simpleName;
		StructureBoundingBox bb = initBB(data.mainComponent, x, y, z, true);
		mainComponent = new SchematicEntry(data.mainComponent, bb);
		for (int i = 0; i < data.components.size(); i++)
		{
			SchematicImporter schem = data.components.get(i);
			bb = initBB(schem, x, y, z, false);
			components.add(new SchematicEntry(schem, bb));
		}
		
		ArrayList<StructureBoundingBox> bbxList = new ArrayList<StructureBoundingBox>();
		bbxList.add(mainComponent.bbox);
		for (SchematicEntry schentry : components)
			bbxList.add(schentry.bbox);
		bbxs = bbxList.toArray(new StructureBoundingBox[bbxList.size()]);
		
		initializeModifiers(data);
	}
	
	/**
	 * Leaves mainComponent and bbxs null; readFromNBT fills name and the boxes but not the
	 * schematics.
	 */
	public ComplexScattered()
	{}
	
	/**
	 * w, h and l are sizes minus one because the box ends are inclusive. For the main box, an even
	 * field_74885_f keeps width on x and length on z, and an odd one swaps them. For example,
	 * width 5 and length 3 at x=10, z=20 give x 10..14, z 20..22 when even, and x 10..12, z 20..24
	 * when odd.
	 */
	protected StructureBoundingBox initBB(SchematicImporter schematic, int x, int y, int z, boolean isMainComponent)
	{
		int w = schematic.width - 1;
		int h = schematic.height - 1;
		int l = schematic.length - 1;
		if (isMainComponent)
		{
			int x0 = field_74885_f % 2 == 0 ? x + w : x + l;
			int z0 = field_74885_f % 2 == 0 ? z + l : z + w;
			return new StructureBoundingBox(x, y, z, x0, y + h, z0);
		}
		else
		{
			StructureBoundingBox b0 = mainComponent.bbox;
			int y0 = y + schematic.offsetY;
			int y1 = (y + schematic.offsetY) + h;
			// Cases 0 and 2 build the same box: the footprint is shifted by offsetX and offsetZ.
			// Cases 1 and 3 swap the footprint and feed offsetZ into x and offsetX into z. Only
			// case 1 anchors x to the main box's func_78880_d. A value of -1, or any value outside
			// 0..3, yields null.
			switch (this.field_74885_f)
			{
				case -1: return null;
				case 2:
				{
					//ADD offsets (x and z)
					int x0 = schematic.offsetX + x;
					int z0 = z + schematic.offsetZ;
					return new StructureBoundingBox(x0, y0, z0, x0 + w, y1, z0 + l);
				}
				case 0:
					return new StructureBoundingBox(x + schematic.offsetX, y0, z + schematic.offsetZ,
							(x + w) + schematic.offsetX, y1, (z + l) + schematic.offsetZ);
				case 1:
				{
					int x0 = (b0.func_78880_d() - (l + schematic.offsetZ)) + x;
					int z0 = schematic.offsetX + z;
					return new StructureBoundingBox(x0, y0, z0, x0 + l, y1, z0 + w);
				}
				case 3:
				{
					int x0 = schematic.offsetZ + x;
					int z0 = schematic.offsetX + z;
					return new StructureBoundingBox(x0, y0, z0, x0 + l, y1, z0 + w);
				}
			}
		}
		return null;
	}

	/**
	 * Each IllegalArgumentException is rethrown with a prefix naming the modifier kind. Other
	 * RuntimeExceptions from createModifierFrom pass through unchanged, so a bad entry aborts
	 * construction.
	 */
	public void initializeModifiers(StructureData data)
	{
		if (data.spawnCriteria != null)
		{
			for (SpecialParameters spawnParams : data.spawnCriteria)
			{
				try
				{
					this.spawnCriteria.add((AbstractSpawnCriteria) SpecialParameters.createModifierFrom(spawnParams));
				}
				catch (IllegalArgumentException e)
				{
                    throw new IllegalArgumentException("Error creating spawn criteria : " + e.getMessage());
				}
			}
		}
		if (data.groundHelper != null)
		{
			try
			{
				this.flatHelper =
						(AbstractGroundHelper) SpecialParameters.createModifierFrom(data.groundHelper);
				// The helper is linked to this structure before any fit check calls
				// modHeightCoord.
				this.flatHelper.setStructure(this);
			}
			catch (IllegalArgumentException e)
			{
                throw new IllegalArgumentException("Error creating ground-helper : " + e.getMessage());
			}
		}
	}

	public void setEnableBboxCheck(boolean check)
	{
		this.doBBoxCheck = check;
	}

	/**
	 * Returns this so calls can be chained.
	 */
	public ComplexScattered addCriteria(AbstractSpawnCriteria criteria)
	{
		if (this.spawnCriteria == null)
			this.spawnCriteria = new ArrayList<AbstractSpawnCriteria>(1);
		this.spawnCriteria.add(criteria);
		return this;
	}

	/**
	 * The same generator instance is added to every entry, so any state it holds is shared across
	 * them.
	 */
	public void addSpecialGenToAll(AbstractSpecialGen SPG)
	{
		mainComponent.addSpecialGenerator(SPG);
		for (SchematicEntry schentry : components)
			schentry.addSpecialGenerator(SPG);
	}

	public void setFlatSpawnHelper(AbstractGroundHelper helper)
	{
		this.flatHelper = helper;
	}

	public void removeCriteria(AbstractSpawnCriteria criteria)
	{
		if (this.spawnCriteria != null)
			this.spawnCriteria.remove(criteria);
	}

	/**
	 * Computes one delta between (x,y,z) and the main box's field_78897_a, field_78895_b and
	 * field_78896_c. It passes that delta to func_78886_a on every box and on field_74887_e, so
	 * all get the same shift. For example, a target y=70 with field_78895_b=64 gives y1=6 for
	 * every box.
	 */
	public void refactorAt(int x, int y, int z)
	{
		StructureBoundingBox bbox = bbxs[0];
		int x1 = x - bbox.field_78897_a;
		int y1 = y - bbox.field_78895_b;
		int z1 = z - bbox.field_78896_c;
		for (int i = 0; i < bbxs.length; i++)
		{
			bbox = bbxs[i];
			bbox.func_78886_a(x1, y1, z1);
		}

		field_74887_e.func_78886_a(x1, y1, z1);
	}

	/**
	 * Same as refactorAt, but only the y delta is applied and x and z get zero.
	 */
	public void refactorY(int y)
	{
		StructureBoundingBox bbox = bbxs[0];
		int y1 = y - bbox.field_78895_b;
		for (int i = 0; i < bbxs.length; i++)
			bbxs[i].func_78886_a(0, y1, 0);
			
		field_74887_e.func_78886_a(0, y1, 0);
	}

	protected int func_151555_a(Block block, int meta)
	{
		return BlockRotation.setBlockRotation(field_74885_f, block, meta);
	}

	@Override
	public boolean generateImpl(World world, Random random)
	{
		// forceGeneration skips the whole fit check, so overlap and criteria are ignored and
		// statusCode is left untouched.
		this.worldObj = world;
		// Blocks are placed directly here, since func_74875_a would run canStructureFitAtCoords again.
		if (!this.forceGeneration)
			if (!this.canStructureFitAtCoords(world))
				return false;
		
		System.out.println("Generating " + name + " @ " + field_74887_e.field_78897_a + ", " + field_74887_e.field_78896_c);
		// The main component is placed before the components, so where boxes overlap, component
		// blocks written later replace it. postGen runs only after all blocks exist, and lighting
		// is fixed last.
		placeSchematic(world, mainComponent);
		for (SchematicEntry schentry : components)
			placeSchematic(world, schentry);
		this.postGen(world, random);
		this.fixAllLighting(world);
		return true;
	}

	//Deprecated bb
	public boolean func_74875_a(World world, Random random, @Deprecated StructureBoundingBox bb)
	{
		// Unlike generateImpl, this ignores forceGeneration and the bb argument and runs neither
		// postGen nor the lighting fix.
		if (canStructureFitAtCoords(world))
		{
			placeSchematic(world, mainComponent);
			for (SchematicEntry schentry : components)
				placeSchematic(world, schentry);
		}
		else
			return false;
		return true;
	}

	/**
	 * Runs the main entry's generators first, then each component's in list order. Entries whose
	 * specialGens is null are skipped.
	 */
	protected void postGen(World world, Random random)
	{
		if (mainComponent.specialGens != null)
			for (AbstractSpecialGen SPG : mainComponent.specialGens)
				SPG.postGen(world, random, mainComponent);
		for (SchematicEntry schentry : components)
			if (schentry.specialGens != null)
				for (AbstractSpecialGen SPG : schentry.specialGens)
					SPG.postGen(world, random, schentry);

	}

	/**
	 * Loops x, then z, then y over the schematic. An exception on one block, such as a null cell,
	 * is printed and the loop moves on to the next block instead of aborting the placement.
	 */
	private void placeSchematic(World world, SchematicEntry schentry)
	{
		SchematicImporter schem = schentry.schem;
		for (int x = 0; x < schem.width; x++)
		{
			for (int z = 0; z < schem.length; z++)
			{
				for (int y = 0; y < schem.height; y++)
				{
					try
					{
						BlockEntry be = schem.blockEntries[x][y][z];
						placeBlockAtCurrentPosition(world,
								be.block, func_151555_a(be.block, be.meta), x, y, z, schentry);
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			}
		}
	}

	@Override
	protected void func_151550_a(World world, Block block, int meta, int x, int y, int z,
								 StructureBoundingBox bbox) throws UnsupportedOperationException
	{
		throw new UnsupportedOperationException("ComplexScattered should not call" + " this method! use " +
				"placeBlockAtCurrentPosition(World, int, int, int, int, int, SCHEMATICENTRY) instead!");
	}

	/**
	 * Local coordinates are mapped to world coordinates through this entry's own box. Every
	 * generator's doFilter is called, even after one has rejected the block, and all of them see
	 * the same BlockEntry. The block checked afterwards is therefore whatever the filters left
	 * there. A UtilBlock is never placed, even when every filter allows it.
	 */
	protected void placeBlockAtCurrentPosition(World world, Block block, int meta, int x, int y, int z,
											   SchematicEntry schentry)
	{
		int x0 = getXWithOffset(x, z, schentry.bbox);
		int y0 = getYWithOffset(y, schentry.bbox);
		int z0 = getZWithOffset(x, z, schentry.bbox);
		BlockEntry blockEntry = new BlockEntry(block, meta);
		boolean flag = true;
		if (schentry.specialGens != null)
		{
			for (AbstractSpecialGen SPG : schentry.specialGens)
			{
				if (!SPG.doFilter(schentry, x0, y0, z0, blockEntry))
					flag = false;
			}
		}
		
		if (blockEntry.block instanceof BlockHelper.UtilBlock)
			return;
		
		if (flag)
		{
			world.func_147465_d(x0, y0, z0, blockEntry.block, blockEntry.meta, 2);
		}
	}

	@Override
	@Deprecated
	protected int func_74865_a(int x, int z) throws UnsupportedOperationException
	{
		throw new UnsupportedOperationException
				("Cannot use this method with " + getClass() + " because this class uses multiple bounding boxes.");
	}
	
	@Override
	@Deprecated
	protected int func_74862_a(int y) throws UnsupportedOperationException
	{
		throw new UnsupportedOperationException
				("Cannot use this method with " + getClass() + " because this class uses multiple bounding boxes.");
	}
	
	@Override
	@Deprecated
	protected int func_74873_b(int x, int z) throws UnsupportedOperationException
	{
		throw new UnsupportedOperationException
				("Cannot use this method with " + getClass() + " because this class uses multiple bounding boxes.");
	}

	/**
	 * In case 1, x counts down from field_78893_d by localZ: with field_78893_d=30 and localZ=4
	 * the result is 26. Case 3 adds localZ to field_78897_a. Values outside 0..3 return localX
	 * unchanged.
	 */
	public int getXWithOffset(int localX, int localZ, StructureBoundingBox bbox)
	{
		switch (field_74885_f)
		{
			case 0:
			case 2:
				return bbox.field_78897_a + localX;
			case 1:
				return bbox.field_78893_d - localZ;
			case 3:
				return bbox.field_78897_a + localZ;
		}
		return localX;
	}

	public int getYWithOffset(int localY, StructureBoundingBox bbox)
	{
		// When field_74885_f is -1, y is returned unshifted.
		return field_74885_f == -1 ? localY : localY + bbox.field_78895_b;
	}

	/**
	 * In case 2, z counts down from field_78892_f by localZ. In cases 1 and 3, localX drives z.
	 * Values outside 0..3 return localZ unchanged.
	 */
	public int getZWithOffset(int localX, int localZ, StructureBoundingBox bbox)
	{
		switch (field_74885_f)
		{
			case 0: return bbox.field_78896_c + localZ;
			case 2: return bbox.field_78892_f - localZ;
			case 1:
			case 3: return bbox.field_78896_c + localX;
		}
		return localZ;
	}

	/**
	 * Checks stop at the first failure: the ground helper gives -2, an overlap on any box gives -1
	 * (only when doBBoxCheck is set), and a failing criterion gives that criterion's statusCode. A
	 * success does not reset statusCode, so it keeps -3 or the last failure's code.
	 */
	@Override
	public boolean canStructureFitAtCoords(World world)
	{
		if (this.flatHelper != null)
			if (!this.flatHelper.modHeightCoord(world))
			{
				statusCode = -2;
				return false;
			}
		if (doBBoxCheck)
			for (int i = 0; i < bbxs.length; i++)
				if (!StructureStorage.canFitWithoutOverlap(world, bbxs[i]))
				{
					statusCode = -1;
					return false;
				}
		
		for (AbstractSpawnCriteria criteria : spawnCriteria)
		{
			if (!criteria.canSpawnHere(world, this))
			{
				statusCode = criteria.statusCode;
				return false;
			}
		}
		return true;
	}

	protected void fixAllLighting(World world)
	{
		for (StructureBoundingBox bb : bbxs)
			WorldHelper.fixLighting(world, bb);
	}

	@Override
	public String getName()
	{
		return name;
	}
	
	/**
	 * Boxes are stored in bbxs order under "BBXS", so the main box comes back at index 0.
	 * readFromNBT reads that list as compound tags (type 10).
	 */
	@Override
	public void writeToNBT(NBTTagCompound nbt)
	{
		nbt.func_74778_a("Name", name);
		nbt.func_74782_a("BBX", field_74887_e.func_151535_h());
		NBTTagList bboxList = new NBTTagList();
		for (int i = 0; i < bbxs.length; i++)
			bboxList.func_74742_a(bbxs[i].func_151535_h());
		nbt.func_74782_a("BBXS", bboxList);
	}

	@Override
	public void readFromNBT(NBTTagCompound nbt)
	{
		name = nbt.func_74779_i("Name");
		field_74887_e = new StructureBoundingBox(nbt.func_74759_k("BBX"));
		NBTTagList bboxList = nbt.func_150295_c("BBXS", 10);
		bbxs = new StructureBoundingBox[bboxList.func_74745_c()];
		for (int i = 0; i < bboxList.func_74745_c(); i++)
			bbxs[i] = new StructureBoundingBox(bboxList.func_150306_c(i));
	}

	@Override
	public void setWorld(World worldObj)
	{
		this.worldObj = worldObj;
	}

}
