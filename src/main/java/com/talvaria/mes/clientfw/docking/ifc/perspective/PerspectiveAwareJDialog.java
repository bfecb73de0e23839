package com.talvaria.mes.clientfw.docking.ifc.perspective;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import javax.swing.JComponent;
import javax.swing.JDialog;

/**
 * Dialog which supports perspective management
 */
public class PerspectiveAwareJDialog<PerspectiveType extends IMESPerspective> extends JDialog implements IPerspectiveAwareComponent<PerspectiveType>, IDestructible {

	/** Automatically generated serial version UUID */
	private static final long serialVersionUID = 71504200388937325L;

	/** The components which are displayed in case of the perspective (i.e. are unique per perspective) */
	protected final Map<PerspectiveType, JComponent> componentsForPerspectives;

	/** The perspective that was configured last or {@code null} if {@link #applyPerspective(IMESPerspective)} was not yet called */
	protected PerspectiveType layoutPerspective;

	/**
	 * Dialog constructor.
	 * @param owner Parent frame to be used for the dialog
	 * @param modal Whether the dialog is modal or not
	 */
	public PerspectiveAwareJDialog(Frame owner, boolean modal) {
		super(owner, modal);
		this.componentsForPerspectives = new HashMap<>();
		this.layoutPerspective = null;
	}

	/**
	 * @param perspective Perspective to check the instance for
	 * @return Returns whether a non-{@code null} component is set for the given perspective
	 */
	protected boolean hasComponent(PerspectiveType perspective) {
		// A key mapped to null counts as having no component, so getComponent asks createComponent
		// again.
		if (this.componentsForPerspectives.containsKey(perspective)) {
			return componentsForPerspectives.get(perspective) != null;
		}
		return false;
	}

	/**
	 * Hook method for overriding implementation class. Provides a new component for the specified perspective;
	 * the component is cached by subsequent invocations.
	 * @param perspective Perspective to provide the component for
	 * @return The component to be displayed for the specified perspective or {@code null} if the current component is used
	 */
	protected JComponent createComponent(PerspectiveType perspective) {
		// by default, none is returned
		return null;
	}

	/**
	 * @param perspective Perspective to get the component for
	 * @return The component to be displayed for the specified perspective
	 */
	protected JComponent getComponent(PerspectiveType perspective) {
		if (this.hasComponent(perspective)) {
			return this.componentsForPerspectives.get(perspective);
		} else {
			// A null result is stored as well. Because a null entry does not count in
			// hasComponent, createComponent is called on every apply until it returns a component,
			// and setComponent does not throw.
			final JComponent result = createComponent(perspective);
			setComponent(result, perspective);
			return result;
		}
	}

	/**
	 * Allows to set a specific component for a perspective
	 * @param c Component to be displayed for the given perspective
	 * @param perspective Perspective of the component
	 */
	public void setComponent(final JComponent c, final PerspectiveType perspective) {
		// Only a non-null component blocks. A perspective mapped to null may still be given a
		// component.
		if (this.hasComponent(perspective)) {
			throw new MESRuntimeException("The perspective-aware dialog already contains a main component for perspesctive " + perspective + "!");
		}
		this.componentsForPerspectives.put(perspective, c);
	}

	@Override
	public void applyPerspective(PerspectiveType newPerspective) {
		if (!Objects.equals(this.layoutPerspective, newPerspective)) {
			final JComponent newComponent = this.getComponent(newPerspective);
			// The content pane is cleared even when no component exists. In that case
			// layoutPerspective is reset to null, so the next call with any non-null perspective
			// tries again.
			this.getContentPane().removeAll();
			this.layoutPerspective = null;
			if (newComponent != null) {
				this.layoutPerspective = newPerspective;
				// Only direct children of the new component receive the perspective, not the
				// component itself.
				for (Component component: newComponent.getComponents()) {
					if (component instanceof IPerspectiveAwareComponent) {
						((IPerspectiveAwareComponent<PerspectiveType>) component).applyPerspective(newPerspective);
					}
				}
				this.getContentPane().add(newComponent, BorderLayout.CENTER);
				// Resizes the dialog to the preferred size of the new component.
				this.pack();
			}
		}
	}

	@Override
	public void destruct() {
		// Disposes the window before the per-perspective components are destructed and the map is
		// cleared.
		super.dispose();
		for (JComponent component: this.componentsForPerspectives.values()) {
			if (component instanceof IDestructible) {
				((IDestructible) component).destruct();
			}
		}
		this.componentsForPerspectives.clear();
		this.layoutPerspective = null;
		this.removeAll();
	}

	public boolean wasDestructed() {
		// Also true before any component has been set.
		return this.componentsForPerspectives.isEmpty();
	}

}
