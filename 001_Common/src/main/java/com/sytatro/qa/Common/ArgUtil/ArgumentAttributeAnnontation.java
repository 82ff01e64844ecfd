/*
 * Tags a setter method with its short and full command-line notations and a boolean default of
 * true, retained at runtime so reflection can read it.
 */
package com.sytatro.qa.Common.ArgUtil;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target( { ElementType.METHOD } )
@Retention( RetentionPolicy.RUNTIME )
public @interface ArgumentAttributeAnnontation
{
	String shortNotation();
	String fullNotation();
	
	boolean defaultBoolValue() default true ;
	
}
