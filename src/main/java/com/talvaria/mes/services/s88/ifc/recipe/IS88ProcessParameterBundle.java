/*
 * Named bundle of process parameter instances that can be iterated directly and that returns an
 * internal identifier for a given formal parameter string.
 */
package com.talvaria.mes.services.s88.ifc.recipe;

import java.util.List;

public interface IS88ProcessParameterBundle extends Iterable<IMESProcessParameterInstance>
{

	public String getUserDefinedIdentifier();

	public String getInternalIdentifier();

	public List<IMESProcessParameterInstance> getProcessParameters();

	public String getInternalIdentifierOfProcessParameter(String formalParameter);

}
