/*
 * Assigns each binding-variable name a fixed integer id from 0 to 21, one constant per name,
 * numbered in alphabetical order of the names. DataBinderMapperImpl's InnerBrLookup maps the same
 * integers back to these names, so a value changed here must also change there.
 */
package com.alretia.jidao;

public class BR {
  public static final int _all = 0;

  public static final int btnText = 1;

  public static final int carsRange = 2;

  public static final int context = 3;

  public static final int currentTeam = 4;

  public static final int districId = 5;

  public static final int districName = 6;

  public static final int dptId = 7;

  public static final int dptName = 8;

  public static final int managerName = 9;

  public static final int managerTel = 10;

  public static final int noReadMsgNum = 11;

  public static final int qrCode = 12;

  public static final int step = 13;

  public static final int team = 14;

  public static final int teamAreaId = 15;

  public static final int teamAreaName = 16;

  public static final int teamCode = 17;

  public static final int teamHeader = 18;

  public static final int teamId = 19;

  public static final int teamName = 20;

  public static final int userTeamName = 21;
}
