/*
 * Fills the local database from eight raw XML resources on first launch, then opens MainActivity.
 * onCreate starts a chain of PrefetchData tasks only when the database file is missing or empty.
 * Each task takes the next resource index from the static counter in STControl, parses that
 * resource and writes its rows in one batch, and onPostExecute starts the next task until the
 * finished count reaches the resource total. Because each task starts only after the previous one
 * has finished, the resources are written strictly one after another, tables first.
 */
package com.lornenix.sapsdtable;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.TextView;

import com.lornenix.database.Databasing;
import com.lornenix.database.SAPtcode;
import com.lornenix.sapsdtables.R;
import com.google.analytics.tracking.android.EasyTracker;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class SplashScreen extends Activity {
	XMLParser parser;
	String xml;
	String table_nm, field_nm; //for collecting all field of a table
	public static File database;	
	String KEY_DESC = "desc";
	String KEY_TABLE = "table";
	String KEY_NAME = "name";	
	String KEY_ITEM = "item";
	String KEY_FIELD = "field";
	String DATABASE_NAME = "saptcodes.db";
	Databasing dtb = new Databasing(this);
	
	TextView status;
	 @Override
     protected void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          setContentView(R.layout.splash_screen);
          database = getApplicationContext().getDatabasePath(DATABASE_NAME);
          status = findViewById(R.id.splashText);
          // The counters are static and outlive this activity, so they are reset here before a new
          // chain begins.
          STControl.TOPIC_XML_COUNTER = 0;
          STControl.TOPIC_XML_FININR = 0;
          if(!database.exists()) {
        	  new PrefetchData().execute();
          } else if (dtb.isempty_db()) {
        	  new PrefetchData().execute();
          }
          else {
        	  Intent i = new Intent(SplashScreen.this, MainActivity.class);
              startActivity(i);
              
              // close this activity
              finish();
          }
     }
     
     /**
      * Unpacks one raw XML resource into the database per run
      * and starts the next run until all resources are done.
      * */
     private class PrefetchData extends AsyncTask<Void, Void, Void> {
          int xml_index;

          @Override
          protected void onPreExecute() {
               super.onPreExecute();
               
               // Post-increment: the first task gets index 0 and leaves the counter at 1, so
               // successive tasks get 0 through 7.
               xml_index =  STControl.TOPIC_XML_COUNTER++;
               if(xml_index == 0) {
            	   status.setText("Unpacking Tables...");
               }
               else {
            	   // Index 0 is the table list, so field resources count from 1; the fourth task
            	   // shows "Unpacking Fields (3/7)...".
            	   status.setText("Unpacking Fields"+ " ("+ xml_index + "/7"+")"+"...");
               }
          }
          @Override
          protected Void doInBackground(Void... arg0) {
               if(xml_index < STControl.TOPIC_XML.length) {
            	   updatedb(STControl.TOPIC_XML[xml_index], " ", xml_index);            	   
               }                
               
               return null;
          }
          private void updatedb(int rvalue, String topic, int xml_index) {
        	List<SAPtcode> stcode_temp= new ArrayList<SAPtcode>();
       		NodeList nl = null;
       		parser = new XMLParser();

       		BufferedInputStream bf=new BufferedInputStream(getResources().openRawResource(rvalue));
       		xml = convertStreamToString(bf);
       		
       		final Document doc = parser.getDomElement(xml); // getting DOM element
       		Element e;   
       		
       		if (xml_index == 0)	{//updating table names and descriptions
	       		if (doc!= null){
	       			nl = doc.getElementsByTagName(KEY_ITEM); 
	       		}
	    		for (int i = 0; i < nl.getLength(); i++) {
	       			e = (Element) nl.item(i);			
	       			if(e!= null){
	       				// Each item in the table resource becomes one row built from its name and
	       				// desc values, with "0" as the middle argument.
	       				stcode_temp.add(new SAPtcode(parser.getValue(e, KEY_NAME), "0", parser.getValue(e, KEY_DESC)));
	       	    	}
	       		} 	    	
	    		dtb.addmasstcode(stcode_temp);
	    		stcode_temp.clear();
       		} else {
       			//updating field information from fields*
       			if (doc!= null){
       				nl = doc.getElementsByTagName(KEY_ITEM); 
       			}
    	    		for (int i = 0; i < nl.getLength(); i++) {
    	    			e = (Element) nl.item(i);		
    	    			if(e!= null){
    	    				// Items come in pairs: an even item gives the table and field names,
    	    				// held in the outer fields table_nm and field_nm, and the odd item
    	    				// after it gives the description text. For items 0 and 1, one row is
    	    				// added from item 0's table and field and item 1's field value.
    	    				if ( i==0 || i%2 ==0){ // even items carry table and field name
    	    					table_nm = parser.getValue(e, KEY_TABLE);
    	    					field_nm = parser.getValue(e, KEY_FIELD);
    	    				} else {
    	    					stcode_temp.add(new SAPtcode(table_nm, field_nm, parser.getValue(e, KEY_FIELD)));
    	    				}
    	    	    	}
    	    		} 	    	
    	    		// All rows of one resource go to the database in a single call.
    	    		dtb.addmasstcode(stcode_temp);
    	    		stcode_temp.clear();
       			}
          }

            
           private String convertStreamToString(BufferedInputStream is) {
           		 String s = null;
	           		 try {
	           			 // Reads the resource as UTF-8 line by line, re-joining each kept line
	           			 // with a trailing newline; on IOException the stack trace is printed and
	           			 // null is returned.
	           			 BufferedReader reader = new BufferedReader(new InputStreamReader(is,"UTF-8"), 8);
	           			 StringBuilder sb = new StringBuilder();
	
	           			 String line = null;        
	           			 while ((line = reader.readLine()) != null) {             
	           				 // lines of at most one character are skipped
	           				 if(line.length()>1){
	           					 sb.append(line + "\n"); 
	           				 }				           			 
	           			 }
	           			 is.close();
	           			 s =  sb.toString();
	           		 } catch (IOException e) {
	           			 e.printStackTrace();
	           		 }

           		 return s;
           }
          
          @Override
          protected void onPostExecute(Void result) {
               // after the last resource, launch the main activity; otherwise unpack the next one
               STControl.TOPIC_XML_FININR++;
               // TOPIC_XML has eight entries, so the eighth finished task launches MainActivity
               // and no further task is queued.
               if(STControl.TOPIC_XML_FININR >= STControl.TOPIC_XML.length) {
            	   // fetching is over start the main UI.
		           Intent i = new Intent(SplashScreen.this, MainActivity.class);
		           startActivity(i);
		                
		           // close this activity
		           finish();
               } else {new PrefetchData().execute();}
          }
  }
	
	// Analytics code
		@Override
		public void onStart() {
			super.onStart();
			EasyTracker.getInstance(this).activityStart(this);
		}
		@Override
		public void onStop() {
			super.onStop();
			EasyTracker.getInstance(this).activityStop(this);
		}
}
