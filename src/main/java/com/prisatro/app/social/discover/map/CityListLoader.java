package com.prisatro.app.social.discover.map;

import android.content.Context;

import com.prisatro.app.core.AppServices;
import com.prisatro.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;

/**
 * Refills CityDatabase from a server file when the configured server version is newer than the one
 * saved for the current locale.
 */
public class CityListLoader {
    public static String TAG = "c";
    private static String cityUrlPrefix = "city."; 
    
    public static void downloadCitiesIfNecessary(Context ctx, String dbUrl) {
        // Only one loading at a time.
        synchronized (CityListLoader.class) {
            // The locale string, such as "en_US", both selects the file and keys the saved
            // version.
            String locale = ctx.getResources().getConfiguration().locale.toString();
            int currentVersion = CityDatabase.getStoredVersion(ctx, locale);
            // Defaults to 0, which still exceeds the -1 returned when nothing is saved, so a first
            // run downloads.
            int serverVersion = AppServices.getInstance().getConfigService().getConfiguratorParamAsInt("social.discover.cities_list_version", 0);
            Log.v(TAG, "downloadCitiesIfNecessary() dbUrl: " + dbUrl + "; locale: " + locale + "; current db ver: " + currentVersion + "; server db ver: " + serverVersion);
            if (serverVersion > currentVersion) {
                // We need to load cities.
                
                dbUrl = findValidDbUrl(dbUrl, locale);
                if (dbUrl != null) {
                    URL citiesFile;
                    try {
                        CityDatabase citiesDb = CityDatabase.getInstance(ctx);
                        citiesFile = new URL(dbUrl);
                        BufferedReader r = new BufferedReader(new InputStreamReader(citiesFile.openStream(), Charset.defaultCharset()));
                        String line = r.readLine();
                        if (line != null) {  // Only if response is ok we'll clear the table.
                            // Rows are deleted before the new ones are inserted. If reading fails
                            // partway, the table stays partial and the version is not saved, so
                            // the next call retries.
                            citiesDb.clearCities();
                            do {
                                // Tab separated: city name, country name, location.
                                String[] words = line.split("\t");
                                // Lines with fewer than three tab-separated fields are skipped;
                                // extra fields are ignored.
                                if (words != null && words.length >= 3) {
                                    String cityname = words[0];
                                    String countryname = words[1].trim();
                                    String latlng = words[2];
                                    citiesDb.insertCity(cityname, countryname, latlng);
                                }
                                line = r.readLine();
                            } while (line != null);
                            // The version is saved only after the whole file has been read.
                            citiesDb.saveVersion(ctx, serverVersion, locale);
                            Log.v(TAG, "Succesfully updated db to version: " + serverVersion);
                        }
                        r.close();
                    } catch (Exception e) {
                        Log.e(TAG, "downloadCitiesIfNecessary() failed: got Exception: " +  e);
                    }
                } else {
                    Log.e(TAG, "downloadCitiesIfNecessary() failed: got null cities db url");
                }
            } else {
                // Already downloaded
                Log.v(TAG, "downloadCities not neccessary!");
            }
        }
    }

    // Returns dbUrl + "city." + locale if it exists on the server, otherwise null.
    private static String findValidDbUrl(String dbUrl, String locale) {
        // Example: dbUrl "base/" and locale "en_US" give "base/city.en_US".
        String specificDbUrl = dbUrl + cityUrlPrefix + locale;
        boolean foundSpecificUrl = urlExists(specificDbUrl);
        String answer = null;
        if (foundSpecificUrl) {
            answer = specificDbUrl;
        }
        Log.v(TAG, "foundValidDbUrl: " + answer);
        return answer;
    }
    
    private static boolean urlExists(String dbUrl) {
        boolean answer = false;
        //do not follow redirects
        HttpURLConnection.setFollowRedirects(false);
        //the connection object
        HttpURLConnection con = null;
        // Redirects are turned off both for all later HttpURLConnections in the process and for
        // this one. So only a direct 200 counts, and a 301 or 302 returns false.
        try{
          //initialize the connection object
          con = (HttpURLConnection) new URL(dbUrl).openConnection();
          //set the request method to HEAD
          // We don't need the whole content. Only its presence.
          con.setInstanceFollowRedirects(false);
          con.setRequestMethod("HEAD");

          //check the response code
          //if the response code is 200 means response is ok
          if (con.getResponseCode() == HttpURLConnection.HTTP_OK){
            answer = true;
          }
        } catch (MalformedURLException e) {
          Log.e(TAG, "Got exception: " + e);
        }
        catch(IOException e){
          Log.e(TAG, "Got ioexception: " + e);
        } finally {
          //close the connection in any case to reclaim all associated resources
          if (con != null) {
            con.disconnect();
          }
        }
        return answer;
    }
}
