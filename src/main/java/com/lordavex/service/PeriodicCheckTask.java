/*
 * Runs every 120000 ms (two minutes) on the service's handler. Each run refreshes the unread
 * message count. The version check runs only when more than 0x5265c00 ms (24 hours) have passed
 * since the last one.
 */
package com.lordavex.service;

final class PeriodicCheckTask implements Runnable {
    final YunYouService service;

    PeriodicCheckTask(YunYouService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - service.lastCheckTime > 0x5265c00L) {
            service.checkUpdate();
            service.lastCheckTime = currentTime;
        }
        service.refreshUnreadMessages();
        service.handler.postDelayed(this, 120000L);
    }
}
