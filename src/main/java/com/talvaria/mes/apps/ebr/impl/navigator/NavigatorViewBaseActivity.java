package com.talvaria.mes.apps.ebr.impl.navigator;

import com.datasweep.compatibility.ui.CControl;
import com.datasweep.compatibility.ui.FlatButton;
import com.datasweep.compatibility.ui.Panel;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.mes.apps.ebr.ifc.navigator.INavigatorModel;
import com.talvaria.mes.apps.ebr.ifc.navigator.INavigatorViewActivity;
import com.talvaria.mes.apps.ebr.ifc.view.AbstractViewBaseActivity;
import com.talvaria.mes.apps.ebr.ifc.view.IEmbeddedViewInPEC;
import com.talvaria.mes.clientfw.commons.ifc.view.GraphicalButtonActivity;

import javax.swing.JComponent;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This base activity class stores the visualisation structure of the Navigator main view. The structure is as follows:
 * <pre>
 * 	ScrolledPhasePanel
 * 	+--------------------------+ ************** :
 * 	|Historical Phase Row      | Phase Column   :
 * 	|                          | Info Column    : Historical Phase Row
 * 	+--------------------------+ Action Column  :
 * 	+--------------------------+ ************** :
 * 	|Current Phase Row         | Phase Column   :
 * 	|                          | Info Column    : Current Phase Row
 * 	+--------------------------+ Action Column  :
 * </pre>
 * 
 * The point of origin is a row panel for a phase containing three column panels, each holding one button.
 * Template controls can be retrieved with {@link #getTemplateControl(String)}.
 * By default we offer to define the following properties: <br/>
 * <ul>
 * <li>{@link #configurationItems} the scrolling speed</li>
 * <li><i>input items</i>: the model component for the phase history and the embedded view performing the scrolling</li>
 * </ul>
 */
public abstract class NavigatorViewBaseActivity extends AbstractViewBaseActivity implements INavigatorViewActivity, CComponentEventListener {

	/** The logger. */
	private static final Log LOGGER = LogFactory.getLog(NavigatorViewBaseActivity.class);
	
	/** unique id for row of historicalPhase associated with the button */
	private static final String BUTTON_PROPERTY_LINKTO_PHASE_HISTORY = "LinkToPhaseHistory";
	/** ButtonType enum. */
	public enum ButtonType { 
		/** historical phase button. */
		HISTORICAL_PHASE, 
		/** current phase button. */
		CURRENT_PHASE,
		/** info column button. */
		INFO_PHASE,
		/** action button 0 */
		ACTION_0,
		/** action button 1 */
		ACTION_1,
		/** action button 2 */
		ACTION_2;
		
		/**
		 * getter the action type for the passed action index.
		 * @param actionIndex the index; any value other than 0 and 1 yields ACTION_2.
		 * @return the matching ButtonType.
		 */
		public static ButtonType getActionButtonType(final int actionIndex) {
			// Every index other than 0 and 1 maps to ACTION_2, for example -1 or 5.
			if (actionIndex == 0) {
				return ACTION_0;
			} else if (actionIndex == 1) {
				return ACTION_1;
			} else {
				return ACTION_2;
			}
		}
	};
	/** client property key for the button type. */
	private static final String BUTTON_PROPERTY_BUTTON_TYPE = "ButtonType";

	/**
     * Default constructor.
     */
    public NavigatorViewBaseActivity() {
        // fill the outmost panels with content by default initialization.
        add(getScrolledPhasePanel());
        // Set defaults for the configuration items.
        configurationItems.put("ScrollingSpeed", DEFAULT_SCROLLING_SPEED);
    }
	    
	/**
	 * {@inheritDoc}
	 */
	public String getActivityDescription() {
		return "GUI activity to draw the scrolled part of the Navigator main screen. Consumes the data model and fires events upon mouse clicks";
	}

	/**
	 * {@inheritDoc}
	 */
	public ItemDescriptor[] configurationDescriptors() {
		// "ScrollingSpeed" must match the key the constructor uses in configurationItems.
		return new ItemDescriptor[] { ItemDescriptor.createItemDescriptor(this.getClass(), "ScrollingSpeed", Integer.class,
				new Object[] { "displayName", "ScrollingSpeed", "shortDescription",
						"The scrolling speed for mouse wheel and up/down buttons" }) };
	}
	
	/**
	 * {@inheritDoc}
	 */
	public ItemDescriptor[] inputDescriptors() {
		// "PhaseHistory" must match the name read by getInputItem in getPhaseHistory().
		return new ItemDescriptor[] { ItemDescriptor.createItemDescriptor(this.getClass(), "PhaseHistory", INavigatorModel.class,
				new Object[] { "displayName", "PhaseHistory", "shortDescription",
						"The PhaseHistory to be drawn by the Navigator GUI activity" }),
				ItemDescriptor.createItemDescriptor(this.getClass(), "ScrollSupport", IEmbeddedViewInPEC.class,
						new Object[] { "displayName", "ScrollSupport", "shortDescription",
								"The embedded view object performing the scrolling." }) };
	}
	
	/**
	 * {@inheritDoc}
	 */
	protected String[] getActivityEvents() {
		String phaseColumnClicked = "phaseColumnClicked(historicalNavigatorPhase)";
		String infoColumnClicked = "infoColumnClicked(historicalNavigatorPhase)";
		String currentPhaseClicked = "currentPhaseClicked()";
		String actionColumnClicked = "actionColumnClicked(historicalNavigatorPhase, actionIndex)";
		String fillContext = "fillContext()";
		// These are the event signatures this activity exposes. The parameter names are part of
		// the signature strings.
		return new String[] {phaseColumnClicked, infoColumnClicked, currentPhaseClicked, actionColumnClicked, fillContext};
	}

	/**
	 * get the input item PhaseHistory, which has to be an {@link INavigatorModel}.
	 * @return the DataModel described by the input descriptor, assured to be non null.
	 */
	protected INavigatorModel getPhaseHistory() {
		Object data = getInputItem("PhaseHistory");
		// instanceof is already false for null, so a missing input also throws, and the message
		// shows "null".
		if (data != null && data instanceof INavigatorModel) {
			return (INavigatorModel) data;
		}
		String content = "The input item PhaseHistory must be of type " + INavigatorModel.class.getName() + ", but was " + data;
		IllegalArgumentException exception = new IllegalArgumentException(content);
		// The exception is logged at warn level, then thrown to the caller.
		LOGGER.warn(content, exception);			
		throw exception;
	}

	/**
	 * Get the scrollable parent panel for the dynamic visualization elements.
	 * @return
	 */
	protected final Panel getScrolledPhasePanel() {
		// Find-or-create: an existing control with this activity name is reused instead of
		// duplicated. Name and activity name are set to the lookup key, so the next call finds the
		// panel built here.
		Panel outmostPanel = (Panel) findActivityControl("ScrolledPhasePanel");
		if (outmostPanel == null) {
			outmostPanel = new Panel();

			// attach the other panels to the fixed panel
	        // Docking style Fill
			outmostPanel.setName("ScrolledPhasePanel");
			outmostPanel.setActivityName("ScrolledPhasePanel");
			outmostPanel.setDock(5);
			
			
			// The historical row is added before the current row.
			Panel historicalPhaseRowPanel = getHistoricalPhaseRowPanel();
			outmostPanel.add(historicalPhaseRowPanel);


			Panel currentPhaseRowPanel = getCurrentPhaseRowPanel();
			outmostPanel.add(currentPhaseRowPanel);
		}
		return outmostPanel;
	}
	
	/**
	 * get the panel for the historical phase row
	 * @return
	 */
	protected final Panel getHistoricalPhaseRowPanel() {
		// Same find-or-create pattern, keyed by "HistoricalPhaseRowPanel".
		Panel rowPanel = (Panel) findActivityControl("HistoricalPhaseRowPanel");
		if (rowPanel == null) {
			rowPanel = new Panel();
			rowPanel.setName("HistoricalPhaseRowPanel");
			rowPanel.setActivityName("HistoricalPhaseRowPanel");

			// Docking style Top
			rowPanel.setDock(1);
			
			// add children panels that will be configured for each column
			// phase column
			Panel phaseColumnPanel = getPhaseColumnPanel();
			// Columns are added in the order phase, info, action, matching the class diagram.
			rowPanel.add(phaseColumnPanel);

			// info column
			Panel infoColumnPanel = getHistoricalInfoColumnPanel();
			rowPanel.add(infoColumnPanel);

			// action column
			Panel actionColumnPanel = getHistoricalActionColumnPanel();
			rowPanel.add(actionColumnPanel);
		}
		return rowPanel;
	}

	/**
	 * get the phase column panel for the historical row part
	 * @return
	 */
	private Panel getPhaseColumnPanel() {
		// Find-or-create keyed by the panel name; the button is created only together with a new
		// panel.
		Panel phaseColumnPanel = (Panel) findActivityControl("HistoricalPhasePhaseColumnPanel");
		if (phaseColumnPanel == null) {
			phaseColumnPanel = new Panel();
			phaseColumnPanel.setName("HistoricalPhasePhaseColumnPanel");
			phaseColumnPanel.setActivityName("HistoricalPhasePhaseColumnPanel");
			GraphicalButtonActivity buttonActivity = new GraphicalButtonActivity();
			buttonActivity.setName("HistoricalPhasePhaseColumnButton");
			buttonActivity.setActivityName("HistoricalPhasePhaseColumnButton");
			phaseColumnPanel.add(buttonActivity);
		}
		return phaseColumnPanel;
	}

	/**
	 * get the info column panel for the historical row part
	 * @return
	 */
	private Panel getHistoricalInfoColumnPanel() {
		return getColumnPanel("HistoricalPhaseInfoColumnPanel", "HistoricalPhaseInfoColumnButton");
	}
		
	/**
	 * get the info column panel for the current row part
	 * @return
	 */
	private Panel getCurrentPhaseInfoColumnPanel() {
		return getColumnPanel("CurrentPhaseInfoColumnPanel", "CurrentPhaseInfoColumnButton");
	}

	/**
	 * get the action column panel for the historical row part
	 * @return
	 */
	private Panel getHistoricalActionColumnPanel() {
		return getColumnPanel("HistoricalPhaseActionColumnPanel", "HistoricalPhaseActionColumnButton");
	}
	
	/**
	 * get the action column panel for the current row part
	 * @return
	 */
	private Panel getCurrentPhaseActionColumnPanel() {
		return getColumnPanel("CurrentPhaseActionColumnPanel", "CurrentPhaseActionColumnButton");
	}

	/**
	 * create a column panel.
	 * 
	 * @param columnPanelName
	 *            the column panel name
	 * @param columnButtonName the name of the button in the panel.
	 * @return panel with one button
	 */
	private Panel getColumnPanel(final String columnPanelName, final String columnButtonName) {
		// Despite the variable name, this serves both the info and the action column panels of
		// both rows.
		Panel historicalPhaseInfoColumnPanel = (Panel) findActivityControl(columnPanelName);
		if (historicalPhaseInfoColumnPanel == null) {
			historicalPhaseInfoColumnPanel = new Panel();
			historicalPhaseInfoColumnPanel.setName(columnPanelName);
			historicalPhaseInfoColumnPanel.setActivityName(columnPanelName);
			GraphicalButtonActivity buttonActivity = new GraphicalButtonActivity();
			buttonActivity.setName(columnButtonName);
			buttonActivity.setActivityName(columnButtonName);
			historicalPhaseInfoColumnPanel.add(buttonActivity);
		}
		
		return historicalPhaseInfoColumnPanel;
	}

	/**
	 * get the current phase row panel
	 * @return
	 */
	protected final Panel getCurrentPhaseRowPanel() {
		Panel rowPanel = (Panel) findActivityControl("CurrentPhaseRowPanel");
		if (rowPanel == null) {
			rowPanel = new Panel();
			rowPanel.setName("CurrentPhaseRowPanel");
			rowPanel.setActivityName("CurrentPhaseRowPanel");

			// Docking style Bottom
			rowPanel.setDock(2);
			
			// add children panels that will be configured for each column
			// phase column
			Panel phaseColumnPanel = getCurrentPhaseColumnPanel();
			rowPanel.add(phaseColumnPanel);

			// info column
			Panel infoColumnPanel = getCurrentPhaseInfoColumnPanel();
			rowPanel.add(infoColumnPanel);

			// action column
			Panel actionColumnPanel = getCurrentPhaseActionColumnPanel();
			rowPanel.add(actionColumnPanel);
		}
		return rowPanel;
	}

	/**
	 * get the phase column panel for the current phase row part
	 * @return a column panel.
	 */
	private Panel getCurrentPhaseColumnPanel() {
		Panel currentPhaseColumnPanel = (Panel) findActivityControl("CurrentPhasePhaseColumnPanel");
		if (currentPhaseColumnPanel == null) {
			currentPhaseColumnPanel = new Panel();
			currentPhaseColumnPanel.setName("CurrentPhasePhaseColumnPanel");
			currentPhaseColumnPanel.setActivityName("CurrentPhasePhaseColumnPanel");
			GraphicalButtonActivity buttonActivity = new GraphicalButtonActivity();
			buttonActivity.setName("CurrentPhasePhaseColumnButton");
			buttonActivity.setActivityName("CurrentPhasePhaseColumnButton");
			currentPhaseColumnPanel.add(buttonActivity);
		}
		return currentPhaseColumnPanel;
	}

	/**
	 * call to get the CControl for a template.<br/>
	 * The template control is searched for with the passed name.
	 * @param nameOfTheTemplate the name for the searched template control.
	 * @return the matching control or <code>null</code> if none is found.
	 */
	protected CControl getTemplateControl(final String nameOfTheTemplate) {
		return findActivityControl(nameOfTheTemplate);
	}
	
	protected void copySpecificProperties(final CControl buildtimeTemplate, final CControl runtimeControl) {
		// Only matching pairs copy anything: border style for two Panels, rollover color and style
		// for two button activities. A mismatched pair copies nothing.
		if (buildtimeTemplate instanceof Panel && runtimeControl instanceof Panel) {
			((Panel) runtimeControl).setBorderStyle(((Panel) buildtimeTemplate).getBorderStyle()); 
		} else if (buildtimeTemplate instanceof GraphicalButtonActivity && runtimeControl instanceof GraphicalButtonActivity) {
			FlatButton buildTimeButton = ((GraphicalButtonActivity) buildtimeTemplate).getButton();
			FlatButton runtimeButton = ((GraphicalButtonActivity) runtimeControl).getButton();
			runtimeButton.setRolloverColor(buildTimeButton.getRolloverColor());
			runtimeButton.setStyle(buildTimeButton.getStyle());
		}
	}

	/**
	 * store the <code>uniqueIndex</code> for the passed component (for 
	 * {@link #getUniqueIndexFromCControl(CControl)}.
	 * @param cc the control containing the value.
	 * @param uniqueIndex the <code>uniqueIndex</code> to be stored.
	 */
	protected static void putUniqueIndexToCControl(final CControl cc, final int uniqueIndex) {
		putUniqueIndexToJComponent(cc.getJComponent(), uniqueIndex);
	}

	
	/**
	 * store the <code>uniqueIndex</code> for the passed component (for 
	 * {@link #getUniqueIndexFromCControl(CControl)}.
	 * @param jComponent the JControl containing the value.
	 * @param uniqueIndex the <code>uniqueIndex</code> to be stored.
	 */
	protected static void putUniqueIndexToJComponent(final JComponent jComponent, final int uniqueIndex) {
		// The int is boxed to an Integer, which getUniqueIndexFromCControl casts back.
		jComponent.putClientProperty(BUTTON_PROPERTY_LINKTO_PHASE_HISTORY, uniqueIndex);
	}

	/**
	 * get the Integer from a control, which was associated earlier with {@link #putUniqueIndexToCControl(CControl, int)}.
	 * @param cc the control to be accessed. 
	 * @return the Integer or <code>null</code> if no value is associated.
	 */
	protected static Integer getUniqueIndexFromCControl(final CControl cc) {
		// The cast expects an Integer under this key; the put methods above only ever store one.
		return (Integer) cc.getJComponent().getClientProperty(BUTTON_PROPERTY_LINKTO_PHASE_HISTORY);
	}

	
	/**
	 * store the <code>buttonType</code> for the passed component (for 
	 * {@link #getButtonTypeFromCControl(CControl)}.
	 * @param cc the control containing the value.
	 * @param buttonType the {@link ButtonType} enum instance to be stored.
	 */
	protected static void putButtonTypeToCControl(final CControl cc, final ButtonType buttonType) {
		putButtonTypeToJComponent(cc.getJComponent(), buttonType);
	}

	
	/**
	 * store the <code>buttonType</code> for the passed component (for 
	 * {@link #getButtonTypeFromCControl(CControl)}.
	 * @param jComponent the JControl containing the value.
	 * @param buttonType the {@link ButtonType} enum instance to be stored.
	 */
	protected static void putButtonTypeToJComponent(final JComponent jComponent, final ButtonType buttonType) {
		// The enum's name is stored as a String and read back with ButtonType.valueOf. Renaming a
		// constant makes previously stored values unreadable.
		jComponent.putClientProperty(BUTTON_PROPERTY_BUTTON_TYPE, buttonType.toString());
	}	
	
	/**
	 * get the button type with with the passed control.
	 * @param cc the button with the button type information.
	 * @return the ButtonType type or null if the button has not stored this information.
	 */
	protected static ButtonType getButtonTypeFromCControl(final CControl cc) {
		String clientProperty = (String) cc.getJComponent().getClientProperty(BUTTON_PROPERTY_BUTTON_TYPE);
		// valueOf throws if the stored string is not a current constant name.
		return clientProperty != null ? ButtonType.valueOf(clientProperty) : null;	
	}
}
