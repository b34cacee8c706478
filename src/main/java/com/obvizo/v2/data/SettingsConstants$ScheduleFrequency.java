package com.obvizo.v2.data;

public enum SettingsConstants$ScheduleFrequency {
    SINGLE,
    DAILY,
    WEEKLY,
    MONTHLY
}
