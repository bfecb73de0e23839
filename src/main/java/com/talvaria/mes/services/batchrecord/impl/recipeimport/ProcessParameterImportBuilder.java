/*
 * Builds a compact process parameter from a B2MML BatchParameterType during recipe import.
 * getParameter looks up the parameter class by the parameter ID, then creates a process parameter
 * instance and a data object for that class. It copies the common attributes and walks the
 * sub-parameters, each of which either stores a constant in a data row column or registers an
 * input expression. Each failing step in getParameter reports an XML error through the inherited
 * helpers and returns a false/null pair. Soft references in the filled data are then checked, with
 * any resulting messages added as warnings to both the message pool and the XML.
 */
package com.talvaria.mes.services.batchrecord.impl.recipeimport;

import com.datasweep.compatibility.client.ATColumnDefinition;
import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;
import com.talvaria.mes.services.batchrecord.ifc.B2MMLConvertorHelper;
import com.talvaria.mes.services.batchrecord.ifc.EnumDataInterpretationType;
import com.talvaria.mes.services.batchrecord.ifc.IParameterImportBuilder;
import com.talvaria.mes.services.batchrecord.impl.converter.LockFreezeB2MMLHelper;
import com.talvaria.mes.services.s88.ifc.IS88LibraryService;
import com.talvaria.mes.services.s88.ifc.IS88RecipeService;
import com.talvaria.mes.services.s88.ifc.library.IMESParameterClass;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterInstance;
import com.talvaria.mes.services.s88.ifc.recipe.IS88Parameter;
import com.talvaria.mes.services.s88.ifc.recipe.InputExpressionContainer;
import com.talvaria.mes.services.s88.ifc.recipe.compact.CompactCheckMessageLevel;
import com.talvaria.mes.services.s88.ifc.recipe.compact.CompactCheckMessageReferenceKind;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactCheckMessagesPool;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactParameter;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactProcessParameter;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactRecipeEntityTreeNode;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactS88RecipeService;
import com.talvaria.mes.services.s88.ifc.recipeimport.checks.MessageData;
import com.talvaria.mes.services.s88.ifc.recipeimport.checks.ProcessParameterSoftReferenceCheckException;
import com.talvaria.mes.services.s88.ifc.utility.MESAtColumnNameManager;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.mesa.xml.b2MMLV0600.BatchParameterType;
import org.mesa.xml.b2MMLV0600.BatchValueType;
import org.mesa.xml.b2MMLV0600.DataInterpretationType;
import org.mesa.xml.b2MMLV0600.ParameterTypeType;
import org.mesa.xml.b2MMLV0600.ValueStringType;

public class ProcessParameterImportBuilder extends AbstractParameterImportBuilder
      implements IParameterImportBuilder {

   /**
    * Optional column on the compact parameter's row; it is read only when the row's AT definition
    * declares it.
    */
   private static final String ATTRIBUTE_PARAMETER_INTERNAL_IDENTIFIER = "X_identifier";

   /**
    * The message pool and the tree node are handed unchanged to the base builder, whose error and
    * warning helpers write into that pool.
    */
   ProcessParameterImportBuilder(final ICompactCheckMessagesPool messagePool,
         final ICompactRecipeEntityTreeNode compactEntity) {
      super(messagePool, compactEntity);
   }

   /**
    * Returns (true, parameter) on success and (false, null) as soon as the class lookup, the
    * common attributes or any sub-parameter value fails. The order matters: both AT rows must
    * exist before the compact wrapper is built, and the values must be stored before soft
    * references are checked.
    */
   @Override
   public Pair<Boolean, ICompactParameter> getParameter(final BatchParameterType param) {

      final IMESParameterClass parameterClass = getParameterClass(param);
      if (parameterClass == null) {
         return new Pair<>(Boolean.valueOf(false), null);
      }

      // The instance is created from the resolved class, so its row follows that class's
      // definition.
      final IMESProcessParameterInstance processParameterInst = ServiceFactory
            .getService(IS88RecipeService.class).createMESProcessParameterInstance(parameterClass);
      // Fails only when a criticality is given but no matching choice list value is found.
      if (!this.populateCommonProcessParameterAttributes(param, processParameterInst)) {
         return new Pair<>(Boolean.valueOf(false), null);
      }

      final ATRow processParameterInstATRow = processParameterInst.getATRow();

      // The data object is a separate row from the instance row; the compact wrapper holds both.
      final IMESProcessParameterData parameterData = createProcessParameterData(parameterClass);
      final ATRow parameterDataATRow = parameterData.getATRow();

      final ICompactProcessParameter compactProcessParameter =
            ServiceFactory.getService(ICompactS88RecipeService.class)
                  .createCompactProcessParameter(processParameterInstATRow, parameterDataATRow);

      if (!this.getProcessParameterValues(param, parameterClass, processParameterInst, parameterData,
            compactProcessParameter)) {
         return new Pair<>(Boolean.valueOf(false), null);
      }
      // This step runs after the values are stored so that it sees them; a check exception here
      // becomes an XML error, but the method still returns true.
      checkAndFixSoftReferences(param, parameterData, compactProcessParameter);

      addMissingReferenesMessages(compactProcessParameter);

      return new Pair<>(Boolean.valueOf(true), compactProcessParameter);
   }

   /**
    * The check uses the parameter ID, the phase library name and the optional internal identifier.
    * Any returned messages become warnings, and a ProcessParameterSoftReferenceCheckException is
    * turned into an XML error on the parameter instead of propagating.
    */
   private void checkAndFixSoftReferences(final BatchParameterType param,
         final IMESProcessParameterData parameterData,
         final ICompactProcessParameter compactProcessParameter) {
      String paramName = param.getID().getStringValue();
      try {
         List<MessageData> messageData =
               parameterData.checkAndFixSoftReferences(paramName, getPhaseLibName(),
                     getInternalIdentifier(compactProcessParameter));
         addWarnings(param, messageData, compactProcessParameter);

      } catch (ProcessParameterSoftReferenceCheckException e) {
         addXMLError(e.getMessage(), param);
      }
   }

   /**
    * Returns null when the row's AT definition has no such column; otherwise the stored value is
    * cast to String.
    */
   private String getInternalIdentifier(final ICompactProcessParameter compactProcessParameter) {
      String internalIdentifier = null;
      if (compactProcessParameter.getATRowInstance().getATDefinition()
            .getATColumnDefinition(ATTRIBUTE_PARAMETER_INTERNAL_IDENTIFIER) != null) {
         internalIdentifier = (String) compactProcessParameter.getATRowInstance()
               .getValue(ATTRIBUTE_PARAMETER_INTERNAL_IDENTIFIER);
      }
      return internalIdentifier;
   }

   /**
    * Each message is reported twice: as a WARNING in the compact message pool with the fixed code
    * "0160RS", referencing only this parameter and the message's attribute name, and as an XML
    * warning on the source element. An empty list adds nothing.
    */
   private void addWarnings(final BatchParameterType param, final List<MessageData> messageData,
         final ICompactProcessParameter compactProcessParameter) {
      for (MessageData message : messageData) {
         getMessagePool().addCompactCheckMessage(message.getMessagePack(), message.getMessageID(),
               message.getMessageArguments(), "0160RS",
               CompactCheckMessageLevel.WARNING, CompactCheckMessageReferenceKind.PARAMETER, null,
               Arrays.asList(new ICompactParameter[] {compactProcessParameter}), message.getAttributeName());
         addXMLWarning(message.getWarningMessage(), param);
      }
   }

   /**
    * Resolves the column prefix and the column list once and reuses them for every sub-parameter.
    * It stops at the first sub-parameter that fails, so values from earlier ones stay in the row;
    * an empty sub-parameter list yields true.
    */
   private boolean getProcessParameterValues(final BatchParameterType param,
         final IMESParameterClass parameterClass,
         final IMESProcessParameterInstance processParameterInst,
         final IMESProcessParameterData parameterData,
         final ICompactProcessParameter compactProcessParameter) {
      final String columnPrefix =
            MESAtColumnNameManager.getATDefinitionPrefixOfParameterData(parameterData.getATDefinition(),
                  processParameterInst);
      final ATRow atRow = parameterData.getATRow();
      final List<ATColumnDefinition> columnDefs = atRow.getATDefinition().getATColumnDefinitions();

      for (Iterator<BatchParameterType> it = param.getParameterList().iterator(); it.hasNext(); ) {
         final BatchParameterType subParam = it.next();
         if (!getProcessParameterValue(subParam, compactProcessParameter, parameterClass,
               columnDefs,
               atRow, columnPrefix)) {
            return false;
         }
      }
      return true;
   }

   /**
    * A sub-parameter is accepted only with ParameterType Other and the other value
    * "InputExpression", a column matching its ID, and exactly one value. Any other case adds an
    * XML error and returns false. Only a value that passes checkBatchValueMatchesATColumn is
    * stored or registered.
    */
   private boolean getProcessParameterValue(final BatchParameterType aParam,
         final ICompactProcessParameter compactProcessParameter,
         final IMESParameterClass parameterClass,
         final List<ATColumnDefinition> columnDefs, final ATRow atRow, final String columnPrefix) {

      final String paramId = aParam.getID().getStringValue();

      ParameterTypeType parameterTypeType = aParam.getParameterType();
      String parameterTypeResolved = parameterTypeType.getStringValue();
      String parameterTypeResolvedOther = parameterTypeType.getOtherValue();
      if (!(parameterTypeResolved.equals("Other") && parameterTypeResolvedOther
            .equals("InputExpression"))) {
         addXMLError("Only ParameterType Other = 'InputExpression' is expected",
               parameterTypeType);
         return false;
      }

      // The column is looked up by the sub-parameter ID, with or without the class's instance
      // prefix.
      final ATColumnDefinition atColDef = getAtColDef(parameterClass, columnDefs, paramId);
      if (atColDef == null) {
         addDoesNotExistXMLError("A parameter with ID", paramId,
               " for parameter class " + parameterClass.getName(), aParam);
         return false;
      }

      String parameterType = parameterTypeType.getStringValue();
      String other = parameterTypeType.getOtherValue();
      if (parameterType.equals("Other") && other.equals("InputExpression")) {
         // Later steps read only value index 0, so this check keeps them from indexing past an
         // empty list or ignoring extra values.
         if (aParam.getValueList().size() != 1) {
            addXMLError("Exactly 1 value per parameter is expected", aParam);
            return false;
         }
         if (checkBatchValueMatchesATColumn(aParam.getValueArray(0), atColDef)) {
            return getProcessParameterValue(compactProcessParameter, columnPrefix, atRow, aParam,
                  atColDef);
         }
      } else {
         addXMLError("Only ParameterType Other = 'InputExpression' is expected", aParam);
         return false;
      }
      return true;
   }

   /**
    * Returns the first column in list order whose name equals either the class's instance prefix
    * plus the ID or the bare ID. For example, with prefix "P_" and ID "Temp", a column named
    * "P_Temp" or "Temp" matches. Returns null when none matches.
    */
   private ATColumnDefinition getAtColDef(final IMESParameterClass parameterClass,
         final List<ATColumnDefinition> columnDefs,
         final String attributeName) {
      for (Iterator<ATColumnDefinition> subIt = columnDefs.iterator(); subIt.hasNext(); ) {
         final ATColumnDefinition subDef = subIt.next();
         if (subDef.getName().equals(parameterClass.getInstanceATDefinitionPrefix() + attributeName) || subDef
               .getName().equals(attributeName)) {
            return subDef;
         }
      }
      return null;
   }

   /**
    * The target attribute name comes from the first value string's name. When that name equals the
    * parameter ID, it is instead derived from the ID by stripping or mapping the column prefix. A
    * Constant interpretation writes the value into the data row; every other interpretation is
    * treated as an expression.
    */
   private boolean getProcessParameterValue(final ICompactProcessParameter compactProcessParameter,
         final String columnPrefix, final ATRow atRow, final BatchParameterType aParam,
         final ATColumnDefinition atColDef) {

      final BatchValueType valueType = aParam.getValueArray(0);
      final DataInterpretationType dataInterpretationType = valueType.getDataInterpretation();
      final String id = aParam.getID().getStringValue();
      String name = valueType.getValueStringList().get(0).getName();
      if (StringUtils.equals(name, id)) {
         name =
               MESAtColumnNameManager.getAttributeNameForAtColumnName(id, columnPrefix);
      }
      if (dataInterpretationType.getStringValue()
            .equals(EnumDataInterpretationType.CONSTANT.toString())) {
         return storeBatchValueInATColumnValue(valueType, atColDef, atRow, name);
      } else {
         return addInputExpression(compactProcessParameter, aParam, name);
      }
   }

   /**
    * A null container means the interpretation was none of the supported kinds; an XML error is
    * added on the DataInterpretation element and false is returned.
    */
   private boolean addInputExpression(final ICompactProcessParameter compactProcessParameter,
         final BatchParameterType aParam, final String name) {
      final InputExpressionContainer inputExpressionContainer =
            createInputExpressionContainer(aParam);
      if (inputExpressionContainer == null) {
         addXMLError(
               "Only 'Constant', 'Equation', 'EquationWithExternalReference' or "
                     + "'EquationWithResolvedReference' are expected as DataInterpretation",
               aParam.getValueArray(0).getDataInterpretation());
         return false;
      } else {
         compactProcessParameter.addInputExpression(name, inputExpressionContainer);
         return true;
      }
   }

   /**
    * Maps the interpretation to two flags. Equation gives false/false. Other with
    * "EquationWithExternalReference" gives true/false, and Other with
    * "EquationWithResolvedReference" gives false/true. Any other value returns null. The
    * description and the first value string both pass through decodeNewLines before being stored
    * in the container.
    */
   private InputExpressionContainer createInputExpressionContainer(final BatchParameterType aParam) {
      final BatchValueType valType = aParam.getValueArray(0);
      final DataInterpretationType datInter = valType.getDataInterpretation();
      final String datInterStr = datInter.getStringValue();
      final boolean isExternalReference;
      final boolean isResolvedReference;
      final String expression;
      if (datInterStr.equals(EnumDataInterpretationType.EQUATION.toString())) {
         isExternalReference = false;
         isResolvedReference = false;
      } else if (datInterStr.equals(EnumDataInterpretationType.OTHER.toString()) && (datInter
            .getOtherValue().equals("EquationWithExternalReference") || datInter.getOtherValue()
            .equals("EquationWithResolvedReference"))) {
         isExternalReference =
               datInter.getOtherValue().equals("EquationWithExternalReference") ? true : false;
         isResolvedReference =
               datInter.getOtherValue().equals("EquationWithResolvedReference") ? true : false;
      } else {
         return null;
      }
      String description = null;
      if (aParam.isSetDescription()) {
         description =
               B2MMLConvertorHelper.decodeNewLines(aParam.getDescription().getStringValue());
      }
      expression =
            B2MMLConvertorHelper.decodeNewLines(valType.getValueStringArray(0).getStringValue());
      return new InputExpressionContainer(expression, null, null, description, null,
            isExternalReference, isResolvedReference);
   }

   /**
    * The class name looked up is the parameter ID itself. A DatasweepException and a missing class
    * each add an XML error on the ID element and return null, so callers need to check only for
    * null.
    */
   private IMESParameterClass getParameterClass(final BatchParameterType param) {
      IMESParameterClass parameterClass = null;
      final String paramId = param.getID().getStringValue();
      try {
         parameterClass = ServiceFactory.getService(IS88LibraryService.class)
               .getParameterClassByName(paramId);
      } catch (DatasweepException e) {
         super.addXMLError(MESRuntimeException
                     .buildMessage("The parameter class '" + paramId + "' cannot be created:", e),
               param.getID());
         return null;
      }
      if (parameterClass == null) {
         super.addDoesNotExistXMLError("The parameter class", paramId, param.getID());
         return null;
      }
      return parameterClass;
   }

   /**
    * Instantiates the class's instance class name through a no-argument constructor and casts the
    * result; a class that does not implement IMESProcessParameterData fails at the cast.
    */
   private IMESProcessParameterData createProcessParameterData(
         final IMESParameterClass parameterClass) {
      return (IMESProcessParameterData) ReflectionUtility.createObject(parameterClass.getInstanceClassName(),
            new Class[0], new Object[0]);
   }

   /**
    * Copies only the attributes present in the XML; absent ones keep the instance's values. The
    * lock-freeze level and depth are passed to the helper together with the instance's setter as a
    * method reference. Criticality is stored as the Long parsed from the matching choice list
    * value; when none is found, an error is added and false is returned. Any Dynamic element sets
    * the flag to TRUE whatever its value. A grouping identifier is applied only while the instance
    * reports itself dynamic.
    */
   private boolean populateCommonProcessParameterAttributes(final BatchParameterType param,
         final IMESProcessParameterInstance processParameterInst) {
      if (param.isSetDescription()) {
         processParameterInst.setShortDescription(param.getDescription().getStringValue());
      }
      if (param.isSetLocked()) {
         processParameterInst.setLocked(Boolean.valueOf(param.getLocked()));
      }
      if (param.isSetLockFrozenLevel()) {
         LockFreezeB2MMLHelper.setLockFreezeLevelAndDepthInLockableObject(param.getLockFrozenLevel(),
               param.getLockFrozenDepth(),
               ((IS88Parameter) processParameterInst)::setLevelAndDepthOfLockFreeze);
      }
      if (param.isSetUsageName()) {
         processParameterInst.setIdentifier(param.getUsageName());
      }
      if (param.isSetCriticality()) {
         final String choiceListValue = getCriticalValue(param);
         if (choiceListValue == null) {
            super.addXMLError("The choice list value for ProcessParameterCriticality of the " +
                  "parameter '" + param.getID().getStringValue() + "' could not be found", param.getID());
            return false;
         }
         processParameterInst.setCriticality(Long.valueOf(choiceListValue));
      }
      if (param.isSetSortIndex()) {
         processParameterInst.setSortIndex(param.getSortIndex());
      }
      if (param.isSetDynamic()) {
         processParameterInst.setIsDynamic(Boolean.TRUE);
      }

      if (processParameterInst.isDynamic() && param.isSetGroupingIdentifier()) {
         processParameterInst.setGroupingIdentifier(param.getGroupingIdentifier());
      }
      if (param.isSetInternalBundleIdentifier()) {
         processParameterInst.setInternalBundleId(param.getInternalBundleIdentifier());
      }

      return true;
   }

   /**
    * Scans the parameter's values in order and returns the string value of the first one tagged
    * "ProcessParameterCriticalityValue", or null when no value carries that tag. The double cast
    * adapts the value list to List<BatchValueType> for the loop.
    */
   private String getCriticalValue(final BatchParameterType param) {
      String choiceListValue = null;

      for (BatchValueType val : (List<BatchValueType>) (List) param.getValueList()) {
         String tagVal = getTagValue(val);
         if (tagVal != null && "ProcessParameterCriticalityValue".equals(tagVal)) {
            choiceListValue = getStringValue(val);
            break;
         }
      }

      return choiceListValue;
   }
}
