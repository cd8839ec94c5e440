/*
 * Reloads the game list on the service's handler thread, then reposts itself after 0x36ee80 ms
 * (one hour) until the service removes it.
 */
package com.lordavex.service;

final class GameListTask implements Runnable {
    final YunYouService service;

    GameListTask(YunYouService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        service.loadGameList();
        service.handler.postDelayed(this, 0x36ee80L);
    }
}
