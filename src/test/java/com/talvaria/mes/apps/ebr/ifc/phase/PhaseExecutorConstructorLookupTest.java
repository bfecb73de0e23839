/*
 * Checks by reflection that each listed phase executor class can be built the way the execution
 * client builds it. Two tests resolve the execution and preview constructors through
 * ReflectionUtility.getConstructor with the exact argument type arrays. A third test checks that
 * each class implements the three executor interfaces. Every test loops over the same class list
 * and stops at the first failing class, which is named in the assertion message.
 */
package com.talvaria.mes.apps.ebr.ifc.phase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.datasweep.compatibility.client.ActivitySetStep;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;

import java.lang.reflect.Constructor;

import org.junit.Test;

/**
 * The execution client builds each phase executor by class name (SandBoxPhaseExecutorBasic for execution,
 * SandBoxPhaseExecutor for preview), looking the constructor up with ReflectionUtility.getConstructor and the
 * exact parameter types below. Phases from different phase parts must keep both constructors and the executor
 * interface, or the client fails when the phase is started or previewed.
 */
public class PhaseExecutorConstructorLookupTest {

    /**
     * Adding a phase executor class here puts it under all three tests; each entry must be a fully
     * qualified name that ReflectionUtility can load.
     */
    private static final String[] EXECUTOR_CLASS_NAMES = {
        "com.talvaria.mes.phase.getvalues.RtPhaseExecutorGetValues0210",
        "com.talvaria.mes.phase.showvalues.RtPhaseExecutorShowValues0210",
        "com.talvaria.mes.phase.writecontextdata.RtPhaseExecutorWriteCtxData0100",
        "com.talvaria.mes.phase.product.owweigh.RtPhaseExecutorOWWeigh0610",
        "com.talvaria.mes.phase.product.wddefineorder.RtPhaseExecutorWDDefineOrder0200",
        "com.talvaria.mes.phase.eqaimonnumeric.RtPhaseExecutorEqAIMonNumeric0100",
        "com.talvaria.mes.phase.eqaisetopcvalues.RtPhaseExecutorEqAISetOPCVals0100",
    };

    /** Parameter types SandBoxPhaseExecutorBasic.createInnerPhaseExecutor passes for execution. */
    private static final Class[] EXECUTION_ARGS = {IPhaseCompleter.class, IMESRtPhase.class};

    /** Parameter types SandBoxPhaseExecutor.createInnerPhaseExecutor passes for preview. */
    private static final Class[] PREVIEW_ARGS = {IMESPhase.class, ActivitySetStep.class};

    @Test
    public void everyPhaseExecutorHasTheExecutionConstructor() {
        for (String className : EXECUTOR_CLASS_NAMES) {
            Constructor<?> constructor = ReflectionUtility.getConstructor(className, EXECUTION_ARGS);
            assertNotNull(className, constructor);
            // Confirms that the constructor found belongs to the named class itself, so a lookup
            // that resolved a different class does not pass.
            assertEquals(className, constructor.getDeclaringClass().getName());
        }
    }

    @Test
    public void everyPhaseExecutorHasThePreviewConstructor() {
        for (String className : EXECUTOR_CLASS_NAMES) {
            // The preview arguments differ from the execution ones in both positions, so a class
            // needs two separate constructors to pass both tests.
            Constructor<?> constructor = ReflectionUtility.getConstructor(className, PREVIEW_ARGS);
            assertNotNull(className, constructor);
            assertEquals(className, constructor.getDeclaringClass().getName());
        }
    }

    @Test
    public void everyPhaseExecutorCanBeWrappedBySandBox() {
        for (String className : EXECUTOR_CLASS_NAMES) {
            Class<?> executorClass = ReflectionUtility.getClass(className);
            // createInnerPhaseExecutor casts to IPhaseExecutorBasic; SandBoxPhaseExecutor wraps an IPhaseExecutor
            assertTrue(className, IPhaseExecutorBasic.class.isAssignableFrom(executorClass));
            assertTrue(className, IPhaseExecutor.class.isAssignableFrom(executorClass));
            // The third interface is asserted the same way, so a class that implements only the
            // first two still fails here.
            assertTrue(className, IPhaseExecutorVetoableCompletionComponent.class.isAssignableFrom(executorClass));
        }
    }
}
