/*
 * A product bean condition that is true when a registry key exists under the chosen hive. It asks
 * the "win32RegistryService" after passing the key through resolveString. build declares that
 * service as required. On a non-Windows target the result is getEvaluate() != 1, and a
 * ServiceException is logged as an error and yields false.
 */
package com.installshield.wizard.platform.win32.registry;

import com.installshield.product.ProductBeanCondition;
import com.installshield.product.ProductBuilderSupport;
import com.installshield.wizard.platform.win32.Win32Platform;
import com.installshield.wizard.platform.win32.Win32RegistryService;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.WizardServices;

import java.util.Dictionary;

public class Win32RegistryKeyExistsProductBeanCondition
	extends ProductBeanCondition
{
	/**
	 * Default hive code 4, shown by the shared hive editor as HKEY_LOCAL_MACHINE.
	 */
	private int hive = 4;
	private String key = "";
	
	public void build( ProductBuilderSupport support )
	{
		super.build( support );
		support.putRequiredService( "win32RegistryService" );
	}
	
	public Dictionary buildCategories()
	{
		Dictionary d = super.buildCategories();
		d.put( "win32ppk", "" );
		
		return d;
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
		// The message uses the unresolved key text.
		if ( getEvaluate() == 1 )
			return( key + " must exist" );
		else
			return( key + " must NOT exist" );
	}
	
	protected boolean evaluateTrueCondition()
	{
		if ( !Win32Platform.targetIsWindowsMachine() )
			return( getEvaluate() != 1 );
		
		try
		{
			WizardServices ws = getProductBean().getServices();
			
			Win32RegistryService reg = 
				(Win32RegistryService)ws.getService( "win32RegistryService" );
				
			// Only the key's presence is tested; no value name is involved.
			return( reg.keyExists( hive, ws.resolveString( key ) ) );
		}
		catch( ServiceException e )
		{
			// Logged at "err" level, unlike the "wrn" level the DWORD comparison uses for the same
			// exception.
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
	
	public void setHive( int h )
	{
		hive = h;
	}
	
	public void setKey( String k )
	{
		key = k;
	}
}
