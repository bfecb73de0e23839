package com.talvaria.mes.parameter.eqmcolumndef;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

/**
 * Query builder for rows of an AT definition with these columns. Each for* method adds one column
 * condition and casts the result, this filter, to MESGeneratedParamEqColumnDef0100Filter, so the
 * cast always holds.
 */
public abstract class MESGeneratedParamEqColumnDef0100Filter extends MESATObjectFilter {
	
	/**
	 * The ID used when (de-) serializing the object.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * The name of the AT definition.
	 */
	private static final String ATDEFINITION_NAME = "RS_ParamEqColumnDef0100";
	
	public MESGeneratedParamEqColumnDef0100Filter(Server server) {
		super(server, ATDEFINITION_NAME);
	}
	
	/**
	 * Takes the server from PCContext instead of a passed one.
	 */
	public MESGeneratedParamEqColumnDef0100Filter() {
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}

	/**
	 * Lets subclasses apply the same column conditions to another AT definition. Every column name
	 * below must also exist in that definition.
	 */
	protected MESGeneratedParamEqColumnDef0100Filter(final Server server, final String atDefinitionName) {
		super(server, atDefinitionName);
	}
	
	/**
	 * Rows are built as MESParamEqColumnDef0100; the runtime filter overrides this to build
	 * MESRtParamEqColumnDef0100.
	 */
	public List<MESParamEqColumnDef0100> getFilteredObjects() {
		return MESATObject.getFilteredMESATObjectList(this, MESParamEqColumnDef0100.class);
	}

	/**
	 * The name of the property RS_PropertyIdentifier.
	 */
	private static final String RS_PROPERTY_IDENTIFIER = "RS_PropertyIdentifier";

	/**
	 * Restrict the result of this filter to objects having a property propertyIdentifier with a type String equal to the given string.
	 * 
	 * @param identifierValue The value to compare the property propertyIdentifier of the type String to.
	 */
	public MESGeneratedParamEqColumnDef0100Filter forPropertyIdentifierEqualTo(final String identifierValue) throws DatasweepException {
		return (MESGeneratedParamEqColumnDef0100Filter) forColumnNameEqualTo(RS_PROPERTY_IDENTIFIER, identifierValue);
	}

	/**
	 * Restrict the result of this filter to objects having a property propertyIdentifier with a type String not equal to the given string.
	 * 
	 * @param identifierValue The value to compare the property propertyIdentifier of the type String to.
	 */
	public MESGeneratedParamEqColumnDef0100Filter forPropertyIdentifierNotEqualTo(final String identifierValue) throws DatasweepException {
		return (MESGeneratedParamEqColumnDef0100Filter) forColumnNameNotEqualTo(RS_PROPERTY_IDENTIFIER, identifierValue);
	}

	/**
	 * Restrict the result of this filter to objects having a property propertyIdentifier with a type String
	 * containing the given string.
	 * 
	 * @param identifierValue The value to compare the property propertyIdentifier of the type String to.
	 */
	public MESGeneratedParamEqColumnDef0100Filter forPropertyIdentifierContaining(final String identifierValue) throws DatasweepException {
		// Containing and StartingWith exist only for the String columns. The Long columns below
		// offer only equal and not-equal.
		return (MESGeneratedParamEqColumnDef0100Filter) forColumnNameContaining(RS_PROPERTY_IDENTIFIER, identifierValue);
	}

	/**
	 * Restrict the result of this filter to objects having a property propertyIdentifier with a type String
	 * starting with the given string.
	 * 
	 * @param identifierValue The value to compare the property propertyIdentifier of the type String to.
	 */
	public MESGeneratedParamEqColumnDef0100Filter forPropertyIdentifierStartingWith(final String identifierValue) throws DatasweepException {
		return (MESGeneratedParamEqColumnDef0100Filter) forColumnNameStartingWith(RS_PROPERTY_IDENTIFIER, identifierValue);
	}

	/**
	 * The name of the property RS_PropertyKind that stores the kind of property (see {@link EquipmentQueryPropertyKind0100}).
	 */
	private static final String RS_PROPERTY_KIND = "RS_PropertyKind";

	/**
	 * Restrict the result of this filter to objects having a property propertyKind with a type String equal to the given string.
	 * 
	 * @param kindValue The value to compare the property propertyKind of the type String to.
	 */
	public MESGeneratedParamEqColumnDef0100Filter forPropertyKindEqualTo(final String kindValue) throws DatasweepException {
		// kindValue must be in the same string form the objects store through setPropertyKind, or
		// nothing matches.
		return (MESGeneratedParamEqColumnDef0100Filter) forColumnNameEqualTo(RS_PROPERTY_KIND, kindValue);
	}

	/**
	 * Restrict the result of this filter to objects having a property propertyKind with a type String not equal to the given string.
	 * 
	 * @param kindValue The value to compare the property propertyKind of the type String to.
	 */
	public MESGeneratedParamEqColumnDef0100Filter forPropertyKindNotEqualTo(final String kindValue) throws DatasweepException {
		return (MESGeneratedParamEqColumnDef0100Filter) forColumnNameNotEqualTo(RS_PROPERTY_KIND, kindValue);
	}

	/**
	 * Restrict the result of this filter to objects having a property propertyKind with a type String
	 * containing the given string.
	 * 
	 * @param kindValue The value to compare the property propertyKind of the type String to.
	 */
	public MESGeneratedParamEqColumnDef0100Filter forPropertyKindContaining(final String kindValue) throws DatasweepException {
		return (MESGeneratedParamEqColumnDef0100Filter) forColumnNameContaining(RS_PROPERTY_KIND, kindValue);
	}

	/**
	 * Restrict the result of this filter to objects having a property propertyKind with a type String
	 * starting with the given string.
	 * 
	 * @param kindValue The value to compare the property propertyKind of the type String to.
	 */
	public MESGeneratedParamEqColumnDef0100Filter forPropertyKindStartingWith(final String kindValue) throws DatasweepException {
		return (MESGeneratedParamEqColumnDef0100Filter) forColumnNameStartingWith(RS_PROPERTY_KIND, kindValue);
	}

	/**
	 * The name of the property RS_PropertyAttribute.
	 */
	private static final String RS_PROPERTY_ATTRIBUTE = "RS_PropertyAttribute";

	/**
	 * Restrict the result of this filter to objects having a property propertyAttribute with a type String equal to the given string.
	 * 
	 * @param attributeValue The value to compare the property propertyAttribute of the type String to.
	 */
	public MESGeneratedParamEqColumnDef0100Filter forPropertyAttributeEqualTo(final String attributeValue) throws DatasweepException {
		return (MESGeneratedParamEqColumnDef0100Filter) forColumnNameEqualTo(RS_PROPERTY_ATTRIBUTE, attributeValue);
	}

	/**
	 * Restrict the result of this filter to objects having a property propertyAttribute with a type String not equal to the given string.
	 * 
	 * @param attributeValue The value to compare the property propertyAttribute of the type String to.
	 */
	public MESGeneratedParamEqColumnDef0100Filter forPropertyAttributeNotEqualTo(final String attributeValue) throws DatasweepException {
		return (MESGeneratedParamEqColumnDef0100Filter) forColumnNameNotEqualTo(RS_PROPERTY_ATTRIBUTE, attributeValue);
	}

	/**
	 * Restrict the result of this filter to objects having a property propertyAttribute with a type String
	 * containing the given string.
	 * 
	 * @param attributeValue The value to compare the property propertyAttribute of the type String to.
	 */
	public MESGeneratedParamEqColumnDef0100Filter forPropertyAttributeContaining(final String attributeValue) throws DatasweepException {
		return (MESGeneratedParamEqColumnDef0100Filter) forColumnNameContaining(RS_PROPERTY_ATTRIBUTE, attributeValue);
	}

	/**
	 * Restrict the result of this filter to objects having a property propertyAttribute with a type String
	 * starting with the given string.
	 * 
	 * @param attributeValue The value to compare the property propertyAttribute of the type String to.
	 */
	public MESGeneratedParamEqColumnDef0100Filter forPropertyAttributeStartingWith(final String attributeValue) throws DatasweepException {
		return (MESGeneratedParamEqColumnDef0100Filter) forColumnNameStartingWith(RS_PROPERTY_ATTRIBUTE, attributeValue);
	}

	/**
	 * The name of the property RS_SortingOrder.
	 */
	private static final String RS_SORTING_ORDER = "RS_SortingOrder";

	/**
	 * Restrict the result of this filter to objects having a property sortingOrder with a type Long equal to the given Long.
	 * 
	 * @param orderValue The value to compare the property sortingOrder of the type Long to.
	 */
	public MESGeneratedParamEqColumnDef0100Filter forSortingOrderEqualTo(final Long orderValue) throws DatasweepException {
		// Sorting order can only be matched exactly or excluded; no range conditions are offered.
		return (MESGeneratedParamEqColumnDef0100Filter) forColumnNameEqualTo(RS_SORTING_ORDER, orderValue);
	}

	/**
	 * Restrict the result of this filter to objects having a property sortingOrder with a type Long not equal to the given Long.
	 * 
	 * @param orderValue The value to compare the property sortingOrder of the type Long to.
	 */
	public MESGeneratedParamEqColumnDef0100Filter forSortingOrderNotEqualTo(final Long orderValue) throws DatasweepException {
		return (MESGeneratedParamEqColumnDef0100Filter) forColumnNameNotEqualTo(RS_SORTING_ORDER, orderValue);
	}

	/**
	 * The name of the property RS_Position.
	 */
	private static final String RS_POSITION = "RS_Position";

	/**
	 * Restrict the result of this filter to objects having a property position with a type Long equal to the given Long.
	 * 
	 * @param positionValue The value to compare the property position of the type Long to.
	 */
	public MESGeneratedParamEqColumnDef0100Filter forPositionEqualTo(final Long positionValue) throws DatasweepException {
		// Position can only be matched exactly or excluded; no range conditions are offered.
		return (MESGeneratedParamEqColumnDef0100Filter) forColumnNameEqualTo(RS_POSITION, positionValue);
	}

	/**
	 * Restrict the result of this filter to objects having a property position with a type Long not equal to the given Long.
	 * 
	 * @param positionValue The value to compare the property position of the type Long to.
	 */
	public MESGeneratedParamEqColumnDef0100Filter forPositionNotEqualTo(final Long positionValue) throws DatasweepException {
		return (MESGeneratedParamEqColumnDef0100Filter) forColumnNameNotEqualTo(RS_POSITION, positionValue);
	}
}
