/*
 * Turns the current and last production context held by a client-supplied equipment GxP context
 * into display strings. Batch, sublot, location and process order give their names, order steps
 * with their inputs and outputs give their numbers, and parts give their display names. Every
 * public getter first returns an empty string when no context was given, then asks the context for
 * the current or last object and hands it to a private helper. Each helper maps a null object to
 * an empty string and otherwise reads one value from it. The involved-material getters take the
 * part from the order step input when one exists, otherwise from the output.
 */
package com.talvaria.mes.services.s88.ifc;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.Location;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.OrderStepOutput;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.ProcessOrder;
import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStep;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepOutput;
import com.talvaria.mes.commons.base.ifc.objects.MESPropertyChangeSupport;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquGxPContext;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 ** @see IGxPContextEntry
 *
 */
public class GxPContextEntry implements IGxPContextEntry {

    /**
     ** The GxP context, provided by the client; may be <code>null</code>.
     */
    private final IMESS88EquGxPContext gxpContext;
    
    /**
     * Holds the registered property change listeners, with this entry as the source of any event
     * sent through it.
     */
    private final PropertyChangeSupport propertyChangeSupport = new MESPropertyChangeSupport(this);
    
    /**
     ** Initialize an instance of {@link GxPContextEntry}.
     *
     ** @param   theEquGxPContext
     **          the GxP context as provided by the client
     */
    public GxPContextEntry(final IMESS88EquGxPContext theEquGxPContext) {

        // Stored as given, null included; the getters test for null on every call rather than the
        // constructor rejecting it.
        gxpContext = theEquGxPContext;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getCurrentBatchName() {

        // Without a context there is nothing to read, so the empty string stands in for the name.
        if (gxpContext == null)
            return "";
        
        // The context may report no current batch; getBatchName turns that null into an empty
        // string as well, so callers see the same result for both gaps.
        return this.getBatchName(gxpContext.getCurrentBatch());
        
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getLastBatchName() {

        // Same two-step fallback as the current batch: no context, or no last batch, both yield an
        // empty string.
        if (gxpContext == null) 
            return "";
        
        return this.getBatchName(gxpContext.getLastBatch());
    }

    /**
     ** For a specified {@link Batch} get the "name" attribute.
     *
     ** @param  result
     **         the {@link Batch} to inspect
     **
     ** @return the name of the Batch
     */
    private String getBatchName(final Batch result) {

        // Absorbing null here lets every batch getter pass the context's answer straight through
        // without its own check.
        if (result == null) {
            
            return "";
            
        } else {
            
            // Whatever the batch reports as its name is returned unchanged.
            return result.getName();
            
        }  
        
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getCurrentProcessOrderName() {

        // No context means no process order to look up.
        if (gxpContext == null) {
            
            return "";
            
        } else {
            
            // A missing current process order is handled by getProcessOrderName, not here.
            return getProcessOrderName(gxpContext.getCurrentProcessOrder());
            
        }
        
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getLastProcessOrderName() {

        // Mirrors getCurrentProcessOrderName, but for the previous process order.
        if (gxpContext == null) {
            
            return "";
            
        } else {
            
            return getProcessOrderName(gxpContext.getLastProcessOrder());
            
        }

    }

    /**
     * Get the "name" attribute of the process order.
     *
     * @param  result
     *         the {@link ProcessOrder} to inspect.
     * @return the name of the process order
     */
    private String getProcessOrderName(final ProcessOrder result) {

        // Null process order maps to the empty string, matching the other helpers.
        if (result == null) {
            
            return "";
            
        } else {
            
            return result.getName();
            
        }
        
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getCurrentOrderStepName() {

        // No context means no order step to read.
        if (gxpContext == null) {
            
            return "";
            
        } else {
            
            // Despite the Name suffix, the value comes from getOrderStepName, which returns the
            // step's number.
            return getOrderStepName(gxpContext.getCurrentOrderStep());
            
        }

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getLastOrderStepName() {

        // Mirrors getCurrentOrderStepName for the last order step.
        if (gxpContext == null) {
            
            return "";
            
        } else {
            
            return getOrderStepName(gxpContext.getLastOrderStep());
            
        }

    }

    /**
     ** For a specified {@link OrderStep} get its number.
     *
     ** @param  result
     **         the {@link OrderStep} to inspect
     **
     ** @return the number of the OrderStep
     */
    private String getOrderStepName(final OrderStep result) {

        // A null step yields an empty string before the number lookup is tried.
        if (result == null) {
            
            return "";
            
        } else {
            
            // The number is read through the MESNamedUDAOrderStep helper, not from a name
            // attribute of the step.
            return MESNamedUDAOrderStep.getNumber(result);
            
        }

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getCurrentOrderStepInputName() {

        // No context means no order step input.
        if (gxpContext == null) {
            
            return "";
            
        } else {
            
            // As with order steps, the returned text is the input's number.
            return getOrderStepInputName(gxpContext.getCurrentOrderStepInput());
            
        }
    
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getLastOrderStepInputName() {

        if (gxpContext == null) {
            
            return "";
            
        } else {
            
            // Same lookup applied to the last order step input.
            return getOrderStepInputName(gxpContext.getLastOrderStepInput());
            
        }

    }

    /**
     ** For a specified {@link OrderStepInput} get its number.
     *
     ** @param  result
     **         the {@link OrderStepInput} to inspect
     **
     ** @return the number of the OrderStepInput
     */
    private String getOrderStepInputName(final OrderStepInput result) {

        // Null input gives the empty string instead of calling the number helper.
        if (result == null) {
            
            return "";
            
        } else {
            
            // Number read through MESNamedUDAOrderStepInput.
            return MESNamedUDAOrderStepInput.getNumber(result);
            
        }
        
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getCurrentOrderStepOutputName() {

        if (gxpContext == null) {
            
            return "";
            
        } else {
            
            // The returned text is the output's number, read by getOrderStepOutputName.
            return getOrderStepOutputName(gxpContext.getCurrentOrderStepOutput());
            
        }

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getLastOrderStepOutputName() {

        if (gxpContext == null) {
            
            return "";
            
        } else {
            
            // Same lookup applied to the last order step output.
            return getOrderStepOutputName(gxpContext.getLastOrderStepOutput());
            
        }

    }

    /**
     ** For a specified {@link OrderStepOutput} get its number.
     *
     ** @param  result
     **         the {@link OrderStepOutput} to inspect
     **
     ** @return the number of the OrderStepOutput
     */
    private String getOrderStepOutputName(final OrderStepOutput result)
    {
        // Null output gives the empty string instead of calling the number helper.
        if (result == null) {
            
            return "";
            
        } else {
            
            // Number read through MESNamedUDAOrderStepOutput.
            return MESNamedUDAOrderStepOutput.getNumber(result);
            
        }
        
    }



    /**
     * {@inheritDoc}
     */
    @Override
    public String getCurrentPartName() {

        if (gxpContext == null) {
            
            return "";
            
        } else {
            
            // Uses the context's current product part, which is looked up independently of the
            // involved material in getCurrentInvolvedMaterialName.
            return this.getPartName(gxpContext.getCurrentProductPart());
            
        }

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getCurrentInvolvedMaterialName() {

        String result;
        // Without a context the result is the empty string and no input or output is consulted.
        if (gxpContext == null) {
            
            result = "";
            
        } else {
            
            // Stays null unless an input is found, so the final getPartName call yields an empty
            // string when neither input nor output exists.
            Part part = null;
            
            final OrderStepInput currentOrderStepInput = gxpContext.getCurrentOrderStepInput();
            // Input takes precedence: once a current input exists its part is used even if that
            // part is null, and the output is never consulted.
            if (currentOrderStepInput != null) {
                
                part = currentOrderStepInput.getPart();
                
            } else {
                
                // Reached only when there is no current input.
                final OrderStepOutput currentOrderStepOutput = gxpContext.getCurrentOrderStepOutput();
                if (currentOrderStepOutput != null) {
                    
                    // The output's part name is returned at once, skipping the shared result
                    // variable. Example: no input and an output whose part is P give P's display
                    // name.
                    return this.getPartName(currentOrderStepOutput.getPart());
                    
                }
                
            }
            
            // Covers two cases: the input's part, or null when neither input nor output exists.
            result = this.getPartName(part);
            
        }
        
        return result;

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getLastPartName() {

        if (gxpContext == null) {
            
            return "";
            
        } else {
            
            // Previous product part, independent of the last input and output.
            return this.getPartName(gxpContext.getLastProductPart());
            
        }

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getLastInvolvedMaterialName() {
        
        String result;
        // Same precedence as getCurrentInvolvedMaterialName, applied to the last input and output.
        if (gxpContext == null) {
            
            result = "";
            
        } else {
            
            Part part = null;
            
            final OrderStepInput lastOrderStepInput = gxpContext.getLastOrderStepInput();
            if (lastOrderStepInput != null) {
                
                // A last input wins even when its part is null; the last output is then ignored.
                part = lastOrderStepInput.getPart();
                
            } else {
                
                final OrderStepOutput lastOrderStepOutput = gxpContext.getLastOrderStepOutput();
                if (lastOrderStepOutput != null) {
                    
                    // Only used when no last input exists.
                    return this.getPartName(lastOrderStepOutput.getPart());
                    
                }
                
            }
            
            result = this.getPartName(part);
            
        }
        
        return result;

    }

    /**
     ** Get the visual name attribute of a material part.
     *
     ** @param  result
     **         the {@link Part} to inspect.
     **
     ** @return the name of the part
     */
    private String getPartName(final Part result)
    {
        // A null part gives the empty string before the display-name lookup runs.
        if (result == null) {
            
            return "";
            
        }
        
        // Unlike the other helpers, parts are shown by display name from ExtendedBeanUtility
        // rather than by getName.
        return ExtendedBeanUtility.getDisplayName(result);
        
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getCurrentSublotName() {

        if (gxpContext == null) {
            
            return ""; 
            
        } else {
            
            // A missing current sublot is turned into an empty string by getSublotName.
            return this.getSublotName(gxpContext.getCurrentSublot());
            
        }

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getLastSublotName() {

        if (gxpContext == null) { 
            
            return "";
        
        } else {
            
            // Same lookup applied to the last sublot.
            return getSublotName(gxpContext.getLastSublot());    
            
        }
        
    }

    /**
     ** Get the "name" attribute of a sub-lot.
     *
     ** @param  result
     **         the {@link Sublot} to inspect.
     **
     ** @return the name of the sub-lot
     */
    private String getSublotName(final Sublot result) {

        // Null sublot maps to the empty string.
        if (result == null) {
            
            return "";
            
        } else {
            
            return result.getName();
            
        }
        
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getCurrentLocationName() {

        if (gxpContext == null) {
            
            return "";
            
        } else {
            
            // A missing current location is turned into an empty string by getLocationName.
            return this.getLocationName(gxpContext.getCurrentLocation());    
        
        }
        
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getLastLocationName() {

        if (gxpContext == null) { 
            
            return "";
        
        } else {
            
            // Same lookup applied to the last location.
            return this.getLocationName(gxpContext.getLastLocation());   
            
        }
        
    }

    /**
     ** Get the "name" attribute of a location.
     *
     ** @param  result
     **         the {@link Location} to inspect.
     **
     ** @return the name of the location
     */
    private String getLocationName(final Location result) {

        // Null location maps to the empty string.
        if (result == null) {
            
            return "";
            
        } else {
            
            return result.getName();
            
        }

    }

    /**
     * Adds a property change listener.
     */
    public void addPropertyChangeListener(final PropertyChangeListener listener) {

        // Registration only; no method of this class fires an event through the support.
        propertyChangeSupport.addPropertyChangeListener(listener);
        
    }

    /**
     * Removes a property change listener.
     */
    public void removePropertyChangeListener(final PropertyChangeListener listener)
    {
        // Drops a listener previously added with addPropertyChangeListener.
        propertyChangeSupport.removePropertyChangeListener(listener);

    }

}
