/*
 * Builds JavaBeans metadata for the key-exists product condition: a descriptor with display name,
 * category and details text, and descriptors for its two properties, hive and key. Both are
 * created on first request and cached. The hive descriptor gets the shared five-hive enumeration
 * editor when that editor class can be loaded.
 */
package com.installshield.wizard.platform.win32.registry;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class Win32RegistryKeyExistsProductBeanConditionBeanInfo extends SimpleBeanInfo 
{
	private PropertyDescriptor[] pds = null;
	private BeanDescriptor bd = null;
	
	private static final Class beanClass = Win32RegistryKeyExistsProductBeanCondition.class;
	
	public BeanDescriptor getBeanDescriptor() 
	{
        if ( bd == null )
        {
            bd = new BeanDescriptor( beanClass );
            bd.setDisplayName("Windows Registry Key Exists Product Bean Condition");
            bd.setValue("categories", "'/Platform Specific/Windows'");
            bd.setValue("details", "Is used to determine if a key exists in the Windows Registry." );
        }
	
        return bd;
    }

    public PropertyDescriptor[] getPropertyDescriptors() 
    {
        if ( pds == null ) 
        {
            try 
            {
				// The names hive and key must match getHive/setHive and getKey/setKey on the
				// condition, or the constructor throws.
				pds = new PropertyDescriptor[ 2 ];
				
				// hive
                pds[ 0 ] = new PropertyDescriptor( "hive", beanClass );

                // key
                pds[ 1 ] = new PropertyDescriptor( "key", beanClass );
					
				// Does nothing if the enumeration editor class cannot be loaded.
				Win32RegistryInfoUtils.setHivePropertyEditor( pds[ 0 ] );
            }
            catch( Exception e ) 
            {
                // Any introspection failure surfaces as an Error with no message.
                throw new Error();
            }
        }
        
        return pds;
    }
}
