/*
 * Lists the kinds of change that the equipment change history records, from entity, class and
 * property edits to status-graph work, imports, migrations and mass changes. Each constant carries
 * a text key and resolves it, on first request, to an element of the S88EqmHistoryChangeType
 * choice list. That element is cached in the constant, and because enum constants are single
 * shared instances, every caller reuses the same resolved element.
 */
package com.talvaria.mes.services.s88equipment.ifc.history;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.services.commons.ifc.changehistory.IMESChangeHistoryChangeType;

/**
 * Implements the shared change-type contract, so these constants can be passed wherever the common
 * change history expects a change type.
 */
public enum EnumEqmChangeType implements IMESChangeHistoryChangeType
{
	CREATE_ENTITY("CreateEntity"),
	REMOVE_ENTITY("RemoveEntity"),
	CREATE_TEMPLATE_ENTITY("CreateTemplateEntity"),
	REMOVE_TEMPLATE_ENTITY("RemoveTemplateEntity"),
	CREATE_CLASS("CreateClass"),
	REMOVE_CLASS("RemoveClass"),
	INITIALIZE_ATTRIBUTE("InitializeAttribute"),
	UPDATE_ATTRIBUTE("UpdateAttribute"),
	ADD_ENTITY_TO_CLASS("AddEntityToClass"),
	REMOVE_ENTITY_FROM_CLASS("RemoveEntityFromClass"),
	ADD_CLASS_TO_ENTITY("AddClassToEntity"),
	REMOVE_CLASS_FROM_ENTITY("RemoveClassFromEntity"),
	ADD_TEMPLATE_ENTITY_TO_CLASS("AddTemplateEntityToClass"),
	REMOVE_TEMPLATE_ENTITY_FROM_CLASS("RemoveTemplateEntityFromClass"),
	ADD_STATUS_GRAPH("AddStatusGraph"),
	REMOVE_STATUS_GRAPH("RemoveStatusGraph"),
	UPDATE_CURRENT_STATUS("UpdateCurrentStatus"),
	UPDATE_EXPIRY_DATE("UpdateExpiryDate"),
	ADD_PROPERTY("AddProperty"),
	REMOVE_PROPERTY("RemoveProperty"),
	UPDATE_PROPERTY_VALUE("UpdatePropertyValue"),
	UPDATE_PROPERTY_TAG_PATH("UpdatePropertyTagPath"),
	UPDATE_PROPERTY_UPDATE_RATE("UpdatePropertyUpdateRate"),
	UPDATE_PROPERTY_FLEXIBLE_ATTRIBUTE("UpdatePropertyFlexibleAttribute"),
	IMPORT_ENTITY("ImportEntity"),
	IMPORT_TEMPLATE_ENTITY("ImportTemplateEntity"),
	IMPORT_CLASS("ImportClass"),
	MIGRATE_ENTITY("MigrateEntity"),
	MIGRATE_TEMPLATE_ENTITY("MigrateTemplateEntity"),
	MIGRATE_CLASS("MigrateClass"),
	CREATE_STATUS_GRAPH("CreateStatusGraph"),
	DELETE_STATUS_GRAPH("DeleteStatusGraph"),
	ASSIGN_PROPERTY_TYPE_TO_STATUS_GRAPH("AssignPropertyTypeToStatusGraph"),
	REMOVE_PROPERTY_TYPE_FROM_STATUS_GRAPH("RemovePropertyTypeFromStatusGraph"),
	ADD_STATUS_GRAPH_STATUS("AddStatusGraphStatus"),
	REMOVE_STATUS_GRAPH_STATUS("RemoveStatusGraphStatus"),
	UPDATE_STATUS_GRAPH_STATUS("UpdateStatusGraphStatus"),
	ADD_STATUS_GRAPH_TRIGGER("AddStatusGraphTrigger"),
	REMOVE_STATUS_GRAPH_TRIGGER("RemoveStatusGraphTrigger"),
	UPDATE_STATUS_GRAPH_TRIGGER("UpdateStatusGraphTrigger"),
	ADD_STATUS_GRAPH_TRANSITION("AddStatusGraphTransition"),
	REMOVE_STATUS_GRAPH_TRANSITION("RemoveStatusGraphTransition"),
	UPDATE_STATUS_GRAPH_TRANSITION("UpdateStatusGraphTransition"),
	ADD_STATUS_GRAPH_TRANSITION_ACTION("AddStatusGraphTransitionAction"),
	REMOVE_STATUS_GRAPH_TRANSITION_ACTION("RemoveStatusGraphTransitionAction"),
	UPDATE_STATUS_GRAPH_TRANSITION_ACTION("UpdateStatusGraphTransitionAction"),
	IMPORT_STATUS_GRAPH("ImportStatusGraph"),
	MIGRATE_STATUS_GRAPH("MigrateStatusGraph"),
	EXECUTE_MASS_CHANGE("ExecuteMassChange")
	;

	/**
	 * The key looked up in CHOICE_LIST. Changing this text changes which choice element the
	 * constant resolves to, while renaming the constant itself does not.
	 */
	private final String meaning;
	/**
	 * Starts as null and is filled by the first call to getChoiceElement. It is not final because
	 * it is assigned after construction.
	 */
	private IMESChoiceElement choiceElement;
	/**
	 * Names the choice list that every constant is resolved against.
	 */
	public final static String CHOICE_LIST = "S88EqmHistoryChangeType";

	private EnumEqmChangeType(final String msgId)
	{
		meaning = msgId;
	}

	@Override
	public IMESChoiceElement getChoiceElement()
	{
		// If the helper returns null, the field stays null and the lookup runs again on the next
		// call.
		if (choiceElement == null)
		{
			// For example, UPDATE_ATTRIBUTE looks up the element with key UpdateAttribute in list
			// S88EqmHistoryChangeType.
			choiceElement = MESChoiceListHelper.getChoiceElement(CHOICE_LIST, meaning);
		}
		return choiceElement;
	}
}
