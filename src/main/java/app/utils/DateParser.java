package app.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class DateParser {

    //============== Convert string to millisecond ==========================
    //input form = yyyymmddhhmmss
    //Convert to millisecond, unix ms time (01-01-1970)
    public static long parseDateToMillis(String s){
        Date d = null;
        long ms=0;
        // Expects exactly 14 digits, year down to seconds, read in the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");

        try {
            d = sdf.parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // A parse failure returns 0, so 0 cannot be told apart from the epoch itself.
        if (d==null) return 0;

        ms = d.getTime();
        return ms;
    }
}
