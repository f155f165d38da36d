/*
 * A product bean condition that reads a 32-bit registry value through the "win32RegistryService"
 * and compares it with compareValue using the operation code. build declares that service as
 * required so it can be obtained when evaluateTrueCondition runs. The key and value name pass
 * through resolveString before the lookup. On a non-Windows target no registry is read and the
 * result is getEvaluate() != 1. A ServiceException is logged as a warning and the condition yields
 * false.
 */
package com.installshield.wizard.platform.win32.registry;

import com.installshield.product.ProductBeanCondition;
import com.installshield.product.ProductBuilderSupport;
import com.installshield.wizard.platform.win32.Win32Platform;
import com.installshield.wizard.platform.win32.Win32RegistryService;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.WizardServices;

import java.util.Dictionary;

public class Win32RegistryDwordComparisonProductBeanCondition
	extends ProductBeanCondition
{
	/**
	 * operation holds one of these codes; the wizard condition and both BeanInfos take them from
	 * here.
	 */
	public static final int COMPARE_EQUAL = 0;
	public static final int COMPARE_GREATER_THAN = 1;
	public static final int COMPARE_GREATER_EQUAL = 2;
	public static final int COMPARE_LESS_THAN = 3;
	public static final int COMPARE_LESS_EQUAL = 4;
	
	/**
	 * Default hive code 4, which the shared hive editor labels HKEY_LOCAL_MACHINE.
	 */
	private int hive = 4;
	private String key = "";
	private String valueName = "";
	
	/**
	 * By default the condition tests value == 0.
	 */
	private int operation = COMPARE_EQUAL;
	private int compareValue = 0;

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
		return( "Win32RegistryDwordComparison" );
	}
									
	/**
	 * Return a description of this bean.
	 *
	 * @return				The description of this bean 
	 */
	public String describe()
	{
		// The text uses the unresolved valueName, and its wording is the same for every operation
		// code.
		if ( getEvaluate() == 1 )
			return( valueName + " must match " + getCompareValue() );
		else
			return( valueName + " must NOT match " + getCompareValue() );
	}
	
	protected boolean evaluateTrueCondition()
	{
		// Off Windows the result depends only on the evaluate setting: evaluate 1 gives false, any
		// other value gives true.
		if ( !Win32Platform.targetIsWindowsMachine() )
			return( getEvaluate() != 1 );
		
		boolean eval = false;
		
		try
		{
			WizardServices ws = getProductBean().getServices();
			
			Win32RegistryService reg = 
				(Win32RegistryService)ws.getService( "win32RegistryService" );
				
			// The value comes back as a Java int, so every comparison below is a signed 32-bit
			// comparison.
			int value = reg.get32BitValue( hive, ws.resolveString( key ), ws.resolveString( valueName ) );
			
			// Example: value 5 with compareValue 3 gives true for COMPARE_GREATER_THAN and false
			// for COMPARE_LESS_EQUAL. A code outside 0 to 4 matches no branch and leaves eval
			// false.
			if ( operation == COMPARE_EQUAL )
				eval = (value == compareValue);
			else if ( operation == COMPARE_GREATER_THAN )
				eval = (value > compareValue);
			else if ( operation == COMPARE_GREATER_EQUAL )
				eval = (value >= compareValue);
			else if ( operation == COMPARE_LESS_THAN )
				eval = (value < compareValue);
			else if ( operation == COMPARE_LESS_EQUAL )
				eval = (value <= compareValue);
		}
		catch( ServiceException e )
		{
			// After the warning is logged, eval is still false and that is returned.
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
	
	public void setOperation( int o )
	{
		operation = o;
	}
	
	public void setValueName( String vn )
	{
		valueName = vn;
	}
}
