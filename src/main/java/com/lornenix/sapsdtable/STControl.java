/*
 * Static state shared by the activities: raw XML resources SplashScreen loads in order, its
 * progress counters, the ad tap count and the selected table name.
 */
package com.lornenix.sapsdtable;

import com.lornenix.sapsdtables.R;

public class STControl {
	public static final int[] TOPIC_XML = {R.raw.table, R.raw.field1, R.raw.field2, R.raw.field3, R.raw.field4, R.raw.field5, R.raw.field6, R.raw.field7};
	public static int TOPIC_XML_COUNTER, TOPIC_XML_FININR;
	public static final String[] TOPIC = {"ABAP/ BASIS","Financial Accounting (FI)","Human Capital Management (HCM)","Material Management (MM)","Sales and Distribution (SD)"};
	public static int ad_counter = 0;
	public static String seltop = "";
}
