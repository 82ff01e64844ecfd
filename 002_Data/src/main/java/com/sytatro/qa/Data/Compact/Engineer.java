/*
 * The constructor runs Person's and Mazdoor's constructors first, then the field initializers,
 * then overwrites Name, ID, Pay and HireDate with its own values.
 */
package com.sytatro.qa.Data.Compact;

import com.sytatro.qa.Common.DateTime;

import java.io.Serializable;
import java.util.Date;

public class Engineer extends Mazdoor implements Serializable
	{
                private int someint = 200;
                private Date date = DateTime.Now();
                
		public Engineer() throws Exception
		{
			super();
			Name = "Engineer";
			ID = 421;
			Pay = 421.421;
			HireDate = DateTime.Parse("09/06/1978 5:54:34 PM");;
		}
	}
