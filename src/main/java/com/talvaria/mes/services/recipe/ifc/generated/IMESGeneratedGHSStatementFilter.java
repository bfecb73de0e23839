/*
 * Declares the typed query conditions for X_GHSStatement records: text matches on ghsIdentifier
 * and numeric comparisons on the ghsType value, each returning IMESGHSStatementFilter for chaining
 * and possibly throwing DatasweepException. getFilteredObjects then yields the matches as
 * IMESGHSStatement objects.
 */
package com.talvaria.mes.services.recipe.ifc.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.services.recipe.ifc.IMESGHSStatement;
import com.talvaria.mes.services.recipe.ifc.IMESGHSStatementFilter;

import java.util.List;

/**
 * Business object filter interface representing {@link com.datasweep.compatibility.client.ATObject ATObject}
 * of the ATDefinition X_GHSStatement.
 */
public interface IMESGeneratedGHSStatementFilter extends IMESATObjectFilter
{
	List<IMESGHSStatement> getFilteredObjects();

	/**
	 * Containing matches the text anywhere in the identifier, StartingWith only at its beginning.
	 */
	IMESGHSStatementFilter forGhsIdentifierContaining (String aGhsIdentifier) throws DatasweepException;
	IMESGHSStatementFilter forGhsIdentifierEqualTo (String aGhsIdentifier) throws DatasweepException;
	IMESGHSStatementFilter forGhsIdentifierNotEqualTo(String aGhsIdentifier) throws DatasweepException;
	IMESGHSStatementFilter forGhsIdentifierStartingWith(String aGhsIdentifier) throws DatasweepException;
	/**
	 * ghsType is compared by its Long choice value, the form getGhsTypeAsValue returns, not by its
	 * meaning string.
	 */
	IMESGHSStatementFilter forGhsTypeEqualTo (Long aGhsType ) throws DatasweepException;
	IMESGHSStatementFilter forGhsTypeGreaterThanOrEqualTo(Long aGhsType) throws DatasweepException;
	IMESGHSStatementFilter forGhsTypeLessThan(Long aGhsType) throws DatasweepException;
	IMESGHSStatementFilter forGhsTypeNotEqualTo(Long aGhsType) throws DatasweepException;
}
