/*
 * Applies or test-applies a named transition of a flexible state model to a stateful object. Each
 * public entry point wraps the request in an adaptor context and runs ApplyTransition inside a
 * transaction; any exception escaping that call is turned into an error Response. ApplyTransition
 * checks that the model knows the transition and that it is valid from the current state. It then
 * collects the listener callbacks configured on the transition instance and lets their
 * pre-handlers veto. Unless testing, it then applies the transition, runs the post-handlers in the
 * transaction or after commit or rollback, and saves the object. The error classes and finder
 * helpers let callers tell a transition invalid for the current state apart from a silent veto.
 */
package com.talvaria.mes.commons.base.ifc.fsm;

import com.datasweep.compatibility.client.Categorical;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.FlexibleStateModel;
import com.datasweep.compatibility.client.IStatefulObject;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.ObjectState;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.SemanticProperty;
import com.datasweep.compatibility.client.TransitionInstance;
import com.datasweep.compatibility.client.TransitionReturnData;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESTransitionFailedException;
import com.talvaria.mes.commons.base.ifc.services.AfterCommitRunnable;
import com.talvaria.mes.commons.base.ifc.services.AfterRollbackRunnable;
import com.talvaria.mes.commons.base.ifc.services.MESError;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.TransactionInterceptor;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Callable;

import org.apache.commons.lang3.StringUtils;

public class FSMBroker {

    public static final String FSM_CONFIG_PATH = "FlexibleStateModel/";
    public static final String FSM_CONFIG_LISTENER_SUFFIX = "/TransitionListener";


    /**
     * Only static methods are used, so the class is not instantiated.
     */
    private FSMBroker() {
    }



    ////
    // Test-apply transition
    ////

    public static List<com.datasweep.compatibility.client.Error> testStatusTransition(final IFSMStatusTransitionRequestForStatefulObject request) {
        // With test set to true, ApplyTransition runs only the checks and pre-handlers; it does
        // not apply, save or run post-handlers. An ok Response gives an empty list, and otherwise
        // the errors are taken from the exception built by
        // MESTransitionFailedException.fromResponse.
        Response response = applyTransitionInternal(new FSMStatusTransitionRequestToFSMContextAdaptor(request, true));
        if (response.isOk()) {
            return Collections.emptyList();
        } else {
            return MESTransitionFailedException.fromResponse(response).getErrors();
        }
    }

    /**
     * Matches by exact runtime class rather than instanceof, so a subclass of errorClass is not
     * found. It returns the first match, or null for a null list or when nothing matches.
     */
    private static <E extends com.datasweep.compatibility.client.Error> E findError(final List<com.datasweep.compatibility.client.Error> errors, Class<E> errorClass) {
        if (errors != null) {
            for (com.datasweep.compatibility.client.Error e : errors) {
                if (e.getClass().equals(errorClass)) {
                    // The cast holds because the class has just been matched exactly.
                    return (E) e;
                }
            }
        }
        return null;
    }

    public static com.datasweep.compatibility.client.Error findMissingTransitionInstanceError(final List<com.datasweep.compatibility.client.Error> errors) {
        return findError(errors, MissingTransitionInstanceError.class);
    }

    public static com.datasweep.compatibility.client.Error findSilentTransitionVetoError(final List<com.datasweep.compatibility.client.Error> errors) {
        return findError(errors, SilentTransitionVetoError.class);
    }

    


    ////
    // Actual apply transition
    ////

    /**
     * Applies a status transition. 
     * This might fail, and cause a MESTransitionFailedException
     * @return returns the {@link TransitionReturnData}
     */
    public static TransitionReturnData applyStatusTransition(final IFSMStatusTransitionRequestForStatefulObject request) throws MESTransitionFailedException {
        // Same path as testStatusTransition, but with test false. On success the result is the one
        // returned by statefulObject.applyTransition, cast to TransitionReturnData. A veto, a
        // check failure or a caught exception is thrown as MESTransitionFailedException instead.
        Response response = applyTransitionInternal(new FSMStatusTransitionRequestToFSMContextAdaptor(request, false));
        if (response.isOk()) {
            return (TransitionReturnData) response.getResult();
        } else {
            throw MESTransitionFailedException.fromResponse(response);
        }
    }

    /**
     * Runs the whole check, veto, apply and save sequence through
     * TransactionInterceptor.callInTransactionImpl. Any exception that escapes is caught here and
     * returned as a MESError Response, so callers always get a Response.
     */
    private static Response applyTransitionInternal(final IFSMContext pCtx) {
        try {
            return TransactionInterceptor.callInTransactionImpl(new ApplyTransition(pCtx));
        }
        catch (Exception e) {
            return new Response(new MESError(e, PCContext.getServerImpl()));
        }
    }    
    

    /**
     * True when any error in the exception is exactly a MissingTransitionInstanceError, meaning
     * the model knows the transition but it is not valid from the current state.
     */
    public static boolean transitionExceptionIndicatesMissingTransitionInstance(final MESTransitionFailedException transitionException) {
        return findMissingTransitionInstanceError(transitionException.getErrors()) != null;
    }

    /**
     * True when any error in the exception is exactly of class SilentTransitionVetoError.
     */
    public static boolean transitionExceptionIndicatesSilentTransitionVeto(final MESTransitionFailedException transitionException) {
        return findSilentTransitionVetoError(transitionException.getErrors()) != null;
    }

    /**
     * @deprecated use {@link FSMBroker#applyStatusTransition(IFSMStatusTransitionRequestForStatefulObject)}
     */
    @Deprecated
    public static Response applyTransition(final IFSMContext pCtx) {
        // Takes a ready-made context, so the caller's own isTest decides whether anything is
        // applied. It returns the raw Response instead of throwing.
        return applyTransitionInternal(pCtx);
    }

    


    /**
     * Presents a status transition request as an IFSMContext by forwarding every getter to the
     * request, except isTest, which comes from the flag chosen by the public entry point.
     */
    private static class FSMStatusTransitionRequestToFSMContextAdaptor implements IFSMContext {

        private final IFSMStatusTransitionRequestForStatefulObject statusTransitionRequest;
        private final boolean                                      test;

        public FSMStatusTransitionRequestToFSMContextAdaptor(IFSMStatusTransitionRequestForStatefulObject request, boolean testOnly) {
            this.statusTransitionRequest = request;
            this.test = testOnly;
        }

        @Override
        public IStatefulObject getStatefulObject() {
            return statusTransitionRequest.getStatefulObject();
        }

        @Override
        public String getRelationShip() {
            return statusTransitionRequest.getRelationshipName();
        }

        @Override
        public String getTransitionName() {
            return statusTransitionRequest.getTransitionName();
        }

        @Override
        public String getCallbackConfigKey() {
            return statusTransitionRequest.getCallbackConfigKey();
        }

        @Override
        public Collection<String> getCallbackDefaultConfig() {
            return statusTransitionRequest.getCallbackDefaultConfig();
        }

        @Override
        public String getCallbackDefaultConfigComment() {
            return statusTransitionRequest.getCallbackDefaultConfigComment();
        }

        @Override
        public <C> C getSpecificContext(Class<C> contextClass) {
            return statusTransitionRequest.getSpecificContext(contextClass);
        }

        @Override
        public boolean isTest() {
            return test;
        }
    };

    private static class ApplyTransition implements Callable<Response> {

        private final IFSMContext fsmContext;

        private ApplyTransition(IFSMContext context) {
            this.fsmContext = context;
        }

        @Override
        public Response call() {

            // Default Response, the same kind a non-matching listener returns as its non-veto
            // result; with no callbacks it is what reaches the apply step.
            Response response = new Response();
            IStatefulObject statefulObject = fsmContext.getStatefulObject();
            ObjectState currentState = statefulObject.getCurrentState(fsmContext.getRelationShip());

            // A name unknown to the model returns at once with MissingTransitionError; no callback
            // is read and nothing is saved.
            if (currentState.getFlexibleStateModel().getTransitionByName(fsmContext.getTransitionName()) == null) {
                return new Response(new MissingTransitionError(fsmContext, currentState.getFlexibleStateModel()));
            }

            // The transition exists but is not valid from the current state: the result is
            // MissingTransitionInstanceError, and no callback, apply or save follows.
            if (!FSMHelper.toTransitionNames(currentState.getState().getValidTransitions()).contains(fsmContext.getTransitionName())) {
                response = new Response(new MissingTransitionInstanceError(fsmContext, currentState.getFlexibleStateModel()));

            } else {

                Collection<IFSMCallback> callbacks = getCallbacks(fsmContext);

                // Pre-handlers run in list order, and the first error ends the loop so later
                // listeners are never asked. The last Response, whether ok or an error, is the one
                // the next step checks.
                for (IFSMCallback callback : callbacks) {
                    response = callback.onPreTransitionEvent(fsmContext);
                    if (response.isError()) {
                        break;
                    }
                }

                // In test mode the Response from the checks and pre-handlers is returned as it is.
                if (!fsmContext.isTest()) {
                    if (response.isOk()) {
                        // The state change happens only if no pre-handler vetoed it, and its
                        // Response replaces the pre-handler's.
                        response = statefulObject.applyTransition(null, fsmContext.getRelationShip(), fsmContext.getTransitionName(), null, PCContext.getDefaultAccessPrivilege());
                    }

                    // An ok result with no transition info items becomes an
                    // objectProbablyOutOfSyncWithBackend_Msg error and no post-handler runs.
                    // Post-handlers also do not run when the result is not TransitionReturnData.
                    if (response.isOk() && response.getResult() instanceof TransitionReturnData) {
                        if (((TransitionReturnData) response.getResult()).getTransitionInfoItems().isEmpty()) {
                            response = new Response(createError(statefulObject, "objectProbablyOutOfSyncWithBackend_Msg"));
                        } else {
                            runPostTransitionEventHandlers(fsmContext, statefulObject, callbacks);
                        }
                    }
                    // Runs on every non-test path that gets past the two checks, including after a
                    // veto or the out-of-sync error.
                    save(statefulObject);

                }

            }

            return response;
        }

        /**
         * Splits callbacks by their class annotations. Those with neither ExecuteAfterCommit nor
         * ExecuteAfterRollback run now, inside the transaction. Those with ExecuteAfterCommit are
         * registered to run after commit, and those with ExecuteAfterRollback after rollback. A
         * callback carrying both annotations is registered in both later groups.
         */
        private static void runPostTransitionEventHandlers(final IFSMContext fsmContext, final IStatefulObject statefulObject, final Collection<IFSMCallback> callbacks) {
            // ensure that statefulObject is updated with the new state before running the post handlers
            refresh(statefulObject);

            // ==> by default run post handler in intra transaction
            runPostTransitionEventHandler(fsmContext, callbacks, false, ExecuteAfterCommit.class, ExecuteAfterRollback.class);

            // ==> run post handler after successful commit
            new AfterCommitRunnable() {
                @Override
                public void run() {
                    runPostTransitionEventHandler(fsmContext, callbacks, true, ExecuteAfterCommit.class);
                }
            }.execute();


            // ==> run post handler after rollback
            new AfterRollbackRunnable() {
                @Override
                public void run() {
                    runPostTransitionEventHandler(fsmContext, callbacks, true, ExecuteAfterRollback.class);
                }
            }.execute();
        }

        /**
         * withAnnotation selects the side of the test: false runs callbacks with none of the given
         * annotations, and true runs those with at least one. For example, with A unannotated and
         * B marked ExecuteAfterCommit, the in-transaction call runs only A and the after-commit
         * call runs only B.
         */
        private static void runPostTransitionEventHandler(final IFSMContext fsmContext, final Collection<IFSMCallback> callbacks, boolean withAnnotation, final Class...annotationClasses) {
            for (IFSMCallback callback : callbacks) {
                if (isAnnotationClassPresent(callback, annotationClasses) == withAnnotation) {
                    callback.onPostTransitionEvent(fsmContext);
                }
            }
        }

        /**
         * Looks only at annotations on the callback's runtime class; it returns true on the first
         * match and false for an empty array.
         */
        private static boolean isAnnotationClassPresent(final IFSMCallback callback, final Class[] annotationClasses) {
            for (final Class c : annotationClasses) {
                if (callback.getClass().isAnnotationPresent(c)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Writes only a Categorical object whose isChanged is true; a DatasweepException is
         * rethrown as the unchecked MESRuntimeException.
         */
        private static void save(IStatefulObject statefulObject) {
            //we only need to perform a save if the statefulObject is Categorical
            if (statefulObject instanceof Categorical) {
                try {
                    final Categorical categorical = (Categorical) statefulObject;
                    if (categorical.isChanged()) {
                        categorical.Save(null, null, PCContext.getDefaultAccessPrivilege());
                    }
                }
                catch (DatasweepException e) {
                    throw new MESRuntimeException("Problem during save, while performing status transition", e);
                }
            }
        }

        /**
         * Runs before any post-handler, so a DatasweepException here, rethrown as
         * MESRuntimeException, stops all post-handlers from running or being registered.
         */
        private static void refresh(IStatefulObject statefulObject) {
            //we only need to perform a refresh if the statefulObject is Categorical
            if (statefulObject instanceof Categorical) {
                try {
                    ((Categorical) statefulObject).refresh();
                }
                catch (DatasweepException e) {
                    throw new MESRuntimeException("Problem during refresh, while performing status transition", e);
                }
            }
        }

        
        /**
         * Builds one callback for each semantic property of the transition instance whose name
         * starts with "listener" and whose value is non-empty. The value and the transition name
         * are passed to FSMHelper.getFSMCallback. The order follows the property vector, which
         * fixes the order in which the pre-handlers veto.
         */
        private static Collection<IFSMCallback> getCallbacks(IFSMContext pCtx) {
            if (pCtx == null) {
                throw new IllegalArgumentException("Context must not be null");
            }
            List<IFSMCallback> list = new ArrayList<>();

            // Called only after the check that the transition is valid from the current state.
            TransitionInstance transitionInstanceByName = FSMHelper.getTransitionInstanceByName(pCtx.getStatefulObject(), pCtx.getRelationShip(), pCtx.getTransitionName(), false);

            for (SemanticProperty property : (Vector<SemanticProperty>) (Vector) transitionInstanceByName.getSemanticProperties()) {
                if (property.getName().startsWith("listener")) {
                    String value = (String) transitionInstanceByName.getValue(property);
                    if (StringUtils.isNotEmpty(value)) {
                        list.add(FSMHelper.getFSMCallback(value, pCtx.getTransitionName()));
                    }
                }
            }

            return list;
        }

    }

    /**
     * Message ids in the pmc_FSM bundle, used by the two error classes below.
     */
    private static final String MSG_ID_INVALID_TRANSITION         = "invalidTransition_Error";
    private static final String MSG_ID_MISSING_TRANSITION         = "missingTransition_Error";

    /**
     * Error for a transition name the model does not define; its message arguments are the
     * localized transition name and the object's display name.
     */
    private static class MissingTransitionError extends MESError {

        private static final long serialVersionUID = 1L;

        private MissingTransitionError(IFSMContext pCtx, FlexibleStateModel fsm) {
            super("pmc_FSM", MSG_ID_MISSING_TRANSITION, getArgs(pCtx, fsm), PCContext.getServerImpl());
        }

        private static String[] getArgs(IFSMContext pCtx, FlexibleStateModel fsm) {
            String localizedTransitionName = FSMHelper.getLocalizedTransitionName(fsm, pCtx.getTransitionName());
            String displayName = ExtendedBeanUtility.getDisplayName(pCtx.getStatefulObject());
            return new String[] { localizedTransitionName, displayName };
        }

    }

    /**
     * Error for a transition that is not valid from the current state. Its four message arguments
     * are the localized transition name, the object's display name, the localized current state,
     * and the localized result of FSMHelper.getValidSourceStates for the transition.
     */
    private static class MissingTransitionInstanceError extends MESError {

        private static final long serialVersionUID = 1L;

        private MissingTransitionInstanceError(IFSMContext pCtx, FlexibleStateModel fsm) {
            super("pmc_FSM", MSG_ID_INVALID_TRANSITION, getArgs(pCtx, fsm), PCContext.getServerImpl());
        }

        private static String[] getArgs(IFSMContext pCtx, FlexibleStateModel fsm) {
            IStatefulObject statefulObject = pCtx.getStatefulObject();
            String transitionName = pCtx.getTransitionName();
            String localizedTransitionName = FSMHelper.getLocalizedTransitionName(fsm, transitionName);
            String displayName = ExtendedBeanUtility.getDisplayName(statefulObject);
            String currentState = statefulObject.getCurrentState(pCtx.getRelationShip()).getState().getLocalizedName();
            String expectedStates = FSMHelper.getLocalizedMessage(FSMHelper.getValidSourceStates(fsm, transitionName));
            return new String[] { localizedTransitionName, displayName, currentState, expectedStates };
        }

    }

    /**
     * Builds a pmc_FSM error whose only argument is the object's display name. The object is cast
     * to Keyed, so it must implement Keyed or a ClassCastException follows.
     */
    public static com.datasweep.compatibility.client.Error createError(IStatefulObject pStatefulObject, String pMsgId) {
        final MESException e = new MESException("pmc_FSM", pMsgId, new Object[] { ExtendedBeanUtility.getDisplayName(pStatefulObject) });
        return new MESError((Keyed)pStatefulObject, e);
    }

}
