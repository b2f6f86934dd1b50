/*
 * String-to-number conversions that never throw on bad input: null, empty or unparseable strings
 * fall back to zero, and the parse exception is printed.
 */
package com.jc.model_common.util;

public class ParseUtil {
    public static int parseInt(String parmater) {
        int tempInt = 0;
        // The "0" check returns early with the same result parsing would give; overflow such as
        // "2147483648" or text such as "12a" is caught and also yields 0.
        if (parmater == null
                || parmater.equals("") || parmater.equals("0")) {
            return tempInt;
        }
        try {
            tempInt = Integer.parseInt(parmater);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tempInt;
    }

    public static Double parseDouble(String parmater) {
        Double tempDouble = 0.0;
        if (parmater == null
                || parmater.equals("") || parmater.equals("null")) {
            return tempDouble;
        }
        try {
            tempDouble = Double.parseDouble(parmater);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tempDouble;
    }
    public static String parseDoubleToString(String parmater) {
        Double tempDouble = 0.0;
        String str;
        if (parmater == null
                || parmater.equals("") || parmater.equals("null")) {
            str= String.valueOf(tempDouble);
        }else {
            try {
                tempDouble = Double.parseDouble(parmater);
            } catch (Exception e) {
                e.printStackTrace();
                return String.valueOf(tempDouble);
            }
            str = String.valueOf(tempDouble);
        }
        return str;
    }
    public static Float parseFloat(String parmater) {
        Float tempFloat = 0f;
        if (parmater == null
                || parmater.equals("") || parmater.equals("0")) {
            return tempFloat;
        }
        try {
            tempFloat = Float.parseFloat(parmater);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tempFloat;
    }

}
