/*
 * Builds the filter editor for one PRC filter: a title row with the filter's name, a modified
 * marker and save, save-as and reset buttons, above a collapsible area of filter attribute
 * controls. Standard attributes always get a control. Additional ones appear only when the filter
 * holds them or the user checks them in the 'more criteria' popup list, and the check state of
 * that list drives adding and removing them. Edits in controls, additions and removals all go
 * through one FilterAppliedListener to the model controller. Property or status notifications from
 * the filter controller refresh the title and the enabled state of save and reset, and destruct
 * detaches all listeners when the panel is discarded.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.filter.controls;

import com.jidesoft.popup.JidePopup;
import com.jidesoft.swing.CheckBoxList;
import com.jidesoft.swing.JideBoxLayout;
import com.jidesoft.swing.JideButton;
import com.jidesoft.swing.JideLabel;
import com.jidesoft.swing.SearchableUtils;
import com.talvaria.mes.apps.exceptiondashboard.ifc.dialog.PRCFilterMessages;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.IFilterAppliedListener;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.attribute.FilterAttributeConfiguration;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.attribute.IFilterAttribute;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.controls.AbstractFilterAttributeControl;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.controls.factory.FilterAttributeControlRegistry;
import com.talvaria.mes.apps.exceptiondashboard.ifc.view.controls.ExceptionReviewUIConfig;
import com.talvaria.mes.apps.exceptiondashboard.ifc.view.controls.LayoutHelper;
import com.talvaria.mes.apps.exceptiondashboard.ifc.view.controls.WrappedFlowLayout;
import com.talvaria.mes.apps.exceptiondashboard.impl.ExceptionDashboard;
import com.talvaria.mes.apps.exceptiondashboard.impl.ExceptionReviewFilterController;
import com.talvaria.mes.apps.exceptiondashboard.impl.ExceptionReviewModelController;
import com.talvaria.mes.apps.exceptiondashboard.impl.ExceptionReviewNavigationController;
import com.talvaria.mes.apps.exceptiondashboard.impl.filter.IExceptionReviewFilter;
import com.talvaria.mes.apps.exceptiondashboard.impl.filter.IMESPRCFilter;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorFactory;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractThirdPartyAdapter;
import com.talvaria.mes.clientfw.docking.ifc.ui.BorderUtility;
import com.talvaria.mes.clientfw.docking.ifc.ui.MESEditorGradientPanel;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.exceptions.UniqueConstraintViolationException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.SwingUtilitiesEx;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Root of the filter editor. It owns every attribute control it creates and registers itself with
 * the filter controller in its constructor, so destruct is the counterpart that undoes that
 * registration.
 */
@SuppressWarnings("squid:S110")
public class FilterPanel extends MESEditorGradientPanel implements IDestructible {
    private static final long serialVersionUID = 1L;
    private static final Log LOGGER = LogFactory.getLog(FilterPanel.class);
    
    private static final String CONTEXT_SENSITIVE_HELP_KEY = "DynamicFilterPanel"; //$NON-NLS-N$.
    
    /**
     * Button texts are read from the message bundle once, when the class is initialized, so all
     * panels share them.
     */
    private static final String RESET_BUTTON_TEXT = PRCFilterMessages.getMessage("ResetButton_Label"); //$NON-NLS-N$.

    private static final String SAVE_AS_BUTTON_TEXT = PRCFilterMessages.getMessage("SaveAsButton_Label"); //$NON-NLS-N$.
    
    private static final String SAVE_BUTTON_TEXT = PRCFilterMessages.getMessage("SaveButton_Label"); //$NON-NLS-N$.
    
    /**
     * Package-visible so other classes in this package can reuse the same spacing; it is also the
     * gap between the title icon and its text.
     */
    static final int GAP_SMALL = 6;
    
    private static final int GAP_BIG = 12;
    
    private static final Dimension HORIZONTAL_GAP_SMALL = new Dimension(GAP_SMALL, 0);
    
    private static final Dimension HORIZONTAL_GAP_BIG = new Dimension(GAP_BIG, 0);
    
    private static final Dimension VERTICAL_GAP_BIG = new Dimension(0, GAP_BIG);
    
    private static final Dimension VERTICAL_GAP_SMALL = new Dimension(0, GAP_SMALL);
    
    /**
     * Appended to the name in the title while the filter reports unsaved changes.
     */
    private static final String FILTER_MODIFIED_MARKER = PRCFilterMessages.getMessage("FlagModified_Label"); //$NON-NLS-N$.
    
    private static final boolean DEBUG_MODE = false;
    
    /**
     * Every control panel created here, standard and additional, keyed by its attribute class. A
     * class has at most one entry because put replaces any earlier one; removing an additional
     * attribute deletes its key, and addDynamicAttribute checks that key when it rebuilds.
     */
    private Map<Class<? extends IFilterAttribute>, AbstractFilterAttributeControlPanel> filterButtons = new HashMap<>();
    
    /**
     * Set by destruct; wasDestructed reports it.
     */
    private boolean wasDestructed;
    
    private transient JLabel filterNameLabel;
    
    /**
     * Area holding both attribute panels; clicking the title shows or hides it.
     */
    private transient JPanel filterAttributesMainPanel = null;
    
    private transient JPanel standardFilterAttributesPanel = null;
    
    private transient JPanel additionalFilterAttributesPanel = null;
    
    /**
     * Check-box list in the popup with one row per additional attribute class; its check-box
     * selection model decides which additional controls should exist.
     */
    private transient CheckBoxList additionalFilterAttributesList = null;
    
    private transient JidePopup additionalFilterAttributesPopup = null;
    
    private transient JButton additionalFilterAttributesButton = null;

    /**
     * One listener shared by all close buttons. It is created before any control, so
     * createFilterControl can attach it.
     */
    private transient ActionListener removeFilterCriterionButtonActionListener = null;
    
    private static final String FILTER_MORECRITERIA_IMAGE_NAME = "prc_Filter_MoreCriteria"; //$NON-NLS-N$.
    
    private static final String FILTER_REMOVECRITERION_IMAGE_NAME = "prc_Filter_RemoveCriterion"; //$NON-NLS-N$.
    
    private static final Icon FILTER_MORECRITERIA_IMAGE = PCContext.getFunctions().getImage(FILTER_MORECRITERIA_IMAGE_NAME);
    
    private static final Icon FILTER_REMOVECRITERION_IMAGE = PCContext.getFunctions().getImage(FILTER_REMOVECRITERION_IMAGE_NAME);
    
    private static final String FILTER_MORECRITERIA_TOOLTIP_TEXT = PRCFilterMessages.getMessage("MoreCriteria_ToolTip"); //$NON-NLS-N$.
    
    private static final String FILTER_REMOVECRITERION_TOOLTIP_TEXT = PRCFilterMessages.getMessage("RemoveCriterion_ToolTip"); //$NON-NLS-N$.
            
    private final transient ExceptionReviewFilterController.ICurrentFilterListener currentFilterListener = new CurrentFilterListener();
    
    private final transient ListSelectionListener adjustAdditionalAttributesListener = new AdjustAdditionalAttributesListener();
    
    /**
     * Built in the constructor from the filter before createUI, because every control created
     * there receives it.
     */
    private final transient FilterAppliedListener filterAppliedListener;
    
    private final transient Action saveAction = new SaveCurrentFilterAction();
    
    private final transient Action saveAsAction = new SaveCurrentFilterAsAction();
    
    private final transient Action resetAction = new ResetCurrentFilterAction();
    
    /**
     * Each is null when the bundle has no accelerator text for it; in that case no binding is
     * registered.
     */
    private final transient KeyStroke saveAcceleratorKey = getAcceleratorKey("saveFilter");
    
    private final transient KeyStroke saveAsAcceleratorKey = getAcceleratorKey("saveAsFilter");
    
    private final transient KeyStroke resetAcceleratorKey = getAcceleratorKey("resetFilter");
    
    private final transient ComponentListener resizingComponentListener = new ResizingComponentListener();
    
    /**
     * The filter this panel edits. If it is null, the title stays blank and attribute lookups find
     * nothing, so standard attributes show empty instances.
     */
    private final transient IMESPRCFilter theFilter; 
    
    static {
        // Registers the factories of five control classes with the registry once per class load,
        // before any panel asks FilterAttributeControlRegistry for a control.
        BooleanFilterControl.registerFactory();
        ChoiceListFilterControl.registerFactory();
        DateFilterControl.registerFactory();
        TextBasedChoiceListFilterControl.registerFactory();
        TextBasedFilterControl.registerFactory();        
    }
    
    /**
     * Empty on purpose: calling it forces class initialization, which runs the static block above
     * and registers the factories without building a panel.
     */
    public static void registerFactories() {
        // logic hold in static initializer.
    }

    /**
     * Order matters here. The filter and its applied listener must be set before createUI, which
     * reads the filter for the title and hands the listener to every control. The focused-filter
     * listener registered last is removed again in destruct.
     */
    public FilterPanel(final IMESPRCFilter currentFilter) {
        super(null, MESAbstractThirdPartyAdapter.COLOR_CONTROL_LIGHT, MESEditorGradientPanel.GradientDirection.HORIZONTAL);
        setLayout(new BorderLayout());
        setName("filterPanel"); //$NON-NLS-N$.
        this.theFilter = currentFilter;
        this.filterAppliedListener = new FilterAppliedListener(theFilter);
        createUI();
        
        ExceptionDashboard.getInstance().installContextSensitiveHelp(this, CONTEXT_SENSITIVE_HELP_KEY);
        ExceptionReviewFilterController.getInstance().addFocusedFileListener(currentFilterListener);
    }

    /**
     * Surrounds the content with rigid gaps of 12 at the top and right, 6 on the left and 8 (6 +
     * 2) at the bottom, then binds the three accelerators to this panel.
     */
    private void createUI() {
        setOpaque(false);
        
        JPanel filterPanel = createFilterPanel();
        
        add(Box.createRigidArea(HORIZONTAL_GAP_BIG), BorderLayout.EAST);
        add(Box.createRigidArea(VERTICAL_GAP_BIG), BorderLayout.NORTH);
        add(Box.createRigidArea(new Dimension(0, VERTICAL_GAP_SMALL.height + 2)), BorderLayout.SOUTH);
        add(Box.createRigidArea(HORIZONTAL_GAP_SMALL), BorderLayout.WEST);
        
        add(filterPanel, BorderLayout.CENTER);

        addAcceleratorKeyToAction(this, saveAction, saveAcceleratorKey);
        addAcceleratorKeyToAction(this, saveAsAction, saveAsAcceleratorKey);
        addAcceleratorKeyToAction(this, resetAction, resetAcceleratorKey);
    }
    
    /**
     * Stacks the title row and a small gap at fixed size, then adds the attribute area, which
     * toggleVisibility later shows or hides.
     */
    private JPanel createFilterPanel() {
        JPanel filterPanel = new JPanel();
        filterPanel.setLayout(new JideBoxLayout(filterPanel, JideBoxLayout.Y_AXIS));
        filterPanel.setName("innerFilterPanel"); //$NON-NLS-N$.
        filterPanel.setOpaque(false);
        
        JPanel panel = createTitleAndActionPanel();
                
        filterAttributesMainPanel = createFilterAttributesPanel();
        
        filterPanel.add(panel, JideBoxLayout.FIX);
        filterPanel.add(Box.createRigidArea(VERTICAL_GAP_SMALL), JideBoxLayout.FIX);
        filterPanel.add(filterAttributesMainPanel);
        return filterPanel;
    }

    /**
     * Lays out a gap, the name label, a gap and glue, which pushes the action buttons to the right
     * edge. adaptActionsAndUI runs last because it writes the name into the label created here.
     */
    private JPanel createTitleAndActionPanel() {
        JPanel panel = LayoutHelper.createHorizontalBoxPanel();
        panel.setName("filterActionsPanel"); //$NON-NLS-N$.
        panel.setOpaque(false);
        panel.add(Box.createRigidArea(HORIZONTAL_GAP_SMALL));
        filterNameLabel = createFilterNameLabel();
        panel.add(filterNameLabel);
        panel.add(Box.createRigidArea(HORIZONTAL_GAP_SMALL));
        panel.add(Box.createHorizontalGlue());
        createActionButtons(panel);
        adaptActionsAndUI();
        return panel;
    }

    /*
     * Add the accelerator key to the component.
     */
    private void addAcceleratorKeyToAction(JPanel filterPanel, final Action toAction, final KeyStroke keyStroke) {
        if (keyStroke == null) {
            return;
        }
        filterPanel.registerKeyboardAction(toAction::actionPerformed, keyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
    }
    
    /**
     * Looks up the message named shortcutName plus '_Accelerator', for example
     * 'saveFilter_Accelerator', and turns it into a KeyStroke. Null or empty text gives null.
     */
    private static KeyStroke getAcceleratorKey(final String shortcutName) {
        String shortCut = PRCFilterMessages.getMessage(shortcutName + "_Accelerator", false); //$NON-NLS-N$.
        if (StringUtils.isEmpty(shortCut)) {
            return null;
        }
        return MESAbstractEditorFactory.getKeyStrokeForShortCut(shortCut); 
    }
    
    /**
     * A left click on the title collapses or expands the attribute area. The minimum size is 100
     * wide and as tall as the preferred height measured after font and icon are set; the label has
     * no text yet at that point.
     */
    private JLabel createFilterNameLabel() {
        JLabel label = new JideLabel();
        label.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (e.getButton() == MouseEvent.BUTTON1) {
                    toggleVisibility();
                }
            }
        });
        label.setName("filterNameTitleLabel"); //$NON-NLS-N$.
        label.setFont(ExceptionReviewUIConfig.FONT_TITLE);
        label.setIcon(ExceptionReviewUIConfig.SECTION_EXPANDED_ICON);
        label.setIconTextGap(GAP_SMALL);
        label.setMinimumSize(new Dimension(100, label.getPreferredSize().height));
        return label;
    }

    /**
     * Flips the attribute area's visibility and sets the matching expanded or collapsed icon, so
     * the icon shows the state the area is in after the click.
     */
    private void toggleVisibility() {
        boolean newVisibilityState = !filterAttributesMainPanel.isVisible();
        if (newVisibilityState) {
            filterNameLabel.setIcon(ExceptionReviewUIConfig.SECTION_EXPANDED_ICON);
        } else {
            filterNameLabel.setIcon(ExceptionReviewUIConfig.SECTION_COLLAPSED_ICON);
        }
        filterAttributesMainPanel.setVisible(newVisibilityState);
    }

    /**
     * The remove listener is created first because additional controls get close buttons that
     * attach it. The 'more' button comes next, since building it also builds the popup list. It is
     * appended after the standard controls, so it flows as the last item of the standard panel.
     * Standard attributes get a control even when the filter lacks them; additional ones get a
     * control only when the filter holds them. The additional panel is hidden while it is empty.
     */
    private JPanel createFilterAttributesPanel() {
        createRemoveFilterCriterionActionListener();
        JPanel panel = new JPanel();
        panel.setLayout(new JideBoxLayout(panel, JideBoxLayout.Y_AXIS));
        panel.setName("filterAttributesMainPanel"); //$NON-NLS-N$.
        panel.setOpaque(false);
        
        JButton moreFilterCriteriaButton = createMoreFilterCriteriaButton();
        
        standardFilterAttributesPanel = createFilterControlsPanel(FilterAttributeConfiguration.getStandardFilterAttributeClasses(), true, "standardFilterAttributesPanel"); //$NON-NLS-N$.
        standardFilterAttributesPanel.add(moreFilterCriteriaButton);
        panel.add(standardFilterAttributesPanel, JideBoxLayout.FIX);
        
        additionalFilterAttributesPanel = createFilterControlsPanel(FilterAttributeConfiguration.getAdditionalFilterAttributeClasses(), false, "additionalFilterAttributesPanel"); //$NON-NLS-N$.
        panel.add(additionalFilterAttributesPanel, JideBoxLayout.FIX);
        
        updateAdditionalFilterAttributesPanel();
                
        standardFilterAttributesPanel.addComponentListener(resizingComponentListener);
        additionalFilterAttributesPanel.addComponentListener(resizingComponentListener);

        // Matches the 'more' button's height to one control's button. HashMap order is
        // unspecified, so which control is used is arbitrary, and the step is skipped when no
        // control was created.
        if (!filterButtons.isEmpty()) {
            AbstractFilterAttributeControlPanel anyFilterButton = filterButtons.values().toArray(new AbstractFilterAttributeControlPanel[filterButtons.values().size()])[0];
            SwingUtilitiesEx.setPreferredHeight(moreFilterCriteriaButton, anyFilterButton.getFilterAttributeButton().getPreferredSize().height);
        }
        return panel;
    }
    
    /*
     * Create the button to call the 'more criteria' popup.
     */
    private JButton createMoreFilterCriteriaButton() {
        JButton moreFilterCriteriaButton = createActionButton("moreFilterCriteriaButton", null); //$NON-NLS-N$.
                
        JidePopup popupContent = createMoreFilterCriteriaPopup();
        additionalFilterAttributesButton = moreFilterCriteriaButton;
        additionalFilterAttributesPopup = popupContent;
        
        MoreFilterAction action = new MoreFilterAction(null, FILTER_MORECRITERIA_IMAGE, additionalFilterAttributesPopup, additionalFilterAttributesButton, additionalFilterAttributesList);
        
        additionalFilterAttributesButton.setAction(action);        
        additionalFilterAttributesButton.setToolTipText(FILTER_MORECRITERIA_TOOLTIP_TEXT);
        additionalFilterAttributesButton.registerKeyboardAction(e -> {
            if (additionalFilterAttributesPopup.isPopupVisible()) {
                additionalFilterAttributesPopup.hidePopup();
            }
        }, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_FOCUSED);
        
        return additionalFilterAttributesButton;
    }
    
    private void createRemoveFilterCriterionActionListener() {
        removeFilterCriterionButtonActionListener = new RemoveFilterCriterionActionListener();
    }

    private void adaptActionsAndUI() {
        if (theFilter == null) {
            return;
        }
        
        final boolean isChanged = theFilter.isChanged();
        
        saveAction.setEnabled(isChanged);
        resetAction.setEnabled(isChanged);
        String filterName = theFilter.getName();
        if (theFilter.isChanged()) {
            filterName += FILTER_MODIFIED_MARKER;
        }
        filterNameLabel.setText(filterName);
        filterNameLabel.setToolTipText(filterName);
    }
    
    /**
     * The scroll pane gets 15 extra width, capped at 250: a list that prefers 120 gets 135, and
     * one that prefers 300 gets 250. The list receives focus when the popup opens.
     */
    private JidePopup createMoreFilterCriteriaPopup() {
        JidePopup popupPanel = new JidePopup();
        popupPanel.setName("moreFilterCriteriaPopup"); //$NON-NLS-N$.
        popupPanel.setResizable(true);
        popupPanel.setMovable(false);
        
        popupPanel.setBorder(BorderUtility.createEmptyBorder(GAP_SMALL));
        popupPanel.setBackground(ExceptionReviewUIConfig.getBackground());
        
        JScrollPane scrollPane = new JScrollPane(createMoreCriteriaCheckBoxList());
        scrollPane.setName("moreFilterCriteriaCheckBoxListScrollPane"); //$NON-NLS-N$.
        SwingUtilitiesEx.setPreferredWidth(scrollPane, Math.min(scrollPane.getPreferredSize().width + 15, 250));
        scrollPane.setBorder(BorderFactory.createEmptyBorder());
        popupPanel.setBorder(BorderFactory.createEmptyBorder());
        
        popupPanel.getContentPane().add(scrollPane);
        popupPanel.setFocusable(true);
        popupPanel.setDefaultFocusComponent(additionalFilterAttributesList);
        return popupPanel;
    }
    
    /*
     * Create the list of additional filter attributes displayed in the 'more criteria' popup.
     */
    private CheckBoxList createMoreCriteriaCheckBoxList() {
        DefaultListModel<FilterAttributeDescription> listModel = new DefaultListModel<>();
        List<FilterAttributeDescription> attrList = new ArrayList<>();
        
        for (Class<? extends IFilterAttribute> filterAttribute : FilterAttributeConfiguration.getAdditionalFilterAttributeClasses()) {
            FilterAttributeDescription item = new FilterAttributeDescription(filterAttribute);
            listModel.addElement(item);
            if (getFilterAttributeFromCurrentFilter(filterAttribute) != null) {
                attrList.add(item);
            }
        }

        additionalFilterAttributesList = new CheckBoxList(listModel);
        additionalFilterAttributesList.setName("moreFilterCriteriaCheckBoxList"); //$NON-NLS-N$.
        additionalFilterAttributesList.getCheckBoxListSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        additionalFilterAttributesList.setClickInCheckBoxOnly(false);
        additionalFilterAttributesList.clearSelection();
        additionalFilterAttributesList.setSelectedObjects(attrList.toArray(new FilterAttributeDescription[attrList.size()]));
        SearchableUtils.installSearchable(additionalFilterAttributesList);
        additionalFilterAttributesList.getCheckBoxListSelectionModel().addListSelectionListener(adjustAdditionalAttributesListener);
        additionalFilterAttributesList.setVisibleRowCount(Math.min(listModel.size(), 20));
        return additionalFilterAttributesList;
    }
    
    /*
     * Add an additional filter attribute to the panel.
     */
    private void addDynamicAttribute(final Class<? extends IFilterAttribute> filterAttributeClass) {
        additionalFilterAttributesPanel.removeAll(); // Rebuild the panel so that the new component gets its configured position.
        
        for (Class<? extends IFilterAttribute> additionalFilterAttribute : FilterAttributeConfiguration.getAdditionalFilterAttributeClasses()) {
            if (filterButtons.containsKey(additionalFilterAttribute)) {
                additionalFilterAttributesPanel.add(filterButtons.get(additionalFilterAttribute));
            } else {
                if (filterAttributeClass.equals(additionalFilterAttribute)) {
                    createFilterControl(additionalFilterAttributesPanel, filterAttributeClass, true, true);
                }
            }
        }
                
        updateAdditionalFilterAttributesPanel();
        additionalFilterAttributesPanel.revalidate();
        
        filterAppliedListener.filterApplied(createEmptyFilterAttribute(filterAttributeClass), additionalFilterAttributesPopup);
    }
        
    /*
     * Remove an additional filter attribute from the panel.
     */
    private void removeDynamicAttribute(final IFilterAttribute filterAttribute, final Class<? extends IFilterAttribute> filterAttributeClass) {
        AbstractFilterAttributeControlPanel button = filterButtons.get(filterAttributeClass);
        additionalFilterAttributesPanel.remove(button);
        button.destruct();
        filterButtons.remove(filterAttributeClass);

        updateAdditionalFilterAttributesPanel();
        additionalFilterAttributesPanel.revalidate();

        filterAppliedListener.filterRemoved(filterAttribute, additionalFilterAttributesPopup);
    }

    /**
     * Both attribute panels use WrappedFlowLayout, left aligned, with gaps of 6 in both
     * directions.
     */
    private JPanel createFilterControlsPanel(final List<Class<? extends IFilterAttribute>> filterAttributeClasses,
                                             final boolean isStandardAttributesPanel, final String name) {
        int horizontalGap = HORIZONTAL_GAP_SMALL.width;
        int verticalGap = VERTICAL_GAP_SMALL.height;

        JPanel panel = new JPanel(new WrappedFlowLayout(FlowLayout.LEFT, horizontalGap, verticalGap));
        panel.setName(name);
        panel.setOpaque(false);
        createFilterControls(panel, filterAttributeClasses, isStandardAttributesPanel);
        return panel;
    }

    /**
     * A standard panel shows every listed class, using an empty instance when the filter lacks
     * one, and adds no close buttons. An additional panel shows only attributes the filter holds
     * and gives each one a close button.
     */
    private void createFilterControls(final JPanel panel, final List<Class<? extends IFilterAttribute>> filterAttributeClasses,
                                      final boolean isStandardAttributesPanel) {
        boolean returnEmptyFilterAttributeIfNotContainedInFilter = isStandardAttributesPanel;
        boolean withClosebutton = !isStandardAttributesPanel;
        for (Class<? extends IFilterAttribute> filterAttributeClass : filterAttributeClasses) {
            createFilterControl(panel, filterAttributeClass, returnEmptyFilterAttributeIfNotContainedInFilter, withClosebutton);
        }
    }

    /**
     * When no control is produced, nothing is added, so the class has neither a panel nor a map
     * entry. Names follow the class's simple name: for a class X, the panel is
     * filterCriterionPanel_X and the close button is removeFilterCriterionButton_X. The close
     * button's unbounded maximum height lets the horizontal box stretch it to the row height.
     */
    private void createFilterControl(final JPanel panel, final Class<? extends IFilterAttribute> filterAttributeClass,
                                     final boolean returnEmptyFilterAttributeIfNotContainedInFilter, final boolean withClosebutton) {
        AbstractFilterAttributeControl filterControl = createFilterAttributeControl(filterAttributeClass, returnEmptyFilterAttributeIfNotContainedInFilter);
        if (filterControl != null) {
            AbstractFilterAttributeControlPanel filterControlPanel = new AbstractFilterAttributeControlPanel(filterControl);
            filterControlPanel.setName("filterCriterionPanel_" + filterAttributeClass.getSimpleName()); //$NON-NLS-N$
            if (withClosebutton) {
                JideButton closeButton = new BaseFilterAttributeControlButton(null, FILTER_REMOVECRITERION_IMAGE);
                closeButton.setName("removeFilterCriterionButton_" + filterAttributeClass.getSimpleName()); //$NON-NLS-N$
                closeButton.setToolTipText(FILTER_REMOVECRITERION_TOOLTIP_TEXT);
                closeButton.addActionListener(removeFilterCriterionButtonActionListener);
                SwingUtilitiesEx.setMaximumHeight(closeButton, Integer.MAX_VALUE);
                filterControlPanel.addCloseButton(closeButton);
            }

            panel.add(filterControlPanel);
            filterButtons.put(filterAttributeClass, filterControlPanel);
        }
    }

    /**
     * Returns null only when the filter lacks the attribute and the empty fallback is off. The
     * registry picks the control for the attribute, and passing filterAppliedListener routes the
     * control's edits to the model controller for this panel's filter.
     */
    private AbstractFilterAttributeControl createFilterAttributeControl(final Class<? extends IFilterAttribute> filterAttributeClass, final boolean returnEmptyFilterAttributeIfNotContainedInFilter) {
        IFilterAttribute filterAttribute = getFilterAttribute(filterAttributeClass, returnEmptyFilterAttributeIfNotContainedInFilter);

        if (filterAttribute == null) {
            return null;
        }

        AbstractFilterAttributeControl control = FilterAttributeControlRegistry.createUIControl(filterAttribute, filterAppliedListener);
        control.setName("filterCriterionButton_" + filterAttributeClass.getSimpleName()); //$NON-NLS-N$.

        return control;
    }
    
    private IFilterAttribute getFilterAttribute(final Class<? extends IFilterAttribute> filterAttributeClass, final boolean returnEmptyFilterAttributeIfNotContainedInFilter) {
        return getFilterAttribute(filterAttributeClass, returnEmptyFilterAttributeIfNotContainedInFilter, theFilter);
    }
    
    /**
     * Static, so other code can resolve an attribute for any filter. A null filter or a failed
     * lookup counts as absent. An absent attribute becomes a fresh empty instance only when the
     * flag is set; otherwise the result is null.
     */
    public static IFilterAttribute getFilterAttribute(final Class<? extends IFilterAttribute> filterAttributeClass, 
                                                      final boolean returnEmptyFilterAttributeIfNotContainedInFilter, final IMESPRCFilter filter) {
        IFilterAttribute filterAttribute = getFilterAttributeFromFilter(filterAttributeClass, filter);

        if (filterAttribute == null) {
            if (returnEmptyFilterAttributeIfNotContainedInFilter) {
                filterAttribute = createEmptyFilterAttribute(filterAttributeClass);
            } else {
                return null;
            }
        }
        return filterAttribute;
    }

    private IFilterAttribute getFilterAttributeFromCurrentFilter(final Class<? extends IFilterAttribute> filterAttributeType) {
        return getFilterAttributeFromFilter(filterAttributeType, theFilter);
    }
    
    /**
     * A null wrapper, or a wrapper whose actual filter is null, yields null.
     */
    private static IFilterAttribute getFilterAttributeFromFilter(final Class<? extends IFilterAttribute> filterAttributeType, final IMESPRCFilter filter) {
        if (filter == null) {
            return null;
        }
        return getFilterAttributeFromFilter(filterAttributeType, filter.getActualFilter());
    }
    
    /**
     * A MESRuntimeException from the lookup is logged and turned into null, so callers treat the
     * attribute as absent instead of seeing the exception.
     */
    private static IFilterAttribute getFilterAttributeFromFilter(final Class<? extends IFilterAttribute> filterAttributeType, final IExceptionReviewFilter filter) {
        if (filter == null) {
            return null;
        }
        try {
            return filter.getFilterAttribute(filterAttributeType); 
        } catch (MESRuntimeException e) {
            LOGGER.error("Retrieving filter attribute throws exception " + e.getMessage(), e);
            return null;
        }
    }

    /**
     * Builds a new instance of the given class through ReflectionUtility. It is used for standard
     * attributes the filter lacks and for newly checked additional ones.
     */
    public static IFilterAttribute createEmptyFilterAttribute(final Class<? extends IFilterAttribute> filterAttributeType) {
        return ReflectionUtility.createObject(filterAttributeType);
    }

    /**
     * Hides the additional panel while it holds no control, so no empty row is shown below the
     * standard attributes.
     */
    private void updateAdditionalFilterAttributesPanel() {
        additionalFilterAttributesPanel.setVisible(additionalFilterAttributesPanel.getComponentCount() > 0);
    }
    
    /*
     * Create save, save as and reset button.
     */
    private void createActionButtons(JPanel filterPanel) {
        JButton saveButton = createActionButton("saveFilterButton", saveAction); //$NON-NLS-N$.
        JButton saveAsButton = createActionButton("saveFilterAsButton", saveAsAction); //$NON-NLS-N$.
        JButton resetButton = createActionButton("resetFilterButton", resetAction); //$NON-NLS-N$.
        
        filterPanel.add(saveButton);
        filterPanel.add(Box.createRigidArea(HORIZONTAL_GAP_SMALL));
        filterPanel.add(saveAsButton);
        filterPanel.add(Box.createRigidArea(HORIZONTAL_GAP_SMALL));
        filterPanel.add(resetButton);
    }
    
    /**
     * Setting the action last lets it supply text, icon and enabled state. A null action leaves a
     * blank button that gets its action later, as the 'more' button does.
     */
    private JButton createActionButton(final String name, final Action buttonAction) {
        JButton button = new JButton();
        button.setName(name);
        button.setOpaque(false);
        button.setAction(buttonAction);
        
        return button;
    }

    private void saveFilter() {
        ExceptionDashboard.getInstance().getNavigationController().saveFilter(theFilter, FilterPanel.this);
    }
    
    /**
     * A unique-constraint violation from save-as is not expected here, so it is rethrown unchecked
     * with the cause attached.
     */
    private void saveAsFilter() {
        ExceptionReviewNavigationController navigationController = ExceptionDashboard.getInstance().getNavigationController();
        try {
            navigationController.saveFilterAs(theFilter, FilterPanel.this);
        } catch (UniqueConstraintViolationException e) {
            throw new MESRuntimeException("Unexpected unique contraint violation error when saving detailed view filter", e); //$NON-NLS-N$.
        }
    }
    
    @Override
    public void destruct() {
        if (!wasDestructed()) {
            ExceptionReviewFilterController.getInstance().removeFocusedFileListener(currentFilterListener);
            
            additionalFilterAttributesList.getCheckBoxListSelectionModel().removeListSelectionListener(adjustAdditionalAttributesListener);
            
            removeFilterCriterionButtonActionListener = null;
            
            for (AbstractFilterAttributeControlPanel ctrl : filterButtons.values()) {
                ctrl.destruct();
            }
            
            standardFilterAttributesPanel.removeComponentListener(resizingComponentListener);
            standardFilterAttributesPanel = null;
            additionalFilterAttributesPanel.removeComponentListener(resizingComponentListener);
            additionalFilterAttributesButton.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0));
            
            additionalFilterAttributesPanel = null;
            filterButtons.clear();

            removeAll();
            
            this.unregisterKeyboardAction(saveAcceleratorKey);
            this.unregisterKeyboardAction(saveAsAcceleratorKey);
            this.unregisterKeyboardAction(resetAcceleratorKey);
            
            additionalFilterAttributesButton = null;
            additionalFilterAttributesPopup = null;
            additionalFilterAttributesList = null;
            additionalFilterAttributesPanel = null;
            filterAttributesMainPanel = null;
            filterNameLabel = null;
        }
        wasDestructed = true;
    }

    @Override
    public boolean wasDestructed() {
        return wasDestructed;
    }

    /**
     * Reconciles every row with the filter rather than only the changed range. A checked row whose
     * attribute the filter lacks is added, an unchecked row whose attribute it holds is removed,
     * and matching rows are left alone. For rows A, B, C with A checked but absent and B unchecked
     * but present, A is added and B is removed. Events still adjusting are ignored, so one gesture
     * is handled in a single pass.
     */
    private class AdjustAdditionalAttributesListener implements ListSelectionListener {
        @Override
        public void valueChanged(ListSelectionEvent e) {
            if (e.getValueIsAdjusting()) {
                return;
            }
            for (int i = 0 ; i < additionalFilterAttributesList.getModel().getSize() ; ++i) {
                boolean selected = additionalFilterAttributesList.getCheckBoxListSelectionModel().isSelectedIndex(i);
                Class<? extends IFilterAttribute> filterAttributeClass = ((FilterAttributeDescription) additionalFilterAttributesList.getModel().getElementAt(i)).getFilterAttributeClass();
                IFilterAttribute filterAttribute = getFilterAttributeFromCurrentFilter(filterAttributeClass);
                if (selected) {
                    if (filterAttribute == null) {
                        addDynamicAttribute(filterAttributeClass);
                    }
                } else {
                    if (filterAttribute != null) {
                        removeDynamicAttribute(filterAttribute, filterAttributeClass);
                    }
                }
            }
        }
    }
    
    /**
     * Static, so it holds its own reference to the filter. Every control and this panel forward
     * changes through it to the model controller singleton, passing the component that caused the
     * change.
     */
    private static class FilterAppliedListener implements IFilterAppliedListener {
        private final IMESPRCFilter theFilter;
        
        private FilterAppliedListener(IMESPRCFilter currentFilter) {
            this.theFilter = currentFilter;
        }

        @Override
        public void filterApplied(IFilterAttribute filterAttribute, Component originator) {
            final ExceptionReviewModelController controller = ExceptionReviewModelController.getInstance();
            controller.updateFilterAttribute(theFilter, filterAttribute, originator);
        }

        public void filterRemoved(IFilterAttribute filterAttribute, Component originator) {
            final ExceptionReviewModelController controller = ExceptionReviewModelController.getInstance();
            controller.removeFilterAttribute(theFilter, filterAttribute, originator);
        }
    }

    /*
     * Listener to all current filter notifications.
     */
    private final class CurrentFilterListener implements ExceptionReviewFilterController.ICurrentFilterListener {
        @Override
        public void currentFilterChanged(IMESPRCFilter oldCurrentFilter, IMESPRCFilter newCurrentFilter) {
        }

        @Override
        public void filterPropertyChanged(IMESPRCFilter filter, PropertyChangeEvent e) {
            FilterPanel.this.adaptActionsAndUI();
        }

        @Override
        public void filterStatusChanged(IMESPRCFilter filter, final int statusChange) {
            FilterPanel.this.adaptActionsAndUI();
        }
    }

    /**
     * List item for the popup; toString gives the localized display name the list shows. Names are
     * cached per class in a static map shared by all instances, so each class is instantiated only
     * once to read its display name.
     */
    private static class FilterAttributeDescription {
        private final Class<? extends IFilterAttribute> filterAttributeClass;
        private final String localizedName;
        private static final Map<Class<? extends IFilterAttribute>, String> LOCALIZED_NAME_MAPPING = new HashMap<>();
        
        private FilterAttributeDescription(final Class<? extends IFilterAttribute> attributeClass) {
            this.filterAttributeClass = attributeClass;
            this.localizedName = getLocalizedName();
        }
        
        private Class<? extends IFilterAttribute> getFilterAttributeClass() {
            return filterAttributeClass;
        }
        
        private String getLocalizedName() {
            
            if (LOCALIZED_NAME_MAPPING.containsKey(filterAttributeClass)) {
                return LOCALIZED_NAME_MAPPING.get(filterAttributeClass);
            }
            
            IFilterAttribute filterAttribute = createEmptyFilterAttribute(filterAttributeClass);
            String displayName = filterAttribute.getDisplayName();
            LOCALIZED_NAME_MAPPING.put(filterAttributeClass, displayName);
            return displayName;
        }
        
        @Override
        public String toString() {
            return localizedName;
        }
    }
    
    @SuppressWarnings("serial") // Is only relevant if the action is serialized.
    private static final class ResetCurrentFilterAction extends AbstractAction {
        private static final long serialVersionUID = 1L;
        
        private ResetCurrentFilterAction() {
            super(RESET_BUTTON_TEXT);
        }
    
        @Override
        public void actionPerformed(ActionEvent e) {
            ExceptionDashboard.getInstance().getNavigationController().resetCurrentFilter();
        }
    }

    @SuppressWarnings("serial") // Is only relevant if the action is serialized.
    private final class SaveCurrentFilterAsAction extends AbstractAction {
        private static final long serialVersionUID = 1L;

        private SaveCurrentFilterAsAction() {
            super(SAVE_AS_BUTTON_TEXT);
        }

           @Override
        public void actionPerformed(ActionEvent e) {
            saveAsFilter();
        }
    }

    @SuppressWarnings("serial") // Is only relevant if the action is serialized.
    private final class SaveCurrentFilterAction extends AbstractAction {
        private static final long serialVersionUID = 1L;

        private SaveCurrentFilterAction() {
            super(SAVE_BUTTON_TEXT);
        }

           @Override
        public void actionPerformed(ActionEvent e) {
            saveFilter();
        }
    }
    
    /**
     * Static, so the popup, button and list are passed in, and the list must already exist when
     * the action is built. Each click makes the button the popup's owner again and toggles the
     * popup, clearing the list's selection before showing it.
     */
    private static final class MoreFilterAction extends AbstractAction {
        private static final long serialVersionUID = 1L;
        private final JidePopup popup;
        private final JButton parentButton;
        private final CheckBoxList moreFilterAttributesList;
    
        private MoreFilterAction(final String name, final Icon icon, final JidePopup thePopup, JButton theParentButton, final CheckBoxList list) {
            super(name, icon);
            this.popup = thePopup;
            this.parentButton = theParentButton;
            this.moreFilterAttributesList = list;
        }
    
        @Override
        public void actionPerformed(ActionEvent e) {
            popup.setOwner(parentButton);
            if (popup.isPopupVisible()) {
                popup.hidePopup();
            } else {
                moreFilterAttributesList.clearSelection();
                popup.showPopup();
            }
        }
    }
    
    /**
     * Shared by all close buttons. Rather than removing the control itself, it unchecks the
     * attribute's row in the popup list. The selection listener then finds an attribute that is
     * present but unchecked and calls removeDynamicAttribute, which keeps the list and the panel
     * in step. It returns quietly if the button is outside a control panel or the control has no
     * attribute.
     */
    private class RemoveFilterCriterionActionListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            Component component = (Component) e.getSource();
            AbstractFilterAttributeControlPanel abstractFilterAttributeControlPanel = 
                    SwingUtilitiesEx.getAncestorOfClass(AbstractFilterAttributeControlPanel.class, component);
            if (abstractFilterAttributeControlPanel == null) {
                return;
            }
            
            IFilterAttribute filterAttribute = abstractFilterAttributeControlPanel.getFilterAttributeButton().getFilterAttribute();
            if (filterAttribute == null) {
                return;
            }
            
            int index = findIndex(filterAttribute);
            
            if (index != -1) {
                additionalFilterAttributesList.removeCheckBoxListSelectedIndex(index);
            }
        }
        
        /*
         * Search the index of a filter attribute in the filter attribute list,
         * starting at the first selected index.
         */
        private int findIndex(final IFilterAttribute filterAttribute) {
            Class<? extends IFilterAttribute> type = filterAttribute.getClass();
            int fromIndex = additionalFilterAttributesList.getCheckBoxListSelectionModel().getMinSelectionIndex();
            ListModel<?> model = additionalFilterAttributesList.getModel();
            
            while (!type.equals(((FilterAttributeDescription) model.getElementAt(fromIndex)).getFilterAttributeClass())) {
                ++fromIndex;
                if ((fromIndex < 0) || (fromIndex >= model.getSize())) {
                    break;
                }
            }
            return fromIndex;
        }
    }
    
    /**
     * Wraps one control in a horizontal box, with an optional close button to its right. It is an
     * inner class so destruct can detach the shared remove listener; wasDestructed is true once
     * the control reference is cleared.
     */
    private class AbstractFilterAttributeControlPanel extends JPanel implements IDestructible {
        private static final long serialVersionUID = 1L;
        
        private AbstractFilterAttributeControl filterAttributeButton;
        
        private JideButton removeFilterAttributeButton = null;
        
        public AbstractFilterAttributeControlPanel(AbstractFilterAttributeControl filterButton) {
            setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
            this.filterAttributeButton = filterButton;
            add(filterAttributeButton);
            setOpaque(false);
            setBorder(BorderFactory.createEmptyBorder());
        }

        public void addCloseButton(final JideButton closeButton) {
            this.removeFilterAttributeButton = closeButton;
            this.add(removeFilterAttributeButton);            
        }

        public AbstractFilterAttributeControl getFilterAttributeButton() {
            return filterAttributeButton;
        }
        
        @Override
        public void destruct() {
            filterAttributeButton.destruct();
            filterAttributeButton = null;
            if (removeFilterAttributeButton != null) {
                removeFilterAttributeButton.removeActionListener(removeFilterCriterionButtonActionListener);
            }
            removeFilterAttributeButton = null;
            this.removeAll();
        }

        @Override
        public boolean wasDestructed() {
            return filterAttributeButton == null;
        }
    }
}
