/*
 * Public numeric totals for one day: distance, duration, speeds, oil, cost, event counts and an
 * index number, all 0 by default.
 */
package com.alretia.jidao.iov.app.webserver.result.cartrace;

public class DayJournal {
    public int gasNo;
    public float totalDistance;
    public float totalDuration;
    public float averageSpeed;
    public float maxSpeed;
    public float totalOil;
    public float hundredOil;
    public float totalCost;
    public int accelerateTimes;
    public int decelerateTimes;
    public int indexNumber;
    public int overSpeedTimes;
    public int sharpTurnTimes;
}
