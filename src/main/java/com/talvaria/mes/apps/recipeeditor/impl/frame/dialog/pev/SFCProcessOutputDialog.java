/*
 * Shows a phase's runtime process outputs in a modal dialog as a read-only property table.
 * showOutputTableDialog first checks that the element is an inactive phase whose output has
 * descriptors. It then builds a table model: the introspector finds properties through a filter on
 * descriptor names, any named properties it missed are added, and all are relabeled and sorted. A
 * property table is bound to the output, wrapped in a scroll pane and shown with a help URL.
 * getPhaseOutputDescriptors is the single descriptor source for the guard, the filter and the
 * display-name mapping, so all three see the same list.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.pev;

import com.datasweep.compatibility.client.DataDictionaryElement;
import com.jidesoft.grid.Property;
import com.jidesoft.grid.RowStripeTableStyleProvider;
import com.jidesoft.introspector.BeanProperty;
import com.talvaria.mes.apps.recipeeditor.ifc.factory.SingletonProviderRecipeDesigner;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.universe.eqm.EquipmentEntityConverter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.pev.IControlRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.pev.IControlRecipePhaseElement;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.RDEditorInstance;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.property.SFCPropertyPanel;
import com.talvaria.mes.clientfw.commons.ifc.grid.IMESExtendedBeanIntrospector;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESCellEditorManager;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESExtendedBeanIntrospectionSupport;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESEditorContext;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESMultilineStringCellEditor;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESEditorSettings;
import com.talvaria.mes.clientfw.docking.ifc.help.MESHelpUtil;
import com.talvaria.mes.clientfw.docking.ifc.ui.PropertyTableHandlingValidationErrors;
import com.talvaria.mes.clientfw.docking.ifc.util.EscapeKeyListener;
import com.talvaria.mes.clientfw.docking.ifc.util.MESSearchableUtil;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.introspector.AbstractMESBeanIntrospectionSupport;
import com.talvaria.mes.commons.base.ifc.introspector.MESSimpleBeanIntrospector;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockOutputDescriptor;
import com.talvaria.mes.services.s88.ifc.processdata.IDynamicRtPhaseOutput;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOutput;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.beans.Introspector;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.table.TableModel;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SFCProcessOutputDialog {

  private static final Log LOGGER = LogFactory.getLog(SFCProcessOutputDialog.class);

  private static final String DEFAULT_DD_CATEGORY =
      I18nMessageUtility.getLocalizedMessage("DataDictionaryCategories", "DefaultCategory");

  private static final MESEditorContext EDITOR_CONTEXT =
      new MESEditorContext("SFCProcessOutputDialog");

  /**
   * Descriptors whose display name appears here are dropped from the filter names, so their
   * properties are neither introspected nor added as missing rows.
   */
  private static final List<String> EXCLUDED_GENERIC_DYNAMIC_PROPERTIES =
      Arrays.asList("Data reference");

  static {
    // The editor is registered only under EDITOR_CONTEXT. The table model returns that context for
    // every cell, so this editor applies to String cells of this table.
    MESCellEditorManager.registerEditor(
        String.class, MESMultilineStringCellEditor.getCellEditorFactory(), EDITOR_CONTEXT);

    EquipmentEntityConverter.register();
  }

  private SFCProcessOutputDialog() {}

  public static void showOutputTableDialog(
      IControlRecipeElement recipeElement, final RDEditorInstance editor) {
    if (!(recipeElement instanceof IControlRecipePhaseElement)) {
      LOGGER.info("No phase!");
      return;
    }

    IControlRecipePhaseElement element = (IControlRecipePhaseElement) recipeElement;
    IMESRtPhaseOutput rtPhaseOutput = element.getRtPhaseOutput();

    // The null check comes before the descriptor lookup, so getPhaseOutputDescriptors is never
    // called with a null output. Each of the three cases ends the call without building any UI.
    if (element.isActive() || rtPhaseOutput == null || getPhaseOutputDescriptors(rtPhaseOutput).isEmpty()) {
      LOGGER.info("No process output assigned or runtime element is active!");
      return;
    }

    JComponent component = createPropertyPaneComponent(rtPhaseOutput);

    JDialog dialog = createDialog(editor.getFrame(), component);
    // The listener is attached before the dialog is shown and detached after showDialog returns,
    // so it lives only as long as that call.
    EscapeKeyListener.registerEscapeKeyListener(component);
    showDialog(editor, dialog);
    EscapeKeyListener.unregisterEscapeKeyListener(component);
  }

  private static JComponent createPropertyPaneComponent(IMESRtPhaseOutput phaseOutput) {

    TableModel propertyTableModel = createPropertyTableModel(phaseOutput);
    PropertyTableHandlingValidationErrors propTable = new PropertyTableHandlingValidationErrors(propertyTableModel);
    propTable.setName("phaseOutputTable");
    propTable.expandFirstLevel();
    propTable.setRowAutoResizes(true);

    MESSearchableUtil.installSearchable(propTable).setRecursive(true);
    propTable.setTableStyleProvider(new RowStripeTableStyleProvider());
    propTable.setPaintMarginBackground(true);
    propTable.setMarginRenderer(new SFCPropertyPanel.RowIndicatorTableCellRenderer());
    propTable.bind(phaseOutput);

    return propTable;
  }

  private static TableModel createPropertyTableModel(IMESRtPhaseOutput phaseOutput) {
    SFCProcessOutputDescriptorFilter propFilter = new SFCProcessOutputDescriptorFilter(phaseOutput);
    Class<? extends IMESRtPhaseOutput> outputClass = phaseOutput.getClass();
    // Introspects the runtime class of the output, not the interface, keeping only data dictionary
    // elements the filter accepts.
    IMESExtendedBeanIntrospector factory = MESExtendedBeanIntrospectionSupport.initIntrospection(outputClass, propFilter);

    // Wrapped in an ArrayList so the later addAll and sort work on a list this method owns.
    List<BeanProperty> propList = new ArrayList<>(factory.getCopyOfProperties());
    // Properties named by the output descriptors but not found by the introspector
    List<BeanProperty> missingProperties = propFilter.getFilteredPropertyNames().stream()
        .filter(propertyName -> propList.stream()
        .map(Property::getName)
        .noneMatch(propName -> propName.equals(propertyName)))
            .map(propName -> new BeanProperty(propName, outputClass, null, null, DEFAULT_DD_CATEGORY))
            .collect(Collectors.toList());

    // Added rows have no read or write method. SFCProcessOutputTableModel.getValueAt fetches a
    // value by name through getOutputValue when the base lookup yields null.
    propList.addAll(missingProperties);
    setDisplayNames(phaseOutput, propList);
    // Runs after setDisplayNames so rows sort by their final labels: first by category, then by
    // display name within a category, both with the alphabetical comparator.
    Collections.sort(propList, Comparator.comparing(Property::getCategory, StringUtilsEx.STRING_ALPHABETICAL_ORDER_COMPARATOR)
        .thenComparing(Property::getDisplayName, StringUtilsEx.STRING_ALPHABETICAL_ORDER_COMPARATOR));

    return new SFCProcessOutputTableModel(propList, phaseOutput, EDITOR_CONTEXT);
  }

  /**
   * Uses the JavaBeans rule: "FlowRate" becomes "flowRate", while "URL" stays "URL" because its
   * first two letters are upper case. Filter names and mapping keys both come from here, so they
   * match the same way.
   */
  private static String getDecapitalizedPropertyName(IBuildingBlockOutputDescriptor outDesc) {
    return Introspector.decapitalize(outDesc.getName());
  }

  private static void setDisplayNames(IMESRtPhaseOutput phaseOutput, List<BeanProperty> propList) {
    // Collectors.toMap throws IllegalStateException if two descriptors decapitalize to the same
    // key.
    Map<String, String> displayNameMapping = getPhaseOutputDescriptors(phaseOutput)
        .stream()
        .collect(Collectors.toMap(SFCProcessOutputDialog::getDecapitalizedPropertyName,
            IBuildingBlockOutputDescriptor::getDisplayName));

    for (BeanProperty property : propList) {
      final String currentDisplayName = property.getDisplayName();
      final String beanName = MESSimpleBeanIntrospector.getDecapitalizedPropertyName(property);
      // Only labels still equal to the bean name are replaced, so a display name set elsewhere is
      // kept. For example, a row "flowRate" labeled "flowRate" with descriptor display name "Flow
      // rate" becomes "Flow rate".
      if (beanName.equals(currentDisplayName)
          && displayNameMapping.containsKey(beanName)) {
        property.setDisplayName(displayNameMapping.get(beanName));
      }
    }
  }

  private static JDialog createDialog(Frame parentFrame, JComponent outputsTable) {
    JScrollPane scrollPane = new JScrollPane(outputsTable);

    JDialog processOutputDialog = SingletonProviderRecipeDesigner.getDialogSupport()
        .createPerspectiveAwareModalDialog(parentFrame, "ProcessOutputTable_Title");
    processOutputDialog.getContentPane().add(scrollPane, BorderLayout.CENTER);
    // Sets only the preferred size, 500 by 300 pixels; the table itself scrolls inside it.
    processOutputDialog.setPreferredSize(new Dimension(500, 300));

    return processOutputDialog;
  }

  private static void showDialog(RDEditorInstance editor, final JDialog processOutputDialog) {
    String helpURL = MESHelpUtil.getPerspectiveDependentHelpURLForLinkId(editor, "ProcessOutputDialog");
    MESEditorSettings settings = editor.getSettings();
    // The help URL is resolved for the editor's current perspective before the dialog is shown,
    // together with the editor's settings.
    SingletonProviderRecipeDesigner.getDialogSupport().showDialogWithFixHelpURL(processOutputDialog, helpURL, settings, "processOutputTable");
  }

  /**
   * Holds the decapitalized descriptor names, computed once in the constructor. They serve both as
   * the introspection filter and as the source of rows the introspector did not find.
   */
  private static class SFCProcessOutputDescriptorFilter implements AbstractMESBeanIntrospectionSupport.IPropertyFilter {

    private final List<String> filterForNames;
    private final IMESRtPhaseOutput phaseOutputRef;

    public SFCProcessOutputDescriptorFilter(IMESRtPhaseOutput phaseOutput) {
      this.filterForNames = buildNameList(getPhaseOutputDescriptors(phaseOutput));
      phaseOutputRef = phaseOutput;
    }

    private List<String> buildNameList(List<IBuildingBlockOutputDescriptor> outputDescs) {
      return outputDescs.stream()
              .filter(outDesc -> !EXCLUDED_GENERIC_DYNAMIC_PROPERTIES.contains(outDesc.getDisplayName()))
              .map(SFCProcessOutputDialog::getDecapitalizedPropertyName)
              .collect(Collectors.toList());
    }

    @Override
    public String getId() {
      // Appends this instance's hash code, so two filters built for the same output normally get
      // different ids.
      return "SFCProcessOutputDescriptorFilterID:" + phaseOutputRef.toString() + this.hashCode();
    }

    @Override
    public boolean accept(DataDictionaryElement ddElement) {
      String name = ddElement.getName();

      // Exact, case-sensitive match against the list. An element named "FlowRate" is rejected when
      // the list holds "flowRate".
      return filterForNames.contains(name);
    }

    public List<String> getFilteredPropertyNames() {
      return filterForNames;
    }
  }

  /**
   * Dynamic outputs resolve descriptors against the phase of the output's parent; all others
   * return their own descriptors. The lookup runs again on each call, three times per dialog
   * opening.
   */
  private static List<IBuildingBlockOutputDescriptor> getPhaseOutputDescriptors(IMESRtPhaseOutput phaseOutput) {
    return phaseOutput instanceof IDynamicRtPhaseOutput
        ? ((IDynamicRtPhaseOutput) phaseOutput).getDynamicOutputDescriptors(phaseOutput.getParent().getPhase())
        : phaseOutput.getOutputDescriptors();
  }

}
