package com.talvaria.mes.clientfw.commons.ifc.view;

import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;

import java.awt.Dimension;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

/** A default panel for currently both dialogs (About This System and third party information) used in Client  
 *  (this view is included in the CUI configuration as HTML File parameter - see Client About View). 
 *  The panel represents information as two columns of captions and information
 *  provided as a list of SystemSectionInfo objects by injected IMESSystemInfoService service. */
@SuppressWarnings("java:S1948") /* S1948: Is there a good design not requiring a panel to be serializable? Then we could remove serialVersionUID */
public class BasicAboutPanel extends JPanel {
   private static final long serialVersionUID = 1L;
   private static final Dimension CAPTION_MIN_SIZE = new Dimension(200,0); 
   private static final int GAP = 15;
   private static final int LABELS_MARGIN_SIZE = 2;
   /**
    * Held only in memory and not serialized. It is read by createContent and getHeaderSection, so
    * it must not be null when either is called.
    */
   private final transient List<SystemInfoSection> userInfo;
   
   /**
    * Holds only labels whose entry has a refresher. The timer rewrites exactly these labels;
    * labels whose entry has no refresher keep their first text.
    */
   private transient Map<JLabel,SystemInfoEntry> updateElements = new HashMap<>();
      
   public BasicAboutPanel() {
      super();
      // The default content is the user info taken from IMESSystemInfoService when the panel is
      // constructed.
      userInfo = ServiceFactory.getService(IMESSystemInfoService.class).getUserInfo();
   }
   
   /** Alternative constructor with informations (usually SystemSectionInfo objects set in various configuration files)
    * different that those related to system itself.
    * @param argUserInfo list of SystemInfoSection objects to display */
   public BasicAboutPanel(final List<SystemInfoSection> argUserInfo) {
      super();
      userInfo = argUserInfo;
   }
   
   /** This is where the direct UI sub-element creation occurs. 
    * @param addHeader true to add the panel heading */ 
   public void createContent(final boolean addHeader) {
      this.setOpaque(false);
      GroupLayout layout = new GroupLayout(this);
      this.setLayout(layout); 
      
      // Header and caption groups are not resizable, while the contents group is. Any extra width
      // therefore goes to the information column.
      var headerTitles = layout.createParallelGroup(GroupLayout.Alignment.LEADING, false);      
      var captions = layout.createParallelGroup(GroupLayout.Alignment.LEADING, false);
      var contents = layout.createParallelGroup(GroupLayout.Alignment.LEADING, true);
      var rows = layout.createSequentialGroup();
          
      // A section named "Header" never becomes a caption table. When addHeader is false it is
      // skipped entirely, not shown as a normal section.
      for (SystemInfoSection section : userInfo) {         
         if ("Header".equals(section.getName())) {
            if (addHeader) {
               addHeaders(section, headerTitles, rows);
            }            
         } else {
            addSection(layout, section, captions, contents, rows);
         }
      }
      
      var columns = layout.createSequentialGroup()
              .addGroup(captions)
              .addGroup(contents);
      
      // GroupLayout needs every component placed on both axes. Headers sit in parallel with the
      // two-column block horizontally, and all of them share one vertical sequence.
      layout.setHorizontalGroup(layout.createParallelGroup().addGroup(headerTitles).addGroup(columns));
      layout.setVerticalGroup(rows);
      // The timer starts when the panel gets an ancestor, so refreshing only begins once the panel
      // is in a shown hierarchy.
      this.addAncestorListener(new DisplayValueUpdater());
   }
   
   /** This method allows for returning current head section object to use it in another window 
    * @return head section info object for "Header" section */
   public SystemInfoSection getHeaderSection() {
      // Returns the first "Header" section, or null if there is none.
      for (SystemInfoSection section : userInfo) {         
         if ("Header".equals(section.getName())) {
            return section;
         }
      }
      return null;
   }
   
   private void addHeaders(final SystemInfoSection section,
           final GroupLayout.ParallelGroup title, final GroupLayout.SequentialGroup rows) {
      rows.addGap(GAP); 
      // A Header section must have at least one entry, because get(0) throws on an empty list. The
      // first entry is the title and the rest are subheaders.
      SystemInfoEntry headerEntry = section.getEntries().get(0);
      JLabel headerLabel = new JLabel(headerEntry.getInfo());
      if (headerEntry.getInfoRefresher() != null) {
         updateElements.put(headerLabel, headerEntry);
      }
      headerLabel.setBorder(BorderFactory.createEmptyBorder(LABELS_MARGIN_SIZE, 0, LABELS_MARGIN_SIZE, 0));
      headerLabel.setName("AboutDialogHeaderLabel");
      // Adding the label to the title group and to the row sequence puts it on its own line,
      // spanning the horizontal width.
      title.addComponent(headerLabel);
      rows.addComponent(headerLabel);
      
      for (int i = 1; i < section.getEntries().size(); i++) {
         SystemInfoEntry subHeaderEntry = section.getEntries().get(i);
         JLabel subHeaderLabel = new JLabel(subHeaderEntry.getInfo());
         if (subHeaderEntry.getInfoRefresher() != null) {
            updateElements.put(subHeaderLabel, subHeaderEntry);
         }
         subHeaderLabel.setBorder(BorderFactory.createEmptyBorder(LABELS_MARGIN_SIZE, 0, LABELS_MARGIN_SIZE, 0));
         subHeaderLabel.setName("AboutDialogSubHeaderLabel");
         title.addComponent(subHeaderLabel);
         rows.addComponent(subHeaderLabel);
      }
   }
   
   /** Method that allows for adding a caption-content table (essentially a section 
    * with multiple rows). The table itself is a GroupLayout with two horizontal 
    * groups containing two-elements rows.
    * @param layout grouped layout manager 
    * @param section section info object
    * @param groupCaptionsH caption (left) components group 
    * @param groupContentsH content (right) components group
    * @param rows vertical groups list 
    */
   private void addSection(final GroupLayout layout, final SystemInfoSection section,
           final GroupLayout.ParallelGroup groupCaptionsH, final GroupLayout.ParallelGroup groupContentsH,
           final GroupLayout.SequentialGroup rows) {
      // Each section is preceded by a 15-pixel vertical gap, including the first one.
      rows.addGap(GAP);      
      for (SystemInfoEntry entry : section.getEntries()) {
         addInfoRow(layout, groupCaptionsH, groupContentsH, rows, entry);         
      }
   }
   
   /** Method adds a pair of global labels creating one - two columns - row 
    * of information table. Regular information labels are expandable along the horizontal axis
    * @param layout grouped layout manager 
    * @param groupCaptionsH caption (left) components group 
    * @param groupContentsH content (right) components group
    * @param rows vertical groups list 
    * @param entry information entry row object
    */
   private void addInfoRow(final GroupLayout layout, final GroupLayout.ParallelGroup groupCaptionsH, final GroupLayout.ParallelGroup groupContentsH,
           final GroupLayout.SequentialGroup rows, final SystemInfoEntry entry) {
      // The caption and its info share this parallel group, so both are laid out on the same
      // vertical row.
      var row = layout.createParallelGroup(GroupLayout.Alignment.LEADING, false);
      var captionLabel = new JLabel(entry.getCaption());
      // A minimum width of 200 keeps the caption column from collapsing when space is tight.
      captionLabel.setMinimumSize(CAPTION_MIN_SIZE);
      captionLabel.setBorder(BorderFactory.createEmptyBorder(LABELS_MARGIN_SIZE, 0, LABELS_MARGIN_SIZE, 0));
      captionLabel.setName("AboutDialogLabel_caption");
      groupCaptionsH.addComponent(captionLabel);
      row.addComponent(captionLabel);
      var infoLabel = new JLabel(entry.getInfo());
      infoLabel.setBorder(BorderFactory.createEmptyBorder(LABELS_MARGIN_SIZE, 0, LABELS_MARGIN_SIZE, 0));
      // Error entries get a different component name from regular info labels.
      if (entry.isError()) {
         infoLabel.setName("AboutDialogWarnLabel_info");      
      } else {
         infoLabel.setName("AboutDialogLabel_info");      
      }
      groupContentsH.addComponent(infoLabel);
      row.addComponent(infoLabel);
      rows.addGroup(row);
      if (entry.getInfoRefresher() != null) {
         updateElements.put(infoLabel, entry);
      }
   }
   
   /** Inner class that allows for updating changing field dynamically when the panel is visible. Currently the
    * only way of starting the process is by calling createContent method. Note: the  value fields that are to be
    * dynamically updated have to contain the IRefresher object injected too to return new values.    
    */
   @SuppressWarnings("java:S1948") /* S1948: Is there a good design not requiring a panel to be serializable? Then we could remove serialVersionUID */
   public class DisplayValueUpdater implements AncestorListener  {
      private static final int REFRESH_TIME_MILLIS = 1000;
      
      /**
       * A Swing Timer fires on the event dispatch thread, so setText in refreshFields runs on the
       * UI thread. It ticks every 1000 ms.
       */
      private Timer timer = new Timer(REFRESH_TIME_MILLIS, event -> {refreshFields();});      
      
      @Override
      public void ancestorAdded(final AncestorEvent e) {
        timer.start();        
     }
   
     @Override
     public void ancestorRemoved(final AncestorEvent event) {
        // Stopping on removal means refreshers are not called while the panel is off screen.
        timer.stop();        
     }
   
     @Override
     public void ancestorMoved(final AncestorEvent event) {        
     }

     /** total refresh of known UI dynamic elements using injected refreshers on each second */
     private void refreshFields() {
        // Every registered label is rewritten on each tick, whether or not its value has changed.
        for (Map.Entry<JLabel,SystemInfoEntry> entry : updateElements.entrySet()) {
           entry.getKey().setText(entry.getValue().getInfoFromRefresher());
        }        
     }    
   }
}
