/*
 * A plain holder of per-day flags and two strings; all fields are public and mutable, and it has
 * no behavior.
 */
package com.norvilor.main.calander.pojo;

public class DPInfo {
  public boolean isDeferred;
  public boolean isDecorTL;
  public boolean isDecorBG;
  public boolean isDecorT;
  public boolean isDecorTR;
  public boolean isDecorL;
  public boolean isDecorR;
  public boolean isHoliday;
  public boolean isToday;
  public boolean isSolarTerms;
  public boolean isFestival;
  public boolean isWeekend;
  public String strF;
  public String strG;

}
