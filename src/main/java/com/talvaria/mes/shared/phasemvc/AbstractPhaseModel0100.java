package com.talvaria.mes.shared.phasemvc;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.clientfw.pec.ifc.model.ListenableModel;
import com.talvaria.mes.parameter.phasecompletionmode.MESParamCompletionMode0100;
import com.talvaria.mes.parameter.phasecompletionmode.PhaseCompletionMode0100;
import com.talvaria.mes.parameter.product.instruction.MESParamInstruction0200;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseData;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOutput;

import java.util.List;

import javax.swing.JComponent;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This abstract class represents the main connection and 
 * communication part between the phase application logic
 * and the phase view.
 * 
 * The command pattern should be used for the communication
 * between view and model. Use the methods, event listeners
 * and property events defined on this level or below exclusively, 
 * direct method calls violate the MVC contract. Additionally all
 * methods have to be thread safe (E.g. Thread delivering data to be
 * displayed within a view and the EDT are involved at the same time
 * interacting with the same model object). The EDT is 
 * always the origin of the commands, i.e. the methods MUST NOT differ between
 * an implementation running in the EDT and on another thread.
 * 
 * Add the events you want to broadcast to the model in respect of the generics type 
 * to the inheriting class (e.g. PhaseModel0100) and name it like this: PhaseModel0100Event.
 * 
 * @param <RtPhaseDataType> the type of the data object, which wraps all input/output 
 * data of the phase
 * @param <RtPhaseOutputType> the type of the data object, which wraps all 
 * output data of the phase
 */
public abstract class AbstractPhaseModel0100<RtPhaseDataType extends IMESRtPhaseData, RtPhaseOutputType extends IMESRtPhaseOutput> 
          extends ListenableModel {
    /**
     * The logger instance.
     */
    protected final static Log LOGGER = 
        LogFactory.getLog(AbstractPhaseModel0100.class);
    
    /**
     * Common name of the instruction text parameter.
     */
    public static final String PARAMETER_INSTRUCTION = "Instruction";
    
    /**
     * The phase executor this model belongs to.
     */
    protected final AbstractPhaseExecutor0100 executor;

    
    /**
     * The constructor gets the phase executor the model will be used in.
     * 
     * @param executor the phase executor
     */
    protected AbstractPhaseModel0100(AbstractPhaseExecutor0100 executor) {
        this.executor = executor;
    }

    /**
     * Check whether the phase is in status active. Of course this is only
     * a best guess. The status may change anytime.
     * 
     * @param methodDescriptor Method descriptor, will be printed in exception
     * if status is not active
     * @throws IllegalStateException if the status is not ACTIVE (best guess)
     */
    protected void checkStatusActive(String methodDescriptor) {
        // The status is read once. It can change right after this passes, so a passed check gives
        // no guarantee for later code.
        if (!IPhaseExecutor.Status.ACTIVE.equals(getStatus())) {
            throw new IllegalStateException(methodDescriptor + " is only available in status ACTIVE.");
        }
    }

    /**
     * Initializes the model.
     *
     * @return TRUE, if the model could be initialized successfully; FALSE, otherwise
     */
    public boolean init() {
        // The default accepts everything; subclasses override this to report a failed
        // initialization.
        return true;
    }
    
    /**
     * Get a list of all runtime phase data.
     * 
     * @return List of runtime phase data or NULL, if there is no runtime phase
     */
    public final List<RtPhaseDataType> getAllRtPhaseData() {
        IMESRtPhase rtphase = getRtPhase();
        // Null, not an empty list, when the executor has no runtime phase.
        return rtphase != null ? (List<RtPhaseDataType>) rtphase.getAllRtPhaseData() : null;
    }
    
    /**
     * Get the completion mode of the phase.
     * 
     * @return the completion mode, the default one if the parameter is missing
     */
    public PhaseCompletionMode0100 getCompletionMode() {
        PhaseCompletionMode0100 phaseCompletionMode;
        MESParamCompletionMode0100 paramCompMode = getParamCompletionMode();
        // When the "Mode" parameter is missing, a default-constructed parameter supplies the
        // default completion mode, so this never returns because of a missing parameter.
        if (paramCompMode == null) {
            paramCompMode = new MESParamCompletionMode0100();
        }
        phaseCompletionMode = paramCompMode.getPhaseCompletionMode();
        
        return phaseCompletionMode;
    }
    
    /**
     * Get the completion mode parameter.
     * 
     * @return completion mode parameter
     */
    public MESParamCompletionMode0100 getParamCompletionMode() {
        // This may return null when the phase has no such parameter; getCompletionMode handles
        // that.
        return executor.getProcessParameterData(MESParamCompletionMode0100.class, 
                                                "Mode");
    }
    
    /**
     * Get the instruction text for column 1.
     * 
     * @return the instruction text for column 1
     */
    public String getInstructionTextColumn1() {
        MESParamInstruction0200 paramInstruction =    
            executor
                .getProcessParameterData(MESParamInstruction0200.class, 
                                         PARAMETER_INSTRUCTION);
        // When the parameter is missing, a visible placeholder text is returned instead of null.
        // Each column getter fetches the parameter anew.
        return (paramInstruction == null) ? "<instruction text param is NULL>" : paramInstruction.getColumn1();
    }
    
    /**
    * Get the instruction text for column 2.
    * 
    * @return the instruction text for column 2
    */
    public String getInstructionTextColumn2() {
        MESParamInstruction0200 paramInstruction =    
            executor
                .getProcessParameterData(MESParamInstruction0200.class, 
                                         PARAMETER_INSTRUCTION);
        return (paramInstruction == null) ? "<instruction text param is NULL>" : paramInstruction.getColumn2();
    }
    
    /**
     * Get the instruction text for column 3.
     * 
     * @return the instruction text for column 3
     */
    public String getInstructionTextColumn3() {
        MESParamInstruction0200 paramInstruction =    
            executor
                .getProcessParameterData(MESParamInstruction0200.class, 
                                         PARAMETER_INSTRUCTION);
        return (paramInstruction == null) ? "<instruction text param is NULL>" : paramInstruction.getColumn3();
    }
    
    
    /**
     * Get the runtime phase this provider belongs to.
     * 
     * @return the runtime phase this provider belongs to.
     */
    public final IMESRtPhase getRtPhase() {
        return executor.getRtPhase();
    }

    /**
     * Returns the data object, which wraps all process data of the phase.
     * Creates a new data object, if none exists.
     * 
     * @return the data object, which wraps all phase data
     */
    @SuppressWarnings("unchecked")
    public RtPhaseDataType getRtPhaseData() {
        IMESRtPhase rtPhase = getRtPhase();
        if (rtPhase != null) {
          // Calling this getter creates the phase data when none exists yet. Use hasRtPhaseData to
          // test without creating it.
          if (rtPhase.getRtPhaseData() != null) {
              // Unchecked cast. If the type argument does not match the real data class, the
              // ClassCastException appears at the caller's assignment, not here.
              return (RtPhaseDataType) rtPhase.getRtPhaseData();
          } else {
              return (RtPhaseDataType) rtPhase.addRtPhaseData();
          }
        } else {
            return null;
        }
    }
    
    /**
     * Returns the data object, which wraps all process output data of the phase.
     * 
     * @return the data object, which wraps all phase output data or NULL, if there is
     * no runtime phase
     */
    @SuppressWarnings("unchecked")
    public RtPhaseOutputType getRtPhaseOutput() {
        IMESRtPhase rtPhase = getRtPhase();
        if (rtPhase != null) {
            // Unlike getRtPhaseData, this never creates an output object and may return null even
            // with a runtime phase present.
            return (RtPhaseOutputType) rtPhase.getRtPhaseOutput();
        } else {
            return null;
        }
    }

    /**
     * @return the current status of the corresponding phase executor
     */
    public final IPhaseExecutor.Status getStatus() {
        return executor.getStatus();
    }

    /**
     * Check, if the phase provides process data.
     * 
     * @return TRUE, if the phase provides process data; 
     * FALSE, otherwise
     */
    public boolean hasRtPhaseData() {
        IMESRtPhase rtPhase = getRtPhase();
        // Read-only check; it does not create phase data.
        return rtPhase != null ? rtPhase.getRtPhaseData() != null : false;
    }
    
    /**
     * @return whether the application belonging to the model has focus.
     */
    public boolean isFocused() {
        return executor.isFocused();
    }
    
    /**
     * Add a component which must be used by the user for completing the phase.
     * This is usually the confirmation button.
     * 
     * @param comp the component
     */
    public void addComponentForCompletion(JComponent comp) {
        // The executor keeps the completion components; this model only forwards to it.
        executor.addComponentForCompletion(comp);
    }

    /**
     * Remove a component which must be used by the user for completing the phase.
     * This is usually the confirmation button.
     * 
     * @param comp the component
     */
    public void removeComponentForCompletion(JComponent comp) {
        executor.removeComponentForCompletion(comp);
    }    
    
}
