package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.parameter;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameter;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.services.s88.ifc.recipe.IS88Parameter;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A component which maintains and manages of all parameters of a specific parameter type with their
 * underlying S88-objects for a specific RecipeElement using the strategy pattern (traits) delegates parameter-specific
 * logic to the traits implementation
 *
 * @param <IS88ParameterType> Type of S88-object (e.g. IS88FormulaParameter, IS88SequenceParameter, IS88SequenceReference)
 * @param <IRecipeParameterType> recipe-parameter-type (e.g. FormulaParameter, SequenceParameter, SequenceReferenceParameter)
 */
public class ParameterCache<IRecipeParameterType extends ParameterCache.IParameterImpl,
							IS88ParameterType extends IS88Parameter>
{
	public interface IParameterCacheTraits<IRecipeParameterType, IS88ParameterType>
	{
		// returns list of S88 parameter
		public List<IS88ParameterType> getS88Parameters();

		// creates a recipe-parameter-object for the given S88-parameter
		public IRecipeParameterType createRecipeParameter(IS88ParameterType	s88Parameter);
	}

	public interface IParameterImpl extends IParameter, IDestructible
	{
		void replaceInstance(IS88Parameter newInstance);
	}


	// traits to be applied
	private final IParameterCacheTraits<IRecipeParameterType, IS88ParameterType> traits;

	/**
	 * Null means the list is not built yet or has been cleared. The first access rebuilds it
	 * lazily via synchronizeWithS88Parameters.
	 */
	private List<IRecipeParameterType> recipeParameters;


	public ParameterCache(final IParameterCacheTraits<IRecipeParameterType, IS88ParameterType> cacheTraits)
	{
		this.traits = cacheTraits;
	}


	// traits-access
	public IParameterCacheTraits<IRecipeParameterType, IS88ParameterType> getTraits()
	{
		return traits;
	}

	/**
	 * Clears the parameter list. Individual parameters are destructed.
	 */
	public void clear()
	{
		if (recipeParameters != null)
		{
			for (final IParameterImpl parameter : recipeParameters)
			{
				parameter.destruct();
			}

			// Resetting to null forces a rebuild from S88 on the next access. The old list object
			// is not emptied, so views handed out earlier still show the destructed wrappers.
			recipeParameters = null;
		}
	}

	/**
	 * Updates the parameter list from the S88 parameters returned by the traits.
	 * Can be used to create the parameter list initially, as well as to update the
	 * parameter list, so that it is in sync with the parameter list in S88.
	 * Older parameters, which aren't available in S88 anymore, are dropped from the list.
	 *
	 * @return change instance, which contains added parameter objects and parameter objects, which were removed and
	 *         shouldn't be used anymore
	 */
	public ParameterListChange synchronizeWithS88Parameters()
	{
		List<IS88ParameterType> s88Parameters = traits.getS88Parameters();

		if (recipeParameters == null)
		{
			recipeParameters = new ArrayList<IRecipeParameterType>();
		}

		// recipe parameters being added to or removed from the model are collected for event later
		List<IRecipeParameterType> addedParameters = new ArrayList<IRecipeParameterType>();
		List<IRecipeParameterType> removedParameters = new ArrayList<IRecipeParameterType>();

		// map that holds the existing (not removed) parameter objects being accessed using their S88 objects
		Map<IS88Parameter, IRecipeParameterType> existingParametersMap = new HashMap<IS88Parameter, IRecipeParameterType>();

		// Existing wrappers are keyed by their S88 object, so they survive a reordering. Matching
		// relies on the equals and hashCode of the S88 objects.
		for (IRecipeParameterType parameter : recipeParameters)
		{
			existingParametersMap.put(parameter.getInstance(), parameter);
		}

		recipeParameters.clear();

		// Fill list accordingly the order of the S88 objects.
		// The S88 objects are the master list here; the entries may be in another order than the current list
		// (e.g. removed or added parameters after other parameters).
		for (IS88ParameterType s88Parameter : s88Parameters)
		{
			// remove() makes each existing wrapper usable once, and whatever stays in the map is
			// gone from S88. For example, cached [A,B,C] with S88 [C,D,A] gives the list [C,D',A],
			// added [D'] and removed [B].
			IRecipeParameterType parameter = existingParametersMap.remove(s88Parameter);
			if (parameter == null)
			{
				// not found under the S88 object in existing parameters --> parameter was recently added
				parameter = traits.createRecipeParameter(s88Parameter);
				addedParameters.add(parameter);
			}

			recipeParameters.add(parameter);
		}

		// remaining basic parameters in map have been removed
		removedParameters.addAll(existingParametersMap.values());

		return ParameterListChange.create((List) addedParameters, (List) removedParameters);
	}

	/**
	 * Sets the replaced S88 objects (e.g. after a copy & paste operation) to the corresponding parameter instances
	 * with the same index (no check is performed if the same parameters are compared).
	 */
	public void replaceS88Parameters()
	{
		// nothing to do if there is no list to manage
		if (recipeParameters == null)
		{
			return;
		}

		List<IS88ParameterType> s88Parameters = traits.getS88Parameters();

		// Matching is purely by position. If the sizes differ, an exception is thrown before any
		// wrapper is changed.
		if (s88Parameters.size() != recipeParameters.size())
		{
			throw new MESRuntimeException(
					"number of S88 parameters differs from number of cached recipe parameters");
		}

		for (int i = 0; i < recipeParameters.size(); i++)
		{
			recipeParameters.get(i).replaceInstance(s88Parameters.get(i));
		}
	}

	/**
	 * @return non-modifiable list of recipe parameters
	 */
	public List<IRecipeParameterType> getParameters()
	{
		createParametersIfNecessary();

		return Collections.unmodifiableList(recipeParameters);
	}

	/**
	 * Ensure that recipe parameter objects are instantiated.
	 */
	private void createParametersIfNecessary()
	{
		if (recipeParameters == null)
		{
			synchronizeWithS88Parameters();
		}
	}

	public IRecipeParameterType getParameter(IS88Parameter s88Parameter)
	{
		createParametersIfNecessary();

		// The search runs from the end and uses ObjectUtilsEx.isSame, so the last matching wrapper
		// wins. If none matches, null is returned.
		for (int i = recipeParameters.size() - 1; i >= 0; --i)
		{
			IParameterImpl parameter = recipeParameters.get(i);
			if (ObjectUtilsEx.isSame(s88Parameter, parameter.getInstance()))
			{
				return (IRecipeParameterType) parameter;
			}
		}

		return null;
	}

	public List<IRecipeParameterType> getParameters(List<? extends IS88Parameter> s88ParameterList)
	{
		List<IRecipeParameterType> recipeParameterList = new ArrayList<IRecipeParameterType>();
		// S88 parameters without a wrapper are skipped, so the result can be shorter than the
		// input.
		for (IS88Parameter s88Parameter : s88ParameterList)
		{
			IParameterImpl parameter = getParameter(s88Parameter);
			if (parameter != null)
			{
				recipeParameterList.add((IRecipeParameterType) parameter);
			}
		}
		return recipeParameterList;
	}

	public int getParameterCount()
	{
		createParametersIfNecessary();
		return recipeParameters.size();
	}

	public List<IRecipeParameterType> getParameters(ParameterType.ParameterSubType parameterSubType)
	{
		// Null and NONE both mean that no filtering is applied.
		if (parameterSubType == null || parameterSubType == ParameterType.ParameterSubType.NONE)
		{
			return getParameters();
		}
		
		createParametersIfNecessary();
		
		List<IRecipeParameterType> result = new ArrayList<IRecipeParameterType>();
		for (IRecipeParameterType parameter : recipeParameters)
		{
			if (parameter.getSubType() == parameterSubType)
			{
				result.add(parameter);
			}
		}

		// This is a filtered snapshot. By contrast, getParameters() returns a view of the live
		// list, which reflects later synchronizations.
		return Collections.unmodifiableList(result);
	}

	public int getParameterCount(ParameterType.ParameterSubType parameterSubType)
	{
		if (parameterSubType == null || parameterSubType == ParameterType.ParameterSubType.NONE)
		{
			return getParameterCount();
		}
		
		createParametersIfNecessary();
		
		int counter = 0;
		for (IParameterImpl parameter : recipeParameters)
		{
			if (parameter.getSubType() == parameterSubType)
			{
				++counter;
			}
		}
		
		return counter;
	}

}
