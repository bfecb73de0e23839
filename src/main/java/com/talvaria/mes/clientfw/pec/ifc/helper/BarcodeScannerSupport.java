package com.talvaria.mes.clientfw.pec.ifc.helper;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.compatibility.ui.Form;
import com.talvaria.compatibility.ui.objectbinderenhanced.ObjectBinderEnhanced;
import com.talvaria.mes.clientfw.commons.ifc.view.IBarcodeListenerProxy;
import com.talvaria.mes.clientfw.pec.ifc.listeners.BarcodeListenerProxy;
import com.talvaria.mes.clientfw.pec.ifc.view.NavigationPanel;
import com.talvaria.mes.commons.base.ifc.IExceptionHandler;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;

/**
 * Facade the logic to using the barcode scanner. Also handles the <code>ObjectBinderEnhanced</code> handling along the
 * <code>BarcodeListenerProxy</code>.
 *
 */
public class BarcodeScannerSupport
{
    private static final String MSG_PACK_NAME = "clientfw_pec.BarcodeScannerSupport";

    private BarcodeScannerSupport()
    {
        // utility class
    }

    /**
     * Initializes the BarcodeListener for retrieving aspects. The listener will be stored as the property object of
     * the given object binder.
     *
     * @param activeDsForm
     *            used to get the navigation panel
     * @param obeBarcodeListener
     *            the object binder to use for storing the <code>BarcodeListenerProxy</code>.
     */
    public static void initialize(Form activeDsForm, ObjectBinderEnhanced obeBarcodeListener)
    {
        // The form is required because initialization ends by toggling the scan icon on its
        // navigation panel.
        if (activeDsForm == null)
        {
            throw new IllegalArgumentException("Form must not be null");
        }
        if (obeBarcodeListener == null)
        {
            // not active (for example exeoperation => no object binder)
            return;
        }
        // A proxy already stored on the binder is reused, so repeated initialization does not
        // register a second listener.
        IBarcodeListenerProxy barcodeListener = (IBarcodeListenerProxy) obeBarcodeListener.getPropertyObject();
        if (barcodeListener == null)
        {
            barcodeListener = new BarcodeListenerProxy(activeDsForm);
            barcodeListener.register();
        }
        obeBarcodeListener.setPropertyObject(barcodeListener);

        // The scan icon is shown only once a listener is registered.
        setScanImagesVisible(activeDsForm, true);
    }

    /**
     * Finalizes the barcode listener initialized before by {@link #initialize(Form, ObjectBinderEnhanced)}.
     *
     * @param obeBarcodeListener
     */
    public static void finalizeBarcodeScanner(ObjectBinderEnhanced obeBarcodeListener)
    {
        if (obeBarcodeListener != null)
        {
            finalizeBarcodeScanner((IBarcodeListenerProxy) obeBarcodeListener.getPropertyObject());
            // Clearing the property lets a later initialize create and register a new proxy.
            obeBarcodeListener.setPropertyObject(null);
        }
    }

    /**
     * Finalizes the barcode listener.
     *
     * @param barcodeListener
     */
    public static void finalizeBarcodeScanner(IBarcodeListenerProxy barcodeListener)
    {
        if (barcodeListener != null)
        {
            barcodeListener.unregister();
            // Icons are hidden on the form the listener was created for, which may differ from the
            // form currently shown.
            setScanImagesVisible(barcodeListener.getCurrentActiveDsForm(), false);
        }
    }

    /**
     * Swallow the barcode scanner inputs. This means that on Enter of the barcode scanner the data of the listeners is
     * read and removed, but there are no operations on the listeners after the Enter.
     * <p/>
     * Remember to use {@link #isSwallowInput(ObjectBinderEnhanced)} to retrieve the barcode data.
     * <p/>
     * Use the present logic of the <code>Form</code> or <code>IDSListener</code> after reading / clearing the data by
     * {@link #setSwallowInput(ObjectBinderEnhanced, boolean)} to <code>false</code>.
     *
     * @param obeBarcodeListener
     * @param swallowInput
     */
    public static void setSwallowInput(ObjectBinderEnhanced obeBarcodeListener, boolean swallowInput)
    {
        if (obeBarcodeListener != null)
        {
            setSwallowInput((IBarcodeListenerProxy) obeBarcodeListener.getPropertyObject(), swallowInput);
        }
    }

    /**
     * Swallow the barcode scanner inputs. This means that on Enter of the barcode scanner the data of the listeners is
     * read and removed, but there are no operations on the listeners after the Enter.
     * <p/>
     * Remember to use {@link #isSwallowInput(IBarcodeListenerProxy)} to retrieve the barcode data.
     * <p/>
     * Use the present logic of the <code>Form</code> or <code>IDSListener</code> after reading / clearing the data by
     * {@link #setSwallowInput(IBarcodeListenerProxy, boolean)} to <code>false</code>.
     *
     * @param barcodeListener
     * @param swallowInput
     */
    public static void setSwallowInput(IBarcodeListenerProxy barcodeListener, boolean swallowInput)
    {
        if (barcodeListener == null)
        {
            return;
        }
        barcodeListener.setSwallowInput(swallowInput);
        // The scan icon is visible exactly while scans are processed. Swallowing hides it.
        setScanImagesVisible(barcodeListener.getCurrentActiveDsForm(), !swallowInput);
    }

    public static boolean isSwallowInput(ObjectBinderEnhanced obeBarcodeListener)
    {
        if (obeBarcodeListener == null)
        {
            // With no binder, input counts as swallowed, so callers do not act on scan data.
            return true;
        }
        return isSwallowInput((IBarcodeListenerProxy) obeBarcodeListener.getPropertyObject());
    }

    public static boolean isSwallowInput(IBarcodeListenerProxy barcodeListener)
    {
        if (barcodeListener == null)
        {
            // With no listener, input also counts as swallowed.
            return true;
        }
        return barcodeListener.isSwallowInput();
    }

    public static void clearScanInput(ObjectBinderEnhanced obeBarcodeListener)
    {
        if (obeBarcodeListener != null)
        {
            clearScanInput((IBarcodeListenerProxy) obeBarcodeListener.getPropertyObject());
        }
    }

    public static void clearScanInput(IBarcodeListenerProxy barcodeListener)
    {
        if (barcodeListener != null)
        {
            barcodeListener.clearScanInput();
        }
    }
    /**
     * Set visible the scan icon if in the navigationPanel part. This should be done on enter/leave of the form.
     *
     * @param activeDsForm
     * @param visibleImage
     */
    private static void setScanImagesVisible(Form activeDsForm, boolean visibleImage)
    {
        // A form without a "navigationPanel" property is skipped without error.
        NavigationPanel navigationPanel = (NavigationPanel) activeDsForm.getProperty("navigationPanel");
        if (navigationPanel != null)
        {
            navigationPanel.setScanIconVisible(visibleImage);
        }
    }

    public static Sublot handleBarcodeListenerResponse(ObjectBinderEnhanced obeBarcodeListener, Response response,
            String barcode)
    {

        Sublot sublot = null;

        // A null response returns null and shows no message.
        if (response != null)
        {
            if (response.isError())
            {
                handleErrorMsgDuringScan(obeBarcodeListener, MSG_PACK_NAME,
                        "noSublotForScannedBarcode_ErrorMsg", new Object[]
                        { barcode }, null, null, -1, response);
            }
            else
            {
                // A successful response with no sublot gets the same message as an error response,
                // but without response details.
                sublot = (Sublot) response.getResult();
                if (sublot == null)
                {
                    handleErrorMsgDuringScan(obeBarcodeListener, MSG_PACK_NAME,
                            "noSublotForScannedBarcode_ErrorMsg", new Object[]
                            { barcode }, null, null, -1, null);
                }
            }
        }

        return sublot;
    }

    private static IExceptionHandler getExceptionHandler()
    {
        return ServiceFactory.getService(IExceptionHandler.class);
    }

    /**
     * Centralized handling of error msg during scanner. Handles swallow input handling.
     *
     * @param obeBarcodeListener
     *            object binder containing barcode listener in property object,
     * @param msgPackName
     * @param msgId
     * @param msgArgs
     * @param captionId
     * @param helpUrl
     * @param msgImageId
     * @param dsFormResponse
     * @return
     */
    public static int handleErrorMsgDuringScan(ObjectBinderEnhanced obeBarcodeListener, String msgPackName,
            String msgId, Object[] msgArgs, String captionId, String helpUrl, int msgImageId, Response dsFormResponse)
    {
        // Saves the current state so it can be restored after the message. Scans that arrive while
        // the message is open are swallowed.
        boolean currentSwallowInput = isSwallowInput(obeBarcodeListener);

        // in error msg we don't want to listen to barcode
        setSwallowInput(obeBarcodeListener, true);

        String userMessage = I18nMessageUtility.getLocalizedMessage(msgPackName, msgId, getExceptionHandler().beautifyMsgArgs(msgArgs));
        String msgOfResponse = getExceptionHandler().getLocalizedMessageForResponse(dsFormResponse);
        if (msgOfResponse != null)
        {
            if (userMessage == null)
            {
                // With no localized text, only the response text is shown.
                userMessage = msgOfResponse;
            }
            else
            {
                // Both texts are shown: the localized message, a line break, then the response
                // text.
                userMessage += StringConstants.LINE_BREAK + msgOfResponse;
            }
        }
        String caption = (captionId != null)
                ? I18nMessageUtility.getLocalizedMessage(msgPackName,captionId, false) : null;
        int result = getExceptionHandler().handleError(userMessage, caption, helpUrl, -1, null);

        // Restores the swallow state saved before the message, whichever it was.
        setSwallowInput(obeBarcodeListener, currentSwallowInput);
        return result;
    }
}
