package com.talvaria.mes.phase.showhistoricaldatachart.report;

import com.datasweep.compatibility.client.UnitOfMeasure;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.batchreport.ifc.IBatchProductionRecordDocumentWrapper;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentService;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;

import net.sf.jasperreports.engine.JRDefaultScriptlet;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Implementation for the scriptlet of the batch production record
 * part of the phase PhaseShwHstDatChrt0100.
 * 
 *
 */
public class ReportScriptletShwHstDatChrt0100 extends JRDefaultScriptlet {
    private static final Log LOGGER = LogFactory.getLog(ReportScriptletShwHstDatChrt0100.class);

    /**
     * Return the data source of the batch production record for the plot indices.
     * See {@link PlotIndexJRDataSource}
     * 
     * @return the plot index data source
     */
    public PlotIndexJRDataSource getPlotIndexDataSource() {
        // A new instance on every call, because a data source cannot be rewound once the report
        // has consumed it.
        return new PlotIndexJRDataSource();
    }

    /**
     * Returns a combined string for displaying texts out of the given parameters.
     * When both params are empty, defaultValue is returned.
     * When only value2 is empty, value1 is returned.
     * Otherwise the two params are concatenated with the given divider in between.
     * 
     * @param value1 the first text to be concatenated
     * @param value2 the second text to be concatenated
     * @param divider the divider between both strings
     * @param defaultValue the default value to be used when value1 and value2 are empty.
     * @return either defaultValue, value1 or value1 + divider + value2
     */
    public static String getDisplayTextCombined(String value1, String value2, String divider, String defaultValue) {
        // StringUtils.isEmpty treats null and "" alike.
        if (StringUtils.isEmpty(value1) && StringUtils.isEmpty(value2)) {
            return defaultValue;
        }

        if (StringUtils.isEmpty(value2)) {
            return value1;
        }

        // When only value1 is empty, the result starts with the divider, e.g. ("", "B", " / ",
        // "-") gives " / B".
        return value1 + divider + value2;
    }

    /**
     * Returns the String for the given key of the this report.  
     * 
     * @param key the key of the message to be retrieved
     * @return the String of the key
     */
    public String getLocalizedMessage(String key) {
        // Same resource bundle as the date format keys read in PeriodAxisConfig.
        return I18nMessageUtility.getLocalizedMessage("PhaseShwHstDatChrt0100", key);
    }
    
    /**
     * args must not be null; its elements fill the message placeholders in list order.
     */
    public String getLocalizedMessageWithArgs(String key, List<Object> args) {
        return I18nMessageUtility.getLocalizedMessage("PhaseShwHstDatChrt0100", key, args.toArray());
    }

    /**
     * Maps the temporary binary data of the given process value wrapper
     * to a {@link BufferedImage}.
     * @param processValueWrapper
     *            {@link IBatchProductionRecordDocumentWrapper.IProcessValueWrapper}
     * @return {@link BufferedImage} or null
     */
    public BufferedImage getBufferedImageFromBinaryData(
            IBatchProductionRecordDocumentWrapper.IProcessValueWrapper processValueWrapper) {
        if(processValueWrapper == null){
            return null;
        }
        
        byte[] temporaryBinaryData = processValueWrapper.getTemporaryBinaryData();
        
        return createBufferedImage(temporaryBinaryData);
    }

    private BufferedImage createBufferedImage(byte[] temporaryBinaryData) {
        if (null == temporaryBinaryData) {
            return null;
        }

        ByteArrayInputStream bais = new ByteArrayInputStream(temporaryBinaryData);
        try {
            // ImageIO.read also returns null when no registered reader recognises the bytes, so
            // callers must handle null in both cases.
            return ImageIO.read(bais);
        } catch (IOException e) {
            // $JL-EXC$ the error is logged and null is returned instead of throwing
            String message = MESRuntimeException.buildMessage("createBufferedImage(String) failed", e);
            // The error is logged and null is returned so that filling the report continues
            // without the image.
            LOGGER.error(message, e);
            return null;
        }

    }

    /**
     * Returns null when no property type has this identifier or when it has no engineering unit.
     */
    public String getPropertyTypeEngineeringUnit(String equipmentPropertyTypeIdentifier) {
        IS88EquipmentService s88service = ServiceFactory.getService(IS88EquipmentService.class);
        final IMESEquipmentPropertyType eqPropType = s88service
                .loadEquipmentPropertyTypeByIdentifier(equipmentPropertyTypeIdentifier);
        final UnitOfMeasure eu = eqPropType != null
                ? eqPropType.getEngineeringUnit()
                : null;
        
        return eu != null ? eu.getName() : null;
    }
}
