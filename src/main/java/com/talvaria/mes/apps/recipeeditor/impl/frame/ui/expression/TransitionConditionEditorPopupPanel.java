package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.expression;

import com.talvaria.mes.apps.recipeeditor.ifc.expression.ExpressionWithDescriptionAndIdentifier;
import com.talvaria.mes.apps.recipeeditor.impl.expression.context.IRDExpressionContext;
import com.talvaria.mes.apps.recipeeditor.impl.frame.action.SFCEditorResources;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.helper.SFCTransitionAttributes;
import com.talvaria.mes.commons.base.ifc.expression.ExpressionWithDescription;
import com.talvaria.mes.services.s88.ifc.recipe.LockFreezeLevelAndDepth;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Popup panel for the data of an SFC transition - contains condition, name and description and lock flag.
 */
@SuppressFBWarnings(value = "SE_BAD_FIELD_STORE", justification = "serialization not supported")
public class TransitionConditionEditorPopupPanel extends
      AbstractRDExpressionWithDescriptionAndIdentifierPopupPanel {

  private static final long serialVersionUID = 1L;

  /**
   * Suffix of the help link ID.
   */
  private static final String HELP_LINK_ID_SUFFIX = "Transition";

  private boolean isCompletelyReadOnly;

  /**
   * If {@code true}, the identifier is definitely frozen and not editable.
   *
   * @see #isIdentifierEditable()
   */
  private final boolean isIdentifierFrozen;

  private LockFreezeLevelAndDepth lockFrozenLevelAndDepth;

  private JLabel frozenIconLabel;
  private JCheckBox lockedCheckBox;

  private transient ActionListener lockedCheckBoxSelectionChangeListener;

  public TransitionConditionEditorPopupPanel(final boolean isEditable,
                                            final boolean isIdentifierFrozen,
                                            final IRDExpressionContext context) {

    super(isEditable, context, HELP_LINK_ID_SUFFIX);

    // setEditable compares against this field and acts only on a change, so the field must reflect
    // the constructor's editable flag.
    this.isCompletelyReadOnly = ! isEditable;
    this.isIdentifierFrozen = isIdentifierFrozen;
  }

////////////////////////////////////////////////////////////////////////////////////////////////////
// PRIVATE/PROTECTED METHODS

  @Override
  protected boolean isIdentifierEditable() {
    // A frozen identifier stays read-only even when the panel itself is editable.
    if (isIdentifierFrozen) {
      // this has priority - identifier frozen => return "not editable"
      return false;
    }

    // if the base class returns "not editable", then it has priority

    return super.isIdentifierEditable() && (! isCompletelyReadOnly);
  }

  @Override
  protected void createUI() {
    super.createUI();

    // extendUIByLockFlag ends with updateUIForLockAttribute, which dereferences the label and
    // checkbox created here. Those fields are null until createUI has run.
    extendUIByLockFlag();
  }

  private void extendUIByLockFlag() {

    // The icon indicating that the lock flag is frozen
    frozenIconLabel = new JLabel();
    frozenIconLabel.setName("frozenIconLabel");
    frozenIconLabel.setHorizontalTextPosition(SwingConstants.LEFT);
    frozenIconLabel.setIcon(SFCEditorResources.getImage("ParameterTable_LockedFrozen"));

    // The lock flag
    lockedCheckBox = new JCheckBox();
    lockedCheckBox.setName("lockFlag");
    lockedCheckBox.setHorizontalTextPosition(SwingConstants.LEFT);

    lockedCheckBoxSelectionChangeListener = new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        // Only user clicks reach this listener. Programmatic setSelected in setLocked does its own
        // editable update and does not mark the contents as changed.
        observeLockFlagChangedByUserAction();
      }
    };
    lockedCheckBox.addActionListener(lockedCheckBoxSelectionChangeListener);

    // Row order next to the identifier is: 40 px gap, lock label, 10 px gap, frozen icon,
    // checkbox.
    addHorizontalSpacingNextToIdentifierField(40);

    String localizedMessage = getLocalizedMessage("RD_TransitionLocked_Label");
    addComponentNextToIdentifierTextField(new JLabel(localizedMessage));

    addHorizontalSpacingNextToIdentifierField(10);
    addComponentNextToIdentifierTextField(frozenIconLabel);
    addComponentNextToIdentifierTextField(lockedCheckBox);

    // At this point lockFrozenLevelAndDepth is normally still null, so the checkbox is shown until
    // data is transferred.
    updateUIForLockAttribute();
  }



  private void addHorizontalSpacingNextToIdentifierField(final int horizontalSpacing) {
    JPanel panel = new JPanel();
    // The preferred size copies this size, giving a gap of horizontalSpacing by 1 pixel.
    panel.setSize(horizontalSpacing, 1);
    panel.setPreferredSize(panel.getSize());

    addComponentNextToIdentifierTextField(panel);
  }

  private void observeLockFlagChangedByUserAction() {
    updateEditableStateOfNonLockAttributes();
    observeContentsChanged();
  }

  @Override
  protected void setEditable(final boolean editable) {
    final boolean isCompletelyReadOnly = !editable;
    // Acts only on an actual change. buildUIIfNecessary ensures the lock controls exist before
    // they are updated.
    if (this.isCompletelyReadOnly != isCompletelyReadOnly) {

      this.isCompletelyReadOnly = isCompletelyReadOnly;
      buildUIIfNecessary();

      updateUIForLockAttribute();
      // While the checkbox is ticked, the other fields stay read-only even in an editable panel.
      updateEditableStateOfNonLockAttributes();
    }
  }

  /**
   * Update all UI elements related to the lock attribute based on its editable flag and control state.
   */
  private void updateUIForLockAttribute() {
    final boolean isLockFrozen = isLockFrozen();

    frozenIconLabel.setVisible(isLockFrozen);

    lockedCheckBox.setVisible(! isLockFrozen);
    // When the lock is frozen, the checkbox is hidden rather than disabled, and the frozen icon
    // shows instead.
    lockedCheckBox.setEnabled(! isCompletelyReadOnly);
  }

  /**
   * Updates the contents editable state of all parts except the lock attribute.
   */
  private void updateEditableStateOfNonLockAttributes() {
    setEditableStateOfNonLockAttributes (! isLocked() && ! isCompletelyReadOnly);
  }
  /**
   * Sets editable state of all parts except the lock attribute.
   * <p>
   * called by {@link #updateEditableStateOfNonLockAttributes()}
   *
   * @param editable
   *          whether the parts except the lock attribute are editable
   */
  private void setEditableStateOfNonLockAttributes(final boolean editable) {
    // Calls the base implementation directly, so isCompletelyReadOnly and the checkbox's enabled
    // state are left unchanged.
    super.setEditable(editable);
  }

  @Override
  protected void transferDataExchangeObjectToUI(final ExpressionWithDescription dataExchangeObject) {
    super.transferDataExchangeObjectToUI(dataExchangeObject);

    // Additional transfer of lock flag

    SFCTransitionAttributes transitionAttributes = (SFCTransitionAttributes) dataExchangeObject;

    boolean isLocked;
    LockFreezeLevelAndDepth levelLockFreezeAndDepth;

    if (transitionAttributes != null) {
      isLocked = transitionAttributes.isLocked();
      levelLockFreezeAndDepth = transitionAttributes.getLockFrozenLevelAndDepth();
    }
    else {
      // Missing data is shown as unlocked and not frozen.
      isLocked = false;
      levelLockFreezeAndDepth = null;
    }

    // The lock flag is set before the frozen state, because a frozen state then switches the whole
    // panel to read-only.
    setLocked(isLocked);

    setLockFrozenLevelAndDepth(levelLockFreezeAndDepth);
  }

  @Override
  protected SFCTransitionAttributes transferFromUIToDataExchangeObject() {

    ExpressionWithDescriptionAndIdentifier attributes = super.transferFromUIToDataExchangeObject();
    if (attributes == null) {
      // invalid data entered
      return null;
    }

    SFCTransitionAttributes transitionAttributes =
        new SFCTransitionAttributes(attributes, isLocked(), lockFrozenLevelAndDepth, false);

    return transitionAttributes;
  }



  private void setLockFrozenLevelAndDepth(final LockFreezeLevelAndDepth levelLockFreezeAndDepth) {

    lockFrozenLevelAndDepth = levelLockFreezeAndDepth;

    updateUIForLockAttribute();
    if (isLockFrozen()) {
      // Goes through this class's override, so a frozen lock disables the checkbox as well as all
      // other fields.
      setEditable(false);
    }
  }

  /**
   * Returns whether the lock flag is frozen, i.e. a lock frozen level and depth is set.
   *
   * @return value of lock frozen flag
   */
  private boolean isLockFrozen() {
    return lockFrozenLevelAndDepth != null;
  }

  /**
   * Sets the value of the lock flag in the UI.
   *
   * @param isLocked
   *          value of lock flag
   */
  private void setLocked(final boolean isLocked) {
    lockedCheckBox.setSelected(isLocked);

    updateEditableStateOfNonLockAttributes();
  }

  /**
   * Returns the value of the lock flag shown in the UI.
   *
   * @return value of lock flag
   */
  private boolean isLocked() {
    return lockedCheckBox.isSelected();
  }

  /**
   * Sets the focus to the given <code>fieldToFocus</code>, if given.
   * <p>
   * This panel additionally supports "lockFlag".
   *
   * @param fieldToFocus
   *          the field to set the focus onto - may be <code>null</code>
   */
  @Override
  protected void selectDefaultFocusComponent(final String fieldToFocus) {
    // "lockFlag" is honoured only while the checkbox is visible, that is, when the lock is not
    // frozen. Otherwise the base class picks the focus.
    if ("lockFlag".equals(fieldToFocus) && lockedCheckBox.isVisible()) {
      setDefaultFocusComponent(lockedCheckBox);
      return;
    }

    super.selectDefaultFocusComponent(fieldToFocus);
  }

  @Override
  public void destruct() {

    // The guard makes a repeated call a no-op; without it, lockedCheckBox would be dereferenced
    // after being set to null.
    if (! wasDestructed()) {

      super.destruct();

      // clean up references
      this.frozenIconLabel = null;

      // The listener is removed before the references are dropped, so the checkbox no longer calls
      // back into this panel.
      lockedCheckBox.removeActionListener(lockedCheckBoxSelectionChangeListener);
      this.lockedCheckBoxSelectionChangeListener = null;

      this.lockedCheckBox = null;
    }

  }

}
