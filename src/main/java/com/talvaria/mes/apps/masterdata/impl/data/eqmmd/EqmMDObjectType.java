/*
 * Lists the five object kinds this editor handles: property types, status graphs, classes,
 * template entities and entities. Each constant creates its matching data handler, and
 * getDataHandler caches that handler on the constant after the first call. Sort IDs, archivability
 * and, for property types, identifier validation are delegated to the same-named
 * EquipmentObjectType constant. Labels, icons and names are served by an ObjectTypeEnumDelegate
 * built from the constant's name. getReferencingObjectTypes lists the kinds whose instances may
 * refer to a given kind.
 */
package com.talvaria.mes.apps.masterdata.impl.data.eqmmd;

import com.talvaria.mes.apps.masterdata.ifc.data.IDataHandler;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataObjectType;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentObjectType;
import com.talvaria.mes.apps.masterdata.impl.data.ObjectTypeEnumDelegate;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.EquipmentObjectType;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;
import com.talvaria.mes.services.s88equipment.ifc.IS88TemplateEntity;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

public enum EqmMDObjectType implements IEquipmentObjectType {

	/**
	 * Property types are the only kind shown whose instances are not editable. No other kind lists
	 * them as referencing.
	 */
	EQM_PROPERTY_TYPE {
		@Override
		public IDataHandler createDataHandler() {
			return new EqmMDPropertyTypeDataHandler();
		}
		@Override
		public boolean areInstancesEditable() {
			return false;
		}

		@Override
		public String getSortID() {
			return EquipmentObjectType.EQM_PROPERTY_TYPE.getSortID();
		}

		@Override
		public Class getFacadeOfDataDictClass() {
			return IMESEquipmentPropertyType.class;
		}

		@Override
		public Collection<IMasterDataObjectType> getReferencingObjectTypes() {
			// Returns an empty list, so no kind is reported as referring to property types.
			return Collections.emptyList();
		}

		@Override
		public String validateIdentifier(String identifier) {
			// This is the only constant that validates identifiers through EquipmentObjectType.
			// The other four return null for every identifier.
			return EquipmentObjectType.EQM_PROPERTY_TYPE.validateIdentifier(identifier);
		}

		@Override
		public Type getType() {
			return Type.PROPERTY_TYPE;
		}



	},
	/**
	 * Status graphs are the only kind referenced by all three of classes, entities and template
	 * entities.
	 */
	EQM_STATUS_GRAPH {
		@Override
		public Class getFacadeOfDataDictClass() {
			return IMESS88StatusGraph.class;
		}

		@Override
		public String getSortID() {
			return EquipmentObjectType.EQM_STATUS_GRAPH.getSortID();
		}

		// Status graphs, classes, template entities and entities take archivability from
		// EquipmentObjectType. Property types keep the default false defined below.
		@Override
		public boolean areInstancesArchivable() {
			return EquipmentObjectType.EQM_STATUS_GRAPH.areInstancesArchivable();
		}

		@Override
		public Collection<IMasterDataObjectType> getReferencingObjectTypes() {
			return Arrays.asList(new IMasterDataObjectType[] {EQM_CLASS, EQM_ENTITY, EQM_TEMPLATE_ENTITY});
		}

		@Override
		public IDataHandler createDataHandler() {
			return new EqmMDStatusGraphDataHandler();
		}

		@Override
		public String validateIdentifier(String identifier) {
			return null;
		}

		@Override
		public Type getType() {
			return Type.STATUS_GRAPH;
		}



	},
	EQM_CLASS {
		@Override
		public IDataHandler createDataHandler() {
			return new EqmMDClassDataHandler();
		}

		@Override
		public String getSortID() {
			return EquipmentObjectType.EQM_CLASS.getSortID();
		}

		@Override
		public boolean areInstancesArchivable() {
			return EquipmentObjectType.EQM_CLASS.areInstancesArchivable();
		}

		@Override
		public Class getFacadeOfDataDictClass() {
			return IMESS88EquipmentClass.class;
		}

		@Override
		public Collection<IMasterDataObjectType> getReferencingObjectTypes() {
			// Entities and template entities are the kinds listed as referring to a class.
			return Arrays.asList(new IMasterDataObjectType[] {EQM_ENTITY, EQM_TEMPLATE_ENTITY});
		}

		@Override
		public String validateIdentifier(String identifier) {
			return null;
		}

		@Override
		public Type getType() {
			return Type.CLASS;
		}


	},
	EQM_TEMPLATE_ENTITY {
		@Override
		public IDataHandler createDataHandler() {
			return new EqmMDTemplateEntityDataHandler();
		}

		@Override
		public String getSortID() {
			return EquipmentObjectType.EQM_TEMPLATE_ENTITY.getSortID();
		}

		@Override
		public boolean areInstancesArchivable() {
			return EquipmentObjectType.EQM_TEMPLATE_ENTITY.areInstancesArchivable();
		}

		@Override
		public Class getFacadeOfDataDictClass() {
			return IS88TemplateEntity.class;
		}

		@Override
		public Collection<IMasterDataObjectType> getReferencingObjectTypes() {
			// Only classes are listed as referring to template entities.
			return Arrays.asList(new IMasterDataObjectType[] {EQM_CLASS});
		}

		@Override
		public String validateIdentifier(String identifier) {
			return null;
		}

		@Override
		public Type getType() {
			return Type.TEMPLATE_ENTITY;
		}
	},
	EQM_ENTITY {
		@Override
		public IDataHandler createDataHandler() {
			return new EqmMDEntityDataHandler();
		}

		@Override
		public String getSortID() {
			return EquipmentObjectType.EQM_ENTITY.getSortID();
		}

		@Override
		public boolean areInstancesArchivable() {
			return EquipmentObjectType.EQM_ENTITY.areInstancesArchivable();
		}

		@Override
		public Class getFacadeOfDataDictClass() {
			return IMESS88Equipment.class;
		}

		@Override
		public Collection<IMasterDataObjectType> getReferencingObjectTypes() {
			// Entities list themselves, so an entity may be referred to by another entity as well
			// as by a class.
			return Arrays.asList(new IMasterDataObjectType[] {EQM_CLASS, EQM_ENTITY});
		}

		@Override
		public String validateIdentifier(String identifier) {
			return null;
		}

		@Override
		public Type getType() {
			return Type.ENTITY;
		}
	};

	/**
	 * Starts as null. getDataHandler fills it on first use, and the constant then keeps that one
	 * instance.
	 */
	private IDataHandler dataHandler;
	/**
	 * The enum's name is already set when this initializer runs, so the delegate receives the
	 * constant's own name.
	 */
	private ObjectTypeEnumDelegate enumDelegate = new ObjectTypeEnumDelegate(this, this.name());

	@Override
	public String getName() {
		return enumDelegate.getName();
	}

	@Override
	public String getLocalizedLabel() {
		return enumDelegate.getLocalizedLabel();
	}

	@Override
	public String getLocalizedShortLabel() {
		return enumDelegate.getLocalizedShortLabel();
	}

	@Override
	public String getLocalizedTitle() {
		return enumDelegate.getLocalizedTitle();
	}

	@Override
	public String getLocalizedTerm() {
		return enumDelegate.getLocalizedTerm();
	}

	@Override
	public String getIcon() {
		return enumDelegate.getIcon();
	}

	@Override
	public String nameCamelCase() {
		return enumDelegate.nameCamelCase();
	}

	@Override
	public boolean areInstancesEditable() {
		// Every kind except EQM_PROPERTY_TYPE relies on this default of true.
		return true;
	}

	@Override
	public boolean areInstancesArchivable() {
		return false;
	}


	@Override
	public IDataHandler getDataHandler() {
		// Creates the handler on the first call. Later calls return the same object, so the class
		// handler's getDataHandlerForEntities and similar lookups always share one handler per
		// kind.
		if(dataHandler == null){
			dataHandler = createDataHandler();
		}
		return dataHandler;
	}

	/**
	 * Each constant overrides this to return a new handler of its own type. It is called only
	 * through getDataHandler.
	 */
	public abstract IDataHandler createDataHandler();

}
