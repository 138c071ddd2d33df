/*
 * Posts a notification on each broadcast that opens a randomly chosen activity when tapped. The
 * receiver shuffles a list of activity classes and wraps the first one, with its parent stack and
 * a content text extra, in a pending intent. On API 26 and above it registers a high-importance
 * channel first. Both branches post under id 1, so each broadcast replaces the previous
 * notification.
 */
package com.galrorix.replacetest.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.galrorix.replacetest.Angola;
import com.galrorix.replacetest.Australia;
import com.galrorix.replacetest.Austria;
import com.galrorix.replacetest.Chechniya;
import com.galrorix.replacetest.India;
import com.galrorix.replacetest.MainActivity;
import com.galrorix.replacetest.Nigeria;
import com.galrorix.replacetest.Pakistan;
import com.galrorix.replacetest.R;
import com.galrorix.replacetest.Russia;
import com.galrorix.replacetest.SaudiArabia;
import com.galrorix.replacetest.Uae;
import com.galrorix.replacetest.Yemen;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyReciever extends BroadcastReceiver
{
	int MID=0;
	Intent notificationIntent ;

	@Override
	public void onReceive(Context context, Intent intent)
	{
		String contentText = "Watch Meelad Programme Videos!";

		// Activities to open from the notification; one is picked at random
		List<Class<?>> list = new ArrayList<>();
		list.add(India.class);
		list.add(MainActivity.class);
		list.add(Australia.class);
		list.add(Nigeria.class);
		list.add(Pakistan.class);
		list.add(Uae.class);
		list.add(SaudiArabia.class);
		list.add(Yemen.class);
		list.add(Angola.class);
		list.add(Russia.class);
		list.add(Chechniya.class);
		list.add(Austria.class);

		// Each of the 12 classes appears twice, 24 entries in all, so each class still has about a
		// 2 in 24, or 1 in 12, chance of coming first after the shuffle.
		list.add(India.class);
		list.add(MainActivity.class);
		list.add(Australia.class);
		list.add(Nigeria.class);
		list.add(Pakistan.class);
		list.add(Uae.class);
		list.add(SaudiArabia.class);
		list.add(Yemen.class);
		list.add(Angola.class);
		list.add(Russia.class);
		list.add(Chechniya.class);
		list.add(Austria.class);
		Collections.shuffle(list);

		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		notificationIntent = new Intent(context, list.get(0));
		notificationIntent.putExtra("NOTIFICATION_CONTENT", contentText);
		// If the chosen activity is already in the task, the activities above it are closed and it
		// comes to the front.
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

		TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
		// Adds the parent activities declared for the target, so Back from it returns through that
		// chain.
		stackBuilder.addNextIntentWithParentStack(notificationIntent);
		// Request code 0 with FLAG_UPDATE_CURRENT reuses a matching pending intent from an earlier
		// broadcast and replaces its extras with the new ones.
		PendingIntent mContentIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
		{
			int importance = NotificationManager.IMPORTANCE_HIGH;

			// Define the notification channel
			String channelId = "ID_ONE";
			CharSequence channelName = "NAME_ONE";
			// Re-creating a channel with an existing id only updates its name, so importance,
			// lights and vibration keep their first values.
			NotificationChannel mChannel = new NotificationChannel(channelId, channelName, importance);

			mChannel.enableLights(true);
			mChannel.enableVibration(true);
			// Values alternate off and on durations in milliseconds, starting with a 100 ms wait
			// before a 200 ms buzz.
			mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

			manager.createNotificationChannel(mChannel);

			NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, channelId)
					.setContentTitle("\u0639\u064e\u0627\u0644\u064e\u0645\u064f \u062d\u064f\u0628\u0651\u064f \ufdf4 \ufdfa")
					.setContentText(contentText)
					.setSound(soundUri)
					.setSubText("Tap to start watching")
					.setStyle(new NotificationCompat.BigTextStyle().bigText(contentText))
					.setSmallIcon(R.drawable.notification_ic)
					.setContentIntent(mContentIntent)
					.setAutoCancel(true);

			manager.notify(1, mBuilder.build());
		} else
			{
			NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
			mBuilder.setSmallIcon(R.drawable.notification_ic);
			mBuilder.setContentIntent(PendingIntent.getActivity(context, 0, intent, 0));
			mBuilder.setContentTitle("\u0639\u064e\u0627\u0644\u064e\u0645\u064f \u062d\u064f\u0628\u0651\u064f \ufdf4 \ufdfa");
			mBuilder.setContentText(contentText);
			mBuilder.setSubText("Tap to start watching");
			mBuilder.setContentText(contentText).setSound(soundUri);
			mBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(contentText));
			// This call replaces the content intent set above, so a tap opens the randomly chosen
			// activity in this branch too.
			mBuilder.setContentIntent(mContentIntent);
			mBuilder.setAutoCancel(true);
			manager.notify(1, mBuilder.build());
		}
		MID++;
	}
}
