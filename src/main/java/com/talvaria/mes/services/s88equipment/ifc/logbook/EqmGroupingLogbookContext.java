package com.talvaria.mes.services.s88equipment.ifc.logbook;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.services.s88.ifc.execution.equipment.IEqmGroupingLogbookContext;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

/**
 * Class implementing context for equipment structure changes (e.g. child added).
 */
public class EqmGroupingLogbookContext implements IEqmGroupingLogbookContext {

	// Constants for action names
	public static final String ACTION_CHILD_ADDED           = "childAdded";// $NON-NLS-1$
	/**
	 * Removal records the child's identifier as the old value, while addition records it as the
	 * new value.
	 */
	public static final String ACTION_CHILD_REMOVED         = "childRemoved";// $NON-NLS-1$

	/**
	 * These two actions are the same change seen from the child: the parent's identifier is logged
	 * instead of the child's.
	 */
	public static final String ACTION_ADDED_TO_PARENT       = "addedToParent";// $NON-NLS-1$
	public static final String ACTION_REMOVED_FROM_PARENT   = "removedFromParent";// $NON-NLS-1$

	// static additional info
	private static final String ADMINISTRATION_INFO = I18nMessageUtility.getLocalizedMessage("srv_s88equipment",
			"LogbookEntryCausedByAdministrativeAction_LogbookMsg");
	
	private String actionName;
	private String actionDisplayName;
	private String oldValue;
	private String newValue;
	private String additionalInformation;

	/**
	 * Additional information can be provided for administrative entries.
	 */
	public static EqmGroupingLogbookContext createForChildAddedParentPerspective(IMESS88Equipment child, boolean isAdministrativeEntry) {
		// The display label is looked up on every call, unlike the administrative text.
		String actionDisplayName = I18nMessageUtility.getLocalizedMessage("srv_s88equipment",
				"ChildEntityAddedParentPerspectiveLogbookAction_Label");
		return new EqmGroupingLogbookContext(ACTION_CHILD_ADDED, actionDisplayName, null, child.getIdentifier(), isAdministrativeEntry);
	}
	
	/**
	 * Additional information can be provided for administrative entries.
	 */
	public static EqmGroupingLogbookContext createForChildRemovedParentPerspective(IMESS88Equipment child, boolean isAdministrativeEntry) {
		String actionDisplayName = I18nMessageUtility.getLocalizedMessage("srv_s88equipment",
				"ChildEntityRemovedParentPerspectiveLogbookAction_Label");
		// Removed actions fill only the old value and leave the new value null; added actions do
		// the reverse.
		return new EqmGroupingLogbookContext(ACTION_CHILD_REMOVED, actionDisplayName, child.getIdentifier(), null, isAdministrativeEntry);
	}
	
	/**
	 * Additional information can be provided for administrative entries.
	 */
	public static EqmGroupingLogbookContext createForChildAddedChildPerspective(IMESS88Equipment parent, boolean isAdministrativeEntry) {
		String actionDisplayName = I18nMessageUtility.getLocalizedMessage("srv_s88equipment",
				"ChildEntityAddedChildPerspectiveLogbookAction_Label");
		return new EqmGroupingLogbookContext(ACTION_ADDED_TO_PARENT, actionDisplayName, null, parent.getIdentifier(), isAdministrativeEntry);
	}
	
	/**
	 * Additional information can be provided for administrative entries.
	 */
	public static EqmGroupingLogbookContext createForChildRemovedChildPerspective(IMESS88Equipment parent, boolean isAdministrativeEntry) {
		String actionDisplayName = I18nMessageUtility.getLocalizedMessage("srv_s88equipment",
				"ChildEntityRemovedChildPerspectiveLogbookAction_Label");
		return new EqmGroupingLogbookContext(ACTION_REMOVED_FROM_PARENT, actionDisplayName, parent.getIdentifier(), null, isAdministrativeEntry);
	}
	
	private EqmGroupingLogbookContext(String theActionName, String theActionDisplayName, String theOldValue, String theNewValue,
			boolean administrativeEntry) {
		actionName = theActionName;
		actionDisplayName = theActionDisplayName;
		this.oldValue = theOldValue;
		this.newValue = theNewValue;

		// Non-administrative entries leave the additional information null.
		if (administrativeEntry) {
			this.additionalInformation = ADMINISTRATION_INFO;
		}
	}
	
	@Override
	public String getActionName() {
		return actionName;
	}

	@Override
	public String getActionDisplayName() {
		return actionDisplayName;
	}

	/**
	 * old value is always unlocalized and usually the identifier again
	 */
	@Override
	public String getOldValueAsUnlocalizedString() {
		return oldValue;
	}

	/**
	 * old value is always unlocalized and usually the identifier again
	 */
	@Override
	public String getOldValueAsLocalizedString() {
		// Returns the same raw value as the unlocalized getter, because identifiers are not
		// translated.
		return oldValue;
	}

	/**
	 * new value is always unlocalized and usually the identifier again
	 */
	@Override
	public String getNewValueAsUnlocalizedString() {
		return newValue;
	}

	/**
	 * new value is always unlocalized and usually the identifier again
	 */
	@Override
	public String getNewValueAsLocalizedString() {
		// Same raw identifier as the unlocalized getter.
		return newValue;
	}

	@Override
	public String getLocalizedAdditionalInformation() {
		return additionalInformation;
	}

	@Override
	public String getStatusGraphDisplayString() {
		// Grouping entries carry no status graph or property, so this and the three getters below
		// always return null.
		return null;
	}

	@Override
	public String getStatusGraphIdentifier() {
		return null;
	}

	@Override
	public String getPropertyIdentifier() {
		return null;
	}

	@Override
	public String getPropertyAttributeIdentifier() {
		return null;
	}

}
