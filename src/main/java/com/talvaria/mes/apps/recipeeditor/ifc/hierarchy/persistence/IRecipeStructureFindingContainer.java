package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.persistence;

/**
 * Interface of all finding containers in relation with loading/building/creating a recipe hierarchy structure.
 *
 */
public interface IRecipeStructureFindingContainer
{
	/**
	 * Add a description of a recipe structure find, which is not blocking for a
	 * further processing and the loaded recipe structure. But is worthwhile to
	 * take note for the user to perhaps take any actions afterward.
	 *
	 * @param recipeObjectType type of the previously identified in-recipe object
	 * @param recipeStructureFinding the collected proposal within the recipe structure
	 */
	public abstract void addRecipeStructureFinding(RecipeStructureFindingType recipeObjectType, IRecipeStructureFinding recipeStructureFinding);

	/**
	 * Build a html string which represents all interesting/user relevant content of this container.
	 *
	 * @return html string representing the records stored within the finding container
	 */
	public abstract String buildHtmlString();

	/**
	 * Are there no findings registered?
	 * @return false when there are finding entries existing
	 */
	public abstract boolean isEmpty();

	/**
	 * Remove all registered findings as like before this container instance was used.
	 */
	public abstract void clear();

	/**
	 * Was the loaded recipe structure modified because of severe result after load?<br>
	 * The modification can (and will) happen due to some fixing/recovering operations. It is also possible
	 * that this will lead to any not-saved changes which are perhaps not what the user wants. Therefore the user
	 * need to be asked for any action or take some precautions as like undo/redo/etc.<br>
	 *
	 * @return true when this container indicates that the associated recipe structure was finally modified during load
	 */
	public abstract boolean wasRecipeStructureModified();

	/**
	 * Knows the possible RecipeStructureFindingType where an associated issue was found and remembered.
	 *
	 */
	public enum RecipeStructureFindingType
	{
		/**
		 * Each finding type carries the message ID of its title. Adding a constant therefore
		 * requires a matching title message ID.
		 */
		PARAMETER_MISSING_REFERENCE("RecipeStructureFindingsParameterReferencesRemoved_Title"),

		MFC_INCONSISTENT("RecipeStructureFindingsMFCStructureInconsistent_Title");

		private final String titleMsgID;

		/**
		 * Called only for the constants above; the ID is kept unchanged for the lifetime of the
		 * constant.
		 */
		RecipeStructureFindingType(String titleMessageID)
		{
			titleMsgID = titleMessageID;
		}

		/**
		 * Returns exactly the ID passed to the constructor. It is a message key, not display text.
		 */
		public String getTitleMessageID()
		{
			return titleMsgID;
		}
	}
}
