package com.talvaria.mes.clientfw.commons.ifc.browser;

import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Dynamic configuration access.
 *
 */
public final class WebBrowserConfig {

	/**
	 *  The logger for this class.
	 */
	private static final Log LOGGER = LogFactory.getLog(WebBrowserConfig.class);

	/**
	 * For performance reasons, keep the value.
	 */
	private static Boolean useFtpcWebBrowserConfig = null;

	/**
	 * @return if the WebBrowser component shall be of type FTPC instead of FTPS.
	 */
	public static Boolean useFTPCWebBrowser() {

		// During a DSXTool assembly always use FTPC.
		if (Boolean.getBoolean("dsxtool.assemble.active")) {
			// Checked before the cache, so the system property wins on every call, even after the
			// configuration was read.
			return Boolean.TRUE;
		}

		// Read once and then cached; later configuration changes are not seen. Not synchronized,
		// so concurrent first calls may each read the configuration.
		if (useFtpcWebBrowserConfig == null) {
			// Defaults to false, i.e. the FTPS component.
			useFtpcWebBrowserConfig = MESConfiguration.getMESConfiguration().getBoolean("Form/webBrowser.useFTPCDefault",
					false,
					"Use FTPC standard component (JDIC) for web browser?"
					+ " Otherwise FTPS component.");

		}

		LOGGER.debug("useFtpcWebBrowserConfig: useFTPCDefault=" + useFtpcWebBrowserConfig);

		return useFtpcWebBrowserConfig;
	}
}
