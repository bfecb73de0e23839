/*
 * Exposes, read-only, where a recipe element's building block came from: the system building block
 * it rests on, the custom building block with its revision, short description, status and copy
 * time, and the group it was copied from. Through the inherited property-change support, listeners
 * can follow these values by registering for the string property names declared here.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.frame.factory;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.IMESBasePropertyChangeSupport;

public interface ISourceBuildingBlockInformationOfRecipeElement extends IMESBasePropertyChangeSupport {

	/**
	 * Property name of the custom building block identifier.
	 */
	public static final String PROP_NAME_CUSTOM_BB_IDENTIFIER = "customBBIdentifier";

	public String getSystemBBIdentifier();

	public String getSystemBBShortDescription();

	public Long getSystemBBStatus();

	public String getSystemBBRevision();

	public Long getSystemUsageContext();

	public String getCustomBBIdentifier();

	public String getCustomBBRevision();

	public String getCustomBBShortDescription();

	public Time getCustomBBCopiedOn();

	public Long getOriginalCustomBBStatus();

	public String getGroupIdentifier();

	public String getGroupRevision();

	public String getGroupShortDescription();

	public String getGroupOriginalElementName();

	public Time getGroupCopiedOn();

	public Long getGroupStatus();

	/**
	 * Each property name is the getter name without its get prefix, with a lowercase first letter,
	 * so getCustomBBRevision maps to customBBRevision; listeners must register with exactly these
	 * strings.
	 */
	public static final String PROP_NAME_CUSTOM_BB_REVISION = "customBBRevision";

	public static final String PROP_NAME_SYSTEM_BB_REVISION = "systemBBRevision";

	/**
	 * The pause-aware, server-side-execution and trigger-phase names have no getter in this
	 * interface; they are only names for listener registration.
	 */
	public static final String PROP_NAME_SYSTEM_BB_PAUSE_AWARE = "systemPauseAware";

	public static final String PROP_NAME_SYSTEM_BB_SERVER_SIDE_EXECUTION = "systemServerSideExecution";

	public static final String PROP_NAME_CUSTOM_BB_SHORTDESCRIPTION = "customBBShortDescription";

	public static final String PROP_NAME_CUSTOM_BB_COPIED_ON = "customBBCopiedOn";

	public static final String PROP_NAME_SYSTEM_BB_IDENTIFIER = "systemBBIdentifier";

	public static final String PROP_NAME_SYSTEM_BB_SHORTDESCRIPTION = "systemBBShortDescription";

	public static final String PROP_NAME_SYSTEM_BB_STATUS = "systemBBStatus";

	public static final String PROP_NAME_SYSTEM_BB_TRIGGER_PHASE = "systemTriggerPhase";

	public static final String PROP_NAME_SYSTEM_BB_USAGE_CONTEXT = "systemUsageContext";

	/**
	 * The original custom status uses originalCustomBBStatus, which matches
	 * getOriginalCustomBBStatus rather than following the customBB prefix of the other custom
	 * names.
	 */
	public static final String PROP_NAME_CUSTOM_BB_ORIGINAL_STATUS = "originalCustomBBStatus";

	/**
	 * For getGroupOriginalElementName, the matching property name is groupOriginalEntityName.
	 */
	public static final String PROP_NAME_GROUP_IDENTIFIER = "groupIdentifier";
	public static final String PROP_NAME_GROUP_REVISION = "groupRevision";
	public static final String PROP_NAME_GROUP_SHORT_DESCRIPTION = "groupShortDescription";
	public static final String PROP_NAME_GROUP_STATUS = "groupStatus";
	public static final String PROP_NAME_GROUP_COPIED_ON = "groupCopiedOn";
	public static final String PROP_NAME_GROUP_ORIGINAL_ENTITY_NAME = "groupOriginalEntityName";

}
