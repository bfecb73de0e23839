/*
 * Response-returning counterpart of IVersionConverter over the same four inputs; convert(int) and
 * convert(String) are separate overloads, so a numeric argument never resolves to the String one.
 */
package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.datasweep.compatibility.client.MasterRecipe;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockTemplate;

public interface IVersionConverterPNuts extends IDataConverterPNuts
{

    Response convert(MasterRecipe masterRecipe);

    Response convert(IBuildingBlockTemplate phaseLib);

    Response convert(int versionNumber);

    Response convert(String versionString);

}
