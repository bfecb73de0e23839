package com.talvaria.mes.services.s88.ifc.recipe;

/**
 * Each constant pairs a parent capability with an internal identifier. Identifiers repeat across
 * capabilities: "defaultAction" is used by DETACHABLE, PAUSE_UP and ABORT_AND_REACTIVATE. An
 * identifier alone is therefore not unique, so look it up per capability through
 * CapabilityID.getAttributeIDByInternalIdentifier.
 */
public enum CapabilityAttributeID {
	
	// *** detachable ***	
	DETACHABLE_DEFAULT_ACTION(CapabilityID.DETACHABLE, "defaultAction")
	
	// *** event triggered
	, EVENT_TRIGGERED_NEW_RUN_ACTION(CapabilityID.EVENT_TRIGGERED, "newRun")
	, EVENT_TRIGGERED_CANCEL_RUN_ACTION(CapabilityID.EVENT_TRIGGERED, "cancelRun")
	, EVENT_TRIGGERED_CANCEL_ALL_ACTION(CapabilityID.EVENT_TRIGGERED, "cancelAllRuns")
	, EVENT_TRIGGERED_REMOVE_TRIGGER_ACTION(CapabilityID.EVENT_TRIGGERED, "removeTrigger")

	// *** escalatable ***
	, ESCALATION_MNGMT_RUN_CREATED_ATTRIBUTE(CapabilityID.ESCALATABLE, "runCreated") {
		
		/* (non-Javadoc)
		 * @see com.talvaria.mes.services.s88.ifc.recipe.CapabilityAttributeID#initializeDefaults(com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParameterChild)
		 */
		@Override
		public void initializeDefaults(IMESCapabilityParameterChild childAttribute) {		
			// Only escalation action children get the flag. Other child types are left untouched,
			// and a null child fails instanceof, so nothing happens.
			if (childAttribute instanceof IMESCapabilityParEscalAction) {
				((IMESCapabilityParEscalAction) childAttribute).setExceptionEnabled(Boolean.FALSE);
			}
		} 
			
	} // exception recording disabled by default
	
	, ESCALATION_MNGMT_RUN_WARNING_ATTRIBUTE(CapabilityID.ESCALATABLE, "runWarning")
	, ESCALATION_MNGMT_RUN_OVERDUE_ATTRIBUTE(CapabilityID.ESCALATABLE, "runOverdue")
	, ESCALATION_MNGMT_RUN_EXPIRED_ATTRIBUTE(CapabilityID.ESCALATABLE, "runExpired")
	
	, ESCALATION_MNGMT_FINISH_WARNING_ATTRIBUTE(CapabilityID.ESCALATABLE, "finishWarning") {
		
		/* (non-Javadoc)
		 * @see com.talvaria.mes.services.s88.ifc.recipe.CapabilityAttributeID#initializeDefaults(com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParameterChild)
		 */
		@Override
		public void initializeDefaults(IMESCapabilityParameterChild childAttribute) {
			// Finish warning and finish overdue share this helper. Run warning, overdue and
			// expired keep the base no-op, so their exception flag is not touched here.
			setDefaultAttributeValuesForFinishRelatedEscalationChildParameters(childAttribute);
		}
	
	} // exception recording disabled by default
	
	, ESCALATION_MNGMT_FINISH_OVERDUE_ATTRIBUTE(CapabilityID.ESCALATABLE, "finishOverdue") {
		
		/* (non-Javadoc)
		 * @see com.talvaria.mes.services.s88.ifc.recipe.CapabilityAttributeID#initializeDefaults(com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParameterChild)
		 */
		@Override
		public void initializeDefaults(IMESCapabilityParameterChild childAttribute) {
			setDefaultAttributeValuesForFinishRelatedEscalationChildParameters(childAttribute);
		}
		
	} // exception recording disabled by default
	
	// *** pause up ***
	, PAUSE_UP_DEFAULT_ACTION(CapabilityID.PAUSE_UP, "defaultAction")
	
	// *** abort & reactivate ***
	, ABORT_AND_REACTIVATE_DEFAULT_ACTION(CapabilityID.ABORT_AND_REACTIVATE, "defaultAction")
	;
	
	
	/**
	 * Internal identifier of the parameter representing the default action of a capability
	 */	
	public static final String ID_DEFAULT_ACTION = "defaultAction";

	
	/**
	 * Set values to defaults for parameters that are related to escalation and finish
	 * @param childAttribute	child attribute to be initialized
	 */
	private static void setDefaultAttributeValuesForFinishRelatedEscalationChildParameters(IMESCapabilityParameterChild childAttribute) {
		// The same guard as for run created: children that are not escalation actions, and null,
		// pass through unchanged.
		if (childAttribute instanceof IMESCapabilityParEscalAction) {
			((IMESCapabilityParEscalAction) childAttribute).setExceptionEnabled(Boolean.FALSE);
		}
	} 
				
	// attributes
	private final CapabilityID parentCapabilityID;
	private final String actionIdentifier;
	
	/**
	 * The identifier is stored as given. Changing a literal here changes the identifier that
	 * stored recipe properties are matched against.
	 */
	CapabilityAttributeID(CapabilityID theParentCapabilityID, String theActionIdentifier) {
		parentCapabilityID = theParentCapabilityID;
		actionIdentifier = theActionIdentifier;
	}
	
	/**
	 * This identifier is used to store internal identifier of recipe property. This identifier is not localized! This is "internal" text.
	 * @return identifier
	 */
	public String getInternalIdentifier() {
		return actionIdentifier;
	}
	
	public CapabilityID getCapabilityID() {
		return parentCapabilityID;
	}
	
	public boolean belongsToCapability(CapabilityID capability) {
		// An enum identity comparison is enough. A null capability always yields false.
		return parentCapabilityID == capability;
	}
	
	/**
	 * Set default values for given attribute
	 * @param childAttribute	child attribute to be manipulated
	 */
	public void initializeDefaults(IMESCapabilityParameterChild childAttribute) {
		// default does nothing, it is here for sub-classes
	}
	
	
}
