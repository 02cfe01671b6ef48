/*
 * Applies the due icon from parallel time and icon arrays in the alarm intent. It then re-arms the
 * alarm with the entries still ahead, so a schedule is walked one alarm at a time.
 */
package com.tallevia;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Arrays;

public final class OccasionIconReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        long[] times = intent.getLongArrayExtra(OccasionIcons.EXTRA_TIMES);
        String[] icons = intent.getStringArrayExtra(OccasionIcons.EXTRA_ICONS);

        if (times == null || icons == null || times.length == 0 || times.length != icons.length) {
            return;
        }

        long now = System.currentTimeMillis();

        // Apply the latest entry whose time has already passed
        int current = 0;
        // Entry 0 is applied even if its time is still ahead. With times 100, 200, 300 and now
        // 250, the loop stops at index 1.
        while (current + 1 < times.length && times[current + 1] <= now) {
            current++;
        }

        OccasionIcons.setIcon(context, icons[current]);

        // Re-arm with the entries still in the future
        if (current + 1 < times.length) {
            // In that example only 300 and its icon remain. After the last entry is applied,
            // nothing is re-armed.
            OccasionIcons.schedule(
                context,
                Arrays.copyOfRange(times, current + 1, times.length),
                Arrays.copyOfRange(icons, current + 1, icons.length)
            );
        }
    }
}
