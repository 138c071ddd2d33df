/*
 * Posts a fixed notification each time the service is started, then stops itself. onStart gets the
 * notification manager, builds a notification with the launcher icon, a ticker text and the
 * current time, and posts it. Binding is not supported, since onBind returns null.
 */
package com.galrorix.replacetest.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.galrorix.replacetest.R;

public class MyAlarmService extends Service
{
	private NotificationManager mManager;

	@Nullable
	@Override
	public IBinder onBind(Intent intent) 
	{
		return null;
	}

	@Override
	public void onCreate() 
	{
		super.onCreate();
	}
	
	@Override
	public void onStart(Intent intent, int startId) 
	{
		super.onStart(intent, startId);
		mManager = (NotificationManager) this.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification(R.mipmap.ic_launcher, "Alif awakes you to new world of Islamic learning!", System.currentTimeMillis());
		// Using id 0 makes each new start replace the earlier notification instead of adding
		// another.
		mManager.notify(0, notification);
		// Passing startId stops the service only if no newer start request has arrived since.
		stopSelf(startId);
	}

	@Override
	public void onDestroy() 
	{
		super.onDestroy();
	}
}
