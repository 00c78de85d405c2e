// Stand-in for the TTLock SDK's PassageModeConfig (not served here): a passage mode, in minutes of
// the day, on the days that repeatWeekOrDays lists as JSON.
package com.ttlock.bl.sdk.entity;

public class PassageModeConfig {
    private PassageModeType modeType;
    private String repeatWeekOrDays;
    private int startDate;
    private int endDate;

    public void setModeType(PassageModeType modeType) {
        this.modeType = modeType;
    }

    public void setRepeatWeekOrDays(String repeatWeekOrDays) {
        this.repeatWeekOrDays = repeatWeekOrDays;
    }

    public void setStartDate(int startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(int endDate) {
        this.endDate = endDate;
    }
}
