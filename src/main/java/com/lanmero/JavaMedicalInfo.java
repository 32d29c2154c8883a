/*
 * Holds medical details as five process-wide static lists: injury date, time and description, and
 * doctor name and place. Setters replace a list reference outright and getters hand back the live
 * list, so callers share and can mutate the same object. setAll empties all five lists in place,
 * which also empties any list a caller passed to a setter or holds from a getter.
 */
package com.lanmero;

import java.util.ArrayList;

public class JavaMedicalInfo
{

	public static ArrayList injurylist_date=new ArrayList(); 
	public static ArrayList injurylist_time=new ArrayList(); 
	public static ArrayList injurylist_desc=new ArrayList(); 
	public static ArrayList doctorlist_name=new ArrayList(); 
	public static ArrayList doctorlist_place=new ArrayList(); 
	
	public static void setDoctorlist_name(ArrayList alDoctor_name)
	{
		doctorlist_name = alDoctor_name;
	}

	public static void setDoctorlist_place(ArrayList alDoctor_place)
	{
		doctorlist_place = alDoctor_place;
	}

	public static void setInjurylist_date(ArrayList alInjuryDate)
	{
		injurylist_date = alInjuryDate;
	}

	public static void setInjurylist_desc(ArrayList alInjury_desc)
	{
		injurylist_desc = alInjury_desc;
	}

	public static void setInjurylist_time(ArrayList alInjuryTime)
	{
		injurylist_time = alInjuryTime;
	}

	public static ArrayList getDoctorlist_name()
	{
		return doctorlist_name;
	}

	public static ArrayList getDoctorlist_place()
	{
		return doctorlist_place;
	}

	public static ArrayList getInjurylist_date()
	{
		return injurylist_date;
	}

	public static ArrayList getInjurylist_desc()
	{
		return injurylist_desc;
	}

	public static ArrayList getInjurylist_time()
	{
		return injurylist_time;
	}

	public static void setAll()
	{
		// Passing a list to its own removeAll removes every element; a null stored through a
		// setter makes this call throw NullPointerException.
		injurylist_date.removeAll(injurylist_date);
		injurylist_time.removeAll(injurylist_time);
		injurylist_desc.removeAll(injurylist_desc);
		doctorlist_name.removeAll(doctorlist_name);
		doctorlist_place.removeAll(doctorlist_place);
	}
}
