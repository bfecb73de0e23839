/*
 * Builds the Swing view of a weighing phase where the operator picks a weighing method and a
 * scale, with a different layout for each model status: preview shows only the instruction panel,
 * active (unless fall-through) shows an instruction header, two rows of radio buttons and a footer
 * with the confirm button, and completed shows the chosen method and scale. Buttons are kept in
 * two maps, keyed by weighing method and by scale, so that propertyChange, driven by model events,
 * can select, default-select or flag a button by key. A click fires a view property change, with
 * the model's current selection as the old value and the button's item as the new value. The
 * actual change of selection is left to the listeners. Scale buttons can be swapped in place at
 * runtime, and panel changes are moved onto the event dispatch thread when they are called from
 * another thread.
 */
package com.talvaria.mes.phase.product.owscaleselection;

import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.eqm.ifc.IMESScaleEquipment;
import com.talvaria.mes.services.recipe.ifc.weighing.EnumWeighingMethods;
import com.talvaria.mes.shared.product.wd.IDelegate0610;
import com.talvaria.mes.shared.product.wd.WDOWAbstractWeighPhaseView0610;
import com.talvaria.mes.shared.product.wd.WDScalesHelper0610;
import com.talvaria.mes.shared.product.wd.scaleselection.SelectionRadioButton0610;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class OWScaleSelectionView0610 extends WDOWAbstractWeighPhaseView0610<IOWScaleSelectionModel0610>{

	 /*--------------------------------------------------------------------------*/
    /* MESSAGE PACKS                                                            */
    /*--------------------------------------------------------------------------*/
    public static final String MSG_PACK_SELECT_SCALE = "wd_SelectScale0610";
    public static final String MSG_PACK_OW_SELECT_SCALE = "ow_SelectScale0610";

    /*--------------------------------------------------------------------------*/
    /* VIEW EVENTS                                                              */
    /*--------------------------------------------------------------------------*/
    public static final String VIEW_EVENT_CHANGE_SCALES = "ChangeScales";
    public static final String VIEW_EVENT_CHANGE_WEIGHING_METHOD = "ChangeWeighingMethod";

    /*--------------------------------------------------------------------------*/
    /* LOCAL CONST                                                              */
    /*--------------------------------------------------------------------------*/
    private static final String NAME_WEIGHING_METHOD_BUTTON = "phaseLabelMediumWeighingMethodButton";
    private static final String NAME_SCALES_BUTTON = "phaseLabelMediumScalesButton";

    private static final long serialVersionUID = 1L;

    private static final ImageIcon ICON = PCContext.getFunctions().getImage("ebr_wd_SelectScale0610");
    /**
     * This is the fixed slot count of each row. Every row always gets exactly this many buttons,
     * and slots beyond the list size get a null item. More scales than this blocks the phase.
     */
    protected static final int NUMBER_OF_SELECTION_BUTTONS = 5;

    private JButton confirmButton;
    /**
     * Only non-null scales are keys in this map. A propertyChange lookup only finds a button for a
     * scale that is shown.
     */
    private final Map<IMESScaleEquipment, SelectionRadioButton0610> scaleButtons = new HashMap<>();
    private final Map<IMESChoiceElement, SelectionRadioButton0610> weighingMethodsButtons = new HashMap<>();
    /**
     * Both of these are set by createScaleSelectPanel. Replacing a button works by panel index, so
     * the component order must match the slot positions.
     */
    private JPanel selectScalePanel;
    private ButtonGroup scalesGroup;
	
    /*--------------------------------------------------------------------------*/
    /* CONSTRUCTOR                                                              */
    /*--------------------------------------------------------------------------*/
    public OWScaleSelectionView0610(IDelegate0610<IOWScaleSelectionModel0610> delegate) {
        super(delegate);
    }
    
    @Override
    protected void createUI() {
        setOpaque(false);
        // For any status not listed here, the view is left empty and confirmButton stays null.
        switch (getModel().getStatus()) {
            case PREVIEW:
                // In preview, the instruction panel is built on this view itself, and the button
                // it returns becomes the confirm button.
                confirmButton = configureInstructionPanel(this, ICON, true);
                break;
            case ACTIVE:
                // In fall-through mode the active view stays empty, so getConfirmButton returns
                // null.
                if (!getModel().isFallThrough()) {
                    createUIActive();
                }
                break;
            case COMPLETED:
                createUICompleted();
                break;
            default:
                break;
        }
    }

    @Override
    protected JButton getConfirmButton() {
        return confirmButton;
    }

    private void createUIActive() {
        setLayout(new BorderLayout());

        JPanel instrPanel = PhaseSwingHelper.createPanel();
        // The returned button is ignored here, because in the active layout the confirm button
        // comes from the footer's column layout.
        configureInstructionPanel(instrPanel, ICON, false);
        add(instrPanel, BorderLayout.NORTH);

        add(createSelectionPanels(), BorderLayout.CENTER);

        JPanel footerPanel = PhaseSwingHelper.createPanel(PhaseColumnLayout.Layout.LAYOUT_ICON_SINGLE_COLUMN, getModel().getStatus());
        add(footerPanel, BorderLayout.SOUTH);

        // The footer is created with a column layout kind, and the confirm button is taken from
        // that layout. The field must be set before configureConfirmButton runs.
        PhaseColumnLayout layout = (PhaseColumnLayout) footerPanel.getLayout();
        confirmButton = layout.getConfirmButton();
        configureConfirmButton();
    }
    
    /*--------------------------------------------------------------------------*/
    /* SELECTION PANELS                                                         */
    /*--------------------------------------------------------------------------*/

    private JPanel createSelectionPanels() {
        JPanel panel = PhaseSwingHelper.createPanel();
        panel.setLayout(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();
        // The same constraints object is reused. Both rows get a top inset of 9 and a left inset
        // of 100, and gridy 1 places the scale row below the method row.
        gc.insets = new Insets(9, 100, 0, 0);
        panel.add(createWMSelectPanel(), gc);
        gc.gridy = 1;
        panel.add(createScaleSelectPanel(), gc);
        return panel;
    }

    /*--------------------------------------------------------------------------*/
    /* WEIGHING METHOD                                                          */
    /*--------------------------------------------------------------------------*/

    private Component createWMSelectPanel() {
        JPanel panel = PhaseSwingHelper.createPanel();
        panel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        ButtonGroup weighingMethodsGroup = new ButtonGroup();
        List<IMESChoiceElement> weighingMethods = getModel().getAllOWWeighingMethods();
        List<IMESChoiceElement> allowedWeighingMethods = getModel().getAllowedWeighingMethods();
        // The flag holds isOperatorWMSelectionRequired. When it is false, every weighing-method
        // button is created non-selectable, whatever the allowed list says.
        boolean isOperatorWMSelectionPossible = getModel().isOperatorWMSelectionRequired();

        // With three methods, for example, positions 0 to 2 show them, and positions 3 and 4 get a
        // null method with empty text.
        for (int pos = 0; pos < NUMBER_OF_SELECTION_BUTTONS; pos++) {
            IMESChoiceElement weighingMethod = null;
            if (pos < weighingMethods.size()) {
                weighingMethod = weighingMethods.get(pos);
            }
            // A padding slot tests contains(null) against the allowed list.
            boolean allowed = allowedWeighingMethods.contains(weighingMethod) && isOperatorWMSelectionPossible;
            SelectionRadioButton0610.BorderType borderType = determineBorderType(pos);
            SelectionRadioButton0610 weighingMethodButton = createWeighingMethodButton(borderType, weighingMethod, allowed);
            // Each button name carries its slot index, so the first method button is named
            // phaseLabelMediumWeighingMethodButton0.
            weighingMethodButton.setName(NAME_WEIGHING_METHOD_BUTTON + pos);
            panel.add(weighingMethodButton);
            weighingMethodsGroup.add(weighingMethodButton);
        }
        return panel;
    }

    /**
     * Position 0 gets the left border, position 4 (NUMBER_OF_SELECTION_BUTTONS - 1) the right
     * border, and positions 1 to 3 the inner style.
     */
    private SelectionRadioButton0610.BorderType determineBorderType(int pos) {
        boolean left = pos == 0;
        boolean right = pos == (NUMBER_OF_SELECTION_BUTTONS - 1);

        if (left) {
            return SelectionRadioButton0610.BorderType.LEFT_BORDER;
        } else if (right) {
            return SelectionRadioButton0610.BorderType.RIGHT_BORDER;
        }
        return SelectionRadioButton0610.BorderType.INNER;

    }

    private SelectionRadioButton0610 createWeighingMethodButton(SelectionRadioButton0610.BorderType borderType, final IMESChoiceElement weighingMethod,
                                                                final boolean allowed) {
        String text = (weighingMethod != null) ? weighingMethod.getLocalizedMessage() : "";
        SelectionRadioButton0610 button = new SelectionRadioButton0610(borderType, text);
        // Padding slots are not registered, so model events can never reach them.
        if (weighingMethod != null) {
            weighingMethodsButtons.put(weighingMethod, button);
        }
        button.setSelectable(allowed);
        button.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // The old value is read from the model at click time. The new value is the method
                // captured when the button was built, which is null for a padding slot.
                fireViewPropertyChange(VIEW_EVENT_CHANGE_WEIGHING_METHOD, getModel().getSelectedWeighingMethod(), weighingMethod);
            }
        });
        return button;
    }

    /*--------------------------------------------------------------------------*/
    /* SCALES                                                                   */
    /*--------------------------------------------------------------------------*/

    private JPanel createScaleSelectPanel() {
        selectScalePanel = PhaseSwingHelper.createPanel();
        selectScalePanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        this.scalesGroup = new ButtonGroup();
        List<IMESScaleEquipment> scaleEquipments = getModel().getAvailableScales();
        List<IMESScaleEquipment> allowedScales = getModel().getAllowedScales();

        // With seven scales, for example, the model is blocked with a message built from 7 and 5.
        // Only the first five scales still get buttons, since the loop stops at the slot count.
        if (scaleEquipments.size() > NUMBER_OF_SELECTION_BUTTONS) {
            getModel().setBlocked(true);
            getModel().setBlockedReason(I18nMessageUtility.getLocalizedMessage(MSG_PACK_SELECT_SCALE, "tooMuchScalesOnWorkCenter_ErrorMsg",
                    new Object[]{scaleEquipments.size(), NUMBER_OF_SELECTION_BUTTONS}));
        }

        for (int pos = 0; pos < NUMBER_OF_SELECTION_BUTTONS; pos++) {
            IMESScaleEquipment scaleEquipment = null;
            if (pos < scaleEquipments.size()) {
                scaleEquipment = scaleEquipments.get(pos);
            }
            // A padding slot passes null, so it is only selectable if the allowed list contains
            // null.
            boolean allowed = allowedScales.contains(scaleEquipment);
            addScalesButton(scaleEquipment, pos, allowed);
        }
        return selectScalePanel;
    }

    private void addScalesButton(final IMESScaleEquipment scaleEquipment, final int pos, final boolean allowed) {
        // The button is created and entered in scaleButtons at once. Only the panel and group
        // insertion may be deferred.
        final SelectionRadioButton0610 scalesButton = createScalesButton(determineBorderType(pos), scaleEquipment, allowed);
        scalesButton.setName(NAME_SCALES_BUTTON + pos);
        // Swing components must be changed on the event dispatch thread, so a call from another
        // thread queues the insertion with invokeLater.
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    // Inserting at index pos, rather than appending, puts a replacement button
                    // back into its original slot.
                    selectScalePanel.add(scalesButton, pos);
                    scalesGroup.add(scalesButton);
                }
            });
        } else {
            selectScalePanel.add(scalesButton, pos);
            scalesGroup.add(scalesButton);
        }
    }

    private void removeScalesButton(final IMESScaleEquipment scaleEquipment, final int pos) {
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    // The button is taken out of the group before the panel removal. Once the
                    // panel removes it, index pos points to the next component.
                    scalesGroup.remove((AbstractButton) selectScalePanel.getComponent(pos));
                    selectScalePanel.remove(pos);
                }
            });
        } else {
            scalesGroup.remove((AbstractButton) selectScalePanel.getComponent(pos));
            selectScalePanel.remove(pos);
        }
        // The map entry is removed at once, even when the panel removal is still queued. From then
        // on, model events for the old scale find no button.
        if (scaleEquipment != null) {
            scaleButtons.remove(scaleEquipment);
        }
    }

    protected void replaceScalesButton(final IMESScaleEquipment oldScaleEquipment, final IMESScaleEquipment newScaleEquipment, int pos, final boolean allowed) {
        // The removal comes before the addition at the same index, so the new button takes the old
        // slot. Off the event dispatch thread, both tasks and the refresh run in queue order.
        removeScalesButton(oldScaleEquipment, pos);
        addScalesButton(newScaleEquipment, pos, allowed);
        // After adding and removing components, the panel is validated and repainted so that the
        // layout is rebuilt.
        refreshSelectScalePanel();
    }

    private void refreshSelectScalePanel() {
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    selectScalePanel.validate();
                    selectScalePanel.repaint();
                }
            });
        } else {
            selectScalePanel.validate();
            selectScalePanel.repaint();
        }
    }

    private SelectionRadioButton0610 createScalesButton(SelectionRadioButton0610.BorderType borderType, final IMESScaleEquipment scaleEquipment, final boolean allowed) {
        // The label text comes from WDScalesHelper0610 for the given scale, and the scale may be
        // null for a padding slot.
        SelectionRadioButton0610 button = new SelectionRadioButton0610(borderType, WDScalesHelper0610.getScalesStringWithShortDescription(scaleEquipment));
        if (scaleEquipment != null) {
            scaleButtons.put(scaleEquipment, button);
        }
        button.setSelectable(allowed);
        button.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                fireViewPropertyChange(VIEW_EVENT_CHANGE_SCALES, getModel().getSelectedScalesEquipment(), scaleEquipment);
            }
        });
        return button;
    }

    private void createUICompleted() {
        // Show the confirmed info
        setLayout(new PhaseColumnLayout(this, PhaseColumnLayout.Layout.LAYOUT_ICON_TWO_1ST_WIDER_COLUMN, getModel().getStatus()));
        add(new JLabel(ICON), PhaseColumnLayout.Column.FIRST_COLUMN);
        if (!getModel().isFallThrough()) {
            // Outside fall-through this needs a selected weighing method. The scale column is
            // added only when a scale was chosen.
            add(PhaseSwingHelper.createJLabelMedium(getModel().getSelectedWeighingMethod().getLocalizedMessage(), "SelectedWM"), PhaseColumnLayout.Column.SECOND_COLUMN);
            if (getModel().getSelectedScalesEquipment() != null) {
                add(PhaseSwingHelper.createJLabelMedium(getModel().getSelectedScalesEquipment().getName(), "SelectedScale"), PhaseColumnLayout.Column.THIRD_COLUMN);
            }
        }
        // Here the confirm button comes from the view's own column layout instead of a footer
        // panel.
        confirmButton = ((PhaseColumnLayout) getLayout()).getConfirmButton();
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Events are dispatched on the property name. Each scale event looks up its button by the
        // scale carried as the new value.
        if (evt.getPropertyName().equals("selectedScale")) {
            IMESScaleEquipment equipment = (IMESScaleEquipment) evt.getNewValue();
            IMESScaleEquipment scaleEquipment = (IMESScaleEquipment) evt.getOldValue();
            // A new scale is selected and focused. A null new value with a known old scale clears
            // the whole group, because a button in a ButtonGroup cannot be deselected by
            // setSelected(false) alone.
            if (equipment != null) {
                scaleButtons.get(equipment).setSelected(true);
                scaleButtons.get(equipment).requestFocus();
            } else if (scaleEquipment != null) {
                scaleButtons.get(scaleEquipment).setSelected(false);
                scalesGroup.clearSelection();
            }
        } else if (evt.getPropertyName().equals("suggestedScales")) {
            IMESScaleEquipment equipment = (IMESScaleEquipment) evt.getNewValue();
            scaleButtons.get(equipment).setDefaultSelected();
        } else if (evt.getPropertyName().equals("selectedWeighingMethod")) {
            IMESChoiceElement weighingMethod = (IMESChoiceElement) evt.getNewValue();
            // A method event is applied only when that method has a button and operator selection
            // is required. Otherwise it is ignored.
            if (weighingMethod != null && weighingMethodsButtons.containsKey(weighingMethod) && getModel().isOperatorWMSelectionRequired()) {
                weighingMethodsButtons.get(weighingMethod).setSelected(true);
            }
        } else if (evt.getPropertyName().equals("suggestedWeighingMethod")) {
            IMESChoiceElement weighingMethod = (IMESChoiceElement) evt.getNewValue();
            if (weighingMethod != null && weighingMethodsButtons.containsKey(weighingMethod) && getModel().isOperatorWMSelectionRequired()) {
                weighingMethodsButtons.get(weighingMethod).setDefaultSelected();
            }
        } else if (evt.getPropertyName().equals("scalesIsUsable")) {
            // The event pairs usable/not usable, loaded/not loaded and manual/not manual each
            // switch one flag on the scale's button on or off.
            IMESScaleEquipment equipment = (IMESScaleEquipment) evt.getNewValue();
            scaleButtons.get(equipment).markNotReady(false);
        } else if (evt.getPropertyName().equals("scalesIsNotUsable")) {
            IMESScaleEquipment equipment = (IMESScaleEquipment) evt.getNewValue();
            scaleButtons.get(equipment).markNotReady(true);
        } else if (evt.getPropertyName().equals("scalesIsLoaded")) {
            IMESScaleEquipment equipment = (IMESScaleEquipment) evt.getNewValue();
            scaleButtons.get(equipment).setLoadedScales(true);
        } else if (evt.getPropertyName().equals("scalesIsNotLoaded")) {
            IMESScaleEquipment equipment = (IMESScaleEquipment) evt.getNewValue();
            scaleButtons.get(equipment).setLoadedScales(false);
        } else if (evt.getPropertyName().equals("scalesIsManual")) {
            IMESScaleEquipment equipment = (IMESScaleEquipment) evt.getNewValue();
            scaleButtons.get(equipment).setManualScales(true);
        } else if (evt.getPropertyName().equals("scalesIsNotManual")) {
            IMESScaleEquipment equipment = (IMESScaleEquipment) evt.getNewValue();
            scaleButtons.get(equipment).setManualScales(false);
        }
    }

    @Override
    protected String getNavigatorInfoColumn() {
        // Fall-through shows "---" in the navigator.
        if (getModel().isFallThrough()) {
            return "---";
        }

        // A method and a scale give "Method / ScaleName", and a method alone gives only its text.
        // Without a method the result is "", even if a scale is set.
        if (getModel().getSelectedWeighingMethod() != null && getModel().getSelectedScalesEquipment() != null) {
            return getModel().getSelectedWeighingMethod().getLocalizedMessage() + " / " + getModel().getSelectedScalesEquipment().getName();
        } else if (getModel().getSelectedWeighingMethod() != null && getModel().getSelectedScalesEquipment() == null) {
            return getModel().getSelectedWeighingMethod().getLocalizedMessage();
        } else {
            return "";
        }
    }

    public void setAllScalesNotSelectable() {
        // This disables every registered scale button, whatever the allowed list says.
        for (SelectionRadioButton0610 button : scaleButtons.values()) {
            button.setSelectable(false);
        }
    }

    public void setAllScalesSelectable() {
        List<IMESScaleEquipment> allowedScales = getModel().getAllowedScales();
        for (Map.Entry<IMESScaleEquipment, SelectionRadioButton0610> o : scaleButtons.entrySet()) {
            IMESScaleEquipment equipment = o.getKey();
            // This re-enables only allowed scales, and none at all while the model is blocked, for
            // example after too many scales were found.
            o.getValue().setSelectable(!getModel().getBlocked() && allowedScales.contains(equipment));
        }
    }

    public void setQuantityEntryNotSelectable() {
        // The button keyed by QUANTITY_ENTRY is disabled only if such a button was registered.
        // Otherwise nothing changes.
        if (weighingMethodsButtons.containsKey(EnumWeighingMethods.QUANTITY_ENTRY)) {
            weighingMethodsButtons.get(EnumWeighingMethods.QUANTITY_ENTRY).setSelectable(false);
        }
    }


}
