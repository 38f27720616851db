/*
 * Static helpers for one private SharedPreferences file, named from the app_name string plus a
 * fixed suffix, and for deciding whether to ask for a rating. The writers put a String, boolean or
 * int under a key and commit before returning. The readers return the stored value, or the
 * supplied default when the key is missing. tieneQueRatear uses the last rating date and the day
 * interval that ReviewActivity saves.
 */
package com.galravan.wallpapersmotosincreibles;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Utils {
	/**
	 * The private constructor prevents instances; all members are static.
	 */
	private Utils(){};

	 /**
	  * The value argument comes before the key. commit writes synchronously on the calling thread.
	  */
	 public static void guardarEnSharedPreferences(Context context, String Valor, String Clave){
	 	SharedPreferences sharedPref = context.getSharedPreferences(context.getString(R.string.app_name)+"CosmosSharedPreferences",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putString(Clave, Valor);
		editor.commit();
	}
	 public static void guardarEnSharedPreferences(Context context, boolean Valor, String Clave){
	 	SharedPreferences sharedPref = context.getSharedPreferences(context.getString(R.string.app_name)+"CosmosSharedPreferences",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putBoolean(Clave, Valor);
		editor.commit();
	}
	 public static void guardarEnSharedPreferences(Context context, int Valor, String Clave){
	 	SharedPreferences sharedPref = context.getSharedPreferences(context.getString(R.string.app_name)+"CosmosSharedPreferences",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putInt(Clave, Valor);
		editor.commit();
	}
	 /**
	  * Returns valorPorDefecto when Clave has no stored value.
	  */
	 public static String obtenerStringDeSharedPreferences(Context context, String Clave,String valorPorDefecto){
		 	SharedPreferences sharedPref = context.getSharedPreferences(context.getString(R.string.app_name)+"CosmosSharedPreferences",Context.MODE_PRIVATE);
			return sharedPref.getString(Clave, valorPorDefecto);
	}
	 public static int obtenerIntDeSharedPreferences(Context context, String Clave,int valorPorDefecto){
		 	SharedPreferences sharedPref = context.getSharedPreferences(context.getString(R.string.app_name)+"CosmosSharedPreferences",Context.MODE_PRIVATE);
			return sharedPref.getInt(Clave, valorPorDefecto);
	}
	 public static boolean obtenerBooleanDeSharedPreferences(Context context, String Clave,boolean valorPorDefecto){
		 	SharedPreferences sharedPref = context.getSharedPreferences(context.getString(R.string.app_name)+"CosmosSharedPreferences",Context.MODE_PRIVATE);
			return sharedPref.getBoolean(Clave, valorPorDefecto);
	}
	 /**
	  * Returns true unless the stored date parses and fewer whole days than the stored interval
	  * have passed. With no saved date, the default "01/01/1990" does not fit yyyy-MM-dd, so
	  * parsing throws and true is returned.
	  */
	 public static boolean tieneQueRatear(Context context) {
		 String fecha=obtenerStringDeSharedPreferences(context, Utils.fechaRateKey, "01/01/1990");
		 boolean valorDevolver=true;
		 @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
	        try {
	            Date d = format.parse(fecha);
	            System.out.println(d);
	            Date dnow = new Date();
	            long diff = dnow.getTime() - d.getTime();
	            // Milliseconds divided by 86,400,000 and truncated. For example, a date saved 10
	            // days ago gives 10, and with an interval of 7, 10 is not below 7, so the method
	            // returns true.
	            int diffInt=(int) (diff / (24 * 60 * 60 * 1000));
	        	// With no stored interval, -1 means a date that parses and is not in the future
	        	// never suppresses the prompt.
	        	int dias=obtenerIntDeSharedPreferences(context, Utils.diasRateInterval, -1);
	       
	        	if(diffInt<dias){
	        		valorDevolver=false;
	        	}
	        } catch (ParseException e) {
	            e.printStackTrace();
	        }
	        return valorDevolver;
	    }

	 /**
	  * Key names shared with ReviewActivity, which writes both of them.
	  */
	 public static final String fechaRateKey="fechaRateKey";
	 public static final String diasRateInterval="diasRateInterval";
}
