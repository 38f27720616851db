package com.galravan.youtubersluisitorey;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * SharedPreferences helpers. Every method opens the same private file, named app_name plus
 * "CosmosSharedPreferences", so changing app_name leaves earlier values unreachable.
 */
public class Utils
{
	private Utils() {}
	
	/**
	 * commit() writes synchronously on the calling thread, and its boolean result is not checked.
	 */
	public static void guardarEnSharedPreferences(Context a_context, String a_Valor, String a_Clave)
	{
		// Obtengo el SharedPreferences de MIApp con el modo privado (sólo nuestra app podrá ver las preferencias)
		SharedPreferences sharedPref = a_context.getSharedPreferences(a_context.getString(R.string.app_name) + "CosmosSharedPreferences", Context.MODE_PRIVATE);
		
		// Para poder guardar datos hay que utilizar un Editor
		SharedPreferences.Editor editor = sharedPref.edit();
		
		// Insertamos en la clave a_Clave el valor a_Valor
		editor.putString(a_Clave, a_Valor);
		
		// Confirmamos los cambios
		editor.commit();	
	}
	
	public static void guardarEnSharedPreferences(Context a_context, boolean a_Valor, String a_Clave)
	{
		// Obtengo el SharedPreferences de MIApp con el modo privado (sólo nuestra app podrá ver las preferencias)
		SharedPreferences sharedPref = a_context.getSharedPreferences(a_context.getString(R.string.app_name) + "CosmosSharedPreferences", Context.MODE_PRIVATE);
		
		// Para poder guardar datos hay que utilizar un Editor
		SharedPreferences.Editor editor = sharedPref.edit();
		
		// Insertamos en la clave a_Clave el valor a_Valor
		editor.putBoolean(a_Clave, a_Valor);
		
		// Confirmamos los cambios
		editor.commit();	
	}
	
	public static void guardarEnSharedPreferences(Context a_context, int a_Valor, String a_Clave)
	{
	// Obtengo el SharedPreferences de MIApp con el modo privado (sólo nuestra app podrá ver las preferencias)
		SharedPreferences sharedPref = a_context.getSharedPreferences(a_context.getString(R.string.app_name) + "CosmosSharedPreferences", Context.MODE_PRIVATE);
	
		// Para poder guardar datos hay que utilizar un Editor
		SharedPreferences.Editor editor = sharedPref.edit();
		
		// Insertamos en la clave a_Clave el valor a_Valor
		editor.putInt(a_Clave, a_Valor);
		
		// Confirmamos los cambios
		editor.commit();	
	}
	
	public static String obtenerStringDeSharedPreferences(Context a_context, String a_Clave, String a_ValorDefecto)
	{
		// Obtengo el SharedPreferences de MIApp con el modo privado (sólo nuestra app podrá ver las preferencias)
		SharedPreferences sharedPref = a_context.getSharedPreferences(a_context.getString(R.string.app_name) + "CosmosSharedPreferences", Context.MODE_PRIVATE);
		
		// Retornamos el valor que hay dentro de a_Clave, devolvemos el valor por defecto en caso que no encontremos el ítem
		return sharedPref.getString(a_Clave, a_ValorDefecto);
	}
	
	/**
	 * Reading a key that was stored under another type throws ClassCastException, so each key must
	 * keep a single type.
	 */
	public static int obtenerIntDeSharedPreferences(Context a_context, String a_Clave, int a_ValorDefecto)
	{
		// Obtengo el SharedPreferences de MIApp con el modo privado (sólo nuestra app podrá ver las preferencias)
		SharedPreferences sharedPref = a_context.getSharedPreferences(a_context.getString(R.string.app_name) + "CosmosSharedPreferences", Context.MODE_PRIVATE);
		
		// Retornamos el valor que hay dentro de a_Clave, devolvemos el valor por defecto en caso que no encontremos el ítem
		return sharedPref.getInt(a_Clave, a_ValorDefecto);
	}
	
	public static boolean obtenerBooleanDeSharedPreferences(Context a_context, String a_Clave, boolean a_ValorDefecto)
	{
	// Obtengo el SharedPreferences de MIApp con el modo privado (sólo nuestra app podrá ver las preferencias)
		SharedPreferences sharedPref = a_context.getSharedPreferences(a_context.getString(R.string.app_name) + "CosmosSharedPreferences", Context.MODE_PRIVATE);
	
		// Retornamos el valor que hay dentro de a_Clave, devolvemos el valor por defecto en caso que no encontremos el ítem
		return sharedPref.getBoolean(a_Clave, a_ValorDefecto);
	}

	//Funcion para saber si la app tiene o no que mostrar el rate-a-day
	public static boolean tieneQueRatear(Context context)
	{
		//Obtengo la ultima fecha donde se mostro el rate-a-day, o me pongo muy antigua.
		String fecha = Utils.obtenerStringDeSharedPreferences(context, "fechaRateKey", "01/01/1990");
		
		// The default "01/01/1990" does not fit yyyy-MM-dd. When no date was saved, parse
		// therefore throws and the method returns true.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date rated = null;
        int diffInt = 0, dias;
        // Starts true so that a parse failure still asks for a rating.
        boolean resultado = true;
        
		try
		{
			// The parsed date is local midnight of the stored day. The difference below is divided
			// by 86,400,000 ms and truncated, so 7 days 20 hours gives 7.
			rated = format.parse(fecha);
	        System.out.println(rated);
	        
			//Obtengo la fecha actual
			Date date = new Date();
			
			// Diferencia en dias a partir de los milisegundos
			diffInt = (int) ((date.getTime() - rated.getTime()) / (1000 * 60 * 60 * 24));
			
			dias = Utils.obtenerIntDeSharedPreferences(context, "diasRateInterval", -1);
			
			// Returns false only while fewer than dias whole days have passed: 6 < 7 gives false,
			// 7 gives true. An unsaved interval reads as -1, so any non-negative difference gives
			// true.
			if(diffInt < dias) resultado = false; 
		}
		catch (ParseException e)
		{
			// Only ParseException is caught, and the result then stays true.
			e.printStackTrace();
		}
		return resultado;
	}
}
