/*
 * Defines one column of an equipment list: the property it shows (a camel-case kind string, an
 * identifier and an attribute), its sorting order and its position. The kind string can be read
 * and written as a runtime property type descriptor or as a query-kind choice element. A static
 * block registers a column-name mapper and a cell-editor factory once, when the class loads.
 * getDataAsString joins the localized descriptor, sorting order and position into one display
 * line.
 */
package com.talvaria.mes.parameter.eqmcolumndef;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.EnumSortingOrder;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;
import com.talvaria.mes.services.s88.ifc.utility.DefaultATColumnNameMapper;
import com.talvaria.mes.services.s88.ifc.utility.IATColumnNameMapper;
import com.talvaria.mes.services.s88.ifc.utility.MESAtColumnNameManager;

public class MESParamEqColumnDef0100 
	  extends MESGeneratedParamEqColumnDef0100
	  implements IMESProcessParameterData
{
	private static final String POSITION_CHOICE_LIST_NAME = "EqShowEqListColumnPosition0100";

	/** Maps the "propertyKind" column to the choice-based "propertyKindChoice" property. */
	private static final IATColumnNameMapper EQ_QUERY_PROPERTY_KIND_MAPPER = new DefaultATColumnNameMapper() {
    	@Override
    	public String getAttributeNameForAtColumnName(String atColumnName, String atDefinitionName)
    	{
    		return getChoiceName(super.getAttributeNameForAtColumnName(atColumnName, atDefinitionName));
    	}

    	@Override
    	public String getPropertyNameForAtColumnName(String atColumnName, String atDefinitionName)
    	{
    		return getChoiceName(super.getPropertyNameForAtColumnName(atColumnName, atDefinitionName));
    	}

		private String getChoiceName(String name)
		{
			if ("propertyKind".equals(name)) {
				return "propertyKindChoice";
			} else {
				return name;
			}
		}
    };

	static {
		// Runs once per class load, before any instance of this class or a subclass is built, so
		// the mapper is in place before columns are resolved.
		MESAtColumnNameManager.registerColumnMapper(MESParamEqColumnDef0100.class, EQ_QUERY_PROPERTY_KIND_MAPPER);
		EquipmentRuntimePropertyTypeDescriptorCellEditorFactory0100.register();
	}

	
    public MESParamEqColumnDef0100(long uid)
    {
        super(uid);
    }

    public MESParamEqColumnDef0100(MESParamEqColumnDef0100 source)
    {
        super(source);
    } // copy constructor

    public MESParamEqColumnDef0100(ATRow row)
    {
        super(row);
    }

    public MESParamEqColumnDef0100()
    {
		super();
		// Only the no-argument constructor fills defaults; the uid, copy and row constructors keep
		// whatever values they receive.
		setDefaultValues();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getDataAsString()
	{
		EquipmentRuntimePropertyTypeDescriptor0100 descriptor = getPropertyTypeDescriptor();
		// A missing descriptor, sorting order or position yields an empty piece but keeps its
		// separator, so an unset column prints "; ; ".
		String name = (descriptor != null ) ? descriptor.getLocalizedRepresentation() : "";
        String sortingOrder = (getSortingOrder() != null) 
    		? ((EnumSortingOrder.valueOf(getSortingOrder().longValue()).getChoiceElement()).getLocalizedMessage()) 
    			: "";
        String position = (getPosition() != null) 
    		? ((MESChoiceListHelper.getChoiceElement(POSITION_CHOICE_LIST_NAME, getPosition()).getLocalizedMessage())) 
    			: "";
        return name + "; " + sortingOrder + "; " + position;
    }

	public EquipmentRuntimePropertyTypeDescriptor0100 getPropertyTypeDescriptor()
	{
		String propertyKind = getPropertyKind();
		if (propertyKind == null) {
			return null;
		} else {
			EquipmentRuntimePropertyTypeDescriptor0100.PropertyKind kind;
			try {
				// If neither kind enum accepts the string, an IllegalArgumentException reaches the
				// caller, which includes getDataAsString.
				kind = EquipmentRuntimePropertyTypeDescriptor0100.PropertyKind.fromCamelCaseName(propertyKind);
			} catch (IllegalArgumentException e) {
				// the status graph kind is only known as a query property kind
				if (EquipmentQueryPropertyKind0100.fromCamelCaseName(propertyKind) == EquipmentQueryPropertyKind0100.STATUS_GRAPH) {
					kind = EquipmentRuntimePropertyTypeDescriptor0100.PropertyKind.EQUIPMENT_STATUS_GRAPH;
				} else {
					throw new IllegalArgumentException("No equipment property kind matching " + propertyKind);
				}
			}
			return new EquipmentRuntimePropertyTypeDescriptor0100(kind, getPropertyIdentifier(), getPropertyAttribute());
		}
	}

	public void setPropertyTypeDescriptor(EquipmentRuntimePropertyTypeDescriptor0100 rptd)
	{
		if (rptd != null) {
			// Stores the kind as its camel-case name, the same form getPropertyTypeDescriptor
			// parses back; a null descriptor clears all three fields together.
			setPropertyKind(rptd.getKind().nameCamelCase());
			setPropertyIdentifier(rptd.getPropertyIdentifier());
			setPropertyAttribute(rptd.getPropertyAttribute());
		} else {
			setPropertyKind(null);
			setPropertyIdentifier(null);
			setPropertyAttribute(null);
		}
	}

	private void setDefaultValues()
	{
		if (getSortingOrder() == null) {
			// Fills only null fields, from the "NoSorting" element of "SortingOrder" and the
			// "Position2" element of the position list.
			setSortingOrder(MESChoiceListHelper.getChoiceElement("SortingOrder", "NoSorting").getValue());
		}
		if (getPosition() == null) {
			setPosition(MESChoiceListHelper.getChoiceElement(POSITION_CHOICE_LIST_NAME, "Position2").getValue());
		}
	}


	public IMESChoiceElement getPropertyKindChoice()
	{
		String kindString = getPropertyKind();
		// A null kind string gives a null choice rather than an error.
		EquipmentQueryPropertyKind0100 kind = (kindString != null) 
			? EquipmentQueryPropertyKind0100.fromCamelCaseName(kindString)
			: null;
		return (kind != null) ? kind.getChoiceElement() : null;
	}

	public void setPropertyKindChoice(IMESChoiceElement choice)
	{
		// A null choice clears the stored kind string.
		String kindString = (choice != null) 
			? EquipmentQueryPropertyKind0100.fromChoiceElement(choice).nameCamelCase()
			: null;
		setPropertyKind(kindString);
	}
}
