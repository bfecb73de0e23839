package com.talvaria.mes.apps.ebr.ifc.swing;

import com.datasweep.compatibility.client.ActivitySetStep;
import com.datasweep.compatibility.ui.CControl;
import com.talvaria.mes.apps.ebr.ifc.phase.AbstractPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseCompleter;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutorWithCompletionComponents;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.SwingWrapperPanel;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

/**
 * Convenience base class for implementations of phase executor with swing components.
 */
public abstract class AbstractPhaseExecutorSwing extends AbstractPhaseExecutor
		implements IPhaseExecutorWithCompletionComponents {

	/**
	 * Set by createPhaseCControl and cleared in cleanup. It is null before the first creation and
	 * after cleanup.
	 */
	private SwingWrapperPanel wrapperPanel;

	/**
	 * See {@link AbstractPhaseExecutor#AbstractPhaseExecutor(IPhaseCompleter, IMESRtPhase)}.
	 */
	public AbstractPhaseExecutorSwing(IPhaseCompleter inPhaseCompleter, IMESRtPhase inRtPhase) {
		super(inPhaseCompleter, inRtPhase);
	}

	/**
	 * See {@link AbstractPhaseExecutor#AbstractPhaseExecutor(IMESPhase, ActivitySetStep)}.
	 */
	public AbstractPhaseExecutorSwing(IMESPhase inPhase, ActivitySetStep inStep) {
		super(inPhase, inStep);
	}

	/**
	 * Implementation, don't overwrite.
	 */
	@Override
	public final CControl createPhaseCControl() {
		// Each call replaces the previous wrapper. The flag is true only if the status is ACTIVE
		// at the moment of creation.
		wrapperPanel = new SwingWrapperPanel(createPhaseComponent(), IPhaseExecutor.Status.ACTIVE.equals(getStatus()));
		return wrapperPanel;
	}

	/**
	 * Create/Return the actual swing phase component, which is wrapped by a panel internally.
	 * 
	 * @return phase component.
	 */
	public abstract JComponent createPhaseComponent();

	public JComponent getPhaseComponent() {
		// Returns null until createPhaseCControl has run, and again after cleanup.
		return wrapperPanel == null ? null : wrapperPanel.getSwingComponent();
	}

	@Override
	protected final void cleanup() {
		// The subclass hook runs first, while the wrapper is still present, so getPhaseComponent
		// still works there. cleanupAfter sees null.
		cleanupBefore();
		wrapperPanel = null;
		super.cleanup();
		cleanupAfter();
	}

	/**
	 * Callback called on cleanup before the basic cleanup method.
	 */
	protected void cleanupBefore() {
	}

	/**
	 * Callback called on cleanup after the basic cleanup method.
	 */
	protected void cleanupAfter() {
	}

	@Override
	public final CControl createPhaseActionCControl(int actionIndex) {
		JComponent component = createPhaseActionComponent(actionIndex);
		// No component for this index gives a null control.
		if (component == null) {
			return null;
		}
		// Action and exception components are always wrapped with true, whatever the phase status.
		return new SwingWrapperPanel(component, true);
	}

	/**
	 * Create the phase action component for given action index. Override to activate the optional phase actions.
	 * 
	 * @param actionIndex index of the phase action.
	 * 
	 * @return component for the phase action, or null if there is none.
	 */
	public JComponent createPhaseActionComponent(int actionIndex) {
		return null;
	}

	@Override
	public final CControl createPhaseExceptionCControl() {
		JComponent component = createPhaseExceptionComponent();
		if (component == null) {
			return null;
		}
		return new SwingWrapperPanel(component, true);
	}

	/**
	 * Create the phase exception component. Override to activate the optional exception component.
	 * 
	 * @return component, or null if there is none.
	 */
	public JComponent createPhaseExceptionComponent() {
		return null;
	}

	/**
	 * This is the live list, not a copy. Duplicates are allowed, and remove drops only the first
	 * occurrence.
	 */
	private final List<JComponent> componentsForCompletion = new ArrayList<JComponent>();

	public void addComponentForCompletion(JComponent component) {
		componentsForCompletion.add(component);
	}

	public void removeComponentForCompletion(JComponent component) {
		componentsForCompletion.remove(component);
	}

	@Override
	public List<JComponent> getComponentsForCompletion() {
		return componentsForCompletion;
	}

}
