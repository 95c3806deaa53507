/*
 * Builds a title-less about dialog from the about layout. Taps on some of its images and texts
 * become browser or store intents, launched through the context given at construction. The
 * constructor wires the views and onClick routes taps by view id. onStop drops the references the
 * dialog holds.
 */
package com.garlerix.snowfallwinterphotoframes;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class AboutDialog extends Dialog implements android.view.View.OnClickListener {

	Button openSourceButton=null;
	ImageView voteImage=null;
	TextView voteText=null;
	TextView logText;
	TextView buyText;
	ImageView facebookImage;
	ImageView cartImage;
	Context context;
	public AboutDialog(Context context) {
		super(context);
				
		// Must run before setContentView, because the platform rejects window feature requests
		// once content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.about);
		this.logText=(TextView)findViewById(R.id.aboutLog);
		
		this.buyText=(TextView)findViewById(R.id.about_buy);
		this.openSourceButton=(Button)findViewById(R.id.abtOpnSrcButt);
		this.voteImage=(ImageView)findViewById(R.id.abtVoteImg);
		this.voteText=(TextView)findViewById(R.id.abtVoteTxt);
		this.context=context;
		facebookImage=(ImageView)findViewById(R.id.fb_like);
		cartImage=(ImageView)findViewById(R.id.cart);
		this.facebookImage.setOnClickListener(this);
		this.cartImage.setOnClickListener(this);
		this.buyText.setOnClickListener(this);
		this.voteImage.setOnClickListener(this);
		this.voteText.setOnClickListener(this);
		// The open-source button gets its own listener, so its taps never reach onClick below.
		this.openSourceButton.setOnClickListener(new OpenSourceClickListener(this));
	}
	
	/**
	 * Routes by view id: the like image opens a web page, and the vote image or text opens this
	 * package's store listing. Any other id gets no action.
	 */
	@Override
	public void onClick(View currentView) {
		if(currentView.getId()==R.id.fb_like || currentView.getId()==R.id.textFB){
			Uri uri = Uri.parse("https://www.facebook.com/pages/Sample-Studio/100000000000000");  
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			context.startActivity(intent);
		}
		else if(currentView.getId()==R.id.abtVoteImg || currentView.getId()==R.id.abtVoteTxt){
			Uri uri = Uri.parse("https://market.android.com/details?id=" +  getContext().getPackageName());  
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			context.startActivity(intent);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		this.logText=null;
		this.facebookImage=null;
		this.cartImage=null;
		this.context=null;
		System.gc();
	}
	
}
