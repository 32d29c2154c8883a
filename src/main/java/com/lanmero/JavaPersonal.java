/*
 * Shares one static list of personal details process-wide; set swaps the reference, get returns it
 * live, setAll empties it in place.
 */
package com.lanmero;

import java.util.ArrayList;

public class JavaPersonal
{
	public static ArrayList personal_Information=new ArrayList(); 

	public static void setPersonal_Information(ArrayList personal)
	{
		personal_Information = personal;
	}

	public static ArrayList getPersonal_Information()
	{
		return personal_Information;
	}
	public static void setAll()
	{
		personal_Information.removeAll(personal_Information);
	}
}
