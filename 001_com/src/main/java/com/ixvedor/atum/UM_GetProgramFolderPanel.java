package com.ixvedor.atum;

import com.installshield.product.service.product.ProductService;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.awt.AWTWizardUI;
import com.installshield.wizard.awt.ColumnConstraints;
import com.installshield.wizard.awt.ColumnLayout;
import com.installshield.wizard.awt.FlowLabel;
import com.installshield.wizard.awt.InsetsPanel;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizardx.panels.ExtendedWizardPanel;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.List;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;

/**
 * Wizard panel that asks for the program folder for the shortcuts and, on English locales, lists
 * the folders already in the user's Programs menu. The chosen name is pushed into the appIcon and
 * readIcon product beans.
 */
public class UM_GetProgramFolderPanel extends ExtendedWizardPanel 
                                   implements ItemListener {
  /**
   * Upper bound on the folder name length, enforced per insert by CustomStyledDocument.
   */
  private final int MAX_CHAR_LENGTH = 180;
  private AWTWizardUI ui = null;
  String fileSeparator = System.getProperty("file.separator");
  ResourceBundle bundle = ResourceBundle.getBundle("atum");

  JTextField txtProgramFolder = null;
  List list = null;
  /**
   * The locale is read once, when the panel is constructed, so the English-only list depends on
   * the default locale at that moment.
   */
  Locale locCurrentLanguage = java.util.Locale.getDefault();
  String strCurrentLanguage = locCurrentLanguage.toString();

  /**
   * This method is used to assign createUI() of WizardBeanEvent
   */
  public void createUI(WizardBeanEvent event) {
    super.createUI(event);
  }//createUI()

  /**
   * This method is used to register the inner classes with WizardBuilderSupport
   */
  public void build(WizardBuilderSupport support) {
    try {
      // The inner classes are named by their binary names ($ form) so the builder packages them
      // with the panel; without this they would be absent at install time.
      support.putClass( "com.ixvedor.atum.UM_GetProgramFolderPanel$CustomDocumentListener" );
      support.putClass( "com.ixvedor.atum.UM_GetProgramFolderPanel$CustomStyledDocument" );
    }
    catch( IOException ioProb ) {
      // A failure here is only printed, and the build carries on.
      ioProb.printStackTrace();
    }
  }//build()

  /**
   * This method is used to initialize the Panel
   */
  public void initialize() {
    super.initialize();

    InsetsPanel pane0 = new InsetsPanel();
    pane0.setInsets(new Insets(0,0,10,10));
    FlowLabel msg = new FlowLabel(bundle.getString("msgSelectFolder"));
    pane0.add(msg);

    ColumnConstraints c = new ColumnConstraints(1,2);

    Panel pane1 = new java.awt.Panel(new ColumnLayout(5));
    pane1.setBackground( SystemColor.control );     
    pane1.setForeground( SystemColor.controlText ); 

    msg = new FlowLabel(bundle.getString("captionProgramFolder"));
    pane1.add(msg, c);

    // Default Folder's name
    txtProgramFolder = new JTextField( new CustomStyledDocument(), bundle.getString("defaultFolder"), 0 );
    // The listener keeps Next in step with the text as it is edited. It reads ui, which is only
    // set in entered(), and does nothing without it.
    txtProgramFolder.getDocument().addDocumentListener( new CustomDocumentListener() );
    pane1.add(txtProgramFolder, c);

    // The existing-folder list is built only when the locale string starts with "en". On other
    // locales list stays null and itemStateChanged is never registered.
    if (strCurrentLanguage.startsWith("en")) // English
    {
      msg = new FlowLabel(bundle.getString("captionExistFolder"));
      pane1.add(msg, c);

      // The list gets its own constraints, created after the caption, so only the list uses them.
      c = new ColumnConstraints(1,4);
      
      // Add the list of existing program folders
      list = getListItems();
      list.addItemListener(this);
      pane1.add(list, c);
    }

    // Combine all Components into Main Container
    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(pane0, BorderLayout.NORTH);
    getContentPane().add(pane1, BorderLayout.CENTER);

    // The default folder is stored in the product beans right away, so it is set even if the panel
    // is never left through exited().
    setIconProperty();
  }// initialize()

  /**
   * This method is used to get the ListItems for Windows' Platfrom
   */
  protected List getListItems()
  {
    List l = null;

    String osName = System.getProperty( "os.name" );    
    // The two Windows branches build the same path. The per-user Start Menu is taken as a sibling
    // of the home folder, named after user.name. For example, a home of C:\Documents and
    // Settings\me gives C:\Documents and Settings\<user.name>\Start Menu\Programs.
    if (osName.equals("Windows 2000"))
    {
      // Get "HOME" value
      String folderName = resolveString("$D(home)");      

      // Start menu of the current user, next to the "HOME" folder
      int folderIndex = folderName.lastIndexOf(fileSeparator);
      // listFiles() returns null when the path is missing or not a directory. It is replaced with
      // an empty array so the loop below runs zero times.
      File f[] = new File(folderName.substring(0, folderIndex) + fileSeparator + 
                          System.getProperty("user.name") + fileSeparator + 
                          "Start Menu" + fileSeparator + 
                          "Programs").listFiles();
      if (f == null)
        f = new File[0];

      // The row count is set one below the number of entries. Only directories are added, so plain
      // files in the Programs folder are skipped.
      l = new List(f.length-1, false);
      for (int ctr = 0; ctr < f.length; ctr++) 
      {
        if (f[ctr].isDirectory())
          l.add(f[ctr].getName());
      }//for
    }
    else if (osName.equals("Windows XP"))
    {
      // Get "HOME" value
      String folderName = resolveString("$D(home)");      

      // Start menu of the current user, next to the "HOME" folder
      int folderIndex = folderName.lastIndexOf(fileSeparator);
      File f[] = new File(folderName.substring(0, folderIndex) + fileSeparator + 
                          System.getProperty("user.name") + fileSeparator + 
                          "Start Menu" + fileSeparator + 
                          "Programs").listFiles();
      if (f == null)
        f = new File[0];

      l = new List(f.length-1, false);
      for (int ctr = 0; ctr < f.length; ctr++) 
      {
        if (f[ctr].isDirectory())
          l.add(f[ctr].getName());
      }//for
    }
    else
    {
      // On any other OS name, the Administrator profile's Start Menu under os_main is used instead
      // of the current user's.
      File f[] = new File(resolveString("$D(os_main)") + fileSeparator + 
                          "Profiles" + fileSeparator + 
                          "Administrator" + fileSeparator + 
                          "Start Menu" + fileSeparator + 
                          "Programs").listFiles();
      if (f == null)
        f = new File[0];

      l = new List(f.length-1, false);
      for (int ctr = 0; ctr < f.length; ctr++) 
      {
        if (f[ctr].isDirectory())
          l.add(f[ctr].getName());
      }//for
    }

    return l;
  }//getListItems()

  /**
   * This method is used to add itemStateChanged behaviour to List
   */
  public void itemStateChanged(ItemEvent e) {
    // For a java.awt.List, the event item is the Integer index of the selected row. It is turned
    // back into an int to fetch the row text.
    int index = Integer.parseInt(e.getItem() + "");
    // Picking an entry overwrites whatever was typed. The document listener then re-enables Next.
    txtProgramFolder.setText( list.getItem(index).trim());
  }//itemStateChanged()

  /**
   * This method is used to assign new value to appIcon property
   */
  protected void setIconProperty() {        
    try { 
      // assign value to ProductService
      ProductService service = (ProductService) getService( "productService" );	
      // assign value to appIcon of ProductService
      service.setProductBeanProperty( "/product.xml", "appIcon", "folder", txtProgramFolder.getText() );
      service.setProductBeanProperty( "/product.xml", "readIcon", "folder", txtProgramFolder.getText() );
    } 
    catch( ServiceException se ) {
      logEvent(this,"ERROR","Can not use ProductService: " + se.toString());
    }
  }//setIconProperty()

  /**
   * This method is used to add entered behaviour of ExtendedWizardPanel
   */
  public boolean entered(WizardBeanEvent event) {
    // ui is kept only when the wizard runs with the AWT UI. The Next-button handling here and in
    // the listener is skipped without it.
    if ( event.getUserInterface() instanceof AWTWizardUI )
      ui = ( AWTWizardUI ) event.getUserInterface();
      
    // if the textfield for the designated folder is empty
    // then disabled the "next" button
    if (ui != null && txtProgramFolder.getText().trim().equals(""))
      ui.getNavigationController().next().setEnabled(false);
    txtProgramFolder.grabFocus();
    return true;
  }//entered()
  
  /**
   * This method is used to add exited behaviour of ExtendedWizardPanel
   */
  public void exited(WizardBeanEvent event) {
    // Runs when the panel is left, so the final edited text is what reaches the product beans.
    setIconProperty();
  }//exited()

  /**
   * This method is used to validate the name of the Folder
   */
  public boolean queryExit(WizardBeanEvent event) {
    // Characters not allowed in the folder name
    String strInvalidList[] = { ";", "+", "!", "@", "#", "$", "%", "^", "&", "(", 
                                ")", "=", "{", "}", "[", "]", "'", ",", "*", "?", 
                                "\"", "<", ">", "|", "~", "`", "\\", ".", ":", "/" }; 
    String str = txtProgramFolder.getText();
    for (int ctr = 0; ctr < strInvalidList.length; ctr++)
    {
      if (str.indexOf(strInvalidList[ctr]) > -1)
      {
        // Stops at the first forbidden character found, so the message is shown once.
        Toolkit.getDefaultToolkit().beep( );
        showErrorMsg(bundle.getString("installTitle"), bundle.getString("invalidProgramFolder"));
        return false;
      }//if
    }//for

    return true;
  }//queryExit()

  /**
   * This method is used to reset panel GUI's using current active wizard panel 
   */
  protected void resetUI() {
    // The content is cleared before createUI rebuilds it, so components are not added twice. The
    // frame is then revalidated to lay them out again.
    getContentPane().removeAll();
    createUI(null);
    (( AWTWizardUI ) getWizard().getUI()).getFrame().validate();
  }//resetUI()

  // Limits the text to MAX_CHAR_LENGTH characters
  class CustomStyledDocument extends DefaultStyledDocument
  {
    public CustomStyledDocument( ) { }

    /**
     * Rejects the whole insert, rather than truncating it, when the result would exceed
     * MAX_CHAR_LENGTH. For example, 178 existing characters plus a 3-character paste is refused
     * with a beep.
     */
    public void insertString( int offs, String str, AttributeSet attrs ) throws BadLocationException
    {
      if( getLength() + str.length() <= MAX_CHAR_LENGTH )
        super.insertString(offs, str, attrs);            
      else
        Toolkit.getDefaultToolkit().beep( );
    }
  }//CustomStyledDocument

  /**
   * This method is used to display error message
   */
  private void showErrorMsg(String title, String msg) {
    try {
      // The 4 is passed through unchanged as the message type to displayUserMessage.
      getWizard().getServices().displayUserMessage( title, msg, 4 );
    } 
    catch (Exception e) {
      // Any failure to show the message stops the wizard with an Error, rather than letting it
      // continue without informing the user.
      throw new Error();
    }
  }//showErrorMsg()

  // Enables the "next" button only while the folder name is not blank
  class CustomDocumentListener implements DocumentListener 
  {
    public void insertUpdate( DocumentEvent e) { checkContent(e); }
    public void removeUpdate( DocumentEvent e) { checkContent(e); }
    public void changedUpdate( DocumentEvent e) { checkContent(e); }
    /**
     * Only the final text matters, so all three kinds of change share one check.
     */
    private void checkContent(DocumentEvent e) 
    {
      if (ui == null)
        return;
      if (txtProgramFolder.getText().trim().equals(""))
        ui.getNavigationController().next().setEnabled(false);
      else
        ui.getNavigationController().next().setEnabled(true);
    } // checkContent
  }
}
