/*
 * Wraps one status graph for export. getEquipmentStatusGraph converts it through the converter
 * service into a new B2MML document. writeXmlToStream builds that document and hands it to the
 * two-argument writeXmlToStream overload. The graph passed to the constructor is the only state.
 */
package com.talvaria.mes.services.s88eqmexportimport.impl.aggregator;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.batchrecord.ifc.aggregator.DataAggregatorBase;
import com.talvaria.mes.services.s88eqmexportimport.ifc.EquipmentExportException;
import com.talvaria.mes.services.s88eqmexportimport.ifc.aggregator.IEquipmentStatusGraphDataAggregator;
import com.talvaria.mes.services.s88eqmexportimport.ifc.converter.IEquipmentStatusGraphConverter;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;

import java.io.OutputStream;

import org.mesa.xml.b2MMLV0600.PharmaSuiteEquipmentStatusGraphDocument;
import org.mesa.xml.b2MMLV0600.PharmaSuiteEquipmentStatusGraphType;

/**
 * Turns one status graph into a PharmaSuite status graph document that can be written to a stream.
 */
public class EquipmentStatusGraphDataAggregator extends DataAggregatorBase implements IEquipmentStatusGraphDataAggregator {

	/**
	 * Set once in the constructor and read by every conversion; the getter returns this same
	 * reference.
	 */
	private final IMESS88StatusGraph statusGraph;

	public IMESS88StatusGraph getStatusGraph() {
		return statusGraph;
	}

	public EquipmentStatusGraphDataAggregator(final IMESS88StatusGraph eqmStatusGraph) {
		this.statusGraph = eqmStatusGraph;
	}

	public PharmaSuiteEquipmentStatusGraphDocument getEquipmentStatusGraph() throws EquipmentExportException {
		return getEquipmentStatusGraph(false);
	}

	@Override
	public PharmaSuiteEquipmentStatusGraphDocument getEquipmentStatusGraph(boolean encodeDelimiters) throws EquipmentExportException {
		// Each call looks up the converter and builds a new document; nothing is cached between
		// calls.
		final IEquipmentStatusGraphConverter eqStatusGraphConverterService = ServiceFactory
				.getService(IEquipmentStatusGraphConverter.class);
		final PharmaSuiteEquipmentStatusGraphType convertedPharmaSuiteEquipmentStatusGraph = eqStatusGraphConverterService.convert(statusGraph);

		PharmaSuiteEquipmentStatusGraphDocument resultDocument = PharmaSuiteEquipmentStatusGraphDocument.Factory.newInstance();
		// The converted graph becomes the document's top-level element.
		resultDocument.setPharmaSuiteEquipmentStatusGraph(convertedPharmaSuiteEquipmentStatusGraph);
		return resultDocument;
	}

	/**
	 * The checked export exception is rethrown as MESRuntimeException with the cause attached,
	 * because this method declares none.
	 */
	public void writeXmlToStream(OutputStream oStream) {
		PharmaSuiteEquipmentStatusGraphDocument eqmStatusGraphDocument;
		try {
			// The no-argument overload is used, so the written document is always built with
			// encodeDelimiters false.
			eqmStatusGraphDocument = this.getEquipmentStatusGraph();
		} catch (EquipmentExportException eqExportException) {
			throw new MESRuntimeException("Unexpected exception when converting eq class", eqExportException);
		}
		// Reached only if conversion succeeded, so a failed conversion throws before anything is
		// written to the stream.
		writeXmlToStream(eqmStatusGraphDocument, oStream);
	}
}
