package com.lansato;

import java.util.ArrayList;

/**
 * Static holder for the data of the three tabs, so that it stays
 * available when returning to the home activity.
 */
public class StoreAllClassData {
	
	/**
	 * Null until the matching setter runs. ThirdTab reads indexes 0-9 of first, 0-7 of second and
	 * 0-15 of third, so shorter lists throw there.
	 */
	public static ArrayList first;
	public static ArrayList second;
	public static ArrayList third;
	

	/**
	 * getting second tab data from arraylist
	 * @return
	 */
	public static ArrayList getSecond() {
		return second;
	}

	/**
	 * setting second tab data in arraylist
	 * @param second
	 */
	public static void setSecond(ArrayList second) {
		StoreAllClassData.second = second;
	}

	/**
	 * getting first tab data from arraylist
	 * @return
	 */
	public static ArrayList getFirst() {
		return first;
	}

	/**
	 * setting first tab data in arraylist
	 * @param first
	 */
	public static void setFirst(ArrayList first) {
		StoreAllClassData.first = first;
	}

	/**
	 * getting third tab data from arraylist
	 * @return
	 */
	public static ArrayList getThird() {
		return third;
	}

	/**
	 * setting third tab data in arraylist
	 * @param third
	 */
	public static void setThird(ArrayList third) {
		StoreAllClassData.third = third;
	}

}
