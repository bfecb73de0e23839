package com.talvaria.mes.services.s88.ifc.recipe;

import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;

import java.util.List;
import java.util.Set;

/**
 * Extension methods and directly related methods supporting for process parameters that can reference recipe elements
 * for value computation or requests.
 */
public interface IMESProcessParameterWithRecipeElementReference
{
	/**
	 * Returns the reference path to another recipe element (like an operation, phase or formula).
	 *
	 * @return reference path of the process parameter.
	 */
	public String getRefPath();

	/**
	 * Sets reference path.
	 */
	public void setRefPath(String refPathSeparatedByDots);

	/**
	 * Returns reference to recipe element as list. Reference may be path to the recipe element.
	 *
	 * @return reference to recipe element, null if no reference is available at all.
	 */
	public List<String> getRefPathAsList();

	/**
	 * Sets reference object as a list. Reference may be path to the recipe element.
	 * May only be called when related recipe element is
	 * persisted, for all other instances where the related recipe element may change or disappear
	 * {@link #setRefPath(String)} needs to be used.
	 */
	public void setRefPathAsList(List<String> s88Path, boolean markAsExternalReference);

	/**
	 * Splits a textual reference into its path components and returns them with a Boolean flag,
	 * the same pair of values that setRefPathAsList takes.
	 */
	public Pair<List<String>, Boolean> parseRefPath(String representation);

	/**
	 * Reads the single path component that sits at the given hierarchy level.
	 */
	public String getRefPathComponent(HierarchyLevel level);

	/**
	 * Replaces only the component at the given level and leaves the other components of the path
	 * as they are.
	 */
	public void setRefPathComponent(HierarchyLevel level, String modifiedName);

	/**
	 * Level of the last element on the reference path, which is the element the reference points
	 * to.
	 */
	public HierarchyLevel getLevelOfEndElementOnRefPath();

	public ProcessParameterAttributeReferenceTarget getSupportedReferenceTarget();

	/**
	 * Marks process parameter as external reference.
	 */
	public void markAsExternalReference();

	/**
	 * Returns true if process parameter is marked as external reference, false otherwise.
	 * An external reference may point to a recipe element that is in a different building block or on a recipe
	 * level. The recipe element the reference points to may not exist yet.
	 *
	 * @return true, if process parameter is marked as external reference, false otherwise.
	 */
	public boolean isMarkedAsExternalReferernce();

	/**
	 * Reference uses Identifier to refer to other elements
	 */
	public static final String PROP_NAME_REF_PATH = "refPath";

	/**
	 * Names of properties that are left out when properties of this parameter are processed;
	 * PROP_NAME_REF_PATH is the property name used for the reference path.
	 */
	public Set<String> getPropertyNamesToIgnore();
}
