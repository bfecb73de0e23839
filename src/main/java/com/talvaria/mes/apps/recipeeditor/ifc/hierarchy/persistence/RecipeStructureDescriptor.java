package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.persistence;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.RecipeStructureType;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.commons.versioning.ifc.VersionControlUtility;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.library.AttributesForCustomLibraryEntity;

import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Concrete implementation of {@link IRecipeStructureDescriptor}.
 *
 */
public final class RecipeStructureDescriptor implements IRecipeStructureDescriptor
{
	private final static Log LOGGER = LogFactory.getLog(RecipeStructureDescriptor.class);

	private final String name;
	private final String rawRevision;
	private final HierarchyLevel level;
	private final RecipeStructureType type;

	/**
	 * Constructor of an recipe structure descriptor based on mentioned arguments.
	 *
	 * @param theName name of the recipe/workflow
	 * @param theRevision revision of the recipe/workflow
	 * @param theLevel hierarchy level of the recipe/workflow
	 * @param theType recipe structure type of the structure, e.g. the recipe or the workflow
	 */
	public RecipeStructureDescriptor(String theName, String theRevision, HierarchyLevel theLevel, RecipeStructureType theType)
	{
		name = theName;
		// A null revision becomes an empty string, so equals, hashCode and toString never handle
		// null. A descriptor built with a null revision is equal to one built with an empty
		// string.
		rawRevision = (theRevision != null) ? theRevision : "";
		level = theLevel;
		type = theType;
		// a '.' hints at an extended revision
		if (level == HierarchyLevel.RECIPE && StringUtils.contains(rawRevision, '.'))
			LOGGER.warn("Possibly using extended revision, although revision expected: " + this); //$NON-NLS-1$
	}

	/**
	 * Constructor of an recipe structure descriptor based on mentioned arguments.
	 *
	 * @param theName name of the recipe/workflow
	 * @param theLevel hierarchy level of the recipe/workflow
	 * @param theType recipe structure type of the structure, e.g. the recipe or the workflow
	 */
	public RecipeStructureDescriptor(String theName, HierarchyLevel theLevel, RecipeStructureType theType)
	{
		// Delegates with an empty revision so this descriptor is equal to one created with a null
		// revision.
		this(theName, "", theLevel, theType);
	}

	@Override
	public String getName()
	{
		return name;
	}

	@Override
	public IRecipeStructureDescriptor changeName(String name)
	{
		return new RecipeStructureDescriptor(name, getRevision(), getLevel(), getType());
	}

	@Override
	public String getRevision()
	{
		return rawRevision;
	}

	@Override
	public boolean hasRevision()
	{
		return VersionControlUtility.isRevision(rawRevision);
	}

	@Override
	public IRecipeStructureDescriptor changeRevision(String revision)
	{
		return new RecipeStructureDescriptor(getName(), revision, getLevel(), getType());
	}

	@Override
	public HierarchyLevel getLevel()
	{
		return level;
	}

	@Override
	public RecipeStructureType getType()
	{
		return type;
	}

	@Override
	public boolean matches(IRecipeStructureDescriptor other)
	{
		// Name, level and type must always agree. Revisions are compared only when both sides
		// report hasRevision(); otherwise the revision is ignored. This makes matches()
		// non-transitive, so it cannot stand in for equals().
		if (ObjectUtilsEx.areDifferent(name, other.getName()))
			return false;
		// Levels and types are compared by identity.
		if (level != other.getLevel())
			return false;
		if (type != other.getType())
			return false;
		if (hasRevision() && other.hasRevision())
			return ObjectUtilsEx.areEqual(rawRevision, other.getRevision());

		return true;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;

		if ((obj == null) || (getClass() != obj.getClass()))
			return false;

		RecipeStructureDescriptor that = (RecipeStructureDescriptor)obj;

		// Unlike matches(), the raw revision must be equal here. With revisions "2" and "3" the
		// result is false, even when matches() would ignore the revisions.
		return ObjectUtilsEx.areEqual(name, that.name)
			   && ObjectUtilsEx.areEqual(rawRevision, that.rawRevision)
			   && (level == that.level)
			   && (type == that.type);
	}

	@Override
	public int hashCode()
	{
		// Hashes the same four fields that equals compares, keeping the two consistent.
		return Objects.hash(name, rawRevision, level, type);
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append(name);
		sb.append("[").append(rawRevision).append("] ");
		// Level and type are dereferenced here, so toString requires both to be non-null.
		sb.append("(").append(level.nameCamelCase()).append(" / ").append(type.nameCamelCase()).append(")");

		return sb.toString();
	}

	public static IRecipeStructureDescriptor create(IRecipeStructureModel recipeStructureModel)
	{
		return new RecipeStructureDescriptor(recipeStructureModel.getName(),
				recipeStructureModel.getRawRevision(),
				recipeStructureModel.getRootLevel(),
				recipeStructureModel.getStructureType());
	}

	public static IRecipeStructureDescriptor createBuildingBlockDescriptor(AttributesForCustomLibraryEntity attributes, HierarchyLevel level)
	{
		// The type is always BUILDING_BLOCK; the level comes from the caller, not from the
		// attributes.
		return new RecipeStructureDescriptor(attributes.getName(), attributes.getRevision(), level, RecipeStructureType.BUILDING_BLOCK);
	}
}
