/*
 * Warms up the reporting engine on a background thread. It loads the font extensions registry,
 * generates and compiles a preload design, and then compiles designs matching the configured
 * prefix when one is set. The setters must be called before start, because run reads those fields.
 * Runtime failures are logged as a warning and end the thread quietly.
 */
package com.talvaria.mes.commons.base.impl.printing;

import com.talvaria.mes.commons.base.ifc.printing.IMESBaseReportManager;
import com.talvaria.mes.commons.base.ifc.printing.IPreloadReportingThread;
import com.talvaria.mes.commons.base.ifc.printing.MESBaseReportManager;

import net.sf.jasperreports.engine.fonts.FontFamily;
import net.sf.jasperreports.extensions.ExtensionsEnvironment;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PreloadReportingThread extends Thread implements IPreloadReportingThread {
	private static final Log LOGGER = LogFactory.getLog(PreloadReportingThread.class);

	protected static final String PRELOAD_REPORT_DESIGN_NAME = "PSPreLoadRD"; //$NON-NLS-1$
	private String reportDesignNamePrefix;
	private IMESBaseReportManager reportManager;

	/**
	 * create instance of this thread
	 * @return thread
	 */
	public static PreloadReportingThread createInstance() {
		return new PreloadReportingThread();
	}
	
	/**
	 * Constructor to create instance of this thread. Use {@link #createInstance()}
	 */
	public PreloadReportingThread() {
		super();
		// Keeps the default thread name inside the class name, for example
		// "PreloadReportingThread(Thread-3)".
		setName(getClass().getSimpleName() + "(" + getName() + ")");
	}

	@Override
	public void setReportDesignPrefix(final String reportDesignPrefix) {
		this.reportDesignNamePrefix = reportDesignPrefix;
	}

	@Override
	public void setReportManager(IMESBaseReportManager reportMgr) {
		this.reportManager = reportMgr;
	}

	private IMESBaseReportManager getReportManager() {
		// Falls back to a new MESBaseReportManager when none was injected, so the thread also
		// works without setReportManager.
		if (reportManager == null) {
			reportManager = new MESBaseReportManager();
		}
		return reportManager;
	}

	@Override
	public void run() {
		try {
			reportsInit();
		} catch (RuntimeException e) {
			LOGGER.warn("preload not succesful", e);
		}
	}

	private void reportsInit() {
		LOGGER.info("start");
		// first init the "extension registry"
		ExtensionsEnvironment.getExtensionsRegistry().getExtensions(FontFamily.class);

		IMESBaseReportManager rm = getReportManager();
		rm.generateReport(PRELOAD_REPORT_DESIGN_NAME);
		rm.loadAndCompileReport(PRELOAD_REPORT_DESIGN_NAME);
		// A null or empty prefix skips compiling the prefixed designs.
		if (!StringUtils.isEmpty(reportDesignNamePrefix)) {
			rm.loadAndCompileReport(reportDesignNamePrefix);
		}
		LOGGER.info("done");
	}
}
