package com.ixvedor.atum;

import com.installshield.product.SoftwareObject;
import com.installshield.product.service.registry.RegistryService;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.awt.AWTWizardUI;
import com.installshield.wizard.awt.ColumnConstraints;
import com.installshield.wizard.awt.ColumnLayout;
import com.installshield.wizard.awt.FlowLabel;
import com.installshield.wizard.platform.win32.Win32RegistryService;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.WizardServices;
import com.installshield.wizardx.panels.ExtendedWizardPanel;

import java.awt.BorderLayout;
import java.awt.Panel;
import java.awt.SystemColor;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;

/**
 * Summary panel shown before install: the destination, the program folder on Windows, and whether
 * a prior ATView-family product was found.
 */
public class UM_InstallPreviewPanel extends ExtendedWizardPanel {
  String fileSeparator = System.getProperty("file.separator");
  ResourceBundle bundle = ResourceBundle.getBundle("atum");

  /**
   * This method is used to register Required Services to WizardBuilderSupport
   */
  public void build( WizardBuilderSupport support ) 
  {
    // These services are declared so they are bundled; isATViewInstalled looks up two of them by
    // these exact names.
    support.putRequiredService("win32RegistryService");
    support.putRequiredService("SystemUtilService");
    support.putRequiredService("registryService");
  }

  public void createUI(WizardBeanEvent event) {
    super.createUI(event);
  }

  /**
   * This method is used to build the summary of the install settings
   */
  public void initialize() 
  {
    super.initialize();

    // The Program Folder is shown only if the OS's name starts with "window"
    String win = "window";
    String osName = System.getProperty("os.name");
    // Case-insensitive match of the first 6 characters, so both "Windows XP" and "windows" count.
    boolean bWin = win.regionMatches(true, 0, osName, 0, 6);

    ColumnConstraints c = new ColumnConstraints(1,2);  
    Panel pane = new Panel( new ColumnLayout() );        
    pane.setBackground( SystemColor.control );
    pane.setForeground( SystemColor.controlText );
    
    // A tab label is used as a blank spacer row between groups.
    pane.add(addLabel("\t"), c);
    pane.add(addLabel(bundle.getString("captionDestination")), c);

    // If there is a literal string here, it will be used. 
    if (System.getProperty("ATUM_FOLDER_SLASH").length() != 0)
    {
      pane.add(addLabel(System.getProperty("ATUM_FOLDER_SLASH")), c);
    }
    else
    {
      pane.add(addLabel(resolveString("$P(absoluteInstallLocation)")), c);
    }//if

    // Put in System property 
    System.setProperty("ATUM_LOCATION", resolveString("$P(absoluteInstallLocation)"));


    if (bWin)
    {
      pane.add(addLabel("\t"), c);
      pane.add( addLabel(bundle.getString("captionProgramFolder")), c );
      pane.add( addLabel(resolveString("$P(appIcon.folder)")), c );
    }
            
    // The ATView 2 State Captions
    pane.add( addLabel("\t"),                   c );
    pane.add( addLabel(bundle.getString("captionATV")), c );
    pane.add( addLabel(isATViewInstalled() ? bundle.getString("captionInstall") : bundle.getString("captionNotInstall")), c);

    // Combine all Components into Main Container
    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(pane, BorderLayout.CENTER);
  }

  // The helpful method
  protected FlowLabel addLabel( String str ) {  
    return( new FlowLabel(str) );
  }

  /**
   * This method is used to add entered behaviour of ExtendedWizardPanel
   */
  public boolean entered(WizardBeanEvent event) {
    // The panel is rebuilt on every entry, so values changed on earlier panels, such as
    // appIcon.folder, are picked up.
    resetUI();
    return true;
  }
  
  /**
   * This method is used to reset panel GUI's using current active wizard panel 
   */
  protected void  resetUI() {
    getContentPane().removeAll();
    createUI(null);
    (( AWTWizardUI ) getWizard().getUI()).getFrame().validate();
  }

  /**
   * This method is used to identify install SwimView or not
   */
  public boolean isATViewInstalled()
  {
    try 
    {
      // Get OS's Name to decide whether to check the Windows Registry or the product registry
      String win = "window";
      String osName = System.getProperty("os.name");
      boolean bWin = win.regionMatches(true, 0, osName, 0, 6);

      // the following code were using for WINDOWS platform using native Windows Registry 
      if (bWin)
      {
        WizardServices services = getWizard().getServices();
        Win32RegistryService regService = (Win32RegistryService)services.getService( "win32RegistryService" );
        
        // check for the existance of SOFTWARE\\IxveDor\\SwimView
        // check for the existance of SOFTWARE\\IxveDor\\SwimViewEX
        String key1 = "SOFTWARE" + fileSeparator + "IxveDor" + fileSeparator + "SwimView";
        String key2 = "SOFTWARE" + fileSeparator + "IxveDor" + fileSeparator + "SwimViewEX";

        if (regService.keyExists( 4, key1 ) ||
            regService.keyExists( 4, key2 ) )
          return true;
        else
          return false;
      }
      else
      {
        // On other OSes, the product registry is searched for any of these UIDs.
        String keyUID[] = {"49cbc6318cb248cfceaa372fd2623612", "ProductATViewPlusApplicationV21AlliedTelesyn",
                                 "ProductATViewPlusApplicationV22AlliedTelesyn",
                                 "ProductATViewPlusApplicationV23AlliedTelesyn",
                                 "ProductATViewPlusApplicationV24AlliedTelesyn",
                                 "ProductATViewPlusApplicationV30AlliedTelesyn",
                                 "ProductATViewPlusApplicationV31AlliedTelesyn",
                                 "ProductATViewPlusApplicationV32AlliedTelesyn",
                                 "ProductAlliedViewEMSApplicationV33AlliedTelesyn",
                                 "ProductAlliedViewEMSApplicationV34AlliedTelesyn",
                                 "ProductAlliedViewEMSApplicationV35AlliedTelesyn",
                                 "ProductAlliedViewEMSApplicationV36AlliedTelesyn",
                                 "ProductAlliedViewEMSApplicationV37AlliedTelesis",
                                 "ProductAlliedViewEMSApplicationV38AlliedTelesis",
                                 "ProductAlliedViewEMSApplicationV39AlliedTelesis"
                               };

        boolean boolExistKey = false;
        for (int ctr = 0; ctr < keyUID.length; ctr++)
        {
          boolExistKey = checkVersionKey(keyUID[ctr]);
          // if there is one of the version is installed, then no need to check others
          if (boolExistKey) 
            return boolExistKey; 
        }

        return boolExistKey;       
      }//if
    }
    catch( ServiceException se )
    {
      // A service failure is reported in a dialog, and the product is then treated as not
      // installed.
      JOptionPane.showMessageDialog(null, se.getMessage() + "\r\n", "", JOptionPane.ERROR_MESSAGE);
    }

    return false;  
  }//isATViewInstalled()

  // Check for the existance of KEY_UID
  private boolean checkVersionKey(String strUID)
  {
    int intInstanceCount = 0;
    try
    {
      WizardServices wizServicesUID = getWizard().getServices();
      RegistryService regServiceUID = ( RegistryService ) wizServicesUID.getService( "registryService" );
      SoftwareObject softObjChkUID[] = regServiceUID.getSoftwareObjects(strUID);
    
      intInstanceCount = softObjChkUID.length;

      if (intInstanceCount > 0)
        return true;
      else
        return false;    
    }
    catch(ServiceException se)
    {
      logEvent(this,"ERROR","Can not use RegistryService: " + se.toString()); 
    }

    return false;  
  }//checkVersionKey()
}
