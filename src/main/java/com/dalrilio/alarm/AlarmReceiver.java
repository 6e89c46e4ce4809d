/*
 * Posts a notification when the alarm broadcast arrives. The message string is chosen from the
 * intent's "alarmIndex", "value_1" and "value_2" extras, and the app name is the title. Tapping it
 * opens AppActivity. On Android O and later it first creates a notification channel; on older
 * versions it builds with NotificationCompat and the default sound. Every notification uses id 0,
 * so each new alarm replaces the one before it.
 */
package com.dalrilio.alarm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import kr.caramel.quiz_stickman.R;

import org.cocos2dx.cpp.AppActivity;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // getInt returns 0 for a missing key, so an absent extra acts like index or value 0.
        int iIndex = intent.getExtras().getInt("alarmIndex");
        int value1 = intent.getExtras().getInt("value_1");
        int value2 = intent.getExtras().getInt("value_2");

        String szAppName = context.getString(R.string.app_name);
        // This fallback is kept when the index is 4 but value_1 is outside 0 to 4.
        int strId = R.string.alarm_quiz_10;
        if ( iIndex == 4 ) {
            // OX
            if ( value2 == 0 ) {
                // For index 4, value_2 picks the group and value_1 picks within it. For example,
                // value_2 0 and value_1 2 gives alarm_quiz_2; a nonzero value_2 with value_1 2
                // gives alarm_quiz_7.
                if ( value1 == 0 ) strId = R.string.alarm_quiz_0;
                else if ( value1 == 1 ) strId = R.string.alarm_quiz_1;
                else if ( value1 == 2 ) strId = R.string.alarm_quiz_2;
                else if ( value1 == 3 ) strId = R.string.alarm_quiz_3;
                else if ( value1 == 4 ) strId = R.string.alarm_quiz_4;
            } else {
                if ( value1 == 0 ) strId = R.string.alarm_quiz_5;
                else if ( value1 == 1 ) strId = R.string.alarm_quiz_6;
                else if ( value1 == 2 ) strId = R.string.alarm_quiz_7;
                else if ( value1 == 3 ) strId = R.string.alarm_quiz_8;
                else if ( value1 == 4 ) strId = R.string.alarm_quiz_9;
            }
        } else {
            // Index 5 gets the quiz gift text; every index other than 4 and 5 gets the general
            // gift message.
            if ( 5 == iIndex ) {
                strId = R.string.alarm_quiz_gift;
            } else {
                strId = R.string.alarm_msg_gift;
            }
        }

        String szMsg = context.getString(strId);

        NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes any notification already posted under id 0 before the new one goes up.
        if( nm != null ) nm.cancel(0);

        Intent intentApp = new Intent(context, AppActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings an existing AppActivity to the front instead of
        // stacking another copy on top.
        intentApp.setFlags( Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP );

        // Using the index as the request code gives each alarm index its own PendingIntent.
        // UPDATE_CURRENT refreshes one that already exists, and newer Android versions require the
        // IMMUTABLE flag.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, iIndex, intentApp,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        Resources res = context.getResources();
        Bitmap largeIcon = BitmapFactory.decodeResource(res, R.mipmap.ic_launcher);

        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ) {
            String channelName, channelDescription;
            channelName = context.getString( R.string.alarm_msg_gift_title );
            channelDescription = context.getString( R.string.alarm_msg_gift_desc );
            String channelID = "ox_quiz_default_noti";

            // The channel is created again on every alarm with the same ID. For an existing
            // channel, the system only updates its name and description.
            NotificationChannel channel = new NotificationChannel( channelID, channelName, NotificationManager.IMPORTANCE_DEFAULT );

            channel.setDescription( channelDescription );
            channel.enableLights(true);
            channel.setLightColor( Color.GREEN );
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{100,200,100,200});
            channel.setLockscreenVisibility(NotificationCompat.VISIBILITY_PRIVATE);
            nm.createNotificationChannel( channel );

            Notification notification = new Notification.Builder(context,  channelID)
                    .setSmallIcon(R.drawable.icon_noti)
                    .setLargeIcon(largeIcon)
                    .setContentTitle(szAppName)
                    .setContentText(szMsg)
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent).build();
            nm.notify( 0, notification );

        } else {
            // Before O there are no channels, so sound is requested on the notification itself
            // through setDefaults.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.drawable.icon_noti)
                    .setLargeIcon(largeIcon)
                    .setContentTitle(szAppName)
                    .setContentText(szMsg)
                    .setDefaults(Notification.DEFAULT_SOUND)
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent);

            nm.notify(0, builder.build());
        }



    }
}
