package com.talvaria.mes.clientfw.commons.ifc.view;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Form;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;

/**
 * The <code>IOverlayManager</code> coordinates the views that can overlay the user interface of a
 * form.
 * Various form views can implement the <code>IOverlayManager</code> to show a MES object.
 */
public interface IOverlayManagerPNuts extends IMESServicePNuts
{
   /**
    * Indicate whether overlay is active, i.e. overlay tooltips or overlay info texts or overlay
    * controls are shown currently on an overlay providing UCS form.
    * 
    * @return <code>true</code> if there is any overlay active, <code>false</code>
    *            otherwise.
    */
   public Response isOverlayActive();

   /**
    * Hide all overlay controls.
    */
   public Response hideAllOverlayControls();

   /**
    * Initialize the <code>IOverlayManager</code>. Most important is to call this
    * once the form is known.
    * 
    * @param form
    *           Form used to start overlays and passed to the overlay views.
    */
   public Response initialize(Form form);

   /**
    * Show all form info's.
    */
   public Response showAllFormInfos();

   /**
    * Show all tooltips.
    */
   public Response showAllTooltips();

}
