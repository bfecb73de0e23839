/*
 * Persistent compiled report that keeps a JasperReport as serialized bytes in the inherited
 * compiledReport column. It also caches the deserialized object in memory. Reads deserialize
 * lazily once, and writes serialize before touching the cache.
 */
package com.talvaria.mes.services.batchreport.impl.compiledreports;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.services.batchreport.ifc.compiledreports.IMESReportCompiled;
import com.talvaria.mes.services.batchreport.impl.compiledreports.generated.MESGeneratedReportCompiled;
import com.talvaria.operationalreporting.ByteArrayUtility;

import net.sf.jasperreports.engine.JasperReport;

public class MESReportCompiled extends MESGeneratedReportCompiled implements IMESReportCompiled {

	/**
	 * Deserialized form of the stored bytes; it stays null until first read or set.
	 */
	private JasperReport jasperReport = null;

	public MESReportCompiled(long key) {
		super(key);
	}

	public MESReportCompiled(MESReportCompiled rhs) {
		super(rhs);
	}

	public MESReportCompiled(ATRow baseATRow) {
	    super(baseATRow);
	}

	public MESReportCompiled(){
	    super();
    }

	@Override
	public JasperReport getJasperReport() throws MESException {
		if (jasperReport != null) {
			return jasperReport;
		}
		try {
			jasperReport = (JasperReport) ByteArrayUtility.byteArrayToObject(getCompiledReport());
			return jasperReport;
		} catch (final Exception e) {
			final String msg = "Error converting compiled report for '" + getReportDesign() + "' :" + StringConstants.LINE_BREAK
					+ e.getLocalizedMessage();
			throw new MESException(msg, e);
		}
	}

	/**
	 * The cache is updated only after serialization and the column write succeed, so a failure
	 * leaves the previous report in the cache.
	 */
	public void setJasperReport(final JasperReport theJasperReport) throws MESException {
		try {
			setCompiledReport(ByteArrayUtility.objectToByteArray(theJasperReport));
		} catch (final Exception e) {
			final String msg = "Error converting jasper-report for '" + getReportDesign() + "' :" + StringConstants.LINE_BREAK
					+ e.getLocalizedMessage();
			throw new MESException(msg, e);
		}
		jasperReport = theJasperReport;
	}

	@Override
	public String toString() {
		return "CompiledReport[" + getReportDesign().toString() + "]";
	}
}
