/*
 * Shows the splash screen, checks for a network connection and, if one exists, downloads the
 * front-page category before handing its items to MainActivity. With none of the three connection
 * checks passing, a non-cancelable alert is shown whose only button closes the activity. Otherwise
 * onCreate starts one AsyncDownloader with this activity as listener. Its onLoadingFinished
 * callback then collects the front-page items, packs them into the intent extras and finishes the
 * splash screen, so Back does not return to it.
 */
package com.solrelix.nullLabs.betanewsreaderv101;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

import com.solrelix.nullLabs.items.Constants;
import com.solrelix.nullLabs.items.Item;
import com.solrelix.nullLabs.test.AsyncDownloader;
import com.solrelix.nullLabs.test.Connectivity;
import com.solrelix.nullLabs.test.ILoadingTaskListener;

import java.util.ArrayList;

public class SplashActivity extends ActionBarActivity implements ILoadingTaskListener {

	private Context mContext;
	/**
	 * Counts finished downloads; MainActivity starts only when the count is exactly 1, so a later
	 * callback does not launch it a second time.
	 */
	private int mLoadingCounter;
	
	private AsyncDownloader mSportDownloader;
	private AsyncDownloader mEkonomijaDownloader;
	private AsyncDownloader mZanimljivostiDownloader;
	private AsyncDownloader mScenaDownloader;
	private AsyncDownloader mTehnologijaDownlaoder;
	private AsyncDownloader mIzjavaDanaDownloader;
	private AsyncDownloader mZelenaSrbijaDownloader;
	private AsyncDownloader mOmsDownloader;
	private AsyncDownloader mVestiDownloader;
	private AsyncDownloader mNaslovnaDownloader;

	
	private ArrayList<Item> mSport		 		= new ArrayList<Item>();
	private ArrayList<Item> mEkonomija 		  	= new ArrayList<Item>();
	private ArrayList<Item> mZanimljivosti 		= new ArrayList<Item>();
	private ArrayList<Item> mScena 		 		= new ArrayList<Item>();
	private ArrayList<Item> mTehnologija 		= new ArrayList<Item>();
	private ArrayList<Item> mIzjavaDana 		= new ArrayList<Item>();
	private ArrayList<Item> mZelenaSrbija 		= new ArrayList<Item>();
	private ArrayList<Item> mOms 		  		= new ArrayList<Item>();
	private ArrayList<Item> mVesti 		  		= new ArrayList<Item>();
	private ArrayList<Item> mNaslovna 		 	= new ArrayList<Item>();
	

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		mLoadingCounter = 0;
		
		setContentView(R.layout.activity_splash);
		
		// The alert appears only when all three checks report no connection; if any one of them is
		// true, the download starts.
		if (!Connectivity.isConnected(this) && !Connectivity.isConnectedMobile(this) && !Connectivity.isConnectedWifi(this)) {
			showAlertDialog();
		}
		else {
			mNaslovnaDownloader = new AsyncDownloader(this);
			
			// Passes this activity as listener, so onLoadingFinished runs once the front page has
			// loaded.
			mNaslovnaDownloader.getNewsByCategory(this,Constants.CATEGORY_FRAGMENT.NASLOVNA);
		}
	}
	
	//Alert dijalog kada ne postoji veza sa internetom, dugme zatvara aktivnost
	private void showAlertDialog() {

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setTitle("Greška");
            // Not cancelable, so Back or an outside touch cannot dismiss it; the button, which
            // finishes the activity, is the only way out.
            alertDialogBuilder
                    .setMessage("Ne postoji veza sa internetom.")
                    .setCancelable(false)
                    .setPositiveButton("U redu",new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int id) {
                    finish();
                }
            });

            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
    }

	@Override
	public void onLoadingFinished() {
		
		mLoadingCounter++;
		
		mNaslovna 	   = mNaslovnaDownloader.getNaslovnaItems();
		
		// When loading is done we start MainActivity with the loaded items
		if (mLoadingCounter == 1) {
			Intent intent = new Intent(this, MainActivity.class);
			Bundle mBundle = new Bundle();
			// The receiving activity must read the same "naslovna" key.
			mBundle.putParcelableArrayList("naslovna", mNaslovna);
			intent.putExtras(mBundle);
			startActivity(intent);
			// Finishing removes the splash screen from the back stack.
			finish();
		}
	}
}
