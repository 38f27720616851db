/*
 * Reads and writes one app-private SharedPreferences file, named from the app_name string plus a
 * fixed suffix, so every caller shares the same keys. The three save overloads differ only in
 * value type and commit synchronously. The getters return the caller's default when a key is
 * absent. tieneQueRatear combines two of those keys, the saved rating date and the day interval,
 * to decide whether a rating prompt is due.
 */
package com.galravan.wallpapersanimaleslindos;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Utils {

    /**
     * Only static helpers; the class is never instantiated.
     */
    private Utils() {
    }

    /**
     * commit writes synchronously and blocks the calling thread until the file is written.
     */
    public static void guardarEnSharedPreferences(Context context, String valor, String key) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                context.getString(R.string.app_name) + "CosmosSharedPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(key, valor);
        editor.commit();
    }

    public static void guardarEnSharedPreferences(Context context, boolean valor, String key) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                context.getString(R.string.app_name) + "CosmosSharedPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean(key, valor);
        editor.commit();
    }

    public static void guardarEnSharedPreferences(Context context, int valor, String key) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                context.getString(R.string.app_name) + "CosmosSharedPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt(key, valor);
        editor.commit();
    }

    /**
     * The file name must match the one the save methods use; otherwise reads fall back to
     * defValue.
     */
    public static String obtenerStringDeSharedPreferences(Context context, String key, String defValue) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                context.getString(R.string.app_name) + "CosmosSharedPreferences", Context.MODE_PRIVATE);
        return sharedPref.getString(key, defValue);
    }

    public static int obtenerIntDeSharedPreferences(Context context, String key, int defValue) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                context.getString(R.string.app_name) + "CosmosSharedPreferences", Context.MODE_PRIVATE);
        return sharedPref.getInt(key, defValue);
    }

    public static boolean obtenerBooleanDeSharedPreferences(Context context, String key, boolean defValue) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                context.getString(R.string.app_name) + "CosmosSharedPreferences", Context.MODE_PRIVATE);
        return sharedPref.getBoolean(key, defValue);
    }

    /**
     * Returns true unless a date was saved and fewer days than the saved interval have passed
     * since it.
     */
    public static boolean tieneQueRatear(Context context) {
        boolean ratear = true;
        //Convierto el string a fecha
        String dateFecha = obtenerStringDeSharedPreferences(context, "fechaRateKey", "01/01/1990");
        // Parses with the same pattern ReviewActivity writes. When no date was saved, the default
        // string does not fit yyyy-MM-dd, so parse throws ParseException and the method returns
        // true.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = format.parse(dateFecha);
            System.out.println(date);

            Date currentDate = new Date();
            // Milliseconds from local midnight of the saved day until now.
            long diff = currentDate.getTime() - date.getTime();
            // Integer division truncates, so 6 days and 23 hours gives 6. 1000*60*60*24 is
            // 86,400,000, which fits in int.
            int dias = (int) (diff / (1000 * 60 * 60 * 24));
            // With no interval saved, the default -1 keeps dias < dia false for any past date, so
            // ratear stays true.
            int dia = obtenerIntDeSharedPreferences(context, "diasRateInterval", -1);
            // Example: with interval 7, a date saved 6 days ago gives 6 < 7 and returns false; at
            // 7 days it returns true.
            if (dias < dia)
                ratear = false;

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Also true after a ParseException, because ratear keeps its initial value.
        return ratear;
    }
}
