/*
 * Service that, when created, posts one notification with a randomly chosen message and a tap
 * action that opens MainActivity. The message comes from the noti_TH array when the locale's
 * country is TH, and from noti_EN otherwise.
 */
package com.garlerix.snowfallwinterphotoframes;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.util.Locale;
import java.util.Random;

public class ShowNotification extends Service {
	
	@Override
	public IBinder onBind(Intent intent) {

		// Returning null means clients cannot bind; the work happens in onCreate.
		return null;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		Intent notificationIntent =  new Intent(this, MainActivity.class);
		
		NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
	  
		String[] messages = null;
		Locale locale = getResources().getConfiguration().locale;
		if(locale.getCountry().equals("TH")){
			messages = getResources().getStringArray(R.array.noti_TH);
		}
		else{
			messages = getResources().getStringArray(R.array.noti_EN);
		}
		
		Random random = new Random();
		// nextInt picks an index from 0 to length - 1, so an empty array would throw.
		int messageIndex = random.nextInt(messages.length);
		String messageString = messages[messageIndex];
		
		 Notification notification = new Notification.Builder(this)
    	 .setAutoCancel(true)
    	 .setContentIntent(PendingIntent.getActivity(this,
    			 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT))
    	 .setContentTitle(messageString)
    	 .setContentText(messageString)
    	 .setDefaults(Notification.DEFAULT_ALL)
    	 .setSmallIcon(R.drawable.ic_launcher)
    	 .setTicker("ticker message")
    	 .setWhen(System.currentTimeMillis())
    	 .build();
		 
		 // The fixed id 100 replaces any earlier notification from this service instead of
		 // stacking them.
		 notificationManager.notify(100, notification);
		 Log.i("ShowNotification", "Notification created");
	}
}
