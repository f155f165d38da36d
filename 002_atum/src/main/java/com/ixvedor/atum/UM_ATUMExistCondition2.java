/*
 * Decides a wizard condition by asking the registry service whether one product UID has at least
 * one registered software object. build declares the service, evaluateTrueCondition passes the UID
 * through isInstalled to checkVersionKey, and describe shapes the text from the evaluate setting.
 */
package com.ixvedor.atum;

import com.installshield.product.SoftwareObject;
import com.installshield.product.service.registry.RegistryService;
import com.installshield.wizard.WizardBeanCondition;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.WizardServices;

public class UM_ATUMExistCondition2 
extends WizardBeanCondition {
    public UM_ATUMExistCondition2() {
    }

    public void build(WizardBuilderSupport support) {
        // This name must match the one checkVersionKey passes to getService.
        support.putRequiredService("registryService");
    }

    public String defaultName() 
    {
        return "AT-Upgrade Manager Exist Condition";
    }

    public String describe() 
    {
        String text = "AT-Upgrade Manager must ";
        // An evaluate value of 2 inserts "not ", turning the requirement into absence.
        if (getEvaluate() == 2) {
            text = text + "not ";
        }
        text = text + "(installed) exist.";
        return text;
    }

    public synchronized boolean evaluateTrueCondition() 
    {
	// True exactly when checkVersionKey finds the UID registered.
	if (isInstalled("ProductAVUpgradeManagerV17AlliedTelesis"))
	    return true;
	else
	    return false;
    }

    private boolean isInstalled(String keyUID)
    {
	boolean existKey = false;	   
	existKey = checkVersionKey(keyUID);
	if(existKey)
	    {
		return true;
	    }
	else
	    {
		return false;
	    } 
    }

    private boolean checkVersionKey(String UID)
    {
	int instanceCount = 0;
	try {
	    WizardServices wizServicesUID = getWizardBean().getWizard().getServices();
	    RegistryService regServiceUID = (RegistryService)wizServicesUID.getService("registryService");
	    // An empty result array gives a count of zero and therefore false.
	    SoftwareObject softObjChkUID[] = regServiceUID.getSoftwareObjects(UID);
	    instanceCount = softObjChkUID.length;
	    return(instanceCount > 0);				
	}
	catch(ServiceException se) {
	    // A service failure is logged and read as not installed.
	    logEvent(this, "ERROR","Can not use RegistryService: " + se.toString());
	    return(false);
	}
    }
}
