/*
 * Renders instruction tables and instruction links into a phase panel from process parameters of
 * two system parameter classes. addUIExtensionComponents walks the master/slave pairs in the order
 * getSortedMasterSlaveParamList returns them; the first instance of each pair selects the kind of
 * definition, and its second list supplies the rows. Table definitions load one table text per
 * slave instance and pass them to InstructionTextTableCreator, while link definitions load one
 * link per slave instance and pass them to InstructionLinkCreator. One flag carries across pairs
 * whether the previous element was a table showing all borders, so each table is built knowing its
 * predecessor's border setting.
 */
package com.talvaria.mes.apps.ebr.impl.phase;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.uiextensions.AbstractSystemParameterPhaseUIExtension;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.services.s88.ifc.processparameter.IMESParamInstructionLink;
import com.talvaria.mes.services.s88.ifc.processparameter.IMESParamInstructionLinkDefinition;
import com.talvaria.mes.services.s88.ifc.processparameter.IMESParamInstructionTableDefinition;
import com.talvaria.mes.services.s88.ifc.processparameter.IMESParamInstructionTableText;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterInstance;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JPanel;

import org.apache.commons.lang3.StringUtils;

/**
 * Phase UI extension displaying instruction tables and instruction links defined by system parameters.
 * 
 */
public class InstructionTextUIExtension extends AbstractSystemParameterPhaseUIExtension
{
  /**
   * Both creators are held per extension instance and reused for every table or link that
   * addUIExtensionComponents adds.
   */
  private InstructionTextTableCreator instructionTextTableCreator = new InstructionTextTableCreator();
  private InstructionLinkCreator instructionLinkCreator = new InstructionLinkCreator();

  @Override
  protected List<String> getRelevantSystemParamClassNames()
  {
    // These class names must match the strings compared in addUIExtensionComponents; a pair whose
    // first instance belongs to neither class is skipped there.
    return Arrays.asList("Instruction Link Definition (RS)",
                         "Instruction Table Definition (RS)");
  }

  @Override
  protected String getExtensionPanelName()
  {
    return "InstructionTextPanel";
  }

  @Override
  protected void addUIExtensionComponents(final IPhaseExecutor executor, final JPanel panel,
                                          final Map<String, Pair<IMESProcessParameterInstance, List<IMESProcessParameterInstance>>> phaseDataToActiveAnnotationsMap)
  {
    List<Pair<IMESProcessParameterInstance, List<IMESProcessParameterInstance>>> sortedMasterSlaveParamList = getSortedMasterSlaveParamList(phaseDataToActiveAnnotationsMap);
    // Starts false so that the first table is built as if no bordered table came before it.
    boolean showAllBorderLastTable = false;

    for (Pair<IMESProcessParameterInstance, List<IMESProcessParameterInstance>> pair : sortedMasterSlaveParamList)
    {
      if (checkParamClassNameEquals(pair.getFirst(), "Instruction Table Definition (RS)"))
      {
        // The definition data is read with the master instance's identifier; its show-all-borders
        // value is stored only after addTable, so the creator receives the previous table's value
        // rather than this one's.
        IMESParamInstructionTableDefinition param = executor.getProcessParameterData(IMESParamInstructionTableDefinition.class, pair.getFirst().getIdentifier());
        addTable(panel, param, showAllBorderLastTable, createTableModelDataBeans(executor, pair));
        showAllBorderLastTable = param.isShowAllBorders();
      }
      else if (checkParamClassNameEquals(pair.getFirst(), "Instruction Link Definition (RS)"))
      {
        IMESParamInstructionLinkDefinition param = executor.getProcessParameterData(IMESParamInstructionLinkDefinition.class, pair.getFirst().getIdentifier());
        List<IMESParamInstructionLink> slaveParams = getInstrLinkParamData(executor, pair);
        addLink(executor, panel, param, slaveParams);
        // A link breaks the run of tables, so for table (all borders), link, table the last table
        // receives false.
        showAllBorderLastTable = false;
      }
    }

  }

  /**
   * Creates and adds an instruction table on the provided panel. For formating information the required parameter is passed additionally.
   * 
   * @param instructionsPanel the panel to add the table to
   * @param tableDefinitionParam the instruction table definition parameter
   * @param showAllBorderLastTable whether the previous table showed all borders
   * @param model the table texts
   * 
   */
  private void addTable(final JPanel instructionsPanel, final IMESParamInstructionTableDefinition tableDefinitionParam, final boolean showAllBorderLastTable,
                       final List<IMESParamInstructionTableText> model)
  {
    // An empty row list adds nothing, yet the caller still stores this definition's border
    // setting, so a table that follows treats it as a bordered predecessor.
    if (!model.isEmpty())
    {
      JComponent tableInstructionTable = instructionTextTableCreator.createInstructionTable(tableDefinitionParam.getTableLayoutType(),
                                                                                             tableDefinitionParam.isFirstColumnNarrow(),
                                                                                             tableDefinitionParam.isShowAllBorders(), showAllBorderLastTable,
                                                                                             model);
      addToPanel(instructionsPanel, tableInstructionTable);
    }
  }

  private List<IMESParamInstructionTableText>
      createTableModelDataBeans(IPhaseExecutor executor,
                                Pair<IMESProcessParameterInstance, List<IMESProcessParameterInstance>> phaseDataRuntimeInstanceListPair)
  {
    List<IMESProcessParameterInstance> technicalRowList = phaseDataRuntimeInstanceListPair.getSecond();

    // Maps each slave instance to one table text in the slave list's order; an empty slave list
    // yields an empty list and therefore no table.
    return technicalRowList.stream().map(technicalRow -> executor.getProcessParameterData(IMESParamInstructionTableText.class,
                                                                                          technicalRow.getIdentifier()))
                           .collect(Collectors.toList());
  }

  private List<IMESParamInstructionLink> getInstrLinkParamData(IPhaseExecutor executor,
                                                               Pair<IMESProcessParameterInstance, List<IMESProcessParameterInstance>> phaseDataRuntimeInstanceListPair)
  {
    List<IMESProcessParameterInstance> technicalRowList = phaseDataRuntimeInstanceListPair.getSecond();
    // Uses the same mapping as for tables but reads link data; the list goes to the link creator
    // even when it is empty.
    return technicalRowList.stream().map(technicalRow -> executor.getProcessParameterData(IMESParamInstructionLink.class,
                                                                                          technicalRow.getIdentifier()))
                                    .collect(Collectors.toList());
  }

  /**
   * Creates and adds an instruction link on the provided panel. Also the required parameter for formating is passed.
   * 
   * @param executor
   * 
   * @param instructionsPanel
   * @param instrLinkDefinition - the active instruction definition parameter
   * @param instrLinkPlaceholders - the instruction link parameters of the definition
   */
  private void addLink(final IPhaseExecutor executor, final JPanel instructionsPanel, final IMESParamInstructionLinkDefinition instrLinkDefinition,
                       List<IMESParamInstructionLink> instrLinkPlaceholders)
  {
    // StringUtils.isBlank treats null, empty and whitespace-only text alike, and in each of those
    // cases no editor pane is created, whatever link parameters exist.
    if (StringUtils.isBlank(instrLinkDefinition.getInstructionText()))
    {
      // no instruction link definition entered => corresponding parameter value in master data is empty => do not display anything
      return;
    }

    JEditorPane editorPane = instructionLinkCreator.createInstructionLinkEditorPane(executor, instrLinkDefinition, instrLinkPlaceholders);
    addToPanel(instructionsPanel, editorPane);
  }
}
