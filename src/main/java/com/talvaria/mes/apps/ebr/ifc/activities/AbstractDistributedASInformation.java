package com.talvaria.mes.apps.ebr.ifc.activities;

import com.datasweep.compatibility.client.ActivitySet;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.RuntimeActivitySet;
import com.datasweep.compatibility.client.RuntimeActivitySetStep;
import com.datasweep.compatibility.pnuts.Environment;
import com.talvaria.activityset.ActivitySetContainer;
import com.talvaria.activityset.ActivitySetUtility;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.ExpressionEval;
import com.talvaria.mes.clientfw.pec.ifc.helper.ActivitySetHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAActivitySetStep;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.utility.S88ContextLogger;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Abstract implementation for Activity sets to be executed in the EBR server. Subclasses represent
 * specific Activity sets.
 * 
 *
 * @param <RtRecipeEntityType> the type of the s88 runtime entity
 */
abstract class AbstractDistributedASInformation<RtRecipeEntityType extends IRuntimeEntity> implements IDistributedASInformation<RtRecipeEntityType> {

    private static final Log LOGGER = LogFactory.getLog( AbstractDistributedASInformation.class );

    /**
     * Derived from the recipe entity key alone, so two instances for the same recipe entity get
     * equal names.
     */
    private final String uniqueASName;
    private RtRecipeEntityType rtEntity;
    private final ActivitySet activitySet;
    private RuntimeActivitySet runtimeActivitySet;
    /**
     * Stays null until the first startActivitySet call builds it; stopWorkflow and abortWorkflow
     * do nothing while it is null.
     */
    private ActivitySetContainer container = null;
    /**
     * Created on the first forwarder added. Each container initialisation or reactivated child
     * container adds one more, and only shutdown detaches them.
     */
    private List<EBRDistributedExecutionASEventForwarder> listeners;

    /**
     * Constructor. This constructor is used if no Activity set was created and started yet.
     * 
     * @param theRtEntity entity runtime object
     * @param as the Activity set for this entity
     */
    public AbstractDistributedASInformation( 
            final RtRecipeEntityType theRtEntity, 
            final ActivitySet as ) {
        // With this constructor runtimeActivitySet stays null until the container creates one, and
        // startActivitySet skips the error state repair.
        this.uniqueASName = createUniqueASName( theRtEntity );
        this.activitySet = as;
        this.runtimeActivitySet = null;
        this.rtEntity = theRtEntity;
    }

    /**
     * Constructor. This constructor is used if the Activity set was already created and started and
     * therefore is persistent.
     * 
     * @param theRtEntity entity runtime object
     * @param ras runtime Activity set for this entity
     */
    public AbstractDistributedASInformation( 
            final RtRecipeEntityType theRtEntity, 
            final RuntimeActivitySet ras ) {
        this.uniqueASName = createUniqueASName( theRtEntity );
        // The activity set definition is taken from the persisted runtime activity set, so ras
        // must not be null.
        this.activitySet = ras.getActivitySet();
        this.runtimeActivitySet = ras;
        this.rtEntity = theRtEntity;
    }

    /**
     * creates a unique activity since the same but also two independent unit procedures with the
     * same recipe can run in parallel within one procedure instance
     * 
     * @param rtEntity to get key from
     * @return unique name
     */
    protected static String createUniqueASName( final IRuntimeEntity rtEntity ) {
        // For example, a recipe entity key of 4711 gives the name "4711".
        return String.valueOf( rtEntity.getRecipeEntity().getKey() );
    }

    @Override
    public String getUniqueASName() {
        return uniqueASName;
    }

    @Override
    public RtRecipeEntityType getRtEntity() {
        return rtEntity;
    }

    @Override
    public String getActivitySetName() {
        return activitySet.getName();
    }

    @Override
    public RuntimeActivitySet getRuntimeActivitySet() {
        // When built from an ActivitySet, the runtime activity set exists only once the container
        // has made it. The first read from the container is cached in the field.
        if ( ( runtimeActivitySet == null ) && ( container != null ) ) {
            this.runtimeActivitySet = container.getRuntimeActivitySet();
        }
        return runtimeActivitySet;
    }

    @Override
    public ActivitySet getActivitySet() {
        return activitySet;
    }

    @Override
    public ActivitySetContainer getContainer() {
        return container;
    }

    /**
     * Initializes the activity set container and associates it with the activity set. Prepares the
     * container according to our needs for the particular activity set.
     * 
     * @param ebrServerActivity the EBR server activity, to be used as event listener
     * @param environment the PC environment
     * @return created activity set container to be used
     */
    private ActivitySetContainer initializeContainer( final EBRDistributedExecutionActivity ebrServerActivity,
                                      final Environment environment ) {
        // A persisted runtime activity set takes precedence, so its container is built from it and
        // not from the definition.
        if ( this.runtimeActivitySet != null ) {
            this.container = ActivitySetHelper.createActivitySetContainer( runtimeActivitySet );
        } else {
            this.container = ActivitySetHelper.createActivitySetContainer( activitySet );
        }

        this.container.setEnvironment( environment );

        // The procedure key is injected before the forwarder attaches; getRtProcedure() must not
        // return null here, or getKey throws.
        long key = getRtProcedure().getKey();
        injectRtProcedureKeyIntoRuntimeActivitySet( container, key );

        addEventListenerToContainer( ebrServerActivity, container );
        return this.container;
    }

    private void addEventListenerToContainer( 
            final EBRDistributedExecutionActivity ebrServerActivity,
            final ActivitySetContainer asc ) {
        final EBRDistributedExecutionASEventForwarder listener = 
                new EBRDistributedExecutionASEventForwarder( ebrServerActivity, this, asc );
        listener.attachToContainer();

        if ( listeners == null ) {
            listeners = new CopyOnWriteArrayList<>();
        }
        listeners.add( listener );
    }

    /**
     * @return true if the activity set is currently running
     */
    protected boolean isRunning() {
        final RuntimeActivitySet raSet = getRuntimeActivitySet();
        // Only persistent state 1 counts as running; no runtime activity set yet gives false.
        return ( raSet != null ) && ( raSet.getPersistentState() == 1 );
    }

    @Override
    public void stopWorkflow() {
        if ( container != null ) {
            container.activityStop();
        }
    }

    @Override
    public void abortWorkflow() throws MESException {
        if ( container != null ) {
            ActivitySetHelper.abortActivitySetSynchronous( container );
        }
    }

    @Override
    public void shutdown() {
        // Forwarders are detached before the references are dropped; afterwards getRtEntity,
        // getContainer and getRuntimeActivitySet return null.
        if ( listeners != null ) {
            for ( EBRDistributedExecutionASEventForwarder eventlistener : listeners ) {
                eventlistener.detachFromContainer();
            }
            listeners = null;
        }

        rtEntity = null;
        runtimeActivitySet = null;
        container = null;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " <" + getActivitySetName() + ">";
    }

    /**
     * Starts the underlying activity set and initiates the execution of all further activity sets on
     * a lower level.
     * To find the runtimeActivitySet of the running Activity set (and its state), always use the {@link AbstractDistributedASInformation#getRuntimeActivitySet()} method!
     * 
     * @throws MESException Exception to be thrown when an unexpected status was encountered
     * @return true, if a new activity set was started or recovery of an existing activity set was issued;
     *         false, if we are in an completed status and no further actions are required
     */
    @Override
    @SuppressFBWarnings(value="SF_SWITCH_FALLTHROUGH", justification="real fall-through")
    public boolean startActivitySet() throws MESException {
        // The repair must run before the state is read below: it rewrites persisted state 10 to 1
        // and re-reads runtimeActivitySet, so the container then sees the repaired state.
        repairErrorStateIfNeeded();
        final EBRDistributedExecutionActivity ebrServerActivity = EBRDistributedExecutionActivity.getInstance();
        final Environment environment = PCContext.getEnvironment();

        if ( container == null ) {
            // in case we never call startActivitySet on this, we initialize now the container
            // if we call startActivitySet more often on the same instance, we can reuse the container but
            // not always the runtimeActivitySet
            initializeContainer( ebrServerActivity, environment );
        }

        // Read through the container, since a container built from a definition has just created
        // its runtime activity set.
        final int state = container.getRuntimeActivitySet().getPersistentState();
        switch ( state ) {
        case 0:
            // Validation only enriches the log; a failed start always ends in an MESException.
            if ( !container.activityStart() ) {
                // validate activity set - if an error occurs then this could be a help
                Response validateResponse = container.getActivitySet().validate();
                if ( validateResponse.isError() ) {
                    StringBuilder s = new StringBuilder();
                    for ( com.datasweep.compatibility.client.Error e : validateResponse.getErrors() ) {
                        s.append( "\n" );
                        if ( e.getErrorObject() != null ) {
                            s.append( e.getErrorObject() ).append( ": " );
                        }
                        s.append( e.getErrorMessage() );
                    }
                    LOGGER.error( "The activity set " + getActivitySetName() + " is not starting. Additional validation found an issue: "
                                          + s.toString() );
                } else {
                    LOGGER.warn( "The activity set " + getActivitySetName() + " is not starting. Additional validation did not find an issue." );
                }

                throw new MESException( "Acitvity set could not be started. " + getActivitySetStringRepresentation() );
            }
            break;
        // States 1, 3, 4 and 5 are recovered and then restarted; only 3 and 5 also log a warning.
        case 1:
        case 3:
        case 4:
        case 5:
            if ( state == 3 || state == 5 ) {
                LOGGER.warn( "Recovering activity set from a transient state: " + state + ". " + getActivitySetStringRepresentation() );
            }
            final boolean restartSuccessful = container.activityRecover( environment, state );
            if ( !restartSuccessful ) {
                throw new MESException( "Acitvity set could not be recovered. " + getActivitySetStringRepresentation() );
            }
            // At procedure level each running step's child container gets the procedure key and a
            // forwarder before the synchronous restart of the set and its children.
            final boolean isProcedure = getHierarchyLevel() == HierarchyLevel.PROCEDURE;
            if ( isProcedure ) {
                // if the AS is on the procedure level, it could have running ops. Reactivate them.
                final List<RuntimeActivitySetStep> runningSteps = ActivitySetHelper.getRunningSteps( container.getRuntimeActivitySet() );
                for ( RuntimeActivitySetStep runningStep : runningSteps ) {
                    ActivitySetContainer runningOpASContainer = ( ActivitySetContainer ) runningStep.getActivityContainer();
                    injectRtProcedureKeyIntoRuntimeActivitySet( runningOpASContainer, getRtProcedure().getKey() );
                    addEventListenerToContainer( ebrServerActivity, runningOpASContainer );
                }
                ActivitySetHelper.restartActivitySetAndChildrenSynchronous( container );
            } else {
                // Below procedure level, state 4 is signalled to the container before
                // activityRestart.
                container.stateChanged( 4, null );
                if ( !container.activityRestart() ) {
                    throw new MESException( "Acitvity set could not be restarted. " + getActivitySetStringRepresentation() );
                }
            }
            // Both branches end by handing running operation steps back to the EBR server
            // activity.
            restartActiveOperationSteps( container.getRuntimeActivitySet() );
            break;
        // State 2 is accepted only for a procedure entity and returns false without touching the
        // activity set context. For any other entity it falls through to default and throws.
        case 2:
            if ( getRtEntity() instanceof IMESRtProcedure ) {
                LOGGER.info( "Actvity does not have  to be restarted because it was in an Commplete state because the procedure was complete but some reactivated UPs are still In process." + getActivitySetStringRepresentation() );
                return false;
            }
            // intentionally passthrough.
        default:
            throw new MESException( "Actvity set could not be started or restarted because it was in an unexpected state: " + state + ". " + getActivitySetStringRepresentation()
                                            + ". You should stop the control recipe of the procedure via the EBR admin console." );
        // State 8 logs a warning and falls into case 9; both only call activityRecover, without
        // the restart handling of states 1 to 5.
        case 8:
            if ( state == 8 ) {
                LOGGER.warn( "Recovering activity set from a transient state: " + state + ". " + getActivitySetStringRepresentation() );
            }
        case 9:
            final boolean recoveredCorrectly = container.activityRecover( environment, state );
            if ( !recoveredCorrectly ) {
                throw new MESException( "Acitvity set could not be recovered. " + getActivitySetStringRepresentation() );
            }
            break;
        }

        // Reached only after a successful start, recovery or restart; both calls use the
        // container's runtime activity set.
        putThisActivityIntoASContext();
        associateRuntimeActivitySetWithRtEntity();
        return true;
    }

    /**
     * @return activity set representation as string for debugging
     */
    private String getActivitySetStringRepresentation() {
        return "Activity set: " + getActivitySetName() + ". Entity: " + S88ContextLogger.getRtEntityInfos( getRtEntity() );
    }

    private HierarchyLevel getHierarchyLevel() {
        return this.rtEntity.getRecipeEntity().getHierarchyLevel();
    }

    /**
     * Recursive method, that put the runningSteps (only part running steps supported by the
     * datasweep AS ongoing algorithm) back into the start state, so that they will be autostarted
     * in the future.
     * 
     * @param restartedRuntimeActivitySet: the runtimeActivitySet, which is part of the procedure execution tree. 
     * It can be the root activity as well as a child at a random level.
     */
    public void restartActiveOperationSteps( final RuntimeActivitySet restartedRuntimeActivitySet ) {
        // Recursive: nested containers are walked depth first through this same method.
        final List<RuntimeActivitySetStep> runningSteps = ActivitySetHelper.getRunningSteps( restartedRuntimeActivitySet );

        // iterate over all running steps
        for ( RuntimeActivitySetStep step : runningSteps ) {
            // Steps already in a terminal state are left alone.
            if ( ActivitySetUtility.isTerminalState( step.getPersistentState() ) ) {
                continue;
            }

            // Type 4 steps are handled as holders of a nested ActivitySetContainer and descended
            // into. Type 3 steps are passed to setOperationStartable, and other types are ignored.
            if ( step.getType() == 4 ) {
                // descent recursive into the container
                restartActiveOperationSteps( ( ( ActivitySetContainer ) step.getActivityContainer() ).getRuntimeActivitySet() );
            } else if ( step.getType() == 3 ) {
                logDebug( LOGGER, () -> "Restart Operation RuntimeActivitySetStep " + step + " of RuntimeActivitySet " + step.getRuntimeActivitySet() );
                // reactivate the running Operation step.
                EBRDistributedExecutionActivity.getInstance().setOperationStartable( this, step );
            }
        }
    }

    /**
     * Loops over all runtime unit procedures of the runtime procedure (flat but in caution that
     * there might be loops), starting at the end in order to get the top most RtUP. If no running
     * RtUp found <code>null</code> will be returned.
     * 
     * @param rtUnitProcedureRAS the running activity set
     * @return the running rt unit procedure or <code>null</code>
     */
    protected IMESRtUnitProcedure getRtUnitProcedureWithinSFCForRtUnitProcedureRAS( final RuntimeActivitySet rtUnitProcedureRAS ) {
        final IMESRtProcedure rtProcedure = getRtProcedure();
        if ( rtProcedure != null ) {
            // Reversing a copy keeps the list returned by getAllRtUnitProcedures in its own order.
            final List<IMESRtUnitProcedure> rtUnitprocedures = new ArrayList<>( rtProcedure.getAllRtUnitProcedures() );
            Collections.reverse( rtUnitprocedures );
            for ( IMESRtUnitProcedure rtUnitprocedure : rtUnitprocedures ) {
                // A match must be running, have no runtime activity set key of its own, and use
                // the same ActivitySet as the given runtime activity set; the first match from the
                // end wins.
                if ( isRunningWithinSFCRtUnitProcedure( rtUnitprocedure )
                    && rtUnitprocedure.getUnitProcedure().getActivitySet().equals( rtUnitProcedureRAS.getActivitySet() ) ) {
                    return rtUnitprocedure;
                }
            }
        }
        return null;
    }

    /**
     * @return <code>true</code> if runtime state is running an doesn't have an RAS (thus is part
     *         of an SFC)
     */
    private boolean isRunningWithinSFCRtUnitProcedure( final IMESRtUnitProcedure rtUnitProcedure ) {
        // A null runtime activity set key means the unit procedure runs without its own runtime
        // activity set.
        return rtUnitProcedure.getRuntimeState().isRunning() && ( rtUnitProcedure.getRuntimeActivitySetKey() == null );
    }

    static void injectRtProcedureKeyIntoRuntimeActivitySet( 
            final ActivitySetContainer activitySetContainer, 
            final DistributedASInfoForProcedure procedureASInfo ) {
        injectRtProcedureKeyIntoRuntimeActivitySet( activitySetContainer, procedureASInfo.getRtProcedure().getKey() );
    }

    private static void injectRtProcedureKeyIntoRuntimeActivitySet( 
            final ActivitySetContainer activitySetContainer, final long rtProcedureKey ) {
        // Input item "e" carries the procedure key as an expression; it is set on the top
        // container and on every reactivated child container.
        activitySetContainer.setInputItem( "e", ExpressionEval.createInstance( rtProcedureKey ) );
    }

    void putThisActivityIntoASContext() {
        // Any failure here is only logged, so startActivitySet still returns true.
        try {
            final RuntimeActivitySet activitySet = container.getRuntimeActivitySet();
            activitySet.beginUpdate();
            // Stored under the concrete class name, so each subclass has its own slot in the
            // runtime activity set.
            activitySet.setValue( this.getClass().getName(), this );
            activitySet.endUpdate();

        } catch ( Exception e ) {
            LOGGER.error( "Error setting AS " + this.getClass().getName() + this, e );
        }
    }
    
    protected static void logDebug( Log log, Supplier<String> messageSupplier ) {
        // The supplier defers building the message until debug logging is enabled.
        if( log.isDebugEnabled() ) {
            log.debug(  messageSupplier.get() );
        }
    }
    
    /**
     * If this or one of his children have the communication error state, then it will be switched to the running state.
     */
    private void repairErrorStateIfNeeded() throws MESException {
        if ( runtimeActivitySet == null ) {
            return;
        }
        final boolean activitySetRepaired = repairErrorStateIfNeeded( runtimeActivitySet );
        if ( activitySetRepaired ) {
            // reread runtimeActivitySet, because it was already changed
            try {
                runtimeActivitySet = PCContext.getServerImpl().getRuntimeActivitySetManager().getRuntimeActivitySet( runtimeActivitySet.getKey() );
            } catch ( DatasweepException e ) {
                throw new MESException( "Could not re-fetch " + getRuntimeActivitySetInfos( runtimeActivitySet ) );
            }
        }
    }
    
    private boolean repairErrorStateIfNeeded( RuntimeActivitySet runtimeActivitySetToCheck )  throws MESException {
        boolean repaired = false;
        // State 10 is reset to 1 and saved at each level as soon as it is found.
        if ( runtimeActivitySetToCheck.getPersistentState() == 10 ) {
            LOGGER.warn( "Found error state for " + getRuntimeActivitySetInfos( runtimeActivitySetToCheck ) + " of top level rtEntity " 
                            + S88ContextLogger.getRtEntityInfos( getRtEntity() ) + ". Trying repair by resetting state to running." );
            runtimeActivitySetToCheck.setPersistentState( 1 );
            runtimeActivitySetToCheck.save(); // always saving, even if it is not the activity set of the activity we are processing
            repaired = true;
        }
        @SuppressWarnings( "unchecked" )
        Vector<RuntimeActivitySetStep> steps = runtimeActivitySetToCheck.getActiveSteps();
        // Nested containers are checked whether or not their step was repaired; the result is true
        // if any level changed.
        for ( RuntimeActivitySetStep step : steps ) {
            if ( step.getPersistentState() == 10 ) {
                LOGGER.warn( "Found error state for " + getRuntimeActivitySetStepInfos( step ) + " of top level rtEntity " 
                            + S88ContextLogger.getRtEntityInfos( getRtEntity() ) + ". Trying repair by resetting state to running." );
                step.setPersistentState( 1 );
                try {
                    PCContext.getServerImpl().getRuntimeActivitySetManager().persistStepStateChanged( step, step.getPersistentState(), null, null, null );
                    repaired = true;
                } catch ( DatasweepException e ) {
                    throw new MESException( "Could not save " + getRuntimeActivitySetStepInfos( step ) );
                }
            }
            if ( step.getActivityContainer() instanceof ActivitySetContainer ) {
                final boolean subCallRepaired = repairErrorStateIfNeeded( ( ( ActivitySetContainer )step.getActivityContainer() ).getRuntimeActivitySet() );
                if ( subCallRepaired ) {
                    repaired = true;
                }
            }
        }        
        return repaired;
    }

    private String getRuntimeActivitySetInfos( final RuntimeActivitySet runtimeActivitySetToLog ) {
        return "RuntimeActivitySet " + runtimeActivitySetToLog.getName() + " [key=" + runtimeActivitySetToLog.getKey() + ", state=" + runtimeActivitySetToLog.getPersistentState() + "]";
    }

    private String getRuntimeActivitySetStepInfos( final RuntimeActivitySetStep runtimeActivitySetStepToLog ) {
        return "RuntimeActivitySetStep " + runtimeActivitySetStepToLog.getName() + " [key=" + runtimeActivitySetStepToLog.getKey() + ", state=" + runtimeActivitySetStepToLog.getPersistentState()
                            + ", recipeEntitiyName=" + MESNamedUDAActivitySetStep.getRecipeEntityName( runtimeActivitySetStepToLog.getActivitySetStep() )
                            + "] of " + getRuntimeActivitySetInfos( runtimeActivitySetStepToLog.getRuntimeActivitySet() );
    }

}
