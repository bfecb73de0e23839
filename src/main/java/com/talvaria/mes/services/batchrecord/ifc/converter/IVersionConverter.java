/*
 * Declares building a B2MML VersionType from a master recipe, a building block template, an int
 * version number or a version string.
 */
package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.datasweep.compatibility.client.MasterRecipe;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockTemplate;

import org.mesa.xml.b2MMLV0600.VersionType;

public interface IVersionConverter extends IDataConverter
{

    VersionType convert(MasterRecipe masterRecipe);

    VersionType convert(IBuildingBlockTemplate phaseLib);

    VersionType convert(int versionNumber);

    VersionType convert(String versionString);

}
