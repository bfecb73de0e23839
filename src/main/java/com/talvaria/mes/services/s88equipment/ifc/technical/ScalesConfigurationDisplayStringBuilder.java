/*
 * Serialises a scales configuration to and from a sequence of seventeen tokens, and renders a
 * one-line summary of it. populateFrom(IEquipmentPropertyCommons) takes the configuration from a
 * scales configuration property. populateFrom(StringDisassembler) reads the tokens back, creating
 * a new configuration if none is held, in the same order appendUnlocalizedRepresentation writes
 * them. The summary shows a manual-scale label for a manual scale. Otherwise, if any connection
 * detail is set, it shows driver, port and terminal, using the message pack or a fixed
 * MessageFormat pattern with "--" for missing parts.
 */
package com.talvaria.mes.services.s88equipment.ifc.technical;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectManager;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyCommons;
import com.talvaria.mes.services.s88equipment.ifc.IMESScalesConfiguration;
import com.talvaria.mes.services.s88equipment.ifc.IMESScalesConfigurationProperty;

import java.text.MessageFormat;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class ScalesConfigurationDisplayStringBuilder extends AbstractDisplayStringBuilderForEquipmentProperty {

    private final static Log LOGGER = LogFactory.getLog(ScalesConfigurationDisplayStringBuilder.class);

    /**
     * Null until populateFrom supplies one. It also stays null for a foreign property type, or
     * when the property holds no configuration.
     */
    private IMESScalesConfiguration scalesConfiguration;

    private static final String MSGPACK_NAME = "ui_MasterDataEditor";
    private static final String MSG_ID_DISPLAY_STRING = "CellEditor_ScalesConfiguration_DisplayString";
    private static final String MSG_ID_MANUAL_SCALE_DISPLAY_STRING = "CellEditor_ScalesConfiguration_IsManual_Label";
    private static final String MSG_ID_EMPTY_VALUE = "CellEditor_ScalesConfiguration_EmptyValue";
    /**
     * Looked up once, when the class is initialised, not on each display call.
     */
    private static final String EMPTY_VALUE_ATTRIBUTE_STRING =  I18nMessageUtility.getLocalizedMessage(MSGPACK_NAME, MSG_ID_EMPTY_VALUE);

    /**
     * The placeholders are, in order, the driver, the port text and the terminal number.
     */
    private static final String DISPLAY_STRING_UNLOCALIZED = "{0}, {1}, {2}";
    private static final String EMPTY_VALUE_UNLOCALIZED = "--";

    @Override
    public void populateFrom(IEquipmentPropertyCommons equipmentPropertyCommons)
    {
        // Any other input, including null, leaves the held configuration unchanged and is not
        // logged.
        if (equipmentPropertyCommons instanceof IMESScalesConfigurationProperty)
        {
            IMESScalesConfigurationProperty scalesProperty = (IMESScalesConfigurationProperty) equipmentPropertyCommons;
            scalesConfiguration = scalesProperty.getScalesConfiguration();

            if (scalesConfiguration == null)
            {
                LOGGER.warn("Scales configuration is null");
            }
        }
    }

    @Override
    protected void appendUnlocalizedRepresentation(StringAssembler rep)
    {
        rep.saveCurrentState();

        // Seventeen fields are written in a fixed order; populateFrom(StringDisassembler) reads
        // them back in the same order.
        rep.append(scalesConfiguration.getResolutionFactor());
        rep.append(scalesConfiguration.getLockKeys());
        rep.append(scalesConfiguration.getIsManual());
        rep.append(scalesConfiguration.getDriver());
        rep.append(scalesConfiguration.getComPort());
        rep.append(scalesConfiguration.getRemoteIP());
        rep.append(scalesConfiguration.getRemotePort());
        rep.append(scalesConfiguration.getTerminalNumber());
        rep.append(scalesConfiguration.getCanAdjust());
        rep.append(scalesConfiguration.getCanCalibrate());
        rep.append(scalesConfiguration.getCanId());
        rep.append(scalesConfiguration.getCanLockKeys());
        rep.append(scalesConfiguration.getCanManSetDefTare());
        rep.append(scalesConfiguration.getCanNominalValue());
        rep.append(scalesConfiguration.getCanTare());
        rep.append(scalesConfiguration.getCanWeigh());
        rep.append(scalesConfiguration.getCanZero());

        // A warning is logged when the length check reports the representation as too long.
        if(unlocalizedRepresentationExceedsMaximumLength("scales configuration", rep))
        {
            LOGGER.warn("Scales configuration is too long");
            return;
        }
    }

    @Override
    @SuppressWarnings("RedundantCast")
    protected void populateFrom(StringDisassembler rep)
    {
        if (scalesConfiguration == null)
        {
            scalesConfiguration = MESATObjectManager.createInstance(IMESScalesConfiguration.class);
        }


        // Every field is optional. A stream with three tokens sets the resolution factor, lock
        // keys and manual flag, and the other fourteen fields become null.
        scalesConfiguration.setResolutionFactor(rep.hasNext() ? rep.nextLong() : null);
        scalesConfiguration.setLockKeys(rep.hasNext() ? rep.nextBoolean() : null);
        scalesConfiguration.setIsManual(rep.hasNext() ? rep.nextBoolean() : null);
        scalesConfiguration.setDriver(rep.hasNext() ? rep.nextString() : null);
        scalesConfiguration.setComPort(rep.hasNext() ? rep.nextLong() : null);
        scalesConfiguration.setRemoteIP(rep.hasNext() ? rep.nextString() : null);
        scalesConfiguration.setRemotePort(rep.hasNext() ? rep.nextLong() : null);
        scalesConfiguration.setTerminalNumber(rep.hasNext() ? rep.nextLong() : null);
        scalesConfiguration.setCanAdjust(rep.hasNext() ? rep.nextBoolean() : null);
        scalesConfiguration.setCanCalibrate(rep.hasNext() ? rep.nextBoolean() : null);
        scalesConfiguration.setCanId(rep.hasNext() ? rep.nextBoolean() : null);
        scalesConfiguration.setCanLockKeys(rep.hasNext() ? rep.nextBoolean() : null);
        scalesConfiguration.setCanManSetDefTare(rep.hasNext() ? rep.nextBoolean() : null);
        scalesConfiguration.setCanNominalValue(rep.hasNext() ? rep.nextBoolean() : null);
        scalesConfiguration.setCanTare(rep.hasNext() ? rep.nextBoolean() : null);
        scalesConfiguration.setCanWeigh(rep.hasNext() ? rep.nextBoolean() : null);
        scalesConfiguration.setCanZero(rep.hasNext() ? rep.nextBoolean() : null);
    }

    @Override
    protected void appendDisplayString(StringBuilder sb)
    {
        // Both display variants share one implementation; the flag picks the message pack or the
        // fixed unlocalized pattern.
        appendDisplayStringImpl(sb, true);
    }

    @Override
    protected void appendUnlocalizedDisplayString(StringBuilder sb)
    {
        appendDisplayStringImpl(sb, false);
    }

    private void appendDisplayStringImpl(StringBuilder sb, boolean useMessagePack)
    {
        if (scalesConfiguration == null)
        {
            return;
        }

        Boolean isManual = scalesConfiguration.getIsManual();
        String driver = scalesConfiguration.getDriver();
        Long remotePort = scalesConfiguration.getRemotePort();
        Long comPort = scalesConfiguration.getComPort();
        String remoteIP = scalesConfiguration.getRemoteIP();
        Long terminalNo = scalesConfiguration.getTerminalNumber();

        // A null manual flag counts as not manual. A non-manual scale is summarised only if at
        // least one of the driver, COM port, remote IP, remote port and terminal number is set; if
        // none is, nothing is appended.
        if (Boolean.TRUE.equals(isManual))
        {
            sb.append(I18nMessageUtility.getLocalizedMessage(MSGPACK_NAME, MSG_ID_MANUAL_SCALE_DISPLAY_STRING));
        }
           else if (!(StringUtils.isEmpty(driver) && comPort==null && remotePort==null && StringUtils.isEmpty(remoteIP) && terminalNo==null))
        {
            // A COM port takes precedence over the remote address: comPort 3 gives "COM3".
            // Otherwise the IP and port are joined by a colon, with a placeholder for whichever
            // part is missing.
            String emptyValue = useMessagePack ? EMPTY_VALUE_ATTRIBUTE_STRING : EMPTY_VALUE_UNLOCALIZED;
            String displayString = useMessagePack ? MSG_ID_DISPLAY_STRING : DISPLAY_STRING_UNLOCALIZED;

            //Serial port as COMx, otherwise as remoteIP:remotePort
            String comPortString = comPort!=null ? "COM" + comPort.toString() :
                    (StringUtils.isEmpty(remoteIP) ? emptyValue : remoteIP) + ":" + (remotePort!=null ? remotePort.toString() : emptyValue);

            // The array order maps to placeholders {0}, {1} and {2}.
            String[] arguments = {StringUtils.isEmpty(driver) ? emptyValue : driver,
                                  comPortString,
                                  terminalNo!=null ? terminalNo.toString() : emptyValue};
            // Unlocalized, a missing driver with comPort 2 and terminal 5 gives "--, COM2, 5". The
            // localized path passes the message id and the same arguments to the message pack.
            String displayStringValue = useMessagePack ? I18nMessageUtility.getLocalizedMessage(MSGPACK_NAME, displayString, arguments ) :
                    MessageFormat.format(displayString, (Object[]) arguments);
            sb.append(displayStringValue);
        }
    }
}
