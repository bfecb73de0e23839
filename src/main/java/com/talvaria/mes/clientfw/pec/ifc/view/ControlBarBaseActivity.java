/*
 * Builds an activity control whose layout nests a content pane inside a center panel inside the
 * control itself; each panel is looked up by name or created reflectively through
 * getActivityControl. On startup it registers itself with the production execution client's
 * control bar as a component event listener, and on shutdown it deregisters. Control bar events
 * arrive in ccomponentEventFired and are passed to the overridable controlBarButtonPressed hook.
 * Scrolling requests are handed to one ScrollSupport instance, and most activity lifecycle methods
 * are empty hooks or return empty descriptor arrays.
 */
package com.talvaria.mes.clientfw.pec.ifc.view;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.CComponent;
import com.datasweep.compatibility.ui.Panel;
import com.talvaria.activity.CComponentEvent;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.MESActivityControl;
import com.talvaria.mes.clientfw.pec.ifc.controller.IProductionExecutionClient;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;

import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JScrollPane;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ControlBarBaseActivity extends MESActivityControl implements PropertyChangeListener, CComponentEventListener, IScrollSupport {
	private static final Log LOGGER = LogFactory.getLog(ControlBarBaseActivity.class);
	private static final Dimension DEFAULT_PREFERRED_SIZE = new Dimension(1016, 608);

	private boolean initialized;
	protected Panel contentPane;	
	private static final String CCONTROL_KEY_CONTENT_PANE = "contentPane";
	private static final String CCONTROL_KEY_CENTER_PANEL = "centerPanel";
	/**
	 * Single helper that keeps the scrolling state between initializeScrolling and
	 * deinitializeScrolling; all five scroll methods below delegate to it.
	 */
	protected final ScrollSupport scrollSupport = new ScrollSupport();
	
	public ControlBarBaseActivity() {
		super();
		initialized = false;
		setup();
	}

	private void setup() {
		getJComponent().setOpaque(false);
		setPreferredSize(DEFAULT_PREFERRED_SIZE);
		setTabStop(false);

		// The center panel is created first and the content pane is then added to it, so the
		// content pane assigned to the contentPane field sits one level below this control.
		Panel centerPanel = createCenterPanel();
		centerPanel.add(createContentPane());

		add(centerPanel);
	}
	
	private void addComponentListener2ControlBar() {
		// The client service is looked up by interface and name, and the control bar input item
		// "CComponentEventListener" is given this instance, which sends its button events to
		// ccomponentEventFired.
		IProductionExecutionClient pec = (IProductionExecutionClient) ServiceFactory.getInstance().getService(IProductionExecutionClient.class, "ProductionExecutionClient");
		ControlBar controlBar = pec.getControlBar();
		controlBar.setInputItem("CComponentEventListener", this);
	}
	
	private void removeComponentListenerFromControlBar() {
		IProductionExecutionClient pec = (IProductionExecutionClient) ServiceFactory.getInstance().getService(IProductionExecutionClient.class, "ProductionExecutionClient");
		ControlBar controlBar = pec.getControlBar();
		// Deregistration passes the same instance that startup registered, so the control bar can
		// remove this listener.
		controlBar.setInputItem("RemoveCComponentEventListener", this);
	}
	
	private CComponent createContentPane() {
		// Sets the protected contentPane field as a side effect, so callers must run this before
		// they use contentPane.
		contentPane = (Panel) getActivityControl(Panel.class, CCONTROL_KEY_CONTENT_PANE);
		contentPane.setDock(5);
		contentPane.setBorderStyle(0);
		contentPane.setTabStop(false);
		return contentPane;
	}

	private Panel createCenterPanel() {
		Panel centerPanel = (Panel) getActivityControl(Panel.class, CCONTROL_KEY_CENTER_PANEL);
		centerPanel.setDock(5);
		centerPanel.setBorderStyle(0);
		centerPanel.setTabStop(false);
		return centerPanel;
	}
	
	/**
	 * Empty hook that ccomponentEventFired calls for every control bar event; subclasses override
	 * it to react to buttons.
	 */
	protected void controlBarButtonPressed(CComponentEvent event) {
	}
	
	public void propertyChange(java.beans.PropertyChangeEvent event) {
	}
	
	//Creates an ActivityControl dynamically.
	protected final CComponent getActivityControl(Class clas, String name) {
		// An existing control with this name is reused, so repeated calls with the same name
		// return it instead of building a new one.
		CComponent activityControl = findActivityControl(name);
		if (activityControl == null) {
			try {
				// Requires a no-argument constructor the caller can access; if instantiation
				// fails, the exception is logged and null is returned.
				activityControl = (CComponent) clas.newInstance();
				activityControl.setName(name);
				activityControl.setActivityName(name);
			} catch (InstantiationException e) {
				LOGGER.error("failure in getting ActivityControl: ", e);
			} catch (IllegalAccessException e) {
				LOGGER.error("failure in getting ActivityControl: ", e);
			}
		}
		return activityControl;
	}
	
	public Response activityExecute() {
		Response response = new Response();
		return response;
	}
	
	protected void configurationItemSet(String item, Object information) {
	}
	
	protected void configurationLoaded() {
	}
	
	protected String[] getActivityEvents() {
		return null;
	}
	
	public ItemDescriptor[] inputDescriptors() {
		ItemDescriptor[] inDescriptors = new ItemDescriptor[0];
		return inDescriptors;
	}
	
	protected void inputItemSet(String name, Object information) {
	}
	
	public ItemDescriptor[] outputDescriptors() {
		ItemDescriptor[] outDescriptors = new ItemDescriptor[0];
		return outDescriptors;
	}
	
	protected void startup() {
		// Pairs with shutdown so that the listener is registered only while the activity is
		// running.
		addComponentListener2ControlBar();
	}
	
	protected void shutdown() {
		removeComponentListenerFromControlBar();
	}

	protected void updateAfterExecute() {
	}
	
	public ItemDescriptor[] configurationDescriptors() {
		ItemDescriptor[] configurationDescriptors = new ItemDescriptor[0];
		return configurationDescriptors;
	}
	
	public boolean isInitialized() {
		return initialized;
	}
	
	protected void setVisible_(boolean value) {
		super.setVisible_(value);
	}
	
	public Object ccomponentEventFired(CComponentEvent pEvent) {
		// The event is forwarded to the hook, and the result returned to the control bar is always
		// null.
		controlBarButtonPressed(pEvent);
		return null;
	}
	
	public String getActivityDescription() {
		return null;
	}

	@Override
	public void initializeScrolling(JScrollPane scrollPane) {
		scrollSupport.initializeScrolling(scrollPane);
	}

	@Override
	public void deinitializeScrolling(JScrollPane scrollPane) {
		scrollSupport.deinitializeScrolling(scrollPane);
	}

	@Override
	public void pageUp() {
		scrollSupport.pageUp();
	}

	@Override
	public void pageDown() {
		scrollSupport.pageDown();
	}

	@Override
	public void scrollToTop() {
		scrollSupport.scrollToTop();
	}
}
