package com.talvaria.mes.apps.ebr.impl.navigator;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.MasterRecipe;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.apps.ebr.ifc.navigator.INavigatorEventListener;
import com.talvaria.mes.apps.ebr.ifc.navigator.INavigatorModel;
import com.talvaria.mes.apps.ebr.ifc.navigator.INavigatorView;
import com.talvaria.mes.apps.ebr.ifc.view.EmbeddedViewInPEC;
import com.talvaria.mes.apps.ebr.ifc.view.IEmbeddedViewUIListener;
import com.talvaria.mes.clientfw.pec.ifc.view.ControlBar;
import com.talvaria.mes.clientfw.pec.ifc.view.StatusBar;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAPart;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.order.ifc.OrderUtils;
import com.talvaria.mes.services.s88.ifc.IS88WorkflowOrderService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is the main entrance to the NavigatorView.
 * A listener can be registered to handle the navigator events.
 */
public class NavigatorView extends EmbeddedViewInPEC implements INavigatorView, PropertyChangeListener {
	
	private static final Log LOGGER = LogFactory.getLog(NavigatorView.class);

	/**
	 * The service is looked up once, when the class loads, and every call shares it.
	 */
	private static final IS88WorkflowOrderService WORKFLOW_ORDER_SERVICE = ServiceFactory.getService(IS88WorkflowOrderService.class);

	// singleton instance
	private static NavigatorView instance = new NavigatorView();
	
	// view management
	private INavigatorView.ViewState viewState = INavigatorView.ViewState.NOT_STARTED;
	
	// the data used by the view
	private INavigatorModel phaseHistory;
	
	/**
	 * The constructor is private, so getInstance() returns the only instance.
	 */
	private NavigatorView() {
		super ("navigatorEmbeddedForm", "Form/executionNavigationForm", "ebr-Navigator");
	} 

	/**
	 * getInstance method for singleton
	 */
	public static NavigatorView getInstance() {
		return instance;
	}

	// ===========================================================================================
	// Methods from/implemented INavigatorView
	// ===========================================================================================
	
	/*
	 * (non-Javadoc)
	 * @see com.talvaria.mes.apps.ebr.ifc.navigator.INavigatorView#displayNavigator(com.talvaria.mes.apps.ebr.ifc.navigator.INavigatorModel)
	 */
	public void displayNavigator(final INavigatorModel phaseHistoryObj) {
		// Display is only allowed from NOT_STARTED. A second display without a close throws, so
		// the model never gets this view registered as a listener twice.
		if (viewState != INavigatorView.ViewState.NOT_STARTED) {
			LOGGER.error("The Navigator cannot be displayed because it has not been closed.");
			throw new IllegalStateException("The Navigator cannot be displayed because it has not been closed.");
		}
		phaseHistory = phaseHistoryObj;
		// The view registers with the model before the form is shown. The state changes to
		// NAVIGATOR_DISPLAYED only after displayForm(), so propertyChange ignores model events
		// fired while the form is still opening.
		phaseHistory.addPropertyChangeListener(this);
		displayForm();
		viewState = INavigatorView.ViewState.NAVIGATOR_DISPLAYED; 
		
		// The status bar changes to navigator mode only after the state has been set.
		updateStatusBar();
	} 

	/* (non-Javadoc)
	 * @see com.talvaria.mes.apps.ebr.ifc.navigator.INavigatorView#closeNavigator()
	 */
	public boolean closeNavigator() {
		// Close is only valid while the navigator is displayed; any other state throws.
		if (viewState != INavigatorView.ViewState.NAVIGATOR_DISPLAYED) {
			IllegalStateException exception =
					new IllegalStateException("The Navigator cannot be closed because it is not displayed.");
			LOGGER.error(exception.getLocalizedMessage(), exception);
			throw exception;
		}
		// Unregistering and clearing the model stops later model changes from reaching this view.
		// The order context and material context getters then return three empty strings.
		if (phaseHistory != null) {
			phaseHistory.removePropertyChangeListener(this);
			phaseHistory = null;
		}
		closeForm();
		// Resetting to NOT_STARTED is what allows displayNavigator to be called again.
		viewState = INavigatorView.ViewState.NOT_STARTED;
		
		switchStatusBarMode(StatusBar.Mode.NORMAL, null);
		return true;
	} 

	/*
	 * (non-Javadoc)
	 * @see com.talvaria.mes.apps.ebr.ifc.navigator.INavigatorView#getCurrentState()
	 */
	public INavigatorView.ViewState getCurrentState() {
		return viewState;
	} 


	// ===========================================================================================
	// Listener methods
	// ===========================================================================================

	/**
	 * Add a Listener for {@link INavigatorEventListener}.
	 * @param navigatorEventListener
	 */
	public void addINavigatorEventListener(final INavigatorEventListener navigatorEventListener) {
		eventListenerList.add(INavigatorEventListener.class, navigatorEventListener);
	}

	/**
	 * Remove a Listener for {@link INavigatorEventListener}.
	 * @param navigatorEventListener
	 */
	public void removeINavigatorEventListener(final INavigatorEventListener navigatorEventListener) {
		eventListenerList.remove(INavigatorEventListener.class, navigatorEventListener);
	}
	
	/**
	 * delegate the event to the listeners.
	 * @param navigatorEventType The event passed to the receivers
	 * @param historicalNavigatorPhase the phase, to which the event refers.
	 * @param actionIndex only used if the navigatorEventType equals EventType.ACTION_COLUMN
	 */
	public void fireNavigatorEvent(final String navigatorEventType, final IMESRtPhase historicalNavigatorPhase, final int actionIndex) {
		// valueOf throws IllegalArgumentException for a name that is not an EventType constant,
		// and NullPointerException for null.
		INavigatorEventListener.EventType type = INavigatorEventListener.EventType.valueOf(navigatorEventType);
		for (int i = 0; i < eventListenerList.getListenerCount(IEmbeddedViewUIListener.class); i++) {
			INavigatorEventListener listener = (INavigatorEventListener) eventListenerList.getListeners(IEmbeddedViewUIListener.class)[i];
			if (type.equals(INavigatorEventListener.EventType.PHASE_COLUMN)) {
				listener.phaseColumnClicked(historicalNavigatorPhase);
			} else if (type.equals(INavigatorEventListener.EventType.INFO_COLUMN)) {
				listener.infoColumnClicked(historicalNavigatorPhase);
			} else if (type.equals(INavigatorEventListener.EventType.CURRENT_PHASE)) {
				listener.currentPhaseClicked(historicalNavigatorPhase);
			} else if (type.equals(INavigatorEventListener.EventType.ACTION_COLUMN)) {
				// actionIndex is passed on only for ACTION_COLUMN; the other event types ignore
				// it.
				listener.actionColumnClicked(historicalNavigatorPhase, actionIndex);
			}
		}
	}

	public void propertyChange(final PropertyChangeEvent evt) {
		// Model changes arriving while the navigator is not displayed are dropped.
		if (viewState == INavigatorView.ViewState.NAVIGATOR_DISPLAYED) {
			refreshContentForm();
		}
	}
	
	// ===========================================================================================
	// JForm customization methods
	// ===========================================================================================

	
	/** {@inheritDoc} */
	protected void initializePropertiesOnForm() {}
	
	/** {@inheritDoc} */
	protected void refreshContentForm() {
		final String REFRESH_VIEW_PROPERTY = "RefreshView";
		// toggle the property value so that a changed value is passed over.
		Object property = theContentForm.getProperty(REFRESH_VIEW_PROPERTY);
		// A missing property counts as false, so the first refresh sets true. Each later call
		// flips true to false or false to true.
		Boolean refresh = (property == null || !(Boolean)property) ? true : false;
		theContentForm.setProperty(REFRESH_VIEW_PROPERTY, refresh);
	}
	
	/** {@inheritDoc} */
	protected void refreshEnableStatusAndBackBtnControlBar() {
		// Enable the Cockpit and Navigator buttons in the Control Bar.
		ControlBar controlBar = getControlBar();
		// Cockpit and Navigator stay usable while the navigator is shown.
		controlBar.enableCockpitBtnAndAction(true);
		controlBar.enableNavigatorBtnAndAction(true);
		//Disable the Exception Button in the control bar
		controlBar.enableExceptionBtnAndAction(false);
	    //Disable the Toggle button in the control bar
		controlBar.enableToggleBtnAndAction(false);
		//adapt the Back button for the navigator.
		getControlBar().setBackButton(ControlBar.ButtonType.NAVIGATOR);
	}
	
	// ===========================================================================================
	// public methods called by the model (form fields)
	// ===========================================================================================

	/**
	 * get the phase history.
	 * @return
	 */
	public INavigatorModel getPhaseHistory() {
		return phaseHistory;
	}

	/**
	 * get the List of the Strings for the order context row in the header.
	 * @return List<String>
	 * Start to end.
	 * <br/>item 0: the control recipe name
	 * <br/>item 1: the batch name, in case of a Workflow Order the workflow name (from the MasterRecipe)
	 * <br/>item 2: the extended name of the operation's parent.
	 */
	public List<String> getNavigatorOrderContextStrings() {
		// The operation is null when no model is set, before display or after close.
		IMESRtOperation rtOperation = getRtOperationIntern();
		if (rtOperation == null) {
			// All callers get this same mutable list instance, so a caller that modifies it
			// changes what every later call returns.
			return FieldHolder.THREE_EMPTY_STRINGS;
		}
		ArrayList<String> orderContextStrings = new ArrayList<String>();
		OrderStep orderStep = rtOperation.getOrderStep();
		ProcessOrderItem processOrderItem = orderStep.getControlRecipe().getProcessOrderItem();
		
		// The add order must match the item indexes documented above: 0 control recipe, 1 batch or
		// workflow name, 2 parent name.
		orderContextStrings.add(orderStep.getControlRecipe().getName());
		if (OrderUtils.isWorkflowOrder(processOrderItem)) {
			MasterRecipe masterRecipe = orderStep.getControlRecipe().getMasterRecipe();
			orderContextStrings.add(WORKFLOW_ORDER_SERVICE.getWorkflowProcessingName(masterRecipe));
		} else {
			orderContextStrings.add(getBatchString(processOrderItem));
		}
		orderContextStrings.add(rtOperation.getParent().getExtendedName());
		return orderContextStrings;
	}
	
	/**
	 * get the List of the Strings for the material context row in the header.
	 * @return List<String>
	 * Start to end.
	 * <br/>item 0: an empty string.
	 * <br/>item 1: the part number of the order (empty for a Workflow Order)
	 * <br/>item 2: the part short description of the order (empty for a Workflow Order).
	 */
	public List<String> getNavigatorMaterialContextStrings() {
		IMESRtOperation rtOperation = getRtOperationIntern();
		if (rtOperation == null) {
			return FieldHolder.THREE_EMPTY_STRINGS;
		}
		OrderStep orderStep = rtOperation.getOrderStep();
		ArrayList<String> materialContextStrings = new ArrayList<String>();
		ProcessOrderItem processOrderItem = orderStep.getControlRecipe().getProcessOrderItem();
		// The part may be null; both helpers below return "" in that case.
		Part part = processOrderItem.getPart();
		
		// Item 0 is always empty. The list always has exactly three entries.
		materialContextStrings.add("");
		// For a Workflow Order, items 1 and 2 stay empty even when the item has a part.
		if (OrderUtils.isWorkflowOrder(processOrderItem)) {
			materialContextStrings.add("");
			materialContextStrings.add("");
		} else {
			materialContextStrings.add(getPartNumberString(part));
			materialContextStrings.add(getPartDescriptionString(part));
		}
		return materialContextStrings;
	}

	/**
	 * Get the part number out of the passed part. If part is null return an empty string
	 * @param part
	 * @return
	 */
	private String getPartNumberString(final Part part) {
		String partNumber = "";
		if (part != null) {
			partNumber = part.getPartNumber();
		}
		return partNumber;
	}

	/**
	 * Get the part description out of the passed part. If part is null return an empty string
	 * @param part
	 * @return
	 */
	private String getPartDescriptionString(final Part part) {
		String partDescription = "";
		if (part != null) {
			partDescription = MESNamedUDAPart.getShortDescription(part);
		}
		return partDescription;
	}

	/**
	 * Get the String for the Batch for an Order or DerivedOrder. If the Batch cannot be evaluated return an empty String.
	 * @param poi the processOrderItem of the corresponding Order/DerivedOrder.
	 * @return the String to be displayed in the batch/order/derived order area in the NavigatorView
	 */
	private String getBatchString(final ProcessOrderItem poi) {
		String poiName = "";
		// With no batch, the batch item shows an empty string.
		Batch batch = MESNamedUDAProcessOrderItem.getBatch(poi);
		if (batch != null) {
			poiName = batch.getName();
		}
		return poiName;
	}

	/**
	 * Get the String for the Phase Information of the passed phase.
	 * @return
	 */
	public static String getPhaseColumnString(final IMESRtPhase rtPhase) {
		return rtPhase.getExtendedName();
	}
		
	/**
	 * for the update of the buttons if the button is clicked
	 * @return the rtOperation (to be updated for the operation complete button)
	 */
	public IMESRtOperation getRtOperation() {
		return getRtOperationIntern();
	}
		
	// ===========================================================================================

	private IMESRtOperation getRtOperationIntern() {
		// Returns null whenever no model is set.
		return (phaseHistory != null) ? phaseHistory.getRtOperation() : null;
	}

	protected void updateStatusBar() {
		//switch the status bar to the navigator mode.
        final String STATUS_BAR_SHOW_NAVIGATOR_TRANSLATION_KEY = "NavigatorStatusBar_Title";
		// The title is built from this translation key plus the user, workcenter and station.
		switchStatusBarMode(StatusBar.Mode.NAVIGATOR, getStatusBarTitleWithUserWorkcenterStation(STATUS_BAR_SHOW_NAVIGATOR_TRANSLATION_KEY));
	}


	// ===========================================================================================
	// FieldHolder
	// ===========================================================================================

	protected static class FieldHolder {

		/**
		 * FieldHolder builds the list once, when it is first used.
		 */
		static final List<String> THREE_EMPTY_STRINGS = createThreeEmptyStrings();
		
		private static List<String> createThreeEmptyStrings() {
			ArrayList<String> list = new ArrayList<String>();
			list.add("");
			list.add("");
			list.add("");
			return list;
		}
	}

}
