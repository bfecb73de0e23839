package com.talvaria.mes.clientfw.commons.ifc.view;

import com.datasweep.compatibility.ui.Form;

/**
 * The base class for views. Provides common functions for getting and setting forms.
 */
public interface IBaseView
{
   /**
    * Sets the form that the view uses.
    * 
    * @param form
    *           A form controlled by an underlying presenter.
    */
   public void setForm(final Form form);

   /**
    * Retrieves the form belonging to this view.
    * 
    * @return Form, can be <code>null</code>.
    */
   public Form getForm();

   /**
    * Re-loads the form corresponding to this view.<br/>
    * To be used at the end of {@link #setForm(Form)} Method:<br/>
    * <code>
    * <pre>
    * public void setForm(final <i>AsxxView</i> view)
    * {
    *    super.setForm(view);
    *    
    *    <i>Add view activities...</i>
    *    
    *    // reload form
    *    this.draw();
    * }
    * </pre>
    * </code>
    */
   public void draw();

}
