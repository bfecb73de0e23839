package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.persistence;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.RecipeStructureType;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;

/**
 * The recipe structure descriptor is the basis for having a unique name of a recipe / workflow in the database.
 * Within that descriptor/key of the registered object, the key attributes name, rawRevision, level and type
 * will be used.
 *
 * @see HierarchyLevel
 * @see RecipeStructureType
 */
public interface IRecipeStructureDescriptor
{
	/**
	 * Get the name of the recipe structure, e.g. name = {@literal <PartNumber>_<MRName>}, also free text is possible.
	 *
	 * @return name of the recipe structure.
	 */
	public abstract String getName();

	/**
	 * Returns a descriptor that differs only in its name. RecipeStructureDescriptor builds a new
	 * instance and leaves this one unchanged, so the result must be used.
	 */
	public abstract IRecipeStructureDescriptor changeName(String name);

	/**
	 * Get the raw revision of the recipe structure like {@literal <mrversion>}
	 * or extended revision format like {@literal <mrversion>.<arversion>.<workplanversion>}.
	 * The raw revision may also be empty as non revision or not managed revision.
	 *
	 * @return rawRevision of the recipe structure.
	 * @see #hasRevision() It should also be analyzed whether the raw revision really contains a revision.
	 */
	public abstract String getRevision();

	/**
	 * Returns whether the raw revision really contains a revision value.
	 *
	 * @return true when the revision makes sense.
	 */
	public abstract boolean hasRevision();

	/**
	 * Returns a descriptor that differs only in its revision. In RecipeStructureDescriptor a null
	 * revision is stored as an empty string, so matches() and equals() never see null.
	 */
	public abstract IRecipeStructureDescriptor changeRevision(String revision);

	/**
	 * Get the hierarchy level of the recipe/workflow.
	 *
	 * @return hierarchy level of the recipe/workflow
	 */
	public abstract HierarchyLevel getLevel();

	/**
	 * Get the recipe structure type, e.g. the recipe or the workflow {@link RecipeStructureType}.
	 *
	 * @return recipe structure type of the structure.
	 */
	public abstract RecipeStructureType getType();

	/**
	 * The same logic than {@link #equals(Object)}, but taking into account that versioning is not necessarily active
	 * or revision is not necessarily filled with content.
	 *
	 * @param other The other descriptor to be compared with
	 * @return a logical comparison focusing on identity only
	 */
	public abstract boolean matches(IRecipeStructureDescriptor other);
}
