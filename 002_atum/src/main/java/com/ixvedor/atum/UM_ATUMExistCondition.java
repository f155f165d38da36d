/*
 * Decides a wizard condition by asking the registry service whether any of five product UIDs has
 * at least one registered software object. build declares that service as required.
 * evaluateTrueCondition tries the UIDs in turn, each through isInstalled and checkVersionKey, and
 * describe builds the condition's text from the evaluate setting.
 */
package com.ixvedor.atum;

import com.installshield.product.SoftwareObject;
import com.installshield.product.service.registry.RegistryService;
import com.installshield.wizard.WizardBeanCondition;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.WizardServices;

// Use Registry to determine if Upgrade Manager exists
public class UM_ATUMExistCondition 
extends WizardBeanCondition {
public UM_ATUMExistCondition() {
    }

    public void build(WizardBuilderSupport support) {
        // checkVersionKey looks the service up under this same name, so the two strings must stay
        // equal.
        support.putRequiredService("registryService");
    }

    public String defaultName() 
    {
        return "AT-Upgrade Manager Exist Condition";
    }

    public String describe() 
    {
        String text = "AT-Upgrade Manager must ";
        // When getEvaluate() returns 2 the text reads "must not (installed) exist."; any other
        // value gives the positive form.
        if (getEvaluate() == 2) {
            text = text + "not ";
        }
        text = text + "(installed) exist.";
        return text;
    }

    public synchronized boolean evaluateTrueCondition() 
    {
    

	// The || chain stops at the first UID found, so later UIDs are queried only while every
	// earlier one is absent; the result is true if any of the five is registered.
	if (isInstalled("ProductATUpgradeManagerV12AlliedTelesyn")||isInstalled("ProductATUpgradeManagerV13AlliedTelesyn")||
	    isInstalled("ProductATUpgradeManagerV14AlliedTelesyn")||isInstalled("ProductAVUpgradeManagerV15AlliedTelesyn")||
	    isInstalled("ProductAVUpgradeManagerV16AlliedTelesis"))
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
	    // The service is looked up again on every call; a UID counts as installed when at least
	    // one software object is registered under it.
	    SoftwareObject softObjChkUID[] = regServiceUID.getSoftwareObjects(UID);
	    instanceCount = softObjChkUID.length;
	    return(instanceCount > 0);				
	}
	catch(ServiceException se) {
	    // A failed lookup is logged and counted as not installed, so a service failure for one UID
	    // makes only that UID look absent.
	    logEvent(this, "ERROR","Can not use RegistryService: " + se.toString());
	    return(false);
	}
    }
}
