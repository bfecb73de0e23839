/*
 * Builds a row of action buttons inside the form component named "transactionPanel" and keeps each
 * button's enabled state in step with whatever object the client controller reports as focused or
 * selected. draw() lays out a root panel with left, right and center groups, then, when a data
 * node is present, rebuilds the buttons from the node's available actions plus the controller's
 * help action. Left and right buttons are placed by a "sequenceNumber" parameter, with blank
 * buttons filling the gaps, while center buttons keep the order in which the actions arrive. Tree
 * node listeners on the controller move property, client-object and keyed-status listeners from
 * the old object to the new one. Events from those listeners walk every button and set it enabled
 * from its action.
 */
package com.talvaria.mes.clientfw.pmc.impl.view;

import com.datasweep.client.event.ClientObjectEvent;
import com.datasweep.client.event.ClientObjectListener;
import com.datasweep.client.event.KeyedStatusEvent;
import com.datasweep.client.event.KeyedStatusListener;
import com.datasweep.compatibility.client.AbstractClient;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.ui.FlatLabel;
import com.datasweep.compatibility.ui.Panel;
import com.talvaria.mes.clientfw.commons.ifc.layout.ComponentOrientationAwareJPanel;
import com.talvaria.mes.clientfw.pmc.ifc.IClientController;
import com.talvaria.mes.clientfw.pmc.ifc.action.IAction;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IDataNode;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.Action;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.Parameter;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.types.AlignType;
import com.talvaria.mes.clientfw.pmc.ifc.view.BasicView;
import com.talvaria.mes.clientfw.pmc.impl.layout.FixedRootLayoutManager;
import com.talvaria.mes.clientfw.pmc.impl.manager.ActionManager;
import com.talvaria.mes.commons.audittrail.ifc.IObjectInfo;
import com.talvaria.mes.commons.audittrail.ifc.helper.ObjectRevisionInfoModel;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objects.IMESLockable;
import com.talvaria.mes.commons.base.ifc.utility.PropertyChangeUtility;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>
 * Title: TransactionPanelImpl
 * </p>
 * 
 */

public class TransactionPanelImpl extends BasicView {

	private static final Log LOGGER = LogFactory.getLog(TransactionPanelImpl.class);

	/**
	 * Empty-border insets of 5 pixels left and right and 0 top and bottom, shared by the root
	 * panel, the center buttons and the blank filler buttons.
	 */
	private static  final int INSETS_HORIZONTAL = 5;
	private static  final int INSETS_VERTICAL = 0;
	private Panel transactionPanel;
	private JPanel leftAlignedButtonsPanel;
	private JPanel rightAlignedButtonsPanel;
	private JPanel centerButtonsPanel;
	private Border border;
	/**
	 * Maps a 1-based slot to an action for the left group; retrieveActions fills it and
	 * createActionButtons reads it; rightButtons works the same way for the right group.
	 */
	private final Map<Integer,IAction> leftButtons = new HashMap<Integer,IAction>();
	private final Map<Integer,IAction> rightButtons = new HashMap<Integer,IAction>();
	/**
	 * Column count of the left grid: the larger of the highest sequence number and the number of
	 * left actions, so every slot up to the highest number gets a cell.
	 */
	private int maxIndexLeft = 0;
	private int maxIndexRight = 0; 
	/**
	 * Painted behind a button while the mouse is over it; a form label can replace this default in
	 * initializeParameters.
	 */
	private Color rolloverColor = Color.GRAY;
	private boolean initialized = false;
	private final PropertyChangeListener focusedNodeListener;
	private final PropertyChangeListener selectedNodeListener;
	private final PropertyChangeListener watchedObjectPropertyChangeListener;
	private final KeyedStatusListener watcheObjectStatusChangeListener;
	private final Runnable updateSensitivityOfTransactionButtonsRunnable;
	private ClientObjectListener dependentObjectListOfWatchObjectChangedListener;

    /**
     * Creates the listeners used by the transaction panel.
     */
	public TransactionPanelImpl() {
		super();
		// Each listener acts only on events for its own property name; addPropertyChangeListeners
		// registers these two instances under the same names.
		focusedNodeListener = new TreeNodeListener("FocusedObject");
		selectedNodeListener = new TreeNodeListener("SelectedObject");
		watchedObjectPropertyChangeListener = new WatchedObjectPropertyChangeListener();
		watcheObjectStatusChangeListener = new WatchtedObjectStatusChangeListener();
		updateSensitivityOfTransactionButtonsRunnable = new UpdateSensitivityOfTransactionButtonsRunnable();
		dependentObjectListOfWatchObjectChangedListener = new DependentObjectsListChangedListener();
	}
	
    /**
     * draws the view
     */
	public void draw() {
		// Reads the rollover color before any buttons are built, so new buttons paint with the
		// form's color.
		initializeParameters();

		// Looked up again on every draw; initPanels, createFakeButton and RolloverButton painting
		// all read its native component or back color.
		transactionPanel =(Panel) FixedRootLayoutManager.getTargetComponent(getForm(), Panel.class, "transactionPanel");

		if (!initialized) initPanels();
		
		// Without a data node the existing buttons stay unchanged. All three groups are cleared
		// first because retrieveActions adds center buttons straight into centerButtonsPanel and
		// createActionButtons adds the left and right ones.
		if(getDataNode() != null) {	
			leftAlignedButtonsPanel.removeAll();
			rightAlignedButtonsPanel.removeAll();
			centerButtonsPanel.removeAll();
			retrieveActions();
			createActionButtons();
			((JPanel)transactionPanel.getNativeComponent()).validate();
		}
	}

	/**
	 * Replaces the native panel's content with one BorderLayout root holding the groups at WEST,
	 * EAST and CENTER; updateSensitivityOfTransactionButtons expects that root as component 0 and
	 * only JPanels inside it.
	 */
	private void initPanels() {
		JPanel nativeComponent = (JPanel) transactionPanel.getNativeComponent();
		nativeComponent.setFocusable(true);
		JPanel transactionPanelRoot = new ComponentOrientationAwareJPanel(new BorderLayout());
		border = BorderFactory.createEmptyBorder(INSETS_VERTICAL, INSETS_HORIZONTAL, INSETS_VERTICAL, INSETS_HORIZONTAL);
		transactionPanelRoot.setBorder(border);
		transactionPanelRoot.setBackground(transactionPanel.getBackColor());
		
		leftAlignedButtonsPanel = new JPanel();
		rightAlignedButtonsPanel = new JPanel();
		centerButtonsPanel = new JPanel();

		leftAlignedButtonsPanel.setBackground(transactionPanel.getBackColor());
		rightAlignedButtonsPanel.setBackground(transactionPanel.getBackColor());
		centerButtonsPanel.setBackground(transactionPanel.getBackColor());

		leftAlignedButtonsPanel.setBorder(BorderFactory.createEmptyBorder());
		rightAlignedButtonsPanel.setBorder(BorderFactory.createEmptyBorder());
		centerButtonsPanel.setBorder(BorderFactory.createEmptyBorder());

		// Cleared before the root is added, so the root ends up as the native panel's only child.
		nativeComponent.removeAll();

		leftAlignedButtonsPanel.setFocusable(true);
		rightAlignedButtonsPanel.setFocusable(true);
		centerButtonsPanel.setFocusable(true);

		transactionPanelRoot.add(leftAlignedButtonsPanel, BorderLayout.WEST);
		transactionPanelRoot.add(rightAlignedButtonsPanel, BorderLayout.EAST);
		transactionPanelRoot.add(centerButtonsPanel, BorderLayout.CENTER);

		transactionPanelRoot.setFocusable(true);
		nativeComponent.setLayout(new BorderLayout());
		nativeComponent.add(transactionPanelRoot);
		nativeComponent.validate();
		
		addPropertyChangeListeners();
	}

	
	/**
	 * Removing before adding leaves one listener per property on the controller even when this
	 * runs more than once. The removal drops every TreeNodeListener on that property, including
	 * any registered by another panel instance.
	 */
	private void addPropertyChangeListeners() {
		IClientController clientController = getClientController();
		removePropertyChangeListeners(clientController, "FocusedObject");
		removePropertyChangeListeners(clientController, "SelectedObject");
		clientController.addPropertyChangeListener("FocusedObject", focusedNodeListener);	
		clientController.addPropertyChangeListener("SelectedObject", selectedNodeListener);	
	}
	
	private void removePropertyChangeListeners(
			IClientController clientController, String propertyName) {
		PropertyChangeListener[] propertyChangeListeners = clientController.getPropertyChangeListeners(propertyName);
		for (int i = 0; i < propertyChangeListeners.length; i++) {
			if (propertyChangeListeners[i] instanceof TreeNodeListener){
				clientController.removePropertyChangeListener(propertyName, propertyChangeListeners[i]);
			}
		}
	}
	

	/**
	 * Optional form label; its background color, not its text, carries the rollover color.
	 */
	private void initializeParameters() {
		FlatLabel transactionPanelRolloverColorLabel = (FlatLabel) FixedRootLayoutManager.getTargetComponent(getForm(), FlatLabel.class, "transactionPanelRolloverColor");
		if (transactionPanelRolloverColorLabel != null) {
			rolloverColor = transactionPanelRolloverColorLabel.getBackColor();
		}
	}

	/**
	 * Resets both maps and both maxima, then sends each LEFT or RIGHT action to addButtonAction.
	 * Any other alignment goes straight into the center panel, in array order.
	 */
	private void retrieveActions() {
		final IDataNode dataNode = getDataNode();
		final IAction[] availableActions = dataNode.getAvailableActions(getConfiguration());
		leftButtons.clear();
		rightButtons.clear();
		maxIndexLeft = 0;
		maxIndexRight = 0;
		for (int i = 0; i < availableActions.length; i++) {
			IAction action = availableActions[i];
			Action configuration = action.getConfiguration();
			if (configuration.getAlign() == AlignType.LEFT || configuration.getAlign() == AlignType.RIGHT) {
				addButtonAction(action, configuration);
			} else {
				JButton button = new RolloverButton(action);
				button.setBorder(border);
				centerButtonsPanel.add(button);
			}
		}
		// The help action goes through addButtonAction, so it lands on the left only if its own
		// alignment is LEFT; any other alignment, center included, puts it in the right group.
		Action helpAction = getClientController().getHelpAction();
		if (helpAction != null) {
			addButtonAction(ActionManager.createAction(helpAction, dataNode, getClientController()), helpAction);
		}
	}

	/**
	 * Example for the left group: sequence 3 is stored at key 3, giving size 1 and maxIndexLeft 3.
	 * Sequence 0 then takes the first vacant key, 1, giving size 2 while the maximum stays 3. The
	 * grid becomes action, blank, action.
	 */
	private void addButtonAction(IAction action, Action configuration) {
		int order = getButtonPosition(configuration);
		
		if (configuration.getAlign() == AlignType.LEFT) {
			addActionToLeftButtons(order, action);
			if (order > this.maxIndexLeft || (leftButtons.size() > this.maxIndexLeft)) {
				this.maxIndexLeft = Math.max(order, leftButtons.size());
			}
		} else {
			addActionToRightButtons(order, action);
			if (order > this.maxIndexRight || (rightButtons.size() > this.maxIndexRight)) {
				this.maxIndexRight = Math.max(order, rightButtons.size());
			}			
		}

	}

	/**
	 * Returns the value of the last parameter whose key equals "sequenceNumber" ignoring case, or
	 * 0 if there is none; a non-numeric value throws NumberFormatException.
	 */
	private int getButtonPosition(Action configuration) {
		int v = 0;
		for (int j = 0; j < configuration.getParameterCount(); j++) {
			Parameter p = configuration.getParameter(j);
			if (p.getKey().equalsIgnoreCase("sequenceNumber")) {
				v = Integer.parseInt(p.getValue());
			}
		}
		return v;
	}

	/**
	 * Order 0 means no position was requested, so the action takes the lowest free slot. A nonzero
	 * order overwrites any action already at that slot, so of two actions sharing a sequence
	 * number only the later one remains.
	 */
	private void addActionToLeftButtons(int order, IAction action) {
		if (order == 0) {
			leftButtons.put(getFirstVacant(leftButtons), action);
		} else {
			leftButtons.put(order, action);
		}
	}
	
	private void addActionToRightButtons(int order, IAction action) {
		if (order == 0) {
			rightButtons.put(getFirstVacant(rightButtons), action);
		} else {
			rightButtons.put(order, action);
		}
	}

	private void createActionButtons() {
		// One row with maxIndexLeft columns; GridLayout accepts 0 columns as long as the row count
		// is nonzero.
		leftAlignedButtonsPanel.setLayout(new GridLayout(1, this.maxIndexLeft));
		for (int i = 1; i <= this.maxIndexLeft; i++) { 
			if(leftButtons.get(Integer.valueOf(i)) == null) {
				// Empty slots get blank buttons so every action keeps the column its sequence
				// number gives it.
				leftAlignedButtonsPanel.add(createFakeButton());
			} else {
				RolloverButton button = new RolloverButton(leftButtons.get(Integer.valueOf(i)));
				leftAlignedButtonsPanel.add(button);
			}
		}
		rightAlignedButtonsPanel.setLayout(new GridLayout(1, this.maxIndexRight));
		// Runs from the highest slot down, so sequence 1 ends up rightmost and numbering grows
		// toward the center.
		for (int i = this.maxIndexRight; i >= 1; i--) { 
			if(rightButtons.get(Integer.valueOf(i)) == null) {
				rightAlignedButtonsPanel.add(createFakeButton());
			} else {
				RolloverButton button = new RolloverButton(rightButtons.get(Integer.valueOf(i)));
				rightAlignedButtonsPanel.add(button);
			}
		}
	}
	
	/**
	 * Returns the first key from 1 to size that is absent, or size + 1 when all of them are
	 * present. For keys {1, 3} the size is 2 and key 2 is free, so 2 is returned. For keys {5} the
	 * size is 1 and key 1 is free.
	 */
	private int getFirstVacant(Map map) {
		int firstVacant = map.size() + 1;
		for (int j = 1; j <= map.size(); j++) { 
			if(map.get(Integer.valueOf(j)) == null) {
				firstVacant = j;
				break;
			} 
		}
		return firstVacant;
	}

	/**
	 * Placeholder with no action; updateSensitivityOfTransactionButton therefore leaves it alone,
	 * and it never takes focus.
	 */
	private JButton createFakeButton() {
		javax.swing.JButton button = new javax.swing.JButton("");
		button.setBorder(border);
		button.setBackground(transactionPanel.getBackColor());
		button.setFocusable(false);
		return button;
	}

	/**
	 * isOldValue is true only when the call comes from a watched-object property change, so
	 * actions that ignore such events keep their state.
	 */
	private void updateSensitivityOfTransactionButtons(boolean isOldValue) {
		javax.swing.JPanel nativePanel = (javax.swing.JPanel) transactionPanel.getNativeComponent();
		
		// root panel holding the left, right and center button panels
		javax.swing.JPanel layoutedNativePanel = (javax.swing.JPanel) nativePanel.getComponent(0);
		
		// Any failure while walking the layout, such as a ClassCastException if a child is not a
		// JPanel, is rethrown as MESRuntimeException.
		try {
			for (int i = 0; i < layoutedNativePanel.getComponentCount(); i++) {
				javax.swing.JPanel panel = (javax.swing.JPanel) layoutedNativePanel.getComponent(i);
				for (int j = 0; j < panel.getComponentCount(); j++) {
					Component c = panel.getComponent(j);
					if (c instanceof AbstractButton){ 
						AbstractButton button = (AbstractButton)c;
						updateSensitivityOfTransactionButton(button, isOldValue);
					}
				}
			}
		} catch (Exception e) {
			throw new MESRuntimeException("Unexpected exception, could not enable/disable transaction buttons on transaction panel", e);
		}
	}
	
	private void updateSensitivityOfTransactionButton(AbstractButton button, boolean isOldValue) {
		javax.swing.Action swingAction = button.getAction();
		// Buttons whose action is not an IAction, such as the blank fillers, are skipped.
		if (!(swingAction instanceof IAction)){
			return;
		}
		IAction action = (IAction)swingAction;
		if (isOldValue && action.ignorePropertyChangeEvents()){
			LOGGER.debug("Ignored property change event for action:" + action.getClass().getSimpleName());
		} else {
			button.setEnabled(action.isEnabled());
		}
	}
	
	/**
	 * <p>
	 * Title: RolloverButton
	 * </p>
	 */
	public class RolloverButton extends javax.swing.JButton {
		
		private static final long serialVersionUID = 3584148540757457750L;

		/**
		 * RolloverButton constructor.
		 * 
		 * @param action
		 */
		public RolloverButton(IAction action) {
			super();
			// setAction copies the action's name into the button text, so the text is cleared
			// afterward.
			setAction(action);
			setName("ActionButton_" + action.getConfiguration().getId());
			setText(null);
			setContentAreaFilled(false);
			setBorderPainted(false);
			setFocusable(true);
			setRolloverEnabled(true);
			// Mouse clicks do not pull focus to the button, but keyboard traversal can still reach
			// it.
			setRequestFocusEnabled(false);

			supportAcceleratorKey();
		}

		/**
		 * Binds the action's accelerator in the focused-window input map, so the key works
		 * anywhere in the window and fires doClick as a mouse click would.
		 */
		private void supportAcceleratorKey() {
			KeyStroke ks = (KeyStroke) getAction().getValue(javax.swing.Action.ACCELERATOR_KEY);
			if (ks != null) {
				getInputMap(WHEN_IN_FOCUSED_WINDOW).put(ks, "click");					
				getActionMap().put("click", new AbstractAction() {
					private static final long serialVersionUID = 1583248540757457760L;

					public void actionPerformed(ActionEvent e) {
						doClick();
					}
				});
			}
		}

		/**
		 * The content area is not filled by the look and feel, so the whole button is painted with
		 * the rollover or panel color first. This is done on a copy of the graphics, disposed
		 * before super paints the icon and text.
		 */
		public void paintComponent(Graphics g) {
			Graphics2D g2d = (Graphics2D) g.create();
			if (getModel().isRollover()) {
				g2d.setColor(rolloverColor);
			} else {
				g2d.setColor(transactionPanel.getBackColor());
			}
			g2d.fillRect(0, 0, getWidth(), getHeight());
			g2d.dispose();
			super.paintComponent(g);
		}
	}

	/**
	 * On a change of its property, removes the watched-object listeners from the old value and
	 * adds them to the new one; either side may be null and is then skipped.
	 */
	private class TreeNodeListener implements PropertyChangeListener {

		private final String propertyNameToWatch;
		
		public TreeNodeListener(String propertyNameToWatch) {
			super();
			this.propertyNameToWatch = propertyNameToWatch;
		}

		/* (non-Javadoc)
		 * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
		 */
		public void propertyChange(PropertyChangeEvent evt) {
			if(evt.getPropertyName().equals(propertyNameToWatch)) {
				Object oldObject = evt.getOldValue();
				if (oldObject != null) {
					removeOldPropertyChangeListeners(oldObject);
					removeOldClientObjectListener(oldObject);
					removeOldStatusChangeListeners(oldObject);
				}
				Object newObject = evt.getNewValue();
				if (newObject != null) {
					addNewPropertyChangeListeners(newObject);
					addNewClientObjectListener(newObject);
					addNewStatusChangeListeners(newObject);
				}				
			}
		}

		/**
		 * Lists, revision info models and object infos are treated as immutable and get no bean
		 * property listener.
		 */
		private void removeOldPropertyChangeListeners(Object oldObject) {
			if (!isImmutable(oldObject)){
				PropertyChangeUtility.removePropertyChangeListener(oldObject, watchedObjectPropertyChangeListener);
			}
		}
		
		private void removeOldClientObjectListener(Object oldObject) {
			if (oldObject instanceof AbstractClient){
				((AbstractClient)oldObject).removeClientObjectListener(dependentObjectListOfWatchObjectChangedListener);
			}
		}
		
		private void removeOldStatusChangeListeners(Object oldObject) {
			Keyed keyedToWatch = getKeyedToWatch(oldObject);
			if (keyedToWatch != null){
				keyedToWatch.removeKeyedStatusListener(watcheObjectStatusChangeListener);
			}
		}
		
		private void addNewPropertyChangeListeners(Object newObject) {
			if (!isImmutable(newObject)){
				PropertyChangeUtility.addPropertyChangeListener(newObject, watchedObjectPropertyChangeListener);
			}
		}
		
		private void addNewClientObjectListener(Object newObject) {
			if (newObject instanceof AbstractClient){
				((AbstractClient)newObject).addClientObjectListener(dependentObjectListOfWatchObjectChangedListener);
			}
		}
		
		private void addNewStatusChangeListeners(Object newObject) {
			Keyed keyedToWatch = getKeyedToWatch(newObject);
			if (keyedToWatch != null){
				keyedToWatch.addKeyedStatusListener(watcheObjectStatusChangeListener);
			}
		}
		
		/**
		 * A Keyed object is watched directly, and an IMESLockable through its lockable keyed; any
		 * other object gives null, so no status listener is attached.
		 */
		private Keyed getKeyedToWatch(Object oldObject) {
			Keyed keyedToWatch = null;
			if (oldObject instanceof Keyed){
				keyedToWatch = (Keyed)oldObject;
			} else if (oldObject instanceof IMESLockable) {
				IMESLockable lockable = (IMESLockable) oldObject;
				keyedToWatch = lockable.getLockableKeyed();
			}
			return keyedToWatch;
		}
		
		private boolean isImmutable(Object beanObject) {
			return (beanObject instanceof List ||
					beanObject instanceof ObjectRevisionInfoModel ||
					beanObject instanceof IObjectInfo);
		}
	}
	
	/**
	 * Updates only while the selected node holds changed or new data, and passes true so that
	 * actions ignoring property changes keep their state.
	 */
	private class WatchedObjectPropertyChangeListener implements PropertyChangeListener {
		/* (non-Javadoc)
		 * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
		 */
		public void propertyChange(PropertyChangeEvent evt) {
			IDataNode selectedNode = getClientController().getSelectedDataNode();
			if (selectedNode != null) {
				if (selectedNode.hasChangedData() || selectedNode.hasNewData()) {
					updateSensitivityOfTransactionButtons(true);
				}
			}
		}
	}
	
	private class WatchtedObjectStatusChangeListener implements KeyedStatusListener {

		/* (non-Javadoc)
		 * @see com.datasweep.client.event.KeyedStatusListener#objectSaved(com.datasweep.client.event.KeyedStatusEvent)
		 */
		public void objectSaved(KeyedStatusEvent arg0) {
			// Runs on the thread that delivers the save event, unlike the refresh case, which is
			// posted to the Swing event thread.
			updateSensitivityOfTransactionButtons(false);
		}

		/* (non-Javadoc)
		 * @see com.datasweep.client.event.KeyedStatusListener#objectDeleted(com.datasweep.client.event.KeyedStatusEvent)
		 */
		public void objectDeleted(KeyedStatusEvent arg0) {
			// Nothing to do.
		}

		/* (non-Javadoc)
		 * @see com.datasweep.client.event.KeyedStatusListener#objectRefreshed(com.datasweep.client.event.KeyedStatusEvent)
		 */
		public void objectRefreshed(KeyedStatusEvent arg0) {
			// Deferred to the AWT event dispatch thread.
			SwingUtilities.invokeLater(updateSensitivityOfTransactionButtonsRunnable);
		}
	}
	
	/**
	 * Shared instance that objectRefreshed posts through invokeLater.
	 */
	private class UpdateSensitivityOfTransactionButtonsRunnable implements Runnable {
		/* (non-Javadoc)
		 * @see java.lang.Runnable#run()
		 */
		public void run() {
			updateSensitivityOfTransactionButtons(false);
		}
	}

	private class DependentObjectsListChangedListener implements ClientObjectListener {

		/**
		 * Updates the transaction buttons when a client object watched via the selected object changes.
		 * 
		 * @see com.datasweep.client.event.ClientObjectListener#dispatch(com.datasweep.client.event.ClientObjectEvent)
		 */
		public void dispatch(ClientObjectEvent e) {
			// Events whose source is not an AbstractClient are ignored.
			if (e.getSource() instanceof AbstractClient){
				updateSensitivityOfTransactionButtons(false);
			}
		}
		
	}
}
