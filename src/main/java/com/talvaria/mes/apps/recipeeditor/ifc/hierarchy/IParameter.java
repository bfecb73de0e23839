package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy;

import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.recipe.IS88Parameter;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.util.List;

/**
 * Every parameter inherits the lock and freeze rules, and isLocked is declared again below with
 * its own javadoc.
 */
public interface IParameter extends ILockableRecipeStructureComponent {
    /**
     * Typed Object rather than String, and it holds "locked", the bean name of isLocked and
     * setLocked.
     */
    Object PROPERTY_LOCKED = "locked";

	/**
	 * Both IParameterListChange and IParameterChildrenListChange report changes grouped by this
	 * ParameterType.
	 */
	ParameterType getType();

	ParameterType.ParameterSubType getSubType();

	/**
	 * The element that directly holds this parameter, and the end point of getPathToParentElement.
	 */
	IRecipeElement getParent();

    /**
     * Gets the first ancestor element of this parameter which is on the chosen {@link HierarchyLevel} or null if there
     * is no such ancestor present.
     * 
     * @param chosenLevel
     *            the {@link HierarchyLevel} of the ancestor element which shall be returned
     * @return the first ancestor element of this parameter on the chosen level or null if there is no such ancestor
     */
    IRecipeElement getAncestorElementOnLevel(HierarchyLevel chosenLevel);

	/**
	 * Gets the path from the root structural element to this parameter's parent.
	 * <p>
	 * @return the path to parent element
	 */
	List<IRecipeElement> getPathToParentElement();

    /**
     * Gets the path from an ancestor structural element to this parameter's parent.
     * 
     * @param ancestor
     *            the ancestor
     * @param excludeAncestorAndParameterElements
     *            if true, ancestor and parameter's parent are excluded from the path
     * @return the path to parent element
     */
    List<IRecipeElement> getPathFromAncestorElementToParentElement(IRecipeElement ancestor,
            boolean excludeAncestorAndParameterElements);

	/**
	 * Indicates whether this parameter is locked.
	 * <p>
	 * @return boolean locked indicator
	 */
	@Override
	boolean isLocked();

	/**
	 * Indicates whether the locked property of this parameter is editable.
	 * <p>
	 * @return boolean editable indicator
	 */
	boolean isLockPropertyEditable();

	/**
	 * Indicates whether the non-locked properties of this parameter are editable.
	 * <p>
	 * @return boolean editable indicator
	 */
	boolean areNonLockPropertiesEditable();

	/**
	 * Indicates whether this parameter can be removed.
	 * <p>
	 * @return boolean removable indicator
	 */
	boolean canBeRemoved();

	/**
	 * Adds an IParameterChangeListener.
	 * <p>
	 *
	 * @param changeListener
	 *            listener for changes in the model
	 */
	void addParameterChangeListener(IParameterChangeListener changeListener);

	/**
	 * Removes an IParameterChangeListener.
	 * <p>
	 *
	 * @param changeListener
	 *            listener for changes in the model
	 */
	void removeParameterChangeListener(IParameterChangeListener changeListener);

	/**
	 * Sub-interfaces narrow this return type, for example IMaterialParameter returns
	 * IMESMaterialParameter.
	 */
	IS88Parameter getInstance();

	String getDisplayName();

}
