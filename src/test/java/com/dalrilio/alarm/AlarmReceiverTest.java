/*
 * Checks the notification that AlarmReceiver posts for a broadcast. The alarm helper sends an
 * intent with alarmIndex, value_1 and value_2 extras, idles the main looper and reads notification
 * id 0. Each call therefore sees the newest post under that id.
 */
package com.dalrilio.alarm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kr.caramel.quiz_stickman.R;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {
	private final Context context = RuntimeEnvironment.getApplication();

	private Notification alarm(int index, int value1, int value2) {
		Intent intent = new Intent(context, AlarmReceiver.class)
				.putExtra("alarmIndex", index).putExtra("value_1", value1).putExtra("value_2", value2);
		context.sendBroadcast(intent);
		// Idling the main looper delivers the broadcast before the notification is read.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
	}

	private void assertText(int expected, Notification notification) {
		assertEquals(context.getString(expected), notification.extras.getString(Notification.EXTRA_TEXT));
	}

	@Test
	public void alarmPostsTheQuizOrGiftTextThatItsValuesPick() {
		// Index 4 with values 2 and 0 must give the alarm_quiz_2 text, on channel
		// ox_quiz_default_noti and titled with app_name, and a tap must open AppActivity.
		Notification notification = alarm(4, 2, 0);
		assertEquals("ox_quiz_default_noti", notification.getChannelId());
		assertEquals(context.getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE));
		assertText(R.string.alarm_quiz_2, notification);
		Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(AppActivity.class.getName(), tap.getComponent().getClassName());

		// The values pick the text: (2,1) gives quiz_7 and (5,0) gives quiz_10. Index 5 gives the
		// quiz gift text and index 1 the gift message.
		assertText(R.string.alarm_quiz_7, alarm(4, 2, 1));
		assertText(R.string.alarm_quiz_10, alarm(4, 5, 0));
		assertText(R.string.alarm_quiz_gift, alarm(5, 0, 0));
		assertText(R.string.alarm_msg_gift, alarm(1, 0, 0));
	}
}
