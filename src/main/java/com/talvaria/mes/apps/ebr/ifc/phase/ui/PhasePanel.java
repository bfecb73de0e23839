/*
 * Wraps a phase control in a panel that follows its phase executor's status. Construction and
 * replaceCControl run the same steps in order: choose a panel UI, sync visibility, register for
 * the wrapped control's property changes, then set up focus. Focus setup lets an active (or
 * forced-active) phase take focus, with a default component found by name; otherwise the panel and
 * its control are disabled and unfocusable. Later enabled/visible changes on the wrapped control
 * are mirrored through propertyChange. stop_ removes the listeners and cleans up preview
 * executors.
 */
package com.talvaria.mes.apps.ebr.ifc.phase.ui;

import com.datasweep.compatibility.ui.CComponent;
import com.datasweep.compatibility.ui.CContainer;
import com.datasweep.compatibility.ui.CControl;
import com.datasweep.compatibility.ui.Edit;
import com.datasweep.compatibility.ui.FlatLabel;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.InternalPhaseExecutorCaller;
import com.talvaria.mes.apps.ebr.ifc.phase.PhaseButtonHelper;
import com.talvaria.mes.clientfw.commons.ifc.helper.PCWorkaroundHelper;
import com.talvaria.mes.clientfw.pec.ifc.focusutil.IFocusTraversalPolicyTarget;
import com.talvaria.mes.clientfw.pec.ifc.focusutil.PECFocusUtility;
import com.talvaria.mes.commons.base.ifc.utility.DebugUtils;
import com.talvaria.mes.commons.base.ifc.utility.IEspeciallyStylable;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;

import java.awt.Component;
import java.awt.FocusTraversalPolicy;
import java.awt.Graphics;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;
import javax.swing.plaf.LabelUI;
import javax.swing.plaf.PanelUI;
import javax.swing.plaf.basic.BasicGraphicsUtils;
import javax.swing.plaf.metal.MetalLabelUI;
import javax.swing.text.JTextComponent;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PhasePanel extends WrapperPanel implements IEspeciallyStylable, PropertyChangeListener, IFocusTraversalPolicyTarget
{

   private static final long serialVersionUID = -365056625972029805L;

   private static final Log LOGGER = LogFactory.getLog(PhasePanel.class);

   public static final String BUTTON_SEPARATOR = "_";

   /**
    * Joins the phase name, status suffix and instance count in getName, e.g. phase "Weigh", status
    * ACTIVE, count 2 gives "Weigh.A.2" before name validation.
    */
   public static final String SUFFIX_SEPARATOR = ".";
   public static final String SUFFIX_ACTIVE = "A";
   public static final String SUFFIX_COMPLETED = "C";
   /**
    * Suffix for any status other than ACTIVE or COMPLETED; such names get no instance count, e.g.
    * "Weigh.P".
    */
   public static final String SUFFIX_OTHER = "P";

   private final IPhaseExecutor phaseExecutor;

   /**
    * Set by detectDefaultFocusComponent only when an active phase installs its focus policy; it
    * stays null otherwise or when no named control is found, and getFocusFallbackComponent then
    * uses the wrapped component.
    */
   private JComponent defaultFocus;
   /**
    * Prepended to every name built by getName; the empty default makes names start with the phase
    * name.
    */
   private String sharedPrefixName = "";

   public PhasePanel(final CControl inPhaseComponent, final IPhaseExecutor inPhaseExecutor)
   {
      this(inPhaseComponent, inPhaseExecutor, false, null);
   }

   public PhasePanel(final CControl inPhaseComponent, final IPhaseExecutor inPhaseExecutor, final PhasePanelUI withPhasePanelUI)
   {
      this(inPhaseComponent, inPhaseExecutor, false, withPhasePanelUI);
   }

   protected PhasePanel(final CControl inPhaseComponent, final IPhaseExecutor inPhaseExecutor, final boolean renderActive)
   {
      this(inPhaseComponent, inPhaseExecutor, renderActive, null);
   }

   protected PhasePanel(final CControl inPhaseComponent, final IPhaseExecutor inPhaseExecutor, final boolean renderActive,
      final PhasePanelUI withPhasePanelUI)
   {
      super(inPhaseComponent);

      setName("PhasePanel");
      phaseExecutor = inPhaseExecutor;

      final PanelUI uItoUse = getUItoUse(withPhasePanelUI);
      if (uItoUse != null)
      {
         getWrapperJPanel().setUI(uItoUse);
      }

      // Only hides here; a fresh panel needs no forced show, unlike replaceCControl.
      if (!wrappedControl.getVisible())
      {
         setVisible(false);
      }

      // Registered after the initial sync so that only later enabled/visible changes flow through
      // propertyChange.
      wrappedControl.addPropertyChangeListener(this);

      // Must run after phaseExecutor is assigned, because it reads the executor's status.
      initFocusTraversalPolicy(renderActive);
   }

   public void replaceCControl(final CControl replacementComponent, final boolean renderActive)
   {
      // Detach from the old control first so its property changes no longer drive this panel after
      // the swap.
      wrappedControl.removePropertyChangeListener(this);

      super.setCControl(replacementComponent);

      // Passing null reuses a PhasePanelUI already on the new control, or else creates a fresh one
      // for this executor.
      final PanelUI uItoUse = getUItoUse(null);
      if (uItoUse != null)
      {
         getWrapperJPanel().setUI(uItoUse);
      }

      if (!wrappedControl.getVisible())
      {
         setVisible(false);
      }
      else
      {
         // Shows the panel explicitly, since it may still be hidden from the previous control.
         setVisible(true);
      }

      wrappedControl.addPropertyChangeListener(this);

      initFocusTraversalPolicy(renderActive);

      // Restyles because the swap may have changed the enabled state through
      // initFocusTraversalPolicy.
      StyleSheetUtility.style(this);
   }

   /**
    * Checks in order: a PhasePanelUI already on the control's JPanel, then one on a
    * SwingWrapperPanel's Swing component, then the given UI, then a new one, so the result is
    * never null.
    */
   private PanelUI getUItoUse(final PhasePanelUI withPhasePanelUI)
   {
      JComponent jComponent = wrappedControl.getJComponent();

      if (hasPhasePanelUI(jComponent))
      {
         return ((JPanel) jComponent).getUI();
      }

      if (wrappedControl instanceof SwingWrapperPanel)
      {
         JComponent swingComponent = ((SwingWrapperPanel) wrappedControl).getSwingComponent();
         if (hasPhasePanelUI(swingComponent))
         {
            return ((JPanel) swingComponent).getUI();
         }
      }

      if (withPhasePanelUI != null)
      {
         return withPhasePanelUI;
      }

      // otherwise provide a new phase panel ui
      return new PhasePanelUI(phaseExecutor);
   }

   /**
    * A null component fails the instanceof test and yields false.
    */
   private boolean hasPhasePanelUI(final JComponent theComponent)
   {
      if (!(theComponent instanceof JPanel))
      {
         return false;
      }
      else
      {
         return ((JPanel) theComponent).getUI() instanceof PhasePanelUI;
      }
   }

   /**
    * Example: renderActive false with status COMPLETED disables the panel and makes it
    * unfocusable, while status ACTIVE installs a policy on a non-Swing control that has none,
    * keeping any existing policy.
    */
   private void initFocusTraversalPolicy(final boolean renderActive)
   {
      final boolean renderStatus = renderActive || IPhaseExecutor.Status.ACTIVE.equals(phaseExecutor.getStatus());

      if (!renderStatus)
      {
         setEnabled(false);

         setFocusTraversalPolicy(null);
         getJComponent().setFocusTraversalPolicyProvider(false);
         getJComponent().setFocusable(false);
         wrappedControl.getJComponent().setFocusable(false);
      }
      else
      {
         if (!(wrappedControl instanceof SwingWrapperPanel) && wrappedControl.getJComponent().getFocusTraversalPolicy() == null)
         {
            new CCPhasePanelFocusTraversalPolicy(this, detectDefaultFocusComponent()).initialize(wrappedControl);
            wrappedControl.getJComponent().setFocusTraversalPolicyProvider(true);
         }
      }

      // Neither component is a focus cycle root, so Tab moves into and out of the phase instead of
      // cycling inside it.
      setFocusCycleRoot(false);
      wrappedControl.setFocusCycleRoot(false);
   }

   /**
    * Prefers a control named "defaultFocus", then falls back to the confirm button; the result is
    * kept for getFocusFallbackComponent.
    */
   private JComponent detectDefaultFocusComponent()
   {
      defaultFocus = getComponentOf("defaultFocus");
      if (defaultFocus == null)
      {
         defaultFocus = getComponentOf(PhaseButtonHelper.getConfirmButtonActivityName());
      }
      if (LOGGER.isDebugEnabled())
      {
         String identOf = DebugUtils.getIdentOf(defaultFocus);
         LOGGER.debug(String.format("<focus> detectDefaultFocusComponent() --> %s", identOf));
      }
      return defaultFocus;
   }

   /**
    * Returns null when no control has that name; for a container it returns its first tab-ordered
    * component if that is a JComponent, else the container's own JComponent.
    */
   private JComponent getComponentOf(final String nameControl)
   {
      final CComponent component = findActivityControl(nameControl);
      if (component == null)
         return null;
      if (component instanceof CContainer)
      {
         List<Component> tabOrderedControls = PECFocusUtility.getTabOrderedControls((CContainer)component);
         if (tabOrderedControls.size() > 0 && tabOrderedControls.get(0) instanceof JComponent)
         {
            return (JComponent) tabOrderedControls.get(0);
         }
      }
      return component.getJComponent();
   }

   public boolean wrapsSwing()
   {
      return wrappedControl instanceof SwingWrapperPanel;
   }

   /**
    * SwingWrapperPanel supplies its own policy; otherwise this is the policy on the wrapped
    * JComponent, possibly installed by initFocusTraversalPolicy.
    */
   public FocusTraversalPolicy getFocusTraversalPolicy()
   {
      if (wrappedControl instanceof SwingWrapperPanel)
      {
         return ((SwingWrapperPanel) wrappedControl).getFocusTraversalPolicy();
      }
      return wrappedControl.getJComponent().getFocusTraversalPolicy();
   }

   public IPhaseExecutor getPhaseExecutor()
   {
      return phaseExecutor;
   }

   public CControl getPhaseControl()
   {
      return wrappedControl;
   }

   /**
    * Listeners go on the wrapped control rather than this panel, so clicks on the phase content
    * reach them.
    */
   public void addMouseListener(final MouseListener l)
   {
      if (wrappedControl instanceof SwingWrapperPanel)
      {
         ((SwingWrapperPanel) wrappedControl).addMouseListener(l);
      }
      else
      {
         wrappedControl.getJComponent().addMouseListener(l);
      }
   }

   @Override
   public void stop_()
   {
      super.stop_();
      wrappedControl.removePropertyChangeListener(this);

      // Removes every mouse listener on the wrapped JComponent, including ones not added through
      // this panel.
      for (MouseListener listener : wrappedControl.getJComponent().getMouseListeners())
      {
         wrappedControl.getJComponent().removeMouseListener(listener);
      }

      if (wrappedControl instanceof SwingWrapperPanel)
      {
         ((SwingWrapperPanel) wrappedControl).stop_();
      }

      // Phase executors in PREVIEW state are cleaned up here
      if (phaseExecutor != null && IPhaseExecutor.Status.PREVIEW.equals(phaseExecutor.getStatus()))
      {
         InternalPhaseExecutorCaller.cleanup(phaseExecutor);
      }
   }

   /**
    * Lays out and validates the wrapped panel's JComponent directly; final so subclasses keep this
    * order.
    */
   @Override
   public final void validate()
   {
      if (getJComponent() != null)
      {
         getJComponent().invalidate();
         getJComponent().doLayout();
         getJComponent().validate();
      }
   }

   @Override
   public void propertyChange(final PropertyChangeEvent evt)
   {
      // The new value is unboxed, so it must be a non-null Boolean; restyling afterwards refreshes
      // the disabled colors.
      if ("enabled".equals(evt.getPropertyName()))
      {
         setEnabled((Boolean) evt.getNewValue());
         StyleSheetUtility.style(this);
      }
      else if ("visible".equals(evt.getPropertyName()))
      {
         setVisible((Boolean) evt.getNewValue());
      }
   }

   /**
    * Tries, in order: the Swing wrapper's own focus, the policy's default component, then the
    * confirm button; super.focus_ runs only if none of these was attempted.
    */
   @Override
   protected synchronized boolean focus_()
   {
      if (wrappedControl instanceof SwingWrapperPanel)
      {
         return ((SwingWrapperPanel) wrappedControl).focus();
      }
      else
      {
         Component component = null;
         FocusTraversalPolicy focusTraversalPolicy = wrappedControl.getJComponent().getFocusTraversalPolicy();
         if (focusTraversalPolicy != null)
         {
            component = focusTraversalPolicy.getDefaultComponent(wrappedControl.getJComponent());
         }
         if (component != null)
         {
            return component.requestFocusInWindow();
         }
         else
         {
            CComponent activityComponent = findActivityControl(PhaseButtonHelper.getConfirmButtonActivityName());
            if (activityComponent != null && activityComponent instanceof CControl)
            {
               return ((CControl) activityComponent).focus();
            }
         }
      }

      return super.focus_();
   }

   @Override
   public void applySpecialStyling()
   {
      // Walks the whole control tree below this panel.
      changeDisabledColors(this);
   }

   @Override
   public final String getName()
   {
      // Without an executor the name is "PhasePanel_" plus the wrapped control's name.
      if (phaseExecutor == null)
      {
         return "PhasePanel_" + wrappedControl.getName();
      }
      else
      {
         StringBuilder builder = new StringBuilder(sharedPrefixName);
         builder.append(phaseExecutor.getPhase().getName());
         builder.append(SUFFIX_SEPARATOR);

         boolean instanceFlag = true;
         switch (phaseExecutor.getStatus())
         {
         case ACTIVE:
            builder.append(SUFFIX_ACTIVE);
            break;

         case COMPLETED:
            builder.append(SUFFIX_COMPLETED);
            break;

         default:
            builder.append(SUFFIX_OTHER);
            instanceFlag = false;
            break;
         }

         // In case of active/completed the instance count is appended to the name
         if (instanceFlag)
         {
            // Instance count comes from the runtime phase, so active and completed instances of
            // one phase get distinct names.
            Long instanceCount = phaseExecutor.getRtPhase().getInstanceCount();
            builder.append(SUFFIX_SEPARATOR).append(instanceCount);
         }

         // The built name is passed through createValidCComponentName, so the returned name may
         // differ from the raw string.
         return PCWorkaroundHelper.createValidCComponentName(builder.toString());
      }
   }

   @Override
   public String toString()
   {
      return getName();
   }

   /**
    * This method recursively finds the FlatLabel, Edit and SwingWrapperPanel controls and adjusts their disabled styling
    */
   protected void changeDisabledColors(final CContainer container)
   {
      // Other control types are left unchanged; containers are searched depth-first.
      for (CComponent component : container.getControls())
      {
         if (component instanceof CContainer)
         {
            changeDisabledColors((CContainer) component);
         }
         else if (component instanceof Edit)
         {
            changeDisabledTextColor((Edit) component);
         }
         else if (component instanceof SwingWrapperPanel)
         {
            ((SwingWrapperPanel) component).changeDisabledColors();
         }
         else if (component instanceof FlatLabel)
         {
            installLabelUI((FlatLabel) component);
         }
      }
   }

   private static void changeDisabledTextColor(final Edit edit)
   {
      // An Edit's native JPanel holds the text component as its first child, either directly or
      // inside a scroll pane; anything else is skipped.
      Component component = ((JPanel) edit.getNativeComponent()).getComponent(0);
      if (component instanceof JScrollPane)
      {
         component = ((JScrollPane) component).getViewport().getComponent(0);
      }
      if (!(component instanceof JTextComponent))
         return;

      final JTextComponent textComponent = (JTextComponent) component;
      // Setting the disabled colour to the foreground keeps disabled text looking like enabled
      // text.
      textComponent.setDisabledTextColor(textComponent.getForeground());
   }

   private static void installLabelUI(final FlatLabel label)
   {
      installLabelUI((JLabel) label.getNativeComponent());
   }

   static void installLabelUI(final JLabel label)
   {
      // Every label gets the same shared SpecialLabelUI instance.
      label.setUI(SpecialLabelUI.createUI());
   }

   /**
    * Containers use PECFocusUtility with the extended Swing collector; any other control yields a
    * new one-element list holding its JComponent.
    */
   public List<Component> getTabOrderedControls()
   {
      if (wrappedControl instanceof CContainer)
      {
         return PECFocusUtility.getTabOrderedControls((CContainer) wrappedControl,
            ExtendedFocusTraversalSwingCollector.INSTANCE);
      }
      List<Component> list = new ArrayList<>();
      list.add(wrappedControl.getJComponent());
      return list;
   }

   public Component getFocusFallbackComponent()
   {
      return defaultFocus != null ? defaultFocus : wrappedControl.getJComponent();
   }

   /*
    * Metal label UI with its own painting of disabled text
    */
   private static class SpecialLabelUI extends MetalLabelUI
   {

      /**
       * One stateless instance shared by all labels.
       */
      private static final SpecialLabelUI UI = new SpecialLabelUI();

      public static LabelUI createUI()
      {
         return UI;
      }

      @Override
      protected void paintDisabledText(final JLabel l, final Graphics g, final String s, final int textX, final int textY)
      {
         // Draws the text with the mnemonic underline at the displayed mnemonic index instead of
         // Metal's disabled rendering; an index of -1 draws no underline.
         int accChar = l.getDisplayedMnemonicIndex();
         g.setColor(UIManager.getColor(l.getForeground()));
         BasicGraphicsUtils.drawStringUnderlineCharAt(g, s, accChar, textX, textY);
      }
   }

   /**
    * @param sharedPrefixName the sharedPrefixName to set
    */
   public void setSharedPrefixName(final String sharedPrefixName)
   {
      // Affects only names built afterwards by getName.
      this.sharedPrefixName = sharedPrefixName;
   }
}
