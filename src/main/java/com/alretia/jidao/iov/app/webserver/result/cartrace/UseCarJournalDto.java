/*
 * Day journal with a use state, a trace list and DayJournal totals. clone uses Object.clone, so
 * the copy is shallow and shares traceDtos and dayJournal with the original.
 */
package com.alretia.jidao.iov.app.webserver.result.cartrace;

import java.util.ArrayList;

public class UseCarJournalDto implements Cloneable {
    public long day;
    public int isUseCar;
    public String isUseCarDes;
    public String carDrivingTime;
    public int yesToday;
    public String notUseCarAddress;
    public final static int NO_BIND = -2;
    public final static int NO_USE_CAR = -1;
    public final static int NO_FIRE_OR_OVER = 0;
    public final static int DRIVING = 1;
    public final static int NO_NET = -3;
    public ArrayList<TraceDto> traceDtos;
    public DayJournal dayJournal;
    public long bindStartTime;
    public String stopTime;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
