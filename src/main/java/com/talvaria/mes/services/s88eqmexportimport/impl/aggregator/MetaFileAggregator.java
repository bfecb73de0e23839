/*
 * Wraps an export meta file object and produces its XML document. The object's own convert method
 * supplies the content, and writeXmlToStream passes the new document to the serializer inherited
 * from DataAggregatorBase.
 */
package com.talvaria.mes.services.s88eqmexportimport.impl.aggregator;

import com.talvaria.mes.services.batchrecord.ifc.aggregator.DataAggregatorBase;
import com.talvaria.mes.services.s88eqmexportimport.ifc.IExportMetaFile;
import com.talvaria.mes.services.s88eqmexportimport.ifc.aggregator.IMetaFileAggregator;
import com.rockwellsoftware.ftps.b2MMlMetafile.EquipmentExportMetafileTypeDocument;

import java.io.OutputStream;

public class MetaFileAggregator extends DataAggregatorBase implements IMetaFileAggregator {
	private final IExportMetaFile exportMetaFile;

	public IExportMetaFile getExportMetaFile() {
		return exportMetaFile;
	}

	public MetaFileAggregator(final IExportMetaFile exportMetaFile) {
		this.exportMetaFile = exportMetaFile;
	}

	@Override
	public EquipmentExportMetafileTypeDocument getMetafileDocument() {
		// A new document is created on each call, so repeated calls convert the meta file again.
		EquipmentExportMetafileTypeDocument resultDocument = EquipmentExportMetafileTypeDocument.Factory.newInstance();

		// The conversion is left to the meta file object, so its current state is read at the time
		// of this call.
		resultDocument.setEquipmentExportMetafileType(exportMetaFile.convert());
		return resultDocument;
	}

	public void writeXmlToStream(OutputStream oStream) {
		// Resolves to the inherited overload that takes a document and a stream.
		this.writeXmlToStream( getMetafileDocument(), oStream);
	}

}
