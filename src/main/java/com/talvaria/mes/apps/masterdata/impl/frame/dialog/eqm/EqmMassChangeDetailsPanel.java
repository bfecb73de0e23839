package com.talvaria.mes.apps.masterdata.impl.frame.dialog.eqm;

import com.jidesoft.swing.JideTabbedPane;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.masschange.IEqmMassChangeResult;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.masschange.IEqmMassChangeResult.IBaseSingleChangeResult;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.masschange.IEqmMassChangeResult.SingleChangeResultType;
import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTEditorMessages;
import com.talvaria.mes.apps.masterdata.impl.controller.MDTEditorMasterController;
import com.talvaria.mes.apps.masterdata.impl.controller.eqm.EqmEditorController;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.masschange.EqmMassChangeUtility;
import com.talvaria.mes.apps.masterdata.impl.frame.dialog.eqm.EqmMassChangeDialog.ProcessingMode;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentEntityBase;

import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import org.apache.commons.lang3.StringUtils;

/**
 * Creates the Panel containing all the elements to display the results of a mass change. It contains a tab folder
 * which shows the changed, unchanged, bound, locked and (when updating) processed-with-errors entities separately
 * categorized.
 *
 * @param <T>
 *          the type of the single change results to display
 */
public class EqmMassChangeDetailsPanel<T extends IBaseSingleChangeResult> extends JPanel
{
  /** The serial version UID. */
  private static final long serialVersionUID = 5460931874714409768L;

  private static final String MSG_ID_EQM_MASS_CHANGE_WILL_BE_UPDATED_LABEL = "EqmMassChangeWillBeUpdated_Label";
  private static final String MSG_ID_EQM_MASS_CHANGE_UPDATED_SUCCESSFULLY_LABEL = "EqmMassChangeUpdatedSuccesfully_Label";
  private static final String MSG_ID_EQM_MASS_CHANGE_NO_CHANGE_REQUIRED_LABEL = "EqmMassChangeNoChangeRequired_Label";
  private static final String MSG_ID_EQM_MASS_CHANGE_BOUND_LABEL = "EqmMassChangeBound_Label";
  private static final String MSG_ID_EQM_MASS_CHANGE_LOCKED_LABEL = "EqmMassChangeLocked_Label";
  private static final String MSG_ID_EQM_MASS_CHANGE_PROCESSED_WITH_ERRORS_LABEL = "EqmMassChangeProcessedWithErrors_Label";
  private static final String MSG_ID_EQM_MASS_CHANGE_WILL_BE_SKIPPED_PREFIX_LABEL = "EqmMassChangeWillBeSkippedPrefix_Label";
  private static final String MSG_ID_EQM_MASS_CHANGE_SKIPPED_LABEL = "EqmMassChangeSkippedPrefix_Label";
  private static final String MSG_ID_EQM_OBJECT_NO_SHORT_DESCRIPTION = "EquipmentDisplayStringNoShortDescription";
  private static final String MSG_ID_EQM_OBJECT_WITH_SHORT_DESCRIPTION = "EquipmentDisplayStringWithShortDescription";

  private static final String EQM_MASS_CHANGE_UPDATED_TAB_HELP_MSG_ID = "MassChange_Updated";
  private static final String EQM_MASS_CHANGE_NO_CHANGE_REQUIRED_TAB_HELP_MSG_ID = "MassChange_NoChangeRequired";
  private static final String EQM_MASS_CHANGE_BOUND_TAB_HELP_MSG_ID = "MassChange_Bound";
  private static final String EQM_MASS_CHANGE_LOCKED_TAB_HELP_MSG_ID = "MassChange_Locked";
  private static final String EQM_MASS_CHANGE_PROCESSED_WITH_ERRORS_TAB_HELP_MSG_ID = "MassChange_ProcessedWithErrors";

  private static final int SECTION_SEPARATOR_LINE_LENGTH = 131;

  private ProcessingMode processingMode;

  private JideTabbedPane tabbedPane;

  private EqmMassChangeHierarchicalTablePanel updatedPanel = null;
  private EqmMassChangeHierarchicalTablePanel noChangeRequiredPanel = null;
  private EqmMassChangeHierarchicalTablePanel boundPanel = null;
  private EqmMassChangeHierarchicalTablePanel lockedPanel = null;
  private EqmMassChangeHierarchicalTablePanel processedWithErrorsPanel = null;
  private List<T> massChangeResults;

  private boolean updateAvailable = false;
  /**
   * Contains the prefix for the section header depending on {@link #processingMode}: one prefix for entries that will
   * be skipped when calculating changes, another for entries that were skipped when updating.
   */
  private String sectionHeaderPrefix;

  /**
   * This creates a tabpanel of type {@link EqmMassChangeHierarchicalTablePanel} to show all the entities that were
   * affected by the mass change.
   *
   */
  public EqmMassChangeDetailsPanel(ProcessingMode theProcessingMode, List<T> theMassChangeResults)
  {
    this.processingMode = theProcessingMode;
    this.massChangeResults = theMassChangeResults;
    // The name is set before createUI() because every tab panel derives its own name from it, e.g.
    // "updatedPanel_EqmMassChangeDetailsPane".
    this.setName("EqmMassChangeDetailsPane");
    createUI();
  }

  /**
   * Creates the UI for this instance.
   */
  private void createUI()
  {
    this.setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
    tabbedPane = new JideTabbedPane();
    tabbedPane.setBoldActiveTab(true);
    // This prefix has to be set before the addTab methods run, because the no-change, bound and
    // locked tab headers are built from it.
    sectionHeaderPrefix =
        processingMode.equals(ProcessingMode.CALCULATE_CHANGES) ?
              MDTEditorMessages.getMessage(MSG_ID_EQM_MASS_CHANGE_WILL_BE_SKIPPED_PREFIX_LABEL) :
              MDTEditorMessages.getMessage(MSG_ID_EQM_MASS_CHANGE_SKIPPED_LABEL);

    // Tabs are appended in this order, so their index in the tabbed pane follows the call order.
    // Result types not matched by any of these methods appear in no tab.
    addTabForUpdated();
    addTabForNoChangeRequired();
    addTabForBound();
    addTabForLocked();
    // The processed-with-errors tab and its panel exist only in UPDATE_ENTITIES mode. In
    // CALCULATE_CHANGES mode processedWithErrorsPanel stays null.
    if (processingMode.equals(ProcessingMode.UPDATE_ENTITIES))
    {
      addTabForProcessedWithErrors();
    }
    this.add(tabbedPane);
  }

  /**
   * Refreshes the data holder of the given entity if it is currently opened in the editor, so that the editor shows
   * the updated data.
   *
   * @param entity
   *          The opened entity to check for
   */
  private void refreshOpenedEntity(final IS88EquipmentEntityBase entity)
  {
    IMasterDataHolder dataHolder = null;
    // The cast assumes the edit controller of the current perspective is an EqmEditorController.
    // Any other controller type throws a ClassCastException here.
    final EqmEditorController editControllerForCurrentPerspective = (EqmEditorController) MDTEditorMasterController
        .getInstance()
        .getEditControllerForCurrentPerspective();

    // Templates and plain entities are looked up through different object types, so each gets its
    // data holder from its own data handler.
    if (EqmMassChangeUtility.isTemplate(entity))
    {
      dataHolder = editControllerForCurrentPerspective
          .getEqmTemplateEntityObjectType()
          .getDataHandler()
          .getDataHolder(entity);
    }
    else
    {
      dataHolder = editControllerForCurrentPerspective
          .getEqmEntityObjectType()
          .getDataHandler()
          .getDataHolder(entity);
    }
    // Only data holders currently open in the editor are refreshed. Entities that are not open are
    // left untouched.
    if (MDTEditorMasterController
        .getInstance()
        .getEditor()
        .getModel()
        .isOpen(dataHolder))
    {
      dataHolder.refresh();
    }
  }

  /**
   * Appends a tab to the tabbed panel for all entities that were or would have been updated by the mass change.
   */
  private void addTabForUpdated()
  {
    List<IBaseSingleChangeResult> affectedEntities = new ArrayList<IEqmMassChangeResult.IBaseSingleChangeResult>();
    for (IBaseSingleChangeResult entry : massChangeResults)
    {
      if (entry
            .getResultType()
            .equals(SingleChangeResultType.PROCESSED_SUCCESSFULLY))
      {
        affectedEntities.add(entry);
        // Opened entities are refreshed only after a real update. In CALCULATE_CHANGES mode
        // nothing has been written, so there is nothing to reload.
        if(processingMode.equals(ProcessingMode.UPDATE_ENTITIES))
        {
          refreshOpenedEntity(entry.getAffectedEntity());
        }
      }
    }
    String tabheader = null;
    if (processingMode.equals(ProcessingMode.UPDATE_ENTITIES))
    {
      tabheader = MDTEditorMessages.getMessage(MSG_ID_EQM_MASS_CHANGE_UPDATED_SUCCESSFULLY_LABEL,
                                               new Object[] {affectedEntities.size()});
    }
    else
    {
      tabheader = MDTEditorMessages.getMessage(MSG_ID_EQM_MASS_CHANGE_WILL_BE_UPDATED_LABEL,
                                               new Object[] {affectedEntities.size()});
    }

    updatedPanel =
        new EqmMassChangeHierarchicalTablePanel("updatedPanel_" + this.getName(), affectedEntities,
                                                EQM_MASS_CHANGE_UPDATED_TAB_HELP_MSG_ID);
    tabbedPane.addTab(tabheader, updatedPanel);
    // This is the only place that sets updateAvailable. It is true when at least one entry has the
    // result type PROCESSED_SUCCESSFULLY, in either mode.
    updateAvailable = (affectedEntities.size() != 0);
  }

  /**
   * Appends a tab to the tabbed panel for all entities where no change is required due to the mass change.
   */
  private void addTabForNoChangeRequired()
  {
    List<IBaseSingleChangeResult> affectedEntities = new ArrayList<IEqmMassChangeResult.IBaseSingleChangeResult>();
    for (IBaseSingleChangeResult entry : massChangeResults)
    {
      if (entry
            .getResultType()
            .equals(SingleChangeResultType.SKIPPED_NO_CHANGES_NECESSARY))
      {
        affectedEntities.add(entry);
      }
    }
    String tabhead =
        sectionHeaderPrefix + MDTEditorMessages.getMessage(MSG_ID_EQM_MASS_CHANGE_NO_CHANGE_REQUIRED_LABEL,
                                                           new Object[] {affectedEntities.size()});
    noChangeRequiredPanel =
        new EqmMassChangeHierarchicalTablePanel("noChangeRequiredPanel_" + this.getName(), affectedEntities,
                                                EQM_MASS_CHANGE_NO_CHANGE_REQUIRED_TAB_HELP_MSG_ID);
    tabbedPane.addTab(tabhead, noChangeRequiredPanel);
  }

  /**
   * Appends a tab to the tabbed panel for all entities where the mass change has been skipped due to bound references.
   */
  private void addTabForBound()
  {
    List<IBaseSingleChangeResult> affectedEntities = new ArrayList<IEqmMassChangeResult.IBaseSingleChangeResult>();
    for (IBaseSingleChangeResult entry : massChangeResults)
    {
      if (entry
            .getResultType()
            .equals(SingleChangeResultType.SKIPPED_BOUND))
      {
        affectedEntities.add(entry);
      }
    }
    String tabhead =
        sectionHeaderPrefix +
         MDTEditorMessages.getMessage(MSG_ID_EQM_MASS_CHANGE_BOUND_LABEL, new Object[] {affectedEntities.size()});
    // Bound and locked entries use the detail-message panel type, so each row can carry its own
    // reason.
    boundPanel =
        new EqmMassChangeHierarchicalTableWithDetailMessagePanel("boundPanel_" + this.getName(), affectedEntities,
                                                                 EQM_MASS_CHANGE_BOUND_TAB_HELP_MSG_ID);
    tabbedPane.addTab(tabhead, boundPanel);
  }

  /**
   * Appends a tab to the tabbed panel for all entities where the mass change has been skipped because the entity was
   * locked or locking it failed.
   */
  private void addTabForLocked()
  {
    List<IBaseSingleChangeResult> affectedEntities = new ArrayList<IEqmMassChangeResult.IBaseSingleChangeResult>();
    for (IBaseSingleChangeResult entry : massChangeResults)
    {
      // Entities that were already locked and entities whose locking failed are listed together in
      // one tab.
      if (entry
            .getResultType()
            .equals(SingleChangeResultType.SKIPPED_LOCKED) || entry
                .getResultType()
                .equals(SingleChangeResultType.LOCKING_FAILED))
      {
        affectedEntities.add(entry);
      }
    }
    String tabhead =
        sectionHeaderPrefix + MDTEditorMessages.getMessage(MSG_ID_EQM_MASS_CHANGE_LOCKED_LABEL,
                                                           new Object[] {affectedEntities.size()});
    lockedPanel =
        new EqmMassChangeHierarchicalTableWithDetailMessagePanel("lockedPanel_" + this.getName(), affectedEntities,
                                                                 EQM_MASS_CHANGE_LOCKED_TAB_HELP_MSG_ID);
    tabbedPane.addTab(tabhead, lockedPanel);
  }

  /**
   * Appends a tab to the tabbed panel for all entities whose changes were rolled back since validation failed.
   */
  private void addTabForProcessedWithErrors()
  {
    List<IBaseSingleChangeResult> affectedEntities = new ArrayList<IEqmMassChangeResult.IBaseSingleChangeResult>();
    for (IBaseSingleChangeResult entry : massChangeResults)
    {
      if (entry
            .getResultType()
            .equals(SingleChangeResultType.ROLLBACK_SINCE_VALIDATION_FAILED))
      {
        affectedEntities.add(entry);
      }
    }
    // Unlike the skipped tabs, this header has no sectionHeaderPrefix, because these entities were
    // processed and then rolled back rather than skipped.
    String tabhead =
        MDTEditorMessages.getMessage(MSG_ID_EQM_MASS_CHANGE_PROCESSED_WITH_ERRORS_LABEL,
                                     new Object[] {affectedEntities.size()});
    // The validation-message panel type is used so the failed validation can be shown with each
    // entry.
    processedWithErrorsPanel =
        new EqmMassChangeHierarchicalTableWithValidationMessagePanel(
                                                                     "processedWithErrorsPanel_" +
                                                                     this.getName(), affectedEntities,
                                                                     EQM_MASS_CHANGE_PROCESSED_WITH_ERRORS_TAB_HELP_MSG_ID);
    tabbedPane.addTab(tabhead, processedWithErrorsPanel);
  }

  /**
   * @return <code>true</code> if at least one entity was or would be updated by the mass change
   */
  public boolean isUpdateAvailable()
  {
    // This is fixed once the constructor has run. It reflects only the PROCESSED_SUCCESSFULLY
    // entries.
    return updateAvailable;
  }

  /**
   * Provides the current result of the mass change as formatted string, with one section per result category.
   *
   * @param identifier
   *          the identifier for the entity to provide the mass change results for
   * @param shortDescription
   *          the short description for the entity to provide the mass change results for
   * @return a string with a header and, for each category, the number of entities and their listing, separated by
   *         separator lines
   */
  public String provideMassChangeResultAsString(String identifier, String shortDescription)
  {
    // This starts empty because it is filled only in UPDATE_ENTITIES mode, and it is appended only
    // in that mode.
    String numberOfProcessedEntitiesWithErrorsSection = "";
    String numberOfProcessedEntitiesSection;
    StringBuilder result = new StringBuilder();

    if (processingMode.equals(ProcessingMode.CALCULATE_CHANGES))
    {
      // Counts are taken from the panels' displayed entities rather than from massChangeResults,
      // so the text matches what the tabs show.
      numberOfProcessedEntitiesSection =
          MDTEditorMessages.getMessage(MSG_ID_EQM_MASS_CHANGE_WILL_BE_UPDATED_LABEL,
                                       new Object[] {updatedPanel.getNumberOfDisplayedEntities()}) +
              StringConstants.LINE_BREAK;
    }
    else
    {
      numberOfProcessedEntitiesSection =
          MDTEditorMessages.getMessage(MSG_ID_EQM_MASS_CHANGE_UPDATED_SUCCESSFULLY_LABEL,
                                       new Object[] {updatedPanel.getNumberOfDisplayedEntities()}) +
              StringConstants.LINE_BREAK;

      // processedWithErrorsPanel is non-null only in this branch, so it must not be read in
      // CALCULATE_CHANGES mode.
      numberOfProcessedEntitiesWithErrorsSection =
          MDTEditorMessages.getMessage(MSG_ID_EQM_MASS_CHANGE_PROCESSED_WITH_ERRORS_LABEL,
                                       new Object[] {processedWithErrorsPanel.getNumberOfDisplayedEntities()}) +
              StringConstants.LINE_BREAK;
    }
    String numberOfNoChangeNecessaryEntitiesSection =
        sectionHeaderPrefix +
         MDTEditorMessages.getMessage(MSG_ID_EQM_MASS_CHANGE_NO_CHANGE_REQUIRED_LABEL,
                                      new Object[] {noChangeRequiredPanel.getNumberOfDisplayedEntities()}) +
         StringConstants.LINE_BREAK;
    String numberOfBoundEntitiesSection =
        sectionHeaderPrefix +
         MDTEditorMessages.getMessage(MSG_ID_EQM_MASS_CHANGE_BOUND_LABEL,
                                      new Object[] {boundPanel.getNumberOfDisplayedEntities()}) +
         StringConstants.LINE_BREAK;
    String numberOfLockedEntitiesSection =
        sectionHeaderPrefix +
         MDTEditorMessages.getMessage(MSG_ID_EQM_MASS_CHANGE_LOCKED_LABEL,
                                      new Object[] {lockedPanel.getNumberOfDisplayedEntities()}) +
         StringConstants.LINE_BREAK;

    String compareResult;
    // The output is the header, then one block per category: separator, count line, separator,
    // listing. The blocks are separated by a further separator.
    result.append(createClipboardHeader(identifier, shortDescription));
    result.append(createSeparator(SECTION_SEPARATOR_LINE_LENGTH));
    result.append(numberOfProcessedEntitiesSection);
    result.append(createSeparator(SECTION_SEPARATOR_LINE_LENGTH));
    compareResult = updatedPanel.provideMassChangeResultAsString();
    result.append(compareResult);
    result.append(createSeparator(SECTION_SEPARATOR_LINE_LENGTH));
    result.append(numberOfNoChangeNecessaryEntitiesSection);
    result.append(createSeparator(SECTION_SEPARATOR_LINE_LENGTH));
    compareResult = noChangeRequiredPanel.provideMassChangeResultAsString();
    result.append(compareResult);
    result.append(createSeparator(SECTION_SEPARATOR_LINE_LENGTH));
    result.append(numberOfBoundEntitiesSection);
    result.append(createSeparator(SECTION_SEPARATOR_LINE_LENGTH));
    result.append(boundPanel.provideMassChangeResultAsString());
    result.append(createSeparator(SECTION_SEPARATOR_LINE_LENGTH));
    result.append(numberOfLockedEntitiesSection);
    result.append(createSeparator(SECTION_SEPARATOR_LINE_LENGTH));
    result.append(lockedPanel.provideMassChangeResultAsString());
    // This guard keeps the null processedWithErrorsPanel from being used in CALCULATE_CHANGES
    // mode.
    if (processingMode.equals(ProcessingMode.UPDATE_ENTITIES))
    {
      result.append(createSeparator(SECTION_SEPARATOR_LINE_LENGTH));
      result.append(numberOfProcessedEntitiesWithErrorsSection);
      result.append(createSeparator(SECTION_SEPARATOR_LINE_LENGTH));
      result.append(processedWithErrorsPanel.provideMassChangeResultAsString());
    }
    return result.toString();
  }

  /**
   * Creates the clipboard header.
   *
   * @param identifier
   *          the identifier
   * @param shortDescription
   *          the short description
   * @return the string builder
   */
  private StringBuilder createClipboardHeader(String identifier, String shortDescription)
  {
    StringBuilder header = new StringBuilder();
    String processingTypeMessage;
    if (processingMode.equals(ProcessingMode.CALCULATE_CHANGES))
    {
      processingTypeMessage =
          MDTEditorMessages.getMessage("EqmMassChangeExpectedChanges_Label");
    }
    else
    {
      processingTypeMessage =
          MDTEditorMessages.getMessage("EqmMassChangeUpdateResults_Label");
    }
    // StringUtils.isEmpty treats both null and "" as empty, and then the message without a short
    // description is chosen. Both arguments are passed either way.
    String entityText =
        MDTEditorMessages.getMessage(StringUtils.isEmpty(shortDescription) ?
                                          MSG_ID_EQM_OBJECT_NO_SHORT_DESCRIPTION :
                                            MSG_ID_EQM_OBJECT_WITH_SHORT_DESCRIPTION,
                                     new Object[] {identifier, shortDescription});
    header.append(MDTEditorMessages
                                   .getMessage("EqmMassChangeClipboardHeader_Label",
                                               new Object[] {processingTypeMessage, entityText}));
    header.append(StringConstants.LINE_BREAK);
    return header;
  }

  /**
   * Creates a separator with a certain length.
   *
   * @param length
   *          the number of characters
   * @return the separator string
   */
  static String createSeparator(int length)
  {
    // With SECTION_SEPARATOR_LINE_LENGTH = 131 this gives 131 dashes followed by one line break. A
    // length of 0 or less gives just the line break.
    return StringUtils.repeat("-", length) + StringConstants.LINE_BREAK;
  }

  /**
   * Creates a separator line with the given line length preceded by a line break.
   *
   * @param length
   *          the number of characters
   * @return the resulting separator + line break string
   */
  static String createSeparatorWithNewLine(int length)
  {
    // The leading line break ends an unterminated preceding line before the dashes start.
    return StringConstants.LINE_BREAK + createSeparator(length);
  }


}
