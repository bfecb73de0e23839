package com.talvaria.mes.clientfw.docking.ifc.help;

import com.datasweep.compatibility.ui.Form;
import com.talvaria.mes.clientfw.commons.ifc.helper.GUIHelper;
import com.talvaria.mes.clientfw.commons.ifc.helper.HTMLHelper;
import com.talvaria.mes.clientfw.docking.ifc.editor.IMESEditorInstance;
import com.talvaria.mes.clientfw.docking.ifc.editor.IMESEditorSettings;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorFactory;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorInstance;
import com.talvaria.mes.clientfw.docking.ifc.perspective.IMESPerspective;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.ui.DialogHelper;
import com.talvaria.mes.commons.base.ifc.utility.SwingUtilitiesEx;

import java.awt.Component;
import java.awt.Container;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.Action;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Utility class for help management.<br>
 * In Client Framework onward applications the help key is maintained centrally here.
 */
public class MESHelpUtil {

  /** logger instance */
  private static final Log LOGGER = LogFactory.getLog(MESHelpUtil.class);

  /** online help accelerator key */
  private static final KeyStroke HELP_KEY_STROKE = MESAbstractEditorFactory.getCommonAccelerator("onlineHelp", true);

  /**
   * this method is intended to be used as recommended fallback logic, which starts from the currently focused
   * component and tries to find an online help for it either by searching and walking the component hierarchy up or
   * alternatively by providing a default {@link IHelpURLProvider} which provides a general fallback help URL
   * @param fallbackHelpURLProvider optional fallback provider
   */
  @SuppressWarnings("JdkObsolete")
  public static void openHelpPageForFocusOwner(IHelpURLProvider fallbackHelpURLProvider) {
    Component currentFocusComponent = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
    // The fallback is only asked when no provider in the focus owner's ancestry yields a URL. A
    // null fallback means nothing opens.
    if (!openHelpPage(SwingUtilitiesEx.getAncestorOfClass(IHelpURLProvider.class, currentFocusComponent))) {
      if (fallbackHelpURLProvider != null) {
        openHelpPage(fallbackHelpURLProvider.getHelpURL());
      }
    }
  }

  /**
   * opens a web browser page with the given help URL
   * @param helpURLProvider provider for help URL which should be shown, maybe <code>null</code>; if it provides no
   *          URL, the component hierarchy is searched upwards for a further help provider
   * @return <code>true</code> if a help URL page was opened
   */
  @SuppressWarnings("JdkObsolete")
  public static boolean openHelpPage(IHelpURLProvider helpURLProvider) {
    IHelpURLProvider currentHelpProvider = helpURLProvider;
    while (currentHelpProvider != null) {
      String helpURL = currentHelpProvider.getHelpURL();
      // Any non-null URL ends the search and counts as opened, even an empty one, which the String
      // overload only logs.
      if (helpURL != null) {
        openHelpPage(helpURL);
        return true;
      }
      // A provider that is not a Component has no parent to climb from, so the search stops here.
      if (!(currentHelpProvider instanceof Component)) { // we can't go any further
        return false;
      }
      // The search continues from the parent, so a provider without a URL hands over to the next
      // enclosing provider.
      currentHelpProvider = SwingUtilitiesEx.getAncestorOfClass(IHelpURLProvider.class,
                                                                ((Component)currentHelpProvider).getParent());
    }
    return false;
  }

  /**
   * opens a web browser page with the given help URL
   * @param helpURL URL which should be shown, maybe <code>null</code>
   */
  public static void openHelpPage(String helpURL) {
    if (StringUtils.isEmpty(helpURL)) {
      LOGGER.error("Help content cannot be displayed, because the help URL is empty or null");
      return;
    }
    // Any failure is only logged, including URL parsing, the ambiguous-fragment exception and
    // browser launch errors. This method never throws back into the key handler.
    try {
      URI uri = createURIFromURL(helpURL);
      // Desktop can be unavailable, for example in a headless environment. BROWSE support is
      // checked separately because isDesktopSupported() does not imply it.
      Desktop desktop = Desktop.isDesktopSupported() ? Desktop.getDesktop() : null;
      if (desktop != null && desktop.isSupported(Desktop.Action.BROWSE)) {
        desktop.browse(uri);
      } else {
        LOGGER.error("Help content for help URL \"" + helpURL + "\" cannot be displayed: desktop browser "
            + "access not supported.");
      }
    } catch (Exception exc) {
      LOGGER.error("Help content for help URL \"" + helpURL + "\" cannot be displayed "
          + "because an exception occurred: " + exc, exc);
    }
  }

  /**
   * problems occur when a '#' character occurs in the fragment of a URL, this method creates an URI out of an URL which
   * doesn't contain a reference to be converted later into uriEncoded form.
   */
  private static URI createURIFromURL(String url) throws URISyntaxException, MalformedURLException {
    // URL.getRef() holds everything after the first '#', so "p.htm#a#b" gives "a#b". A second '#'
    // is not legal in a URI fragment and would make toURI() fail, so such fragments take the
    // escaping path below. A null ref (no '#' at all) goes straight to toURI().
    URL urlObj = new URL(url);
    String ref = urlObj.getRef();
    if (!StringUtils.contains(ref, "#")) {
      return urlObj.toURI();
    }
    // The cut is at the first '#', the same place getRef() starts. URI.create throws an unchecked
    // IllegalArgumentException for an invalid base, which openHelpPage(String) also catches.
    URI newURIWithoutRef = URI.create(StringUtils.substringBefore(url, "#"));
    // Each inner '#' becomes "---" and the fragment-only reference is resolved against the base,
    // which keeps scheme, authority, path and query and only sets the fragment. Example: ref "a#b"
    // becomes fragment "a---b".
    URI uri = newURIWithoutRef.resolve("#" + ref.replace("#", "---"));

    // check if we have always the same fragment:
    if (!StringUtils.equals(ref, uri.getFragment().replace("---", "#"))) { // oops
      // Reached when reversing the escape does not give back the original fragment, which happens
      // when the fragment already contained "---". For example, "a---b#c" becomes "a---b---c",
      // which reverses to "a#b#c". openHelpPage(String) catches and logs this, so no page opens.
      throw new MESRuntimeException("Ambiguous replacement in fragment of '" + url + "'.");
    }
    return uri;
  }

  /**
   * retrieves help URL from highest ancestor level which is an instance of {@link IHelpURLProvider} and registers it as
   * help key action listener for the given dialog.<br>
   * Important is that the given dialog contains rather immediately the not modal dialogs and the elements which should
   * show this help within it's user interface, otherwise these the easy readable entry point for online help doesn't
   * work!
   * <pre>
   * <code>
   * Example:
   *
   * JDialog helpProvidingDialogThroughAncestor = SwingUtilitiesEx.getAncestorOfClass(JDialog.class,
   *                                                                                 helpProvidingPartialComponent);
   * MESHelpUtil.showDialogProvidingHelpURL(helpProvidingDialogThroughAncestor);
   * </code>
   * </pre>
   * @param dialog dialog which uses help as described
   */
  public static void showDialogProvidingHelpURL(JDialog dialog) {
    int numberOfHelpProvidersFound = 0;
    // The content pane must be a JComponent, because key bindings go on it and not on the JDialog.
    JComponent dialogPanel = (JComponent) dialog.getContentPane();
    if (dialog instanceof IHelpURLProvider) {
      // The dialog itself counts as a provider. Its binding is put on the content pane, so the
      // help key works wherever focus is inside the dialog.
      numberOfHelpProvidersFound++;
      installHelp(dialogPanel, createHelpActionListener((IHelpURLProvider) dialog));
    }
    numberOfHelpProvidersFound += installHelpInHelpProviderDescendants(dialogPanel, false);
    if (numberOfHelpProvidersFound == 0) {
      // This is thrown before the dialog is shown, so a dialog without any provider is never
      // displayed here. isProvidingHelpURL gives the same answer beforehand.
      throw new MESRuntimeException("no help providers found");
    } // else we can show the dialog
    // Uninstalling right after this call only fits when setVisible blocks, as it does for a modal
    // dialog. A non-modal dialog keeps its bindings, since it is still open when setVisible returns.
    dialog.setVisible(true);
    // after this code, as it is synchronous:
    if (dialog.isModal()) {
      if (dialog instanceof IHelpURLProvider) {
        uninstallHelp(dialogPanel);
      }
      uninstallHelpInHelpProviderDescendants(dialogPanel, false);
    }
  }

  /**
   * shows the given dialog, applying the given fix URL for help when requested
   * @param dialog dialog which should be shown
   * @param fixHelpURL help URL which should be used
   */
  public static void showExternalDialogWithHelp(JDialog dialog, String fixHelpURL) {
    JComponent dialogPanel = (JComponent) dialog.getContentPane();
    installHelp(dialogPanel, new ActionListenerForFixHelpURL(fixHelpURL));
    dialog.setVisible(true);
    uninstallHelp(dialogPanel);
  }

  /**
   * shows a dialog containing past as component, applying the given fix URL for help when requested
   * @param dialogComponent top level component of the dialog, typically
   * <code>
   * <br> - nonModalDialog.getContentPane() for rich client dialogs
   * <br> - rcPopup.getDialogContainingPopup().getComponent(0) for rich client popups
   * <br> - editor.getJComponent() for editors
   * </code>
   * @param fixHelpURL help URL which should be used
   * @param editorInstanceMaybeNull for editor instances an editor instance should be passed here, else null
   * @param makeVisible method to switch component visible
   */
  public static void showExternalDialogWithHelp(JComponent dialogComponent, String fixHelpURL,
                                                IMESEditorInstance editorInstanceMaybeNull, Runnable makeVisible) {
    // The editor instance is attached to the component only while makeVisible runs, and it is
    // removed again in finally.
    if (editorInstanceMaybeNull != null) {
      editorInstanceMaybeNull.storeEditorInstanceInComponent(dialogComponent);
    }
    installHelp(dialogComponent, new ActionListenerForFixHelpURL(fixHelpURL));
    // makeVisible must block until the dialog closes, because the cleanup in finally runs as soon
    // as it returns or throws.
    try {
      makeVisible.run();
    } finally {
      if (editorInstanceMaybeNull != null) {
        editorInstanceMaybeNull.removeEditorInstanceFromComponent(dialogComponent);
      }
      uninstallHelp(dialogComponent);
    }
  }

  /**
   * shows Form as resizable dialog with help
   */
  public static void showFormAsResizableDialogWithHelp(Form form, String fixHelpURL, IMESEditorInstance editorInstance,
                                                       Dimension defaultSizeWithoutRememberedBounds) {
    // The defaults are no close callback and an empty key suffix, so bounds are keyed by the form
    // name alone.
    showFormAsResizableDialogWithHelp(form, fixHelpURL, editorInstance, defaultSizeWithoutRememberedBounds, null);
  }

  /**
   * shows Form as resizable dialog with help
   */
  public static void showFormAsResizableDialogWithHelp(Form form, String fixHelpURL, IMESEditorInstance editorInstance,
                                                       Dimension defaultSizeWithoutRememberedBounds,
                                                       Runnable doAfterFormIsClosed) {
    showFormAsResizableDialogWithHelp(form, fixHelpURL, editorInstance, defaultSizeWithoutRememberedBounds,
                                      doAfterFormIsClosed, "");
  }

  /**
   * shows Form as resizable dialog with help
   */
  public static void showFormAsResizableDialogWithHelp(Form form, String fixHelpURL, IMESEditorInstance editorInstance,
                                                       Dimension defaultSizeWithoutRememberedBounds,
                                                       Runnable doAfterFormIsClosed,
                                                       String rememberedBoundsPrimaryKeySuffix) {
    // editorInstance must not be null here, since its settings are read from it.
    showFormAsResizableDialogWithHelp(form, fixHelpURL, editorInstance.getSettings(), editorInstance,
                                      defaultSizeWithoutRememberedBounds, doAfterFormIsClosed,
                                      rememberedBoundsPrimaryKeySuffix);
  }

  /**
   * shows form as resizable dialog with help when requested
   */
  public static void showFormAsResizableDialogWithHelp(Form form, String fixHelpURL,
                                                       IMESEditorSettings editorSettings,
                                                       IMESEditorInstance editorInstance,
                                                       Dimension defaultSizeWithoutRememberedBounds,
                                                       final Runnable doAfterFormIsClosed,
                                                       String rememberedBoundsPrimaryKeySuffix) {
    // initialize remembered bounds
    String primaryKey = form.getName() + rememberedBoundsPrimaryKeySuffix;
    // Bounds are keyed by form name plus suffix, so the same form shown with different suffixes
    // remembers separate bounds.
    Rectangle bounds = editorSettings.retrieveComponentBounds(primaryKey);
    final Point location;
    if (bounds == null) {
      form.setSize(defaultSizeWithoutRememberedBounds.width, defaultSizeWithoutRememberedBounds.height);
      location = null;
    } else {
      form.setSize(bounds.width, bounds.height);
      // A remembered position is reused only if both coordinates are strictly positive. Otherwise
      // only the size is restored and placement is left to DialogHelper. Example: (0, 120, 800,
      // 600) restores 800x600 with no location.
      if ((bounds.x > 0) && (bounds.y > 0)) {
        location = new Point(bounds.x, bounds.y);
      } else {
        location = null;
      }
    }
    // show modal with help:
    showExternalDialogWithHelp(form.getJComponent(),
                               fixHelpURL,
                               editorInstance,
                               new Runnable() {

                                 @Override
                                 public void run() {
                                   // doAfterFormIsClosed runs inside makeVisible, so it runs
                                   // before help is uninstalled and before the new bounds are
                                   // stored.
                                   DialogHelper.showAsResizableDialog(form, location);
                                   if (doAfterFormIsClosed != null) {
                                     doAfterFormIsClosed.run();
                                   }
                                 }
                               });
    // These values are read after the dialog has closed. What gets stored is the window's last
    // position and the form component's size, not the window's size, matching the setSize calls
    // above.
    java.awt.Point windowLocation = GUIHelper.getWindowOfForm(form).getLocation();
    java.awt.Dimension dimension = form.getJComponent().getSize();
    // save remembered bounds:
    editorSettings.storeComponentBounds(primaryKey, new Rectangle(windowLocation.x,
                                                                               windowLocation.y,
                                                                               dimension.width,
                                                                               dimension.height));
  }

  /**
   * checks whether the given non modal dialog has a help provider
   * @param nonModalDialog dialog which should be checked for online help support
   * @return <code>true</code> if the given component has some help provider element in his Swing hierarchy
   */
  public static boolean isProvidingHelpURL(JDialog nonModalDialog) {
    if (nonModalDialog instanceof IHelpURLProvider) {
      return true;
    }
    JComponent dialogPanel = (JComponent) nonModalDialog.getContentPane();
    // This is the same test showDialogProvidingHelpURL uses, so true means that method will not
    // throw for missing providers.
    return (!SwingUtilitiesEx.getDescendants(IHelpURLProvider.class, dialogPanel, false).isEmpty());
  }

  /**
   * iterates over all descendants of the given panel, which have type {@link IHelpURLProvider}. When finding such
   * elements a help URL is obtained and an action listener for help event is registered to the found component.
   * @param panel panel to start from
   * @param startAtPanelLevel <code>true</code> if the given panel is itself also an IHelpURLProvider
   * @return number of help providers found
   */
  public static int installHelpInHelpProviderDescendants(Component panel, boolean startAtPanelLevel) {
    List<IHelpURLProvider> helpProviders = SwingUtilitiesEx.getDescendants(IHelpURLProvider.class, panel,
                                                                           startAtPanelLevel);
    for (IHelpURLProvider helpProvider : helpProviders) {
      // Every provider found must be a JComponent, otherwise this cast throws.
      JComponent helpProviderComponent = (JComponent) helpProvider;
      installHelp(helpProviderComponent, createHelpActionListener(helpProvider));
    }
    // The count also includes providers that already had a help binding and so received no new
    // listener.
    return helpProviders.size();
  }

  /**
   * @see #installHelpInHelpProviderDescendants(Component, boolean)
   * @param panel panel to start from
   * @param startAtPanelLevel <code>true</code> if the given panel is itself also an IHelpURLProvider
   * @return number of help providers found
   */
  public static int uninstallHelpInHelpProviderDescendants(Component panel, boolean startAtPanelLevel) {
    List<IHelpURLProvider> helpProviders = SwingUtilitiesEx.getDescendants(IHelpURLProvider.class, panel,
                                                                           startAtPanelLevel);
    for (IHelpURLProvider helpProvider : helpProviders) {
      JComponent helpProviderComponent = (JComponent) helpProvider;
      // This removes the help key from every provider found, including bindings that the matching
      // install call did not make.
      uninstallHelp(helpProviderComponent);
    }
    return helpProviders.size();
  }

  /**
   * obtains a (perspective dependent) HTML HelpURL from the message handler
   * @param component component whose editor instance is used for the search
   * @param primaryHelpLinkID help link id to search for perspective dependent help file
   * @param fallBackHelpLinkIDs alternative help link ids to search for the help file of a perspective
   * @return help URL string for *.htm file in perspective dependent or generic help tree
   */
  public static String getPerspectiveDependentHelpURLForLinkId(Component component, String primaryHelpLinkID,
                                                               String... fallBackHelpLinkIDs) {
    return getPerspectiveDependentHelpURLForLinkId(MESAbstractEditorInstance.getEditorInstance(component), primaryHelpLinkID, fallBackHelpLinkIDs);
  }

  /**
   * obtains a (perspective dependent) HTML HelpURL from the message handler
   * @param editorInstance editor instance to search for perspective dependent help file
   * @param primaryHelpLinkID help link id to search for perspective dependent help file
   * @param fallBackHelpLinkIDs alternative help link ids to search for the help file of a perspective
   * @return help URL string for *.htm file in perspective dependent or generic help tree
   */
  public static String getPerspectiveDependentHelpURLForLinkId(IMESEditorInstance editorInstance,
                                                               String primaryHelpLinkID,
                                                               String... fallBackHelpLinkIDs) {
    IMESPerspective currentPerspective = editorInstance.getCurrentPerspective();
    // Without a perspective the first id has no prefix at all, e.g. "HelpIDXY" rather than
    // "ALL_HelpIDXY".
    String perspectiveIdentifier = (currentPerspective != null) ? (currentPerspective.getShortIdentifier() + "_")
                                                                : StringUtils.EMPTY;
    // potential order of help ids:
    // 1) <PrfIdent>_<HelpLink> (e.g. PPD_HelpIDXY)
    // 2) ALL_<HelpLinkId> (e.g. ALL_HelpIDXY)
    // 3) <PrfIdent>_<FallbackHelpLink1>, <PrfIdent>_<FallbackHelpLink2>,...
    // 4) ALL_<FallbackHelpLink1>, ALL_<FallbackHelpLink2>, ALL_<FallbackHelpLink3>,...
    List<String> helpLinkIdList = new ArrayList<>();
    helpLinkIdList.add(perspectiveIdentifier + primaryHelpLinkID);
    helpLinkIdList.add("ALL_" + primaryHelpLinkID);
    // A null varargs array is accepted and simply adds no fallbacks.
    if (fallBackHelpLinkIDs != null) {
      for (String fallBackHelpLinkID : fallBackHelpLinkIDs) {
        helpLinkIdList.add(perspectiveIdentifier + fallBackHelpLinkID);
        helpLinkIdList.add("ALL_" + fallBackHelpLinkID);
      }
    }
    // Example: perspective "PPD", primary "X" and fallbacks {"A"} give [PPD_X, ALL_X, PPD_A,
    // ALL_A]. The first entry becomes the primary id and the rest stay in order as fallbacks.
    // Duplicates are not removed.
    return getHelpURLForLinkId(editorInstance, helpLinkIdList.remove(0),
                               helpLinkIdList.toArray(new String[helpLinkIdList.size()]));
  }

  /**
   * obtains a (perspective dependent) HTML HelpURL from the message handler
   * @param editorInstance editor instance to search for perspective dependent help file
   * @param primaryAvailableHelpLinkID help link id to search for perspective dependent help file
   * @param fallBackHelpLinkIDs alternative help link ids to search for the help file of a perspective
   * @return help URL string for *.htm file in perspective dependent or generic help tree
   */
  private static String getHelpURLForLinkId(IMESEditorInstance editorInstance,
                                            String primaryAvailableHelpLinkID, String... fallBackHelpLinkIDs) {

    String helpURL = HTMLHelper.getCompleteUrl(editorInstance.getFrame().getName(),
                                               editorInstance.getMessageProvider().getMessagePackNameForHelp(),
                                               primaryAvailableHelpLinkID,
                                               fallBackHelpLinkIDs);
    // check if we could obtain a URL:
    if (helpURL == null) {
      // Null is still returned. Passing it to openHelpPage(String) only produces another log
      // entry.
      LOGGER.error("no help URL found for link id: " + primaryAvailableHelpLinkID +
                   " / fallbacks: " + Arrays.toString(fallBackHelpLinkIDs));
    }
    return helpURL;
  }

  /**
   * installs help mechanism for given component by associating with keystroke for help event the given action listener
   * @see #uninstallHelp(JComponent)
   * @param component panel in which this help method should be invoked
   * @param actionListener action listener which should be invoked for help event
   */
  static void installHelp(JComponent component, ActionListener actionListener) {
    // These two conditions make the key fire when the component or anything inside it has focus.
    // Swing tries the focused component first and then its ancestors, so the innermost bound
    // component answers.
    installHelp(component, actionListener, JComponent.WHEN_FOCUSED, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
  }

  /**
   * installs help mechanism for given component by associating with keystroke for help event the given action listener.
   * In addition it registers dialogs as help artifact whenever they are drawn over this component.
   * @see MESHelpUtil#showDialogProvidingHelpURL(javax.swing.JDialog)
   * @see MESHelpUtil#installHelpInHelpProviderDescendants(java.awt.Component, boolean)
   * @see #uninstallHelp(JComponent)
   * @param component panel in which this help method should be invoked
   * @param actionListener action listener which should be invoked for help event
   * @param whenToInvoke conditions under which the listener should be invoked
   */
  static void installHelp(JComponent component, ActionListener actionListener, int... whenToInvoke) {
    KeyStroke helpKeyStroke = getHelpKeyStroke();
    if (helpKeyStroke == null) {
      // Without a configured stroke nothing is registered, and the caller is not told.
      LOGGER.error("No keystroke configured for help in selected locale");
      return;
    }
    // apply action listener for all requested conditions
    for (int condition : whenToInvoke) {
      // An existing binding wins. If the component already binds the help key under a condition,
      // the new listener is ignored for that condition, so repeated installs do not stack.
      if (component.getInputMap(condition).get(helpKeyStroke) == null) {
        component.registerKeyboardAction(actionListener, helpKeyStroke, condition);
      }
    }
  }

  /**
   * this method is used in the static method {@link #showDialogProvidingHelpURL(JDialog)}, but if there is a need to
   * handle dialog help communication via user events, e.g. action performed methods, this uninstall method must be
   * called in table popup closing action or similar to avoid recurrence.
   * @see #showDialogProvidingHelpURL(javax.swing.JDialog)
   * @see #installHelp(javax.swing.JComponent, java.awt.event.ActionListener)
   * @param component table which should be removed from dialog help registrations
   */
  static void uninstallHelp(final JComponent component) {
    // unregisterKeyboardAction clears this stroke from all of the component's input maps and its
    // action entry, not just the two conditions installHelp uses.
    component.unregisterKeyboardAction(getHelpKeyStroke());
  }

  /**
   * inheriting the help action and key binding from the ancestors of a given JComponent. This is useful for pop-up menu
   * items which are disconnected from the spatial relation in the Swing hierarchy. In some cases with very abstract
   * panels components like {@link java.awt.Canvas} occur as ancestor components from which it is impossible to obtain
   * an {@link IHelpAnswerer}, which handles the requested help Action. So this complex workaround code was introduced
   * @param dest component which should receive the help key binding
   */
  static void inheritHelpActionKeyBinding(final JComponent dest) {
    if (dest == null) {
      return;
    }
    KeyStroke helpKey = MESHelpUtil.getHelpKeyStroke();
    Container ancestor = dest.getParent();
    while (ancestor != null) {
      if (ancestor instanceof JComponent) {
        JComponent hlpAncestor = (JComponent) ancestor;
        InputMap inputMap = hlpAncestor.getInputMap(JComponent.WHEN_FOCUSED);
        // Only WHEN_FOCUSED maps are checked. installHelp always registers that condition, so any
        // component prepared by it is found, and the nearest such ancestor wins.
        if ((inputMap != null) && (inputMap.get(helpKey) != null)) {
          // found help provider ancestor:
          inheritHelpActionKeyBinding(dest, hlpAncestor);
          return;
        } // else ancestor has no help actions
      } // else no jcomponent
      ancestor = ancestor.getParent();
    } // up through the ancestors
    // Reaching here means no ancestor had a WHEN_FOCUSED help binding, and dest is left unchanged.
    LOGGER.warn("Could not find any help key binding for " + dest);
  }

  /**
   * inheriting the help action and key binding from an ancestor of a given JComponent.This is useful for pop-up menu
   * items which are disconnected from the spatial relation in the Swing hierarchy. In some cases with very abstract
   * panels components like {@link java.awt.Canvas} occur as ancestor components from which it is impossible to obtain
   * an {@link IHelpAnswerer}, which handles the requested help Action. So this complex workaround code was introduced
   * @param dest component which should receive the help key binding
   * @param hlpAncestor help value might appear having this direct ancestor of given component
   */
  static void inheritHelpActionKeyBinding(final JComponent dest, final JComponent hlpAncestor) {
    KeyStroke helpKey = getHelpKeyStroke();
    InputMap inputMap = hlpAncestor.getInputMap(JComponent.WHEN_FOCUSED);
    if (inputMap.get(helpKey) != null) {
      // found help provider ancestor:
      Object actKey = inputMap.get(helpKey);
      Action helpAction = hlpAncestor.getActionMap().get(actKey);
      if (helpAction != null) {
        // now we found state, so copy it:
        dest.getInputMap(JComponent.WHEN_FOCUSED).put(helpKey, actKey);
        dest.getActionMap().put(actKey, helpAction);
      }
    } else {
      LOGGER.warn("Could not find any help key binding in " + hlpAncestor);
    }
  }

  /**
   * @return configured key stroke for help in selected locale
   */
  public static KeyStroke getHelpKeyStroke() {
    // The stroke is resolved once when the class is initialised and then reused. It may be null,
    // in which case installHelp logs and skips.
    return HELP_KEY_STROKE;
  }

  /**
   * creates a help action listener, which opens a browser with the help URL obtained from given help URL provider
   * @param helpURLProvider component providing help URL
   * @return help action listener which should be installed
   */
  static ActionListener createHelpActionListener(IHelpURLProvider helpURLProvider) {
    return new ActionListenerForHelpURLProvider(helpURLProvider);
  }

  /**
   * @see #installHelp(javax.swing.JComponent, java.awt.event.ActionListener)
   * @see #uninstallHelp(javax.swing.JComponent)
   */
  private MESHelpUtil() {
  }

  /**
   * this type of action listener forwards help action to a fixed help URL. This action listener and often this method
   * can be used also for table pop-up actions:
   * @see #installHelp(javax.swing.JComponent, java.awt.event.ActionListener)
   * @see #uninstallHelp(javax.swing.JComponent)
   */
  private static class ActionListenerForFixHelpURL implements java.awt.event.ActionListener {

    /** HelpId */
    private final String helpURL;

    /**
     * Creates a new ActionListenerForFixHelpURL object.
     * @param helpURL HelpId
     */
    public ActionListenerForFixHelpURL(String helpURL) {
      // The URL is fixed when the listener is created. A null or empty URL is only logged on each
      // key press.
      this.helpURL = helpURL;
    }

    /**
     * this method forwards the file help request to browser by invoking {@link MESHelpUtil#openHelpPage(String)}.
     */
    @Override
    public void actionPerformed(ActionEvent event) {
      MESHelpUtil.openHelpPage(this.helpURL);
    }
  }

  /**
   * internal helper class to forward help activation to a help provider
   * @see MESHelpUtil#installHelp(javax.swing.JComponent, java.awt.event.ActionListener)
   * @see MESHelpUtil#uninstallHelp(javax.swing.JComponent)
   */
  private static class ActionListenerForHelpURLProvider implements java.awt.event.ActionListener {

    /** fix HelpURLProvider */
    private final IHelpURLProvider helpURLProvider;

    /**
     * Creates a new ActionListenerForHelpURLProvider object.
     * @param helpURLProvider fix HelpURLProvider
     */
    public ActionListenerForHelpURLProvider(IHelpURLProvider helpURLProvider) {
      this.helpURLProvider = helpURLProvider;
    }

    /**
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     * @param event event
     */
    @Override
    public void actionPerformed(ActionEvent event) {
      // The provider is asked on every key press, so its URL may change between presses. If it has
      // none, the search climbs to enclosing providers.
      MESHelpUtil.openHelpPage(this.helpURLProvider);
    }
  }
}
