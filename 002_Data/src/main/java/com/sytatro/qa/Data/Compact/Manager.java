/*
 * After Mazdoor's constructor and the field initializers run, the body replaces Name, ID, Pay and
 * HireDate, parsing the date with an explicit pattern, and sets Description.
 */
package com.sytatro.qa.Data.Compact;

import com.sytatro.qa.Common.DateTime;

import java.util.Date;

public class Manager extends Mazdoor
{
   
   private int someint = 200;
   private Date date = DateTime.Now();

   public String Description;

   public Manager() throws Exception
   {
           super();
           Name = "Manager";
           ID = 422;
           Pay = 422.422;
           HireDate = DateTime.Parse("dd/MM/yyyy hh:mm:ss a", "09/06/1980 5:54:34 PM");;
           Description = "IT Manager";
   }
}
