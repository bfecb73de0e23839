/*
 * Registers the JIDE component license by passing fixed credentials to Lm.verifyLicense.
 */
package com.talvaria.mes.commons.base.ifc;

import com.jidesoft.utils.Lm;

public class RegisterJideTools 
{
	public static void registerJideTools()
	{
		Lm.verifyLicense("Example Company", 
			             "FTProductionCentre", 
			             "<JIDE_LICENSE_KEY>");
	}
	
}
