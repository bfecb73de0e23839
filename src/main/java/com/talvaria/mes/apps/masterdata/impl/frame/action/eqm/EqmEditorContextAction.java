package com.talvaria.mes.apps.masterdata.impl.frame.action.eqm;

import com.talvaria.mes.apps.masterdata.impl.frame.action.MDTEditorContextAction;
import com.talvaria.mes.apps.masterdata.impl.frame.editor.MDTEditorInstance;

/**
 * Specific EQM EditorContextAction
 */
public class EqmEditorContextAction extends MDTEditorContextAction {

	/**
	 * generated
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * action name for unbind force
	 */
	public static final String ACTION_NAME_FORCE_UNBIND_ENTITY_TILEABLE = "unbindTileable";
	/**
	 * action name for update assigned entities
	 */
	public static final String ACTION_NAME_UPDATE_ASSIGNED_ENTITIES_TILEABLE = "updateAssignedEntitiesTileable";
	/**
	 * action name for EQM refresh
	 */
	public static final String ACTION_NAME_EQM_REFRESH_TILEABLE = "eqmRefreshTileable";
	/**
	 * action name for export automation tags in the tile
	 */
	public static final String ACTION_NAME_EXPORT_AUTOMATION_TAGS_FOR_TILEABLE = "exportAutomationTagsTileable";
	/**
	 * action name for verify automation tags in the tile
	 */
	public static final String ACTION_NAME_VERIFY_AUTOMATION_TAGS_FOR_TILEABLE = "verifyAutomationTagsTileable";
	/**
	 * action name for create entity from template entity in the tile
	 */
	public static final String ACTION_NAME_CREATE_ENTITY_FROM_TEMPLATE_ENTITY_TILEABLE = "createEntityFromTemplateEntityTileable";

	/**
	 * action name for  display class and/or entity recipe usage in the tile
	 */

	public static final String ACTION_NAME_DISPLAY_CLASS_RECIPE_USAGE_TILEABLE = "displayClassRecipeUsageTileable";

    /**
     * Instantiates a new EQM context action.
     *
     * @param name the name
     * @param theEditor the editor
     */
    public EqmEditorContextAction(String name, MDTEditorInstance theEditor) {
        // Subclasses pass the tileable constants above, which differ from the file action names in
        // EqmEditorFileAction, so a context action and its file action are told apart by name.
        super(name, theEditor);
    }

    /**
     * The Class EqmRefreshContextAction.
     */
    public static class EqmRefreshContextAction extends EqmEditorContextAction {

        /** generated */
        private static final long serialVersionUID = 1L;

        /**
         * Instantiates a new EQM refresh context action.
         *
         * @param theEditor the editor
         */
        public EqmRefreshContextAction(MDTEditorInstance theEditor) {
            super(ACTION_NAME_EQM_REFRESH_TILEABLE, theEditor);
        }

        @Override
        protected boolean isSensitive() {
            // Enablement depends only on the edit-or-restricted mode check; unlike the file
            // action, no focused object is examined.
            if (!super.isSensitiveInEditOrRestrictedMode()) {
                return false;
            }

            return true;
        }
    }

	/**
	 * The Class UpdateAssignedEntitiesContextAction.
	 */
	public static class UpdateAssignedEntitiesContextAction extends EqmEditorContextAction {

		/** generated */
		private static final long serialVersionUID = 1L;
		
		/**
		 * Instantiates a new update assigned entities context action.
		 * 
		 * @param theEditor
		 *            the editor
		 */
		public UpdateAssignedEntitiesContextAction(MDTEditorInstance theEditor) {
			// There is no isSensitive override, so the enablement rule inherited from
			// MDTEditorContextAction applies. The same holds for the export, verify, create and
			// display context actions below.
			super(ACTION_NAME_UPDATE_ASSIGNED_ENTITIES_TILEABLE, theEditor);
		}
	}
	
	/**
	 * The Class ForceUnbindContextAction.
	 */
	public static class ForceUnbindContextAction extends EqmEditorContextAction {
		
		/** generated */
		private static final long serialVersionUID = 1L;
		
		/**
		 * Instantiates a new force unbind context action.
		 * 
		 * @param theEditor
		 *            the editor
		 */
		public ForceUnbindContextAction(MDTEditorInstance theEditor) {
			super(ACTION_NAME_FORCE_UNBIND_ENTITY_TILEABLE, theEditor);
		}

        @Override
        protected boolean isSensitive() {
            // edit or restricted mode check
            if (!super.isSensitiveInEditOrRestrictedMode()) {
                return false;
            }

            return true;
        }
	}

    public static class EqmExportAutomationTagsFromTileableContextAction extends EqmEditorContextAction {
        /** generated */
        private static final long serialVersionUID = 1L;

        /**
         * Instantiates a new export automation tags from tileable context action.
         *
         * @param theEditor the editor
         */
        public EqmExportAutomationTagsFromTileableContextAction(MDTEditorInstance theEditor) {
            super(ACTION_NAME_EXPORT_AUTOMATION_TAGS_FOR_TILEABLE, theEditor);
        }
    }

    public static class EqmVerifyAutomationTagsFromTileableContextAction extends EqmEditorContextAction {
        /** generated */
        private static final long serialVersionUID = 1L;

        /**
         * Instantiates a new verify automation tags from tileable context action.
         *
         * @param theEditor the editor
         */
        public EqmVerifyAutomationTagsFromTileableContextAction(MDTEditorInstance theEditor) {
            super(ACTION_NAME_VERIFY_AUTOMATION_TAGS_FOR_TILEABLE, theEditor);
        }
    }

    /**
     * The Class CreateEntityFromTemplateEntityAction.
     */
    public static class CreateEntityFromTemplateEntityAction extends EqmEditorContextAction {

        /** generated */
        private static final long serialVersionUID = 1L;

        /**
         * Instantiates a new create entity from template entity context action.
         *
         * @param theEditor the editor
         */
        public CreateEntityFromTemplateEntityAction(MDTEditorInstance theEditor) {
            super(ACTION_NAME_CREATE_ENTITY_FROM_TEMPLATE_ENTITY_TILEABLE, theEditor);
        }
    }

    /**
     * The Class DisplayClassRecipeUsageAction.
     */
    public static class DisplayClassRecipeUsageAction extends EqmEditorContextAction {

        /**
         * Generated
         */
        private static final long serialVersionUID = 1L;

        /**
         * Instantiates a new EQM context action.
         *
         * @param theEditor the editor
         */
        public DisplayClassRecipeUsageAction(MDTEditorInstance theEditor) {
            // Shares its simple name with EqmEditorFileAction.DisplayClassRecipeUsageAction, so
            // code that uses both must qualify it with the outer class.
            super(ACTION_NAME_DISPLAY_CLASS_RECIPE_USAGE_TILEABLE, theEditor);
        }
    }
}
