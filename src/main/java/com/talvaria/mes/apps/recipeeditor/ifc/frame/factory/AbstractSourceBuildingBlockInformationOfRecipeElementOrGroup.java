/*
 * Exposes, for display, where a recipe element or element group came from. It covers the system
 * building block assigned to an element, the custom building block source and, for elements, the
 * group source. The constructor captures the source information once. For recipe elements, adding
 * a listener subscribes this object to the element, so changes to its source custom building block
 * or group info refresh the cached fields and are re-announced as derived property changes. The
 * custom building block template is loaded lazily from the library service and dropped when its
 * source info changes.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.frame.factory;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementGroup;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementOrGroup;
import com.talvaria.mes.commons.base.ifc.objects.INamedMESObject;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88.ifc.IS88LibraryService;
import com.talvaria.mes.services.s88.ifc.SourceCustomBuildingBlockInfo;
import com.talvaria.mes.services.s88.ifc.SourceGroupInfo;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockTemplate;
import com.talvaria.mes.services.s88.ifc.library.IMESPhaseLib;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Objects;

/**
 * Abstract base class  {@link ISourceBuildingBlockInformationOfRecipeElement}.
 */
public abstract class AbstractSourceBuildingBlockInformationOfRecipeElementOrGroup implements INamedMESObject, ISourceBuildingBlockInformationOfRecipeElement
{
    private final IRecipeElementOrGroup recipeElementOrGroup;

    /**
     * Read once at construction and never refreshed. It is null for groups.
     */
    private final IBuildingBlockTemplate systemBB;
    /**
     * Loaded on the first getCustomBB call and reset to null when the source info changes. A null
     * service result is not cached, so the lookup repeats on the next call.
     */
    private IBuildingBlockTemplate customBB; //lazy initialisation
    /**
     * Assigned in the constructor. Property events from an observed recipe element refresh it.
     */
    private SourceCustomBuildingBlockInfo sourceCBBInfo;
    /**
     * Set only for recipe elements. For groups it stays null, so every group getter returns null.
     */
    private SourceGroupInfo sourceGroupInfo;

    /**
     * The event source is this instance, so listeners see this object, not the recipe element, as
     * the source.
     */
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    /**
     * Created once so that the very same listener instance can be added to, and later removed
     * from, the recipe element.
     */
    private final PropertyChangeListener recipeElementPropertyChangeListener;

    /**
     * Construct a new instance, taking the business objects.
     *
     * @param aRecipeElementOrGroup source recipe element or group, must not be <code>null</code>
     */
    public AbstractSourceBuildingBlockInformationOfRecipeElementOrGroup( IRecipeElementOrGroup aRecipeElementOrGroup )
    {
        this.recipeElementOrGroup = aRecipeElementOrGroup;

        // Must come after the field assignment above, because determineSystemBuildingBlock reads
        // recipeElementOrGroup.
        this.systemBB = determineSystemBuildingBlock();

        if (recipeElementOrGroup instanceof IRecipeElement)
        {
            this.sourceCBBInfo = ((IRecipeElement)aRecipeElementOrGroup).getSourceCustomBuildingBlockInfo();
            this.sourceGroupInfo = ((IRecipeElement)aRecipeElementOrGroup).getSourceGroupInfo(); 
        }
        else if (recipeElementOrGroup instanceof IRecipeElementGroup)
        {
            // For a group, the value returned by its getSourceGroupInfo is stored as the custom
            // building block source, so the custom getters describe the group's origin.
            this.sourceCBBInfo = ((IRecipeElementGroup)aRecipeElementOrGroup).getSourceGroupInfo();
        }
        else
        {
            // A null argument fails here with a NullPointerException on getClass, because
            // instanceof is false for null.
            throw new IllegalArgumentException("Unknown type " + aRecipeElementOrGroup.getClass());
        }

        // The listener is only created here. It is attached to the element when the first external
        // listener is added.
        this.recipeElementPropertyChangeListener = this::observeRecipeElementPropertyChange;
    }

    private IBuildingBlockTemplate determineSystemBuildingBlock()
    {
        if (recipeElementOrGroup instanceof IRecipeElement)
        {
            // Only elements carry an assigned library entity. Groups fall through to null.
            return ((IRecipeElement)recipeElementOrGroup).getAssignedLibraryEntity();
        }
        return null;
    }

    protected IBuildingBlockTemplate getSystemBB()
    {
        return systemBB;
    }

    protected IBuildingBlockTemplate getCustomBB()
    {
        if (customBB != null)
        {
            return customBB;
        }

        if (this.sourceCBBInfo == null)
        {
            return null;
        }

        // The template is looked up by the source's name and revision at the level of the held
        // element or group.
        this.customBB = ServiceFactory.getService(IS88LibraryService.class).
                getBuildingBlockTemplateByNameRevision(
                        this.sourceCBBInfo.getName(),
                        this.sourceCBBInfo.getRevision(),
                        recipeElementOrGroup.getLevel());            
        return customBB;
    }
    protected IRecipeElementOrGroup getRecipeElementOrGroup()
    {
        return recipeElementOrGroup;
    }

    //------  VIEW INTERFACE  --------------------------

    @Override
    public String getSystemBBIdentifier()
    {
        // Each system getter returns null when there is no system building block, for example for
        // every group.
        if (systemBB == null)
        {
            return null;
        }
        return systemBB.getName();
    }

    @Override
    public String getSystemBBShortDescription()
    {
        if (systemBB == null)
        {
            return null;
        }
        return systemBB.getShortDescription();
    }

    @Override
    public Long getSystemBBStatus()
    {
        if (systemBB == null)
        {
            return null;
        }
        return systemBB.getBbStatus();
    }

    @Override
    public String getSystemBBRevision()
    {
        if (systemBB == null)
        {
            return null;
        }
        return systemBB.getRevision();
    }

    @Override
    public Long getSystemUsageContext()
    {
        // Null unless the system block is a phase. The instanceof check also covers a null block.
        if (!(systemBB instanceof IMESPhaseLib))
        {
            return null;
        }
        return ((IMESPhaseLib) systemBB).getUsageContext();
    }

    /**
     * Unlike getSystemUsageContext, the three phase flags fall back to false rather than null when
     * the block is not an IMESPhaseLib.
     */
    public Boolean getSystemTriggerPhase()
    {
        if (!(systemBB instanceof IMESPhaseLib))
        {
            return false;
        }
        return ((IMESPhaseLib) systemBB).getIsETOTriggerPhase();
    }


    public Boolean getSystemServerSideExecution()
    {
        if (!(systemBB instanceof IMESPhaseLib))
        {
            return false;
        }
        return ((IMESPhaseLib) systemBB).getIsServerRunPhase();
    }

    public Boolean getSystemPauseAware()
    {
        if (!(systemBB instanceof IMESPhaseLib))
        {
            return false;
        }
        return ((IMESPhaseLib) systemBB).getIsPauseAware();
    }

    @Override
    public String getCustomBBIdentifier()
    {
        // The custom getters read the cached source info, not the lazily loaded template, so they
        // never call the library service.
        if (sourceCBBInfo == null)
        {
            return null;
        }
        return sourceCBBInfo.getName();
    }

    @Override
    public String getCustomBBRevision()
    {
        if (sourceCBBInfo == null)
        {
            return null;
        }
        return sourceCBBInfo.getRevision();
    }

    @Override
    public String getCustomBBShortDescription()
    {
        if (sourceCBBInfo == null)
        {
            return null;
        }
        return sourceCBBInfo.getShortDescription();
    }

    @Override
    public Time getCustomBBCopiedOn()
    {
        if (sourceCBBInfo == null)
        {
            return null;
        }
        return this.sourceCBBInfo.getDerivedFromTimeStamp();
    }

    @Override
    public Long getOriginalCustomBBStatus()
    {
        if (sourceCBBInfo == null)
        {
            return null;
        }
        return sourceCBBInfo.getBBStatusChoiceValue();
    }


    /**
     * Only recipe elements can be observed. For a group, the listener is ignored and never
     * receives events.
     */
    public void addPropertyChangeListener(PropertyChangeListener listener)
    {
        if (recipeElementOrGroup instanceof IRecipeElement )
        {
            //only react on changes if the recipeElement is of type IRecipeElement.
            if (!pcs.hasListeners(null))
            {
                // we don't have a listener yet, so add the recipe element listener
                ((IRecipeElement)recipeElementOrGroup).addPropertyChangeListener(recipeElementPropertyChangeListener);
            }
            pcs.addPropertyChangeListener(listener);
        }

    }

    /**
     * Mirrors addPropertyChangeListener: once the last listener is removed, the subscription on
     * the element is dropped.
     */
    public void removePropertyChangeListener(PropertyChangeListener listener)
    {
        if (recipeElementOrGroup instanceof IRecipeElement )
        {
            pcs.removePropertyChangeListener(listener);
            if (!pcs.hasListeners(null))
            {
                //the last listener is removed, so also remove the recipe element listener
                ((IRecipeElement)recipeElementOrGroup)
                        .removePropertyChangeListener(recipeElementPropertyChangeListener);
            }
        }
    }

    @Override
    public String getGroupIdentifier()
    {
        if (sourceGroupInfo == null)
        {
            return null;
        }
        // The group getters go through the custom building block info held by the group info. Only
        // getGroupOriginalElementName reads the group info directly.
        return sourceGroupInfo.getSourceCustomBuildingBlockInfo().getName();
    }
    
    @Override
    public String getGroupRevision()
    {
        if (sourceGroupInfo == null)
        {
            return null;
        }
        return sourceGroupInfo.getSourceCustomBuildingBlockInfo().getRevision();
    }

    @Override
    public String getGroupShortDescription()
    {
        if (sourceGroupInfo == null)
        {
            return null;
        }
        return sourceGroupInfo.getSourceCustomBuildingBlockInfo().getShortDescription();
    }

    @Override
    public String getGroupOriginalElementName()
    {
        if (sourceGroupInfo == null)
        {
            return null;
        }
        return sourceGroupInfo.getOriginalElementName();
    }

    @Override
    public Time getGroupCopiedOn()
    {
        if (sourceGroupInfo == null)
        {
            return null;
        }
        return sourceGroupInfo.getSourceCustomBuildingBlockInfo().getDerivedFromTimeStamp();
    }

    @Override
    public Long getGroupStatus()
    {
        if (sourceGroupInfo == null)
        {
            return null;
        }
        return sourceGroupInfo.getSourceCustomBuildingBlockInfo().getBBStatusChoiceValue();
    }

    //***************** Listener to the Recipe Element Property Changes ***********************************

    /**
     * Observe the changes of {@link IRecipeElement} properties.
     *
     * @param evt property change event, never <code>null</code>
     */
    protected void observeRecipeElementPropertyChange( final PropertyChangeEvent evt )
    {
        // The two checks are independent, so one event is tested against both names. The casts
        // hold because this listener is attached only when the held object is an IRecipeElement.
        if ("sourceCustomBuildingBlockInfo".equals( evt.getPropertyName() ))
        {
            this.sourceCBBInfo = ((IRecipeElement)recipeElementOrGroup).getSourceCustomBuildingBlockInfo();
            // Clearing the cached template makes the next getCustomBB call load the template for
            // the new source.
            this.customBB = null;
            fireCustomBBChanged();
        }
        if ("sourceGroupInfo".equals( evt.getPropertyName()))
        {
            this.sourceGroupInfo = ((IRecipeElement)recipeElementOrGroup).getSourceGroupInfo();
            fireGroupChanged();
        }
    }

    protected void fireCustomBBChanged()
    {
        // Old values are passed as null, so every event fires even when the value is unchanged or
        // null. PropertyChangeSupport suppresses only events whose old and new values are non-null
        // and equal.
        pcs.firePropertyChange("customBBIdentifier", null, getCustomBBIdentifier());
        pcs.firePropertyChange("customBBRevision", null, getCustomBBRevision());
        pcs.firePropertyChange("customBBShortDescription", null, getCustomBBShortDescription());
        pcs.firePropertyChange("customBBCopiedOn", null, getCustomBBCopiedOn());
        pcs.firePropertyChange("originalCustomBBStatus", null, getOriginalCustomBBStatus());
    }

    protected void fireGroupChanged()
    {
        // Property names follow the getters, for example "groupIdentifier" for getGroupIdentifier.
        pcs.firePropertyChange("groupIdentifier", null, getGroupIdentifier());
        pcs.firePropertyChange("groupRevision", null, getGroupRevision());
        pcs.firePropertyChange("groupShortDescription", null, getGroupShortDescription());
        pcs.firePropertyChange("groupCopiedOn", null, getGroupCopiedOn());
        pcs.firePropertyChange("groupStatus", null, getGroupStatus());
    }

    //*******************************************************************************************

    @Override
    public int hashCode()
    {
        // sourceGroupInfo is left out here although equals compares it. Equal objects still hash
        // alike, since they agree on the three hashed fields. sourceCBBInfo can be replaced by a
        // property event, which changes the hash.
        return Objects.hash(recipeElementOrGroup, sourceCBBInfo, systemBB);
    }

    @Override
    public boolean equals( Object obj )
    {
        if (this == obj)
        {
            return true;
        }
        if (obj == null)
        {
            return false;
        }
        // The classes must match exactly, so instances of two different subclasses are never
        // equal, even for the same element.
        if (getClass() != obj.getClass())
        {
            return false;
        }
        AbstractSourceBuildingBlockInformationOfRecipeElementOrGroup other = (AbstractSourceBuildingBlockInformationOfRecipeElementOrGroup)obj;
        return Objects.equals(recipeElementOrGroup, other.recipeElementOrGroup)
                && Objects.equals(sourceCBBInfo, other.sourceCBBInfo)
                && Objects.equals(sourceGroupInfo, other.sourceGroupInfo)
                && Objects.equals(systemBB, other.systemBB);
    }

    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append(recipeElementOrGroup.toString());
        builder.append(" <- ");
        // Example: a custom source named A at revision 2 gives "element <- A,2 <- block". Each
        // missing part prints as "-".
        builder.append(getCustomBBIdentifier() == null ? "-" : getCustomBBIdentifier() + "," + getCustomBBRevision());
        builder.append(" <- ");
        builder.append(systemBB == null ? "-" : systemBB.toString()   );
        return builder.toString();
    }

    public String getUniqueDisplayName()
    {
        // This calls Object's toString, which gives the class name plus the hex of hashCode().
        // That hash is the field-based one above, not an identity hash.
        return super.toString();
    }

}
