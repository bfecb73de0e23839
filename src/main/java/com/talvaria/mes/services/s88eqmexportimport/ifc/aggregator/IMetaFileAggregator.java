package com.talvaria.mes.services.s88eqmexportimport.ifc.aggregator;

import com.talvaria.mes.services.batchrecord.ifc.aggregator.IDataAggregatorBase;
import com.rockwellsoftware.ftps.b2MMlMetafile.EquipmentExportMetafileTypeDocument;

/**
 * Interface for the MetaFileAggregator
 * 
 *
 */
public interface IMetaFileAggregator extends IDataAggregatorBase
{
	
	/** Returns an instance of {@link EquipmentExportMetafileTypeDocument} filled with all the meta data of the current export.
	 * 
	 * @return A filled instance of {@link EquipmentExportMetafileTypeDocument} filled with all the meta data of the current export.
	 */
	EquipmentExportMetafileTypeDocument getMetafileDocument();

}
