package com.talvaria.mes.clientfw.commons.ifc.helper;

import com.datasweep.compatibility.pnuts.FormEnvironment;
import com.datasweep.compatibility.ui.ActivityControl;
import com.datasweep.compatibility.ui.CComponent;
import com.datasweep.compatibility.ui.CContainer;
import com.datasweep.compatibility.ui.CControl;
import com.datasweep.compatibility.ui.Edit;
import com.datasweep.compatibility.ui.FlatBase;
import com.datasweep.compatibility.ui.FlatButton;
import com.datasweep.compatibility.ui.Form;
import com.datasweep.compatibility.ui.Panel;
import com.datasweep.compatibility.ui.RoundButton;
import com.datasweep.core.utility.Utility;
import com.talvaria.mes.clientfw.commons.ifc.view.ISensitiveCContainer;
import com.talvaria.mes.commons.base.ifc.IExceptionHandler;
import com.talvaria.mes.commons.base.ifc.configuration.ApplicationKeyBuilder;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.ui.DialogHelper;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;
import com.talvaria.mes.commons.base.ifc.utility.SwingUtilitiesEx;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.CellRendererPane;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is used to give support for the user interface of the VVS.
 * Typically using AWT/SWING components, but also support JFrames/Java.awt
 * windows and ArchestrA CContainers and/or CDsForm
 */
public class GUIHelper {

	private static final Log LOGGER = LogFactory.getLog(GUIHelper.class);

	/**
	 * Offset of the click point within the cursor image, in pixels.
	 */
	private static final Point HOT_SPOT_CURSOR = new Point(10,1);

	/** Cached hand cursor, created on first use. */
	private static Cursor handCursor = null;

	private static final String HAND_CURSOR_ICON_NAME = "red_cursor_hand";

	/** Sizes (in pixels) of the application icon variants that are looked up. */
	private static final int[] APPLICATION_ICON_IMAGE_SIZES =
	{
		 16,
		 20,
		 24,
		 32,
		 40,
		 48,
		 64
	};

	private GUIHelper() {
		// intentionally not implemented because only static methods are included
	}

	/**
	 * Retrieves JFrame from current environment.
	 *
	 * Typically used to display InputDialog's of JOptionPane...
	 *
	 * @return the main window of the application
	 */
	public static JFrame getWindow() {
		// Assumes that the current environment is a FormEnvironment.
		FormEnvironment formEnvironment = (FormEnvironment) PCContext.getEnvironment();
		return formEnvironment.getHost();
	}

	/**
	 * Retrieves the currently active Java frame which typically won't be a
	 * {@link JDialog}
	 * @return the active frame
	 */
	@SuppressWarnings("deprecation")
	public static Frame getActiveFrame() {
		// Prefers the active frame; otherwise takes the first visible one; otherwise returns null.
		Frame[] frames = JFrame.getFrames();
		// first try to get an active frame
		for (Frame frame : frames) {
			if (frame.isActive()) {
				return frame;
			}
		}
		// as last resort take the first visible frame
		for (Frame frame : frames) {
			if (frame.isVisible()) {
				return frame;
			}
		}
		return null;
	}

	/**
	 * Retrieves the UI component that is active
	 */
	public static Window getActiveWindow() {
		return KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
	}

	/**
	 * Retrieves the UI component that is focused
	 */
	public static Window getFocusedWindow() {
		return KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusedWindow();
	}

	/**
	 * Returns the top-level component of the active form.
	 */
	public static Component getActiveFormComponent() {
		// Assumes that the active form's native component is an AWT Component.
		return (Component) (PCContext.getFunctions().getActiveDsForm().getNativeComponent());
	}

	/**
	 * Retrieves the top-level component (in the current VM) that is focused.
	 *
	 * @return top-level focused component
	 */
	public static Component getFocusComponent() {
		return KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
	}

	public static Component getPermanentFocusComponent() {
		return KeyboardFocusManager.getCurrentKeyboardFocusManager().getPermanentFocusOwner();
	}

	/**
	 * Returns just short information about the component that has the current focus.<br>
	 * This is usable for logging and doubt cases.
	 */
	public static String getFocusComponentInfo() {
		return getShortInfo(getFocusComponent());
	}

	/**
	 * Returns the window a container belongs to.
	 *
	 * @param container Container The container.
	 * @return Window The window the container belongs to.
	 */
	public static Window getWindow4Container(Container container) {
		// The nearest Window ancestor of the container, or null if there is none.
		return SwingUtilitiesEx.getAncestorOfClass(Window.class, container);
	}

	/**
	 * Deprecated method use {@link com.talvaria.mes.commons.base.ifc.utility.SwingUtilitiesEx#getFrameOfComponent(Component) } instead
	 * 
	 * @see com.talvaria.mes.commons.base.ifc.utility.SwingUtilitiesEx#getFrameOfComponent(Component)
	 */
	@Deprecated
	public static Frame getFrameOfComponent(Component component) {
		return SwingUtilitiesEx.getFrameOfComponent(component);
	}

	/**
	 * Retrieves the window which hosts the given ftpc form.
	 *
	 * @param ftpcForm
	 *            the form for which the window will be retrieved
	 * @return the window which hosts the given form.
	 */
	public static Window getWindowOfForm(Form ftpcForm) {
		// A null form yields null, without looking anything up.
		if (ftpcForm == null) {
			return null;
		}
		// Assumes that the form's JComponent is a JPanel.
		JPanel mainForm = (JPanel) ftpcForm.getJComponent();

		return getWindow4Container(mainForm);
	}

	/**
	 * Retrieves the JFrame which hosts the given ftpc form.
	 *
	 * @param ftpcForm
	 *            the form for which the Jframe will be retrieved
	 * @return the Jframe which hosts the given form.
	 */
	public static JFrame getJFrameOfForm(Form ftpcForm) {
		if (ftpcForm == null) {
			return null;
		}
		JPanel jComponent = (JPanel) ftpcForm.getJComponent();
		// Returns null when the form is not placed inside a JFrame.
		return SwingUtilitiesEx.getAncestorOfClass(JFrame.class, jComponent);
	}

	/**
	 * Disables all controls and activities of a container and the controls and
	 * child containers the container hosts.
	 *
	 * @param container
	 *            the container to disable.
	 */
	public static void disableAllControls(CContainer container) {
		enableAllControls(container, false, false);
	}

	/**
	 * Enables or disables all controls and activities of a container and the
	 * controls and child containers of the container.
	 *
	 * @param container
	 *            and child containers to be enabled/disabled
	 * @param enabled
	 *            <tt>true</tt> to activate the control, <tt>false</tt> to
	 *            deactivate the control
	 * @param includeActivities
	 *            passed on to the child containers
	 */
	public static void enableAllControls(CContainer container, boolean enabled, boolean includeActivities) {
		// Only direct children are visited here; nested levels are reached through the recursion
		// below.
		for (CComponent child : container.getControls()) {
			// An ActivityControl is toggled here and can still fall into one of the branches
			// below.
			if (child instanceof ActivityControl) {
				((ActivityControl) child).setEnabled(enabled);
			}
			// An ISensitiveCContainer handles its own children through setSensitivity, so it is
			// not walked into. This check comes before the CContainer branch so that it takes
			// precedence.
			if (child instanceof ISensitiveCContainer) {
				((ISensitiveCContainer) child).setSensitivity(enabled);
			} else if (child instanceof CContainer) {
				enableAllControls((CContainer) child, enabled, includeActivities);
			} else if (child instanceof CControl) {
				((CControl) child).setEnabled(enabled);
			}
		}
	}

	public static void lockMenu(Form mainForm) {
		JFrame jFrame = getJFrameOfForm(mainForm);

		// Does nothing if the form is null or is not hosted in a JFrame.
		if (jFrame == null) {
			return;
		}

		JMenuBar menuBar = jFrame.getJMenuBar();

		if (menuBar != null) {
			menuBar.setVisible(false);
		}

		// pack lets the frame re-lay itself out now that the menu bar's visibility has changed.
		jFrame.pack();

		MESGlobalSettingsHelper.getFormEnvironment().setStatusBarVisible(false);
	}

	/**
	 * Unlocks the Menubar of a given VVS Main form
	 */
	public static void unlockMenu(Form mainForm) {
		JFrame jFrame = getJFrameOfForm(mainForm);

		if (jFrame == null) {
			return;
		}

		JMenuBar menuBar = jFrame.getJMenuBar();

		if (menuBar != null) {
			menuBar.setVisible(true);
		}

		// pack lets the frame re-lay itself out now that the menu bar is visible again.
		jFrame.pack();

		MESGlobalSettingsHelper.getFormEnvironment().setStatusBarVisible(true);
	}


	/**
	 * Forces the main frame window to be maximized.
	 */
	public static void maximizeWindow(Form mainForm) {
		JFrame jFrame = getJFrameOfForm(mainForm);

		if ( jFrame != null ) {
			// Does nothing if the form has no JFrame.
			jFrame.setExtendedState( jFrame.MAXIMIZED_BOTH );
		}
	}

	/**
	 * Returns just short information about the component.<br>
	 * This is usable for logging and doubt cases.
	 *
	 * @param uiComponent an arbitrary component.
	 * @return  short information
	 */
	public static String getShortInfo(Component uiComponent) {
		if (uiComponent == null) {
			return "uiComponent = null";
		}


		// Falls back to toString() when no name is set. The result looks like
		// "name(ShortClassName)".
		String componentName = uiComponent.getName();

		if (null == componentName) {
			componentName = uiComponent.toString();
		}

		String className = Utility.stripClassName(uiComponent.getClass().getName());

		return componentName + "(" + className + ")";
	}

	/**
	 * @deprecated use MesTabulationSequence.adjustTabSequence(Form targetForm) instead
	 */
	@Deprecated
	public static void adjustTabSequence(Form form) {
		MesTabulationSequence.adjustTabSequence(form);
	}

	/**
	 * @deprecated use MesTabulationSequence.adjustTabSequence(Form xxxxForm, boolean modifytabIndex) instead
	 */
	@Deprecated
	public static void adjustTabSequence(Form form, boolean modifytabIndex) {
		MesTabulationSequence.adjustTabSequence(form, modifytabIndex);
	}

	/**
	 * Opens a HTML based logoff dialog. This dialog offers the cancel option
	 * in order to make it possible to abort the logout.
	 *
	 * @param mainFormName
	 *            The name of the main form
	 * @return OK, CANCEL, ABORT or RETRY
	 * @see com.talvaria.mes.commons.base.ifc.ui.DialogHelper
	 */
	@SuppressWarnings("javadoc")
	public static int showLogOutConfirmationDialog(String mainFormName) {
		IExceptionHandler exceptionHandler = ServiceFactory.getService(IExceptionHandler.class);
		return exceptionHandler.handleQuestion(
				I18nMessageUtility.getLocalizedMessage("ui_Logout", "ConfirmLogout"), // message
				null, // cause
				HTMLHelper.getCompleteUrl(mainFormName, "ui_Logout", mainFormName+ "_LogoutDialog"), // help url
				0, // mask
				null); // help data
	}

	/**
	 * performs the logout
	 * @param formName form name
	 */
	public static void performLogout(String formName){
		String key = ApplicationKeyBuilder.buildKey(new String[] { "Form", formName, "doExitOnLogout" });
		// Key path is Form / <formName> / doExitOnLogout. If it is not configured, it defaults to
		// true, which means exit.
		boolean doExitOnLogout= MESConfiguration.getMESConfiguration().getBoolean(key, true,"if true we do a logout and exit, if false we do only a logout");
		if (doExitOnLogout == true){
			// logout and exit
			doExit();
		}else{
			// logout only: show the logon dialog again
			JFrame window = getWindow();
			if(window != null) {
				// The menu bar is made visible again before logoff, since lockMenu may have hidden
				// it.
				JMenuBar menuBar = window.getJMenuBar();
				if (menuBar != null) {
					menuBar.setVisible(true);
				}
			}

			// Logoff must happen before the logon dialog is shown, so that the new logon starts
			// without a session.
			PCContext.getFunctions().logoff();
			MESGlobalSettingsHelper.showLogonDialog();
		}
	}

	/**
	 * Terminate user interface on site.
	 */
	public static void doExit(){
		FormEnvironment environment = (FormEnvironment)PCContext.getEnvironment();
		environment.shutdown();
	}

	/**
	 * Sets the title for the specified JFrame in Title Bar area.
	 *
	 * @param applicationTitle
	 *            title to be set.
	 * @param frame
	 *            - JFrame that represents the title bar.
	 */
	public static synchronized void setApplicationTitle(final String applicationTitle, final JFrame frame) {
		SwingUtilitiesEx.invokeInEventDispatchThread(new Runnable() {
			@Override
			public void run() {
				// The title is set on the event dispatch thread, as Swing requires.
				frame.setTitle(applicationTitle);
			}
		});

	}

	/**
	 * Use "ApplicationStart" -section of given main form as configuration base.
	 *
	 * Reads value of MES configuration key "ApplicationStart_MainIcon"
	 *
	 * @param mainForm main form of current application.
	 */
	public static void setMainIcon(Form mainForm) {

		JFrame jFrame = getJFrameOfForm(mainForm);

		if (jFrame == null) {
			return;
		}

		String mainIconName = MESConfiguration.getMESConfiguration().getString(
            ApplicationKeyBuilder.buildKey(new String[]{"Form", mainForm.getName(), "ApplicationStart_MainIcon"}),
            "ApplicationStart_MainIcon", "contains the name of a DsImage which should be displayed as program icon");

		setApplicationIcons(mainIconName, jFrame);
	}

	/**
	 * Sets application icons for the given frame.
	 *
	 *
	 * @param baseImageName
	 *            name of the base image.
	 *
	 * @param frame
	 *            on which the icons will be set.
	 * @see #APPLICATION_ICON_IMAGE_SIZES
	 */
	public static void setApplicationIcons(final String baseImageName, final JFrame frame) {
		setApplicationIcons(getApplicationIcons(baseImageName), frame);
	}


	/**
	 * Sets application icons for the given frame.
	 *
	 * @param imageIcons
	 *            for different screen resolutions.
	 * @param frame
	 *            on which the icons will be set.
	 * @see #APPLICATION_ICON_IMAGE_SIZES
	 */
	public static synchronized void setApplicationIcons(final List<Image> imageIcons, final JFrame frame) {
		SwingUtilitiesEx.invokeInEventDispatchThread(new Runnable() {
			@Override
			public void run() {
				// Runs on the event dispatch thread. The synchronized modifier only covers
				// scheduling this call, not the icon change itself.
				frame.setIconImages(imageIcons);
			}
		});
	}

	/**
	 * Creates a list of image icons defined by baseImageName: for each of the
	 * APPLICATION_ICON_IMAGE_SIZES the image "&lt;baseImageName&gt;_&lt;size&gt;" is
	 * added if it exists, followed by the base image itself.
	 *
	 * @param baseImageName
	 *            name of the base image.
	 * @return a list of icons with different image sizes
	 */
	public static List<Image> getApplicationIcons(final String baseImageName) {

		List<Image> imageIcons = new ArrayList<Image>();


		// Variants are added in array order, smallest first, and sizes with no image are skipped.
		for (int size : APPLICATION_ICON_IMAGE_SIZES) {

			final Image imageIcon = getImage(baseImageName + "_" + size);
			if (imageIcon != null) {
				imageIcons.add(imageIcon);
			}
		}

	// Add also the base "master" image itself: Usually without suffix "_<size>"
	Image imageIcon = getImage(baseImageName);

	if (imageIcon != null) {
		imageIcons.add(imageIcon);
		}

	return imageIcons;

	}

	/**
	 * Helper method to load an image.
	 *
	 * @param imageName
	 *            the image to load, if an image with this name is present on host-site.
	 * @return loaded image.
	 */
	private static Image getImage(final String imageName) {
		ImageIcon image = PCContext.getFunctions().getImage(imageName, false);
		// Returns null when no image with this name exists, which lets callers skip it.
		if (image != null) {
			return image.getImage();
		}
		return null;
	}

	/**
	 * Sets the Button as default button for the enclosing root.
	 *
	 * @param button
	 *            to be set.
	 * @param force
	 *            to change any existing default button to the given <code>button</code>.
	 */
	public static void setAsDefaultButton(final JButton button, final boolean force) {
		if (button == null) {
			return;
		}

		// Set the given button as default button of the root in case the parameter force allows to override current setting.
		JRootPane rootPane = button.getRootPane();
		// Without force, an existing default button of the root pane is kept.
		if (force || rootPane.getDefaultButton() == null) {
			rootPane.setDefaultButton(button);
		}
	}

	/**
	 * Sets the Button as default button for the enclosing root.
	 *
	 * @param flatOrRoundButton
	 *            to be set.
	 * @param force
	 *            to change any existing default button to the given <code>button</code>.
	 */
	private static void setAsDefaultButton(final FlatBase flatOrRoundButton, final boolean force) {

		if (flatOrRoundButton != null) {
			// The native component of a flat or round button is expected to be a JButton.
			setAsDefaultButton((JButton) flatOrRoundButton.getNativeComponent(), force);
		}
	}

	/**
	 * Sets the Button as default button for the enclosing root.
	 *
	 * @param flatButton
	 *            to be set.
	 * @param force
	 *            to change any existing default button to the given <code>button</code>.
	 */
	public static void setAsDefaultButton(final FlatButton flatButton, final boolean force) {
		setAsDefaultButton((FlatBase) flatButton, force);
	}

	/**
	 * Sets the Button as default button for the enclosing root.
	 *
	 * @param roundButton
	 *            to be set.
	 * @param force
	 *            to change any existing default button to the given <code>button</code>.
	 */
	public static void setAsDefaultButton(final RoundButton roundButton, final boolean force) {
		setAsDefaultButton((FlatBase) roundButton, force);
	}

	/**
	 * Only set the given button as default button if there is no existing default button.
	 * @param flatButton the FlatButton to be set.
	 */
	public static void setAsDefaultButton(final FlatButton flatButton) {
		setAsDefaultButton(flatButton, false);
	}

	/**
	 * Only set the given button as default button if there is no existing default button.
	 * @param roundButton the RoundButton to be set.
	 */
	public static void setAsDefaultButton(final RoundButton roundButton) {
		setAsDefaultButton(roundButton, false);
	}

	/**
	 * Scrolls the <code>componentToScroll</code> into the next upper viewport
	 * which contains a client property named after <code>viewportPropertyName</code>.
	 * Otherwise only a warning is logged and the same call without viewport name parameter is used.
	 *
	 * @param componentToScroll the component which is located in a (scrolled) pane.
	 * @param aRect  The rectangle to scroll in viewport coordinates of <code>componentToScroll</code>.
	 * @param viewportPropertyName the name of a client property which uniquely indicates the viewport of interest.
	 * This helps avoiding to scroll nested viewports.
	 */
	public static void scrollRectToVisible(Component componentToScroll, Rectangle aRect, String viewportPropertyName) {
		int xOffsetToTopAncestor = componentToScroll.getX();
		int yOffsetToTopAncestor = componentToScroll.getY();
		Container parent = componentToScroll.getParent();
		boolean propertyFound = false;

		// Offsets are summed on the way up so that the rectangle can be moved into the coordinates
		// of whichever viewport is chosen.
		while (null != parent) {
			// Once the marker property is seen it stays found, so only a JViewport at or above the
			// marked component is used. The marker may sit on the viewport itself, because it is
			// checked before the viewport test.
			if (!propertyFound && parent instanceof JComponent) {
				propertyFound |= (null != ((JComponent) parent).getClientProperty(viewportPropertyName));
			}
			if (propertyFound && parent instanceof JViewport) {
				// The rect is moved into viewport coordinates and then restored, so the caller's
				// Rectangle keeps its original values.
				aRect.x += xOffsetToTopAncestor;
				aRect.y += yOffsetToTopAncestor;
				((JViewport) parent).scrollRectToVisible(aRect);
				aRect.x -= xOffsetToTopAncestor;
				aRect.y -= yOffsetToTopAncestor;
				return;
			}
			Rectangle b = parent.getBounds();
			xOffsetToTopAncestor += b.x;
			yOffsetToTopAncestor += b.y;
			parent = parent.getParent();
		}

		// Reaching here means no marked viewport was found. The parent chain is logged indented,
		// one level per line, and the nearest-ancestor variant is then used as a fallback.
		if (LOGGER.isWarnEnabled()) {
			StringBuilder b = new StringBuilder();
			b.append("No ancestor viewport with marker property '").append(viewportPropertyName).append("'");
			b.append(" for '").append(componentToScroll).append("' and its parents:").append(StringConstants.LINE_BREAK);
			StringBuilder indent = new StringBuilder("  ");
			parent = componentToScroll.getParent();
			while (null != parent) {
				b.append(indent.toString()).append("-> parent '").append(parent).append("'")
				.append(StringConstants.LINE_BREAK);
				indent.append("  ");
				parent = parent.getParent();
			}
			LOGGER.warn(b.toString());
		}

		scrollRectToVisible(componentToScroll, aRect);
	}

	/**
	 * Scrolls the <code>componentToScroll</code> into the next upper viewport.
	 * The Scroll made by this operation is minimal.
	 *
	 * @param componentToScroll the component which is located in a (scrolled) pane.
	 * @param aRect  The rectangle to scroll in viewport coordinates of <code>componentToScroll</code>.
	 *
	 * @see JViewport#scrollRectToVisible(Rectangle)
	 */
	public static void scrollRectToVisible(Component componentToScroll, Rectangle aRect) {
		int xOffsetToTopAncestor = componentToScroll.getX();
		int yOffsetToTopAncestor = componentToScroll.getY();
		Container parent = componentToScroll.getParent();

		// Climbs only through plain AWT containers, adding each one's offset, and stops at the
		// first JComponent or CellRendererPane, because those are the ancestors that can scroll or
		// must not be scrolled.
		while (null != parent & !((parent instanceof JComponent) || (parent instanceof CellRendererPane))) {
			Rectangle b = parent.getBounds();
			xOffsetToTopAncestor += b.x;
			yOffsetToTopAncestor += b.y;
			parent = parent.getParent();
		}

		// A component under a CellRendererPane is only painted as a renderer stamp, so no
		// scrolling happens in that case.
		if (null != parent && !(parent instanceof CellRendererPane)) {
			// The rectangle is shifted into the ancestor's coordinates for the call and shifted
			// back afterwards, so the caller's Rectangle ends up unchanged. For example, a
			// component at (5,10) in an AWT panel at (20,30) turns a rect at (0,0) into (25,40).
			aRect.x += xOffsetToTopAncestor;
			aRect.y += yOffsetToTopAncestor;
			((JComponent) parent).scrollRectToVisible(aRect);
			aRect.x -= xOffsetToTopAncestor;
			aRect.y -= yOffsetToTopAncestor;
		}
	}

	/**
	 * Centers the window on the screen.
	 * @param wnd window
	 */
	public static void center(Window wnd) {
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension winSize = wnd.getSize();
		// Uses integer division. For example, a 1920x1080 screen and an 800x600 window give (560,
		// 240). A window larger than the screen gets negative coordinates.
		wnd.setLocation((screen.width / 2) - (winSize.width / 2),
				        (screen.height / 2) - (winSize.height / 2));
	}

	/**
	 * Creates a custom cursor that uses the provided image as cursor.
	 *
	 * @param image the image to use as cursor.
	 * @param hotSpot the hot spot of the cursor.
	 * @param fallback the fallback cursor in case the image is basically unusable as cursor.
	 * @param name the name of the cursor image
	 * @return a Cursor with the provided image, the given hot spot or the given fallback in case of problems.
	 */
	public static Cursor createCustomCursor(ImageIcon image, Point hotSpot, Cursor fallback, String name) {
		// A missing or zero-sized image cannot be used as a cursor, so it goes straight to the
		// fallback.
		if (image != null && image.getIconWidth() > 0 && image.getIconHeight() > 0) {
			Toolkit toolkit = Toolkit.getDefaultToolkit();
			Dimension maxCursorSize = new Dimension(image.getIconWidth(), image.getIconHeight());
			Dimension bestCursorSize = toolkit.getBestCursorSize(maxCursorSize.width, maxCursorSize.height);

			// A size that differs from the platform's best size only causes a warning, and the
			// image is still used.
			if (!ObjectUtilsEx.areEqual(maxCursorSize, bestCursorSize)) {
				LOGGER.warn("Size of cursor '" + name + "' is " + maxCursorSize + " best size would be " + bestCursorSize);
			}

			Cursor cursor = toolkit.createCustomCursor(image.getImage(), hotSpot, name);
			// A null result from the toolkit also leads to the fallback below.
			if (cursor != null) {
				return cursor;
			}
		}

		LOGGER.error("Invalid cursor image '" + name + "', using fallback cursor " + fallback);
		return fallback;
	}

	/**
	 * Creates a custom cursor from the image with the given name.
	 *
	 * @see #createCustomCursor(javax.swing.ImageIcon, java.awt.Point, java.awt.Cursor, java.lang.String)
	 */
	public static Cursor createCustomCursor(String cursorImageName, Point hotSpot, Cursor fallback) {
		// The image name is also used as the cursor name in log messages.
		return createCustomCursor(PCContext.getFunctions().getImage(cursorImageName), hotSpot, fallback, cursorImageName);
	}

	/**
	 * Creates the hand cursor, or returns the already created one.
	 *
	 * @return Hand - cursor.
	 */
	public static Cursor createHandCursor() {
		if (handCursor == null) {
			// Created only once; later calls return the same instance, even when the fallback
			// cursor was chosen.
			handCursor = getHandCursor();
		}
		return handCursor;
	}

	/**
	 * Loads and creates a custom hand cursor icon.
	 *
	 * @return the Hand - cursor, or the default cursor if the icon is unusable.
	 */
	private static Cursor getHandCursor() {
		return createCustomCursor(HAND_CURSOR_ICON_NAME, GUIHelper.HOT_SPOT_CURSOR,
								  Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * Finds the first panel within the provided container whose class name contains the given string.
	 * @param container the root container to search for a specific panel.
	 * @param class2Find the part of the class name to find.
	 * @return the found panel of interest, or <code>null</code> if not found.
	 */
	public static JPanel findPanelOfClass(Container container, String class2Find) {
		// Depth-first search: a container's descendants are searched before the container itself
		// is tested, so a matching nested panel wins over a matching outer one.
		for (Component component : container.getComponents()) {
			// Lookup in hierarchical containers.
			if (component instanceof Container) {
				JPanel panelOfClass = findPanelOfClass((Container) component, class2Find);
				if (null != panelOfClass) {
					return panelOfClass;
				}
			}

			// Test component if its a panel of interest
			if (component instanceof JPanel) {
				// Class.toString() yields "class " plus the fully qualified name, so the substring
				// can also match the package part.
				if (component.getClass().toString().contains(class2Find)) {
					return (JPanel) component;
				}
			}
		}
		return null;
	}

	/**
	 * See {@link com.talvaria.mes.commons.base.ifc.ui.DialogHelper#showAsResizableDialog(Form).}
	 * @param dialogForm The form from which the JFrame will be retrieved
	 */
	public static void showAsResizableDialog(Form dialogForm) {
		DialogHelper.showAsResizableDialog(dialogForm);
	}

	// for debugging: logs the current focus owner when F2 is pressed
	public static void addFocusListener(JComponent comp) {
		// WHEN_FOCUSED: F2 is handled only while comp itself owns the focus.
		comp.registerKeyboardAction(new ActionListener() {

			@Override
			public void actionPerformed(final ActionEvent e) {
				Component compWithFocus = KeyboardFocusManager
						.getCurrentKeyboardFocusManager().getFocusOwner();
				LOGGER.warn("Focus: " + compWithFocus);
			}
		}, KeyStroke.getKeyStroke("F2"),
		JComponent.WHEN_FOCUSED);
	}

	/**
	 * Loads a Stylesheet in the main form
	 * @param formName the name of the main form
	 * @param styleSheet the path of the stylesheet
	 * @return the loaded stylesheet
	 */
	public static String loadStyleSheetFromConfiguration(String formName, String styleSheet) {
		String key = ApplicationKeyBuilder.buildKey(new String[] { "Form", formName, styleSheet });
		return StyleSheetUtility.loadStyleSheetFromConfiguration(key);
	}

	/**
	 * Loads the "Stylesheet" from the mainForm
	 * @param formName the name of the main form
	 * @return the loaded stylesheet
	 */
	public static String loadStyleSheetFromConfiguration(String formName) {
		return loadStyleSheetFromConfiguration(formName,"StyleSheet");
	}

	/**
	 * @return if StyleSheet exists for the given form
	 */
	public static boolean hasStyleSheetInConfiguration(String formName, String stylesheetCaption) {
		// This only checks whether the key exists, not whether its value can be loaded.
		String key = ApplicationKeyBuilder.buildKey(new String[] { "Form", formName, stylesheetCaption });
		return MESConfiguration.getMESConfiguration().containsKey(key);
	}

	/**
	 * @param editField is the edit field involved in the resizing process
	 * @param minFieldHeight defines the minimum height of the edit field.
	 */
	public static void adjustFieldHeight(Edit editField, int minFieldHeight) {
		int initEditFieldHeight = (int) editField.getPreferredSize().getHeight();
		// Assumes that the edit's JComponent is a JPanel whose first child is the JScrollPane
		// holding the text.
		final JScrollPane scrollPane = (JScrollPane) ((JPanel) editField.getJComponent()).getComponent(0);
		int scrollPaneHeight = scrollPane.getPreferredSize().height;
		// The height never goes below minFieldHeight. For example, a scroll pane height of 18 with
		// a minimum of 24 gives 24.
		int textEditHeight = Math.max(scrollPaneHeight, minFieldHeight);
		if (textEditHeight != initEditFieldHeight) {
			// Only the height changes; the current preferred width is kept.
			int initEditFieldWidth = (int) editField.getPreferredSize().getWidth();
			Dimension newEditDim = new Dimension(initEditFieldWidth, textEditHeight);
			editField.setPreferredSize(newEditDim);
		}
	}

	/**
	 * Used to wrap the <code>childPanel</code> in a JScrollPane and add it to the <code>parentPanel</code>
	 * @param parentPanel to wrap the child panel
	 * @param childPanel to add as a child to the <code>parentPanel</code>
	 */
	public static void buildScrollPanel(Panel parentPanel, Panel childPanel) {
		JPanel jpanel = (JPanel) childPanel.getNativeComponent();
		// The child's native panel becomes the scroll pane's view. The scroll pane fills the
		// parent through BorderLayout's default center position.
		JScrollPane scrollpane = new JScrollPane(jpanel);
		scrollpane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		scrollpane.setBorder(new EmptyBorder(0, 0, 0, 0));
		scrollpane.setEnabled(true);
		JPanel nativeComponent = (JPanel) parentPanel.getJComponent();
		nativeComponent.setLayout(new BorderLayout());
		nativeComponent.add(scrollpane);
		nativeComponent.validate();

		// Registers the child in the parent's CComponent model and then copies the parent's
		// enabled state to it. This goes through reflection because these members are not called
		// directly here.
		ReflectionUtility.callMethod(parentPanel, "addInternal", new Class[] {CComponent.class, int.class},
			    new Object[] {childPanel, -1});
		Boolean parentEnabled = (Boolean) ReflectionUtility.callMethod(parentPanel, "getEnabled_");
		ReflectionUtility.callMethod(parentPanel, "setChildEnabled", new Class[] { CComponent.class, boolean.class },
			    new Object[] { childPanel, parentEnabled });
	}

	/**
	 * Used set the scroll pane's view to the top/left
	 * @param scrollPane to set the scroll position.
	 */
	public static void scrollToTop(final JScrollPane scrollPane) {
	    // Deferred with invokeLater so that it runs after already queued events, such as a pending
	    // layout, and so the position is not overridden.
	    SwingUtilities.invokeLater(new Runnable() {
	        @Override
	        public void run() {
	            Point point = new Point(0, 0);
	            scrollPane.getViewport().setViewPosition(point);
	        }
	    });
	}

	/**
	 * Finds the first instance of containerClass, starting with comp itself
	 * and going up into its parent's hierarchy.
	 *
	 * @param comp the component to start the search with; may be null.
	 * @param containerClass class of the container to find
	 * @return the instance of containerClass found, or <code>null</code> if not found
	 */
	public static <T> T findContainer(Component comp, Class<T> containerClass) {
		if (comp == null) {
			return null;
		} else if (containerClass.isInstance(comp)) {
			// The starting component counts as a match, before any of its parents are checked.
			return (T) comp;
		} else {
			return findContainer(comp.getParent(), containerClass);
		}
	}

	/**
	 * Sets the minimal size of the form's window
	 * @param ftpcForm whose main window will be searched
	 */
	public static void setMinimumSize(Form ftpcForm, int minWidth, int minHeight){
		Window mainWnd = GUIHelper.getWindowOfForm(ftpcForm);
		// Does nothing if the form is not hosted in a window.
		if (mainWnd != null){
			mainWnd.setMinimumSize(new Dimension(minWidth,minHeight));
		}
	}

	/**
	 * Method to search for all Ccomponents of a given class
	 *
	 * @param parentComponent - original CContainer wherein CComponents should be searched,
	 */
	public static <OF_CLASS> List<OF_CLASS> getComponentsOfClass(Component parentComponent, Class<OF_CLASS> ofClass) {
		// Container to found comp
		List<OF_CLASS> foundComponents = new ArrayList<OF_CLASS>();
		findComponents(parentComponent, ofClass, foundComponents);
		return foundComponents;
	}

	private static <OF_CLASS> void findComponents(Component parentComponent, Class<OF_CLASS> ofClass, List<OF_CLASS> foundComponents) {
		// Pre-order traversal, so the starting component itself is included if it matches, and
		// results are listed parent before child.
		if (ofClass.isInstance(parentComponent)) {
			foundComponents.add((OF_CLASS) parentComponent);
		}
		if (parentComponent instanceof Container) {
			Component[] children = ((Container) parentComponent).getComponents();
			for (Component child : children) {
				findComponents(child, ofClass, foundComponents);
			}
		}
	}

	/**
	 * Puts application to front on the taskbar
	 *
	 * this is a java only version, and if two other java application's are running
	 * on the system, the order on the taskbar is not clear after calling toFront
	 *
	 * because of this we use a toggle to allways on top which guarantees that we
	 * are not outruled by others (as long as they are not also allways on top)*
	 */
	public static void mainWindowToFront() {
		// The always-on-top toggle is wrapped between toFront calls. It is switched off again at
		// the end so that the window does not stay pinned above others.
		Frame mainWindow = getActiveFrame();
		mainWindow.toFront();
		mainWindow.setAlwaysOnTop(true);
		mainWindow.toFront();
		mainWindow.requestFocus();
		mainWindow.setAlwaysOnTop(false);
	}
}
