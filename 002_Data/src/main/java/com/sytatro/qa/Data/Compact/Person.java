/*
 * Serializable base of the Mazdoor hierarchy; its constructor sets Name to "Person".
 */
package com.sytatro.qa.Data.Compact;

import java.io.Serializable;

public class Person implements Serializable
	{
		public String Name;

		public Person()
		{
			Name = "Person";
		}
	}
