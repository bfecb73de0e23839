package com.talvaria.mes.clientfw.pec.ifc.view;

import com.datasweep.compatibility.client.DsImage;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.manager.ServerImpl;
import com.datasweep.compatibility.ui.CComponent;
import com.datasweep.compatibility.ui.CControl;
import com.datasweep.compatibility.ui.FlatButton;
import com.datasweep.compatibility.ui.FlatLabel;
import com.datasweep.compatibility.ui.Panel;
import com.datasweep.compatibility.ui.PictureBox;
import com.datasweep.compatibility.ui.ScriptEvent;
import com.datasweep.plantops.swing.ImageHolder;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.helper.MesTabulationSequence;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.MESActivityControl;
import com.talvaria.mes.clientfw.pec.ifc.helper.I18NHelper;
import com.talvaria.mes.clientfw.pec.ifc.model.WorkAreaModel;
import com.talvaria.mes.commons.base.ifc.IExceptionHandler;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Hashtable;
import java.util.Map;

import javax.swing.JButton;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * activity to display the navigation task panel.
 */
public class NavigationPanel extends MESActivityControl implements PropertyChangeListener, ActionListener {
	private static final Log LOGGER = LogFactory.getLog(NavigationPanel.class);
	private static final String DESCRIPTION = "Displays the current navigation context.";
	public static final String INPUT_NAVIGATION_PANEL_MODEL = "NavigationPanelModel";
	public static final String CCONTROL_KEY_NAVIGATION_PANEL = "navigationPanel";
	public static final String INPUT_CCOMPONENT_EVENT_LISTNER = "CComponentEventListener";
	public static final String BUTTON_PREFIX = "button_";
	public static final String ICON_PREFIX = "icon_";
	public static final String LABEL_PREFIX = "label_";
	public static final String PANEL_PREFIX = "panel_";
	public static final String CCONTROL_OTHER = "navigation_";
	public static final String CCONTROL_NEXT_SUFFIX = "next";
	public static final String CCONTROL_NEXT = "navigation_next";
	public static final String CCONTROL_BACK_SUFFIX = "back";
	public static final String CCONTROL_BACK = "navigation_back";
	public static final String CCONTROL_CENTER_SUFFIX = "center";
	public static final String CCONTROL_CENTER = "navigation_center";
	private static final String CCONTROL_SCAN = "navigation_scan";

	public static final String BUTTON_NAVIGATION_AFTER = "NavigationAfter";
	public static final String PS_BACKGROUND_NAVIGATION = "PSBackgroundNavigation"; 
	private static final int BUTTON_PANEL_WIDTH = 54;
	private static final int PARENT_BUTTON_PANEL_HEIGHT = 68;

	/** The number of pixels between two buttons. */
	private static final int SPACE_BETWEEN_BUTTONS = 6;
	/**
	 * Each button slot is 54 + 6 = 60 px wide. Four slots give the 240 x 68 grid panels.
	 */
	private static final int PARENT_BUTTON_PANEL_WIDTH = BUTTON_PANEL_WIDTH + SPACE_BETWEEN_BUTTONS;

	/** The size of the label component which shows the button caption. */
	private static final Dimension LABEL_SIZE = new Dimension(BUTTON_PANEL_WIDTH, 14);

	/**
	 * The height of 68 matches the button slot height, so both rows and the center fit in one
	 * strip.
	 */
	private static final Dimension DEFAULT_PREFERRED_SIZE = new Dimension(1016, PARENT_BUTTON_PANEL_HEIGHT);

	// size of the navigationpanel items
	/** number of buttons for side panels. */
	private static final int BUTTON_COUNT = 4;

	/**
	 * The default size of the panel which contains the buttons. The grid layout panels are the first child of their parent panels. The panel and it's layout defines the size of the button area.
	 */
	private static final Dimension DEFAULT_GRID_LAYOUT_PANEL_SIZE = new Dimension(PARENT_BUTTON_PANEL_WIDTH * BUTTON_COUNT,
			PARENT_BUTTON_PANEL_HEIGHT);

	/**
	 * The default size of the parent panel which contains the button panel.
	 */
	private static final Dimension DEFAULT_BUTTON_PANEL_PARENT_SIZE = new Dimension(PARENT_BUTTON_PANEL_WIDTH,
			PARENT_BUTTON_PANEL_HEIGHT);

	// size of the buttons
	private static final Dimension DEFAULT_BUTTON_PANEL_SIZE = new Dimension(BUTTON_PANEL_WIDTH, PARENT_BUTTON_PANEL_HEIGHT);

	private Map<String, CControl> navigationControls = new Hashtable<String, CControl>();

	private WorkAreaModel navigationContext;
	private volatile boolean initialized = false;

	/**
	 * Creates a new NavigationPanel object.
	 */
	public NavigationPanel() {
		super();
		setDock(2);
	}

	private void setup() {
		setPreferredSize(DEFAULT_PREFERRED_SIZE);

		// turn off background painting
		this.getJComponent().setOpaque(false);

		setNavigationPanel();

		// Only the back and next slots start visible. The numbered slots 0–5 are created hidden.
		Panel upperNavigationPanel = getGridLayoutPanel(3);
		upperNavigationPanel.add(getButtonPanel(CCONTROL_BACK, 2, true, 3));
		upperNavigationPanel.add(getButtonPanel(CCONTROL_OTHER + "0", 2, false, 3));
		upperNavigationPanel.add(getButtonPanel(CCONTROL_OTHER + "1", 2, false, 3));
		upperNavigationPanel.add(getButtonPanel(CCONTROL_OTHER + "2", 2, false, 3));

		// The lower row adds next, then 5, 4, 3.
		Panel lowerNavigationPanel = getGridLayoutPanel(4);
		lowerNavigationPanel.add(getButtonPanel(CCONTROL_NEXT, 2, true, 4));
		lowerNavigationPanel.add(getButtonPanel(CCONTROL_OTHER + "5", 2, false, 4));
		lowerNavigationPanel.add(getButtonPanel(CCONTROL_OTHER + "4", 2, false, 4));
		lowerNavigationPanel.add(getButtonPanel(CCONTROL_OTHER + "3", 2, false, 4));

		add(upperNavigationPanel);
		add(lowerNavigationPanel);
		add(getCenterPanel());
	}

	private void setNavigationPanel() {
		// The panel registers itself so callers of getNavigationControls() can reach it by this
		// key.
		navigationControls.put(
				NavigationPanel.CCONTROL_KEY_NAVIGATION_PANEL,
				this);
	}

	private CComponent getCenterPanel() {
		// style the inlay panel. the inlay panel holds the icons and the center button.
		Panel centerInlayPanel = (Panel) getActivityControl(Panel.class, "navigationPanelCenterInlay");
		centerInlayPanel.setBorderStyle(0);
		centerInlayPanel.getJComponent().setOpaque(false);
		centerInlayPanel.setTabStop(false);
		// the image which is displayed in the center of the navigationpanel
		centerInlayPanel.add(getIconPanel(NavigationPanel.CCONTROL_OTHER + "other", true, 3, false));
		// The scan icon starts hidden; setScanIconVisible toggles both its panel and its picture
		// box.
		centerInlayPanel.add(getIconPanel(NavigationPanel.CCONTROL_SCAN, false, 3, false));
		// the center button
		centerInlayPanel.add(getButtonPanel(NavigationPanel.CCONTROL_CENTER,
				2, false, 3, false));
		// The center area spans three slots: 3 * 60 = 180 x 68.
		Dimension centerPreferredSize = new Dimension(3 * PARENT_BUTTON_PANEL_WIDTH, PARENT_BUTTON_PANEL_HEIGHT);
		centerInlayPanel.setPreferredSize(centerPreferredSize);

		Panel centerPanel = (Panel) getActivityControl(Panel.class, "navigationPanelCenter");
		centerPanel.setBorderStyle(0);
		centerPanel.getJComponent().setOpaque(false);
		centerPanel.setTabStop(false);
		centerPanel.setDock(5);
		// center images horizontally
		centerPanel.setLayoutStyle(3);
		centerPanel.setFlowAlignment(1);
		centerPanel.setHgap(0);
		centerPanel.setVgap(0);

		centerPanel.add(centerInlayPanel);

		// put new parent
		return putIntoStyleableParentPanel(centerPanel.getName(), centerPanel, centerPreferredSize);
	}

	/**
	 * Creates the grid layout panel with the given dock style.
	 * 
	 * @param dock int - the dock style of the grid panel
	 * 
	 * @return Panel Grid layout panel ready to use.
	 */
	private Panel getGridLayoutPanel(int dock) {
		// The name depends only on the dock value, so the two grid panels must use different docks
		// to stay distinct controls.
		Panel gridPanel = (Panel) getActivityControl(Panel.class, "panel_grid_layout_" + dock);
		gridPanel.setLayoutStyle(0);
		gridPanel.setDock(dock);
		gridPanel.setPreferredSize(DEFAULT_GRID_LAYOUT_PANEL_SIZE);
		gridPanel.setBorderStyle(0);
		gridPanel.getJComponent().setOpaque(false);
		return gridPanel;
	}

	private Panel getButtonPanel(String s, int isBlended, boolean visible, int dock) {
		return getButtonPanel(s, isBlended, visible, dock, true);
	}

	private Panel getButtonPanel(String s, int isBlended, boolean visible, int dock, boolean includeParentPanel) {
		// button
		String keyType = BUTTON_PREFIX;
		String key = keyType + s;
		FlatButton button = (FlatButton) getActivityControl(FlatButton.class, key);
		button.setDock(5);
		button.setStyle(isBlended);
		button.setText("");
		button.setTabStop(false); // we navigate via taskpanel, not tab
		button.getJComponent().setOpaque(false); // turn off background painting
		((JButton) button.getJComponent()).setFocusPainted(false);
		navigationControls.put(key, button);

		// button label
		keyType = LABEL_PREFIX;
		key = keyType + s;
		FlatLabel label = (FlatLabel) getActivityControl(FlatLabel.class, key);
		label.setDock(1);
		label.setTextAlign(16);
		label.setTabStop(false); // we navigate only via taskpanel, not tab
		label.setPreferredSize(LABEL_SIZE);
		label.getJComponent().setOpaque(false); // turn off background painting
		navigationControls.put(key, label);

		// button panel
		keyType = PANEL_PREFIX;
		key = keyType + s;
		Panel panel = (Panel) getActivityControl(Panel.class, key);
		panel.setVisible(visible);
		panel.setTabStop(false); // we navigate only via taskpanel, not tab
		panel.getJComponent().setOpaque(false); // turn off background painting
		panel.add(button);
		panel.add(label);
		panel.setBorderStyle(0);
		navigationControls.put(key, panel);
		panel.setDock(dock);
		if (includeParentPanel) {
			// The 54-px button panel sits inside a 60-px parent. The remaining 6 px are taken by
			// the spacer panel added next to it.
			panel.setPreferredSize(DEFAULT_BUTTON_PANEL_SIZE);
			return putIntoStyleableParentPanel(s, panel, DEFAULT_BUTTON_PANEL_PARENT_SIZE);
		}
		else {
			// Without a parent, the panel itself takes the full 60 x 68 slot.
			panel.setPreferredSize(DEFAULT_BUTTON_PANEL_PARENT_SIZE);
			return panel;
		}
	}

	private Panel getIconPanel(String s, boolean visible, int dock, boolean includeParentPanel) {
		// icon
		String keyType = ICON_PREFIX;
		String key = keyType + s;
		PictureBox icon = (PictureBox) getActivityControl(PictureBox.class, key);
		icon.setDock(5);
		icon.setTabStop(false); // we navigate via taskpanel, not tab
		icon.setText("");
		icon.setBorderStyle(0);
		// The icon is square, 54 x 54, matching the button panel width.
		icon.setPreferredSize(new Dimension(BUTTON_PANEL_WIDTH, BUTTON_PANEL_WIDTH));
		icon.setSizeMode(3);
		navigationControls.put(key, icon);

		// icon label
		keyType = LABEL_PREFIX;
		key = keyType + s;
		FlatLabel label = (FlatLabel) getActivityControl(FlatLabel.class, key);
		label.setDock(1);
		label.setTextAlign(16);
		label.setTabStop(false); // we navigate only via taskpanel, not tab
		label.setPreferredSize(LABEL_SIZE);
		label.getJComponent().setOpaque(false); // turn off background painting
		navigationControls.put(key, label);

		// icon panel
		keyType = PANEL_PREFIX;
		key = keyType + s;
		Panel panel = (Panel) getActivityControl(Panel.class, key);
		panel.setVisible(visible);
		panel.setTabStop(false); // we navigate only via taskpanel, not tab
		panel.getJComponent().setOpaque(false); // turn off background painting
		panel.add(icon);
		panel.add(label);
		panel.setBorderStyle(0);
		navigationControls.put(key, panel);
		panel.setDock(dock);
		if (includeParentPanel) {
			panel.setPreferredSize(DEFAULT_BUTTON_PANEL_SIZE);
			return putIntoStyleableParentPanel(s, panel, DEFAULT_BUTTON_PANEL_PARENT_SIZE);
		}
		else {
			panel.setPreferredSize(DEFAULT_BUTTON_PANEL_PARENT_SIZE);
			return panel;
		}
	}

	/**
	 * Creates a parent {@link Panel} which will be styleable.
	 * 
	 * @param name The (base) name for the created {@link Panel}. This name will be prefixed.
	 * @param childPanel The panel which will be added to the parent panel.
	 * @param size The size of the parent panel.
	 * @return The parent panel.
	 */
	private Panel putIntoStyleableParentPanel(String name, Panel childPanel, Dimension size) {
		Panel parent = new Panel();
		// Example: s = "navigation_back" gives "panel_navigation_back_parent".
		parent.setName("panel_" + name + "_parent");
		parent.setBorderStyle(0);
		parent.setPreferredSize(size);
		parent.setDock(childPanel.getDock());
		parent.setTabStop(false);
		parent.getJComponent().setOpaque(false);
		parent.add(childPanel);

		parent.add(createButtonSpacerPanel(name));
		return parent;
	}

	/**
	 * Creates the spacer panel, consisting of a top spacer and a fill panel.
	 * 
	 * @param name The base name of the spacer panels.
	 * @return CComponent
	 */
	private CComponent createButtonSpacerPanel(String name) {
		Panel panel = (Panel) getActivityControl(Panel.class, "spacerNavigation" + name);
		panel.setDock(5);
		panel.setBorderStyle(0);
		panel.setTabStop(false);
		panel.getJComponent().setOpaque(false);

		Panel topPanel = (Panel) getActivityControl(Panel.class, "spacerNavigationTop" + name);
		topPanel.setDock(1);
		topPanel.setBorderStyle(0);
		topPanel.setTabStop(false);
		// The top spacer is given the caption label's 14-px height, level with the labels, which
		// are also docked with 1.
		topPanel.setPreferredSize(LABEL_SIZE);
		topPanel.getJComponent().setOpaque(false);

		Panel spacerFill = (Panel) getActivityControl(Panel.class, "spacerNavigationFill" + name);
		spacerFill.setDock(5);
		spacerFill.setBorderStyle(0);
		spacerFill.setTabStop(false);
		spacerFill.getJComponent().setOpaque(false);

		panel.add(topPanel);
		panel.add(spacerFill);

		return panel;
	}

	private ImageHolder getImageHolder(String dsImageName) {
		ServerImpl server = getServer();
		try {
			// Any failure, such as an unknown name or a non-DsImage object, is logged at debug
			// level and yields null. Callers treat null as "not found".
			DsImage img = (DsImage) server.getImageManager().getObject(dsImageName);
			return img.getImageHolder();
		}
		catch (Exception e) {
			LOGGER.debug(
					"DsImage '"
							+ dsImageName + "' can not be loaded");
			return null;
		}
	}

	public Response activityExecute() {
		// check if navigationcontext has been set already
		while (!initialized) {
			try {
				Thread.sleep(10);
			}
			catch (InterruptedException ire) {
				NavigationPanel.LOGGER.error("thread interrupted in activityExecute;", ire);
			}
		}
		// After execution this panel stops receiving model changes; startup() registers it again.
		navigationContext.removePropertyChangeListener(this);
		return new Response();
	}

	public void refresh() {
		// Without a model, refresh does nothing and initialized stays false, so activityExecute
		// keeps waiting.
		if (navigationContext == null) {
			NavigationPanel.LOGGER.debug("navigation context hasn't been set yet");
			return;
		}
		updateNavTaskPanel();
		initialized = true;
	}

	private void updateNavTaskPanel() {
	}

	/**
	 * @param visibleImage the visibleImage to set
	 */
	public void setScanIconVisible(boolean visibleImage) {
		((Panel) navigationControls.get(PANEL_PREFIX + CCONTROL_SCAN)).setVisible(visibleImage);
		((PictureBox) navigationControls.get(ICON_PREFIX + CCONTROL_SCAN)).setVisible(visibleImage);
	}

	protected void configurationItemSet(String key, Object newValue) {
	}

	protected void configurationLoaded() {
	}

	protected String[] getActivityEvents() {
		return new String[0];
	}

	protected void inputItemSet(String key, Object inputItem) {
		// Keys other than the two declared inputs, and values of the wrong type, are ignored
		// without notice.
		if (key.equals(NavigationPanel.INPUT_NAVIGATION_PANEL_MODEL) && inputItem instanceof WorkAreaModel) {
			this.setWorkAreaModel((WorkAreaModel) inputItem);
		}
		else {
			if (key.equals(NavigationPanel.INPUT_CCOMPONENT_EVENT_LISTNER) && inputItem instanceof CComponentEventListener) {
				CComponentEventListener listener = (CComponentEventListener) inputItem;
				// Removing first means a listener that is supplied twice is registered only once.
				removeCComponentEventListener(listener);
				addCComponentEventListener(listener);
			}
		}
	}

	/**
	 * @param newWorkAreaModel the navigationContext to set
	 */
	private void setWorkAreaModel(WorkAreaModel newWorkAreaModel) {
		// Order matters: detach from the old model, swap, attach to the new one, then refresh.
		// inputItemSet only passes a non-null model, so refresh() always sets initialized here and
		// releases activityExecute().
		removeAsListenerFromWorkAreaModel();
		this.navigationContext = newWorkAreaModel;
		addAsListenerToWorkAreaModel();
		refresh();
	}

	/**
	 * removes as listener from the {@link WorkAreaModel}
	 * 
	 */
	private void removeAsListenerFromWorkAreaModel() {
		if (this.navigationContext != null) {
			this.navigationContext.removePropertyChangeListener(this);
		}
	}

	/**
	 * adds as listener to the {@link WorkAreaModel}
	 * 
	 */
	private void addAsListenerToWorkAreaModel() {
		if (this.navigationContext != null) {
			// removing first to avoid duplicate registration
			this.navigationContext.removePropertyChangeListener(this);
			this.navigationContext.addPropertyChangeListener(this);
		}
	}

	protected void startup() {
		// add buttons (depending on if already added - containerCount == 0)
		if (getControlCount() == 0) { // detect correctly if children are added
			setup();
		}

		// basic image refresh
		String key;
		// Every control registered during setup is revisited on each startup. The key prefix
		// decides its type. Keys starting with "panel_", and the "navigationPanel" self entry,
		// match no branch and are skipped.
		for (Map.Entry<String, CControl> controlEntry : this.navigationControls.entrySet()) {
			key = controlEntry.getKey();
			if (key.startsWith(BUTTON_PREFIX)) {
				// re- add actionlistener, just to make sure
				FlatButton fb = ((FlatButton) controlEntry.getValue());
				((JButton) fb.getJComponent()).removeActionListener(this); // clean
				((JButton) fb.getJComponent()).addActionListener(this);

				// default message: _Hint
				I18NHelper.assignDefaultMessage(fb, "_Hint");

				// we try to load configured icon
				ImageHolder ih = fb.getImageHolder();

				// getDescription should contain resourcename
				if (ih != null) {
					String imgName = ih.getDescription();
					// we try to load by name without extension
					if (imgName != null) {
						// Example: "arrow.png" becomes "arrow", and "a.b.gif" becomes "a.b"
						// because only the last extension is cut.
						int indexOfDot = imgName.lastIndexOf('.'); // variable name + extension
						if (indexOfDot > 0) { // e.g. ".bmp" --> 0, kept as is
							imgName = imgName.substring(0, indexOfDot); // remove extension
						}
						// try to load image by name - no extension
						ImageHolder tmpIMG = getImageHolder(imgName);
						if (tmpIMG != null) { // fall back to getImageHolder() if nothing has been found
							ih = tmpIMG;
							fb.setImageHolder(ih);
						}
					}
				}
				if (ih != null && ih.getImageIcon() != null) {
					// configured image has been loaded
				}
				else {
					// fall back - try hard coded name pec + "controlname"
					fb.setImageHolder(getImageHolder("pec_" + fb.getName()));
				}
			}
			else {
				if (key.startsWith(LABEL_PREFIX)) {
					FlatLabel fl = ((FlatLabel) this.navigationControls.get(key));
					I18NHelper.assignDefaultMessage(fl, "_Label");
				}
				else {
					// handle and fill picture box
					if (key.startsWith(ICON_PREFIX)) {
						PictureBox pb = ((PictureBox) this.navigationControls.get(key));

						// default message: _Hint
						I18NHelper.assignDefaultMessage(pb, "_Hint");

						// we try to load configured icon
						ImageHolder ih = pb.getImageHolder();

						// getDescription should contain resourcename
						if (ih != null) {
							String imgName = ih.getDescription();
							// we try to load by name without extension
							if (imgName != null) {
								int indexOfDot = imgName.lastIndexOf('.'); // variable name + extension
								if (indexOfDot > 0) { // e.g. ".bmp" --> 0, kept as is
									imgName = imgName.substring(0, indexOfDot); // remove extension
								}
								// try to load image by name - no extension
								ImageHolder tmpIMG = getImageHolder(imgName);
								if (tmpIMG != null) { // fall back to getImageHolder() if nothing has been found
									ih = tmpIMG;
									pb.setImageHolder(ih);
								}
							}
						}
						if (ih != null && ih.getImageIcon() != null) {
							// configured image has been loaded
						}
						else {
							// fall back - try hard coded name pec + "controlname"
							pb.setImageHolder(getImageHolder("pec_" + pb.getName()));
						}
					}
				}
			}
		}

		// Runs after all controls exist and are configured, since their tab stops are reset as a
		// group.
		MesTabulationSequence.resetTabStops(this);
		// since this is part of a tab sequence we have to reset tab stops

		addAsListenerToWorkAreaModel();
	}

	protected void shutdown() {
		// Mirrors startup(), which attaches to the model again.
		removeAsListenerFromWorkAreaModel();
	}

	public ItemDescriptor[] inputDescriptors() {
		return new ItemDescriptor[] {
				ItemDescriptor.createItemDescriptor(
						this.getClass(),
						NavigationPanel.INPUT_NAVIGATION_PANEL_MODEL,
						WorkAreaModel.class,
						new Object[] {
								"shortDescription", "The navigation panel model to be displayed."
						}),
				ItemDescriptor.createItemDescriptor(
						this.getClass(),
						NavigationPanel.INPUT_CCOMPONENT_EVENT_LISTNER,
						CComponentEventListener.class,
						new Object[] {
								"shortDescription", "An CComponentEventListener who is interested in button clicks."
						})
		};
	}

	public ItemDescriptor[] outputDescriptors() {
		return null;
	}

	public String getActivityDescription() {
		return NavigationPanel.DESCRIPTION;
	}

	public ItemDescriptor[] configurationDescriptors() {
		return new ItemDescriptor[0];
	}

	@Override
	public void propertyChange(PropertyChangeEvent propertyChangeEvent) {
		String propertyName = propertyChangeEvent.getPropertyName();
		// Only changes to "currentRuntimeActivitySetStep" refresh the panel. Other properties are
		// ignored.
		if (propertyName.equals("currentRuntimeActivitySetStep")) {
			refresh();
		}
	}

	protected void updateAfterExecute() {
	}

	@Override
	public void actionPerformed(ActionEvent ae) {
		if (navigationControls == null) {
			return;
		}

		if (ae.getSource() != null && ae.getSource() instanceof JButton) {
			JButton b = (JButton) ae.getSource();

			// Only buttons whose Swing name is a key in navigationControls fire an event. Any
			// other JButton source is ignored.
			if (b.getName() != null && navigationControls.containsKey(b.getName())) {
				// The button stays disabled after firing; nothing in this class enables it again.
				b.setEnabled(false); // toggle on fire - prevents double click

				// we fire the navigation action
				CControl c = navigationControls.get(b.getName());
				// The event source is the control stored under the button's name, and the event
				// name is that same key, e.g. "button_navigation_back".
				fireCComponentEvent(new ScriptEvent(c, b.getName(), null));
			}
		}
	}

	/**
	 * @return navigationControls
	 */
	public Map<String, CControl> getNavigationControls() {
		return navigationControls;
	}

	/**
	 * Gets an existing activity control or instantiates a new {@link CComponent} of the given type.
	 * 
	 * @param type The control type.
	 * @param id The control id.
	 * @return The activity control.
	 */
	private CComponent getActivityControl(Class type, String id) {
		// An existing activity control with this id is reused. A new one is created only when none
		// is found. If instantiation fails, the problem is reported to the exception handler and
		// null is returned.
		CComponent control = findActivityControl(id);
		if (control == null) {
			try {
				control = (CComponent) type.newInstance();
				control.setName(id);
				control.setActivityName(id);
			}
			catch (InstantiationException e) {
				ServiceFactory.getService(IExceptionHandler.class).handleUnexpectedProblem(e);
			}
			catch (IllegalAccessException e) {
				ServiceFactory.getService(IExceptionHandler.class).handleUnexpectedProblem(e);
			}
		}
		return control;
	}
}
