package com.talvaria.mes.services.s88eqmexportimport.ifc;

import com.rockwellsoftware.ftps.b2MMlMetafile.EquipmentExportMetafileTypeType;

/**
 * 
 * Interface definition for a class respresenting the information regarding an export action.
 * 
 */
public interface IExportMetaFile
{

    /**
     * Builds the b2MML metafile type form of this export information.
     */
    EquipmentExportMetafileTypeType convert();

}
