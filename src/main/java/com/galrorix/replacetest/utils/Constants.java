/*
 * Holds one mutable static developer key string for other classes.
 */
package com.galrorix.replacetest.utils;

public class Constants {
	public static String DEVELOPER_KEY = "YOUR_DEVELOPER_KEY";

}
