package com.ixvedor.atum;

import com.installshield.product.service.product.ProductService;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.platform.win32.Win32RegistryService;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.WizardServices;

import java.util.ResourceBundle;

/**
 * Action that derives the default program folder from earlier vendor installs. It nests under the
 * folder they recorded, if any, and writes the result into the icon product beans.
 */
public class UM_SetProgramFolder extends WizardAction {
  String fileSeparator = System.getProperty("file.separator");
  ResourceBundle bundle = ResourceBundle.getBundle("atum");
  String folder = null;

  /**
   * This method is used to register Required Service to WizardServices interface
   */
  public void build(WizardBuilderSupport support) {
    support.putRequiredService("win32RegistryService");
    support.putRequiredService("SystemUtilService");
  }

  /**
   * This method is used to execute the codes while specific events occur
   */
  public void execute(WizardBeanEvent event) {
    try {
      // Get win32RegistryService facility from WizardServices interface
      WizardServices services = getWizard().getServices();
      Win32RegistryService regService = (Win32RegistryService)services.getService( "win32RegistryService" );

      // String Objects for KEY Usage
      String key1 = "SOFTWARE" + fileSeparator + "IxveDor" + fileSeparator + "AT-View Plus Documentation";
      String key2 = "SOFTWARE" + fileSeparator + "IxveDor" + fileSeparator + "Document";
      String key3 = "SOFTWARE" + fileSeparator + "IxveDor" + fileSeparator + "SwimView";
      String key4 = "SOFTWARE" + fileSeparator + "IxveDor" + fileSeparator + "SwimViewEX";
      String key5 = "SOFTWARE" + fileSeparator + "Allied Telesyn";

      //Folder Object
      String regValue = "";
      
      // check for the existance of SOFTWARE\\IxveDor\\AT-View Plus Documentation
      if (regService.keyExists( 4, key1 )) {
        // Get the AT-View Plus Documentation => Folder's Key value
        regValue = (regService.getStringValue( 4, key1, "Folder", false ));

        // If the value of folder is not empty 
        if (regValue != null && !regValue.equals("")) 
          folder = new String(regValue) + fileSeparator + bundle.getString("defaultFolder");
        else
          folder = bundle.getString("defaultFolder");
      }
      // check for the existance of SOFTWARE\\IxveDor\\Document
      else if (regService.keyExists( 4, key2 )) {
        // Get the Document => Folder's Key value
        regValue = (regService.getStringValue( 4, key2, "Folder", false ));

        // If the value of folder is not empty 
        if (regValue != null && !regValue.equals("")) 
          folder = new String(regValue) + fileSeparator + bundle.getString("defaultFolder");
        else
          folder = bundle.getString("defaultFolder");
      }
      // check for the existance of SOFTWARE\\IxveDor\\SwimView
      else if (regService.keyExists( 4, key3 )) {
        // Get the SwimView => Folder's Key value
        regValue = (regService.getStringValue( 4, key3, "Folder", false ));

        // If the value of folder is not empty 
        if (regValue != null && !regValue.equals("")) 
          folder = new String(regValue) + fileSeparator + bundle.getString("defaultFolder");
        else
          folder = bundle.getString("defaultFolder");
      }
      // check for the existance of SOFTWARE\\IxveDor\\SwimViewEX
      else if (regService.keyExists( 4, key4 )) {
        // Get the SwimViewEX => Folder's Key value
        regValue = (regService.getStringValue( 4, key4, "Folder", false ));

        // If the value of folder is not empty 
        if (regValue != null && !regValue.equals("")) 
          folder = new String(regValue) + fileSeparator + bundle.getString("defaultFolder");
        else
          folder = bundle.getString("defaultFolder");
      }
      // check for the existance of SOFTWARE\\Allied Telesyn
      else if (regService.keyExists( 4, key5 )) {
        // Get the Allied Telesyn => InstallFolder's Key value
        regValue = (regService.getStringValue( 4, key5, "InstallFolder", false ));

        // If the value of folder is not empty 
        if (regValue != null && !regValue.equals("")) 
          folder = new String(regValue) + fileSeparator + bundle.getString("defaultFolder");
        else
          folder = bundle.getString("defaultFolder");
      }
      else {
        // With no earlier install found, the default name is used alone.
        folder = bundle.getString("defaultFolder");
      }//if

      // Reached only if every registry lookup succeeded. On a ServiceException, folder is not
      // written to the beans.
      setIconProperty();

    } catch( ServiceException se ) {
    }
  }//execute()
  
  /**
   * This method is used to get ProductService getService() 
   * for assigning new values of appIcon & readIcon property of ProductBean
   */
  protected void setIconProperty() {
    try { 
      // assign value to ProductService through getService() of WizardAction
      ProductService service = (ProductService) getService( "productService" );	

      // assign value to appIcon of ProductService through setProductBeanProperty()of ProductService
      service.setProductBeanProperty( "/product.xml", "appIcon", "folder", folder );
      service.setProductBeanProperty( "/product.xml", "readIcon", "folder", folder );
    } catch( ServiceException se ) {
      logEvent(this,"ERROR","Can not use ProductService: " + se.toString());
    }
  }//setIconProperty()

}
