/*
 * Provides the shared base for a filter field that selects one referenced object, by typed input,
 * by a popup selection dialog or by dragging a row onto it. The constructor registers the
 * component as its own drop target, loads the "ui_Common" messages and then lets the subclass
 * build its controls. Child controls are looked up by name and created on first request. Input
 * validation, background colouring, form titles and the dialog round trip are shared here, while
 * the subclass supplies the fields and decides how a chosen or dropped object fills them.
 */
package com.talvaria.mes.clientfw.pmc.impl.view.activities.filter;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.manager.ObjectManager;
import com.datasweep.compatibility.ui.CComponent;
import com.datasweep.compatibility.ui.Edit;
import com.datasweep.compatibility.ui.FlatButton;
import com.datasweep.compatibility.ui.Form;
import com.datasweep.compatibility.ui.MessagesHolder;
import com.datasweep.compatibility.ui.Panel;
import com.talvaria.activity.CComponentEvent;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.datadictionary.ExtendedBeanDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.helper.GUIHelper;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUFUserFilter;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class ReferenceSelector extends ReferenceBaseSelector implements
    CComponentEventListener, DropTargetListener {
  private static final Log LOGGER = LogFactory.getLog(ReferenceSelector.class);

  public static final int EDIT_PREFERRED_WIDTH = 150;

  public static final int EDIT_PREFERRED_HEIGHT = 25;

  public static final int PANEL_PREFERRED_HEIGHT = 30;

  public static final int STD_GAP_SIZE = 6;

  protected static final String SELECTION_DIALOG_BUTTON = "SelectionDialogButton";

  protected static final String EDIT_PANEL = "EditPanel";

  protected static final String BUTTON_PANEL = "ButtonPanel";

  /** The Messagepackage for the UI-Language */
  protected MessagesHolder msgPackUiCommon;

  /**
   * Colour restored when the input is valid or reset; it stays null until
   * setNonWarningBackgroundColor is called.
   */
  protected Color nonWarningBackgroundColor;

  /**
   * One listener instance serves both the component itself and the edit panel, so a drop on either
   * reaches drop(DropTargetDropEvent).
   */
  protected DropTarget dropTarget = null;

  protected ReferenceSelector() {
    super();
    // The drop target is created before createGuiComponents, so createEditPanel can attach it to
    // the new edit panel.
    dropTarget = new DropTarget(getJComponent(), this);
    // SetupUI
    msgPackUiCommon = new MessagesHolder(this);
    msgPackUiCommon.setMessagesName("ui_Common");
    // This runs inside the base constructor, before subclass field initializers and constructors,
    // so implementations must not rely on subclass fields.
    createGuiComponents();
  }

  protected abstract void createGuiComponents();

  protected abstract Object doValidate(boolean clearCaches);

  protected Object doValidateInput(boolean clearCaches) {
    // With no valid session the subclass validation is skipped and the input counts as invalid.
    if (!isSessionValid()) {
      return null;
    }
    return doValidate(clearCaches);
  }

  @Override
  protected boolean validateInput(boolean clearCaches) {
    // Any non-null validation result means valid.
    return null != doValidateInput(clearCaches);
  }

  public final boolean existsActivityControl(String activityName) {
    return null != findActivityControl(activityName);
  }

  @SuppressWarnings("unchecked")
  public final CComponent getActivityControl(@SuppressWarnings("rawtypes") Class clazz,
      String activityName) {
    // An existing control with this name is reused; otherwise one is built through the class's
    // no-argument constructor and given the name as both component name and activity name.
    CComponent activityControl = findActivityControl(activityName);
    if (null == activityControl) {
      try {
        activityControl = (CComponent) clazz.newInstance();
        activityControl.setName(activityName);
        activityControl.setActivityName(activityName);
      } catch (InstantiationException e) {
        // If instantiation fails the error is logged and null is returned, so callers casting the
        // result may get null.
        LOGGER.error(e.getLocalizedMessage(), e);
      } catch (IllegalAccessException e) {
        LOGGER.error(e.getLocalizedMessage(), e);
      }
    }
    return activityControl;
  }

  protected abstract void createNameLabel(Panel parentPanel);

  protected abstract void createInputFields(Panel parentPanel);

  protected final Panel createEditPanel() {
    // Checked before getEditPanel, because that call creates the panel when it is missing and the
    // check would then always see it.
    boolean isFirstCreation = !existsActivityControl(EDIT_PANEL);
    Panel editPanel = getEditPanel();

    // Layout and drop-target setup happen only once, but the name label and input fields are
    // handed to the subclass on every call.
    if (isFirstCreation) {
      editPanel.setPreferredSize(new Dimension(0, PANEL_PREFERRED_HEIGHT));
      editPanel.setDock(5);
      editPanel.setLayoutStyle(0);
      editPanel.setFlowAlignment(2);
      editPanel.setBorderStyle(0);
      editPanel.getJComponent().setDropTarget(dropTarget);
    }
    createNameLabel(editPanel);
    createInputFields(editPanel);
    return editPanel;
  }

  protected Panel getEditPanel() {
    return (Panel) getActivityControl(Panel.class, EDIT_PANEL);
  }

  protected final FlatButton getButton(String name) {
    return (FlatButton) getActivityControl(FlatButton.class, name);
  }

  protected final FlatButton getOpenDialogButton() {
    return getButton(SELECTION_DIALOG_BUTTON);
  }

  protected void setNonWarningBackgroundColor(Color color) {
    this.nonWarningBackgroundColor = color;
  }

  protected Edit getInputField(String elementName) {
    return (Edit) getActivityControl(Edit.class, elementName);
  }

  protected abstract void adjustBackColor(Color color);

  @Override
  protected void setBackColor_(Color color) {
    super.setBackColor_(color);
    adjustBackColor(color);
  }

  /**
   * Valid input gets the stored normal colour; invalid input gets the style sheet's warning
   * colour. Both go through the subclass's adjustBackColor.
   */
  protected void setBackground(boolean valid) {
    Color newColor;
    if (valid) {
      newColor = nonWarningBackgroundColor;
    } else {
      newColor = StyleSheetUtility.getWarningColor();
    }
    adjustBackColor(newColor);
  }

  protected void resetInputField(Edit inputField) {
    inputField.setText("");
    inputField.setBackColor(nonWarningBackgroundColor);
  }

  protected void fillInputField(Edit inputField, String text) {
    // A null text clears the field instead of leaving the old value.
    if (null != text) {
      inputField.setText(text);
    } else {
      inputField.setText("");
    }
  }

  protected abstract void resetInputFields();

  protected abstract void fillInputFields(Object source);

  protected void setFormTitle(Form assignmentForm, String className,
      String defaultTitleIdentifier) {
    String formTitle = null;
    Object fillInTexts[] = null;
    ExtendedBeanDescriptor extendedBeanDescriptor =
        ExtendedBeanUtility.getExtendedBeanDescriptor(className);
    // Without a bean descriptor the fill-in texts stay null, so the titles are resolved with no
    // argument.
    if (null != extendedBeanDescriptor) {
      fillInTexts = new Object[] {extendedBeanDescriptor.getDisplayName()};
    }
    // A filter-specific title from "ui_Filters", keyed by the user filter name, takes precedence.
    // The "ui_Common" default is used when there is no filter or no such key.
    IMESUFUserFilter filter = getUserFilter();
    if (null != filter) {
      String i18nBundleName = "ui_Filters";
      String key = filter.getUserFilterName();
      if (I18nMessageUtility.existsMessage(i18nBundleName, key)) {
        formTitle = I18nMessageUtility.getLocalizedMessage(i18nBundleName, key, fillInTexts);
      }
    }
    if (null == formTitle) {
      formTitle =
          I18nMessageUtility.getLocalizedMessage("ui_Common",
              defaultTitleIdentifier, fillInTexts);
    }
    assignmentForm.setText(formTitle);
  }

  @Override
  public void dragEnter(DropTargetDragEvent dtde) {
  }

  @Override
  public void dragExit(DropTargetEvent dte) {
  }

  @Override
  public void dragOver(DropTargetDragEvent dtde) {
  }

  @SuppressWarnings("rawtypes")
  protected abstract void drop(Object source);

  @SuppressWarnings( {"unchecked"})
  @Override
  public void drop(DropTargetDropEvent dtde) {
    LOGGER.debug("drop: " + dtde.getTransferable());
    try {
      Transferable tr = dtde.getTransferable();
      // we only support stringFlavor
      if (tr.isDataFlavorSupported(DataFlavor.stringFlavor)) {
        // The payload is expected to be a Vector whose first element is an Object array holding
        // the row's Class and its Long row id. Any other shape causes a cast failure and falls
        // into the catch block below.
        Object str = tr.getTransferData(DataFlavor.stringFlavor);
        if (str instanceof Vector<?>) {
          Object data = ((Vector<?>) str).get(0);
          String referenceType = getConfiguration("ReferenceType");
          Class classType = (Class) ((Object[]) data)[0];
          Long rowId = (Long) ((Object[]) data)[1];
          // Only rows whose class name equals the configured "ReferenceType" are accepted. A
          // missing configuration throws here and the drop is rejected.
          if (referenceType.equals(classType.getName())) {
            ObjectManager om = PCContext.getServerImpl().getObjectManager(classType);
            if (om == null) {
              dtde.rejectDrop();
              return;
            }
            Object droppedObject;
            try {
              // The object is loaded from the server by row id before the subclass sees it; a
              // lookup failure rejects the drop.
              droppedObject = om.getObject(rowId.longValue());
            } catch (DatasweepException e) {
              dtde.rejectDrop();
              return;
            }
            drop(droppedObject);
            dtde.acceptDrop(DnDConstants.ACTION_MOVE | DnDConstants.ACTION_COPY);
            dtde.getDropTargetContext().dropComplete(true);
            return;
          }
        }
      }
    } catch (Exception e) {
      dtde.rejectDrop();
      dtde.getDropTargetContext().dropComplete(true);
      return;
    }
    // Reached when the data is not a string flavour, not a Vector, or of a different class.
    dtde.rejectDrop();
    dtde.getDropTargetContext().dropComplete(true);
  }

  @Override
  public void dropActionChanged(DropTargetDragEvent dtde) {
  }

  public static String getBaseName(String className) {
    // For example "com.acme.Order" gives "Order"; a name without a dot is returned whole, since
    // lastIndexOf gives -1 and the substring starts at 0.
    return className.substring(className.lastIndexOf(".") + 1);
  }

  protected abstract void showPopupSelectionDialog();

  protected Object showPopupSelectionDialog(Form assignmentForm, String className,
      String defaultTitleIdentifier, String propertyName) {
    setFormTitle(assignmentForm, className, defaultTitleIdentifier);
    assignmentForm.setMessages(msgPackUiCommon);
    // Title, messages and tab order are set before the form is shown modally.
    GUIHelper.adjustTabSequence(assignmentForm);
    Object dialogResult = PCContext.getFunctions().showAsDialog(assignmentForm);
    // Only a dialog result equal to 1 returns the named form property; any other result, including
    // null, yields null.
    if (null != dialogResult && dialogResult.equals(new Integer(1))) {
      return assignmentForm.getProperty(propertyName);
    }
    return null;
  }

  protected void handleEvent(Object source, String name) {
    // Only a click on the selection dialog button opens the popup. getOpenDialogButton may create
    // that button if none exists yet.
    if (source.equals(this.getOpenDialogButton()) && name.equals("click")) {
      showPopupSelectionDialog();
    }
  }

  public Object ccomponentEventFired(CComponentEvent event) {
    // see handleEvent
    handleEvent(event.getSource(), event.getEvent());
    // The listener result is always null; all work happens in handleEvent.
    return null;
  }

}
