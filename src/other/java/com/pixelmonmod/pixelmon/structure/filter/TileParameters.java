/*
 * Parses one tile-filter declaration. The constructor resolves a name to a TileFilter class
 * through StructureRegistry, throwing with the registered names if it is unknown, and cleans the
 * argument lines. createFilterFrom then instantiates that class reflectively with the cleaned
 * lines. getValue and demandValue pull "key=value" entries out of such lines.
 */
package com.pixelmonmod.pixelmon.structure.filter;

import com.pixelmonmod.pixelmon.structure.StructureRegistry;
import com.pixelmonmod.pixelmon.util.helpers.CommonHelper;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TileParameters {
	
	/**
	 * Flags for getValue. FLAG_ARRAY additionally strips the angle brackets around the value.
	 */
	public static final int FLAG_NONE  = 0;
	public static final int FLAG_ARRAY = 1;
	
	public final Class<? extends TileFilter> modifierClass;
	public final String[] parameters;
	
	public TileParameters(String name, String[] lines) {
		Class<? extends TileFilter> clazz = StructureRegistry.getTileFilterByName(name);
		
		if(clazz == null){
			String message = "Could not find the SpecialGen type \"" + name + "\"";
			message += "\nThe valid names (non-case-sensitive) for SpecialGens are as follows:";
			for(String s : StructureRegistry.getAllTileFilterNames()){
				message += "\n" + s;
			}
			throw new IllegalArgumentException(message);
		} else {
			modifierClass = clazz;
		}
		
		parameters = filterParams(lines);

	}

	/**
	 * Rewrites the passed array in place and returns that same array, so parameters shares storage
	 * with the caller's lines. If textInQuotes yields "item = x", the stored entry is "item=x".
	 */
	public String[] filterParams(String[] lines) {
		
		for(int i = 0; i < lines.length; ++i) {
			lines[i] = CommonHelper.textInQuotes(lines[i]).replaceAll("\\s", "");
		}
		
		return lines;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "@" + hashCode() + 
				String.format("(%s)%s", modifierClass.getSimpleName(), Arrays.toString(parameters));
	}

	/**Uses reflection on the TileFilter class that the given parameters specify.
	 * @param sp The details of the TileFilter.
	 * @return The TileFilter that sp specifies.**/
	public static TileFilter createFilterFrom(TileParameters sp) {

		Constructor stringArrayCons;
		Exception error;
		Class<? extends TileFilter> clazz = null;

		try {
			clazz = sp.modifierClass;
		} catch(NullPointerException e) {
			throw new NullPointerException("Check to make the variable is actually declared.");
		}

		try {
			Class[] singleStringArray = {String[].class};
			// getConstructor finds only a public constructor taking exactly one String[].
			stringArrayCons = clazz.getConstructor(singleStringArray);

			// The (Object) cast passes the array as the single argument instead of spreading it as
			// varargs.
			TileFilter result = (TileFilter)stringArrayCons.newInstance((Object)sp.parameters);

			return result;

		} catch (NoSuchMethodException e) {
			throw new RuntimeException("The \"String[]\" constuctor, REQUIRED by the contract of TileFilter, " +
					"could not be found in " + clazz + ".");
		}  catch (SecurityException e) {
			error = e;

		} catch (InstantiationException e) {
			error = e;
		} catch (IllegalAccessException e) {
			error = e;
		} catch (IllegalArgumentException e) {
			error = e;
		} catch (InvocationTargetException e) {
			error = e;
		}

		// Every reflective failure except a missing constructor ends here, wrapped together with
		// the parameters' toString.
		throw new RuntimeException("Error creating filter with " + sp, error);
	}

	public static String demandValue(String paramName, String[] parameters, int flag) {
		String result = getValue(paramName, parameters, flag);

		if(result == null){
			throw new IllegalArgumentException("The parameter \"" + paramName + "\" could not be found.");
		}

		return result;
	}

	/**
	 * paramName is placed into the regex unescaped, and the whole entry must match,
	 * case-insensitively; the first matching entry wins. With entries {"count=2", "ITEM=<a,b>"},
	 * asking for "item" returns "<a,b>", or "a,b" with FLAG_ARRAY. Returns null when no entry
	 * matches.
	 */
	public static String getValue(String paramName, String[] parameters, int flag){

		String regex = "(" + paramName + "=)(.*)";
		Pattern pat = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
		String par = null;
		for(int i = 0; i < parameters.length; ++i) {
			Matcher mat = pat.matcher(parameters[i]);

			if(mat.matches()) {
				par = mat.replaceAll("$2");
				break;
			} 
		}

		if(par == null) return par;

		if(flag == FLAG_ARRAY) {// if we wanted an array
			par = par.replaceAll("(<)(.*)(>)", "$2");
		}
		return par;
	} 
}
