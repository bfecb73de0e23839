package com.talvaria.mes.apps.recipeeditor.impl.view.popup;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.RecipeStructureType;
import com.talvaria.mes.services.s88.ifc.library.AbstractAttributesForRootEntity;

/**
 * The attributes for creating a new recipe structure.
 *
 * Extends {@link AbstractAttributesForRootEntity}.
 *
 */
public class AttributesForRecipeStructure extends AbstractAttributesForRootEntity
{
	/**
	 * Contains the type of the structure, which is either master recipe or
	 * workflow
	 */
	private final RecipeStructureRootType recipeStructureType;

	/**
	 * Initializes everything exactly like
	 * {@link #AttributesForRecipeStructure(String, String, RecipeStructureRootType, AccessPrivilege)},
	 * but sets revision to empty string
	 * 
	 * @param theName
	 * @param theRecipeStructureType
	 *            of the new entity
	 * @param theAccessPrivilegeConfidentialObject
	 */
	public AttributesForRecipeStructure(String theName, RecipeStructureRootType theRecipeStructureType, AccessPrivilege theAccessPrivilegeConfidentialObject)
	{
		// The revision is the empty string; every other attribute is passed through unchanged.
		this(theName, "", theRecipeStructureType, theAccessPrivilegeConfidentialObject);
	}

	/**
	 * Constructor
	 * 
	 * @param theName
	 * @param theRevision
	 * @param theRecipeStructureType
	 *            of the new entity
	 * @param theAccessPrivilegeConfidentialObject
	 */
	public AttributesForRecipeStructure(String theName, String theRevision, RecipeStructureRootType theRecipeStructureType, AccessPrivilege theAccessPrivilegeConfidentialObject)
	{
		super(theName, theRevision, theAccessPrivilegeConfidentialObject);

		// Stored as given, with no null check.
		recipeStructureType = theRecipeStructureType;
	}

	public RecipeStructureRootType getRecipeStructureType()
	{
		return recipeStructureType;
	}

	/**
	 * Describes, which type of a recipe structure should be generated
	 */
	public enum RecipeStructureRootType
	{
		/**
		 * Exactly two root types exist, each tied to one RecipeStructureType: master recipe and
		 * workflow.
		 */
		TYPE_MASTER_RECIPE(RecipeStructureType.MASTER_RECIPE), TYPE_MASTER_WORK_FLOW(RecipeStructureType.WORKFLOW);

		private final RecipeStructureType recipeStructureType;

		private RecipeStructureRootType(RecipeStructureType theRecipeStructureType)
		{
			recipeStructureType = theRecipeStructureType;
		}

		public RecipeStructureType getRecipeStructureType()
		{
			return recipeStructureType;
		}
	}
}
