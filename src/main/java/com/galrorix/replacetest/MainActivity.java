/*
 * Row labels and tap targets both come from the one SCREENS array: row n shows the simple name of
 * SCREENS[n], and tapping it starts SCREENS[n], so adding or reordering a class there changes both
 * together. The alarm and the service start sit in onCreate, so they run again whenever the
 * activity is created again, such as after rotation.
 */
package com.galrorix.replacetest;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.galrorix.replacetest.utils.MyAlarmService;
import com.galrorix.replacetest.utils.MyReciever;

import java.util.ArrayList;

/**
 * The start screen: lists the video screens by name and opens the one tapped. It also schedules
 * the daily reminder broadcast to MyReciever and starts MyAlarmService.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * The order here is the row order, and StartAndRemindersTest compares the shown names with its
     * own list in exactly this order.
     */
    private static final Class<?>[] SCREENS = {Algeria.class, China.class, Chechniya.class,
            India.class, Australia.class, Nigeria.class, Pakistan.class, Uae.class,
            SaudiArabia.class, Yemen.class, Angola.class, Russia.class, Austria.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ArrayList<String> names = new ArrayList<>();
        for (Class<?> screen : SCREENS) {
            names.add(screen.getSimpleName());
        }
        ListView screenList = findViewById(R.id.screen_list);
        screenList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        screenList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes SCREENS directly, which holds only because the adapter's rows
                // were built from SCREENS in the same order.
                startActivity(new Intent(MainActivity.this, SCREENS[position]));
            }
        });

        // The reminder repeats once a day, the first one a day from now.
        PendingIntent reminder = PendingIntent.getBroadcast(this, 0, new Intent(this, MyReciever.class), 0);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // Registering the same PendingIntent again replaces the earlier alarm, so each onCreate
        // pushes the first reminder back: created at 09:00 and again at 20:00, it first fires at
        // 20:00 the next day. RTC_WAKEUP counts wall-clock time and wakes the device.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY,
                AlarmManager.INTERVAL_DAY, reminder);

        startService(new Intent(this, MyAlarmService.class));
    }
}
