/*
 * Static helpers for Swing component trees, sizing, screen placement and event-thread scheduling.
 * Tree queries either climb the parent chain from a component (including the component itself) or
 * walk its children, breadth-first in getDescendants and depth-first in the dump and find methods.
 * The size setters change one dimension and read the other back from the component's current
 * value. The centering overloads resolve a window's screen through its enclosing Frame and then
 * position it from that screen's bounds.
 */
package com.talvaria.mes.commons.base.ifc.utility;

import com.jidesoft.swing.JideBoxLayout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.DisplayMode;
import java.awt.Frame;
import java.awt.GraphicsDevice;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;

/**
 * Extends javax.swing.SwingUtilities with methods for improved handling of Swing
 * components.
 */
public class SwingUtilitiesEx
{

	/**
	 * Returns the first component, starting with c itself, that is an instance of aClass, or null
	 * once getParent runs out or c is null.
	 */
	public static <T> T getAncestorOfClass(final Class<T> aClass, final Component c)
	{
		Component ancestor = c;
		while (ancestor != null)
		{
			if (aClass.isInstance(ancestor))
			{
				break;
			}
			ancestor = ancestor.getParent();
		}

		return (T) ancestor;
	}

	/**
	 * Walks up the parent chain starting at {@code c} itself.
	 * @param aBaseClass the class the ancestor's class must be assignable to
	 * @param c the component to start from
	 * @return the first component (including {@code c}) whose class is assignable
	 * to {@code aBaseClass}, or null if there is none
	 */
	public static <T> T getAncestorOfBaseClass(final Class<T> aBaseClass, final Component c)
	{
		Component ancestor = c;
		while (ancestor != null)
		{

			if (aBaseClass.isAssignableFrom(ancestor.getClass()))
			{
				break;
			}
			ancestor = ancestor.getParent();
		}

		return (T) ancestor;
	}


	/**
	 * Breadth-first search, so results come level by level: all direct children in index order,
	 * then grandchildren. c itself is only tested when includeSelf is set. Every Container is
	 * queued, whether or not it matched.
	 */
	public static <T> List<T> getDescendants(final Class<T> aClass, final Component c, final boolean includeSelf)
	{
		final List<T> selections = new ArrayList<>();
		if (includeSelf && aClass.isInstance(c))
		{
			selections.add((T) c);
		}
		final Queue<Container> queue = new ArrayDeque<>();
		if (c instanceof Container)
		{
			queue.add((Container) c);
		}
		while (!queue.isEmpty())
		{
			final Container container = queue.remove();
			for(int x=0; x<container.getComponentCount(); x++)
			{
				final Component component = container.getComponent(x);
				if(aClass.isInstance(component))
				{
					selections.add((T) component);
				}
				if(component instanceof Container)
				{
					queue.add((Container) component);
				}
			}
		}

		return selections;
	}

	/**
	 * Ancestors are listed from the component outward and descendants from the component down,
	 * each deeper level indented two more spaces.
	 */
	public static String dumpComponent(final Component component)
	{
		final StringBuilder sb = new StringBuilder();
		sb.append("*** Component hierarchy:");
		sb.append(StringConstants.LINE_BREAK);

		sb.append(" ** Component ancestors:");
		sb.append(StringConstants.LINE_BREAK);
		dumpAncestors(component, 0, sb);
		sb.append(" ** Component descendants:");
		sb.append(StringConstants.LINE_BREAK);
		dumpDescendants(component, 0, sb);

		return sb.toString();
	}

	public static String dumpComponentAncestors(final Component component)
	{
		final StringBuilder sb = new StringBuilder();
		sb.append("*** Component ancestors:");
		sb.append(StringConstants.LINE_BREAK);
		dumpAncestors(component, 0, sb);

		return sb.toString();
	}

	public static String dumpComponentDescendants(final Component component)
	{
		final StringBuilder sb = new StringBuilder();
		sb.append("*** Component descendants:");
		sb.append(StringConstants.LINE_BREAK);
		dumpDescendants(component, 0, sb);

		return sb.toString();
	}

	/**
	 * Recursion stops at the first component with no parent, so the last line is the root of the
	 * hierarchy.
	 */
	private static void dumpAncestors(final Component component, final int level,
			final StringBuilder sb)
	{
		for (int i = 0; i < level; i++)
		{
			sb.append("  ");
		}
		sb.append(component);
		sb.append(StringConstants.LINE_BREAK);

		final Container parent = component.getParent();
		if (parent != null) {
			dumpAncestors(parent, level + 1, sb);
		}
	}

	/**
	 * Pre-order recursion: a container's line comes before all of its children's lines.
	 */
	private static void dumpDescendants(final Component component, final int level,
			final StringBuilder sb)
	{
		for (int i = 0; i < level; i++)
		{
			sb.append("  ");
		}
		sb.append(component);
		sb.append(StringConstants.LINE_BREAK);
		if (component instanceof Container)
		{
			final Container container = (Container) component;
			for (final Component child : container.getComponents()) {
				dumpDescendants(child, level + 1, sb);
			}
		}
	}

	/**
	 * On the event dispatch thread r runs before this returns. Elsewhere it is only queued, so
	 * callers can't rely on it having finished.
	 */
	public static void invokeInEventDispatchThread(final Runnable r)
	{
		if(SwingUtilities.isEventDispatchThread())
		{
			r.run();
		}
		else
		{
			SwingUtilities.invokeLater(r);
		}
	}

	public static void setFixedSize(final JComponent component, final int width, final int height)
	{
		setFixedSize(component, new Dimension(width, height));
	}

	/**
	 * All four sizes are set to the same value so that layout managers can neither grow nor shrink
	 * the component.
	 */
	public static void setFixedSize(final JComponent component, final Dimension size)
	{
		component.setSize(size);
		component.setPreferredSize(size);
		component.setMinimumSize(size);
		component.setMaximumSize(size);
	}

	/**
	 * Only heights change: the current size keeps its width, and the preferred, minimum and
	 * maximum sizes each keep their own width.
	 */
	public static void setFixedHeight(final JComponent component, final int height)
	{
		component.setSize(new Dimension(component.getSize().width, height));
		setPreferredHeight(component, height);
		setMinimumHeight(component, height);
		setMaximumHeight(component, height);
	}

	/**
	 * Mirrors setFixedHeight: each stored size keeps its own height and takes the new width.
	 */
	public static void setFixedWidth(final JComponent component, final int width)
	{
		component.setSize(new Dimension(width, component.getSize().height));
		setPreferredWidth(component, width);
		setMinimumWidth(component, width);
		setMaximumWidth(component, width);
	}

	public static void setPreferredHeight(final JComponent component, final int height)
	{
		component.setPreferredSize(new Dimension(component.getPreferredSize().width, height));
	}

	public static void setPreferredWidth(final JComponent component, final int width)
	{
		component.setPreferredSize(new Dimension(width, component.getPreferredSize().height));
	}

	public static void setMaximumHeight(final JComponent component, final int height)
	{
		component.setMaximumSize(new Dimension(component.getMaximumSize().width, height));
	}

	public static void setMaximumWidth(final JComponent component, final int width)
	{
		component.setMaximumSize(new Dimension(width, component.getMaximumSize().height));
	}

	public static void setMinimumHeight(final JComponent component, final int height)
	{
		component.setMinimumSize(new Dimension(component.getMinimumSize().width, height));
	}

	public static void setMinimumWidth(final JComponent component, final int width)
	{
		component.setMinimumSize(new Dimension(width, component.getMinimumSize().height));
	}

	/**
	 * A zero-width filler with minimum height 0 and preferred and maximum height Short.MAX_VALUE,
	 * so in a vertical box it takes up the spare height.
	 */
	public static JComponent createVerticalStretch()
	{
		return new Box.Filler(new Dimension(0, 0), new Dimension(0, Short.MAX_VALUE),
				new Dimension(0, Short.MAX_VALUE));
	}

	public static JPanel createJideBoxLayoutPanel(final int axis)
	{
		final JPanel container = new JPanel();
		container.setLayout(new JideBoxLayout(container, axis));
		return container;
	}

	/**
	 * @param delayCounter	indicates how many loops this call will be delayed
	 */
	public static void invokeLater(final Runnable toExecute, final int delayCounter)
	{
		// Each positive count queues a wrapper that requeues with the count minus one. With
		// delayCounter 2 the chain is wrapper(1), then wrapper(0), then toExecute, so toExecute
		// runs on the third pass through the event queue. A count of zero or less queues toExecute
		// directly.
		SwingUtilities.invokeLater(delayCounter > 0 ? () ->
		{
			SwingUtilitiesEx.invokeLater(toExecute, delayCounter-1);

		} : toExecute);
	}

	public static void setSize(final Component component, final Dimension toSize)
	{
		component.setSize(toSize);
		// A JWindow gets only its actual size and keeps its preferred size unchanged.
		if (!(component instanceof JWindow))
		{
			component.setPreferredSize(toSize);
		}
	}

	public static Frame getFrameOfComponent(final Component component)
	{
		// Returns null when the component is not a Frame and has no Frame ancestor.
		return component instanceof Frame ? (Frame)component : getAncestorOfClass(
				Frame.class, component);
	}
	
	public static GraphicsDevice getScreenOfWindow(final Window window)
	{
		// The window must be a Frame or lie inside one, because the result of getFrameOfComponent
		// is dereferenced without a check.
		return getFrameOfComponent(window).getGraphicsConfiguration().getDevice();
	}

	public static void centerWindow(final Window window)
	{
		centerWindow(window, false);
	}

	public static void centerWindow(final Window window, final boolean useWindowSize)
	{
		centerWindow(window, getScreenOfWindow(window), useWindowSize);
	}
	
	public static void centerWindow(final Window window, 
			final GraphicsDevice screen, final boolean useWindowSize)
	{
		// The screen's bounds are in virtual-desktop coordinates, so the offset is added to its
		// origin. Example: bounds x 1920, width 1920 and window width 800 give x = 1920 + 560 =
		// 2480. A window wider than the screen gets a negative offset.
		final Rectangle bounds = screen.getDefaultConfiguration().getBounds();
		
		final Dimension size = useWindowSize ? 
				window.getSize() : window.getPreferredSize();
		
		final int width = size.width;
		final int height = size.height;

		window.setLocation(bounds.x + (bounds.width - width) / 2,
				bounds.y + (bounds.height - height) / 2);
	}

	/**
	 * Depth-first search that returns the first button in pre-order reporting isDefaultButton. A
	 * JButton is itself a Container, so its children are searched as well.
	 */
	public static JButton findDefaultButton(final Container awtContainer)
	{
		for (final Component component : awtContainer.getComponents())
		{
			if (component instanceof JButton)
			{
				final JButton button = (JButton)component;
				if (button.isDefaultButton())
				{
					return button;
				}
			}

			if (component instanceof Container)
			{
				final JButton defaultButton = findDefaultButton((Container)component);
				if (defaultButton != null)
				{
					return defaultButton;
				}
			}
		}
		return null;
	}

	public static JComponent findComponentByName(final Container awtContainer, 
			final String componentName)
	{
		return findComponentByName(awtContainer, componentName, JComponent.class);
	}

	
	/**
	 * A null componentName matches any component of ofClass. Otherwise names compare ignoring
	 * case, and a component whose name is null never matches. The search is depth-first and the
	 * first hit wins.
	 */
	public static <C extends Component> C findComponentByName(final Container awtContainer, 
			final String componentName, final Class<C> ofClass)
	{
		for (final Component c : awtContainer.getComponents())
		{
			if (ofClass.isInstance(c) && (componentName == null || 
					componentName.equalsIgnoreCase(c.getName())))
			{
				return ofClass.cast(c);

			}

			if (c instanceof Container)
			{
				final Component embeddedComponent = findComponentByName((Container)c, componentName, ofClass);
				if (embeddedComponent != null)
				{
					return ofClass.cast(embeddedComponent);
				}
			}
		}
		return null;
	}

	public static void updateComponentHeight(final Component jComponent, final int toHeight)
	{
		// The width comes from the preferred size, not the current size, so the component's actual
		// width may change.
		final int componentWidth = jComponent.getPreferredSize().width;
		setSize(jComponent, new Dimension(componentWidth, toHeight));
	}
	
	public static Dimension getCurrentScreenSize()
	{
		// Gives the toolkit's default screen size, which can differ from the screen a window is
		// on. For a particular device, use getScreenSize.
		return Toolkit.getDefaultToolkit().getScreenSize();
	}
	
	public static Dimension getScreenSize(final GraphicsDevice screen)
	{
		// Reads the device's current display mode, giving its resolution in pixels.
		final DisplayMode dMode = screen.getDisplayMode();
		return new Dimension(dMode.getWidth(), dMode.getHeight());
	}
	
	/**
	 * Private, so the class holds only static helpers and cannot be instantiated.
	 */
	private SwingUtilitiesEx()
	{		
	}
}
