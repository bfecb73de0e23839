/*
 * Deprecated marker interface that adds nothing to IPSObjectConverter.
 */
package com.talvaria.mes.clientfw.commons.ifc.grid.converter;

import com.talvaria.mes.commons.base.ifc.converter.IPSObjectConverter;

@Deprecated
public interface IMESObjectConverter extends IPSObjectConverter
{
	// empty
}
