package com.talvaria.mes.apps.masterdata.impl.data.workcenter;

import com.talvaria.mes.apps.masterdata.ifc.data.IDataHandler;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataObjectType;
import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTEditorMessages;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.workcenter.ifc.IMESStation;
import com.talvaria.mes.services.workcenter.ifc.IMESWorkCenter;

import java.util.Collection;
import java.util.Collections;

/**
 * The object types of the workcenter management tree table data model.
 * 
 */
public enum WkcObjectType implements IMasterDataObjectType {

	/** The WORKCENTER workcenter management tree table data model object type */
	WKC_WORKCENTER_TYPE {
		@Override
		public IDataHandler createDataHandler() {
			return new WkcWorkCenterDataHandler();
		}

		@Override
		public String getSortID() {
			// The sort IDs place work centers ("010_") before stations ("020_").
			return "010_";
		}

		/**
		 * Returns IMESWorkCenter.
		 */
		@Override
		public Class getFacadeOfDataDictClass() {
			return IMESWorkCenter.class;
		}

		@Override
		public Collection<IMasterDataObjectType> getReferencingObjectTypes() {
			// Each type names the other as referencing it, since stations are assigned to work
			// centers.
			return Collections
					.<IMasterDataObjectType> singleton(WKC_STATION_TYPE);
		}
    
    @Override
    public String validateIdentifier(String identifier){
      // No type-specific rule applies, so every identifier passes this check.
      return null;
    }
	},

	/**
	 * The STATION workcenter management tree table data model object type
	 */
	WKC_STATION_TYPE {
		@Override
		public IDataHandler createDataHandler() {
			return new WkcStationDataHandler();
		}

		@Override
		public String getSortID() {
			return "020_";
		}

		/**
		 * Returns IMESStation.
		 */
		@Override
		public Class getFacadeOfDataDictClass() {
			return IMESStation.class;
		}

		@Override
		public Collection<IMasterDataObjectType> getReferencingObjectTypes() {
			return Collections
					.<IMasterDataObjectType> singleton(WKC_WORKCENTER_TYPE);
		}
    
    @Override
    public String validateIdentifier(String identifier){
      return null;
    }
	};
	
	/**
	 * These fields are set per constant when the enum loads, so the message lookups run then;
	 * nameCamelCase() already works at that point because name() is set.
	 */
	private final String localizedLabel = MDTEditorMessages
			.getMessage(nameCamelCase() + "_Label");

	private final String localizedShortLabel = MDTEditorMessages
			.getMessage(nameCamelCase() + "_ShortLabel");

	private final String localizedTitle = MDTEditorMessages
			.getMessage(nameCamelCase() + "_Title");

	private final String localizedTerm = MDTEditorMessages
			.getMessage(nameCamelCase() + "_Name");

	private final String iconName = "mdt_ObjectType_" + nameCamelCase()
			+ "_Icon";

	/** The data handler handling the instances of this object type */
	private IDataHandler dataHandler = null;

	/**
	 * Creates the data handler handling the instances of this object type.
	 * 
	 * @return The created data handler
	 */
	public abstract IDataHandler createDataHandler();

	/**
	 * Returns the data handler handling the instances of this object type. The
	 * data handler is created at first usage.
	 * 
	 * @return The data handler
	 */
	@Override
	public IDataHandler getDataHandler() {
		// Created on first call and then reused, so each type keeps one handler.
		if (dataHandler == null) {
			dataHandler = createDataHandler();
		}
		return dataHandler;
	}

	@Override
	public String getName() {
		return nameCamelCase();
	}

	@Override
	public String getLocalizedLabel() {
		return localizedLabel;
	}

	@Override
	public String getLocalizedShortLabel() {
		return localizedShortLabel;
	}

	@Override
	public String getLocalizedTitle() {
		return localizedTitle;
	}

	@Override
	public String getLocalizedTerm() {
		return localizedTerm;
	}
	
	@Override
	public String nameCamelCase() {
		return StringUtilsEx.toCamelCase(this.name());
	}
	

	@Override
	public boolean areInstancesEditable() {
		return true;
	}

	@Override
	public boolean areInstancesArchivable() {
		// Instances of both types can be edited but are never archivable.
		return false;
	}

	@Override
	public String getIcon() {
		return iconName;
	}

}
