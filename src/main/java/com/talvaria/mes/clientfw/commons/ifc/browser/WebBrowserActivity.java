package com.talvaria.mes.clientfw.commons.ifc.browser;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.manager.ServerImpl;
import com.datasweep.compatibility.ui.ActivityControl;
import com.talvaria.activity.ItemDescriptor;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Obsolete web browser activity, left for backward compatibility. Use
 * <code>WebBrowserControl</code> for forms based clients instead.
 */
@Deprecated
public class WebBrowserActivity extends ActivityControl implements IWebBrowserControl {

	/**
	 * Inactive activity.
	 */
	private static final String ERROR = "This activity is obsolete. ";

	/**
	 * Logger 4 this class.
	 */
	private static final Log LOGGER = LogFactory.getLog(WebBrowserActivity.class);

	/**
	 * Short description (for documentation only).
	 */
	private static final String DESCRIPTION = "A deprecated activity left for backward compatibility. Do not use it! ";

	/**
	 * Empty constructor. Only logs that the activity is obsolete.
	 */
	public WebBrowserActivity() {

		// Construction still succeeds; only this log marks the activity as obsolete, failures come
		// on use.
		LOGGER.error(ERROR);
	}

	/**
	 * Returns no server while a DSXTool assembly is active.
	 * {@inheritDoc}
	 */
	@Override
	public ServerImpl getServer() {

		// Boolean.getBoolean reads the system property and is true only for text equal to "true"
		// ignoring case; then no server is returned.
		if (Boolean.getBoolean("dsxtool.assemble.active")) {
			return null;
		}

		return super.getServer();
	}

	/**
	 * {@inheritDoc}
	 */
	public ItemDescriptor[] configurationDescriptors() {

		// Empty array, so no configuration items are offered; input and output descriptors return
		// null instead.
		return new ItemDescriptor[0];
	}

	/**
	 * {@inheritDoc}
	 */
	public Response activityExecute() {

		// Every operational method throws UnsupportedOperationException with the obsolete text;
		// only construction, getServer, descriptors, description, dispose and getBrowserType
		// return normally.
		throw new UnsupportedOperationException(ERROR);
	}

	/**
	 * {@inheritDoc}
	 */
	protected void configurationItemSet(final String key, final Object value) {

		throw new UnsupportedOperationException(ERROR);
	}

	/**
	 * {@inheritDoc}
	 */
	protected void configurationLoaded() {

		throw new UnsupportedOperationException(ERROR);
	}

	/**
	 * {@inheritDoc}
	 */
	protected String[] getActivityEvents() {

		// null, not an empty array.
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	protected void inputItemSet(final String key, final Object value) {

		throw new UnsupportedOperationException(ERROR);
	}

	/**
	 * {@inheritDoc}
	 */
	protected void startup() {

		throw new UnsupportedOperationException(ERROR);
	}

	/**
	 * {@inheritDoc}
	 */
	protected void shutdown() {

		throw new UnsupportedOperationException(ERROR);
	}

	/**
	 * {@inheritDoc}
	 */
	protected void updateAfterExecute() {

		throw new UnsupportedOperationException(ERROR);
	}

	/**
	 * {@inheritDoc}
	 */
	public ItemDescriptor[] inputDescriptors() {

		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	public ItemDescriptor[] outputDescriptors() {

		return null;
	}

	public String getActivityDescription() {
		return DESCRIPTION;
	}

	/**
	 * Disposes the activity.
	 */
	@Override
	public void dispose() {

		// dispose still works, so containers can release the activity.
		LOGGER.debug("Disposing FTPSBrowserActivity: " + this);

		super.dispose();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void clear() {
		throw new UnsupportedOperationException(ERROR);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setURL(final String urlString) {
		throw new UnsupportedOperationException(ERROR);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setContent(String htmlContent) {
		throw new UnsupportedOperationException(ERROR);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getBrowserType() {
		// null instead of a type text.
		return null;
	}
}
