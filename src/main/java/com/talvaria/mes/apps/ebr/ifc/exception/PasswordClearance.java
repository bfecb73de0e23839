/*
 * Clears a set of password fields when keyboard focus leaves a group of watched components for a
 * component outside that group and outside the phase executor's completion components. The
 * constructors store the lists and defer listener registration to the Swing event thread.
 * focusLost either clears at once or schedules a clear after a configured delay on a single
 * background thread, and focusGained cancels a clear that is still pending. An open virtual
 * keyboard or the disabled flag suppresses clearing, and cleanUp detaches the focus listeners and
 * shuts the scheduler down.
 */
package com.talvaria.mes.apps.ebr.ifc.exception;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutorWithCompletionComponents;
import com.talvaria.mes.clientfw.commons.ifc.external.IPasswordClearance;
import com.talvaria.mes.clientfw.commons.ifc.swing.IComponentWithVirtualKeyboard;
import com.talvaria.mes.clientfw.commons.ifc.swing.IVirtualKeyboardListener;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.apache.commons.lang3.concurrent.BasicThreadFactory;

/**
 * This class handles the clearance of password fields in the phase context.
 */
public class PasswordClearance implements FocusListener, IVirtualKeyboardListener, IPasswordClearance
{
	/**
	 * Interface to identify a password field for this class.
	 *
	 */
	public interface IPasswordField
	{
		/**
		 * Implementations empty their field; clearPasswords calls this on the Swing event thread.
		 */
		public void clearField();
	}
	
	/**
	 * IPasswordField for JTextField.
	 *
	 */
	public final static class JTextToPasswordFieldAdapter implements IPasswordField
	{
		private final JTextField field;
		
		public JTextToPasswordFieldAdapter(final JTextField argField)
		{
			field = argField;
		}
		
		@Override
		public void clearField()
		{
			// Setting null text on a JTextField leaves it empty.
			field.setText(null);
		}
	}
	
	private final List<IPasswordField> passwordFields;
	private final List<JComponent> focusableComponents;
	private final List<IComponentWithVirtualKeyboard> virtualKeyboardComponents;
	private boolean virtualKeyboardOpened;
	private boolean isDisabled;
	private final boolean useDelay;
	/**
	 * Pending delayed clear, null until the first delayed schedule; focusGained cancels it and
	 * clearPasswordsWithDelay checks it to avoid scheduling twice.
	 */
	private ScheduledFuture<?> clearPasswords;
	/**
	 * Created lazily on the first delayed clear; cleanUp shuts it down and sets it back to null.
	 */
	private ScheduledExecutorService executorService;	
	private final IPhaseExecutor phaseExecutor;
	/**
	 * Completion components that currently carry this listener; null in the first constructor,
	 * which has no phase executor, so every use is guarded by a phase executor check.
	 */
	private List<JComponent> phaseCompletionComponents;
	
	
	/**
	 * Read once from the station configuration, default 3, and used as the delay in seconds.
	 */
	private static final long CLEARANCE_DELAY = MESConfiguration.getMESConfiguration().getLong("Station/clearPasswordsDelay", 3, "the delay in seconds after the phase completion signature panel looses focus before the passwords are cleared"); 
	
	
	/**
	 * Creates a password clearance instance that clears the password fields in 
	 * the phase context.
	 * @param argUseDelay use the default delay for clearing of <b>argPasswordFields</b>
	 * @param argFocusableComponents
	 * @param argPasswordFields
	 * @param argVirtualKeyboardComponents
	 */
	public PasswordClearance(final boolean argUseDelay,
			final List<JComponent> argFocusableComponents,
			final List<IPasswordField> argPasswordFields,
			final List<IComponentWithVirtualKeyboard> argVirtualKeyboardComponents)
	{
		this.passwordFields = argPasswordFields;
		this.focusableComponents = argFocusableComponents;
		this.virtualKeyboardComponents = argVirtualKeyboardComponents;
		this.phaseExecutor = null;
		this.phaseCompletionComponents = null;
		this.useDelay = argUseDelay;
		
		addListeners();
	}
	
	/**
	 * Creates a password clearance instance that clears the password fields in 
	 * the phase context.
	 * @param argPhaseExecutor the phase executer
	 * @param argFocusableComponents
	 * @param argPasswordFields
	 * @param argVirtualKeyboardComponents
	 */
	public PasswordClearance(final IPhaseExecutor argPhaseExecutor,
			final List<JComponent> argFocusableComponents,
			final List<IPasswordField> argPasswordFields,
			final List<IComponentWithVirtualKeyboard> argVirtualKeyboardComponents)
	{
		this.passwordFields = argPasswordFields;
		this.focusableComponents = argFocusableComponents;
		this.virtualKeyboardComponents = argVirtualKeyboardComponents;
		this.phaseExecutor = argPhaseExecutor;
		this.phaseCompletionComponents = Collections.emptyList();
		
		// The delay is used unless the executor supplies a non-empty completion component list. A
		// plain IPhaseExecutor gives true; an executor with two completion components gives false,
		// so focus moving to those components keeps the fields, and focus moving anywhere else
		// clears them immediately.
		this.useDelay = !(phaseExecutor instanceof IPhaseExecutorWithCompletionComponents)
						|| ((IPhaseExecutorWithCompletionComponents)phaseExecutor).getComponentsForCompletion().isEmpty();
		
		addListeners();
	}

	private void addListeners()
	{
		// The body runs later on the event dispatch thread, so focus changes before it runs are
		// not seen.
		SwingUtilities.invokeLater(() -> {
			for (final JComponent c : focusableComponents)
			{
				c.addFocusListener(PasswordClearance.this);
			}

			for (final IComponentWithVirtualKeyboard kb : virtualKeyboardComponents)
			{
				kb.addVirtualKeyboardListener(PasswordClearance.this);
			}

			managePhaseCompletionComponents();
		});
	}

	private void managePhaseCompletionComponents()
	{
		// Completion components can change after construction, so this re-syncs the listened set:
		// components missing from the new list lose the listener, and new ones gain it. An equal
		// list skips all of this.
		if (this.phaseExecutor != null && this.phaseExecutor instanceof IPhaseExecutorWithCompletionComponents)
		{
			final List<JComponent> componentsForCompletion = ((IPhaseExecutorWithCompletionComponents)phaseExecutor).getComponentsForCompletion();
			if (this.phaseCompletionComponents.equals(componentsForCompletion))
				return;
			
			// remove all not used components anymore
			for (final JComponent phaseComponent : this.phaseCompletionComponents)
			{
				if (!componentsForCompletion.contains(phaseComponent))
				{
					phaseComponent.removeFocusListener(this);
				}
			}
			
			// add new components
			for (final JComponent newPhaseComponent : componentsForCompletion)
			{
				if (!this.phaseCompletionComponents.contains(newPhaseComponent))
				{
					newPhaseComponent.addFocusListener(this);
				}
			}
			
			this.phaseCompletionComponents = componentsForCompletion;
		}
	}

	@Override
	public void focusGained(final FocusEvent e)
	{
		// cancel(false) stops a clear that has not started but does not interrupt one already
		// running.
		if (this.clearPasswords != null && !this.clearPasswords.isDone())
		{
			this.clearPasswords.cancel(false);
		}
		
		// Only focus gained on a watched component triggers a re-sync of the completion
		// components.
		if (this.focusableComponents.contains(e.getComponent()))
		{
			managePhaseCompletionComponents();
		}
	}

	@Override
	public void focusLost(final FocusEvent e)
	{
		// No clear while the virtual keyboard is open, while disabled, when the receiving
		// component is unknown, or when focus only moves within the watched group.
		if (this.virtualKeyboardOpened || this.isDisabled || e.getOppositeComponent() == null || this.focusableComponents.contains(e.getOppositeComponent()))
			return;
		
		// Phase completion components may have focus 
		// --> do not clear Password fields 
		if (this.phaseExecutor != null && this.phaseExecutor instanceof IPhaseExecutorWithCompletionComponents)
		{
			for (final JComponent phaseComponent : this.phaseCompletionComponents)
			{
				if (phaseComponent.equals(e.getOppositeComponent()))
					return;
			}
		}

		if (this.useDelay)
		{
			clearPasswordsWithDelay();
		}
		else
		{
			clearPasswords();
		}
	}

    private void clearPasswordsWithDelay()
	{
        if (this.executorService == null)
        {
            this.executorService = Executors.newSingleThreadScheduledExecutor(new BasicThreadFactory.Builder().namingPattern("PasswordClearance").build());
        }

		// A pending clear is kept rather than replaced, so repeated focus losses do not push the
		// deadline back. With a 3 second delay, losses at 0 s and 2 s still clear at 3 s.
		if (this.clearPasswords != null && !this.clearPasswords.isDone())
		{
			return;
		}

		// The cast selects the Runnable overload of schedule. The task itself only queues the
		// field updates on the event thread.
		this.clearPasswords = executorService.schedule((Runnable) this::clearPasswords, CLEARANCE_DELAY, TimeUnit.SECONDS);
	}

	protected void clearPasswords()
	{
		// Field updates are posted to the event thread because the delayed path calls this method
		// from the scheduler thread.
		SwingUtilities.invokeLater(() -> {
            for (final IPasswordField field : passwordFields)
            {
                field.clearField();
            }
        });
	}

	@Override
	public void keyboardOpened()
	{
		this.virtualKeyboardOpened = true;
	}

	@Override
	public void keyboardClosed()
	{
		this.virtualKeyboardOpened = false;
	}

	/**
	 * Disabling stops later focus losses from clearing fields but does not cancel a clear that is
	 * already pending.
	 */
	public void setDisabled(final boolean disabled)
	{
		this.isDisabled = disabled;
	}

	/**
	 * cleanup() should be used if the password field is removed from phase extension intentionally.
	 * To prevent the listeners to clear data in already disconnected field 
	 */
	public void cleanUp()
	{
		// Removes the focus listeners so that fields which are no longer connected are not cleared
		// later.
		for (final JComponent c : focusableComponents)
		{
			c.removeFocusListener(this);
		}
		
		if (this.phaseExecutor != null && this.phaseExecutor instanceof IPhaseExecutorWithCompletionComponents)
		{
			for (final JComponent phaseComponent : this.phaseCompletionComponents)
			{
				phaseComponent.removeFocusListener(this);
			}
		}
		
		for (final IComponentWithVirtualKeyboard kb : virtualKeyboardComponents)
		{
			kb.addVirtualKeyboardListener(PasswordClearance.this);
		}
		
		// Under the executor's default policy, a clear scheduled before shutdown still runs; a
		// later delayed clear creates a new executor.
		if (this.executorService != null)
		{
			this.executorService.shutdown();
			this.executorService = null;
		}
	}
}
