package com.talvaria.mes.shared.ai;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.swing.ConfirmButton;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSeparator;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseExceptionView0200;
import com.talvaria.mes.shared.ai.ui.AITableRowModel0200;
import com.talvaria.mes.shared.ai.ui.InputAtEquipmentPanel0200;
import com.talvaria.mes.shared.ai.ui.OverrideBooleanValuePanel0200;
import com.talvaria.mes.shared.ai.ui.OverrideStringValuePanel0200;
import com.talvaria.mes.shared.ai.ui.OverrideValuePanel0200;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Der AbstractPhaseEqAIExceptionView repräsentiert die Exceptionview einer Phase, welche über Tagdata Input und Overridevalues verfügt.
 *
 * @param <ModelType>
 * Typ des Models
 */
public abstract class AbstractPhaseEqAIExceptionView0200<ModelType extends AbstractPhaseEqAIModel0200>
extends AbstractPhaseExceptionView0200<AbstractPhaseEqAIModel0200> {
	
// ////////////////////
// Static Fields
// ////////////////////
	private static final String SEPARATOR_PANEL_INDEX = "@";
	
	private static final long serialVersionUID = 1L;
	
// ////////////////////
// Instance Fields
// ////////////////////	
	
	private final Map<String, JPanel> exceptionPanels = new LinkedHashMap<>();
	/**
	 * Insertion order is display order: panels with invalid values first, then valid ones. A
	 * repeated property replaces the panel but keeps its first position.
	 */
	private final Map<String, OverrideValuePanel0200> exceptionOverridePanels = new LinkedHashMap<>();
	
	private InputAtEquipmentPanel0200 exceptionInputAtEquipmentLevelPanel;
	
// ////////////////////
// Constructors
// ////////////////////	
	
	/**
	 * Standardkonstruktor.
	 *
	 * @param model
	 * Zugehöriges Model.
	 */
	public AbstractPhaseEqAIExceptionView0200(AbstractPhaseEqAIModel0200 model) {
		super(model);
	}	
	

// ////////////////////
// Instance Methods
// ////////////////////
	
	/**
	 * Liefert das OverrideValuePanel, das durch das Event {@code eventName} des entsprechenden Eventconfirm-Buttons identifiziert wird. Falls die Panels der
	 * Override-Werte noch nicht UI-seitig erstellt wurden, wird null zurückgegeben.
	 * 
	 * @param eventName
	 * Der Name des auslösenden Events
	 * @return Das anzuzeigende OverrideValuePanel0200 oder null
	 */
	public OverrideValuePanel0200 getExceptionOverrideValuePanel(String eventName) {
		// Returns null if the override panels were not created or no panel exists for the property
		// in this event name.
		return (exceptionOverridePanels.get(getPropertyNameForEventName(eventName)));
	}
	
	/**
	 * Liefert die View für die Inputs at Equipment Level.
	 *
	 * @return Das InputAtEquipmentPanel0200 für die Inputs at Equipment Level der Phase oder null, falls dieses Panel noch nicht UI-seitig erstellt wurde
	 */
	public InputAtEquipmentPanel0200 getInputAtEquipmentPanel() {
		return this.exceptionInputAtEquipmentLevelPanel;
	}

	/**
	 * Erstellt das UI der AIExceptionview.
	 */
	@Override
	protected void createUI() {
		// Panels are stacked vertically in the order of exceptionPanels.
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		
		setOpaque(false);
		
		// Falls die Anzeige der Inputs at Equipment Level konfiguriert ist
		if (this.getModel().getExecutor().getParameterInputAtEquipmentLevel() != null) {
			createInputAtEquipmentLevelPanels();
		}
		
		// Create panels for overridevalues
		if (getModel().getExecutor().getParameterOverrideValue() != null) {
			createOverridePanels();
		}

		// A separator follows every panel, including the last one.
		for (JPanel panel : exceptionPanels.values()) {
			add(panel);
			add(new PhaseSeparator());
		}

		scrollToFirstExceptionPanel();
	}

	/**
	 * Scrollt zum ersten Exception-Panel.
	 */
	private void scrollToFirstExceptionPanel() {
		// With no panels, nothing is scheduled.
		if (exceptionPanels.size() > 0) {
			// Deferred so the bounds are read after createUI returns and layout has had a chance
			// to assign them. Read now, they could still be empty.
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					scrollRectToVisible(exceptionPanels.entrySet().iterator().next().getValue().getBounds());
				}
			});
		}
	}

	/**
	 * Erstellt das UI für die Inputs at Equipment Level.
	 */
	protected void createInputAtEquipmentLevelPanels() {
		String description = I18nMessageUtility.getLocalizedMessage("PhaseEqmAI0200", "InputAtEquipment_ExceptionInstruction_Label");
		this.exceptionInputAtEquipmentLevelPanel = new InputAtEquipmentPanel0200(description, this.getModel().getTagDataList(), this.getModel().getStatus());
		this.exceptionInputAtEquipmentLevelPanel.createUI();

		ConfirmButton confirmButton = this.exceptionInputAtEquipmentLevelPanel.getConfirmButton();
		configureConfirmButton(confirmButton, "inputAtEquipmentEvent");
		// The button name matches the event name that fireViewPropertyChange checks for.
		confirmButton.setName("inputAtEquipmentEvent");

		exceptionPanels.put("inputAtEquipment", this.exceptionInputAtEquipmentLevelPanel);
	}
	
	/**
	 * Erstellt die Overridevalue Panels für jeden Overridewert.
	 * Erzeugt hierzu eine Property-Panel-Map mit Eintrag für jeden Overridewert.
	 * Befüllt im Anschluss die Panels mit Propertydaten.
	 * Nimmt ebenfalls die Konfiguration des ConfirmButtons vor.
	 */
	protected void createOverridePanels() {
		// The two passes below put all panels with invalid values ahead of the valid ones,
		// whatever their order in the row models.
		List<AITableRowModel0200> uiRowModels = getModel().getUIRowModels();

		// erst alle Panels mit ungültigen Werten sammeln
		for (AITableRowModel0200 rowModel : uiRowModels) {
			if (rowModel.hasInvalidValue()) {
				exceptionOverridePanels.put(rowModel.getProperty(), createOverrideValuePanel(rowModel));
			}
		}
		
		// dann alle mit gültigen
		for (AITableRowModel0200 rowModel : uiRowModels) {
			if (!rowModel.hasInvalidValue()) {
				exceptionOverridePanels.put(rowModel.getProperty(), createOverrideValuePanel(rowModel));
			}
		}
		
		exceptionPanels.putAll(exceptionOverridePanels);	
	}
	
	private OverrideValuePanel0200 createOverrideValuePanel(AITableRowModel0200 rowModel) {
		OverrideValuePanel0200 panel;
		panel = createPanelForRowModel(rowModel);
		panel.createUI();
		
		ConfirmButton confirmButton = panel.getConfirmButton();
		configureConfirmButton(confirmButton, getEventNameForOverrideValues(rowModel.getProperty()));
		// Same format as getEventNameForOverrideValues, e.g. property "Temp" gives
		// "overrideValuesEvent@Temp".
		confirmButton.setName("overrideValuesEvent" + SEPARATOR_PANEL_INDEX + rowModel.getProperty());
		return panel;
	}
	
	@Override
	public void fireViewPropertyChange(String eventName, Object oldValue, Object newValue) {
		// Override events go on only if the panel's check passes. A panel must exist for the
		// event's property. Events other than these two are dropped.
		if (eventName.startsWith("overrideValuesEvent")) {
			// Override-Werte prüfen, bevor das Event weitergegeben wird
			boolean overridesAreConform = this.exceptionOverridePanels.get(getPropertyNameForEventName(eventName)).checkOverrideValuesSetWithErrorDialog(this.getModel().getRtPhase());
			if(overridesAreConform) {
				super.fireViewPropertyChange(eventName, oldValue, newValue);
			}
		} else if (eventName.equals("inputAtEquipmentEvent")) {
			super.fireViewPropertyChange(eventName, oldValue, newValue);
		}
	}
	
	/**
	 * Erstellt für den übegebenen Wert ein Eingabefeld. Abhängig von dem Datentyp wird ein Panel für Numeric, String oder Boolean
	 * verwendet; für andere Datentypen wird eine MESRuntimeException geworfen.
	 * 
	 * @param rowModel
	 * Das Model-Objekt eines Overridevaluers
	 * @return das entsprechende Overridevalue-Panel zu dem übergebenen AITableRowModel0200
	 */
	protected OverrideValuePanel0200 createPanelForRowModel(AITableRowModel0200 rowModel) {
		OverrideValuePanel0200 p = null;

		// Datentypen: 5 = Numeric, 4 = String, 9 = Boolean
		if (rowModel.getTagData().getDataType() == 5) {
			p = createOverrideNumericValuePanel(rowModel, getModel().getStatus());
		}
		else if (rowModel.getTagData().getDataType() == 4) {
			p = new OverrideStringValuePanel0200(rowModel, getModel().getStatus());
		}
		else if (rowModel.getTagData().getDataType() == 9) {
			p = new OverrideBooleanValuePanel0200(rowModel, getModel().getStatus());
		}
		else {
			// The exception leaves createOverridePanels and createUI, so no remaining panels are
			// built.
			throw new MESRuntimeException("Unsupported type");
		}
		return p;
	}

	/**
	 * Subclasses supply the numeric panel. Called only for data type 5.
	 */
	protected abstract OverrideValuePanel0200 createOverrideNumericValuePanel(AITableRowModel0200 rowModel, IPhaseExecutor.Status pExecutorStatus);
	
	/**
	 * Liefert den zugehörigen Namen des auslösenden Eventconfirm-Buttons.
	 * 
	 * @param propertyName
	 * Name der Property des OverrideValuePanels
	 * @return Eventname
	 */
	protected static String getEventNameForOverrideValues(String propertyName) {
		return ("overrideValuesEvent" + SEPARATOR_PANEL_INDEX + propertyName);
	}
	
	/**
	 * Fungiert als Gegenstück der Methode {@code getEventNameForOverrideValues}.
	 * 
	 * @param eventName
	 * Der Name des OverrideValuePanel-Eventconfirm-Buttons
	 * @return Propertyname
	 */
	protected static String getPropertyNameForEventName(String eventName) {
		// Cuts at the first "@", so "overrideValuesEvent@Temp" gives "Temp" and a property
		// containing "@" is kept whole. Without "@", the whole event name is returned.
		return eventName.substring(eventName.indexOf(SEPARATOR_PANEL_INDEX) + 1);
	}

}
