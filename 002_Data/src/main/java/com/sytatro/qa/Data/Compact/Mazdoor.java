/*
 * Extends Person, replacing its Name and setting ID, Pay and HireDate; the constructor declares
 * Exception, so subclass constructors must declare it too.
 */
package com.sytatro.qa.Data.Compact;

import com.sytatro.qa.Common.DateTime;

import java.util.Date;

public class Mazdoor extends Person
	{
		public int ID;
		public double Pay;
		public Date HireDate;

		public Mazdoor() throws Exception
		{
			super();
			Name = "Mazdoor";
			ID = 420;
			Pay = 420.42;
			HireDate = DateTime.Parse("dd/MM/yyyy hh:mm:ss a", "09/06/1990 5:54:34 PM");
		}
	}
