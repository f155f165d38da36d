package com.installshield.wizard.platform.win32.registry;

import com.installshield.wizard.WizardBeanCondition;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.platform.win32.Win32Platform;
import com.installshield.wizard.platform.win32.Win32RegistryService;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.WizardServices;

/**
 * Wizard bean condition that checks whether a registry key exists under the chosen hive. It is the
 * wizard twin of Win32RegistryKeyExistsProductBeanCondition.
 */
public class Win32RegistryKeyExistsWizardBeanCondition
	extends WizardBeanCondition
{
	/**
	 * Win32RegistryInfoUtils shows 4 as HKEY_LOCAL_MACHINE.
	 */
	private int hive = 4;
	private String key = "";
	
	public void build( WizardBuilderSupport support )
	{
		super.build( support );
		// evaluateTrueCondition looks the service up under this name.
		support.putRequiredService( "win32RegistryService" );
	}
	
	/**
	 * Returns the default name for this bean.
	 */
	public String defaultName()
	{
		return( "Win32RegistryKeyExists" );
	}
									
	/**
	 * Return a description of this bean.
	 *
	 * @return				The description of this bean 
	 */
	public String describe()
	{
		if ( getEvaluate() == 1 )
			return( key + " must exist" );
		else
			return( key + " must NOT exist" );
	}
	
	protected boolean evaluateTrueCondition()
	{
		// Off Windows the registry is not consulted, as in the product twin.
		if ( !Win32Platform.targetIsWindowsMachine() )
			return( getEvaluate() != 1 );
		
		try
		{
			WizardServices ws = getWizardBean().getWizard().getServices();
			
			Win32RegistryService reg = 
				(Win32RegistryService)ws.getService( "win32RegistryService" );
				
			// The key is resolved at each evaluation, so a key built from a property sees that
			// property's current value.
			return( reg.keyExists( hive, ws.resolveString( key ) ) );
		}
		catch( ServiceException e )
		{
			// Logged as an error, where the DWORD twin logs a warning; either way the
			// true-condition is false.
			logEvent( this, "err", e );
			return( false );
		}
	}
		
	public int getHive()
	{
		return( hive );
	}
	
	public String getKey()
	{
		return( key );
	}
	
	/**
	 * Keys are looked up under this hive only: a key stored under 4 is not found under 3.
	 */
	public void setHive( int h )
	{
		hive = h;
	}
	
	public void setKey( String k )
	{
		key = k;
	}
}
