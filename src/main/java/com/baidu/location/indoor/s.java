/*
 * Runs the r smoothing loop: each tick moves shown one step toward the target, reports it when
 * due, and reposts itself every 450 ms, even when there is nothing to step.
 */
package com.baidu.location.indoor;

import com.baidu.location.BDLocation;

class s implements Runnable {

    final r owner;

    s(r owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        r.Vector step = owner.step(owner.shown);
        if (step == null || owner.listener == null) {
            owner.handler.postDelayed(owner.tick, 450);
            return;
        }
        owner.shown = owner.shown.plus(step);
        long curTime = System.currentTimeMillis();
        long elapsed = curTime - owner.lastReportTime;
        // A report needs a step that is not tiny and more than interval ms since the last one;
        // lastReportTime starts at -1, so the first step passes the time check.
        if (!step.isTiny(0.000002) && elapsed > owner.interval) {
            BDLocation location = new BDLocation(owner.lastLocation);
            location.setLatitude(owner.shown.x);
            location.setLongitude(owner.shown.y);
            owner.listener.a(location);
            owner.lastReportTime = curTime;
        }
        owner.handler.postDelayed(owner.tick, 450);
    }
}
