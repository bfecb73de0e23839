/*
 * A non-editable list combo box that opens its popup on a key press by simulating a mouse press.
 * It attaches popup support to each popup panel it creates. That support object lives from
 * createPopupComponent until the popup is about to hide, when it is destructed and cleared.
 */
package com.talvaria.mes.clientfw.commons.ifc.grid.editor;

import com.jidesoft.combobox.ListExComboBox;
import com.jidesoft.combobox.PopupPanel;

import javax.swing.ComboBoxModel;

/**
 * <p>
 * MESListExComboBox class.
 * </p>
 *
 */
public class MESListExComboBox extends ListExComboBox implements OpenPopupKeyListener.IComponentWithPopup {

  private static final long serialVersionUID = 1L;
  private AbstractMESExComboBox.MESComboBoxPopupSupport popupPanelSupport;

  /**
   * <p>
   * Constructor for MESListExComboBox.
   * </p>
   *
   * @param model a {@link javax.swing.ComboBoxModel} object.
   * @param wrappedClass a {@link java.lang.Class} object.
   */
  public MESListExComboBox(final ComboBoxModel model, final Class<?> wrappedClass) {
    super(model, wrappedClass);
    setEditable(false);

    OpenPopupKeyListener.registerOpenKeyListener(this);
  }

  @Override
  public PopupPanel createPopupComponent() {
    final PopupPanel popupPanel = super.createPopupComponent();
    // Each newly created panel replaces the support reference held here.
    popupPanelSupport = new AbstractMESExComboBox.MESComboBoxPopupSupport(popupPanel);
    return popupPanel;
  }

  @Override
  public void firePopupMenuWillBecomeInvisible() {
    if (null != popupPanelSupport) {
      // The support is destructed before the superclass fires the event; the null check makes a
      // hide with no support present do nothing.
      popupPanelSupport.destruct();
      popupPanelSupport = null;
    }

    super.firePopupMenuWillBecomeInvisible();
  }

  /**
   * Implements interface OpenPopupKeyListener.IComponentWithPopup
   */
  @Override
  public void openPopup() {
    // Opens the popup by passing a synthetic mouse-pressed event through normal mouse-event
    // processing.
    processMouseEvent(OpenPopupKeyListener.createMousePressedEvent(this));
  }
}
