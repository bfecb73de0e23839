/*
 * Backs an equipment identification phase: it holds the identified and scanned equipment, builds
 * table rows that compare the requirement's properties with those of the identified equipment, and
 * writes the result to the runtime phase data and output.
 * createEquipmentTableListAndChildTableList restores that state from saved phase data by loading
 * the equipment by identifier and deserializing the child grid. setIdentifiedEquipment changes the
 * rows, child list and property list model, saves both records through createPhaseData, then
 * refreshes the view. setIdentifiedEquipment needs createEquipmentTableListAndChildTableList to
 * have run first, because it reads and changes equipmentList, which starts as null. Process
 * parameters are read from the executor by the name constants below.
 */
package com.talvaria.mes.phase.eqidentification;

import com.talvaria.mes.apps.ebr.ifc.phase.ui.eqpropertylist.EquipmentPropertyListModel;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.eqpropertylist.IEquipmentPropertyListModelDelegate;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.services.TransactionInterceptor;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.parameter.bool.MESParamBoolean0100;
import com.talvaria.mes.commons.parameter.booltrue.MESParamBooleanTrue0100;
import com.talvaria.mes.commons.parameter.equipmentobject.MESParamEqObject0200;
import com.talvaria.mes.commons.parameter.exceptiondef.MESParamExceptionDef0300;
import com.talvaria.mes.commons.parameter.plaininstruction.MESParamPlainInstr0100;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseModel0200;
import com.talvaria.mes.parameter.equipmentpropertylist.MESParamEqPropertyList0100;
import com.talvaria.mes.parameter.phaseidentificationmode.MESParamIdentMode0100;
import com.talvaria.mes.services.s88.ifc.execution.equipment.query.IEquipmentPropertyListItemDescriptor;
import com.talvaria.mes.services.s88.ifc.recipe.IMESEquipmentReqParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterInstance;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ProcessParameterBundle;
import com.talvaria.mes.services.s88.ifc.recipe.equipment.IMESEquipmentPropertyReq;
import com.talvaria.mes.services.s88.ifc.recipe.equipment.IMESFSMEquipmentPropertyReq;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyCommons;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESFSMEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentService;
import com.talvaria.mes.shared.childgrid.EqChildGridHelper0100;
import com.talvaria.mes.shared.childgrid.RtPhaseTableRowModelChildGrid0100;
import com.talvaria.mes.shared.childgrid.StatusColumnValueS88GraphState0100;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.SerializationUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RtPhaseModelEqIdent0210 extends
    AbstractPhaseModel0200<MESRtPhaseDataEqIdent0210, MESRtPhaseOutputEqIdent0210> implements IEquipmentPropertyListModelDelegate {

  private static final Log LOGGER = LogFactory.getLog( RtPhaseModelEqIdent0210.class );

  /**
   * Names passed to executor.getProcessParameterData or executor.getParameter to find the matching
   * process parameter of this phase.
   */
  public static final String PARAMETER_INSTRUCTION = "Instruction";
  public static final String PARAMETER_IDENTIFY_MANUALLY = "Enter identifier manually";
  public static final String PARAMETER_SHOW_CHILDREN = "Show children";
  public static final String PARAMETER_UNDO_IDENTIFICATION = "Undo identification";
  public static final String PARAMETER_SKIP_IDENTIFICATION = "Skip identification";
  public static final String PARAMETER_EQUIPMENT_STATUS_CHECK = "Equipment status check";
  public static final String PARAMETER_PROPERTY_VALUE_CHECK = "Property value check";
  public static final String PARAMETER_GROUPING_PARENT = "Parent entity of group";
  public static final String PARAMETER_IDENTIFICATION_MODE = "Identification mode";
  public static final String PARAMETER_IDENTIFY_IN_CURRENT_BINDING_CONTEXT
      = "Identify in current binding context";
  public static final String PARAMETER_COMPLETION_MODE = "Mode";
  public static final String PARAMETER_BUNDLE_EQUIPMENT_PROPERTY_LIST = "Equipment property list";

  public static final String CHECK_KEY_IDENTIFY_MANUALLY = "IDENTIFY_MANUALLY";
  public static final String CHECK_KEY_UNDO_IDENTIFICATION = "UNDO_IDENTIFICATION";
  public static final String CHECK_KEY_SKIP_SEPARATION_EXCEPTION = "IDENTIFICATION_SKIPPED";
  public static final String CHECK_KEY_VALIDATION_CHECK = "VALIDATION_CHECK";

  private String equipmentExceptionIdentifier = null;
  //
  // Phase states
  //
  enum PhaseResult {
      /**
       * setIdentifiedEquipment sets this when it receives a non-null equipment; fillPhaseOutput
       * stores name() as the output result.
       */
      IDENTIFIED,
      SKIPPED,
  }
  /**
   * Rows for the main grid: a requirement row first when a requirement parameter exists, then a
   * row for the identified equipment; rebuilt by createEquipmentTableListAndChildTableList.
   */
  private List<RtPhaseTableRowModelEqIdent0210> equipmentList = null;
  /**
   * Child grid rows of the identified equipment; null until they are restored from saved data or
   * built on identification.
   */
  private List<RtPhaseTableRowModelChildGrid0100> equipmentChildList = null;
  private IMESS88Equipment equipmentIdentified;
  private IMESS88Equipment equipmentScanned;
  /**
   * Null means no result yet; setIdentifiedEquipment resets it to null when the equipment is
   * cleared.
   */
  private PhaseResult phaseResult;

  protected RtPhaseModelEqIdent0210(final RtPhaseExecutorEqIdent0210 inPhaseExecutor) {
    super(inPhaseExecutor);
  }

  void createPhaseData() {
    // getIdentifiedEquipment returns the equipmentIdentified field, so fillPhaseData's direct
    // reads of that field see the same object as this parameter.
    final IMESS88Equipment myEquipment = getIdentifiedEquipment();
    if ( LOGGER.isDebugEnabled() ) {
      LOGGER.debug( "createPhaseData: " + myEquipment );
    }
    final MESRtPhaseDataEqIdent0210 myRtPhaseData = this.getRtPhaseData();
    final MESRtPhaseOutputEqIdent0210 myRtPhaseOutput = this.getRtPhaseOutput();
    
    // Null equipment gives null identifier and description, so a cleared identification overwrites
    // the values saved before it.
    final String myEquipmentId = myEquipment != null ? myEquipment.getIdentifier() : null;
    final String myEquipmentShortDesc = myEquipment != null ? myEquipment.getShortDescription() : null;
    
    fillPhaseData(myRtPhaseData, myEquipment, myEquipmentId, myEquipmentShortDesc);
    fillPhaseOutput(myRtPhaseOutput, myEquipment, myEquipmentId, myEquipmentShortDesc);

    // Both Save calls run inside a single callInTransactionImpl callback, after both records have
    // been filled in memory.
    try {
      TransactionInterceptor.callInTransactionImpl( () -> {
        myRtPhaseData.Save( null, null, PCContext.getDefaultAccessPrivilege() );
        myRtPhaseOutput.Save( null, null, PCContext.getDefaultAccessPrivilege() );
        return null;
      } );
    } catch ( final Exception e ) {
      // Checked or unchecked failures from the transaction call are rethrown wrapped in
      // MESRuntimeException.
      throw new MESRuntimeException(e);
    }
  }

  private void fillPhaseData(final MESRtPhaseDataEqIdent0210 data,
                              final IMESS88Equipment identifiedEquipment,
                              final String identifiedEquipmentIdentifier,
                              final String identifiedEquipmentShortDesc) {
      // Each ternary calls getGroupingParentFromParameter twice, and each call repeats the
      // parameter lookup; a missing parameter gives null identifier and description.
      final String groupParentId = getGroupingParentFromParameter() != null ? getGroupingParentFromParameter().getIdentifier() : null;
      final String groupParentShortDesc = getGroupingParentFromParameter() != null ? getGroupingParentFromParameter().getShortDescription() : null;
      final IMESS88Equipment scannedEquipment = getScannedEquipment();
      final String scannedEqId = scannedEquipment != null ? scannedEquipment.getIdentifier() : null;
      final String scannedEqShortDesc = scannedEquipment != null ? scannedEquipment.getShortDescription() : null;
      final IMESEquipmentReqParameter eqReqParameter = this.getEquipmentRequirementParameter();
      // With no equipment requirement parameter the requirement fields are not set and keep
      // whatever values the data object already had.
      if (eqReqParameter != null) {
        data.setEqReqClassId( eqReqParameter.getIdentifier() );
        data.setEqReqClassShortDesc( eqReqParameter.getShortDescription() );
        data.setEqReqType( eqReqParameter.getEquipmentRequirementType() );
      }
      data.setEqId( identifiedEquipmentIdentifier );
      data.setEqShortDesc( identifiedEquipmentShortDesc );
      data.setScannedEqId( scannedEqId );
      data.setScannedEqShortDesc( scannedEqShortDesc );
      // The child grid is saved only when equipment is identified and a child list exists;
      // otherwise the stored bytes are cleared, so a restore then finds no child data.
      if (identifiedEquipment != null && equipmentChildList != null) {
          data.setChildGridData(EqChildGridHelper0100.serializeChildGridValues(equipmentChildList));
      } else {
          data.setChildGridData(null);
      }
      data.setGroupParentId( groupParentId );
      data.setGroupParentShortDesc( groupParentShortDesc);
      // SerializationUtils needs Serializable; the lists built here are ArrayList or
      // Collections.emptyList, both of which implement it.
      data.setEqReqPropVals(SerializationUtils.serialize( (Serializable) getRequiredPropertyValues()));
      data.setEqReqPropValsStates(SerializationUtils.serialize( (Serializable) getRequiredPropertyStateValues()));
      // Reads the equipmentIdentified field rather than the parameter; the two match when called
      // from createPhaseData.
      data.setEqIdentPropVals(SerializationUtils.serialize( (Serializable) getIdentifiedEquipmentPropertyValues(equipmentIdentified)));
      data.setEqIdentPropValsStates(SerializationUtils.serialize( (Serializable) getIdentifiedEquipmentPropertyStateValues(equipmentIdentified)));
      data.setEqObject( identifiedEquipment );
      // The property list model writes its own fields into the same data object before it is
      // saved.
      fillPropertyListPhaseData(data);
  }

  private void fillPropertyListPhaseData(MESRtPhaseDataEqIdent0210 data) {
    getPropertyListModel().fillPhaseData(data);
  }

  private void fillPhaseOutput(final MESRtPhaseOutputEqIdent0210 output,
                               final IMESS88Equipment identifiedEquipment,
                               final String identifiedEquipmentIdentifier,
                               final String identifiedEquipmentShortDesc) {
      output.setEqObject( identifiedEquipment );
      output.setEqId( identifiedEquipmentIdentifier );
      output.setEqShortDescription( identifiedEquipmentShortDesc );
      // Null when no result has been set, for example after the identification is cleared.
      output.setResult(this.phaseResult != null ? this.phaseResult.name() : null);
  }


  @Override
  public List<IS88ProcessParameterBundle> getDynamicProcessParameterBundlesList() {
      return executor.getDynamicProcessParameterBundlesList();
  }

  /**
   * Unlike the fixed-name getters, this looks up the parameter by the usage internal identifier
   * that the caller passes in.
   */
  public MESParamEqPropertyList0100 getParamEquipmentPropertyList(String usageInternalIdentifier) {
      return executor.getProcessParameterData(MESParamEqPropertyList0100.class, usageInternalIdentifier);
  }

  /**
   * Returns the first of the phase's equipment requirement parameters, or null when the list is
   * empty; the list itself is assumed non-null.
   */
  public IMESEquipmentReqParameter getEquipmentRequirementParameter() {
    IMESEquipmentReqParameter myParameterEqReqEqIdent = null;
      final List<IMESEquipmentReqParameter> equipmentRequirements = this.executor.getPhase().getEquipmentReqParameters();
      if (!equipmentRequirements.isEmpty())
          myParameterEqReqEqIdent = equipmentRequirements.get(0);
    return myParameterEqReqEqIdent;
  }

  public Boolean getParamShowChildren() {
    // The result is dereferenced directly, so this needs the Show children parameter to exist.
    final MESParamBooleanTrue0100 parameterEqIdentShowChildren = executor
        .getProcessParameterData( MESParamBooleanTrue0100.class, PARAMETER_SHOW_CHILDREN );
    return parameterEqIdentShowChildren.getEnabled();
  }

  public MESParamExceptionDef0300 getParameterIdentifyManually() {
    return executor.getProcessParameterData(MESParamExceptionDef0300.class,
        PARAMETER_IDENTIFY_MANUALLY);
  }

  public MESParamEqObject0200 getParameterGroupingParent() {
      return executor
          .getProcessParameterData(MESParamEqObject0200.class,
              PARAMETER_GROUPING_PARENT);
  }

  /**
   * Returns the parameter instance itself, not its typed data object.
   */
  public IMESProcessParameterInstance getParameterGroupingParentWithoutData() {
      return executor.getParameter( PARAMETER_GROUPING_PARENT );
  }

  /**
   * Null when the grouping parent parameter is missing, otherwise the equipment object it holds.
   */
  public IMESS88Equipment getGroupingParentFromParameter() {
      final MESParamEqObject0200 paramGroupingParent = getParameterGroupingParent();
      if (paramGroupingParent == null)
          return null;
      else
          return paramGroupingParent.getEquipmentObject();
  }

  public MESParamBoolean0100 getParameterIdentifyInCurrentBindingContext() {
      return executor
          .getProcessParameterData(MESParamBoolean0100.class,
              PARAMETER_IDENTIFY_IN_CURRENT_BINDING_CONTEXT);
  }

  public MESParamIdentMode0100 getParameterIdentificationMode() {
    return executor
        .getProcessParameterData( MESParamIdentMode0100.class, PARAMETER_IDENTIFICATION_MODE );
  }
  
  public MESParamExceptionDef0300 getParameterUndoIdentification() {
    return executor.getProcessParameterData(MESParamExceptionDef0300.class,
        PARAMETER_UNDO_IDENTIFICATION);
  }

  public MESParamExceptionDef0300 getParameterPropertyValueCheck() {
    return executor.getProcessParameterData(MESParamExceptionDef0300.class,
        PARAMETER_PROPERTY_VALUE_CHECK);
  }

  public MESParamPlainInstr0100 getParameterInstruction() {
    return executor.getProcessParameterData(MESParamPlainInstr0100.class,
        PARAMETER_INSTRUCTION);
  }

  /**
   * Rebuilds equipmentList from scratch on each call; equipmentChildList is replaced only when
   * saved child grid bytes exist, so otherwise it keeps its earlier value.
   */
  public Pair<List<RtPhaseTableRowModelEqIdent0210>, List<RtPhaseTableRowModelChildGrid0100>> createEquipmentTableListAndChildTableList() {
    equipmentList = new ArrayList<>();
    // The requirement row shows the equipment class with all required property rows, including the
    // blank separator row from getAllRequiredPropertyValues.
    if (getEquipmentRequirementParameter() != null) {
      final RtPhaseTableRowModelEqIdent0210 reqRow =
          new RtPhaseTableRowModelEqIdent0210(getEquipmentRequirementParameter().getS88EquipmentClass(),
              getAllRequiredPropertyValues());
      equipmentList.add(reqRow);
    }
    // Saved state is restored only when phase data exists and holds a non-empty equipment
    // identifier; without it the list holds at most the requirement row.
    if (hasRtPhaseData() && StringUtils.isNotEmpty(
        ((MESRtPhaseDataEqIdent0210) getRtPhase().getRtPhaseData()).getEqId())) {
      final String identEqId = ((MESRtPhaseDataEqIdent0210) getRtPhase().getRtPhaseData()).getEqId();
      // These are the state rows that fillPhaseData serialized with setEqIdentPropValsStates, so
      // the restored row shows saved states rather than current ones.
      List<String[]> eqIdentPropVals = SerializationUtils.deserialize(((MESRtPhaseDataEqIdent0210) getRtPhase()
          .getRtPhaseData()).getEqIdentPropValsStates());
      // The identified equipment is reloaded by identifier, so the row and later reads use the
      // equipment as it is now, not as it was when saved.
      equipmentIdentified = ServiceFactory.getService(IS88EquipmentService.class).loadEquipmentByIdentifier(identEqId);
      final RtPhaseTableRowModelEqIdent0210 identRow = new RtPhaseTableRowModelEqIdent0210(equipmentIdentified,
          eqIdentPropVals);
      equipmentList.add(identRow);
      final String scannedEqId = ((MESRtPhaseDataEqIdent0210) this.getRtPhase().getRtPhaseData()).getScannedEqId();
      equipmentScanned = ServiceFactory.getService(IS88EquipmentService.class).loadEquipmentByIdentifier( scannedEqId );

      // The bytes were written by fillPhaseData through
      // EqChildGridHelper0100.serializeChildGridValues.
      byte[] childGridRawData = ((MESRtPhaseDataEqIdent0210)getRtPhase()
              .getRtPhaseData()).getChildGridData();
      if (childGridRawData != null) {
        equipmentChildList = EqChildGridHelper0100.deserializeChildGridValues(childGridRawData);
      }
    }
    return new Pair<>(equipmentList, equipmentChildList);
  }

  public List<RtPhaseTableRowModelEqIdent0210> getEquipmentTableList() {
    return equipmentList;
  }

  public List<RtPhaseTableRowModelChildGrid0100> getEquipmentChildrenTableList() {
    return equipmentChildList;
  }

  public IMESS88Equipment getIdentifiedEquipment() {
      return equipmentIdentified;
  }

  public IMESS88Equipment getScannedEquipment() {
      return equipmentScanned;
  }

  public void setScannedEquipment(IMESS88Equipment equipment) {
      equipmentScanned = equipment;
  }

  /**
   * The new value is stored first, because the row, the property list and createPhaseData all read
   * it; the phase data is saved and the view refreshed on every call.
   */
  protected void setIdentifiedEquipment(IMESS88Equipment equipment) {
    equipmentIdentified = equipment;
    if (equipmentIdentified == null) {
        setPhaseResult(null);
        // Removes only the first row whose equipment identifier is non-null; the child rows are
        // cleared only when such a row was found.
        RtPhaseTableRowModelEqIdent0210 toRemove = null;
        for (final RtPhaseTableRowModelEqIdent0210 currentEq : getEquipmentTableList()) {
            if (currentEq.getEquipmentIdentifier() != null) {
                toRemove = currentEq;
                break;
            }
        }
        if (toRemove != null) {
            getEquipmentTableList().remove(toRemove);

            if (equipmentChildList != null) {
                equipmentChildList.clear();
            }
        }
    } else {
      setPhaseResult(PhaseResult.IDENTIFIED);
      // Appends a new row and leaves any existing identified row in place; the row uses current
      // state values, matching what createPhaseData saves.
      final RtPhaseTableRowModelEqIdent0210 identifiedEqRow = new RtPhaseTableRowModelEqIdent0210(equipmentIdentified, getIdentifiedEquipmentPropertyStateValues(equipmentIdentified));
      getEquipmentTableList().add(identifiedEqRow);

      // The child list is rebuilt from the equipment, with S88 graph states shown in the status
      // column.
      equipmentChildList = EqChildGridHelper0100.getEquipmentChildList(equipmentIdentified, null, new StatusColumnValueS88GraphState0100());
    }
      // Runs before createPhaseData, because the save copies the property list model's data and
      // the rebuilt child list.
      getPropertyListModel().createPropertyList(equipmentIdentified);
      createPhaseData();
    ((RtPhaseViewEqIdent0210) executor.getView()).refreshActiveGrid();
  }

  public PhaseResult getPhaseResult() {
      return phaseResult;
  }

  public void setPhaseResult(PhaseResult phaseResult) {
      this.phaseResult = phaseResult;
  }

  /**
   * Plain requirement rows, then a blank separator row only if both groups are non-empty, then FSM
   * state rows; for example, two plain and one FSM requirement give four rows with the separator
   * at index 2.
   */
  public List<String[]> getAllRequiredPropertyValues() {
    List<String[]> allRequiredPropertyValues = new ArrayList<>();
    allRequiredPropertyValues.addAll(getRequiredPropertyValues());
    if (!getRequiredPropertyValues().isEmpty() && !getRequiredPropertyStateValues().isEmpty()) {
      allRequiredPropertyValues.add(new String[] {"", "", ""});
    }
    allRequiredPropertyValues.addAll(getRequiredPropertyStateValues());
    return allRequiredPropertyValues;
  }

  /**
   * One {identifier, UI representation, usage meaning} row for each non-null, non-FSM property
   * requirement; usage is "" when the requirement has no property type.
   */
  public List<String[]> getRequiredPropertyValues() {
    final List<String[]> values = new ArrayList<>();
    if (getEquipmentRequirementParameter() != null) {
      final List<IMESEquipmentPropertyReq<?>> requirements = getEquipmentRequirementParameter().getPropertyRequirements();
   
    for (final IMESEquipmentPropertyReq requirement : requirements) {
      if (requirement != null && !(requirement instanceof IMESFSMEquipmentPropertyReq)) {
          final String property = requirement.getIdentifier();
          final String usage = requirement.getEquipmentPropertyType() != null ?
        		  requirement.getEquipmentPropertyType().getUsage().getMeaning(): "";
          final String description = requirement.getUIRepresentation();          
          values.add(new String[] {property, description, usage});
      }
    }
 }
    return values;
  }

   /**
    * One row for each FSM requirement; the description falls back to the display string when it is
    * null or empty.
    */
   public List<String[]> getRequiredPropertyStateValues() {
    final List<String[]> valuesState = new ArrayList<>();
	 if (getEquipmentRequirementParameter() != null) {
		    final List<IMESEquipmentPropertyReq<?>> requirements = getEquipmentRequirementParameter().getPropertyRequirements();
	    for (final IMESEquipmentPropertyReq requirement : requirements) {
	        // The instanceof check is also false for null, so the explicit null test adds nothing
	        // here.
	        if (requirement != null && requirement instanceof IMESFSMEquipmentPropertyReq) {
	        	IMESFSMEquipmentPropertyReq fsmRequirement = (IMESFSMEquipmentPropertyReq)requirement;
	            final String property = fsmRequirement.getIdentifier();
	            final String description = 
	            	StringUtils.isNotEmpty(fsmRequirement.getDescription()) ? 
	            	fsmRequirement.getDescription() : fsmRequirement.getDisplayString();
	            final String usage = requirement.getEquipmentPropertyType() != null ?
	          		  requirement.getEquipmentPropertyType().getUsage().getMeaning(): "";

	            valuesState.add(new String[] {property, description, usage}); 
	        }
	    }
	    }
	return valuesState;
	  }

  /**
   * Same layout as getAllRequiredPropertyValues: plain property rows, a blank separator only when
   * both groups have rows, then the state rows.
   */
  public List<String[]> getAllIdentifiedEquipmentPropertyValues(IMESS88Equipment equipment) {
    List<String[]> allIdentifiedEquipmentPropertyValues = new ArrayList<>();
    allIdentifiedEquipmentPropertyValues.addAll(getIdentifiedEquipmentPropertyValues(equipment));
    if (!getIdentifiedEquipmentPropertyValues(equipment).isEmpty() && !getIdentifiedEquipmentPropertyStateValues(equipment).isEmpty()) {
    	allIdentifiedEquipmentPropertyValues.add(new String[] {"", "", ""});
    }
    allIdentifiedEquipmentPropertyValues.addAll(getIdentifiedEquipmentPropertyStateValues(equipment));
    return allIdentifiedEquipmentPropertyValues;
  }

  /**
   * Only non-FSM properties whose identifier matches a plain requirement are kept, so with no
   * requirement parameter the result is always empty; each row is {identifier, display string,
   * usage meaning}.
   */
  public List<String[]> getIdentifiedEquipmentPropertyValues(IMESS88Equipment equipment) {
    final List<String[]> values = new ArrayList<>();
    if (equipment != null) {
      final List<IMESEquipmentProperty<?>> properties = equipment.getProperties();
	    for (final IMESEquipmentProperty property : properties) {
	    	if (property != null && !(property instanceof IMESFSMEquipmentProperty)) {
	          final String id = property.getIdentifier();
	          final String value = property.getDisplayString();
	          final String usage = property.getEquipmentPropertyType() != null ? property.getEquipmentPropertyType().getUsage().getMeaning(): "";	          
	          
	          final String[] vals = {id, value, usage}; 
	
	          // getRequiredPropertyNames is rebuilt for every property, so each property repeats
	          // the requirement lookup.
	          if (getRequiredPropertyNames().contains(id)) {
	              values.add(vals);
	          }
	      }
	    }
    }
    return values;
   
  }

  /**
   * Returns an immutable empty list for null equipment; otherwise FSM property state rows come
   * first, then the S88 graph state rows from the helper.
   */
  public List<String[]> getIdentifiedEquipmentPropertyStateValues(IMESS88Equipment equipment) {
      if (equipment == null)
          return Collections.emptyList();

      final List<String[]> valuesState = new ArrayList<>();
      valuesState.addAll( getFSMPropertyStateValues(equipment) );
      valuesState.addAll( EqChildGridHelper0100.getS88GraphStateValues(equipment, null) );
	  return valuesState;
  }

private List<String[]> getFSMPropertyStateValues(IMESS88Equipment equipment) {
	final List<String[]> values = new ArrayList<>();
   for (final IMESEquipmentProperty property : equipment.getProperties()) {
      if ( property instanceof IMESFSMEquipmentProperty ) {
         values.add( getFSMPropertyStateValue( (IMESFSMEquipmentProperty)property ) );
      }
   }
   return values;
}

/**
 * The row is {identifier, current state as text, usage meaning}; the current state must be
 * non-null, because toString is called on it.
 */
private String[] getFSMPropertyStateValue( IMESFSMEquipmentProperty fsmEquipmentProperty ) {
   final String equipmentClass = fsmEquipmentProperty.getIdentifier();
   final String classValue = fsmEquipmentProperty.getCurrentState().toString();
   final String usage = getPropertyUsage(fsmEquipmentProperty);

   return new String[] { equipmentClass, classValue, usage };
}

/**
 * Returns "" when the property has no type, the same fallback the inline usage lookups elsewhere
 * use.
 */
private String getPropertyUsage(IEquipmentPropertyCommons fsmEquipmentProperty) {
    if (fsmEquipmentProperty.getEquipmentPropertyType() == null)
        return "";
    return fsmEquipmentProperty.getEquipmentPropertyType().getUsage().getMeaning();
}

/**
 * Uses the same filter as getRequiredPropertyValues, so both agree on which requirements count as
 * plain properties.
 */
private List<String> getRequiredPropertyNames() {
    List<String> requiredPropertyNames = new ArrayList<>();
    if (getEquipmentRequirementParameter() != null) {
       final List<IMESEquipmentPropertyReq<?>> requirements = getEquipmentRequirementParameter().getPropertyRequirements();
     requiredPropertyNames.addAll(requirements.stream()
       .filter(req -> req!= null && !(req instanceof IMESFSMEquipmentPropertyReq))
       .map(IMESEquipmentPropertyReq::getIdentifier)
       .collect(Collectors.toList()));
    }
    return requiredPropertyNames;
  }

   public String getEquipmentExceptionIdentifier() {
      return equipmentExceptionIdentifier;
   }

   public void setEquipmentExceptionIdentifier(String equipmentIdentifierException) {
      this.equipmentExceptionIdentifier = equipmentIdentifierException;
   }

  	/**
  	 * Delegates to the executor, which holds the signing state for each check key.
  	 */
  	public boolean isExceptionSigned(String checkKey) {
  		return executor.isExceptionSigned(checkKey);
  	}

  /**
   * The bundle maps the fixed list parameter name to the internal identifier used to fetch that
   * bundle's property list parameter.
   */
  @Override
  public IEquipmentPropertyListItemDescriptor getEquipmentPropertyListItem(IS88ProcessParameterBundle bundle) {
    return getParamEquipmentPropertyList(bundle.getInternalIdentifierOfProcessParameter(PARAMETER_BUNDLE_EQUIPMENT_PROPERTY_LIST));
  }

  /**
   * The casts require the executor to be an RtPhaseExecutorEqIdent0210; the property list model
   * belongs to its plugin executor, not to this class.
   */
  private EquipmentPropertyListModel getPropertyListModel() {
    return ((RtPhaseExecutorEqIdent0210)executor).getPropertyListPluginExecutor().getModel();
  }
  }
