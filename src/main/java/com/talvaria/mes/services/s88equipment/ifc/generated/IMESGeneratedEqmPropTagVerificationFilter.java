/*
 * Declares the query builder for the tag-verification records. Each for... method states one
 * condition on a single property and returns the specific IMESEqmPropTagVerificationFilter, so
 * conditions can be chained before getFilteredObjects() yields the results. String properties
 * offer contains, equals, not-equals and starts-with tests. The equipment-property reference
 * offers only equality and inequality.
 */
package com.talvaria.mes.services.s88equipment.ifc.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.services.s88equipment.ifc.IMESEqmPropTagVerification;
import com.talvaria.mes.services.s88equipment.ifc.IMESEqmPropTagVerificationFilter;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;

import java.util.List;

public interface IMESGeneratedEqmPropTagVerificationFilter extends IMESATObjectFilter
{
	/**
	 * The list's element type is the specific IMESEqmPropTagVerification rather than a base
	 * object, so callers need no casts on the results.
	 */
	public List<IMESEqmPropTagVerification> getFilteredObjects();

	/**
	 * These methods return IMESEqmPropTagVerificationFilter rather than this interface, so chained
	 * calls stay on the specific filter type and can reach any methods it adds. Every condition
	 * method declares DatasweepException, so a chain must sit in a try block or in a method that
	 * throws it.
	 */
	public IMESEqmPropTagVerificationFilter forEquipmentPropertyEqualTo(IMESEquipmentProperty aEquipmentProperty) throws DatasweepException;
	public IMESEqmPropTagVerificationFilter forEquipmentPropertyNotEqualTo(IMESEquipmentProperty aEquipmentProperty) throws DatasweepException;

	/**
	 * Containing and StartingWith exist only for the String properties; references such as
	 * equipmentProperty can be matched only by EqualTo or NotEqualTo.
	 */
	public IMESEqmPropTagVerificationFilter forIndicatorTagPathContaining(String aIndicatorTagPath) throws DatasweepException;
	public IMESEqmPropTagVerificationFilter forIndicatorTagPathEqualTo(String aIndicatorTagPath) throws DatasweepException;
	public IMESEqmPropTagVerificationFilter forIndicatorTagPathNotEqualTo(String aIndicatorTagPath) throws DatasweepException;
	public IMESEqmPropTagVerificationFilter forIndicatorTagPathStartingWith(String aIndicatorTagPath) throws DatasweepException;

	public IMESEqmPropTagVerificationFilter forVerificationSchemeIDContaining(String aVerificationSchemeID) throws DatasweepException;
	public IMESEqmPropTagVerificationFilter forVerificationSchemeIDEqualTo(String aVerificationSchemeID) throws DatasweepException;
	public IMESEqmPropTagVerificationFilter forVerificationSchemeIDNotEqualTo(String aVerificationSchemeID) throws DatasweepException;
	public IMESEqmPropTagVerificationFilter forVerificationSchemeIDStartingWith(String aVerificationSchemeID) throws DatasweepException;

	public IMESEqmPropTagVerificationFilter forVerificationSchemeTypeContaining(String aVerificationSchemeType) throws DatasweepException;
	public IMESEqmPropTagVerificationFilter forVerificationSchemeTypeEqualTo(String aVerificationSchemeType) throws DatasweepException;
	public IMESEqmPropTagVerificationFilter forVerificationSchemeTypeNotEqualTo(String aVerificationSchemeType) throws DatasweepException;
	public IMESEqmPropTagVerificationFilter forVerificationSchemeTypeStartingWith(String aVerificationSchemeType) throws DatasweepException;

}
