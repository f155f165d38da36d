/*
 * Decides a wizard bean's condition by reading a 32-bit registry value and comparing it with
 * compareValue, using the operation codes defined on the product condition. build declares the
 * registry service, and evaluateTrueCondition later looks it up under that same name, resolves key
 * and valueName, reads the value and applies the chosen operation. When the target is not Windows,
 * or the lookup throws ServiceException, no comparison is made.
 */
package com.installshield.wizard.platform.win32.registry;

import com.installshield.wizard.WizardBeanCondition;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.platform.win32.Win32Platform;
import com.installshield.wizard.platform.win32.Win32RegistryService;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.WizardServices;

/**
 * Wizard bean condition that compares a DWORD read from the registry with compareValue. It is the
 * wizard twin of Win32RegistryDwordComparisonProductBeanCondition and takes the same operation
 * codes.
 */
public class Win32RegistryDwordComparisonWizardBeanCondition
	extends WizardBeanCondition
{
	/**
	 * Defaults to 4, which the bean info's hive choices list as HKEY_LOCAL_MACHINE.
	 */
	private int hive = 4;
	private String key = "";
	private String valueName = "";
	
	/**
	 * Codes 0 to 4 are Equal, Greater Than, Greater Equal, Less Than and Less Equal, as the bean
	 * info lists them.
	 */
	private int operation = Win32RegistryDwordComparisonProductBeanCondition.COMPARE_EQUAL;
	private int compareValue = 0;

	public void build( WizardBuilderSupport support )
	{
		super.build( support );
		support.putRequiredService( "win32RegistryService" );
	}
	
	/**
	 * Returns the default name for this bean.
	 */
	public String defaultName()
	{
		return( "Win32RegistryDwordComparison" );
	}
									
	/**
	 * Return a description of this bean.
	 *
	 * @return				The description of this bean 
	 */
	public String describe()
	{
		// An evaluate of 1 means the condition must hold; any other value gives the NOT wording.
		if ( getEvaluate() == 1 )
			return( valueName + " must match " + getCompareValue() );
		else
			return( valueName + " must NOT match " + getCompareValue() );
	}
	
	/**
	 * With evaluate 1 the off-Windows branch returns false, and with 2 it returns true, so a
	 * caller that inverts the result for 2 (as ProductBeanCondition.evaluate does) ends with false
	 * either way.
	 */
	protected boolean evaluateTrueCondition()
	{
		// Off Windows no registry is read, as in the product twin.
		if ( !Win32Platform.targetIsWindowsMachine() )
			return( getEvaluate() != 1 );
		
		// Stays false when the lookup fails or operation matches none of the five codes.
		boolean eval = false;
		
		try
		{
			WizardServices ws = getWizardBean().getWizard().getServices();
			
			Win32RegistryService reg = 
				(Win32RegistryService)ws.getService( "win32RegistryService" );
				
			int value = reg.get32BitValue( hive, ws.resolveString( key ), ws.resolveString( valueName ) );
			
			// Example with value 5: compareValue 4 makes Greater Than and Greater Equal true, 5
			// makes Equal, Greater Equal and Less Equal true, and 6 makes Less Than and Less Equal
			// true.
			if ( operation == Win32RegistryDwordComparisonProductBeanCondition.COMPARE_EQUAL )
				eval = (value == compareValue);
			else if ( operation == Win32RegistryDwordComparisonProductBeanCondition.COMPARE_GREATER_THAN )
				eval = (value > compareValue);
			else if ( operation == Win32RegistryDwordComparisonProductBeanCondition.COMPARE_GREATER_EQUAL )
				eval = (value >= compareValue);
			else if ( operation == Win32RegistryDwordComparisonProductBeanCondition.COMPARE_LESS_THAN )
				eval = (value < compareValue);
			else if ( operation == Win32RegistryDwordComparisonProductBeanCondition.COMPARE_LESS_EQUAL )
				eval = (value <= compareValue);
		}
		catch( ServiceException e )
		{
			// The warning is logged and eval stays false, so a missing value reads as the
			// condition not holding.
			logEvent( this, "wrn", e );
		}
		
		return( eval );
	}
		
	public int getCompareValue()
	{
		return( compareValue );
	}
	
	public int getHive()
	{
		return( hive );
	}
	
	public String getKey()
	{
		return( key );
	}
	
	public int getOperation()
	{
		return( operation );
	}
	
	public String getValueName()
	{
		return( valueName );
	}
	
	public void setCompareValue( int v )
	{
		compareValue = v;
	}
	
	public void setHive( int h )
	{
		hive = h;
	}
	
	public void setKey( String k )
	{
		key = k;
	}
	
	/**
	 * No range check: a code outside 0 to 4 makes every evaluation false.
	 */
	public void setOperation( int o )
	{
		operation = o;
	}
	
	public void setValueName( String vn )
	{
		valueName = vn;
	}
}
