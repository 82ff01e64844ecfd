/*
 * InitContainer gives this node a new child whose own Pointer stays null.
 */
package com.sytatro.qa.Data.Compact;

public class Containment
	{
		public Containment Pointer;
		public String Name;

		public void InitContainer()
		{
			Pointer = new Containment();
			Pointer.Name = "Pointing to self class";
			Name = "Parent Node";
		}
	}
