/*
 * Static helpers over one private SharedPreferences file named from app_name plus a fixed suffix,
 * along with the rating-prompt check. tieneQueRatear reads the date and day interval that
 * ReviewActivity saves here. It returns true unless fewer whole days than the interval have
 * passed.
 */
package com.galravan.youtuberscaelike;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Utils {


    private Utils() {
    }


    /**
     * The setters commit synchronously on the calling thread, and a later write to the same key
     * overwrites it. Reading a key with a getter of another type throws ClassCastException.
     */
    public static void guardarEnSharedPreferences(Context context, String valor, String llave) {
        SharedPreferences sharedPref = context.getSharedPreferences(context.getString(R.string.app_name) + "CosmosSharedPreferences", Context.MODE_PRIVATE);


        SharedPreferences.Editor editor = sharedPref.edit();

        editor.putString(llave, valor);

        editor.commit();
    }

    public static void guardarEnSharedPreferences(Context context, boolean valor, String llave) {
        SharedPreferences sharedPref = context.getSharedPreferences(context.getString(R.string.app_name) + "CosmosSharedPreferences", Context.MODE_PRIVATE);


        SharedPreferences.Editor editor = sharedPref.edit();

        editor.putBoolean(llave, valor);

        editor.commit();
    }

    public static void guardarEnSharedPreferences(Context context, int valor, String llave) {
        SharedPreferences sharedPref = context.getSharedPreferences(context.getString(R.string.app_name) + "CosmosSharedPreferences", Context.MODE_PRIVATE);


        SharedPreferences.Editor editor = sharedPref.edit();

        editor.putInt(llave, valor);

        editor.commit();
    }

    /**
     * The getters return defecto when the key is absent.
     */
    public static String obtenerStringDeSharedPreferences(Context context, String llave, String defecto) {
        SharedPreferences sharedPref = context.getSharedPreferences(context.getString(R.string.app_name) + "CosmosSharedPreferences", Context.MODE_PRIVATE);

        return sharedPref.getString(llave, defecto);
    }

    public static int obtenerIntDeSharedPreferences(Context context, String llave, int defecto) {
        SharedPreferences sharedPref = context.getSharedPreferences(context.getString(R.string.app_name) + "CosmosSharedPreferences", Context.MODE_PRIVATE);

        return sharedPref.getInt(llave, defecto);
    }

    public static boolean obtenerBooleanDeSharedPreferences(Context context, String llave, boolean defecto) {
        SharedPreferences sharedPref = context.getSharedPreferences(context.getString(R.string.app_name) + "CosmosSharedPreferences", Context.MODE_PRIVATE);

        return sharedPref.getBoolean(llave, defecto);
    }

    public static boolean tieneQueRatear(Context context) {
        boolean resultado = true;

        // This default does not fit yyyy-MM-dd, so with no saved date the parse throws and the
        // result stays true.
        String fechaRate = obtenerStringDeSharedPreferences(context, "fechaRateKey", "01/01/1990");

        //dias redondeados
        SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = myFormat.parse(fechaRate);
            System.out.println(date);

            //ahora la fecha actual
            Date now = new Date();


            // The millisecond difference is divided by 86,400,000 and truncated. 6.5 days gives 6,
            // below an interval of 7, so the result is false; 7.0 days gives true.
            int diffInt = (int) ((now.getTime() - date.getTime()) / (1000 * 60 * 60 * 24));


            // With no saved interval, -1 keeps the result true unless the saved date lies two or
            // more days ahead.
            int diasRateInterval = obtenerIntDeSharedPreferences(context, "diasRateInterval", -1);

            if (diffInt < diasRateInterval) {


                resultado = false;

            }
        } catch (ParseException e) {
            // Any parse failure leaves resultado true, so the prompt counts as due.
            e.printStackTrace();
        }


        return resultado;
    }
}
