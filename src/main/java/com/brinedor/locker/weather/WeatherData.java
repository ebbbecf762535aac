/*
 * Turns weather JSON objects into WeatherData instances: one for a current reading, or one per
 * element of a forecast "list". Each instance builds its own description tables in the constructor
 * and builds its icon table on first lookup. The three static parsers use both tables to turn a
 * numeric condition id and an icon code into display text. The two forecast parsers also publish
 * their results through static list fields, and every call resets its field before parsing.
 * Temperatures are stored as read, and a Fahrenheit copy is derived only where a "main" block is
 * read.
 */
package com.brinedor.locker.weather;

import com.brinedor.comlib.TCommUtil;
import com.brinedor.json.JsonHelper;
import com.brinedor.model.BaseWeatherModel;
import com.brinedor.model.WeatherLocation;
import com.brinedor.model.WeatherMeta;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Plain data holder whose public fields are filled directly by the static parse methods. The
 * description and icon maps are ordinary non-transient instance fields, so they are written out
 * with every serialized instance.
 */
public class WeatherData extends BaseWeatherModel implements Serializable {
	public String condition;
	public String description;
	
	/**
	 * Holds the mapped icon name from getIconMap, not the raw code. It stays null when the raw
	 * code is missing from that map.
	 */
	public String icon;
	public float windSpeed;
	/**
	 * Set by parseCurrent when a non-null "wind" object exists, and by parseDailyForecast from the
	 * element's own "deg" key. parseForecastList never assigns it, so those entries keep 0.
	 */
	public float windDeg;
	public float pressure;
	public float humidity;
	public float tempMax;
	public float tempMin;
	/**
	 * Derived from temp as 9*temp/5+32, so 25 gives 77. parseDailyForecast does not assign it, so
	 * daily entries keep 0.
	 */
	public float tempF;
	public float temp;
	/**
	 * Each parser assigns a fresh WeatherMeta here but fills none of its fields.
	 */
	public WeatherMeta meta;
	public WeatherLocation location;
	
	private static final long serialVersionUID = -8904942653692087607L;
	
	/**
	 * Shared by all callers. parseForecastList replaces it with a new empty list at the start of
	 * every call, before any input check, and returns that same list object on success. A list
	 * returned earlier is left untouched by a later call, but this field then points to the new
	 * list.
	 */
	public static List<WeatherData> hourlyForecasts;
	/**
	 * Follows the same reset-then-fill pattern as hourlyForecasts, but is driven by
	 * parseDailyForecast.
	 */
	public static List<WeatherData> dailyForecasts;
	
    /**
     * Built on the first getIconMap call and kept on the instance, so each parsed object carries
     * its own copy.
     */
    protected Map<String, String> iconMap = null;
    /**
     * Keyed by numeric condition id. initDescriptions fills all three maps with the same set of
     * ids, and getDescription picks one of them using TCommUtil.WTIsChinese and
     * WTIsTraditionalChinese.
     */
    protected Map<Integer, String> descriptionsEn  = null;
    protected Map<Integer, String> descriptionsZhCn = null;
    protected Map<Integer, String> descriptionsZhTw  = null;
	/**
	 * Static pattern used only by parseDailyForecast to build dateText. SimpleDateFormat formats
	 * in the JVM's default time zone.
	 */
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    
    /**
     * Every instance, including one made only to be filled by a parser, builds all three
     * description maps here. This lets getDescription be called right after construction.
     */
    public WeatherData() {
        this.initDescriptions();
    }

    /**
     * Multiplies first and then divides: 100 becomes 900, then 32 + 900/5 = 212. The parsers
     * compute tempF inline rather than calling this method.
     */
    public static float celsiusToFahrenheit(float tempCelsius) {
        tempCelsius = 9.0F * tempCelsius;
        return 32.0F + tempCelsius / 5.0F;
    }
    
	/**
	 * For hourly entries this is the raw "dt_txt" string. For daily entries it is "dt" formatted
	 * with dateFormat. parseCurrent leaves it null.
	 */
	public String dateText;
    
    /**
     * Returns null when the input is null, lacks a "weather" key, or a JSONException is thrown.
     * Otherwise it returns one instance, and any section missing from the input leaves its fields
     * at their defaults.
     */
    public static WeatherData parseCurrent(JSONObject jCurrent) {
    	WeatherData currentData = null;
        try
        {
        	// The "weather" key gates the whole parse, so input without it yields null even when
        	// "main" or "wind" is present.
        	if (jCurrent != null && jCurrent.has("weather"))
            {
                currentData = new WeatherData();
                if (jCurrent.has("coord"))
                {
                	currentData.location = WeatherLocation.fromJson(JsonHelper.getObject(jCurrent, "display_location"));
                }

                currentData.meta = new WeatherMeta();
                if (jCurrent.has("weather")){
                	JSONArray jWeatherArr = JsonHelper.getArray(jCurrent, "weather");
                	// Only the first element of the "weather" array is used. An empty array skips
                	// both the description and the "main" block below, leaving the temperatures at
                	// 0.
                	if (jWeatherArr != null && jWeatherArr.length() > 0){
                		JSONObject jWeather = jWeatherArr.getJSONObject(0);
                	
	                	int weatherId = JsonHelper.getInt(jWeather, "id");
	                	
	                    String iconName = JsonHelper.getString(jWeather, "icon");
	                    // A code missing from the icon map yields a null icon rather than an
	                    // exception.
	                    currentData.icon = currentData.getIconMap().get(iconName);
	                    currentData.condition = JsonHelper.getString(jWeather, "main");
	                    
	                    // Takes the text from the map chosen by the TCommUtil checks. An id absent
	                    // from that map gives "N/A", even if another language's map has it.
	                    currentData.description = currentData.getDescription(weatherId);
	                    
		                if(jCurrent.has("main")){
			                JSONObject jMain = JsonHelper.getObject(jCurrent, "main");
			                
			                currentData.pressure = JsonHelper.getFloat(jMain, "pressure");  //大气压
			                currentData.humidity = JsonHelper.getFloat(jMain, "humidity");  //湿度
			                currentData.temp = JsonHelper.getFloat(jMain, "temp");  //温度
			                currentData.tempMax = JsonHelper.getFloat(jMain, "temp_max");  //最高温度
			                currentData.tempMin = JsonHelper.getFloat(jMain, "temp_min");  //最低温度
			                // Uses the same formula as celsiusToFahrenheit: temp 20 gives
			                // 9*20/5+32 = 68.
			                currentData.tempF = 9.0F * currentData.temp / 5.0F + 32.0F; 
		                };
                	
                	}
	                };
	                
	                // Read whether or not the weather array was empty, so wind can be filled while
	                // the temperatures stay 0.
	                if(jCurrent.has("wind")){
		                JSONObject jWind = JsonHelper.getObject(jCurrent, "wind");
		                
		                // windDeg is assigned only in this non-null branch. Otherwise it keeps its
		                // default of 0.
		                if(jWind != null){
			                currentData.windSpeed = JsonHelper.getFloat(jWind, "speed");  
			                currentData.windDeg = JsonHelper.getFloat(jWind, "deg");  
		                }
		                else{
		                	currentData.windSpeed = 0;
		                }
	                };

            }
        } catch (JSONException e) {
            // A JSONException discards the partly filled object, so callers never receive a
            // half-read instance from a failed parse.
            currentData = null;
            e.printStackTrace();
            
        }
        
        return currentData;
    }
	
    /**
     * Returns null when the input is null, has no "list", or a JSONException occurs. Otherwise it
     * returns one entry per "list" element, in order.
     */
    public static List<WeatherData>  parseForecastList(JSONObject jForecast) {
    	// Reset before the null check below, so even a null input leaves the static field pointing
    	// to a new empty list.
    	hourlyForecasts = new ArrayList<WeatherData>();
    	
    	try{
    		if (jForecast != null){
	    		JSONArray jlistArr = JsonHelper.getArray(jForecast, "list");
	    		// A null "list" also ends the parse with null, and the static field stays empty.
	    		if (jlistArr == null){
	    			return null;
	    		}
	    		
	    		// Entries keep the order of "list". A "list" with zero elements returns the empty
	    		// static list, not null.
	    		for (int i = 0;i < jlistArr.length();i++){
		            WeatherData forecastData = new WeatherData();
		            if (jForecast.has("coord"))
		            {
		            	forecastData.location = WeatherLocation.fromJson(JsonHelper.getObject(jForecast, "display_location"));
		            }
		            
		            forecastData.meta = new WeatherMeta();
		            JSONObject jObj = (JSONObject)jlistArr.get(i);
		            if (jObj.has("weather")){
		            	
		            	JSONArray jWeatherArr = JsonHelper.getArray(jObj, "weather");
		            	if (jWeatherArr != null && jWeatherArr.length() > 0){
		            		JSONObject jWeather = jWeatherArr.getJSONObject(0);
				            int weatherId = JsonHelper.getInt(jWeather, "id");
		            		String iconName = JsonHelper.getString(jWeather, "icon");
		            		// Each element gets the same first-element icon and description lookup
		            		// as parseCurrent.
		            		forecastData.icon = forecastData.getIconMap().get(iconName);
		            		forecastData.condition = JsonHelper.getString(jWeather, "main");
		            		forecastData.description = forecastData.getDescription(weatherId);
		            		
		    	            // This block is nested inside the weather check. An element without a
		    	            // non-empty "weather" array therefore gets no pressure, humidity or
		    	            // temperatures, even if it has "main".
		    	            if(jObj.has("main")){
		    	                JSONObject jMain = JsonHelper.getObject(jObj, "main");
		    	                
		    	                forecastData.pressure = JsonHelper.getFloat(jMain, "pressure");  //大气压
		    	                forecastData.humidity = JsonHelper.getFloat(jMain, "humidity");  //湿度
		    	                forecastData.temp = JsonHelper.getFloat(jMain, "temp");  //温度
		    	                forecastData.tempMax = JsonHelper.getFloat(jMain, "temp_max");  //最高温度
		    	                forecastData.tempMin = JsonHelper.getFloat(jMain, "temp_min");  //最低温度
		    	                forecastData.tempF = 9.0F * forecastData.temp / 5.0F + 32.0F; 
		    	            };
		            		
		            	}
		            	
		            	
		            };
		            
		            // Only speed is taken here; this method never reads a wind direction.
		            if (jObj.has("wind")){
		            	JSONObject jWind = JsonHelper.getObject(jObj, "wind");
		            	if (jWind != null ){
		            		forecastData.windSpeed = JsonHelper.getFloat(jWind, "speed");
		            	}else{
		            		forecastData.windSpeed = 0;
		            	}
		            };
		            
		            // Copied exactly as given, unlike the daily parser, which formats a timestamp
		            // itself.
		            forecastData.dateText = JsonHelper.getString(jObj, "dt_txt");
		            hourlyForecasts.add(forecastData);
	    		}
	    		
	    		// Returns the static list itself, so the caller and hourlyForecasts share one list
	    		// object until the next call.
	    		return hourlyForecasts;
    		}
    	}catch(JSONException e) {
    		e.printStackTrace();
        }
		
		// Reached for a null input or after a JSONException. After an exception, hourlyForecasts
		// still holds the entries added before the failure.
		return null;
    }
    
    /**
     * Returns null when the input is null, has no "list", or a JSONException occurs. Otherwise it
     * returns one entry per day in "list", in order.
     */
    static public  List<WeatherData>  parseDailyForecast(JSONObject jForecast) {
    	
    	// Reset before any check, exactly as parseForecastList does with its own field.
    	dailyForecasts = new ArrayList<WeatherData>();
    	try{
    		if (jForecast != null){
				JSONArray jlistArr = JsonHelper.getArray(jForecast, "list");
				if (jlistArr == null){
					return null;
				}
				
				for (int i = 0;i < jlistArr.length();i++){
		            WeatherData forecastData = new WeatherData();
		            if (jForecast.has("coord"))
		            {
		            	forecastData.location = WeatherLocation.fromJson(JsonHelper.getObject(jForecast, "display_location"));
		            }
		            
		            forecastData.meta = new WeatherMeta();
		            JSONObject jObj = (JSONObject)jlistArr.get(i);
		            if (jObj.has("weather")){
		            	
		            	JSONArray jWeatherArr = JsonHelper.getArray(jObj, "weather");
		            	if (jWeatherArr != null && jWeatherArr.length() > 0){
		            		JSONObject jWeather = jWeatherArr.getJSONObject(0);
				            String iconName = JsonHelper.getString(jWeather, "icon");
				            int weatherId = JsonHelper.getInt(jWeather, "id");
				            forecastData.icon = forecastData.getIconMap().get(iconName);
				            forecastData.condition = JsonHelper.getString(jWeather, "main");
				            forecastData.description = forecastData.getDescription(weatherId);
		            		
		            	}
		            	
		            	
		            };
		            
		            
		            

	                // Daily elements carry temperatures in a nested "temp" object with the keys
	                // "temp", "max" and "min". Without that object all three stay 0, and no
	                // Fahrenheit value is derived here.
	                if (jObj.has("temp")) {
	                    JSONObject tempNode = JsonHelper.getObject(jObj, "temp");
	                    forecastData.temp = JsonHelper.getFloat(tempNode, "temp");
	                    forecastData.tempMax = JsonHelper.getFloat(tempNode, "max");
	                    forecastData.tempMin = JsonHelper.getFloat(tempNode, "min");
	                }

	                // Unlike the other two parsers, this one reads pressure, humidity and wind
	                // directly from the element rather than from nested objects.
	                forecastData.pressure = JsonHelper.getFloat(jObj, "pressure");
	                forecastData.humidity = JsonHelper.getFloat(jObj, "humidity");
	                forecastData.windDeg = JsonHelper.getFloat(jObj, "deg");
	                forecastData.windSpeed = JsonHelper.getFloat(jObj, "speed");
	                
	                // The value is turned into a decimal string so that its digit count can be
	                // checked and extended.
	                long dt = JsonHelper.getLong(jObj, "dt");
	                String sourceMillseconds = new StringBuilder(dt+"").toString();
	                // pad the timestamp with zeros to 13 digits (milliseconds)
                    for(int x = 13 - sourceMillseconds.length(); x>0; x--){
                    	// Each pass appends one zero until the string has 13 digits. For example,
                    	// 1500000000 has 10 digits, gets three zeros and becomes 1500000000000. A
                    	// value with 13 or more digits is left unchanged.
                    	sourceMillseconds = new StringBuilder(sourceMillseconds).append("0").toString();
                    }
                    
                    // If parsing or formatting throws, the stack trace is printed and dateText
                    // stays null. The entry is still added below.
                    try
                    {
                    	long mill = Long.parseLong(sourceMillseconds);
                        Date date = new Date(mill);
                        // Produces text in the "yyyy-MM-dd HH:mm:ss" pattern, using the shared
                        // static formatter.
                        forecastData.dateText = dateFormat.format(date);
                       
                    }catch(Exception e){
                    	e.printStackTrace();
                    }                    

	                    dailyForecasts.add(forecastData);
	    		}
				
				
				// Returns the static list itself, as the hourly parser does.
				return dailyForecasts;
			}
    		
    	}catch(JSONException e) {
    		e.printStackTrace();
        }
    	
        
        // Reached for a null input or after a JSONException. dailyForecasts then holds whatever
        // was added before the failure.
        return null;
    }
	
	
	/**
	 * Fills the three maps with identical id sets, so a lookup misses in one language exactly when
	 * it misses in all three. Every new WeatherData repeats this work.
	 */
	private void initDescriptions(){
		descriptionsEn = new HashMap<Integer, String>();
		descriptionsZhCn = new HashMap<Integer, String>();
		descriptionsZhTw = new HashMap<Integer, String>();
		
		// English texts stay distinct per id: 802, 803 and 804 each have their own wording here.
		descriptionsEn.put(200, "thunderstorm with light rain");
		descriptionsEn.put(201, "thunderstorm with rain");
		descriptionsEn.put(202, "thunderstorm with heavy rain");
		descriptionsEn.put(210, "light thunderstorm");
		descriptionsEn.put(211, "thunderstorm");
		descriptionsEn.put(212, "heavy thunderstorm");
		descriptionsEn.put(221, "ragged thunderstorm");
		descriptionsEn.put(230, "thunderstorm with light drizzle");
		descriptionsEn.put(231, "thunderstorm with drizzle");
		descriptionsEn.put(232, "thunderstorm with heavy drizzle");
		descriptionsEn.put(300, "light intensity drizzle");
		descriptionsEn.put(301, "drizzle");
		descriptionsEn.put(302, "heavy intensity drizzle");
		descriptionsEn.put(310, "light intensity drizzle rain");
		descriptionsEn.put(311, "drizzle rain");
		descriptionsEn.put(312, "heavy intensity drizzle rain");
		descriptionsEn.put(313, "shower rain and drizzle");
		descriptionsEn.put(314, "heavy shower rain and drizzle");
		descriptionsEn.put(321, "shower drizzle");
		descriptionsEn.put(500, "light rain");
		descriptionsEn.put(501, "moderate rain");
		descriptionsEn.put(502, "heavy intensity rain\t");
		descriptionsEn.put(503, "very heavy rain");
		descriptionsEn.put(504, "extreme rain\t");
		descriptionsEn.put(511, "freezing rain");
		
		descriptionsEn.put(520, "light intensity shower rain");
		descriptionsEn.put(521, "shower rain");
		descriptionsEn.put(522, "heavy intensity shower rain");
		descriptionsEn.put(531, "ragged shower rain");
		descriptionsEn.put(600, "light snow");
		descriptionsEn.put(601, "snow");
		descriptionsEn.put(602, "heavy snow");
		descriptionsEn.put(611, "sleet");
		descriptionsEn.put(612, "shower sleet");
		descriptionsEn.put(615, "light rain and snow");
		descriptionsEn.put(616, "rain and snow");
		descriptionsEn.put(620, "light shower snow");
		descriptionsEn.put(621, "shower snow");
		descriptionsEn.put(622, "heavy shower snow");
		descriptionsEn.put(701, "mist");
		descriptionsEn.put(711, "smoke");
		descriptionsEn.put(721, "haze");
		descriptionsEn.put(731, "sand, dust whirls");
		descriptionsEn.put(741, "fog");
		descriptionsEn.put(751, "sand");
		descriptionsEn.put(761, "dust");
		descriptionsEn.put(762, "volcanic");
		descriptionsEn.put(771, "squalls");
		descriptionsEn.put(781, "tornado");
		descriptionsEn.put(800, "clear sky");
		descriptionsEn.put(801, "few clouds");
		descriptionsEn.put(802, "scattered clouds");
		descriptionsEn.put(803, "broken clouds");
		descriptionsEn.put(804, "overcast clouds");
		descriptionsEn.put(900, "tornado");
		descriptionsEn.put(901, "tropical storm");
		descriptionsEn.put(902, "hurricane");
		descriptionsEn.put(903, "cold");
		descriptionsEn.put(904, "hot");
		descriptionsEn.put(905, "windy");
		descriptionsEn.put(906, "hail");
		descriptionsEn.put(951, "calm");
		descriptionsEn.put(952, "light breeze");
		descriptionsEn.put(953, "gentle breeze");
		descriptionsEn.put(954, "moderate breeze");
		descriptionsEn.put(955, "fresh breeze");
		descriptionsEn.put(956, "strong breeze");
		descriptionsEn.put(957, "high wind, near gale");
		descriptionsEn.put(958, "gale");
		descriptionsEn.put(959, "severe gale");
		descriptionsEn.put(960, "storm");
		descriptionsEn.put(961, "violent storm");
		descriptionsEn.put(962, "hurricane");
		
		// Several ids share one text in this table. For example, 802 to 804 map to a single
		// string, so descriptions are coarser than the English ones.
		descriptionsZhCn.put(200, "雷雨");
		descriptionsZhCn.put(201, "雷雨");
		descriptionsZhCn.put(202, "雷阵雨");
		descriptionsZhCn.put(210, "小雷雨");
		descriptionsZhCn.put(211, "雷雨");
		descriptionsZhCn.put(212, "大雷雨");
		descriptionsZhCn.put(221, "雷雨");
		descriptionsZhCn.put(230, "雷雨");
		descriptionsZhCn.put(231, "雷雨");
		descriptionsZhCn.put(232, "雷雨");
		descriptionsZhCn.put(300, "细雨");
		descriptionsZhCn.put(301, "细雨");
		descriptionsZhCn.put(302, "细雨");
		descriptionsZhCn.put(310, "细雨");
		descriptionsZhCn.put(311, "细雨");
		descriptionsZhCn.put(312, "细雨");
		descriptionsZhCn.put(313, "细雨");
		descriptionsZhCn.put(314, "细雨");
		descriptionsZhCn.put(321, "细雨");
		descriptionsZhCn.put(500, "小雨");
		descriptionsZhCn.put(501, "中雨");
		descriptionsZhCn.put(502, "大雨");
		descriptionsZhCn.put(503, "暴雨");
		descriptionsZhCn.put(504, "暴雨\t");
		descriptionsZhCn.put(511, "冻雨");
		descriptionsZhCn.put(520, "小阵雨");
		descriptionsZhCn.put(521, "阵雨");
		descriptionsZhCn.put(522, "大阵雨");
		descriptionsZhCn.put(531, "阵雨");
		descriptionsZhCn.put(600, "小雪");
		descriptionsZhCn.put(601, "雪");
		descriptionsZhCn.put(602, "大雪");
		descriptionsZhCn.put(611, "雨夹雪");
		descriptionsZhCn.put(612, "雨夹雪");
		descriptionsZhCn.put(615, "雨夹雪");
		descriptionsZhCn.put(616, "雨夹雪");
		descriptionsZhCn.put(620, "雨夹雪");
		descriptionsZhCn.put(621, "雨夹雪");
		descriptionsZhCn.put(622, "暴雨夹雪");
		descriptionsZhCn.put(701, "雾");
		descriptionsZhCn.put(711, "烟");
		descriptionsZhCn.put(721, "霾");
		descriptionsZhCn.put(731, "沙旋风");
		descriptionsZhCn.put(741, "雾");
		descriptionsZhCn.put(751, "沙");
		descriptionsZhCn.put(761, "尘");
		descriptionsZhCn.put(762, "火山");
		descriptionsZhCn.put(771, "狂风");
		descriptionsZhCn.put(781, "龙卷风");
		descriptionsZhCn.put(800, "晴");
		descriptionsZhCn.put(801, "晴天少云");
		descriptionsZhCn.put(802, "阴");
		descriptionsZhCn.put(803, "阴");
		descriptionsZhCn.put(804, "阴");
		descriptionsZhCn.put(900, "龙卷风");
		descriptionsZhCn.put(901, "热带风暴");
		descriptionsZhCn.put(902, "飓风");
		descriptionsZhCn.put(903, "冷");
		descriptionsZhCn.put(904, "热");
		descriptionsZhCn.put(905, "风");
		descriptionsZhCn.put(906, "冰雹");
		descriptionsZhCn.put(951, "calm");
		descriptionsZhCn.put(952, "微风");
		descriptionsZhCn.put(953, "微风");
		descriptionsZhCn.put(954, "弱风");
		descriptionsZhCn.put(955, "五级风");
		descriptionsZhCn.put(956, "强风");
		descriptionsZhCn.put(957, "强风");
		descriptionsZhCn.put(958, "大风");
		descriptionsZhCn.put(959, "大风");
		descriptionsZhCn.put(960, "风暴");
		descriptionsZhCn.put(961, "超大风暴");
		descriptionsZhCn.put(962, "飓风");
		
		
		// Parallels the simplified table id for id. In both Chinese tables, id 951 keeps the
		// English word "calm".
		descriptionsZhTw.put(200, "雷雨");
		descriptionsZhTw.put(201, "雷雨");
		descriptionsZhTw.put(202, "雷陣雨");
		descriptionsZhTw.put(210, "小雷雨");
		descriptionsZhTw.put(211, "雷雨");
		descriptionsZhTw.put(212, "大雷雨");
		descriptionsZhTw.put(221, "雷雨");
		descriptionsZhTw.put(230, "雷雨");
		descriptionsZhTw.put(231, "雷雨");
		descriptionsZhTw.put(232, "雷雨");
		descriptionsZhTw.put(300, "細雨");
		descriptionsZhTw.put(301, "細雨");
		descriptionsZhTw.put(302, "細雨");
		descriptionsZhTw.put(310, "細雨");
		descriptionsZhTw.put(311, "細雨");
		descriptionsZhTw.put(312, "細雨");
		descriptionsZhTw.put(313, "細雨");
		descriptionsZhTw.put(314, "細雨");
		descriptionsZhTw.put(321, "細雨");
		descriptionsZhTw.put(500, "小雨");
		descriptionsZhTw.put(501, "中雨");
		descriptionsZhTw.put(502, "大雨");
		descriptionsZhTw.put(503, "暴雨");
		descriptionsZhTw.put(504, "暴雨\t");
		descriptionsZhTw.put(511, "凍雨");
		descriptionsZhTw.put(520, "小陣雨");
		descriptionsZhTw.put(521, "陣雨");
		descriptionsZhTw.put(522, "大陣雨");
		descriptionsZhTw.put(531, "陣雨");
		descriptionsZhTw.put(600, "小雪");
		descriptionsZhTw.put(601, "雪");
		descriptionsZhTw.put(602, "大雪");
		descriptionsZhTw.put(611, "雨夾雪");
		descriptionsZhTw.put(612, "雨夾雪");
		descriptionsZhTw.put(615, "雨夾雪");
		descriptionsZhTw.put(616, "雨夾雪");
		descriptionsZhTw.put(620, "雨夾雪");
		descriptionsZhTw.put(621, "雨夾雪");
		descriptionsZhTw.put(622, "暴雨夾雪");
		descriptionsZhTw.put(701, "霧");
		descriptionsZhTw.put(711, "煙");
		descriptionsZhTw.put(721, "霾");
		descriptionsZhTw.put(731, "沙旋風");
		descriptionsZhTw.put(741, "霧");
		descriptionsZhTw.put(751, "沙");
		descriptionsZhTw.put(761, "塵");
		descriptionsZhTw.put(762, "火山");
		descriptionsZhTw.put(771, "狂風");
		descriptionsZhTw.put(781, "龍卷風");
		descriptionsZhTw.put(800, "晴");
		descriptionsZhTw.put(801, "晴天少雲");
		descriptionsZhTw.put(802, "陰");
		descriptionsZhTw.put(803, "陰");
		descriptionsZhTw.put(804, "陰");
		descriptionsZhTw.put(900, "龍卷風");
		descriptionsZhTw.put(901, "熱帶風暴");
		descriptionsZhTw.put(902, "颶風");
		descriptionsZhTw.put(903, "冷");
		descriptionsZhTw.put(904, "熱");
		descriptionsZhTw.put(905, "風");
		descriptionsZhTw.put(906, "冰雹");
		descriptionsZhTw.put(951, "calm");
		descriptionsZhTw.put(952, "微風");
		descriptionsZhTw.put(953, "微風");
		descriptionsZhTw.put(954, "弱風");
		descriptionsZhTw.put(955, "五級風");
		descriptionsZhTw.put(956, "強風");
		descriptionsZhTw.put(957, "強風");
		descriptionsZhTw.put(958, "大風");
		descriptionsZhTw.put(959, "大風");
		descriptionsZhTw.put(960, "風暴");
		descriptionsZhTw.put(961, "超大風暴");
		descriptionsZhTw.put(962, "颶風");
		
	}
	
	/**
	 * The checks run in order: WTIsChinese wins over WTIsTraditionalChinese, and English is used
	 * only when both are false. There is no fallback from one map to another.
	 */
	private String getDescription(int weatherId){
		if (TCommUtil.WTIsChinese()){
			if (descriptionsZhCn != null && descriptionsZhCn.containsKey(weatherId)){
				return descriptionsZhCn.get(weatherId);
			}
		}else if(TCommUtil.WTIsTraditionalChinese()){
			if (descriptionsZhTw != null && descriptionsZhTw.containsKey(weatherId)){
				return descriptionsZhTw.get(weatherId);
			}
		}else{
			if (descriptionsEn != null && descriptionsEn.containsKey(weatherId)){
				return descriptionsEn.get(weatherId);
			}
		}

		
		// With both checks false, id 500 returns "light rain". An id not in the tables, such as
		// 999, ends up here.
		return "N/A";
	}

	

	
	/**
	 * Builds the map on the first call and keeps it on the instance, so later calls return the
	 * same mutable map object.
	 */
	public Map<String, String> getIconMap() {
		if (iconMap == null){
			iconMap = new HashMap<String, String>(50);
			
			// Keys pair a two-digit code with "d" or "n". Some night codes share the day name, for
			// example "09n" and "09d" both give "rain". Codes not listed give null.
			iconMap.put("01d", "clear");
			iconMap.put("01n", "nt_clear");
			iconMap.put("02d", "partlysunny");
			iconMap.put("02n", "nt_partlysunny");
			iconMap.put("03d", "cloudy");
			iconMap.put("03n", "nt_cloudy");
			iconMap.put("04d", "mostlycloudy");
			iconMap.put("04n", "nt_mostlycloudy");
			iconMap.put("09d", "rain");
			iconMap.put("09n", "rain");
			iconMap.put("10d", "rain");
			iconMap.put("10n", "rain");
			iconMap.put("11d", "tstorms");
			iconMap.put("11n", "nt_tstorms");
			iconMap.put("13d", "snow");
			iconMap.put("13n", "snow");
			iconMap.put("50d", "fog");
			iconMap.put("50n", "nt_fog");
		}

		
		return iconMap;
	}

}
