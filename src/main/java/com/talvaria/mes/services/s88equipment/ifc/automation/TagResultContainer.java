/*
 * Indexes one live-data read result by tag ID and works out which tags are unusable, all during
 * construction. Read items are paired with tag IDs by array position; tags whose ID contains the
 * verification prefix are left out, and a nonempty verification error marks every remaining tag as
 * failed. The query methods only read the maps and the bad-tag list filled here.
 */
package com.talvaria.mes.services.s88equipment.ifc.automation;

import com.talvaria.livedata.FTException;
import com.talvaria.livedata.TagData;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.livedata.ifc.ILiveDataService;
import com.talvaria.mes.commons.livedata.ifc.LDReadResult;
import com.talvaria.mes.services.s88equipment.ifc.exceptions.AutomationBadQualityException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

public class TagResultContainer implements ITagResultContainer
{
    private LDReadResult readResult;

    private Map<String, TagData> tagID2TagData = new HashMap<>();

    private Map<String, Object> tagID2Object = new HashMap<>();

    private List<String> badTags = new ArrayList<>();

    private String[] tagIDs;

    /**
     * tagIDs[i] must name read item i, and the ID array must be at least as long as the item
     * array, or the loop throws ArrayIndexOutOfBoundsException.
     */
    public TagResultContainer(final LDReadResult theReadResult, final String[] theTagIDs, final String verificationError, final String verifyTagIDPrefix)
    {
        readResult = theReadResult;
        this.tagIDs = ArrayUtils.clone(theTagIDs);
        mapReadResult(verificationError, verifyTagIDPrefix);
    }

    // mapping TagData[] to a Map and do some sanity checks. Based on this checks a plain list of tags with bad values creates an "AutomationBadQualityException"
    private void mapReadResult(final String verificationError, final String verifyTagIDPrefix )
    {
        final TagData[] readResults = readResult.getItems();

        // The good-quality list is fetched once and reused for every tag in the loop.
        final List< Integer > configuredTagQualityGoodValues = ServiceFactory.getService( ILiveDataService.class ).getConfiguredTagQualityGoodValues();

        // loop through all results and check for bad ones.
        for (int i = 0; i < readResults.length; i++)
        {
            // Verification indicator tags appear in neither map nor the bad list; a null prefix
            // skips nothing, because StringUtils.contains returns false for null.
            if (!StringUtils.contains(tagIDs[i], verifyTagIDPrefix))
            {
                // A nonempty verificationError replaces each read item with an error-carrying
                // TagData, so every checked tag ends up in badTags.
                TagData tagData = readResults[i];
                // Start: Tag Verification
                if (StringUtils.isNotEmpty(verificationError))
                {
                    ///handle verification errors before anything else
                    tagData = new TagData(new FTException(verificationError));
                }

                tagID2TagData.put(tagIDs[i], tagData);
                try
                {
                    // If getValue throws, no value is stored for that ID, although its TagData is
                    // still kept in tagID2TagData.
                    tagID2Object.put(tagIDs[i], tagData.getValue());

                    // A tag is bad when it has an error or its quality is not a configured good
                    // value; for example, with good values [1, 2], quality 3 is bad.
                    if ((tagData.getError() != null) || !configuredTagQualityGoodValues.contains((int) tagData.getQuality()))
                    {
                        // bad quality tags
                        badTags.add(tagIDs[i]);
                    }
                }
                catch (FTException e)
                {
                    // no value tags
                    badTags.add(tagIDs[i]);
                }
            }
        }
    }

    /** {@inheritDoc} */
    @Override
    public boolean allValuesOK()
    {
        return badTags.isEmpty();
    }

    /** {@inheritDoc} */
    @Override
    public Map<String, TagData> getResults()
    {
        return tagID2TagData;
    }

    /** {@inheritDoc} */
    @Override
    public Map<String, Object> getResultsAsValues() throws AutomationBadQualityException
    {
        // Values are returned only when every checked tag is good; otherwise the exception carries
        // the whole list of bad IDs.
        if (badTags.size() > 0)
        {
            // This exception holds the tags with bad quality in a list
            throw new AutomationBadQualityException(badTags);
        }
        else
        {
            return tagID2Object;
        }
    }

    /** {@inheritDoc} */
    @Override
    public List<String> getIDsOfTagsWithBadQuality()
    {
        return badTags;
    }
}
