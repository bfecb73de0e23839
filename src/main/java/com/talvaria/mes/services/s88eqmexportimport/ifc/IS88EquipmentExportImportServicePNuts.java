/*
 * Script-facing counterpart of IS88EquipmentExportImportService: each of its thirteen methods has
 * the same name and parameter order as one service method, but returns a Response instead of a
 * typed result and declares no checked exceptions.
 */
package com.talvaria.mes.services.s88eqmexportimport.ifc;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;

import java.io.File;
import java.util.List;

/**
 * Pinuts wrapper for {@link IS88EquipmentExportImportService}.
 * 
 * 
 */
public interface IS88EquipmentExportImportServicePNuts extends IMESServicePNuts
{

    /**
     * The service documents conflict checking as the step to run before importEquipment with the
     * same configuration.
     */
    Response checkForConflicts(IEquipmentImportConfigurationBuilder configurationBuilder);

    Response importAutomationTags(IEquipmentAutomationTagImportConfigurationBuilder configurationBuilder);

    Response importEquipment(IEquipmentImportConfigurationBuilder configurationBuilder);

    Response getDescriptionContent(File metafile);

    Response getEquipmentIdentifier(File metafile);

    /**
     * Raw List parameters here and below drop the element types the service methods require, so
     * wrong elements are not caught at compile time.
     */
    Response exportArbitraryEquipmentEntities(File zipFile, File exportFile, List equipmentEntities);

    Response exportAutomationTagsForEquipmentClasses(File zipFile, File metadataFile, List classes, IEquipmentExportConfigurationBuilder configurationBuilder);

    Response exportAutomationTagsForEquipmentEntities(File zipFile, File metadataFile, List equipmentEntities);

    Response exportEquipmentClasses(File zipFile, File exportFile, List baseClasses);

    Response exportEquipmentClasses(File zipFile, File exportFile, List baseClasses, IEquipmentExportConfigurationBuilder configurationBuilder);

    Response exportEquipmentEntities(File zipFile, File exportFile, List equipmentEntities);

    Response exportEquipmentPropertyTypes(File zipFile, File exportFile, List propertyTypes);

    Response exportEquipmentStatusGraphs(File zipFile, File exportFile, List statusGraphs);

}
