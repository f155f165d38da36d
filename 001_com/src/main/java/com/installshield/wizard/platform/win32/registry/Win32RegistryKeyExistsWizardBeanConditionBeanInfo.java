/*
 * Builds JavaBeans metadata for Win32RegistryKeyExistsWizardBeanCondition: a descriptor with
 * display name, category and details text, and descriptors for hive and key. Both are built on
 * their first request and then returned from cache. The hive descriptor gets the shared
 * enumeration editor through Win32RegistryInfoUtils.
 */
package com.installshield.wizard.platform.win32.registry;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class Win32RegistryKeyExistsWizardBeanConditionBeanInfo extends SimpleBeanInfo 
{
	private PropertyDescriptor[] pds = null;
	private BeanDescriptor bd = null;
	
	/**
	 * Class the two property descriptors are introspected against.
	 */
	private static final Class beanClass = Win32RegistryKeyExistsWizardBeanCondition.class;
	
	public BeanDescriptor getBeanDescriptor() 
	{
        if ( bd == null )
        {
            bd = new BeanDescriptor( beanClass );
            bd.setDisplayName("Windows Registry Key Exists Wizard Bean Condition");
            bd.setValue("categories", "'/Platform Specific/Windows'");
            bd.setValue("details", "Is used to determine if a key exists in the Windows Registry.");
        }
	
        return bd;
    }

    public PropertyDescriptor[] getPropertyDescriptors() 
    {
        if ( pds == null ) 
        {
            try 
            {
				// Two entries; the hive descriptor must stay at index 0 for the editor call below.
				pds = new PropertyDescriptor[ 2 ];
				
				// hive
                pds[ 0 ] = new PropertyDescriptor( "hive", beanClass );

                // key
                pds[ 1 ] = new PropertyDescriptor( "key", beanClass );

				// Leaves hive on its default editor when the enumeration editor class is missing.
				Win32RegistryInfoUtils.setHivePropertyEditor( pds[ 0 ] );
            }
            catch( Exception e ) 
            {
                // A failed lookup of either property becomes an Error with no message.
                throw new Error();
            }
        }
        
        return pds;
    }
}
