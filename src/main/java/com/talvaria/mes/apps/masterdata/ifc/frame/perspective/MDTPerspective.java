package com.talvaria.mes.apps.masterdata.ifc.frame.perspective;

import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTEditorMessages;
import com.talvaria.mes.clientfw.docking.ifc.perspective.IMESPerspective;
import com.talvaria.mes.clientfw.docking.ifc.perspective.MESAbstractPerspectiveManager;
import com.talvaria.mes.clientfw.docking.ifc.perspective.MESPerspectiveData;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Perspective of the master data editor. Typically one perspective means one main-search type.
 * Whether there are one or more models per perspective, depends on
 * {@link #hasSeparateModelsPerSearchTab()}.
 */
public enum MDTPerspective implements IMESPerspective
{
	/**
	 * The third argument is only the starting value of the mutable hide-archived flag.
	 */
	EQM_PERSPECTIVE("EQUIPMENT", "EQ", true)
	{
		@Override
		public boolean hasSeparateModelsPerSearchTab()
		{
			return false;
		}
	},
	WKC_PERSPECTIVE("WORKCENTER", "WC", true)
	{
		@Override
		public boolean hasSeparateModelsPerSearchTab()
		{
			return false;
		}
	},
	/**
	 * Read from configuration once, while the enum initializes; later changes take effect only
	 * through setHideArchivedObjects.
	 */
	EQM_MASSDATA_PERSPECTIVE("EQM_MASSDATA", "EM", hideArchivedObjectsInitiallyInMassDataPerspective())
	{
		@Override
		public boolean hasSeparateModelsPerSearchTab()
		{
			// Only the mass data perspective keeps a separate model per search tab; the other two
			// share one.
			return true;
		}
	};

	/**
	 * Template of the access right name which allows to access the perspective in edit mode.
	 * %s is filled in for the perspective.
	 */
	private static final String PERSPECTIVE_ACCESS_RIGHT_EDIT_MODE_NAME = "MDT_AccessRight_%s_Perspective_EditMode";

	/**
	 * Template of the access right name which allows to access the perspective in restricted mode.
	 * %s is filled in for the perspective.
	 */
	private static final String PERSPECTIVE_ACCESS_RIGHT_RESTRICTED_MODE_NAME = "MDT_AccessRight_%s_Perspective_RestrictedMode";

	/**
	 * Template of the access right name which allows to access the perspective in read-only mode.
	 * %s is filled in for the perspective.
	 */
	private static final String PERSPECTIVE_ACCESS_RIGHT_READ_ONLY_MODE_NAME = "MDT_AccessRight_%s_Perspective_ReadOnlyMode";

	private final MESPerspectiveData perspectiveData;
	/**
	 * Mutable state on an enum constant, shared by every user of that constant in the JVM.
	 */
	private boolean hideArchivedObjects;

	/**
	 * Unmodifiable list of all constants; the identifier lookups below search only this list.
	 */
	private static final List<MDTPerspective> ALL = Collections.unmodifiableList(Arrays.asList(values()));

	/**
	 * @param id ID of the perspective
	 * @param shortId Identifier for short keys
	 * @param hideArchivedObjectsInitially Initial value of the flag for hiding archived objects
	 */
	private MDTPerspective(String id, String shortId, boolean hideArchivedObjectsInitially)
	{
		// Identifiers, titles and configuration suffixes all come from this object, which uses the
		// master data message pack.
		this.perspectiveData = new MESPerspectiveData(id, shortId, MDTEditorMessages.getInstance());
		this.hideArchivedObjects = hideArchivedObjectsInitially;
	}

	/**
	 *
	 * @return Internal identifier of the perspective
	 */
	public String getInternalIdentifier()
	{
		return perspectiveData.getInternalIdentifier();
	}

	/**
	 * @return ID of the perspective
	 */
	public String getIdentifier()
	{
		return perspectiveData.getIdentifier();
	}

	public String getShortIdentifier()
	{
		return perspectiveData.getShortIdentifier();
	}

	public String getApplicationTitle(String fileMarker)
	{
		return perspectiveData.getApplicationTitle(fileMarker);
	}

	public String getConfigurationPropertySuffix()
	{
		return perspectiveData.getConfigurationPropertySuffix();
	}

	public String getConfigurationPropertyShortSuffix()
	{
		return perspectiveData.getConfigurationPropertyShortSuffix();
	}

	/**
	 * @return True if there are separate models per search tab.
	 */
	public abstract boolean hasSeparateModelsPerSearchTab();

	public final boolean getHideArchivedObjects()
	{
		return hideArchivedObjects;
	}

	@SuppressFBWarnings(value = "ME_ENUM_FIELD_SETTER", justification = "This flag can be changed intentionally")
	public void setHideArchivedObjects(boolean value)
	{
		this.hideArchivedObjects = value;
	}

	public boolean hasUserEditAccessRight()
	{
		return hasUserAccessRight(PERSPECTIVE_ACCESS_RIGHT_EDIT_MODE_NAME);
	}

	public boolean hasUserRestrictedAccessRight()
	{
		return hasUserAccessRight(PERSPECTIVE_ACCESS_RIGHT_RESTRICTED_MODE_NAME);
	}

	public boolean hasUserReadOnlyAccessRight()
	{
		return hasUserAccessRight(PERSPECTIVE_ACCESS_RIGHT_READ_ONLY_MODE_NAME);
	}

	/**
	 * check if the user has the access right given by the template for the current perspective
	 */
	private boolean hasUserAccessRight(String accessPrivilegeTemplate)
	{
		// Each mode checks its own template independently, so having the edit right does not make
		// the read-only check pass here.
		return MESAbstractPerspectiveManager.hasUserAccessRight(this, accessPrivilegeTemplate);
	}

	public static String getConfigurationPropertyShortSuffix(MDTPerspective perspective)
	{
		// Built directly from the short identifier: "_EQ" for EQM_PERSPECTIVE, "_EM" for
		// EQM_MASSDATA_PERSPECTIVE. A null perspective throws.
		return "_" + perspective.getShortIdentifier();
	}

	/**
	 * A constant expression, so it is already usable while the enum constants are built even
	 * though it is declared after them. A non-constant initializer would still be null at that
	 * point.
	 */
	private static final String BASIC_SEARCH_HIDE_ARCHIVED_OBJECTS_INITIALLY_CONFIG_KEY =
		"Form/MasterDataEditor/BasicSearch.hideArchivedObjectsInitially";

	private static boolean hideArchivedObjectsInitiallyInMassDataPerspective()
	{
		// Defaults to false when the key is not configured.
		return MESConfiguration.getMESConfiguration().getBoolean(BASIC_SEARCH_HIDE_ARCHIVED_OBJECTS_INITIALLY_CONFIG_KEY, false,
			"Specifies if archived objects shall be initially hidden in the Basic Search perspective.");
	}

	/**
	 * Retrieves the MDT perspective from a given internal identifier
	 * @param perspectiveIdentifier The perspective identifier as returned by {@link #getInternalIdentifier()}
	 * @return MDT perspective
	 */
	public static MDTPerspective fromInternalIdentifier(String perspectiveIdentifier)
	{
		return MESPerspectiveData.fromInternalIdentifier(perspectiveIdentifier, ALL);
	}

	public static List<MDTPerspective> fromInternalIdentifiers(String perspectiveIdentifiers)
	{
		return MESPerspectiveData.fromInternalIdentifiers(perspectiveIdentifiers, ALL);
	}
}
