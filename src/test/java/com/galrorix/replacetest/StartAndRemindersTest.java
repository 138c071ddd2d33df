/*
 * Starts the app as the launcher would, then checks the start list and the screen a tap opens, the
 * daily alarm and the notification it leads to, and the notification MyAlarmService posts by
 * itself. Under Robolectric the alarm is fired and the main looper idled by hand instead of
 * waiting a day.
 */
package com.galrorix.replacetest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.galrorix.replacetest.utils.MyAlarmService;
import com.galrorix.replacetest.utils.MyReciever;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartAndRemindersTest {
    /**
     * Must hold MainActivity.SCREENS' simple names in the same order, since the first test
     * compares them row by row.
     */
    private static final List<String> SCREENS = Arrays.asList("Algeria", "China", "Chechniya", "India",
            "Australia", "Nigeria", "Pakistan", "Uae", "SaudiArabia", "Yemen", "Angola", "Russia", "Austria");

    private final Context context = RuntimeEnvironment.getApplication();

    private MainActivity launch() throws ClassNotFoundException {
        // The launcher activity is resolved from the manifest rather than named, so the cast below
        // throws if another activity becomes the launcher.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> start = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        // setup runs create through resume and visible, so onCreate has already scheduled the
        // alarm and started the service.
        return (MainActivity) Robolectric.buildActivity(start, launcher).setup().get();
    }

    @Test
    public void launcherOpensScreenListThatOpensTappedScreen() throws Exception {
        MainActivity activity = launch();
        ListView list = activity.findViewById(R.id.screen_list);
        assertEquals(SCREENS.size(), list.getCount());
        for (int i = 0; i < SCREENS.size(); i++) {
            assertEquals(SCREENS.get(i), list.getItemAtPosition(i));
        }

        // Nigeria sits at index 5; the click must start exactly that class.
        shadowOf(list).performItemClick(SCREENS.indexOf("Nigeria"));
        assertEquals(Nigeria.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // This service start came from onCreate during launch, not from the click.
        assertEquals(MyAlarmService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void dailyAlarmPostsReminderThatOpensListedScreenOverMainActivity() throws Exception {
        launch();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        Intent broadcast = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(MyReciever.class.getName(), broadcast.getComponent().getClassName());

        alarms.fireAlarm(alarm);
        // Idling delivers the broadcast, so MyReciever has run before the notification is read.
        shadowOf(Looper.getMainLooper()).idle();
        Notification reminder = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        assertEquals("ID_ONE", reminder.getChannelId());
        assertEquals("Watch Meelad Programme Videos!", reminder.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The content intent holds a back stack: MainActivity at the bottom and on top either a
        // listed screen or MainActivity itself.
        Intent[] stack = shadowOf(reminder.contentIntent).getSavedIntents();
        assertEquals(MainActivity.class.getName(), stack[0].getComponent().getClassName());
        // getShortClassName gives, for example, ".Nigeria" for a class in the app's package;
        // substring(1) drops the dot so the name compares with SCREENS.
        String opened = stack[stack.length - 1].getComponent().getShortClassName().substring(1);
        assertTrue(opened, SCREENS.contains(opened) || opened.equals("MainActivity"));
    }

    @Test
    public void alarmServiceStartPostsNotificationZero() {
        // startCommand(0, 1) passes flags 0 and start id 1 to onStartCommand; no activity is
        // involved.
        Robolectric.buildService(MyAlarmService.class).create().startCommand(0, 1);
        Notification notification = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertEquals("Alif awakes you to new world of Islamic learning!", notification.tickerText.toString());
    }
}
