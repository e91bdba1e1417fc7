/*
 * Posts, replaces and cancels a single low-importance progress notification, always under id 0. On
 * Android O and later the constructor first registers a channel whose id and name come from string
 * resources, and the builder uses that same id. Older versions get low priority instead. The
 * NotificationManager is fetched lazily and then cached for all later calls.
 */
package com.eldero.android.product.widget;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.eldero.android.product.R;

@SuppressWarnings({"deprecation", "WeakerAccess"})
public class NotificationHelper extends ContextWrapper {

    private Context context;
    public String channelId="";
    private String channelName="";
    private NotificationManager notificationManager;
    private NotificationCompat.Builder builder;

    // Channel id and name are read before createChannel, which needs both.
    public NotificationHelper(Context context) {
        super(context);
        this.context = context;
        channelName=context.getResources().getString(R.string.app_name);
        channelId=this.context.getResources().getString(R.string.notity_id);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel();
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void createChannel() {
        // create android channel
        NotificationChannel androidChannel = new NotificationChannel(
                channelId,
                channelName,
                NotificationManager.IMPORTANCE_LOW);
        // Sets whether notifications posted to this channel should display notification lights
        androidChannel.enableLights(true);
        // Sets whether notification posted to this channel should vibrate.
        androidChannel.enableVibration(false);
        // Sets the notification light color for notifications posted to this channel
        androidChannel.setLightColor(Color.RED);
        androidChannel.setVibrationPattern(new long[]{0});
        getNotificationManager().createNotificationChannel(androidChannel);
    }

    // The first call, possibly from the constructor via createChannel, stores the service for
    // reuse.
    private NotificationManager getNotificationManager() {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    private NotificationCompat.Builder buildNotification(String title, String description,
                                            int present, PendingIntent intent) {
        NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(getApplicationContext(), channelId);
        } else {
            builder = new NotificationCompat.Builder(getApplicationContext());
            builder.setPriority(NotificationCompat.PRIORITY_LOW);
        }
        builder.setContentTitle(title);
        builder.setContentText(description);
        builder.setSmallIcon(R.mipmap.ic_logo);
        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_logo));
        // Values 0 to 99 draw a bar out of 100, e.g. 45 shows 45%. A value of 100, or anything
        // outside the range, removes the bar (max 0) and replaces the description with the
        // completion text.
        if(present >= 0 && present < 100) {
            builder.setProgress(100, present, false);
        }else {
            builder.setProgress(0, 0, false);
            builder.setContentText("下载完成");
        }
        // With auto-cancel off and ongoing set in showNotification, the notification stays until
        // cancelNotification removes it.
        builder.setAutoCancel(false);
        builder.setWhen(System.currentTimeMillis());
        builder.setContentIntent(intent);
        return builder;
    }

    public void cancelNotification(){
        // Uses the same fixed id 0 as showNotification, so it removes whatever that method last
        // posted.
        getNotificationManager().cancel(0);
    }

    public void showNotification(String title, String description,
                                 int present, PendingIntent intent) {
        // A fresh builder is made on each call; the field keeps only the latest one.
        builder = buildNotification(title, description, present, intent);
        builder.setOngoing(true);
        getNotificationManager().notify(0, builder.build());
    }
}
