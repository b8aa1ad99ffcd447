/*
 * Supplies the current time in epoch milliseconds and formats such a timestamp as text, treating 0
 * as no date.
 */
package com.evvitec.notepad.utilities;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtilities {

    public static long getTimestamp() {
        return System.currentTimeMillis();
    }

    public static String getReadableDate(long javaTimestamp) {
        String date;
        // Zero gives an empty string rather than the epoch date.
        if (javaTimestamp == 0) {
            date = "";
        } else {
            Date dateObj = new Date(javaTimestamp);
            // Uses the device's default locale and time zone in 12-hour form; e.g. 14:05 prints as
            // 02:05 followed by the locale's PM marker.
            DateFormat format = new SimpleDateFormat("dd/MMM/yyyy hh:mm a");
            date = format.format(dateObj);
        }
        return date;
    }
}
