/*
 * Declares query conditions on X_PartGHSStatement records that link parts to GHS statements: match
 * or exclude by the related IMESGHSStatement or Part, then call getFilteredObjects for the
 * IMESPartGHSStatement matches. Conditions return the filter type so they chain, and may throw
 * DatasweepException.
 */
package com.talvaria.mes.services.recipe.ifc.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Part;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.services.recipe.ifc.IMESGHSStatement;
import com.talvaria.mes.services.recipe.ifc.IMESPartGHSStatement;
import com.talvaria.mes.services.recipe.ifc.IMESPartGHSStatementFilter;

import java.util.List;

/**
 * Business object filter interface representing {@link com.datasweep.compatibility.client.ATObject ATObject}
 * of the ATDefinition X_PartGHSStatement.
 */
public interface IMESGeneratedPartGHSStatementFilter extends IMESATObjectFilter
{
	List<IMESPartGHSStatement> getFilteredObjects();

	/**
	 * Only equality and inequality are offered for these object references; there are no range or
	 * text conditions.
	 */
	IMESPartGHSStatementFilter forGHSStatementEqualTo (IMESGHSStatement aGHSStatement) throws DatasweepException;
	IMESPartGHSStatementFilter forGHSStatementNotEqualTo (IMESGHSStatement aGHSStatement) throws DatasweepException;
	IMESPartGHSStatementFilter forPartEqualTo (Part aPart) throws DatasweepException;
	IMESPartGHSStatementFilter forPartNotEqualTo (Part aPart) throws DatasweepException;
}
