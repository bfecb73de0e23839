package com.talvaria.mes.clientfw.pec.impl.resolution.layer;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;

import javax.swing.JComponent;
import javax.swing.JLayer;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.plaf.LayerUI;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Paints the view scaled by zoomFactor and maps mouse events from zoomed screen positions back to
 * unscaled positions, then redispatches them to the component there.
 */
class ZoomLayerUI extends LayerUI<JComponent> {
	private static final Log LOGGER = LogFactory.getLog(ZoomLayerUI.class);

	private static final long serialVersionUID = 1L;

	private double zoomFactor = 0;
	private transient BufferedImageOp transformOperation;
	private AffineTransform zoomTransformation;
	private AffineTransform inverseTransformation;
	private transient BufferedImage offscreenImage;
	private Dimension referenceWindowSize;
	private boolean isDispatchingEvent = false;
	private Component currentComponent;
	private final boolean withDynamicResizing;
	private final boolean forMainWindow;

	/**
	 * 
	 * @param zoomFactor
	 * @param withDynamicResizing
	 * @param forMainWindow specifies if it's for the main window or a child window
	 */
	ZoomLayerUI(double zoomFactor, boolean withDynamicResizing, boolean forMainWindow) {
		this.withDynamicResizing = withDynamicResizing;
		this.forMainWindow = forMainWindow;

		setZoomFactor(zoomFactor);
	}

	final boolean setZoomFactor(double zoomFactor) {
		// Returns false for an unchanged or non-positive factor, so the transforms are not
		// rebuilt. The field starts at 0, so the constructor builds them for any positive factor.
		if (this.zoomFactor == zoomFactor || zoomFactor <= 0) {
			return false;
		}

		this.zoomFactor = zoomFactor;
		useZoomFactor(zoomFactor);
		return true;
	}

	final void useZoomFactor(double factor) {
		// Example with factor 1.5: original (100,40) maps to zoomed (150,60), and the inverse maps
		// it back.
		zoomTransformation = AffineTransform.getScaleInstance(factor, factor);
		try {
			inverseTransformation = zoomTransformation.createInverse();
		}
		catch (NoninvertibleTransformException e) {
			inverseTransformation = null;
		}
		transformOperation = new AffineTransformOp(zoomTransformation, AffineTransformOp.TYPE_BILINEAR);
	}

	/**
	 * From LayerUI<JComponent>.
	 * 
	 * @param component
	 */
	@Override
	public void installUI(JComponent component) {
		super.installUI(component);
		JLayer<?> jLayer = MesClassUtility.checkClass(component, JLayer.class);
		// Component events feed dynamic resizing, and all mouse event kinds are routed to
		// eventDispatched for translation.
		jLayer.setLayerEventMask(AWTEvent.COMPONENT_EVENT_MASK //
				| AWTEvent.MOUSE_EVENT_MASK //
				| AWTEvent.MOUSE_MOTION_EVENT_MASK //
				| AWTEvent.MOUSE_WHEEL_EVENT_MASK);

		Container jLayerView = MesClassUtility.checkClass(jLayer.getView(), Container.class);
		Component[] components = jLayerView.getComponents();
		// The single child's size at install time becomes the unscaled reference for resize
		// ratios.
		if (components.length != 1) {
			throw new MESRuntimeException("Exactly one component expected on zoom panel.");
		}
		Dimension dimension = components[0].getSize();
		this.referenceWindowSize = new Dimension(dimension);
	}

	/**
	 * Only the height is updated; the width keeps its install-time value.
	 */
	void updateReferenceWindowSize(int newHeight) {
		if (referenceWindowSize.height != newHeight) {
			referenceWindowSize = new Dimension(referenceWindowSize.width, newHeight);
		}
	}

	Dimension getReferenceWindowSize() {
		// Returns a copy, so callers cannot change the stored reference size.
		return new Dimension(referenceWindowSize);
	}

	/**
	 * From LayerUI<JComponent>.
	 */
	@Override
	public void paintImmediately(int arg0, int arg1, int arg2, int arg3, JLayer<? extends JComponent> layer) {
		// The requested region is ignored and the whole layer is repainted, because everything is
		// drawn through the scaled offscreen image.
		super.paintImmediately(0, 0, layer.getWidth(), layer.getHeight(), layer);
	}

	/**
	 * From LayerUI<JComponent>.
	 * 
	 * @param g
	 * @param layer
	 */
	@Override
	public void paint(Graphics g, JComponent layer) {
		int w = layer.getWidth();
		int h = layer.getHeight();
		if (w == 0 || h == 0) {
			return;
		}

		// The image is reused while the layer size stays the same and is recreated when it
		// changes.
		if (offscreenImage == null || offscreenImage.getWidth() != w || offscreenImage.getHeight() != h) {
			offscreenImage = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB); // not ARGB!
		}

		Graphics2D ig2 = offscreenImage.createGraphics();
		ig2.setClip(g.getClip());
		// The view paints into the image at its unscaled coordinates.
		super.paint(ig2, layer);
		ig2.dispose();

		Graphics2D g2 = (Graphics2D) g;
		// Scaling happens only here, with bilinear interpolation. At factor 1.5 on an 800x600
		// layer, the image area from (0,0) to (533,400) fills the layer.
		g2.drawImage(offscreenImage, transformOperation, 0, 0);
	}

	@Override
	protected void processComponentEvent(ComponentEvent e, JLayer<? extends JComponent> layer) {
		// Only resizes of the layer itself count, not those of its children.
		if (withDynamicResizing && e.getID() == ComponentEvent.COMPONENT_RESIZED //
				&& ObjectUtilsEx.isSame(e.getComponent(), layer)) {
			updateZoomFactor(layer);
		}

		super.processComponentEvent(e, layer);
	}

	/**
	 * The smaller of the two ratios keeps the aspect ratio. Example: reference 800x600 resized to
	 * 1200x750 gives min(1.5, 1.25) = 1.25.
	 */
	private void updateZoomFactor(JLayer<? extends JComponent> layer) {
		Dimension newWindowSize = layer.getView().getSize();
		setZoomFactor(
				Math.min(newWindowSize.getWidth() / referenceWindowSize.getWidth(), newWindowSize.getHeight()
						/ referenceWindowSize.getHeight()));
	}

	/**
	 * From LayerUI<JComponent>.
	 * 
	 * All events on JLayer components and their successors are captured in this routine.
	 * 
	 * @param aBasicEvent the {@code InputEvent} to be processed
	 * @param layer the {@code JLayer} this LayerUI is set to
	 */
	@Override
	public void eventDispatched(AWTEvent aBasicEvent, JLayer<? extends JComponent> layer) {
		if (aBasicEvent instanceof MouseEvent == false) {
			super.eventDispatched(aBasicEvent, layer);
			return;
		}

		final MouseEvent mouseEvent = (MouseEvent) aBasicEvent;

		// Redispatching in handleMouseEvent sends events back through this layer, so nested events
		// pass through unchanged instead of being translated again.
		if (isDispatchingEvent) { // new Event was triggered while just handling old one => avoid recursion
			super.eventDispatched(aBasicEvent, layer);
			return;
		}

		if (mouseEvent.isConsumed()) {
			super.eventDispatched(aBasicEvent, layer);
			return;
		}

		isDispatchingEvent = true;
		try {
			if (handleMouseEvent(mouseEvent, (Container) layer.getView())) {
				layer.repaint();
				mouseEvent.consume();
			}
			else if (isOnJLayer(mouseEvent, layer) && processMouseEventOnJLayer(mouseEvent, layer)) {
				mouseEvent.consume();
			}

			// Every mouse event that gets this far ends up consumed, so components never receive
			// the unscaled screen position directly. Unhandled ones are only logged.
			if (mouseEvent.isConsumed() == false) {
				LOGGER.warn("mouse event was not consumed: " + mouseEvent.getID());
				mouseEvent.consume();
			}
		}
		finally {
			isDispatchingEvent = false;
		}
	}

	/**
	 * 
	 * @param mouseEvent
	 * @param layerComponent
	 * @return true if the event was handled successfully
	 */
	private boolean handleMouseEvent(MouseEvent mouseEvent, Container layerComponent) {
		if (layerComponent == null) { // TRICKY why zoom panel is not initialized???
			return false;
		}

		// Example with factor 1.5 and the view at screen (100,100): mouse at (250,160) becomes
		// zoomed (150,60), then original (100,40), then screen (200,140).
		Point xyAbsoluteOnScreen = getMousePosition(mouseEvent, layerComponent);

		Point zoomedPointOfComponent = convertScreenPointToComponentPoint(xyAbsoluteOnScreen, layerComponent);

		Point pointOriginal = convertZoomedPointToOriginalPoint(zoomedPointOfComponent);

		Point pointOriginalAbsoluteOnScreen = convertComponentPointToScreenPoint(pointOriginal, layerComponent);

		if (mouseEvent.getID() == MouseEvent.MOUSE_CLICKED) {
			if (LOGGER.isDebugEnabled() == true) {
				LOGGER.debug("Converted\n" + //
						"absolute point on screen " + toString(xyAbsoluteOnScreen) + //
						"to zoomed point of component " + toString(zoomedPointOfComponent) + //
						"to original point of component " + toString(pointOriginal) + //
						"to absolute point on screen " + toString(pointOriginalAbsoluteOnScreen));
			}
		}

		Component targetComponent = getMouseEventTarget(mouseEvent, layerComponent, pointOriginal);
		if (targetComponent == null) {
			return false;
		}

		final int id = mouseEvent.getID();
		// Entered and exited events are never redispatched as such. They only update the tracked
		// component, and the matching exit and enter events are synthesized in dispatchMouseEvent.
		final boolean needsRedispatching = (id != MouseEvent.MOUSE_ENTERED && id != MouseEvent.MOUSE_EXITED);
		// entered/exited and motion events may change the component under the mouse
		final boolean updateTarget = (!needsRedispatching || id == MouseEvent.MOUSE_MOVED //
				|| id == MouseEvent.MOUSE_DRAGGED);
		Component componentToEnter = null;
		Component componentToExit = null;
		// currentComponent is the component under the mouse in unscaled coordinates. When it
		// changes, the old one gets an exit event and the new one an enter event.
		if (updateTarget && ObjectUtilsEx.isSame(targetComponent, currentComponent) == false) {
			componentToExit = currentComponent;
			componentToEnter = targetComponent;
			currentComponent = targetComponent;
		}
		Point pointOfTarget = convertScreenPointToComponentPoint(pointOriginalAbsoluteOnScreen, targetComponent);
		dispatchMouseEvent(mouseEvent, pointOriginalAbsoluteOnScreen, pointOfTarget, targetComponent, componentToEnter,
				componentToExit);
		if (needsRedispatching) {
			redispatchMouseEvent(mouseEvent, pointOriginalAbsoluteOnScreen, pointOfTarget, targetComponent);
		}

		// The original event's source is set to the real target before returning.
		mouseEvent.setSource(targetComponent);
		return true;
	}

	/**
	 * Mouse wheel events located at (0, 0) on screen get their position computed from the event position relative
	 * to the specified layer component.
	 * 
	 * @param mouseEvent
	 * @param layerComponent
	 * @return specified mouseEvent.getLocationOnScreen() instance, possibly modified
	 */
	private static Point getMousePosition(MouseEvent mouseEvent, Container layerComponent) {
		// getLocationOnScreen returns a new Point, so adjusting it leaves the event itself
		// unchanged.
		Point mousePosition = mouseEvent.getLocationOnScreen();
		if (MouseEvent.MOUSE_WHEEL == mouseEvent.getID() //
				&& mousePosition.x == 0 && mousePosition.y == 0) {
			SwingUtilities.convertPointToScreen(mousePosition, layerComponent);
			mousePosition.x += mouseEvent.getX();
			mousePosition.y += mouseEvent.getY();
		}
		return mousePosition;
	}

	/**
	 * 
	 * @param pointOriginalAbsoluteOnScreen
	 * @param layerComponent
	 * @return zoomed point on screen
	 */
	Point convertOriginalPointOfScreenToZoomedPointOfScreen( //
			Point pointOriginalAbsoluteOnScreen, Container layerComponent) {

		Point pointOriginal = convertScreenPointToComponentPoint(pointOriginalAbsoluteOnScreen, layerComponent);
		Point zoomedPoint = convertOriginalPointToZoomedPoint(pointOriginal);
		Point zoomedPointOfScreen = convertComponentPointToScreenPoint(zoomedPoint, layerComponent);

		if (LOGGER.isDebugEnabled() == true) {
			LOGGER.debug("Converted\n" //
					+ "original point on screen " + toString(pointOriginalAbsoluteOnScreen) //
					+ "to original point of component " + toString(pointOriginal) //
					+ "to zoomed point of component " + toString(zoomedPoint) //
					+ "to zoomed point on screen " + toString(zoomedPointOfScreen));
		}

		return zoomedPointOfScreen;
	}

	/**
	 * 
	 * @param pointOriginal relative to layerComponent where final handler is attached
	 * @param layerComponent
	 * @return point zoomed
	 */
	Point convertOriginalPointOfComponentToZoomedPointOfComponent(Point pointOriginal, Container layerComponent) {

		Point zoomedPoint = convertOriginalPointToZoomedPoint(pointOriginal);

		if (LOGGER.isDebugEnabled() == true) {
			LOGGER.debug("Converted\n" //
					+ "original point of component " + toString(pointOriginal) //
					+ "to zoomed point of component " + toString(zoomedPoint));
		}

		return zoomedPoint;
	}

	private static Point convertComponentPointToScreenPoint(Point pointOfComponent, Component layerComponent) {
		Point pointOfScreen = new Point(pointOfComponent);
		SwingUtilities.convertPointToScreen(pointOfScreen, layerComponent);
		return pointOfScreen;
	}

	private static Point convertScreenPointToComponentPoint(Point pointOfScreen, Component layerComponent) {
		Point pointOfComponent = new Point(pointOfScreen);
		SwingUtilities.convertPointFromScreen(pointOfComponent, layerComponent);
		return pointOfComponent;
	}

	private Point convertZoomedPointToOriginalPoint(Point zoomedPoint) {
		Point originalPoint = new Point();
		inverseTransformation.transform(zoomedPoint, originalPoint);
		return originalPoint;
	}

	private Point convertOriginalPointToZoomedPoint(Point originalPoint) {
		Point zoomedPoint = new Point();
		zoomTransformation.transform(originalPoint, zoomedPoint);
		return zoomedPoint;
	}

	/**
	 * See <code>Container.getMouseEventTarget(int x, int y, boolean includeSelf)</code>.
	 * 
	 * @param mouseEvent
	 * @param layerComponent the container for that zoom layer UI that implements
	 *        getMouseEventTarget(int,int,boolean) - <code>mouseEvent.getSource()</code> is not used
	 * @param pointRelativeToTransformedLayerComponent
	 * @return (eventually inner) component matching specified <code>pointRelativeToTransformedLayerComponent</code>
	 *         or <code>null</code> if no such component exists
	 * 
	 */
	private static Component getMouseEventTarget(final MouseEvent mouseEvent, final Container layerComponent, //
			Point pointRelativeToTransformedLayerComponent) {

		// Calls Container's non-public getMouseEventTarget by reflection with the point in
		// unscaled coordinates. includeSelf true lets the container itself be returned.
		Component target = (Component) ReflectionUtility.callMethod(layerComponent, "getMouseEventTarget", new Class[] { int.class,
				int.class, boolean.class }, new Object[] { pointRelativeToTransformedLayerComponent.x,
				pointRelativeToTransformedLayerComponent.y, true });
		if (target == null) {
			return null;
		}

		target = getMouseEventListeningComponent(mouseEvent, target);

		return target;
	}

	/**
	 * 
	 * Searches upwards from the target component through its parents for a component with a listener matching the
	 * event type.
	 * 
	 * @param event
	 * @param targetComponent
	 * @return corrected target component to be used for event handling
	 */
	private static Component getMouseEventListeningComponent(MouseEvent event, Component targetComponent) {

		// A component carrying the client property "HasMouseListener" is used as-is, even if it
		// has no listeners of the needed kind.
		if (targetComponent instanceof JComponent && ((JComponent) targetComponent).getClientProperty("HasMouseListener") != null) {
			// TRICKY skip the search for components marked with HasMouseListener
			return targetComponent;
		}

		switch (event.getID()) {
			case MouseEvent.MOUSE_CLICKED:
			case MouseEvent.MOUSE_PRESSED:
			case MouseEvent.MOUSE_RELEASED:
			case MouseEvent.MOUSE_ENTERED:
			case MouseEvent.MOUSE_EXITED:
				return getMouseListeningComponent(targetComponent);
			case MouseEvent.MOUSE_DRAGGED:
			case MouseEvent.MOUSE_MOVED:
				return getMouseMotionListeningComponent(targetComponent);
			case MouseEvent.MOUSE_WHEEL:
				return getMouseWheelListeningComponent(targetComponent);
			default:
				// Only the seven mouse event ids reach this switch; any other id throws.
				throw new MESRuntimeException("Unknown mouse event: " + event.getID());
		}
	}

	private static Component getMouseListeningComponent(Component component) {
		if (ArrayUtils.isNotEmpty(component.getMouseListeners())) {
			return component;
		}

		Container parentComponent = component.getParent();
		if (parentComponent == null) {
			return null;
		}

		return getMouseListeningComponent(parentComponent);
	}

	private static Component getMouseMotionListeningComponent(Component component) {
		// Plain mouse listeners also qualify, so a component with only a MouseListener still
		// receives motion events.
		if (ArrayUtils.isNotEmpty(component.getMouseMotionListeners()) //
				|| ArrayUtils.isNotEmpty(component.getMouseListeners())) {
			return component;
		}

		Container parentComponent = component.getParent();
		if (parentComponent == null) {
			return null;
		}

		return getMouseMotionListeningComponent(parentComponent);
	}

	private static Component getMouseWheelListeningComponent(Component component) {
		if (ArrayUtils.isNotEmpty(component.getMouseWheelListeners())) {
			return component;
		}

		Container parentComponent = component.getParent();
		if (parentComponent == null) {
			return null;
		}

		return getMouseWheelListeningComponent(parentComponent);
	}

	/**
	 * 
	 * Dispatches mouse exited/entered events to the components left and entered by the mouse.
	 * 
	 * @param oldMouseEvent
	 * @param pointRelativeToScreenTransformed
	 * @param pointRelativeToTargetComponent
	 * @param targetComponent receives the entered event
	 * @param componentToEnter
	 * @param componentToExit
	 */
	private static void dispatchMouseEvent(MouseEvent oldMouseEvent, Point pointRelativeToScreenTransformed,
			Point pointRelativeToTargetComponent, Component targetComponent, Component componentToEnter, Component componentToExit) {
		if (componentToExit != null) {
			MouseEvent mouseEvent = createMouseEvent(oldMouseEvent, //
					componentToExit, // Component source,
					convertScreenPointToComponentPoint(pointRelativeToScreenTransformed, componentToExit),
					pointRelativeToScreenTransformed, // Point positionRelativeToScreen,
					MouseEvent.MOUSE_EXITED // int id
			);
			componentToExit.dispatchEvent(mouseEvent);
		}

		if (componentToEnter != null) {
			// In the only caller, componentToEnter is the same object as targetComponent, so the
			// enter event goes to the new component.
			MouseEvent mouseEvent = createMouseEvent(oldMouseEvent, //
					targetComponent, // Component source,
					pointRelativeToTargetComponent, // Point positionRelativeToComponent,
					pointRelativeToScreenTransformed, // Point positionRelativeToScreen,
					MouseEvent.MOUSE_ENTERED // int id
			);
			targetComponent.dispatchEvent(mouseEvent);
		}
	}

	private static void redispatchMouseEvent(MouseEvent oldMouseEvent, Point pointRelativeToScreenTransformed,
			final Point pointRelativeToTargetComponent, Component targetComponent) {
		MouseEvent mouseEvent;
		if (oldMouseEvent instanceof MouseWheelEvent) {
			mouseEvent = createMouseWheelEvent((MouseWheelEvent) oldMouseEvent, //
					targetComponent, // Component source,
					pointRelativeToTargetComponent, // Point positionRelativeToComponent,
					pointRelativeToScreenTransformed // Point positionRelativeToScreen
			);
		}
		else {
			mouseEvent = createMouseEvent(oldMouseEvent, //
					targetComponent, // Component source,
					pointRelativeToTargetComponent, // Point positionRelativeToComponent,
					pointRelativeToScreenTransformed, // Point positionRelativeToScreen,
					oldMouseEvent.getID() // int id
			);
			// This runs before dispatch. For a release whose original source is an enabled menu
			// item other than the target, the item stays disabled until pending events are
			// processed, so it does not also act on this release.
			workaroundForSwingBugs(oldMouseEvent, targetComponent);
		}
		targetComponent.dispatchEvent(mouseEvent);
	}

	/**
	 * For a mouse released event whose source is an enabled menu item other than the target component, the menu
	 * item is disabled until the pending events have been processed.
	 * 
	 * @param oldMouseEvent
	 * @param targetComponent
	 */
	private static void workaroundForSwingBugs(MouseEvent oldMouseEvent, Component targetComponent) {
		if (oldMouseEvent.getID() != MouseEvent.MOUSE_RELEASED) {
			return;
		}

		final Object source = oldMouseEvent.getSource();
		if (targetComponent.equals(source)) {
			// do not block event dispatching of a correct target
			return;
		}

		if (source instanceof JMenuItem == false) {
			return;
		}

		final JMenuItem wrongJMenuItem = (JMenuItem) source;
		if (wrongJMenuItem.isEnabled() == false) {
			return;
		}
		wrongJMenuItem.setEnabled(false);
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				wrongJMenuItem.setEnabled(true);
			}
		});
	}

	private static MouseEvent createMouseEvent(MouseEvent oldMouseEvent, Component source,
			Point correctedPositionRelativeToComponent, Point correctedPositionRelativeToScreen, int id) {

		// Both the old and extended modifier masks are passed in the single modifiers argument.
		MouseEvent newMouseEvent = new MouseEvent(source, // Component source,
				id, // int id
				oldMouseEvent.getWhen(), // long when
				oldMouseEvent.getModifiers() | oldMouseEvent.getModifiersEx(), // int modifiers
				correctedPositionRelativeToComponent.x, // int x
				correctedPositionRelativeToComponent.y, // int y
				correctedPositionRelativeToScreen.x, // int xAbs
				correctedPositionRelativeToScreen.y, // int yAbs
				oldMouseEvent.getClickCount(), // int clickCount
				oldMouseEvent.isPopupTrigger(), // boolean popupTrigger
				oldMouseEvent.getButton() // int button
		);
		return newMouseEvent;
	}

	private static MouseWheelEvent createMouseWheelEvent(MouseWheelEvent oldMouseEvent, Component source,
			Point correctedPositionRelativeToComponent, Point correctedPositionRelativeToScreen) {

		MouseWheelEvent newMouseEvent = new MouseWheelEvent(source, // Component source,
				oldMouseEvent.getID(), // int id
				oldMouseEvent.getWhen(), // long when
				oldMouseEvent.getModifiers() | oldMouseEvent.getModifiersEx(), // int modifiers
				correctedPositionRelativeToComponent.x, // int x
				correctedPositionRelativeToComponent.y, // int y
				correctedPositionRelativeToScreen.x, // int xAbs
				correctedPositionRelativeToScreen.y, // int yAbs
				oldMouseEvent.getClickCount(), // int clickCount
				oldMouseEvent.isPopupTrigger(), // boolean popupTrigger
				oldMouseEvent.getScrollType(), // int scrollType
				oldMouseEvent.getScrollAmount(), // int scrollAmount
				oldMouseEvent.getWheelRotation(), // int wheelRotation
				oldMouseEvent.getPreciseWheelRotation()

		);
		return newMouseEvent;
	}

	private boolean processMouseEventOnJLayer(MouseEvent mouseEvent, JLayer<? extends JComponent> layer) {
		switch (mouseEvent.getID()) {
			case MouseEvent.MOUSE_CLICKED:
			case MouseEvent.MOUSE_PRESSED:
			case MouseEvent.MOUSE_RELEASED:
			case MouseEvent.MOUSE_ENTERED:
			case MouseEvent.MOUSE_EXITED:
				processStandardMouseEventOnJLayer(mouseEvent, layer);
				break;
			case MouseEvent.MOUSE_DRAGGED:
			case MouseEvent.MOUSE_MOVED:
				processMouseMotionEventOnJLayer(mouseEvent, layer);
				break;
			case MouseEvent.MOUSE_WHEEL:
				processMouseWheelEventOnJLayer((MouseWheelEvent) mouseEvent, layer);
				break;
			// Other ids return false; eventDispatched still consumes the event.
			default:
				return false;
		}

		return true;
	}

	/**
	 * 
	 * @param event
	 * @param jLayer the layer from which the mouse listening component is searched
	 * @return true if successfully processed
	 */
	private boolean processStandardMouseEventOnJLayer(MouseEvent event, @SuppressWarnings("rawtypes") JLayer jLayer) {
		// Starts at the layer and walks up its parents, then calls the listeners directly with the
		// untranslated event.
		Component mouseListeningComponent = getMouseListeningComponent(jLayer);
		if (mouseListeningComponent == null) {
			return false;
		}

		for (MouseListener listener : mouseListeningComponent.getMouseListeners()) {
			switch (event.getID()) {
				case MouseEvent.MOUSE_CLICKED:
					listener.mouseClicked(event);
					break;
				case MouseEvent.MOUSE_PRESSED:
					listener.mousePressed(event);
					break;
				case MouseEvent.MOUSE_RELEASED:
					listener.mouseReleased(event);
					break;
				case MouseEvent.MOUSE_ENTERED:
					listener.mouseEntered(event);
					break;
				case MouseEvent.MOUSE_EXITED:
					listener.mouseExited(event);
					break;
				default:
					throw new MESRuntimeException("Unknown mouse event: " + event.getID());
			}
		}

		return true;
	}

	/**
	 * 
	 * @param mouseMotionEvent
	 * @param jLayer the layer from which the mouse motion listening component is searched
	 * @return true if successfully processed
	 */
	private boolean processMouseMotionEventOnJLayer(MouseEvent mouseMotionEvent, @SuppressWarnings("rawtypes") JLayer jLayer) {
		Component mouseMotionListeningComponent = getMouseMotionListeningComponent(jLayer);
		if (mouseMotionListeningComponent == null) {
			return false;
		}

		for (MouseMotionListener listener : mouseMotionListeningComponent.getMouseMotionListeners()) {
			switch (mouseMotionEvent.getID()) {
				case MouseEvent.MOUSE_MOVED:
					listener.mouseMoved(mouseMotionEvent);
					break;
				case MouseEvent.MOUSE_DRAGGED:
					listener.mouseDragged(mouseMotionEvent);
					break;
				default:
					throw new MESRuntimeException("Unknown mouse motion event: " + mouseMotionEvent.getID());
			}
		}

		return true;
	}

	/**
	 * 
	 * @param mouseWheelEvent
	 * @param jLayer the layer from which the mouse wheel listening component is searched
	 * @return true if successfully processed
	 */
	private boolean processMouseWheelEventOnJLayer(MouseWheelEvent mouseWheelEvent, @SuppressWarnings("rawtypes") JLayer jLayer) {
		Component mouseWheelListeningComponent = getMouseWheelListeningComponent(jLayer);
		if (mouseWheelListeningComponent == null) {
			return false;
		}

		for (MouseWheelListener listener : mouseWheelListeningComponent.getMouseWheelListeners()) {
			switch (mouseWheelEvent.getID()) {
				case MouseEvent.MOUSE_WHEEL:
					listener.mouseWheelMoved(mouseWheelEvent);
					break;
				default:
					throw new MESRuntimeException("Unknown mouse wheel event: " + mouseWheelEvent.getID());
			}
		}

		return true;
	}

	private static boolean isOnJLayer(MouseEvent mouseEvent, JLayer<? extends JComponent> layer) {
		boolean isOnJLayer = SwingUtilities.isDescendingFrom(mouseEvent.getComponent(), layer);
		return isOnJLayer;
	}

	private String toString(Point point) {
		return "[" + point.x + " / " + point.y + "]\n";
	}

	@Override
	public String toString() {
		return "ZoomLayerUI" + (forMainWindow ? " on main window" : " on child window");
	}
}
