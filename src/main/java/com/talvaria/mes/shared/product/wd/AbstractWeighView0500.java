/*
 * Abstract Swing panel that is the base for weighing views. It gets its model through a required
 * delegate and listens to that model for property changes. It forwards barcode scans, view
 * property changes and phase confirmation to one view event listener, which can only be set while
 * the model's phase is active. A busy painter decorator marks the panel busy while a forwarded
 * scan is pending. Static helpers install a focus traversal policy and format sublot and batch
 * names for display.
 */
package com.talvaria.mes.shared.product.wd;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.SwingPhasePanelFocusTraversalPolicy;
import com.talvaria.mes.clientfw.commons.ifc.swing.IBarcodeScannedListener;
import com.talvaria.mes.commons.base.ifc.IExceptionHandler;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDASublot;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.inventory.ifc.IBatchService;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class AbstractWeighView0500<ModelType extends IWeighBaseModel0500>
    extends JPanel implements PropertyChangeListener
{
  private static final long serialVersionUID = 1L;
  /**
   * The logger is keyed to WDOWAbstractWeighPhaseView0500, so warnings logged here appear under
   * that class's logging category.
   */
  private static final Log LOGGER = LogFactory.getLog(WDOWAbstractWeighPhaseView0500.class);
  
  public static final String NAVIGATOR_DELIMITER = " / ";
  protected static final String NAVIGATOR_FALL_THROUGH = "---";
  public static final String NO_VALUE = "---";
  public static final String NAME_POSTFIX_INSTRUCTION_TEXT1 = "InstructionText1";
  
  protected final BusyPainterPanelDecorator0500 busyPainterDecorator;
  /**
   * Stays null until registerViewEventListener sets it. While it is null, the fire methods only
   * log a warning and scans are dropped.
   */
  protected IWeighViewEventListener0500 viewEventListener;
  
  /**
   * Assigned once in the constructor and never null afterwards. getModel reads it on every call.
   */
  private IDelegate0500<ModelType> delegate;
  /**
   * Looked up once when the class loads and shared by all instances. Only getBatchName uses it.
   */
  private static final IBatchService BATCH_SERVICE = ServiceFactory.getService(IBatchService.class);
  
  
  
  
  public IDelegate0500<ModelType> getDelegate()
  {
    return delegate;
  }
  
  
  
  
  public ModelType getModel()
  {
    return delegate.getModel();
  }
  
  
  
  
  /**
   * Inner (non-static) class, so it reads the enclosing view's current viewEventListener when a
   * scan arrives.
   */
  public class BarcodeScanForwarder implements IBarcodeScannedListener
  {
    
    @Override
    @SuppressWarnings("unqualified-field-access")
    public void barcodeScanned(final String barcode)
    {
      // With no listener registered, the scan is ignored and the busy state is not touched.
      if (viewEventListener != null)
      {
        // The busy state is switched on before the call is queued. The finally block below
        // switches it off again, so the panel stays busy from the scan until the listener returns
        // or throws.
        busyPainter(true);
        
        // forward the scan asynchronously on the event dispatch thread
        SwingUtilities.invokeLater(new Runnable()
        {
          @Override
          public void run()
          {
            try
            {
              viewEventListener.barcodeScanned(barcode);
            }
            catch (RuntimeException e)
            {
              // The exception is first reported to the shared exception handler and then rethrown
              // on the event dispatch thread. The finally block still clears the busy state.
              ServiceFactory.getService(IExceptionHandler.class).handleUnexpectedProblem(e);
              throw e;
            }
            finally
            {
              busyPainter(false);
            }
          }
        });
      }
    }
    
  }
  
  
  
  
  protected AbstractWeighView0500(IDelegate0500<ModelType> delegate)
  {
    super();
    
    // The delegate must be assigned before getModel, because getModel reads it.
    if (delegate == null)
    {
      throw new IllegalArgumentException("delegate must not be null.");
    }
    
    this.delegate = delegate;
    
    getModel().addPropertyChangeListener(this);
    
    // The decorator is created last, so busyPainter must not be reached while the constructor is
    // still running.
    this.busyPainterDecorator = new BusyPainterPanelDecorator0500(this);
  }
  
  
  
  
  /**
   * The structure of the view comes here
   */
  abstract protected void createUI();
  
  
  
  
  /**
   * Registers or unregisters the listener.
   * 
   * @param viewEventListener the new listener value. May be <code>null</code>.
   */
  @SuppressWarnings("unqualified-field-access")
  public void registerViewEventListener(IWeighViewEventListener0500 viewEventListener)
  {
    // The check runs before the assignment, so passing null to unregister also throws when the
    // phase is not active.
    if (!getModel().isPhaseActive())
    {
      throw new IllegalStateException("A barcode listener may be attached in active state only!");
    }
    
    this.viewEventListener = viewEventListener;
  }
  
  
  
  
  @SuppressWarnings("unqualified-field-access")
  public void busyPainter(final boolean painting)
  {
    busyPainterDecorator.setBusy(painting);
  }
  
  
  
  
  /**
   * Model changes are not handled by default.
   * 
   * @param evt the Event fired by the model.
   */
  @Override
  public void propertyChange(PropertyChangeEvent evt)
  {
  }
  
  
  
  
  public void firePhaseConfirmed()
  {
    if (viewEventListener != null)
    {
      // The busy state is cleared only if phaseConfirmed returns normally. If it throws, the busy
      // state stays as it was.
      viewEventListener.phaseConfirmed();
      
      // reset busy painter
      busyPainter(false);
    }
    else
    {
      LOGGER.warn("no eventlistener registered");
    }
  }
  
  
  
  
  @SuppressWarnings("unqualified-field-access")
  public void fireViewPropertyChange(final String property, final Object oldValue, final Object newValue)
  {
    if (viewEventListener != null)
    {
      // Only two non-null, equal values suppress the event. For example, old "5" and new "5" fire
      // nothing, but old null and new null still reach the listener.
      if (oldValue != null && newValue != null && oldValue.equals(newValue))
      {
        return;
      }
      
      try
      {
        viewEventListener.propertyChange(new PropertyChangeEvent(this, property, oldValue, newValue));
      }
      catch (RuntimeException e)
      {
        // A localized error dialog is shown, and then the exception is rethrown to the caller.
        handleExceptionWithDialog(e);
        throw e;
      }
    }
    else
    {
      LOGGER.warn("no eventlistener registered");
    }
  }
  
  
  
  
  public static void handleExceptionWithDialog(Exception e)
  {
    // The exception's localized message fills the placeholder of the "internalError_ErrorMsg" text
    // from the wd_UIMessage0500 bundle.
    String longText = I18nMessageUtility.getLocalizedMessage("wd_UIMessage0500", "internalError_ErrorMsg", new Object[] { e.getLocalizedMessage() });
    
    ServiceFactory.getService(IExceptionHandler.class).handleError(longText, null, null, -1, e);
  }
  
  
  
  
  /**
   * Unregister all listeners the view has registered on model elements or so ...
   */
  public void unregisterListeners()
  {
    // Override it, if you need to unregister something.
  }
  
  
  
  
  public static void setDefaultFocusComponent(JPanel panel, JComponent comp)
  {
    // Static, so helper classes can give any panel a policy that starts on comp.
    panel.setFocusTraversalPolicy(new SwingPhasePanelFocusTraversalPolicy(comp));
    // Makes the panel a focus traversal policy provider, so Swing uses this policy when traversing
    // focus inside the panel.
    panel.setFocusTraversalPolicyProvider(true);
  }
  
  
  
  
  @SuppressWarnings("unqualified-field-access")
  protected void setDefaultFocusComponentView(JComponent comp)
  {
    setDefaultFocusComponent(this, comp);
  }
  
  
  
  
  public static String getSublotName(final Sublot sublot)
  {
	    // A null sublot yields an empty name instead of failing.
	    if (sublot == null)
	      return "";
	    Long orderKey = MESNamedUDASublot.getTemporary(sublot);
	    
	    // Only a null or zero Temporary value shows the real name. For example, 0 gives
	    // sublot.getName(), while 42 gives "", so the name is hidden.
	    if (orderKey == null || orderKey == 0)
	      return sublot.getName();
	    else
	      return "";
  }
  
  public static String getBatchName(final Batch batch)
  {
	    // A null batch yields an empty string. Otherwise the identifier comes from the shared
	    // batch service.
	    if (batch == null)
	      return "";
	    
    return AbstractWeighView0500.BATCH_SERVICE.retrieveBatchIdentifier(batch);
  }
}
