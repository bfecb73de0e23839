/*
 * Holds the separation phase's state: it resolves root and child equipment from process
 * parameters, reads the instruction and boolean flags, and builds the child grid rows. Identifier
 * and description getters read the stored runtime phase data when present and otherwise fall back
 * to the parameter inputs, so a completed phase shows what was recorded. validateConfiguration
 * checks the root and child relationship before the executor separates anything, and setPhaseData
 * records the inputs, flags and serialized grid at completion. The exception checks loop over the
 * executor's UserTriggeredExceptions.
 */
package com.talvaria.mes.phase.eqseparate;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.parameter.booltrue.MESParamBooleanTrue0100;
import com.talvaria.mes.commons.parameter.equipmentobject.MESParamEqObject0200;
import com.talvaria.mes.commons.parameter.plaininstruction.MESParamPlainInstr0100;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseExecutor0200;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseModel0200;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.shared.childgrid.EqChildGridHelper0100;
import com.talvaria.mes.shared.childgrid.RtPhaseTableRowModelChildGrid0100;

import java.util.List;

public class RtPhaseModelEqSeparate0100 extends AbstractPhaseModel0200<MESRtPhaseDataEqSeparate0100, MESRtPhaseOutputEqSeparate0100> {
    
    /**
     * A null cache means not yet resolved, so a missing parameter is looked up again on every
     * call.
     */
    private IMESS88Equipment identifiedRootEntity = null;
    private IMESS88Equipment identifiedChildEntity = null;
    /**
     * Grid rows come either from the parameter entities or from the separation result;
     * setPhaseData serializes whatever is held here.
     */
    private List<RtPhaseTableRowModelChildGrid0100> entityChildList = null;

    protected RtPhaseModelEqSeparate0100(AbstractPhaseExecutor0200 executor) {
        super(executor);
    }

    public String getInstructionText() {
        MESParamPlainInstr0100 param = super.executor.getProcessParameterData(MESParamPlainInstr0100.class, "Instruction");
        return param.getText();
    }
    
    public String getRootEntityIdentifier() {
        // Before completion there is no runtime data, so the parameter root's identifier is
        // returned; afterwards the recorded identifier is.
        return super.hasRtPhaseData() ? super.getRtPhaseData().getRootEntityIdentifier() : getPhaseInputRootEntityIdentifier();
    }
    
    public String getRootEntityShortDescription() {
        return super.hasRtPhaseData() ? super.getRtPhaseData().getRootEntityShortDescr() : getPhaseInputRootEntityShortDescription();
    }
    
    public String getChildEntityIdentifier() {
        return super.hasRtPhaseData() ? super.getRtPhaseData().getChildEntityIdentifier() : getPhaseInputChildEntityIdentifier();
    }

    public String getChildEntityShortDescription() {
        return super.hasRtPhaseData() ? super.getRtPhaseData().getChildEntityShortDescr() : getPhaseInputChildEntityShortDescription();
    }

    public MESParamEqObject0200 getParamIdentifiedRootEntity() {
        // Parameters are looked up by these exact names.
        return super.executor.getProcessParameterData(MESParamEqObject0200.class, "Parent entity of group");
    }

    public MESParamEqObject0200 getParamIdentifiedChildEntity() {
        return super.executor.getProcessParameterData(MESParamEqObject0200.class, "Child entity to be separated");
    }

    public Boolean getParamShowChildren() {
        MESParamBooleanTrue0100 param = super.executor.getProcessParameterData(MESParamBooleanTrue0100.class,"Show children");
        return param.getEnabled();
    }

    public Boolean getParamKeepSubgroup() {
        MESParamBooleanTrue0100 param = super.executor.getProcessParameterData(MESParamBooleanTrue0100.class,"Keep sub-group");
        return param.getEnabled();
    }
    
    public Boolean getParamKeepBinding() {
        MESParamBooleanTrue0100 param = super.executor.getProcessParameterData(MESParamBooleanTrue0100.class,"Keep binding");
        return param.getEnabled();
    }
    
    public IMESS88Equipment getPhaseInputRootEntity() {
        // Resolved once from the parameter; later calls reuse the cached equipment.
        if (identifiedRootEntity == null) {
            MESParamEqObject0200 paramRoot = getParamIdentifiedRootEntity();
            identifiedRootEntity = (paramRoot == null ? null : paramRoot.getEquipmentObject());
        }
        return identifiedRootEntity;
    }

    public IMESS88Equipment getPhaseInputChildEntity() {
        if (identifiedChildEntity == null) {
            MESParamEqObject0200 paramChild = getParamIdentifiedChildEntity();
            identifiedChildEntity = (paramChild == null ? null : paramChild.getEquipmentObject());
        }
        return identifiedChildEntity;
    }
    
    public List<RtPhaseTableRowModelChildGrid0100> getPhaseInputChildEntities() {
        if(entityChildList == null) {
            // A configured child wins: the grid shows that child's group list; otherwise it shows
            // the root's children, and with neither the list stays null.
            if (getPhaseInputChildEntity() != null) {
              entityChildList =  EqChildGridHelper0100.getEquipmentGroupList(getPhaseInputChildEntity(), null, null);
            } else if (getPhaseInputRootEntity() != null) {
              entityChildList = EqChildGridHelper0100.getEquipmentChildList(getPhaseInputRootEntity(), null, null);
            } 
        }
        return entityChildList;
    }
    
    public String getPhaseInputRootEntityIdentifier() {
        return getPhaseInputRootEntity() != null ? getPhaseInputRootEntity().getIdentifier() : "";
    }
    
    public String getPhaseInputRootEntityShortDescription() {
        // Returns an empty string when the root or its short description is null.
        return getPhaseInputRootEntity() != null ? getPhaseInputRootEntity().getShortDescription() != null ? getPhaseInputRootEntity().getShortDescription() : "" : "";
    }
    
    public String getPhaseInputChildEntityIdentifier() {
        return getPhaseInputChildEntity() != null ? getPhaseInputChildEntity().getIdentifier() : "";
    }

    public String getPhaseInputChildEntityShortDescription() {
        return getPhaseInputChildEntity() != null ? getPhaseInputChildEntity().getShortDescription() != null ? getPhaseInputChildEntity().getShortDescription() : "" : "";
    }

    public List<RtPhaseTableRowModelChildGrid0100> getChildEntities() {
           
        // Once runtime data exists, rows are read from the serialized bytes instead of the cache,
        // and missing bytes give null.
        if (super.hasRtPhaseData()) {
            byte[] data =  ((MESRtPhaseDataEqSeparate0100) super.getRtPhase().getRtPhaseData()).getChildGridData();
            return data != null ? EqChildGridHelper0100.deserializeChildGridValues(data) : null;
        }
        
        // Stores the parameter-based rows in the cache, or keeps rows already set by
        // setChildEntities.
        entityChildList = getPhaseInputChildEntities();
            return entityChildList;
    }
    

    public void setChildEntities(List<IMESS88Equipment> entities) {
            // Replaces any cached rows, including those built from the parameters.
            entityChildList = EqChildGridHelper0100.getEquipmentChildList(entities, null);
    }
    
    /**
     * Checks in order and returns only the first failure; an empty string means the configuration
     * is usable.
     */
    protected String validateConfiguration() {
        String result = "";
        
        IMESS88Equipment rootEntity = getPhaseInputRootEntity();
        IMESS88Equipment childEntity = getPhaseInputChildEntity();

        if (rootEntity == null) {
            result = I18nMessageUtility.getLocalizedMessage(RtPhaseExecutorEqSeparate0100.MSGPACK, 
                    "NoRootEntity_ErrorMsg");
        } else if (!rootEntity.isRootEntity()) {
            result = I18nMessageUtility.getLocalizedMessage(RtPhaseExecutorEqSeparate0100.MSGPACK, 
                    "NotRootEntity_ErrorMsg", getRootEntityIdentifier());
        } else if  ((childEntity != null) &&  
                 (childEntity.equals(rootEntity) ||
                        !childEntity.getRootEntity().equals(rootEntity))) {
            result = I18nMessageUtility.getLocalizedMessage(RtPhaseExecutorEqSeparate0100.MSGPACK, 
                    "ChildEntityNotChildOfGroup_ErrorMsg", getChildEntityIdentifier(), getRootEntityIdentifier());
        }

        return result;
    }

    @Override
    public MESRtPhaseOutputEqSeparate0100 getRtPhaseOutput() {
        // No phase output is produced.
        return null;
    }
    
    public boolean isException(String exceptionId) {
        // Matches by the enum's toString value, so only IDs raised by this phase count.
        for (RtPhaseExecutorEqSeparate0100.UserTriggeredExceptions userTriggeredException: RtPhaseExecutorEqSeparate0100.UserTriggeredExceptions.values()) {
            if (exceptionId.equals(userTriggeredException.toString())) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * True as soon as any user-triggered exception has been signed on the executor.
     */
    public boolean isExceptionSigned() {
        for (RtPhaseExecutorEqSeparate0100.UserTriggeredExceptions userTriggeredException : RtPhaseExecutorEqSeparate0100.UserTriggeredExceptions.values()) {
            if (super.executor.isExceptionSigned(userTriggeredException.toString())) {
                return true;
            }
        }

        return false;
    }

    public boolean isExceptionSigned(String exceptionId) {
        return super.executor.isExceptionSigned(exceptionId);
    }

    public void setPhaseData() {
        MESRtPhaseDataEqSeparate0100 phaseData =  super.getRtPhaseData();
        phaseData.setRootEntityIdentifier(getPhaseInputRootEntityIdentifier());
        phaseData.setRootEntityShortDescr(getPhaseInputRootEntityShortDescription());
        phaseData.setChildEntityIdentifier(getPhaseInputChildEntityIdentifier());
        phaseData.setChildEntityShortDescr(getPhaseInputChildEntityShortDescription());
        // The flags are recorded as read at completion time, not as passed to the service earlier.
        phaseData.setKeepSubgroup(getParamKeepSubgroup());
        phaseData.setKeepBinding(getParamKeepBinding());
        // With no cached rows, null is stored, and getChildEntities then returns null for this
        // phase.
        if (entityChildList != null) {
            phaseData.setChildGridData(EqChildGridHelper0100.serializeChildGridValues(entityChildList));
        } else {
            phaseData.setChildGridData(null);
        }
    }
}
