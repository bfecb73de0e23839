/*
 * Builds the exception view of a context-data phase: one override-value panel per context data
 * parameter, with the panel class picked by the parameter's data type, stacked top to bottom with
 * a separator after each. Each panel's confirm button gets an event name of the form
 * "OverrideValue@<propertyName>". When that event fires, it is split at "@" to get the event type
 * and the key of the panel. For an "OverrideValue" event, the panel first checks its values. Only
 * if the check passes are the exception values and the current override value stored on the model
 * and the event passed to the superclass. The static helpers that split event names are also used
 * by the executor to route its exception callbacks.
 */
package com.talvaria.mes.phase.writecontextdata;

import com.talvaria.mes.apps.ebr.ifc.swing.ConfirmButton;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSeparator;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseExceptionView0200;
import com.talvaria.mes.phase.writecontextdata.ui.AbstractOverrideValuePanel0100;
import com.talvaria.mes.phase.writecontextdata.ui.OverrideBigDecimalValuePanel0100;
import com.talvaria.mes.phase.writecontextdata.ui.OverrideBooleanValuePanel0100;
import com.talvaria.mes.phase.writecontextdata.ui.OverrideDurationValuePanel0100;
import com.talvaria.mes.phase.writecontextdata.ui.OverrideLongValuePanel0100;
import com.talvaria.mes.phase.writecontextdata.ui.OverrideMeasuredValueValuePanel0100;
import com.talvaria.mes.phase.writecontextdata.ui.OverrideStringValuePanel0100;
import com.talvaria.mes.phase.writecontextdata.ui.OverrideTimestampValuePanel0100;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.apache.commons.lang3.StringUtils;

/*******************************************************************************
 * <p>
 * Class {@link RtPhaseExceptionViewWriteCtxData0100} is the Exception View of
 * the "Create Context Data" phase.
 * </p>
 *******************************************************************************/
public class RtPhaseExceptionViewWriteCtxData0100 extends
		AbstractPhaseExceptionView0200<RtPhaseModelWriteContextData0100> {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Splits event and button names into type and key; for example "OverrideValue@Weight" gives
	 * type "OverrideValue" and key "Weight".
	 */
	public static final String SEPARATOR_PANEL_INDEX = "@";

	/***************************************************************************
	 * <p>
	 * Constructor of {@link RtPhaseExceptionViewWriteCtxData0100}
	 * </p>
	 * 
	 * @param theModel
	 *            The Phase Model <b>theModel</b>
	 * 
	 **************************************************************************/
	public RtPhaseExceptionViewWriteCtxData0100(
			final RtPhaseModelWriteContextData0100 theModel) {
		super(theModel);
	}

	/**
	 * Map which holds the panels which are shown in the exception view.
	 */
	private final Map<String /* (name of) panel */, JPanel> exceptionPanels = new LinkedHashMap<String, JPanel>();

	/**
	 * Map which holds the {@link AbstractOverrideValuePanel0100} which are
	 * shown in the exception view.
	 */
	private final Map<String /* key */, AbstractOverrideValuePanel0100> exceptionOverridePanels = new LinkedHashMap<String, AbstractOverrideValuePanel0100>();

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void createUI() {
		// A vertical box layout stacks the panels in the order they are added; because the view is
		// non-opaque, whatever is behind it shows through.
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		setOpaque(false);

		// Must run before the loop below, since exceptionPanels stays empty until this call fills
		// it.
		createOverridePanels();

		// The LinkedHashMap keeps the order in which the model returned the parameters, and a
		// separator follows every panel, the last one included.
		for (JPanel panel : exceptionPanels.values()) {
			add(panel);
			add(new PhaseSeparator());
		}

		scrollToFirstExceptionPanel();
	}

	/**
	 * Scrolls to {@link JPanel} of first, waiting exception.
	 * 
	 * @see SwingUtilities#invokeLater(Runnable)
	 * 
	 * @see JPanel#getBounds()
	 * 
	 * @see JComponent#scrollRectToVisible(Rectangle)
	 */
	private void scrollToFirstExceptionPanel() {
		// With no parameters there is nothing to scroll to, and calling next() on the empty
		// iterator would throw; invokeLater defers the scroll until after the current
		// event-dispatch work, when the first panel has been added.
		if (exceptionPanels.size() > 0) {
			SwingUtilities
					.invokeLater(() -> scrollRectToVisible(exceptionPanels
							.entrySet().iterator().next().getValue()
							.getBounds()));
		}
	}

	/**
	 * Creates an override value panel for each context data parameter of the
	 * model.
	 */
	protected void createOverridePanels() {
		for (ContextDataWrapper0100 wrapper : getModel()
				.getContextDataParameters()) {
			AbstractOverrideValuePanel0100 panel = createOverrideValuePanel(wrapper);
			// Panels are keyed by property name, so a second parameter with the same name replaces
			// the earlier panel in the map.
			exceptionOverridePanels.put(panel.getPropertyName(), panel);
		}

		// Copies the typed panels into the map that createUI lays out; exceptionOverridePanels
		// stays the lookup used when an event fires.
		exceptionPanels.putAll(exceptionOverridePanels);
	}

	/**
	 * Creates the {@link AbstractOverrideValuePanel0100} to be set for the
	 * {@link ContextDataWrapper0100} passed.
	 * 
	 * @param dataWrapper
	 *            The context data for which the panel is created
	 * 
	 * @return The just created {@link AbstractOverrideValuePanel0100} for the
	 *         {@link ContextDataWrapper0100} passed.
	 */
	private AbstractOverrideValuePanel0100 createOverrideValuePanel(
			final ContextDataWrapper0100 dataWrapper) {
		AbstractOverrideValuePanel0100 panel = createPanelForDataRow(dataWrapper);
		// The panel's own UI is built before its confirm button is read and configured.
		panel.createUI();

		ConfirmButton confirmButton = panel.getConfirmButton();

		// The event name ends with the same property name used as the map key, so the handler can
		// find this panel again from the event alone.
		configureConfirmButton(confirmButton,
				getEventNameForOverrideValues(panel.getPropertyName()));

		confirmButton.setName("OverrideValue" + SEPARATOR_PANEL_INDEX
				+ panel.getPropertyName());

		return panel;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void fireViewPropertyChange(String eventName, Object oldValue,
			Object newValue) {
		// Names without "@" are compared whole against "OverrideValue".
		String s = eventName;

		if (StringUtils.contains(eventName, SEPARATOR_PANEL_INDEX)) {
			s = getEventType(eventName);
		}

		if ("OverrideValue".equals(s)) {
			// The key is the text after the first "@"; for example "OverrideValue@Weight" looks up
			// the panel stored under "Weight".
			AbstractOverrideValuePanel0100 panel = exceptionOverridePanels
					.get(getUniqueDataKeyForEventName(eventName));

			// If the panel's check fails, the model is left unchanged and the event is not
			// forwarded.
			if (panel.checkOverrideValuesWithErrorDialog(getModel()
					.getRtPhase())) {
				getModel().setOverrideValueExceptionValues(
						panel.getOverrideValuesInfoForException());

				// The model is updated before the event is forwarded, so the executor's
				// transaction callback reads this value as the current override.
				getModel().setCurrentOverrideValue(panel.getOverrideValue());

				// Forwards the full name with its key, not only the type, because the executor
				// extracts the key again.
				super.fireViewPropertyChange(eventName, oldValue, newValue);
			}
		} else {
			// Any event type other than "OverrideValue" ends here.
			throw new MESRuntimeException("Unsupported type " + s);
		}

	}

	/**
	 * Maps the wrapper's data type to the matching override panel; each panel receives the wrapper
	 * and the model's status, and an unlisted type throws.
	 */
	protected AbstractOverrideValuePanel0100 createPanelForDataRow(
			final ContextDataWrapper0100 dataWrapper) {
		AbstractOverrideValuePanel0100 panel = null;

		switch (dataWrapper.getDataType()) {
		case BIGDECIMAL_TYPE:
			panel = new OverrideBigDecimalValuePanel0100(dataWrapper, getModel()
					.getStatus());
			break;

		case BOOLEAN_TYPE:
			panel = new OverrideBooleanValuePanel0100(dataWrapper, getModel()
					.getStatus());
			break;

		case DURATION_TYPE:
			panel = new OverrideDurationValuePanel0100(dataWrapper, getModel()
					.getStatus());
			break;

		case LONG_TYPE:
			panel = new OverrideLongValuePanel0100(dataWrapper, getModel()
					.getStatus());
			break;

		case MEASUREDVALUE_TYPE:
			panel = new OverrideMeasuredValueValuePanel0100(dataWrapper,
					getModel().getStatus());
			break;

		case STRING_TYPE:
			panel = new OverrideStringValuePanel0100(dataWrapper, getModel()
					.getStatus());
			break;

		case TIMESTAMP_TYPE:
			panel = new OverrideTimestampValuePanel0100(dataWrapper, getModel()
					.getStatus());
			break;

		default:
			throw new MESRuntimeException("Unsupported type "
					+ dataWrapper.getDataType());
		}
		return panel;
	}

	/**
	 * For example, "Weight" becomes "OverrideValue@Weight", the same text used to name the confirm
	 * button.
	 */
	private static String getEventNameForOverrideValues(final String propertyName) {
		return "OverrideValue" + SEPARATOR_PANEL_INDEX + propertyName;
	}

	protected static String getUniqueDataKeyForEventName(final String eventName) {
		// Without "@", indexOf returns -1, so substring(0) returns the whole name.
		return eventName.substring(eventName.indexOf(SEPARATOR_PANEL_INDEX) + 1);
	}
	
	protected static String getEventType(final String eventName) {
		// Returns the text before the first "@", or the whole name when there is none; for example
		// "ValueExists" stays "ValueExists".
		if (StringUtils.contains(eventName, SEPARATOR_PANEL_INDEX)) {
			return StringUtils.substring(eventName, 0,
					StringUtils.indexOf(eventName, SEPARATOR_PANEL_INDEX));
		} else {
			return eventName;
		}
	}
}
