/*
 * Writes warning-level log lines that describe which objects reference a given object, and
 * optionally copies each line into an Edit control. For plain Keyed objects, it calls the object's
 * own xref() and walks every referencing Keyed object depth-first. A set of "class name:key"
 * strings stops it from expanding any object twice, and unlisted types produce a "not yet
 * implemented" line. For IMESATObject wrappers it works on the underlying ATRow: it lists outgoing
 * references (->) from AtDefinitionUtility.getXRefsFrom and incoming ones (<-) from getXRefsTo,
 * indented by depth, with one shared ATRow set that marks repeats in parentheses. Every line is
 * formatted by getObjectId and sent through appendToOut.
 */
package com.talvaria.mes.commons.base.ifc.utility;

import com.datasweep.compatibility.client.ATDefinition;
import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.ActivitySet;
import com.datasweep.compatibility.client.Application;
import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.Carrier;
import com.datasweep.compatibility.client.DataDictionary;
import com.datasweep.compatibility.client.DataDictionaryClass;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.DsList;
import com.datasweep.compatibility.client.DsMessages;
import com.datasweep.compatibility.client.EventSheetHolder;
import com.datasweep.compatibility.client.FSMConfiguration;
import com.datasweep.compatibility.client.FlexibleStateModel;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.Location;
import com.datasweep.compatibility.client.MasterRecipe;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.OrderStepOutput;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.ProcessBillOfMaterials;
import com.datasweep.compatibility.client.ProcessOrder;
import com.datasweep.compatibility.client.ProductionLine;
import com.datasweep.compatibility.client.Report;
import com.datasweep.compatibility.client.ReportDesign;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.SemanticProperty;
import com.datasweep.compatibility.client.SemanticPropertySet;
import com.datasweep.compatibility.client.Site;
import com.datasweep.compatibility.client.State;
import com.datasweep.compatibility.client.StateProxy;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.compatibility.client.Subroutine;
import com.datasweep.compatibility.client.UDADefinition;
import com.datasweep.compatibility.client.UnitOfMeasure;
import com.datasweep.compatibility.client.User;
import com.datasweep.compatibility.client.UserGroup;
import com.datasweep.compatibility.client.WorkCenter;
import com.datasweep.compatibility.client.XRefResults;
import com.datasweep.compatibility.ui.Edit;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Provides logging utility methods to log x-refs.
 */
@SuppressWarnings("PMD.GodClass")
public class MESXRefLogger {

  /**
   * All output goes to this logger at warn level; the only exception is the failed X-ref lookup in
   * logXRefsToRoot, which is logged at error level together with its exception.
   */
  private static final Log LOGGER = LogFactory.getLog(MESXRefLogger.class);


  /**
   * Logs only; there is no Edit to mirror into and no title prefix.
   */
  public static void logXRefs(final Keyed keyedObject) {
    logXRefs(keyedObject, null);
  }

  /**
   * Same as the three-argument form without a title prefix.
   */
  public static void logXRefs(final Keyed keyedObject, final Edit out) {
    logXRefs(keyedObject, null, out);
  }

  /**
   * Writes a header line and then the reference tree. A non-empty identifierTitle is quoted and
   * put in front of the object id, e.g. title Order and id X give "\"Order\" X is referenced
   * by...".
   */
  public static void logXRefs(final Keyed keyedObject, final String identifierTitle, final Edit out) {

    String objectId = getObjectId(keyedObject);
    if (!StringUtils.isEmpty(identifierTitle)) {
      objectId = "\"" + identifierTitle + "\" " + objectId; //$NON-NLS-2$
    }
    // @no i18n
    final String message = objectId + " is referenced by following objects (directly or transitive): ";
    LOGGER.warn(message);
    // PMD Suppression justified: A new string has been created
    appendToOut(out, message); // NOPMD
    // The recursion starts with a fresh visited set, so separate top-level calls never suppress
    // each other's objects.
    logXRefsRecursive(keyedObject, out);
  }

  private static void logXRefsRecursive(final Keyed keyedObject, final Edit out) {
    logXRefsRecursive(keyedObject, out, new HashSet<String>());
  }

  /**
   * Marks the object visited, then picks its xref() call by runtime type. The first matching
   * branch wins, so an object that matches several checks uses the earliest one. It then reports
   * either the first error, the summary counts, or each referencing Keyed object, recursing into
   * each of those.
   */
  @SuppressWarnings("PMD.CyclomaticComplexity")
  private static void logXRefsRecursive(final Keyed keyedObject, final Edit out, final Set<String> visited) {
    // The class name is part of the entry, so equal keys of different classes stay distinct.
    // Set.add returns false on a repeat, which ends cycles such as A referencing B referencing A.
    if (!visited.add(keyedObject.getClass().getName() + ":" + keyedObject.getKey())) {
      return;
    }
    final Response response;
    if (keyedObject instanceof AccessPrivilege) {
      response = ((AccessPrivilege)keyedObject).xref();
    } else if (keyedObject instanceof ATDefinition) {
      response = ((ATDefinition)keyedObject).xref();
    } else if (keyedObject instanceof Carrier) {
      response = ((Carrier)keyedObject).xref();
    } else if (keyedObject instanceof DsMessages) {
      response = ((DsMessages)keyedObject).xref();
    } else if (keyedObject instanceof DsList) {
      response = ((DsList)keyedObject).xref();
    } else if (keyedObject instanceof EventSheetHolder) {
      response = ((EventSheetHolder)keyedObject).xref();
    } else if (keyedObject instanceof Location) {
      response = ((Location)keyedObject).xref();
    } else if (keyedObject instanceof MasterRecipe) {
      response = ((MasterRecipe)keyedObject).xref();
    } else if (keyedObject instanceof Part) {
      response = ((Part)keyedObject).xref();
    } else if (keyedObject instanceof ProductionLine) {
      response = ((ProductionLine)keyedObject).xref();
    } else if (keyedObject instanceof ReportDesign) {
      response = ((ReportDesign)keyedObject).xref();
    } else if (keyedObject instanceof Site) {
      response = ((Site)keyedObject).xref();
    } else if (keyedObject instanceof Station) {
      response = ((Station)keyedObject).xref();
    } else if (keyedObject instanceof Subroutine) {
      response = ((Subroutine)keyedObject).xref();
    } else if (keyedObject instanceof UserGroup) {
      response = ((UserGroup)keyedObject).xref();
    } else if (keyedObject instanceof User) {
      response = ((User)keyedObject).xref();
    } else if (keyedObject instanceof UnitOfMeasure) {
      response = ((UnitOfMeasure)keyedObject).xref();
    } else if (keyedObject instanceof WorkCenter) {
      response = ((WorkCenter)keyedObject).xref();
    } else if ((keyedObject instanceof Application) || (keyedObject instanceof ProcessOrder)
        || (keyedObject instanceof ProcessBillOfMaterials) || (keyedObject instanceof ATRow)
        || (keyedObject instanceof Batch) || (keyedObject instanceof Sublot) || (keyedObject instanceof OrderStep)
        || (keyedObject instanceof OrderStepInput) || (keyedObject instanceof OrderStepOutput)
        || (keyedObject instanceof State) || (keyedObject instanceof DataDictionary)
        || (keyedObject instanceof StateProxy) || (keyedObject instanceof ActivitySet)
        || (keyedObject instanceof UDADefinition) || (keyedObject instanceof Report)
        || (keyedObject instanceof FlexibleStateModel) || (keyedObject instanceof FSMConfiguration)
        || (keyedObject instanceof SemanticProperty) || (keyedObject instanceof SemanticPropertySet)) {
      // These types are recognised but have no X-ref call here, so they produce no output and no
      // recursion; the null response returns at the next check.
      response = null;
    } else {
      // @non-nls
      final String message = "'logXRefs' not yet implemented for Keyed '"
          + keyedObject.getClass().getSimpleName() + "'.";
      // An unlisted type gets only this message; its references are not explored.
      LOGGER.warn(message);
      // PMD Suppression justified: A new string has been created
      appendToOut(out, message); // NOPMD
      return;
    }

    if (response == null) {
      return;
    }
    // Only the first error message is reported, and this branch of the walk stops there.
    if (response.isError()) {
      final String firstErrorMessage = response.getFirstErrorMessage();
      LOGGER.warn(firstErrorMessage);
      // PMD Suppression justified: A new string has been created
      appendToOut(out, firstErrorMessage); // NOPMD
      return;
    }
    // The code relies on a non-error xref response carrying an XRefResults.
    final XRefResults result = (XRefResults)response.getResult();

    @SuppressWarnings("unchecked")
    final List<Object> objects = result.getObjects();
    // When no individual objects come back, only non-zero counts are reported. For example, 3
    // ATRows and zero of everything else gives the single line "-> 3 ATRows" followed by the
    // platform line separator; if all counts are zero, nothing is written.
    if ((objects == null) || objects.isEmpty()) {
      String counts = "";
      if (result.getAtRowCount() > 0) {
        counts += String.format("-> %d ATRows%n", result.getAtRowCount());
      }
      if (result.getControlRecipeCount() > 0) {
        counts += String.format("-> %d ControlRecipes%n", result.getControlRecipeCount());
      }
      if (result.getOrderStepCount() > 0) {
        counts += String.format("-> %d OrderSteps%n", result.getOrderStepCount());
      }
      if (result.getSublotCount() > 0) {
        counts += String.format("-> %d Sublots%n", result.getSublotCount());
      }
      if (StringUtils.isNotEmpty(counts)) {
        LOGGER.warn(counts);
        // PMD Suppression justified: A new string has been created
        appendToOut(out, counts); // NOPMD
      }
      return;
    }
    // Entries that are not Keyed are skipped. Lines are not indented, so depth is not visible. An
    // object already visited is still printed here, but the recursive call returns at once, so it
    // is not expanded again.
    for (final Object object : objects) {
      if (object instanceof Keyed) {
        final Keyed keyed = (Keyed)object;
        // @non-nls
        final String message = "-> " + getObjectId(keyed);
        LOGGER.warn(message);
        // PMD Suppression justified: A new string has been created
        appendToOut(out, message); // NOPMD
        logXRefsRecursive(keyed, out, visited);
      }
    }
  }

  public static void logXRefs(final IMESATObject mesAtObject) {
    logXRefs(mesAtObject, null);
  }

  public static void logXRefs(final IMESATObject mesAtObject, final Edit out) {
    logXRefs(mesAtObject, null, out);
  }

  /**
   * The header says "references / is referenced by" because both directions are walked, starting
   * from the wrapper's ATRow.
   */
  public static void logXRefs(final IMESATObject mesAtObject, final String identifierTitle, final Edit out) {

    String objectId = getObjectId(mesAtObject);
    if (!StringUtils.isEmpty(identifierTitle)) {
      objectId = "\"" + identifierTitle + "\" " + objectId; //$NON-NLS-2$
    }
    // @no i18n
    final String message = objectId + " references / is referenced by following objects (directly or transitive): ";
    LOGGER.warn(message);
    // PMD Suppression justified: A new string has been created
    appendToOut(out, message); // NOPMD

    final ATRow atRow = mesAtObject.getATRow();
    final Set<ATRow> alreadyFoundObjects = new HashSet<ATRow>();
    // The root goes into the set first, so any reference back to it is shown in parentheses and is
    // not expanded again.
    alreadyFoundObjects.add(atRow);
    // Outgoing references are listed before incoming ones, both at depth 1, and both share
    // alreadyFoundObjects.
    logXRefsFromRoot(atRow, 1, alreadyFoundObjects, out);
    logXRefsToRoot(atRow, 1, alreadyFoundObjects, out);
  }

  /**
   * For each row that references rootAtRow, prints "<- id", or "<- (id)" if the row was seen
   * before. It then lists that row's outgoing references one level deeper, and follows its own
   * incoming references only when the row is new.
   */
  private static void logXRefsToRoot(final ATRow rootAtRow, final int recursionDepth,
      final Set<ATRow> alreadyFoundObjects, final Edit out) {

    String message;
    final Set<ATRow> xRefsTo;
    try {
      xRefsTo = AtDefinitionUtility.getXRefsTo(rootAtRow, false);
    } catch (final DatasweepException e) {
      // On failure, the message and exception are logged and appended, and only this branch is
      // abandoned; callers higher up continue with their remaining rows.
      final String errorMessage = MESRuntimeException.buildMessage("Retrieving X-Refs of AT-row failed", e);
      LOGGER.error(errorMessage, e);
      // PMD Suppression justified: A new string has been created
      appendToOut(out, errorMessage); // NOPMD
      return;
    }

    for (final ATRow xRefTo : xRefsTo) {

      if (alreadyFoundObjects.contains(xRefTo)) {
        message = getBlanksForRecursionDepths(recursionDepth) + "<- (" + getObjectId(xRefTo) + ")";
        LOGGER.warn(message);
        // PMD Suppression justified: A new string has been created
        appendToOut(out, message); // NOPMD
      } else {
        message = getBlanksForRecursionDepths(recursionDepth) + "<- " + getObjectId(xRefTo);
        LOGGER.warn(message);
        // PMD Suppression justified: A new string has been created
        appendToOut(out, message); // NOPMD
      }

      // Runs even for rows already seen, so a row reached again still shows its outgoing
      // references; this can also add further rows to the set.
      logXRefsFromRoot(xRefTo, recursionDepth + 1, alreadyFoundObjects, out);
      if (!alreadyFoundObjects.contains(xRefTo)) {
        // Adding the row before recursing keeps a cycle of incoming references from looping
        // forever.
        alreadyFoundObjects.add(xRefTo);
        logXRefsToRoot(xRefTo, recursionDepth + 1, alreadyFoundObjects, out);
      }
    }
  }

  /**
   * Lists one level of outgoing references without recursing. ATRow targets are recorded in the
   * shared set and shown in parentheses on a repeat. Other Keyed targets are always printed
   * plainly and never recorded.
   */
  private static void logXRefsFromRoot(final ATRow rootAtRow, final int recursionDepth,
      final Set<ATRow> alreadyFoundObjects, final Edit out) {

    for (final Keyed xRefFrom : AtDefinitionUtility.getXRefsFrom(rootAtRow, false)) {

      String message;
      if (xRefFrom instanceof ATRow) {
        if (alreadyFoundObjects.contains(xRefFrom)) {
          message = getBlanksForRecursionDepths(recursionDepth) + "-> (" + getObjectId(xRefFrom) + ")";
          LOGGER.warn(message);
          // PMD Suppression justified: A new string has been created
          appendToOut(out, message); // NOPMD
          continue;
        }
        // Recording the row means any later appearance in the walk, including in logXRefsToRoot,
        // is shown in parentheses, and logXRefsToRoot will not expand it.
        alreadyFoundObjects.add((ATRow)xRefFrom);

        message = getBlanksForRecursionDepths(recursionDepth) + "-> " + getObjectId(xRefFrom);
        LOGGER.warn(message);
        // PMD Suppression justified: A new string has been created
        appendToOut(out, message); // NOPMD
        continue;
      }

      message = getBlanksForRecursionDepths(recursionDepth) + "-> " + getObjectId(xRefFrom);
      LOGGER.warn(message);
      // PMD Suppression justified: A new string has been created
      appendToOut(out, message); // NOPMD
    }
  }

  /**
   * Three blanks per level, e.g. depth 2 gives six blanks; depth 0 or below gives an empty string.
   */
  private static String getBlanksForRecursionDepths(final int depths) {
    final StringBuilder fill = new StringBuilder();
    for (int i = 0; i < depths; i++) {
      fill.append("   ");
    }
    return fill.toString();
  }

  /**
   * Builds "type 'title' ('more', ...) [key]". The titles are the name, then a display name that
   * differs from it, then for ATRows the MES object's display name and the row identifier, all
   * without duplicates. For example, a Part named P1 with display name Pump, class display name
   * "Part" and key 42 gives "Part 'P1' ('Pump') [42]".
   */
  private static String getObjectId(final Keyed keyedObject) {
    final String key = Long.toString(keyedObject.getKey());

    String type = keyedObject.getClass().getSimpleName();
    final List<String> titles = new ArrayList<>();
    titles.add(keyedObject.getName());
    final String displayName = ExtendedBeanUtility.getDisplayName(keyedObject);
    if (!titles.contains(displayName)) {
      titles.add(displayName);
    }
    if (keyedObject instanceof ATRow) {
      final ATRow atRow = (ATRow)keyedObject;
      String objectRepr = "";
      // When a data dictionary class is found for the AT definition name, that class is loaded
      // reflectively and the instance is fetched by the row key. The type then reads "<simple
      // class name> <AT definition name>"; without a class, it is just the AT definition name.
      final DataDictionaryClass dataDictionaryClass =
          DataDictionaryUtility.getDataDictionaryClassForAT(atRow.getATDefinition().getName());
      if (dataDictionaryClass != null) {
        Class aClass = ReflectionUtility.getClass(dataDictionaryClass.getName());
        final IMESATObject mesAtObject = MESATObjectManager.getInstance(aClass, atRow.getKey());
        objectRepr += mesAtObject.getClass().getSimpleName();
        final String keyTitle = ExtendedBeanUtility.getDisplayName(mesAtObject);
        if (!titles.contains(keyTitle)) {
          titles.add(keyTitle);
        }
      }
      final String identifier = AtDefinitionUtility.getIdentifier(atRow);
      if (!titles.contains(identifier)) {
        titles.add(identifier);
      }
      if (!objectRepr.isEmpty()) {
        objectRepr += " ";
      }
      type = objectRepr + atRow.getATDefinition().getName();
    } else {
      final String classDisplayName = ExtendedBeanUtility.getDisplayName(keyedObject.getClass());
      // The class display name is added in parentheses only when it differs from the simple class
      // name.
      if (!type.equals(classDisplayName)) {
        type += " (" + classDisplayName + ")";
      }
    }
    // The first title stands alone and the rest are comma-separated in parentheses, e.g. titles a,
    // b, c give "'a' ('b', 'c')".
    final StringBuilder sb = new StringBuilder("'" + titles.get(0) + "'");
    if (titles.size() > 1) {
      boolean first = true;
      sb.append(" (");
      for (int i = 1; i < titles.size(); i++) {
        if (!first) {
          sb.append(", ");
        }
        sb.append("'").append(titles.get(i)).append("'");
        first = false;
      }
      sb.append(")");
    }
    return type + " " + sb.toString() + " [" + key + "]";
  }

  /**
   * Delegating to the ATRow form makes both entry points format ids identically.
   */
  private static String getObjectId(final IMESATObject mesAtObject) {
    return getObjectId(mesAtObject.getATRow());
  }

  /**
   * A null Edit means log only. Each message is added with a line break after rereading the whole
   * current text, so the cost of each call grows with the output already written.
   */
  private static void appendToOut(final Edit out, final String message) {
    if (out != null) {
      final String text = out.getText();
      out.setText(text + message + StringConstants.LINE_BREAK);
    }
  }
}
