/*
 * Shows nested data (collections, maps, arrays, NBT compounds and lists) as a Swing JTree, each
 * showSimpleExplorer opening one in its own scrollable window. Each constructor hands an empty
 * root to the matching addNodes overload, which adds child nodes and recurses through the Object
 * overload. That overload first passes the value through getData, then routes containers back to
 * the typed overloads and turns anything else into a leaf. Nothing records visited objects, so a
 * container that contains itself recurses without end.
 */
package com.pixelmonmod.pixelmon.util.testing;

import com.pixelmonmod.pixelmon.util.helpers.CommonHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagByte;
import net.minecraft.nbt.NBTTagByteArray;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagDouble;
import net.minecraft.nbt.NBTTagEnd;
import net.minecraft.nbt.NBTTagFloat;
import net.minecraft.nbt.NBTTagInt;
import net.minecraft.nbt.NBTTagIntArray;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagLong;
import net.minecraft.nbt.NBTTagShort;
import net.minecraft.nbt.NBTTagString;

public class Explorer extends JTree
{
 
    public Explorer(Collection col) {
        // The root has no user object, so it appears as an unlabelled top node above the children.
        super(addNodes(new DefaultMutableTreeNode(), col));
    }
   
    public Explorer(Map map) {
        super(addNodes(new DefaultMutableTreeNode(), map));
    }
    public Explorer(NBTTagCompound nbt) {
        super(addNodes(new DefaultMutableTreeNode(), nbt));
    }
   
    public static void showSimpleExplorer(Collection col, String name) {
        Explorer expl = new Explorer(col);
        JScrollPane treeView = new JScrollPane(expl);
 
        JFrame frame = new JFrame(name);
        // DISPOSE_ON_CLOSE closes only this window and leaves the rest of the application running.
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame.add(treeView);
        frame.pack();
        frame.setVisible(true);
    }
   
    public static void showSimpleExplorer(Map map, String name) {
        Explorer expl = new Explorer(map);
        JScrollPane treeView = new JScrollPane(expl);
 
        JFrame frame = new JFrame(name);
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame.add(treeView);
        frame.pack();
        frame.setVisible(true);
    }
   
    public static void showSimpleExplorer(NBTTagCompound nbt, String name)
    {
        Explorer expl = new Explorer(nbt);
        JScrollPane treeView = new JScrollPane(expl);
 
        JFrame frame = new JFrame(name);
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame.add(treeView);
        frame.pack();
        frame.setVisible(true);
    }
    protected static DefaultMutableTreeNode addNodes(DefaultMutableTreeNode branch, Map map) {
        Set<Map.Entry> entries = map.entrySet();
        for(Map.Entry e: entries) {
            // Each entry becomes a node labelled with its key plus "(mapentry)", with its value
            // below: an entry "hp" to 20 gives "hp(mapentry)" with a child leaf 20.
            DefaultMutableTreeNode item = new DefaultMutableTreeNode(e.getKey() + "(mapentry)");
            branch.add(item);
            addNodes(item, e.getValue());
        }
        return branch;
    }
   
    protected static DefaultMutableTreeNode addNodes(DefaultMutableTreeNode branch, Collection collection) {
        // Elements go straight under the branch with no wrapper node, unlike map entries, arrays
        // and tag lists.
        for(Object o: collection) {
            addNodes(branch, o);
        }
        return branch;
    }
   
    protected static <T> DefaultMutableTreeNode addNodes(DefaultMutableTreeNode branch, T[] array) {
        for(T o: array) {
            // The label is the element's own toString, and its contents are added beneath it, so a
            // plain element 5 shows twice: "5(array)" with a child 5.
            DefaultMutableTreeNode item = new DefaultMutableTreeNode(o + "(array)");
            branch.add(item);
            addNodes(item, o);
        }
        return branch;
    }
   
    protected static DefaultMutableTreeNode addNodes(DefaultMutableTreeNode branch, NBTTagCompound nbt) {
        // Compound keys become bare labels without a suffix, unlike plain map entries.
        Map<String, Object> nbtMap = CommonHelper.getMap(nbt);
        for(Map.Entry<String, Object> e: nbtMap.entrySet()) {
            DefaultMutableTreeNode item = new DefaultMutableTreeNode(e.getKey());
            branch.add(item);
            addNodes(item, e.getValue());
        }
        return branch;
    }
   
    protected static DefaultMutableTreeNode addNodes(DefaultMutableTreeNode branch, NBTTagList nbt) {
        ArrayList<NBTBase> list = CommonHelper.getList(nbt);
        int i = 0;
        for(Object o: list) {
            // Elements are numbered from 0 in list order, so the third tag sits under
            // "2(taglist)".
            DefaultMutableTreeNode enclosure = new DefaultMutableTreeNode(i++ + "(taglist)");
            branch.add(enclosure);
            addNodes(enclosure, o);
        }
        return branch;
    }
   
    protected static <T> void addNodes(DefaultMutableTreeNode branch, Object thingy) {
        if(thingy == null) {
            // null is shown as the text "NULL"; the String argument comes back through this
            // overload and ends as a leaf.
            addNodes(branch, "NULL");
            return;
        }
        // Unwrapping happens before the type checks, so a tag whose accessor returns an array is
        // walked as that array.
        thingy = getData(thingy);
        if(thingy instanceof Collection) {
            addNodes(branch, (Collection)thingy);
        } else if(thingy instanceof Map) {
            addNodes(branch, (Map) thingy);
        } else if(thingy instanceof NBTTagCompound) {
            addNodes(branch, (NBTTagCompound) thingy);
        } else if(thingy instanceof NBTTagList) {
            addNodes(branch, (NBTTagList) thingy);
        } else if(thingy.getClass().isArray()) {
            Object[] array = CommonHelper.wrapperArray(thingy);
            System.out.println(array.getClass());
            addNodes(branch, (Object[])array);
        } else { //other objects, that are not containers
            // A leaf holds the object itself, so JTree labels it with that object's toString.
            branch.add(new DefaultMutableTreeNode(thingy));
        }
    }
    protected static Object getData(Object value)
    {
        // Each listed NBT tag type is replaced by its accessor's result, an end tag by the marker
        // "||END||"; any other value is returned unchanged.
        if(value instanceof NBTTagInt)              return ((NBTTagInt)value).func_150287_d();
        if(value instanceof NBTTagShort)            return ((NBTTagShort)value).func_150289_e();
        if(value instanceof NBTTagLong)             return ((NBTTagLong)value).func_150291_c();
        if(value instanceof NBTTagFloat)            return ((NBTTagFloat)value).func_150288_h();
        if(value instanceof NBTTagDouble)           return ((NBTTagDouble)value).func_150286_g();
        if(value instanceof NBTTagByte)             return ((NBTTagByte)value).func_150290_f();
        if(value instanceof NBTTagString)           return ((NBTTagString)value).func_150285_a_();
        if(value instanceof NBTTagIntArray)         return ((NBTTagIntArray)value).func_150302_c();
        if(value instanceof NBTTagByteArray)        return ((NBTTagByteArray)value).func_150292_c();
        if(value instanceof NBTTagEnd)              return "||END||";
        return value;
    }
}
