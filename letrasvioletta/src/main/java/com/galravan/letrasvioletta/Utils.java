/*
 * Static helpers that read and write one private SharedPreferences file, named after the app_name
 * string plus "CosmosSharedPreferences". tieneQueRatear uses that file to decide whether the
 * rating prompt is due. Every writer commits synchronously, so the value is on disk before the
 * call returns. Every reader returns the caller's default when the key is absent.
 */
package com.galravan.letrasvioletta;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Utils {
	/**
	 * Private constructor leaves the class usable only through its static methods.
	 */
	private Utils() {
	}

	public static void guardarEnSharedPreferences(Context context,
			String valor, String llave) {

		SharedPreferences sharedPref = context.getSharedPreferences(
				context.getString(R.string.app_name) + "CosmosSharedPreferences", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putString(llave, valor);
		// commit writes on the calling thread, and its success flag is not checked.
		editor.commit();
	}
	public static void guardarEnSharedPreferences(Context context,
			boolean valor, String llave) {

		SharedPreferences sharedPref = context.getSharedPreferences(
				context.getString(R.string.app_name) + "CosmosSharedPreferences", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putBoolean(llave, valor);
		editor.commit();
	}
	public static void guardarEnSharedPreferences(Context context,
			int valor, String llave) {

		SharedPreferences sharedPref = context.getSharedPreferences(
				context.getString(R.string.app_name) + "CosmosSharedPreferences", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putInt(llave, valor);
		editor.commit();
	}

	public static String obtenerStringDeSharedPreferences(Context context,
			String llave, String deDefecto) {

		SharedPreferences sharedPref = context.getSharedPreferences(
				context.getString(R.string.app_name) + "CosmosSharedPreferences", Context.MODE_PRIVATE);
		return sharedPref.getString(llave, deDefecto);
	}
	/**
	 * Each key must be read with the type it was written with; getInt on a key stored as a string
	 * throws ClassCastException.
	 */
	public static int obtenerIntDeSharedPreferences(Context context,
			String llave, int deDefecto) {

		SharedPreferences sharedPref = context.getSharedPreferences(
				context.getString(R.string.app_name) + "CosmosSharedPreferences", Context.MODE_PRIVATE);
		return sharedPref.getInt(llave, deDefecto);
	}
	public static boolean obtenerBooleanDeSharedPreferences(Context context,
			String llave, boolean deDefecto) {

		SharedPreferences sharedPref = context.getSharedPreferences(
				context.getString(R.string.app_name) + "CosmosSharedPreferences", Context.MODE_PRIVATE);
		return sharedPref.getBoolean(llave, deDefecto);
	}
    /**
     * Returns true when at least "diasRateInterval" whole days have passed since the date in
     * "fechaRateKey", as written by ReviewActivity's submit button.
     */
    public static boolean tieneQueRatear(Context context) {
    	String fechaDeHoyStr = Utils.obtenerStringDeSharedPreferences(context,
				"fechaRateKey", "01/01/1990");
        SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd");
        boolean tieneQue = true;
        try {
           Date date = myFormat.parse(fechaDeHoyStr);
           System.out.println(date);
           Date ahora = new Date();
           // The millisecond gap divided by 86400000, one day, then truncated. The stored date
           // parses to midnight, so a date saved today gives 0 and one saved seven days ago gives
           // 7.
           int diff = (int)((ahora.getTime()-date.getTime())/(86400000));
           // With no stored interval, -1 makes any date up to a day ahead count as due.
           int queIntervaloQuiero = Utils.obtenerIntDeSharedPreferences(context, "diasRateInterval", -1);
           // With interval 7, a diff of 6 gives false and a diff of 7 gives true.
           if(diff>=queIntervaloQuiero){
        	   tieneQue = true;
           } else {
        	   tieneQue = false;
           }
        } catch (ParseException e) {
           e.printStackTrace();
        }    
    	
    	return tieneQue;
    }
	
}
