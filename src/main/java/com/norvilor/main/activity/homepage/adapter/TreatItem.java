/*
 * Holds one row for TreatAdapter: a date, an active flag and a reset flag. The constructor sets
 * the date and active flag; reset starts false until setIsReset is called.
 */
package com.norvilor.main.activity.homepage.adapter;

import java.util.Date;

public class TreatItem {
    private Date date;
    private boolean isActived;
    private boolean isReset;
    public TreatItem(Date date,boolean isActive){
        this.date=date;
        this.isActived=isActive;
    }
    public void setDate(Date date){
        this.date=date;
    }
    public Date getDate(){
        return date;
    }
    public void setActived(boolean value){
        this.isActived=value;
    }
    public boolean getActived(){
        return this.isActived;
    }

    public boolean getIsReset() {
        return isReset;
    }

    public void setIsReset(boolean reset) {
        isReset = reset;
    }
}
