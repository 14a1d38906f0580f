/*
 * Writes Forge OBJ faces to a Wavefront OBJ text file, at a given path or at one picked in a Swing
 * save dialog. Vertex lines are built from coordinates and deduplicated as strings. Each face line
 * then refers to its vertices by their 1-based position in that list. Output is the vertex block,
 * a blank line, then the face block; I/O failures are rethrown as RuntimeException.
 */
package com.pixelmonmod.pixelmon.util.testing;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

import javax.swing.JFileChooser;

import net.minecraftforge.client.model.obj.Face;
import net.minecraftforge.client.model.obj.Vertex;

public class ObjExporter
{
    /**
     * Directory the next save dialog opens in; it becomes the parent of each chosen file.
     */
    protected static File prevFile = Testomatic.MCPFolder();
    public static void export(Collection<Face> faces)
    {
        JFileChooser chooser = new JFileChooser(prevFile);
        int choice = chooser.showSaveDialog(null);
        // Cancelling or closing the dialog exports nothing.
        if (choice != JFileChooser.APPROVE_OPTION)
            return;
        File objFile = chooser.getSelectedFile();
        prevFile = objFile.getParentFile();
        export(faces, objFile);
    }

    public static void export(Collection<Face> faces, File file)
    {
        System.out.println("exporting " + faces.size() + " faces.");
        FileWriter fwriter = null;

        try
        {
            file.getParentFile().mkdirs();
            file.createNewFile();
            fwriter = new FileWriter(file);
        }
        catch (IOException e)
        {
            throw new RuntimeException(e);
        }

        BufferedWriter writer = new BufferedWriter(fwriter);
        //write vertices
        int vertID = 0;

        // Sets merge vertices with identical coordinates and identical face lines; output order is
        // whatever the HashSet iteration gives.
        HashSet<String> vertexLines = new HashSet();
        HashSet<String> faceLines = new HashSet();
        for (Face f : faces)
        {
            for (Vertex v : f.vertices)
            {
                String s = vert2String(v);
                vertexLines.add(s);
                System.out.println("adding " + s);
            }
        }
        // This list fixes one vertex order, used both for index lookup and for writing, which
        // keeps face indices consistent with the vertex block.
        ArrayList<String> vList = new ArrayList(vertexLines);
        for (Face f : faces)
        {
            // f 2 3 4
            String faceString = "f ";
            for (int i = 0; i < f.vertices.length; i++)
            {
                Vertex v = f.vertices[i];
                // OBJ indices start at 1: vertex strings at list positions 0, 2 and 1 give "f 1 3
                // 2".
                faceString += vList.indexOf(vert2String(v)) + 1;
                if (i + 1 != f.vertices.length)
                    faceString += " ";
            }
            faceLines.add(faceString);
        }
        try
        {
            for (String vString : vList)
            {
                writer.write(vString + "\n");
                System.out.println(vString);
            }
            writer.write("\n");
            for (String fString : faceLines)
            {
                writer.write(fString + "\n");
            }
        }
        catch (IOException e)
        {
            close(writer);
            throw new RuntimeException(e);

        }
        finally
        {
            close(writer);
        }
        System.out.println("done exporting object model to " + file.getAbsolutePath());
    }
    private static String vert2String(Vertex vert)
    {
        // This text is both the written vertex line and the lookup key for its index.
        return String.format("v %s %s %s", vert.x, vert.y, vert.z);
    }
    private static void close(Writer writer)
    {
        try
        {
            writer.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

    }

}
