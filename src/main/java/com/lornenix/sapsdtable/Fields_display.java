/*
 * Shows the fields of the table tapped on the main screen, passed in through STControl.seltop, and
 * filters them by code and description. onCreate loads every field row through gettopictcode and
 * binds tcode_list to the list view. Searchin later rebuilds tcode_list from stcode_list in place,
 * so the adapter, which holds that same list object, only needs notifyDataSetChanged to redraw.
 */
package com.lornenix.sapsdtable;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lornenix.database.Databasing;
import com.lornenix.database.SAPtcode;
import com.lornenix.sapsdtables.R;
import com.google.analytics.tracking.android.EasyTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Fields_display extends Activity {
	int j,imag_cntr;
	ArrayAdapter<String> tcodeAdapter ;
	ListView tcode_;
	/**
	 * Bound to the adapter, so it is cleared and refilled, never reassigned; a new list object
	 * would leave the adapter showing the old one.
	 */
	List<String> tcode_list = new ArrayList<String>();
	List<String> tcode_l1 = new ArrayList<String>();
	/**
	 * Unfiltered rows from the last load; every search filters from these without another database
	 * query.
	 */
	List<SAPtcode> stcode_list = new ArrayList<SAPtcode>();
	EditText edit_tcode, edit_desc;
	String top, tabl;
	TextView table_text;
	
	String KEY_DESC = "desc";
	String KEY_TCODE = "tcode";	
	String KEY_TOPIC = "topic";
	String KEY_ITEM = "item";
	String DATABASE_NAME = "saptcodes.db";
	Databasing dtb = new Databasing(this);	
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.field_dis);
		table_text = findViewById(R.id.textView21);
		// Written by MainActivity's click handler before this activity starts, so it names
		// whichever table was tapped last.
		tabl = STControl.seltop;
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		tcode_ = findViewById(R.id.listView11);
		edit_tcode = findViewById(R.id.editTextTcode1);
		edit_desc = findViewById(R.id.EditTextDesc1);
		Locale.setDefault(new Locale("en"));
		try{
			table_text.setText("Table: "+tabl);
		}catch (NullPointerException e) {
			System.out.println("NPE encountered in body");
		}
		gettopictcode();
		tcodeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,tcode_list);
		tcode_.setAdapter(tcodeAdapter);	

		// Tapping a field does nothing
		tcode_.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
			}
		}); 
	}
	// Loads all fields of the selected table into stcode_list and fills tcode_list for display.
	void gettopictcode(){
		stcode_list.clear();
		tcode_list.clear();
		stcode_list = dtb.getTcode_fields(tabl);
		for(SAPtcode st : stcode_list){
			// Each row reads "code : description"; a row with code MATNR and description Material
			// Number shows as "MATNR : Material Number".
			tcode_list.add(st.gettcode()+" : "+st.getdesc());		    	
		}

	}
	

	@SuppressLint("DefaultLocale") public void Searchin(View v){
		// Both terms and each row's text are lower-cased with Locale.US, so matching ignores case:
		// typing MAT finds MATNR.
		String search_tcode = edit_tcode.getText().toString().toLowerCase(Locale.US);
		String search_desc = edit_desc.getText().toString().toLowerCase(Locale.US);
		if ((search_tcode == null || search_tcode.length() < 1 ) && (search_desc == null || search_desc.length()<1)){
			// With no terms the displayed list is left unchanged.
			Toast.makeText(Fields_display.this, "Enter search term", Toast.LENGTH_SHORT).show();
		} else{
			if (search_desc == null || search_desc == ""){
				tcode_list.clear();
				String temp1;
				for(SAPtcode st : stcode_list){
					temp1 = st.gettcode().toLowerCase(Locale.US);
					// This branch tests the code term alone.
					if(temp1.contains(search_tcode)){
						tcode_list.add(st.gettcode()+" : "+st.getdesc());
					}
				}
			} else if(search_tcode == null || search_tcode == ""){
				tcode_list.clear();
				String temp1;
				for(SAPtcode st : stcode_list){
					temp1 = st.getdesc().toLowerCase(Locale.US);
					if(temp1.contains(search_desc)){
						tcode_list.add(st.gettcode()+" : "+st.getdesc());
					}
				}
			} else{
				tcode_list.clear();
				String temp1, temp2;
				tcode_l1.clear();
				for(SAPtcode st : stcode_list){
					temp1 = st.gettcode().toLowerCase(Locale.US);
					temp2 = st.getdesc().toLowerCase(Locale.US);
					// A row must contain both terms; an empty term restricts nothing, since
					// contains with an empty string is always true.
					if(temp1.contains(search_tcode) && temp2.contains(search_desc)){
						tcode_list.add(st.gettcode()+" : "+st.getdesc());
					}
				}
			}			
		}
		tcodeAdapter.notifyDataSetChanged();
		// Runs after every search, including the empty-terms case, so an already empty list also
		// shows this message.
		if(tcode_list.size() == 0){
			Toast.makeText(Fields_display.this, "Sorry... Could not find any result.", Toast.LENGTH_SHORT).show();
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
