package com.talvaria.mes.clientfw.docking.ifc.ui;

import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.jdesktop.swingx.graphics.GraphicsUtilities;

/**
 * This class provides features to render a Swing component into
 * a image.
 */
public class ComponentToImageRenderer {

	/** The component to render into a image. */
	private final Component componentToRender;

	/** Whether addNotify was called on the component before rendering it. */
	private boolean addNotifyCalled = false;

	/**
	 * Creates a new instance of {@linkplain ComponentToImageRenderer}.
	 *
	 * @param component
	 *            The component to render into a image. This component must not
	 *            be null.
	 */
	public ComponentToImageRenderer(Component component) {
			// Not checked here; a null component fails with a NullPointerException on the first
			// getImage call.
			this.componentToRender = component;
	}

	/**
	 * Returns a rendered image for the component given in the constructor.
	 *
	 * @return The rendered image.
	 */
	public BufferedImage getImage() {
		// The order matters: the component must be sized and displayable before painting, and
		// removeNotify may only run after painting. If drawing throws, cleanup is skipped and
		// addNotifyCalled stays set.
		prepareComponentToDrawImage(componentToRender);
		BufferedImage image = drawComponentToImage(componentToRender);
		cleanupComponentAfterDrawImage(componentToRender);
		return image;
	}

	/**
	 * This method prepares the given component to draw the image. As such only the component is
	 * added notify called (only if the size of the component is invalid) and the component could be revalidated.
     *
	 * @param component The component to prepare. This component must not be null.
	 */
	protected void prepareComponentToDrawImage(Component component) {
		boolean sizeInvalid = false;
		// A zero width or height counts as not laid out. The preferred size is applied only when
		// both of its dimensions are non-zero; otherwise the size stays as it was.
		if (component.getWidth() == 0 || component.getHeight() == 0) {
			sizeInvalid = true;
			if (component.getPreferredSize().width != 0 && component.getPreferredSize().height != 0) {
				component.setSize(component.getPreferredSize());
			}
		}

		if (sizeInvalid) {
			// addNotify makes the component displayable outside a window so that validate can lay
			// out its children at the new size.
			component.addNotify();
			component.validate();
			addNotifyCalled = true;
		}
	}

	/**
	 * This method cleanup the given component after drawing the image. As such only the component is
	 * removed notify called (only if the size of the component is invalid).
     *
	 * @param component The component to cleanup. This component must not be null.
	 */
	protected void cleanupComponentAfterDrawImage(Component component) {
		// Only undoes an addNotify made by this renderer, so a component that was already
		// displayable keeps its state.
		if (addNotifyCalled) {
			component.removeNotify();
			addNotifyCalled = false;
		}
	}

	/**
	 * This method constructs the image from the given component.
     *
	 * @param renderedComponent The component to draw into the image. This component must not be null.
     *
	 * @return the image
	 */
	private BufferedImage drawComponentToImage(Component renderedComponent) {
		// The image takes the component's current size; a translucent image leaves unpainted areas
		// transparent.
		BufferedImage image = GraphicsUtilities.createCompatibleTranslucentImage(renderedComponent.getWidth(),
				renderedComponent.getHeight());
		Graphics2D g2d = image.createGraphics();
		beforeDrawComponentToImage(g2d, image, renderedComponent);
		renderedComponent.paint(g2d);
		afterDrawComponentToImage(g2d, image, renderedComponent);
		return image;
	}

	/**
	 * This method is called before drawing the component into the image.
     *
	 * @param g2d
	 *            The graphic context.
	 * @param image
	 *            The image to draw the component into.
	 * @param renderedComponent
	 *            The component to draw into the image.
	 */
	protected void beforeDrawComponentToImage(Graphics2D g2d, BufferedImage image, Component renderedComponent) {
		// nothing to do
	}

	/**
	 * This method is called after drawing the component into the image.
     *
	 * @param g2d
	 *            The graphic context.
	 * @param image
	 *            The image to draw the component into.
	 * @param renderedComponent The component to draw into the image.
	 */
	protected void afterDrawComponentToImage(Graphics2D g2d, BufferedImage image, Component renderedComponent) {
		// nothing to do
	}
}
