package com.pixelmonmod.pixelmon.structure.generation;

import com.pixelmonmod.pixelmon.structure.StructureRegistry;
import com.pixelmonmod.pixelmon.structure.generation.criteria.AbstractSpawnCriteria;
import com.pixelmonmod.pixelmon.util.helpers.CommonHelper;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Pairs a modifier class, found by name in StructureRegistry, with its cleaned parameter strings.
 */
public class SpecialParameters
{
	public static final int FLAG_NONE = 0;
	public static final int FLAG_ARRAY = 1;

	public final Class<? extends AbstractStructureModifier> modifierClass;
	public final String[] parameters;

	/**
	 * <p>
	 * Main constructor for {@code SpecialParameters}
	 * </p>
	 *
	 * @param name - the name of the modifier type, looked up in the {@code StructureRegistry}
	 * @param lines - the lines to pass to the modifier
	 */
	public SpecialParameters(String name, String[] lines)
	{
		Class<? extends AbstractStructureModifier> clazz = StructureRegistry.getModifierTypeByName(name);
		if (clazz == null)
		{
			String message = "Could not find the SpecialGen type \"" + name + "\"";
			message += "\nThe valid names (non-case-sensitive) for SpecialGens are as follows:";
			for (String s : StructureRegistry.getAllModifierNames())
			{
				message += "\n" + s;
			}
			throw new IllegalArgumentException(message);
		}
		this.modifierClass = clazz;
		this.parameters = this.filterParams(lines);
	}

	/*
	 * Removes whitespace for all elements
	 */
	public String[] filterParams(String[] lines)
	{
		for (int i = 0; i < lines.length; i++)
		{
			// Edits the caller's array in place and returns that same array. All whitespace is
			// removed.
			lines[i] = CommonHelper.textInQuotes(lines[i]).replaceAll("\\s", "");
		}
		return lines;
	}

	@Override
	public String toString()
	{
		return getClass().getSimpleName() + "@" + hashCode() +
				String.format("(%s)%s", this.modifierClass.getSimpleName(), Arrays.toString(this.parameters));
	}

	/**
	 * <p>
	 * Creates a new instance of an {@code AbstractStructureModifier}, based on the info given in {@code sp}. This
	 * method will throw an exception if the constructor cannot be called.
	 * </p>
	 *
	 * @param sp - the {@code SpecialParameters} to use to create an instance of {@code AbstractStructureModifier}; must not be null.
	 *
	 * @return an instance based on the given {@code SpecialParameters}
	 */
	public static AbstractStructureModifier createModifierFrom(SpecialParameters sp)
	{
		Class<? extends AbstractStructureModifier> clazz = null;
		Exception error;
		try
		{
			clazz = sp.modifierClass;
		}
		catch (NullPointerException e)
		{
			throw new NullPointerException("Check to make the variable is actually declared.");
		}
		try
		{
			// getConstructor finds only a public (String[]) constructor. The array is wrapped in
			// Object[] so it is passed as one argument.
			Constructor stringArrayCons = clazz.getConstructor(new Class<?>[]{String[].class});
			AbstractStructureModifier result = (AbstractStructureModifier) stringArrayCons.newInstance(new Object[]{sp.parameters});
			if (result instanceof AbstractSpawnCriteria)
			{
				AbstractSpawnCriteria criteria = (AbstractSpawnCriteria) result;
				// Overwrites any status code the constructor set with the code registered for the
				// class.
				criteria.statusCode = StructureRegistry.getStatusCodeFor(criteria.getClass());
			}
			return result;
		}
		catch (NoSuchMethodException e)
		{
			throw new RuntimeException("The \"String[]\" constuctor, REQUIRED by the contract of AbstractStructureModifier," +
					" could not be found in " + clazz + ".");
		}
		catch (SecurityException e)
		{
			error = e;
		}
		catch (InstantiationException e)
		{
			error = e;
		}
		catch (IllegalAccessException e)
		{
			error = e;
		}
		catch (IllegalArgumentException e)
		{
			error = e;
		}
		catch (InvocationTargetException e)
		{
			error = e;
		}

		throw new RuntimeException("Error creating modifier with " + sp, error);
	}

	public static String demandValue(String paramName, String[] parameters, int flag)
	{
		String result = getValue(paramName, parameters, flag);
		if (result == null)
			throw new IllegalArgumentException("The parameter \"" + paramName + "\" could not be found.");
		else
			return result;
	}

	public static String getValue(String paramName, String[] parameters, int flag)
	{
		// paramName goes into the regex unescaped, and matching ignores case. The first element
		// matching "name=value" wins. With paramName "a", "a=b=c" yields "b=c".
		String regex = "(" + paramName + "=)(.*)";
		Pattern pat = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
		String par = null;
		for (int i = 0; i < parameters.length; i++)
		{
			Matcher mat = pat.matcher(parameters[i]);
			if (mat.matches())
			{
				par = mat.replaceAll("$2");
				break;
			}
		}
		if (par == null)
			return null;

		if (flag == FLAG_ARRAY)
			par = par.replaceAll("(<)(.*)(>)", "$2");
		return par;
	}
}
