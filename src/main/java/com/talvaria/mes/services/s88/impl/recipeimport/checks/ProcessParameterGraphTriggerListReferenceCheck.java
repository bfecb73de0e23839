/*
 * Checks a parameter value of the form purpose, colon, semicolon-separated triggers against the
 * status graphs stored for that purpose. checkReference splits the value, resolves the purpose in
 * the S88StatusGraphPurpose choice list and then calls loadTriggersForGraphsWithPurpose. That
 * method collects the non-system trigger identifiers of every graph with the purpose whose current
 * state is not retired. An unknown purpose throws an exception, while an unknown trigger returns a
 * warning.
 */
package com.talvaria.mes.services.s88.impl.recipeimport.checks;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.fsm.FSMHelper;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88.ifc.ConstantMessageArgument;
import com.talvaria.mes.services.s88.ifc.ILocalizableMessageArgument;
import com.talvaria.mes.services.s88.ifc.LocalizableMessageArgument;
import com.talvaria.mes.services.s88.ifc.recipeimport.checks.AbstractProcessParameterOneAttributeReferenceCheck;
import com.talvaria.mes.services.s88.ifc.recipeimport.checks.MessageData;
import com.talvaria.mes.services.s88.ifc.recipeimport.checks.ProcessParameterSoftReferenceCheckException;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTrigger;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IS88StatusGraphService;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * Soft reference check for a list of status graph triggers. Checks for each status graph trigger for the given purpose if it
 * is assigned to an active status graph.
 */
public class ProcessParameterGraphTriggerListReferenceCheck
    extends AbstractProcessParameterOneAttributeReferenceCheck
{
  /**
   * Localized key for the missing-trigger warning; its arguments are the purpose, localized from
   * its choice list, and the trigger as written.
   */
  private static final String MSGID_EXPECTED_STATUS_GRAPH_FOR_PURPOSE_AND_TRIGGER_DOES_NOT_EXIST =
      "expectedStatusGraphForPurposeAndTriggerDoesNotExist_WarningMsg";

  /**
   * @see com.talvaria.mes.services.s88.ifc.recipeimport.checks.AbstractProcessParameterOneAttributeReferenceCheck#checkReference(java.lang.String,
   *      java.lang.String)
   */
  @Override
  protected MessageData checkReference(final String stringValue, final String attributeName)
      throws ProcessParameterSoftReferenceCheckException
  {
    // For example, "P:T1;T2" splits into "P" and "T1;T2", while a value with no colon gives a
    // single part that holds only the purpose.
    String[] purposeAndTriggerListSplit = stringValue.split(SpecialChar.COLON.getUnescapedRegex());
    if (purposeAndTriggerListSplit.length > 0)
    {
      // Stays empty when the purpose part is empty, and the choice list lookup below then runs
      // with the empty identifier.
      String purposeId = "";
      String purposeIdWithSpecialChars = purposeAndTriggerListSplit[0];
      if (!StringUtils.isEmpty(purposeIdWithSpecialChars))
      {
        purposeId = SpecialChar.unescapeSpecialChars(purposeIdWithSpecialChars);
      }
      IMESChoiceElement purpose =
          MESChoiceListHelper.getChoiceElement("S88StatusGraphPurpose", purposeId);
      // An unresolvable purpose throws a ProcessParameterSoftReferenceCheckException instead of
      // returning a warning.
      if (purpose == null)
      {
        throw new ProcessParameterSoftReferenceCheckException(
            "The purpose " + stringValue + " in " + "S88StatusGraphPurpose" + " choice list"
                + " does not exist.");
      }
      // Triggers are checked only when the value has exactly two parts, so a purpose with no
      // trigger list passes once the purpose itself resolves.
      if (purposeAndTriggerListSplit.length == 2)
      {
        // The set is loaded once per value, so every trigger in the list is checked against the
        // same snapshot.
        Set<String> activeTriggers = loadTriggersForGraphsWithPurpose(purpose);
        String triggerListWithSpecialChars = purposeAndTriggerListSplit[1];
        List<String> triggersWithoutSpecialChars =
            Arrays.asList(triggerListWithSpecialChars.split(SpecialChar.SEMICOLON.getUnescapedRegex()));
        // The loop returns on the first trigger not found, so later missing triggers in the same
        // list are not reported.
        for (String trigger : triggersWithoutSpecialChars)
        {
          // Escapes are removed before the lookup because the loaded identifiers are compared in
          // their plain form.
          String unescapedTrigger = SpecialChar.unescapeSpecialChars(trigger);
          if (!activeTriggers.contains(unescapedTrigger))
          {
            return new MessageData(
                "For the purpose " + purpose.getMeaning() + " an active status graph with trigger " + trigger
                + " does not exist.",
                getMessagePack(),
                MSGID_EXPECTED_STATUS_GRAPH_FOR_PURPOSE_AND_TRIGGER_DOES_NOT_EXIST,
                Arrays.<ILocalizableMessageArgument>asList(
                    new LocalizableMessageArgument(purpose.getChoiceList().getMessagePackName(), purpose.getMessageID()),
                    new ConstantMessageArgument(trigger)),
                attributeName);
          }
        }
      }
    }
    // Reached when the purpose resolves and every listed trigger is in the set; null means there
    // is no warning.
    return null;
  }

  /**
   * Returns all identifiers of the status graph triggers which are different to the system-created triggers for active status
   * graphs with the given purpose.
   *
   * @param purpose The purpose to load the graphs for.
   */
  private Set<String> loadTriggersForGraphsWithPurpose(IMESChoiceElement purpose)
  {
    // All graphs with this purpose are loaded, and retired ones are filtered out in the loop.
    List<? extends IMESS88StatusGraph> graphs =
        ServiceFactory.getService(IS88StatusGraphService.class).loadGraphsFromDBByPurpose(
            purpose);
    // A set is used so that a trigger identifier shared by several graphs is counted once and
    // looked up quickly.
    Set<String> result = new HashSet<String>();
    for(IMESS88StatusGraph graph: graphs)
    {
      // Graphs whose current status has the retired flag set add no triggers.
      if(isCurrentStateRetired(graph))
      {
        continue;
      }
      List<? extends IMESS88StatusGraphTrigger> triggers = graph.getTriggers();
      for (IMESS88StatusGraphTrigger trigger : triggers)
      {
        // System-created triggers are never added, so naming one in the parameter value always
        // produces a warning.
        if(trigger.getSystemCreated())
        {
          continue;
        }
        result.add(trigger.getIdentifier());
      }
    }
    return result;
  }
  
  private boolean isCurrentStateRetired(IMESS88StatusGraph statusGraph)
  {
    // Reads the boolean status property "mes.statusControlled.Retired" from the graph's current
    // status through FSMHelper.
    return FSMHelper.getBooleanProperty(statusGraph.getStatus(), "mes.statusControlled.Retired");
  }

}
