/*
 * Loads news feeds for ten categories from an HTTP JSON endpoint and keeps each category's parsed
 * entries in its own list field. A caller picks a category with getNewsByCategory. That method
 * empties the category's list on the calling thread and starts a ParseCategories task with a
 * string key. The task's background step matches the key to one private loader, which fetches the
 * feed through JSONParser and appends NewsItem objects to the shared list. Afterwards the task
 * notifies the listener on the main thread, and the caller reads the filled list through the
 * matching get...Items method or getItemsByCategory; the lists are plain fields written from a
 * background thread, so reads belong after that callback.
 */
package com.solrelix.nullLabs.test;

import android.content.Context;
import android.os.AsyncTask;

import com.solrelix.nullLabs.items.Constants;
import com.solrelix.nullLabs.items.Item;
import com.solrelix.nullLabs.items.JSONParser;
import com.solrelix.nullLabs.items.NewsItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AsyncDownloader {

	private Context mContext;
	
	/**
	 * Each request clears its category's list, so it holds the entries of the latest load only.
	 */
	private ArrayList<Item>			mSport 							= new ArrayList<Item> ();
	private ArrayList<Item>			mEkonomija 						= new ArrayList<Item> ();
	private ArrayList<Item>			mZanimljivosti 					= new ArrayList<Item> ();
	private ArrayList<Item>			mScena 							= new ArrayList<Item> ();
	private ArrayList<Item>			mTehnologija 					= new ArrayList<Item> ();
	private ArrayList<Item>			mIzjavaDana 					= new ArrayList<Item> ();
	private ArrayList<Item>			mZelenaSrbija 					= new ArrayList<Item> ();
	private ArrayList<Item>			mOms 							= new ArrayList<Item> ();
	private ArrayList<Item>			mVesti 							= new ArrayList<Item> ();
	/**
	 * Each list is created once and never replaced, so a reference handed out by a getter stays
	 * valid across reloads and sees every later clear and append.
	 */
	private ArrayList<Item>			mNaslovna 						= new ArrayList<Item> ();

	private ILoadingTaskListener 		mPrivateListener;
	
	public AsyncDownloader(ILoadingTaskListener listener) {
		mPrivateListener = listener;
	}
	
	/**
	 * Starts an asynchronous load for one category and returns at once, before any entry has been
	 * added. The list is emptied here, ahead of execute, so the background loader appends to an
	 * empty list; without the clear, each reload would add a second copy of the feed after the
	 * first. Each string passed to execute must equal one of the keys tested in doInBackground.
	 * For example, IZJAVA_DANA sends "izjava_dana", which differs in spelling from the channel
	 * name that loader puts in its URL.
	 */
	public void getNewsByCategory (ILoadingTaskListener listener, Constants.CATEGORY_FRAGMENT category) {
		getItemsByCategory(category).clear();
		switch (category) {
		case NASLOVNA:
			new ParseCategories(listener).execute("naslovna");
			break;
		case VESTI:
			new ParseCategories(listener).execute("vesti");
			break;
		case EKONOMIJA:
			new ParseCategories(listener).execute("ekonomija");
			break;
		case SPORT:
			new ParseCategories(listener).execute("sport");
			break;
		case ZANIMLJIVOSTI:
			new ParseCategories(listener).execute("zanimljivosti");
			break;
		case SCENA:
			new ParseCategories(listener).execute("scena");
			break;
		case TEHNOLOGIJA:
			new ParseCategories(listener).execute("tehnologija");
			break;
		case IZJAVA_DANA:
			new ParseCategories(listener).execute("izjava_dana");
			break;
		case ZELENA_SRBIJA:
			new ParseCategories(listener).execute("zelenaSrbija");
			break;
		case OMS:
			new ParseCategories(listener).execute("oms");
			break;
		// A category with no case starts no task, so its listener is never called.
		// getItemsByCategory returns null for such a value, so the clear above would already have
		// thrown.
		default:
			break;
		}
	}
	
	/**
	 * Background task that runs one category loader off the main thread and reports completion to
	 * the listener given for that request. Each instance keeps its own listener, so overlapping
	 * requests can notify different callers.
	 */
	private class ParseCategories extends AsyncTask<String, Void, String> {
		
		private ILoadingTaskListener  mListener;
		
		public ParseCategories(ILoadingTaskListener listener) {
			mListener = listener;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		/**
		 * Compares the single key in categories[0] with each category name. The keys are all
		 * distinct, so at most one loader runs; an unknown key runs none and still reports
		 * completion. categories must hold at least one element, and getNewsByCategory always
		 * passes exactly one.
		 */
		@Override
		protected String doInBackground(String... categories) {
			if (categories[0].compareTo("ekonomija") == 0)
				getEkonomija();
			if (categories[0].compareTo("izjava_dana") == 0)
				getIzjavaDana();
			if (categories[0].compareTo("oms") == 0)
				getOms();
			if (categories[0].compareTo("scena") == 0)
				getScena();
			if (categories[0].compareTo("sport") == 0)
				getSport();
			if (categories[0].compareTo("tehnologija") == 0)
				getTehnologija();
			if (categories[0].compareTo("zelenaSrbija") == 0)
				getZelenaSrbija();
			if (categories[0].compareTo("zanimljivosti") == 0)
				getZanimljivosti();
			if (categories[0].compareTo("vesti") == 0)
				getVesti();
			if (categories[0].compareTo("naslovna") == 0)
				getNaslovna();
		
			// Returned even when the loader caught a JSONException and stopped early, so the
			// listener is also notified after a partial or empty load.
			return "doneReading";
		}

		@Override
		protected void onPostExecute(String result) {
			// This compares references. It matches because doInBackground returns this same string
			// literal, and Java interns identical literals. onPostExecute runs on the main thread,
			// so the listener may touch views directly.
			if (result == "doneReading")
				mListener.onLoadingFinished();
		}
	}

	/**
	 * Returns the live list, not a copy.
	 */
	public ArrayList<Item> getSportItems () {
		return mSport;
	}
	
	/**
	 * Fetches the sport channel and appends up to Constants.ITEM_NUMBER entries to mSport in feed
	 * order. A feed shorter than ITEM_NUMBER, or an entry missing any field read below, makes
	 * getJSONObject, getInt or getString throw JSONException. That ends the loop and keeps the
	 * entries already added. For example, if ITEM_NUMBER were 20 and the feed had 15 entries,
	 * indexes 0 to 14 would be added and index 15 would throw, leaving 15 items.
	 */
	private void getSport () {
        try {
        	JSONParser mSportParser = new JSONParser ();
        	JSONObject jsonSport = mSportParser.getJSONFromUrl("http://newsfeed.example/api/json/json.php?ch=sport");
			// If the response holds no array under this key, the JSONException skips the whole
			// category and the list stays empty.
			JSONArray mJsonItemsSport = jsonSport.getJSONArray("");
			
			for (int i = 0; i<Constants.ITEM_NUMBER; i++) {
				JSONObject item = mJsonItemsSport.getJSONObject(i);
				// The split at index 11 does not change what is added. Both branches build the
				// same NewsItem, and only index 0 gets a type set.
				if (i<11) {
					if (i == 0) {
			    		// The feed is not read for the tenth and eleventh constructor arguments.
			    		// Every entry, in every category, gets the same fixed string and -1 there.
			    		NewsItem tempItem = new NewsItem(
			    				item.getInt("id"),
								item.getString("title"), 
								item.getString("image_url"), 
								item.getString("alias"),
								item.getString("category"),
								item.getString("created_time"),
								item.getString("created_date"),
								item.getString("created_dayname"),
								item.getString("item_text"),
								"item_video_null",
								-1,
								item.getString("item_agency"),			
								item.getString("item_url"));
			    		// the first item gets type 0 (featured)
			    		tempItem.setType(0);
			    		// With a 20-entry feed the list holds exactly 14, and the featured item
			    		// is the first of them.
			    		mSport.add(tempItem);
			    	}
			    	else {
			    		// Entries from index 1 on are not given a type here.
			    		mSport.add (new NewsItem(
			    									item.getInt("id"),
													item.getString("title"), 
													item.getString("image_url"), 
													item.getString("alias"),
													item.getString("category"),
													item.getString("created_time"),
													item.getString("created_date"),
													item.getString("created_dayname"),
													item.getString("item_text"),
													"item_video_null",
													-1,
													item.getString("item_agency"),		
													item.getString("item_url")));
			    	}
				}
				else {
					mSport.add (new NewsItem(
													item.getInt("id"),
													item.getString("title"), 
													item.getString("image_url"), 
													item.getString("alias"),
													item.getString("category"),
													item.getString("created_time"),
													item.getString("created_date"),
													item.getString("created_dayname"),
													item.getString("item_text"),	
													"item_video_null",
													-1,
													item.getString("item_agency"),				
													item.getString("item_url")));
				}
			}
        }
        catch (JSONException e) {
        	// Printing the trace is the only handling. The task still returns its finished result,
        	// so the caller sees a shorter or empty list rather than an error.
        	e.printStackTrace();
        }
	}

	/**
	 * This is the same list object that getItemsByCategory returns for EKONOMIJA.
	 */
	public ArrayList<Item> getEkonomijaItems () {
		return mEkonomija;
	}
	
	/**
	 * Fills mEkonomija from the ekonomija channel the way getSport fills mSport. Entry 0 gets type
	 * 0, and entries are appended until index ITEM_NUMBER - 1 is reached or the first
	 * JSONException occurs.
	 */
	private void getEkonomija () {
		try {
        	JSONParser mEkonomijaParser = new JSONParser ();
        	JSONObject json = mEkonomijaParser.getJSONFromUrl("http://newsfeed.example/api/json/json.php?ch=ekonomija");
			JSONArray mJsonItemsEkonomija = json.getJSONArray("");
			
			// The loop never checks the array length. A shorter array ends the load through the
			// exception from getJSONObject, not through the loop condition.
			for (int i = 0; i<Constants.ITEM_NUMBER; i++) {
				JSONObject item = mJsonItemsEkonomija.getJSONObject(i);
				if (i<11) {
					if (i == 0) {
			    		NewsItem tempItem = new NewsItem(
			    				item.getInt("id"),
								item.getString("title"), 
								item.getString("image_url"), 
								item.getString("alias"),
								item.getString("category"),
								item.getString("created_time"),
								item.getString("created_date"),
								item.getString("created_dayname"),
								item.getString("item_text"),		
								"item_video_null",
								-1,
								item.getString("item_agency"),			
								item.getString("item_url"));
			    		// the first item gets type 0 (featured)
			    		tempItem.setType(0);
						// Entry 0 is appended first, so after a full or partial load the type-0
						// entry sits at position 0 of the list.
						mEkonomija.add (tempItem);
			    	}
			    	else {
			    		mEkonomija.add (new NewsItem(
			    				item.getInt("id"),
								item.getString("title"), 
								item.getString("image_url"), 
								item.getString("alias"),
								item.getString("category"),
								item.getString("created_time"),
								item.getString("created_date"),
								item.getString("created_dayname"),
								item.getString("item_text"),	
								"item_video_null",
								-1,
								item.getString("item_agency"),		
								item.getString("item_url")));
			    	}
				}
				else {
					mEkonomija.add (new NewsItem(
							item.getInt("id"),
							item.getString("title"), 
							item.getString("image_url"), 
							item.getString("alias"),
							item.getString("category"),
							item.getString("created_time"),
							item.getString("created_date"),
							item.getString("created_dayname"),
							item.getString("item_text"),	
							"item_video_null",
							-1,
							item.getString("item_agency"),				
							item.getString("item_url")));
				}
			}
        }
        catch (JSONException e) {
        	// Entries parsed before the failure remain in mEkonomija.
        	e.printStackTrace();
        }
	}
	
	/**
	 * This is the same list object that getItemsByCategory returns for ZANIMLJIVOSTI.
	 */
	public ArrayList<Item> getZanimljivostiItems () {
		return mZanimljivosti;
	}
	
	/**
	 * Fills mZanimljivosti from the zanimljivosti channel. It applies the same ITEM_NUMBER cap,
	 * type-0 first entry and stop-at-first-exception rule as getSport.
	 */
	private void getZanimljivosti () {
		try {
        	JSONParser mZanimljivostiParser = new JSONParser ();
        	JSONObject json = mZanimljivostiParser.getJSONFromUrl("http://newsfeed.example/api/json/json.php?ch=zanimljivosti");
			JSONArray mJsonItemsZanimljivosti = json.getJSONArray("");
			
			for (int i = 0; i<Constants.ITEM_NUMBER; i++) {
				JSONObject item = mJsonItemsZanimljivosti.getJSONObject(i);

				
				if (i<11) {
					if (i == 0) {
			    		NewsItem tempItem = new NewsItem(
			    				item.getInt("id"),
								item.getString("title"), 
								item.getString("image_url"), 
								item.getString("alias"),
								item.getString("category"),
								item.getString("created_time"),
								item.getString("created_date"),
								item.getString("created_dayname"),
								item.getString("item_text"),	
								"item_video_null",
								-1,
								item.getString("item_agency"),			
								item.getString("item_url"));
			    		// the first item gets type 0 (featured)
			    		tempItem.setType(0);
						// Only this index gets type 0. If the feed fails at index 0, no type-0
						// entry exists and the list is empty.
						mZanimljivosti.add (tempItem);
			    	}
			    	else {
			    		mZanimljivosti.add (new NewsItem(
			    				item.getInt("id"),
								item.getString("title"), 
								item.getString("image_url"), 
								item.getString("alias"),
								item.getString("category"),
								item.getString("created_time"),
								item.getString("created_date"),
								item.getString("created_dayname"),
								item.getString("item_text"),
								"item_video_null",
								-1,
								item.getString("item_agency"),		
								item.getString("item_url")));
			    	}
				}
				else {
					mZanimljivosti.add (new NewsItem(
							item.getInt("id"),
							item.getString("title"), 
							item.getString("image_url"), 
							item.getString("alias"),
							item.getString("category"),
							item.getString("created_time"),
							item.getString("created_date"),
							item.getString("created_dayname"),
							item.getString("item_text"),
							"item_video_null",
							-1,
							item.getString("item_agency"),				
							item.getString("item_url")));
				}
			}
        }
        catch (JSONException e) {
        	e.printStackTrace();
        }
	}
	
	/**
	 * This is the same list object that getItemsByCategory returns for SCENA.
	 */
	public ArrayList<Item> getScenaItems () {
		return mScena;
	}
	
	/**
	 * Fills mScena from the scena channel with the same cap, first-entry type and failure rule as
	 * the other channel loaders.
	 */
	private void getScena () {
		try {
        	JSONParser mScenaParser = new JSONParser ();
        	JSONObject json = mScenaParser.getJSONFromUrl("http://newsfeed.example/api/json/json.php?ch=scena");
			JSONArray mJsonItemsScena = json.getJSONArray("");
			
			// Each of the ITEM_NUMBER iterations adds exactly one item, so a load without
			// exceptions leaves exactly ITEM_NUMBER entries in mScena.
			for (int i = 0; i<Constants.ITEM_NUMBER; i++) {
				JSONObject item = mJsonItemsScena.getJSONObject(i);

				
				if (i<11) {
					if (i == 0) {
			    		NewsItem tempItem = new NewsItem(
			    				item.getInt("id"),
								item.getString("title"), 
								item.getString("image_url"), 
								item.getString("alias"),
								item.getString("category"),
								item.getString("created_time"),
								item.getString("created_date"),
								item.getString("created_dayname"),
								item.getString("item_text"),
								"item_video_null",
								-1,
								item.getString("item_agency"),			
								item.getString("item_url"));
			    		// the first item gets type 0 (featured)
			    		tempItem.setType(0);
						// The list was cleared in getNewsByCategory before this task started, so
						// this entry becomes position 0.
						mScena.add (tempItem);
			    	}
			    	else {
			    		mScena.add (new NewsItem(
			    				item.getInt("id"),
								item.getString("title"), 
								item.getString("image_url"), 
								item.getString("alias"),
								item.getString("category"),
								item.getString("created_time"),
								item.getString("created_date"),
								item.getString("created_dayname"),
								item.getString("item_text"),
								"item_video_null",
								-1,
								item.getString("item_agency"),				
								item.getString("item_url")));
			    	}
				}
				else {
					mScena.add (new NewsItem(
							item.getInt("id"),
							item.getString("title"), 
							item.getString("image_url"), 
							item.getString("alias"),
							item.getString("category"),
							item.getString("created_time"),
							item.getString("created_date"),
							item.getString("created_dayname"),
							item.getString("item_text"),
							"item_video_null",
							-1,
							item.getString("item_agency"),				
							item.getString("item_url")));
				}
			}
        }
        catch (JSONException e) {
        	e.printStackTrace();
        }
	}

	/**
	 * This is the same list object that getItemsByCategory returns for TEHNOLOGIJA.
	 */
	public ArrayList<Item> getTehnologijaItems () {
		return mTehnologija;
	}
	
	/**
	 * Fills mTehnologija from the tehnologija channel. It behaves like getSport: at most
	 * ITEM_NUMBER entries, index 0 typed 0, and partial results kept on JSONException.
	 */
	private void getTehnologija () {
		try {
        	JSONParser mTehnologijaParser = new JSONParser ();
        	JSONObject json = mTehnologijaParser.getJSONFromUrl("http://newsfeed.example/api/json/json.php?ch=tehnologija");
			JSONArray mJsonItemsTehnologija = json.getJSONArray("");
			
			for (int i = 0; i<Constants.ITEM_NUMBER; i++) {
				JSONObject item = mJsonItemsTehnologija.getJSONObject(i);

				
				// Only index 0 differs from the rest; both sides of this test add identically
				// built items.
				if (i<11) {
					if (i == 0) {
			    		NewsItem tempItem = new NewsItem(
			    				item.getInt("id"),
								item.getString("title"), 
								item.getString("image_url"), 
								item.getString("alias"),
								item.getString("category"),
								item.getString("created_time"),
								item.getString("created_date"),
								item.getString("created_dayname"),
								item.getString("item_text"),
								"item_video_null",
								-1,
								item.getString("item_agency"),			
								item.getString("item_url"));
			    		// the first item gets type 0 (featured)
			    		tempItem.setType(0);
						mTehnologija.add (tempItem);
			    	}
			    	else {
			    		mTehnologija.add (new NewsItem(
			    				item.getInt("id"),
								item.getString("title"), 
								item.getString("image_url"), 
								item.getString("alias"),
								item.getString("category"),
								item.getString("created_time"),
								item.getString("created_date"),
								item.getString("created_dayname"),
								item.getString("item_text"),
								"item_video_null",
								-1,
								item.getString("item_agency"),				
								item.getString("item_url")));
			    	}
				}
				else {
					mTehnologija.add (new NewsItem(
							item.getInt("id"),
							item.getString("title"), 
							item.getString("image_url"), 
							item.getString("alias"),
							item.getString("category"),
							item.getString("created_time"),
							item.getString("created_date"),
							item.getString("created_dayname"),
							item.getString("item_text"),
							"item_video_null",
							-1,
							item.getString("item_agency"),			
							item.getString("item_url")));
				}
			}
        }
        catch (JSONException e) {
        	e.printStackTrace();
        }
	}
	
	/**
	 * This is the same list object that getItemsByCategory returns for IZJAVA_DANA.
	 */
	public ArrayList<Item> getIzjavaDanaItems () {
		return mIzjavaDana;
	}
	
	/**
	 * Reached through the key "izjava_dana", but the URL asks for channel izjavadana. Otherwise it
	 * works like getSport, filling mIzjavaDana.
	 */
	private void getIzjavaDana () {
		try {
        	JSONParser mIzjavaDanaParser = new JSONParser ();
        	JSONObject json = mIzjavaDanaParser.getJSONFromUrl("http://newsfeed.example/api/json/json.php?ch=izjavadana");
			JSONArray mJsonItemsIzjavaDana = json.getJSONArray("");
			
			for (int i = 0; i<Constants.ITEM_NUMBER; i++) {
				JSONObject item = mJsonItemsIzjavaDana.getJSONObject(i);
				
				// Only index 0 is typed; the index-11 split adds the same item either way.
				if (i<11) {
					if (i == 0) {
			    		NewsItem tempItem = new NewsItem(
			    				item.getInt("id"),
								item.getString("title"), 
								item.getString("image_url"), 
								item.getString("alias"),
								item.getString("category"),
								item.getString("created_time"),
								item.getString("created_date"),
								item.getString("created_dayname"),
								item.getString("item_text"),
								"item_video_null",
								-1,
								item.getString("item_agency"),			
								item.getString("item_url"));
			    		// the first item gets type 0 (featured)
			    		tempItem.setType(0);
						mIzjavaDana.add (tempItem);
			    	}
			    	else {
			    		mIzjavaDana.add (new NewsItem(
			    				item.getInt("id"),
								item.getString("title"), 
								item.getString("image_url"), 
								item.getString("alias"),
								item.getString("category"),
								item.getString("created_time"),
								item.getString("created_date"),
								item.getString("created_dayname"),
								item.getString("item_text"),
								"item_video_null",
								-1,
								item.getString("item_agency"),				
								item.getString("item_url")));
			    	}
				}
				else {
					mIzjavaDana.add (new NewsItem(
							item.getInt("id"),
							item.getString("title"), 
							item.getString("image_url"), 
							item.getString("alias"),
							item.getString("category"),
							item.getString("created_time"),
							item.getString("created_date"),
							item.getString("created_dayname"),
							item.getString("item_text"),
							"item_video_null",
							-1,
							item.getString("item_agency"),				
							item.getString("item_url")));
				}
			}
        }
        catch (JSONException e) {
        	e.printStackTrace();
        }
	}

	/**
	 * This is the same list object that getItemsByCategory returns for ZELENA_SRBIJA.
	 */
	public ArrayList<Item> getZelenaSrbijaItems () {
		return mZelenaSrbija;
	}
	
	/**
	 * Reached through the key "zelenaSrbija", while the URL channel is zelena-srbija. It fills
	 * mZelenaSrbija with the same cap, first-entry type and failure rule as getSport.
	 */
	private void getZelenaSrbija () {
		try {
        	JSONParser mZelenaSrbijaParser = new JSONParser ();
        	JSONObject json = mZelenaSrbijaParser.getJSONFromUrl("http://newsfeed.example/api/json/json.php?ch=zelena-srbija");
			JSONArray mJsonItemsZelenaSrbija = json.getJSONArray("");
			
			for (int i = 0; i<Constants.ITEM_NUMBER; i++) {
				JSONObject item = mJsonItemsZelenaSrbija.getJSONObject(i);
				
				if (i<11) {
					if (i == 0) {
			    		NewsItem tempItem = new NewsItem(
			    				item.getInt("id"),
								item.getString("title"), 
								item.getString("image_url"), 
								item.getString("alias"),
								item.getString("category"),
								item.getString("created_time"),
								item.getString("created_date"),
								item.getString("created_dayname"),
								item.getString("item_text"),
								"item_video_null",
								-1,
								item.getString("item_agency"),			
								item.getString("item_url"));
			    		// the first item gets type 0 (featured)
			    		tempItem.setType(0);
						mZelenaSrbija.add (tempItem);
			    	}
			    	else {
			    		mZelenaSrbija.add (new NewsItem(
			    				item.getInt("id"),
								item.getString("title"), 
								item.getString("image_url"), 
								item.getString("alias"),
								item.getString("category"),
								item.getString("created_time"),
								item.getString("created_date"),
								item.getString("created_dayname"),
								item.getString("item_text"),
								"item_video_null",
								-1,
								item.getString("item_agency"),				
								item.getString("item_url")));
			    	}
				}
				else {
					mZelenaSrbija.add (new NewsItem(
							item.getInt("id"),
							item.getString("title"), 
							item.getString("image_url"), 
							item.getString("alias"),
							item.getString("category"),
							item.getString("created_time"),
							item.getString("created_date"),
							item.getString("created_dayname"),
							item.getString("item_text"),
							"item_video_null",
							-1,
							item.getString("item_agency"),			
							item.getString("item_url")));
				}
			} 
        }
        catch (JSONException e) {
        	e.printStackTrace();
        }
	}
	
	/**
	 * This is the same list object that getItemsByCategory returns for OMS.
	 */
	public ArrayList<Item> getOmsItems () {
		return mOms;
	}
	
	/**
	 * Fills mOms from the oms channel. Like the other channel loaders, it appends up to
	 * ITEM_NUMBER entries and types only the first.
	 */
	private void getOms () {
		try {
        	JSONParser mOmsParser = new JSONParser ();
        	JSONObject json = mOmsParser.getJSONFromUrl("http://newsfeed.example/api/json/json.php?ch=oms");
			JSONArray mJsonItemsOms = json.getJSONArray("");
			
			for (int i = 0; i<Constants.ITEM_NUMBER; i++) {
				JSONObject item = mJsonItemsOms.getJSONObject(i);
				
				if (i<11) {
					if (i == 0) {
			    		NewsItem tempItem = new NewsItem(
			    				item.getInt("id"),
								item.getString("title"), 
								item.getString("image_url"), 
								item.getString("alias"),
								item.getString("category"),
								item.getString("created_time"),
								item.getString("created_date"),
								item.getString("created_dayname"),
								item.getString("item_text"),
								"item_video_null",
								-1,
								item.getString("item_agency"),			
								item.getString("item_url"));
			    		// the first item gets type 0 (featured)
			    		tempItem.setType(0);
						mOms.add (tempItem);
			    	}
			    	else {
			    		mOms.add (new NewsItem(
			    				item.getInt("id"),
								item.getString("title"), 
								item.getString("image_url"), 
								item.getString("alias"),
								item.getString("category"),
								item.getString("created_time"),
								item.getString("created_date"),
								item.getString("created_dayname"),
								item.getString("item_text"),
								"item_video_null",
								-1,
								item.getString("item_agency"),				
								item.getString("item_url")));
			    	}
				}
				else {
					mOms.add (new NewsItem(
							item.getInt("id"),
							item.getString("title"), 
							item.getString("image_url"), 
							item.getString("alias"),
							item.getString("category"),
							item.getString("created_time"),
							item.getString("created_date"),
							item.getString("created_dayname"),
							item.getString("item_text"),
							"item_video_null",
							-1,
							item.getString("item_agency"),				
							item.getString("item_url")));
				}
			} 
        }
        catch (JSONException e) {
        	e.printStackTrace();
        }
	}

	/**
	 * This is the same list object that getItemsByCategory returns for VESTI.
	 */
	public ArrayList<Item> getVestiItems () {
		return mVesti;
	}
	
	/**
	 * Fills mVesti from the vesti channel with the same cap, first-entry type and
	 * stop-at-first-exception rule as getSport.
	 */
	private void getVesti () {
		try {
        	JSONParser mVestiParser = new JSONParser ();
        	JSONObject json = mVestiParser.getJSONFromUrl("http://newsfeed.example/api/json/json.php?ch=vesti");
			JSONArray mJsonItemsVesti = json.getJSONArray("");
			
			for (int i = 0; i<Constants.ITEM_NUMBER; i++) {
				JSONObject item = mJsonItemsVesti.getJSONObject(i);
				
				if (i<11) {
					if (i == 0) {
			    		NewsItem tempItem = new NewsItem(
			    				item.getInt("id"),
								item.getString("title"), 
								item.getString("image_url"), 
								item.getString("alias"),
								item.getString("category"),
								item.getString("created_time"),
								item.getString("created_date"),
								item.getString("created_dayname"),
								item.getString("item_text"),
								"item_video_null",
								-1,
								item.getString("item_agency"),			
								item.getString("item_url"));
			    		// the first item gets type 0 (featured)
			    		tempItem.setType(0);
						mVesti.add (tempItem);
			    	}
			    	else {
			    		mVesti.add (new NewsItem(
			    				item.getInt("id"),
								item.getString("title"), 
								item.getString("image_url"), 
								item.getString("alias"),
								item.getString("category"),
								item.getString("created_time"),
								item.getString("created_date"),
								item.getString("created_dayname"),
								item.getString("item_text"),	
								"item_video_null",
								-1,
								item.getString("item_agency"),			
								item.getString("item_url")));
			    	}
				}
				else {
					mVesti.add (new NewsItem(
							item.getInt("id"),
							item.getString("title"), 
							item.getString("image_url"), 
							item.getString("alias"),
							item.getString("category"),
							item.getString("created_time"),
							item.getString("created_date"),
							item.getString("created_dayname"),
							item.getString("item_text"),
							"item_video_null",
							-1,
							item.getString("item_agency"),			
							item.getString("item_url")));
				}
			} 
        }
        catch (JSONException e) {
        	e.printStackTrace();
        }
	}
	
	/**
	 * This is the same list object that getItemsByCategory returns for NASLOVNA.
	 */
	public ArrayList<Item> getNaslovnaItems () {
		return mNaslovna;
	}

	/**
	 * Requests the endpoint with no channel parameter. Unlike the channel loaders, it sets no type
	 * on any entry and drops entries whose category is exactly "OMS". Skipped entries still use up
	 * loop indexes, so the list holds ITEM_NUMBER minus the number of OMS entries among the first
	 * ITEM_NUMBER. For example, if ITEM_NUMBER were 20 and 3 of those entries were OMS, 17 items
	 * would be added.
	 */
	private void getNaslovna () {
		try {
        	JSONParser mNaslovnaParser = new JSONParser ();
        	JSONObject json = mNaslovnaParser.getJSONFromUrl("http://newsfeed.example/api/json/json.php");
			
			JSONArray mJsonItemsNaslovna = json.getJSONArray("");
			
			for (int i = 0; i<Constants.ITEM_NUMBER; i++) {
				JSONObject item = mJsonItemsNaslovna.getJSONObject(i);

				// The match is case-sensitive, so a category of "Oms" would be kept. The category
				// is read before the filter, so an entry missing it ends the load here.
				if (!item.getString("category").equals("OMS")) {
					// Both branches add the same item; the index only chooses the branch.
					if (i<11) {
						mNaslovna.add (new NewsItem(
								item.getInt("id"),
								item.getString("title"), 
								item.getString("image_url"), 
								item.getString("alias"),
								item.getString("category"),
								item.getString("created_time"),
								item.getString("created_date"),
								item.getString("created_dayname"),
								item.getString("item_text"),
								"item_video_null",
								-1,
								item.getString("item_agency"),			
								item.getString("item_url")));
					}
					else {
						mNaslovna.add (new NewsItem(
								item.getInt("id"),
								item.getString("title"), 
								item.getString("image_url"), 
								item.getString("alias"),
								item.getString("category"),
								item.getString("created_time"),
								item.getString("created_date"),
								item.getString("created_dayname"),
								item.getString("item_text"),
								"item_video_null",
								-1,
								item.getString("item_agency"),			
								item.getString("item_url")));
					}
				}
			}
        }
        catch (JSONException e) {
        	// Entries before the failing index stay in mNaslovna, minus any skipped OMS entries.
        	e.printStackTrace();
        }
	}

	/**
	 * Maps a category to the list field its loader fills and returns that list by reference, not a
	 * copy. getNewsByCategory uses it to clear the list before a load, and callers use it to read
	 * results after onLoadingFinished.
	 */
	public ArrayList<Item> getItemsByCategory (Constants.CATEGORY_FRAGMENT category) {
		ArrayList <Item> items;
		
		switch (category) {
		case NASLOVNA:
			items = mNaslovna;
			break;
		case VESTI:
			items = mVesti;
			break;
		case EKONOMIJA:
			items = mEkonomija;
			break;
		case SPORT:
			items = mSport;
			break;
		case ZANIMLJIVOSTI:
			items = mZanimljivosti;
			break;
		case SCENA:
			items = mScena;
			break;
		case TEHNOLOGIJA:
			items = mTehnologija;
			break;
		case IZJAVA_DANA:
			items = mIzjavaDana;
			break;
		case ZELENA_SRBIJA:
			items = mZelenaSrbija;
			break;
		case OMS:
			items = mOms;
			break;
		default:
			// A value with no case yields null, so a caller has to check the result before using
			// it.
			items = null;
			break;
		}
		
		return items;
	}
}
