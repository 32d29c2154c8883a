/*
 * Holds one process-wide int, starting at zero, read and written through static accessors.
 */
package com.lanmero;

public class My
{
	public static int check=0;

	
	public static int getCheck() {
		return check;
	}

	public static void setCheck(int check) {
		My.check = check;
	}

		
}
