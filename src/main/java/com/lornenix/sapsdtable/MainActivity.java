/*
 * Lists every table from the database as "name : description", filters that list by the two search
 * boxes, and opens Fields_display for the tapped table. gettopictcode fills three lists:
 * stcode_list holds the rows, tcode_list holds the display strings bound to the adapter, and
 * tcode_l1 holds just the table names at the same positions. The click handler relies on that
 * parallel order to turn a tapped position into a table name, which it hands over through
 * STControl.seltop. A StartApp ad is shown on every fifth tap.
 */
package com.lornenix.sapsdtable;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.lornenix.database.Databasing;
import com.lornenix.database.SAPtcode;
import com.lornenix.sapsdtables.R;
import com.google.analytics.tracking.android.EasyTracker;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MainActivity extends Activity {
	int j,imag_cntr;
	ArrayAdapter<String> tcodeAdapter ;
	ListView tcode_;
	List<String> tcode_list = new ArrayList<String>();
	/**
	 * Table names kept index-for-index with tcode_list; every place that clears or adds to one
	 * list does the same to the other.
	 */
	List<String> tcode_l1 = new ArrayList<String>();
	List<SAPtcode> stcode_list = new ArrayList<SAPtcode>();
	EditText edit_tcode, edit_desc;
	String top;
	
	String KEY_DESC = "desc";
	String KEY_TCODE = "tcode";	
	String KEY_TOPIC = "topic";
	String KEY_ITEM = "item";
	String DATABASE_NAME = "saptcodes.db";
	Databasing dtb = new Databasing(this);	
	
	//Declaration Startapp
	private StartAppAd startAppAd = new StartAppAd(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// StartApp SDK
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", true);
		
		setContentView(R.layout.activity_main);
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		tcode_ = findViewById(R.id.listView1);
		edit_tcode = findViewById(R.id.editTextTcode);
		edit_desc = findViewById(R.id.EditTextDesc);
		Locale.setDefault(new Locale("en"));
		gettopictcode();
		tcodeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,tcode_list);
		tcode_.setAdapter(tcodeAdapter);	

		// On clicking a table show its fields; an ad is shown every fifth click
		tcode_.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {

				// ad_counter is static, so the count carries across returns to this screen: taps
				// one to four do nothing extra, the fifth shows an ad and resets the count to
				// zero, and loadAd fetches the next ad.
				STControl.ad_counter++;
				if(STControl.ad_counter >= 5){
					STControl.ad_counter = 0;
					startAppAd.showAd();
					startAppAd.loadAd();
				}
				Intent is = new Intent(MainActivity.this, Fields_display.class);
				// arg2 is the position in the currently filtered list, so the name must come from
				// tcode_l1 rather than stcode_list, whose positions differ once a search has
				// narrowed the list.
				STControl.seltop = tcode_l1.get(arg2);
				startActivity(is);
			}
		}); 
	}
	//we have got all tcode into stcode_list with topics getting value and description. Its time to load tcode_list array for displaying
	// and tcode_l1 to keep ref when user taps it in the screen.
	void gettopictcode(){
		stcode_list.clear();
		tcode_list.clear();
		tcode_l1.clear();
		stcode_list = dtb.getTcode_topic(top);
		for(SAPtcode st : stcode_list){
			tcode_list.add(st.gettopic()+" : "+st.getdesc());
			tcode_l1.add(st.gettopic());
		}

	}
	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}

	@SuppressLint("DefaultLocale") public void Searchin(View v){
		String search_tcode = edit_tcode.getText().toString().toLowerCase(Locale.US);
		String search_desc = edit_desc.getText().toString().toLowerCase(Locale.US);
		// Unlike the fields screen, empty search boxes restore the full table list instead of
		// showing a prompt.
		if ((search_tcode == null || search_tcode.length() < 1 ) && (search_desc == null || search_desc.length()<1)){
			tcode_list.clear();
			tcode_l1.clear();
			for(SAPtcode st : stcode_list){
				tcode_list.add(st.gettopic()+" : "+st.getdesc());
				tcode_l1.add(st.gettopic());
			}
		} else{
			if (search_desc == null || search_desc == ""){
				tcode_list.clear();
				String temp1;
				tcode_l1.clear();
				for(SAPtcode st : stcode_list){
					temp1 = st.gettopic().toLowerCase(Locale.US);
					if(temp1.contains(search_tcode)){
						tcode_list.add(st.gettopic()+" : "+st.getdesc());
						tcode_l1.add(st.gettopic());
					}
				}
			} else if(search_tcode == null || search_tcode == ""){
				tcode_list.clear();
				String temp1;
				tcode_l1.clear();
				for(SAPtcode st : stcode_list){
					temp1 = st.getdesc().toLowerCase(Locale.US);
					if(temp1.contains(search_desc)){
						tcode_list.add(st.gettopic()+" : "+st.getdesc());
						tcode_l1.add(st.gettopic());
					}
				}
			} else{
				tcode_list.clear();
				String temp1, temp2;
				tcode_l1.clear();
				for(SAPtcode st : stcode_list){
					temp1 = st.gettopic().toLowerCase(Locale.US);
					temp2 = st.getdesc().toLowerCase(Locale.US);
					// Both substrings must match; an empty term matches everything because
					// contains with an empty string is always true.
					if(temp1.contains(search_tcode) && temp2.contains(search_desc)){
						tcode_list.add(st.gettopic()+" : "+st.getdesc());
						tcode_l1.add(st.gettopic());
					}
				}
			}			
		}
		tcodeAdapter.notifyDataSetChanged();
		if(tcode_list.size() == 0){
			Toast.makeText(MainActivity.this, "Sorry... Could not find any result.", Toast.LENGTH_SHORT).show();
		}
	}

	// StartApp ad lifecycle
	@Override
	public void onResume() {
		super.onResume();
		startAppAd.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		startAppAd.onPause();
	}
	@Override
	public void onBackPressed() {
		// The ad SDK sees the back press first, since super.onBackPressed finishes the activity.
		startAppAd.onBackPressed();
		super.onBackPressed();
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
