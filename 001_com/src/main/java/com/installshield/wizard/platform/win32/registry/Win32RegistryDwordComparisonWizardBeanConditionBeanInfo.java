/*
 * Builds JavaBeans metadata for Win32RegistryDwordComparisonWizardBeanCondition: a descriptor with
 * display name, category and details text, and five property descriptors for hive, key, valueName,
 * operation and compareValue. Each of these properties must have a matching getter and setter on
 * that class, or introspection fails. Both results are built on first request and cached in
 * instance fields. The layout mirrors the product-condition BeanInfo, including the hive editor
 * from Win32RegistryInfoUtils and the operation labels.
 */
package com.installshield.wizard.platform.win32.registry;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class Win32RegistryDwordComparisonWizardBeanConditionBeanInfo extends SimpleBeanInfo 
{

	/**
	 * Cached descriptor array; null until the first successful build.
	 */
	private PropertyDescriptor[] pds = null;
	private BeanDescriptor bd = null;
	
	/**
	 * Target class that every descriptor here introspects.
	 */
	private static final Class beanClass = Win32RegistryDwordComparisonWizardBeanCondition.class;
	
	public BeanDescriptor getBeanDescriptor() 
	{
        if ( bd == null )
        {
            bd = new BeanDescriptor( beanClass );
            bd.setDisplayName("Windows Registry Dword Comparison Wizard Bean Condition");
            bd.setValue("categories", "'/Platform Specific/Windows'");
            bd.setValue("details", "Is used to compare a double word value from the Windows Registry with a specified value.");
        }
	
        return bd;
    }

    public PropertyDescriptor[] getPropertyDescriptors() 
    {
        if ( pds == null ) 
        {
            try 
            {
				// Index 0 must stay hive and index 3 must stay operation, because the editor setup
				// below addresses them by position.
				pds = new PropertyDescriptor[ 5 ];
				
				// hive
                pds[ 0 ] = new PropertyDescriptor( "hive", beanClass );

                // key
                pds[ 1 ] = new PropertyDescriptor( "key", beanClass );
					
					// valueName
				pds[ 2 ] = new PropertyDescriptor( "valueName", beanClass );
					
					// operation
				pds[ 3 ] = new PropertyDescriptor( "operation", beanClass );
					
					// compareValue
				pds[ 4 ] = new PropertyDescriptor( "compareValue", beanClass );
					
				// Shared helper; it leaves the descriptor unchanged when the enumeration editor
				// class is absent.
				Win32RegistryInfoUtils.setHivePropertyEditor( pds[ 0 ] );
				
            	Class editorClass = null;
            	
            	try
            	{
                	// A missing editor class leaves editorClass null, and operation then shows as
                	// a plain int.
                	editorClass = Class.forName("com.installshield.beans.editors.EnumerationPropertyEditor");
            	}
            	catch ( ClassNotFoundException e )
            	{}
            	
                if ( editorClass != null )
                {
                	// The label list is only attached together with the editor, so without the
                	// editor neither is set.
                	pds[ 3 ].setPropertyEditorClass( editorClass );

					// The codes are COMPARE_EQUAL through COMPARE_LESS_EQUAL of the product bean
					// condition, which the wizard condition shares.
					pds[ 3 ].setValue( "enumerationValues", new Object[]{ "Equal",  
																				new Integer( Win32RegistryDwordComparisonProductBeanCondition.COMPARE_EQUAL ), "",
																				"Greater Than", 
																				new Integer( Win32RegistryDwordComparisonProductBeanCondition.COMPARE_GREATER_THAN ), "",
																				"Greater Equal",  
																				new Integer( Win32RegistryDwordComparisonProductBeanCondition.COMPARE_GREATER_EQUAL ), "",
																				"Less Than",
																				new Integer( Win32RegistryDwordComparisonProductBeanCondition.COMPARE_LESS_THAN ), "",
																				"Less Equal",
																				new Integer( Win32RegistryDwordComparisonProductBeanCondition.COMPARE_LESS_EQUAL ), "" } );
                }
            }
            catch( Exception e ) 
            {
                // Any exception from building the descriptors is turned into an Error with no
                // message.
                throw new Error();
            }
        }
        
        return pds;
    }
}
