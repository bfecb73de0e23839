/*
 * Turns a B2MML ESignature element into a saved IMESSignature. getSignature checks for the
 * X_ESignature AT definition, creates the object and copies type and name. It then hands each
 * ASignature entry to fillSignature, which dispatches on the entry's number: 0 for the logged-in
 * user, 1 for the first signature with mandatory fields, 2 for an optional second signature.
 * Problems it detects are recorded as XmlError messages through XMLErrorUtil, and any error makes
 * getSignature return null.
 */
package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectManager;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.batchrecord.ifc.XMLErrorUtil;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.xmlbeans.XmlError;
import org.apache.xmlbeans.XmlObject;
import org.mesa.xml.b2MMLV0600.DateTimeType;
import org.mesa.xml.b2MMLV0600.PersonNameType;
import org.mesa.xml.b2MMLV0600AllExtensions.ASignatureType;
import org.mesa.xml.b2MMLV0600AllExtensions.ESignatureType;

public class SignatureConverterHelper
{

    private SignatureConverterHelper()
    {
    }

    /**
     * Returns null without reporting anything when no signature element is given.
     */
    public static IMESSignature getSignature(final ESignatureType signature, final Log logger)
    {
        if (signature == null)
        {
            return null;
        }

        // This check runs before any object is created; without the X_ESignature definition, the
        // signature is reported as an error and skipped.
        if (PCContext.getFunctions().getATDefinition("X_ESignature") == null)
        {
            final String msg = "No ATDefinition found with name 'X_ESignature'";
            addXMLError(msg, signature);
            return null;
        }

        final IMESSignature mesSig = MESATObjectManager.createInstance(IMESSignature.class);
        mesSig.setSigType(signature.getType());

        mesSig.setSigname(signature.getName());

        // A station value is not stored on the signature; it is only logged at info level and
        // reported as an info message.
        if (StringUtils.isNotEmpty(signature.getStation()))
        {
            final String msg = "The station '" + signature.getStation() + "' for signature is ignored";
            if (logger.isInfoEnabled())
            {
                logger.info(msg);
            }
            addXMLMessage(msg, XmlError.SEVERITY_INFO, signature);
        }

        // Entries are applied in list order to the same object, so a repeated number overwrites
        // earlier values; the first entry that fails stops processing, and the unsaved object is
        // dropped.
        final List<ASignatureType> aSignaturesList = signature.getSignaturesList();
        for (final ASignatureType sig : aSignaturesList)
        {
            if (!fillSignature(signature, mesSig, sig))
            {
                return null;
            }
        }

        // The object is saved only after every entry has been filled; a DatasweepException becomes
        // an error message on the signature element and the method returns null.
        try
        {
            mesSig.save();
        }
        catch (final DatasweepException e)
        {
            final String errorMessage = MESRuntimeException.buildMessage("The signature cannot be saved", e);
            addXMLError(errorMessage, signature);
            return null;
        }
        return mesSig;
    }

    private static boolean fillSignature(final ESignatureType signature, final IMESSignature mesSig,
                                         final ASignatureType sig)
    {
        // Numbers 0 and 2 always succeed, and 1 fails when a mandatory field is missing; any other
        // number, for example 3, is reported only as a warning yet still makes the whole signature
        // fail.
        final int nr = sig.getNr();
        switch (nr)
        {
            case 0:
                fillUserLoggedIn(mesSig, sig);
                break;
            case 1:
                if (!fillSignature1(mesSig, sig))
                {
                    return false;
                }
                break;
            case 2:
                fillSignature2(mesSig, sig);
                break;
            default:
                final String warningMsg = "The number '" + nr + "' for signature is not 0, 1 or 2";
                addXMLWarning(warningMsg, signature);
                return false;
        }
        return true;
    }

    /**
     * Fills the logged-in user fields; the full name is read without a null check, so it must be
     * present, while first and last name are optional.
     */
    private static void fillUserLoggedIn(final IMESSignature mesSig, final ASignatureType sig)
    {
        mesSig.setLoggedInUser(sig.getFullName().getStringValue());

        if (sig.getFirstName() != null)
        {
            mesSig.setLoggedInUserFirstName(sig.getFirstName().getStringValue());
        }

        if (sig.getLastName() != null)
        {
            mesSig.setLoggedInUserLastName(sig.getLastName().getStringValue());
        }
    }

    private static boolean fillSignature1(final IMESSignature mesSig, final ASignatureType sig)
    {
        final String username = sig.getFullName().getStringValue();
        mesSig.setUsername(username);

        // For the literal user name NOTSET, first and last name are neither copied nor reported,
        // but the remaining checks still run.
        final boolean userNotSet = "NOTSET".equals(username);
        if (!userNotSet)
        {
            final PersonNameType firstName = sig.getFirstName();
            if (firstName == null)
            {
                addXMLMessage("First name of first signature is empty", XmlError.SEVERITY_INFO, sig);
            }
            else
            {
                mesSig.setUserFirstName(firstName.getStringValue());
            }

            final PersonNameType lastName = sig.getLastName();
            if (lastName == null)
            {
                addXMLMessage("Last name of first signature is empty", XmlError.SEVERITY_INFO, sig);
            }
            else
            {
                mesSig.setUserLastName(lastName.getStringValue());
            }
        }

        if (sig.getComment() != null)
        {
            mesSig.setComment(sig.getComment());
        }

        // Description, reason and timestamp are mandatory and are checked in this order; the first
        // missing one is reported as an error and returns false, leaving the fields set so far on
        // an object that will not be saved.
        final String description = sig.getDescription();
        if (description == null)
        {
            addXMLError("Description of first signature is mandatory", sig);
            return false;
        }
        mesSig.setDescription(description);

        final String reason = sig.getReason();
        if (reason == null)
        {
            addXMLError("Reason of first signature is mandatory", sig);
            return false;
        }
        mesSig.setReason(reason);

        final DateTimeType timeStamp = sig.getTimeStamp();
        if (timeStamp == null)
        {
            addXMLError("Timestamp of first signature is mandatory", sig);
            return false;
        }
        mesSig.setTimestamp(new Time(timeStamp.getCalendarValue()));
        return true;
    }

    /**
     * For the second signature, every field except the full name is optional and is copied only
     * when present, so this entry never fails.
     */
    private static void fillSignature2(final IMESSignature mesSig, final ASignatureType sig)
    {
        mesSig.setUsername2(sig.getFullName().getStringValue());
        if (sig.getFirstName() != null)
        {
            mesSig.setUser2FirstName(sig.getFirstName().getStringValue());
        }

        if (sig.getLastName() != null)
        {
            mesSig.setUser2LastName(sig.getLastName().getStringValue());
        }

        if (sig.getComment() != null)
        {
            mesSig.setComment2(sig.getComment());
        }

        if (sig.getDescription() != null)
        {
            mesSig.setDescription2(sig.getDescription());
        }

        if (sig.getReason() != null)
        {
            mesSig.setReason2(sig.getReason());
        }

        if (sig.getTimeStamp() != null)
        {
            mesSig.setTimestamp2(new Time(sig.getTimeStamp().getCalendarValue()));
        }
    }

    /**
     * Each message is attached to the given XML element through XmlError.forObject, so the report
     * can point at the offending part of the input, and is collected through XMLErrorUtil.
     */
    private static void addXMLMessage(final String message, final int xmlSeverity, final XmlObject xmlObject)
    {
        XmlError xmlError = XmlError.forObject(message, xmlSeverity, xmlObject);
        XMLErrorUtil.add(xmlError);
    }

    private static void addXMLError(final String errorMessage, final XmlObject xmlObject)
    {
        addXMLMessage(errorMessage, XmlError.SEVERITY_ERROR, xmlObject);
    }

    private static void addXMLWarning(final String warningMsg, final XmlObject xmlObject)
    {
        addXMLMessage(warningMsg, XmlError.SEVERITY_WARNING, xmlObject);
    }
}
