/*
 * Static helpers that read and write string, boolean and int values in one private
 * SharedPreferences file named after the app, plus a check that compares a stored date with today
 * to decide whether the rating prompt is due. A writer and a reader must use the same key and the
 * same type for a value to round-trip.
 */
package com.galravan.youtuberswerevertumorro;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Utils 
{
	/**
	 * Private so the class serves only through its static helpers.
	 */
	private Utils()
	{}

	public static void guardarEnSharedPreferences(Context appContext, String valorAGuardar, String key)
	{
		SharedPreferences sharedPref = appContext.getSharedPreferences(appContext.getString(R.string.app_name)+"CosmosSharedPreferences", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putString(key, valorAGuardar);
		// commit writes synchronously, so the value is stored before this method returns.
		editor.commit();
	}

	public static void guardarEnSharedPreferences(Context appContext, boolean valorAGuardar, String key)
	{
		SharedPreferences sharedPref = appContext.getSharedPreferences(appContext.getString(R.string.app_name)+"CosmosSharedPreferences", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putBoolean(key, valorAGuardar);
		editor.commit();
	}
	public static void guardarEnSharedPreferences(Context appContext, int valorAGuardar, String key)
	{
		SharedPreferences sharedPref = appContext.getSharedPreferences(appContext.getString(R.string.app_name)+"CosmosSharedPreferences", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putInt(key, valorAGuardar);
		editor.commit();
	}

	public static String obtenerStringDeSharedPreferences(Context appContext, String key, String defaultValue)
	{
		SharedPreferences sharedPref = appContext.getSharedPreferences(appContext.getString(R.string.app_name)+"CosmosSharedPreferences", Context.MODE_PRIVATE);
		return sharedPref.getString(key, defaultValue);
	}

	public static int obtenerIntDeSharedPreferences(Context appContext, String key, int defaultValue)
	{
		SharedPreferences sharedPref = appContext.getSharedPreferences(appContext.getString(R.string.app_name)+"CosmosSharedPreferences", Context.MODE_PRIVATE);
		return sharedPref.getInt(key, defaultValue);
	}
	
	public static boolean obtenerBooleanDeSharedPreferences(Context appContext, String key, boolean defaultValue)
	{
		SharedPreferences sharedPref = appContext.getSharedPreferences(appContext.getString(R.string.app_name)+"CosmosSharedPreferences", Context.MODE_PRIVATE);
		return sharedPref.getBoolean(key, defaultValue);
	}


	/**
	 * Returns true when the number of whole days since the date under "fechaRateKey" is at least
	 * the int under "diasRateInterval". Example: a date saved 10 days ago with interval 7 gives 10
	 * ≥ 7, true; 3 days ago gives false. A missing interval defaults to -1, so any saved date in
	 * the past qualifies.
	 */
	public static boolean tieneQueRatear(Context appContext) {
		// The default "01/01/1990" does not match the yyyy-MM-dd pattern, so with no saved date
		// parse throws and the method falls through to return true.
		String fecha = Utils.obtenerStringDeSharedPreferences(appContext, "fechaRateKey", "01/01/1990");
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date date = format.parse(fecha);
			System.out.println(date);
			Date now = new Date();
			// A day is 86,400,000 ms; integer division truncates, so 6.9 days counts as 6. The
			// parsed date stands for midnight at the start of that day.
			int diffInt = (int)((now.getTime() - date.getTime())/(1000 * 60 * 60 * 24));
			int dias = Utils.obtenerIntDeSharedPreferences(appContext, "diasRateInterval", -1);
			if (diffInt >= dias)
				return true;
			else
				return false;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return true;
	}
}
