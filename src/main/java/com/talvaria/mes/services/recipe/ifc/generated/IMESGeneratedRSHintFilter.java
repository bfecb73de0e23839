/*
 * Declares the typed query conditions for X_RSHint records: text matches on identifier and text,
 * numeric comparisons on the type choice value, each returning IMESRSHintFilter so calls chain and
 * each possibly throwing DatasweepException. getFilteredObjects returns the matches as IMESRSHint
 * objects.
 */
package com.talvaria.mes.services.recipe.ifc.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.services.recipe.ifc.IMESRSHint;
import com.talvaria.mes.services.recipe.ifc.IMESRSHintFilter;

import java.util.List;

/**
 * Business object filter interface representing {@link com.datasweep.compatibility.client.ATObject ATObject}
 * of the ATDefinition X_RSHint.
 */
public interface IMESGeneratedRSHintFilter extends IMESATObjectFilter
{
	List<IMESRSHint> getFilteredObjects();

	/**
	 * Containing matches anywhere in the identifier and StartingWith only at its start; EqualTo
	 * needs the whole value.
	 */
	IMESRSHintFilter forIdentifierContaining (String aIdentifier) throws DatasweepException;
	IMESRSHintFilter forIdentifierEqualTo (String aIdentifier) throws DatasweepException;
	IMESRSHintFilter forIdentifierNotEqualTo(String aIdentifier) throws DatasweepException;
	IMESRSHintFilter forIdentifierStartingWith(String aIdentifier) throws DatasweepException;
	IMESRSHintFilter forTextContaining (String aText) throws DatasweepException;
	IMESRSHintFilter forTextEqualTo (String aText) throws DatasweepException;
	IMESRSHintFilter forTextNotEqualTo(String aText) throws DatasweepException;
	IMESRSHintFilter forTextStartingWith(String aText) throws DatasweepException;
	/**
	 * type is compared by its Long choice value; LessThan is strict, so values up to 5 need
	 * forTypeLessThan(6).
	 */
	IMESRSHintFilter forTypeEqualTo (Long aType ) throws DatasweepException;
	IMESRSHintFilter forTypeGreaterThanOrEqualTo(Long aType) throws DatasweepException;
	IMESRSHintFilter forTypeLessThan(Long aType) throws DatasweepException;
	IMESRSHintFilter forTypeNotEqualTo(Long aType) throws DatasweepException;
}
