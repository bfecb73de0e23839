/*
 * Builds the rows and column layout of a grid for picking equipment property types, with three
 * bean-backed columns (name, description and data type) that are read from row models. The
 * constructor fixes which technical types will be searched: either the single one it is given, or
 * all of them from a choice list picked by usage. initEQMProperties then loads the property types
 * of each technical type and adds a row for each one that passes the support check. The index
 * lists choose the quick filter, quick search and visible columns. When a fixed quick filter count
 * is asked for, a blank extra column is appended and repeated in the quick filter list, and the
 * column overrides answer for it with a blank name, null values and an empty property.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.celleditors.propertytype;

import com.datasweep.compatibility.client.DatasweepException;
import com.jidesoft.grid.DefaultProperty;
import com.jidesoft.grid.Property;
import com.jidesoft.introspector.Introspector;
import com.talvaria.mes.clientfw.commons.ifc.grid.IMESExtendedBeanIntrospector;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESExtendedBeanIntrospectionSupport;
import com.talvaria.mes.clientfw.commons.ifc.grid.model.BasicTableModelEx;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.services.s88equipment.ifc.AbstractTechnicalEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTechnicalType;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTypeUsage;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyTypeFilter;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class MESEquipmentPropertyTypeSelectionModel extends BasicTableModelEx<MESEquipmentPropertyTypeSelectionRowModel> {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Filled once from the constructor by setDataTypes; initEQMProperties walks it to decide which
	 * technical types to load.
	 */
	private List<IMESChoiceElement> dataTypes = new ArrayList<IMESChoiceElement>();

	public static final String COL_PROPERTY_TYPE_NAME		= "propertyTypeName";
	public static final String COL_PROPERTY_TYPE_DESCRIPTION	= "propertyTypeDescription";
	public static final String COL_PROPERTY_DATA_TYPE	= "propertyDataType";

	
	/**
	 * These indices follow the order in which getIntrospector registers the three property names,
	 * so both must change together.
	 */
	public static final int	COL_IDX_PROPERTY_TYPE_NAME	= 0;
	public static final int	COL_IDX_PROPERTY_TYPE_DESCRIPTION	= 1;
	public static final int	COL_IDX_PROPERTY_DATA_TYPE	= 2;
	
	private List<String> columnNames;
	
	/**
	 * Count of introspected bean properties, cached so getColumnCount can add one for the blank
	 * column.
	 */
	private int propertyCount;
	
	protected List<Integer> quickFilterColumnIndices;
	
	protected List<Integer> quickSearchColumnIndices;
	
	protected List<Integer> visibleGridColumnIndices;
	
	private final int fixedNumberOfQuickFilterLists;
	
	private final boolean hasFixedNumberOfQuickFilterLists;
	
	/**
	 * Index of the blank padding column, equal to the introspector's property count (3 here), or
	 * -1 when no fixed quick filter count is set.
	 */
	private final int dummyColumnIndex;
	
	/**
	 * Shared by every instance and built on first use in getIntrospector; by the time the
	 * constructor reads it directly, the super call has already created it.
	 */
	private static IMESExtendedBeanIntrospector introspector = null;
	
	public MESEquipmentPropertyTypeSelectionModel(IMESChoiceElement usage, IMESChoiceElement technicalType, int fixedQuickFilterListCount) {
		// The model starts with no rows; rows appear only when initEQMProperties is called.
		super((new ArrayList<MESEquipmentPropertyTypeSelectionRowModel>()), getIntrospector());
		propertyCount = getIntrospector().getPropertyCount();
		columnNames = new ArrayList<String>();
		for (String s : getIntrospector().getPropertyNames()) {
			columnNames.add(s);
		}
		fixedNumberOfQuickFilterLists = fixedQuickFilterListCount;
		// A count of zero or less means no padding column is added.
		hasFixedNumberOfQuickFilterLists = fixedNumberOfQuickFilterLists > 0;
		quickFilterColumnIndices = new java.util.Vector<Integer>();
		quickFilterColumnIndices.add(COL_IDX_PROPERTY_DATA_TYPE);
		quickSearchColumnIndices = new java.util.Vector<Integer>();
		quickSearchColumnIndices.add(COL_IDX_PROPERTY_TYPE_NAME);
		quickSearchColumnIndices.add(COL_IDX_PROPERTY_TYPE_DESCRIPTION);
		quickSearchColumnIndices.add(COL_IDX_PROPERTY_DATA_TYPE);
		visibleGridColumnIndices = new java.util.Vector<Integer>();
		visibleGridColumnIndices.add(COL_IDX_PROPERTY_TYPE_NAME);
		visibleGridColumnIndices.add(COL_IDX_PROPERTY_TYPE_DESCRIPTION);
		visibleGridColumnIndices.add(COL_IDX_PROPERTY_DATA_TYPE);
		if (hasFixedNumberOfQuickFilterLists) {
			// an empty extra column pads the quick filter lists up to the fixed count
			dummyColumnIndex = introspector.getPropertyCount();
			columnNames.add(" ");
			// With a fixed count of 3 the list becomes [2, 3, 3]: the data type column followed by
			// two copies of the blank column index.
			while (quickFilterColumnIndices.size() < fixedNumberOfQuickFilterLists) {
				quickFilterColumnIndices.add(dummyColumnIndex);
			}
		} else {
			dummyColumnIndex = -1;
		}
		// Only the technical types are chosen here; no property types are loaded until
		// initEQMProperties runs.
		setDataTypes(usage, technicalType);
	}
	

	/**
	 * Creates the introspector over the row model's three properties on the first call and returns
	 * that same instance afterwards.
	 */
	private static Introspector getIntrospector() {
		if (introspector == null) {
			List<String> properties = new ArrayList<String>();
			properties.add(COL_PROPERTY_TYPE_NAME);
			properties.add(COL_PROPERTY_TYPE_DESCRIPTION);
			properties.add(COL_PROPERTY_DATA_TYPE);
			introspector = MESExtendedBeanIntrospectionSupport.initIntrospection(
					MESEquipmentPropertyTypeSelectionRowModel.class, properties);
		}
		return introspector;
	}
	
	private void setDataTypes(IMESChoiceElement usage, IMESChoiceElement technicalType) {
		// A null technicalType means every technical type allowed for the usage. A usage outside
		// the four known ones leaves the list empty, so no rows are ever loaded.
		if (technicalType == null) {
			List<IMESChoiceElement> allTechnicalTypes = new ArrayList<IMESChoiceElement>();
			if (EnumEqmPropertyTypeUsage.SPECIFICATION.equals(usage)) {
				allTechnicalTypes = MESChoiceListHelper.fetchChoiceElements("TechnicalEqmPropertyTypeSpecification");
			} else if (EnumEqmPropertyTypeUsage.AUTOMATION.equals(usage)) {
				allTechnicalTypes = MESChoiceListHelper.fetchChoiceElements("TechnicalEqmPropertyTypeAutomation");
			} else if (EnumEqmPropertyTypeUsage.RUNTIME.equals(usage)) {
				allTechnicalTypes = MESChoiceListHelper.fetchChoiceElements("TechnicalEqmPropertyTypeRuntime");
			} else if (EnumEqmPropertyTypeUsage.HISTORIAN.equals(usage)) {
				allTechnicalTypes = MESChoiceListHelper.fetchChoiceElements("TechnicalEqmPropertyTypeHistorian");
			}

			Iterator<IMESChoiceElement> it = allTechnicalTypes.iterator();
			while (it.hasNext()) {
				IMESChoiceElement techType = it.next();
				dataTypes.add(techType);
			}		
		} else {
			dataTypes.add(technicalType);
		}
	}
	
	/**
	 * Returns the name of each current row in row order; the list is empty before
	 * initEQMProperties.
	 */
	public List<String> getEqmPropertyTypeName() {
		List<String> result = new ArrayList<String>();
		for (int i = 0; i < this.getRowCount(); i++) {
			result.add(this.getObject(i).getPropertyTypeName());
		}

		return result;
	}
	
	/**
	 * @param usage			if <em>NULL</em> equipment property types of every usage are loaded,
	 * 		otherwise restricted to equipment property types with usage {@code usage}
	 */
	public void initEQMProperties(IMESChoiceElement usage) {
		// Each technical type is loaded and filtered separately. Nothing clears existing rows, so
		// repeated calls append rather than replace.
		for (IMESChoiceElement technicalType : dataTypes) {
			IS88EquipmentService equipmentService = ServiceFactory.getService(IS88EquipmentService.class);
			AbstractTechnicalEquipmentPropertyType TechnicalEquipmentPropertyType = AbstractTechnicalEquipmentPropertyType.getTechnicalEquipmentPropertyTypeByTechnicalType(technicalType);
			// Technical types with no matching technical property type class are skipped without
			// error.
			if (TechnicalEquipmentPropertyType != null) {
				// Loads the property types of this technical class through the equipment service
				// before the filter query runs.
				equipmentService.loadEquipmentPropertyTypes(TechnicalEquipmentPropertyType.getClass());
				IMESChoiceElement technical = TechnicalEquipmentPropertyType.getTechnicalType();
				IMESEquipmentPropertyTypeFilter propertyTypeFilter = ObjectFactory.getInstance().createObject(IMESEquipmentPropertyTypeFilter.class);
				List<IMESEquipmentPropertyType> eqmPropertyTypes;
				try {
					// A null usage applies no usage restriction, as the javadoc states.
					if (usage != null) {
						propertyTypeFilter.forUsageEqualTo(usage.getValue());
					}
					propertyTypeFilter.forTechnicalTypeEqualTo(technical.getValue());
					eqmPropertyTypes = propertyTypeFilter.getFilteredObjects();
				} catch (DatasweepException e) {
					// A filter failure is rethrown unchecked and ends the whole load; rows added
					// for earlier technical types stay in the model.
					throw new MESRuntimeException("filtering failed", e);
				}
				Iterator<IMESEquipmentPropertyType> it = eqmPropertyTypes.iterator();
				while (it.hasNext()) {
					IMESEquipmentPropertyType eqmPropertyType = it.next();
					boolean isAutomationType = EnumEqmPropertyTypeUsage.AUTOMATION.equals(eqmPropertyType.getUsage());
					boolean isDecimalType = EnumEqmPropertyTechnicalType.DECIMAL.getChoiceElement().equals(eqmPropertyType.getTechnicalType());
					
					// decimal automation types are only offered with a numeric live data type
					boolean isSupported = false;
					// A decimal automation type passes only if its live data type is numeric; a
					// non-decimal automation type always passes, and so does any non-automation
					// type. For example, a decimal automation type whose live data type meaning is
					// not in the numeric list gets no row.
					isSupported = isAutomationType && isDecimalType && isSupportedType(eqmPropertyType);
					isSupported = isSupported || (isAutomationType && !isDecimalType);
					isSupported = isSupported || (!isAutomationType); 
					
					if (isSupported) {
						addObject(new MESEquipmentPropertyTypeSelectionRowModel(eqmPropertyType));
					}
				}
		   	} 
	   }
	}

	/**
	 * Fetches the numeric live data type choice list on each call and compares by meaning, not by
	 * choice element.
	 */
	private boolean isSupportedType(IMESEquipmentPropertyType eqm) {
		List<IMESChoiceElement> elements = MESChoiceListHelper.fetchChoiceElements("EqmLiveDataTypeNumeric");
		List<String> meanings = new ArrayList<String>();
		for (IMESChoiceElement e : elements) {
			meanings.add(e.getMeaning());
		}
		return meanings.contains(eqm.getLiveDateTypeAsMeaning());
	}
	
	/**
	 * Unboxes the index list into a new array, so callers cannot change the model's lists through
	 * it.
	 */
	private int[] toArray(List<Integer> indexList) {
		int[] columnIndexArray = new int[indexList.size()];
		int i = 0;
		for (int index : indexList) {
			columnIndexArray[i++] = index;
		}
		return columnIndexArray;
	}
	
	public int[] getQuickFilterColumnIndices() {
		return toArray(quickFilterColumnIndices);
	}
	
	public int[] getQuickSearchColumnIndices() {
		return toArray(quickSearchColumnIndices);
	}

	public int[] getVisibleGridColumnIndices() {
		return toArray(visibleGridColumnIndices);
	}

	/**
	 * True only for the blank padding column, and never when no fixed quick filter count was set.
	 */
	public boolean isDummyColumn(int columnIndex) {
		if (hasFixedNumberOfQuickFilterLists) {
			return columnIndex == dummyColumnIndex;
		}
		return false;
	}
	
	@Override
	public String getColumnName(int columnIndex) {
		// The padding column's header is the single space added in the constructor, since the
		// introspector has no property for it.
		if (hasFixedNumberOfQuickFilterLists && columnIndex == dummyColumnIndex) {
			return columnNames.get(columnIndex);
		}
		return super.getColumnName(columnIndex);
	}

	@Override
	public int getColumnCount() {
		// Gives 3 without padding and 4 with it.
		int count = propertyCount;
		if(hasFixedNumberOfQuickFilterLists){
			count++;
		}
		return count;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		if (hasFixedNumberOfQuickFilterLists && columnIndex == dummyColumnIndex) {
			return null;
		}
		return super.getValueAt(rowIndex, columnIndex);
	}

	@Override
	public Property getPropertyAt(int columnIndex) {
		// No flag check is needed: without padding the index is -1, which no real column matches.
		if (columnIndex == dummyColumnIndex) {
			return new DefaultProperty();
		}
		return super.getPropertyAt(columnIndex);
	}
}
