/*
 * Converts a scale test-and-calibration property to and from a flat token sequence and produces
 * its display strings. populateFrom(IEquipmentPropertyCommons) captures the property.
 * populateFrom(StringDisassembler) fills that property from tokens, or fills a newly created one
 * if none was captured. appendUnlocalizedRepresentation writes the same tokens: the testing
 * comment, the calibration comment, then six tokens per test weight (sequence, position, expected
 * value, lower tolerance, upper tolerance, unit symbol). Parsing and writing must keep this field
 * order in step. Both display strings come from the property's own toDisplayString and
 * toUnlocalizedString.
 */
package com.talvaria.mes.services.s88equipment.ifc.technical;

import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectManager;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyCommons;
import com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestAndCalibrationProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestWeight;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class ScaleTestAndCalibrationDisplayStringBuilder extends AbstractDisplayStringBuilderForEquipmentProperty {

    private final static Log LOGGER = LogFactory.getLog(ScaleTestAndCalibrationDisplayStringBuilder.class);

    /**
     * Shared by every method here. It is set by populateFrom(IEquipmentPropertyCommons) or created
     * on demand by populateFrom(StringDisassembler), and stays null if neither has supplied a
     * property.
     */
    private IMESScaleTestAndCalibrationProperty scalesTestAndCalibrationProperty;

    @Override
    public void populateFrom(IEquipmentPropertyCommons equipmentPropertyCommons)
    {
        // instanceof is also false for null, so a null or foreign property only logs and keeps
        // whatever property was captured before.
        if (equipmentPropertyCommons instanceof IMESScaleTestAndCalibrationProperty)
        {
            scalesTestAndCalibrationProperty = (IMESScaleTestAndCalibrationProperty)equipmentPropertyCommons;
        }
        else
        {
            LOGGER.info("Scale test and calibration property is null or not of type IMESScaleTestAndCalibrationProperty");
        }
    }

    @Override
    @SuppressWarnings("RedundantCast")
    protected void populateFrom(StringDisassembler rep)
    {
        // Parsing without a captured property builds a fresh, empty one so the tokens have
        // somewhere to go.
        if (scalesTestAndCalibrationProperty == null)
        {
            scalesTestAndCalibrationProperty = MESATObjectManager.createInstance(IMESScaleTestAndCalibrationProperty.class);
        }

        // Both comments are optional: if the stream ends early, each missing comment becomes null
        // instead of failing.
        scalesTestAndCalibrationProperty.setTestingComment(rep.hasNext() ? rep.nextString() : null);
        scalesTestAndCalibrationProperty.setCalibrationComment(rep.hasNext() ? rep.nextString() : null);

        // Clearing first makes the weight list hold exactly the weights in the stream, without
        // leftovers from earlier contents.
        scalesTestAndCalibrationProperty.clearTestWeights();
        // hasNext is checked once per weight, and each pass then reads six tokens in the order
        // written by appendUnlocalizedRepresentation.
        while (rep.hasNext())
        {
            IMESScaleTestWeight scaleTestWeight = scalesTestAndCalibrationProperty.createTestWeight();
            scaleTestWeight.setSequence(rep.nextLong());
            scaleTestWeight.setPosition(rep.nextString());

            // A value that cannot be parsed as a number becomes null for that field, so one bad
            // value does not abort the whole parse.
            try
            {
                scaleTestWeight.setExpectedValue(rep.nextMeasuredValue());
            }
            catch (NumberFormatException e)
            {
                scaleTestWeight.setExpectedValue(null);
            }
            try
            {
                scaleTestWeight.setLowerTolerance(rep.nextMeasuredValue());
            }
            catch (NumberFormatException e)
            {
                scaleTestWeight.setLowerTolerance(null);
            }
            try
            {
                scaleTestWeight.setUpperTolerance(rep.nextMeasuredValue());
            }
            catch (NumberFormatException e)
            {
                scaleTestWeight.setUpperTolerance(null);
            }
            // The unit is rebuilt from the symbol token, which pairs with the getSymbol() call in
            // appendUnlocalizedRepresentation.
            scaleTestWeight.setUnitOfMeasure(MeasuredValueUtilities.createUoM(rep.nextString()));

            scalesTestAndCalibrationProperty.addTestWeight(scaleTestWeight);
        }
    }

    @Override
    protected void appendUnlocalizedRepresentation(StringAssembler rep)
    {
        rep.saveCurrentState();

        rep.append(scalesTestAndCalibrationProperty.getTestingComment());
        rep.append(scalesTestAndCalibrationProperty.getCalibrationComment());

        // The loop appends six tokens per weight in list order; populateFrom(StringDisassembler)
        // expects exactly this order.
        for (IMESScaleTestWeight scaleTestWeight : scalesTestAndCalibrationProperty.getTestWeights())
        {
            rep.append(scaleTestWeight.getSequence());
            rep.append(scaleTestWeight.getPosition());
            rep.append(scaleTestWeight.getExpectedValue());
            rep.append(scaleTestWeight.getLowerTolerance());
            rep.append(scaleTestWeight.getUpperTolerance());
            rep.append(scaleTestWeight.getUnitOfMeasure().getSymbol());
        }

        if(unlocalizedRepresentationExceedsMaximumLength("scale test and configuration", rep))
        {
            return;
        }
    }

    @Override
    protected void appendDisplayString(StringBuilder sb)
    {
        // With no property captured, nothing is appended and the builder is left unchanged.
        if (scalesTestAndCalibrationProperty == null)
        {
            return;
        }

        sb.append(scalesTestAndCalibrationProperty.toDisplayString());
    }

    @Override
    protected void appendUnlocalizedDisplayString(StringBuilder sb)
    {
        if (scalesTestAndCalibrationProperty == null)
        {
            return;
        }

        sb.append(scalesTestAndCalibrationProperty.toUnlocalizedString());
    }
}
