/*
 * Declares the query builder for attribute definitions. Each condition method returns the specific
 * IMESEquipmentPropertyAttrDefFilter so calls can be chained, and getFilteredObjects() yields the
 * results. The Long properties dataType and sortIndex offer equal, not-equal,
 * greater-than-or-equal and less-than tests. The identifier string offers contains, equals,
 * not-equals and starts-with. The property-type reference offers only equal and not-equal.
 */
package com.talvaria.mes.services.s88equipment.ifc.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyAttrDef;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyAttrDefFilter;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;

import java.util.List;

public interface IMESGeneratedEquipmentPropertyAttrDefFilter extends IMESATObjectFilter
{
	public List<IMESEquipmentPropertyAttrDef> getFilteredObjects();

	/**
	 * dataType is compared as a Long, not as an IMESChoiceElement, so pass the element's numeric
	 * value.
	 */
	public IMESEquipmentPropertyAttrDefFilter forDataTypeEqualTo(Long aDataType) throws DatasweepException;
	public IMESEquipmentPropertyAttrDefFilter forDataTypeNotEqualTo(Long aDataType) throws DatasweepException;
	public IMESEquipmentPropertyAttrDefFilter forDataTypeGreaterThanOrEqualTo(Long aDataType) throws DatasweepException;
	public IMESEquipmentPropertyAttrDefFilter forDataTypeLessThan(Long aDataType) throws DatasweepException;

	public IMESEquipmentPropertyAttrDefFilter forEquipmentPropertyTypeEqualTo(IMESEquipmentPropertyType aEquipmentPropertyType) throws DatasweepException;
	public IMESEquipmentPropertyAttrDefFilter forEquipmentPropertyTypeNotEqualTo(IMESEquipmentPropertyType aEquipmentPropertyType) throws DatasweepException;

	public IMESEquipmentPropertyAttrDefFilter forIdentifierContaining(String aIdentifier) throws DatasweepException;
	public IMESEquipmentPropertyAttrDefFilter forIdentifierEqualTo(String aIdentifier) throws DatasweepException;
	public IMESEquipmentPropertyAttrDefFilter forIdentifierNotEqualTo(String aIdentifier) throws DatasweepException;
	public IMESEquipmentPropertyAttrDefFilter forIdentifierStartingWith(String aIdentifier) throws DatasweepException;

	public IMESEquipmentPropertyAttrDefFilter forSortIndexEqualTo(Long aSortIndex) throws DatasweepException;
	public IMESEquipmentPropertyAttrDefFilter forSortIndexNotEqualTo(Long aSortIndex) throws DatasweepException;
	/**
	 * Only an inclusive lower bound and an exclusive upper bound are offered. Sort indexes 2 to 4
	 * inclusive are therefore chosen with forSortIndexGreaterThanOrEqualTo(2) and
	 * forSortIndexLessThan(5), when both conditions apply.
	 */
	public IMESEquipmentPropertyAttrDefFilter forSortIndexGreaterThanOrEqualTo(Long aSortIndex) throws DatasweepException;
	public IMESEquipmentPropertyAttrDefFilter forSortIndexLessThan(Long aSortIndex) throws DatasweepException;

}
