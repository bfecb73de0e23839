package com.talvaria.mes.clientfw.docking.ifc.perspective;

import com.talvaria.mes.clientfw.docking.ifc.editor.IMESEditorFactory;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorInstance;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.swing.AbstractButton;

/**
 * Support class providing functionality to be used to implement perspective aware containers.
 * @param <PerspectiveType> The perspective type
 */
public class PerspectiveAwareContainerSupport<PerspectiveType extends IMESPerspective> implements IPerspectiveAwareContainer<PerspectiveType> {

	/** Maps the perspective type to the list of components that are added to the container when this perspective is active. */
	private final Map<PerspectiveType, List<Component>> componentsForPerspectives;

	/** The perspective-aware container these components belong to */
	private final Container perspectiveAwareContainer;

	/** The perspective that was configured last or {@code null} if {@link #applyPerspective(IMESPerspective)} was not yet called */
	private PerspectiveType layoutPerspective;

	/**
	 * Constructor.
	 * @param container The container to support, e.g. the {@link PerspectiveAwareCommandBar} which uses this
	 * 		perspective-aware container support instance.
	 */
	public PerspectiveAwareContainerSupport(final Container container) {
		// Each list keeps insertion order, which becomes the order in the container. A component
		// may be listed under several perspectives.
		this.componentsForPerspectives = new HashMap<>();
		this.perspectiveAwareContainer = container;
		this.layoutPerspective = null;
	}

	/**
	 * @param perspective Perspective to return the list of components for; must not be {@code null}
	 * @return List of components that are added to the container when this perspective is active.
	 */
	@SuppressWarnings("unchecked")
	private List<Component> getComponentList(final PerspectiveType perspective) {
		List<Component> result;
		if (this.componentsForPerspectives.containsKey(perspective)) {
			result = this.componentsForPerspectives.get(perspective);
		} else {
			result = new ArrayList<>();
			this.componentsForPerspectives.put(perspective, result);
		}
		return result;
	}

	@Override
	public void addComponent(Component c, PerspectiveType perspective) {
		// Duplicates are not checked. The same component listed twice is added to the container
		// twice.
		this.getComponentList(perspective).add(c);
	}

	@Override
	public void applyPerspective(PerspectiveType newPerspective) {
		// Applying the current perspective again does nothing, so the container is not rebuilt. A
		// null perspective on the first call is also a no-op, since layoutPerspective starts as
		// null.
		if (!Objects.equals(this.layoutPerspective, newPerspective)) {
			this.layoutPerspective = newPerspective;
			// The container is emptied first. For a perspective without components, an empty list
			// is created and stored, and the container stays empty.
			this.perspectiveAwareContainer.removeAll();
			for (Component component: this.getComponentList(newPerspective)) {
				// Nested perspective-aware components receive the perspective before being added
				// to the container.
				if (component instanceof IPerspectiveAwareComponent) {
					((IPerspectiveAwareComponent<PerspectiveType>) component).applyPerspective(newPerspective);
				}
				// This goes through the container's addImpl, so the owning container must allow
				// adding while applyPerspective runs.
				this.perspectiveAwareContainer.add(component);
			}
		}
	}

	/**
	 * Synchronizes the labels of buttons added to perspective aware containers using the editor factory,
	 * if the container belongs to an editor instance.
	 * @param components The components of a container
	 */
	public void reconfigureButtonComponents(final Component[] components) {
		// Containers outside an editor instance keep their button labels unchanged.
		if (!MESAbstractEditorInstance.hasEditorInstance(this.perspectiveAwareContainer)) {
			return;
		}
		final IMESEditorFactory editorFactory = MESAbstractEditorInstance.getEditorInstance(this.perspectiveAwareContainer).getFactory();
		for (Component component: components) {
			if (component instanceof AbstractButton) {
				final AbstractButton button = (AbstractButton) component;
				editorFactory.reconfigureButtonLabel(button);
			}
		}
	}

}
